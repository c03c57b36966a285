/*
 * Runs the technician's home screen. It loads today's route of clients from the server, lists them
 * in a RecyclerView ordered by technician_distance, and lets the user accept, reject, route, mark
 * or hand off each client by swiping or through dialogs. Each server action is sent through
 * WebServiceHandler with a listener that parses a JSON reply carrying a "status" field. Most OK
 * replies call getClients, which empties clientsArrayList and then rebuilds both the list and
 * mAdapter from the reply. onResume fetches technicians, clients, rejection reasons and end-shift
 * reasons in parallel. The spinners in the dialogs are built on whatever those lists hold when a
 * dialog opens. Location permission starts NewLocationService, and the fused last location fills
 * the latitude and longitude fields that several requests send.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.Location
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.OnClecks
import com.melmenix.ltcniclphlebio.adapter.OnItemClick
import com.melmenix.ltcniclphlebio.adapter.SampleRecyclarViewAdapter2
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.ImagePicker3
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Clients
import com.melmenix.ltcniclphlebio.model.TechnicialModel
import com.melmenix.ltcniclphlebio.service.NewLocationService
import com.melmenix.ltcniclphlebio.service.OnFirstLocationFoundListener
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import com.squareup.picasso.Picasso

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class NewMainActivity : DrawerBaseActivity(), OnItemClick, ImagePicker3.Picker, ImagePicker.Picker,
    OnFirstLocationFoundListener, PermissionHelper.PermissionCallback, OnClecks {
    /**
     * Select-all box for rows whose status is "5". Checking it selects every such row and adds its
     * id to checklist. Unchecking it clears checklist and deselects those rows.
     */
    lateinit var btnSelect: CheckBox
    lateinit var btnhandling: TextView
    /**
     * Shown while at least one status "5" row is selected. Tapping it passes the selected ids to
     * the adapter's laboratory dialog.
     */
    lateinit var linHandling: LinearLayout
    lateinit var imgDelete: ImageView
    lateinit var txtFileName: TextView
    lateinit var layoutSelected: RelativeLayout
    /**
     * Built in onCreate with location, camera and, on API 33+, notification permissions.
     * startShift replaces it with a helper that asks only for location, and
     * onRequestPermissionsResult sends results to whichever helper is current.
     */
    var permissionHelper: PermissionHelper? = null
    var handler: Handler? = null
    /**
     * Holds the progress dialog made by showProgressDialog, which rejectClient dismisses when its
     * reply arrives. The local dialog values in the other dialog methods shadow this name inside
     * their own bodies.
     */
    var dialog: Dialog? = null
    /**
     * latitude and longitude hold the last fix that getLocation read. They stay at 0.0 until its
     * first non-null result. acceptFullRoute, acceptClient and endShift send them, and getClients
     * hands them to each new adapter as strings.
     */
    var latitude = 0.0
    var longitude = 0.0
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var pullToRefresh: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Copied from endshiftnotesrequired on each getClients reply. When it is 1, the end-shift
     * dialog refuses to submit while the notes field is empty.
     */
    private var ENDSHIFTNOTESREQUIRED = 0

    /**
     * Replaced by a new adapter on every OK getClients reply, and null until the first one
     * arrives. The null checks before notifyDataSetChanged depend on that.
     */
    private var mAdapter: SampleRecyclarViewAdapter2? = null
    private val isLinear = true
    /**
     * status holds the progress percentage. The progress thread's loop ends once it reaches 100.
     * rejectClient sets it to 1 before a request and to 100 on an OK reply.
     */
    @Volatile
    var status = 0

    /** Identifies the progress thread that may still update the current dialog. */
    @Volatile
    private var progressRun = 0
    /**
     * Set to true when the camera icon in the rejection dialog is tapped, before a picker activity
     * is started.
     */
    var openFile = false
    lateinit var rejectLayout: LinearLayout
    /**
     * Ids of selected status "5" clients. onGetList and the handling button append ids without
     * checking whether they are already present. Only clear empties the list, which happens on
     * every getClients reply and when the select-all box is unchecked.
     */
    var checklist = ArrayList<String>()
    var progressbars: ProgressBar? = null
    var techEmail = ""
    var techMainId = ""
    /**
     * techid and technamelist are index-aligned, with the "Select Technician" placeholder at index
     * 0. techlist has no placeholder, so techid[i + 1] belongs to techlist[i]. techlist is the
     * same object each adapter receives, so gettechnicialn refills the list the adapter already
     * holds.
     */
    var techid = ArrayList<String>()
    var techlist = ArrayList<TechnicialModel>()
    var technamelist = ArrayList<String>()
    /**
     * The list the adapter shows. The swipe callbacks index it by adapter position, so it must
     * stay the same list the adapter was given. getClients clears it, then replaces it with a
     * sorted copy that the new adapter receives.
     */
    private var clientsArrayList = ArrayList<Clients>()
    /**
     * serviceHubNames and serviceHubIds are index-aligned. Both start with the "Select Service
     * Hub" placeholder, and getservicehub fills both.
     */
    private val serviceHubNames = ArrayList<String>()
    private val serviceHubIds = ArrayList<String>()
    /**
     * Request code used by both PermissionHelper instances and checked in
     * onIndividualPermissionGranted.
     */
    var REQUEST_ACCESS_LOCATION = 1002
    /**
     * reasonList and reasonIDList are index-aligned with the spinner of the rejection dialog.
     * Index 0 of both holds the "please select reason" placeholder.
     */
    private val reasonList = ArrayList<String>()
    private val reasonIDList = ArrayList<String>()
    /**
     * End-shift reasons and their ids, index-aligned, with no placeholder entry.
     */
    private val endSiftreasonList = ArrayList<String>()
    private val endSiftreasonIDList = ArrayList<String>()
    /**
     * myImageList holds the file names of the picked images and myImagePathList holds their full
     * paths, in the same order. rejectClient uploads the paths. Both lists are cleared whenever
     * the five-argument showDialogs opens.
     */
    var myImageList = ArrayList<String>()
    var myImagePathList = ArrayList<String>()
    /**
     * Path of the last picked image. rejectClient attaches files only when this is non-empty, but
     * the files it attaches come from myImagePathList.
     */
    var imgPath: String = ""
    lateinit var tvBadgeNumber: TextView
    /**
     * Status string of the last getClients reply. "NOT_OK" makes the accept-route and start-shift
     * buttons call acceptFullRoute directly instead of opening a dialog.
     */
    var ClientListStatus: String = ""
    /**
     * Set from rejectionimageicon in an OK getClients reply. 1 shows the file-select row in the
     * client rejection dialog (type 3).
     */
    var rejectionimageicon: Int = 0
    /**
     * Decides which picker the camera icon opens: 1 opens ImagePicker, and any other value opens
     * ImagePicker3.
     */
    var galleryaccessinapp = 1
    /**
     * Starts at 1, which blocks swipes on status 5 rows. Only an OK reply carrying
     * hideservicehubswipeinapp = 0 enables them.
     */
    var hideservicehubswipeinapp = 1
    /**
     * When 1, the bottom bar becomes INVISIBLE and the message menu item is hidden. getClients
     * applies this on every reply, keeping the last value when the key is absent.
     */
    var hidemessagelinkinapp: Int = 0
    var hidesupplyhubnearbylinkinapp = 0
    var hideenroutenavigationinapp = 0
    private var actionToggleLayout: MenuItem? = null
    var layoutBottom: LinearLayout? = null
    /**
     * Copied from validorderfunctionalities and set on every parsed client as validate, which a
     * right swipe on a status 2 row consults.
     */
    private var isValidate = false
    /**
     * Order matters here. Views must be bound before the listeners use them. Permissions are
     * requested before the swipe helper is attached. The list itself is loaded in onResume, which
     * runs after this method, not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        // Pull-to-refresh reloads technicians, clients and location. The spinner is hidden at
        // once, before any reply arrives.
        pullToRefresh = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        btnSelect = findViewById<CheckBox>(R.id.btnSelect)
        // Runs before the rest of onCreate. On API 30+ it empties the NICL download folder.
        delete()
        linHandling = findViewById<LinearLayout>(R.id.linHandling)
        btnhandling = findViewById<TextView>(R.id.btnhandling)

        val txtName = findViewById<TextView>(R.id.txtName)
        // The header shows the first and last names saved in preferences, joined by one space.
        // Missing values come back as empty strings.
        val fname = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_FIRST_NAME, "")
        val lname = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAST_NAME, "")
        txtName.text = "$fname $lname"

        val txtPhone = findViewById<TextView>(R.id.txtPhone)
        txtPhone.text = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_PHONE, "")

        val imgUser = findViewById<ImageView>(R.id.imgUser)
        tvBadgeNumber = findViewById<TextView>(R.id.tvBadgeNumber)
        layoutBottom = findViewById<LinearLayout>(R.id.layoutBottom)

        // menuMileage belongs to DrawerBaseActivity and is looked up in the drawer menu.
        menuMileage = (navigationView.menu.findItem(R.id.action_mileage))

        setClickListener(this)

        // Picasso shows the avatar drawable while the saved profile image loads, and keeps it if
        // that load fails.
        Picasso.with(this).load(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_IMAGE, "")
        ).placeholder(R.drawable.avtar)
            .error(R.drawable.avtar).into(imgUser)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so it is
        // requested only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = PermissionHelper(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA
                ),
                REQUEST_ACCESS_LOCATION
            )
        } else {
            permissionHelper = PermissionHelper(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA),
                REQUEST_ACCESS_LOCATION
            )
        }

        // Only rows whose status is "5" take part. Other rows keep their selected flag either way,
        // and the adapter is told so the checkboxes redraw.
        btnSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                for (client in clientsArrayList) {
                    if (client.status.equals("5")) {
                        // An id is added only when its row was not already selected, so checking
                        // the box does not add ids that are already selected a second time.
                        if (!client.selected) checklist.add(client.clientId)
                        client.selected = true
                        linHandling.visibility = View.VISIBLE
                    }
                }
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            } else {
                // linHandling is hidden only when at least one status "5" row exists. With none,
                // the loop never runs and the button keeps its state.
                checklist.clear()
                for (client in clientsArrayList) {
                    if (client.status.equals("5")) {
                        client.selected = false
                        linHandling.visibility = View.GONE
                    }
                }
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }

        // Builds comma-separated id strings from the selected status "5" rows. For selected client
        // ids 7 and 9, clientid grows to ",7,9" and is trimmed to "7,9". visitClinetId is not
        // trimmed and keeps its leading comma.
        linHandling.setOnClickListener {
            var clientid = ""
            var visitClinetId = ""
            for (client in clientsArrayList) {
                if (client.status.equals("5")) {
                    if (client.selected) {
                        // Each id is also appended to checklist again here, next to any copy that
                        // selection already added.
                        clientid = clientid + "," + client.clientId
                        visitClinetId = visitClinetId + "," + client.visitClientId
                        checklist.add(client.clientId)
                    }
                }
            }
            if (clientid.isNotEmpty()) {
                clientid = clientid.substring(1)
                if (mAdapter != null) {
                    mAdapter!!.showLaboratoryDialog(0, clientid, visitClinetId)

                }
            } else {
                Toast.makeText(this, "please select any Order", Toast.LENGTH_SHORT).show()
            }
        }


        // Requests the permissions. Results come back through onRequestPermissionsResult to this
        // helper, which calls onPermissionGranted or onIndividualPermissionGranted, and both of
        // those lead to startLocation.
        permissionHelper!!.request(this)

        // The three requests run in parallel. isRefreshing is set to false right away, so the
        // spinner does not wait for the replies.
        pullToRefresh!!.setOnRefreshListener {

            gettechnicialn()
            getClients()
            pullToRefresh!!.isRefreshing = false

            this.getLocation()

        }
        // Service hubs are loaded once per onCreate, with empty client, notes and reason fields.
        // onResume does not reload them.
        getservicehub("", "", "")

        recyclerView = findViewById(R.id.recyclerView)

        // Dragging is disabled (0 drag flags). getMovementFlags narrows the allowed swipe
        // directions for each row by its status.
        val itemTouchHelperCallback: ItemTouchHelper.SimpleCallback =
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                // Returning false refuses every move. With no drag flags, this callback never
                // rearranges rows.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    Log.e("KTOK", "kota")
                    return false

                }

                // A left swipe always opens the client rejection dialog. A right swipe acts by
                // status: 5 opens the service hub dialog, 2 marks en route, 3 marks arrived, and
                // any other status accepts. The row stays swiped away until the adapter is
                // notified, either by a cancel button or by the reload after a reply.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val pos = viewHolder.adapterPosition
                    Log.e("Pos", "" + pos)
                    if (direction == ItemTouchHelper.LEFT) {
                        // Type 3 with reason = true shows the reason spinner and the notes field.
                        // Submitting then requires both notes and a reason.
                        showDialogs(
                            3,
                            "Reject Client",
                            "You are selecting to REJECT this client. Please enter your explanation below and tap submit.",
                            clientsArrayList[pos].clientId,
                            true
                        )
                    } else if (Integer.parseInt(clientsArrayList[pos].status) == 5) {

                        // Status 5 uses the hub dialog, which sends the chosen servicehub_id
                        // through markAtServiceHub.
                        showServiceHubDialog(
                            3,
                            "Mark at Service Hub",
                            "Please confirm that you would like to mark all collected orders for " + clientsArrayList[pos].clientName + " as At Hub",
                            clientsArrayList[pos].clientId,
                            true
                        )
                    } else {
                        // Integer.parseInt throws NumberFormatException for a status that is not a
                        // whole number. Every status branch here, in onChildDraw and in
                        // getMovementFlags, parses the value this way.
                        if (Integer.parseInt(clientsArrayList[pos].status) == 2) {
                            // When validation is on and validValue is 1, the adapter shows its
                            // error dialog instead of marking en route. validValue is
                            // totalvalidorders from the reply, so every client carries the same
                            // value. With validation off, the row goes straight to en route.
                            if (clientsArrayList[pos].validate) {
                                if (clientsArrayList[pos].validValue == 1) {
                                    if (mAdapter != null) {
                                        mAdapter!!.showDialogWhenError()
                                    }
                                } else {
                                    if (mAdapter != null) {
                                        mAdapter!!.makeInRoute(pos, "")
                                    }
                                }
                            } else {
                                if (mAdapter != null) {
                                    mAdapter!!.makeInRoute(pos, "")
                                }
                            }
                        } else if (Integer.parseInt(clientsArrayList[pos].status) == 3) {
                            if (mAdapter != null) {
                                mAdapter!!.makeArrived(pos, "")
                            }
                        } else {
                            // Falls through for every right swipe on a status other than 2, 3 or
                            // 5. acceptClient sends empty notes and reloads the list on an OK
                            // reply.
                            acceptClient(clientsArrayList[pos].clientId, "")
                        }
                    }
                }

                // Draws the colored background, icon and label behind a swiped row. The right-hand
                // label names the action onSwiped takes: "Service hub" for 5, "En Route" for 2,
                // "Arrived" for 3, and "Accept" for any other status. Only "Accept" uses
                // colorPrimary instead of colorPrimaryDark1.
                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {

                    val pos = viewHolder.adapterPosition
                    // When the list is empty, nothing is drawn. super.onChildDraw sits inside this
                    // check, so in that case the row is not moved either.
                    if (clientsArrayList.size != 0) {
                        if (Integer.parseInt(clientsArrayList[pos].status) == 5) {
                            RecyclerViewSwipeDecorator.Builder(
                                c,
                                recyclerView,
                                viewHolder,
                                dX,
                                dY,
                                actionState,
                                isCurrentlyActive
                            )
                                .addSwipeLeftBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorAccent
                                    )
                                )
                                .addSwipeRightActionIcon(R.drawable.ic_right)
                                .addSwipeRightBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorPrimaryDark1
                                    )
                                )
                                .addSwipeLeftActionIcon(R.drawable.ic_quit)
                                .addSwipeRightLabel("Service hub").setSwipeRightLabelColor(Color.WHITE)
                                .addSwipeLeftLabel("Reject").setSwipeLeftLabelColor(Color.WHITE)
                                .create()
                                .decorate()
                        } else if (Integer.parseInt(clientsArrayList[pos].status) == 2) {
                            RecyclerViewSwipeDecorator.Builder(
                                c,
                                recyclerView,
                                viewHolder,
                                dX,
                                dY,
                                actionState,
                                isCurrentlyActive
                            )
                                .addSwipeLeftBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorAccent
                                    )
                                )
                                .addSwipeRightActionIcon(R.drawable.ic_right)
                                .addSwipeRightBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorPrimaryDark1
                                    )
                                )
                                .addSwipeLeftActionIcon(R.drawable.ic_quit)
                                .addSwipeRightLabel("En Route").setSwipeRightLabelColor(Color.WHITE)
                                .addSwipeLeftLabel("Reject").setSwipeLeftLabelColor(Color.WHITE)
                                .create()
                                .decorate()
                        } else if (Integer.parseInt(clientsArrayList[pos].status) == 3) {
                            RecyclerViewSwipeDecorator.Builder(
                                c,
                                recyclerView,
                                viewHolder,
                                dX,
                                dY,
                                actionState,
                                isCurrentlyActive
                            )
                                .addSwipeLeftBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorAccent
                                    )
                                )
                                .addSwipeRightActionIcon(R.drawable.ic_right)
                                .addSwipeRightBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorPrimaryDark1
                                    )
                                )
                                .addSwipeLeftActionIcon(R.drawable.ic_quit)
                                .addSwipeRightLabel("Arrived").setSwipeRightLabelColor(Color.WHITE)
                                .addSwipeLeftLabel("Reject").setSwipeLeftLabelColor(Color.WHITE)
                                .create()
                                .decorate()
                        } else {
                            RecyclerViewSwipeDecorator.Builder(
                                c,
                                recyclerView,
                                viewHolder,
                                dX,
                                dY,
                                actionState,
                                isCurrentlyActive
                            )
                                .addSwipeLeftBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorAccent
                                    )
                                )
                                .addSwipeRightActionIcon(R.drawable.ic_right)
                                .addSwipeRightBackgroundColor(
                                    ContextCompat.getColor(
                                        this@NewMainActivity, R.color.colorPrimary
                                    )
                                )
                                .addSwipeLeftActionIcon(R.drawable.ic_quit)
                                .addSwipeRightLabel("Accept").setSwipeRightLabelColor(Color.WHITE)
                                .addSwipeLeftLabel("Reject").setSwipeLeftLabelColor(Color.WHITE)
                                .create()
                                .decorate()
                        }

                        // The superclass translates the row by dX after the decorator has painted
                        // the background under it.
                        super.onChildDraw(
                            c,
                            recyclerView,
                            viewHolder,
                            dX,
                            dY,
                            actionState,
                            isCurrentlyActive
                        )
                    }
                }

                // Allowed swipe directions by status: 0, 2 and 3 allow both sides, and 4 allows
                // only left. Status 5 allows both when hideservicehubswipeinapp is 0. It allows
                // only right when the row's collectedorderrejectedapp is also 1, and nothing
                // otherwise. Any other status, such as 1, cannot be swiped. For example, status 5
                // with hideservicehubswipeinapp 0 and collectedorderrejectedapp 1 gives RIGHT, so
                // it cannot be rejected.
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    val drag = 0
                    val position = viewHolder.adapterPosition
                    var swipe = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    // Each branch reassigns swipe, so the starting value above only matters as the
                    // type for the variable.
                    if (Integer.parseInt(clientsArrayList[position].status) == 0) {
                        swipe = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    } else if (Integer.parseInt(clientsArrayList[position].status) == 2) {
                        swipe = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    } else if (Integer.parseInt(clientsArrayList[position].status) == 3) {
                        swipe = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    } else if (Integer.parseInt(clientsArrayList[position].status) == 4) {
                        swipe = ItemTouchHelper.LEFT
                    } else if (Integer.parseInt(clientsArrayList[position].status) == 5) {
                        if (hideservicehubswipeinapp == 0) {
                            swipe =
                                if (clientsArrayList[position].collectedorderrejectedapp == 1) {
                                    ItemTouchHelper.RIGHT
                                } else {
                                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                                }
                        } else {
                            swipe = 0
                        }
                    } else {
                        swipe = 0
                    }
                    // Movement flags combine both directions, with drag always set to 0.
                    return makeMovementFlags(drag, swipe)
                }

            }


        // Attaches the callback so swipes on recyclerView are routed to it. It stays attached when
        // getClients later swaps the adapter.
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        setListeners()
    }

    /**
     * Builds a full-screen, non-cancelable start-shift dialog. Only its button can close it,
     * through startShift, which dismisses it on an OK reply.
     */
    private fun showStartDialog() {
        val display: Display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val mDeviceWidth: Int = size.x
        val mDeviceHeight: Int = size.y
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_start_shift)
        dialog.window!!.setBackgroundDrawableResource(R.color.colorTransparent)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // Each side is 80 px smaller than the display. For a 1080 x 1920 display, the dialog is
        // 1000 x 1840.
        lp.width = mDeviceWidth - 80
        lp.height = mDeviceHeight - 80
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        dialog.setCancelable(false)
        val btnStart = dialog.findViewById<View>(R.id.btnStartShift) as Button
        btnStart.setOnClickListener {
           startShift(dialog)
        }
        dialog.show()
    }

    /**
     * Shows the local weekday on one line and the month, day and year on the next.
     */
    private fun setLocalDate() {
        val cal = Calendar.getInstance()
        // The pattern puts '-' between the weekday name and the rest, so splitting on '-' yields
        // the weekday at index 0 and the date at index 1.
        val format = SimpleDateFormat("EEEE-MMMM dd, yyyy")
        val datetime = format.format(cal.time)
        Log.e("KOLAVA", format.format(cal.time))
        val day = datetime.split("-").toTypedArray()[0]
        val date = datetime.split("-").toTypedArray()[1]
        val txtDate = findViewById<TextView>(R.id.txtDate)
        txtDate.text =
            """
            $day
            $date
            """.trimIndent()
    }

    /**
     * Wires the buttons of the home layout. Each button opens a dialog or starts a request, and
     * none of them updates the list directly.
     */
    private fun setListeners() {
        // Opens AdminSubjectsActivity from the message icon.
        findViewById<View>(R.id.imgMessage).setOnClickListener {
            val it = Intent(
                this@NewMainActivity, AdminSubjectsActivity::class.java
            )
            startActivity(it)
        }
        // Type 1 dialog. It requires notes and sends them through rejectFullRoute with client id
        // "0".
        findViewById<View>(R.id.btnRejectFullRoute).setOnClickListener {

            showDialogs(
                1,
                "Reject Full Route",
                "You are selecting to REJECT your entrie route and all orders for today. Please enter your explanation below and tap submit.",
                "0",
                false
            )
        }
        // With "NOT_OK" the route is accepted at once with empty notes. Otherwise the type 2
        // dialog opens, and its submit also calls acceptFullRoute with empty notes.
        findViewById<View>(R.id.btnAcceptFullRoute).setOnClickListener {
            if (ClientListStatus.equals("NOT_OK")) {
                acceptFullRoute("")

            } else {
                showDialogs(
                    2,
                    "Accept All Orders",
                    "You are selecting to Accepting your entrie route and all orders for today. Please enter your explanation below and tap submit.",
                    "0",
                    false
                )
            }
        }
        // Confirming logout clears the logged-in flag, stops the location service if this process
        // started one, opens SplashActivity and finishes this activity.
        findViewById<View>(R.id.btnLogout).setOnClickListener {
            MyApplication.doubleActionWarningAlert(
                this@NewMainActivity,
                "Are you sure to log out?",
                "Logout",
                "Yes",
                "No",
                doubleAction = {
                SharedPreferenceUtility.getInstance().save(AppConstants.PREF_IS_LOGGED_IN, false)
                    if (serviceIntent != null) {
                        stopService(serviceIntent)
                    }
                val intent = Intent(this@NewMainActivity, SplashActivity::class.java)
                startActivity(intent)
                finish()
            },
                doubleActionLeft = {

                })
        }
        findViewById<View>(R.id.layoutRefresh).setOnClickListener {
            // A saved lastLat of 0.0 counts as no fix. The service's current location is tried
            // next and copied into lastLat and lastLong. If neither is available, an alert is
            // shown.
            if (lastLat != 0.0) {
                getAddress2(lastLat, lastLong)
            } else if (NewLocationService.mCurrentLocation != null && NewLocationService.mCurrentLocation!!.latitude != 0.0) {
                lastLat = NewLocationService.mCurrentLocation!!.latitude
                lastLong = NewLocationService.mCurrentLocation!!.longitude
                getAddress2(lastLat, lastLong)
            } else {
                MyApplication.errorAlert(
                    this@NewMainActivity,
                    "Location is not updating, please determine GPS is on and restart app",
                    "Location Issue"
                )
            }
        }
        // One button carries both shift states, and its label is set by getClients from
        // BACKGROUND_STATUS.
        val btnEndShift = findViewById<View>(R.id.btnEndShift) as Button
        btnEndShift.setOnClickListener {
            // With BACKGROUND_STATUS 1, the type 5 dialog opens. It sends the chosen end-shift
            // reason and notes through endShift.
            if (AppConstants.BACKGROUND_STATUS == 1) {

                showDialogs(
                    5,
                    "End Shift",
                    "NICL will mark all uncollected orders on your route for today as Rejected.  Please add your notes and confirm",
                    "0",
                    true
                )
            } else {

                // In any other state, the button takes the same path as the accept-full-route
                // button, through the four-argument showDialogs.
                if (ClientListStatus.equals("NOT_OK")) {
                    acceptFullRoute("")

                } else {
                    showDialogs(
                        2,
                        "Accept All Orders",
                        "You are selecting to Accepting your entrie route and all orders for today .Please confirm by tapping on the SUBMIT button",
                        "0"
                    )
                }

            }
        }
    }

    /**
     * s is sent as statusnotes. Every caller passes an empty string, except the four-argument
     * dialog, which passes its notes field. That field is hidden, so it only sends what was typed
     * before it was hidden. An OK reply reloads the clients, and any other reply shows the server
     * message.
     */
    private fun acceptFullRoute(s: String) {
        val timeStamp = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        // current_date is the device's local time in MM/dd/yyyy HH:mm:ss. latitude and longitude
        // are sent as 0.0 when no fix has arrived yet.
        val filename = timeStamp.format(myDate)
        val dataNames = arrayOf("tech_id", "statusnotes", "latitude", "longitude", "apptype",
            "current_date")

        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            s,
            latitude.toString(),
            longitude.toString(),
            "android",
            filename
        )
        // createBuilder pairs dataNames and dataValues by index, so the two arrays must list their
        // fields in the same order.
        val serviceHandler1 = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AcceptFullRoute", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            getClients()
                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity,
                                jsonObject.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.post(AppConstants.URL_ACCEPT_FULL_ROUTE, serviceHandler1, true)
    }

    /**
     * Reloads the whole route. It empties the list, posts tech_id, and on the UI thread applies
     * the server flags, rebuilds the clients, sorts them and installs a new adapter. Every OK
     * action reply calls it, so the screen always shows the server's state after a change.
     */
    fun getClients() {

        // getLocation only updates latitude and longitude later, in a success callback. The
        // adapter built below gets the values stored when the reply is parsed.
        this.getLocation()
        // The list is emptied before the request is sent and stays empty until an OK response is
        // parsed. After a non-OK response it stays empty. The adapter shows the same list, so it
        // is told at once and no swipe reaches a row that is gone.
        clientsArrayList.clear()
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
        val dataNames = arrayOf("tech_id")
        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        )
        val serviceHandler = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        // Runs for every reply that parses as JSON, OK or not. Selection is reset
                        // and checklist is cleared, so a reload never keeps old checkmarks.
                        btnSelect.isChecked = false
                        linHandling.visibility = View.GONE
                        // Keys read with getInt or getString and no has() check must be present. A
                        // missing one throws JSONException, and the catch below only logs it. The
                        // UI keeps what was applied before the throw, and the list stays empty.
                        ENDSHIFTNOTESREQUIRED = jsonObject.getInt("endshiftnotesrequired")
                        ClientListStatus = jsonObject.getString("status")!!
                        checklist.clear()
                        // Saved to preferences under AppConstants.gpsbkgfrqncyinapp. It is
                        // required on every reply, OK or not.
                        val gpsbkgfrqncyinapp = jsonObject.getInt("gpsbkgfrqncyinapp")
                        SharedPreferenceUtility.getInstance().save(
                            AppConstants.gpsbkgfrqncyinapp, gpsbkgfrqncyinapp
                        )
                        // Optional flags are read only when present. When a key is absent, the
                        // field keeps its previous value, and the menu and bottom-bar state stays
                        // as it was.
                        if (jsonObject.has("hidemessagelinkinapp")) {
                            hidemessagelinkinapp = jsonObject.getInt("hidemessagelinkinapp")!!
                            SharedPreferenceUtility.getInstance()
                                .save(AppConstants.messageStatus, hidemessagelinkinapp)
                        }
                        if (jsonObject.has("hideenroutenavigationinapp")) {
                            hideenroutenavigationinapp = jsonObject.getInt("hideenroutenavigationinapp")!!
                            SharedPreferenceUtility.getInstance()
                                .save(AppConstants.enrouteStatus, hideenroutenavigationinapp)
                            // 1 hides both navigation items of the drawer menu. Any other value
                            // shows them.
                            if (hideenroutenavigationinapp == 1) {
                                menuDefaultNavigation!!.setVisible(false)
                                menuNavigation!!.setVisible(false)
                            } else {
                                menuNavigation!!.setVisible(true)
                                menuDefaultNavigation!!.setVisible(true)
                            }
                        }
                        if (jsonObject.has("hidesupplyhubnearbylinkinapp")) {
                            hidesupplyhubnearbylinkinapp = jsonObject.getInt("hidesupplyhubnearbylinkinapp")!!
                            SharedPreferenceUtility.getInstance()
                                .save(AppConstants.nearby, hidesupplyhubnearbylinkinapp)

                            if (hidesupplyhubnearbylinkinapp == 1) {
                                menu!!.setVisible(false)
                            } else {
                                menu!!.setVisible(true)
                            }
                        }


                        // Applied on every reply, with the stored value when the key was absent.
                        // The bottom bar becomes INVISIBLE, not GONE, so it keeps its space.
                        if (hidemessagelinkinapp == 1) {
                            layoutBottom!!.visibility = View.INVISIBLE
                            menuMessage!!.setVisible(false)
                        } else {
                            layoutBottom!!.visibility = View.VISIBLE
                            menuMessage!!.setVisible(true)
                        }

                        // Only the OK branch builds client rows. Any other status falls to the
                        // else branch, which leaves the list empty and shows the no-orders text.
                        if (jsonObject.getString("status").toString() == "OK") {
                            val total_stops = jsonObject.getInt("total_stops")
                            if (jsonObject.has("rejectionimageicon")) {
                                rejectionimageicon = jsonObject.getInt("rejectionimageicon")!!
                            }
                            if (jsonObject.has("galleryaccessinapp")) {
                                galleryaccessinapp = jsonObject.getInt("galleryaccessinapp")!!
                            }
                            if (jsonObject.has("hideservicehubswipeinapp")) {
                                hideservicehubswipeinapp = jsonObject.getInt("hideservicehubswipeinapp")!!

                            }
                            // totalvalidorders is one number for the whole route, and every client
                            // below receives it as validValue.
                            val total_Validorders = jsonObject.getInt("totalvalidorders")
                            techEmail = jsonObject.getString("tech_email")
                            isValidate = jsonObject.getBoolean("validorderfunctionalities")
                            val total_patients = jsonObject.getInt("total_patients")
                            // A totalmessage of "0" or a missing key hides the badge. Any other
                            // string is shown as given.
                            if (jsonObject.has("totalmessage")) {
                                if (jsonObject.getString("totalmessage")!!.equals("0")) {
                                    tvBadgeNumber.visibility = View.GONE
                                } else {
                                    tvBadgeNumber.visibility = View.VISIBLE
                                    tvBadgeNumber.text = jsonObject.getString("totalmessage")!!

                                }
                            } else {
                                tvBadgeNumber.visibility = View.GONE
                            }


                            val total_orders = jsonObject.getInt("total_orders")
                            // Global shift state read by the end-shift button. 0 makes the button
                            // read "Start Shift", and other values make it read "END Shift".
                            AppConstants.BACKGROUND_STATUS =
                                jsonObject.getInt("tech_background_location_status")
                            val txtDate = findViewById<TextView>(R.id.txtDate)
                            txtDate.text = jsonObject.getString("todaydate")
                            val txtStops = findViewById<TextView>(R.id.txtStops)
                            txtStops.text = """
                                $total_stops Stops
                                $total_patients Patients
                                $total_orders Orders
                                """.trimIndent()
                            // Each Client_Details entry becomes one Clients object. Fields read
                            // without has() are required in every entry, and one missing field
                            // stops the loop and leaves only the earlier rows in the list.
                            val clientArray = jsonObject.getJSONArray("Client_Details")
                            for (i in 0 until clientArray.length()) {
                                val clientObject = clientArray.getJSONObject(i)
                                val client = Clients()
                                if (clientObject.has("collectedorderrejectedapp")) {
                                    client.collectedorderrejectedapp =
                                        clientObject.getInt("collectedorderrejectedapp")!!
                                }
                                // Ids, names and coordinates are kept as strings. status is also a
                                // string and is parsed to a number only in the swipe callbacks.
                                client.setClientId(clientObject.getString("client_id"))
                                client.setOrderids(clientObject.getString("order_ids"))
                                client.clienttransfer = clientObject.getString("clienttransfer")
                                client.visitClientId = clientObject.getInt("visit_client_id")
                                client.setClientName(clientObject.getString("client_name"))
                                client.setClientPhone(clientObject.getString("client_phone"))
                                client.setAddress(clientObject.getString("address"))
                                client.setStat_order(clientObject.getInt("Stat_order"))
                                client.setElapsed_time(clientObject.getString("elapsed_time")!!)
                                client.setHidedelivertolabiconinapp(clientObject.getInt("hidedelivertolabiconinapp"))
                                client.setRequested_draw_time(clientObject.getString("requested_draw_time"))
                                client.setDistance(clientObject.getString("distance"))
                                client.setStatusName(clientObject.getString("statusname")!!)
                                client.setStatus(clientObject.getString("status")!!)
                                client.setLatitude(clientObject.getString("latitude")!!)
                                client.setLongitude(clientObject.getString("longitude")!!)
                                client.setValidate(isValidate)
                                client.setValidValue(total_Validorders)
                                client.setTotalOrders(clientObject.getInt("Total_Orders"))
                                client.setTotalCollected(clientObject.getInt("Total_collected"))
                                client.setDrawtimepicture(clientObject.getInt("drawtimepicture"))
                                client.setWarningstatus(clientObject.getInt("warningstatus"))
                                client.setClientTypeStatus(
                                    clientObject.getInt("client_type_status")!!
                                )
                                client.setClient_type(clientObject.getString("client_type")!!)
                                client.setServicehub_name(clientObject.getString("servicehub_name")!!)
                                client.technician_distance =
                                    clientObject.getInt("technician_distance")
                                client.setTransferclientlevel(clientObject.getInt("transferclientlevel"))
                                client.showelapsedtimeinapp = clientObject.getInt("showelapsedtimeinapp")
                                clientsArrayList.add(client)
                            }
                            // sortedBy is stable, so clients at equal technician_distance keep the
                            // server's order. The sorted copy replaces the field, and the old list
                            // object is no longer referenced here.
                            val sortedClients: List<Clients> =
                                clientsArrayList.sortedBy { it.technician_distance }
                            // The new ArrayList is what the swipe callbacks read, and it goes to
                            // the adapter built just below, so positions in both agree.
                            clientsArrayList = ArrayList(sortedClients)
                            recyclerView!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtNoOrders).visibility =
                                View.GONE
                            // A new layout manager and adapter are set on every OK reply, so the
                            // scroll position returns to the top after each reload.
                            recyclerView!!.layoutManager = LinearLayoutManager(
                                this@NewMainActivity
                            )
                            mAdapter = SampleRecyclarViewAdapter2(
                                this@NewMainActivity,
                                clientsArrayList,
                                this@NewMainActivity,
                                techlist,
                                latitude.toString(),
                                longitude.toString()
                            )
                            recyclerView!!.adapter = mAdapter
                            // Combined with the block below: 0 gives a green "Start Shift" and
                            // "PRIVATE" as the address, and 1 gives a red "END Shift". Any other
                            // value, such as 2, also gives "PRIVATE" from this else and a red "END
                            // Shift" from the next else.
                            if (AppConstants.BACKGROUND_STATUS == 1) {

                                findViewById<Button>(R.id.btnEndShift).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.txtAddress).text = "PRIVATE"
                            }
                            if (AppConstants.BACKGROUND_STATUS == 0) {

                                findViewById<Button>(R.id.btnEndShift).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btnEndShift).text =
                                    "Start Shift"
                                findViewById<Button>(R.id.btnEndShift).background = resources.getDrawable(R.drawable.shape_less_round_color_greens)
                                findViewById<TextView>(R.id.txtAddress).text = "PRIVATE"
                            } else {

                                findViewById<Button>(R.id.btnEndShift).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btnEndShift).text =
                                    "END Shift"
                                findViewById<Button>(R.id.btnEndShift).background = resources.getDrawable(R.drawable.shape_less_round_color_red)
                            }

                        } else {
                            // The button state is set from tech_background_location_status the
                            // same way as in the OK branch, so the shift control works even with
                            // no orders.
                            val txtDate = findViewById<TextView>(R.id.txtDate)
                            txtDate.text = jsonObject.getString("todaydate")
                            AppConstants.BACKGROUND_STATUS =
                                jsonObject.getInt("tech_background_location_status")
                            if (AppConstants.BACKGROUND_STATUS == 0) {
                                findViewById<Button>(R.id.btnEndShift).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btnEndShift).text =
                                    "Start Shift"
                                findViewById<Button>(R.id.btnEndShift).background = resources.getDrawable(R.drawable.shape_less_round_color_greens)
                                findViewById<TextView>(R.id.txtAddress).text = "PRIVATE"
                            } else {

                                findViewById<Button>(R.id.btnEndShift).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btnEndShift).text =
                                    "END Shift"
                                findViewById<Button>(R.id.btnEndShift).background = resources.getDrawable(R.drawable.shape_less_round_color_red)
                            }
                            // The list was already emptied before the request. This notify keeps
                            // the old adapter, if any, in step with the empty list before the
                            // RecyclerView is hidden.
                            if (mAdapter != null) {
                                mAdapter!!.notifyDataSetChanged()
                            }
                            recyclerView!!.visibility = View.GONE
                            findViewById<TextView>(R.id.txtNoOrders).visibility =
                                View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        // A JSON error only logs. Views set earlier in this reply keep their new
                        // values, and the list may be partly filled.
                        e.printStackTrace()
                        Log.e("ssssss", "" + e)
                    }
                }
            }
        })
        handleWebService.post(AppConstants.URL_GET_CLIENTS, serviceHandler, true)
    }

    fun filterList(clientsArrayLists: ArrayList<Clients>) {
    }

    /**
     * Dialog types: 1 rejects the route (notes required). 2 accepts the route. 3 rejects one
     * client (notes and a reason required, images optional). 4 accepts one client with notes. 5
     * ends the shift (an end-shift reason is required, plus notes when ENDSHIFTNOTESREQUIRED is
     * 1). The reason flag only shows the reason layout.
     */
    private fun showDialogs(
        type: Int,
        title: String,
        description: String,
        clientId: String,
        reason: Boolean
    ) {
        val display: Display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val mDeviceWidth: Int = size.x
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_reject)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = mDeviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val spinnerReason = dialog.findViewById<View>(R.id.spinnerReason) as Spinner
        // txtFileName and layoutSelected are fields because onImagePicked updates them after a
        // picker returns. Opening another dialog rebinds them to that dialog's views.
        txtFileName = dialog.findViewById<View>(R.id.txtFileName) as TextView
        layoutSelected = dialog.findViewById<View>(R.id.layoutSelected) as RelativeLayout
        // Each dialog starts with no images, so a rejection sends only those picked for it.
        myImageList.clear()
        myImagePathList.clear()
        imgDelete = dialog.findViewById<View>(R.id.imgDelete) as ImageView
        val linear = dialog.findViewById<View>(R.id.file_select_layouts) as LinearLayout
        // The picker receives this activity through a static field before its activity starts. The
        // picked file comes back through onImagePicked.
        dialog.findViewById<View>(R.id.imgCamera2).setOnClickListener {
            openFile = true
            if (galleryaccessinapp == 1) {
                ImagePicker.picker = this@NewMainActivity
                var it = Intent(this@NewMainActivity, ImagePicker::class.java)
                startActivity(it)
            }else{
                ImagePicker3.picker = this@NewMainActivity
                var it = Intent(this@NewMainActivity, ImagePicker3::class.java)
                startActivity(it)

            }
        }

        // The spinner uses reasonList for every type, and type 5 replaces it just below. Types 1,
        // 2 and 4 never read the selection.
        val rejetReason: ArrayAdapter<*> =
            ArrayAdapter<Any?>(this, android.R.layout.simple_spinner_item, reasonList as List<Any?>)
        // The file-select row is changed only for type 3. Other types keep whatever visibility the
        // layout gives it.
        if (type == 3) {
            if (rejectionimageicon == 1) {
                linear.visibility = View.VISIBLE
            } else {
                linear.visibility = View.GONE
            }
        }
        spinnerReason.adapter = rejetReason
        // The end-shift list has no placeholder. Its first real reason is preselected, so this
        // dialog submits a reason unless the list is still empty.
        if (type == 5) {
            val endshiftrejetReason: ArrayAdapter<*> =
                ArrayAdapter<Any?>(
                    this,
                    android.R.layout.simple_spinner_item,
                    endSiftreasonList as List<Any?>
                )
            endshiftrejetReason.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerReason.adapter = endshiftrejetReason
        }
        val txtTitle = dialog.findViewById<View>(R.id.txtTitle) as TextView
        txtTitle.text = title
        val txtDescription = dialog.findViewById<View>(R.id.txtDescription) as TextView
        txtDescription.text = description
        rejectLayout = dialog.findViewById<View>(R.id.layoutRejectReason) as LinearLayout
        rejectLayout.visibility = View.GONE
        if (reason) rejectLayout.visibility = View.VISIBLE
        val btnSubmit = dialog.findViewById<View>(R.id.btnSubmit) as Button
        val etReason = dialog.findViewById<View>(R.id.etReason) as EditText
        btnSubmit.setOnClickListener {
            // trim removes every character up to and including the space character, which covers
            // spaces and control characters.
            val reason = etReason.text.toString().trim { it <= ' ' }
            // Only types 1 and 3 require notes here. Type 5 checks notes separately, against
            // ENDSHIFTNOTESREQUIRED.
            if (TextUtils.isEmpty(reason) && (type == 1 || type == 3)) {
                Toast.makeText(
                    this@NewMainActivity,
                    "Please write your explanation",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            when (type) {
                1 -> {
                    rejectFullRoute(reason)
                }
                2 -> {
                    acceptFullRoute("")
                }
                3 -> {
                    // Index 0 holds the placeholder in both reason lists, so choosing it fails the
                    // comparison and shows the toast. If the reasons have not loaded, the
                    // placeholder is the only entry.
                    if (reasonIDList[spinnerReason.selectedItemPosition].equals("please select reason")) {
                        Toast.makeText(
                            this@NewMainActivity,
                            "please select any  reason",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    } else {
                        rejectLayout.visibility = View.VISIBLE
                        val reasonId = reasonIDList[spinnerReason.selectedItemPosition]
                        rejectClient(clientId, reason, reasonId)
                    }
                }
                4 -> {

                    acceptClient(clientId, reason)

                }
                5 -> {
                    // endSiftreasonIDList is filled only with ids from the server.
                    // getEndShiftReasons adds no placeholder entry, so while the reasons are
                    // loading or failed to load nothing is selected.
                    if (spinnerReason.selectedItemPosition < 0 || endSiftreasonIDList[spinnerReason.selectedItemPosition].equals("please select reason")) {
                        Toast.makeText(
                            this@NewMainActivity,
                            "please select any  reason",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    } else {
                        // The length is taken from the untrimmed text. Notes made only of spaces
                        // pass here, and reason, the trimmed and so empty text, is what gets sent.
                        if (ENDSHIFTNOTESREQUIRED == 1 && etReason.text.toString().length == 0) {
                            Toast.makeText(this, "Please Enter notes", Toast.LENGTH_LONG).show()
                            return@setOnClickListener
                        }
                        // The id comes from the same position as the shown name, because both
                        // end-shift lists are filled in one loop.
                        val reasonId = endSiftreasonIDList[spinnerReason.selectedItemPosition]
                        endShift(reason, reasonId)

                    }
                }
            }
            // Reached only when no check returned early, so a failed check leaves the dialog open
            // with its input.
            dialog.dismiss()
        }


        // For types 3 and 4, started by a swipe, cancelling notifies the adapter so the
        // swiped-away row is drawn back in place.
        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
            when (type) {
                3, 4 -> {
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }
        dialog.show()
    }

    /**
     * Lets the user choose a service hub for a status 5 client and sends the choice through
     * markAtServiceHub. It reuses the rejection layout, with the notes field hidden and the
     * spinner listing hubs.
     */
    private fun showServiceHubDialog(
        type: Int, title: String, description: String, clientId: String, reason: Boolean
    ) {
        // Holds the id chosen in the spinner. The selection listener updates it, and the submit
        // button reads it.
        var serviceHubId = ""
        val display: Display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val mDeviceWidth: Int = size.x
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_reject)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = mDeviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val spinnerReason = dialog.findViewById<View>(R.id.spinnerReason) as Spinner
        // The adapter uses serviceHubNames itself, so the spinner shows whatever getservicehub has
        // added by the time the dialog opens.
        val rejetReason = ArrayAdapter(
            this@NewMainActivity, android.R.layout.simple_spinner_item, serviceHubNames
        )
        rejetReason.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Every hub in serviceHubNames appears in the spinner, starting with the placeholder.
        spinnerReason.adapter = rejetReason
        val txtTitle = dialog.findViewById<View>(R.id.txtTitle) as TextView
        txtTitle.text = title

        // The spinner label is overwritten here to ask for a hub instead of a reason.
        val txtTitle2 = dialog.findViewById<View>(R.id.tvdd) as TextView
        txtTitle2.text = "Please Select Service Hub"

        val txtDescription = dialog.findViewById<View>(R.id.txtDescription) as TextView
        txtDescription.text = description
        rejectLayout = dialog.findViewById<View>(R.id.layoutRejectReason) as LinearLayout
        rejectLayout.visibility = View.VISIBLE
        if (reason) rejectLayout.visibility = View.VISIBLE
        spinnerReason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?, v: View?, position: Int, id: Long
            ) {
                // The position check maps the selected name back to its index in serviceHubIds.
                if (serviceHubNames[position] == adapter!!.selectedItem.toString()) {

                    // serviceHubNames and serviceHubIds are index-aligned, so the id is taken from the
                    // selected position.
                    serviceHubId = serviceHubIds[position].toString()
                }


            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }

        val etReason = dialog.findViewById<View>(R.id.etReason) as EditText
        // Only the hub is sent, so the notes field is hidden.
        etReason.visibility = View.GONE
        dialog.findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // The placeholder id at index 0 matches this text, so submit is refused while the
            // placeholder is selected.
            if (serviceHubId == "Select Service Hub") {
                Toast.makeText(
                    this@NewMainActivity,
                    "Please Select Service Hub",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The dialog closes as the request starts. The list reloads only on an OK reply.
                markAtServiceHub(clientId, serviceHubId)
                dialog.dismiss()
            }

        }

        // As in showDialogs, cancel notifies the adapter so the row swiped for this dialog
        // returns.
        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
            when (type) {
                3, 4 -> {
                    mAdapter!!.notifyDataSetChanged()
                }
            }

        }
        dialog.show()
    }

    /**
     * s is the notes text and s1 is the selected reason id. The coordinates come from the saved
     * PREF_LAT and PREF_LONG values, not from the latitude and longitude fields.
     */
    private fun rejectClient(clientId: String, s: String, s1: String) {
        // The field names and values line up by index. status is always "1", and reject_reason
        // carries the id chosen in the spinner.
        val dataNames = arrayOf("tech_id", "statusnotes", "client_id", "status", "reject_reason",
            "latitude", "longitude")

        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            s,
            clientId,
            "1",
            s1,
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, ""),
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")
        )
        // A multipart builder is used so image files can be added as form parts next to the text
        // fields.
        val serviceHandler1 = WebServiceHandler.createMultiPartBuilder(dataNames, dataValues)
        // status must be below 100 before showProgressDialog starts its thread, or the thread's
        // loop would end at once.
        status = 1
        showProgressDialog(this, "Please Wait...")
        // Each path in myImagePathList becomes one part named "image". getFileNameAndType returns
        // the file name at index 0 and the MIME type at index 1.
        if (!TextUtils.isEmpty(imgPath)) {
            serviceHandler1.setType(MultipartBody.FORM)
            val dataLength = myImagePathList.size
            for (i in 0 until dataLength) {
                val aa = WebServiceHandler.getFileNameAndType(myImagePathList[i])
                Log.e("type", "" + aa[1])
                val mimeType = aa[1]
                serviceHandler1.addFormDataPart(
                    "image", "" + aa[0],
                    RequestBody.create(
                        MediaType.parse(mimeType),
                        File(myImagePathList[i])
                    )
                )

            }
        }


        // The reply handler runs on the UI thread. Each outcome raises progressRun, which stops
        // the progress thread from changing the bar after the reply.
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Reject Client", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            // Setting 100 fills the bar before the progress dialog is dismissed.
                            // Any other reply dismisses it without filling it.
                            progressRun++
                            status=100;
                            progressbars!!.progress = status
                            if(status==100){
                                status=1
                                dialog!!.dismiss()
                            }
                            mAdapter!!.notifyDataSetChanged()
                            getClients()
                        } else {
                            progressRun++
                            dialog?.dismiss()
                            MyApplication.errorAlert(
                                this@NewMainActivity,
                                jsonObject.getString("message"),
                                "Orders"
                            )
                            // Even a refused rejection reloads the list, which brings the swiped
                            // row back.
                            getClients()
                        }
                    } catch (e: JSONException) {
                        progressRun++
                        dialog?.dismiss()
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.postMultiPartWithStatus(
            AppConstants.URL_REJECT_CLIENT, serviceHandler1, false
        )
    }

    /**
     * Sends the chosen hub for the client, with the coordinates saved in PREF_LAT and PREF_LONG.
     * An OK reply reloads the list. Any other reply shows the server message and does not reload.
     */
    private fun markAtServiceHub(clientId: String, serviceHubId: String) {

        val dataNames = arrayOf("tech_id", "client_id", "servicehub_id", "latitude", "longitude")
        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            clientId, serviceHubId,
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, ""),
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")
        )
        val serviceHandler1 = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Reject Client", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            mAdapter!!.notifyDataSetChanged()
                            getClients()
                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity,
                                jsonObject.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        // The atservicehubupdate endpoint receives the fields built above.
        handleWebService.post(AppConstants.atservicehubupdate, serviceHandler1, true)
    }

    /**
     * The three parameters only fill request fields. onCreate passes empty strings for all of
     * them. Each call empties both hub lists and restores the placeholder first.
     */
    private fun getservicehub(clientId: String, s: String, s1: String) {
        serviceHubNames.clear()
        serviceHubIds.clear()
        // The placeholder keeps serviceHubNames and serviceHubIds index-aligned with the spinner.
        serviceHubNames.add("Select Service Hub")
        serviceHubIds.add("Select Service Hub")
        val dataNames = arrayOf("tech_id", "statusnotes", "client_id", "status", "reject_reason",
            "latitude", "longitude")
        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            s,
            clientId,
            "1",
            s1,
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, ""),
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")
        )
        val serviceHandler2 = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService1 = WebServiceHandler(this)
        handleWebService1.setServiceListener(object : WebServiceListener {
            // This listener only appends to the two hub lists and touches no views. It does not
            // switch to the UI thread, and a JSON error is not caught here.
            override fun onResponse(response: String) {

                Log.e("Reject Client", response)
                val jsonObject2 = JSONObject(response)
                // get returns the raw value, so the check holds only when status is the string
                // "OK".
                if (jsonObject2["status"] == "OK") {
                    val jsonarray2 = jsonObject2.getJSONArray("servicehublist")
                    val length = jsonarray2.length()
                    for (i in 0 until length) {
                        val object2 = jsonarray2.getJSONObject(i)
                        serviceHubIds.add(object2.getString("servicehub_id"))
                        serviceHubNames.add(object2.getString("servicehub_name"))
                    }
                }
            }
        })
        handleWebService1.post(AppConstants.servicehub, serviceHandler2, true)
    }

    /**
     * Sends status "1" for one client with the given notes, the stored coordinates and a local
     * timestamp. A swipe passes empty notes, and dialog type 4 passes the typed notes.
     */
    private fun acceptClient(clientId: String, reason: String) {

        val timeStamp = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStamp.format(myDate)
        val dataNames = arrayOf("tech_id", "statusnotes", "client_id", "status", "latitude",
            "longitude", "apptype", "current_date")

        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            reason,
            clientId,
            "1",
            latitude.toString(),
            longitude.toString(),
            "android",
            filename
        )
        val serviceHandler1 = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Accept Client", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            // As in markAtServiceHub, getClients rebuilds the adapter right after this
                            // notify.
                            mAdapter!!.notifyDataSetChanged()
                            getClients()
                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity,
                                jsonObject.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.post(AppConstants.URL_ACCEPT_CLIENT, serviceHandler1, true)
    }

    /**
     * Uses lastLat and lastLong from the companion object, not the latitude and longitude fields.
     * They stay at 0.0 until the refresh-address tap has stored a fix.
     */
    private fun rejectFullRoute(s: String) {
        val dataNames = arrayOf("tech_id", "statusnotes", "latitude", "longitude")
        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            s,
            lastLat.toString(),
            lastLong.toString()
        )
        val serviceHandler1 = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("RejectFullRoute", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            getClients()
                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity,
                                jsonObject.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.post(AppConstants.URL_REJECT_FULL_ROUTE, serviceHandler1, true)
    }

    /**
     * s is the notes and s1 is the end-shift reason id. The coordinates come from the latitude and
     * longitude fields, and current_date uses the same local timestamp format as the accept calls.
     */
    private fun endShift(s: String, s1: String) {
        val timeStamp = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStamp.format(myDate)
        val dataNames = arrayOf("tech_id", "statusnotes", "latitude", "longitude", "reject_reason",
            "apptype", "current_date")

        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            s,
            latitude.toString(),
            longitude.toString(),
            s1,
            "android",
            filename
        )
        val serviceHandler1 = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("EndShift", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            if (serviceIntent != null) {
                                stopService(serviceIntent)
                            }

                            // On OK the location service is stopped, the shift button is hidden
                            // and the address is masked, before a fresh NewMainActivity is started
                            // on top of this one.
                            findViewById<Button>(R.id.btnEndShift).visibility = View.GONE
                            findViewById<TextView>(R.id.txtAddress).text = "PRIVATE"

                            // This instance is not finished, so it stays on the back stack under
                            // the new one.
                            startActivity(Intent(this@NewMainActivity, NewMainActivity::class.java))

                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity,
                                jsonObject.getString("message"),
                                "End Shift"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.post(AppConstants.URL_END_SHIFT, serviceHandler1, true)
    }

    /**
     * Posts only tech_id. On OK it closes the start dialog it was given and shows the shift
     * button.
     */
    private fun startShift(dialog: Dialog) {
        val dataNames = arrayOf("tech_id")
        val dataValues =
            arrayOf(SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""))
        val serviceHandler1 = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("startShift", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            dialog.dismiss()
                            findViewById<Button>(R.id.btnEndShift).visibility = View.VISIBLE
                            // The new helper asks only for location. It is created here but not
                            // requested, so it only receives results from later permission
                            // requests.
                            permissionHelper = PermissionHelper(
                                this@NewMainActivity,
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ),
                                REQUEST_ACCESS_LOCATION
                            )
                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity,
                                jsonObject.getString("message"),
                                "Start Shift"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.post(AppConstants.URL_START_SHIFT, serviceHandler1, true)
    }

    /**
     * Results go to whichever helper is current. startShift replaces permissionHelper, so the
     * helper that made the request may no longer be the one receiving them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (permissionHelper != null) permissionHelper!!.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    /**
     * With this code, the first two granted entries must be fine location followed by coarse
     * location. A grant of fine, coarse and camera starts tracking. Fine location alone does not.
     */
    override fun onIndividualPermissionGranted(grantedPermission: Array<String>?, requestCode: Int) {
        if (requestCode == REQUEST_ACCESS_LOCATION) {
            // Location granted while camera or notifications were refused still starts tracking.
            if (grantedPermission!!.size > 1 && grantedPermission[0] == Manifest.permission.ACCESS_FINE_LOCATION && grantedPermission[1] == Manifest.permission.ACCESS_COARSE_LOCATION) {
                startLocation()
            }
        }
    }

    /**
     * Reached when every requested permission was granted.
     */
    override fun onPermissionGranted(requestCode: Int) {
        startLocation()
    }

    /**
     * Needs both fine and coarse location, while getLocation needs only one of them. Without both,
     * nothing starts and getLocation is not called.
     */
    fun startLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // isRunning keeps a second service from starting when permissions are granted again,
            // such as after startShift's helper reports.
            if (!NewLocationService.isRunning) {
                val mgr =
                    getSystemService(POWER_SERVICE) as PowerManager
                // A partial wake lock keeps the CPU running while the screen is off.
                val wakeLock = mgr.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "myapp:wakelock"
                )
                // 10 * 60 * 1000 = 600000 ms. The lock releases itself after ten minutes, because
                // nothing in this code releases it earlier.
                wakeLock.acquire(10*60*1000L /*10 minutes*/)

                // serviceIntent lives in the companion object, so logout and endShift in any
                // instance stop the service started here.
                serviceIntent = Intent(this, NewLocationService::class.java)
                if (serviceIntent != null) {
                    // From API 26 on, a background app must use startForegroundService to start a
                    // service that runs in the foreground.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent)
                    } else {
                        startService(serviceIntent)
                    }
                }
                // The service keeps a reference to this activity and calls onFirstLocationFound on
                // it once it has a fix.
                NewLocationService.locationFound = this
            }

            // Also runs when the service was already running, so latitude and longitude are
            // refreshed either way.
            getLocation()
        }
    }

    override fun onPermissionDenied(requestCode: Int) {}
    /**
     * Called when the system will not show the permission prompt again. The user is told to grant
     * location from Settings.
     */
    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(
            this@NewMainActivity,
            "Please allow Location Permission from Settings",
            "Location Permission"
        )
    }

    /**
     * Called by NewLocationService after locationFound is set, with the first fix it gets.
     */
    override fun onFirstLocationFound(location: Location) {
        getAddress2(location.latitude, location.longitude)
    }

    /**
     * Reverse-geocodes the point and shows the first address line in the header. It returns
     * without changing the text when the lookup fails or finds nothing.
     */
    private fun getAddress2(lat: Double, lng: Double) {
        val geocoder = Geocoder(this@NewMainActivity, Locale.getDefault())
        val addresses = try {
            // Geocoder runs on the calling thread. An IOException becomes null, and the check
            // below treats null like an empty result.
            geocoder.getFromLocation(lat, lng, 1)
        } catch (e: IOException) {
            null
        }
        if (addresses.isNullOrEmpty()) return
        val address = addresses[0].getAddressLine(0)
        findViewById<TextView>(R.id.txtAddress).text = address
    }

    /**
     * Each resume marks Home in the drawer and starts four independent requests. Their replies
     * arrive in any order, and the reason lists may still be filling when a dialog opens.
     */
    override fun onResume() {
        super.onResume()
        navigationView.menu.findItem(R.id.action_home).isChecked = true
        txtTitle.text = "Home"
        // The technician list is reloaded before clients, but the requests run in parallel, so the
        // adapter may receive techlist while it is still being filled.
        gettechnicialn()
        getClients()
        getReasons()
        getEndShiftReasons()

    }

    /**
     * Rebuilds the rejection reasons. The placeholder goes first so each spinner position matches
     * the same index in both lists.
     */
    private fun getReasons() {

        reasonList.clear()
        reasonIDList.clear()
        reasonList.add("please select reason")
        reasonIDList.add("please select reason")
        // The request carries one fixed field, user = "user", and no technician id.
        val dataNames = arrayOf("user")
        val dataValues = arrayOf("user")
        val serviceHandler = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Reasons", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val reasonArray = jsonObject.getJSONArray("reasonlist")
                            for (i in 0 until reasonArray.length()) {
                                val reasonObject = reasonArray.getJSONObject(i)
                                reasonIDList.add(reasonObject.getInt("id").toString())
                                reasonList.add(reasonObject.getString("reason"))
                            }
                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity, "Couldn't get reasons", "Reasons"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.post(AppConstants.URL_GET_REJECT_REASONS, serviceHandler, true)
    }

    /**
     * Adapter callback. After an action in the adapter, the clients and technicians are reloaded.
     */
    override fun onclicks(abc: String, position: Int, extra: Int) {
        getClients()
        gettechnicialn()
    }

    /**
     * Empties the three lists in place, adds the placeholder to techid and technamelist, and fills
     * all three from technicianlist on an OK reply. The listener does not switch to the UI thread
     * and touches no views.
     */
    fun gettechnicialn() {

        techid.clear()
        technamelist.clear()
        techlist.clear()
        // Only techid and technamelist get the placeholder. techlist keeps the real technicians
        // only.
        techid.add("Select Technician")
        technamelist.add("Select Technician")
        val dataNames = arrayOf("tech_id")
        val dataValues = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        )
        val serviceHandler = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.getString("status") == "OK") {
                        val techarray = jsonObject.getJSONArray("technicianlist")
                        for (i in 0 until techarray.length()) {
                            val obj = techarray.getJSONObject(i)
                            val aa = obj["tech_id"].toString()
                            val bb = obj["tech_name"].toString()
                            // Values are read with get and toString, so a number or a string in
                            // the JSON both become text.
                            techlist.add(TechnicialModel(aa, bb))
                        }
                        for (aa in techlist) {
                            techid.add(aa.tech_id)
                            technamelist.add(aa.tech_name)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        handleWebService.post(AppConstants.techlist, serviceHandler, true)
    }

    /**
     * Confirmation dialog for accepting the whole route. It hides the notes field and the
     * description and relabels submit as "ACCEPT". Unlike the five-argument version, it stays
     * cancelable.
     */
    private fun showDialogs(
        type: Int, title: String, description: String, clientId: String
    ) {
        val display: Display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val mDeviceWidth: Int = size.x
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_reject)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = mDeviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp

        val txtTitle = dialog.findViewById<View>(R.id.txtTitle) as TextView?
        txtTitle!!.text = title
        txtTitle.textSize = 20F
        // The notes field is hidden, so the text sent on ACCEPT is only what was typed before it
        // was hidden. In a new dialog that is an empty string.
        val etReason = dialog.findViewById<View>(R.id.etReason) as EditText?
        etReason!!.visibility = View.GONE
        val txtDescription = dialog.findViewById<View>(R.id.txtDescription) as TextView
        txtDescription.visibility = View.GONE
        // The dialog closes before the request is sent. The route reloads only if the reply is OK.
        val btnSubmit = dialog.findViewById<View>(R.id.btnSubmit) as Button?

        btnSubmit!!.text = "ACCEPT"

        // Cancel and ACCEPT both close the dialog. Only cancel notifies the adapter.
        btnSubmit.setOnClickListener {
            val reason = etReason.text.toString().trim { it <= ' ' }
            dialog.dismiss()
            acceptFullRoute(reason)
        }


        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
            if (mAdapter != null) {
                mAdapter!!.notifyDataSetChanged()
            }

        }
        dialog.show()
    }

    /**
     * Rebuilds the end-shift reasons without a placeholder. Until the reply arrives, the type 5
     * spinner has nothing selected, and its submit shows a toast.
     */
    private fun getEndShiftReasons() {
        endSiftreasonList.clear()
        endSiftreasonIDList.clear()
        val dataNames = arrayOf("user")
        val dataValues = arrayOf("user")
        val serviceHandler = WebServiceHandler.createBuilder(dataNames, dataValues)
        val handleWebService = WebServiceHandler(this)
        handleWebService.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Reasons", response)
                this@NewMainActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val reasonArray = jsonObject.getJSONArray("reasonlist")
                            for (i in 0 until reasonArray.length()) {
                                val reasonObject = reasonArray.getJSONObject(i)
                                endSiftreasonIDList.add(reasonObject.getInt("id").toString())
                                endSiftreasonList.add(reasonObject.getString("reason"))
                            }
                        } else {
                            MyApplication.errorAlert(
                                this@NewMainActivity, "Couldn't get reasons", "Reasons"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handleWebService.post(AppConstants.endshift_reject_reasons, serviceHandler, true)
    }

    /**
     * Adapter callback for one row's checkbox. true adds the row's id to checklist, and false
     * removes its first occurrence.
     */
    override fun onGetList(type: Boolean, position: Int, filteredList: ArrayList<Clients>?) {
        if (type) {
            checklist.add(filteredList!![position].clientId)
        } else {
            checklist.remove(filteredList!![position].clientId)
        }

        // Any selected status "5" row in the list shows the handling button. The loop never hides
        // it.
        for (client in filteredList) {
            if (client.status.equals("5")) {
                if (client.selected) {
                    linHandling.visibility = View.VISIBLE
                }
            }
        }
        // Once no id remains, the button is hidden and the select-all box is unchecked.
        if (checklist.size == 0) {
            linHandling.visibility = View.GONE
            // The checked-change listener fires only when the box was checked. In that case it
            // clears checklist again and deselects every status "5" row.
            btnSelect.isChecked = false
        }
    }

    /**
     * Shared by every instance of this activity for the life of the process.
     */
    companion object {
        /**
         * Set by startLocation. Logout and endShift stop the service through it when it is set.
         */
        var serviceIntent: Intent? = null

        /**
         * lastLat and lastLong are set only by the refresh-address tap. 0.0 there means no fix has
         * been stored, and rejectFullRoute sends them as they are.
         */
        var lastLat = 0.0
        var lastLong = 0.0
    }

    /**
     * Records each picked image. myImageList and myImagePathList are cleared when the dialog
     * opens, so a rejection uploads only the images picked in its dialog.
     */
    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?) {
        // The label is cleared first, so an empty path leaves it blank.
        txtFileName.text = ""
        if (!TextUtils.isEmpty(imagePath)) {
            this.imgPath = imagePath!!
            // The name is the part after the last '/'. For "/storage/x/pic.jpg", the name is
            // "pic.jpg".
            val truncated = imagePath.substring(imagePath.lastIndexOf("/") + 1)
            myImageList.add(truncated)
            myImagePathList.add(imgPath)
            if (myImageList.size > 0) {
                val stringBuilder = StringBuilder()
                for (details in myImageList) {
                    stringBuilder.append("""$details
""")
                }
                // The label shows only the newest file name, while both lists keep every file
                // picked in this dialog.
                txtFileName.text = truncated
                layoutSelected.visibility = View.VISIBLE
            } else {
                txtFileName.text = truncated
                layoutSelected.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Shows a cancelable dialog with a bar that a background thread moves up by 1 every 200 ms.
     * Starting from status 1, it reaches 100 after 99 steps, about 19.8 seconds, unless a reply
     * ends the run first. Each call gets a new runId, so an older thread stops touching the bar.
     */
    fun showProgressDialog(
        activity: Activity?,
        msg: String?
    ) {
        // The Handler uses the looper of the calling thread. rejectClient calls this on the UI
        // thread, so the posted updates run there.
        handler = Handler()
        dialog = Dialog(activity!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog)
        progressbars = dialog!!.findViewById<View>(R.id.progress_horizontal) as ProgressBar
        val text2 = dialog!!.findViewById<View>(R.id.value123) as TextView
        // Raising progressRun here also ends any earlier thread that is still running, because its
        // runId no longer matches.
        val runId = ++progressRun
        Thread(Runnable {
            // status is shared with rejectClient. The loop stops once it reads a value of 100 or
            // more, or once a reply or a newer dialog has taken over.
            while (status < 100 && runId == progressRun) {
                try {
                    // One step every 200 ms sets how fast the percentage climbs.
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                handler!!.post { // Update the progress bar and display the
// current value in the text view
                    if (runId == progressRun && status < 100) {
                        status++
                        progressbars!!.progress = status
                        text2.text = "" + status + "%"
                    }
                }
            }
        }).start()
        // The size is set after show so the dialog spans the screen width with its content height.
        dialog!!.show()
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns at once unless fine or coarse location is granted. Otherwise it asks for the last
     * known fix, which may be null and then leaves latitude and longitude unchanged.
     */
    fun getLocation() {

        // The early return happens only when both permissions are missing, so either one is enough
        // here.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A fresh client is fetched on every call, so the lateinit field is always set before
        // lastLocation is read.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationClient.lastLocation.addOnSuccessListener {
            // The success callback runs later on the main thread. Code right after a getLocation
            // call still sees the old coordinates.
            if (it != null) {
                latitude = it.latitude
                longitude = it.longitude
                Log.d("Tag for new ytest", "lat long new for test ${this.latitude}, laonggg ${this.longitude} ")
            }
        }
    }


    // Scans the app's NICL folder; on Android 11+ the files found there are deleted.
    fun delete() {
        // m_list collects the paths that do not contain "Not_Found". Nothing else in this code
        // reads it.
        val m_list = ArrayList<File?>()
        var targetPath: String
        // From API 30 on, every file in Downloads/NICL is deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val newFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            targetPath = "$newFolder/NICL/"

            val targetDirectory = File(targetPath)
            m_list.clear()
            if (targetDirectory.isDirectory) {
                val childFile = targetDirectory.listFiles()
                Log.e("aaaaz", "sizeeeee :" + childFile!!.size)
                // On API 30+, every entry in the folder is deleted and a toast is shown for it.
                // The "Not_Found" check only decides what goes into m_list.
                for (i in childFile.indices) {
                    val path11 = childFile[i].path
                    // The media scanner is then told about each deleted path, so the gallery drops
                    // the file.
                    if (!path11.contains("Not_Found")) m_list.add(childFile[i])

                    if (childFile[i].exists()) {

                        val deleteFile = File(childFile[i].toString())
                        deleteFile.delete()
                        MediaScannerConnection.scanFile(
                            applicationContext,
                            arrayOf(childFile[i].path),
                            null
                        ) { path, uri ->
                            Log.d(
                                "onScanCompleted",
                                uri?.path ?: ""
                            )
                        }
                        // One toast appears per file, so a folder with many files queues many
                        // toasts.
                        Toast.makeText(this, "File deleted.", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "File not exists", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            //below android 11=======
            val root = Environment.getExternalStorageDirectory().toString()

            // Below API 30 the NICL folder is under the external storage root. Its files are only
            // listed, never deleted.
            targetPath = "$root/NICL/"

            val targetDirectory = File(targetPath)
            m_list.clear()
            if (targetDirectory.isDirectory) {
                val childFile = targetDirectory.listFiles()
                Log.e("bbbbz", "sizeeeee :" + childFile!!.size)
                // The loop only fills m_list.
                for (i in childFile.indices) {
                    val fullname = childFile[i].path
                    if (!fullname.contains("Not_Found")) m_list.add(childFile[i])
                }
            }
        }
    }

    /**
     * Opens AppConstants.URL_DOMAIN in a browser with the technician's email and id as query
     * parameters.
     */
    override fun onclicks(abc: String, position: Int) {
        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        // techEmail is empty until an OK getClients reply sets it, so the email parameter stays
        // empty before that.
        val url = AppConstants.URL_DOMAIN + "?email=" + techEmail + "&tech_id=" + techId
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }
}
