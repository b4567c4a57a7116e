/*
 * Robolectric tests for the bots list and the bot profile, reached from MainActivity's drawer or
 * by a long press on the active bot image. setUp starts a local chat-completions server and points
 * the config at its URL. It then signs up a verified user and follows the launch into
 * MainActivity. Helpers set GlobalVariable.user's bots, open the list, wait for rows and read the
 * stored users document. Each test checks the in-memory user, the bot selected in settings and the
 * copy stored in Firestore.
 */
package net.priletro.assistant;

import static net.priletro.assistant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.speech.tts.Voice;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.ui.SettingsBinding;
import app.data.GlobalVariable;
import app.sybenia.SybeNiaFragment;
import chatserver.ChatCompletionsServer;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import net.priletro.assistant.model.Bot;
import net.priletro.assistant.model.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bots list and the bot profile, reached from the drawer as a user does. */
@RunWith(RobolectricTestRunner.class)
public class BotsTest {
    /**
     * Its requestCount shows whether the app sent anything to the chat backend.
     */
    private final ChatCompletionsServer server = new ChatCompletionsServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.online();
        // Port 0 is passed here; the address in use is read back through url().
        server.start(0);
        TestSupport.config(server.url());
        TestSupport.signUpVerified("bea@example.com", "secret1");
        main = TestSupport.follow(TestSupport.launch(), MainActivity.class);
    }

    @After
    public void tearDown() {
        // GlobalVariable is static, so voices set by one test are cleared before the next.
        GlobalVariable.voices = null;
        server.stop();
        TestSupport.reset();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /**
     * Replaces the user's bots with the given ones, in order, then fires the drawer's bots item as
     * a tap would and returns whatever fragment then fills frame_content.
     */
    private Fragment openBots(Bot... bots) {
        GlobalVariable.user.setBots(new ArrayList<>(Arrays.asList(bots)));
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.bots, 0);
        TestSupport.idle();
        return shown();
    }

    private RecyclerView rows(Fragment list, int count) {
        RecyclerView rows = ((SybeNiaFragment) list).recyclerView;
        // Waits for the rows to be laid out, then asserts the count so a list that never reaches
        // it fails here.
        waitFor(() -> rows.getChildCount() == count);
        assertEquals(count, rows.getChildCount());
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.bot_title)).getText().toString();
    }

    private Bot bot(String name, String ref) {
        Bot bot = new Bot(name, GlobalVariable.user.getUid(), ref);
        bot.setLocale("en_US");
        return bot;
    }

    private List<Bot> storedBots() {
        // Reads the document from Firestore, not from GlobalVariable.user, so assertions see what
        // was actually persisted.
        User stored = FirebaseFirestore.getInstance().collection("users").document(GlobalVariable.user.getUid())
                .get().getResult().toObject(User.class);
        return stored.getBots();
    }

    private void assertBackInChat() {
        TestSupport.idle();
        // Chat is a screen state in the view state with no fragment in frame_content.
        assertEquals(R.id.chat, main.getViewState().getScreen());
        assertNull(shown());
    }

    private BotProfileFragment profile() {
        waitFor(() -> shown() instanceof BotProfileFragment);
        return (BotProfileFragment) shown();
    }

    // --- bots list ---

    @Test
    public void tappingABotSelectsItAndReturnsToChat() {
        Bot bob = bot("Bob", "r2");
        RecyclerView rows = rows(openBots(bot("Ann", "r1"), bob), 2);
        // A row's title is the bot's name, a space, and the bot's checkFlag() value.
        assertEquals("Bob " + bob.checkFlag(), title(rows.getChildAt(1)));

        rows.getChildAt(1).performClick();

        assertEquals("r2", App.AppHelper.getSettings().getBotSelected().getRef());
        assertTrue(ShadowToast.showedToast("Bob " + main.getString(R.string.selected)));
        assertBackInChat();
    }

    @Test
    public void longPressedBotsAreDeletedOrEdited() {
        Bot ann = bot("Ann", "r1");
        App.AppHelper.getSettings().selectBot(ann, false);
        RecyclerView rows = rows(openBots(ann, bot("Bob", "r2"), bot("Cy", "r3")), 3);

        rows.getChildAt(0).performLongClick();
        rows.getChildAt(2).performLongClick();
        TestSupport.idle();
        assertNull(main.findViewById(R.id.action_edit));
        main.findViewById(R.id.action_delete).performClick();
        TestSupport.idle();

        assertEquals(1, GlobalVariable.user.getBots().size());
        assertNull(App.AppHelper.getSettings().getBotSelected());
        waitFor(() -> storedBots().size() == 1);
        assertEquals("Bob", storedBots().get(0).getName());

        // After the delete Bob is row 0; with one row selected, edit opens his profile in edit
        // mode.
        rows.getChildAt(0).performLongClick();
        TestSupport.idle();
        main.findViewById(R.id.action_edit).performClick();
        assertEquals("Bob", profile().getBinding().botTitle.getText().toString());
        assertFalse(profile().isCreateMode());
    }

    @Test
    public void anEmptyListCreatesABotAndOpensItsProfile() {
        // With no bots, opening the list goes on to a create-mode profile for a new bot with a
        // generated name and the Create label.
        openBots();
        BotProfileFragment profile = profile();
        assertTrue(profile.isCreateMode());
        assertFalse(profile.bot.getName().isEmpty());
        assertEquals(main.getString(R.string.create), profile.getBinding().btnSave.getText().toString());
    }

    @Test
    public void closeReturnsToChatWithoutListeningOrSending() {
        Fragment list = openBots(bot("Ann", "r1"));
        rows(list, 1);
        list.getView().findViewById(R.id.btn_botListClose).performClick();
        assertBackInChat();
        for (int i = 0; i < 5; i++) TestSupport.idle();
        assertEquals(0, server.requestCount());
        assertEquals(0, GlobalVariable.messages.size());
        assertNull(App.AppHelper.getSettings().getBotSelected());
    }

    // --- bot profile ---

    @Test
    public void createsABotFromTheListAndSelectsIt() {
        rows(openBots(bot("Ann", "r1")), 1);
        main.findViewById(R.id.action_createbot).performClick();
        BotProfileFragment profile = profile();
        SettingsBinding binding = profile.getBinding();
        String name = binding.botTitle.getText().toString();
        // Progress 20 is stored as temperature 0.2, checked within 1e-9.
        binding.seekbarTemperature.setProgress(20);

        binding.btnSave.performClick();

        List<Bot> bots = GlobalVariable.user.getBots();
        // The new bot is added before Ann at index 0, becomes the selected bot and is stored as
        // well.
        assertEquals(2, bots.size());
        assertEquals(name, bots.get(0).getName());
        assertEquals(0.2, bots.get(0).getModelTemperature(), 1e-9);
        assertEquals(bots.get(0).getRef(), App.AppHelper.getSettings().getBotSelected().getRef());
        waitFor(() -> storedBots().size() == 2);
        assertEquals(name, storedBots().get(0).getName());
        assertBackInChat();
    }

    @Test
    public void editsAreSavedAndCancelLeavesTheBotAsItWas() {
        Bot ann = bot("Ann", "r1");
        ann.setHistoryMemory(300);
        App.AppHelper.getSettings().selectBot(ann, false);
        // Refreshes the bot views for the newly selected bot before the long press.
        main.refreshBotViews();
        main.findViewById(R.id.activeBotImage).performLongClick();
        SettingsBinding binding = profile().getBinding();
        assertEquals(300, binding.seekbarHistoryMemory.getProgress());

        binding.seekbarHistoryMemory.setProgress(800);
        binding.btnDismissCancel.performClick();
        assertBackInChat();
        assertEquals(Integer.valueOf(300), App.AppHelper.getSettings().getBotSelected().getHistoryMemory());

        main.findViewById(R.id.activeBotImage).performLongClick();
        binding = profile().getBinding();
        binding.seekbarHistoryMemory.setProgress(800);
        binding.btnSave.performClick();
        assertBackInChat();
        assertEquals(Integer.valueOf(800), App.AppHelper.getSettings().getBotSelected().getHistoryMemory());
        waitFor(() -> !storedBots().isEmpty());
        assertEquals(Integer.valueOf(800), storedBots().get(0).getHistoryMemory());
    }

    @Test
    public void anExampleBotIsReadOnlyUntilCloned() {
        Bot example = bot("Guide", "ex1");
        example.setExample(true);
        App.AppHelper.getSettings().selectBot(example, false);
        main.refreshBotViews();
        main.findViewById(R.id.activeBotImage).performLongClick();
        BotProfileFragment profile = profile();
        SettingsBinding binding = profile.getBinding();
        assertEquals(View.VISIBLE, binding.txtReadOnly.getVisibility());
        assertFalse(binding.seekbarTemperature.isEnabled());
        assertEquals(main.getString(R.string.clone), binding.btnSave.getText().toString());

        binding.btnSave.performClick();
        TestSupport.idle();

        assertEquals(1, GlobalVariable.user.getBots().size());
        assertFalse(GlobalVariable.user.getBots().get(0).isExample());
        assertEquals("ex1", App.AppHelper.getSettings().getBotSelected().getRef());
        assertEquals(main.getString(R.string.save), binding.btnSave.getText().toString());
    }

    @Test
    public void aGenderChangeRerollsNameAndImageAndPicksAMatchingVoice() {
        Voice female = voice("en-us-x-iob"), male = voice("en-us-x-iol");
        // The profile picks the bot's voice from this list.
        GlobalVariable.voices = Arrays.asList(female, male);
        Bot ann = bot("Ann", "r1");
        ann.setVoiceIsFemale(true);
        ann.setVoice(female.getName());
        ann.setImageOrigFileName("avatar_f1.png");
        App.AppHelper.getSettings().selectBot(ann, false);
        main.refreshBotViews();
        main.findViewById(R.id.activeBotImage).performLongClick();
        BotProfileFragment profile = profile();
        SettingsBinding binding = profile.getBinding();

        binding.rbMale.performClick();

        assertEquals(Boolean.FALSE, profile.bot.getVoiceIsFemale());
        assertTrue(profile.isImageRandomized());
        assertEquals(profile.bot.getName(), binding.botTitle.getText().toString());
        assertTrue(isMaleName(profile.bot.getName()));
        assertEquals(male.getName(), profile.bot.getVoice());
        assertTrue(profile.bot.getImageOrigFileName().startsWith("avatar_m"));

        binding.buttonRefreshImage.refreshButton.performClick();
        assertTrue(profile.bot.getImageOrigFileName().startsWith("avatar_m"));
        binding.buttonRefreshName.refreshButton.performClick();
        assertEquals(profile.bot.getName(), binding.botTitle.getText().toString());
        assertTrue(isMaleName(profile.bot.getName()));
    }

    private static Voice voice(String name) {
        // A US-English voice with normal quality and latency, no network need and no features;
        // only its name differs between calls.
        return new Voice(name, Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, new HashSet<>());
    }

    private static boolean isMaleName(String name) {
        // A name counts as male only when it matches the name of some MaleNames constant exactly.
        for (app.data.MaleNames n : app.data.MaleNames.values()) if (n.name().equals(name)) return true;
        return false;
    }
}
