/*
 * Drives the messaging screens under Robolectric against the in-process backend held by Stand. It
 * covers three screens: the admin thread list, the thread list of one order, and a single thread
 * with its replies. Each test starts a screen with start() and waits with idleUntil until its list
 * adapter is set. It then taps through the dialogs and checks both the rendered rows and what
 * Stand.backend recorded, through lastPost for the request fields and data() for what was stored.
 * Attachments always go through attach(), which must take the permission prompt,
 * FileSelectionActivity and the system picker result in that order.
 */
package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.melmenix.ltcniclphlebio.activity.AdminSubjectsActivity
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity
import com.melmenix.ltcniclphlebio.activity.MessageActivity
import com.melmenix.ltcniclphlebio.activity.OrderSubjectsActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.helper.Utils
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Every test here depends on setUp running first, because the screens read the signed-in user id
 * from SharedPreferenceUtility to build their requests.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * The Robolectric application serves as the Intent context, as the owner of cacheDir for
     * picked files and as the target of permission grants.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Maria (tech 1) signed in, as LoginActivity saves it; home has not saved its menu flags yet. */
    @Before
    fun setUp() {
        Stand.reset()
        // The id is saved as the string "1", and that is the tech_id value every post checked in
        // this class is expected to carry.
        SharedPreferenceUtility.getInstance().save(AppConstants.PREF_USER_ID, "1")
        SharedPreferenceUtility.getInstance().save(AppConstants.PREF_IS_LOGGED_IN, true)
    }

    // ------------------------------------------------------------------ helpers

    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /**
     * Builds each row straight from the adapter without a convertView, so rows exist even though
     * the ListView is never measured or laid out. A missing adapter counts as zero rows and yields
     * an empty list.
     */
    private fun rows(list: ListView): List<View> = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getView(it, null, list) }

    private fun rowTexts(list: ListView) = rows(list).map { texts(it) }

    /**
     * Reads one named array of the backend's data, such as "messages" or "order_conversations", so
     * a test can check what a send actually stored rather than only what was posted.
     */
    private fun messages(list: String): List<JsonObject> = Stand.backend.data().getAsJsonArray(list).map { it.asJsonObject }

    /** The open "New Message" dialog (the progress dialogs of the requests come after it). */
    private fun addDialog(): Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.btnAdd) != null }

    /** A file on the phone that the user picks through the system file picker. */
    private fun deviceFile(name: String, body: String) = File(app.cacheDir, name).apply { writeText(body) }

    /**
     * Taps [button] (file attach), accepts the permission prompt the screen raises, and picks [file]
     * in the system picker FileSelectionActivity opens.
     */
    private fun attach(screen: Activity, button: View, file: File) {
        // The tap is expected to raise a permission request first. The picker opens only after the
        // result below is delivered, so the steps cannot be reordered.
        button.performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertFalse(asked.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // Granting through the application shadow makes later permission checks pass. The screen
        // must still be told the result by hand, because Robolectric does not answer the request
        // by itself.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The results array is sized to the requested permissions and filled with
        // PERMISSION_GRANTED, so every permission asked for counts as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // nextStartedActivity removes the intent from the shadow's queue, so this must be the
        // first read after the grant.
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(FileSelectionActivity::class.java.name, open.component!!.className)
        assertEquals("file", open.getStringExtra("filter"))
        // The picker is built from the very intent the screen sent, so it sees the "file" filter
        // extra checked above.
        val picker = start(FileSelectionActivity::class.java, open)
        val system = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.action)
        assertEquals("*/*", system.intent.type)
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(picker.isFinishing)
    }

    private fun openAdminThreads(): AdminSubjectsActivity {
        val screen = start(AdminSubjectsActivity::class.java)
        // The thread list arrives asynchronously, so the helper waits for the adapter instead of
        // returning right after setup.
        idleUntil { screen.binding.listMessage.adapter != null }
        return screen
    }

    /** Opens the dialog, fills it and waits until its hub list has arrived. */
    private fun fillNewMessage(layoutAddMessage: View, subject: String, message: String, admin: Int): Dialog {
        // Tapping the add layout opens a new dialog each time. addDialog then picks the last shown
        // dialog that has an Add button.
        layoutAddMessage.performClick()
        val dialog = addDialog()
        // The selections below are set only after the hub spinner has its adapter, because setting
        // them earlier could be lost when the adapter arrives.
        idleUntil { dialog.findViewById<Spinner>(R.id.spinnerAlert).adapter != null }
        dialog.findViewById<EditText>(R.id.etSubject).setText(subject)
        dialog.findViewById<EditText>(R.id.etMessage).setText(message)
        // admin is a spinner position, not an id. Position 0 is refused as "no admin", while
        // positions 1 and 2 came back as receiver_id "1" and "2" in these tests.
        dialog.findViewById<Spinner>(R.id.spinnerAdmin).setSelection(admin)
        return dialog
    }

    // ------------------------------------------------------------------ admin threads

    @Test
    fun adminThreadsListTheStandInsAndANewMessageWithAFileIsStoredAndListed() {
        // Opened before home ever saved its drawer flags (messageStatus, nearby).
        val screen = openAdminThreads()
        // Joining the entries gives exactly "tech_id=1", so the fetch posts that one field and
        // nothing else.
        assertEquals("tech_id=1", Stand.backend.lastPost("fetchmessages")!!.entries.joinToString())
        val rows = rowTexts(screen.binding.listMessage)
        assertEquals(1, rows.size)
        // The single row for this user must show its id, subject and date texts.
        assertTrue(rows[0].containsAll(listOf("Messsage Id: 501", "Route for today", "2025-01-06")))

        val dialog = fillNewMessage(screen.binding.layoutAddMessage, "Gloves", "Need size M gloves", 2)
        // Checking the alert and choosing hub position 1 is what produces supplyalert "1" and
        // servicehub "1" in the post checked below.
        dialog.findViewById<CheckBox>(R.id.checkAlert).isChecked = true
        dialog.findViewById<Spinner>(R.id.spinnerAlert).setSelection(1)
        attach(screen, dialog.findViewById(R.id.imgFile), deviceFile("glove-order.pdf", "%PDF-1.4 gloves"))
        assertEquals("glove-order.pdf", dialog.findViewById<TextView>(R.id.txtFileName).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layoutSelected).visibility)
        dialog.findViewById<View>(R.id.btnAdd).performClick()

        // The screen finishes itself after a successful send, so isFinishing serves as the signal
        // that the reply has been handled.
        idleUntil { screen.isFinishing }
        assertEquals("Message Sent Successfully", ShadowToast.getTextOfLatestToast())
        val sent = Stand.backend.lastPost("storemessage")!!
        // The post carries only the bare file name under "image".
        assertEquals(mapOf("tech_id" to "1", "subject" to "Gloves", "message" to "Need size M gloves", "receiver_id" to "2",
            "supplyalert" to "1", "servicehub" to "1", "image" to "glove-order.pdf"), sent)
        val stored = messages("messages").last()
        // The backend stores the link as files/<tech id>/<name>, here "files/1/glove-order.pdf".
        assertEquals("files/1/glove-order.pdf", stored.get("filelink").asString)

        // The screen restarts itself, and the new thread is listed with the old one.
        val again = shadowOf(screen).nextStartedActivity
        // The intent started next relaunches the same screen class, which is how the list gets
        // refreshed.
        assertEquals(AdminSubjectsActivity::class.java.name, again.component!!.className)
        val reopened = start(AdminSubjectsActivity::class.java, again)
        idleUntil { reopened.binding.listMessage.adapter != null }
        // Each row is reduced to the two known subjects, so other row text does not matter. The
        // expected order is the older thread first, then the new one.
        val subjects = rowTexts(reopened.binding.listMessage).map { it.filter { t -> t == "Gloves" || t == "Route for today" } }
        assertEquals(listOf(listOf("Route for today"), listOf("Gloves")), subjects)
    }

    @Test
    fun aNewMessageIsRefusedUntilComplete_andAServerRefusalIsShown() {
        val screen = openAdminThreads()
        // Starts with an empty subject and admin position 1, so the first refusal comes from the
        // subject check.
        val dialog = fillNewMessage(screen.binding.layoutAddMessage, "", "Need gloves", 1)
        val add = dialog.findViewById<View>(R.id.btnAdd)
        add.performClick()
        // Validation failures show as dialog text, and no request is sent for them.
        assertTrue(dialogTexts().contains("Please fill subject and message first"))

        dialog.findViewById<EditText>(R.id.etSubject).setText("Gloves")
        dialog.findViewById<Spinner>(R.id.spinnerAdmin).setSelection(0)
        add.performClick()
        assertTrue(dialogTexts().contains("Please select admin first"))

        dialog.findViewById<Spinner>(R.id.spinnerAdmin).setSelection(1)
        // With the alert checked but the hub spinner left at position 0, the send is refused for
        // the missing hub.
        dialog.findViewById<CheckBox>(R.id.checkAlert).isChecked = true
        add.performClick()
        assertTrue(dialogTexts().contains("Please select service hub first"))
        // None of the three refusals reached the backend.
        assertNull(Stand.backend.lastPost("storemessage"))

        // The admin left the portal after the list was loaded: the portal refuses the message.
        dialog.findViewById<CheckBox>(R.id.checkAlert).isChecked = false
        // Removing the first admin from the backend after the spinner was filled makes the chosen
        // receiver unknown to the portal, which refuses the send.
        Stand.backend.data().getAsJsonArray("admins").remove(0)
        add.performClick()
        idleUntil { dialogTexts().contains("Couldn't send message") }
        assertFalse(screen.isFinishing)
        // The stored array still holds 4 entries and the screen stays open, so the refused send
        // stored nothing.
        assertEquals(4, messages("messages").size)
    }

    // ------------------------------------------------------------------ order threads

    private fun openOrderThreads(): OrderSubjectsActivity {
        // As the order detail screen opens it.
        val screen = start(OrderSubjectsActivity::class.java, Intent(app, OrderSubjectsActivity::class.java)
            .putExtra("orderId", "301").putExtra("orderCode", "ORD-10301"))
        // Waits for the order's threads to load, as openAdminThreads does for the admin list.
        idleUntil { screen.binding.listMessage.adapter != null }
        return screen
    }

    @Test
    fun anOrdersThreadsShowOnlyThatOrdersAndANewOneIsStoredForIt() {
        val screen = openOrderThreads()
        // The title shows the orderCode extra, while the orderId extra goes into the request.
        assertEquals("ORD-10301", screen.binding.txtTitle.text.toString())
        assertEquals(View.VISIBLE, screen.binding.toolbar.visibility)
        // The fetch posts both the user id and the order id taken from the extra.
        assertEquals(mapOf("tech_id" to "1", "order_id" to "301"), Stand.backend.lastPost("fetchorderconversation"))
        val rows = rowTexts(screen.binding.listMessage)
        assertEquals(1, rows.size)
        assertTrue(rows[0].contains("ORD-10301 tubes"))

        // A file attached in a dialog that is then cancelled does not go with the next message.
        screen.binding.layoutAddMessage.performClick()
        // This first dialog gets an attachment and is then cancelled, so the later send can show
        // that the file did not carry over.
        val cancelled = addDialog()
        idleUntil { cancelled.findViewById<Spinner>(R.id.spinnerAlert).adapter != null }
        attach(screen, cancelled.findViewById(R.id.imgFile), deviceFile("old-note.txt", "not for this message"))
        assertEquals(View.VISIBLE, cancelled.findViewById<View>(R.id.layoutSelected).visibility)
        cancelled.findViewById<View>(R.id.btnCancel).performClick()

        // A fresh dialog opens here with admin position 1.
        val dialog = fillNewMessage(screen.binding.layoutAddMessage, "Hemolysed", "Second tube hemolysed", 1)
        dialog.findViewById<View>(R.id.btnAdd).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("Message Sent Successfully", ShadowToast.getTextOfLatestToast())
        // The expected map has no "image" key, which proves the cancelled dialog's file was
        // dropped. It also has no "servicehub" key, because the alert is unchecked and supplyalert
        // is "0".
        assertEquals(mapOf("tech_id" to "1", "subject" to "Hemolysed", "message" to "Second tube hemolysed", "receiver_id" to "1",
            "order_id" to "301", "supplyalert" to "0"), Stand.backend.lastPost("storeorderconversation"))

        // The reopened list should now show the order's original thread followed by the new one.
        val reopened = openOrderThreads()
        // Takes, from each row, the first text that is a subject.
        val subjects = rowTexts(reopened.binding.listMessage).map { r -> r.first { it.startsWith("ORD-") || it == "Hemolysed" } }
        assertEquals(listOf("ORD-10301 tubes", "Hemolysed"), subjects)
    }

    // ------------------------------------------------------------------ a thread

    /** Taps the first thread of a subjects screen and opens the thread screen it starts. */
    private fun openThread(screen: Activity, list: ListView): MessageActivity {
        // Clicks position 0 with id 0, passing a freshly built row view, since the list is never
        // laid out.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, intent.component!!.className)
        // The thread screen is started from the intent the list built, so it receives the thread's
        // extras.
        return start(MessageActivity::class.java, intent)
    }

    @Test
    fun aThreadShowsItsMessagesAndAReplyWithAFileIsStoredShownAndDownloads() {
        val threads = openAdminThreads()
        val thread = openThread(threads, threads.binding.listMessage)
        val list = thread.binding.listMessage
        val first = rows(list)[0]
        // A message from the other side fills the left layout and hides the right one.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.layoutLeft).visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.layoutRight).visibility)
        assertEquals("Karen Wells (Dispatch)", first.findViewById<TextView>(R.id.txtLeftName).text.toString())

        // The HTML message: bold text, and its image loaded from the portal into the text.
        val html = rows(list)[1].findViewById<TextView>(R.id.txtLeftMessage)
        assertEquals("Your new badge photo is ready:\n\uFFFC", html.text.toString())
        // Picasso hands the image over after a delay on its own thread, which runs on the test clock.
        idleUntil {
            // Each poll advances the main looper by 100 ms of fake time so Picasso's delayed
            // delivery can run. The wait ends once the span's drawable has a positive width.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            (html.text as Spanned).getSpans(0, html.text.length, ImageSpan::class.java)[0].drawable.bounds.width() > 0
        }

        thread.binding.etMessage.setText("Photo looks fine")
        // Attaches a file to the reply the same way as in the new-message dialog.
        attach(thread, thread.binding.imgAttach, deviceFile("signed-form.txt", "signed by the nurse"))
        assertEquals("signed-form.txt", thread.binding.txtFileName.text.toString())
        thread.binding.imgSend.performClick()
        // The list grows from 2 to 3 rows once the reply is stored and the thread is reloaded.
        idleUntil { list.adapter.count == 3 }
        assertEquals("Reply Added Successfully", ShadowToast.getTextOfLatestToast())
        // The reply posts message_id 501, the thread opened from the admin list, together with
        // receiver_id "1".
        assertEquals(mapOf("tech_id" to "1", "message_id" to "501", "message" to "Photo looks fine", "receiver_id" to "1",
            "image" to "signed-form.txt"), Stand.backend.lastPost("storemessage"))
        val stored = messages("messages").last()
        assertEquals(501, stored.get("message_id").asInt)
        assertEquals("Photo looks fine", stored.get("message").asString)
        // After a successful reply the input is cleared and the selected-file row is hidden.
        assertEquals("", thread.binding.etMessage.text.toString())
        assertEquals(View.GONE, thread.binding.layoutSelected.visibility)

        val reply = rows(list)[2]
        assertEquals(View.VISIBLE, reply.findViewById<View>(R.id.layoutRight).visibility)
        // The sender's own reply is shown on the right with the name "You".
        assertEquals("You", reply.findViewById<TextView>(R.id.txtRightName).text.toString())
        assertEquals("Photo looks fine", reply.findViewById<TextView>(R.id.txtRightMessage).text.toString())

        // Tapping the attachment downloads it from the portal into the phone.
        Utils.path = ""
        reply.findViewById<View>(R.id.imgRight).performClick()
        // Comparing the file length with the body keeps a partly written file from ending the
        // wait.
        idleUntil { Utils.path.isNotEmpty() && File(Utils.path).length() == "signed by the nurse".length.toLong() }
        assertEquals("signed by the nurse", File(Utils.path).readText())
        assertTrue(Utils.path.endsWith("signed-form.txt"))
    }

    @Test
    fun anOrderThreadReplyGoesToTheOrderConversation_andAnEmptyReplyIsRefused() {
        val threads = openOrderThreads()
        val thread = openThread(threads, threads.binding.listMessage)
        // An empty reply is refused with a dialog, and nothing is posted.
        thread.binding.imgSend.performClick()
        assertTrue(dialogTexts().contains("Write message first"))
        assertNull(Stand.backend.lastPost("storeorderconversation"))

        thread.binding.etMessage.setText("Extra tube drawn")
        thread.binding.imgSend.performClick()
        // The order thread starts with one message, so a count of 2 means the reply was added.
        idleUntil { thread.binding.listMessage.adapter.count == 2 }
        // An order thread reply posts message_id 601 plus the order_id, and it goes to
        // storeorderconversation.
        assertEquals(mapOf("tech_id" to "1", "message_id" to "601", "message" to "Extra tube drawn", "receiver_id" to "1",
            "order_id" to "301"), Stand.backend.lastPost("storeorderconversation"))
        // The admin endpoint is never used for an order thread.
        assertNull(Stand.backend.lastPost("storemessage"))
        val stored = messages("order_conversations").last()
        // The backend stores the reply under order_conversations with conversation_id 601 and
        // order_id 301.
        assertEquals(601, stored.get("conversation_id").asInt)
        assertEquals(301, stored.get("order_id").asInt)
        val reply = rows(thread.binding.listMessage)[1]
        assertEquals("Extra tube drawn", reply.findViewById<TextView>(R.id.txtRightMessage).text.toString())
    }
}
