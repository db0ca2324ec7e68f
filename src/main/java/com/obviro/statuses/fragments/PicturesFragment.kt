/*
 * Shows the pictures from Constants.picturesArrayList in a pager, or a "no pictures" view when
 * that list is empty, and shares a tapped picture through a send intent, calling reducePoints
 * after each share. onCreateView also starts a loop on the main-thread handler that runs every 10
 * seconds. Each tick either passes 10000 to setUpTime or, once checkUpTime reaches 3600000,
 * prompts the user to watch a rewarded video. The running flag, set by onPause and onResume, gates
 * the work in each tick, and upTimeDialog keeps the prompt to one at a time. Earning the reward
 * resets uptime; closing the ad, a failed load or declining only dismisses the prompt, so a later
 * tick may show it again.
 */
package com.obviro.statuses.fragments

import android.content.Intent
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obviro.statuses.R
import com.obviro.statuses.adapters.PicturesAdapter
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.Constants
import com.obviro.statuses.common.Variables
import app.databinding.PicturesPagerBaseBinding
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class PicturesFragment : Fragment() {

    lateinit var binding: PicturesPagerBaseBinding
    /**
     * Must be set before countUpTime first runs, because every tick reads it; onCreateView sets it
     * first.
     */
    lateinit var appSharedPreference: AppSharedPreference
    /**
     * Replaced by a new instance each time the watch button is pressed; the load and show
     * callbacks read it through this field.
     */
    lateinit var rewardedAd: RewardedAd

    /**
     * Cleared in onPause and set again in onResume, so the uptime loop only counts and only
     * prompts while this fragment is in the foreground; the loop itself keeps rescheduling either
     * way until the view is destroyed.
     */
    var running = true

    // Carries the uptime loop; its pending run is removed in onDestroyView.
    private val handler = Handler(Looper.getMainLooper())

    // The uptime prompt on screen, if any; no other is shown while it is.
    private var upTimeDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pictures,
            container,
            false
        )
        // Created before countUpTime below, which runs its first tick at once and reads this
        // field.
        appSharedPreference = AppSharedPreference(requireContext())

        // Starts a self-rescheduling loop, which lasts as long as this view.
        countUpTime()


        var picturesArrayList = Constants.picturesArrayList

        // An empty list hides the pager and shows the noPictures view instead, so no adapter is
        // ever attached in that case.
        if (picturesArrayList.isEmpty()) {
            binding.viewPager.visibility = View.GONE
            binding.noPictures.visibility = View.VISIBLE
        } else {
            binding.viewPager.visibility = View.VISIBLE
            binding.noPictures.visibility = View.GONE

            // The lambda runs for the item the user acts on and shares just that one picture.
            val adapter = PicturesAdapter(requireActivity(),picturesArrayList) { item ->

                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                val uris = ArrayList<Uri>()
                // A single picture still goes in a list, because ACTION_SEND_MULTIPLE reads
                // EXTRA_STREAM as an ArrayList of Uri.
                uris.add(Uri.parse(item.picture.toString()))
                intent.type = "image/*"
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                // Lets the receiving app read the content behind the URI, which it could not open
                // with its own permissions alone.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context?.startActivity(intent)

                // Runs straight after startActivity returns, so points are reduced once per share
                // attempt, whatever the receiving app then does.
                appSharedPreference.reducePoints()
            }
            binding.viewPager.adapter = adapter

        }

        return binding.root
    }
    companion object {
        const val initialIndex = 0
    }

    // override onPause()
    override fun onPause() {
        super.onPause()
        running = false
        Log.d("Lifecycle", "Lifecycle : onPause Called")

    }

    override fun onResume() {
        super.onResume()
        running = true
        Log.d("Lifecycle", "Lifecycle : onResume Called")
    }

    fun countUpTime() {

        // When paused or detached, the tick does nothing here and goes straight to rescheduling
        // below.
        if (running && context != null) {

            // Below the limit the tick only records uptime; at 3600000 or more it moves on to the
            // prompt branch.
            if (appSharedPreference.checkUpTime()!! < 3600000) {
                appSharedPreference.setUpTime(10000)
            } else {

                // A null upTimeDialog also passes, because null is not equal to true, so the first
                // prompt can appear.
                if (Variables.isNetworkConnected && upTimeDialog?.isShowing != true) {

                    // The second connectivity check runs on a worker thread; the dialog work is
                    // then posted back to the UI thread.
                    val thread = Thread {
                        // Once the hour is used up, a tick that passes both checks shows the
                        // dialog again when none is showing, until uptime is reset. Nothing is
                        // shown once the fragment has detached.
                        if (Variables.hasInternetConnected()) {

                            activity?.runOnUiThread {

                                val promptView: View = LayoutInflater.from(requireActivity()).inflate(
                                    R.layout.show_ad_dialog,
                                    null
                                )

                                val upTimeAlertDialog =
                                    MaterialAlertDialogBuilder(requireActivity()).also { alert ->
                                        alert.setView(promptView)
                                    }.show()
                                // Stored so that later ticks see it as showing and skip creating
                                // another prompt.
                                upTimeDialog = upTimeAlertDialog

                                val title =
                                    promptView.findViewById<TextView>(R.id.show_ad_message)
                                val positiveButton =
                                    promptView.findViewById<MaterialButton>(R.id.dialogButtonWatchNow)
                                val negativeButton =
                                    promptView.findViewById<MaterialButton>(R.id.dialogButtonDecline)

                                title.text = "Your usage time is up, watch a video and get rewarded with more time."

                                // A non-cancellable progress dialog covers the wait between
                                // pressing watch and the ad loading or failing.
                                val progressDialog = AlertDialog.Builder(requireActivity())
                                val dialogView =
                                    requireActivity().layoutInflater.inflate(
                                        R.layout.progress_dialog,
                                        null
                                    )
                                dialogView.findViewById<TextView>(R.id.message).text =
                                    "Loading video ..."
                                progressDialog.setView(dialogView)
                                progressDialog.setCancelable(false)

                                val dialogProgress = progressDialog.create()

                                positiveButton.setOnClickListener {

                                    // A fresh ad is built on every press, so pressing watch again
                                    // after a failure starts a new load.
                                    rewardedAd =
                                        RewardedAd(requireActivity().application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

                                    dialogProgress.show()

                                    val adLoadCallback: RewardedAdLoadCallback =
                                        object : RewardedAdLoadCallback() {
                                            // Fires when loading succeeds; the progress dialog
                                            // goes first so it is not left on top of the ad.
                                            override fun onRewardedAdLoaded() {

                                                Log.d("Reward", "Reward Ad Loaded")

                                                dialogProgress.dismiss()

                                                if (rewardedAd.isLoaded) {

                                                    val adCallback: RewardedAdCallback =
                                                        object : RewardedAdCallback() {
                                                            override fun onRewardedAdOpened() {
                                                                // Ad opened.
                                                                Log.d("Ad", "Rewarded Ad opened")
                                                                // Shared flag raised while the video is on screen
                                                                // and lowered again in onRewardedAdClosed.
                                                                Variables.isAdShowing = true
                                                            }

                                                            override fun onRewardedAdClosed() {
                                                                // Ad closed.
                                                                Log.d("Ad", "Rewarded Ad closed")
                                                                Variables.isAdShowing = false
                                                                // Closing dismisses the prompt whether or not the
                                                                // reward was earned; without a reset, a later tick
                                                                // prompts again.
                                                                upTimeAlertDialog.dismiss()
                                                            }

                                                            // Resetting uptime puts the stored value back under
                                                            // the limit, so later ticks return to counting
                                                            // instead of prompting.
                                                            override fun onUserEarnedReward(p0: RewardItem) {
                                                                // User earned reward.
                                                                appSharedPreference.resetUpTime()
                                                                Toast.makeText(
                                                                    requireContext(),
                                                                    "Congratulations!!, more usage time added successfully.",
                                                                    Toast.LENGTH_SHORT
                                                                ).show()
                                                                upTimeAlertDialog.dismiss()
                                                            }

                                                            // Only logs, so the prompt stays open and the user
                                                            // can press watch again.
                                                            override fun onRewardedAdFailedToShow(e: AdError?) {

                                                                Log.d("Ad", "Rewarded Ad failed to show")

                                                            }
                                                        }

                                                    rewardedAd.show(
                                                        requireActivity(),
                                                        adCallback
                                                    )

                                                } else {
                                                    Log.d("Ad", "Reward Ad is not loaded")
                                                }
                                            }

                                            // Both dialogs close on a failed load; since uptime is
                                            // unchanged, a later tick prompts again.
                                            override fun onRewardedAdFailedToLoad(adError: LoadAdError?) {
                                                Log.d("Reward", "Reward Ad failed to load")

                                                upTimeAlertDialog.dismiss()
                                                dialogProgress.dismiss()
                                            }
                                        }


                                    // Starts the asynchronous load; the result reaches only the
                                    // callbacks above.
                                    rewardedAd.loadAd(
                                        AdRequest.Builder().build(),
                                        adLoadCallback
                                    )

                                }

                                // Declining just closes the prompt; with uptime still over the
                                // limit, the next foreground tick prompts again.
                                negativeButton.setOnClickListener {
                                    upTimeAlertDialog.dismiss()
                                }


                            }
                        }
                    }

                    // Start running the child thread
                    thread.start()

                }


            }
        }

        // Each run re-enters countUpTime, which posts the next run, so one pending run exists at a
        // time.
        val runnable: Runnable = Runnable {
            countUpTime()
        }
        // Always reschedules, even when paused, until onDestroyView removes the pending run.
        handler.postDelayed(runnable, 10000)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
