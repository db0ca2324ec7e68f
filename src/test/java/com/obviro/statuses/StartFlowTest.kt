/*
 * Follows the app from launch to Home under Robolectric. MainActivity starts on the splash, which
 * after 2000 ms opens the agreement on a first run and Home otherwise. Accepting the agreement
 * opens the five-page onboarding, whose last page opens Home. Alongside, it checks the shared
 * Variables flags: storage flags set at start or from permission answers, and isNetworkConnected,
 * driven by a single ConnectivityManager network callback.
 */
package com.obviro.statuses

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ActivityMainBinding
import app.onboarding.FifthScreenFragment
import app.onboarding.FirstScreenFragment
import app.onboarding.FourthScreenFragment
import app.onboarding.SecondScreenFragment
import app.onboarding.ThirdScreenFragment
import app.onboarding.ViewPagerFragment
import com.obviro.statuses.TestSupport.current
import com.obviro.statuses.TestSupport.idle
import com.obviro.statuses.TestSupport.launch
import com.obviro.statuses.common.Variables
import com.obviro.statuses.fragments.AgreementFragment
import com.obviro.statuses.fragments.HomeFragment
import com.obviro.statuses.fragments.SplashScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/** App start, permission answers, splash, agreement and onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun startBindsTheLayoutInitializesAdsAndFollowsGrantsAndNetwork() {
        TestSupport.grantStorage()
        val activity = launch().get()
        idle()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        // The content view's root carries an ActivityMainBinding under R.id.dataBinding, so the
        // layout was bound through data binding.
        assertTrue(root.getTag(R.id.dataBinding) is ActivityMainBinding)
        assertTrue(current(activity) is SplashScreenFragment)
        val adapterLines = ShadowLog.getLogsForTag("MyApp").map { it.msg }.filter { it.startsWith("Adapter name: ") }
        // Exactly two Adapter name: lines under the MyApp tag are expected after start.
        assertEquals(2, adapterLines.size)
        // With storage granted before launch, both flags are set at start.
        assertTrue(Variables.permissionReadExternalStorageStatus && Variables.permissionWriteExternalStorageStatus)

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Exactly one network callback is registered. Available sets the flag and lost clears it.
        val callback = shadowOf(cm).networkCallbacks.single()
        callback.onAvailable(cm.activeNetwork!!)
        assertTrue(Variables.isNetworkConnected)
        callback.onLost(cm.activeNetwork!!)
        assertFalse(Variables.isNetworkConnected)
    }

    @Test
    fun theNetworkFlagHoldsWhileAnyNetworkIsUpAndARecreatedActivityKeepsOneCallback() {
        val controller = launch()
        controller.recreate()
        val cm = controller.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() shows that after recreate only one callback remains registered.
        val callback = shadowOf(cm).networkCallbacks.single()
        val mobile = ShadowNetwork.newInstance(1)
        val wifi = ShadowNetwork.newInstance(2)
        // The flag stays true while any network reported available has not been lost. Losing
        // mobile while wifi is up keeps it; losing wifi too clears it.
        callback.onAvailable(mobile)
        callback.onAvailable(wifi)
        callback.onLost(mobile)
        assertTrue(Variables.isNetworkConnected)
        callback.onLost(wifi)
        assertFalse(Variables.isNetworkConnected)
    }

    @Test
    fun startWithoutGrantsLeavesTheStorageFlagsOff() {
        launch()
        assertFalse(Variables.permissionReadExternalStorageStatus || Variables.permissionWriteExternalStorageStatus)
    }

    @Test
    fun permissionAnswersSetTheirFlagOrToastDenied() {
        val activity = launch().get()
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
        // Request code 0 sets the read flag and 1 the write flag, each only on a granted first
        // result.
        activity.onRequestPermissionsResult(0, arrayOf("read"), granted)
        assertTrue(Variables.permissionReadExternalStorageStatus)
        assertFalse(Variables.permissionWriteExternalStorageStatus)
        activity.onRequestPermissionsResult(1, arrayOf("write"), granted)
        assertTrue(Variables.permissionWriteExternalStorageStatus)
        assertNull(ShadowToast.getTextOfLatestToast())

        // An unknown request code does nothing, not even on a denial.
        activity.onRequestPermissionsResult(7, arrayOf("other"), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(ShadowToast.getTextOfLatestToast())
        // An empty result array counts as denied and shows the Permission Denied toast.
        activity.onRequestPermissionsResult(1, arrayOf("write"), intArrayOf())
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast())
        // The read flag is cleared by hand first, so the denial is seen leaving it false. It adds
        // the second toast.
        Variables.permissionReadExternalStorageStatus = false
        activity.onRequestPermissionsResult(0, arrayOf("read"), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(Variables.permissionReadExternalStorageStatus)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun splashOpensTheAgreementOnFirstRunAfterTwoSeconds() {
        val activity = launch().get()
        // The splash switches at 2000 ms: at 1900 it still shows, and 100 ms later the agreement
        // does.
        idle(1900)
        assertTrue(current(activity) is SplashScreenFragment)
        idle(100)
        assertTrue(current(activity) is AgreementFragment)
    }

    @Test
    fun splashOpensHomeOnceTheFirstRunIsOver() {
        // launchHome starts past the first run, so the splash goes straight to Home.
        val activity = TestSupport.launchHome().get()
        assertTrue(current(activity) is HomeFragment)
    }

    @Test
    fun agreementShowsTheTermsAndAcceptOpensTheOnboarding() {
        val activity = launch().get()
        idle(2000)
        val agreement = current(activity) as AgreementFragment
        // The agreement's terms text must start with GENERAL TERMS.
        assertTrue(agreement.binding.terms.text.startsWith("GENERAL TERMS"))
        agreement.binding.acceptButton.performClick()
        idle()
        assertTrue(current(activity) is ViewPagerFragment)
    }

    @Test
    fun declineFinishesTheTask() {
        val activity = launch().get()
        idle(2000)
        (current(activity) as AgreementFragment).binding.declineButton.performClick()
        // Declining finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingPagesMoveOnOneByOneAndTheLastOpensHome() {
        val activity = launch().get()
        idle(2000)
        (current(activity) as AgreementFragment).binding.acceptButton.performClick()
        idle()
        val pagerFragment = current(activity) as ViewPagerFragment
        val pager = pagerFragment.binding.viewPager
        val pages = listOf(FirstScreenFragment::class, SecondScreenFragment::class, ThirdScreenFragment::class, FourthScreenFragment::class)
        // Each of the first four pages must be the resumed one at its index. Its next button moves
        // the pager on by one, and idle(1000) lets the page change settle.
        pages.forEachIndexed { index, type ->
            assertEquals(index, pager.currentItem)
            val page = pagerFragment.childFragmentManager.fragments.single { type.isInstance(it) && it.isResumed }
            page.requireView().findViewById<android.view.View>(R.id.next).performClick()
            idle(1000)
        }
        // After four next clicks the pager is on index 4, the fifth page, whose title click opens
        // Home.
        assertEquals(4, pager.currentItem)
        val last = pagerFragment.childFragmentManager.fragments.single { it is FifthScreenFragment } as FifthScreenFragment
        last.binding.title.performClick()
        idle()
        assertTrue(current(activity) is HomeFragment)
    }
}
