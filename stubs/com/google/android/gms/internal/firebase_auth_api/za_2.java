// Stand-in for a Crashlytics internal under the name the copied bridge uses (no public counterpart):
// the breadcrumb receiver that hands analytics events to the registered breadcrumb handlers.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class za_2 {
    private final List<h7.a> handlers = new ArrayList<>();

    public void d(h7.a handler) {
        handlers.add(handler);
    }

    public void onEvent(String name) {
        for (h7.a handler : handlers) handler.handleBreadcrumb("$A$:" + name);
    }
}
