/*
 * Builds a readable label for a text-to-speech voice. Names known to VoiceCatalog use the catalog
 * label with the gender words localized. Other names go through up to three passes that split on
 * "#", then "-x-", then "-", and each pass rebuilds the text as language_COUNTRY [variant]. Each
 * pass works on the previous result and applies only if its separator is still present. Any
 * exception, such as too few parts, falls back to the raw name followed by its feature set.
 */
package app.ui2;

import android.speech.tts.Voice;
import android.content.res.Resources;

import app.ui.LocaleUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import net.priletro.assistant.R;
import net.priletro.assistant.VoiceCatalog;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public final class VoiceNameFormatter {

    public static String formatVoiceName(final Voice voice, final Resources res) {
        String name = voice.getName();
        // Catalog voices skip parsing; their label has Male and Female replaced by the localized
        // strings.
        VoiceCatalog known = VoiceCatalog.Companion.fromName(name);
        if (known != null) {
            String male = res.getString(R.string.male);
            String label = StringsKt.replace(known.label, "Male", male, false);
            String female = res.getString(R.string.female);
            return StringsKt.replace(label, "Female", female, false);
        }
        String displayName = voice.getName();
        try {
            // For example, "en-us#female_1-local" splits into "en-us" and "female_1-local". The
            // variant becomes "female 1 local" and the country "US", giving
            // normalizeLanguageCode("en_US") + " [female 1 local]". A name ending in "#" loses its
            // empty tail, so parts[1] throws and the fallback is used.
            if (StringsKt.contains(displayName, "#", false)) {
                String[] parts = splitDroppingTrailingEmpty(displayName, "#");
                String variant = StringsKt.replace(StringsKt.replace(parts[1], "_", " ", false), "-", " ", false);
                String[] localeParts = splitDroppingTrailingEmpty(parts[0], "-");
                String language = localeParts[0];
                // Uppercasing uses the root locale, so a Turkish default keeps "i" a plain "I".
                String country = localeParts[1].toUpperCase(Locale.ROOT);
                displayName = LocaleUtilsKt.normalizeLanguageCode(language + "_" + country) + " [" + variant + "]";
            }
            // For example, "en-us-x-sfg-local" splits into "en-us" and "sfg-local", which gives
            // normalizeLanguageCode("en_US") + " [sfg local]". Fewer than two locale parts makes
            // localeParts[1] throw.
            if (StringsKt.contains(displayName, "-x-", false)) {
                String[] parts = splitDroppingTrailingEmpty(displayName, "-x-");
                String[] localeParts = splitDroppingTrailingEmpty(parts[0], "-");
                String variant = StringsKt.replace(parts[1], "-", " ", false);
                String language = localeParts[0];
                String country = localeParts[1].toUpperCase(Locale.ROOT);
                displayName = LocaleUtilsKt.normalizeLanguageCode(language + "_" + country) + " [" + variant + "]";
            }
            // This pass needs at least three parts: "de-DE-standard" becomes "de_DE [standard]".
            // Any parts after the third are dropped, and with fewer than three, parts[2] throws
            // and the fallback applies.
            if (StringsKt.contains(displayName, "-", false)) {
                String[] parts = splitDroppingTrailingEmpty(displayName, "-");
                displayName = parts[0] + "_" + parts[1] + " [" + parts[2] + "]";
            }
            return displayName;
        } catch (Exception e) {
            return voice.getName() + " (" + voice.getFeatures() + ")";
        }
    }

    // Splits by the given pattern and drops trailing empty parts
    private static String[] splitDroppingTrailingEmpty(String input, String pattern) {
        // A split with limit 0 keeps every part, empty ones included; the loop below trims only
        // the trailing empties.
        List list = new Regex(pattern).split(input, 0);
        // The empty list is kept when the split gives nothing or every part is empty.
        List result = CollectionsKt.emptyList();
        if (!list.isEmpty()) {
            // Walks back from the end to the last non-empty part. After previous(), nextIndex() is
            // that part's index, so adding 1 gives the count to keep. For example, ["a", "b", "",
            // ""] stops at "b" (index 1) and keeps 2 parts.
            ListIterator iterator = list.listIterator(list.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    result = CollectionsKt.take(list, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        return (String[]) result.toArray(new String[0]);
    }
}
