/*
 * Asks the user to confirm, then downloads one item's video from Firebase Storage into a new file
 * in the device's Download folder. On Yes, it pauses playback and stores the position in the
 * reference shared with the play/pause listener, so the next play resumes there. A non-cancelable
 * progress dialog stays up until the file can't be created or the storage task succeeds or fails.
 * Points are deducted through the preference only on success.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.storage.FirebaseStorage
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.models.OnlineVideo
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class StatusDownloadClickListener(
    private val holder: StatusViewHolder,
    private val activity: Activity,
    private val pausePosition: Ref.IntRef,
    private val video: OnlineVideo,
    private val preference: AppSharedPreference
) : View.OnClickListener {

    override fun onClick(v: View?) {
        var dialog: AlertDialog
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        // The progress dialog is built before asking but shown only after Yes. Because
        // setCancelable(false) stops the back button from closing it, each outcome below dismisses
        // it.
        val dialogView = inflater.inflate(R.layout.progress_dialog, null)
        val message = dialogView.findViewById<TextView>(R.id.message)
        message.text = "Downloading..."
        builder.setView(dialogView)
        builder.setCancelable(false)

        dialog = builder.create()

        MaterialAlertDialogBuilder(activity)
            .setTitle("Download")
            .setMessage("Are you sure you want to download this video?")
            .setPositiveButton(
                "Yes"
            ) { confirmDialog, _ ->
                holder.binding.videoView.pause()
                pausePosition.element = holder.binding.videoView.currentPosition
                holder.binding.playPause.setImageResource(R.drawable.ic_play)
                confirmDialog.dismiss()
                dialog.show()
                val storage = FirebaseStorage.getInstance()
                val storageRef = storage.getReferenceFromUrl(video.video.toString())
                // The temp-file name gets a random infix, so repeated downloads of one video never
                // overwrite each other. A Download folder that takes no file fails the download.
                val localFile = try {
                    File.createTempFile("statuses", ".mp4", File("/storage/emulated/0/Download/"))
                } catch (e: IOException) {
                    dialog.dismiss()
                    Toast.makeText(activity.applicationContext, "Download Failed", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                val returnUri = Uri.fromFile(localFile)
                // getFile writes the object into the file at that URI and returns a task. Its
                // listeners fire when it completes, so this click handler returns at once.
                val dp = storageRef.getFile(returnUri)
                dp.addOnSuccessListener {
                    dialog.dismiss()
                    // Points are taken only after a successful download, never on confirming or on
                    // failure.
                    preference.reducePoints()
                    Toast.makeText(activity.applicationContext, "Downloaded complete, video saved to downloads", Toast.LENGTH_SHORT)
                        .show()
                }
                dp.addOnFailureListener {
                    dialog.dismiss()
                    Toast.makeText(activity.applicationContext, "Download Failed", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(
                "No"
            ) { confirmDialog, _ ->
                confirmDialog.dismiss()
            }.show()
    }

}
