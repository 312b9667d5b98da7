/*
 * Passes process lifecycle events to AppOpenManager as the GeneratedAdapter it implements: only a
 * specific ON_START event, not the catch-all onAny pass, reaches receiver.onStart. When a
 * MethodCallsLogger is supplied, the call goes ahead only if its approveCall accepts it.
 */
package com.dorlerel.edukasianakmuslim;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager receiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.receiver = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onStart", 1))) {
                this.receiver.onStart();
            }
        }
    }
}
