/*
 * Tests the route map, stop details, start-shift flow and supply-hub map against Stand's backend
 * data. MapsTestGeocoder replaces Geocoder for these tests, so reverse geocoding is an HTTP call
 * to AppConstants.URL_REVERSE_GEO_ADDRESS with the key from Stand's settings. setUp resets Stand
 * and the location service's companion values. signedInWithFix then writes the login preferences
 * and feeds the position in fix through a started NewLocationService, so the activities find a
 * current location. Expected distances and drive times are recomputed from the data with a
 * haversine distance and the settings' speed rather than written out.
 */
package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.melmenix.ltcniclphlebio.activity.MapsActivity
import com.melmenix.ltcniclphlebio.activity.NewMainActivity
import com.melmenix.ltcniclphlebio.activity.SupplyMapActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.service.NewLocationService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The device's geocoder, answered as a phone's would be from Google's geocoding: here the
 * stand-in's geocoding API (the nearest known address).
 */
@Implements(Geocoder::class)
class MapsTestGeocoder {
    /**
     * Builds the request as "lat,lng&key=…" and turns up to maxResults results, in the order
     * returned, into Addresses holding the result's coordinates and formatted address. An empty
     * results array gives an empty list.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // The key is read from Stand's settings on each call, so a test that edits the settings is
        // seen at once.
        val key = Stand.backend.data().getAsJsonObject("settings").get("google_api_key").asString
        val results = JSONObject(URL(AppConstants.URL_REVERSE_GEO_ADDRESS + "$latitude,$longitude&key=$key").readText())
            .getJSONArray("results")
        return (0 until minOf(maxResults, results.length())).map {
            val r = results.getJSONObject(it)
            val at = r.getJSONObject("geometry").getJSONObject("location")
            Address(Locale.getDefault()).apply {
                this.latitude = at.getDouble("lat")
                this.longitude = at.getDouble("lng")
                setAddressLine(0, r.getString("formatted_address"))
            }
        }
    }
}

/**
 * Registering MapsTestGeocoder in Config makes every Geocoder the activities create in these tests
 * use it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapsTestGeocoder::class])
class MapsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches SharedPreferenceUtility's instance afresh rather than holding
     * one from before setUp.
     */
    private val prefs get() = SharedPreferenceUtility.getInstance()
    /**
     * Latitude then longitude: the device position reported to the service, the first marker's
     * place and the expected directions origin.
     */
    private val fix = doubleArrayOf(39.781, -89.66)

    @Before
    fun setUp() {
        Stand.reset()
        // The service's fix outlives a test (companion values).
        NewLocationService.mCurrentLocation = null
        // Both companion values are cleared so the service each test starts begins with no
        // location and not marked as running.
        NewLocationService.isRunning = false
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Signed in as LoginActivity leaves it, with the tracking service running and a GPS fix at [fix]. */
    private fun signedInWithFix(techId: String) {
        // Throws if techId is not among Stand's technicians, so a typo fails the test at once.
        val t = Stand.backend.data().getAsJsonArray("technicians").map { it.asJsonObject }.first { it.get("id").asString == techId }
        prefs.save(AppConstants.PREF_USER_ID, techId)
        prefs.save(AppConstants.PREF_FIRST_NAME, t.get("first_name").asString)
        prefs.save(AppConstants.PREF_LAST_NAME, t.get("last_name").asString)
        prefs.save(AppConstants.PREF_EMAIL, t.get("email").asString)
        prefs.save(AppConstants.PREF_PHONE, t.get("phone").asString)
        prefs.save(AppConstants.PREF_IMAGE, Stand.backend.url() + "images/tech-$techId.png")
        prefs.save(AppConstants.PREF_IS_LOGGED_IN, true)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The service must be created and started (flags 0, start id 1) before a location is
        // simulated, or no listener would receive it.
        Robolectric.buildService(NewLocationService::class.java, Intent(app, NewLocationService::class.java))
            .create().startCommand(0, 1)
        // Runs the work the service posted while starting, before the location is simulated.
        ShadowLooper.idleMainLooper()
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = fix[0]; longitude = fix[1]; time = System.currentTimeMillis()
        })
        // Delivers the simulated location so mCurrentLocation is set before any activity is built.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Fails unless exactly one MapView is in the window, and waits for getMapAsync's callback,
     * which may come after setup.
     */
    private fun mapOf(activity: Activity): GoogleMap {
        var map: GoogleMap? = null
        allViews(activity.window.decorView).filterIsInstance<MapView>().single().getMapAsync { map = it }
        idleUntil { map != null }
        return map!!
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Keys clients by name. If two shared a name, associateBy would keep the last.
     */
    private fun clients() = Stand.backend.data().getAsJsonArray("clients").map { it.asJsonObject }
        .associateBy { it.get("client_name").asString }

    /** Great-circle metres, as the directions API is to measure the route. */
    private fun meters(a: DoubleArray, b: DoubleArray): Double {
        // Haversine with Earth's radius 6371000 m: h = sin²(Δφ/2) + cosφ1·cosφ2·sin²(Δλ/2),
        // distance = 2R·asin(√h). One degree of latitude gives about 111195 m.
        val p1 = Math.toRadians(a[0]); val p2 = Math.toRadians(b[0])
        val dp = p2 - p1; val dl = Math.toRadians(b[1] - a[1])
        val h = sin(dp / 2) * sin(dp / 2) + cos(p1) * cos(p2) * sin(dl / 2) * sin(dl / 2)
        return 2 * 6371000 * asin(sqrt(h))
    }

    /**
     * Metres over 1609.344 give miles, with one decimal and a US locale so the point never turns
     * into a comma: 8046.72 m gives "5.0 mi".
     */
    private fun distanceText(m: Double) = String.format(Locale.US, "%.1f mi", m / 1609.344)
    private fun timeText(m: Double): String {
        // Converts the settings' miles per hour into metres per second: 30 mph is 13.4112 m/s.
        // 8046.72 m then takes 600 s, rounded to "10 mins".
        val speed = Stand.backend.data().getAsJsonObject("settings").get("speed_mph").asDouble * 1609.344 / 3600
        return "${(m / speed / 60).roundToInt()} mins"
    }

    /**
     * totalTime is filled only after directions come back, so waiting on it means the whole route
     * is drawn.
     */
    private fun openRouteMap(): MapsActivity {
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        idleUntil { text(maps, R.id.totalTime).isNotEmpty() }
        return maps
    }

    @Test
    fun routeMapNumbersTheStopsInOrderAndShowsTheRouteThroughThem() {
        signedInWithFix("1")
        val maps = openRouteMap()
        val map = mapOf(maps)

        val c = clients()
        // The stops in route order, each as a latitude and longitude pair.
        val stops = listOf(c.getValue("Oak Meadow Care Center"), c.getValue("Evelyn Brooks (Home Draw)"))
            .map { doubleArrayOf(it.get("latitude").asDouble, it.get("longitude").asDouble) }
        // The first marker is the current position; the stops follow in route order.
        assertEquals(listOf("You are here", "Oak Meadow Care Center", "Evelyn Brooks (Home Draw)"), map.markers.map { it.title })
        assertEquals(listOf(fix.toList()) + stops.map { it.toList() },
            map.markers.map { listOf(it.position.latitude, it.position.longitude) })
        assertEquals("2 Stops", text(maps, R.id.totalStop))
        // The camera is centred on the first stop, not on the current position.
        assertEquals(stops[0].toList(), map.cameraPosition.target.let { listOf(it.latitude, it.longitude) })

        // The route goes from the fix through the first stop to the last.
        val asked = Stand.backend.lastPost("directions")!!
        // Coordinates appear as Kotlin prints the doubles, joined by a comma.
        assertEquals("${fix[0]},${fix[1]}", asked["origin"])
        assertEquals("${stops[1][0]},${stops[1][1]}", asked["destination"])
        // The middle stop goes in as a "via:" waypoint with a trailing "|".
        assertEquals("via:${stops[0][0]},${stops[0][1]}|", asked["waypoints"])
        // The expected total is the sum of the two legs, current position to first stop and first
        // stop to last.
        val m = meters(fix, stops[0]) + meters(stops[0], stops[1])
        assertEquals(distanceText(m), text(maps, R.id.totalDistance))
        assertEquals(timeText(m), text(maps, R.id.totalTime))
        assertEquals(1, map.polylines.size)
        // One polyline with one point per place: the current position and both stops.
        assertEquals(3, map.polylines[0].points.size)
    }

    @Test
    fun tappingAStopShowsItsAddressAndTheRouteToIt() {
        signedInWithFix("1")
        val maps = openRouteMap()
        val map = mapOf(maps)
        val total = text(maps, R.id.totalDistance)
        val oak = clients().getValue("Oak Meadow Care Center")
        val stop = doubleArrayOf(oak.get("latitude").asDouble, oak.get("longitude").asDouble)

        val marker = map.markers.first { it.title == "Oak Meadow Care Center" }
        // Returning false leaves the map's default marker behaviour in place as well.
        assertFalse(map.onMarkerClickListener.onMarkerClick(marker))
        assertEquals(oak.get("address").asString, text(maps, R.id.txtAddress))
        // Evelyn Brooks' latitude shares Oak Meadow's first digits; the tapped stop keeps its own number.
        assertEquals("Stop 1", text(maps, R.id.stopPosition))

        // The leg to the tapped stop arrives after the tap, hence the wait on its distance.
        idleUntil { text(maps, R.id.txtDistance) == distanceText(meters(fix, stop)) }
        // The single-leg request has no waypoints; a missing field counts as empty.
        assertEquals("", Stand.backend.lastPost("directions")!!["waypoints"] ?: "")
        assertEquals(timeText(meters(fix, stop)), text(maps, R.id.txtTime))
        // The route total stays as it was; only the leg fields change.
        assertEquals(total, text(maps, R.id.totalDistance))
        assertEquals(1, map.polylines.size)
        // The leg's polyline replaces the route's and has just two points, start and stop.
        assertEquals(2, map.polylines[0].points.size)
    }

    @Test
    fun startShiftAcceptsTheRouteAndGoesHomeOnceTheAlertIsConfirmed() {
        signedInWithFix("1")
        val maps = openRouteMap()
        val start = maps.findViewById<View>(R.id.btnStartShift)
        assertEquals(View.VISIBLE, start.visibility)

        start.performClick()
        // The first click only asks to accept the full route; nothing is sent until Submit.
        assertTrue(dialogTexts().contains("Accept Full Route"))
        clickDialogButton("Submit")
        // The Orders alert shows once the backend has answered the accept call.
        idleUntil { dialogTexts().contains("Orders") }
        val sent = Stand.backend.lastPost("dashboardacceptedallroute")!!
        assertEquals("1", sent["tech_id"])
        // The reported position is the one in fix, as Kotlin prints each double.
        assertEquals("${fix[0]}", sent["latitude"])
        assertEquals("${fix[1]}", sent["longitude"])
        val maria = Stand.backend.data().getAsJsonArray("technicians").map { it.asJsonObject }.first { it.get("id").asInt == 1 }
        // The backend's record for technician 1 now shows shift 1.
        assertEquals(1, maria.get("shift").asInt)
        assertTrue(dialogTexts().any { it.startsWith("Shift started") })
        // The screen stays open until the alert is confirmed.
        assertFalse(maps.isFinishing)

        clickDialogButton("Ok")
        // Ok opens NewMainActivity and closes the map screen.
        assertEquals(NewMainActivity::class.java.name, shadowOf(maps).nextStartedActivity.component!!.className)
        assertTrue(maps.isFinishing)
    }

    @Test
    fun startShiftIsHiddenWhileAShiftRuns() {
        // Technician 2's data has a shift running, so the start button is hidden.
        signedInWithFix("2")
        val maps = openRouteMap()
        assertEquals(View.GONE, maps.findViewById<View>(R.id.btnStartShift).visibility)
    }

    @Test
    fun aRouteWithNoStopsLeftSaysSoAndAsksNoDirections() {
        for (v in Stand.backend.data().getAsJsonArray("visits").map { it.asJsonObject })
            // Sets status 6 on every visit of technician 1 before sign-in; the test expects this
            // to leave no stops.
            if (v.get("tech_id").asInt == 1) v.addProperty("status", 6)
        signedInWithFix("1")
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        // The screen must reach its empty-route alert before markers and requests are checked.
        idleUntil { dialogTexts().contains("No stops left on your route") }
        assertEquals(listOf<String>(), mapOf(maps).markers.map { it.title })
        // No directions request is made when there is nothing to route.
        assertEquals(null, Stand.backend.lastPost("directions"))
    }

    @Test
    fun supplyHubsFromTheDrawerShowOneMarkerPerHub() {
        signedInWithFix("1")
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // True means the drawer handled the hubs item.
        assertTrue(home.navigationView.menu.performIdentifierAction(R.id.action_hubs, 0))
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SupplyMapActivity::class.java.name, opened.component!!.className)

        // The hub screen is built from the intent the drawer started, with any extras it carries.
        val hubsScreen = Robolectric.buildActivity(SupplyMapActivity::class.java, opened).setup().get()
        assertEquals("Supply Hubs Nearby", hubsScreen.txtTitle.text.toString())
        val map = mapOf(hubsScreen)
        val hubs = Stand.backend.data().getAsJsonArray("supply_hubs").map { it.asJsonObject }
        // Hub markers may land after the map is ready, so the wait is for one marker per hub plus
        // the current position.
        idleUntil { map.markers.size == hubs.size + 1 }
        assertEquals(listOf("You are here") + hubs.map { it.get("servicehubname").asString }, map.markers.map { it.title })
        assertEquals(hubs.map { listOf(it.get("latitude").asDouble, it.get("longitude").asDouble) },
            map.markers.drop(1).map { listOf(it.position.latitude, it.position.longitude) })
        // The hub map also turns on the map's own location layer.
        assertTrue(map.isMyLocationEnabled)
    }
}
