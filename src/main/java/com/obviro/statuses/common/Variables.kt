/*
 * Keeps process-wide mutable flags in one singleton object and offers a connectivity probe. The
 * probe checks the isNetworkConnected flag first. Only when that flag is true does it make a real
 * HTTP request, and it counts nothing but a 200 answer as internet access.
 */
package com.obviro.statuses.common

import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.properties.Delegates

object Variables {
    @JvmField
    var isAdShowing = false

    // Logs every change of the connectivity state
    var isNetworkConnected: Boolean by Delegates.observable(false) { _, _, newValue ->
        Log.i("Network connectivity", newValue.toString())
    }

    @JvmField
    var permissionWriteExternalStorageStatus = false

    @JvmField
    var permissionReadExternalStorageStatus = false

    /**
     * This does blocking network I/O, which Android rejects on the main thread.
     */
    fun hasInternetConnected(): Boolean {
        if (isNetworkConnected) {
            try {
                val urlc = URL("https://www.google.com").openConnection() as HttpURLConnection
                urlc.setRequestProperty("User-Agent", "ConnectionTest")
                urlc.setRequestProperty("Connection", "close")
                // Caps the connect phase and the wait for the response at one second each.
                urlc.connectTimeout = 1000
                urlc.readTimeout = 1000
                urlc.connect()
                Log.d("Internet", "hasInternetConnected: ${urlc.responseCode == 200}")
                // Any other status, for example 204 or 302, returns false, and an IOException
                // falls through to the final false.
                return (urlc.responseCode == 200).also { urlc.disconnect() }
            } catch (e: IOException) {
                Log.e("Internet", "Error checking internet connection", e)
            }
        } else {
            Log.w("Internet", "No network available!")
        }
        Log.d("Internet", "hasInternetConnected: false")
        return false
    }
}
