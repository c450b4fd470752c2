/*
 * Fetches the channel's videos with two chained Volley requests and shows them in a RecyclerView.
 * The first request reads the channel's total result count. Its listener then queues the list
 * request with that count appended. The list listener parses each item into a YoutubeItem, adds it
 * to the list the adapter shares and refreshes the rows. Network failures of either request and
 * JSON parse errors all end in one error listener, which stops the queue, hides the progress bar
 * and shows the error text.
 */
package com.zenmebex.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenmebex.android.tools.AdapterYoutube;
import com.zenmebex.android.tools.Links;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's videos, newest first, each with share and play.
 */
public class YoutubeChannel extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_channel);
        final ProgressBar loading = findViewById(R.id.loading_youtube);
        final TextView wrong = findViewById(R.id.wrong_youtube);
        // The adapter holds this same list, so rows appear by adding to it and then calling
        // notifyDataSetChanged; no new list is ever handed over.
        final ArrayList<YoutubeItem> videos = new ArrayList<YoutubeItem>();
        final AdapterYoutube adapter = new AdapterYoutube(this, videos);
        RecyclerView recyclerView = findViewById(R.id.recycler_youtube);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        final Response.ErrorListener failed = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both the error path and the list listener stop the queue once the last answer is
                // in. The count listener leaves the queue running because it still has to add the
                // second request.
                requestQueue.stop();
                Log.d("ErrorYoutube", String.valueOf(error));
                loading.setVisibility(View.GONE);
                wrong.setVisibility(View.VISIBLE);
            }
        };
        final Response.Listener<JSONObject> list = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                try {
                    JSONArray items = response.getJSONArray("items");
                    // Items are added in the order the answer lists them. A missing key in any
                    // item throws, which skips the notify call below and swaps the progress bar
                    // for the error text.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                        YoutubeItem item = new YoutubeItem();
                        item.setId(items.getJSONObject(i).getJSONObject("id").getString("videoId"));
                        item.setTitle(snippet.getString("title"));
                        item.setImg_url(snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url"));
                        videos.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // Wrapping the parse error in a VolleyError lets the single error listener
                    // treat it like a network failure.
                    failed.onErrorResponse(new VolleyError(e));
                }
            }
        };
        // The count comes first, since the list link ends in maxResults= and takes it.
        requestQueue.add(new JsonObjectRequest(Links.youtubeCount, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // For example, a totalResults of 3 makes the list link end in maxResults=3.
                    int count = response.getJSONObject("pageInfo").getInt("totalResults");
                    requestQueue.add(new JsonObjectRequest(Links.urlYoutube + count, list, failed));
                } catch (JSONException e) {
                    failed.onErrorResponse(new VolleyError(e));
                }
            }
        }, failed));
    }
}
