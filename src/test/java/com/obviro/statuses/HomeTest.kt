/*
 * Robolectric tests of the home screen. Each test starts from TestSupport.reset and sets up
 * storage files, preferences and network through TestSupport and library shadows. It then launches
 * MainActivity at home and checks the shared Constants lists, saved preferences, toasts, dialogs
 * and the fragment on show. Clicks go through click so that the work they start has run before the
 * checks, and idle is called where delayed work such as an ad load or the back-press window must
 * pass.
 */
package com.obviro.statuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.core.UserData
import com.google.firebase.firestore.model.mutation.Precondition
import com.google.firebase.firestore.model.mutation.SetMutation
import com.google.firebase.storage.FirebaseStorage
import com.obviro.statuses.TestSupport.current
import com.obviro.statuses.TestSupport.idle
import com.obviro.statuses.TestSupport.launchHome
import com.obviro.statuses.TestSupport.prefs
import com.obviro.statuses.TestSupport.settle
import com.obviro.statuses.activities.MainActivity
import com.obviro.statuses.adapters.Picture
import com.obviro.statuses.common.Constants
import com.obviro.statuses.fragments.HomeFragment
import com.obviro.statuses.fragments.OnlineFragment
import com.obviro.statuses.fragments.PicturesFragment
import com.obviro.statuses.fragments.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Runs before every test, including the reset calls inside a test, so each case begins from
     * the same starting state.
     */
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Reads each item's file name, taking Picture items first and casting every other item to
     * Video, so an item of any other type throws ClassCastException. Sorting makes the check
     * independent of scan order.
     */
    private fun names(list: List<Any>) = list.map { (it as? Picture)?.picture?.name ?: (it as com.obviro.statuses.adapters.Video).video.name }.sorted()

    /**
     * settle runs after the click so the navigation, dialogs and toasts it triggers are in place
     * before the caller asserts.
     */
    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun homeScansTheChosenStatusesFolder() {
        TestSupport.grantStorage()
        // Four files, one of them neither a picture nor a video. The sub.mp4 directory added next
        // checks that only files are listed, since c.mp4 is the one video expected.
        val folder = TestSupport.statusFiles("a.jpg", "b.jpg", "c.mp4", "d.txt")
        File(folder, "sub.mp4").mkdir()
        val activity = launchHome().get()
        assertTrue(current(activity) is HomeFragment)
        // Reaching home has stored the first-launch flag as false.
        assertFalse(prefs().getBoolean("FirstTimeLogin", true))
        assertEquals(listOf("c.mp4"), names(Constants.videosArrayList))
        assertEquals(listOf("a.jpg", "b.jpg"), names(Constants.picturesArrayList))
        // a rescan replaces the lists
        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.whats_app, 0)
        // Still two pictures after the second scan, not four.
        assertEquals(listOf("a.jpg", "b.jpg"), names(Constants.picturesArrayList))
    }

    @Test
    fun withoutGrantsHomeAsksForStorageAndScansNothing() {
        TestSupport.statusFiles("a.jpg")
        val activity = launchHome().get()
        // No grant was made, so the last permission request is the storage read with request code
        // 0, and both lists stay empty.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(0, asked.requestCode)
        assertEquals(listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        assertTrue(Constants.picturesArrayList.isEmpty())
    }

    @Test
    fun unknownAppFallsBackAMissingStatusesFolderKeepsTheListsAndAnUnlistableOneEmptiesThem() {
        TestSupport.grantStorage()
        TestSupport.statusFiles("a.jpg")
        // An App value the code does not know still scans the folder that statusFiles filled, so
        // a.jpg is found.
        prefs().edit().putString("App", "Something else").commit()
        launchHome()
        assertEquals(listOf("a.jpg"), names(Constants.picturesArrayList))

        // The Business folder exists without Media/.Statuses, and the list from the previous
        // launch stays as it was.
        File("/storage/emulated/0/WhatsApp Business").mkdirs()
        prefs().edit().putString("App", "WhatsApp Business Status").commit()
        launchHome()
        assertEquals(listOf("a.jpg"), names(Constants.picturesArrayList))

        File("/storage/emulated/0/WhatsApp Business/Media").mkdirs()
        // A plain file where the statuses folder should be cannot be listed. The lists end empty
        // while home still opens.
        File("/storage/emulated/0/WhatsApp Business/Media/.Statuses").writeText("not a folder")
        assertTrue(current(launchHome().get()) is HomeFragment)
        assertTrue(Constants.picturesArrayList.isEmpty())
    }

    @Test
    fun toolbarSwitchesTheAppAndSharesTheApp() {
        TestSupport.grantStorage()
        TestSupport.statusFiles("a.jpg")
        // b.mp4 sits only in the Business statuses folder and a.jpg only in the folder statusFiles
        // filled, so which list is filled after switching shows which folder was scanned.
        File("/storage/emulated/0/WhatsApp Business/Media/.Statuses").apply { mkdirs() }.resolve("b.mp4").writeText("v")
        prefs().edit().putString("App", "WhatsApp Status").commit()
        val activity = launchHome().get()
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        assertEquals("WhatsApp Status", toolbar.title)
        assertTrue(toolbar.menu.findItem(R.id.share_app).isVisible)

        // Choosing Business changes the title and the saved App, then rescans: one video and no
        // pictures.
        toolbar.menu.performIdentifierAction(R.id.whats_app_business, 0)
        assertEquals("WhatsApp Business Status", toolbar.title)
        assertEquals("WhatsApp Business Status", prefs().getString("App", null))
        assertEquals(listOf("b.mp4"), names(Constants.videosArrayList))
        assertTrue(Constants.picturesArrayList.isEmpty())

        // Sharing starts a plain-text send intent whose text begins with the fixed invitation.
        toolbar.menu.performIdentifierAction(R.id.share_app, 0)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Hey check out my app at: "))
    }

    @Test
    fun videosAndPicturesOpenWithPointsOrOffline() {
        // One point is enough to open videos while online.
        prefs().edit().putInt("VideoPoints", 1).commit()
        var activity = launchHome(online = true).get()
        click(activity, R.id.videos_button)
        assertTrue(current(activity) is VideosFragment)

        TestSupport.reset()
        // After reset and a launch without network, pictures opens with no ad offer.
        activity = launchHome().get()
        click(activity, R.id.pictures_button)
        assertTrue(current(activity) is PicturesFragment)

        // a network without internet lets the user through too
        TestSupport.reset()
        activity = launchHome(online = true).get()
        // probeCode is changed after launch and before the click. It is 0 here, against the 200
        // that opens the online screen in onlineNeedsNetworkAndInternet.
        TestSupport.probeCode = 0
        click(activity, R.id.videos_button)
        assertTrue(current(activity) is VideosFragment)
    }

    @Test
    fun withoutPointsOnlineTheAdOfferGatesTheScreen() {
        // Online and with no points, each gated button shows the ad offer instead of navigating.
        // Declining closes it and leaves home in place.
        val activity = launchHome(online = true).get()
        click(activity, R.id.videos_button)
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.findViewById<TextView>(R.id.show_ad_message).text.startsWith("Oops!!, access restricted"))
        offer.findViewById<View>(R.id.dialogButtonDecline).performClick()
        assertFalse(offer.isShowing)
        assertTrue(current(activity) is HomeFragment)

        click(activity, R.id.pictures_button)
        // The reward is queued before Watch now so that the ad shown after loading grants it. The
        // points saved are 100, not the reward amount of 1.
        RewardedAd.rewardNextShow(RewardItem("coins", 1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonWatchNow).performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertEquals("Loading video ...", loading.findViewById<TextView>(R.id.message).text)
        // Within 100 ms the ad loads and shows, and afterwards the loading dialog is closed.
        idle(100)
        assertFalse(loading.isShowing)
        assertEquals(100, prefs().getInt("VideoPoints", 0))
        assertEquals("Congratulations!!, access granted successfully.", ShadowToast.getTextOfLatestToast())
        assertTrue(current(activity) is PicturesFragment)
    }

    @Test
    fun aFailedAdLoadClosesBothDialogsAndAShowWithoutRewardUnlocksNothing() {
        val activity = launchHome(online = true).get()
        click(activity, R.id.videos_button)
        val offer = ShadowDialog.getLatestDialog()
        // No reward is queued here, so the watch-now path ends with the offer closed, points still
        // 0 and home still shown.
        offer.findViewById<View>(R.id.dialogButtonWatchNow).performClick()
        idle(100)
        assertFalse(offer.isShowing)
        assertEquals(0, prefs().getInt("VideoPoints", 0))
        assertTrue(current(activity) is HomeFragment)

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With the active network removed, both the offer and the loading dialog must be gone 100
        // ms after Watch now.
        shadowOf(cm).setActiveNetworkInfo(null)
        click(activity, R.id.videos_button)
        val offer2 = ShadowDialog.getLatestDialog()
        offer2.findViewById<View>(R.id.dialogButtonWatchNow).performClick()
        val loading = ShadowDialog.getLatestDialog()
        idle(100)
        assertFalse(offer2.isShowing || loading.isShowing)
        assertTrue(current(activity) is HomeFragment)
    }

    @Test
    fun onlineNeedsNetworkAndInternet() {
        // Five points are stored for this test. With no network the click gives one toast, with a
        // network and no probe code set it gives another, and probeCode 200 opens the online
        // screen.
        prefs().edit().putInt("VideoPoints", 5).commit()
        var activity = launchHome().get()
        click(activity, R.id.online_button)
        assertEquals("You do not have internet connection", ShadowToast.getTextOfLatestToast())

        TestSupport.networkUp()
        click(activity, R.id.online_button)
        assertEquals("You do not have active internet connection", ShadowToast.getTextOfLatestToast())
        assertTrue(current(activity) is HomeFragment)

        TestSupport.probeCode = 200
        click(activity, R.id.online_button)
        assertTrue(current(activity) is OnlineFragment)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val activity = launchHome().get()
        // The first press only warns. After 2000 ms the window has passed, so the next press warns
        // again, adding one toast, instead of exiting; the third press comes at once and finishes
        // the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        val toasts = ShadowToast.shownToastCount()
        idle(2000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateCheckRunsAndACancelledUpdateFinishes() {
        val activity = launchHome().get()
        val home = current(activity) as HomeFragment
        // After 100 ms the update check has logged a failure under the ImmediateUpdateActivity
        // tag.
        idle(100)
        assertTrue(ShadowLog.getLogsForTag("ImmediateUpdateActivity").any { it.msg.startsWith("Failed to check for update") })
        // Only a cancel under request code 100 finishes the activity. OK on 100 and a cancel on 7
        // leave it running.
        home.onActivityResult(100, Activity.RESULT_OK, null)
        home.onActivityResult(7, Activity.RESULT_CANCELED, null)
        assertFalse(activity.isFinishing)
        home.onActivityResult(100, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlineVideosOlderThanADayAreDeletedWithTheirFiles() {
        val db = FirebaseFirestore.getInstance()
        // Empties the collection so only the two records made below are present.
        db.collection("Statuses").get().result!!.forEach { db.collection("Statuses").document(it.id).delete() }
        // Both records carry their time as text in this pattern and zone.
        val format = SimpleDateFormat("MM/dd/yyy hh:mm:ss Z", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("Europe/London") }
        val storage = FirebaseStorage.getInstance()
        val file = File.createTempFile("clip", ".mp4").apply { writeText("clip") }
        fun record(id: String, hoursOld: Int): String {
            val reference = storage.getReference(id)
            reference.putFile(Uri.fromFile(file))
            val url = reference.downloadUrl.result.toString()
            val document = db.collection("Statuses").document(id)
            // The L literal keeps the product in Long: 30 hours is 108,000,000 ms before now and 2
            // hours is 7,200,000 ms.
            val time = format.format(Date(System.currentTimeMillis() - hoursOld * 3_600_000L))
            // The map is parsed into document data and written as one SetMutation, with no
            // precondition, straight through the client.
            val data = db.userDataReader.convertAndParseDocumentData(mapOf("time" to time, "video" to url), UserData.ParseAccumulator(UserData.Source.Set).rootContext())
            db.client.write(listOf(SetMutation(document.key, data, Precondition.NONE)))
            return url
        }
        val oldUrl = record("old", 30)
        val newUrl = record("new", 2)
        TestSupport.grantStorage()
        launchHome(online = true)
        settle()
        idle()
        // After an online launch, only the 2-hour record is left in the collection.
        assertEquals(listOf("new"), db.collection("Statuses").get().result!!.map { it.id })
        // Deleting the old file again fails because launching already removed it, while the new
        // file still exists and deletes.
        assertTrue(storage.getReferenceFromUrl(oldUrl).delete().exception != null)
        assertTrue(storage.getReferenceFromUrl(newUrl).delete().isSuccessful)
    }
}
