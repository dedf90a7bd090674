/*
 * Adapts a lambda to DismissListener, passing the allowStateLoss flag straight through.
 */
package com.dornenex.healthu.ui.guide

import unnamed.DismissListener

class BlockDismissListener(private val block: (Boolean) -> Unit) : DismissListener {
    override fun onDismiss(allowStateLoss: Boolean) {
        block(allowStateLoss)
    }

}
