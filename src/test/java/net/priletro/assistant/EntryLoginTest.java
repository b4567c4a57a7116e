/*
 * Drives the app's entry screen (LoginSimpleDark) under Robolectric, with each test running one
 * user flow end to end: app start, settings persistence, offline and online entry, e-mail sign-in,
 * account creation, the verification and reset mails, guest sign-in, the version check and logout
 * from the drawer. setUp resets shared state through TestSupport, grants INTERNET and clears
 * AppGlobals.lastNetworkCheck, so a test that never calls TestSupport.online launches into the
 * no-internet screen. The static helpers are the shared steps: login finds the login fragment,
 * fillForm switches on and fills its e-mail form, waitForMain drains started activities until
 * MainActivity appears, and userDocument reads the Firestore user document. tearDown restores the
 * default locale and resets again, so one test's locale or sign-in does not reach the next.
 */
package net.priletro.assistant;

import static net.priletro.assistant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.data.AppGlobals;
import app.data.GlobalVariable;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import java.io.File;
import java.util.Locale;
import net.priletro.assistant.fragment.LoginFragment;
import net.priletro.assistant.model.Bot;
import net.priletro.assistant.model.User;
import net.priletro.assistant.model.Version;
import net.priletro.assistant.screens.LoginSimpleDark;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The entry screen, sign-in, account, settings file, version check and logout, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class EntryLoginTest {
    /**
     * Captured when JUnit builds the instance for a test, before that test runs, so tearDown can
     * undo any locale switch the test caused.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.config(null);
        // INTERNET is granted at install on a phone
        shadowOf(App.instance).grantPermissions(Manifest.permission.INTERNET);
        // Forgets the last network answer, since a check within a second reuses it; otherwise an
        // answer cached by an earlier test could decide this test's entry screen.
        AppGlobals.lastNetworkCheck = null;
    }

    @After
    public void tearDown() {
        Locale.setDefault(startLocale);
        TestSupport.reset();
    }

    /**
     * The cast assumes entry is an AppCompatActivity hosting the fragment under
     * R.id.loginFragment; if no fragment is there, null comes back and the cast passes it through.
     */
    static LoginFragment login(Activity entry) {
        return (LoginFragment) ((AppCompatActivity) entry).getSupportFragmentManager().findFragmentById(R.id.loginFragment);
    }

    /** Waits until [from] starts MainActivity; the intent, or null. */
    static Intent waitForMain(Activity from) {
        // A one-element array lets the lambda hand its result out, since locals captured by a
        // lambda must be effectively final.
        Intent[] main = new Intent[1];
        waitFor(() -> {
            // Each poll drains every activity started so far, because the shadow hands each intent
            // out once; non-main intents are consumed and lost to later checks, and if main is
            // started twice the last one wins.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) main[0] = next;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** Fills the e-mail form (switched on) of the login screen. */
    static LoginFragment fillForm(Activity entry, String email, String password) {
        LoginFragment fragment = login(entry);
        // Checking the switch first makes the e-mail and password layout visible (it starts GONE,
        // see the forgot-password test); the fields are then filled directly without typing.
        fragment.binding.switchLoginWithEmail.setChecked(true);
        fragment.binding.fieldEmail.setText(email);
        fragment.binding.fieldPassword.setText(password);
        return fragment;
    }

    static User userDocument(String uid) throws Exception {
        // Reads through getResult without waiting, so callers use it only after the write has been
        // awaited, for example after the sent mail or the MainActivity start was seen.
        return FirebaseFirestore.getInstance().collection(User.C_USERS).document(uid).get().getResult().toObject(User.class);
    }

    @Test
    public void appStartSetsUpChannelBotImagesBillingAndTheChosenLocale() {
        App app = App.instance;
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification channel and the bot image list are filled in asynchronously after app
        // start, so both are polled before any assertion.
        waitFor(() -> notifications.getNotificationChannel("234324") != null && !GlobalVariable.INSTANCE.getAllBotImages().isEmpty());
        assertNotNull(notifications.getNotificationChannel("234324"));
        assertTrue(GlobalVariable.INSTANCE.getAllBotImages().get(0).getFilePath().startsWith("botImages/sex-"));
        assertNotNull(app.billingHolder.getBilling());
        // Installed version code 1 is also the left side of the "1 > 5" update toast in the
        // version test.
        assertEquals(Integer.valueOf(1), App.Companion.getVersionCode());

        // The stored locale code is set before launch; the assertion shows that the entry screen
        // applies the language part, "de" from "de_DE", to its resources.
        App.AppHelper.getSettings().setGUILocaleCode("de_DE");
        TestSupport.online();
        Activity entry = TestSupport.launch();
        assertEquals("de", entry.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(app.isPaused());
    }

    @Test
    public void settingsAreWrittenToTheFileAndReadBackOrDefaultWhenMissing() {
        // selectBot also saves on a background thread; holding the app's settings lock keeps that
        // save from landing between a step and its check.
        synchronized (App.Companion.getSettingsLock()) {
            App.AppHelper.getSettings().setUserName("ann@example.com");
            Bot example = new Bot("Example", null, null);
            example.setExample(true);
            App.AppHelper.getSettings().selectBot(example, true);
            App.AppHelper.saveSettings();
            // reset reloads settings from settings.json: the user name survives, but an example
            // bot is not restored as the selection.
            TestSupport.reset();
            assertEquals("ann@example.com", App.AppHelper.getSettings().getUserName());
            assertNull(App.AppHelper.getSettings().getBotSelected());
        }
        synchronized (App.Companion.getSettingsLock()) {
            App.AppHelper.getSettings().selectBot(new Bot("Own", null, "bots/own"), true);
            App.AppHelper.saveSettings();
            TestSupport.reset();
            // A bot that is not an example and has a path is restored as the selection after the
            // reload.
            assertEquals("Own", App.AppHelper.getSettings().getBotSelected().getName());
        }
        synchronized (App.Companion.getSettingsLock()) {
            // The delete must succeed, which proves the saves above wrote settings.json in the
            // files directory; with the file gone, reset yields defaults: no user name, and
            // anonymous sign-in not disabled.
            assertTrue(new File(TestSupport.context().getFilesDir(), "settings.json").delete());
            TestSupport.reset();
            assertNull(App.AppHelper.getSettings().getUserName());
            assertFalse(App.AppHelper.getSettings().isAnonymousDisabled());
        }
    }

    @Test
    public void offlineEntryShowsNoInternetAndRetryLeadsToTheLoginScreen() throws Exception {
        Activity entry = TestSupport.launch();
        TextView title = entry.findViewById(R.id.noInternetTitle);
        assertEquals(entry.getString(R.string.no_internet_connection), title.getText().toString());
        // While the no-internet view is shown, the login form and its sign-in button do not exist.
        assertNull(entry.findViewById(R.id.emailSignInButton));

        TestSupport.online();
        Thread.sleep(1100); // a check within a second reuses the last answer
        // Retry runs the network check again; with the new online answer the login form replaces
        // the no-internet view.
        entry.findViewById(R.id.retryButton).performClick();
        TestSupport.idle();
        assertNotNull(entry.findViewById(R.id.emailSignInButton));
    }

    @Test
    public void signedInUserGoesStraightToMainCarryingTheDeepLink() {
        TestSupport.online();
        TestSupport.signUpVerified("ann@example.com", "secret1");
        Uri link = Uri.parse("app://listen.assistant.example");
        // An ACTION_VIEW intent with a link is how the app is opened from that link; a verified,
        // signed-in user skips the login form entirely.
        Activity entry = Robolectric.buildActivity(LoginSimpleDark.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent main = waitForMain(entry);
        // MainActivity must receive the same data Uri the entry screen was started with.
        assertEquals(link, main.getData());
        assertNotNull(GlobalVariable.user);
    }

    @Test
    public void aLinkArrivingAtTheOpenEntryScreenIsTheOneCarriedToMain() throws Exception {
        TestSupport.signUpVerified("ann@example.com", "secret1");
        Intent launch = TestSupport.context().getPackageManager().getLaunchIntentForPackage(TestSupport.context().getPackageName());
        ActivityController<LoginSimpleDark> entry = Robolectric.buildActivity(LoginSimpleDark.class, launch).setup();
        TestSupport.idle(); // offline: the no-internet screen stays open
        TestSupport.online();
        Thread.sleep(1100); // a check within a second reuses the last answer
        Uri link = Uri.parse("app://listen.assistant.example");
        // The link comes in through onNewIntent on the already open screen; now online, the entry
        // screen proceeds and forwards this link rather than the data-less launch intent.
        entry.newIntent(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(link, waitForMain(entry.get()).getData());
    }

    @Test
    public void emailSignInOpensMainAndRemembersTheEmail() {
        TestSupport.online();
        TestSupport.signUpVerified("ann@example.com", "secret1");
        // The verified account exists but is signed out, so the entry screen shows the login form
        // instead of going straight to main.
        FirebaseAuth.getInstance().signOut();
        Activity entry = TestSupport.launch();
        fillForm(entry, "ann@example.com", "secret1").binding.emailSignInButton.performClick();
        // Building MainActivity from the intent that entry started shows that this intent really
        // opens the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForMain(entry)).setup().get();
        assertTrue(main.getWindow().getDecorView().isShown());
        // Remembering the e-mail means storing it as the settings user name.
        assertEquals("ann@example.com", App.AppHelper.getSettings().getUserName());
    }

    @Test
    public void createAccountWorksAfterTheLoginViewIsRecreated() throws Exception {
        TestSupport.online();
        Activity entry = TestSupport.launch();
        LoginFragment fragment = login(entry);
        ((AppCompatActivity) entry).getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        ((AppCompatActivity) entry).getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The detach and attach above destroy and rebuild the fragment's view, so this clicks the
        // create button of the recreated binding, not of the first one.
        fillForm(entry, "bob@example.com", "secret1").binding.emailCreateAccountButton.performClick();
        // Waiting for the verification mail gives sign-up time to finish before the current user
        // and its document are read.
        waitFor(() -> !FirebaseAuth.getInstance().getSentMails().isEmpty());
        assertNotNull(userDocument(FirebaseAuth.getInstance().getCurrentUser().getUid()));
        assertEquals("bob@example.com", FirebaseAuth.getInstance().getSentMails().get(0).email);
    }

    @Test
    public void signInAnsweredAfterTheLoginViewIsGoneStillAsksForVerification() {
        TestSupport.online();
        // signUp leaves the e-mail unverified, so a correct password still gets the verify-first
        // answer, not the main screen.
        TestSupport.signUp("cat@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        Activity entry = TestSupport.launch();
        LoginFragment fragment = fillForm(entry, "cat@example.com", "secret1");
        fragment.binding.emailSignInButton.performClick();
        ((AppCompatActivity) entry).getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // The click above started sign-in and the fragment was detached before idling, so the
        // answer is handled while the login view no longer exists.
        TestSupport.idle();
        assertEquals(entry.getString(R.string.verify_email_address_first), ShadowToast.getTextOfLatestToast());

        // A failed answer after the view is gone still shows its toast.
        ((AppCompatActivity) entry).getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Reattaching rebuilds the view; the wrong password then has to produce the auth-failed
        // toast, again answered after the detach below.
        fillForm(entry, "cat@example.com", "wrong-password").binding.emailSignInButton.performClick();
        ((AppCompatActivity) entry).getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        TestSupport.idle();
        assertEquals(entry.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createAccountWritesTheUserDocumentAndSendsTheVerificationMail() throws Exception {
        TestSupport.online();
        Activity entry = TestSupport.launch();
        TextView create = fillForm(entry, "bob@example.com", "secret1").binding.emailCreateAccountButton;
        // isShown proves the create button is actually visible once the form is switched on, not
        // merely present in the layout.
        assertTrue(create.isShown());
        create.performClick();
        waitFor(() -> !FirebaseAuth.getInstance().getSentMails().isEmpty());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("bob@example.com", user.getEmail());
        assertEquals("bob@example.com", userDocument(user.getUid()).getUserName());
        assertEquals("bob@example.com", FirebaseAuth.getInstance().getSentMails().get(0).email);
    }

    @Test
    public void unverifiedUserSeesItsStateAndCanResendTheVerificationMail() throws Exception {
        TestSupport.online();
        // Creating the user directly signs it in unverified, so the entry screen stays and shows
        // the signed-in status with its uid instead of opening main.
        FirebaseUser user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("cat@example.com", "secret1").getResult().getUser();
        Activity entry = TestSupport.launch();
        LoginFragment fragment = login(entry);
        assertEquals(entry.getString(R.string.firebase_status_fmt, user.getUid()), fragment.binding.detail.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.signedInButtons.getVisibility());

        fragment.binding.fieldEmail.setText("cat@example.com");
        // The verify button must be visible to a signed-in, unverified user once an e-mail is
        // entered.
        assertTrue(fragment.binding.verifyEmailButton.isShown());
        fragment.binding.verifyEmailButton.performClick();
        waitFor(() -> !FirebaseAuth.getInstance().getSentMails().isEmpty());
        FirebaseAuth.SentMail mail = FirebaseAuth.getInstance().getSentMails().get(0);
        assertEquals("cat@example.com", mail.email);
        TestSupport.idle();
        assertEquals(entry.getString(R.string.verification_email_sent, "cat@example.com"), ShadowToast.getTextOfLatestToast());
        // Applying the mail's code and reloading the user proves the sent mail carries a working
        // verification code.
        FirebaseAuth.getInstance().applyActionCode(mail.code);
        user.reload();
        assertTrue(user.isEmailVerified());
    }

    @Test
    public void forgotPasswordSendsTheResetMailAndTheSwitchShowsTheForm() {
        TestSupport.online();
        TestSupport.signUpVerified("ann@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        Activity entry = TestSupport.launch();
        LoginFragment fragment = login(entry);
        // The e-mail form starts hidden; a click on the switch must show it.
        assertEquals(View.GONE, fragment.binding.emailPasswordLayout.getVisibility());
        fragment.binding.switchLoginWithEmail.performClick();
        assertEquals(View.VISIBLE, fragment.binding.emailPasswordLayout.getVisibility());

        fragment.binding.fieldEmail.setText("ann@example.com");
        fragment.binding.forgot_password.performClick();
        // The toast is the signal that the reset request has completed, so the test waits on it
        // rather than on the mail list.
        waitFor(() -> entry.getString(R.string.password_reset_email_sent, "ann@example.com").equals(ShadowToast.getTextOfLatestToast()));
        // The newest mail is taken because the account set up earlier may already have mails in
        // the list.
        FirebaseAuth.SentMail mail = FirebaseAuth.getInstance().getSentMails().get(FirebaseAuth.getInstance().getSentMails().size() - 1);
        assertEquals(FirebaseAuth.SentMail.PASSWORD_RESET, mail.type);
        assertEquals(entry.getString(R.string.password_reset_email_sent, "ann@example.com"), ShadowToast.getTextOfLatestToast());
        // Once the reset mail is sent, the forgot-password button is enabled again.
        assertTrue(fragment.binding.forgot_password.isEnabled());
    }

    @Test
    public void guestSignInFromTheLoginScreenCreatesAUserAndOpensMain() throws Exception {
        TestSupport.online();
        Activity entry = TestSupport.launch();
        // With the e-mail switch left off, the same sign-in button signs in as a guest without
        // credentials.
        assertTrue(login(entry).binding.emailSignInButton.isShown());
        login(entry).binding.emailSignInButton.performClick();
        assertNotNull(waitForMain(entry));
        FirebaseUser guest = FirebaseAuth.getInstance().getCurrentUser();
        assertTrue(guest.isAnonymous());
        // A guest also gets a user document under its anonymous uid.
        assertNotNull(userDocument(guest.getUid()));
    }

    @Test
    public void olderInstalledVersionGetsTheRequiredOrRecommendedUpdateMessage() throws Exception {
        TestSupport.online();
        Version version = new Version();
        version.setVersionCode(5);
        version.setUpdateRecommended(true);
        // Latest version 5 is above the installed 1 and the update is only recommended: a toast is
        // shown and the entry screen stays open.
        FirebaseFirestore.getInstance().collection(Version.C_VERSIONS).document(Version.D_LATEST).set(version);
        Activity entry = TestSupport.launch();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("New version available: 1 > 5", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());

        // Marking the update as required makes the next launch finish the entry screen with the
        // update toast.
        version.setUpdateRequired(true);
        FirebaseFirestore.getInstance().collection(Version.C_VERSIONS).document(Version.D_LATEST).set(version);
        Activity second = TestSupport.launch();
        waitFor(second::isFinishing);
        assertTrue(second.isFinishing());
        assertEquals("Please, update the app in Play Store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromTheDrawerReturnsToTheLoginScreen() {
        TestSupport.online();
        TestSupport.signUpVerified("ann@example.com", "secret1");
        Activity entry = TestSupport.launch();
        MainActivity main = TestSupport.follow(entry, MainActivity.class);
        NavigationView nav = main.findViewById(R.id.navigation_view);
        // The logout button lives in the drawer's first header view, not in the menu.
        nav.getHeaderView(0).findViewById(R.id.logout).performClick();
        assertNull(GlobalVariable.user);
        Intent back = null;
        // Drains the started activities and keeps the last one aimed at the login screen; each
        // component is assumed non-null here.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (LoginSimpleDark.class.getName().equals(next.getComponent().getClassName())) back = next;
        }
        // The intentional-logout flag is what keeps the relaunched entry screen on the login form
        // instead of starting main on its own, checked below.
        assertTrue(back.getBooleanExtra("isIntentionalLogout", false));
        LoginSimpleDark again = Robolectric.buildActivity(LoginSimpleDark.class, back).setup().get();
        TestSupport.idle();
        assertNull(shadowOf(again).getNextStartedActivity());
        LoginFragment fragment = fillForm(again, "ann@example.com", "secret1");
        assertTrue(fragment.binding.emailSignInButton.isShown());
        fragment.binding.emailSignInButton.performClick();
        assertNotNull(waitForMain(again));
    }
}
