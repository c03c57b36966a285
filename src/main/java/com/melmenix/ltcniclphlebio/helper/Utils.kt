/*
 * Downloads a file from a URL behind a progress dialog, saves it under a NICL folder in shared
 * storage and passes it on for printing. loadDownloadDialog builds the dialog and returns it with
 * its NumberProgressBar. Each download method sets a progress listener and a completion listener
 * as shared properties on Progress, then starts the transfer with Progress.main. On completion the
 * body is written to a timestamped file, whose path goes into the shared path field; the media
 * scanner is told about the file and the dialog is closed. downloadFile then opens PrintActivity
 * unless isMessage is true, while downloadFile2 prints at once when a Bluetooth printer is active.
 */
package com.melmenix.ltcniclphlebio.helper

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.PrintActivity
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
import com.melmenix.ltcniclphlebio.service.Progress
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import okio.Okio
import java.io.File

object Utils {
    /**
     * Path of the most recently saved download. Each completed download overwrites it, whichever
     * method started it, and PrintActivity receives it.
     */
    var path: String = ""

    @Throws(Exception::class)
    fun downloadFile(
        fileURL: String, activity: Activity,
        isMessage: Boolean?
    ) {
        Log.e("downloadURL", fileURL)
        // Element 0 is the Dialog and element 1 the NumberProgressBar, in the order
        // loadDownloadDialog adds them.
        val objects = loadDownloadDialog(activity, "Downloading")
        val dialog = objects[0] as Dialog
        // This overrides the non-cancelable setting from loadDownloadDialog. No cancel listener is
        // set, so dismissing the dialog does nothing to the transfer.
        dialog.setCancelable(true)
        val numberProgressBar = objects[1] as NumberProgressBar
        dialog.show()
        try {
            Progress()
            // The callback moves to the UI thread before touching the bar, since views may only be
            // changed there.
            Progress.progressListener =
                Progress.ProgressListener { bytesRead, contentLength, done ->
                    activity.runOnUiThread {
                        // Multiplying before dividing keeps the integer percentage from truncating
                        // to zero: 3000 of 12000 bytes gives 300000 / 12000 = 25.
                        val progress = 100 * bytesRead / contentLength
                        Log.e("aaaa", "update: $progress%")
                        numberProgressBar.progress = progress.toInt()
                    }
                }
            // Completion handler: it picks the target directory by API level, names the file,
            // writes it and routes it to printing. The response string is used only for logging.
            Progress.webServiceListener = object : WebServiceListener {
                override fun onResponse(response: String) {
                    Log.e("check", "onResponse: $response")
                    Log.e("check", "onResponse: $response")
                    val imagename: String
                    var myDir = File("")
                    // On Android 11 (API 30) and later the public Downloads directory is used;
                    // older versions use the root of external storage. Either way a NICL subfolder
                    // is created if it is absent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val newFolder =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        myDir = File("$newFolder/NICL/")
                        myDir.mkdirs()
                        val now = System.currentTimeMillis()
                        // The name is the current time in milliseconds followed by the last URL
                        // segment. A URL ending in /a/label.zpl, fetched at 1234, becomes
                        // 1234label.zpl, so repeated downloads of one URL get separate files. Any
                        // query string stays in the name.
                        imagename =
                            now.toString() + fileURL.substring(fileURL.lastIndexOf("/") + 1)
                    } else {
                        Log.e("check", "onResponse: $response")
                        val root = Environment.getExternalStorageDirectory().toString()
                        myDir = File("$root/NICL/")
                        myDir.mkdirs()
                        val now = System.currentTimeMillis()
                        imagename =
                            now.toString() + fileURL.substring(fileURL.lastIndexOf("/") + 1)
                    }

                    try {
                        val file = File(myDir, imagename)
                        // Set before the write, so the print calls below read this file's path.
                        path = file.path
                        // Write the downloaded body to the target file. The body is streamed from
                        // Progress.finalResponse, not taken from the response string passed in. A
                        // download that breaks off leaves no half-written file.
                        try {
                            Okio.buffer(Okio.sink(file)).use { it.writeAll(Progress.finalResponse.body()!!.source()) }
                        } catch (e: Exception) {
                            file.delete()
                            throw e
                        }
                        // Registers the new file with the media store so that other apps can list
                        // it.
                        MediaScannerConnection.scanFile(
                            activity, arrayOf(file.path), null, null
                        )
                        // Reached only after a successful write. If writing fails, the exception
                        // is printed and the dialog stays open.
                        dialog.dismiss()
                        // A message attachment is only saved; a label file goes to the print screen.
                        if (isMessage != true) {
                            activity.startActivity(
                                Intent(activity, PrintActivity::class.java)
                                    .putExtra("path", path)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            // The listeners are assigned above first, so they are in place when the transfer
            // reports progress and completion.
            Progress.main(fileURL)
        } catch (e: Exception) {
            // Setup failures are printed, not rethrown, and the dialog shown above is left open.
            e.printStackTrace()
        }
    }


    /**
     * Same download, naming and saving flow as downloadFile. The difference is what happens after
     * the save, which depends on whether bluetoothService reports an active printer.
     */
    @Throws(Exception::class)
    fun downloadFile2(
        fileURL: String, activity: Activity,
        isMessage: Boolean?,
        bluetoothService: BluetoothStateHolder
    ) {
        Log.e("downloadURL", fileURL)
        val objects = loadDownloadDialog(activity, "Downloading")
        val dialog = objects[0] as Dialog
        dialog.setCancelable(true)
        val numberProgressBar = objects[1] as NumberProgressBar
        dialog.show()
        try {
            Progress()
            Progress.progressListener =
                Progress.ProgressListener { bytesRead, contentLength, done ->
                    activity.runOnUiThread(Runnable {
                        val progress = 100 * bytesRead / contentLength
                        Log.e("aaaa", "update: $progress%")
                        numberProgressBar.setProgress(progress.toInt())
                    })
                }
            Progress.webServiceListener = object : WebServiceListener {
                override fun onResponse(response: String) {
                    Log.e("check", "onResponse: $response")
                    Log.e("check", "onResponse: $response")
                    val imagename: String
                    var myDir = File("")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val newFolder =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        myDir = File("$newFolder/NICL/")
                        myDir.mkdirs()
                        val now = System.currentTimeMillis()
                        imagename =
                            now.toString() + fileURL.substring(fileURL.lastIndexOf("/") + 1)
                    } else {
                        Log.e("check", "onResponse: $response")
                        val root = Environment.getExternalStorageDirectory().toString()
                        myDir = File("$root/NICL/")
                        myDir.mkdirs()
                        val now = System.currentTimeMillis()
                        imagename =
                            now.toString() + fileURL.substring(fileURL.lastIndexOf("/") + 1)
                    }

                    try {
                        val file = File(myDir, imagename)
                        path = file.path
                        // Write the downloaded body to the target file; a download that breaks off
                        // leaves no half-written file.
                        try {
                            Okio.buffer(Okio.sink(file)).use { it.writeAll(Progress.finalResponse.body()!!.source()) }
                        } catch (e: Exception) {
                            file.delete()
                            throw e
                        }
                        MediaScannerConnection.scanFile(
                            activity, arrayOf(file.path), null, null
                        )
                        // The dialog closes before printing or navigation begins.
                        dialog.dismiss()
                        // Print directly when a printer is connected, otherwise open the print screen
                        if (bluetoothService.getActivePrinter() != null) {
                            // Utils.path holds the same value as path, which was set from this
                            // file just above.
                            PrintActivity.printZplTemplate(Utils.path, activity, "2")
                        } else {
                            val intent = Intent(activity, PrintActivity::class.java)
                            intent.putExtra("path", path)
                            activity.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            Progress.main(fileURL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds a full-screen, title-less progress dialog showing the given title and returns it as
     * [dialog, progress bar] without showing it. activity must be non-null, and the layout must
     * contain the numberProgress and textTitle views for the casts to succeed.
     */
    fun loadDownloadDialog(activity: Activity?, title: String?): ArrayList<Any> {
        val objectArrayList = ArrayList<Any>()
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_number_progress)
        // Hides the status bar while the dialog is up.
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.setCancelable(false)
        val numberProgressBar = dialog.findViewById<View>(R.id.numberProgress) as NumberProgressBar
        val textTitle = dialog.findViewById<View>(R.id.textTitle) as TextView
        textTitle.text = title
        objectArrayList.add(dialog)
        objectArrayList.add(numberProgressBar)
        return objectArrayList
    }
}
