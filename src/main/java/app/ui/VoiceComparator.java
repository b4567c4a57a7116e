package app.ui;

import android.content.res.Resources;
import android.speech.tts.Voice;


import java.util.Comparator;

import app.ui2.VoiceNameFormatter;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import net.priletro.assistant.MainActivity;

// Orders voices by their display names
public final class VoiceComparator implements Comparator<Object> {
    public final MainActivity activity;

    public VoiceComparator(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Both arguments must be Voice, or the casts throw ClassCastException. Names are rebuilt from
     * resources on every comparison, so sorting n voices makes roughly 2·n·log₂n formatVoiceName
     * calls, about 48 for 8 voices.
     */
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Voice voice = (Voice) first;
        MainActivity mainActivity = this.activity;
        Resources resources = mainActivity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        String name = VoiceNameFormatter.formatVoiceName(voice, resources);
        Voice voice2 = (Voice) second;
        Resources resources2 = mainActivity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        return ComparisonsKt.compareValues(name, VoiceNameFormatter.formatVoiceName(voice2, resources2));
    }
}
