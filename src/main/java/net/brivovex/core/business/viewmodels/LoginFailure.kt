/*
 * Describes a failed login: its error code, display text, and whether an alert may be shown.
 */
package net.brivovex.core.business.viewmodels

data class LoginFailure(
    val errorCode: Int,
    val title: String,
    val message: String,
    val canShowAlert: Boolean
)
