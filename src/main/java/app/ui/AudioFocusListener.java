/*
 * Logs each audio focus change code through PlayerService.PlayerCompanion.log and does nothing
 * else, whether focus is gained or lost.
 */
package app.ui;

import android.media.AudioManager;

import net.priletro.assistant.integration.PlayerService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public final void onAudioFocusChange(int focusChange) {
        PlayerService.PlayerCompanion.log("focusChange=" + focusChange);
    }
}
