/*
 * Provides one shared Gson instance, created when the object first loads.
 */
package app.cache

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
