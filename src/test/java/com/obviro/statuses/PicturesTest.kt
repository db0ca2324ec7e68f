/*
 * Checks the Pictures screen, opened from Home through TestSupport.openFromHome with the given
 * picture file names. Each page's views are reached through the data binding kept in its item
 * view's tag. The tests follow the VideoPoints preference as pages are shown and shared, along
 * with the panel toggle, saving through TestSupport.checkSave, the share intent and the usage
 * meter.
 */
package com.obviro.statuses

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.android.controller.ActivityController
import com.obviro.statuses.activities.MainActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The pictures screen. */
@RunWith(RobolectricTestRunner::class)
class PicturesTest {
    /**
     * Set by openPictures. The meter test needs the controller rather than the fragment.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * online is false by default; only the meter test opens the screen online.
     */
    private fun openPictures(vararg files: String, online: Boolean = false): PicturesFragment {
        controller = TestSupport.openFromHome(R.id.pictures_button, files, online)
        return current(controller.get()) as PicturesFragment
    }

    private fun item(fragment: PicturesFragment, position: Int): PictureItemBinding {
        // The ViewPager2's first child is its inner RecyclerView. The holder must already be bound
        // at that position, or the cast fails.
        val recycler = fragment.binding.viewPager.getChildAt(0) as RecyclerView
        val holder = recycler.findViewHolderForAdapterPosition(position) as PicturesViewHolder
        // The binding is stored on the item view under R.id.dataBinding, which lets the page's
        // views be reached by name.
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
        // Numbering is position plus one over the count, so the first of three reads 1 / 3.
        assertEquals("1 / 3", first.pictureNumbering.text)
        // Showing the first page leaves 4 points in VideoPoints.
        assertEquals(4, prefs().getInt("VideoPoints", 0))
        assertEquals(View.GONE, first.childLayout.visibility)
        first.toggleButton.performClick()
        assertEquals(View.VISIBLE, first.childLayout.visibility)
        first.toggleButton.performClick()
        assertEquals(View.GONE, first.childLayout.visibility)

        fragment.binding.viewPager.currentItem = 2
        // Jumping to the last page and idling 1000 ms lets the pager settle and bind it. Its
        // numbering reads 3 / 3 and points fall below 4, without pinning how many are charged.
        idle(1000)
        assertEquals("3 / 3", item(fragment, 2).pictureNumbering.text)
        assertTrue(prefs().getInt("VideoPoints", 0) < 4)
    }

    @Test
    fun saveCopiesUnderANewNameOnly() {
        val fragment = openPictures("a.jpg")
        TestSupport.checkSave(item(fragment, 0).downloadButton, "Image", Constants.picturesArrayList[0].picture)
    }

    @Test
    fun viewSharesThePicture() {
        val fragment = openPictures("a.jpg")
        item(fragment, 0).viewButton.performClick()
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals("image/*", sent.type)
        // The read grant must be set so the receiving app can open the content URI.
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uris = sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Exactly one URI is sent: the first picture's.
        assertEquals(listOf(Constants.picturesArrayList[0].picture.toString()), uris.map { it.toString() })
        // 3 rather than the 4 left after the first page shows, so sharing spends a point.
        assertEquals(3, prefs().getInt("VideoPoints", 0))
    }

    @Test
    fun usageTimeCountsWhileResumedAndOffersMoreTimeAfterAnHour() {
        openPictures("a.jpg", online = true)
        TestSupport.checkMeter(controller)
    }
}
