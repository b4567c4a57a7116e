/*
 * Robolectric tests of the settings screen, opened from MainActivity's drawer: saving changed
 * values, the premium-only API key and model checks, reset to defaults, a saved personality no
 * longer among the presets, and which save recreates the activity. setUp signs up a verified user
 * against a local ChatCompletionsServer. Each test reaches the screen through openSettings, which
 * launches MainActivity on first use, then works on the fragment's binding. Results are read back
 * from App.AppHelper.loadSettings, GlobalVariable.user, Firestore and the fragment in the content
 * frame.
 */
package net.priletro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import androidx.fragment.app.Fragment;
import app.billing.ui.SettingsBaseBinding;
import app.data.GlobalVariable;
import chatserver.ChatCompletionsServer;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final ChatCompletionsServer server = new ChatCompletionsServer();
    /**
     * Null until start(); openSettings starts it lazily, so tests can change settings or the user
     * before launch.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.online();
        server.start(0);
        TestSupport.config(server.url());
        TestSupport.signUpVerified("sam@example.com", "secret1");
    }

    @After
    public void tearDown() {
        // The default locale is process-wide, so it is restored here to keep one test's GUI
        // language from reaching the next.
        java.util.Locale.setDefault(java.util.Locale.US);
        server.stop();
        TestSupport.reset();
    }

    private void start() {
        main = TestSupport.follow(TestSupport.launch(), MainActivity.class);
    }

    private SettingsFragment openSettings() {
        if (main == null) start();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.settings, 0);
        TestSupport.idle();
        // The drawer action puts the screen in the content frame; the looper is run first so the
        // transaction has committed.
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private static Button chip(android.view.ViewGroup flexbox, int index) {
        // Chips are the flexbox's children in order; each chip's tag is the value saved when it is
        // chosen.
        return (Button) flexbox.getChildAt(index);
    }

    @Test
    public void savesTheChangedSettingsAndReturnsToChat() {
        SettingsBaseBinding binding = openSettings().binding;
        // A free user sees the key and model locked
        assertFalse(binding.apiKeyEdit.isEnabled());
        // A free user's model field shows the premium-only text instead of a model.
        assertEquals(main.getString(R.string.premium_only), binding.modelEdit.getText().toString());

        // Progress 30 is read back as temperature 0.3, one hundredth of the progress.
        binding.temperatureSeekBar.setProgress(30);
        binding.historyMemorySeekBar.setProgress(100);
        // The switch is on when the panel is shown, so this click sets disableNotificationPanel to
        // true.
        binding.notificationSwitch.performClick();
        Button preset = chip(binding.presetsLayout, 1);
        preset.performClick();
        Button feature = chip(binding.featuresLayout, 0);
        feature.performClick();
        binding.saveButton.performClick();
        TestSupport.idle();

        Settings saved = App.AppHelper.loadSettings();
        assertEquals(0.3, saved.getModelTemperature(), 1e-9);
        assertEquals(Integer.valueOf(100), saved.getHistoryMemory());
        assertTrue(saved.getDisableNotificationPanel());
        assertEquals(preset.getTag(), saved.getBotPersonality());
        // The saved features are a comma-separated list, and the tapped feature's tag must not be
        // in it.
        assertFalse(java.util.Arrays.asList(saved.getBotFeatures().split(",")).contains(feature.getTag()));
        assertEquals(R.id.chat, main.getViewState().getScreen());
        assertNull(shown());
    }

    @Test
    public void aPremiumKeyAndModelAreCheckedBeforeTheyAreSaved() {
        start();
        // Set before the screen opens so the key and model fields are enabled.
        GlobalVariable.user.setType("Premium");
        SettingsFragment settings = openSettings();
        SettingsBaseBinding binding = settings.binding;
        assertTrue(binding.modelEdit.isEnabled());

        // a model needs a key
        binding.apiKeyEdit.setText("");
        binding.modelEdit.setText("gpt-4");
        binding.saveButton.performClick();
        assertEquals("Model is used only when API key is set. Set API key or clear this field.", binding.modelEdit.getError());
        // A failed check leaves the screen open.
        assertSame(settings, shown());

        // a model names a gpt- model
        binding.apiKeyEdit.setText("sk-test");
        binding.modelEdit.setText("davinci");
        binding.saveButton.performClick();
        assertEquals("Model must start with 'gpt-'", binding.modelEdit.getError());
        assertSame(settings, shown());
        // A rejected save writes nothing to the user.
        assertNull(GlobalVariable.user.getApiKey());

        binding.modelEdit.setText("gpt-4'");
        binding.saveButton.performClick();
        assertNull(binding.modelEdit.getError());
        assertEquals("sk-test", GlobalVariable.user.getApiKey());
        assertEquals("gpt-4", GlobalVariable.user.getApiModel());
        net.priletro.assistant.model.User stored = null;
        // Up to 50 looper runs, reading the stored user each time, until the write that carries
        // the key shows up.
        for (int i = 0; i < 50 && (stored == null || stored.getApiKey() == null); i++) {
            TestSupport.idle();
            stored = FirebaseFirestore.getInstance().collection("users").document(GlobalVariable.user.getUid())
                    .get().getResult().toObject(net.priletro.assistant.model.User.class);
        }
        assertEquals("sk-test", stored.getApiKey());
        assertEquals("gpt-4", stored.getApiModel());
        // Saving a valid key closes the screen once the looper runs.
        TestSupport.idle();
        assertNull(shown());
    }

    @Test
    public void resetRestoresTheDefaultsAndKeepsTheNotificationPanel() {
        // The live Settings object is changed directly, so the screen opens with these values.
        Settings current = App.AppHelper.getSettings();
        current.setModelTemperature(0.9);
        current.setHistoryMemory(1500);
        current.setDisableNotificationPanel(true);
        SettingsBaseBinding binding = openSettings().binding;
        // Temperature 0.9 shows as progress 90.
        assertEquals(90, binding.temperatureSeekBar.getProgress());
        // The switch is off when the panel is disabled.
        assertFalse(binding.notificationSwitch.isChecked());

        binding.resetButton.performClick();

        // Defaults show as progress 50 for temperature and 500 for history memory.
        assertEquals(50, binding.temperatureSeekBar.getProgress());
        assertEquals(500, binding.historyMemorySeekBar.getProgress());
        assertTrue(binding.notificationSwitch.isChecked());
        // Reset clears the temperature on the same object to null, so the default is used.
        assertNull(current.getModelTemperature());
        assertFalse(current.getDisableNotificationPanel());
    }

    @Test
    public void aSavedPersonalityThatIsNoLongerAPresetStillOpensTheScreen() {
        App.AppHelper.getSettings().setBotPersonality("Cheerful");
        SettingsFragment settings = openSettings();
        // Opening must not fail on the unknown personality and must show the settings screen.
        assertSame(settings, shown());
        chip(settings.binding.presetsLayout, 1).performClick();
        // Choosing a preset still fills the features layout.
        assertTrue(settings.binding.featuresLayout.getChildCount() > 0);
    }

    @Test
    public void onlyANewGuiLanguageRecreatesTheScreen() {
        SettingsBaseBinding binding = openSettings().binding;
        binding.saveButton.performClick();
        TestSupport.idle();
        // Saving with the language unchanged leaves the activity alive.
        assertFalse(main.isDestroyed());

        // The first save returned to chat, so the screen is opened again.
        binding = openSettings().binding;
        // The test expects position 1 of the spinner to be German.
        binding.languageSpinner.setSelection(1);
        TestSupport.idle();
        binding.saveButton.performClick();
        TestSupport.idle();
        assertEquals(locale.Language.GERMAN.getLocaleCode(), App.AppHelper.loadSettings().getGUILocaleCode());
        assertTrue(main.isDestroyed());
    }
}
