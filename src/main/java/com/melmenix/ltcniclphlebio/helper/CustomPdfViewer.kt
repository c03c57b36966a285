/*
 * Shows a PDF file one page at a time as a bitmap inside an inflated layout. loadPdf opens the
 * file read-only, builds a PdfRenderer and renders page 0. nextPage and previousPage move the
 * index by one through showPage, which closes the page already open before opening another,
 * because a PdfRenderer allows only one open page at a time. close releases the page and then the
 * renderer; loadPdf calls it first, so loading a second file releases the first.
 */
package com.melmenix.ltcniclphlebio.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.melmenix.ltcniclphlebio.R
import java.io.File
import java.io.IOException

class CustomPdfViewer : FrameLayout {

    private var pdfImageView: ImageView? = null
    private var pdfRenderer: PdfRenderer? = null
    /**
     * Page left open after rendering; it has to be closed before another page is opened or the
     * renderer is closed.
     */
    private var currentPage: PdfRenderer.Page? = null
    /**
     * Zero-based index of the page on screen; close does not reset it, only loadPdf does.
     */
    private var currentPageIndex: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.custom_pdf_viewer_layout, this, true)
        pdfImageView = findViewById(R.id.pdf_image_view)
    }

    @Throws(IOException::class)
    fun loadPdf(pdfFile: File?) {
        close()
        // A missing file throws FileNotFoundException here, and the viewer stays closed.
        val fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            // The renderer owns the descriptor only once it is built, so on failure the descriptor
            // is closed here before the exception is rethrown.
            fileDescriptor.close()
            throw e
        }
        currentPageIndex = 0
        showPage(currentPageIndex)
    }

    private fun showPage(index: Int) {
        // An unloaded viewer or an index outside the page range is ignored, and the page already
        // shown stays.
        if (pdfRenderer == null || index < 0 || index >= pdfRenderer!!.pageCount) {
            return
        }

        currentPage?.close()
        currentPage = pdfRenderer!!.openPage(index)
        // The bitmap matches the page size in points: an A4 page of 595 x 842 gives a 595x842 ARGB
        // bitmap of 595*842*4, about 2 MB.
        val bitmap = Bitmap.createBitmap(currentPage!!.width, currentPage!!.height, Bitmap.Config.ARGB_8888)
        currentPage!!.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        pdfImageView!!.setImageBitmap(bitmap)

        currentPageIndex = index
    }

    fun nextPage() {
        if (currentPageIndex < pdfRenderer!!.pageCount - 1) {
            showPage(currentPageIndex + 1)
        }
    }

    fun previousPage() {
        if (currentPageIndex > 0) {
            showPage(currentPageIndex - 1)
        }
    }

    fun close() {
        // The page is closed before its renderer.
        currentPage?.close()
        currentPage = null
        pdfRenderer?.close()
        pdfRenderer = null
    }
}
