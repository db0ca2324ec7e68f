/*
 * Home screen that picks a status folder from a saved preference, scans it into shared lists of
 * videos and pictures, and routes three buttons to other screens. Two of those buttons go through
 * a rewarded ad when stored points are below one, and the online button also needs internet. On
 * creation it checks for an immediate in-app update, asks for storage permissions the shared flags
 * don't record as granted, and, when online, runs loadOnlineVideos to delete Firestore entries and
 * their Storage files that are more than 24 hours old. The whatsApp and statuses fields are set in
 * onCreateView and by the toolbar menu, and getStatuses reads them, so it must run after they are
 * assigned.
 */
package com.obviro.statuses.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.obviro.statuses.R
import com.obviro.statuses.activities.MainActivity
import com.obviro.statuses.adapters.Picture
import com.obviro.statuses.adapters.Video
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.Constants
import com.obviro.statuses.common.FirebaseRepository
import com.obviro.statuses.common.Variables
import app.databinding.MainBaseBinding as FragmentHomeBinding
import com.obviro.statuses.models.OnlineVideo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class HomeFragment : Fragment() {
    /**
     * Inflated in onCreateView; onViewCreated and the reward callback read it, so both depend on
     * onCreateView having run first.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Folder scanned by getStatuses; set from the "App" preference in onCreateView and replaced by
     * the toolbar menu items.
     */
    private lateinit var statuses: File
    /**
     * Root folder whose existence decides whether getStatuses is called after permission checks
     * and after a reward.
     */
    private lateinit var whatsApp: File
    /**
     * True only during the two seconds after a first back press; the delayed runnable in the back
     * callback resets it.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    /**
     * Assigned on the first back press, before the flag becomes true, so the second-press branch
     * that cancels it always finds it set.
     */
    private lateinit var backToast: Toast
    private lateinit var appSharedPreference: AppSharedPreference
    private lateinit var navController: NavController
    /**
     * Replaced with a new instance on each Watch Now click; the load and show callbacks read this
     * field.
     */
    private lateinit var rewardedAd: RewardedAd
    /**
     * Used only for the first Firestore query in loadOnlineVideos; the deletion path uses
     * FirebaseFirestore.getInstance() directly.
     */
    private val firebaseRepository = FirebaseRepository()

    /**
     * Lazy so requireContext() is first called in onCreateView or onResume, when the fragment is
     * attached.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(requireContext())
    }

    /**
     * Shows a prompt dialog. Watch Now loads a rewarded ad behind a progress dialog and shows it
     * once loaded. The reward rescans statuses, adds 100 to "VideoPoints" and navigates to the
     * screen matching the passed view. The view is compared against the three binding buttons, so
     * any other view earns points without navigating.
     */
    private fun loadAd(view:CardView) {
        val showAdLayoutInflater = LayoutInflater.from(requireActivity())
        val showAdView: View = showAdLayoutInflater.inflate(R.layout.show_ad_dialog, null)
        val showAdBuilder = MaterialAlertDialogBuilder(requireActivity())
        showAdBuilder.setView(showAdView)
        val message = showAdView.findViewById<TextView>(R.id.show_ad_message)
        val buttonWatchNow = showAdView.findViewById<MaterialButton>(R.id.dialogButtonWatchNow)
        val buttonDecline = showAdView.findViewById<MaterialButton>(R.id.dialogButtonDecline)
        message.text = "Oops!!, access restricted, please watch this video to unlock this functionality and continue with pride."
        // show() builds and displays the prompt at once; the returned dialog is kept so Decline,
        // ad close and load failure can dismiss it.
        val dialogInstance: AlertDialog = showAdBuilder.show()
        // The progress dialog is built now but shown only on Watch Now; being non-cancelable, it
        // closes only when the ad loads or fails to load.
        val builder = AlertDialog.Builder(requireActivity())
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val dialogView: View = inflater.inflate(R.layout.progress_dialog, null)
        val textMessage: TextView = dialogView.findViewById(R.id.message)
        textMessage.text = "Loading video ..."
        builder.setView(dialogView)
        builder.setCancelable(false)
        val progressDialog = builder.create()
        buttonWatchNow.setOnClickListener{
            // A fresh rewarded ad bound to the application object is created for every click, so
            // each tap starts a new load.
            rewardedAd = RewardedAd(requireActivity().application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            progressDialog.show()
            val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
                override fun onRewardedAdLoaded() {
                    Log.d("Reward", "Reward Ad Loaded")
                    progressDialog.dismiss()
                    // Showing is guarded by isLoaded; if it is false only a log line is written
                    // and the prompt stays open.
                    if (rewardedAd.isLoaded) {
                        val adCallback: RewardedAdCallback = object : RewardedAdCallback() {
                            override fun onRewardedAdOpened() {
                                Log.d("Reward", "Rewarded Ad opened")
                                progressDialog.dismiss()
                            }

                            override fun onRewardedAdClosed() {
                                Log.d("Reward", "Rewarded Ad closed")
                                // Closing the ad also closes the prompt; the progress dialog was
                                // already dismissed when loading finished.
                                dialogInstance.dismiss()
                            }

                            override fun onUserEarnedReward(item: RewardItem) {
                                Log.d("Reward", "User earned reward")
                                // Same root-folder check as in onCreateView, so a missing folder
                                // only logs instead of scanning.
                                if(whatsApp.exists()) {
                                    getStatuses()
                                }else{
                                    Log.d("WhatsApp", "WhatsApp not installed")
                                }
                                // Points live in the "SharedPreference" file under "VideoPoints";
                                // getInt returns 0 when the key is absent, so a first reward
                                // stores 100 and a second 200.
                                val pref: SharedPreferences? = this@HomeFragment.requireContext().getSharedPreferences("SharedPreference", Context.MODE_PRIVATE)
                                val editor: SharedPreferences.Editor? = pref?.edit()
                                editor?.putInt("VideoPoints", pref?.getInt("VideoPoints", 0)!! + 100)
                                editor?.apply()
                                Toast.makeText(requireContext(), "Congratulations!!, access granted successfully.", Toast.LENGTH_SHORT).show()
                                // Chooses the destination by matching the view given to loadAd
                                // against each button; with no match nothing is navigated.
                                when (view) {
                                    binding.videosButton -> {
                                        navController.navigate(R.id.action_homeFragment_to_videosFragment)
                                    }
                                    binding.picturesButton -> {
                                        navController.navigate(R.id.action_homeFragment_to_picturesFragment)
                                    }
                                    binding.onlineButton -> {
                                        navController.navigate(R.id.action_homeFragment_to_onlineFragment)
                                    }
                                }
                            }

                            // A show failure only logs; the prompt dialog stays open so the user
                            // can decline or try again.
                            override fun onRewardedAdFailedToShow(adError: AdError) {
                                Log.d("Reward", "Rewarded Ad failed to show")
                            }
                        }
                        rewardedAd.show(requireActivity(), adCallback)
                    } else {
                        Log.d("Reward", "Reward Ad is not loaded")
                    }
                }

                // On load failure both dialogs close, and tapping the button again starts a new
                // load.
                override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
                    Log.d("Reward", "Reward Ad failed to load")
                    dialogInstance.dismiss()
                    progressDialog.dismiss()
                }
            }
            // Starts the network load; the callbacks above run when it completes, and the progress
            // dialog covers the wait.
            rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
        }
        buttonDecline.setOnClickListener{
            dialogInstance.dismiss()
        }
    }

    /* Function that will retrieve online videos */
    private fun loadOnlineVideos(){
        // Reads every document in this collection, maps each to OnlineVideo, and for each entry
        // more than 24 whole hours old queries documents with the same video URL. For each match
        // it deletes the Storage file at that URL and then the Firestore document.
        val collectionName = "Statuses"
        val userReference = firebaseRepository.firestore.collection(collectionName).get()
        userReference.addOnCompleteListener{
            if (it.isSuccessful){
                val dbResult = it.result!!.toObjects(OnlineVideo::class.java)
                for(onlineVideo in dbResult){
                    val currentDate = Calendar.getInstance().time
                    // Stored time values must match this pattern, including a numeric zone offset
                    // after the seconds; parse throws ParseException for text that doesn't match.
                    val formatter = SimpleDateFormat("MM/dd/yyy hh:mm:ss Z", Locale.ENGLISH)
                    formatter.timeZone = TimeZone.getTimeZone("Europe/London")
                    Log.d("Date", "Url: ${onlineVideo.time}")
                    // Parsed with the same formatter, so the stored value and the current time are
                    // read under the same pattern and zone before being compared.
                    val itemDate = formatter.parse(onlineVideo.time)
                    Log.d("Date", "Current Date : ${formatter.format(currentDate)}")
                    Log.d("Date", "Previous Date : ${formatter.format(itemDate)}")
                    // Formatting and re-parsing the current time puts it through the same pattern
                    // as the stored value, dropping milliseconds before the subtraction.
                    val parsedCurrentDate = formatter.parse(formatter.format(currentDate))
                    val different = parsedCurrentDate!!.time - itemDate!!.time

                    val secondsInMilli: Long = 1000
                    val minutesInMilli = secondsInMilli * 60
                    val hoursInMilli = minutesInMilli * 60
                    val daysInMilli = hoursInMilli * 24

                    // Integer division truncates each unit independently; for example 90,061,000
                    // ms gives 90,061 seconds, 1,501 minutes, 25 hours and 1 day.
                    val elapsedSeconds = different / secondsInMilli
                    val elapsedMinutes = different / minutesInMilli
                    val elapsedHours = different / hoursInMilli
                    val elapsedDays = different / daysInMilli

                    // Entries dated after the current instant are skipped; the comparison uses the
                    // unformatted currentDate.
                    if (itemDate.before(currentDate)) {
                        Log.e("Date", " seconds: $elapsedSeconds minutes: $elapsedMinutes hours: $elapsedHours days: $elapsedDays")
                        // More than 24 whole hours means 25 or more: an entry 24 h 59 min old
                        // gives elapsedHours 24 and is kept, while one 25 h old gives 25 and is
                        // deleted.
                        if(elapsedHours > 24){
                            val db = FirebaseFirestore.getInstance()
                            // Matches by video URL, so every document sharing that URL goes
                            // through the deletion below.
                            val docRef = db.collection(collectionName).whereEqualTo("video", onlineVideo.video)
                            docRef.get().addOnSuccessListener { documentSnapshot ->
                                for(document in documentSnapshot){
                                    Log.e("Date", "Document ${document.id} => ${document.data}")
                                    // getReferenceFromUrl accepts only a Firebase Storage URL and
                                    // throws IllegalArgumentException for any other string.
                                    val videoRef = FirebaseStorage.getInstance().getReferenceFromUrl(onlineVideo.video.toString())
                                    // The document is deleted only after the Storage delete
                                    // succeeds; if it fails, the document remains and is checked
                                    // again on the next run.
                                    videoRef.delete().addOnSuccessListener {
                                        db.collection(collectionName).document(document.id)
                                            .delete()
                                            .addOnSuccessListener {
                                                Log.d(
                                                    "Date",
                                                    "DocumentSnapshot successfully deleted!"
                                                )
                                            }
                                            .addOnFailureListener { e ->
                                                Log.w(
                                                    "Date",
                                                    "Error deleting document",
                                                    e
                                                )
                                            }
                                    }.addOnFailureListener{
                                        Log.e("Date", "Error deleting document")
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A failed collection read only logs the task's exception message; nothing is
                // deleted on that run.
                Log.e("FirebaseError", "Create new user error: ${it.exception!!.message}")
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // The binding must exist before onViewCreated, which sets up the toolbar and buttons
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)

        /* Function that will search for updates from Play Store */
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // Runs on the main thread; request code 100 is what onActivityResult checks to react when
        // the user cancels the update flow.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener<AppUpdateInfo> { appUpdateInfo ->
            // Request the update.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            // The current activity or fragment making the request.
                            requireActivity(),
                            // Include a request code to later monitor this update request.
                            100)
                }
            }
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { e ->
            Log.e("ImmediateUpdateActivity", "Failed to check for update: $e")
        })

        // Also read in onViewCreated, which relies on this assignment having happened here first.
        appSharedPreference = AppSharedPreference(requireContext())
        val pref: SharedPreferences? = appSharedPreference.preference
        val editor: SharedPreferences.Editor? = pref?.edit()
        // Writes FirstTimeLogin as false every time this view is created.
        editor?.putBoolean("FirstTimeLogin", false)
        editor?.apply()
        // The "App" preference picks the folder pair; the default and any unknown value both fall
        // back to the first pair.
        when (appSharedPreference.preference?.getString("App", "WhatsApp Status")) {
            "WhatsApp Status" -> {
                whatsApp = File("/storage/emulated/0/whatsApp")
                statuses = File("/storage/emulated/0/whatsApp/Media/.Statuses")
            }
            "WhatsApp Business Status" -> {
                whatsApp = File("/storage/emulated/0/WhatsApp Business")
                statuses = File("/storage/emulated/0/WhatsApp Business/Media/.Statuses")
            }
            else -> {
                whatsApp = File("/storage/emulated/0/whatsApp")
                statuses = File("/storage/emulated/0/whatsApp/Media/.Statuses")
            }
        }
        /* App will request Write external storage permission for devices above Marshmallow */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the write flag is false, this pass requests permission if it is denied and
            // skips the online cleanup; the cleanup starts only when the flag is already true.
            if(!Variables.permissionWriteExternalStorageStatus) {
                // Permission is not granted
                if (ContextCompat.checkSelfPermission(
                                this.activity as MainActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // No explanation needed; request the permission
                    ActivityCompat.requestPermissions(
                            this.activity as MainActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1)
                }
            }else {
                if (Variables.isNetworkConnected) {
                    // The internet probe runs on a background thread, and the Firestore work is
                    // posted back to the UI thread.
                    val thread: Thread = object : Thread() {
                        override fun run() {
                            if (Variables.hasInternetConnected()) {
                                // activity?. skips the load if the fragment has been detached by
                                // the time the probe finishes.
                                activity?.runOnUiThread {
                                    loadOnlineVideos()
                                }
                            }
                        }
                    }
                    thread.start()
                }
            }
        } else {
            // Below API 23 storage access needs no runtime grant, so only the network checks gate
            // the cleanup.
            if(Variables.isNetworkConnected) {
                val thread: Thread = object : Thread() {
                    override fun run() {
                        if (Variables.hasInternetConnected()) {
                            activity?.runOnUiThread {
                                loadOnlineVideos()
                            }
                        }
                    }
                }
                thread.start()
            }
        }

        /* App will request Read external storage permission for devices above Marshmallow */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same pattern for read access: the status scan runs only when the read flag is set,
            // or on devices below API 23.
            if(!Variables.permissionReadExternalStorageStatus) {
                // Permission is not granted
                if (ContextCompat.checkSelfPermission(
                        this.activity as MainActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // No explanation needed; request the permission
                    ActivityCompat.requestPermissions(
                        this.activity as MainActivity,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        0)
                }
            }else{
                if(whatsApp.exists()) {
                    getStatuses()
                }else{
                    Log.d("WhatsApp", "WhatsApp not installed")
                }
            }
        }else{
            if(whatsApp.exists()) {
                getStatuses()
            }else{
                Log.d("WhatsApp", "WhatsApp not installed")
            }
        }

        /* Function that enables double back press to exit app from this activity */
        this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                when {
                    // A second press inside the two-second window cancels the hint and finishes
                    // every activity in the task.
                    doubleBackToExitPressedOnce -> {
                        backToast.cancel()
                        this@HomeFragment.activity?.finishAffinity()
                    }
                    else -> {
                        doubleBackToExitPressedOnce = true
                        backToast = Toast.makeText(requireContext(), "Press back again to exit", Toast.LENGTH_SHORT)
                        backToast.show()

                        // After 2000 ms the flag resets, so a later press shows the hint again
                        // instead of exiting.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            doubleBackToExitPressedOnce = false
                        }, 2000)
                    }
                }
            }
        })
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled update flow with code 100 finishes the activity; any other result code for
        // that request is ignored.
        if (requestCode == 100) when (resultCode) {
            Activity.RESULT_CANCELED -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * When the user comes back while an immediate update is still running, the update screen is
     * shown again.
     */
    override fun onResume() {
        super.onResume()
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener<AppUpdateInfo> { appUpdateInfo ->
            // If an immediate update is already in progress, resume it.
            if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        requireActivity(),
                        100)
            }
        })
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Kept in a field because the reward callback in loadAd also navigates with it.
        navController = Navigation.findNavController(view)

        /* Navigation and Tool bar */

        /* Attach NavigationUI to Toolbar */
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        // Title comes from the same "App" key and default used in onCreateView to pick the
        // folders.
        binding.toolbar.title = appSharedPreference.preference?.getString("App", "WhatsApp Status")
        // Removes the navigation icon that setupWithNavController may have added.
        binding.toolbar.setNavigationIcon(null)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Switching apps updates the title, the stored choice and both folders, then
                // rescans; getStatuses' own exists check handles a missing statuses folder.
                R.id.whats_app -> {
                    binding.toolbar.title = "WhatsApp Status"
                    appSharedPreference.setApp("WhatsApp Status")
                    whatsApp = File("/storage/emulated/0/whatsApp")
                    statuses = File("/storage/emulated/0/whatsApp/Media/.Statuses")
                    getStatuses()
                    true
                }
                R.id.whats_app_business -> {
                    binding.toolbar.title = "WhatsApp Business Status"
                    appSharedPreference.setApp("WhatsApp Business Status")
                    whatsApp = File("/storage/emulated/0/WhatsApp Business")
                    statuses = File("/storage/emulated/0/WhatsApp Business/Media/.Statuses")
                    getStatuses()
                    true
                }
                // Sends plain text straight through ACTION_SEND without a chooser.
                R.id.share_app -> {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "Hey check out my app at: " +
                                    "https://play.google.com/store/apps/details?id=com.example.statuses")
                        type = "text/plain"
                    }
                    startActivity(sendIntent)
                    true
                }
                else -> {
                    // Returning false leaves unknown menu items to other handlers.
                    false
                }
            }
        }

        // With points below 1 and the network flag set, the ad is offered only if the background
        // probe finds internet; with no internet, or with 1 or more points, it navigates without
        // an ad. For example, 0 points while offline still opens the videos screen.
        binding.videosButton.setOnClickListener {
            Log.d("Points", "Points : ${appSharedPreference.checkPoints()}")
            // checkPoints() is force-unwrapped, so a null result throws here.
            if (appSharedPreference.checkPoints()!! < 1 && Variables.isNetworkConnected) {
                val thread: Thread = object : Thread() {
                    override fun run() {
                        if (Variables.hasInternetConnected()) {
                            activity?.runOnUiThread {
                                loadAd(binding.videosButton)
                            }
                        } else {
                            activity?.runOnUiThread {
                                navController.navigate(R.id.action_homeFragment_to_videosFragment)
                            }
                        }
                    }
                }
                thread.start()
            } else {
                navController.navigate(R.id.action_homeFragment_to_videosFragment)
            }
        }
        // Same gate as the videos button, leading to the pictures screen.
        binding.picturesButton.setOnClickListener {
            Log.d("Points", "Points : ${appSharedPreference.checkPoints()}")
            if (appSharedPreference.checkPoints()!! < 1 && Variables.isNetworkConnected) {
                val thread: Thread = object : Thread() {
                    override fun run() {
                        if (Variables.hasInternetConnected()) {
                            activity?.runOnUiThread {
                                loadAd(binding.picturesButton)
                            }
                        } else {
                            activity?.runOnUiThread {
                                navController.navigate(R.id.action_homeFragment_to_picturesFragment)
                            }
                        }
                    }
                }
                thread.start()
            } else {
                navController.navigate(R.id.action_homeFragment_to_picturesFragment)
            }
        }
        binding.onlineButton.setOnClickListener{
            Log.d("Points", "Points : ${appSharedPreference.checkPoints()}")
            // The online screen needs both the network flag and a successful probe; points are
            // checked afterwards on the UI thread, so 0 points shows the ad and 1 or more
            // navigates directly.
            if (Variables.isNetworkConnected) {
                val thread: Thread = object : Thread() {
                    override fun run() {
                        if (Variables.hasInternetConnected()) {
                            activity?.runOnUiThread {
                                if (appSharedPreference.checkPoints()!! < 1) {
                                    loadAd(binding.onlineButton)
                                }else{
                                    navController.navigate(R.id.action_homeFragment_to_onlineFragment)
                                }
                            }
                        } else {
                            // A failed probe shows a different message from a cleared network
                            // flag, which tells the two failure paths apart.
                            activity?.runOnUiThread {
                                Toast.makeText(
                                        requireActivity().applicationContext,
                                        "You do not have active internet connection",
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                thread.start()
            } else {
                Toast.makeText(
                        requireActivity().applicationContext,
                        "You do not have internet connection",
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /* Function that will retrieve statuses from devices */
    fun getStatuses(){
        // The shared lists are cleared only when the folder exists; if it is missing they keep the
        // results of the previous scan.
        if (statuses.exists()) {
            Constants.videosArrayList.clear()
            Constants.picturesArrayList.clear()
            // A folder that cannot be listed counts as empty.
            val statusesFiles: Array<File> = statuses.listFiles() ?: arrayOf()
            if (statusesFiles.size != 0) {
                // Subfolders are skipped and extensions match case-sensitively, so only "mp4" and
                // "jpg" files are kept and others such as "JPG" are ignored.
                for (statusFiles in statusesFiles) {
                    if (statusFiles.isDirectory) {
                        continue
                    } else {
                        when (statusFiles.extension) {
                            "mp4" -> {
                                Constants.videosArrayList.add(Video(statusFiles))
                            }
                            "jpg" -> {
                                Constants.picturesArrayList.add(Picture(statusFiles))
                            }
                        }
                    }
                }
                Log.d("WhatsApp", "Videos : ${Constants.videosArrayList}")
                Log.d("WhatsApp", "Pictures : ${Constants.picturesArrayList}")
            }
        }
    }


}
