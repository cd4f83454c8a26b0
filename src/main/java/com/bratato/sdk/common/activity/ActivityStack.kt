/*
 * Activities in push order; push allows duplicates, and pop removes the first equal entry.
 */
package com.bratato.sdk.common.activity

import android.app.Activity

object ActivityStack {
    private val activities = mutableListOf<Activity>()

    fun push(act: Activity) = activities.add(act)

    fun pop(act: Activity) = activities.remove(act)
}
