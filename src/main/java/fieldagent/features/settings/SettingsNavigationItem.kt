/*
 * Defines the settings menu entries with their title string, enabled flag and view type.
 * CancelAccount alone uses the destructive style. allItems keeps only the entries whose
 * availableToUsers is true, and this hides Features unless beta features are allowed or isQa()
 * returns true.
 */
package fieldagent.features.settings

import fieldagent.libraries.utilities.isQa
import net.brivovex.core.auth.UserInformationV2

enum class SettingsNavigationItem(
    override val title: Int? = null,
    override val enabled: Boolean = true,
    override val type: SettingsNavigationItemViewType = SettingsNavigationItemViewType.Normal
): NavigationItem {
  ContactInfo(R.string.fasettings_contact_info),
  ResetPassword(R.string.fasettings_reset_password),
  PaymentOptions(R.string.fasettings_payment_options),
  SystemSettings(R.string.fasettings_system_settings),
  Features(R.string.fasettings_features),
  CancelAccount(R.string.fasettings_cancel_account, type = SettingsNavigationItemViewType.Destructive);

  override val availableToUsers: Boolean
    get() = when(this) {
      Features -> UserInformationV2.canUseBetaFeatures || isQa()
      else -> true
    }

  companion object {
    /**
     * Recomputed on every read in declaration order, so the result can change as user access
     * changes.
     */
    val allItems: Array<SettingsNavigationItem>
      get() = entries.filter { it.availableToUsers }.toTypedArray()
  }
}
