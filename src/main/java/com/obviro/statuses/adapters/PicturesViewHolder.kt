/*
 * Binds one picture row, which shows the image, toggles an extra panel, opens the picture through
 * the caller's callback and offers a dialog to copy the file into a Statuses folder under
 * Download. Binding deducts stored points once, and a successful save deducts them again. The
 * dialog checks the typed name against an existing .jpg while the user types and again on save.
 * Saving launches a main-thread coroutine that waits on saveFile, which copies on the IO
 * dispatcher and reports the outcome as a Boolean.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference
import app.databinding.PictureItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class PicturesViewHolder(
    private val binding: PictureItemBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(
        activity: Activity,
        picture: Picture,
        pictureList: List<Picture>,
        clickListener: (Picture) -> Unit,
        position: Int
    ) {
        // A new preference wrapper is made on every bind, so the deduction below runs each time
        // this holder is bound, including rebinds of recycled holders while scrolling.
        val preference = AppSharedPreference(activity.applicationContext)
        preference.reducePoints()
        Log.d("Points", "Points : ${preference.checkPoints()}")
        // Holders are reused, so the panel is collapsed on every bind; otherwise a panel opened
        // for one picture would stay open for the next picture bound here.
        binding.childLayout.visibility = View.GONE
        // The file's path string is parsed as a Uri, so a file at /x/a.jpg becomes a Uri with path
        // /x/a.jpg and no scheme.
        binding.pictureImage.setImageURI(Uri.parse(picture.picture.toString()))
        binding.toggleButton.setOnClickListener {
            if (binding.childLayout.visibility == View.VISIBLE) {
                binding.childLayout.visibility = View.GONE
            } else {
                binding.childLayout.visibility = View.VISIBLE
            }
        }
        binding.downloadButton.setOnClickListener {

           // A fresh view, builder and dialog are made on each click, so the listeners below
           // belong to this dialog instance only.
           val saveFileView = LayoutInflater.from(activity).inflate(R.layout.save_file_dialog, null)
           val dialog = MaterialAlertDialogBuilder(activity)
           dialog.setView(saveFileView)
           val title = saveFileView.findViewById<TextView>(R.id.dialogTitle)
           val newName = saveFileView.findViewById<TextView>(R.id.dialogFileName)
           val newNameLayout = saveFileView.findViewById<TextInputLayout>(R.id.dialogFileNameLayout)
           val saveButton = saveFileView.findViewById<MaterialButton>(R.id.dialogButtonSaveFile)
           val discardButton = saveFileView.findViewById<MaterialButton>(R.id.dialogButtonDiscardFile)
           val dialogController = dialog.create()

            newName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Typing trip while Statuses/trip.jpg exists sets an error on the field, and
                // emptying the field clears it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val checkFile = File("/storage/emulated/0/Download/Statuses/$s.jpg")
                    if (checkFile.exists()) {
                        newName.error = "$s already exists"
                    }
                    if (s.isNullOrEmpty()) {
                        newName.error = null
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            title.text = "Image Name"
            newNameLayout.hint = "Image name here..."

            saveButton.setOnClickListener {

                // An empty name only shows an error and leaves the dialog open.
                if (newName.text.isNullOrEmpty()) {
                    newName.error = "Image name required"
                } else {

                val file = File("/storage/emulated/0/Download/Statuses/${newName.text}.jpg")
                // The check is repeated here because the error set while typing does not disable
                // the save button.
                if (!file.exists()) {
                    // This runs on the main thread, which saveFile leaves for the copy alone.
                    CoroutineScope(Dispatchers.Main).launch {
                        val fileSaved = saveFile(picture.picture, newName.text.toString())
                            if (fileSaved) {
                                preference.reducePoints()
                                // The snackbar is anchored to the save button view, and its OKAY
                                // action dismisses the dialog.
                                val snackbar = Snackbar.make(it, "Image saved to downloads", Snackbar.LENGTH_LONG)
                                snackbar.setAction("OKAY") {
                                    dialogController.dismiss()
                                }
                                snackbar.show()
                            }
                    }
                } else {
                    newName.error = "${newName.text} already exists"
                }
                }
            }

            discardButton.setOnClickListener {
                dialogController.dismiss()
            }

            dialogController.show()
        }

        binding.viewButton.setOnClickListener {
            clickListener(picture)
        }

         // Position is zero-based, so the first of five pictures reads 1 / 5.
         val pictureNumbering = "${position + 1} / ${pictureList.size}"
        binding.pictureNumbering.text = pictureNumbering
    }

    /**
     * Suspends the caller until the IO job ends, and the target name is checked again inside that
     * job right before copying.
     */
    private suspend fun saveFile(sourceFile: File, newFileName: String): Boolean {
        val fileSaved = CoroutineScope(Dispatchers.IO).launch {
            val checkFile = File("/storage/emulated/0/Download/Statuses/${newFileName}.jpg")
            // copyTo creates the target's parent folders; a skipped or failed copy cancels the job.
            try { if (!checkFile.exists()) sourceFile.copyTo(checkFile) else cancel() } catch (e: IOException) { cancel() }
        }
        fileSaved.join()
        // A finished job is completed after join, and cancelled when the copy was skipped or failed.
        return fileSaved.isCompleted && !fileSaved.isCancelled
    }
}
