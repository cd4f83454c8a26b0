/*
 * Blocking loading dialog built on BaseDialog with the common loading layout and style. It ignores
 * back presses and outside taps, so it must be dismissed in code or by the host's ON_DESTROY.
 */
package com.bratato.sdk.common.dialog

import android.content.Context
import com.bratato.sdk.common.LayoutIds
import com.bratato.sdk.common.StyleIds
import com.bratato.sdk.common.base.BaseDialog
import com.bratato.sdk.common.binding.LoadingBindingBase

class LoadingDialog(mContext: Context) : BaseDialog<LoadingBindingBase>(
    mContext,
    StyleIds.LoadingDialog,
    LayoutIds.common_dialog_loading
) {
    override fun bindContent(binding: LoadingBindingBase) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
