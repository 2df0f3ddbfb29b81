// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

// The application's lifecycle owner: requests bound to it are never cancelled.
public final class ApplicationLifecycle implements LifecycleOwner {
    private static final ApplicationLifecycle INSTANCE = new ApplicationLifecycle();
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public static ApplicationLifecycle getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }
}
