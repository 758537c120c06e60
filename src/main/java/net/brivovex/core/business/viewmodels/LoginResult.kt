/*
 * Carries whether a login-related request succeeded, plus an optional failure reason.
 */
package net.brivovex.core.business.viewmodels

data class LoginResult(val success: Boolean, val failure: LoginFailure? = null)
