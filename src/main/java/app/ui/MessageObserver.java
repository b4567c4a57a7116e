/*
 * Observer callback that shows a string resource as a short Snackbar anchored on MainActivity's
 * chatView.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.analytics.ErrorReporter;
import net.priletro.assistant.MainActivity;

/**
 * Receives a string resource id. A null id, or a chatView that is not initialized, is reported
 * through ErrorReporter.log and nothing is shown.
 */
public final class MessageObserver extends Lambda implements Function1 {
    public final MainActivity activity;

    public MessageObserver(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast means any non-Integer value throws ClassCastException; only null gets the
        // logged branch.
        Integer num = (Integer) obj;
        if (num == null) {
            ErrorReporter.getInstance().log("mainActivityViewModel.messages.observe: resourceId is null");
        } else {
            RecyclerView recyclerView = activity.chatView;
            if (recyclerView != null) {
                // The id is resolved with getString here, so it must name an existing string
                // resource or getString throws Resources.NotFoundException.
                Snackbar.make(recyclerView, activity.getString(num.intValue()), Snackbar.LENGTH_SHORT).show();
            } else {
                ErrorReporter.getInstance().log("mainActivityViewModel.messages.observe: chatView is not initialized");
            }
        }
        // Returns Unit on every branch, so the caller gets no sign of whether the message was
        // shown or only logged.
        return Unit.INSTANCE;
    }
}
