/*
 * Robolectric tests drive the order list (NewOrdersActivity), the order detail
 * (OrderDetailActivity), the ImagePicker flow and the PDF viewer against Stand.backend. Tests edit
 * the backend's data() JSON before opening a screen, and read lastPost to see the form fields a
 * screen sent to each endpoint. setUp resets Stand and signs in technician 2 with a location fix.
 * Each test then launches a screen with the extras its caller would send and waits for the
 * asynchronous load. It clicks views and dialog controls, then checks posted fields, toasts, alert
 * texts, started intents and the changed order records. The helpers render adapter rows, answer
 * the photo picker and fill the status dialog's pickers.
 */
package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.github.barteksc.pdfviewer.PDFView
import com.melmenix.ltcniclphlebio.activity.NewMainActivity
import com.melmenix.ltcniclphlebio.activity.NewOrdersActivity
import com.melmenix.ltcniclphlebio.adapter.NewOrderAdapter
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivity
import com.melmenix.ltcniclphlebio.activity.OrderSubjectsActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.activity.PdfActivity
import com.melmenix.ltcniclphlebio.adapter.ImageSetAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import org.junit.Assert.assertEquals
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Activities, dialogs and toasts run on Robolectric's simulated framework on the JVM. Work the
 * screens post to the main looper runs when a test idles it, as settle and pickDrawDateTime do.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * The application Robolectric creates for the test. It is the context for every launch intent,
     * owns the cache directory used for picked photos, and receives the permission grants.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before any screen launch or data() edit in the test, so nothing below depends on
        // state left by an earlier test.
        Stand.reset()
        // Marks both Bluetooth permissions as granted on the shadow application, so permission
        // checks for them made while these screens open report them granted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // James (tech 2) signed in, as LoginActivity saves him, with a location fix.
        val prefs = SharedPreferenceUtility.getInstance()
        prefs.save(AppConstants.PREF_IS_LOGGED_IN, true)
        // This id comes back as tech_id in the orders-list request, which the first test checks.
        prefs.save(AppConstants.PREF_USER_ID, "2")
        // These coordinates reappear in the photo upload: "39.8017" is asserted as its latitude
        // field.
        prefs.save(AppConstants.PREF_LAT, "39.8017")
        prefs.save(AppConstants.PREF_LONG, "-89.6437")
    }

    // ------------------------------------------------------------ helpers

    private fun order(id: Int): JsonObject =
        Stand.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.first { it.get("order_id").asInt == id }

    /** Lets layout and spinner selection callbacks run (they wait for a frame). */
    private fun settle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /** A patient's orders as PatientAdapter opens them from a patient row (PatientsActivity set cid). */
    private fun openOrders(clientId: String, patientId: String, name: String, status: Int): NewOrdersActivity {
        // A static field read alongside the extras. It is set to the same client id as the
        // clientId extra, matching what a patient row leaves behind.
        PatientsActivity.cid = clientId
        // The status extra is not used to filter rows. The screen passes it on unchanged, and the
        // first test sees status 4 in the detail intent.
        val intent = Intent(app, NewOrdersActivity::class.java).putExtra("name", name)
            .putExtra("clientId", clientId).putExtra("patientId", patientId).putExtra("status", status)
        // setup() takes the activity through create, start, resume and visible, which starts the
        // orders request.
        val activity = Robolectric.buildActivity(NewOrdersActivity::class.java, intent).setup().get()
        // The adapter is only assigned once the orders reply has been handled. A non-null adapter
        // therefore means the rows exist and rowCodes can read them.
        idleUntil { activity.binding.listOrders.adapter != null }
        return activity
    }

    private fun row(activity: NewOrdersActivity, i: Int): View {
        val list = activity.binding.listOrders
        // A null convertView makes the adapter inflate and bind a fresh row. Each call returns a
        // new view, independent of what the ListView has laid out, so clicks on it reach that
        // row's listeners.
        return list.adapter.getView(i, null, list)
    }

    private fun rowCodes(activity: NewOrdersActivity): List<String> {
        val list = activity.binding.listOrders
        // Iterates adapter.count, which is the filtered count while a search is active. Codes
        // carry a "#" prefix, as in "#ORD-10307".
        return (0 until list.adapter.count).map { row(activity, it).findViewById<android.widget.TextView>(R.id.txtOrderId).text.toString() }
    }

    /** Waits for a reload of the list (getOrders builds a new adapter). */
    private fun reloaded(activity: NewOrdersActivity, before: Any) = idleUntil { activity.binding.listOrders.adapter !== before }

    private fun openDetail(orderId: String, status: Int): OrderDetailActivity {
        val intent = Intent(app, OrderDetailActivity::class.java).putExtra("orderId", orderId).putExtra("status", status)
        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        // txtOrderId stays empty until the order reply is bound. Its text is the readiness signal
        // the detail tests need before reading other fields.
        idleUntil { activity.binding.txtOrderId.text.isNotEmpty() }
        return activity
    }

    /** Answers ImagePicker (started by [from]) with a photo from the gallery. */
    private fun pickPhoto(from: Activity, name: String) {
        // nextStartedActivity removes the most recent started intent from the shadow's queue, so
        // each pickPhoto call consumes exactly one launch.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(ImagePicker::class.java.name, started.component!!.className)
        // Builds the picker from the very intent the screen started, keeping the extras the screen
        // put there.
        val picker = Robolectric.buildActivity(ImagePicker::class.java, started).setup().get()
        val choose = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 of the picker's choice dialog is the option that starts an activity for
        // result. The next lines answer it as the gallery.
        choose.listView.performItemClick(null, 1, 1)
        // A four-byte file is enough content. Its file name is what the upload sends as the image
        // field, for example "arm.jpg".
        val photo = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val gallery = shadowOf(picker).nextStartedActivityForResult
        // Delivers RESULT_OK with the file's URI to the picker, as the answer to the gallery
        // request it just started.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /**
     * Reads from whichever dialog was shown last. Callers must use it while the lab, transfer or
     * status dialog is still the latest one, not after a picker dialog has opened.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    private fun select(spinnerId: Int, position: Int) {
        (dialogView(spinnerId) as Spinner).setSelection(position)
        // The spinner's selection listener runs only after a frame. Settling here means the
        // dialog's next button click sees the new choice.
        settle()
    }

    /** Picks the draw date and time of the status dialog [status] with its pickers. */
    private fun pickDrawDateTime(status: Dialog, y: Int, m: Int, d: Int, h: Int, min: Int) {
        // Clicking the field opens a DatePickerDialog, which becomes the latest dialog and is cast
        // below.
        status.findViewById<View>(R.id.etDrawDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months are zero-based, so m = 0 means January.
            updateDate(y, m, d)
            // The positive button fires the screen's date-set listener, which fills etDrawDate.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the date callback finish before the time field is clicked. Otherwise the
        // TimePickerDialog might not be the latest dialog yet.
        ShadowLooper.idleMainLooper()
        status.findViewById<View>(R.id.etDrawTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // The hour is on a 24-hour clock: h = 14 and min = 5 end up as "14:05" in the posted
            // drawdate.
            updateTime(h, min)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
    }

    // ------------------------------------------------------------ a patient's orders

    @Test
    fun ordersListShowsThePatientsOrdersAndSearchNarrowsIt() {
        val activity = openOrders("14", "207", "Frank Reed", 4)
        // Exact map equality shows the list request carries only these three fields: tech id from
        // prefs, plus the client and patient extras.
        assertEquals(mapOf("tech_id" to "2", "client_id" to "14", "patient_id" to "207"), Stand.backend.lastPost("patientsorderrecords"))
        assertEquals("Frank Reed", activity.binding.txtClientName.text.toString())
        // Row order follows the backend's order list. Index 0 is order 307 and index 1 is order
        // 308, and later clicks rely on that.
        assertEquals(listOf("#ORD-10307", "#ORD-10308"), rowCodes(activity))
        val first = texts(row(activity, 0))
        // Order 307 has status "4", which the row renders as "Arrived".
        assertTrue(first.containsAll(listOf("Arrived", "Frank Reed", "CMP", "Room 7")))

        val search = activity.binding.imgSearch
        // Expanding the search view hides the title, and collapsing it at the end shows it again.
        search.isIconified = false
        assertEquals(View.GONE, activity.binding.txtTitle.visibility)
        // A query that matches no order swaps the list for the no-orders text.
        search.setQuery("coleman", true)
        assertEquals(View.VISIBLE, activity.binding.txtNoOrders.visibility)
        assertEquals(View.GONE, activity.binding.listOrders.visibility)
        // Upper-case "REED" still matches both rows, so the filter ignores case.
        search.setQuery("REED", true)
        assertEquals(2, activity.binding.listOrders.adapter.count)
        assertEquals(View.VISIBLE, activity.binding.listOrders.visibility)
        // Filtering to nothing, then clearing without submitting and collapsing, must still bring
        // back both rows and the list.
        search.setQuery("coleman", true)
        search.setQuery("", false)
        search.isIconified = true
        assertEquals(listOf("#ORD-10307", "#ORD-10308"), rowCodes(activity))
        assertEquals(View.VISIBLE, activity.binding.listOrders.visibility)
        assertEquals(View.VISIBLE, activity.binding.txtTitle.visibility)

        val r = row(activity, 1)
        r.findViewById<View>(R.id.card1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the numeric id "308". The messages screen below gets the code
        // without its "#".
        assertEquals("308", detail.getStringExtra("orderId"))
        assertEquals(4, detail.getIntExtra("status", -1))
        r.findViewById<View>(R.id.imgMessage).performClick()
        val messages = shadowOf(activity).nextStartedActivity
        assertEquals(OrderSubjectsActivity::class.java.name, messages.component!!.className)
        assertEquals("ORD-10308", messages.getStringExtra("orderCode"))
        r.findViewById<View>(R.id.imgPhone).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:217-555-0207", dial.dataString)
    }

    @Test
    fun aRowPhotoGoesToThePortal() {
        val activity = openOrders("14", "207", "Frank Reed", 4)
        // Row 0 is order 307, so the upload below must carry order_id "307".
        row(activity, 0).findViewById<View>(R.id.imgCapture).performClick()
        pickPhoto(activity, "arm.jpg")
        // The toast pattern is "N image(s) uploaded for <code>". The wait ends once the upload
        // reply has been handled.
        idleUntil { ShadowToast.getTextOfLatestToast() == "1 image(s) uploaded for ORD-10307" }
        val sent = Stand.backend.lastPost("vieworderimagestore")!!
        assertEquals("307", sent["order_id"])
        assertEquals("arm.jpg", sent["image"])
        assertEquals("39.8017", sent["latitude"])
        // The upload also adds an attachments record for order 307 in the backend data.
        assertTrue(Stand.backend.data().getAsJsonArray("attachments").any { it.asJsonObject.get("order_id").asInt == 307 })
    }

    @Test
    fun aRefusedRowPhotoIsNotSentAgainWithTheNextOrdersPhoto() {
        val activity = openOrders("14", "207", "Frank Reed", 4)
        // Order 307 has meanwhile moved to Maria's stop, so the portal refuses its photo.
        order(307).addProperty("visit_client_id", 101)
        row(activity, 0).findViewById<View>(R.id.imgCapture).performClick()
        pickPhoto(activity, "arm.jpg")
        // The refusal shows as an alert text rather than a toast.
        idleUntil { dialogTexts().contains("Order not found") }
        row(activity, 1).findViewById<View>(R.id.imgCapture).performClick()
        pickPhoto(activity, "cup.jpg")
        // The first wait makes sure the latest recorded upload is order 308's. The second waits
        // for its success toast.
        idleUntil { Stand.backend.lastPost("vieworderimagestore")!!["order_id"] == "308" }
        idleUntil { ShadowToast.getTextOfLatestToast()?.contains("ORD-10308") == true }
        assertEquals("1 image(s) uploaded for ORD-10308", ShadowToast.getTextOfLatestToast())
        assertEquals("cup.jpg", Stand.backend.lastPost("vieworderimagestore")!!["image"])
        // Exactly one attachment for 308, sent with image "cup.jpg", shows the refused "arm.jpg"
        // was not sent along with it.
        assertEquals(1, Stand.backend.data().getAsJsonArray("attachments").count { it.asJsonObject.get("order_id").asInt == 308 })
        // Neither upload leaves its progress dialog up.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.progress_horizontal) != null })
    }

    @Test
    fun searchingBeforeTheOrdersArriveKeepsTheScreen() {
        // openOrders is inlined because it waits for the adapter, which cannot arrive while the
        // lock below is held.
        PatientsActivity.cid = "14"
        val intent = Intent(app, NewOrdersActivity::class.java).putExtra("name", "Frank Reed")
            .putExtra("clientId", "14").putExtra("patientId", "207").putExtra("status", 4)
        val activity: NewOrdersActivity
        // The stand-in answers nothing while its lock is held, so the search comes before the orders.
        synchronized(Stand.backend) {
            // Launches while requests are held back, so the adapter is still null during the
            // search steps.
            activity = Robolectric.buildActivity(NewOrdersActivity::class.java, intent).setup().get()
            val search = activity.binding.imgSearch
            search.isIconified = false
            // Submitting, clearing and collapsing the search before any orders exist must neither
            // crash nor leave a filter behind.
            search.setQuery("reed", true)
            search.setQuery("", false)
            search.isIconified = true
        }
        idleUntil { activity.binding.listOrders.adapter != null }
        // Once the lock is released and the reply arrives, both orders show unfiltered.
        assertEquals(listOf("#ORD-10307", "#ORD-10308"), rowCodes(activity))
    }

    @Test
    fun aCollectedOrderIsDeliveredToALabAndTheListReloads() {
        // Status "5" makes order 308 a collected order. A successful delivery moves it to "6",
        // shown as "Delivered".
        order(308).addProperty("status", "5")
        val activity = openOrders("14", "207", "Frank Reed", 4)
        // The lab spinner is filled from the laboratorieslist reply, so the dialog is opened only
        // after it.
        awaitReply("laboratorieslist")
        row(activity, 1).findViewById<View>(R.id.layoutLaboratory).performClick()
        val labs = dialogView(R.id.spinnerLocality) as Spinner
        assertEquals(listOf("Select Laboratory", "Central Illinois Reference Lab", "Prairie Diagnostics Lab"),
            (0 until labs.adapter.count).map { labs.adapter.getItem(it).toString() })
        // Position 0 is the prompt. Position 2 sends laboratory_id "2".
        select(R.id.spinnerLocality, 2)
        (dialogView(R.id.etSignInNumber) as EditText).setText("SIGN-77")
        (dialogView(R.id.etNotes) as EditText).setText("Cooler 2")
        val before = activity.binding.listOrders.adapter
        // drop_date has minute precision and the click can cross a minute boundary. The posted
        // value must equal the minute before or after the request.
        val early = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        dialogView(R.id.btnUpdate).performClick()
        reloaded(activity, before)
        val late = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())

        val sent = Stand.backend.lastPost("delivertolab")!!
        // The field name is plural, but here it holds the single order id.
        assertEquals("308", sent["orderids"])
        assertEquals("207", sent["patient_id"])
        assertEquals("2", sent["laboratory_id"])
        assertEquals("SIGN-77", sent["signin_no"])
        assertTrue(sent["drop_date"], sent["drop_date"] == early || sent["drop_date"] == late)
        assertEquals("6", order(308).get("status").asString)
        assertTrue(texts(row(activity, 1)).contains("Delivered"))
    }

    @Test
    fun deliveryNeedsALabAndACollectedOrder() {
        val activity = openOrders("14", "207", "Frank Reed", 4)
        // Waits on the adapter's own laboratoryList, so the dialog opens with labs loaded.
        idleUntil { (activity.binding.listOrders.adapter as NewOrderAdapter).laboratoryList.isNotEmpty() }
        // Row 0 is order 307, still at status "4" and not collected.
        row(activity, 0).findViewById<View>(R.id.layoutLaboratory).performClick()
        settle()
        // With the prompt still selected, the click only toasts and nothing reaches delivertolab.
        dialogView(R.id.btnUpdate).performClick()
        assertEquals("Please Select Laboratory", ShadowToast.getTextOfLatestToast())
        assertNull(Stand.backend.lastPost("delivertolab"))

        // Choosing a lab passes the screen's own check. The backend then refuses the uncollected
        // order, so an alert appears and 307 stays at "4".
        select(R.id.spinnerLocality, 1)
        dialogView(R.id.btnUpdate).performClick()
        idleUntil { dialogTexts().contains("Couldn't change order status") }
        assertEquals("4", order(307).get("status").asString)
    }

    @Test
    fun transferNeedsATechnicianThenMovesTheOrder() {
        val activity = openOrders("14", "207", "Frank Reed", 4)
        awaitReply("availabletechnicianlist")
        row(activity, 0).findViewById<View>(R.id.imgtranfer).performClick()
        settle()
        val techs = dialogView(R.id.spinnerReason) as Spinner
        // Position 0 is the prompt, followed by the one other available technician.
        assertEquals(listOf("Select Technician", "Maria Lopez"), (0 until techs.adapter.count).map { techs.adapter.getItem(it).toString() })
        dialogView(R.id.btnSubmit).performClick()
        // The expected toast text keeps the screen's exact capitalisation.
        assertEquals("PLease Select Technician", ShadowToast.getTextOfLatestToast())
        assertNull(Stand.backend.lastPost("transferclients"))

        // Position 1 sends newtechnicianid "1".
        select(R.id.spinnerReason, 1)
        (dialogView(R.id.etReason) as EditText).setText("Shift swap")
        val before = activity.binding.listOrders.adapter
        dialogView(R.id.btnSubmit).performClick()
        reloaded(activity, before)
        val sent = Stand.backend.lastPost("transferclients")!!
        assertEquals("1", sent["newtechnicianid"])
        assertEquals("307", sent["order_Ids"])
        assertEquals("Shift swap", sent["notes"])
        // After the reload, the transferred order 307 is gone from this technician's list and only
        // 308 remains.
        assertEquals(listOf("#ORD-10308"), rowCodes(activity))
    }

    // ------------------------------------------------------------ order detail

    @Test
    fun detailShowsTheOrderAndItsActions() {
        // Order 305 at status 2, for which both collect and reject actions are offered.
        val activity = openDetail("305", 2)
        // Opening the detail also requests the reject reasons, posting the literal value "user".
        assertEquals("user", Stand.backend.lastPost("reject_reasons")!!["user"])
        val b = activity.binding
        assertEquals("#ORD-10305", b.txtOrderId.text.toString())
        assertEquals("Margaret Allen", b.txtPatientName.text.toString())
        assertEquals("Riverside Assisted Living", b.txtClientName.text.toString())
        // Detail fields are rendered with their label prefixes, for example "Dx Code: ".
        assertEquals("Date of Birth: 01/22/1944", b.txtDOB.text.toString())
        assertEquals("Primary Insurance: Humana Gold Plus", b.txtPrimeInsu.text.toString())
        assertEquals("Dx Code: E03.9", b.txtDxCode.text.toString())
        assertEquals("Laboratory: Central Illinois Reference Lab", b.txtLaboratory.text.toString())
        val bars = b.listBars.adapter
        assertEquals(1, bars.count)
        assertTrue(texts(bars.getView(0, null, b.listBars)).contains("TSH - Thyroid Stimulating Hormone"))
        val notes = b.listProgressNotes.adapter
        // A progress-note row lists the status, the note text and its timestamp, in that order.
        assertEquals(listOf("Accepted", "Route accepted by James Carter", "2025-01-06 07:30:00"),
            texts(notes.getView(0, null, b.listProgressNotes)))
        assertEquals(View.VISIBLE, b.layoutCollect.visibility)

        b.txtPhone.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:217-555-0204", dial.dataString)
        b.layoutMessage.performClick()
        val messages = shadowOf(activity).nextStartedActivity
        assertEquals(OrderSubjectsActivity::class.java.name, messages.component!!.className)
        assertEquals("305", messages.getStringExtra("orderId"))
        assertEquals("ORD-10305", messages.getStringExtra("orderCode"))
    }

    @Test
    fun collectAndRejectRefuseMissingNotesAndDrawData() {
        val arrived = openDetail("307", 4)
        // At status 4 neither the collect nor the reject action is shown.
        assertEquals(View.GONE, arrived.binding.layoutCollect.visibility)
        assertEquals(View.GONE, arrived.binding.layoutReject.visibility)

        order(305).addProperty("status", "3")
        val activity = openDetail("305", 3)
        activity.binding.layoutCollect.performClick()
        assertTrue(dialogTexts().contains("Collect Specimens"))
        // Validation order: draw locality, then the other field when position 5 is chosen, then
        // date and time, then notes. Each click below clears one step.
        dialogView(R.id.btnUpdate).performClick()
        assertEquals("Select draw locality first", ShadowToast.getTextOfLatestToast())
        // Position 5 reveals etOther, and then an empty etOther blocks the update.
        select(R.id.spinnerLocality, 5)
        assertEquals(View.VISIBLE, dialogView(R.id.etOther).visibility)
        dialogView(R.id.btnUpdate).performClick()
        assertEquals("Please fill other field", ShadowToast.getTextOfLatestToast())
        (dialogView(R.id.etOther) as EditText).setText("Right foot")
        dialogView(R.id.btnUpdate).performClick()
        assertEquals("Please select date and time", ShadowToast.getTextOfLatestToast())
        val status = ShadowDialog.getLatestDialog()
        pickDrawDateTime(status, 2025, 0, 6, 9, 30)
        status.findViewById<View>(R.id.btnUpdate).performClick()
        assertEquals("Write any notes first", ShadowToast.getTextOfLatestToast())
        // Dismissed so that the reject dialog opened next becomes the latest dialog.
        status.dismiss()

        activity.binding.layoutReject.performClick()
        // The reject dialog hides the draw section and checks only the notes.
        assertEquals(View.GONE, dialogView(R.id.layoutDraw).visibility)
        dialogView(R.id.btnUpdate).performClick()
        assertEquals("Write any notes first", ShadowToast.getTextOfLatestToast())
        assertNull(Stand.backend.lastPost("collectedstatus"))
        assertNull(Stand.backend.lastPost("orderrejected"))
    }

    @Test
    fun collectingAStatus3OrderAfterAPhotoSendsTheDrawDataAndGoesHome() {
        order(305).addProperty("status", "3")
        val activity = openDetail("305", 3)
        // The print action starts the ImagePicker, and the upload is tagged with this order's
        // code.
        activity.binding.layoutPrint.performClick()
        pickPhoto(activity, "tube.jpg")
        idleUntil { ShadowToast.getTextOfLatestToast() == "1 image(s) uploaded for ORD-10305" }
        assertEquals("tube.jpg", Stand.backend.lastPost("vieworderimagestore")!!["image"])

        activity.binding.layoutCollect.performClick()
        val status = ShadowDialog.getLatestDialog()
        // Position 1 is sent as draw_locality "Left Arm".
        select(R.id.spinnerLocality, 1)
        pickDrawDateTime(status, 2025, 0, 6, 14, 5)
        (status.findViewById<View>(R.id.etNotes) as EditText).setText("Two tubes drawn")
        status.findViewById<View>(R.id.btnUpdate).performClick()
        idleUntil { dialogTexts().contains("Order Status Changed Successfully") }

        val sent = Stand.backend.lastPost("collectedstatus")!!
        assertEquals("305", sent["order_id"])
        // The posted status is the order's current status "3", not a new one.
        assertEquals("3", sent["status"])
        assertEquals("Two tubes drawn", sent["statusnotes"])
        assertEquals("Left Arm", sent["draw_locality"])
        assertEquals("2025-01-06 14:05", sent["drawdate"])
        // Acknowledging the success alert clears the task back to the main screen and finishes the
        // detail screen.
        clickDialogButton("Ok")
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(NewMainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)

        // Reopening this patient's orders shows the update stuck: order 305's row now reads
        // "Collected".
        val orders = openOrders("12", "204", "Margaret Allen", 3)
        assertTrue(texts(row(orders, 0)).contains("Collected"))
    }

    @Test
    fun rejectingWithNotesIsRecordedAndGoesHome() {
        val activity = openDetail("306", 2)
        activity.binding.layoutReject.performClick()
        (dialogView(R.id.etNotes) as EditText).setText("Patient refused the draw")
        dialogView(R.id.btnUpdate).performClick()
        idleUntil { dialogTexts().contains("Order Status Changed Successfully") }
        val sent = Stand.backend.lastPost("orderrejected")!!
        assertEquals("306", sent["order_id"])
        assertEquals("Patient refused the draw", sent["statusnotes"])
        // A rejection sets the order's status to "8" in the backend data.
        assertEquals("8", order(306).get("status").asString)
        clickDialogButton("Ok")
        assertEquals(NewMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun attachmentsOpenAsPdfOrAsImage() {
        // The portal has put the requisition PDF and a photo on order 305.
        val data = Stand.backend.data()
        // File links are relative; the screen prefixes the backend's URL when opening them.
        data.getAsJsonArray("files").add(JsonParser.parseString(
            """{"file_id": 1, "filename": "requisition.pdf", "link": "api/singulab/exportpdf/305"}"""))
        data.getAsJsonArray("files").add(JsonParser.parseString(
            """{"file_id": 2, "filename": "arm.png", "link": "images/tech-2.png"}"""))
        // Each attachments record ties one file_id to order 305, which gives the detail screen two
        // items.
        for (id in 1..2) data.getAsJsonArray("attachments").add(JsonParser.parseString("""{"order_id": 305, "file_id": $id}"""))
        val activity = openDetail("305", 2)
        val images = activity.binding.recimg.adapter as ImageSetAdapter
        assertEquals(2, images.itemCount)

        // Both holders are created with view type 0 and bound by hand, since the RecyclerView may
        // not lay its rows out in the test.
        val pdfRow = images.createViewHolder(activity.binding.recimg, 0).also { images.bindViewHolder(it, 0) }
        assertTrue(texts(pdfRow.itemView).contains("requisition.pdf"))
        pdfRow.ivThumbnail.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, open.component!!.className)
        // The opened URL is the backend URL followed by the file's relative link.
        assertEquals(Stand.backend.url() + "api/singulab/exportpdf/305", open.getStringExtra("url"))
        val pdf = Robolectric.buildActivity(PdfActivity::class.java, open).setup().get()
        val view = pdf.findViewById<PDFView>(R.id.webview)
        // The viewer downloads asynchronously. loadedBytes stays null until the download
        // completes.
        idleUntil { view.loadedBytes != null }
        // Every PDF file begins with the bytes "%PDF".
        assertEquals("%PDF", String(view.loadedBytes.copyOfRange(0, 4)))
        pdf.findViewById<View>(R.id.imgsCancil).performClick()
        assertTrue(pdf.isFinishing)

        // Position 1 is the PNG. Its thumbnail opens an in-screen dialog instead of starting an
        // activity.
        val imageRow = images.createViewHolder(activity.binding.recimg, 0).also { images.bindViewHolder(it, 1) }
        imageRow.ivThumbnail.performClick()
        val shown: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        shown.findViewById<View>(R.id.ivcancel).performClick()
        assertTrue(!shown.isShowing)
    }
}
