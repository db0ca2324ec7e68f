/*
 * Asks how to share the item's video, then either hands the video to the share callback or uploads
 * it to Firebase Storage. The single-choice list writes the picked index into an IntRef, which the
 * Okay handler reads when it is pressed. The online path checks a network flag first. It then
 * checks the connection on a background thread and goes back to the UI thread to show a
 * non-cancellable progress dialog and start the upload. After the upload, the file's download URL
 * is stored through FirebaseRepository, which creates a user first when none is signed in. Points
 * are reduced only when that record is stored.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.storage.FirebaseStorage
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.FirebaseRepository
import com.obviro.statuses.common.Variables
import kotlin.jvm.internal.Ref
import java.util.UUID

class VideoShareOptionsClickListener(
    private val activity: Activity,
    private val video: Video,
    private val appSharedPreference: AppSharedPreference,
    private val clickListener: (Video) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        val options = arrayOf("Online", "With other apps")
        // The IntRef lets the choice lambda write the index and the Okay lambda read it later, and
        // starting at 1 preselects sharing with other apps.
        val checkedItem = Ref.IntRef()
        // 0 is online and 1 is offline
        checkedItem.element = 1
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle("How do you want to share?")
            .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton("Okay") { dialog, _ ->
                dialog.dismiss()
                // The progress dialog is built before the branch, but it is shown only on the
                // online path and only after the live connection check passes.
                val progressBuilder = AlertDialog.Builder(activity)
                val inflater = activity.layoutInflater
                val dialogView = inflater.inflate(R.layout.progress_dialog, null)
                val tvMessage = dialogView.findViewById<TextView>(R.id.message)
                tvMessage.text = "Uploading..."
                progressBuilder.setView(dialogView)
                // The dialog cannot be cancelled, so it stays until one of the completion handlers
                // below dismisses it, and each success and failure branch does so.
                progressBuilder.setCancelable(false)
                val uploadDialog = progressBuilder.create()
                // Any index other than 0 goes to the caller's callback, and no upload or points
                // change happens here.
                if (checkedItem.element != 0) {
                    clickListener(video)
                } else {
                    // The cached flag refuses quickly before any thread starts, and the progress
                    // dialog is never shown on this return.
                    if (!Variables.isNetworkConnected) {
                        Toast.makeText(
                            activity.applicationContext,
                            "You do not have internet connection",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setPositiveButton
                    }
                    // hasInternetConnected runs on this background thread, and every UI step after
                    // it is posted back through runOnUiThread.
                    val thread = Thread {
                        if (Variables.hasInternetConnected()) activity.runOnUiThread {
                            uploadDialog.show()
                            val firebaseRepository = FirebaseRepository()
                            // A random UUID as the reference path gives each upload its own object
                            // name, so sharing the same video twice makes two separate files.
                            val reference = FirebaseStorage.getInstance()
                                .getReference(UUID.randomUUID().toString())
                            val uploadTask = reference.putFile(Uri.fromFile(video.video))
                            // Rethrowing the upload's exception makes the chained task fail, so a
                            // failed upload reaches the else branch below. Otherwise the chain
                            // goes on to fetch the file's download URL.
                            uploadTask.continueWithTask { task ->
                                if (!task.isSuccessful) task.exception?.let { throw it }
                                reference.downloadUrl
                            }
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        // Here task.result is the download URL, and addVideo
                                        // stores its string form.
                                        val downloadUri = task.result
                                        // With no signed-in user, createUser runs first, and the
                                        // video record is added only once that task succeeds.
                                        if (firebaseRepository.firebaseAuth.currentUser == null) {
                                            val createUserTask = firebaseRepository.createUser()
                                            createUserTask.addOnCompleteListener { userTask ->
                                                if (userTask.isSuccessful) {
                                                    val videoTask = firebaseRepository
                                                        .addVideo(downloadUri.toString())
                                                    videoTask.addOnSuccessListener {
                                                        uploadDialog.dismiss()
                                                        // Points are reduced only after the record is
                                                        // stored, not after the file upload alone.
                                                        appSharedPreference.reducePoints()
                                                        Toast.makeText(
                                                            activity.applicationContext,
                                                            "Uploaded Successfully",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                        .addOnFailureListener {
                                                            uploadDialog.dismiss()
                                                            Toast.makeText(
                                                                activity.applicationContext,
                                                                "Oops!! upload failed, please try again.",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                        }
                                                } else {
                                                    // A failed user creation ends the flow here, and the
                                                    // file already uploaded to storage gets no record.
                                                    uploadDialog.dismiss()
                                                    Toast.makeText(
                                                        activity.applicationContext,
                                                        "Oops!! upload failed, please try again.",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                    // userTask.exception is assumed non-null on a failed
                                                    // task; the !! throws otherwise.
                                                    Log.e(
                                                        "FirebaseError",
                                                        "Create new user error: " +
                                                                userTask.exception!!
                                                            .message
                                                    )
                                                }
                                            }
                                        } else {
                                            // With a user already signed in, the record is added
                                            // directly, and success and failure are handled as in
                                            // the branch above.
                                            val videoTask = firebaseRepository
                                                .addVideo(downloadUri.toString())
                                            videoTask.addOnSuccessListener {
                                                uploadDialog.dismiss()
                                                appSharedPreference.reducePoints()
                                                Toast.makeText(
                                                    activity.applicationContext,
                                                    "Uploaded Successfully", Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                                .addOnFailureListener {
                                                    uploadDialog.dismiss()
                                                    Toast.makeText(
                                                        activity.applicationContext,
                                                        "Oops!! upload failed, please try again.",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                        }
                                    } else {
                                        // This branch is reached when either the upload or the
                                        // download URL request failed.
                                        uploadDialog.dismiss()
                                        Toast.makeText(
                                            activity.applicationContext,
                                            "Oops!! upload failed, please try again.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                        } else activity.runOnUiThread {
                            // This is shown when the flag said connected but the live check on the
                            // background thread failed.
                            Toast.makeText(
                                activity.applicationContext,
                                "You do not have active internet connection", Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    thread.start()
                }
            }
            .setSingleChoiceItems(options, checkedItem.element) { _: DialogInterface?, which: Int -> checkedItem.element = which }
            .show()
    }
}
