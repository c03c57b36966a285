/*
 * Displays a PDF read from the address given in the "url" intent extra, with a button that acts as
 * Back. onCreate binds the views and then opens the stream on a background thread. It hands the
 * stream to the PDFView on the UI thread, because views may only be touched there.
 */
package com.melmenix.ltcniclphlebio.activity

import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.github.barteksc.pdfviewer.PDFView
import com.melmenix.ltcniclphlebio.R

import java.net.URL

class PdfActivity : AppCompatActivity() {

    var pdfView: PDFView? = null
    var imgsCancil: ImageView?=null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        val ur = intent.getStringExtra("url")

        pdfView = findViewById(R.id.webview)
        imgsCancil=findViewById(R.id.imgsCancil)

        val url = Uri.parse(ur)
        imgsCancil!!.setOnClickListener { onBackPressed() }


        // Opening the stream is network I/O, which Android does not allow on the main thread. Any
        // failure is only printed, so the view stays empty.
        AsyncTask.execute {
            try {
                val input = URL(ur).openStream()
                runOnUiThread { pdfView!!.fromStream(input).load() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


}
