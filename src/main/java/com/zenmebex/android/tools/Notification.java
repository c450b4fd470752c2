/*
 * A service that checks the post feed for new posts each time it is started. onStartCommand sends
 * one Volley request for Links.urlPosts, reads the total post count from the JSON and compares it
 * with the count stored under count_posts in WebData. A larger total is saved and announced with a
 * notification and a sound, while a smaller one is saved silently. Both callbacks stop the request
 * queue and the service, so each start runs one check and then ends.
 */
package com.zenmebex.android.tools;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.zenmebex.android.MainActivity;
import com.zenmebex.android.R;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification extends Service {
    /**
     * Created in onStartCommand and read later from the response callback, which Volley runs on
     * the main thread.
     */
    private WebData data;
    /**
     * The total from the latest response, kept in a field so the anonymous listener can assign it.
     */
    private int result;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){

        data = new WebData(this);
        final RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        JsonObjectRequest postRequest = new JsonObjectRequest(Links.urlPosts, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject rs_result=response.getJSONObject("feed").getJSONObject("openSearch$totalResults");
                    // $t holds the count as text, for example "120", so it is parsed to int before
                    // comparing.
                    result= Integer.parseInt(rs_result.getString("$t"));
                    try {
                        // Example: stored 118 and result 120 saves 120 and notifies; stored 125
                        // and result 120 saves 120 silently; equal counts change nothing. Any
                        // exception inside this block is swallowed, so a failing store skips the
                        // notification.
                        if (data.getdata("count_posts") < result){
                            data.savedata("count_posts", result);
                            NotificationCompat.Builder nbuild = new NotificationCompat.Builder(getApplicationContext())
                                    .setContentTitle("أكاديمية المعلوماتية")
                                    .setContentText("مواضيع جديدة على أكاديمية المعلوماتية")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setAutoCancel(true);
                            NotificationManager nmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                            Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                            stackBuilder.addNextIntent(resultIntent);
                            // FLAG_ONE_SHOT lets this PendingIntent be used only once. Tapping the
                            // notification opens MainActivity on a back stack built by
                            // TaskStackBuilder.
                            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_ONE_SHOT);
                            nbuild.setContentIntent(resultPendingIntent);

                            // The fixed id 1 means a newer notice replaces one still showing
                            // instead of adding a second.
                            nmanager.notify(1, nbuild.build());

                            //PlaySound
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            Ringtone ring = RingtoneManager.getRingtone(getApplicationContext(), notification);
                            ring.play();

                        }else {
                            if (data.getdata("count_posts") > result){
                                data.savedata("count_posts", result);
                            }
                        }
                    }catch (Exception ex){
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The queue and the service are stopped here whether or not parsing succeeded. A
                // started service keeps running until it is stopped.
                requestQueue.stop();
                stopSelf();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                stopSelf();
            }
        });
        requestQueue.add(postRequest);

        // Returns the Service default; the actual work continues asynchronously in the listeners.
        return super.onStartCommand(intent, flags, startId);
    }


}
