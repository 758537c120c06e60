/*
 * Checks that logging in and creating an account each leave a username, an auth token and a
 * non-blank agent id stored. It also checks that the password rules report each unmet requirement
 * through the callback. Only the two session tests open the database; the password checks read no
 * stored data.
 */
package net.brivovex.core.business.repositories

import kotlinx.coroutines.runBlocking
import net.brivovex.core.auth.TokenHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.testing.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginRepositoryTest : AppTestBase() {

    @Test
    fun logInStoresTheSession() {
        openDatabase()
        assertTrue(logIn().wasSuccessful())
        assertEquals("agent@example.com", UserInformation.getUsername())
        assertTrue(TokenHelper.hasAuthToken())
        assertTrue(UserInformationV2.agentId.isNotBlank())
    }

    @Test
    fun signUpStoresTheSession() = runBlocking<Unit> {
        openDatabase()
        // A new address is used so the account is created rather than matched to the seeded agent.
        val response = LoginRepository().createAccount("new.agent@example.com", "NewAgent123", "New", "Agent")
        assertTrue(response.httpResponseHelper.wasSuccessful())
        assertEquals("new.agent@example.com", UserInformation.getUsername())
        assertTrue(TokenHelper.hasAuthToken())
        assertTrue(UserInformationV2.agentId.isNotBlank())
    }

    @Test
    fun passwordRulesRejectWhatTheyShould() {
        val failed = mutableListOf<PasswordRequirement>()
        val repository = LoginRepository()
        // "agent12" has seven characters and no capital; the callback is called for each
        // requirement, and only unmet ones are kept, so exactly MinimumLength then Uppercase must
        // be reported.
        assertFalse(repository.isPasswordValid("agent12") { requirement, met -> if (!met) failed += requirement })
        assertEquals(listOf(PasswordRequirement.MinimumLength, PasswordRequirement.Uppercase), failed)
        // All capitals and digits is also rejected, while "TestAgent123" meets every rule.
        assertFalse(repository.isPasswordValid("AGENTS123") { _, _ -> })
        assertTrue(repository.isPasswordValid("TestAgent123") { _, _ -> })
    }
}
