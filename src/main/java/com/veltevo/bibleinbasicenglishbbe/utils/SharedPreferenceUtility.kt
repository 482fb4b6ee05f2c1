/*
 * Wraps one private preferences file with typed get and put calls. getInstance makes a new wrapper
 * on each call, but every wrapper works on the same file, so a value stored through one is read
 * through any other.
 */
package com.veltevo.bibleinbasicenglishbbe.utils

import android.content.Context

/** The app's settings and choices, kept in one preferences file. */
class SharedPreferenceUtility private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("bible_preferences", Context.MODE_PRIVATE)

    /**
     * apply writes to disk later, but the new value can be read back at once.
     */
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    companion object {
        fun getInstance(context: Context) = SharedPreferenceUtility(context)
    }
}
