/*
 * Shows a dialog that asks for a name and saves the item's video under that name as an .mp4 file
 * in a fixed Statuses download folder. A text watcher marks names whose file already exists while
 * the user types. The save button checks again for an empty name and an existing file before it
 * copies. The copy runs through the holder's saveFile, which a main-thread coroutine waits on, and
 * only a true result shows the snackbar and reduces the stored points. After saving, the dialog
 * stays open until the snackbar action or the discard button dismisses it.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SaveFileDialogListener(
    private val holder: VideosViewHolder, private val activity: Activity,
    private val video: Video,
    private val appSharedPreference: AppSharedPreference
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The root is null because the view becomes the dialog's content through setView.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.save_file_dialog, null)
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setView(dialogView)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialogTitle)
        val editTxtDialog = dialogView.findViewById<TextView>(R.id.dialogFileName)
        val editTxtDialogLayout = dialogView.findViewById<TextInputLayout>(R.id.dialogFileNameLayout)
        val btnSaveDialog = dialogView.findViewById<MaterialButton>(R.id.dialogButtonSaveFile)
        val btnDiscardDialog = dialogView.findViewById<MaterialButton>(R.id.dialogButtonDiscardFile)
        // show() builds and displays the dialog, and the button handlers use the returned dialog
        // to dismiss it.
        val alertDialog = builder.show()
        editTxtDialog.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The path is rebuilt on each keystroke from the typed text, so typing clip checks
                // /storage/emulated/0/Download/Statuses/clip.mp4.
                val toS = "/storage/emulated/0/Download/Statuses/" + s + ".mp4"
                if (File(toS).exists()) editTxtDialog.error = "$s already exists"
                // This runs after the exists check, so a field that has been emptied ends with no
                // error.
                if (s.isNullOrEmpty()) editTxtDialog.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        dialogTitle.text = "Video Name"
        editTxtDialogLayout.hint = "Video name here..."
        btnSaveDialog.setOnClickListener {
            // save file
            if (editTxtDialog.text.isNullOrEmpty()) {
                // An empty name stops the save and leaves the dialog open.
                editTxtDialog.error = "Video name required"
                return@setOnClickListener
            }
            val toS = "/storage/emulated/0/Download/Statuses/" + editTxtDialog.text + ".mp4"
            // The file is checked again on click because the watcher only marks the field and does
            // not block saving.
            if (File(toS).exists()) {
                editTxtDialog.error = "${editTxtDialog.text} already exists"
                return@setOnClickListener
            }
            // The name is read and the snackbar built on the main thread; saveFile copies on IO.
            CoroutineScope(Dispatchers.Main).launch {
                // saveFile suspends until its IO copy finishes. It returns false when the file
                // exists or the copy throws IOException, and then nothing is shown.
                val saveResult = holder.saveFile(video.video, editTxtDialog.text.toString())
                if (saveResult) {
                    // it is the clicked save button, and the snackbar uses it as its anchor view.
                    val snackbar = Snackbar.make(it, "Video saved to downloads", Snackbar.LENGTH_LONG)
                    snackbar.setAction("OKAY") { alertDialog.dismiss() }
                    snackbar.show()
                    // Points are reduced only after a successful copy.
                    appSharedPreference.reducePoints()
                }
            }
        }
        btnDiscardDialog.setOnClickListener {
            alertDialog.dismiss()
        }
    }
}
