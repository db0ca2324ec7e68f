/*
 * Drives the app's videos screen under Robolectric through TestSupport: each test opens it from
 * home with the given status files and checks what the fragment shows and does. Views are reached
 * through the fragment's binding and the inner RecyclerView of its ViewPager2. Playback is driven
 * by calling the VideoView shadow's listeners with a prepared shadow MediaPlayer. Sharing, saving
 * and the usage meter are checked through dialogs, started intents, toasts, the Firestore and
 * Storage instances and the "VideoPoints" preference, which openFromHome sets to 5, so a charged
 * share leaves 4.
 */
package com.obviro.statuses

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.obviro.statuses.TestSupport.current
import com.obviro.statuses.TestSupport.idle
import com.obviro.statuses.TestSupport.prefs
import com.obviro.statuses.TestSupport.settle
import com.obviro.statuses.adapters.VideosViewHolder
import com.obviro.statuses.common.Constants
import com.obviro.statuses.fragments.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.obviro.statuses.activities.MainActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** The videos screen. */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    /**
     * Set by openVideos, so it must run before any step that pauses, resumes or leaves the screen.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Grants storage, writes the files into the statuses folder, sets 5 points and clicks the
     * videos button on home; online also brings a network up and makes the probe answer 200. The
     * result is the nav host's primary fragment, cast to VideosFragment.
     */
    private fun openVideos(vararg files: String, online: Boolean = false): VideosFragment {
        controller = TestSupport.openFromHome(R.id.videos_button, files, online)
        return current(controller.get()) as VideosFragment
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView as its first child; a position that is not laid
     * out gives null, and the cast then throws.
     */
    private fun holder(fragment: VideosFragment, position: Int): VideosViewHolder {
        val recycler = fragment.binding.viewPager.getChildAt(0) as RecyclerView
        return recycler.findViewHolderForAdapterPosition(position) as VideosViewHolder
    }

    /**
     * ShadowMediaPlayer needs media info registered for a data source before prepare; "/clip.mp4"
     * gets the given duration in ms and no preparation delay, so prepare completes at once.
     */
    private fun player(duration: Int): MediaPlayer {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/clip.mp4"), ShadowMediaPlayer.MediaInfo(duration, 0))
        return MediaPlayer().apply { setDataSource("/clip.mp4"); prepare() }
    }

    @Test
    fun noVideosShowsTheEmptyView() {
        val fragment = openVideos()
        assertEquals(View.VISIBLE, fragment.binding.noVideos.visibility)
        assertEquals(View.GONE, fragment.binding.viewPager.visibility)
    }

    @Test
    fun eachVideoPlaysPausesTogglesDetailsAndMovesOnWhenDone() {
        val fragment = openVideos("one.mp4", "two.mp4")
        assertEquals(View.GONE, fragment.binding.noVideos.visibility)
        val item = holder(fragment, 0).binding
        val video = shadowOf(item.videoView)
        assertEquals(Constants.videosArrayList[0].video.path, video.videoPath)

        val mp = player(5000)
        // With a 5000 ms player, onPrepared sets the progress bar's max to that duration and
        // starts it playing, showing the pause icon.
        video.onPreparedListener.onPrepared(mp)
        assertEquals(5000, item.progressBar.max)
        assertTrue(mp.isPlaying)
        assertEquals(R.drawable.ic_pause, shadowOf(item.playButton.drawable).createdFromResId)

        item.videoView.start()
        item.videoView.seekTo(1200)
        // Paused at 1200 ms: the seek to 0 below does not stick, since the next click resumes at
        // 1200, the position the pause kept.
        item.playButton.performClick()
        assertFalse(item.videoView.isPlaying)
        assertEquals(R.drawable.ic_play, shadowOf(item.playButton.drawable).createdFromResId)
        item.videoView.seekTo(0)
        item.playButton.performClick()
        assertTrue(item.videoView.isPlaying)
        assertEquals(1200, item.videoView.currentPosition)

        // Each tap on the video toggles the details layout between shown and gone.
        item.videoView.performClick()
        assertEquals(View.VISIBLE, item.childLayout.visibility)
        item.videoView.performClick()
        assertEquals(View.GONE, item.childLayout.visibility)

        // Completion moves the pager on within a second; on the last of the two items it wraps
        // back to 0.
        video.onCompletionListener.onCompletion(mp)
        idle(1000)
        assertEquals(1, fragment.binding.viewPager.currentItem)
        shadowOf(holder(fragment, 1).binding.videoView).onCompletionListener.onCompletion(mp)
        idle(1000)
        assertEquals(0, fragment.binding.viewPager.currentItem)
        // Prepared once more so playback work is scheduled again; leaveAndCheckStopped then checks
        // that none of it stays on the looper.
        video.onPreparedListener.onPrepared(mp)
        TestSupport.leaveAndCheckStopped(controller.get())
    }

    @Test
    fun saveCopiesUnderANewNameOnly() {
        val fragment = openVideos("one.mp4")
        TestSupport.checkSave(holder(fragment, 0).binding.downloadButton, "Video", Constants.videosArrayList[0].video)
    }

    /**
     * Online picks the first list item, the upload, before the positive button; with no pick, the
     * positive button shares with other apps. settle lets the threads this started finish.
     */
    private fun share(fragment: VideosFragment, online: Boolean) {
        holder(fragment, 0).binding.shareButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        if (online) dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun shareWithOtherAppsSendsTheFile() {
        val fragment = openVideos("one.mp4")
        share(fragment, online = false)
        // The file goes out as the only stream of a send-multiple intent, and one of the 5 points
        // is spent.
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals("video/*", sent.type)
        val uris = sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Constants.videosArrayList[0].video.toString()), uris.map { it.toString() })
        assertEquals(4, prefs().getInt("VideoPoints", 0))
    }

    @Test
    fun shareOnlineUploadsTheFileAndAddsARecord() {
        val db = FirebaseFirestore.getInstance()
        // Empties the Statuses collection so the one upload below is its single record.
        db.collection("Statuses").get().result!!.forEach { db.collection("Statuses").document(it.id).delete() }
        val fragment = openVideos("one.mp4", online = true)
        share(fragment, online = true)
        assertEquals("Uploaded Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(4, prefs().getInt("VideoPoints", 0))
        val record = db.collection("Statuses").get().result!!.single()
        // Firestore's generated ids are 20 characters; parse throws when the time field does not
        // fit the pattern, which is the check.
        assertEquals(20, record.id.length)
        SimpleDateFormat("MM/dd/yyy hh:mm:ss Z", Locale.ENGLISH).parse(record.data["time"] as String)
        val copy = File.createTempFile("copy", ".mp4")
        // Downloads from the URL kept in the record, proving the file's bytes were uploaded.
        FirebaseStorage.getInstance().getReferenceFromUrl(record.data["video"] as String).getFile(Uri.fromFile(copy))
        assertEquals("data of one.mp4", copy.readText())
    }

    @Test
    fun shareOnlineFailsWithoutNetworkOrWhenTheUploadFails() {
        var fragment = openVideos("one.mp4")
        share(fragment, online = true)
        assertEquals("You do not have internet connection", ShadowToast.getTextOfLatestToast())

        // Fresh preferences, flags, files and lists for a second launch within the same test.
        TestSupport.reset()
        fragment = openVideos("one.mp4", online = true)
        // Deleting the listed file makes the upload fail; points stay at 5, so a failed upload
        // charges nothing.
        Constants.videosArrayList[0].video.delete()
        share(fragment, online = true)
        assertEquals("Oops!! upload failed, please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(5, prefs().getInt("VideoPoints", 0))
    }

    @Test
    fun usageTimeCountsWhileResumedAndOffersMoreTimeAfterAnHour() {
        openVideos("one.mp4", online = true)
        TestSupport.checkMeter(controller)
    }
}
