package app.data

// AppGlobals.AppUtils under the top-level name `app.data.AppUtils` that some files import; it only
// refers to that object.
@JvmField
val AppUtils = AppGlobals.AppUtils
