/*
 * Retries login from a button. It checks connectivity with AppGlobals.AppUtils.ensureInternetOrLog
 * and, when online, hands off to the screen's routeAfterLogin along with the stored auto-retry
 * flag. When offline, it refreshes the screen's setup-step view and puts a no-connection message
 * in the title of the binding it was given.
 */
package app.ui2;

import android.view.View;

import app.billing.ui.BindingHolder;
import app.billing.ui.ContentBinding;
import app.data.AppGlobals;
import app.data.SetupStep;
import net.priletro.assistant.R;
import net.priletro.assistant.screens.LoginSimpleDark;

public final class RetryLoginClickListener implements View.OnClickListener {
    public final BindingHolder binding;
    public final LoginSimpleDark screen;
    public final boolean autoRetry;

    public RetryLoginClickListener(BindingHolder binding, LoginSimpleDark screen, boolean autoRetry) {
        this.binding = binding;
        this.screen = screen;
        this.autoRetry = autoRetry;
    }

    @Override
    public final void onClick(View view) {
        View button = binding.actionButton;
        // The button stays hidden while the check and routing run. If routeAfterLogin throws, it
        // is never shown again.
        button.setVisibility(View.GONE);
        button.invalidate();
        // The screen serves both as the context for the check and as the target of the routing
        // call; routeAfterLogin receives null as its first argument.
        if (AppGlobals.AppUtils.ensureInternetOrLog(screen)) {
            screen.routeAfterLogin(null, this.autoRetry);
        } else {
            // This is the screen's own binding, which may differ from the one held here. It is
            // skipped when null, and the step view is updated only when a model is set.
            BindingHolder screenBinding = screen.binding;
            if (screenBinding != null) {
                ContentBinding content = screenBinding.contentBinding;
                SetupStep step = content.model;
                if (step != null) {
                    step.refreshStatus();
                    content.updateView();
                }
            }

            String message = screen.getResources()
                    .getString(R.string.no_internet_connection);
            // The message goes to the title in the binding passed to the constructor, not to the
            // screen's binding.
            binding.titleText.setText(message);
        }

        // Shown again on both the online and offline paths.
        button.setVisibility(View.VISIBLE);
    }

}
