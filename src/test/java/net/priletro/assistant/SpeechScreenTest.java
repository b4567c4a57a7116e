/*
 * Robolectric tests of speech input and output on the chat screen. openChat signs a verified user
 * in through the launcher, optionally installing a recognition service and granting the
 * microphone, registers TextToSpeech voices and fires the engine's init callback. The tests then
 * drive the microphone button, the flag, the voices menu and the drawer switches, and inspect the
 * shadow SpeechRecognizer, TextToSpeech, AudioManager, dialogs and saved settings. The
 * SpeechRecognition singleton and the cached voice list outlive a test, so setUp and tearDown both
 * clear them. The DisabledVoiceTyping shadow applies only to the test that names it in @Config.
 */
package net.priletro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.speech.RecognizerIntent;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import app.data.GlobalVariable;
import chatserver.ChatCompletionsServer;
import com.google.android.material.navigation.NavigationView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSpeechRecognizerImpl;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import android.os.Looper;
import java.time.Duration;
import speech.SpeechRecognition;

/**
 * Speech in and out from the chat screen: voice input, the recognition language, the
 * voice picker and the drawer switches, with Robolectric's SpeechRecognizer and TextToSpeech as
 * the hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechScreenTest {
    /**
     * Test voices: FEMALE and MALE give the picker two English rows, and GERMAN and ITALIAN decide
     * which recognition languages the flag offers.
     */
    private static final Voice FEMALE = voice("en-us-x-iob", Locale.US);
    private static final Voice MALE = voice("en-us-x-iom", Locale.US);
    private static final Voice GERMAN = voice("de-de-x-deb", Locale.GERMANY);
    private static final Voice ITALIAN = voice("it-it-x-itb", Locale.ITALY);

    /**
     * A new server per test instance, started in setUp on a free port.
     */
    private final ChatCompletionsServer server = new ChatCompletionsServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        SpeechRecognition.instance = null;
        // Cleared before the test as well, so the voices this test hands to openChat are the ones
        // the app reads.
        GlobalVariable.voices = null;
        TestSupport.online();
        server.start(0);
        TestSupport.config(server.url());
        TestSupport.signUpVerified("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
        // The speech engine and the voice cache are app-wide; the next test starts without them.
        SpeechRecognition.instance = null;
        GlobalVariable.voices = null;
        TestSupport.reset();
    }

    @Test
    public void voiceInputAsksForTheMicrophoneFillsTheInputAndSends() throws Exception {
        // A recognizer but no microphone permission, so the first click must ask for it.
        MainActivity main = openChat(true, false);
        EditText input = main.findViewById(R.id.input);
        // Notifications are silenced, so the microphone beeps.
        main.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);

        main.findViewById(R.id.bt_play).performClick();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        // The grant is recorded before the result is delivered; 0 in the results array is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf((Application) TestSupport.context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{0});

        // After the grant the listening panel is visible and the indicator is running.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout).getVisibility());
        assertTrue(main.listeningIndicator.isListening());
        // The start sound plays asynchronously, so this polls up to 20 idle rounds for it.
        for (int i = 0; i < 20 && !shadowOf(main.getSoundPool()).wasResourcePlayed(R.raw.start); i++) TestSupport.idle();
        assertTrue(shadowOf(main.getSoundPool()).wasResourcePlayed(R.raw.start));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull(shadowOf(recognizer).getLastRecognizerIntent());
        // Partial results fill the input as words joined with spaces plus a trailing one: "hello",
        // "there" becomes "hello there ".
        shadowOf(recognizer).triggerOnPartialResults(results("hello", "there"));
        assertEquals("hello there ", input.getText().toString());
        // The final result is sent as a message; messages[0] is the user's text and messages[1]
        // the server's reply.
        shadowOf(recognizer).triggerOnResults(results("Hello there"));

        // Polls up to 100 rounds until the reply has arrived and quotes the sent text.
        for (int i = 0; i < 100 && (GlobalVariable.messages.size() < 2
                || !GlobalVariable.messages.get(1).getContent().contains("Hello there")); i++) {
            TestSupport.idle();
        }
        assertEquals("Hello there", GlobalVariable.messages.get(0).getContent());
        assertTrue(GlobalVariable.messages.get(1).getContent().contains("You said"));
        // After the final result the indicator stops and the stop sound has been played.
        assertFalse(main.listeningIndicator.isListening());
        assertTrue(shadowOf(main.getSoundPool()).wasResourcePlayed(R.raw.stop));
    }

    @Test
    public void withoutARecognizerTheSpeechUnavailableDialogOffersTheGoogleApp() throws Exception {
        // No recognition service but the microphone granted, so the click leads to the dialog that
        // speech is unavailable.
        MainActivity main = openChat(false, true);

        main.findViewById(R.id.bt_play).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.speech_not_available),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Clears the activities started earlier so the next one is the dialog's.
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("market://details?id=com.google.android.googlequicksearchbox",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(shadows = DisabledVoiceTyping.class)
    public void withVoiceTypingDisabledTheDialogOpensTheInputSettings() throws Exception {
        // A recognizer and microphone are present, but the shadow makes startListening throw, and
        // the app answers with the voice-typing dialog.
        MainActivity main = openChat(true, true);

        main.findViewById(R.id.bt_play).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.enable_google_voice_typing),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Application app = (Application) TestSupport.context();
        // The settings screen is read from the application's queue, so that queue is cleared
        // first.
        shadowOf(app).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void withTheHeadsetSwitchOnListeningWaitsForTheBluetoothLink() throws Exception {
        MainActivity main = openChat(true, true);
        AudioManager audio = main.audioManager;
        // A Bluetooth SCO input device; its port gets a name and empty rate, channel and format
        // arrays through reflection.
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        Object port = ReflectionHelpers.getField(headset, "mPort");
        ReflectionHelpers.setField(port, "mName", "Headset");
        for (String field : new String[]{"mSamplingRates", "mChannelMasks", "mChannelIndexMasks", "mFormats"}) {
            ReflectionHelpers.setField(port, field, new int[0]);
        }
        // SCO is available off-call and the headset is the only input device.
        shadowOf(audio).setIsBluetoothScoAvailableOffCall(true);
        shadowOf(audio).setInputDevices(Collections.singletonList(headset));

        main.findViewById(R.id.bt_play).performClick();
        // The click turns SCO on but does not listen yet.
        assertTrue(audio.isBluetoothScoOn());
        assertFalse(main.listeningIndicator.isListening());

        // The broadcast that SCO audio is connected is what starts listening.
        main.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        TestSupport.idle();
        assertTrue(main.listeningIndicator.isListening());
    }

    @Test
    public void theFlagPicksARecognitionLanguageThatHasAVoice() throws Exception {
        Application app = (Application) TestSupport.context();
        // With the Google app installed, a receiver answers the language-details broadcast with
        // fr-FR, en-US and de-DE.
        PackageInfo google = new PackageInfo();
        google.packageName = "com.google.android.googlequicksearchbox";
        shadowOf(app.getPackageManager()).installPackage(google);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle languages = new Bundle();
                languages.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                        new ArrayList<>(Arrays.asList("fr-FR", "en-US", "de-DE")));
                setResultExtras(languages);
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED);
        // Voices exist for en-US, de-DE and it-IT, so the picker offers English and German: French
        // has no voice and Italian is not recognized, hence 2 rows.
        MainActivity main = openChat(true, true, FEMALE, GERMAN, ITALIAN);
        TextView flag = main.findViewById(R.id.flagIcon);

        flag.performClick();
        TestSupport.idle();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        assertEquals(2, list.getAdapter().getCount());
        int german = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Finds the German row by its display language, since row order is not fixed here.
            if (list.getAdapter().getItem(i).toString().contains(Locale.GERMAN.getDisplayLanguage())) german = i;
        }
        list.performItemClick(null, german, german);
        TestSupport.idle();

        // Choosing German sets both the recognizer and TextToSpeech to Locale.GERMANY, saves
        // "de_DE" on the user and changes the flag text.
        assertEquals(Locale.GERMANY, SpeechRecognition.getInstance().recognizer.getCurrentLocale());
        assertEquals(Locale.GERMANY, shadowOf(SpeechRecognition.getInstance().textToSpeech.mTextToSpeech).getCurrentLanguage());
        assertEquals("de_DE", GlobalVariable.user.getLocale());
        assertEquals("\uD83C\uDDE9\uD83C\uDDEA", flag.getText().toString());
        assertFalse(picker.isShowing());
    }

    @Test
    public void theVoicePickerPreviewsAVoiceAndSavesIt() throws Exception {
        MainActivity main = openChat(true, true, FEMALE, MALE);

        shadowOf(main).clickMenuItem(R.id.supportedTTSVoices);
        TestSupport.idle();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        // Rows show the language name, a number and the gender.
        assertEquals("English (US) 1 " + main.getString(R.string.female), list.getAdapter().getItem(0));
        assertEquals("English (US) 4 " + main.getString(R.string.male), list.getAdapter().getItem(1));
        // Clicking a row previews it at once: the voice is set and a sample sentence spoken before
        // OK is pressed.
        list.performItemClick(null, 1, 1);
        TextToSpeech tts = SpeechRecognition.getInstance().textToSpeech.mTextToSpeech;
        assertEquals(MALE.getName(), tts.getVoice().getName());
        assertEquals(main.getString(R.string.hellowthisishowIsound), shadowOf(tts).getLastSpokenText());

        // OK saves the choice asynchronously, so this polls up to 50 rounds until the settings
        // hold the name and voice.bin exists.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File voiceFile = new File(main.getFilesDir(), "voice.bin");
        for (int i = 0; i < 50 && !(MALE.getName().equals(App.helper.getSettings().getVoiceName()) && voiceFile.exists()); i++) {
            TestSupport.idle();
        }
        assertEquals(MALE.getName(), App.helper.getSettings().getVoiceName());
        // The saved gender follows the chosen voice, so MALE stores false.
        assertEquals(Boolean.FALSE, App.helper.getSettings().getVoiceIsFemale());
        assertTrue(voiceFile.exists());
        assertFalse(picker.isShowing());
    }

    @Test
    public void theVoicePickerRestoresOnCancelAsksOnAnotherGenderAndOffersSettingsWithoutVoices() throws Exception {
        MainActivity main = openChat(true, true, FEMALE, MALE);
        TextToSpeech tts = SpeechRecognition.getInstance().textToSpeech.mTextToSpeech;
        // Whichever voice the engine picked at start.
        String before = tts.getVoice().getName();

        shadowOf(main).clickMenuItem(R.id.supportedTTSVoices);
        TestSupport.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 is FEMALE and row 1 MALE, so this picks the other one: e.g. before = MALE gives
        // row 0.
        int other = before.equals(MALE.getName()) ? 0 : 1;
        picker.getListView().performItemClick(null, other, other);
        // Cancel undoes the preview and puts back the voice from before.
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(before, tts.getVoice().getName());
        assertFalse(picker.isShowing());

        // Selects a bot that wants a female voice, so choosing MALE (row 1) and pressing OK asks
        // for confirmation while the picker stays open.
        net.priletro.assistant.model.Bot bot = new net.priletro.assistant.model.Bot();
        bot.setVoiceIsFemale(true);
        App.helper.getSettings().selectBot(bot, false);
        shadowOf(main).clickMenuItem(R.id.supportedTTSVoices);
        TestSupport.idle();
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != picker && confirm.isShowing());
        assertEquals(main.getString(R.string.selected_voice_does_not_match),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        assertTrue(picker.isShowing());

        // An empty voice list makes the menu item show a dialog whose positive button opens the
        // TextToSpeech settings.
        GlobalVariable.voices = new ArrayList<>();
        shadowOf(main).clickMenuItem(R.id.supportedTTSVoices);
        TestSupport.idle();
        AlertDialog fix = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(main).clearNextStartedActivities();
        fix.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void drawerSwitchesAreSavedAndTakeEffect() throws Exception {
        MainActivity main = openChat(true, true);
        NavigationView nav = main.navView;
        // Six switches; each is clicked once, and was[i] keeps its state before the click.
        int[] ids = {R.id.switchAutoSend, R.id.switchAutoListen, R.id.switchUseBluetoothHeadset,
                R.id.switchAutoPronounce, R.id.switchAutoListenOnStart, R.id.switchShowAdsForCredits};
        boolean[] was = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat sw = (SwitchCompat) nav.getMenu().findItem(ids[i]).getActionView();
            was[i] = sw.isChecked();
            sw.performClick();
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.smallAdd).getVisibility());

        // Clearing the cached settings makes getSettings read them again from storage, so the
        // check covers what was saved, not only what is in memory.
        java.lang.reflect.Field cached = App.AppHelper.class.getDeclaredField("settings");
        cached.setAccessible(true);
        cached.set(App.AppHelper.INSTANCE, null);
        Settings saved = App.helper.getSettings();
        boolean[] now = {saved.getAutoSend(), saved.getAutoListen(), saved.getUseBluetoothHeadsetMic(),
                saved.getAutoPronounce(), saved.getAutoListenOnStart(), saved.getShowAdsForCredits()};
        for (int i = 0; i < ids.length; i++) {
            // Each saved value is the opposite of its switch's state before the click.
            assertEquals("switch " + i, !was[i], now[i]);
        }
    }

    /**
     * Signs in from the launcher and opens the chat screen: {@code recognizer} installs a speech
     * recognition service first, {@code micGranted} grants the microphone, {@code voices} are the
     * TextToSpeech voices, and the engine then reports itself ready.
     */
    private static MainActivity openChat(boolean recognizer, boolean micGranted, Voice... voices) {
        Application app = (Application) TestSupport.context();
        // Without a recognition service, the microphone button has nothing to start.
        if (recognizer) {
            TestSupport.installRecognizer();
        }
        // Normal permissions are granted at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        if (micGranted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (Voice voice : voices) ShadowTextToSpeech.addVoice(voice);
        Activity entry = TestSupport.launch();
        // The chat is the activity the launcher started after sign-in.
        MainActivity main = TestSupport.follow(entry, MainActivity.class);
        // The user acts a few seconds after the screen opens (billing and the ad view are set up by then).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The engine reports itself ready only here, after the chat screen has created it.
        TextToSpeech tts = SpeechRecognition.getInstance().textToSpeech.mTextToSpeech;
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Waits up to 20 rounds for a voice, and only when voices were given, since otherwise none
        // can be set.
        for (int i = 0; i < 20 && voices.length > 0 && tts.getVoice() == null; i++) TestSupport.idle();
        return main;
    }

    /** A recognition service that refuses to start because voice typing is switched off. */
    @Implements(className = "android.speech.SpeechRecognizerImpl", isInAndroidSdk = false)
    public static class DisabledVoiceTyping extends ShadowSpeechRecognizerImpl {
        @Implementation
        @Override
        protected void startListening(Intent recognizerIntent) {
            // startListening fails as a service with voice typing switched off does.
            throw new SecurityException("voice typing is disabled");
        }
    }

    private static Bundle results(String... texts) {
        Bundle bundle = new Bundle();
        // Recognizer results come as a string list under RESULTS_RECOGNITION, which both partial
        // and final callbacks read.
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return bundle;
    }

    private static Voice voice(String name, Locale locale) {
        return new Voice(name, locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, Collections.emptySet());
    }
}
