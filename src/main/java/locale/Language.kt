package locale

/**
 * The languages the app's own screens can be shown in: [code] is the language ("pt"),
 * [languageName] the name shown in the picker and [localeCode] the locale stored as the GUI
 * locale ("pt_BR").
 */
enum class Language(val code: String, val languageName: String, val localeCode: String) {
    ENGLISH("en", "English", "en_US"),
    GERMAN("de", "Deutsch", "de_DE"),
    SPANISH("es", "Español", "es_ES"),
    FRENCH("fr", "Français", "fr_FR"),
    PORTUGUESE("pt", "Português", "pt_BR"),
    RUSSIAN("ru", "Русский", "ru_RU")
}
