package com.obviro.statuses

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.textfield.TextInputLayout
import com.obviro.statuses.TestSupport.current
import com.obviro.statuses.TestSupport.idle
import com.obviro.statuses.TestSupport.prefs
import com.obviro.statuses.TestSupport.settle
import com.obviro.statuses.adapters.PicturesViewHolder
import com.obviro.statuses.common.Constants
import com.obviro.statuses.fragments.PicturesFragment
import app.databinding.PictureItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 15, 16 and 19 on the pictures screen. */
@RunWith(RobolectricTestRunner::class)
class PicturesTest {
    @Before
    fun setUp() {
        TestSupport.reset()
        Constants.videosArrayList.clear()
        Constants.picturesArrayList.clear()
    }

    private fun openPictures(vararg files: String, online: Boolean = false): PicturesFragment {
        TestSupport.grantStorage()
        TestSupport.statusFiles(*files)
        prefs().edit().putInt("VideoPoints", 5).commit()
        val activity = TestSupport.launchHome(online).get()
        activity.findViewById<View>(R.id.pictures_button).performClick()
        idle(100)
        return current(activity) as PicturesFragment
    }

    private fun item(fragment: PicturesFragment, position: Int): PictureItemBinding {
        val recycler = fragment.binding.viewPager.getChildAt(0) as RecyclerView
        val holder = recycler.findViewHolderForAdapterPosition(position) as PicturesViewHolder
        return holder.itemView.getTag(R.id.dataBinding) as PictureItemBinding
    }

    @Test
    fun noPicturesShowsTheEmptyView() {
        val fragment = openPictures()
        assertEquals(View.VISIBLE, fragment.binding.noPictures.visibility)
        assertEquals(View.GONE, fragment.binding.viewPager.visibility)
    }

    @Test
    fun eachPictureShowsWithItsNumberAndDetailsAndCostsAPoint() {
        val fragment = openPictures("a.jpg", "b.jpg", "c.jpg")
        assertEquals(View.GONE, fragment.binding.noPictures.visibility)
        val first = item(fragment, 0)
        assertNotNull(first.pictureImage.drawable)
        assertEquals("1 / 3", first.pictureNumbering.text)
        assertEquals(4, prefs().getInt("VideoPoints", 0))
        assertEquals(View.GONE, first.childLayout.visibility)
        first.toggleButton.performClick()
        assertEquals(View.VISIBLE, first.childLayout.visibility)
        first.toggleButton.performClick()
        assertEquals(View.GONE, first.childLayout.visibility)

        fragment.binding.viewPager.currentItem = 2
        idle(1000)
        assertEquals("3 / 3", item(fragment, 2).pictureNumbering.text)
        assertTrue(prefs().getInt("VideoPoints", 0) < 4)
    }

    @Test
    fun saveCopiesUnderANewNameOnly() {
        val fragment = openPictures("a.jpg")
        File(TestSupport.DOWNLOADS, "taken.jpg").writeText("old")
        item(fragment, 0).downloadButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Image Name", dialog.findViewById<TextView>(R.id.dialogTitle).text)
        assertEquals("Image name here...", dialog.findViewById<TextInputLayout>(R.id.dialogFileNameLayout).hint)
        val name = dialog.findViewById<TextView>(R.id.dialogFileName)
        val save = dialog.findViewById<View>(R.id.dialogButtonSaveFile)
        save.performClick()
        assertEquals("Image name required", name.error)
        name.text = "taken"
        save.performClick()
        assertEquals("taken already exists", name.error)
        assertEquals("old", File(TestSupport.DOWNLOADS, "taken.jpg").readText())

        name.text = "fresh"
        save.performClick()
        TestSupport.until { TestSupport.texts(dialog.window!!.decorView).contains("Image saved to downloads") }
        assertEquals("data of a.jpg", File(TestSupport.DOWNLOADS, "fresh.jpg").readText())
        assertTrue(TestSupport.texts(dialog.window!!.decorView).contains("Image saved to downloads"))
        assertEquals(3, prefs().getInt("VideoPoints", 0))
        dialog.findViewById<View>(R.id.dialogButtonDiscardFile).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun viewSharesThePicture() {
        val fragment = openPictures("a.jpg")
        item(fragment, 0).viewButton.performClick()
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals("image/*", sent.type)
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uris = sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Constants.picturesArrayList[0].picture.toString()), uris.map { it.toString() })
        assertEquals(3, prefs().getInt("VideoPoints", 0))
    }

    @Test
    fun usageTimeCountsWhileResumedAndOffersMoreTimeAfterAnHour() {
        val fragment = openPictures("a.jpg", online = true)
        assertEquals(10_000L, prefs().getLong("UpTime", 0))
        idle(10_000)
        assertEquals(20_000L, prefs().getLong("UpTime", 0))
        fragment.onPause()
        idle(10_000)
        assertEquals(20_000L, prefs().getLong("UpTime", 0))
        fragment.onResume()

        prefs().edit().putLong("UpTime", 3_600_000L).commit()
        idle(10_000)
        settle()
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("Your usage time is up, watch a video and get rewarded with more time.",
            offer.findViewById<TextView>(R.id.show_ad_message).text)
        RewardedAd.rewardNextShow(RewardItem("minutes", 60))
        offer.findViewById<View>(R.id.dialogButtonWatchNow).performClick()
        idle(100)
        assertEquals(0L, prefs().getLong("UpTime", -1))
        assertEquals("Congratulations!!, more usage time added successfully.", ShadowToast.getTextOfLatestToast())
        assertFalse(offer.isShowing)
    }
}
