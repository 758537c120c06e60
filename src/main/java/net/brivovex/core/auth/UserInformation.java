/*
 * Keeps the signed-in user's account, session, settings and server-supplied configuration in one
 * private Android SharedPreferences file, with a static getter and setter for each value. Every
 * accessor reaches that file through FieldAgentContext.context, so that context must be set before
 * any call. Every setter opens a fresh editor and calls apply, which updates the in-memory values
 * at once and writes to disk in the background. Getters never fail for missing entries; each
 * supplies its own default. A few methods do more than read or write: hasInviteCode may erase the
 * invite code, setSearchRadius clamps, setCustomIp trims, and the two canEdit checks combine a
 * stored timestamp with a stored buffer.
 */
package net.brivovex.core.auth;

import android.content.Context;
import android.content.SharedPreferences;

import fieldagent.libraries.utilities.FieldAgentContext;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import net.brivovex.core.AccountManager;
import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.business.helpers.DateTimeHelper;

/**
 * All state lives in the preference file, so the class holds only key constants and static
 * methods. The key strings at the bottom are the persisted names, and changing one leaves existing
 * stored data unreachable.
 */
@Deprecated
public final class UserInformation {

    /**
     * Returns the file named by FileName in private mode. Android hands back the same cached
     * instance for the same name, so repeated calls from different methods share one in-memory
     * map, and a listener registered here sees writes from every setter.
     */
    public static SharedPreferences getSharedPreferences() {
        return FieldAgentContext.context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
    }

    /**
     * Each call starts a separate editor whose changes take effect only when apply is called on
     * it. Setters that need several values to appear together, such as setUserTokenInformation,
     * must therefore put them all on one editor.
     */
    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * SharedPreferences holds listeners by weak reference, so the caller must keep its own
     * reference to the listener or callbacks can stop after garbage collection. Combine with
     * isCountryCodeKey to react to country changes.
     */
    public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Pass the same listener instance that was given to registerListener; a different object is
     * not removed.
     */
    public static void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Compares a key reported to a change listener with the stored country code key. A null key
     * yields false because equals is called on the constant.
     */
    public static boolean isCountryCodeKey(String key) {
        return countryCode.equals(key);
    }

    /**
     * Removes every entry, including the token, password and configuration values, after which
     * each getter returns its default. Several boolean getters default to true, so flags such as
     * isPhoneVerified and hasAcceptedTerms read as true right after clearing.
     */
    public static void clear() {
        getSharedPreferencesEditor().clear().apply();
    }

    /**
     * Uses a literal key with the same text as the username constant, so this pair and any code
     * using the constant address the same entry; the previous-username pair below works the same
     * way.
     */
    public static void setUsername(String username) {
        getSharedPreferencesEditor().putString("username", username).apply();
    }

    public static String getUsername() {
        return getSharedPreferences().getString("username", "");
    }

    public static void setPreviousUsername(String username) {
        getSharedPreferencesEditor().putString("previousUsername", username).apply();
    }

    public static String getPreviousUsername() {
        return getSharedPreferences().getString("previousUsername", "");
    }

    public static void setLocationPermissionGranted(boolean granted) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putBoolean(locationPermissionGranted, granted);

        editor.apply();
    }

    public static boolean isLocationPermissionGranted() {
        return getSharedPreferences().getBoolean(locationPermissionGranted, false);
    }

    public static String getUserReferralCode() {
        return getSharedPreferences().getString(referralCode, "");
    }

    /**
     * Storing a referral code that equals the stored invite code makes the next hasInviteCode call
     * treat the invite as the user's own and erase it.
     */
    public static void setUserReferralCode(String referralCode) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.referralCode, referralCode);

        editor.apply();
    }

    /**
     * Reports whether a usable invite code is stored, and as a side effect blanks the invite code
     * when it equals the user's own non-empty referral code. Referral ABC with invite ABC clears
     * the invite and returns false; referral ABC with invite XYZ returns true; an empty invite
     * returns false. An empty referral code never triggers the clearing.
     */
    public static boolean hasInviteCode() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        String inviteCode = sharedPreferences.getString(UserInformation.inviteCode, "");
        String referralCode = sharedPreferences.getString(UserInformation.referralCode, "");

        boolean isUsersOwnCode = false;
        if (referralCode != null && !referralCode.isEmpty() && referralCode.equals(inviteCode)) {
            isUsersOwnCode = true;
        }

        // The blanking is applied asynchronously, but the return value comes from the flag already
        // computed, so this call returns false even before the write reaches disk.
        if (isUsersOwnCode) {
            sharedPreferences.edit().putString(UserInformation.inviteCode, "").apply();
        }

        return !(inviteCode == null || inviteCode.isEmpty() || isUsersOwnCode);
    }

    public static String getInviteCode() {
        return getSharedPreferences().getString(inviteCode, "");
    }

    /**
     * Stores the invite code as given; the comparison with the referral code happens only later in
     * hasInviteCode, so the two can be set in either order.
     */
    public static void setInviteCodeInfo(String inviteCode) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.inviteCode, inviteCode);

        editor.apply();
    }

    /**
     * Reads the stored text and converts it with DisplayPreference.forValue. When nothing is
     * stored, an empty string is passed, so the result on a fresh file depends on how forValue
     * treats empty input. The round trip relies on forValue accepting what toString produces; the
     * sort and proximity pairs follow the same scheme.
     */
    public static AccountManager.DisplayPreference getDisplayPreference() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        String preferenceString = sharedPreferences.getString(displayPreferenceKey, "");

        return AccountManager.DisplayPreference.forValue(preferenceString);
    }

    /**
     * preference must be non-null because toString is called on it; the same holds for the sort
     * and proximity setters.
     */
    public static void setDisplayPreference(AccountManager.DisplayPreference preference) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(displayPreferenceKey, preference.toString());

        editor.apply();
    }

    public static AccountManager.SortPreference getSortPreference() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        String preferenceString = sharedPreferences.getString(sortPreferenceKey, "");

        return AccountManager.SortPreference.forValue(preferenceString);
    }

    public static void setSortPreference(AccountManager.SortPreference preference) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(sortPreferenceKey, preference.toString());

        editor.apply();
    }

    public static AccountManager.ProximityPreference getProximityPreference() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        String preferenceString = sharedPreferences.getString(proximityPreferenceKey, "");

        return AccountManager.ProximityPreference.forValue(preferenceString);
    }

    public static void setProximityPreference(AccountManager.ProximityPreference preference) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(proximityPreferenceKey, preference.toString());

        editor.apply();
    }

    /**
     * Reads the same zipcode entry as getZipCode, so setZipPreference and setZipCode overwrite
     * each other.
     */
    public static String getZipPreference() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        return sharedPreferences.getString(zipCode, "");
    }

    public static void setZipPreference(String preferenceString) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(zipCode, preferenceString);

        editor.apply();
    }

    /**
     * The default comes from Country.getSearchRadiusDefault and is not clamped here; only values
     * passed to setSearchRadius are forced into range.
     */
    public static int getSearchRadius() {
        return getSharedPreferences().getInt(searchRadius, Country.getSearchRadiusDefault());
    }

    /**
     * Clamps to the country bounds in force at write time: with a minimum of 5 and a maximum of
     * 100, 3 is stored as 5, 250 as 100 and 40 unchanged. Values stored earlier are not clamped
     * again if the bounds change later.
     */
    public static void setSearchRadius(int radius) {
        if (radius < Country.getSearchRadiusMin()) {
            radius = Country.getSearchRadiusMin();
        } else if (radius > Country.getSearchRadiusMax()) {
            radius = Country.getSearchRadiusMax();
        }

        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putInt(searchRadius, radius);

        editor.apply();
    }

    public static void setCountryCode(String code) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(countryCode, code);

        editor.apply();
    }

    /**
     * Falls back to the previous country code only when no current code is stored. Passing null to
     * setCountryCode removes the entry, so the fallback then applies, while an empty string is
     * stored and returned as is.
     */
    public static String getCountryCode() {
        return getSharedPreferences().getString(countryCode, getPreviousCountryCode());
    }

    public static void setPreviousCountryCode(String code) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(previousCountryCode, code);

        editor.apply();
    }

    public static String getPreviousCountryCode() {
        return getSharedPreferences().getString(previousCountryCode, "");
    }

    public static void setPassword(String password) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.password, password);

        editor.apply();
    }

    public static String getPassword() {
        return getSharedPreferences().getString(password, "");
    }

    public static void setZipCode(String zipCode) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.zipCode, zipCode);

        editor.apply();
    }

    public static String getZipCode() {
        return getSharedPreferences().getString(zipCode, "");
    }

    public static void setSupportEmail(String email) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(supportEmail, email);

        editor.apply();
    }

    public static String getSupportEmail() {
        return getSharedPreferences().getString(supportEmail, "");
    }

    /**
     * Stores the names as a string set under one key, so their order is not kept.
     */
    public static void setLinkedThirdParties(Set<String> platformNames) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putStringSet(linkedThirdParties, platformNames);

        editor.apply();
    }

    /**
     * Package-private. The returned set must not be modified, since SharedPreferences does not
     * guarantee consistent stored data if it is. A new empty HashSet is returned when nothing is
     * stored.
     */
    static Set<String> getLinkedThirdParties() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        return sharedPreferences.getStringSet(linkedThirdParties, new HashSet<String>());
    }

    /**
     * The long is stored as given; the getter's 0 means nothing was written since the file was
     * created or cleared. The last-search time below behaves the same way.
     */
    public static void setSearchThrottled(long nanoTime) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putLong(UserInformation.searchThrottle, nanoTime);

        editor.apply();
    }

    public static long getSearchThrottle() {
        return getSharedPreferences().getLong(searchThrottle, 0);
    }

    public static void setLastSearchDateTime(long nanoTime) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putLong(lastSearchDateTime, nanoTime);

        editor.apply();
    }

    public static long getLastSearchDateTime() {
        return getSharedPreferences().getLong(lastSearchDateTime, 0);
    }

    /**
     * Defaults to false, so a fresh or cleared file reports no registration. The token itself is
     * kept separately by setFCMToken, under a key whose text differs from the field name.
     */
    public static void setFCMTokenRegistered(boolean hasRegisteredToken) {
        getSharedPreferencesEditor().putBoolean(fcmTokenRegistered, hasRegisteredToken).apply();
    }

    public static boolean wasFCMTokenRegistered() {
        return getSharedPreferences().getBoolean(fcmTokenRegistered, false);
    }

    public static void setFCMToken(String regId) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.fcmToken, regId);

        editor.apply();
    }

    public static String getFCMToken() {
        return getSharedPreferences().getString(fcmToken, "");
    }

    /**
     * Removes one trailing slash before storing: a value ending in a single slash loses it, while
     * one ending in two slashes keeps the first. ipAddress must be non-null because endsWith is
     * called on it.
     */
    public static void setCustomIp(String ipAddress) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        if (ipAddress.endsWith("/")) {
            ipAddress = ipAddress.substring(0, ipAddress.length() - 1);
        }

        editor.putString(customIp, ipAddress);

        editor.apply();
    }

    public static String getCustomIp() {
        return getSharedPreferences().getString(customIp, "");
    }

    public static void setPhoneNumber(String phone) {
        getSharedPreferencesEditor().putString(phoneNumber, phone).apply();
    }

    public static String getPhoneNumber() {
        return getSharedPreferences().getString(phoneNumber, "");
    }

    public static void setDrawingEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putBoolean(countryHasDrawings, enabled);

        editor.apply();
    }

    public static boolean isDrawingEnabled() {
        return getSharedPreferences().getBoolean(countryHasDrawings, false);
    }

    public static void setAllowedToSendInvites(boolean allowed) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putBoolean(countryAllowsInvites, allowed);

        editor.apply();
    }

    public static boolean isAllowedToSendInvites() {
        return getSharedPreferences().getBoolean(countryAllowsInvites, false);
    }

    public static void setLastUpdateConfigDateTime(long nanoTime) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putLong(UserInformation.lastUpdateConfigTime, nanoTime);

        editor.apply();
    }

    public static long getLastUpdateConfigDateTime() {
        return getSharedPreferences().getLong(lastUpdateConfigTime, 0);
    }

    public static void setFaqUrl(String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.faqUrl, url);

        editor.apply();
    }

    public static String getFaqUrl() {
        return getSharedPreferences().getString(faqUrl, "");
    }

    public static void setInviteInfoUrl(String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.inviteInfoUrl, url);

        editor.apply();
    }

    public static String getInviteInfoUrl() {
        return getSharedPreferences().getString(inviteInfoUrl, "");
    }

    public static void setConfigUpdateAvailable(boolean available) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putBoolean(configUpdatesAvailable, available);

        editor.apply();
    }

    public static boolean isConfigUpdateAvailable() {
        return getSharedPreferences().getBoolean(configUpdatesAvailable, false);
    }

    public static void setAdvertisingId(String id) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.advertisingId, id);

        editor.apply();
    }

    public static String getAdvertisingId() {
        return getSharedPreferences().getString(advertisingId, "");
    }

    /**
     * Writes the token, an API version of 3 and the current wall-clock time in milliseconds since
     * the epoch on one editor. A single apply therefore publishes all three together, and
     * listeners see them in the same batch.
     */
    static void setUserTokenInformation(String userToken) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(UserInformation.userToken, userToken);
        editor.putInt(UserInformation.apiVersion, 3);
        editor.putLong(UserInformation.lastTokenRefreshDate, new Date().getTime());

        editor.apply();
    }

    /**
     * Returns 0 when setUserTokenInformation has not run since the file was created or cleared,
     * which sets that state apart from the 3 it always writes.
     */
    static int getApiVersion() {
        return getSharedPreferences().getInt(apiVersion, 0);
    }

    static String getUserToken() {
        return getSharedPreferences().getString(UserInformation.userToken, "");
    }

    /**
     * Milliseconds since the epoch as written by setUserTokenInformation, or 0 when no token has
     * been stored.
     */
    static long getLastTokenRefreshDateTime() {
        return getSharedPreferences().getLong(lastTokenRefreshDate, 0);
    }

    public static void setAllowedToLogOut(boolean allowed) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putBoolean(userCanLogout, allowed);

        editor.apply();
    }

    public static boolean isAllowedToLogOut() {
        return getSharedPreferences().getBoolean(userCanLogout, false);
    }

    public static void setThirdParty(String serverThirdParty) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(thirdParty, serverThirdParty);

        editor.apply();
    }

    public static String getThirdParty() {
        return getSharedPreferences().getString(thirdParty, "");
    }

    /**
     * Package-private, as are the third-party email accessors and the full-name setter, so only
     * code in this package can write these values.
     */
    static void setThirdPartyAccessToken(String serverAccessToken) {
        getSharedPreferencesEditor().putString(thirdPartyAccessToken, serverAccessToken).apply();
    }

    static String getThirdPartyAccessToken() {
        return getSharedPreferences().getString(thirdPartyAccessToken, "");
    }

    static void setThirdPartyEmail(String serverThirdPartyEmail) {
        getSharedPreferencesEditor().putString(thirdPartyEmail, serverThirdPartyEmail).apply();
    }

    static String getThirdPartyEmail() {
        return getSharedPreferences().getString(thirdPartyEmail, "");
    }

    static void setThirdPartyFullName(String serverThirdPartyFullName) {
        getSharedPreferencesEditor().putString(thirdPartyFullName, serverThirdPartyFullName).apply();
    }

    public static String getThirdPartyFullName() {
        return getSharedPreferences().getString(thirdPartyFullName, "");
    }

    public static void setSessionType(String serverSessionType) {
        getSharedPreferencesEditor().putString(sessionType, serverSessionType).apply();
    }

    public static String getSessionType() {
        return getSharedPreferences().getString(sessionType, "");
    }

    /**
     * Stores the text unparsed; parsing happens only when getEmailChangedAt reads it back, and the
     * phone-change setter below works the same way.
     */
    public static void setEmailChangedAt(String datetime) {
        getSharedPreferencesEditor().putString(emailChangedAt, datetime).apply();
    }

    /**
     * Returns null when the stored text is empty or is the literal word null. Anything else is
     * parsed by DateTimeHelper.convertStringToDate, which decides how malformed text is handled.
     */
    public static Date getEmailChangedAt() {
        String emailChangedAtUTCString = getSharedPreferences().getString(emailChangedAt, "");
        if (!emailChangedAtUTCString.isEmpty() && !emailChangedAtUTCString.equals("null")) {
            return DateTimeHelper.convertStringToDate(emailChangedAtUTCString);
        }

        return null;
    }

    /**
     * Returns true when no phone-change time is stored. Otherwise it adds getPhoneChangeBuffer
     * seconds to the stored phone-change time and returns true only once that moment lies strictly
     * in the past: with a change at 10:00:00 and a buffer of 600, the result turns true just after
     * 10:10:00.
     */
    public static boolean canEditEmail() {
        Date nextPhoneChangeDate = getPhoneChangedAt();
        if (nextPhoneChangeDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nextPhoneChangeDate);
            calendar.add(Calendar.SECOND, getPhoneChangeBuffer());

            Date bufferedDate = calendar.getTime();
            Date currentDate = new Date();

            return bufferedDate.before(currentDate);
        }

        return true;
    }

    public static void setPhoneChangedAt(String datetime) {
        getSharedPreferencesEditor().putString(phoneChangedAt, datetime).apply();
    }

    public static Date getPhoneChangedAt() {
        String phoneChangedAtUTCString = getSharedPreferences().getString(phoneChangedAt, "");
        if (!phoneChangedAtUTCString.isEmpty() && !phoneChangedAtUTCString.equals("null")) {
            return DateTimeHelper.convertStringToDate(phoneChangedAtUTCString);
        }

        return null;
    }

    /**
     * Uses the email-change time and the email buffer: true when no email-change time is stored,
     * otherwise true only after that time plus getEmailChangeBuffer seconds has passed. With a
     * zero buffer, any past change time already allows editing.
     */
    public static boolean canEditPhone() {
        Date nextEmailChangeDate = getEmailChangedAt();
        if (nextEmailChangeDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nextEmailChangeDate);
            calendar.add(Calendar.SECOND, getEmailChangeBuffer());

            Date bufferedDate = calendar.getTime();
            Date currentDate = new Date();

            return bufferedDate.before(currentDate);
        }

        return true;
    }

    public static void setPhoneVerified(boolean verified) {
        getSharedPreferencesEditor().putBoolean(isPhoneVerified, verified).apply();
    }

    /**
     * Defaults to true, so an account with no stored flag reads as verified; the email flag below
     * behaves the same way.
     */
    public static boolean isPhoneVerified() {
        return getSharedPreferences().getBoolean(isPhoneVerified, true);
    }

    public static void setEmailVerified(boolean verified) {
        getSharedPreferencesEditor().putBoolean(isEmailVerified, verified).apply();
    }

    public static boolean isEmailVerified() {
        return getSharedPreferences().getBoolean(isEmailVerified, true);
    }

    public static void setPhoneVerificationEnabled(boolean enabled) {
        getSharedPreferencesEditor().putBoolean(isPhoneVerificationEnabled, enabled).apply();
    }

    public static boolean isPhoneVerificationEnabled() {
        return getSharedPreferences().getBoolean(isPhoneVerificationEnabled, false);
    }

    public static void setEmailChangeBuffer(int seconds) {
        getSharedPreferencesEditor().putInt(emailChangeBuffer, seconds).apply();
    }

    /**
     * Seconds, default 0; canEditPhone adds this value to the stored email-change time.
     */
    public static int getEmailChangeBuffer() {
        return getSharedPreferences().getInt(emailChangeBuffer, 0);
    }

    public static void setPhoneChangeBuffer(int seconds) {
        getSharedPreferencesEditor().putInt(phoneChangeBuffer, seconds).apply();
    }

    /**
     * Seconds, default 0; canEditEmail adds this value to the stored phone-change time.
     */
    public static int getPhoneChangeBuffer() {
        return getSharedPreferences().getInt(phoneChangeBuffer, 0);
    }

    public static void setSelectedAvatar(String filename) {
        getSharedPreferencesEditor().putString(selectedAvatar, filename).apply();
    }

    public static String getSelectedAvatar() {
        return getSharedPreferences().getString(selectedAvatar, "");
    }

    public static void setName(String name) {
        getSharedPreferencesEditor().putString(UserInformation.name, name).apply();
    }

    public static String getName() {
        return getSharedPreferences().getString(name, "");
    }

    public static void setScore(int serverScore) {
        getSharedPreferencesEditor().putInt(score, serverScore).apply();
    }

    public static int getScore() {
        return getSharedPreferences().getInt(score, 0);
    }

    /**
     * Stored as a float, so amounts keep only about seven significant digits: 123456.78 reads back
     * as 123456.78125. The other earnings and balance values are stored the same way.
     */
    public static void setLifetimeEarnings(float amount) {
        getSharedPreferencesEditor().putFloat(lifetimeEarnings, amount).apply();
    }

    public static float getLifetimeEarnings() {
        return getSharedPreferences().getFloat(lifetimeEarnings, 0);
    }

    public static void setYearToDateEarnings(float amount) {
        getSharedPreferencesEditor().putFloat(yearToDateEarnings, amount).apply();
    }

    public static float getYearToDateEarnings() {
        return getSharedPreferences().getFloat(yearToDateEarnings, 0);
    }

    public static void setAccuracy(int value) {
        getSharedPreferencesEditor().putInt(accuracy, value).apply();
    }

    /**
     * Defaults to -1 rather than 0, so a stored accuracy of 0 can be told apart from no value.
     */
    public static int getAccuracy() {
        return getSharedPreferences().getInt(accuracy, -1);
    }

    public static void setBalance(float amount) {
        getSharedPreferencesEditor().putFloat(balance, amount).apply();
    }

    public static float getBalance() {
        return getSharedPreferences().getFloat(balance, 0);
    }

    public static void setIsNewAgent(boolean newAgent) {
        getSharedPreferencesEditor().putBoolean(isNewAgent, newAgent).apply();
    }

    /**
     * Defaults to true, like the feedback-section and accepted-terms flags, so a fresh or cleared
     * file reports a new agent.
     */
    public static boolean isNewAgent() {
        return getSharedPreferences().getBoolean(isNewAgent, true);
    }

    public static void setNewScoringEnabled(boolean showingNewScoring) {
        getSharedPreferencesEditor().putBoolean(isNewScoringEnabled, showingNewScoring).apply();
    }

    public static boolean isNewScoringEnabled() {
        return getSharedPreferences().getBoolean(isNewScoringEnabled, false);
    }

    public static void setIsOnlyShowingCashouts(boolean showingCashouts) {
        getSharedPreferencesEditor().putBoolean(isOnlyShowingCashouts, showingCashouts).apply();
    }

    public static boolean isOnlyShowingCashouts() {
        return getSharedPreferences().getBoolean(isOnlyShowingCashouts, false);
    }

    public static void setFeedbackSectionEnabled(boolean enabled) {
        getSharedPreferencesEditor().putBoolean(isFeedbackSectionEnabled, enabled).apply();
    }

    public static boolean isFeedbackSectionEnabled() {
        return getSharedPreferences().getBoolean(isFeedbackSectionEnabled, true);
    }

    public static void setAcceptedTerms(boolean acceptedTerms) {
        getSharedPreferencesEditor().putBoolean(hasAcceptedTerms, acceptedTerms).apply();
    }

    /**
     * Defaults to true, so on a fresh or cleared file the terms read as accepted until false is
     * stored.
     */
    public static boolean hasAcceptedTerms() {
        return getSharedPreferences().getBoolean(hasAcceptedTerms, true);
    }

    public static void setUserLogoutReason(String reason) {
        getSharedPreferencesEditor().putString(userLogoutReason, reason).apply();
    }

    public static String getUserLogoutReason() {
        return getSharedPreferences().getString(userLogoutReason, "");
    }

    public static void setPennyTaskerUrl(String value) {
        getSharedPreferencesEditor().putString(pennyTaskerUrl, value).apply();
    }

    public static String getPennyTaskerUrl() {
        return getSharedPreferences().getString(pennyTaskerUrl, "");
    }

    /**
     * Stored as given, with 0 when absent; the profile-questions time below behaves the same way.
     */
    public static void setLastGetAllBriefsDateTime(long dateTime) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putLong(lastGetAllBriefsDateTime, dateTime);

        editor.apply();
    }

    public static long getLastGetAllBriefsDateTime() {
        return getSharedPreferences().getLong(lastGetAllBriefsDateTime, 0);
    }

    public static void setLastFetchProfileQuestionsDateTime(long dateTime) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putLong(lastFetchProfileQuestionsDateTime, dateTime);

        editor.apply();
    }

    public static long getLastFetchProfileQuestionsDateTime() {
        return getSharedPreferences().getLong(lastFetchProfileQuestionsDateTime, 0);
    }

    /**
     * Name of the single private-mode file that holds every key below, which is why clear wipes
     * them all together.
     */
    private static final String FileName = "FieldAgent_SharedPreferences";

    /**
     * Only the key texts are persisted; in several places they differ from the field names, for
     * example fcmToken and configUpdatesAvailable. Existing stored data can be found only under
     * the current texts.
     */
    private static final String username = "username";
    private static final String password = "password";
    private static final String userToken = "userToken";
    private static final String lastTokenRefreshDate = "lastTokenRefreshDate";
    private static final String apiVersion = "apiVersion";

    private static final String referralCode = "referralCode";
    private static final String inviteCode = "inviteCode";
    private static final String displayPreferenceKey = "display";
    private static final String sortPreferenceKey = "sort_by";
    private static final String proximityPreferenceKey = "proximity";
    /**
     * Shared by getZipPreference and getZipCode, and by their setters.
     */
    private static final String zipCode = "zipcode";
    private static final String searchRadius = "searchRadius";
    private static final String countryCode = "countryCode";
    private static final String previousCountryCode = "previousCountryCode";
    private static final String supportEmail = "supportEmail";
    private static final String linkedThirdParties = "linkedThirdParties";
    private static final String advertisingId = "advertisingId";
    private static final String fcmToken = "propertyRegId";
    private static final String fcmTokenRegistered = "fcmTokenRegistered";
    private static final String customIp = "custom-ip";
    private static final String lastSearchDateTime = "lastSearchTime";
    private static final String previousUsername = "previousUsername";
    private static final String searchThrottle = "searchThrottle";
    private static final String phoneNumber = "phoneNumber";

    private static final String countryHasDrawings = "countryHasDrawings";
    private static final String countryAllowsInvites = "countryAllowsInvites";
    private static final String lastUpdateConfigTime = "lastUpdateConfigTime";
    private static final String faqUrl = "faqUrl";
    private static final String inviteInfoUrl = "inviteInfoUrl";
    private static final String configUpdatesAvailable = "countryUpdatesAvailable";
    private static final String userCanLogout = "userCanLogout";
    private static final String userLogoutReason = "userLogoutReason";

    private static final String locationPermissionGranted = "locationPermissionGranted";
    private static final String thirdParty = "thirdParty";
    private static final String thirdPartyAccessToken = "thirdPartyAccessToken";
    private static final String thirdPartyEmail = "thirdPartyEmail";
    private static final String thirdPartyFullName = "thirdPartyFullName";

    private static final String sessionType = "sessionType";

    /**
     * These keys hold change timestamps despite their texts; canEditEmail and canEditPhone compute
     * their answers from the timestamps rather than reading a stored yes or no.
     */
    private static final String emailChangedAt = "canEditEmail";
    private static final String phoneChangedAt = "canEditPhone";
    private static final String isPhoneVerified = "isPhoneVerified";
    private static final String isEmailVerified = "isEmailVerified";

    private static final String isPhoneVerificationEnabled = "isPhoneVerificationEnabled";
    private static final String emailChangeBuffer = "emailChangeBuffer";
    private static final String phoneChangeBuffer = "phoneChangeBuffer";

    private static final String selectedAvatar = "selectedAvatar";

    private static final String name = "name";
    private static final String score = "score";
    private static final String accuracy = "accuracy";
    private static final String balance = "balance";
    private static final String lifetimeEarnings = "lifetimeEarnings";
    private static final String yearToDateEarnings = "yearToDateEarnings";
    private static final String isNewAgent = "isNewAgent";
    private static final String isNewScoringEnabled = "isNewScoringEnabled";
    private static final String isOnlyShowingCashouts = "isOnlyShowingCashouts";
    private static final String isFeedbackSectionEnabled = "isFeedbackSectionEnabled";

    private static final String hasAcceptedTerms = "hasAcceptedTerms";

    private static final String pennyTaskerUrl = "pennyTaskerUrl";

    private static final String lastGetAllBriefsDateTime = "lastGetAllBriefsDateTime";
    private static final String lastFetchProfileQuestionsDateTime = "lastFetchProfileQuestionsDateTime";
}
