/*
 * Logs each audio focus change as its raw integer code through the PlayerService companion logger
 * and takes no other action.
 */
package sender;

import android.media.AudioManager;

import net.priletro.assistant.integration.PlayerService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        PlayerService.Companion.log("focusChange=" + focusChange);
    }
}
