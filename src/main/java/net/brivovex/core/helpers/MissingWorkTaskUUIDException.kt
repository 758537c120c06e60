/*
 * Exception type that carries only a message and adds no behavior.
 */
package net.brivovex.core.helpers

class MissingWorkTaskUUIDException(message: String) : Exception(message)
