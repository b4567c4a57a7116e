package app.data

import app.data.AppGlobals.AppUtils
import app.sybenia.SupportFragment

/**
 * The fix of the version step: opens the store listing to update the app.
 */
class VersionCheckAction(private val fragment: SupportFragment) : (SetupStep) -> Unit {
    override fun invoke(step: SetupStep) {
        AppUtils.openStoreListing(fragment.requireActivity())
    }
}
