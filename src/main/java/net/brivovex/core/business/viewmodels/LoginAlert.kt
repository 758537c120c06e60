/*
 * Carries the title and message text of a login alert.
 */
package net.brivovex.core.business.viewmodels

data class LoginAlert(val title: String, val message: String)
