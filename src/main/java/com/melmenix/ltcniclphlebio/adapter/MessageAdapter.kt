/*
 * Binds chat messages to list rows whose single layout holds both a left and a right message
 * block, and shows only one of them per row. getView inflates a row once, caches its child views
 * in a ViewHolder kept in the view's tag, then on each bind picks the side from the sender name.
 * It renders the HTML message body with inline images loaded through URLImageParser, and shows an
 * attachment icon that downloads the message's file when tapped. The item count and all row data
 * are read from messageList at bind time, not from the ArrayAdapter's own storage.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.helper.URLImageParser
import com.melmenix.ltcniclphlebio.helper.Utils
import com.melmenix.ltcniclphlebio.model.Message

/**
 * The superclass gets only the layout id; messageList is the data source that getCount and getView
 * read.
 */
class MessageAdapter(context: Context, val resId: Int, val messageList: ArrayList<Message>) : ArrayAdapter<Message>(context, resId) {

    /**
     * Child views are found once at inflation so that recycled rows skip repeated findViewById
     * lookups; a field stays null if the layout lacks that id, which the safe calls below
     * tolerate.
     */
    class ViewHolder {
        internal var imgLeft: ImageView? = null
        internal var imgRight: ImageView? = null
        internal var layoutRight: RelativeLayout? = null
        internal var layoutLeft: RelativeLayout? = null
        internal var txtLeftName: TextView? = null
        internal var txtRightName: TextView? = null
        internal var txtLeftDateTime: TextView? = null
        internal var txtRightDateTime: TextView? = null
        internal var txtLeftMessage: TextView? = null
        internal var txtRightMessage: TextView? = null
    }

    /**
     * Used by the image parser and by the Activity cast in the download taps, so attachment taps
     * need the adapter to be built with an Activity context.
     */
    var mContext: Context

    init {
        this.mContext = context
    }

    override fun getCount(): Int {
        return messageList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertViewUpdated = convertView
        val viewHolder: ViewHolder
        // A null convertView means no row is available to reuse, so one is inflated without
        // attaching it to parent, since the list attaches rows itself.
        if (convertViewUpdated == null) {
            val inflater = LayoutInflater.from(context)
            convertViewUpdated = inflater.inflate(resId, parent, false)
            viewHolder = ViewHolder()

            viewHolder.txtLeftName = convertViewUpdated?.findViewById(R.id.txtLeftName)
            viewHolder.txtRightName = convertViewUpdated?.findViewById(R.id.txtRightName)
            viewHolder.txtLeftMessage = convertViewUpdated?.findViewById(R.id.txtLeftMessage)
            viewHolder.txtRightMessage = convertViewUpdated?.findViewById(R.id.txtRightMessage)
            viewHolder.imgLeft = convertViewUpdated?.findViewById(R.id.imgLeft)
            viewHolder.imgRight = convertViewUpdated?.findViewById(R.id.imgRight)
            viewHolder.txtLeftDateTime = convertViewUpdated?.findViewById(R.id.txtLeftDateTime)
            viewHolder.txtRightDateTime = convertViewUpdated?.findViewById(R.id.txtRightDateTime)
            viewHolder.layoutLeft = convertViewUpdated?.findViewById(R.id.layoutLeft)
            viewHolder.layoutRight = convertViewUpdated?.findViewById(R.id.layoutRight)
            convertViewUpdated?.tag = viewHolder
        } else {
            // Reused rows carry the holder stored above, so this cast finds the cached views.
            viewHolder = convertViewUpdated.tag as ViewHolder
        }

        // Messages sent by the current user are shown on the right side
        if (messageList[position].senderName.equals("You", ignoreCase = true)) {
            viewHolder.layoutRight?.setVisibility(android.view.View.VISIBLE)
            viewHolder.layoutLeft?.setVisibility(android.view.View.GONE)
            viewHolder.txtRightName?.setText(messageList[position].senderName)
            // Html.fromHtml turns the markup into styled text and asks URLImageParser for a
            // drawable for each img tag; with a null tag handler, unknown tags are dropped.
            viewHolder.txtRightMessage?.setText(Html.fromHtml(messageList[position].message, URLImageParser(viewHolder.txtRightMessage, mContext), null))
            viewHolder.txtRightDateTime?.setText(messageList[position].dateTime)
            // isEmpty is true for both null and "", so such messages hide the icon; visibility is
            // set in both branches because a recycled row may still show the previous message's
            // state.
            if (TextUtils.isEmpty(messageList[position].fileLink)) {
                viewHolder.imgRight?.setVisibility(android.view.View.GONE)
            } else {
                viewHolder.imgRight?.setVisibility(android.view.View.VISIBLE)
                // The listener is replaced on every bind that has a link, so a reused row
                // downloads the file for the position it now shows.
                viewHolder.imgRight?.setOnClickListener(View.OnClickListener {
                    val fileURL = messageList[position].fileLink
                    Utils.downloadFile(fileURL, mContext as Activity, true)
                })
            }

        } else {
            viewHolder.layoutRight?.setVisibility(android.view.View.GONE)
            viewHolder.layoutLeft?.setVisibility(android.view.View.VISIBLE)
            viewHolder.txtLeftName?.setText(messageList[position].senderName)
            viewHolder.txtLeftMessage?.setText(Html.fromHtml(messageList[position].message, URLImageParser(viewHolder.txtLeftMessage, mContext), null))
            viewHolder.txtLeftDateTime?.setText(messageList[position].dateTime)
            if (TextUtils.isEmpty(messageList[position].fileLink)) {
                viewHolder.imgLeft?.setVisibility(android.view.View.GONE)
            } else {
                viewHolder.imgLeft?.setVisibility(android.view.View.VISIBLE)

                viewHolder.imgLeft?.setOnClickListener(View.OnClickListener {
                    val fileURL = messageList[position].fileLink
                    Utils.downloadFile(fileURL, mContext as Activity, true)
                })
            }
        }

        // Never null here: it is either the passed view or the one just inflated.
        return convertViewUpdated as View
    }
}
