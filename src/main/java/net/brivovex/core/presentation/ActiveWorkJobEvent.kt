/*
 * Immutable event holding one job target id; equality compares only that id.
 */
package net.brivovex.core.presentation

data class ActiveWorkJobEvent(val jobTargetId: Long)
