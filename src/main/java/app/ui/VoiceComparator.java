/*
 * Comparator over TTS Voice objects that formats each voice with VoiceNameFormatter, using
 * MainActivity's resources, and compares the two resulting strings.
 */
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

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Both arguments are cast to Voice, so sorting any other element type throws
        // ClassCastException.
        Voice firstVoice = (Voice) first;
        MainActivity mainActivity = this.activity;
        Resources resources = mainActivity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        String name = VoiceNameFormatter.formatVoiceName(firstVoice, resources);
        Voice secondVoice = (Voice) second;
        Resources secondResources = mainActivity.getResources();
        Intrinsics.checkNotNullExpressionValue(secondResources, "resources");
        // compareValues puts a null name before any non-null one and otherwise uses String's
        // case-sensitive natural order; both names are formatted again on every comparison.
        return ComparisonsKt.compareValues(name, VoiceNameFormatter.formatVoiceName(secondVoice, secondResources));
    }
}
