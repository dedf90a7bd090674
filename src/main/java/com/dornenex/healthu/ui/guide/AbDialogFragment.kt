/*
 * Stretches the dialog window to MATCH_PARENT in both directions each time the fragment starts,
 * which is after the dialog is shown; a fragment without a dialog skips it.
 */
package com.dornenex.healthu.ui.guide

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's full-screen dialog fragments: the window fills the screen once it shows.
 */
abstract class AbDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
