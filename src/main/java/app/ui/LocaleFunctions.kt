@file:JvmName("LocaleFunctions")

package app.ui

/** The flag lookup as the top-level function Bot.kt calls; it forwards to [LocaleUtilsKt.findLanguageCode]. */
fun findLanguageCode(code: String): String = LocaleUtilsKt.findLanguageCode(code)
