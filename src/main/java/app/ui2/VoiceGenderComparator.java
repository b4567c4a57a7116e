package app.ui2;

import android.speech.tts.Voice;

import com.google.android.gms.internal.ads.sa0;

import java.util.Comparator;

public final class VoiceGenderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // b's name is evaluated and passed to sa0.b first, reversing the usual roles of a and b.
        // Arguments that are not Voice objects throw ClassCastException.
        String name = ((Voice) b).getName();
        Boolean flagB = vb.p_2.Q(name, 'f');
        String otherName = ((Voice) a).getName();
        return sa0.b(flagB, vb.p_2.Q(otherName, 'f'));
    }
}
