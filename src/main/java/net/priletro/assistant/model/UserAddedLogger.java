/*
 * Shared stateless callback that logs the value it receives under the "User" tag. INSTANCE is the
 * single copy meant for reuse.
 */
package net.priletro.assistant.model;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserAddedLogger extends Lambda<Unit> implements Function1<Void, Unit> {
    public static final UserAddedLogger INSTANCE = new UserAddedLogger();

    public UserAddedLogger() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Void result) {
        Log.d("User", "User added with ID: " + result);
        return Unit.INSTANCE;
    }
}
