/*
 * Holds the login layout's views as public fields, each set once in the constructor, so a screen
 * can reach any view without a lookup. Six views are stored twice, once under a field named after
 * the layout and once under an alias, and both fields point to the same object, so a listener or
 * text set through either name reaches the one view. getRoot returns the LinearLayout passed
 * first, which a fragment can return as its content.
 */
package app.billing.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_login: the views LoginFragment looks up.
 */
public final class LoginBinding implements ViewBinding {
    /**
     * Only the root is marked non-null; the other constructor arguments are stored as given, so a
     * null view stays null in its field and in its alias.
     */
    @NonNull
    private final LinearLayout rootView;
    public final TextView detail;
    public final TextView emailCreateAccountButton;
    public final LinearLayout emailCreateAccountLayout;
    public final Group emailPasswordButtons;
    public final Group emailPasswordFields;
    public final LinearLayout emailPasswordLayout;
    public final AppCompatButton emailSignInButton;
    public final TextInputEditText fieldEmail;
    public final TextInputEditText fieldPassword;
    public final TextView forgot_password;
    public final ProgressBar progressBar;
    public final Group signedInButtons;
    public final SwitchCompat switchLoginWithEmail;
    public final TextView termsAndPrivacy;
    public final AppCompatButton verifyEmailButton;
    // The same buttons under the names the Java listeners use
    public final AppCompatButton signInButton;
    public final TextView signUpButton;
    public final TextView resetPasswordButton;
    public final AppCompatButton sendVerificationButton;
    public final TextInputEditText email;
    public final TextInputEditText password;

    public LoginBinding(@NonNull LinearLayout rootView, TextView detail, TextView emailCreateAccountButton,
                        LinearLayout emailCreateAccountLayout, Group emailPasswordButtons, Group emailPasswordFields,
                        LinearLayout emailPasswordLayout, AppCompatButton emailSignInButton, TextInputEditText fieldEmail,
                        TextInputEditText fieldPassword, TextView forgotPassword, ProgressBar progressBar,
                        Group signedInButtons, SwitchCompat switchLoginWithEmail, TextView termsAndPrivacy,
                        AppCompatButton verifyEmailButton) {
        this.rootView = rootView;
        this.detail = detail;
        this.emailCreateAccountButton = emailCreateAccountButton;
        this.emailCreateAccountLayout = emailCreateAccountLayout;
        this.emailPasswordButtons = emailPasswordButtons;
        this.emailPasswordFields = emailPasswordFields;
        this.emailPasswordLayout = emailPasswordLayout;
        this.emailSignInButton = emailSignInButton;
        this.fieldEmail = fieldEmail;
        this.fieldPassword = fieldPassword;
        // The camelCase parameter forgotPassword is stored in the snake_case field
        // forgot_password, and again below in resetPasswordButton.
        this.forgot_password = forgotPassword;
        this.progressBar = progressBar;
        this.signedInButtons = signedInButtons;
        this.switchLoginWithEmail = switchLoginWithEmail;
        this.termsAndPrivacy = termsAndPrivacy;
        this.verifyEmailButton = verifyEmailButton;
        // From here each alias gets the same argument as its layout-named field; for example,
        // signInButton and emailSignInButton both hold emailSignInButton, so changing which view
        // one of them holds means changing both lines.
        this.signInButton = emailSignInButton;
        this.signUpButton = emailCreateAccountButton;
        this.resetPasswordButton = forgotPassword;
        this.sendVerificationButton = verifyEmailButton;
        this.email = fieldEmail;
        this.password = fieldPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
