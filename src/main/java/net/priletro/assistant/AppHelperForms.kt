package net.priletro.assistant

import android.content.Context

// App.AppHelper's settings and context as properties, the form some callers use; they only
// forward to AppHelper.getSettings() / getAppContext().

val App.AppHelper.settings: Settings
    @JvmName("helperSettings") get() = App.AppHelper.getSettings()

val App.AppHelper.appContext: Context
    @JvmName("helperAppContext") get() = App.AppHelper.getAppContext()
