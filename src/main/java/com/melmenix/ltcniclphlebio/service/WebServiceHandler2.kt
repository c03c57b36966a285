/*
 * Sends HTTP requests through OkHttp asynchronously and hands each response body, as text, to one
 * registered WebServiceListener. The companion helpers turn parallel arrays of names and values
 * into either a URL-encoded form or a multipart body. In the multipart body, values that name
 * existing local files become file parts, with a MIME type guessed from the extension. A caller
 * builds the handler with a Context, registers the listener, builds a body, then calls post, get,
 * postJSON or one of the multipart methods. Each request overwrites the shared request field, and
 * every outcome reaches the same listener, so overlapping requests report to one listener.
 */
package com.melmenix.ltcniclphlebio.service

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class WebServiceHandler2 {
     lateinit var call: Call
    lateinit var mContext: Context
    /**
     * The JVM setter is renamed so it does not clash with the explicit setServiceListener below,
     * which would otherwise compile to the same signature.
     */
    @set:JvmName("assignServiceListener")
    lateinit var serviceListener: WebServiceListener
    lateinit var request: Request
    lateinit var requestBody: RequestBody
    lateinit  var okHttpClient: OkHttpClient
    lateinit var progressDialog: AlertDialog
    companion object {

        /**
         * Pairs names and values by position, so paramsValue must be at least as long as
         * paramsName, and any extra values are ignored.
         */
        fun createBuilder(paramsName: Array<String>, paramsValue: Array<String>): FormBody.Builder {
            val formBuilder = FormBody.Builder()
            var i = 0
            for (size in paramsName) {
                Log.e("CHECK", paramsName[i])
                formBuilder.add(paramsName[i], paramsValue[i])
                i++
            }
            return formBuilder
        }

        fun createMultiPartBuilder(
            paramsName: Array<String>,
            paramsValue: Array<String>
        ): MultipartBody.Builder {
            // The FORM type makes the body multipart/form-data.
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM);
            var j = 0
            for (size1 in paramsName) {
                Log.e("CHECK", paramsName[j])
                // An empty value drops the field from the body entirely rather than sending an
                // empty part.
                if (paramsValue[j] != ""
                ) {
                    // Values that look like local file paths and name an existing file are sent as
                    // file parts
                    if ((paramsValue[j].contains("/storage") || paramsValue[j].contains("data/")) && File(paramsValue[j]).isFile
                    ) {
                        // For "/storage/emulated/0/scan.pdf" this yields "scan.pdf" and
                        // "application/pdf", which become the part's filename and content type.
                        var returnValue = getFileNameAndType(
                            paramsValue[j]
                        )
                        Log.e("type", "" + returnValue[1])
                        var emailValue = returnValue[1]
                        multipartBuilder.addFormDataPart(
                            paramsName[j],
                            "" + returnValue[0],
                            RequestBody.create(
                                MediaType.parse(emailValue),
                                File(paramsValue[j])
                            )
                        )
                    } else multipartBuilder.addFormDataPart(
                        paramsName[j],
                        paramsValue[j]
                    )
                }
                j++
            }
            return multipartBuilder
        }

        /**
         * Returns a two-element array: the text after the last slash as the filename, then a MIME
         * type looked up from the extension, or an empty string when the lookup finds none.
         */
        fun getFileNameAndType(path: String): Array<String> {
            var returnBean: Array<String> = emptyArray()
            val filename = path.substring(path.lastIndexOf("/") + 1)
            Log.e("FILENAME", filename)
            val fileNameMap = MimeTypeMap.getSingleton()
            val type_temp: String?

            val type = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
            if (type != null) {
                type_temp = fileNameMap.getMimeTypeFromExtension(type)
            } else {

                // With no dot, lastIndexOf gives -1, so the whole name follows "file/", and
                // "report" becomes "file/report".
                type_temp = "file/" + filename.substring(filename.lastIndexOf(".") + 1)
            }

            returnBean = arrayOf(filename, type_temp ?: "");
            return returnBean
        }
    }

    /**
     * Content type used for postJSON bodies.
     */
    var JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")

    /**
     * Only this constructor creates okHttpClient, with 25-minute connect, write and read timeouts
     * and retry on connection failure, so a request may wait that long before onFailure runs.
     */
    constructor(context: Context) {
        mContext = context
        okHttpClient =OkHttpClient.Builder()
            .connectTimeout(25, TimeUnit.MINUTES)
            .writeTimeout(25, TimeUnit.MINUTES)
            .readTimeout(25, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .build()


}


    /**
     * Leaves mContext and okHttpClient unset, so the request methods throw until okHttpClient is
     * assigned.
     */
    constructor()

    /**
     * showProgress only decides whether the URL is logged; the listener must be registered before
     * this call, since the callbacks read serviceListener.
     */
    fun post(url: String, builder: FormBody.Builder, showProgress: Boolean) {
        if (showProgress) Log.e("PostURL", url)
        request = Request.Builder().url(url).post(builder.build()).build()
        call = okHttpClient.newCall(request)
        // Callbacks run on an OkHttp worker thread, so the listener must hop to the main thread
        // before touching views. A failure hands the listener WebServiceHandler.FAILURE_REPLY.
        call.enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                serviceListener.onResponse(response.body()!!.string())
            }

            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                serviceListener.onResponse(WebServiceHandler.FAILURE_REPLY)
            }
        })
    }

    /**
     * Sends a plain GET, and like post and postJSON it keeps the call in the call field.
     */
    fun get(url: String) {
        Log.e("GetURL", url)
        request = Request.Builder().url(url).build()
        call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                serviceListener.onResponse(response.body()!!.string())
            }

            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                serviceListener.onResponse(WebServiceHandler.FAILURE_REPLY)
            }
        })
    }

    fun postJSON(url: String, builder: String) {
        Log.e("PostJSON", "" + builder.length)
        Log.e("PostJSONURL", url)
        // Reads the saved PREF_TOKEN, defaulting to an empty string, and sends it in a "token"
        // header.
        var token=SharedPreferenceUtility.getInstance()
            .get(AppConstants.PREF_TOKEN, "")
        var requestBody: RequestBody = RequestBody.create(JSON, builder)
        request = Request.Builder()
            .url(url)
            .post(requestBody).addHeader("token",token)
            .build()
        call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                serviceListener.onResponse(response.body()!!.string())
            }

            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                serviceListener.onResponse(WebServiceHandler.FAILURE_REPLY)
            }
        })


    }

    /**
     * Unlike post, this method does not store the call in the call field, so that field still
     * refers to an earlier request.
     */
    @Throws(IOException::class)
    fun postMultiPart(url: String, builder: MultipartBody.Builder) {

        Log.e("PostMultiURL", url)
        request = Request.Builder().url(url).post(builder.build()).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                serviceListener.onResponse(response.body()!!.string())
            }

            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                serviceListener.onResponse(WebServiceHandler.FAILURE_REPLY)
            }
        })
    }

    /**
     * Same as postMultiPart, except that the URL is logged only when showProgress is true.
     */
    fun postMultiPartWithStatus(
        url: String,
        builder: MultipartBody.Builder,
        showProgress: Boolean
    ) {
        if (showProgress) Log.e("PostMultiURL", url)
        request = Request.Builder().url(url).post(builder.build()).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                serviceListener.onResponse(response.body()!!.string())
            }

            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                serviceListener.onResponse(WebServiceHandler.FAILURE_REPLY)
            }
        })
    }

    // Registers the listener that receives the response bodies
    fun setServiceListener(abc: WebServiceListener) {
        serviceListener = abc
    }

}
