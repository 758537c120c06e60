/*
 * Exception type that carries only a message and adds no behavior.
 */
package net.brivovex.core.helpers

class TooManyWorkTasksException(message: String) : Exception(message)
