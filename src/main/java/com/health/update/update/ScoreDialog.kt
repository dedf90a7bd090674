/*
 * Shows a centered, full-width dialog inflated from dialog_score. Its start and cancel buttons
 * forward clicks to a ScoreListener and pass along the dialog itself. The dialog can't be
 * cancelled by the user, so it closes only when code dismisses it.
 */
package com.health.update.update

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.health.update.R
import unnamed.ScoreListener

class ScoreDialog : DialogFragment() {
    /**
     * This is a plain field, so a fragment recreated by the system starts with a null listener.
     * While the listener is null, clicks do nothing.
     */
    var listener: ScoreListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateDialog builds the dialog, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.App_Dialog_2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_score, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            // The window exists by onStart. The width is first set to the screen width, then
            // setLayout below replaces it with MATCH_PARENT and wraps the height to the content.
            it.attributes = it.attributes.apply { width = context?.resources?.displayMetrics?.widthPixels ?: ViewGroup.LayoutParams.MATCH_PARENT }
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Back presses and taps outside the dialog are both ignored.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed so the listener can dismiss it.
        view.findViewById<TextView>(R.id.scope_id_start).setOnClickListener { listener?.onStart(this@ScoreDialog) }
        view.findViewById<TextView>(R.id.scope_id_cancel).setOnClickListener { listener?.onCancel(this@ScoreDialog) }
    }

    fun setOnScoreClickListener(listener: ScoreListener) {
        this.listener = listener
    }
}
