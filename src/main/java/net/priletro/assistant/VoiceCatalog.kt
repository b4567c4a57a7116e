/*
 * Maps text-to-speech engine voice names to a label and a gender. fromName treats each entry's
 * voiceName as a case-insensitive prefix of the engine name, so a name with an ending such as
 * "en-us-x-iob-local" still resolves. VoiceLookup gives Java callers the same lookup through the
 * lookup field.
 */
package net.priletro.assistant

/**
 * Known text-to-speech voices: the engine's voice name (without its "-local"/"-network" ending),
 * the label shown for it and its gender. Voices not listed here have no known gender.
 */
enum class VoiceCatalog(
    @JvmField val voiceName: String,
    @JvmField val label: String,
    @JvmField val isFemale: Boolean
) {
    /**
     * Entries are tried in declaration order and the first prefix match wins. Every voiceName here
     * has the same length and no two are equal, so none is a prefix of another and the order
     * cannot change the result. For example, "EN-US-X-TPD-network" gives EN_US_7.
     */
    EN_US_1("en-us-x-iob", "English (US) 1 Female", true),
    EN_US_2("en-us-x-iog", "English (US) 2 Female", true),
    EN_US_3("en-us-x-iol", "English (US) 3 Male", false),
    EN_US_4("en-us-x-iom", "English (US) 4 Male", false),
    EN_US_5("en-us-x-sfg", "English (US) 5 Female", true),
    EN_US_6("en-us-x-tpc", "English (US) 6 Female", true),
    EN_US_7("en-us-x-tpd", "English (US) 7 Male", false),
    EN_US_8("en-us-x-tpf", "English (US) 8 Female", true),
    EN_GB_1("en-gb-x-gba", "English (UK) 1 Female", true),
    EN_GB_2("en-gb-x-gbb", "English (UK) 2 Male", false),
    EN_GB_3("en-gb-x-gbc", "English (UK) 3 Female", true),
    EN_GB_4("en-gb-x-gbd", "English (UK) 4 Male", false),
    EN_GB_5("en-gb-x-gbg", "English (UK) 5 Female", true),
    EN_GB_6("en-gb-x-rjs", "English (UK) 6 Male", false),
    DE_DE_1("de-de-x-dea", "Deutsch (Deutschland) 1 Female", true),
    DE_DE_2("de-de-x-deb", "Deutsch (Deutschland) 2 Female", true),
    DE_DE_3("de-de-x-deg", "Deutsch (Deutschland) 3 Male", false),
    DE_DE_4("de-de-x-nfh", "Deutsch (Deutschland) 4 Female", true),
    ES_ES_1("es-es-x-eea", "Español (España) 1 Female", true),
    ES_ES_2("es-es-x-eec", "Español (España) 2 Female", true),
    ES_ES_3("es-es-x-eed", "Español (España) 3 Male", false),
    ES_ES_4("es-es-x-eef", "Español (España) 4 Male", false),
    FR_FR_1("fr-fr-x-fra", "Français (France) 1 Female", true),
    FR_FR_2("fr-fr-x-frb", "Français (France) 2 Male", false),
    FR_FR_3("fr-fr-x-frc", "Français (France) 3 Female", true),
    FR_FR_4("fr-fr-x-frd", "Français (France) 4 Male", false),
    PT_BR_1("pt-br-x-afs", "Português (Brasil) 1 Female", true),
    PT_BR_2("pt-br-x-pte", "Português (Brasil) 2 Female", true),
    PT_BR_3("pt-br-x-ptd", "Português (Brasil) 3 Male", false),
    RU_RU_1("ru-ru-x-rua", "Русский (Россия) 1 Female", true),
    RU_RU_2("ru-ru-x-rub", "Русский (Россия) 2 Male", false),
    RU_RU_3("ru-ru-x-ruc", "Русский (Россия) 3 Female", true),
    RU_RU_4("ru-ru-x-rud", "Русский (Россия) 4 Male", false);

    companion object {
        /** The entry whose voice name the given engine voice name starts with, case ignored. */
        @JvmStatic
        fun fromName(name: String?): VoiceCatalog? {
            // A null name gives null instead of throwing, as does a name that matches no entry.
            if (name == null) return null
            return entries.firstOrNull { name.startsWith(it.voiceName, ignoreCase = true) }
        }

        /** The lookup in the form VoiceItemClickListener uses. */
        @JvmField
        val lookup = VoiceLookup
    }

    object VoiceLookup {
        @JvmStatic
        fun findByName(name: String?): VoiceCatalog? = fromName(name)
    }
}
