package app.ui2;

import android.speech.tts.Voice;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import java.util.Comparator;

public final class VoiceGenderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // b's name is evaluated and passed to compareValues first, reversing the usual roles of a and b.
        // Arguments that are not Voice objects throw ClassCastException.
        String name = ((Voice) b).getName();
        Boolean flagB = StringsKt.contains(name, 'f', false);
        String otherName = ((Voice) a).getName();
        return ComparisonsKt.compareValues(flagB, StringsKt.contains(otherName, 'f', false));
    }
}
