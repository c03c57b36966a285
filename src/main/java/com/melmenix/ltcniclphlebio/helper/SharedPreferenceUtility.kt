package com.melmenix.ltcniclphlebio.helper

import android.content.Context
import android.content.SharedPreferences
import com.melmenix.ltcniclphlebio.application.MyApplication

/**
 * Class for making the usage of Shared Preferences easier. It's using a singleton pattern to
 * provide a single point of saving and getting shared preferences. Load it during runtime, and you
 * have access from any class in the application by calling
 *
 * SharedPreferenceUtility.getInstance().
 *
 */
class SharedPreferenceUtility {
    private val SHARED_PREFS_NAME = "ShopOwn"

    /**
     * The SharedPreference instance.
     */
    private var sharedPreferences: SharedPreferences

    /**
     * Returns an editor for the shared preferences.
     */
    private fun getEditor(): SharedPreferences.Editor {
        val editor = sharedPreferences.edit()
        return editor
    }

    /**
     * Removes all stored preferences, committing synchronously.
     */
    fun clearSharedPreferences() {
        // commit() writes to disk synchronously and blocks the calling thread.
        getEditor().clear().commit()
    }

    /**
     * Save value to a shared preference key. Also checks that the value passed in is one of the
     * acceptable value types.
     *
     * @param key
     * The Key the value will be saved under
     * @param value
     * The value that will be saved
     */
    fun save(key: String, value: Any?) {
        // Each call uses its own editor and commit, so every save is a separate synchronous write.
        val editor = getEditor()
        if (value is Boolean) {
            editor.putBoolean(key, value)
        } else if (value is Int) {
            editor.putInt(key, value)
        } else if (value is Float) {
            editor.putFloat(key, value)
        } else if (value is Long) {
            editor.putLong(key, value)
        } else if (value is String) {
            editor.putString(key, value)
        } else if (value is Enum<*>) {
            // Enums are stored by toString(), so get() returns a String, not the enum.
            editor.putString(key, value.toString())
        } else if (value != null) {
            // A null value never reaches here and puts nothing, so any existing value under the
            // key is kept. Use delete() to remove it.
            throw RuntimeException("Attempting to save non-supported preference")
        }

        editor.commit()
    }

    /**
     * Remove a value by key, if it exists.
     */
    fun delete(key: String) {
        if (sharedPreferences.contains(key)) {
            getEditor().remove(key).commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T {

        // The cast to T is unchecked. A wrong T fails with ClassCastException where the caller
        // uses the result. A missing key returns null even when T is non-null.
        val returnValue = sharedPreferences.all
        return returnValue[key] as T
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, defValue: T): T {
        val returnValue = sharedPreferences.all
        // The default applies only when the key is absent or null. A stored value of another type
        // is still cast to T.
        return if (returnValue[key] == null) defValue else returnValue[key] as T
    }

    /**
     * Check if the key exists in the sharedPreferencesMap
     *
     * @param key the key to search for
     * @return boolean representing true/false
     */
    fun has(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    companion object {
        /**
         * The single instance of the SharedPreferenceUtility.
         */
        private var instance: SharedPreferenceUtility? = null

        /**
         * @return the single SharedPreferenceUtility instance
         */
        @Synchronized
        fun getInstance(): SharedPreferenceUtility {
            if (instance == null) {
                instance = SharedPreferenceUtility()
            }
            return instance!!
        }
    }

    init {
        // Any direct construction also replaces the shared instance. MyApplication must already
        // exist, or the !! throws.
        instance = this
        sharedPreferences = MyApplication.getInstance()!!
            .getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }
}
