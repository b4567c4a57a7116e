/*
 * Robolectric tests that drive the sign-in screen through its buttons as a user would. They check
 * field errors, toasts, AlertDialogs, the current FirebaseAuth user, the mails listed by
 * getSentMails and the stored user documents. Each test starts from TestSupport.reset with the
 * network online and the INTERNET permission granted. Screens are launched and accounts prepared
 * with TestSupport helpers, and the looper is idled with TestSupport.idle; EntryLoginTest helpers
 * fill the form and read user documents. latestDialog and message read the dialog the screen is
 * showing.
 */
package net.priletro.assistant;

import static net.priletro.assistant.EntryLoginTest.fillForm;
import static net.priletro.assistant.EntryLoginTest.login;
import static net.priletro.assistant.EntryLoginTest.userDocument;
import static net.priletro.assistant.EntryLoginTest.waitForMain;
import static net.priletro.assistant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.data.AppGlobals;
import app.data.GlobalVariable;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Date;
import net.priletro.assistant.fragment.LoginFragment;
import net.priletro.assistant.model.Config;
import net.priletro.assistant.screens.LoginSimpleDark;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account rules the sign-in screen rests on: field checks, the errors it tells apart, verification, guests, credits. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.config(null);
        shadowOf(App.instance).grantPermissions(Manifest.permission.INTERNET);
        // Cleared so each test starts with no network check recorded in AppGlobals.
        AppGlobals.lastNetworkCheck = null;
        TestSupport.online();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Yields null both when the last dialog is not an AlertDialog and when it was dismissed, so
     * assertNull(latestDialog()) means no dialog is open.
     */
    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String message(AlertDialog dialog) {
        // Reads the platform's standard message view, which AlertDialog uses for its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void signInFieldChecksStopEmptyMalformedAndShortInput() {
        Activity entry = TestSupport.launch();
        LoginFragment fragment = fillForm(entry, "", "secret1");
        fragment.binding.emailSignInButton.performClick();
        assertEquals(entry.getString(R.string.required), fragment.binding.fieldEmail.getError().toString());

        fillForm(entry, "ann.example.com", "secret1").binding.emailSignInButton.performClick();
        assertEquals(entry.getString(R.string.invalid_email), fragment.binding.fieldEmail.getError().toString());

        fillForm(entry, "ann@example.com", "12345").binding.emailSignInButton.performClick();
        // The third email is well formed, so its earlier error is cleared and only the password
        // error remains.
        assertNull(fragment.binding.fieldEmail.getError());
        assertEquals(entry.getString(R.string.password_must_be_at_least_6_symbols), fragment.binding.fieldPassword.getError().toString());
        TestSupport.idle();
        // After idling no user is signed in, so none of the three attempts reached sign-in, and
        // the button is enabled again.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(fragment.binding.emailSignInButton.isEnabled());
    }

    @Test
    public void wrongPasswordFailsButAnUnknownEmailIsOfferedANewAccount() throws Exception {
        TestSupport.signUpVerified("ann@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        Activity entry = TestSupport.launch();
        LoginFragment fragment = fillForm(entry, "ann@example.com", "wrong-pw");
        fragment.binding.emailSignInButton.performClick();
        TestSupport.idle();
        assertEquals(entry.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());
        assertTrue(fragment.binding.emailSignInButton.isEnabled());

        fillForm(entry, "zed@example.com", "secret2").binding.emailSignInButton.performClick();
        TestSupport.idle();
        AlertDialog offer = latestDialog();
        assertEquals(entry.getString(R.string.send_verification_link, "zed@example.com"), message(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> FirebaseAuth.getInstance().getSentMails().size() == 2);
        FirebaseUser zed = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("zed@example.com", zed.getEmail());
        // The new account's user document takes the email as its user name.
        assertEquals("zed@example.com", userDocument(zed.getUid()).getUserName());
        assertEquals("zed@example.com", FirebaseAuth.getInstance().getSentMails().get(1).email);
    }

    @Test
    public void unverifiedSignInIsHeldBackUntilTheMailIsConfirmed() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        TestSupport.signUp("cat@example.com", "secret1");
        auth.signOut();
        Activity entry = TestSupport.launch();
        fillForm(entry, "cat@example.com", "secret1").binding.emailSignInButton.performClick();
        TestSupport.idle();
        assertEquals(entry.getString(R.string.verify_email_address_first), ShadowToast.getTextOfLatestToast());
        AlertDialog resend = latestDialog();
        assertEquals(entry.getString(R.string.resend_verification_email, "cat@example.com"), message(resend));
        resend.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !auth.getSentMails().isEmpty());
        assertEquals("cat@example.com", auth.getSentMails().get(0).email);
        assertNull(shadowOf(entry).getNextStartedActivity());

        // Applying the code from the mail verifies the address; signOut makes the next click a
        // fresh sign-in.
        auth.applyActionCode(auth.getSentMails().get(0).code);
        auth.signOut();
        fillForm(entry, "cat@example.com", "secret1").binding.emailSignInButton.performClick();
        assertNotNull(waitForMain(entry));
    }

    @Test
    public void secondSignUpWithTheSameEmailIsRefused() {
        FirebaseUser ann = TestSupport.signUpVerified("ann@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        Activity entry = TestSupport.launch();
        fillForm(entry, "ann@example.com", "other-pw").binding.emailCreateAccountButton.performClick();
        TestSupport.idle();
        assertEquals(entry.getString(R.string.the_email_is_already_registered), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The original password still gives ann's uid, so the refused sign-up left her account as
        // it was.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret1");
        assertEquals(ann.getUid(), FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void guestReturnsStraightToMainAndCreatingAnAccountLinksItKeepingTheUid() throws Exception {
        Activity first = TestSupport.launch();
        login(first).binding.emailSignInButton.performClick();
        assertNotNull(waitForMain(first));
        String guestUid = FirebaseAuth.getInstance().getUid();

        Activity second = TestSupport.launch();
        assertNotNull(waitForMain(second));

        // Opening the login screen with isIntentionalLogout lets the test reach the form while the
        // guest is still signed in.
        Intent logout = new Intent(TestSupport.context(), LoginSimpleDark.class).putExtra("isIntentionalLogout", true);
        Activity entry = Robolectric.buildActivity(LoginSimpleDark.class, logout).setup().get();
        TestSupport.idle();
        fillForm(entry, "gus@example.com", "secret1").binding.emailCreateAccountButton.performClick();
        waitFor(() -> !FirebaseAuth.getInstance().getSentMails().isEmpty());
        FirebaseUser linked = FirebaseAuth.getInstance().getCurrentUser();
        // The uid is unchanged, so creating the account linked the guest rather than replacing it,
        // and a verification mail went to the new email.
        assertEquals(guestUid, linked.getUid());
        assertFalse(linked.isAnonymous());
        assertEquals("gus@example.com", linked.getEmail());
        assertEquals("gus@example.com", FirebaseAuth.getInstance().getSentMails().get(0).email);
    }

    @Test
    public void anonymousDisabledHidesTheSwitchAndTheButtonSignsInByEmailOnly() {
        App.AppHelper.getSettings().setAnonymousDisabled(true);
        Activity entry = TestSupport.launch();
        LoginFragment fragment = login(entry);
        assertEquals(View.GONE, fragment.binding.switchLoginWithEmail.getVisibility());
        fragment.binding.emailSignInButton.performClick();
        TestSupport.idle();
        assertEquals(entry.getString(R.string.required), fragment.binding.fieldEmail.getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void firstSignInGrantsTheNewestConfigsCreditsAndSpendingIsStored() throws Exception {
        Config older = new Config();
        older.setFreeCredits(10);
        older.setCreatedOn(new Date(System.currentTimeMillis() - 86_400_000L));
        FirebaseFirestore.getInstance().collection(Config.C_CONFIGS).document("older").set(older);
        Config newest = new Config();
        newest.setFreeCredits(77);
        newest.setCreatedOn(new Date(System.currentTimeMillis() + 60_000L));
        FirebaseFirestore.getInstance().collection(Config.C_CONFIGS).document("newest").set(newest);
        FirebaseUser ann = TestSupport.signUpVerified("ann@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();

        Activity entry = TestSupport.launch();
        fillForm(entry, "ann@example.com", "secret1").binding.emailSignInButton.performClick();
        assertNotNull(waitForMain(entry));
        assertEquals(77, GlobalVariable.config.getFreeCredits());
        assertEquals(77, GlobalVariable.user.getCreditsLeft());
        assertEquals(77, userDocument(ann.getUid()).getCreditsLeft());

        // Spending 7 of 77 must be stored as 70 in the user document.
        GlobalVariable.user.decreaseCreditsLeft(7);
        waitFor(() -> {
            // Reading the document may throw while the write is pending; that counts as not yet
            // and waitFor tries again.
            try {
                return userDocument(ann.getUid()).getCreditsLeft() == 70;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(70, userDocument(ann.getUid()).getCreditsLeft());
    }

    @Test
    public void verificationMailsBeyondTheLimitGetTheTryLaterMessage() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cat@example.com", "secret1");
        Activity entry = TestSupport.launch();
        LoginFragment fragment = login(entry);
        fragment.binding.fieldEmail.setText("cat@example.com");
        for (int i = 0; i < 6; i++) {
            fragment.binding.verifyEmailButton.performClick();
            TestSupport.idle();
        }
        assertEquals(5, FirebaseAuth.getInstance().getSentMails().size());
        assertEquals(entry.getString(R.string.too_many_requests_try_again_later), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.binding.verifyEmailButton.isEnabled());
    }

    @Test
    public void passwordResetForAnUnknownEmailReportsTheFailure() {
        Activity entry = TestSupport.launch();
        LoginFragment fragment = fillForm(entry, "nobody@example.com", "");
        fragment.binding.forgot_password.performClick();
        TestSupport.idle();
        assertEquals("Failed to send password reset email.", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.binding.forgot_password.isEnabled());
        assertTrue(FirebaseAuth.getInstance().getSentMails().isEmpty());
    }
}
