/*
 * Drives the Online screen end to end under Robolectric. Each test seeds the Statuses collection
 * and Storage through record, opens the screen from Home with openOnline, and reaches a page's
 * StatusViewHolder through holder to act on its views. setUp must run first: it clears every
 * Statuses document, so records from one test never show in the next. Playback is driven by hand:
 * prepared feeds the VideoView's prepared listener a MediaPlayer of a chosen duration, and idle(n)
 * advances the looper so the item's periodic updates run. Downloads are checked through the
 * confirm dialog, the progress dialog, the toast, the file written and the VideoPoints preference.
 */
package com.obviro.statuses

import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.obviro.statuses.TestSupport.current
import com.obviro.statuses.TestSupport.idle
import com.obviro.statuses.TestSupport.prefs
import com.obviro.statuses.TestSupport.settle
import com.obviro.statuses.activities.MainActivity
import com.obviro.statuses.adapters.OnlineVideosAdapter
import com.obviro.statuses.adapters.StatusViewHolder
import com.obviro.statuses.common.FirebaseRepository
import com.obviro.statuses.common.Variables
import com.obviro.statuses.fragments.OnlineFragment
import com.obviro.statuses.models.OnlineVideo
import g.b.d.a.e0.e0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.TimeZone

/** The Online screen, its players and download, addVideo and the usage-time meter. */
@RunWith(RobolectricTestRunner::class)
class OnlineTest {
    /**
     * A getter rather than a stored value, so every use fetches the collection anew from
     * FirebaseFirestore.getInstance().
     */
    private val statuses get() = FirebaseFirestore.getInstance().collection("Statuses")

    @Before
    fun setUp() {
        TestSupport.reset()
        FirebaseAuth.getInstance().f = null
        // The query result is read at once without waiting, so this relies on get() having
        // completed when it returns. Each document found is deleted by its id.
        statuses.get().result!!.forEach { statuses.document(it.id).delete() }
    }

    /** Stores a file in the Storage stand-in (or not) and adds its record; returns the record's URL. */
    private fun record(name: String, stored: Boolean = true): String {
        // The reference's toString() is the URL stored as the record's video field. Tests later
        // compare it against what the VideoView shows.
        val ref = FirebaseStorage.getInstance().getReference("videos/$name")
        // With stored false no file is uploaded, so the record points at a path Storage does not
        // hold, and the failure test depends on that. The temp file's text is what a successful
        // download must reproduce.
        if (stored) ref.putFile(Uri.fromFile(File.createTempFile("upload", ".mp4").apply { writeText("bytes of $name") }))
        FirebaseRepository().addVideo(ref.toString())
        return ref.toString()
    }

    /** Home with a point, network and internet, then a click on the Online card. */
    private fun openOnline(): ActivityController<MainActivity> {
        // One point is exactly what a download spends. The download tests expect it to drop to 0,
        // or to stay at 1 on failure.
        prefs().edit().putInt("VideoPoints", 1).commit()
        val controller = TestSupport.launchHome()
        // Both the network flag and a probe answer of 200 are needed, since
        // Variables.hasInternetConnected needs both, as RulesTest checks.
        TestSupport.networkUp()
        TestSupport.probeCode = 200
        controller.get().findViewById<View>(R.id.online_button).performClick()
        // settle lets the screen open and its records load before the caller inspects it.
        settle()
        return controller
    }

    private fun pager(activity: MainActivity) = activity.findViewById<ViewPager2>(R.id.viewPager)

    private fun holder(activity: MainActivity, position: Int = 0): StatusViewHolder {
        // idle first so the ViewPager2 has laid out and bound its pages. Otherwise
        // findViewHolderForAdapterPosition may return null and the cast fails.
        idle()
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        val list = pager(activity).getChildAt(0) as RecyclerView
        return list.findViewHolderForAdapterPosition(position) as StatusViewHolder
    }

    private fun prepared(video: VideoView, duration: Int) {
        // Registers media info for the data source "clip", so prepare() succeeds and the player
        // reports the given duration in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), ShadowMediaPlayer.MediaInfo(duration, 0))
        val player = MediaPlayer().apply { setDataSource("clip"); prepare() }
        // Calls the VideoView's own prepared listener with that player, which is how the item
        // learns the duration. With 5000, the progress bar max becomes 5000.
        shadowOf(video).onPreparedListener.onPrepared(player)
    }

    /**
     * Gives the resource the ImageView's current drawable was created from, so icons compare as
     * R.drawable ids.
     */
    private fun icon(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun onlineSignsInAnonymouslyAndPagesThroughTheRecords() {
        // Two records, so the adapter count can be checked as 2. The first page is only checked to
        // be one of them, since their order is not pinned here.
        val urls = listOf(record("a.mp4"), record("b.mp4"))
        val activity = openOnline().get()
        assertTrue(current(activity) is OnlineFragment)
        // openOnline ran with no user, so a signed-in anonymous user shows the screen signed in by
        // itself.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_videos).visibility)
        val adapter = pager(activity).adapter as OnlineVideosAdapter
        assertEquals(2, adapter.itemCount)
        val shown = shadowOf(holder(activity).itemView.findViewById<VideoView>(R.id.videoView)).videoURIString
        assertTrue(shown in urls)
    }

    @Test
    fun aSecondSignInReusesTheAnonymousUser() {
        val repository = FirebaseRepository()
        // Both calls go through createUser. Getting the same user object back shows the second
        // call reuses the existing anonymous user.
        val first = (repository.createUser().result as e0).user
        val second = (repository.createUser().result as e0).user
        assertSame(first, second)
        assertSame(repository.firebaseAuth.currentUser, second)
    }

    @Test
    fun noRecordsShowsTheNoVideosView() {
        val activity = openOnline().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_videos).visibility)
        // With no records the pager is hidden and only no_videos shows.
        assertEquals(View.GONE, pager(activity).visibility)
    }

    @Test
    fun addVideoWritesTimeAndVideoUnderANewId() {
        val task = FirebaseRepository().addVideo("gs://local-bucket/videos/c.mp4")
        // idle lets the write finish. The task's result then carries the new document's key, whose
        // id must be 20 letters and digits.
        idle()
        val id = task.result!!.key.id
        assertTrue(id.matches(Regex("[A-Za-z0-9]{20}")))
        val document = statuses.get().result!!.single()
        assertEquals(id, document.id)
        // The document holds exactly the two fields time and video.
        assertEquals(setOf("time", "video"), document.data.keys)
        val read = statuses.get().result!!.toObjects(OnlineVideo::class.java).single()
        assertEquals("gs://local-bucket/videos/c.mp4", read.video)
        // getOffset gives milliseconds, and dividing by 36000 gives hours times 100. So 3600000 ms
        // becomes 100 and formats as +0100, and an offset of 0 as +0000.
        val offset = TimeZone.getTimeZone("Europe/London").getOffset(System.currentTimeMillis()) / 36000
        // The stored time must read as two digits, two digits and four digits, then an hh:mm:ss
        // time, then the London offset in the +HHMM form built above.
        assertTrue(read.time!!.matches(Regex("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d \\+%04d".format(offset))))
    }

    @Test
    fun theItemPlaysPausesTogglesItsPanelAndMovesOnWhenDone() {
        record("a.mp4"); record("b.mp4")
        val activity = openOnline().get()
        val item = holder(activity).itemView
        val video = item.findViewById<VideoView>(R.id.videoView)
        val bar = item.findViewById<ProgressBar>(R.id.progressBar)
        val loading = item.findViewById<View>(R.id.progressLoading)
        // A 5000 ms clip: the bar's max follows the duration, and playback starts as soon as the
        // video is prepared.
        prepared(video, 5000)
        assertEquals(5000, bar.max)
        assertTrue(video.isPlaying)
        assertEquals(R.drawable.ic_pause, icon(item.findViewById(R.id.playPause)))
        video.seekTo(1200)
        // After a seek, the item's periodic update needs a looper tick to copy the position into
        // the bar, and idle(10) gives it one. The loading view stays hidden while playing.
        idle(10)
        assertEquals(1200, bar.progress)
        assertEquals(View.GONE, loading.visibility)

        // Pausing swaps the icon to play at once. The loading view only turns visible on the next
        // tick.
        item.findViewById<View>(R.id.playPause).performClick()
        assertFalse(video.isPlaying)
        assertEquals(R.drawable.ic_play, icon(item.findViewById(R.id.playPause)))
        idle(10)
        assertEquals(View.VISIBLE, loading.visibility)
        // The seek to 0 while paused does not hold: resuming restores the position saved at pause,
        // 1200.
        video.seekTo(0)
        item.findViewById<View>(R.id.playPause).performClick()
        assertTrue(video.isPlaying)
        assertEquals(1200, video.currentPosition)
        // With isAdShowing set, the next tick pauses a playing video.
        Variables.isAdShowing = true
        idle(10)
        assertFalse(video.isPlaying)

        // Clicks on the video itself toggle childLayout between visible and gone.
        video.performClick()
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.childLayout).visibility)
        video.performClick()
        assertEquals(View.GONE, item.findViewById<View>(R.id.childLayout).visibility)

        // Each completion moves the pager on by one, from page 0 to 1. From the last of two pages
        // it wraps back to 0.
        val completion = shadowOf(video).onCompletionListener
        completion.onCompletion(null)
        idle(10)
        assertEquals(1, pager(activity).currentItem)
        completion.onCompletion(null)
        idle(10)
        assertEquals(0, pager(activity).currentItem)
        // The video is prepared again so leaveAndCheckStopped starts from a playing video.
        prepared(video, 5000)
        TestSupport.leaveAndCheckStopped(activity)
    }

    @Test
    fun downloadAsksThenSavesTheStoredFileAndSpendsAPoint() {
        TestSupport.statusFiles()
        record("a.mp4")
        val activity = openOnline().get()
        val item = holder(activity).itemView
        val video = item.findViewById<VideoView>(R.id.videoView)
        // The position at download time, 700, is what playback must resume from afterwards.
        video.seekTo(700)
        item.findViewById<View>(R.id.videoDownload).performClick()
        val ask = latestAlert()
        assertEquals("Are you sure you want to download this video?", ask.findViewById<TextView>(android.R.id.message)!!.text)
        // Confirming pauses the video, shows a Downloading... dialog and copies the stored file.
        // It then closes both dialogs and shows a toast.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(video.isPlaying)
        val progress = ShadowDialog.getLatestDialog()
        assertEquals("Downloading...", progress.findViewById<TextView>(R.id.message).text)
        assertFalse(ask.isShowing || progress.isShowing)
        assertEquals("Downloaded complete, video saved to downloads", ShadowToast.getTextOfLatestToast())
        // The saved name starts with statuses and ends with .mp4. The single match must hold the
        // bytes record uploaded for a.mp4.
        val saved = File("/storage/emulated/0/Download").listFiles { f -> f.name.startsWith("statuses") && f.name.endsWith(".mp4") }!!
        assertEquals("bytes of a.mp4", saved.single().readText())
        // The point set in openOnline is spent, leaving 0. The default of -9 would show the key
        // missing.
        assertEquals(0, prefs().getInt("VideoPoints", -9))
        video.seekTo(0)
        item.findViewById<View>(R.id.playPause).performClick()
        // As after a pause, the earlier seek to 0 is overridden and playback resumes at 700.
        assertEquals(700, video.currentPosition)
    }

    @Test
    fun downloadOfAFileStorageDoesNotHoldOrWithoutADownloadFolderFailsAndNoCloses() {
        TestSupport.statusFiles()
        // The record exists but Storage holds no file for it, so downloading it can only fail.
        record("gone.mp4", stored = false)
        val activity = openOnline().get()
        val download = holder(activity).itemView.findViewById<View>(R.id.videoDownload)
        download.performClick()
        val ask = latestAlert()
        // Declining closes the dialog and starts nothing.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(ask.isShowing)
        download.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast())
        // A failed download spends no point.
        assertEquals(1, prefs().getInt("VideoPoints", -9))

        // Without the Download folder the save fails as well. Comparing toast counts shows exactly
        // one new Download Failed toast for this attempt.
        File("/storage/emulated/0/Download").deleteRecursively()
        val toasts = ShadowToast.shownToastCount()
        download.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun meterCountsWhileResumedAndPastTheHourOffersARewardedAd() = TestSupport.checkMeter(openOnline())
}
