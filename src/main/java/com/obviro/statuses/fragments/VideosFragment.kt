/*
 * Shows the stored status videos in a swipeable pager, lets the user share a video or skip to the
 * next, and ties usage time to a rewarded-ad offer. Creating the view starts a loop on the main
 * looper. Every 10 seconds the loop either records more usage time or, once the stored value
 * reaches an hour, has a background thread check connectivity and then builds the offer dialog on
 * the UI thread. Watch now loads and shows a rewarded ad whose reward resets the stored time,
 * while decline only closes the offer. onPause and onResume toggle running, and onDestroyView
 * cancels the loop.
 */
package com.obviro.statuses.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obviro.statuses.R
import com.obviro.statuses.activities.MainActivity
import com.obviro.statuses.adapters.Video
import com.obviro.statuses.adapters.VideosAdapter
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.Constants
import com.obviro.statuses.common.Variables
import app.databinding.VideosPagerAltBaseBinding

class VideosFragment : Fragment() {
    lateinit var binding: VideosPagerAltBaseBinding
    lateinit var videoList: List<Video>
    /**
     * Replaced by a new instance on each Watch now click; the load callback reads this field, not
     * a local, when it checks isLoaded and shows the ad.
     */
    lateinit var rewardedAd: RewardedAd
    lateinit var appSharedPreference: AppSharedPreference
    /**
     * Starts true, so the first tick from onCreateView already counts before onResume runs.
     */
    var running = true
    // Carries the usage-time loop; its pending tick is removed when the view is destroyed.
    private val handler = Handler(Looper.getMainLooper())
    // The usage-time offer on screen, if any; no other is offered while it shows.
    private var offerDialog: AlertDialog? = null

    /**
     * Called once from onCreateView; every later call comes from its own delayed post, so one
     * chain of ticks runs per created view.
     */
    fun countUpTime() {
        // The storage permission is checked again on every tick while the shared flag stays false;
        // nothing is requested when it is already granted, and this code never sets the flag.
        if (!Variables.permissionWriteExternalStorageStatus) {
            val activity = activity as MainActivity
            // The request goes to the hosting MainActivity with request code 1, and the cast fails
            // if the host is another activity.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
        // The limit is 1000 * 60 * 60 = 3,600,000 and is compared with checkUpTime(), whose !!
        // throws if it returns null. Below the limit setUpTime(10000) is called; at or above it a
        // check starts only when Variables.isNetworkConnected is true and offerDialog is null or
        // not showing.
        if (running && context != null) {
            // Keep adding usage time until an hour is reached,
            // then offer a rewarded ad when the network is available.
            if (appSharedPreference.checkUpTime()!! < ((1000 * 60) * 60)) appSharedPreference.setUpTime(10000)
            else if (Variables.isNetworkConnected && offerDialog?.isShowing != true) Thread(ConnectionCheck()).start()
        }
        // Run this check again after 10 seconds. Each call posts one more call 10 seconds later on
        // the main looper until the view is destroyed. Pausing only clears running, which skips the
        // time bookkeeping while the reposting goes on.
        handler.postDelayed({
            // Runs on the main thread, since the handler is bound to the main looper.
            countUpTime()
        }, 10000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_videos, container, false)
        // Created before countUpTime, which reads and writes it on its first tick.
        appSharedPreference = AppSharedPreference(requireContext())
        // Start the periodic usage-time check
        countUpTime()
        val pictureList = Constants.picturesArrayList
        videoList = Constants.videosArrayList
        Log.d("VideoList", "Video List: ${videoList.size}")
        Log.d("VideoList", "Video List: ${Constants.videosArrayList.size}")
        // With no videos the pager is hidden, the empty-state view is shown and no adapter is set.
        if (videoList.isEmpty()) {
            binding.viewPager.visibility = View.GONE
            binding.noVideos.visibility = View.VISIBLE
        } else {
            binding.viewPager.visibility = View.VISIBLE
            binding.noVideos.visibility = View.GONE
            // The adapter receives two callbacks: the first shares a video, the second advances
            // the pager.
            binding.viewPager.adapter = VideosAdapter(
                requireActivity(),
                videoList,
                { video ->
                    run {
                        // A single URI is still sent as a list through ACTION_SEND_MULTIPLE and
                        // EXTRA_STREAM; the read-URI flag lets the receiving app open a content
                        // URI.
                        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        val files = ArrayList<Uri>()
                        files.add(Uri.parse(video.video.toString()))
                        shareIntent.type = "video/*"
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context?.startActivity(shareIntent)
                        // Runs right after startActivity returns, whether or not the user finishes
                        // sharing.
                        appSharedPreference.reducePoints()
                    }
                },
                {
                    // Wraps around: with 3 videos and item 2 showing, (2 + 1) % 3 = 0 returns to
                    // the first; the size is nonzero in this branch, so the modulo never divides
                    // by zero.
                    binding.viewPager.setCurrentItem(
                        (binding.viewPager.currentItem + 1) % videoList.size
                    )
                }
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Navigation.findNavController(view)
    }

    /**
     * Started on a new Thread from countUpTime, so hasInternetConnected runs off the main thread
     * and only the dialog work goes back to the UI thread.
     */
    private inner class ConnectionCheck : Runnable {
        override fun run() {
            if (Variables.hasInternetConnected()) {
                // Nothing is shown if the fragment has detached by the time this background check
                // finishes.
                activity?.runOnUiThread(ShowAdDialog())
            }
        }

        /**
         * Runs on the UI thread; requireActivity throws IllegalStateException if the fragment has
         * detached between the activity check and this run.
         */
        private inner class ShowAdDialog : Runnable {
            override fun run() {
                val dialogView = LayoutInflater.from(requireActivity()).inflate(
                    R.layout.show_ad_dialog,
                    null
                )

                //Now we need an AlertDialog.Builder object
                val builder = MaterialAlertDialogBuilder(requireActivity()).setView(dialogView)

                //setting text values
                val tvMessage = dialogView.findViewById<TextView>(R.id.show_ad_message)
                val dialogButtonWatchNow = dialogView.findViewById<MaterialButton>(R.id.dialogButtonWatchNow)
                val dialogButtonDecline = dialogView.findViewById<MaterialButton>(R.id.dialogButtonDecline)
                tvMessage.text = "Your usage time is up, watch a video and get rewarded with " +
                        "more time."

                //finally creating the alert dialog and displaying it
                val dialogInstance = builder.show()
                // While this dialog shows, countUpTime starts no further check; once it is
                // dismissed, the next tick at or above the limit offers again.
                offerDialog = dialogInstance

                // Built now but shown only by Watch now, and not cancellable, so it stays up until
                // the ad loads or fails.
                val builderProgressDialog = AlertDialog.Builder(requireActivity())
                val inflater = requireActivity().layoutInflater
                val loadingView = inflater.inflate(R.layout.progress_dialog, null)
                val loadingText = loadingView.findViewById<TextView>(R.id.message)
                loadingText.text = "Loading video ..."
                builderProgressDialog.setView(loadingView).setCancelable(false)
                val progressDialog = builderProgressDialog.create()


                dialogButtonWatchNow.setOnClickListener(
                    LoadAdClickListener(progressDialog,dialogInstance)
                )

                // Declining leaves the stored usage time unchanged, so 10 seconds later the loop
                // offers the ad again if the network is still up.
                dialogButtonDecline.setOnClickListener(DismissClickListener(dialogInstance))
            }
        }
    }

    /**
     * Each click starts a fresh load; the offer dialog stays open behind the loading dialog until
     * the ad closes, pays out or fails to load.
     */
    private inner class LoadAdClickListener(private val progressDialog: AlertDialog, private val dialogInstance: AlertDialog): View.OnClickListener {
        override fun onClick(view: View) {
            rewardedAd = RewardedAd (requireActivity().application, "YOUR_REWARDED_AD_UNIT_ID")
            progressDialog.show()
            // Load the rewarded ad and handle the load success or failure.
            val adLoadCallback = object:
                RewardedAdLoadCallback() {
                override fun onRewardedAdLoaded() {
                    Log.d("Reward", "Reward Ad Loaded")
                    progressDialog.dismiss()
                    if (rewardedAd.isLoaded()) {
                        val adCallback = object :
                            RewardedAdCallback() {
                            override fun onRewardedAdOpened() {
                                Log.d("Ad", "Rewarded Ad opened")
                                // The shared flag is true only between the ad opening and closing.
                                Variables.isAdShowing = true
                            }
                            override fun onRewardedAdClosed() {
                                Log.d("Ad", "Rewarded Ad closed")
                                Variables.isAdShowing = false
                                dialogInstance.dismiss()
                            }
                            override fun onUserEarnedReward(p0: RewardItem) {
                                // The reward is the only path here that changes the stored usage
                                // time; it then closes the offer so the next tick does not find it
                                // showing.
                                appSharedPreference.resetUpTime()
                                Toast.makeText(requireContext(), "Congratulations!!, more usage time added " +
                                            "successfully.", Toast.LENGTH_SHORT).show()
                                dialogInstance.dismiss()
                            }
                            override fun onRewardedAdFailedToShow(p0: AdError) {
                                // A show failure only logs, so the offer dialog stays open and
                                // Watch now can be tapped again.
                                Log.d("Ad", "Rewarded Ad failed to show")
                            }
                        }
                        rewardedAd.show(requireActivity(), adCallback)
                    } else {
                        Log.d("Ad", "Reward Ad is not loaded")
                    }
                }

                override fun onRewardedAdFailedToLoad(adError : LoadAdError) {
                    Log.d("Reward", "Reward Ad failed to load")
                    // A load failure closes both dialogs; with usage time unchanged, the next tick
                    // offers again.
                    dialogInstance.dismiss()
                    progressDialog.dismiss()
                }
            }
            rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
        }
    }

    // OnclickListener for the dismiss button
    private class DismissClickListener(private val dialogInstance: AlertDialog): View.OnClickListener {
        /**
         * Nested rather than inner, so it holds only the dialog and no reference to the fragment.
         */
        override fun onClick(v: View) {
            dialogInstance.dismiss()
        }
    }

    override fun onDestroyView() {
        // A null token removes every pending callback on this handler, which here is only the next
        // countUpTime tick, so the loop ends with the view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Here we set the running to false,
        running = false
        Log.d("Lifecycle", "Lifecycle : onPause Called")
        super.onPause()
    }

    override fun onResume() {
        // Here we set the running to true,
        running = true
        Log.d("Lifecycle", "Lifecycle : onResume Called")
        super.onResume()
    }
}
