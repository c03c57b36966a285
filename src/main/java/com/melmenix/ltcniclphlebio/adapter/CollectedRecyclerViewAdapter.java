/*
 * Binds a list of Clients into rows that show name, distance, status, order count and address,
 * plus a collected-count badge when any were collected. Tapping a row opens PatientsActivity with
 * that client's details, and the phone icon opens the dialer. showDialog gathers a reason and, by
 * type, hands it to makeInRoute or makeArrived. Each of these posts a status update for the client
 * to the accept-client URL and shows the server's message in an alert on the UI thread. These
 * dialog and post paths cast the context to Activity, and the arrived follow-up casts it to
 * NewMainActivity, so the adapter must be built with such a context.
 */
package com.melmenix.ltcniclphlebio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.melmenix.ltcniclphlebio.service.WebServiceHandler;
import com.melmenix.ltcniclphlebio.service.WebServiceListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectedRecyclerViewAdapter extends RecyclerView.Adapter<CollectedRecyclerViewAdapter.ViewHolder> {
    private static String TAG = "ADAPTER";
    private ArrayList<Clients> clientsArrayList;
    private Context context;
    /**
     * Sent unchanged with every status post; they are fixed at construction, so a newer location
     * needs a new adapter.
     */
    private String latitude;
    private String longitude;


    public CollectedRecyclerViewAdapter(Context context, ArrayList<Clients> clientsArrayList, String latitude, String longitude) {
        this.context = context;
        this.clientsArrayList = clientsArrayList;
        this.clientsArrayList = clientsArrayList;
        this.clientsArrayList = clientsArrayList;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.view_collected_item, parent, false);
            vh = new ViewHolder(view);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A zero total hides the badge; the else branch shows it again because a recycled row may
        // still be GONE from an earlier client.
        if (clientsArrayList.get(position).getTotalCollected() == 0)
            holder.layoutCollected.setVisibility(View.GONE);
        else {
            holder.layoutCollected.setVisibility(View.VISIBLE);
            // String concatenation turns the count into text, since setText with an int argument
            // would be read as a string resource id.
            holder.txtCollectedOrders.setText("" + clientsArrayList.get(position).getTotalCollected());
        }
        // Any exception while filling the row is logged and the rest of the row is left as it
        // stands.
        try {
            holder.textName.setText(clientsArrayList.get(position).getClientName());
            holder.txtDistance.setText(clientsArrayList.get(position).getDistance());
            holder.textStatus.setText(clientsArrayList.get(position).getStatusName());
            holder.txtOrdersCount.setText("" + clientsArrayList.get(position).getTotalOrders());
            holder.txtAddress.setText(clientsArrayList.get(position).getAddress());

            // The listeners read the position captured at bind time, so each click acts on the
            // client that was bound to this row.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PatientsActivity.class)
                            .putExtra("name", clientsArrayList.get(position).getClientName())
                            .putExtra("clientID", clientsArrayList.get(position).getClientId())
                            .putExtra("visitClientId", String.valueOf(clientsArrayList.get(position).getVisitClientId()))
                            .putExtra("orderIds", clientsArrayList.get(position).getOrderids())
                            .putExtra("status", Integer.parseInt(clientsArrayList.get(position).getStatus()))
                    );
                }
            });

            holder.imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + clientsArrayList.get(position).getClientPhone()));
                    try {
                        context.startActivity(callIntent);
                    } catch (ActivityNotFoundException activityException) {
                        Toast.makeText(context, "Something is not Right", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * type picks the follow-up after submit; any value other than 2 or 3 only closes the dialog.
     */
    private void showDialog(final int type, String title, String description, final int position) {
        // Needs an Activity context to read the screen width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceWidth = size.x;
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_reject);
        // A transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps their other settings, so only width, height and
        // gravity are overridden.
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Leaves an 80-pixel margin in total: a 1080-pixel-wide screen gives a dialog 1000 pixels
        // wide.
        lp.width = deviceWidth - 80;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        final TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        txtTitle.setText(title);
        txtDescription.setText(description);
        final EditText etReason = dialog.findViewById(R.id.etReason);
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString().trim();
                // The dialog is closed before the request starts, so it cannot be submitted twice.
                dialog.dismiss();
                // type 2 = in route, type 3 = arrived
                if (type == 2)
                    makeInRoute(position, reason);
                else if (type == 3)
                    makeArrived(position, reason);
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
     * Posts status 2 with the given reason for the client at position; on an OK reply it offers to
     * navigate to that client's address.
     */
    private void makeInRoute(final int position, String reason) {
        // Timestamp in the device's local time as month/day/year with 24-hour time, sent as
        // current_date.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeStampFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date myDate = new Date();
        String filename = timeStampFormat.format(myDate);
        final String id = clientsArrayList.get(position).getClientId();
        // The keys and values line up by index: tech_id goes with the stored user id (empty when
        // none is stored), statusnotes with the reason, client_id with the id, status with 2, and
        // so on, so both arrays must keep the same length and order.
        final FormBody.Builder builder = WebServiceHandler.Companion.createBuilder(new String[]{
                        "tech_id",
                        "statusnotes",
                        "client_id",
                        "status",
                        "latitude",
                        "longitude",
                        "apptype",
                        "current_date"},
                new String[]{
                        SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_USER_ID(), ""),
                        reason,
                        id,
                        "2",
                        latitude,
                        longitude,
                        "android",
                        filename
                });
        WebServiceHandler webServiceHandler = new WebServiceHandler(context);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String response) {
                Log.e("InRoute", response);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only an exact, case-sensitive OK counts as success; any other status
                            // shows the message as an error, and a missing key throws
                            // JSONException, which is printed with no alert shown.
                            if (jsonObject.getString("status").equals("OK")) {
                                MyApplication.Companion.singleActionWarningAlert((Activity) context,
                                        jsonObject.getString("message"),
                                        "Orders",
                                        "Ok", R.drawable.ic_circle_success,
                                        R.color.fancyColorSuccess, new FancyAlertDialog.FancyAlertDialogListener() {
                                            @Override
                                            public void OnClick() {
                                                String address = clientsArrayList.get(position).getAddress();
                                                // An address must be non-empty and at least 5
                                                // characters to be used: for example "12 A" (4
                                                // characters) gets the toast instead.
                                                if (!TextUtils.isEmpty(address)) {
                                                    if (address.length() >= 5) {
                                                        // The address is URL-encoded into a Google Maps
                                                        // turn-by-turn URI, and setPackage makes only the
                                                        // Maps app handle it.
                                                        Uri navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
                                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                                                        mapIntent.setPackage("com.google.android.apps.maps");
                                                        context.startActivity(mapIntent);
                                                        // Returning here skips the failure toast below.
                                                        return;
                                                    }
                                                }
                                                Toast.makeText(context, "Could not get destination location", Toast.LENGTH_SHORT).show();

                                            }
                                        });
                            } else
                                MyApplication.Companion.errorAlert((Activity) context, jsonObject.getString("message"), "Orders");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
        webServiceHandler.post(AppConstants.INSTANCE.getURL_ACCEPT_CLIENT(), builder, true);
    }

    /**
     * Same request as makeInRoute but with status 3; on an OK reply, confirming the alert calls
     * getClients on the NewMainActivity.
     */
    private void makeArrived(final int position, String reason) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeStampFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date myDate = new Date();
        String filename = timeStampFormat.format(myDate);
        // The id is read before the request, so the reply handler needs only position for its own
        // lookup.
        final String id = clientsArrayList.get(position).getClientId();
        final FormBody.Builder builder = WebServiceHandler.Companion.createBuilder(new String[]{
                        "tech_id",
                        "statusnotes",
                        "client_id",
                        "status",
                        "latitude",
                        "longitude",
                        "apptype",
                        "current_date"},
                new String[]{
                        SharedPreferenceUtility.Companion.getInstance().get(AppConstants.INSTANCE.getPREF_USER_ID(), ""),
                        reason,
                        id,
                        "3",
                        latitude,
                        longitude,
                        "android",
                        filename
                });
        WebServiceHandler webServiceHandler = new WebServiceHandler(context);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String response) {
                Log.e("Arrived", response);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsed on the UI thread, where errors follow the same rules as in
                            // makeInRoute.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("OK")) {
                                MyApplication.Companion.singleActionWarningAlert((Activity) context,
                                        jsonObject.getString("message"),
                                        "Orders",
                                        "Ok", R.drawable.ic_circle_success,
                                        R.color.fancyColorSuccess, new FancyAlertDialog.FancyAlertDialogListener() {
                                            @Override
                                            public void OnClick() {
                                                ((NewMainActivity) context).getClients();

                                            }
                                        });
                            } else
                                MyApplication.Companion.errorAlert((Activity) context, jsonObject.getString("message"), "Orders");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
        // The same URL serves both status updates; only the status value tells them apart.
        webServiceHandler.post(AppConstants.INSTANCE.getURL_ACCEPT_CLIENT(), builder, true);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return clientsArrayList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName, textStatus, txtOrdersCount, txtAddress, txtDistance, txtCollectedOrders;
        LinearLayout layout;
        ImageView imgPhone;
        RelativeLayout layoutCollected;

        public ViewHolder(View itemView) {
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
        }
    }

}
