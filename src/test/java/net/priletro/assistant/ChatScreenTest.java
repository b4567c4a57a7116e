/*
 * Drives the chat screen in Robolectric against a local ChatCompletionsServer. Each test starts at
 * the launcher with a freshly signed-up, verified account. The tests check what the user would see
 * through GlobalVariable.messages, the dialog's message list, the RecyclerView holders and the
 * speech shadows. Tests open the screen with openChat and type with send, which idles the main
 * looper after the click. Because the reply streams in off the test thread, they poll with waitFor
 * until its end arrives. GlobalVariable is static and shared across tests, so setUp and tearDown
 * both reset it.
 */
package net.priletro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.data.GlobalVariable;
import chat.ChatAdapter;
import chat.MessageViewHolder;
import chatserver.ChatCompletionsServer;
import com.aallam.openai.api.chat.ChatDelta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlinx.coroutines.JobKt;
import net.priletro.assistant.model.MessageDetails;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import speech.SpeechRecognition;

/**
 * The chat screen as a signed-in user reaches it from the launcher: the startup view, sending and
 * the streamed reply from the chat-completions stand-in, speech, Continue, errors, credits,
 * history edits and how replies are rendered.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server; setUp starts it and
     * hands its url() to the config, so every chat request in the test reaches it.
     */
    private final ChatCompletionsServer server = new ChatCompletionsServer();

    @Before
    public void setUp() throws Exception {
        // Reset before anything else, so state left by an earlier test class cannot reach this
        // one.
        TestSupport.reset();
        // Clears the static SpeechRecognition instance so this test does not reuse an earlier
        // test's TextToSpeech or listeners.
        SpeechRecognition.instance = null;
        TestSupport.online();
        server.start(0);
        TestSupport.config(server.url());
        TestSupport.signUpVerified("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
        // The next test's App.onCreate must not find this test's user signed in: it would load
        // that profile in the background while the next test resets the documents.
        TestSupport.reset();
    }

    @Test
    public void sendsATypedMessageAndShowsTheStreamedReply() throws Exception {
        MainActivity main = openChat(false);
        send(main, "Hello there");
        // The server's reply ends with a character count, so "characters." in the last message
        // marks a reply that has fully streamed rather than a partial one.
        waitFor(() -> reply().contains("characters."));
        // Two entries: the typed message and its reply.
        assertEquals(2, GlobalVariable.messages.size());
        assertTrue(reply(), reply().startsWith("You said: Hello there."));
        // The reply is kept in the conversation, and the prompt carries a system message.
        assertTrue(main.getDialog().messages.toString(), main.getDialog().messages.toString().contains("You said: Hello there."));
        // lastRequest is the JSON body of the latest call: entry 0 of its messages is the system
        // prompt and the last entry is the user's text.
        JsonArray sent = server.lastRequest().getAsJsonArray("messages");
        assertEquals("system", sent.get(0).getAsJsonObject().get("role").getAsString());
        assertEquals("Hello there", sent.get(sent.size() - 1).getAsJsonObject().get("content").getAsString());

        // A second message sends the first exchange as history.
        send(main, "And again");
        // Also waiting for four entries stops the first reply's "characters." from ending the wait
        // before the second reply exists.
        waitFor(() -> GlobalVariable.messages.size() == 4 && reply().contains("characters."));
        assertTrue(server.lastRequest().toString(), server.lastRequest().toString().contains("You said: Hello there."));
    }

    @Test
    public void aNewUserSeesTheExamplesFirst() {
        MainActivity main = openChat(false);
        // A new account has the default run count, so the first screen in frame_content is the
        // examples list.
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof ExamplesFragment);
    }

    @Test
    public void laterRunsShowWhatsNewOnceThenChat() {
        // A run count of 3 makes the user a returning one: the first launch shows What's New, a
        // second one shows nothing over the chat.
        App.AppHelper.getSettings().setRunCount(3);
        MainActivity main = openChat(false);
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof WhatsNewFragment);
        // Built directly rather than through the launcher, with the same settings, to check that
        // What's New is not shown a second time.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        assertNull(shown(again));
    }

    @Test
    public void theReplyIsSpokenWhileItStreamsThenListeningStarts() throws Exception {
        MainActivity main = openChat(true);
        // mTextToSpeech is the engine whose shadow records every spoken text and the progress
        // listener.
        TextToSpeech tts = SpeechRecognition.getInstance().textToSpeech.mTextToSpeech;
        // A phone's engine is still speaking when the last chunk arrives, while Robolectric's ends
        // each utterance at once: their ends are held until the reply has finished (its credits
        // are deducted).
        UtteranceProgressListener engine = shadowOf(tts).getUtteranceProgressListener();
        // Done events that arrive while credits are unchanged are held back, because credits drop
        // only once the reply has finished; after that, done events pass straight to the app's
        // listener.
        List<String> held = new ArrayList<>();
        int credits = GlobalVariable.user.getCreditsLeft();
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override public void onStart(String id) { engine.onStart(id); }
            @Override public void onError(String id) { engine.onError(id); }
            @Override public void onDone(String id) {
                if (GlobalVariable.user.getCreditsLeft() == credits) held.add(id); else engine.onDone(id);
            }
        });
        send(main, "Hello there");
        // The credit deduction marks the end of the reply, so the held ends can now be released in
        // order.
        waitFor(() -> GlobalVariable.user.getCreditsLeft() != credits);
        held.forEach(engine::onDone);
        // Listening has started once a recognizer exists and has received an intent.
        waitFor(() -> {
            SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            return recognizer != null && shadowOf(recognizer).getLastRecognizerIntent() != null;
        });
        // Spoken in sentences, without the symbols and closing punctuation.
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        // At least two utterances, because the reply is spoken sentence by sentence.
        assertTrue(spoken.toString(), spoken.size() >= 2);
        assertTrue(spoken.toString(), spoken.get(0).startsWith("You said"));
        // For "Hello there" the count sentence is spoken as "2 words and 11 characters" (5 + 1 + 5
        // characters), without its closing period.
        assertTrue(spoken.toString(), spoken.get(spoken.size() - 1).endsWith("2 words and 11 characters"));
    }

    @Test
    public void aPieceQueuedAfterTheAnswerFinishedIsStillSpokenThenListeningStarts() {
        MainActivity main = openChat(true);
        // Builds the helper on a new Kotlin Job with no parent and calls SpeakWordCoroutine
        // directly, so no server round trip is involved.
        MainActivity.SpeechHelper helper = new MainActivity.SpeechHelper(main, JobKt.Job(null));
        // A delta without content (the role-only first chunk) queues no text.
        ChatDelta roleOnly = new Gson().fromJson("{\"role\":\"assistant\"}", ChatDelta.class);
        // invokeSuspend runs the coroutine body on the test thread; apart from the delta, the
        // chunk's other fields are zeros and nulls.
        new SpeakWordCoroutine(helper, new ChatStreamer.ChatChunkExt(0, roleOnly, null, null, 0), null).invokeSuspend(Unit.INSTANCE);
        // Setting finished before the second piece is queued models text that arrives after the
        // answer ended; it must still be spoken, and listening must follow.
        helper.finished = true;
        ChatDelta delta = new Gson().fromJson("{\"content\":\" All done.\"}", ChatDelta.class);
        new SpeakWordCoroutine(helper, new ChatStreamer.ChatChunkExt(0, delta, null, null, 0), null).invokeSuspend(Unit.INSTANCE);
        waitFor(() -> {
            SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            return recognizer != null && shadowOf(recognizer).getLastRecognizerIntent() != null;
        });
        // " All done." is spoken as "All done": the leading space and the final period are
        // dropped.
        assertEquals("All done", shadowOf(SpeechRecognition.getInstance().textToSpeech.mTextToSpeech).getLastSpokenText());
    }

    @Test
    public void aReplyCutAtMaxTokensOffersContinueWhichAppendsTheRest() throws Exception {
        // With a limit of 100, the 120-word echo cannot fit, so the stream stops by length.
        App.AppHelper.getSettings().setMaxReplyLength(100);
        MainActivity main = openChat(false);
        StringBuilder words = new StringBuilder();
        // Builds word0 through word119 separated by spaces; trim drops the last space.
        for (int i = 0; i < 120; i++) words.append("word").append(i).append(' ');
        send(main, words.toString().trim());
        View panel = main.findViewById(R.id.button_panel);
        // The button panel appears when a reply has been cut.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // Index 1 is the reply to the only message sent.
        MessageDetails cut = GlobalVariable.messages.get(1);
        assertTrue(cut.isStoppedByLength());
        // The cut reply has not reached the character count that closes a full reply.
        assertFalse(cut.getContent().contains("characters."));
        String part = cut.getContent();

        // Continue must extend the same message: the count stays at 2, the old text remains its
        // prefix, the last word arrives and the panel hides again.
        main.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> cut.getContent().contains("characters."));
        assertEquals(2, GlobalVariable.messages.size());
        assertTrue(cut.getContent().startsWith(part));
        assertTrue(cut.getContent(), cut.getContent().contains("word119"));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aFailedRequestShowsAndSpeaksTheError() throws Exception {
        MainActivity main = openChat(true);
        TextToSpeech tts = SpeechRecognition.getInstance().textToSpeech.mTextToSpeech;
        // With the server stopped the request fails, so the error path runs.
        server.stop();
        send(main, "Hello there");
        // Waits until anything has been spoken, which here can only be the error.
        waitFor(() -> !shadowOf(tts).getSpokenTextList().isEmpty());
        assertTrue(reply(), reply().trim().length() > 0);
        // The spoken error text is fixed, while the shown text only has to be non-blank.
        assertEquals("Chat GPT returned error", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void noUserOrNoCreditsStopsTheSendAndAReplyCostsItsTokens() throws Exception {
        MainActivity main = openChat(false);
        // Idles first so that credits are read only after pending main-looper work has run.
        TestSupport.idle();
        int before = GlobalVariable.user.getCreditsLeft();
        send(main, "Hello there");
        waitFor(() -> GlobalVariable.user.getCreditsLeft() != before);
        assertTrue(GlobalVariable.tokens > 0);
        // Credits fall by exactly the reply's token count: 1000 before and 40 tokens would leave
        // 960.
        assertEquals(before - GlobalVariable.tokens, GlobalVariable.user.getCreditsLeft());

        // With zero credits the send stops before any request: the count stays at 1, the text
        // stays in the input and a snackbar explains why.
        GlobalVariable.user.setCreditsLeft(0);
        send(main, "Once more");
        assertEquals(1, server.requestCount());
        assertEquals("Once more", ((EditText) main.findViewById(R.id.input)).getText().toString());
        assertEquals(main.getString(R.string.no_credits_available_please_refill), snackbar(main));

        // Without a user the send also stops before the network, with its own snackbar text.
        GlobalVariable.user = null;
        send(main, "Once more");
        assertEquals(1, server.requestCount());
        assertEquals("User Not initialized", snackbar(main));
    }

    @Test
    public void messagesCanBeEditedRemovedAndCleared() throws Exception {
        MainActivity main = openChat(false);
        send(main, "First question");
        waitFor(() -> reply().contains("characters."));
        send(main, "Second question");
        waitFor(() -> GlobalVariable.messages.size() == 4 && reply().contains("characters."));

        // Remove the first reply.
        menu(main, 1, R.id.message_remove);
        // Both the global list and the dialog's own list lose the entry, so both must be checked.
        assertEquals(3, GlobalVariable.messages.size());
        assertEquals(3, main.getDialog().messages.size());
        assertEquals("First question", GlobalVariable.messages.get(0).getContent());
        assertEquals("Second question", GlobalVariable.messages.get(1).getContent());

        // Edit the second question: it and all after it go, its text is back in the input.
        menu(main, 1, R.id.message_edit);
        assertEquals(1, GlobalVariable.messages.size());
        assertEquals(1, main.getDialog().messages.size());
        assertEquals("Second question", ((EditText) main.findViewById(R.id.input)).getText().toString());

        // Clear chat from the options menu empties both lists and leaves the RecyclerView with no
        // children.
        shadowOf(main).clickMenuItem(R.id.clearChat);
        TestSupport.idle();
        assertEquals(0, GlobalVariable.messages.size());
        assertEquals(0, main.getDialog().messages.size());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.chatView)).getChildCount());
    }

    @Test
    public void plainRepliesShowAsTextAndMarkdownRepliesInAWebViewWithTheAssets() throws Exception {
        MainActivity main = openChat(false);
        send(main, "Hello there");
        waitFor(() -> reply().contains("characters."));
        // Position 1 is the first reply; a plain reply is shown in the TextView, not in a WebView.
        MessageViewHolder plain = holder(main, 1);
        assertFalse(plain.isWebView());
        assertEquals(reply(), plain.getTextContent().getText().toString());

        send(main, "Show a table please");
        // The table reply contains "|", which is what sends it to the Markdown web view.
        waitFor(() -> GlobalVariable.messages.size() == 4 && reply().contains("|"));
        String page = webPage(main, 3);
        // The page carries markdown-it, Prism and the chat CSS inline; the length check rules out
        // an empty markdown-it asset.
        assertTrue(page.contains(ChatAdapter.Companion.getMarkdownItJs()));
        assertTrue(page.contains(ChatAdapter.Companion.getPrismJs()));
        assertTrue(page.contains(ChatAdapter.Companion.getChatCss()));
        assertTrue(page.contains("markdownit("));
        assertTrue(ChatAdapter.Companion.getMarkdownItJs().length() > 1000);
    }

    @Test
    public void noteMarkersInAReplyBecomeNumberLinksThatOpenTheNumberMenu() throws Exception {
        MainActivity main = openChat(false);
        // "1^" and "2^" are note markers; the echoed reply contains them, so they become numbered
        // links.
        send(main, "Colors: 1^ red, 2^ blue");
        waitFor(() -> reply().contains("characters."));
        // Backslashes are removed so that quotes escaped in the loaded page match the plain quotes
        // in the expected markup.
        String page = webPage(main, 1).replace("\\", "");
        assertTrue(page, page.contains("<a href=\"https://4k3f.1.local\" class=\"circle\">1</a> red"));
        assertTrue(page, page.contains("<a href=\"https://4k3f.2.local\" class=\"circle\">2</a> blue"));
        assertTrue(page.contains("markdownit({ html: true"));

        // A tap on the second link opens the number menu; Call dials that number.
        WebView web = holder(main, 1).getWebView();
        // A proxy request whose every method returns the same Uri, so getUrl gives the second
        // link's address.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("https://4k3f.2.local"));
        // True means the app handles the tap itself instead of letting the WebView load the link.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, tap));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.chat_phone_number_call));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the link's number, 2, not the link address.
        assertEquals("tel:2", dial.getDataString());
    }

    /** The page that the web-view bubble at [position] has loaded, once it has. */
    private static String webPage(MainActivity main, int position) {
        // Polls until the holder is bound, has a WebView and that WebView has loaded data.
        waitFor(() -> {
            MessageViewHolder holder = holder(main, position);
            return holder != null && holder.getWebView() != null && shadowOf(holder.getWebView()).getLastLoadDataWithBaseURL() != null;
        });
        return shadowOf(holder(main, position).getWebView()).getLastLoadDataWithBaseURL().data;
    }

    /** Signs in from the launcher and opens the chat screen; [speech] installs a recognizer, grants the microphone and readies TextToSpeech. */
    private static MainActivity openChat(boolean speech) {
        Application app = (Application) TestSupport.context();
        if (speech) {
            TestSupport.installRecognizer();
            // INTERNET is granted at install on a device.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET);
        }
        // launch starts the launcher activity, and follow moves on to the MainActivity it starts.
        Activity entry = TestSupport.launch();
        MainActivity main = TestSupport.follow(entry, MainActivity.class);
        if (speech) {
            // Reports a successful engine init to the app's listener, so replies can be spoken
            // from here on.
            shadowOf(SpeechRecognition.getInstance().textToSpeech.mTextToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            TestSupport.idle();
        }
        return main;
    }

    static void send(MainActivity main, String text) throws InterruptedException {
        Thread.sleep(650); // the action button drops clicks within 600 ms of the last one
        ((EditText) main.findViewById(R.id.input)).setText(text);
        // bt_play is the send action; idling afterwards runs the work the click posted.
        main.findViewById(R.id.bt_play).performClick();
        TestSupport.idle();
    }

    static String reply() {
        List<MessageDetails> messages = GlobalVariable.messages;
        // Gives "" when there are no messages; String.valueOf turns null content into "null".
        return messages.isEmpty() ? "" : String.valueOf(messages.get(messages.size() - 1).getContent());
    }

    static void waitFor(BooleanSupplier done) {
        // On timeout the message includes the last message and the latest recognizer, to show how
        // far the flow got.
        assertTrue("timed out; last message: " + reply() + "; recognizer: " + ShadowSpeechRecognizer.getLatestSpeechRecognizer(), TestSupport.waitFor(done));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private static MessageViewHolder holder(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.chatView);
        // The RecyclerView binds holders only during layout, so it is measured and laid out at
        // 1080 by 20000, tall enough for these short chats, before the position is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return (MessageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the action menu of the bubble at [position] and picks [itemId]. */
    private static void menu(MainActivity main, int position, int itemId) {
        // The bubble's action button opens a PopupMenu, and the click is delivered through its
        // shadow's listener.
        holder(main, position).getActionButton().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        TestSupport.idle();
    }

    static String snackbar(MainActivity main) {
        TestSupport.idle();
        TextView text = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null when no snackbar is shown.
        return text == null ? null : text.getText().toString();
    }
}
