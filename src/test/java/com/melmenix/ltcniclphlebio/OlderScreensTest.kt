/*
 * Exercises the dashboard, the per-status order lists, collected clients, the barcode reader and
 * AddPatients2Activity under Robolectric, against the JSON held by Stand.backend. Expected values
 * are mostly derived from that data through list(), order() and ordersOf(), so the checks follow
 * the data file rather than repeating it. setUp resets Stand and also clears static state that
 * Robolectric keeps between tests: the MainActivity and LocationService companion fields and
 * FileProvider's root cache. Tests that read a started activity use next(), which removes each
 * intent as it reads it, so its calls must follow the order in which the screen starts activities.
 */
package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.melmenix.ltcniclphlebio.activity.AddPatients2Activity
import com.melmenix.ltcniclphlebio.activity.BarCodeReaderActivity
import com.melmenix.ltcniclphlebio.activity.CollectedClientsActivity
import com.melmenix.ltcniclphlebio.activity.MainActivity
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivity
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivityBk
import com.melmenix.ltcniclphlebio.activity.OrdersActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.activity.SplashActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.barcode.scannerView
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.service.LocationService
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
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Both getters run again on every access, so they always see the data present after setUp's
     * reset, not a value captured when the instance was built.
     */
    private val prefs get() = SharedPreferenceUtility.getInstance()
    private val data get() = Stand.backend.data()

    @Before
    fun setUp() {
        Stand.reset()
        // Companion state outlives a test in Robolectric's class loader.
        MainActivity.lastLat = 0.0
        // Zeroing the last fix and clearing the service intent keeps one test's location state
        // from being seen by the next test's MainActivity.
        MainActivity.lastLong = 0.0
        MainActivity.serviceIntent = null
        LocationService.mCurrentLocation = null
        LocationService.locationFound = null
        // FileProvider caches each authority's roots statically, i.e. the files dirs of an earlier test.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    /** The prefs LoginActivity saves for a technician of data.json, plus the key SplashActivity saves. */
    /** Signed in after a launch, which saved the Google key. */
    private fun signInAfterLaunch(id: Int) {
        signIn(id)
        // Copies settings.google_api_key from the backend data into the prefs under
        // AppConstants.googleApiKEy, as a launch would have saved it.
        prefs.save(AppConstants.googleApiKEy, data.getAsJsonObject("settings")["google_api_key"].asString)
    }

    private fun list(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }
    /**
     * first throws NoSuchElementException when no order has that id, so a wrong id fails the test
     * at once.
     */
    private fun order(id: Int): JsonObject = list("orders").first { it["order_id"].asInt == id }

    /** The stand-in's orders of a technician in one state. */
    private fun ordersOf(tech: Int, status: Int) = list("orders").filter { o ->
        o["status"].asInt == status && list("visits").any { it["visit_client_id"] == o["visit_client_id"] && it["tech_id"].asInt == tech }
    }

    private fun openOrders(orderType: String): OrdersActivity {
        val orders = Robolectric.buildActivity(OrdersActivity::class.java,
            Intent(app, OrdersActivity::class.java).putExtra("orderType", orderType)).setup().get()
        // Loading ends either with rows or with the no-orders label, so the wait covers both
        // outcomes.
        idleUntil { orders.orderList.isNotEmpty() || orders.binding.txtNoOrders.visibility == View.VISIBLE }
        return orders
    }

    private fun rows(list: ListView): List<View> {
        // ListView creates child views only when laid out. A width of exactly 1080 and a height of
        // at most 20000 leaves room for every row of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        // Only the children of the layout pass are returned, so rows outside the laid-out height
        // would be missed.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Each call removes one started intent, so two calls in a row return two different activities.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    // ------------------------------------------------ dashboard

    @Test
    fun dashboardCountsOpenTheirOrdersAndTheServicePostsFixesThatShowAsTheAddress() {
        signInAfterLaunch(2)
        // Location is granted before MainActivity is built, which is what lets it start
        // LocationService, read below with nextStartedService.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("James Carter", main.binding.txtName.text.toString())
        assertEquals("217-555-0187", main.binding.txtPhone.text.toString())
        // The completed-orders label is the last card. Waiting until it shows a "(" means the
        // counts have arrived.
        idleUntil { main.binding.txtOrdersCompleted.text.contains("(") }

        val b = main.binding
        // The pairs are listed so that each index equals the order status code, from 0 for new to
        // 7 for completed. ordersOf(2, state) can then compute each card's expected orders.
        val cards = listOf(b.cardNewOrders to b.txtNewOrders, b.cardOrdersAccepted to b.txtOrdersAccepted,
            b.cardOrdersInProgress to b.txtOrdersInProgress, b.cardOrdersInRoute to b.txtOrdersInRoute,
            b.cardOrdersArrived to b.txtOrdersOnLocation, b.cardOrdersPerformed to b.txtOrdersPerformed,
            b.cardOrdersDelivered to b.txtOrdersDelivered, b.cardOrdersCompleted to b.txtOrdersCompleted)
        cards.forEachIndexed { state, (card, label) ->
            val expected = ordersOf(2, state)
            // For example, if technician 2 has two orders with status 2, the in-progress label
            // must end with "(2)".
            assertTrue(label.text.toString(), label.text.endsWith("(${expected.size})"))
            card.performClick()
            val intent = next(main)
            assertEquals(OrdersActivity::class.java.name, intent.component!!.className)
            val orders = Robolectric.buildActivity(OrdersActivity::class.java, intent).setup().get()
            // Matching the posted status to this card's index stops an earlier card's
            // order_records post from ending the wait too soon.
            idleUntil { Stand.backend.lastPost("order_records")?.get("status") == "$state" &&
                    (orders.orderList.isNotEmpty() || orders.binding.txtNoOrders.visibility == View.VISIBLE) }
            // Compares order ids in order, so both the filtering and the sort order of the list
            // must match the data.
            assertEquals(expected.map { it["order_id"].asString }, orders.orderList.map { it.orderId })
        }

        // The granted location starts LocationService; its fixes go to track_location and come back as the address.
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component!!.className)
        // Creates the service and delivers a start command with flags 0 and startId 1, then idles
        // the looper so it can register for updates.
        Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper()
        val oakMeadow = list("clients").first { it["client_id"].asInt == 11 }
        // Feeds the coordinates of client 11 through the shadow LocationManager as a GPS fix
        // stamped with the current time.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = oakMeadow["latitude"].asDouble
            longitude = oakMeadow["longitude"].asDouble
            time = System.currentTimeMillis()
        })
        // The fix must travel all the way to the address label, which then equals that client's
        // address string.
        idleUntil { main.binding.txtAddress.text.toString() == oakMeadow["address"].asString }
        val tracked = Stand.backend.lastPost("track_location")!!
        assertEquals("2", tracked["tech_id"])
        assertEquals(oakMeadow["latitude"].asDouble, tracked["latitude"]!!.toDouble(), 1e-9)
        // The posted latitude matches within 1e-9, and the backend has written it into technician
        // 2's row.
        assertEquals(oakMeadow["latitude"].asDouble, list("technicians").first { it["id"].asInt == 2 }["latitude"].asDouble, 1e-9)
    }

    @Test
    fun addressWithoutAFixWarnsAndLogoutEndsTheSession() {
        signInAfterLaunch(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No location is granted or simulated here, so refreshing the address warns, and no
        // geocode request is made.
        main.binding.layoutRefresh.performClick()
        assertTrue(dialogTexts().contains("Location is not updating, please determine GPS is on and restart app"))
        assertNull(Stand.backend.lastPost("geocode"))

        main.binding.btnLogout.performClick()
        assertTrue(dialogTexts().contains("Are you sure to log out from app?"))
        // Confirming logout starts SplashActivity with CLEAR_TASK, removes the stored user id and
        // finishes the dashboard.
        clickDialogButton("Yes")
        val intent = next(main)
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(prefs.has(AppConstants.PREF_USER_ID))
        assertTrue(main.isFinishing)
    }

    // ------------------------------------------------ orders of a state

    @Test
    fun aRowOpensItsDetailDialsAndItsStatusChangeIsRecordedThenNavigates() {
        signInAfterLaunch(2)
        val orders = openOrders(AppConstants.PROGRESS_ORDERS)
        // The title appends the count of loaded orders, here 2 in progress.
        assertEquals("In Progress(2)", orders.binding.txtTitle.text.toString())
        val row = rows(orders.binding.listOrders)[0]
        // The first order is captured now because the list is filtered again after the status
        // change.
        val first = orders.orderList[0]
        assertTrue(texts(row).containsAll(listOf("#ORD-10305", "Margaret Allen", "Riverside Assisted Living", "In Progress")))

        row.findViewById<View>(R.id.imgView).performClick()
        val detail = next(orders)
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("305", detail.getStringExtra("orderId"))
        // The detail intent carries the order id as a string and the status as an int.
        assertEquals(2, detail.getIntExtra("status", -1))

        row.findViewById<View>(R.id.imgPhone).performClick()
        assertEquals(Uri.parse("tel:217-555-0204"), next(orders).data)

        row.findViewById<View>(R.id.imgStatus).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Spinner position 1 offers "Order In Route", the status after in progress.
        assertEquals("Order In Route", dialog.findViewById<Spinner>(R.id.spinnerStatus).adapter.getItem(1))
        dialog.findViewById<EditText>(R.id.etNotes).setText("Leaving for Riverside")
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        idleUntil { dialogTexts().contains("Order Status Changed Successfully") }
        val sent = Stand.backend.lastPost("Orderstatuschange")!!
        // The post carries status "2" together with the notes, and the backend then holds status
        // "3" for order 305.
        assertEquals(listOf("2", "305", "2", "Leaving for Riverside"), listOf(sent["tech_id"], sent["order_id"], sent["status"], sent["statusnotes"]))
        assertEquals("3", order(305)["status"].asString)

        clickDialogButton("Ok")
        // Order 305 has left this state's list, so only 306 remains. A Google Maps navigation
        // intent to the captured order's encoded address follows.
        assertEquals(listOf("306"), orders.filteredOrderList.map { it.orderId })
        val nav = next(orders)
        assertEquals(Uri.parse("google.navigation:q=" + Uri.encode(first.address)), nav.data)
        assertEquals("com.google.android.apps.maps", nav.`package`)
    }

    @Test
    fun aStatusChangeNeedsNotesAndOtherwiseReturnsToTheDashboard() {
        signInAfterLaunch(1)
        val orders = openOrders(AppConstants.NEW_ORDERS)
        rows(orders.binding.listOrders)[0].findViewById<View>(R.id.imgStatus).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        // Empty notes are refused with a toast, and no status change is posted.
        assertEquals("Write any notes first", ShadowToast.getTextOfLatestToast())
        assertNull(Stand.backend.lastPost("Orderstatuschange"))

        dialog.findViewById<EditText>(R.id.etNotes).setText("Confirmed with the nurse")
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        idleUntil { dialogTexts().contains("Order Status Changed Successfully") }
        assertEquals("1", order(301)["status"].asString)
        clickDialogButton("Ok")
        // Unlike the in-progress case above, confirming here returns to the dashboard with
        // CLEAR_TASK and finishes the list.
        val home = next(orders)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(orders.isFinishing)
    }

    @Test
    fun theEarlierDetailScreensStatusDialogOffersTheNextStatus() {
        signInAfterLaunch(2)
        val intent = Intent(app, OrderDetailActivityBk::class.java).putExtra("orderId", "305")
            .putExtra("orderType", AppConstants.PROGRESS_ORDERS)
        val detail = Robolectric.buildActivity(OrderDetailActivityBk::class.java, intent).setup().get()
        // The status button is tapped only after the detail reply has arrived, since the dialog is
        // expected to offer the status that follows order 305's current one.
        awaitReply("order_records_details")
        detail.binding.btnStatus.performClick()
        assertEquals("Order In Route", ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.spinnerStatus).adapter.getItem(1))
    }

    @Test
    fun searchKeepsThePatientsWhoseNameMatchesUntilClosed() {
        signInAfterLaunch(2)
        val orders = openOrders(AppConstants.ARRIVED_ORDERS)
        assertEquals(3, orders.orderAdapter.count)
        val search: SearchView = orders.binding.imgSearch
        // The match ignores case, so "reed" keeps both orders of the patient "Frank Reed" and two
        // rows are laid out.
        search.setQuery("reed", true)
        assertEquals(listOf("Frank Reed", "Frank Reed"), orders.filteredOrderList.map { it.patientName })
        assertEquals(2, rows(orders.binding.listOrders).size)
        search.setQuery("nobody", true)
        assertEquals(View.VISIBLE, orders.binding.txtNoOrders.visibility)
        // Clearing the query and iconifying the search view restores all 3 orders and hides the
        // empty label.
        search.setQuery("", false)
        search.isIconified = true
        assertEquals(3, orders.orderAdapter.count)
        assertEquals(View.GONE, orders.binding.txtNoOrders.visibility)
    }

    // ------------------------------------------------ collected clients

    /** The drawer prefs NewMainActivity saves from dashboardorders before the drawer can open this screen. */
    private fun openCollected(): CollectedClientsActivity {
        // These zeros stand where a home screen would have saved its drawer values, which this
        // screen reads.
        prefs.save(AppConstants.nearby, 0)
        prefs.save(AppConstants.messageStatus, 0)
        prefs.save(AppConstants.enrouteStatus, 0)
        return Robolectric.buildActivity(CollectedClientsActivity::class.java).setup().get()
    }

    @Test
    fun collectedClientsListTheStandInsCollectedStopsAndOpenTheirPatients() {
        signInAfterLaunch(2)
        val collected = openCollected()
        val recycler: RecyclerView = collected.binding.recyclerView
        idleUntil { recycler.adapter != null }
        // An extra idle lets the RecyclerView lay out its children, so getChildAt(0) is not null.
        ShadowLooper.idleMainLooper()
        // The expected rows are technician 2's visits with status 5 or 6.
        val visits = list("visits").filter { it["tech_id"].asInt == 2 && it["status"].asInt in 5..6 }
        assertEquals(visits.size, recycler.adapter!!.itemCount)
        val row = recycler.getChildAt(0)
        assertTrue(texts(row).containsAll(listOf("Riverside Assisted Living", "Delivered", "1")))

        row.findViewById<View>(R.id.imgPhone).performClick()
        assertEquals(Uri.parse("tel:217-555-0120"), next(collected).data)

        // Tapping the row opens PatientsActivity with visitClientId "105".
        row.findViewById<View>(R.id.layout).performClick()
        val intent = next(collected)
        assertEquals(PatientsActivity::class.java.name, intent.component!!.className)
        assertEquals("105", intent.getStringExtra("visitClientId"))
        Robolectric.buildActivity(PatientsActivity::class.java, intent).setup()
        idleUntil { Stand.backend.lastPost("patientslist") != null }
        val asked = Stand.backend.lastPost("patientslist")!!
        // The patients request asks for client 12, visit 105 and order ids "310".
        assertEquals(listOf("12", "105", "310"), listOf(asked["client_id"], asked["visit_client_id"], asked["orderids"]))
    }

    @Test
    fun noCollectedStopsShowsTheEmptyList() {
        signInAfterLaunch(1)
        val collected = openCollected()
        // Technician 1 has no collected visits, so an error dialog appears, the empty label shows
        // and the list is hidden.
        idleUntil { dialogTexts().contains("Couldn't get clients") }
        assertEquals(View.VISIBLE, collected.findViewById<View>(R.id.txtNoOrders).visibility)
        assertEquals(View.GONE, collected.binding.recyclerView.visibility)
    }

    // ------------------------------------------------ barcode reader

    /** Opens the scanner from the reader and answers its camera request with [image] as the photo. */
    private fun scan(image: BufferedImage): BarCodeReaderActivity {
        val reader = Robolectric.buildActivity(BarCodeReaderActivity::class.java).setup().get()
        reader.findViewById<View>(R.id.scan_button).performClick()
        // The scanner is built from the intent the reader started and immediately asks the camera
        // for a photo.
        val scanner = Robolectric.buildActivity(scannerView::class.java, next(reader)).setup().get()
        val camera = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // Writes the PNG into the EXTRA_OUTPUT Uri, as a camera app would write its photo there.
        app.contentResolver.openOutputStream(photo)!!.use { ImageIO.write(image, "png", it) }
        // Result data is null because the photo travels through EXTRA_OUTPUT. The scanner is
        // expected to decode the photo, pass the text back and finish.
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertTrue(scanner.isFinishing)
        return reader
    }

    private fun barcode(text: String, format: BarcodeFormat, width: Int, height: Int): BufferedImage {
        // Encodes with ZXing and paints true modules black and the rest white, using the matrix's
        // own size rather than the requested size.
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height)
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        return image
    }

    @Test
    fun aScannedBarcodeShowsOnTheReader() {
        // Checks both a 2D QR code and a 1D CODE_128 label, so both formats must decode.
        val qr = scan(barcode("ORD-10305", BarcodeFormat.QR_CODE, 300, 300))
        assertEquals("ORD-10305", qr.findViewById<android.widget.TextView>(R.id.textView).text.toString())
        val label = scan(barcode("LBL-305-7", BarcodeFormat.CODE_128, 400, 120))
        assertEquals("LBL-305-7", label.findViewById<android.widget.TextView>(R.id.textView).text.toString())
    }

    // ------------------------------------------------ AddPatients2Activity

    @Test
    fun addPatients2ShowsItsFivePatientRows() {
        // No sign-in is done here, and the screen is expected to build its rows without any
        // backend request.
        val screen = Robolectric.buildActivity(AddPatients2Activity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val recycler = screen.recItem!!
        // The screen is expected to show exactly five rows, and the first row's name field shows
        // the "Select patient" hint.
        assertEquals(5, recycler.adapter!!.itemCount)
        assertEquals("Select patient", recycler.getChildAt(0).findViewById<EditText>(R.id.etPatientName).hint.toString())
    }
}
