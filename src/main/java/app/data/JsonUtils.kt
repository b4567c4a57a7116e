/*
 * Holds one Gson whose dates are written and read in one fixed millisecond pattern with no time
 * zone.
 */
package app.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The shared Gson instance.
 */
object JsonUtils {
    @JvmField
    val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create()
}
