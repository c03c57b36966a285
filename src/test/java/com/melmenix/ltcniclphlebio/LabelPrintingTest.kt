/*
 * Tests the label-printing paths of the order, patient and state screens under Robolectric, with
 * Stand answering the backend calls. setUp resets Stand, signs in, grants the Bluetooth
 * permissions, clears BluetoothStateHolder's singleton and Utils.path, and pairs one printer. It
 * also starts a daemon thread that copies every byte written to that printer's shadow RFCOMM
 * socket into received. Tests that call connectPrinter first expect labels on that socket and no
 * new screen. The others expect PrintActivity to start with the downloaded file's path. labels()
 * splits the ZPL into ^XA...^XZ blocks so tests can count and check them per order.
 */
package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.melmenix.ltcniclphlebio.activity.NewOrdersActivity
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivity
import com.melmenix.ltcniclphlebio.activity.OrdersActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.activity.PrintActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.helper.Utils
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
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
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class LabelPrintingTest {
    /**
     * The Robolectric application that holds the shadowed Bluetooth, permissions and
     * started-activity records every test inspects.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp to the one bonded device, so every test and connectPrinter address the same
     * socket.
     */
    private lateinit var printer: BluetoothDevice

    /** What reached the printer's socket, read as the app writes it (the socket's pipe holds only 1 KB). */
    private val received = ByteArrayOutputStream()
    /**
     * Reads under the same monitor the drain thread holds while appending, so a snapshot is whole
     * chunks decoded as UTF-8.
     */
    private val printed get() = synchronized(received) { received.toString("UTF-8") }

    @Before
    fun setUp() {
        // Stand is reset before anything reads backend data, so order, patient and settings edits
        // from one test don't leak into the next.
        Stand.reset()
        signIn(1)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The holder is the process's one printer link: a fresh one per test, as for a fresh app.
        BluetoothStateHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Tests wait for Utils.path to become non-empty or name an existing file, so a path left
        // from an earlier test would end those waits too soon.
        Utils.path = ""
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // The chooser row in the first test must show exactly this address under the name set
        // next.
        printer = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(printer).setName("ZQ520")
        shadowOf(adapter).setEnabled(true)
        // Only bonded devices are offered by the print screen's chooser and used by
        // connectPrinter, so this set must hold the printer.
        shadowOf(adapter).setBondedDevices(setOf(printer))
        // Robolectric hands out one socket for the device: drain it as a printer would.
        val sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        // Blocks on the sink until the writing side closes (read returns -1) or fails. It is a
        // daemon so a blocked read never keeps the test JVM alive.
        Thread {
            val buf = ByteArray(512)
            try {
                while (true) {
                    val n = sink.read(buf)
                    if (n < 0) break
                    synchronized(received) { received.write(buf, 0, n) }
                }
            } catch (e: IOException) {
                // the writer went away
            }
        }.apply { isDaemon = true }.start()
    }

    /**
     * Leaves the holder with an active printer, so the print actions under test write straight to
     * the socket instead of opening PrintActivity.
     */
    private fun connectPrinter() = BluetoothStateHolder.getInstance(app).connect(printer)

    /** Labels (^XA...^XZ) in [zpl]. */
    private fun labels(zpl: String) = Regex("\\^XA[\\s\\S]*?\\^XZ").findAll(zpl).map { it.value }.toList()

    /**
     * Polls until the activity records a started intent, fails unless it targets PrintActivity,
     * and returns it so the test can read its "path" extra.
     */
    private fun startedPrintActivity(from: Activity): Intent {
        var started: Intent? = null
        idleUntil { started = shadowOf(from).nextStartedActivity; started != null }
        assertEquals(PrintActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    /**
     * Status 0 is passed as the screen's status extra. The wait ends only once listBars has a row,
     * because the tests index rows and would otherwise see an empty adapter.
     */
    private fun openDetail(orderId: String): OrderDetailActivity {
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java,
            Intent(app, OrderDetailActivity::class.java).putExtra("orderId", orderId).putExtra("status", 0)).setup().get()
        idleUntil { (detail.findViewById<ListView>(R.id.listBars).adapter?.count ?: 0) > 0 }
        return detail
    }

    @Test
    fun orderDetailPrintWithoutAPrinterOpensPrintActivityWhichPrintsThatOrdersLabelsOnTheChosenPrinter() {
        val detail = openDetail("301")
        detail.findViewById<android.view.View>(R.id.layoutPrint2).performClick()
        val intent = startedPrintActivity(detail)
        // The whole-order print asks the backend's zplfile endpoint for order 301's labels.
        assertEquals("301", Stand.backend.lastPost("zplfile")!!["order_id"])
        val file = File(intent.getStringExtra("path")!!)
        val zpl = file.readText()
        // Order 301 carries two tests (CBC and BMP), so its file holds two labels, both stamped
        // with the order number.
        assertEquals(2, labels(zpl).size)
        assertTrue(labels(zpl).all { it.contains("ORD-10301") })
        assertTrue(zpl.contains("CBC") && zpl.contains("BMP"))

        val print = Robolectric.buildActivity(PrintActivity::class.java, intent).setup().get()
        assertTrue(texts(print).contains("No printer connected"))
        print.findViewById<android.view.View>(R.id.view_printers).performClick()
        val choose = ShadowDialog.getLatestDialog() as AlertDialog
        val row = choose.listView.adapter.getView(0, null, choose.listView)
        // Each chooser row shows the device name first, then its address.
        assertEquals(listOf("ZQ520", "00:11:22:33:44:55"), texts(row))
        choose.listView.performItemClick(row, 0, 0)
        // Picking the printer connects, sends the file and closes the print screen. Bytes may
        // still be in the pipe, hence the second wait on the byte count.
        idleUntil { print.isFinishing }
        idleUntil { printed.length >= zpl.length }
        // Equality shows the file is sent unchanged and only once.
        assertEquals(zpl, printed)
        // The chosen printer stays the holder's active printer for later prints.
        assertEquals(printer, BluetoothStateHolder.getInstance(app).activePrinter)
    }

    @Test
    fun printingOneTestOfTheDetailSendsOnlyThatLabelToTheConnectedPrinter() {
        connectPrinter()
        val detail = openDetail("301")
        val bars = detail.findViewById<ListView>(R.id.listBars)
        // Row 1 is the order's second test; its first two texts are the lab number and the test
        // name.
        assertEquals(listOf("2", "BMP - Basic Metabolic Panel"), texts(bars.adapter.getView(1, null, bars)).take(2))
        bars.adapter.getView(1, null, bars).findViewById<android.view.View>(R.id.imgPrint).performClick()
        idleUntil { printed.contains("^XZ") }
        // A single-test print uses the singlezplfile endpoint keyed by labid, here "2".
        assertEquals("2", Stand.backend.lastPost("singlezplfile")!!["labid"])
        val sent = labels(printed)
        assertEquals(1, sent.size)
        assertTrue(sent[0].contains("ORD-10301") && sent[0].contains("BMP") && !sent[0].contains("CBC"))
        // The downloaded file is kept at Utils.path and matches what the printer got byte for
        // byte.
        assertEquals(printed, File(Utils.path).readText())
        // With a printer already connected, no print screen opens.
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    /** The row of [list] that shows [text], as the list would bind it. */
    private fun rowShowing(list: ListView, text: String) =
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }.first { texts(it).any { t -> t.contains(text) } }

    @Test
    fun aPatientsOrderListPrintsThatOrdersLabelsOnTheConnectedPrinter() {
        connectPrinter()
        // The static cid on PatientsActivity is set to the same client as the clientId extra.
        PatientsActivity.cid = "11"
        val orders = Robolectric.buildActivity(NewOrdersActivity::class.java, Intent(app, NewOrdersActivity::class.java)
            .putExtra("name", "Harold Jenkins").putExtra("clientId", "11").putExtra("patientId", "201").putExtra("status", 0))
            .setup().get()
        val list = orders.findViewById<ListView>(R.id.listOrders)
        idleUntil { (list.adapter?.count ?: 0) > 0 }
        rowShowing(list, "ORD-10301").findViewById<android.view.View>(R.id.imgPrint).performClick()
        // Waiting for two complete labels rather than any ^XZ keeps the checks from running on
        // half the order.
        idleUntil { labels(printed).size == 2 }
        assertEquals("301", Stand.backend.lastPost("zplfile")!!["order_id"])
        assertTrue(labels(printed).all { it.contains("ORD-10301") })
        assertNull(shadowOf(orders).nextStartedActivity)
    }

    @Test
    fun aPatientRowsLabelsPrintEveryOrderOfThatPatientAtTheStop() {
        // Signs in as technician 2 instead of the technician setUp signed in.
        signIn(2)
        // Adds location, camera and media permissions to the Bluetooth ones from setUp before
        // PatientsActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        connectPrinter()
        val patients = Robolectric.buildActivity(PatientsActivity::class.java, Intent(app, PatientsActivity::class.java)
            .putExtra("clientID", "14").putExtra("visitClientId", "104").putExtra("orderIds", "307,308,309")).setup().get()
        val list = patients.findViewById<ListView>(R.id.listPatients)
        // More than one row must load before a row can be picked by its patient's name.
        idleUntil { (list.adapter?.count ?: 0) > 1 }
        rowShowing(list, "Frank Reed").findViewById<android.view.View>(R.id.layoutMessage).performClick()
        idleUntil { labels(printed).size == 2 }
        // The message area of a patient row prints through patientzplfile, keyed by patient_id
        // 207.
        assertEquals("207", Stand.backend.lastPost("patientzplfile")!!["patient_id"])
        // Only that patient's orders among 307, 308 and 309 are printed: two labels, from 307 and
        // 308.
        assertTrue(printed.contains("ORD-10307") && printed.contains("ORD-10308") && !printed.contains("ORD-10309"))
    }

    @Test
    fun anOrderOfAStatePrintsThroughPrintActivity() {
        // No printer is connected here, so the order list of order type "0" must hand the file to
        // PrintActivity.
        val orders = Robolectric.buildActivity(OrdersActivity::class.java,
            Intent(app, OrdersActivity::class.java).putExtra("orderType", "0")).setup().get()
        val list = orders.findViewById<ListView>(R.id.listOrders)
        idleUntil { (list.adapter?.count ?: 0) > 0 }
        rowShowing(list, "ORD-10304").findViewById<android.view.View>(R.id.imgPrint).performClick()
        val intent = startedPrintActivity(orders)
        assertEquals("304", Stand.backend.lastPost("zplfile")!!["order_id"])
        val zpl = File(intent.getStringExtra("path")!!).readText()
        assertEquals(2, labels(zpl).size)
        assertTrue(labels(zpl).all { it.contains("ORD-10304") })
    }

    @Test
    fun aDownloadThatBreaksOffLeavesNoFileAndPrintsNothing() {
        connectPrinter()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Port 0 lets the OS pick a free loopback port; the backlog of 1 is enough for the single
        // download.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val halfSent = CountDownLatch(1)
        Thread {
            server.accept().use { s ->
                val request = s.getInputStream().bufferedReader()
                // Reads and discards the request headers up to the blank line that ends them.
                while (request.readLine().isNotEmpty()) { }
                s.getOutputStream().apply {
                    // Promises 4096 bytes but sends only the start of one label, so the body can
                    // never complete.
                    write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\n^XA\n^FO20,15^A0N,28,28^FDHalf".toByteArray())
                    flush()
                }
                // Holds the connection open until the test has seen the partial file, then closing
                // it cuts the body short.
                halfSent.await()
            }
            server.close()
        }.apply { isDaemon = true }.start()
        Utils.downloadFile2("http://${InetAddress.getLoopbackAddress().hostAddress}:${server.localPort}/labels/orders-301.zpl",
            activity, false, BluetoothStateHolder.getInstance(app))
        // The partial file must exist on disk before the connection is cut, so the later deletion
        // is really checked.
        idleUntil { Utils.path.isNotEmpty() && File(Utils.path).exists() }
        halfSent.countDown()
        // After the cut, the partial file is removed rather than kept.
        idleUntil { !File(Utils.path).exists() }
        // Nothing else is left in the download folder either.
        assertEquals(emptyList<String>(), File(Utils.path).parentFile!!.list()!!.toList())
        // Not even the complete first bytes reached the connected printer.
        assertEquals("", printed)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aMessageAttachmentIsSavedWithoutOpeningThePrintScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Utils.downloadFile(Stand.backend.url() + "labels/orders-302.zpl", activity, true)
        // Passing true saves the file and dismisses the progress dialog. The wait needs a
        // non-empty file and a dialog that exists but is no longer showing.
        idleUntil { Utils.path.isNotEmpty() && File(Utils.path).length() > 0 && ShadowDialog.getLatestDialog()?.isShowing == false }
        assertTrue(File(Utils.path).readText().contains("ORD-10302"))
        // No print screen is started for an attachment.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPrinterThatDroppedOffReopensThePrintScreenWithTheFile() {
        connectPrinter()
        // The printer went out of reach: what is written to the link fails.
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink.close()
        // Order 302's whole-order print is tried while the link is broken.
        val detail = openDetail("302")
        detail.findViewById<android.view.View>(R.id.layoutPrint2).performClick()
        // When the write fails, the flow falls back to PrintActivity with the same downloaded
        // file.
        val intent = startedPrintActivity(detail)
        assertTrue(File(intent.getStringExtra("path")!!).readText().contains("ORD-10302"))
        // The user is told by toast that the connection dropped.
        assertEquals("Printer connection lost", ShadowToast.getTextOfLatestToast())
        // The holder drops the dead printer, so the next print asks for one again.
        assertNull(BluetoothStateHolder.getInstance(app).activePrinter)
    }
}
