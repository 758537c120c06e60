/*
 * Stores app-wide settings (an API key, a sandbox flag, enabled countries and admin keys) in one
 * private SharedPreferences file, using static getters and setters. Each call fetches the
 * preferences through FieldAgentContext.context, so that context must be set before any use.
 * Writes go through apply(), which updates the in-memory values at once and saves them to disk in
 * the background.
 */
package net.brivovex.core.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import fieldagent.libraries.utilities.FieldAgentContext;

import java.util.HashSet;
import java.util.Set;

public final class GlobalInformation {
    private static final String FileName = "FieldAgent_GlobalSharedPreferences";
    /**
     * This and the next three constants are preference key names, not stored values.
     */
    private static final String apiKey = "apiKey";
    private static final String isUsingSandbox = "isUsingSandbox";
    private static final String enabledCountries = "enabledCountries";
    private static final String admins = "admins";

    // region Shared Preferences
    private static SharedPreferences getSharedPreferences() {
        return FieldAgentContext.context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
    }

    private static Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    public static void clear() {
        // Removes every key in this file, after which each getter returns its default.
        getSharedPreferencesEditor().clear().apply();
    }
    // endregion

    public static void setApiKey(String key) {
        getSharedPreferencesEditor().putString(apiKey, key).apply();
    }

    public static String getApiKey() {
        return getSharedPreferences().getString(apiKey, "");
    }

    public static void setUsingSandbox(boolean usingSandbox) {
        getSharedPreferencesEditor().putBoolean(isUsingSandbox, usingSandbox).apply();
    }

    public static boolean isUsingSandbox() {
        return getSharedPreferences().getBoolean(isUsingSandbox, false);
    }

    public static void setEnabledCountries(Set<String> countries) {
        Editor editor = getSharedPreferencesEditor();
        editor.putStringSet(enabledCountries, countries);
        editor.apply();
    }

    public static Set<String> getEnabledCountries() {
        // The stored set is copied first, so adding "US" never changes the instance that
        // SharedPreferences returned. An unset or empty value yields {"US"}, but that default is
        // not written back.
        Set<String> countries = new HashSet<>(getSharedPreferences().getStringSet(enabledCountries, new HashSet<String>()));
        if(countries.isEmpty()) {
            countries.add("US");
        }
        return countries;
    }

    public static void setAdmins(Set<String> adminKeys) {
        Editor editor = getSharedPreferencesEditor();
        editor.putStringSet(admins, adminKeys);
        editor.apply();
    }

    public static Set<String> getAdmins() {
        // Returns the preferences' own set without copying it, unlike getEnabledCountries, and an
        // empty set when the key is unset.
        return getSharedPreferences().getStringSet(admins, new HashSet<String>());
    }
}
