/*
 * Uses the first-tips flag in PrefsManager to choose between showing GuideTipsDialogFragment and
 * calling the callback directly; the flag is marked before the dialog shows.
 */
package com.dornenex.healthu.ui.guide

import androidx.fragment.app.FragmentManager
import unnamed.PrefsManager

/**
 * After the first scale is bound: the app guide opens once per install (GUIDE_FIRST_TIPS_VIEW) and
 * [block] runs when it is closed; when it was seen before, [block] runs at once.
 */
fun showGuideDialog(fragmentManager: FragmentManager, block: (Boolean) -> Unit) {
    val prefs = PrefsManager.getInstance()
    if (!prefs.isGuideFirstTipsView) {
        block(false)
        return
    }
    prefs.markFirstTipsViewed()
    val dialog = GuideTipsDialogFragment()
    // The back key and outside touches cannot close it, so block runs only through the dismiss
    // listener.
    dialog.isCancelable = false
    dialog.setOnGuideDialogOptionDismissListener(block)
    dialog.show(fragmentManager, "GuideTipsDialogFragment")
}
