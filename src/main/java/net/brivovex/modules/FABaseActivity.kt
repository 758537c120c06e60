package net.brivovex.modules

import fieldagent.libraries.uicomponents.DefaultLocationActivity

/**
 * The base of the app's activities. It is a DefaultLocationActivity, so the fragments that it hosts
 * (DefaultLocationFragment: active work, job execution) share its LocationAssistant and location.
 */
open class FABaseActivity : DefaultLocationActivity()
