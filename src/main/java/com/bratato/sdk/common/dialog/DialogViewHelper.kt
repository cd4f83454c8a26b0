/*
 * Each of show, hide and toggle throws NullPointerException for any view it is given.
 */
package com.bratato.sdk.common.dialog

import android.view.View

class DialogViewHelper {
    fun show(view: View) {
        throw NullPointerException()
    }

    fun hide(view: View) {
        throw NullPointerException()
    }

    fun toggle(view: View) {
        throw NullPointerException()
    }
}
