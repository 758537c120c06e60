/*
 * Declares one preferences DataStore, named runtime.featureflags, on Context, which holds the
 * runtime feature flag overrides.
 */
package fieldagent.libraries.featureflags

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.featureFlagDataStore: DataStore<Preferences> by preferencesDataStore(name = "runtime.featureflags")
