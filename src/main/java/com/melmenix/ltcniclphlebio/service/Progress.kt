package com.melmenix.ltcniclphlebio.service

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * Downloads one file with progress reports (OkHttp's progress recipe). main(url) starts the
 * request and returns at once. On a successful response, finalResponse is set and
 * webServiceListener gets the response's summary line on an OkHttp thread; its body is still
 * unread, and as the listener reads finalResponse's body, progressListener hears every chunk on
 * that same thread. The listeners are shared by all downloads, so set them before calling main.
 */
class Progress {

    fun interface ProgressListener {
        fun update(bytesRead: Long, contentLength: Long, done: Boolean)
    }

    /**
     * Counts the bytes read from body and reports them to progressListener.
     */
    private class ProgressResponseBody(private val responseBody: ResponseBody) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? = responseBody.contentType()

        override fun contentLength(): Long = responseBody.contentLength()

        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()))
            }
            return bufferedSource!!
        }

        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                var totalBytesRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns -1 at the end of the body.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                    return bytesRead
                }
            }
        }
    }

    companion object {
        lateinit var progressListener: ProgressListener
        lateinit var webServiceListener: WebServiceListener
        lateinit var finalResponse: Response

        /**
         * A failed call or an unsuccessful status is only logged; the listener is not called.
         */
        fun main(url: String) {
            val client = OkHttpClient.Builder()
                .addNetworkInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    originalResponse.newBuilder()
                        .body(ProgressResponseBody(originalResponse.body()!!))
                        .build()
                }
                .build()
            val request = Request.Builder().url(url).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("ERROR", e.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        Log.e("ERROR", "Unexpected code $response")
                        response.close()
                        return
                    }
                    synchronized(Progress) {
                        finalResponse = response
                        webServiceListener.onResponse(response.toString())
                    }
                }
            })
        }
    }
}
