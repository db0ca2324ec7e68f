package com.obviro.statuses

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obviro.statuses.activities.MainActivity
import com.obviro.statuses.common.Constants
import com.obviro.statuses.common.Variables
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration

/** What tests share: starting the app as a launcher does, the device folders, network and probe. */
object TestSupport {
    /**
     * The device folders the app reads statuses from and saves copies into.
     */
    const val STATUSES = "/storage/emulated/0/whatsApp/Media/.Statuses"
    const val DOWNLOADS = "/storage/emulated/0/Download/Statuses"

    /** The answer the internet probe gets: an HTTP code, or 0 for no answer (an IOException). */
    @Volatile
    var probeCode = 0

    /**
     * The factory can be set only once per JVM, and a second call throws an Error. Every
     * Robolectric sandbox loads this object anew, so later sandboxes land in the catch.
     */
    init {
        // No test reaches the real network: every http(s) connection is answered here.
        try {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol == "http" || protocol == "https") object : URLStreamHandler() {
                    override fun openConnection(url: URL): URLConnection = object : HttpURLConnection(url) {
                        override fun connect() {
                            // Code 0 fails the connection with an IOException, as a probe that
                            // gets no answer would.
                            if (probeCode == 0) throw IOException("no answer")
                        }

                        // Connects first, so with code 0 the caller gets the IOException instead
                        // of a response code of 0.
                        override fun getResponseCode(): Int = probeCode.also { connect() }
                        override fun getInputStream(): InputStream = "".byteInputStream()
                        override fun disconnect() {}
                        override fun usingProxy() = false
                    }
                } else null
            }
        } catch (e: Error) {
            // already installed by an earlier sandbox of this JVM
        }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    fun prefs() = context.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE)

    /** A fresh device: no preferences, no flags, no folders the app uses. */
    fun reset() {
        // commit, not apply, so the preferences are empty before the next launch reads them.
        prefs().edit().clear().commit()
        // These flags and lists are static and outlive a test, so each one starts from known
        // values.
        Variables.isNetworkConnected = false
        Variables.isAdShowing = false
        Variables.permissionReadExternalStorageStatus = false
        Variables.permissionWriteExternalStorageStatus = false
        probeCode = 0
        // Removes the status and download folders that earlier tests made under this root.
        File("/storage/emulated/0").deleteRecursively()
        Constants.videosArrayList.clear()
        Constants.picturesArrayList.clear()
    }

    fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun statusFiles(vararg names: String): File {
        val folder = File(STATUSES).apply { mkdirs() }
        // Each file holds "data of <name>", so a copy can be compared with its source.
        names.forEach { File(folder, it).writeText("data of $it") }
        File(DOWNLOADS).mkdirs()
        return folder
    }

    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Starts the app past the splash, on home: FirstTimeLogin false, as after the first run; online,
     * a network is up and the internet probe answers 200 before home opens.
     */
    fun launchHome(online: Boolean = false): ActivityController<MainActivity> {
        // FirstTimeLogin false makes the splash open home instead of the agreement.
        prefs().edit().putBoolean("FirstTimeLogin", false).commit()
        return launch().also {
            if (online) {
                // Set after launch but before the 2 s splash ends, so home already sees the
                // network and the probe answer when it opens.
                networkUp()
                probeCode = 200
            }
            idle(2000)
        }
    }

    /** Home with storage granted, these status files and 5 points, then a click on the button. */
    fun openFromHome(button: Int, files: Array<out String>, online: Boolean): ActivityController<MainActivity> {
        grantStorage()
        statusFiles(*files)
        // Five points, so the one point a save or share spends shows as 4.
        prefs().edit().putInt("VideoPoints", 5).commit()
        val controller = launchHome(online)
        controller.get().findViewById<View>(button).performClick()
        idle(100)
        return controller
    }

    /** Tells the app's network callback that a network came up. */
    fun networkUp() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    /** Moves the main looper on by ms, running what falls due; then waits for probe threads. */
    fun idle(ms: Long = 0) {
        // Runs only the main looper tasks that fall due within ms; other threads are not waited
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Lets background threads (the internet probe) finish, then runs what they posted. */
    fun settle() {
        // 20 rounds of 50 ms give other threads about 1 s of real time, and the main looper is
        // drained after each round.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs the main looper until done holds (work on other threads included), 10 s at most. */
    fun until(done: () -> Boolean) {
        // Wall-clock cap, so a condition that never holds ends the wait and the following asserts
        // fail instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) settle()
    }

    /**
     * The usage-time meter of the screen on top: 10 s a tick while resumed, none while paused; past
     * the hour the offer shows (once, while it shows), Decline closes it, an earned reward resets
     * the time, and the meter stops when the screen is left.
     */
    fun checkMeter(controller: ActivityController<MainActivity>) {
        val upTime = { prefs().getLong("UpTime", -1) }
        // One 10 s tick is expected to have counted by the time the screen opened.
        assertEquals(10_000L, upTime())
        idle(10_000)
        assertEquals(20_000L, upTime())
        controller.pause()
        idle(10_000)
        assertEquals(20_000L, upTime())
        controller.resume()

        // 3 600 000 ms is one hour; the next tick takes the meter past it.
        prefs().edit().putLong("UpTime", 3_600_000).commit()
        idle(10_000)
        settle()
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("Your usage time is up, watch a video and get rewarded with more time.",
            offer.findViewById<TextView>(R.id.show_ad_message).text)
        idle(10_000)
        settle()
        // A further tick while the offer shows must not open a second dialog.
        assertSame(offer, ShadowDialog.getLatestDialog())
        offer.findViewById<View>(R.id.dialogButtonDecline).performClick()
        assertFalse(offer.isShowing)
        // Ticks past the hour add nothing: after two of them the time still reads 3 600 000.
        assertEquals(3_600_000L, upTime())

        idle(10_000)
        settle()
        val again = ShadowDialog.getLatestDialog()
        // The next rewarded ad that shows grants this reward, so Watch Now earns it.
        RewardedAd.rewardNextShow(RewardItem("coins", 1))
        again.findViewById<View>(R.id.dialogButtonWatchNow).performClick()
        idle(100)
        assertEquals(0L, upTime())
        assertEquals("Congratulations!!, more usage time added successfully.", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isShowing)
        leaveAndCheckStopped(controller.get())
    }

    /** Back to home: nothing the left screen started stays scheduled on the main looper. */
    fun leaveAndCheckStopped(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // 20 s covers two ticks, and an empty queue afterwards shows the meter and any posted work
        // were stopped.
        idle(20_000)
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    /**
     * The save dialog that the button opens for the status file source: "<Word> Name", an empty
     * name and a taken one refused, a new one copied to Download/Statuses with a snackbar and one
     * point less; Discard closes.
     */
    fun checkSave(button: View, word: String, source: File) {
        val ext = source.extension
        // The "old" file makes a refused save visible: its content must stay unchanged.
        File(DOWNLOADS, "taken.$ext").writeText("old")
        val points = prefs().getInt("VideoPoints", 0)
        button.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("$word Name", dialog.findViewById<TextView>(R.id.dialogTitle).text)
        assertEquals("$word name here...", dialog.findViewById<TextInputLayout>(R.id.dialogFileNameLayout).hint)
        val name = dialog.findViewById<TextView>(R.id.dialogFileName)
        val save = dialog.findViewById<View>(R.id.dialogButtonSaveFile)
        save.performClick()
        assertEquals("$word name required", name.error)
        name.text = "taken"
        save.performClick()
        assertEquals("taken already exists", name.error)
        assertEquals("old", File(DOWNLOADS, "taken.$ext").readText())

        name.text = "fresh"
        save.performClick()
        val saved = "$word saved to downloads"
        // The snackbar shows in the dialog's window only after the copy finishes on another
        // thread.
        until { texts(dialog.window!!.decorView).contains(saved) }
        assertEquals(source.readText(), File(DOWNLOADS, "fresh.$ext").readText())
        assertTrue(texts(dialog.window!!.decorView).contains(saved))
        // A save spends exactly one point.
        assertEquals(points - 1, prefs().getInt("VideoPoints", 0))
        dialog.findViewById<View>(R.id.dialogButtonDiscardFile).performClick()
        assertFalse(dialog.isShowing)
    }

    fun current(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment of the host is the destination on screen.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Collects only shown, non-empty texts, so a hidden snackbar counts as absent.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
