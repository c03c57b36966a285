package com.melmenix.ltcniclphlebio.directionHelpers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melmenix.ltcniclphlebio.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a Google Directions reply off the main thread and hands the first route to the
 * TaskLoadedCallback that context is: onTaskDone(PolylineOptions, distance text, duration text)
 * on the main thread. The distance and duration are those of the route's first leg. The second
 * execute argument (the travel mode) is already part of the URL and is not used here. A failed
 * download or a reply without a route is only logged.
 */
public class FetchURL extends AsyncTask<String, Void, Object[]> {

    private final Context mContext;

    public FetchURL(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Object[] doInBackground(String... strings) {
        try {
            String data = downloadUrl(strings[0]);
            Log.d("FetchURL", "Directions reply: " + data);
            JSONObject route = new JSONObject(data).getJSONArray("routes").getJSONObject(0);
            JSONObject leg = route.getJSONArray("legs").getJSONObject(0);
            List<LatLng> points = decodePolyline(route.getJSONObject("overview_polyline").getString("points"));
            PolylineOptions lineOptions = new PolylineOptions()
                    .addAll(points)
                    .width(10f)
                    .color(ContextCompat.getColor(mContext, R.color.colorPrimary));
            return new Object[]{
                    lineOptions,
                    leg.getJSONObject("distance").getString("text"),
                    leg.getJSONObject("duration").getString("text")
            };
        } catch (IOException | JSONException e) {
            Log.e("FetchURL", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object[] result) {
        if (result != null) {
            ((TaskLoadedCallback) mContext).onTaskDone(result);
        }
    }

    private String downloadUrl(String strUrl) throws IOException {
        // The waypoints are joined with a raw '|', which is not legal in a request line.
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(strUrl.replace("|", "%7C")).openConnection();
        try {
            InputStream iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Decodes Google's encoded polyline format (5 decimal places per coordinate).
     */
    private static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lat += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
