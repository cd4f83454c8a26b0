/*
 * Registered on the Application, this keeps ActivityStack matched to live activities. Each
 * activity is pushed when it is created and popped with the same instance when it is destroyed,
 * and every other lifecycle event is ignored.
 */
package com.bratato.divination;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bratato.sdk.common.activity.ActivityStack;

/**
 * Keeps the sdk's ActivityStack in step with the activities that the application creates and
 * destroys.
 */
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final Application application;

    AppLifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The push happens at creation, so the activity is on the stack before it is started or
        // resumed.
        ActivityStack.INSTANCE.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The pop passes the destroyed instance itself, not just the top entry.
        ActivityStack.INSTANCE.pop(activity);
    }
}
