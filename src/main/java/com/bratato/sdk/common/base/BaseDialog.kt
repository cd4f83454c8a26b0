/*
 * Base for data-bound dialogs. The constructor inflates a binding of type DB from layoutRes. In
 * onCreate the subclass fills it through bindContent before its root becomes the content view, and
 * the window is stretched to full width and display height. If the context is a LifecycleOwner,
 * the dialog observes it, logging pause and resume and dismissing itself on destroy.
 */
package com.bratato.sdk.common.base

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bratato.sdk.common.activity.Logger

abstract class BaseDialog<DB : ViewDataBinding>(
    private var mContext: Context,
    themeResId: Int,
    layoutRes: Int
) : Dialog(mContext, themeResId), LifecycleObserver {
    private val logger = Logger.create("MMS:BaseDialog")
    private val binding: DB

    init {
        // The title feature must be requested before setContentView, which only happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutRes, null, false)
    }

    abstract fun bindContent(content: DB)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log("onCreate()")
        // Runs before setContentView, so subclasses set up views before they are attached.
        bindContent(content = binding)
        setContentView(binding.root)
        // The hex literal is a Long because it exceeds Int.MAX_VALUE; toInt keeps its 32 bits as
        // the ARGB colour.
        window?.setBackgroundDrawable(ColorDrawable(0xBFFFFFFF.toInt()))
        window?.attributes?.let { params ->
            val dm = DisplayMetrics().apply {
                val defaultDisplay = window?.windowManager?.defaultDisplay
                // If the window manager or display is null, dm keeps heightPixels at 0, so the
                // height becomes 0.
                defaultDisplay?.getMetrics(this)
            }
            // Height is set to the default display's full pixel height.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = dm.heightPixels
        }
        // 宿主为 LifecycleOwner 时跟随其生命周期
        when (val context = mContext) {
            is LifecycleOwner -> context.lifecycle.addObserver(this)
        }
    }

    /**
     * An observer added while the host is already resumed is brought up to that state, so onResume
     * logs right after onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        logger.log("onPause()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        logger.log("onResume()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logger.log("onDestroy()")
        dismiss()
    }
}
