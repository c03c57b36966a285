package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonArray
import com.melmenix.ltcniclphlebio.activity.AdminSubjectsActivity
import com.melmenix.ltcniclphlebio.activity.BarCodeReaderActivity
import com.melmenix.ltcniclphlebio.activity.CollectedClientsActivity
import com.melmenix.ltcniclphlebio.activity.NewMainActivity
import com.melmenix.ltcniclphlebio.activity.SplashActivity
import com.melmenix.ltcniclphlebio.activity.SupplyMapActivity
import com.melmenix.ltcniclphlebio.adapter.SampleRecyclarViewAdapter2
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.service.NewLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Home: the day's route against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Read through a getter on each use, since Stand.reset() renews the preference singleton for
     * every test.
     */
    private val prefs get() = SharedPreferenceUtility.getInstance()
    /**
     * Also a getter, because Stand.offline replaces Stand.backend with a newly started one.
     */
    private val data get() = Stand.backend.data()
    private lateinit var controller: ActivityController<NewMainActivity>

    @Before
    fun setUp() {
        Stand.reset()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS
        )
        // These static fields outlive Robolectric's fresh application per test, so a last fix or a
        // running flag from an earlier test would otherwise carry over.
        NewMainActivity.lastLat = 0.0
        NewLocationService.isRunning = false
        NewLocationService.locationFound = null
    }

    /** Lets the replies still under way land here, not in the next test's main looper. */
    @After
    fun settle() {
        // A shown dialog holding the spots progress view means a request of the screen is still
        // waiting; this waits until none is showing.
        idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.dmax_spots_progress) != null } }
        val end = System.currentTimeMillis() + 300
        // Then the looper runs 300 ms more for work posted after the last dialog closed.
        idleUntil { System.currentTimeMillis() > end }
        if (::controller.isInitialized) controller.get().status = 100
    }

    // ------------------------------------------------------------ helpers

    private fun list(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }
    /**
     * Throws when no visit has that id; status returns the string form, e.g. "5".
     */
    private fun visit(id: Int) = list("visits").first { it["visit_client_id"].asInt == id }
    private fun status(visitId: Int) = visit(visitId)["status"].asString

    /** What LoginActivity saves for technician [id] of data.json; then home opens with its route. */
    private fun home(id: Int): NewMainActivity {
        signIn(id)
        controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        val home = controller.get()
        // The route and the technician list come from separate requests, so both are waited for; a
        // technician with no stops shows the no-orders text instead of rows.
        idleUntil { home.techlist.isNotEmpty() && (rows(home).isNotEmpty() || noOrders(home)) }
        return home
    }

    private fun recycler(home: NewMainActivity) = home.findViewById<RecyclerView>(R.id.recyclerView)
    private fun noOrders(home: NewMainActivity) = home.findViewById<View>(R.id.txtNoOrders).visibility == View.VISIBLE

    /** The rows on screen as "name|status". */
    private fun rows(home: NewMainActivity): List<String> {
        val rv = recycler(home)
        // A RecyclerView lays out no children under Robolectric until measured and laid out; 1080
        // by 1920 fits every row of these routes, so childCount covers all of them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // A hidden list, as during a reload, counts as having no rows.
        if (rv.visibility != View.VISIBLE) return emptyList()
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.textName).text.toString() + "|" + it.findViewById<TextView>(R.id.textStatus).text
        }
    }

    /**
     * rows() is called only for its layout pass, so the holder at pos exists; !! throws when pos
     * lies past the list.
     */
    private fun row(home: NewMainActivity, pos: Int) = rows(home).let { recycler(home).findViewHolderForAdapterPosition(pos)!!.itemView }

    /** A swipe of row [pos] as the list's ItemTouchHelper hands it on, if the row allows that direction. */
    private fun swipe(home: NewMainActivity, pos: Int, dir: Int) {
        val rv = recycler(home)
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The callback is a private field of ItemTouchHelper, read by reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        val holder = rv.findViewHolderForAdapterPosition(pos)!!
        // makeMovementFlags puts the swipe directions in bits 8 to 15; e.g. LEFT or RIGHT (4 or 8)
        // gives 12 shl 8 = 3072, and 3072 shr 8 and 0xff is 12 again.
        val swipeFlags = (callback.getMovementFlags(rv, holder) shr 8) and 0xff
        assertTrue("row $pos can't be swiped that way", swipeFlags and dir != 0)
        // Calls the handler as a finished swipe would, without any touch gesture.
        callback.onSwiped(holder, dir)
        ShadowLooper.idleMainLooper()
    }

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    private fun choose(spinnerId: Int, text: String) {
        val spinner = dialogView(spinnerId) as Spinner
        // Matches on the item's toString, so the spinner's items must render as their labels;
        // first throws when none matches.
        val i = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == text }
        spinner.setSelection(i)
        ShadowLooper.idleMainLooper()
    }

    private fun type(id: Int, text: String) = (dialogView(id) as EditText).setText(text)

    private fun click(id: Int) {
        dialogView(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Marks a stop collected (as collecting its orders would). */
    private fun collected(visitId: Int) {
        visit(visitId).addProperty("status", "5")
        list("orders").filter { it["visit_client_id"].asInt == visitId }.forEach { it.addProperty("status", "5") }
    }

    // ------------------------------------------------------------ route list

    @Test
    fun routeListShowsTheStopsByDistanceWithCountsAndRefreshes() {
        val home = home(1)
        // Maria is nearer Evelyn Brooks (845 S Spring St) than Oak Meadow, which the stand-in lists first.
        assertEquals(listOf("Evelyn Brooks (Home Draw)|Assigned", "Oak Meadow Care Center|Assigned"), rows(home))
        val texts = texts(home)
        // Route counts for technician 1: 2 stops, 4 patients and 4 orders.
        assertTrue(texts.contains("2 Stops\n4 Patients\n4 Orders"))
        assertTrue(texts.contains("Maria Lopez"))
        assertEquals("1", home.findViewById<TextView>(R.id.tvBadgeNumber).text.toString())
        assertEquals("Start Shift", home.findViewById<Button>(R.id.btnEndShift).text.toString())
        assertFalse(home.findViewById<TextView>(R.id.txtDate).text.isNullOrEmpty())

        // A stop added on the portal shows after pull to refresh; while the reload is under way
        // (the stand-in answers nothing while its lock is held) no row is left to swipe.
        visit(103).addProperty("tech_id", 1)
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        synchronized(Stand.backend) {
            SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
            assertEquals(emptyList<String>(), rows(home))
        }
        // Once the lock is released, the reload brings the third stop and the counts grow to 3
        // stops, 6 patients and 6 orders.
        idleUntil { rows(home).size == 3 }
        assertTrue(texts(home).contains("3 Stops\n6 Patients\n6 Orders"))
    }

    @Test
    fun serverFlagsHideTheMessageBarAndDrawerItems() {
        // The flags are set before home opens, so the settings it loads carry them.
        data.getAsJsonObject("settings").addProperty("hidemessagelinkinapp", 1)
        data.getAsJsonObject("settings").addProperty("hidesupplyhubnearbylinkinapp", 1)
        data.getAsJsonObject("settings").addProperty("hideenroutenavigationinapp", 1)
        val home = home(1)
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.layoutBottom).visibility)
        assertFalse(home.menuMessage.isVisible)
        assertFalse(home.menu.isVisible)
        assertFalse(home.menuNavigation.isVisible)
        assertFalse(home.menuDefaultNavigation.isVisible)
    }

    // ------------------------------------------------------------ client status by swipe

    @Test
    fun acceptingAStopBySwipe() {
        val home = home(1)
        // Row 1 is visit 101, listed second after the sort by distance; a right swipe sends status
        // 1.
        swipe(home, 1, ItemTouchHelper.RIGHT)
        idleUntil { rows(home).contains("Oak Meadow Care Center|Accepted") }
        assertEquals("1", status(101))
        assertEquals("1", Stand.backend.lastPost("dashboardclientorderstatus")!!["status"])
    }

    @Test
    fun aStatusTheStopCantTakeIsRefusedWithTheServersMessage() {
        val home = home(1)
        visit(101).addProperty("status", "1")
        swipe(home, 1, ItemTouchHelper.RIGHT)
        idleUntil { dialogTexts().contains("This stop is Accepted; it can't be set to Accepted") }
        assertEquals("1", status(101))
    }

    @Test
    fun goingInRouteAsksForTheMapAppOnceThenArriving() {
        // PREF_INROUTE set to "YES" plus an installed map app make the in-route swipe offer a map
        // choice.
        prefs.save(AppConstants.PREF_INROUTE, "YES")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.waze" })
        val home = home(2)
        assertEquals(listOf("Riverside Assisted Living|In Progress", "Lakeside Senior Living|Arrived"), rows(home))
        // The accept icon is hidden on an In Progress row.
        row(home, 0).findViewById<View>(R.id.imgSwipeAccept).let { assertEquals(View.GONE, it.visibility) }
        swipe(home, 0, ItemTouchHelper.RIGHT)
        idleUntil { status(103) == "3" && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.waze) != null }
        click(R.id.waze)
        // The choice is saved in PREF_MAP, so it is asked for only once.
        assertEquals("waze", prefs.get<String>(AppConstants.PREF_MAP))
        val nav = shadowOf(home).nextStartedActivity
        assertEquals("https://waze.com/ul?ll=39.8225%2C-89.6350&navigate=yes", nav.dataString)

        // Back from the map app, the stop shows en route and a right swipe marks it arrived.
        controller.pause().resume()
        idleUntil { rows(home).contains("Riverside Assisted Living|En Route") }
        swipe(home, 0, ItemTouchHelper.RIGHT)
        idleUntil { rows(home).contains("Riverside Assisted Living|Arrived") }
        assertEquals("4", status(103))
    }

    @Test
    fun withTheInRouteSwitchOffGoingInRouteOnlyReloads() {
        val home = home(2)
        swipe(home, 0, ItemTouchHelper.RIGHT)
        idleUntil { rows(home).contains("Riverside Assisted Living|En Route") }
        // With PREF_INROUTE unset the swipe reloads only and starts no activity.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    // ------------------------------------------------------------ rejecting a stop

    @Test
    fun rejectingAStopWithReasonNotesAndPhoto() {
        val home = home(1)
        swipe(home, 1, ItemTouchHelper.LEFT)
        assertTrue(dialogTexts().contains("Reject Client"))
        choose(R.id.spinnerReason, "Patient refused")
        type(R.id.etReason, "Family asked to wait a week")
        click(R.id.imgCamera2)
        assertEquals(ImagePicker::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val photo = File(app.cacheDir, "refusal.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picked photo is handed straight to ImagePicker's static picker, as the picker
        // activity would on its return.
        ImagePicker.picker.onImagePicked(null, photo.path)
        assertEquals("refusal.jpg", (dialogView(R.id.txtFileName) as TextView).text.toString())
        click(R.id.btnSubmit)
        idleUntil { rows(home) == listOf("Evelyn Brooks (Home Draw)|Assigned") }
        val sent = Stand.backend.lastPost("dashboardclientrejected")!!
        // The reason goes as its id, 1, not its label; the visit then has status 8 and leaves the
        // route.
        assertEquals("1", sent["reject_reason"])
        assertEquals("Family asked to wait a week", sent["statusnotes"])
        assertEquals("refusal.jpg", sent["image"])
        assertEquals("8", status(101))
        // The next rejection sends only the photo picked in its own dialog.
        swipe(home, 0, ItemTouchHelper.LEFT)
        choose(R.id.spinnerReason, "Patient refused")
        type(R.id.etReason, "Nobody answered the door")
        // Only the photo picked in this second dialog is attached, not the one from the first
        // rejection.
        ImagePicker.picker.onImagePicked(null, File(app.cacheDir, "door.jpg").apply { writeBytes(byteArrayOf(4)) }.path)
        click(R.id.btnSubmit)
        idleUntil { noOrders(home) }
        assertEquals("door.jpg", Stand.backend.lastPost("dashboardclientrejected")!!["image"])
    }

    @Test
    fun rejectionNotesWithAWebAddressAreSentAsText() {
        val home = home(1)
        swipe(home, 1, ItemTouchHelper.LEFT)
        choose(R.id.spinnerReason, "Patient refused")
        type(R.id.etReason, "Gate code at example.com/data/gates")
        click(R.id.btnSubmit)
        idleUntil { rows(home) == listOf("Evelyn Brooks (Home Draw)|Assigned") }
        // Notes that look like a web address are posted unchanged as text.
        assertEquals("Gate code at example.com/data/gates", Stand.backend.lastPost("dashboardclientrejected")!!["statusnotes"])
    }

    @Test
    fun aRejectionWithoutNotesOrReasonIsRefused() {
        val home = home(1)
        swipe(home, 1, ItemTouchHelper.LEFT)
        choose(R.id.spinnerReason, "Patient refused")
        click(R.id.btnSubmit)
        // Empty notes are refused before the reason is checked; a reason left at its placeholder
        // item is refused next.
        assertEquals("Please write your explanation", ShadowToast.getTextOfLatestToast())
        type(R.id.etReason, "No reason picked")
        choose(R.id.spinnerReason, "please select reason")
        click(R.id.btnSubmit)
        assertEquals("please select any  reason", ShadowToast.getTextOfLatestToast())
        assertNull(Stand.backend.lastPost("dashboardclientrejected"))
        // Neither refusal posts anything, so the visit keeps status 0.
        assertEquals("0", status(101))
    }

    // ------------------------------------------------------------ service hub

    @Test
    fun collectedOrdersGoToAServiceHub() {
        collected(104)
        val home = home(2)
        // With every order collected, a right swipe on visit 104 opens the service hub dialog
        // instead of changing status.
        swipe(home, 1, ItemTouchHelper.RIGHT)
        assertTrue(dialogTexts().contains("Mark at Service Hub"))
        click(R.id.btnSubmit)
        assertEquals("Please Select Service Hub", ShadowToast.getTextOfLatestToast())
        choose(R.id.spinnerReason, "South Service Hub")
        click(R.id.btnSubmit)
        idleUntil { texts(row(home, 1)).contains("South Service Hub") }
        // The picked hub is saved on the visit as id 2.
        assertEquals("2", visit(104)["servicehub_id"].asString)
    }

    // ------------------------------------------------------------ lab delivery

    @Test
    fun selectedStopsAreDeliveredToALab() {
        collected(104)
        val home = home(2)
        // The laboratory list loads after the rows; waiting for its three entries makes sure the
        // delivery dialog's spinner is filled.
        idleUntil { (recycler(home).adapter as SampleRecyclarViewAdapter2).laboratoryList.size == 3 }
        home.findViewById<View>(R.id.linHandling).performClick()
        // The handling bar refuses to act while no order is selected.
        assertEquals("please select any Order", ShadowToast.getTextOfLatestToast())
        // btnSelect selects the orders and shows the handling bar.
        home.findViewById<View>(R.id.btnSelect).performClick()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.linHandling).visibility)
        home.findViewById<View>(R.id.linHandling).performClick()
        click(R.id.btnUpdate)
        assertEquals("Please Select Laboratory", ShadowToast.getTextOfLatestToast())
        choose(R.id.spinnerLocality, "Prairie Diagnostics Lab")
        type(R.id.etSignInNumber, "PD-77")
        click(R.id.btnUpdate)
        idleUntil { dialogTexts().contains("Order Status Changed Successfully") }
        clickDialogButton("Ok")
        idleUntil { rows(home) == listOf("Riverside Assisted Living|In Progress") }
        // The delivered stop moves to status 6 and leaves the list.
        assertEquals("6", status(104))
        val sent = Stand.backend.lastPost("delivertolab")!!
        assertEquals("2", sent["laboratory_id"])
        assertEquals("PD-77", sent["signin_no"])
    }

    // ------------------------------------------------------------ the whole route

    @Test
    fun startShiftAcceptsTheWholeRoute() {
        val home = home(1)
        home.findViewById<View>(R.id.btnEndShift).performClick()
        // ACCEPT moves every stop of the route to In Progress and turns the button into END Shift.
        clickDialogButton("ACCEPT")
        idleUntil { rows(home) == listOf("Evelyn Brooks (Home Draw)|In Progress", "Oak Meadow Care Center|In Progress") }
        assertEquals("END Shift", home.findViewById<Button>(R.id.btnEndShift).text.toString())
        assertEquals(1, list("technicians").first { it["id"].asInt == 1 }["shift"].asInt)
    }

    @Test
    fun rejectingTheRouteNeedsNotesThenLeavesNoOrders() {
        val home = home(1)
        home.findViewById<View>(R.id.btnRejectFullRoute).performClick()
        click(R.id.btnSubmit)
        assertEquals("Please write your explanation", ShadowToast.getTextOfLatestToast())
        // Submitting without notes is refused before any request, so no reject-route post is
        // recorded.
        assertNull(Stand.backend.lastPost("dashboardrejectedallroute"))
        type(R.id.etReason, "Car broke down")
        click(R.id.btnSubmit)
        idleUntil { noOrders(home) }
        // Both of the technician's stops move to status 8 and the no-orders text shows.
        assertEquals("8", status(101))
        assertEquals("8", status(102))
    }

    // ------------------------------------------------------------ the shift

    @Test
    fun endingTheShiftNeedsNotesThenStopsTracking() {
        val home = home(2)
        // With location granted in setUp, home started the location service while loading.
        assertEquals(NewLocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        home.findViewById<View>(R.id.btnEndShift).performClick()
        choose(R.id.spinnerReason, "Vehicle problem")
        click(R.id.btnSubmit)
        assertEquals("Please Enter notes", ShadowToast.getTextOfLatestToast())
        type(R.id.etReason, "Flat tyre")
        click(R.id.btnSubmit)
        var next: Intent? = null
        // Home restarts itself after the shift ends; next keeps that intent so the restarted
        // screen can be built from it below.
        idleUntil { next = shadowOf(home).nextStartedActivity; next?.component?.className == NewMainActivity::class.java.name }
        // The shift flag goes back to 0 and the location service is stopped.
        assertEquals(0, list("technicians").first { it["id"].asInt == 2 }["shift"].asInt)
        assertEquals(NewLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The reason is posted as its id, 2.
        assertEquals("2", Stand.backend.lastPost("endshift")!!["reject_reason"])
        // The route's uncollected orders are rejected; the delivered stop stays delivered.
        assertEquals(listOf("8", "8", "6"), listOf(status(103), status(104), status(105)))
        // Each order from 305 to 309 ends with status 8.
        assertTrue(list("orders").filter { it["order_id"].asInt in 305..309 }.all { it["status"].asString == "8" })
        val after = Robolectric.buildActivity(NewMainActivity::class.java, next).setup().get()
        idleUntil { noOrders(after) }
    }

    @Test
    fun endingTheShiftWithoutReasonsAsksForOne() {
        // An empty reasons list leaves the reason spinner with nothing to pick.
        data.add("endshift_reasons", JsonArray())
        val home = home(2)
        home.findViewById<View>(R.id.btnEndShift).performClick()
        type(R.id.etReason, "Flat tyre")
        click(R.id.btnSubmit)
        // Notes alone are not enough; the reason check refuses and nothing is posted.
        assertEquals("please select any  reason", ShadowToast.getTextOfLatestToast())
        assertNull(Stand.backend.lastPost("endshift"))
    }

    @Test
    fun locationGrantedAfterTheRouteLoadedStartsTracking() {
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app).denyPermissions(*location, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        val home = home(2)
        // Without location permission no service starts and home asks for the permissions instead.
        assertNull(shadowOf(app).nextStartedService)
        val asked = shadowOf(home).lastRequestedPermission
        assertTrue(asked.requestedPermissions.toList().containsAll(location.toList()))
        // The technician allows location and refuses the camera and notifications.
        shadowOf(app).grantPermissions(*location)
        // Every permission that was asked for is marked as one whose rationale may be shown.
        asked.requestedPermissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // The result is fed in as the system would send it: 0 (granted) for location, -1 (denied)
        // for the rest.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            asked.requestedPermissions.map { if (it in location) 0 else -1 }.toIntArray())
        assertEquals(NewLocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun theLocationServicePostsEachFixAndSavesIt() {
        prefs.save(AppConstants.PREF_USER_ID, "2")
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The service starts with GPS enabled and registers for fixes on the main looper.
        Robolectric.buildService(NewLocationService::class.java, Intent()).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper()
        // A fix whose post fails is no update.
        Stand.offline {
            shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.7001; longitude = -89.6502; time = System.currentTimeMillis()
            })
            // The looper runs a full second so the failed post has time to finish.
            val end = System.currentTimeMillis() + 1000
            idleUntil { System.currentTimeMillis() > end }
        }
        // No "Location Updated" toast follows a fix whose post failed.
        assertFalse(ShadowToast.showedToast("Location Updated"))
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.8001; longitude = -89.6502; time = System.currentTimeMillis()
        })
        idleUntil { Stand.backend.lastPost("track_location") != null }
        assertEquals("39.8001", Stand.backend.lastPost("track_location")!!["latitude"])
        assertEquals("39.8001", prefs.get<String>(AppConstants.PREF_LAT))
        assertEquals(39.8001, list("technicians").first { it["id"].asInt == 2 }["latitude"].asDouble, 0.0)
    }

    // ------------------------------------------------------------ transfer

    @Test
    fun transferringAStopToAnotherTechnician() {
        val home = home(1)
        row(home, 1).findViewById<View>(R.id.imgtranfer).performClick()
        ShadowLooper.idleMainLooper()
        click(R.id.btnSubmit)
        // Submitting without a technician is refused with a toast.
        assertEquals("PLease Select Technician", ShadowToast.getTextOfLatestToast())
        choose(R.id.spinnerReason, "James Carter")
        type(R.id.etReason, "Closer to James")
        click(R.id.btnSubmit)
        // Visit 101 moves to technician 2 and leaves this technician's route.
        idleUntil { rows(home) == listOf("Evelyn Brooks (Home Draw)|Assigned") }
        assertEquals(2, visit(101)["tech_id"].asInt)
        assertEquals("2", Stand.backend.lastPost("transferclients")!!["newtechnicianid"])
    }

    // ------------------------------------------------------------ drawer

    @Test
    fun drawerItemsOpenTheirScreensOrActions() {
        val home = home(1)
        val menu = home.navigationView.menu
        // Runs the drawer's handler for the item and returns the activity it started, or null when
        // none.
        fun pick(id: Int): Intent? {
            menu.performIdentifierAction(id, 0)
            ShadowLooper.idleMainLooper()
            return shadowOf(home).nextStartedActivity
        }
        assertEquals(SupplyMapActivity::class.java.name, pick(R.id.action_hubs)!!.component!!.className)
        assertEquals(CollectedClientsActivity::class.java.name, pick(R.id.action_collected)!!.component!!.className)
        assertEquals(AdminSubjectsActivity::class.java.name, pick(R.id.action_messages)!!.component!!.className)
        assertEquals(BarCodeReaderActivity::class.java.name, pick(R.id.action_Scanner)!!.component!!.className)
        // The mileage item opens the portal URL with the technician's email and id as query
        // parameters.
        assertEquals(AppConstants.URL_DOMAIN + "?email=maria.lopez@labportal.test&tech_id=1", pick(R.id.action_mileage)!!.dataString)
        // The home item starts nothing and leaves home open.
        assertNull(pick(R.id.action_home))
        assertFalse(home.isFinishing)

        pick(R.id.action_changeroute)
        (dialogView(R.id.swichbtn) as Switch).performClick()
        assertEquals("YES", prefs.get<String>(AppConstants.PREF_INROUTE))
        prefs.save(AppConstants.PREF_MAP, "waze")
        pick(R.id.action_clearmap)
        // Clearing the map removes PREF_MAP, so the next in-route swipe asks again.
        assertFalse(prefs.has(AppConstants.PREF_MAP))

        pick(R.id.action_logout)
        assertTrue(dialogTexts().contains("Are you sure to log out?"))
        // Confirming the log-out starts SplashActivity and sets PREF_IS_LOGGED_IN to false.
        clickDialogButton("Yes")
        assertEquals(SplashActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(false, prefs.get<Boolean>(AppConstants.PREF_IS_LOGGED_IN))
    }

    @Test
    fun homeStaysOpenAfterEarlierDownloads() {
        val nicl = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "NICL")
        nicl.mkdirs()
        // A file left in the NICL downloads folder beforehand is deleted when home opens, and home
        // stays open.
        File(nicl, "label.zpl").writeText("^XA^XZ")
        val home = home(1)
        assertFalse(home.isFinishing)
        assertFalse(File(nicl, "label.zpl").exists())
    }
}
