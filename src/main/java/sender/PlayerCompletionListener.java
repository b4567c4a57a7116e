package sender;

import android.media.MediaPlayer;

import net.priletro.assistant.integration.PlayerService;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer $player;

    public PlayerCompletionListener(MediaPlayer mediaPlayer) {
        this.$player = mediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        boolean flag = PlayerService.isForeground;
        this.$player.release();
    }
}
