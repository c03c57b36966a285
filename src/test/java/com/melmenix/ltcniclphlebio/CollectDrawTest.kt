package com.melmenix.ltcniclphlebio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melmenix.ltcniclphlebio.activity.MissedDrawActivity
import com.melmenix.ltcniclphlebio.activity.PatientAddActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.activity.RegularPatientActivity
import com.melmenix.ltcniclphlebio.adapter.AddPatientAdapter
import com.melmenix.ltcniclphlebio.adapter.TestPatientAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.ImagePicker2
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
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

/** Collecting a draw (facility and regular forms) and the missed draw, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectDrawTest {
    /**
     * The Robolectric application of the current test; it is the Context of every Intent built
     * here and gives the cache directory that holds the fake photos.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Without this, data changed by an earlier test (order status, settings flags, added
        // patients) and its saved preferences would carry over into this one.
        Stand.reset()
    }

    /** The prefs LoginActivity saves; tech "1" is Maria (stop 101, client 11), "2" James (stop 104, client 14). */
    /** Lets the looper run layout passes and posted work. */
    private fun settle() = ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

    /**
     * Root view of the newest dialog, where the form's pickers and search lists show the text to
     * tap.
     */
    private fun latest(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Texts of every dialog still showing (a reply's alert may sit under later loading dialogs). */
    private fun shownTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /**
     * Takes the last matching button among the dialogs still showing, so when an alert lies under
     * a later dialog the newest matching button is the one pressed.
     */
    private fun clickShown(text: String) {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { allViews(it.window!!.decorView) }
            .filterIsInstance<Button>().last { it.text.toString() == text }.performClick()
        settle()
    }

    private fun clickText(root: View, text: String) {
        // Settles before searching as well as after, because a dialog's list rows exist only once
        // the looper has run a layout pass; first throws when no view shows exactly text.
        settle()
        allViews(root).filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()
        settle()
    }

    /**
     * Every screen here reads its ids as strings, so extras are string pairs only, e.g. "clientId"
     * to "11"; setup() takes the activity through create, start and resume.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** PatientAdapter's collect on a facility (order type 2) row: Walter Price, order 303 of Oak Meadow. */
    private fun openFacilityForm(): PatientAddActivity {
        signIn(1)
        val screen = open(PatientAddActivity::class.java, "clientId" to "11", "otderId" to "303", "ppname" to "Walter Price")
        // Patients, tube data and providers come from separate requests, and a row's pickers are
        // only complete once all three have answered, so each is waited on before the form is
        // filled.
        idleUntil { screen.patientsArrayList.isNotEmpty() && screen.tubeDataArrayList.isNotEmpty() && Stand.backend.lastPost("providerlist") != null }
        settle()
        return screen
    }

    private fun row(screen: PatientAddActivity, i: Int) = row(screen.mRecyclerView, i)

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * scroll to a later row before reading it.
     */
    private fun row(rv: RecyclerView, i: Int) =
        rv.findViewHolderForAdapterPosition(i) as AddPatientAdapter.AddPatientAdapterViewHolder

    private fun pickLocality(row: AddPatientAdapter.AddPatientAdapterViewHolder, name: String) {
        val a = row.spinnerLocality.adapter
        row.spinnerLocality.setSelection((0 until a.count).first { a.getItem(it) == name })
        settle()
    }

    /** Picks a patient and a locality, and adds tests through the test search dialog. */
    private fun fillRow(screen: PatientAddActivity, i: Int, patient: String, locality: String, vararg tests: String) {
        // The steps run in order (patient, then locality, then each test), each through its own
        // dialog, and the row holder is looked up afresh for every step.
        row(screen, i).patientName.performClick()
        clickText(latest(), patient)
        pickLocality(row(screen, i), locality)
        for (t in tests) {
            row(screen, i).searchView.performClick()
            clickText(latest(), t)
        }
        settle()
    }

    @Test
    fun facilityCollectionSendsTheFilledRowAndTheOrderShowsCollected() {
        val screen = openFacilityForm()
        assertEquals("Walter Price", screen.findViewById<TextView>(R.id.txtTitle).text.toString())
        // Picking a test sends a testtubelist request; awaitReply makes sure the tube rows exist
        // before their counts are typed below.
        fillRow(screen, 0, "Walter Price", "Right Arm", "CBC", "LIPID")
        awaitReply("testtubelist")
        val tests = row(screen, 0).recitem
        (tests.findViewHolderForAdapterPosition(0) as TestPatientAdapter.AddPatientAdapterViewHolder).et_testspecs.text = "2"
        (tests.findViewHolderForAdapterPosition(1) as TestPatientAdapter.AddPatientAdapterViewHolder).et_testspecs.text = "1"
        // DX code: search on the IME action, then pick.
        row(screen, 0).dex_searchView.performClick()
        val dx = latest()
        // The DX dialog searches on the IME search action, so setText alone sends nothing; the
        // wait checks that the recorded search term is E78 before a result is tapped.
        dx.findViewById<EditText>(R.id.newspinner).apply { setText("E78") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { Stand.backend.lastPost("dxcodeSearchWithDesc")?.get("search") == "E78" }
        clickText(dx, "E78.5 - Hyperlipidemia, unspecified")
        // Provider: Dr. Michael Nguyen (id 2) of the client's providers.
        val providers = row(screen, 0).spinner_provider
        // The provider is chosen by its label among the client's providers; its id, 2, is what the
        // collection posts.
        providers.setSelection((0 until providers.adapter.count).first { providers.adapter.getItem(it) == "Dr. Michael Nguyen" })
        settle()
        // Photo from the gallery through ImagePicker2.
        row(screen, 0).imageCamer.performClick()
        // Robolectric does not launch started activities, so the intent the camera icon started is
        // used to build ImagePicker2 by hand.
        val picker = Robolectric.buildActivity(ImagePicker2::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        settle()
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The chooser's item at position 1 opens the gallery, after which the picker asks for an
        // activity result.
        choices.performItemClick(choices.getChildAt(1), 1, 1)
        val gallery = shadowOf(picker).nextStartedActivityForResult
        val photo = File(app.cacheDir, "arm.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // A three-byte file is enough for the picker; returning its file Uri with RESULT_OK makes
        // the row show the file's name.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        settle()
        assertEquals("arm.jpg", row(screen, 0).selectFileName.text.toString())

        screen.binding.btnUpdate.performClick()
        // The collection reply is awaited by its alert text, which names the patient count and the
        // order number.
        idleUntil { shownTexts().contains("Collected 1 patient(s) for ORD-10303") }
        val sent = Stand.backend.lastPost("collectnewpatientsdata")!!
        assertEquals("1", sent["tech_id"])
        // Fields as the form posts them: the picked patient's id 203, the locality as its code
        // rather than its label, the provider's id and an attachment name prefixed with the
        // patient id.
        assertEquals("203", sent["patient_ids"])
        assertEquals("303", sent["orderids"])
        assertEquals("RAM", sent["draw_locality"])
        assertEquals("203_2_1_1@203_1_5_2", sent["tube_drawn"]) // CBC x2 lavender, LIPID x1 gold
        assertEquals("E78.5", sent["dxcode"])
        assertEquals("2", sent["providerlist"])
        assertEquals("07/29/1945", sent["dob"])
        assertEquals("203_arm.jpg", sent["attachment[]"])
        // The screen finishes only after Ok on the success alert.
        clickShown("Ok")
        assertTrue(screen.isFinishing)

        val order = Stand.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.first { it["order_id"].asInt == 303 }
        assertEquals("5", order["status"].asString)
        val patients = open(PatientsActivity::class.java, "clientID" to "11", "visitClientId" to "101", "orderIds" to "")
        val list = patients.findViewById<android.widget.ListView>(R.id.listPatients)
        // PatientsActivity loads the stop's patients asynchronously; waiting for all three rows
        // ensures the list is complete before each row's texts are read through getView.
        idleUntil { list.adapter != null && list.adapter.count == 3 }
        val rows = (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)) }
        assertTrue(rows.first { "Walter Price" in it }.contains("Collected"))
    }

    @Test
    fun rowsWithoutNameLocalityOrTestsAreRefusedAndNothingIsSent() {
        val screen = openFacilityForm()
        screen.binding.btnUpdate.performClick()
        // Nothing is filled, so the first check, the patient name, refuses.
        assertEquals("Please Select Patient Name", ShadowToast.getTextOfLatestToast())

        fillRow(screen, 0, "Walter Price", "Right Arm", "CBC")
        screen.binding.btnAddRow.performClick()
        // The added row starts off screen, so its holder would be null without the scroll and the
        // layout pass that follows.
        settle()
        screen.mRecyclerView.scrollToPosition(1)
        settle()
        row(screen, 1).patientName.performClick()
        clickText(latest(), "Harold Jenkins")
        screen.binding.btnUpdate.performClick()
        // The second row has a patient but no locality, so the locality check refuses even though
        // the first row is complete.
        assertEquals("Please Select Draw Locality", ShadowToast.getTextOfLatestToast())

        pickLocality(row(screen, 1), "Left Hand")
        screen.binding.btnUpdate.performClick()
        // labtestrequired is 1 at this client: a row without tests is refused.
        assertEquals("Please Select Test Collected", ShadowToast.getTextOfLatestToast())
        // No refused submit reaches the server, so no collection post is recorded.
        assertNull(Stand.backend.lastPost("collectnewpatientsdata"))
    }

    @Test
    fun aLaterRowWithoutTestsKeepsTheEarlierRowsTubes() {
        // With labtestrequired at 0 a row without tests passes the checks.
        Stand.backend.data().getAsJsonObject("settings").addProperty("labtestrequired", 0)
        val screen = openFacilityForm()
        fillRow(screen, 0, "Walter Price", "Right Arm", "CBC")
        awaitReply("testtubelist")
        screen.binding.btnAddRow.performClick()
        settle()
        screen.mRecyclerView.scrollToPosition(1)
        settle()
        fillRow(screen, 1, "Harold Jenkins", "Left Hand")
        screen.binding.btnUpdate.performClick()
        idleUntil { shownTexts().contains("Collected 2 patient(s) for ORD-10303") }
        val sent = Stand.backend.lastPost("collectnewpatientsdata")!!
        assertEquals("203,201", sent["patient_ids"])
        // Only patient 203 has a tube entry; the second row adds patient 201 to patient_ids but
        // nothing to the tube string, and the first row's entry survives.
        assertEquals("203_null_1_1", sent["tube_drawn"])
    }

    @Test
    fun theServersRefusalIsShownAndTheFormStays() {
        val screen = openFacilityForm()
        // The order is marked collected after the form loaded, so the form's own checks pass and
        // the refusal comes from the server's reply.
        Stand.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.first { it["order_id"].asInt == 303 }
            .addProperty("status", "5")
        fillRow(screen, 0, "Walter Price", "Right Arm", "CBC")
        screen.binding.btnUpdate.performClick()
        idleUntil { shownTexts().contains("ORD-10303 is already Collected") }
        assertFalse(screen.isFinishing)
        // A server that can't be reached is reported the same way.
        Stand.offline {
            screen.binding.btnUpdate.performClick()
            idleUntil { shownTexts().contains("Unable to reach the server, please check the network") }
        }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aTestPickedAfterAnEarlierSearchIsTheOneTapped() {
        val screen = openFacilityForm()
        fillRow(screen, 0, "Walter Price", "Right Arm")
        row(screen, 0).searchView.performClick()
        latest().findViewById<EditText>(R.id.newspinner).setText("LIP")
        // The earlier search for LIP is cancelled; the tap that follows must post CBC's own id, 1,
        // whatever the earlier filter had put at that list position.
        latest().findViewById<View>(R.id.iv_cancel).performClick()
        row(screen, 0).searchView.performClick()
        clickText(latest(), "CBC")
        awaitReply("testtubelist")
        assertEquals("1", Stand.backend.lastPost("testtubelist")!!["labtest_id"])
    }

    @Test
    fun aPatientAddedFromTheDialogFillsTheRowAndCanBePicked() {
        val screen = openFacilityForm()
        row(screen, 0).addPatientButton.performClick()
        val form = latest()
        // The patient form loads its ethnicity list on opening; the reply is awaited before fields
        // are filled.
        awaitReply("ethnicitylist")
        form.findViewById<EditText>(R.id.etFirstName).setText("Rosa")
        form.findViewById<EditText>(R.id.etLastName).setText("Vega")
        form.findViewById<RadioButton>(R.id.radio1).isChecked = true
        form.findViewById<EditText>(R.id.etPatientDob).performClick()
        val dob = latest()
        dob.findViewById<EditText>(R.id.etmonth).setText("6")
        dob.findViewById<EditText>(R.id.etdate).setText("2")
        dob.findViewById<EditText>(R.id.etyear).setText("1948")
        // Month 6, day 2 and year 1948 are posted zero-padded as 06/02/1948.
        dob.findViewById<Button>(R.id.btnSubmit).performClick()
        // Primary insurance picked from a filtered list: its own id must be sent.
        form.findViewById<EditText>(R.id.spinner_priary_no).performClick()
        val insurances = latest()
        insurances.findViewById<EditText>(R.id.newspinner).setText("humana")
        // The list is filtered by "humana" first, so the tapped row's position differs from its
        // place in the full list; the posted id, 3, must be the tapped insurance's own id.
        clickText(insurances, "Humana Gold Plus")
        form.findViewById<EditText>(R.id.etprimarysingle).setText("H5619-900")
        form.findViewById<Button>(R.id.btnUpdate).performClick()

        // The added patient fills row 0's data once the add reply has been handled.
        idleUntil { screen.mData[0].name == "Rosa Vega" }
        val sent = Stand.backend.lastPost("addpatientdata")!!
        assertEquals("06/02/1948", sent["patient_dob"])
        assertEquals("2", sent["patient_gender"])
        assertEquals("3", sent["patient_insurance_primary_id"])
        assertEquals("H5619-900", sent["primary_insurance_number"])
        val added = Stand.backend.data().getAsJsonArray("patients").map { it.asJsonObject }.last()
        assertEquals(added["patient_id"].asString, screen.mData[0].pid)
        settle()
        row(screen, 0).patientName.performClick()
        settle()
        // The new patient is also offered by the row's patient picker.
        assertTrue(texts(latest()).contains("Rosa Vega"))
    }

    @Test
    fun regularCollectionFillsRowZeroFromTheOrderAndPostsIt() {
        signIn(2)
        // PatientAdapter's collect on a regular (type 1) row: Alice M Coleman, order 309 of Lakeside.
        val screen = open(RegularPatientActivity::class.java,
            "clientId" to "14", "otderId" to "309", "ppname" to "Alice M Coleman", "pId" to "208")
        // The regular form fills row 0 from the order itself, so it waits on that data and the
        // providers reply only.
        idleUntil { screen.mData.isNotEmpty() && Stand.backend.lastPost("providerlist") != null }
        settle()
        val row0 = row(screen.mRecyclerView, 0)
        assertEquals("Alice M Coleman", row0.patientName.text.toString())
        // Row 0's patient comes from the order and cannot be changed; its DOB and DX code are
        // filled too.
        assertFalse(row0.patientName.isEnabled)
        assertEquals("04/30/1947", row0.patientDob.text.toString())
        assertEquals(listOf("E55.9 - Vitamin D deficiency, unspecified"), texts(row0.rec_dex))
        pickLocality(row0, "Left Arm")
        row0.et_notes.setText("Drawn after breakfast")
        row0.et_req.setText("REQ-77")
        // Return visit: VITD is checked in the lab list.
        row0.checkbtn.isChecked = true
        settle()
        (allViews(row0.rec_labs).filterIsInstance<android.widget.CheckBox>().first()).performClick()
        screen.binding.btnUpdate.performClick()
        idleUntil { shownTexts().contains("Collected 1 patient(s) for ORD-10309") }
        val sent = Stand.backend.lastPost("collectpatientdata")!!
        assertEquals("208", sent["patient_ids"])
        assertEquals("309", sent["orderids"])
        // "Left Arm" is posted as its code LAM.
        assertEquals("LAM", sent["draw_locality"])
        assertEquals("208_null_9_2", sent["tube_drawn"])
        assertEquals("E55.9", sent["dxcode"])
        assertEquals("2", sent["providerlist"])
        assertEquals("Drawn after breakfast", sent["notes"])
        assertEquals("REQ-77", sent["req"])
        assertEquals(",9", sent["labtestlist"])
        clickShown("Ok")
        // As with the facility form, Ok on the success alert finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun regularCollectionWithAnAddedRowKeepsRowZerosTube() {
        // The added row has no tests, so tests must not be required for the submit to pass.
        Stand.backend.data().getAsJsonObject("settings").addProperty("labtestrequired", 0)
        signIn(2)
        val screen = open(RegularPatientActivity::class.java,
            "clientId" to "14", "otderId" to "309", "ppname" to "Alice M Coleman", "pId" to "208")
        idleUntil { screen.mData.isNotEmpty() && Stand.backend.lastPost("providerlist") != null }
        settle()
        pickLocality(row(screen.mRecyclerView, 0), "Left Arm")
        // The added row has no dx codes and no tests.
        screen.binding.btnAddRow.performClick()
        settle()
        screen.mRecyclerView.scrollToPosition(1)
        settle()
        row(screen.mRecyclerView, 1).patientName.performClick()
        clickText(latest(), "Frank Reed")
        pickLocality(row(screen.mRecyclerView, 1), "Left Hand")
        screen.binding.btnUpdate.performClick()
        idleUntil { shownTexts().contains("Collected 2 patient(s) for ORD-10309") }
        val sent = Stand.backend.lastPost("collectpatientdata")!!
        assertEquals("208,207", sent["patient_ids"])
        // Row 0's tube entry is kept unchanged when a row without tests follows it; patient 207
        // appears only in patient_ids.
        assertEquals("208_null_9_2", sent["tube_drawn"])
    }

    @Test
    fun missedDrawSearchesThePatientAndIsRecorded() {
        signIn(1)
        // PatientAdapter's missed-draw icon: Dorothy A Miller, order 302 of Oak Meadow.
        val screen = open(MissedDrawActivity::class.java,
            "clientId" to "11", "otderId" to "302", "ppname" to "Dorothy A Miller", "pId" to "202")
        // The screen loads technicians and the client's patients on opening; both replies are
        // awaited so that they can't land in the middle of the search.
        idleUntil { Stand.backend.lastPost("availabletechnicianlist") != null && Stand.backend.lastPost("getpatientsdata") != null }
        // The search dialog's cancel icon closes the dialog only. Each dialog's first listing is
        // awaited, so that the stand-in answers the search last.
        screen.etPatientName!!.performClick()
        val first = latest()
        idleUntil { first.findViewById<RecyclerView>(R.id.recline).adapter != null }
        first.findViewById<View>(R.id.iv_cancel).performClick()
        assertFalse(screen.isFinishing)
        screen.etPatientName!!.performClick()
        val search = latest()
        idleUntil { search.findViewById<RecyclerView>(R.id.recline).adapter != null }
        search.findViewById<EditText>(R.id.newspinner).setText("dor")
        // Typing posts patientsearchbyClientId; the wait needs the recorded keyword and a list
        // narrowed to the match, as an earlier full listing could otherwise still be showing.
        idleUntil {
            Stand.backend.lastPost("patientsearchbyClientId")?.get("searchkeywords") == "dor" &&
                texts(search).contains("Dorothy A Miller") && !texts(search).contains("Harold Jenkins")
        }
        clickText(search, "Dorothy A Miller")
        // Tapping a search result fills the patient id field with that patient's id.
        assertEquals("202", screen.etPatientId!!.text.toString())
        // Index 1 of the locality spinner, which the missed draw posts by its label "Left Arm"
        // rather than a code.
        screen.spinnerLocality!!.setSelection(1)
        settle()
        screen.findViewById<Button>(R.id.btnUpdate).performClick()
        idleUntil { shownTexts().contains("Missed draw recorded") }
        val sent = Stand.backend.lastPost("misseddraworders")!!
        assertEquals("202", sent["patient_ids"])
        assertEquals("302", sent["orderids"])
        assertEquals("Left Arm", sent["draw_locality"])
        val order = Stand.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.first { it["order_id"].asInt == 302 }
        assertEquals("9", order["status"].asString)
        clickShown("Ok")
        assertTrue(screen.isFinishing)
    }
}
