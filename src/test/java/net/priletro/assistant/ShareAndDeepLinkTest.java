package net.priletro.assistant;

import static net.priletro.assistant.ChatScreenTest.reply;
import static net.priletro.assistant.ChatScreenTest.send;
import static net.priletro.assistant.ChatScreenTest.snackbar;
import static net.priletro.assistant.ChatScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import androidx.core.content.FileProvider;
import chatserver.ChatCompletionsServer;
import java.io.File;
import java.util.Collections;
import java.util.Locale;
import net.priletro.assistant.screens.LoginSimpleDark;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import speech.SpeechRecognition;

/**
 * Sharing the chat from the chat screen's menu (as text and as an image through the FileProvider),
 * the app://listen deep link, and what happens once TextToSpeech reports itself ready.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndDeepLinkTest {
    /**
     * Used both as the data of the ACTION_VIEW intent that opens the launcher and to ask the
     * package manager which activities resolve the link.
     */
    private static final Uri LISTEN = Uri.parse("app://listen.assistant.example");
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server.
     */
    private final ChatCompletionsServer server = new ChatCompletionsServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The speech singleton survives between tests under Robolectric, so it is cleared and this
        // test's chat screen sets up its own engine.
        SpeechRecognition.instance = null;
        TestSupport.online();
        // Port 0 lets the server pick a free port, which is why config() can only read
        // server.url() after start.
        server.start(0);
        TestSupport.config(server.url());
        // The verified account exists before any activity starts, so the launcher finds a user who
        // can go straight on to chat.
        TestSupport.signUpVerified("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
        TestSupport.reset();
    }

    @Test
    public void sharesTheChatAsText() throws Exception {
        MainActivity main = chatFromLauncher(null);
        // Drains every activity started so far, the intro among them, so the assertion below sees
        // only what the share item starts.
        while (shadowOf(main).getNextStartedActivity() != null) { } // the intro
        shadowOf(main).clickMenuItem(R.id.share_as_text);
        // With no messages the share item shows a snackbar and starts nothing.
        assertEquals("No chat history to share", snackbar(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        send(main, "Hello there");
        // waitFor idles up to 100 rounds until the server's reply is complete, so the expected
        // text built from reply() below matches what was shared.
        waitFor(() -> reply().contains("characters."));
        shadowOf(main).clickMenuItem(R.id.share_as_text);
        Intent share = chosen(main);
        assertEquals("text/plain", share.getType());
        // Each message becomes a role prefix, its content and a newline: "ME:" for the user, "AI:"
        // for the reply, e.g. "ME:Hello there\nAI:<reply>\n".
        assertEquals("ME:Hello there\nAI:" + reply() + "\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesTheChatAsAnImageThroughTheFileProvider() throws Exception {
        MainActivity main = chatFromLauncher(null);
        send(main, "Hello there");
        waitFor(() -> reply().contains("characters."));
        shadowOf(main).clickMenuItem(R.id.share_as_image);
        Intent share = chosen(main);
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot is served under the provider's images path as screen1.jpg, which maps to
        // files/images/screen1.jpg checked below.
        assertEquals("content://net.priletro.assistant.fileprovider/images/screen1.jpg", uri.toString());

        // The receiving app finds the screenshot of the chat through the provider.
        ProviderInfo declared = main.getPackageManager().resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA);
        // Robolectric does not create the FileProvider by itself; building it from the manifest's
        // ProviderInfo gives it the meta-data with its paths, so the query below resolves.
        Robolectric.buildContentProvider(FileProvider.class).create(declared);
        File file = new File(main.getFilesDir(), "images/screen1.jpg");
        try (Cursor row = main.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The SIZE the provider reports equals the file's length, so the URI leads to that
            // file.
            assertEquals(file.length(), row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        // The screenshot is as wide as the main content view.
        assertEquals(main.findViewById(R.id.main_content).getWidth(), image.getWidth());
    }

    @Test
    public void theListenLinkOpensChatAndListensOnceTextToSpeechIsReady() {
        MainActivity main = chatFromLauncher(LISTEN);
        // A new user would see the examples (and the intro) first.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frame_content));
        // Nothing has been started yet: no intro activity and no recognizer intent, because
        // listening waits for TextToSpeech.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(lastRecognizerIntent());

        // Once the engine reports SUCCESS, the pending listen request from the link starts the
        // recognizer.
        ready();
        assertNotNull(lastRecognizerIntent());
    }

    @Test
    public void theListenLinkOnAnOpenChatListensAtOnce() {
        ActivityController<MainActivity> chat = Robolectric.buildActivity(MainActivity.class, signIn(null)).setup();
        ready();
        // Opened without the link, the chat does not listen just because TextToSpeech became
        // ready.
        assertNull(lastRecognizerIntent());
        // Android gives the link to the entry screen alone, which forwards it to the open chat.
        assertEquals(1, chat.get().getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, LISTEN), 0).size());
        // The forwarded intent reaches the running MainActivity through newIntent instead of a
        // second activity, and the chat then listens.
        chat.newIntent(signIn(LISTEN));
        TestSupport.idle();
        assertNotNull(lastRecognizerIntent());
    }

    @Test
    public void textToSpeechReadyRestoresTheSavedVoice() {
        ShadowTextToSpeech.addVoice(voice("en-us-x-first-local"));
        ShadowTextToSpeech.addVoice(voice("en-us-x-saved-local"));
        App.AppHelper.getSettings().setVoiceName("en-us-x-saved-local");
        App.AppHelper.saveSettings();
        MainActivity main = chatFromLauncher(null);
        TextToSpeech tts = ready();
        // The voice is applied after the callback, so this polls up to 50 idle rounds until the
        // engine has one.
        for (int i = 0; i < 50 && tts.getVoice() == null; i++) TestSupport.idle();
        assertNotNull(tts.getVoice());
        assertEquals("en-us-x-saved-local", tts.getVoice().getName());
    }

    /** Signs in from the launcher (opened with [link], if any) and opens the chat screen. */
    private static MainActivity chatFromLauncher(Uri link) {
        // setup() takes the activity through create, start and resume; the idle lets the work it
        // posts finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(link)).setup().get();
        TestSupport.idle();
        return main;
    }

    /** With a recognizer and the microphone, signs in from the launcher (opened with [link], if any): the intent that opens chat. */
    private static Intent signIn(Uri link) {
        Application app = (Application) TestSupport.context();
        TestSupport.installRecognizer();
        // With both permissions granted the chat can listen without asking first.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET);
        Activity entry;
        if (link == null) {
            entry = TestSupport.launch();
        } else {
            entry = Robolectric.buildActivity(LoginSimpleDark.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
            TestSupport.idle();
        }
        // The intent the entry screen started, null if it started none; the caller turns it into
        // MainActivity.
        return shadowOf(entry).getNextStartedActivity();
    }

    /** The TextToSpeech engine reports itself ready. */
    private static TextToSpeech ready() {
        // The engine is held by the SpeechRecognition singleton, so the chat screen must have been
        // opened first.
        TextToSpeech tts = SpeechRecognition.getInstance().textToSpeech.mTextToSpeech;
        // Robolectric's TextToSpeech does not call its init listener itself.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TestSupport.idle();
        return tts;
    }

    private static Intent lastRecognizerIntent() {
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // Null until the app has created a recognizer.
        return recognizer == null ? null : shadowOf(recognizer).getLastRecognizerIntent();
    }

    /** The intent offered in the chooser that [main] started last. */
    private static Intent chosen(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent rides inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }

    private static Voice voice(String name) {
        // A voice that needs no network and declares no features.
        return new Voice(name, Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, Collections.emptySet());
    }
}
