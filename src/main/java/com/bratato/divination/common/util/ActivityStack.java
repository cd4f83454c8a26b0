/*
 * Tracks the app's open activities in one static Stack so that all of them, or every instance of
 * one class, can be finished, or the whole process ended. getInstance returns the single instance
 * held by the Holder class, and its private constructor creates the stack. An entry stays
 * referenced until removeActivity, finishActivity, finishAll or exitApp drops it, so callers pair
 * each addActivity with one of these.
 */
package com.bratato.divination.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    /**
     * Shared through the single instance and created by the constructor on the first use of
     * getInstance.
     */
    private static Stack<Activity> activities;

    public static ActivityStack getInstance() {
        return Holder.instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static class Holder {
        public final static ActivityStack instance = new ActivityStack();
    }

    private ActivityStack() {
        if (activities == null) {
            activities = new Stack<>();

        }
    }


    /**
     * 关闭所有的Activity
     */
    public void finishAll() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Cleared after the loop, because removing entries inside a for-each loop would break its
        // iterator.
        activities.clear();
    }

    public void removeActivity(Activity activity) {
        for (Iterator iterator = activities.iterator(); iterator.hasNext(); ) {
            Activity item = (Activity) iterator.next();
            if (item != null) {
                // Compares by identity, so only that exact instance is removed, along with any
                // duplicate entries of it.
                if (item == activity) {
                    iterator.remove();
                }
            }
        }
    }

    public void finishActivity(Class clazz) {
        for (Iterator iterator = activities.iterator(); iterator.hasNext(); ) {
            Activity activity = (Activity) iterator.next();
            // Matches by class name, so every tracked instance of that class is removed and then
            // finished.
            if (activity != null && activity.getClass().getName().equals(clazz.getName())) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 完全退出
     *
     * @param ctx Context
     */
    public void exitApp(Context ctx) {
        try {
            finishAll();
            // With a null ctx the activities are still finished, but the process is not ended.
            if (ctx != null) {
                ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                manager.killBackgroundProcesses(ctx.getPackageName());
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
