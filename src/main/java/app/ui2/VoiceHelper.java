/*
 * Selects and persists text-to-speech voices and the app language. Locale helpers normalize tags
 * to underscores and match them by containment. getVoicesForLocale filters the cached or engine
 * voice list with them, and findBestVoice ranks that list by VoiceCatalog gender and then by
 * VoiceGenderComparator. setVoiceOrBest resolves a voice by exact name, first from the private
 * file voice.bin and then from the locale list, or picks the best one when no name is given, and
 * hands it to a SetVoiceOrBest coroutine on the IO dispatcher. setLocale switches recognizer and
 * engine locale, saves it, and can trigger an automatic voice choice.
 */
package app.ui2;

import android.content.Context;
import android.os.Parcel;
import android.speech.tts.Voice;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.analytics.ErrorReporter;
import app.data.GlobalVariable;
import app.ui.LocaleUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import speech.SpeechRecognition;
import net.priletro.assistant.App;
import net.priletro.assistant.Settings;
import net.priletro.assistant.VoiceCatalog;
import net.priletro.assistant.model.Bot;
import net.priletro.assistant.model.User;

public final class VoiceHelper {
    public static final Companion Companion = new Companion();
    /** The companion under the other names the Java callers use. */
    public static final Companion Companion2 = Companion;
    public static final Companion companion = Companion;

    public static final class Companion {
        /**
         * Both tags are normalized to underscores. Exact mode needs equality; otherwise tag2 must
         * appear in tag1 ignoring case. So ("en-US", "en", false) gives "en_US" containing "en"
         * and is true, while ("en", "en-US", false) is false.
         */
        public static boolean languageTagMatches(String tag1, String tag2, boolean exact) {
            if (tag2 == null) return false;
            String left = StringsKt.replace(tag1, "-", "_", false);
            String right = StringsKt.replace(tag2, "-", "_", false);
            return exact ? Intrinsics.areEqual(left, right) : StringsKt.contains(left, right, true);
        }

        /**
         * Matches when the locale's tag contains tag. For a locale whose tag is exactly "ar" and
         * tag "ar-EG", containment fails, but the parts before the first underscore, "ar" and
         * "ar", match, so the result is true.
         */
        public static boolean localeMatches(Locale locale, String tag) {
            if (locale == null || tag == null) return false;
            if (!languageTagMatches(LocaleUtilsKt.localeTag(locale), tag, false)) {
                // An "ar" locale is also compared by its language part alone
                if (Intrinsics.areEqual(LocaleUtilsKt.localeTag(locale), "ar")) {
                    String left = StringsKt.replace(LocaleUtilsKt.localeTag(locale), "-", "_", false);
                    String right = StringsKt.replace(tag, "-", "_", false);
                    return StringsKt.contains(StringsKt.split(left, new String[]{"_"}, false, 0).get(0),
                            StringsKt.split(right, new String[]{"_"}, false, 0).get(0), true);
                }
                return false;
            }
            return true;
        }

        /**
         * Splits on hyphen or underscore: "en-US" gives Locale("en", "US"), one part gives a
         * language-only locale, and three or more parts, such as "zh_Hant_TW", give null.
         */
        public static Locale localeFromTag(String tag) {
            Intrinsics.checkNotNullParameter(tag, "languageCode");
            List<String> parts = StringsKt.split(StringsKt.replace(tag, "-", "_", false), new String[]{"_"}, false, 0);
            if (parts.size() == 1) return new Locale(parts.get(0));
            if (parts.size() == 2) return new Locale(parts.get(0), parts.get(1));
            return null;
        }

        /**
         * Uses GlobalVariable.voices when set, otherwise asks the engine on each call. Without a
         * tag, the user's resolved locale is used, and "en_US" when there is no user or it
         * resolves to null. The result is a new list, in source order, of every voice whose locale
         * matches the target.
         */
        public static ArrayList<Voice> getVoicesForLocale(String langTag) {
            List<Voice> allVoices = GlobalVariable.voices;
            if (allVoices == null) {
                allVoices = SpeechRecognition.getInstance().textToSpeech.getSupportedTextToSpeechVoices();
                Intrinsics.checkNotNullExpressionValue(allVoices, "getInstance().supportedTextToSpeechVoices");
            }
            String targetTag;
            if (langTag != null) {
                targetTag = langTag;
            } else {
                User user = GlobalVariable.user;
                targetTag = user != null ? user.resolveLocale() : null;
                if (targetTag == null) {
                    targetTag = StringsKt.replace("en_US", "-", "_", false);
                }
            }

            ArrayList<Voice> voices = new ArrayList<>();
            for (Voice voice : allVoices) {
                if (localeMatches(voice.getLocale(), targetTag)) {
                    voices.add(voice);
                }
            }
            return voices;
        }

        /**
         * Reads all of voice.bin from app-private storage in 8 KB chunks. A missing or unreadable
         * file ends in an IOException, which is printed and turned into a null result, so callers
         * must treat null as no stored voice.
         */
        public static byte[] readVoiceFile(Context context) {
            byte[] result = null;
            try {
                FileInputStream fis = context.openFileInput("voice.bin");
                Intrinsics.checkNotNullExpressionValue(fis, "fis");
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, fis.available()));

                byte[] readBuffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = fis.read(readBuffer)) >= 0) {
                    buffer.write(readBuffer, 0, bytesRead);
                }
                result = buffer.toByteArray();
                Intrinsics.checkNotNullExpressionValue(result, "buffer.toByteArray()");
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }


        /**
         * Flattens the voice into bytes with a Parcel and replaces voice.bin with them;
         * setVoiceOrBest restores it with Voice.CREATOR. Write errors are printed and swallowed,
         * so the caller is not told.
         */
        public static void saveVoiceToFile(Voice voice) {
            Parcel parcel = Parcel.obtain();
            Intrinsics.checkNotNullExpressionValue(parcel, "obtain()");
            voice.writeToParcel(parcel, 0);

            byte[] marshalledVoice = parcel.marshall();
            Intrinsics.checkNotNullExpressionValue(marshalledVoice, "parcel.marshall()");

            // marshall has already returned the bytes as an array, so the parcel can go back to
            // the pool before the file is written.
            parcel.recycle();

            Context context = App.Companion.getAppContext();

            try (FileOutputStream fos = context.openFileOutput("voice.bin", Context.MODE_PRIVATE)) {
                fos.write(marshalledVoice);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores the name and its gender in the global settings and saves them, then copies both
         * onto the selected bot if one exists. The bot receives the gender just written, so a name
         * unknown to VoiceCatalog also clears the bot's gender.
         */
        public static void applyVoice(String name) {
            Settings settings = App.Companion.getSettings();

            VoiceCatalog lookup = VoiceCatalog.Companion.fromName(name);
            // A name unknown to VoiceCatalog stores a null gender.
            settings.setVoiceIsFemale(lookup != null ? lookup.isFemale : null);

            settings.setVoiceName(name);
            App.Companion.saveSettings();

            if (settings.getBotSelected() != null) {
                Bot botSelected = settings.getBotSelected();
                Intrinsics.checkNotNull(botSelected);
                botSelected.setVoice(name);

                botSelected = settings.getBotSelected();
                Intrinsics.checkNotNull(botSelected);
                botSelected.setVoiceIsFemale(settings.getVoiceIsFemale());
            }
        }

        /**
         * Flag bit 2 discards the gender argument: the only call here passes 6, and 6 & 2 is 2, so
         * the gender comes from the settings' resolveIsFemale. An empty voice list gives null
         * before any gender lookup.
         */
        public static Voice findBestVoice(Companion companion, String locale, Boolean isFemale, int flags) {
            if ((flags & 2) != 0) {
                isFemale = null;
            }
            companion.getClass();
            Intrinsics.checkNotNullParameter(locale, "locale");

            List<Voice> voices = getVoicesForLocale(locale);
            if (voices.isEmpty()) return null;

            if (isFemale == null) {
                isFemale = App.Companion.getSettings().resolveIsFemale();
            }
            // The first voice whose looked-up gender equals the wanted one wins. Voices with no
            // VoiceCatalog entry never match a non-null gender.
            if (isFemale != null) {
                for (Voice v : voices) {
                    String name = v.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    VoiceCatalog lookup = VoiceCatalog.Companion.fromName(name);
                    if (Intrinsics.areEqual(lookup != null ? lookup.isFemale : null, isFemale)) {
                        return v;
                    }
                }
            }

            // Reached when no gender is known or no voice carries it. Voices with the
            // "legacySetLanguageVoice" feature are dropped, the rest are ordered by
            // VoiceGenderComparator, and the first is taken; the result is null when every voice
            // was dropped.
            List<Voice> filtered = new ArrayList<>();
            for (Voice v : voices) {
                boolean matchCond = localeMatches(v.getLocale(), locale);
                if (matchCond && !v.getFeatures().contains("legacySetLanguageVoice")) {
                    filtered.add(v);
                }
            }
            List<Voice> sorted = CollectionsKt.sortedWith(filtered, new VoiceGenderComparator<>());
            return CollectionsKt.firstOrNull(sorted);
        }

        /**
         * Returns before the voice is applied, because the engine switch happens in a launched
         * coroutine. With a name, only an exact name match is taken, and nothing happens when none
         * is found. Without a name, the locale or the user's locale picks the best voice. Lookup
         * errors are logged and reported, not thrown.
         */
        public final void setVoiceOrBest(String name, String locale, boolean wait) {
            Voice found = null;
            if (name != null) {
                // The voice stored in voice.bin is used when its name matches
                try {
                    byte[] voiceData = readVoiceFile(App.Companion.getAppContext());
                    if (voiceData != null) {
                        Parcel parcel = Parcel.obtain();
                        Intrinsics.checkNotNullExpressionValue(parcel, "obtain()");
                        parcel.unmarshall(voiceData, 0, voiceData.length);
                        parcel.setDataPosition(0);
                        Voice voice = Voice.CREATOR.createFromParcel(parcel);
                        // A stored voice with another name is ignored, and the locale list is
                        // searched next.
                        found = Intrinsics.areEqual(voice.getName(), name) ? voice : null;
                        parcel.recycle();
                    }
                } catch (Exception e) {
                    android.util.Log.d("VoiceHelper", "setVoiceOrBest: " + e.getMessage());
                    ErrorReporter.getInstance().report(e);
                }

                if (found == null) {
                    try {
                        // A null locale makes getVoicesForLocale fall back to the user's locale,
                        // so a named voice from another language is not found here.
                        List<Voice> voices = getVoicesForLocale(locale);
                        for (Voice v : voices) {
                            if (Intrinsics.areEqual(v.getName(), name)) {
                                found = v;
                                break;
                            }
                        }
                        // Saving the match lets a later call with the same name be served from
                        // voice.bin without listing voices.
                        if (found != null) saveVoiceToFile(found);
                    } catch (Exception e) {
                        android.util.Log.d("VoiceHelper", "setVoiceOrBest: " + e.getMessage());
                        ErrorReporter.getInstance().report(e);
                    }
                }
            } else {
                String loc = locale;
                if (loc == null) {
                    User user = GlobalVariable.user;
                    // With neither name nor locale, a user must exist, or this check throws.
                    Intrinsics.checkNotNull(user);
                    loc = user.getLocale();
                }

                found = findBestVoice(this, loc, null, 6);
            }

            if (found != null) {
                // A new IO-dispatcher scope is made for each call and not kept, so the launched
                // job cannot be cancelled from here. The wait flag lets it first let current
                // speech finish.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetVoiceOrBest(wait, found, null));
            }
        }

        /**
         * The tag may use underscores; they become hyphens for Locale.forLanguageTag, so "pt_BR"
         * gives the locale pt-BR. Recognizer and engine switch first, then the user and any
         * selected bot store the new tag, and a toast shows the normalized code.
         */
        public final void setLocale(Context context, String rawTag, boolean autoVoice) {
            Intrinsics.checkNotNullParameter(rawTag, "langTag");

            String formatted = StringsKt.replace(rawTag, "_", "-", false);
            Locale newLocale = Locale.forLanguageTag(formatted);
            Intrinsics.checkNotNullExpressionValue(newLocale, "forLanguageTag(adjustedTag)");

            String newLangTag = LocaleUtilsKt.localeTag(newLocale);
            String selectedBotLang = App.Companion.getSettings().resolveLocale();
            // Only the language part of the previous setting is kept: "en_US" gives "en"; with no
            // previous setting it is null, which counts as a change below.
            String lastLang = selectedBotLang != null ? CollectionsKt.first(StringsKt.split(selectedBotLang, new String[]{"_"}, false, 0)) : null;

            SpeechRecognition instance = SpeechRecognition.getInstance();
            instance.recognizer.setLocale(newLocale);
            instance.textToSpeech.setLocale(newLocale);

            User globalUser = GlobalVariable.user;
            Intrinsics.checkNotNull(globalUser);
            globalUser.saveLocale(newLangTag);

            Settings settings = App.Companion.getSettings();
            Bot selected = settings.getBotSelected();
            if (selected != null) {
                selected.setLocale(newLangTag);
            }

            // An automatic voice is chosen only when the language itself changes. Going from
            // "en_US" to "en-GB" keeps "en" and leaves the voice as it is, while going to "fr-FR"
            // passes "fr_FR" to setVoiceOrBest with no name.
            if (!Intrinsics.areEqual(lastLang, newLocale.getLanguage()) && autoVoice) {
                String languageCode = newLocale.toString();
                setVoiceOrBest(null, languageCode, false);
            }
            Toast.makeText(context, LocaleUtilsKt.normalizeLanguageCode(LocaleUtilsKt.localeTag(newLocale)), Toast.LENGTH_SHORT).show();
        }

        /** The name LanguageSelectListener uses for {@link #setLocale}. */
        public final void setLanguage(Context context, String rawTag, boolean autoVoice) {
            setLocale(context, rawTag, autoVoice);
        }
    }

    public static boolean enabled;

    // The helpers called on VoiceHelper itself; each forwards to the Companion one.
    public static Locale localeFromTag(String tag) {
        return Companion.localeFromTag(tag);
    }

    public static Locale toLocale(String tag) {
        return Companion.localeFromTag(tag);
    }

    public static ArrayList<Voice> getVoicesForLocale(String langTag) {
        return Companion.getVoicesForLocale(langTag);
    }

    public static boolean localeMatches(Locale locale, String tag) {
        return Companion.localeMatches(locale, tag);
    }

    public static void setVoiceOrBest(String name, String locale, boolean wait) {
        Companion.setVoiceOrBest(name, locale, wait);
    }

    public static void setLocale(Context context, String rawTag, boolean autoVoice) {
        Companion.setLocale(context, rawTag, autoVoice);
    }
    /** Whether the TTS engine in use is one of the installed engines; set when the engine starts. */
    public static boolean ttsEngineSupported;
}
