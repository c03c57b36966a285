/*
 * Serializable message record with subject, body, sender, receiver, timestamp and attachment
 * fields, each defaulting to zero or empty text.
 */
package com.melmenix.ltcniclphlebio.model

import java.io.Serializable
import java.util.ArrayList

/**
 * The messageList field holds nested Message objects, so serializing one message also serializes
 * every message nested under it.
 */
data class Message(var id:Int=0,
                   var messageId:Int=0,
                   var subject:String="",
                   var message:String="",
                   var senderId:Int=0,
                   var senderName:String="",
                   var receiveId:Int=0,
                   var receiverName:String="",
                   var dateTime:String="",
                   var fileName:String="",
                   var fileLink:String="",
                   var messageList : ArrayList<Message> =java.util.ArrayList()):Serializable
