/*
 * Shows one row per Clients entry in a RecyclerView and lets the user move a client along its
 * visit status. onBindViewHolder reads each entry's numeric-string status to pick the action icon
 * and badge colour, and wires the row, phone and action taps. The action tap calls makeInRoute or
 * makeArrived, which post the new status with the stored user id and location to
 * URL_ACCEPT_CLIENT. On an "OK" reply, en route opens turn-by-turn navigation chosen through the
 * PREF_MAP preference, while arrival asks NewMainActivity to reload its clients. The context is
 * cast to Activity throughout, so it must be an activity host.
 */
package com.melmenix.ltcniclphlebio.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.activity.NewMainActivity;
import com.melmenix.ltcniclphlebio.activity.PatientsActivity;
import com.melmenix.ltcniclphlebio.application.AppConstants;
import com.melmenix.ltcniclphlebio.application.MyApplication;
import com.melmenix.ltcniclphlebio.customviews.FancyAlertDialog;
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility;
import com.melmenix.ltcniclphlebio.model.Clients;
import com.melmenix.ltcniclphlebio.model.Patient;
import com.melmenix.ltcniclphlebio.service.WebServiceHandler;
import com.melmenix.ltcniclphlebio.service.WebServiceListener;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list passed to the constructor is held by reference, so changes the host makes to it show
 * after a notify call. getItemCount and every listener index into this same list.
 */
public class SampleRecyclerViewAdapter extends RecyclerView.Adapter<SampleRecyclerViewAdapter.ViewHolder> {

    /**
     * Log tag for exceptions caught while inflating or binding rows.
     */
    private static String TAG = "ADAPTER";
    private ArrayList<Clients> clientsArrayList;
    /**
     * Serves as inflater source, intent launcher and dialog owner, and is cast to Activity and
     * NewMainActivity where the code needs them.
     */
    private Context context;
    Dialog dialog;
    Handler handler;
    ProgressBar progressbars;
    OnClecks OnCleckss;
    int status = 0;


    ArrayList<String> myOrderIdForLabList = new ArrayList<>();
    ArrayList<String> laboratoryList = new ArrayList<>();
    ArrayList<Patient> patientList = new ArrayList<>();

    boolean isTimeSelected = false;
    private int mYear = 0, mMonth = 0, mDay = 0, mHour = 0, mMinute = 0;
    boolean isDateSelected = false;


    /**
     * Keeps both arguments as given; no rows are built until the RecyclerView asks for them.
     */
    public SampleRecyclerViewAdapter(Context context, ArrayList<Clients> clientsArrayList) {
        this.context = context;
        this.clientsArrayList = clientsArrayList;

    }


    public void obclicks(OnClecks onCleckss) {
        this.OnCleckss = onCleckss;
    }


    /**
     * Inflates view_list_item with the parent's layout params but attachToRoot false, because
     * RecyclerView adds the view itself. If inflation throws, the message is logged and the holder
     * returned stays null.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.view_list_item, parent, false);
            vh = new ViewHolder(v);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder keeps the visibility from its previous row, so each flag here and
        // below sets both VISIBLE and GONE explicitly rather than only the shown case.
        if (clientsArrayList.get(position).getStat_order() == 1) {
            holder.txtstate.setVisibility(View.VISIBLE);
        } else {
            holder.txtstate.setVisibility(View.GONE);
        }
        holder.txttime.setText(clientsArrayList.get(position).getRequested_draw_time());

        // A zero collected count hides the whole collected block. Otherwise the int is
        // concatenated with "" so setText gets a CharSequence and does not treat the number as a
        // string resource id, e.g. 3 shows as "3".
        if (clientsArrayList.get(position).getTotalCollected() == 0) {
            holder.layoutCollected.setVisibility(View.GONE);
        } else {
            holder.layoutCollected.setVisibility(View.VISIBLE);
            holder.txtCollectedOrders.setText(clientsArrayList.get(position).getTotalCollected() + "");
        }

        // Any drawable set here is replaced by the chain that follows, which sets an image for
        // every status; for "5" its last branch gives ic_arrived. The else branch restores
        // visibility on a recycled view.
        if (clientsArrayList.get(position).getStatus().equals("5")) {
            holder.imgSwipeAccept.setImageResource(R.drawable.droffoff);

        } else {
            holder.imgSwipeAccept.setVisibility(View.VISIBLE);

        }

        // Each status code maps to the icon for the next action: "0" gets the chevron, "1" and "2"
        // share the location pin, "3" the home icon, and "4" or any other code the arrived icon.
        if (clientsArrayList.get(position).getStatus().equals("0")) {
            holder.imgSwipeAccept.setImageResource(R.drawable.ic_chevron_right_black_24dp);

        } else if (clientsArrayList.get(position).getStatus().equals("1") || clientsArrayList.get(position).getStatus().equals("2")) {
            holder.imgSwipeAccept.setImageResource(R.drawable.ic_location_on_black_24dp);

        } else if (clientsArrayList.get(position).getStatus().equals("3")) {
            holder.imgSwipeAccept.setImageResource(R.drawable.ic_home_blue);

        } else if (clientsArrayList.get(position).getStatus().equals("4")) {
            holder.imgSwipeAccept.setImageResource(R.drawable.ic_arrived);

        } else {
            holder.imgSwipeAccept.setImageResource(R.drawable.ic_arrived);

        }


        if (clientsArrayList.get(position).getDrawtimepicture() == 1) {
            holder.imgTimeDraw.setVisibility(View.VISIBLE);
        } else {
            holder.imgTimeDraw.setVisibility(View.GONE);
        }
        if (clientsArrayList.get(position).getWarningstatus() == 1) {
            holder.imgWarning.setVisibility(View.VISIBLE);
        } else {
            holder.imgWarning.setVisibility(View.GONE);
        }
        if (clientsArrayList.get(position).getClientTypeStatus() == 1) {
            holder.txtPriority.setVisibility(View.VISIBLE);
        } else {
            holder.txtPriority.setVisibility(View.GONE);
        }

        //Change Background from Status UI Type
        String status = clientsArrayList.get(position).getStatus();

        // The local String status shadows the int field of the same name. Badge colour follows the
        // same codes as the icon; a code not listed here leaves whatever background the recycled
        // view already had.
        if (status.equals("0")) {//assigned
            holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_assigned);
        } else if (status.equals("1") || status.equals("2")) {//accepted
            holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_accepted);
        } else if (status.equals("3")) {//enroute
            holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_enroute);

        } else if (status.equals("4")) {//arrived
            holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_arrived);

        } else if (status.equals("5")) {//collected
            holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_collected);

        }

        // Exceptions from here on are logged, so a failure while setting text or listeners leaves
        // the row partly bound instead of crashing the list.
        try {

            holder.textName.setText(clientsArrayList.get(position).getClientName());

            holder.txtDistance.setText(clientsArrayList.get(position).getDistance());
            holder.textStatus.setText(clientsArrayList.get(position).getStatusName());
            // Same "" concatenation as above so the count shows as digits, e.g. 7 becomes "7".
            holder.txtOrdersCount.setText(clientsArrayList.get(position).getTotalOrders()+"");
            holder.txtAddress.setText(clientsArrayList.get(position).getAddress());

            // Each listener captures the position from this bind and reads the list entry at that
            // index when tapped.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "VisiClientId : " + clientsArrayList.get(position).getVisitClientId() +
                            "  orderIds : "+clientsArrayList.get(position).getOrderids(), Toast.LENGTH_SHORT).show();
                    // PatientsActivity receives three extras; visitClientId is sent as a String by
                    // concatenating with "", while clientID and orderIds go in as their getters
                    // return them.
                    context.startActivity(new Intent(context, PatientsActivity.class)
                            .putExtra("clientID", clientsArrayList.get(position).getClientId())
                            .putExtra("visitClientId", clientsArrayList.get(position).getVisitClientId()+"")
                            .putExtra("orderIds", clientsArrayList.get(position).getOrderids()));
                }
            });

            holder.imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only fills the dialer with the number, so no call permission is
                    // needed. When no app handles the intent, ActivityNotFoundException is caught
                    // and a toast shown.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + clientsArrayList.get(position).getClientPhone()));
                    try {
                        context.startActivity(callIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "Something is not Right", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // A validated client with a valid value of 1 gets an error popup instead of going en route.
            holder.imgSwipeAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status "2" goes en route after the validation check, while "3" and "5" both
                    // go to arrived. Taps on "0", "1", "4" or any other code do nothing, and both
                    // calls pass an empty reason.
                    if(clientsArrayList.size()>0){
                        if (clientsArrayList.get(position).getStatus().equals("2")) {
                            if(clientsArrayList.get(position).getValidate()==true){
                                if(clientsArrayList.get(position).getValidValue()==1){
                                    showDialogWhenError();
                                } else {
                                    makeInRoute(position, "");
                                }
                            } else {
                                makeInRoute(position, "");
                            }
                        } else if (clientsArrayList.get(position).getStatus().equals("3")) {
                            makeArrived(position, "");
                        } else if (clientsArrayList.get(position).getStatus().equals("5")) {
                            makeArrived(position, "");
                        }
                    }

                }
            });

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Sizes the dialog to the screen width minus 80 pixels, e.g. a 1080 px display gives a 1000 px
     * wide dialog, centred with wrapped height. Its only button dismisses it, so no status request
     * is sent for this client.
     */
    private void showDialogWhenError() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceWidth = size.x;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_reject_validate);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = deviceWidth - 80;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);


        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Uses the same sizing as showDialogWhenError but for layout_reject; it fills the title and
     * description and passes the trimmed text from etReason to the status call chosen by type.
     */
    private void showDialog(int type, String title, String Description, int position) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceWidth = size.x;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_reject);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = deviceWidth - 80;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        ((TextView) dialog.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.txtDescription)).setText(Description);

        final EditText etReason = dialog.findViewById(R.id.etReason);

        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString().trim();
                dialog.dismiss();
                // Type 3 calls makeInRoute and type 4 calls makeArrived; any other type only
                // dismisses. The dialog is dismissed before the request, so the reply alert does
                // not open on top of it.
                if (type == 3) {
                    makeInRoute(position, reason);
                } else if (type == 4) {
                    makeArrived(position, reason);
                }
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Lets the user pick Waze or Google Maps when no choice has been saved yet. The choice is
     * stored in PREF_MAP, so makeInRoute can skip this dialog and open that app directly next
     * time.
     */
    private void showDialogForMap(String address, String lat, String log) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceWidth = size.x;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_choose_map);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = deviceWidth - 80;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        // Neither back nor an outside touch closes the dialog, so the user must pick one of the
        // two apps.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        dialog.findViewById(R.id.waze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SharedPreferenceUtility.Companion.getInstance().save(AppConstants.INSTANCE.getPREF_MAP(), "waze");

                // Builds a Waze deep link from the raw strings, with %2C as the URL-encoded comma
                // between them, e.g. lat "43.65" and log "-79.38" give ll=43.65%2C-79.38.
                String url = "https://waze.com/ul?ll=" + lat + "%2C"+"" + log + "&navigate=yes";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.googlemap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceUtility.Companion.getInstance().save(AppConstants.INSTANCE.getPREF_MAP(), "googlemap");
                // Google Maps navigation is driven by the encoded address rather than the
                // coordinates, e.g. "12 Main St" becomes q=12%20Main%20St.
                Uri navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                // setPackage limits the intent to the Google Maps app instead of letting the
                // system offer a chooser.
                mapIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(mapIntent);
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info;
     * NameNotFoundException means it is absent and yields false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Posts status "3" (en route) for the client. tech_id comes from PREF_USER_ID, and latitude
     * and longitude come from PREF_LAT and PREF_LONG. A missing preference is sent as an empty
     * string. The reason goes in statusnotes and may be empty.
     */
    private void makeInRoute(int position, String reason) {
        String clientId = clientsArrayList.get(position).getClientId();
        FormBody.Builder formBody = WebServiceHandler.Companion.createBuilder(
                new String[]{"tech_id", "statusnotes", "client_id", "status", "latitude", "longitude"},
                new String[]{SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_USER_ID(), ""),
                        reason, clientId, "3",
                        SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_LAT(), ""),
                        SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_LONG(), "")
                });

        // A fresh handler is made per request, and its listener is assigned before post so the
        // reply has a receiver.
        WebServiceHandler serviceHandler = new WebServiceHandler(context);
        serviceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String response) {
                Log.e("InRoute", response);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside runOnUiThread, so the alerts and intents below run
                        // on the main thread whichever thread delivers the response.
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only a "status" of exactly "OK" counts as success; any other value
                            // shows the server message as an error. A reply missing "status" or
                            // "message" throws JSONException, which shows a generic error alert.
                            if (jsonObject.getString("status").equals("OK")) {

                                MyApplication.Companion.singleActionWarningAlert((Activity) context, jsonObject.getString("message"), "Orders", "Ok", R.drawable.ic_circle_success, R.color.fancyColorSuccess, new FancyAlertDialog.FancyAlertDialogListener() {
                                    @Override
                                    public void OnClick() {
                                        // Runs only after the user taps Ok on the success alert,
                                        // and reads the address from the list at that moment.
                                        String address = clientsArrayList.get(position).getAddress();
                                        Log.e("Address", "address::" + address);

                                        // Empty addresses and those shorter than five characters
                                        // count as unusable, e.g. "Apt" shows the toast while "12
                                        // Main" continues to navigation.
                                        if (!TextUtils.isEmpty(address) && address.length() >= 5) {

                                            // Without Waze, Google Maps is opened directly and
                                            // PREF_MAP is not read. With Waze, an empty PREF_MAP
                                            // asks via showDialogForMap, "waze" opens Waze, and
                                            // any other saved value falls through to Google Maps.
                                            boolean isInstalledWaze = appInstalledOrNot("com.waze");
                                            if (isInstalledWaze) {
                                                String mapValue = SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_MAP(), "");

                                                if (mapValue.equalsIgnoreCase("")) {

                                                    showDialogForMap(address, clientsArrayList.get(position).getLatitude(),  clientsArrayList.get(position).getLongitude());

                                                } else if (mapValue.equalsIgnoreCase("waze")) {

                                                    // Same Waze link format as in showDialogForMap,
                                                    // built from the client's own latitude and
                                                    // longitude.
                                                    String url = "https://waze.com/ul?ll=" + clientsArrayList.get(position).getLatitude() + "%2C"+"" + clientsArrayList.get(position).getLongitude() + "&navigate=yes";
                                                    Uri uri = Uri.parse(url);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    context.startActivity(intent);
                                                } else {
                                                    Uri navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
                                                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                                                    mapIntent.setPackage("com.google.android.apps.maps");
                                                    context.startActivity(mapIntent);
                                                }
                                            } else {
                                                Uri navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
                                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                                                mapIntent.setPackage("com.google.android.apps.maps");
                                                context.startActivity(mapIntent);
                                            }



                                        } else {
                                            Toast.makeText(context, "Could not get destination location", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                            } else {
                                MyApplication.Companion.errorAlert((Activity) context, jsonObject.getString("message"), "Orders");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyApplication.Companion.errorAlert((Activity) context, "Something is not Right", "Orders");
                        }
                    }
                });
            }
        };
        // Posts to the same endpoint as makeArrived; the two requests differ only in the status
        // field, "3" here and "4" there.
        serviceHandler.post(AppConstants.INSTANCE.getURL_ACCEPT_CLIENT(), formBody, true);


    }

    /**
     * Builds the same form as makeInRoute with status "4" and the given reason in statusnotes. On
     * success it opens no navigation and only offers a reload of the client list.
     */
    private void makeArrived(int position, String reason) {
        String clientId = clientsArrayList.get(position).getClientId();
        FormBody.Builder formBody = WebServiceHandler.Companion.createBuilder(
                new String[]{"tech_id", "statusnotes", "client_id", "status", "latitude", "longitude"},
                new String[]{SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_USER_ID(), ""), reason, clientId, "4",
                        SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_LAT(), ""),
                        SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_LONG(), "")
                });

        WebServiceHandler serviceHandler = new WebServiceHandler(context);
        serviceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String response) {


                Log.e("Arrived", response);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Same reply rules as makeInRoute: only a status of exactly "OK"
                            // counts as success, and a reply missing "status" or "message" falls
                            // into the JSONException alert.
                            if (jsonObject.getString("status").equals("OK")) {
                                // Tapping Ok calls getClients on the host cast to NewMainActivity,
                                // so this path needs that activity as the context; any other host
                                // throws ClassCastException here.
                                MyApplication.Companion.singleActionWarningAlert((Activity) context, jsonObject.getString("message"), "Orders", "Ok", R.drawable.ic_circle_success, R.color.fancyColorSuccess, new FancyAlertDialog.FancyAlertDialogListener() {
                                    @Override
                                    public void OnClick() {
                                        ((NewMainActivity) context).getClients();
                                    }
                                });
                            } else {
                                MyApplication.Companion.errorAlert((Activity) context, jsonObject.getString("message"), "Orders");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyApplication.Companion.errorAlert((Activity) context, "Something is not Right", "Orders");
                        }
                    }
                });
            }
        };
        // The request is sent only after the listener is set, so the reply above always has a
        // receiver.
        serviceHandler.post(AppConstants.INSTANCE.getURL_ACCEPT_CLIENT(), formBody, true);


    }

    /**
     * Reads the held list's current size on each call, so additions or removals by the host show
     * after a notify call.
     */
    @Override
    public int getItemCount() {
        return clientsArrayList.size();
    }

    /**
     * Looks up every row view once per inflated item so binding does not repeat findViewById; all
     * ids come from view_list_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView textName, txtDistance, textStatus, txtOrdersCount, txtAddress,txtCollectedOrders;
        ImageView imgPhone, imgSwipeAccept, imgWarning, imgTimeDraw;
        TextView txtPriority,txttime,txtstate;
        RelativeLayout layoutCollected;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            layoutCollected = itemView.findViewById(R.id.layoutCollected);
            textName = itemView.findViewById(R.id.textName);
            txtDistance = itemView.findViewById(R.id.txtDistance);
            textStatus = itemView.findViewById(R.id.textStatus);
            txtOrdersCount = itemView.findViewById(R.id.txtOrdersCount);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtCollectedOrders = itemView.findViewById(R.id.txtCollectedOrders);
            imgPhone = itemView.findViewById(R.id.imgPhone);
            imgSwipeAccept = itemView.findViewById(R.id.imgSwipeAccept);
            imgWarning = itemView.findViewById(R.id.imgWarning);
            imgTimeDraw = itemView.findViewById(R.id.imgTimeDraw);
            txtPriority = itemView.findViewById(R.id.txtPriority);
            txttime = itemView.findViewById(R.id.txttime);
            txtstate = itemView.findViewById(R.id.txtstate);
        }
    }


}
