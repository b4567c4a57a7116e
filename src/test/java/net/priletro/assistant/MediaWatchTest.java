/*
 * Runs the main screen against a local ChatCompletionsServer and checks that several inputs away
 * from the screen act as the action button: a media key, the PlayerService media session and
 * notification actions, the media-button receiver and watch messages through
 * MessageListenerService. setUp resets state, goes online, points the config at the server, signs
 * in a verified user, clears the fake watch message log and enables MessageSender. openMain opens
 * main from the entry screen and keeps both its controller and the intent that started
 * PlayerService, which the service tests replay. A press is detected by clicked, which looks for
 * the typed input as the first chat message; replies to the watch are read back by path from
 * MessageClient's sent-message log.
 */
package net.priletro.assistant;

import static net.priletro.assistant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import app.data.GlobalVariable;
import chatserver.ChatCompletionsServer;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.priletro.assistant.integration.PlayerService;
import net.priletro.assistant.model.Bot;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import sender.MessageSender;

/** Media keys, the player service and its notification, the media-button receiver and the watch link. */
@RunWith(RobolectricTestRunner.class)
public class MediaWatchTest {
    /**
     * The id under which the control notification is looked up in the notification manager.
     */
    private static final int NOTIFICATION_ID = 34545;
    /**
     * A new server per test instance; setUp starts it and tearDown stops it.
     */
    private final ChatCompletionsServer server = new ChatCompletionsServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.online();
        // Port 0 lets the system pick a free port; url() then gives the address handed to the
        // config.
        server.start(0);
        TestSupport.config(server.url());
        TestSupport.signUpVerified("ann@example.com", "secret1");
        MessageClient.clearSentMessages();
        // Enabling MessageSender and clearing the sent log make the phone's watch messages land in
        // MessageClient's log for sentToWatch.
        MessageSender.enabled = true;
        // The static running flag would otherwise carry over from an earlier test's service.
        PlayerService.isRunning = false;
        // The media player of the host has no decoder: tell it the length of the shipped sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + TestSupport.context().getPackageName() + "/" + R.raw.dummy_sound_500ms), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        // Closes the screen, so that its receiver does not outlive the test in the shared broadcast manager.
        if (mainController != null && !mainController.get().isDestroyed()) mainController.pause().stop().destroy();
        server.stop();
        TestSupport.reset();
    }

    // --- helpers -------------------------------------------------------------------------------

    private ActivityController<MainActivity> mainController;
    /** The request that started PlayerService with the main screen. */
    private Intent playerStart;

    private MainActivity openMain() {
        // The user is verified and signed in, so the entry screen starts MainActivity at once; its
        // intent is the next started activity.
        Activity entry = TestSupport.launch();
        // As TestSupport.follow, keeping the controller to close the screen later.
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
        MainActivity main = mainController.get();
        TestSupport.idle();
        // The watch receiver is registered and the player service started on a background thread.
        waitFor(() -> startedPlayerService(false) != null);
        // Taking the request clears the seen starts, so later checks see only start requests made
        // after the screen opened.
        playerStart = startedPlayerService(true);
        return main;
    }

    /** Start requests seen so far (the shadow hands each one out once). */
    private final List<Intent> starts = new ArrayList<>();

    /** The latest start request for PlayerService not yet taken, or null; [take] removes it. */
    private Intent startedPlayerService(boolean take) {
        Intent next;
        // Moves every pending start out of the shadow queue into starts, since the shadow hands
        // each intent out only once.
        while ((next = shadowOf((Application) TestSupport.context()).getNextStartedService()) != null) {
            starts.add(next);
        }
        // Searches from the newest, so the latest PlayerService request wins; taking it clears
        // every seen start, including other services.
        for (int i = starts.size() - 1; i >= 0; i--) {
            Intent intent = starts.get(i);
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PlayerService.class.getName())) {
                if (take) starts.clear();
                return intent;
            }
        }
        return null;
    }

    private static boolean clicked(String text) {
        // A press sends the input text as a chat message, and it must be the first one in the
        // list.
        return !GlobalVariable.messages.isEmpty() && text.equals(GlobalVariable.messages.get(0).getContent());
    }

    private static ServiceController<PlayerService> runPlayerService(Intent intent) {
        // Flags 0 and start id 1; later commands on the same controller use ids 2 and 3.
        return Robolectric.buildService(PlayerService.class, intent).create().startCommand(0, 1);
    }

    private static Notification shownNotification() {
        NotificationManager manager = TestSupport.context().getSystemService(NotificationManager.class);
        // Null when nothing is posted under the id, as after the service stops.
        return shadowOf(manager).getNotification(NOTIFICATION_ID);
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing title into the text "null" instead of throwing in the
        // callers' contains and endsWith checks.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static List<String> sentToWatch(String path) {
        List<String> texts = new ArrayList<>();
        for (MessageClient.SentMessage message : MessageClient.getSentMessages()) {
            // Message payloads are UTF-8 text; messages on other paths are skipped.
            if (message.path.equals(path)) texts.add(new String(message.data, StandardCharsets.UTF_8));
        }
        return texts;
    }

    private static MessageEvent watchMessage(String path, String text) {
        // A minimal MessageEvent carrying only path, data, request id and source node, enough for
        // the listener service.
        return new MessageEvent() {
            @Override public byte[] getData() { return text.getBytes(StandardCharsets.UTF_8); }
            @Override public String getPath() { return path; }
            @Override public int getRequestId() { return 1; }
            @Override public String getSourceNodeId() { return "watch-node"; }
        };
    }

    private static Intent mediaButton(int action, int keyCode) {
        // The key event extra is what a media-button receiver reads to learn which key was pressed
        // or released.
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
    }

    // --- tests ---------------------------------------------------------------------------------

    @Test
    public void mediaKeyOnThePhoneActsAsTheActionButton() {
        MainActivity main = openMain();
        main.<EditText>findViewById(R.id.input).setText("Hello by key");
        // A key that no view takes reaches the screen's onKeyDown (under the host, the first key that
        // dispatchKeyEvent gets after the window opens is taken by the view tree).
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
        TestSupport.idle();
        // The media play key counts as a press of the action button.
        assertTrue(clicked("Hello by key"));
    }

    @Test
    public void playerServiceStartsWithTheAppAndShowsTheControlNotification() {
        openMain();
        assertNotNull(playerStart);
        PlayerService service = runPlayerService(playerStart).get();
        assertTrue(PlayerService.isRunning);
        Notification notification = shownNotification();
        assertNotNull(notification);
        assertEquals("234324", notification.getChannelId());
        // The notification has two actions: index 0 speaks as a press, index 1 is hide.
        assertEquals(2, notification.actions.length);
        assertEquals(TestSupport.context().getString(R.string.hide), notification.actions[1].title.toString());
        // The same notification is posted and used to keep the service in the foreground.
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void mediaSessionButtonClicksTheActionButton() {
        MainActivity main = openMain();
        PlayerService service = runPlayerService(playerStart).get();
        main.<EditText>findViewById(R.id.input).setText("Hello by headset");
        // A play/pause key through the media session is handled, as the true result shows, and
        // presses the button.
        assertTrue(service.getMediaCallback().onMediaButtonEvent(mediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        TestSupport.idle();
        assertTrue(clicked("Hello by headset"));
        // A press from the session also issues a new PlayerService start request.
        assertNotNull(startedPlayerService(true));
    }

    @Test
    public void notificationSpeakActionClicksAndHideStopsTheService() {
        MainActivity main = openMain();
        ServiceController<PlayerService> controller = runPlayerService(playerStart);
        Notification notification = shownNotification();
        main.<EditText>findViewById(R.id.input).setText("Hello by notification");
        // Replays the intent saved in the action's PendingIntent as a new start command on the
        // same running service.
        controller.withIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        TestSupport.idle();
        assertTrue(clicked("Hello by notification"));

        controller.withIntent(shadowOf(notification.actions[1].actionIntent).getSavedIntent()).startCommand(0, 3);
        // Hide makes the service stop itself and removes its notification.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(shownNotification());
    }

    @Test
    public void notificationFollowsTheStateAndTheSelectedBot() {
        MainActivity main = openMain();
        runPlayerService(playerStart);
        Bot bot = new Bot("Nora", null, null);
        bot.setLocale("en-US");
        // The notification title follows the selected bot; it is updated asynchronously, so the
        // test polls.
        App.AppHelper.getSettings().selectBot(bot, false);
        waitFor(() -> shownNotification() != null && title(shownNotification()).contains("Nora"));
        assertTrue(title(shownNotification()), title(shownNotification()).contains("Nora"));

        main.runOnUiThread(() -> main.setState(ActionButtonState.STATE_LISTENING));
        // The listening state changes the end of the notification title.
        waitFor(() -> title(shownNotification()).endsWith("\uD83C\uDFA4"));
        assertTrue(title(shownNotification()), title(shownNotification()).endsWith("\uD83C\uDFA4"));
    }

    @Test
    public void playerServiceStopsOnLogout() {
        MainActivity main = openMain();
        runPlayerService(playerStart);
        Application app = (Application) TestSupport.context();
        // Logout from the main screen must also stop the player service.
        main.findViewById(R.id.logout).performClick();
        TestSupport.idle();
        assertFalse(PlayerService.isRunning);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(PlayerService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void remoteReceiverTurnsMediaKeyDownsIntoClicks() {
        MainActivity main = openMain();
        Context context = TestSupport.context();
        main.<EditText>findViewById(R.id.input).setText("Hello by remote");
        // A release and a key other than headset hook/play-pause/play/pause do nothing.
        context.sendBroadcast(mediaButton(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        context.sendBroadcast(mediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        TestSupport.idle();
        assertTrue(GlobalVariable.messages.isEmpty());
        // Neither ignored broadcast starts the player service.
        assertNull(startedPlayerService(true));

        // A single-button wired headset sends the headset hook.
        context.sendBroadcast(mediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        TestSupport.idle();
        assertTrue(clicked("Hello by remote"));
        // A handled key from the receiver also requests PlayerService again.
        assertNotNull(startedPlayerService(true));
    }

    @Test
    public void watchClickFromTheWatchActsAsTheActionButton() {
        MainActivity main = openMain();
        main.<EditText>findViewById(R.id.input).setText("Hello by watch");
        // A new listener service instance; it passes watch messages to the open screen, whose
        // receiver openMain waited for.
        MessageListenerService listener = Robolectric.buildService(MessageListenerService.class).create().get();
        listener.onMessageReceived(watchMessage("/message_path", "ACTION_BUTTON_CLICK"));
        TestSupport.idle();
        assertTrue(clicked("Hello by watch"));
    }

    @Test
    public void watchControlIsAnsweredWithItsSettingsAndABadOneWithAnUpdateHint() {
        openMain();
        MessageListenerService listener = Robolectric.buildService(MessageListenerService.class).create().get();
        // Settings sent from the watch are answered on the same path with those settings and
        // fromPhone set to true.
        listener.onMessageReceived(watchMessage("/control_path",
                "{\"settings\":{\"autoListenOnStart\":true,\"openCount\":7},\"fromPhone\":false}"));
        waitFor(() -> !sentToWatch("/control_path").isEmpty());
        String reply = sentToWatch("/control_path").get(0);
        assertTrue(reply, reply.contains("\"openCount\":7") && reply.contains("\"fromPhone\":true"));

        // A control message that is not JSON is answered on the message path with an update hint.
        listener.onMessageReceived(watchMessage("/control_path", "not json"));
        waitFor(() -> sentToWatch("/message_path").contains("DEBUG_Try Updating the App"));
        assertTrue(sentToWatch("/message_path").toString(), sentToWatch("/message_path").contains("DEBUG_Try Updating the App"));
    }

    @Test
    public void watchReceiverIsUnregisteredAndPlayerStoppedWhenTheScreenCloses() {
        MainActivity main = openMain();
        main.<EditText>findViewById(R.id.input).setText("Hello after close");
        // Destroying main must unregister its watch receiver and stop PlayerService, so the later
        // watch click finds nobody to press.
        mainController.pause().stop().destroy();
        MessageListenerService listener = Robolectric.buildService(MessageListenerService.class).create().get();
        listener.onMessageReceived(watchMessage("/message_path", "ACTION_BUTTON_CLICK"));
        TestSupport.idle();
        assertTrue(GlobalVariable.messages.isEmpty());
        assertEquals(PlayerService.class.getName(),
                shadowOf((Application) TestSupport.context()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void phoneTellsTheWatchItsStatesStopAndFailureReasons() {
        MainActivity main = openMain();
        // setState runs on the UI thread; each state change is sent to the watch by name.
        main.runOnUiThread(() -> main.setState(ActionButtonState.STATE_SPEAKING));
        waitFor(() -> sentToWatch("/message_path").contains("STATE_SPEAKING"));
        assertTrue(sentToWatch("/message_path").toString(), sentToWatch("/message_path").contains("STATE_SPEAKING"));

        // Without a user the press fails, and the reason goes to the watch with a DEBUG_ prefix.
        GlobalVariable.user = null;
        main.<EditText>findViewById(R.id.input).setText("Hello without user");
        main.findViewById(R.id.bt_play).performClick();
        waitFor(() -> sentToWatch("/message_path").contains("DEBUG_User Not initialized"));
        assertTrue(sentToWatch("/message_path").toString(), sentToWatch("/message_path").contains("DEBUG_User Not initialized"));

        // Pause and stop, without destroy, already tell the watch the phone app stopped; tearDown
        // destroys the still open screen.
        mainController.pause().stop();
        waitFor(() -> sentToWatch("/message_path").contains("ON_PHONE_APP_STOP"));
        assertTrue(sentToWatch("/message_path").toString(), sentToWatch("/message_path").contains("ON_PHONE_APP_STOP"));
    }
}
