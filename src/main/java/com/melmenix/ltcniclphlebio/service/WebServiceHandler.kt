/*
 * Sends HTTP requests asynchronously through one OkHttpClient and hands each reply, as text, to a
 * single WebServiceListener. A caller creates the handler with a Context, which builds the client
 * and a non-cancelable loading dialog, then sets the listener with setServiceListener and calls
 * one of the request methods. OkHttp runs each call on its own dispatcher thread, and the callback
 * dismisses the dialog before passing on either the body string or FAILURE_REPLY. The request and
 * call fields are shared, and each request overwrites them. Companion helpers turn parallel
 * name/value arrays into form or multipart builders, choosing file parts by path and MIME type.
 */
package com.melmenix.ltcniclphlebio.service

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.customviews.DotLoadingDialog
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

/**
 * The no-argument primary constructor leaves every lateinit field unset, so only the Context
 * constructor yields a usable handler; a request method called on the other one throws
 * UninitializedPropertyAccessException.
 */
class WebServiceHandler() {

    lateinit var mContext: Context

    lateinit var okHttpClient: OkHttpClient
    /**
     * Content-Type given to the body built in postJSON.
     */
    var JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
    lateinit var requestBody: RequestBody
    lateinit var request: Request
    lateinit var call: Call
    /**
     * Renaming the generated setter keeps it from clashing on the JVM with the explicit
     * setServiceListener method, which has the same name and parameter type.
     */
    @set:JvmName("assignServiceListener")
    lateinit var serviceListener: WebServiceListener
    lateinit var progressDialog: AlertDialog

    constructor(context: Context) : this() {
        mContext = context
        // Connect, write and read each get a 25-minute limit, and onFailure runs only once one of
        // them expires or OkHttp gives up retrying the connection.
        okHttpClient = OkHttpClient.Builder().connectTimeout(25, TimeUnit.MINUTES)
            .writeTimeout(25, TimeUnit.MINUTES)
            .readTimeout(25, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .build()

        progressDialog = DotLoadingDialog.Builder().setContext(context).build()
        // Back presses and outside taps cannot close the dialog, so only the callbacks below
        // dismiss it.
        progressDialog.setCancelable(false)
    }

    /**
     * Sends a form-encoded POST; with showProgress false the dialog stays hidden, and the
     * callbacks dismiss it only if it is showing.
     */
    fun post(url: String, builder: FormBody.Builder, showProgress: Boolean) {
        if (showProgress)
            progressDialog.show()
        Log.e("PostURL", url)
        request = Request.Builder().url(url).post(builder.build()).build()
        call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            // A failure dismisses the dialog and hands serviceListener FAILURE_REPLY.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(FAILURE_REPLY)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                // The body is read as a string for any status code, and setServiceListener must have set
                // serviceListener before a response arrives.
                serviceListener.onResponse(response.body()!!.string())
            }
        })
    }

    /**
     * Never shows the dialog, but its callbacks still dismiss it if another request left it
     * showing.
     */
    fun get(url: String) {
        Log.e("GetURL", url)
        request = Request.Builder().url(url).build()
        call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(FAILURE_REPLY)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(response.body()!!.string())
            }
        })
    }

    /**
     * Here builder is the JSON text itself; the dialog is always shown, only the text's length is
     * logged, and the stored token goes in a "token" header.
     */
    fun postJSON(url: String, builder: String) {
        progressDialog.show()
        Log.e("PostJSON", "" + builder.length)
        Log.e("PostJSONURL", url)
        val token: String = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_TOKEN, "")
        val requestBody = RequestBody.create(JSON, builder)
        request = Request.Builder().url(url).post(requestBody).addHeader("token", token).build()
        call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(FAILURE_REPLY)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(response.body()!!.string())
            }
        })
    }

    /**
     * Always shows the dialog; unlike post, get and postJSON, it does not store the Call, so the
     * call field keeps the previous request's Call.
     */
    @Throws(IOException::class)
    fun postMultiPart(url: String, builder: MultipartBody.Builder) {
        progressDialog.show()
        Log.e("PostMultiURL", url)
        request = Request.Builder().url(url).post(builder.build()).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                if (progressDialog != null && progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(FAILURE_REPLY)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (progressDialog != null && progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(response.body()!!.string())
            }
        })
    }

    /**
     * Same as postMultiPart, except that showing the dialog is optional.
     */
    fun postMultiPartWithStatus(url: String, builder: MultipartBody.Builder, showProgress: Boolean) {
        if (showProgress)
            progressDialog.show()
        Log.e("PostMultiURL", url)
        request = Request.Builder().url(url).post(builder.build()).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", e.toString())
                if (progressDialog != null && progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(FAILURE_REPLY)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (progressDialog != null && progressDialog.isShowing)
                    progressDialog.dismiss()
                serviceListener.onResponse(response.body()!!.string())
            }
        })
    }

    /**
     * The callbacks read serviceListener when a reply arrives, so replacing it also redirects
     * replies to requests still in flight.
     */
    fun setServiceListener(abc: WebServiceListener) {
        serviceListener = abc
    }


    companion object {
        /**
         * Handed to the listener when a request fails (no network, a dropped connection or a
         * timeout), in the replies' own form, so that each caller's non-OK path reports it.
         */
        const val FAILURE_REPLY = "{\"status\":\"ERROR\",\"message\":\"Unable to reach the server, please check the network\"}"

        /**
         * Pairs names and values by index: ["a","b"] with ["1","2"] gives a=1&b=2. paramsValue
         * must be at least as long as paramsName, and any extra values are ignored.
         */
        fun createBuilder(paramsName: Array<String>, paramsValue: Array<String>): FormBody.Builder {
            val builder: FormBody.Builder = FormBody.Builder()
            for (index in paramsName.indices) {
                Log.e("CHECK", paramsName[index])
                builder.add(paramsName[index], paramsValue[index])
            }
            return builder
        }

        fun createMultiPartBuilder(paramsName: Array<String>, paramsValue: Array<String>): MultipartBody.Builder {
            val mBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            for (index in paramsName.indices) {
                Log.e("CHECK", paramsName[index])
                // An empty value adds no part at all for that name.
                if (paramsValue[index] != "") {
                    // A value containing "/storage" or "data/" that names an existing file is sent
                    // as a file part, and any other value is sent as text.
                    if ((paramsValue[index].contains("/storage") || paramsValue[index].contains("data/")) && File(paramsValue[index]).isFile) {
                        // Index 0 holds the file name sent with the part, and index 1 the MIME
                        // type used for its body.
                        val fileData = getFileNameAndType(paramsValue[index])
                        Log.e("type", "" + fileData[1])
                        mBuilder.addFormDataPart(
                                paramsName[index],
                                "" + fileData[0],
                                RequestBody.create(MediaType.parse(fileData[1]), File(paramsValue[index])))
                    } else {
                        mBuilder.addFormDataPart(paramsName[index], paramsValue[index])
                    }
                }
            }
            return mBuilder
        }

        /**
         * Returns [file name, MIME type]; for "/storage/x/a.jpg" that is "a.jpg" plus the type the
         * platform maps to "jpg".
         */
        fun getFileNameAndType(path: String): Array<String> {
            val paths: Array<String> = Array(2, { "" })

            // With no slash, lastIndexOf gives -1, so the whole path becomes the name.
            val fileName: String = path.substring(path.lastIndexOf("/") + 1)
            Log.e("FILENAME", fileName)
            // The path is first turned into a file URI string, the URL form that
            // getFileExtensionFromUrl parses.
            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
            val type: String?
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } else {
                // Used only when no extension came back: "file/" plus the text after the last dot,
                // or the whole name if it has no dot.
                val fileTypeName = fileName.substring(fileName.lastIndexOf(".") + 1)
                type = "file/$fileTypeName"
            }

            paths[0] = fileName
            // An unmapped extension leaves type null, which becomes "" so the array holds no
            // nulls.
            paths[1] = type ?: ""
            return paths
        }

    }

}
