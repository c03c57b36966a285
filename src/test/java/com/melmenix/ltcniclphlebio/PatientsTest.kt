/*
 * Drives PatientsActivity under Robolectric against the Stand backend and checks both what its
 * patient list shows and what it posts. Each test signs in a technician through signIn, may first
 * edit an order or a setting inside Stand.backend.data(), opens the screen with open or show, and
 * reads rows through the screen's PatientAdapter. Row buttons are pressed with click, which idles
 * the main looper so that dialogs and started activities exist before the test reads them through
 * ShadowDialog or shadowOf(...).nextStartedActivity. Outcomes are checked twice: once as the form
 * fields the screen sent, read with lastPost, and once as the status the backend data holds
 * afterwards.
 */
package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melmenix.ltcniclphlebio.activity.MissedDrawActivity
import com.melmenix.ltcniclphlebio.activity.NewMainActivity
import com.melmenix.ltcniclphlebio.activity.NewOrdersActivity
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivity
import com.melmenix.ltcniclphlebio.activity.OrderSubjectsActivity
import com.melmenix.ltcniclphlebio.activity.PatientAddActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.activity.RegularPatientActivity
import com.melmenix.ltcniclphlebio.adapter.PatientAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.ImagePicker3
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
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class PatientsTest {
    /**
     * The Robolectric application; intents, permission grants and the cache directory for test
     * pictures all go through it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPreferenceUtility.getInstance()
    /**
     * The same five permissions are granted in setUp and denied again by
     * deniedPermissionsLeaveTheScreenWorking, so the screen's refusal path is reached only in that
     * test.
     */
    private val screenPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

    @Before
    fun setUp() {
        // Stand.reset() runs before the grants, and tests then change Stand.backend.data() in
        // place, as arrange does.
        Stand.reset()
        shadowOf(app).grantPermissions(*screenPermissions)
    }

    /** The prefs LoginActivity saves for technician [id] of data.json. */
    private fun maria() = signIn(1)
    /**
     * Technician 2 is the one that sees patients at client 14, visit 104; technician 1 gets an
     * empty list there (see aStopWithoutPatientsSaysSo).
     */
    private fun james() = signIn(2)

    /**
     * Gson hands back the element stored inside data(), not a copy, so addProperty on the result
     * edits that data; first throws if no order has the id.
     */
    private fun order(id: Int): JsonObject =
        Stand.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.first { it.get("order_id").asInt == id }

    /** Puts an order where an earlier step of the day (arrival, a collection) would have left it. */
    private fun arrange(orderId: Int, status: String) = order(orderId).addProperty("status", status)

    /** The screen as the home row opens it (SampleRecyclarViewAdapter2), once its lists are in. */
    private fun open(clientId: String, visitId: String, orderIds: String = ""): PatientsActivity =
        show(Intent(app, PatientsActivity::class.java).putExtra("clientID", clientId)
            .putExtra("visitClientId", visitId).putExtra("orderIds", orderIds))

    private fun show(intent: Intent): PatientsActivity {
        // setup() takes the activity through create, start and resume, so its requests for the
        // lists have already been made.
        val screen = Robolectric.buildActivity(PatientsActivity::class.java, intent).setup().get()
        // Waits until the patient list, reasons, laboratories and technicians are all filled, so
        // dialogs opened later find their spinners populated.
        idleUntil { screen.patientList.isNotEmpty() && screen.reasonList.size > 1 && screen.laboratoryList.size > 1 && screen.techlist.isNotEmpty() }
        return screen
    }

    /**
     * Reads the adapter actually bound to the list, so search and sort results show here rather
     * than in screen.patientList.
     */
    private fun shown(screen: PatientsActivity) = screen.binding.listPatients.adapter as PatientAdapter

    private fun names(screen: PatientsActivity) = shown(screen).patientList.map { it.patientName }

    /**
     * Returns null while no row has the name, so idleUntil polling on it keeps waiting instead of
     * failing.
     */
    private fun statusOf(screen: PatientsActivity, name: String) = shown(screen).patientList.firstOrNull { it.patientName == name }?.statusName

    /** The list row of [name], bound by the screen's adapter. */
    private fun row(screen: PatientsActivity, name: String): View {
        val adapter = shown(screen)
        // A null convertView makes the adapter build and bind a fresh row on each call, so tests
        // get a row without laying out the list; a row fetched earlier is not updated by later
        // list changes.
        return adapter.getView(adapter.patientList.indexOfFirst { it.patientName == name }, null, screen.binding.listPatients)
    }

    private fun click(view: View, id: Int) {
        val v = view.findViewById<View>(id)
        // View.performClick fires the listener even on a hidden view, so visibility is asserted
        // first to catch a button the row should not offer.
        assertEquals(View.VISIBLE, v.visibility)
        v.performClick()
        // Lets posted work run, such as showing a dialog or starting an activity, before the
        // caller inspects it.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Fails with a NullPointerException when no dialog has been shown since the last reset.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()!!

    /**
     * T is inferred from the call site, e.g. inDialog<Button>(R.id.btnUpdate) or a Spinner passed
     * straight to select.
     */
    private fun <T : View> inDialog(id: Int): T = dialog().findViewById(id)

    /** Picks the spinner entry showing [text] and lets its selection listener run. */
    private fun select(spinner: Spinner, text: String) {
        // Matches on each adapter item's toString(); first throws if no entry shows the text,
        // which fails the test.
        val i = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == text }
        spinner.setSelection(i)
        // Spinner selection listeners run from a posted message, so the looper must idle before
        // the dialog sees the choice.
        ShadowLooper.idleMainLooper()
    }

    private fun picture(name: String): File {
        val file = File(app.cacheDir, name)
        // An 8 by 8 PNG is enough for the app to read, name and upload as a picture.
        FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Answers the ImagePicker the screen started by choosing "Gallery" and a picture. */
    private fun pickFromGallery(from: Activity, name: String) {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(ImagePicker::class.java.name, started.component!!.className)
        val picker = Robolectric.buildActivity(ImagePicker::class.java, started).setup().get()
        (dialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        val gallery = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // Answers the picker's content request with a file Uri of the new picture, the way a
        // gallery app would.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(name))))
        // The picker is expected to finish once it has a result.
        assertTrue(picker.isFinishing)
    }

    @Test
    fun aStopOnTheHomeListOpensItsPatientsWithTheirCounts() {
        maria()
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        val stops = home.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { stops.adapter != null }
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // sized to a 1080 by 2400 screen before rows are searched.
        stops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        stops.layout(0, 0, 1080, 2400)
        val oakMeadow = (0 until stops.childCount).map { stops.getChildAt(it) }.first { texts(it).contains("Oak Meadow Care Center") }
        oakMeadow.findViewById<View>(R.id.layout).performClick()

        val screen = show(shadowOf(home).nextStartedActivity)
        val asked = Stand.backend.lastPost("patientslist")!!
        // Tapping the stop sends technician 1, client 11 and visit 101 with the patient list
        // request.
        assertEquals(listOf("1", "11", "101"), listOf(asked["tech_id"], asked["client_id"], asked["visit_client_id"]))
        assertEquals("Oak Meadow Care Center", screen.binding.text1.text.toString())
        // Three rows give a total of 3; none of their orders is collected yet, so the collected
        // count is 0.
        assertEquals("3", screen.binding.txtTotal.text.toString())
        assertEquals("0", screen.binding.txtCollected.text.toString())
        assertEquals(listOf("Harold Jenkins", "Dorothy A Miller", "Walter Price"), names(screen))
        assertEquals(View.VISIBLE, screen.btnSelect.visibility)
        val dorothy = row(screen, "Dorothy A Miller")
        assertEquals(View.VISIBLE, dorothy.findViewById<View>(R.id.txtstate).visibility)
        assertEquals("HBA1C", dorothy.findViewById<TextView>(R.id.txtCurrency).text.toString())
        assertEquals("Assigned", dorothy.findViewById<TextView>(R.id.textStatus).text.toString())
    }

    @Test
    fun anOrderWithoutTestsStillListsItsPatient() {
        // Order 302 now has an empty test list; its row is still shown, with empty test text.
        order(302).add("labtest_ids", JsonArray())
        maria()
        val screen = open("11", "101")
        assertEquals(listOf("Harold Jenkins", "Dorothy A Miller", "Walter Price"), names(screen))
        assertEquals("", row(screen, "Dorothy A Miller").findViewById<TextView>(R.id.txtCurrency).text.toString())
    }

    @Test
    fun aStopWithoutPatientsSaysSo() {
        maria()
        // Built directly rather than through show, because show waits for a non-empty patient list
        // and would never return here.
        val screen = Robolectric.buildActivity(PatientsActivity::class.java, Intent(app, PatientsActivity::class.java)
            .putExtra("clientID", "14").putExtra("visitClientId", "104").putExtra("orderIds", "")).setup().get()
        idleUntil { screen.binding.txtnoorder.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.relmin.visibility)
    }

    @Test
    fun searchAndEachSortShowTheRightRows() {
        maria()
        val screen = open("11", "101")
        // The lowercase query "mill" still finds "Miller", so matching ignores case.
        screen.binding.imgSearch.setQuery("mill", true)
        assertEquals(listOf("Dorothy A Miller"), names(screen))

        screen.findViewById<View>(R.id.patient_filter).performClick()
        screen.binding.patientNameAZ.performClick()
        assertEquals(listOf("Dorothy A Miller", "Harold Jenkins", "Walter Price"), names(screen))
        screen.binding.patentNameZA.performClick()
        assertEquals(listOf("Walter Price", "Harold Jenkins", "Dorothy A Miller"), names(screen))
        // Ticking a row of the sorted list reaches the screen's selection.
        row(screen, "Harold Jenkins").findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals("1", screen.isCheck)
        screen.binding.patentRoomAscending.performClick()
        // Rooms sort as strings, not numbers: "12A" < "14B" < "3" because '1' comes before '3',
        // and descending order reverses that.
        assertEquals(listOf("12A", "14B", "3"), shown(screen).patientList.map { it.room })
        screen.binding.patentDescendignRoom.performClick()
        assertEquals(listOf("3", "14B", "12A"), shown(screen).patientList.map { it.room })
    }

    @Test
    fun printRequisitionsOpensTheSelectedOrdersOnly() {
        maria()
        val screen = open("11", "101")
        fun print(): String {
            screen.layoutPrintReq.performClick()
            val browser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            return browser.dataString!!
        }
        // The facility draw (order type 2) has no box to tick.
        assertEquals(View.GONE, row(screen, "Walter Price").findViewById<View>(R.id.checkbox).visibility)
        val harold = row(screen, "Harold Jenkins").findViewById<CheckBox>(R.id.checkbox)
        harold.performClick()
        // Ticking one row opens URL_DOWNLOAD with that order id, here 301.
        assertEquals(AppConstants.URL_DOWNLOAD + "301", print())
        harold.performClick()
        // With every row unticked again, printing is off.
        assertEquals("0", screen.isCheck)
        row(screen, "Dorothy A Miller").findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals(AppConstants.URL_DOWNLOAD + "302", print())
        screen.btnSelect.performClick()
        // Select-all joins the ticked order ids with commas: 301 and 302 give "301,302"; 303 has
        // no box and is not included.
        assertEquals(AppConstants.URL_DOWNLOAD + "301,302", print())
    }

    @Test
    fun aRejectionNeedsAReasonAndNotes() {
        maria()
        val screen = open("11", "101")
        // The dialog validates the reason before the notes, so the first Update reports the
        // missing reason.
        click(row(screen, "Harold Jenkins"), R.id.layoutReject)
        val update = inDialog<Button>(R.id.btnUpdate)
        update.performClick()
        assertEquals("Please Select Reason", ShadowToast.getTextOfLatestToast())
        select(inDialog(R.id.spinnerReason), "Patient refused")
        update.performClick()
        assertEquals("please enter notes", ShadowToast.getTextOfLatestToast())
        // Gives any queued request a chance to go out, so the null below means no rejection was
        // sent.
        ShadowLooper.idleMainLooper()
        assertNull(Stand.backend.lastPost("patientorderrejected"))
    }

    @Test
    fun aRejectionWithACameraPhotoShowsRejectedInTheNextList() {
        // A collected row with the camera icon on the same list must not turn the dialog's photo
        // into an upload of its own.
        Stand.backend.data().getAsJsonObject("settings").addProperty("galleryaccessinapp", 0)
        arrange(309, "5")
        james()
        val screen = open("14", "104")
        // The collected row is bound before the reject dialog opens, so its camera listener exists
        // alongside the dialog's.
        row(screen, "Alice M Coleman")
        click(row(screen, "Frank Reed"), R.id.layoutReject)
        val status = dialog()
        select(inDialog(R.id.spinnerReason), "Unable to locate vein")
        inDialog<EditText>(R.id.etNotes).setText("Two attempts")
        click(status.window!!.decorView, R.id.imgCamera2)

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ImagePicker3::class.java.name, started.component!!.className)
        val camera = Robolectric.buildActivity(ImagePicker3::class.java, started).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes a picture under the capture Uri's file name in the camera activity's Pictures
        // directory, where the capture was asked to save.
        picture("x.png").copyTo(File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!))
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertEquals(output.lastPathSegment, status.findViewById<TextView>(R.id.txtFileName).text.toString())
        // The photo is held by the dialog until Update; no image upload happens on capture.
        assertNull(Stand.backend.lastPost("vieworderimagestore"))

        status.findViewById<Button>(R.id.btnUpdate).performClick()
        idleUntil { statusOf(screen, "Frank Reed") == "Rejected" }
        val sent = Stand.backend.lastPost("patientorderrejected")!!
        // The rejection carries technician 2, client 14, patient 207, the value behind the chosen
        // reason, and the notes.
        assertEquals(listOf("2", "14", "207", "4", "Two attempts"),
            listOf(sent["tech_id"], sent["client_id"], sent["patient_id"], sent["reason"], sent["statusnotes"]))
        assertEquals("8", order(307).get("status").asString)
        val photos = Stand.backend.data().getAsJsonArray("attachments").map { it.asJsonObject.get("order_id").asInt }
        // The one photo is stored for both orders 307 and 308 of the rejected patient.
        assertTrue(photos.containsAll(listOf(307, 308)))
    }

    @Test
    fun deliveringToALabNeedsALabAndMarksTheOrdersDelivered() {
        // Order 309 starts with status "5", which makes its row offer lab delivery.
        arrange(309, "5")
        james()
        val screen = open("14", "104")
        click(row(screen, "Alice M Coleman"), R.id.layoutLaboratory)
        val update = inDialog<Button>(R.id.btnUpdate)
        update.performClick()
        assertEquals("Please Select Laboratory", ShadowToast.getTextOfLatestToast())
        select(inDialog(R.id.spinnerLocality), "Central Illinois Reference Lab")
        inDialog<EditText>(R.id.etSignInNumber).setText("SN-77")
        update.performClick()

        idleUntil { statusOf(screen, "Alice M Coleman") == "Delivered" }
        val sent = Stand.backend.lastPost("delivertolab")!!
        // Order ids are sent as a bracketed list, "[309]", with laboratory 1 and the typed sign-in
        // number.
        assertEquals(listOf("[309]", "1", "208", "SN-77"), listOf(sent["orderids"], sent["laboratory_id"], sent["patient_id"], sent["signin_no"]))
        assertEquals("6", order(309).get("status").asString)
    }

    @Test
    fun aBatchDropCollectsTheFacilityOrder() {
        arrange(303, "4")
        maria()
        val screen = open("11", "101")
        click(row(screen, "Walter Price"), R.id.layoutdropcollection)
        // The status spinner entry "12" is sent as totalpatients.
        select(inDialog(R.id.spinnerStatus), "12")
        inDialog<EditText>(R.id.etReason).setText("Wing B done")
        inDialog<Button>(R.id.btnUpdate).performClick()

        idleUntil { statusOf(screen, "Walter Price") == "Collected" }
        val sent = Stand.backend.lastPost("batchcollectdata")!!
        // The facility order moves from status "4" to "5", and the collected count rises from 0 to
        // 1.
        assertEquals(listOf("303", "12", "Wing B done"), listOf(sent["order_id"], sent["totalpatients"], sent["notes"]))
        assertEquals("5", order(303).get("status").asString)
        assertEquals("1", screen.binding.txtCollected.text.toString())
    }

    @Test
    fun aTransferMovesThePatientToTheChosenTechnician() {
        maria()
        val screen = open("11", "101")
        click(row(screen, "Harold Jenkins"), R.id.imgtranfer)
        select(inDialog(R.id.spinnerReason), "James Carter")
        inDialog<EditText>(R.id.etReason).setText("Shift swap")
        inDialog<Button>(R.id.btnSubmit).performClick()

        // The transferred patient leaves this technician's list, so 3 rows become 2.
        idleUntil { shown(screen).patientList.size == 2 }
        assertEquals(listOf("Dorothy A Miller", "Walter Price"), names(screen))
        val sent = Stand.backend.lastPost("transferclients")!!
        assertEquals(listOf("201", "2", "Shift swap"), listOf(sent["patient_id"], sent["newtechnicianid"], sent["notes"]))
        val visit = order(301).get("visit_client_id").asInt
        // The transfer changes the owner of the order's visit in the backend data to technician 2.
        val owner = Stand.backend.data().getAsJsonArray("visits").map { it.asJsonObject }.first { it.get("visit_client_id").asInt == visit }
        assertEquals(2, owner.get("tech_id").asInt)
    }

    @Test
    fun theRowCameraUploadsAGalleryPhotoForItsOrder() {
        arrange(309, "5")
        james()
        val screen = open("14", "104")
        click(row(screen, "Alice M Coleman"), R.id.imgcollect)
        pickFromGallery(screen, "arm.png")

        idleUntil { Stand.backend.lastPost("vieworderimagestore") != null }
        assertEquals("309", Stand.backend.lastPost("vieworderimagestore")!!["order_id"])
        // The upload request and the stored attachment are waited for separately, since one can
        // show before the other.
        idleUntil { Stand.backend.data().getAsJsonArray("attachments").size() == 1 }
        val photo = Stand.backend.data().getAsJsonArray("attachments")[0].asJsonObject
        assertEquals(309, photo.get("order_id").asInt)
        assertEquals("arm.png", photo.get("filename").asString)
    }

    @Test
    fun aRegularRowOpensItsOrdersCollectAndMessagesWithTheirExtras() {
        james()
        val screen = open("14", "104")
        val frank = row(screen, "Frank Reed")
        click(frank, R.id.layout)
        var next = shadowOf(screen).nextStartedActivity
        assertEquals(NewOrdersActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("Frank Reed", "14", "207"), listOf("name", "clientId", "patientId").map { next.getStringExtra(it) })
        assertEquals(4, next.getIntExtra("status", 0))
        click(frank, R.id.layoutCollect)
        next = shadowOf(screen).nextStartedActivity
        assertEquals(RegularPatientActivity::class.java.name, next.component!!.className)
        // Extra keys such as "otderId", "ppname" and "pId" are read exactly as the screen writes
        // them.
        assertEquals(listOf("14", "307", "Frank Reed", "207"), listOf("clientId", "otderId", "ppname", "pId").map { next.getStringExtra(it) })
        click(frank, R.id.imgprint)
        next = shadowOf(screen).nextStartedActivity
        assertEquals(OrderSubjectsActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("307", "ORD-10307"), listOf("orderId", "orderCode").map { next.getStringExtra(it) })

        // With showorderlistscreen the row opens the order itself.
        Stand.backend.data().getAsJsonObject("settings").addProperty("showorderlistscreen", 1)
        val again = open("14", "104")
        click(row(again, "Frank Reed"), R.id.layout)
        next = shadowOf(again).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals("307", next.getStringExtra("orderId"))
        assertEquals(4, next.getIntExtra("status", 0))
    }

    @Test
    fun aFacilityDrawRowOpensCollectAndMissedDrawWithTheirExtras() {
        arrange(303, "4")
        maria()
        val screen = open("11", "101")
        val walter = row(screen, "Walter Price")
        click(walter, R.id.layoutCollect)
        var next = shadowOf(screen).nextStartedActivity
        assertEquals(PatientAddActivity::class.java.name, next.component!!.className)
        // A facility draw's Collect opens PatientAddActivity instead of RegularPatientActivity.
        assertEquals(listOf("11", "303", "Walter Price"), listOf("clientId", "otderId", "ppname").map { next.getStringExtra(it) })
        click(walter, R.id.imgmissed)
        next = shadowOf(screen).nextStartedActivity
        assertEquals(MissedDrawActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("11", "303", "Walter Price", "203"), listOf("clientId", "otderId", "ppname", "pId").map { next.getStringExtra(it) })
    }

    @Test
    fun deniedPermissionsLeaveTheScreenWorking() {
        shadowOf(app).denyPermissions(*screenPermissions)
        // With rationale requested for every permission, the screen goes down its explain-and-ask
        // path.
        screenPermissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        maria()
        val screen = open("11", "101")
        val asked = shadowOf(screen).lastRequestedPermission
        val denied = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        // The screen's last permission request is answered first with every permission refused.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        // copyOf leaves the all-denied array as it was; the second answer grants only the first
        // permission.
        val someGranted = denied.copyOf().also { it[0] = PackageManager.PERMISSION_GRANTED }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, someGranted)
        // Both answers leave the three rows in place and the activity open.
        assertEquals(3, names(screen).size)
        assertTrue(!screen.isFinishing)
    }
}
