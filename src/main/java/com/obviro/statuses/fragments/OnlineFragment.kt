/*
 * Shows a pager of online videos loaded from the Firestore "Statuses" collection, and meters how
 * long the app is used, offering a rewarded ad once an hour has been counted. onCreateView sets up
 * the binding and the preference store, starts the usage-time loop, then loads videos, calling
 * createUser first when no user is current. countUpTime reads the preference store on its first
 * call and then reposts itself on the shared handler, with the running flag from onPause and
 * onResume deciding whether a tick counts. The offer dialog, the rewarded ad and the reward
 * callbacks all share the same fields, and a reward resets the stored time.
 */
package com.obviro.statuses.fragments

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
import app.databinding.VideosPagerBaseBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.QuerySnapshot
import com.obviro.statuses.R
import com.obviro.statuses.adapters.OnlineVideosAdapter
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.FirebaseRepository
import com.obviro.statuses.common.Variables
import com.obviro.statuses.models.OnlineVideo

class OnlineFragment : Fragment() {

    private lateinit var binding: VideosPagerBaseBinding

    private val firebaseRepository = FirebaseRepository()
    /**
     * Starts empty and is replaced on each successful load; the adapter's advance callback uses
     * its size for the wrap-around.
     */
    private var onlineVideosList : List<OnlineVideo> = arrayListOf()
    private lateinit var appSharedPreference: AppSharedPreference
    /**
     * Starts true, so the first tick, which runs inside onCreateView, already counts before
     * onResume is reached.
     */
    private var running: Boolean = true
    /**
     * Assigned anew on each Watch Now click; the load and show callbacks read this field rather
     * than a local copy.
     */
    private lateinit var rewardedAd: RewardedAd
    // Carries the usage-time loop; its pending tick is removed when the view is destroyed.
    private val handler = Handler(Looper.getMainLooper())
    // The usage-time offer on screen, if any; no other is offered while it shows.
    private var offerDialog: AlertDialog? = null

    companion object {
        const val startPosition = 0
    }

    /**
     * Runs one get of the whole collection, and the listener picks a view by result; a failed
     * query only logs, leaving both views as the layout set them.
     */
    fun loadOnlineVideos() {
        firebaseRepository.firestore.collection("Statuses").get().addOnCompleteListener { task: Task<QuerySnapshot?> ->
            if (task.isSuccessful) {
                // Each document becomes one OnlineVideo; the non-null assertion relies on a
                // successful task carrying a result.
                onlineVideosList = task.result!!.toObjects(OnlineVideo::class.java)

                // An empty collection hides the pager and shows the no-videos view instead of an
                // adapter with nothing in it.
                if (onlineVideosList.isEmpty()) {
                    binding.viewPager.visibility = View.GONE
                    binding.noVideos.visibility = View.VISIBLE
                } else {
                    binding.viewPager.visibility = View.VISIBLE
                    binding.noVideos.visibility = View.GONE

                    // The callback moves to the next page and wraps, for example with 3 videos at
                    // item 2 it goes to (2 + 1) % 3 = 0; the size cannot be zero because this is
                    // the non-empty branch.
                    binding.viewPager.adapter = OnlineVideosAdapter(
                            requireActivity(),
                            onlineVideosList
                    ) { binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % onlineVideosList.size }
                }
            } else {
                Log.e("FirebaseError", "Create new user error: " + task.exception!!.message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding and the preference store must be set before countUpTime runs, since that
        // call reads the store at once and the load callbacks write to the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_online, container, false)
        appSharedPreference = AppSharedPreference(requireContext())

        countUpTime()

        // With no current user, videos load only after createUser succeeds; if it fails the
        // fragment just logs and the pager stays unset.
        if (firebaseRepository.firebaseAuth.currentUser == null) {
            firebaseRepository.createUser().addOnCompleteListener { createNewUser ->
                if (createNewUser.isSuccessful) {
                    loadOnlineVideos()
                } else {
                    Log.e("FirebaseError", "Create new user error: " + createNewUser.exception!!.message)
                }
            }
        } else {
            loadOnlineVideos()
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Later ticks become no-ops while paused, so time spent away is not counted, but the
        // handler keeps reposting.
        running = false
        Log.d("Lifecycle", "Lifecycle : onPause Called")
    }

    override fun onResume() {
        super.onResume()
        running = true
        Log.d("Lifecycle", "Lifecycle : onResume Called")
    }

    // Adds ten seconds of usage time until an hour is used up, then offers a rewarded ad
    fun countUpTime() {
        if (running && context != null) {
            // The non-null assertion assumes the store always returns a value.
            val upTime = appSharedPreference.checkUpTime()!!
            // Both values are in milliseconds: 3,600,000 is one hour, and 10,000 matches the delay
            // passed to postDelayed below, so each counted tick records one interval.
            val hour = 3600000L
            val ten = 10000L

            // Once the stored time reaches an hour, every later tick while running and online, with
            // no offer showing, starts a new thread and can show the dialog, until a reward resets
            // the time.
            if (upTime < hour) {
                appSharedPreference.setUpTime(ten)
            } else {
                // The cached flag is checked first so that no thread starts when offline; a null
                // or dismissed offer dialog both give a not-showing result here.
                if (Variables.isNetworkConnected && offerDialog?.isShowing != true) {
                    // The reachability check runs off the main thread; only the dialog work is
                    // posted back to the UI thread, unless the fragment has detached by then.
                    val netThread = Thread {
                        if (Variables.hasInternetConnected()) {
                            activity?.runOnUiThread {
                                val lInflater = LayoutInflater.from(requireActivity())
                                val v = lInflater.inflate(R.layout.show_ad_dialog, null)
                                val adBuilder = MaterialAlertDialogBuilder(requireActivity())
                                adBuilder.setView(v)

                                val messageTv: TextView = v.findViewById(R.id.show_ad_message)
                                val watchNowBtn: MaterialButton = v.findViewById(R.id.dialogButtonWatchNow)
                                val declineBtn: MaterialButton = v.findViewById(R.id.dialogButtonDecline)
                                messageTv.text = "Your usage time is up, watch a video and get rewarded with more time."

                                // The dialog is stored as soon as it shows, so the next tick sees
                                // it and does not stack a second offer.
                                val adDialog = adBuilder.show()
                                offerDialog = adDialog

                                val progressDialog: AlertDialog
                                val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                                val dialogV: View = requireActivity().layoutInflater.inflate(R.layout.progress_dialog, null)
                                val message = dialogV.findViewById<TextView>(R.id.message)
                                message.text = "Loading video ..."
                                // Not cancelable, so the loading dialog goes away only through the
                                // load callbacks below.
                                progressDialog = alertDialogBuilder.setView(dialogV).setCancelable(false).create()

                                watchNowBtn.setOnClickListener {
                                    // A new ad object is made per click, and loadAd at the end of
                                    // this listener starts its asynchronous load.
                                    rewardedAd = RewardedAd(requireActivity().application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                                    progressDialog.show()

                                    val loadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
                                        override fun onRewardedAdLoaded() {
                                            Log.d("Reward", "Reward Ad Loaded")
                                            progressDialog.dismiss()

                                            // Checked again before show, and if it is false only a
                                            // log line results while the offer dialog stays open.
                                            if (rewardedAd.isLoaded) {
                                                val adCallback: RewardedAdCallback = object : RewardedAdCallback() {
                                                    override fun onRewardedAdClosed() {
                                                        Log.d("Ad", "Rewarded Ad closed")
                                                        // The shared flag goes true on open and false on
                                                        // close, so other code can tell whether a
                                                        // full-screen ad is up.
                                                        Variables.isAdShowing = false
                                                        adDialog.dismiss()
                                                    }

                                                    override fun onRewardedAdOpened() {
                                                        Log.d("Ad", "Rewarded Ad opened")
                                                        Variables.isAdShowing = true
                                                    }

                                                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                                                        // Resetting the stored time makes later ticks count
                                                        // again instead of offering.
                                                        appSharedPreference.resetUpTime()
                                                        Toast.makeText(requireContext(), "Congratulations!!, more usage time added successfully.", Toast.LENGTH_SHORT).show()
                                                        adDialog.dismiss()
                                                    }

                                                    // Only logs; the offer dialog stays open, so the
                                                    // user can press Watch Now again or decline.
                                                    override fun onRewardedAdFailedToShow(adError: AdError) {
                                                        Log.d("Ad", "Rewarded Ad failed to show")
                                                    }
                                                }
                                                rewardedAd.show(requireActivity(), adCallback)
                                            } else {
                                                Log.d("Ad", "Reward Ad is not loaded")
                                            }
                                        }

                                        // Both dialogs close; the stored time is still over an
                                        // hour, so a later tick offers again.
                                        override fun onRewardedAdFailedToLoad(loadAdError: LoadAdError) {
                                            Log.d("Reward", "Reward Ad failed to load")
                                            adDialog.dismiss()
                                            progressDialog.dismiss()
                                        }
                                    }
                                    rewardedAd.loadAd(AdRequest.Builder().build(), loadCallback)
                                }

                                // Declining does not reset the time, so the next tick, 10 s later,
                                // can offer again.
                                declineBtn.setOnClickListener { adDialog.dismiss() }
                            }
                        }
                    }
                    netThread.start()
                }
            }
        }
        // Reschedules itself every 10 s on the main looper whether or not the fragment is running,
        // until the view is destroyed; the checks at the top only decide whether a tick does any
        // work.
        handler.postDelayed({ countUpTime() }, 10000)
    }

    override fun onDestroyView() {
        // A null token removes every pending post on this handler, including the queued
        // countUpTime, which ends the loop; without this it would keep running after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
