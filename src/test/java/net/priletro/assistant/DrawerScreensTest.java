/*
 * Runs the app in Robolectric from the launcher into MainActivity and taps through the screens a
 * user reaches: the drawer, the bot avatar, the role panel, examples, What's New, support, the
 * purchase rating, settings and the intro. setUp starts a local ChatCompletionsServer and writes a
 * config with one example bot to the configs collection under "test". It then signs up a verified
 * user, and tearDown stops the server and resets shared state. Screens open into frame_content and
 * are checked through the fragment found there and the back stack count. Drawer motion is
 * simulated by advancing the main looper in 16 ms steps and calling computeScroll.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.data.GlobalVariable;
import app.sybenia.SliderSnapFragment;
import app.sybenia.SupportFragment;
import app.sybenia.SybeNiaFragment;
import app.monetization.MakePurchaseFragment;
import chatserver.ChatCompletionsServer;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.time.Duration;
import net.priletro.assistant.model.Bot;
import net.priletro.assistant.model.Config;
import net.priletro.assistant.screens.IntroSplash;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drawer and the screens it opens, each reached from the chat screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * JUnit builds a new instance per test, so each test has its own server, started in setUp.
     */
    private final ChatCompletionsServer server = new ChatCompletionsServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.online();
        server.start(0);
        Config config = TestSupport.config(server.url());
        // One example bot, Robo, tied to example 1; the examples test expects tapping example_1 to
        // select it.
        config.setBotsJson186("[{\"name\":\"Robo\",\"ref\":\"ex1\",\"isExample\":true,\"exampleIDs\":\"[1]\"}]");
        // Saved to Firestore so that the app reads this config at start.
        FirebaseFirestore.getInstance().collection(Config.C_CONFIGS).document("test").set(config);
        TestSupport.signUpVerified("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
        TestSupport.reset();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndOpeningRefreshesCountAndLabel() {
        MainActivity main = start();
        userBot("Ada");
        NavigationView nav = main.findViewById(R.id.navigation_view);
        // 2,500,000 credits is shown in compact form as "2.5M".
        GlobalVariable.user.setCreditsLeft(2_500_000);
        GlobalVariable.user.setType("Premium");
        openDrawer(main);
        TextView counter = nav.getMenu().findItem(R.id.credits_left).getActionView().findViewById(R.id.counter);
        assertEquals("2.5M", counter.getText().toString());
        TextView label = nav.getMenu().findItem(R.id.chat).getActionView().findViewById(R.id.label_premium);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(main.getString(R.string.premium), label.getText().toString());

        // The two arrays line up index by index; credits_left and unlock_premium both open the
        // purchase screen, and only unlock_premium sets isPremium.
        int[] ids = {R.id.bots, R.id.buy_credits, R.id.credits_left, R.id.samples, R.id.settings,
                R.id.support_troubleshoot, R.id.unlock_premium, R.id.whats_new};
        Class<?>[] screens = {SybeNiaFragment.class, MakePurchaseFragment.class, MakePurchaseFragment.class,
                ExamplesFragment.class, SettingsFragment.class, SupportFragment.class, MakePurchaseFragment.class,
                WhatsNewFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // Each item must push exactly one back stack entry and close the drawer.
            int before = main.getSupportFragmentManager().getBackStackEntryCount();
            drawerItem(main, ids[i]);
            TestSupport.idle();
            assertEquals(screens[i], screen(main).getClass());
            assertEquals(before + 1, main.getSupportFragmentManager().getBackStackEntryCount());
            assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
            assertEquals(ids[i] == R.id.unlock_premium, screen(main).getArguments().getBoolean("isPremium"));
        }

        // The chat item pops every screen, leaving frame_content empty and the back stack at 0.
        drawerItem(main, R.id.chat);
        TestSupport.idle();
        assertNull(screen(main));
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void botAvatarAndHeaderOpenTheBotsListAndTheProfile() {
        // Without a bot: the add-person image creates the first bot (the user has none yet).
        MainActivity main = start();
        // With no bot yet, the avatar opens the bot profile in create mode.
        main.findViewById(R.id.activeBotImage).performClick();
        waitFor(() -> screen(main) instanceof BotProfileFragment);
        assertTrue(((BotProfileFragment) screen(main)).isCreateMode());

        // A returning user with a selected bot of their own: the avatar shows the bot.
        App.getSettings().selectBot(userBot("Ada"), false);
        // A new start picks up the bot selected and saved above.
        MainActivity next = start();
        ImageView avatar = next.findViewById(R.id.activeBotImage);
        // The test waits for the avatar's tint to be cleared as its sign that the bot's own image
        // is shown.
        waitFor(() -> avatar.getImageTintList() == null);
        // Back clears the screen opened at start, so the avatar's screen becomes the one found in
        // frame_content.
        next.onBackPressed();
        TestSupport.idle();
        // A click on the avatar opens the bots list; a long click opens the selected bot's
        // profile.
        avatar.performClick();
        TestSupport.idle();
        assertEquals(SybeNiaFragment.class, screen(next).getClass());
        next.onBackPressed();
        TestSupport.idle();
        avatar.performLongClick();
        TestSupport.idle();
        assertEquals("Ada", ((BotProfileFragment) screen(next)).bot.getName());

        // The drawer header image behaves like the avatar: click for the list, long click for the
        // profile.
        View header = ((NavigationView) next.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.header_image);
        openDrawer(next);
        header.performClick();
        TestSupport.idle();
        assertTrue(screen(next) instanceof SybeNiaFragment);
        openDrawer(next);
        header.performLongClick();
        TestSupport.idle();
        assertEquals("Ada", ((BotProfileFragment) screen(next)).bot.getName());
    }

    @Test
    public void rolePanelWritesRoleStyleAndTopicThatFeedTheNextPrompt() {
        MainActivity main = start();
        // Back first clears the screen opened at start, so the tab acts on the chat screen.
        main.onBackPressed();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab 0 puts the role panel in fragment_container and expands the overlay.
        tabs.getTabAt(0).view.performClick();
        // Lets the panel's animations and posted work run.
        settle();
        Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(panel instanceof SliderSnapFragment);
        assertTrue(main.overlayPanel.isExpanded());

        View view = panel.getView();
        clickOption(view.findViewById(R.id.sliderRole), "Interviewer");
        clickOption(view.findViewById(R.id.sliderStyle), "Casual");
        EditText topic = ((SliderSnapFragment) panel).getBinding().inputEdit;
        // The topic is read back from settings only after focus has left the field.
        topic.requestFocus();
        topic.setText("Gardening");
        main.inputField.requestFocus();
        assertEquals("Interviewer", App.getSettings().getBotRole());
        assertEquals("Casual", App.getSettings().getBotStyle());
        assertEquals("Gardening", App.getSettings().getTopic());

        // Back collapses the panel before the message is sent.
        main.onBackPressed();
        settle();
        assertFalse(main.overlayPanel.isExpanded());

        main.inputField.setText("Hi");
        main.findViewById(R.id.bt_play).performClick();
        // Idles up to 100 times, stopping as soon as the server has received a request, so a send
        // that never happens does not loop forever.
        for (int i = 0; i < 100 && server.requestCount() == 0; i++) TestSupport.idle();
        // Lowercased so the check does not depend on the letter case used in the prompt.
        String request = server.lastRequest().toString().toLowerCase();
        assertTrue(request, request.contains("interviewer") && request.contains("casual") && request.contains("gardening"));
    }

    @Test
    public void anExampleSelectsItsBotAndSendsItAsANewChat() {
        MainActivity main = start();
        assertTrue(screen(main) instanceof ExamplesFragment);
        RecyclerView list = screen(main).getView().findViewById(R.id.samples);
        String example = main.getString(R.string.example_1);
        findText(list, example).performClick();
        for (int i = 0; i < 100 && server.requestCount() == 0; i++) TestSupport.idle();
        assertEquals("Robo", App.getSettings().getBotSelected().getName());
        assertTrue(server.lastRequest().toString().contains(example));
        // Sending the example also closes the examples screen.
        assertNull(screen(main));
    }

    @Test
    public void examplesOpenOnlyOnTheFirstTwoStarts() {
        App.getSettings().setSplashShown(true);
        MainActivity first = start();
        assertTrue(screen(first) instanceof ExamplesFragment);
        first.findViewById(R.id.btn_samplesClose).performClick();
        TestSupport.idle();
        assertNull(screen(first));
        // The second start still shows the examples; the third shows nothing.
        assertTrue(screen(start()) instanceof ExamplesFragment);
        assertNull(screen(start()));
    }

    @Test
    public void whatsNewListsTheEntriesAndItsActionsOpenStoreAndSupport() {
        MainActivity main = start();
        drawerItem(main, R.id.whats_new);
        TestSupport.idle();
        RecyclerView list = screen(main).getView().findViewById(R.id.rvItems);
        // The What's New list has six entries.
        assertEquals(6, list.getAdapter().getItemCount());

        findText(list, "Rate the app in the store.").performClick();
        TestSupport.idle();
        // The rate entry opens the store page for this package and closes What's New.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertNull(screen(main));

        drawerItem(main, R.id.whats_new);
        TestSupport.idle();
        list = screen(main).getView().findViewById(R.id.rvItems);
        findText(list, "Support and troubleshooting screen.").performClick();
        TestSupport.idle();
        assertTrue(screen(main) instanceof SupportFragment);

        drawerItem(main, R.id.whats_new);
        TestSupport.idle();
        screen(main).getView().findViewById(R.id.btn_Close).performClick();
        TestSupport.idle();
        assertNull(screen(main));
    }

    @Test
    public void supportShowsTheThreeStepsWithTheirFixesAndMailsSupport() {
        MainActivity main = start();
        drawerItem(main, R.id.support_troubleshoot);
        TestSupport.idle();
        View support = screen(main).getView();
        Button version = fixButton(support.findViewById(R.id.troubleVersion));
        Button battery = fixButton(support.findViewById(R.id.troubleBackground));
        Button mic = fixButton(support.findViewById(R.id.troubleMicPermission));
        // The version step shows no action button, while the battery and microphone steps do.
        assertEquals(View.GONE, version.getVisibility());
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(View.VISIBLE, mic.getVisibility());

        battery.performClick();
        // The battery button starts the system request to ignore battery optimisations.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(main).getNextStartedActivity().getAction());
        mic.performClick();
        TestSupport.idle();
        // The microphone button asks for RECORD_AUDIO.
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));

        support.findViewById(R.id.btn_send_email).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The first recipient is the support_email string.
        assertEquals(main.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        support.findViewById(R.id.btn_supportClose).performClick();
        TestSupport.idle();
        assertNull(screen(main));
    }

    @Test
    public void buyCreditsAsksForARatingThatIsSavedToTheUser() throws Exception {
        MainActivity main = start();
        drawerItem(main, R.id.buy_credits);
        TestSupport.idle();
        // Opening the purchase screen shows the rating dialog first.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.rate_4).performClick();
        TestSupport.idle();
        assertFalse(rating.isShowing());
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("users")
                .document(GlobalVariable.user.getUid()).get().getResult();
        // Choosing four stars closes the dialog and stores 4 in the user's document.
        assertEquals(4, doc.toObject(net.priletro.assistant.model.User.class).getRatingPosted());

        // Asked again only while no rating is posted.
        ShadowDialog.reset();
        drawerItem(main, R.id.buy_credits);
        TestSupport.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsRemindsOfBatteryOptimisationUntilHidden() {
        MainActivity main = start();
        drawerItem(main, R.id.settings);
        TestSupport.idle();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        ((androidx.appcompat.app.AlertDialog) reminder).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertFalse(reminder.isShowing());
        assertTrue(App.getSettings().getBatteryDialogIgnore());

        ShadowDialog.reset();
        // With the shown marker cleared, only the ignore flag can keep the reminder away.
        App.getSettings().setBatteryDialogShown(null);
        drawerItem(main, R.id.settings);
        TestSupport.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void introShowsItsPagesOnTheFirstStartOnly() {
        MainActivity main = start();
        Intent intro = startedIntro(main);
        assertNotNull(intro);
        IntroSplash splash = Robolectric.buildActivity(IntroSplash.class, intro).setup().get();
        ViewPager pager = splash.findViewById(R.id.intro_pager);
        TextView next = splash.findViewById(R.id.intro_next);
        // Each Next click moves one page: with maxStep 3, clicks land on pages 1 and 2, then the
        // label reads finish.
        for (int page = 1; page < splash.maxStep; page++) {
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(splash.getString(R.string.intro_finish), next.getText().toString());
        next.performClick();
        assertTrue(splash.isFinishing());
        assertTrue(App.getSettings().getSplashShown());

        // A second start does not launch the intro again.
        assertNull(startedIntro(start()));
    }

    // --- helpers ---

    private MainActivity start() {
        Activity entry = TestSupport.launch();
        return TestSupport.follow(entry, MainActivity.class);
    }

    /** A bot in the signed-in user's own list, saved to the user document. */
    private static Bot userBot(String name) {
        // Added to the user's own bots and saved through updateBots; idling lets the save run.
        Bot bot = new Bot(name, GlobalVariable.user.getUid(), name);
        bot.setLocale("en_US");
        GlobalVariable.user.getBots().add(bot);
        GlobalVariable.user.updateBots();
        TestSupport.idle();
        return bot;
    }

    private static Intent startedIntro(Activity main) {
        // Drains the started-activity queue until it finds the intro, discarding every other
        // intent on the way; returns null if there is none.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(IntroSplash.class.getName())) return started;
        }
        return null;
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Opens the drawer and taps one of its items. */
    private static void drawerItem(MainActivity main, int id) {
        openDrawer(main);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        slide(main);
    }

    /** Taps the toolbar's drawer button, as a user opens the drawer. */
    private static void openDrawer(MainActivity main) {
        // No-op when the drawer is already open.
        if (((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) return;
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child of the toolbar, which is how the drawer button is
            // found.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        slide(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** Lets the drawer slide to its end: each frame the framework calls computeScroll. */
    private static void slide(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // 60 frames of 16 ms, about 960 ms, give the slide time to finish.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        TestSupport.idle();
    }

    private static void settle() {
        // Five rounds of idling plus 500 ms each advance the clock 2.5 s.
        for (int i = 0; i < 5; i++) {
            TestSupport.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void clickOption(RecyclerView list, String title) {
        // measure(0, 0) leaves both sizes unspecified; a 4000-wide layout leaves room for the
        // options, so the wanted one is laid out and found.
        list.measure(0, 0);
        list.layout(0, 0, 4000, 200);
        findText(list, title).performClick();
    }

    private static Button fixButton(View row) {
        View found = find(row, v -> v instanceof Button);
        assertNotNull(found);
        return (Button) found;
    }

    private static View findText(View root, String text) {
        View found = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
        assertNotNull(text, found);
        return found;
    }

    private static View find(View root, java.util.function.Predicate<View> test) {
        // Depth-first search in pre-order: returns the first matching view, the root included, or
        // null if none matches.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
