/*
 * Loads a category's posts from a JSON feed into a RecyclerView and caches them in SQLite. read()
 * attaches an empty adapter at once and fetches the feed with Volley. It parses each entry into a
 * FeedItem on an AsyncTask and writes it to the DataBase named after the category. If the request
 * fails, read() shows the cached rows instead, or the wrong view when there are none. update()
 * fetches the same way for a pull-to-refresh, parses on the main thread, swaps in a new adapter,
 * and ends the refresh spinner whether or not the request succeeds.
 */
package com.zenmebex.android.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmebex.android.FeedItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reader {
    /**
     * category names both the adapter's category and the cache: the database is category and the
     * table is category+"table", for example android and androidtable.
     */
    public static void read(final Context context, final String category,String url, final RecyclerView recyclerView, final ProgressBar loading, final TextView wrong){
        // The adapter holds this same list, so entries added during parsing appear once
        // onPostExecute calls notifyDataSetChanged.
        final ArrayList<FeedItem> posts=new ArrayList<FeedItem>();
        final Adapter adapter=new Adapter(context,posts,category);
        final DataBase dataBase=new DataBase(context,category,category+"table");
        recyclerView.setAdapter(adapter);
        // Each call makes a new queue, and whichever callback runs stops it, so the queue lives
        // only for this one request.
        final RequestQueue requestQueue=Volley.newRequestQueue(context);

        JsonObjectRequest postRequest = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                requestQueue.stop();
                new AsyncTask() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // onPreExecute runs on the main thread, so the progress bar can be hidden
                        // here. The list itself stays hidden until onPostExecute.
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    protected Object doInBackground(Object[] objects) {
                        // The database is opened and closed around the whole loop, all inside
                        // doInBackground, so the inserts run off the main thread.
                        dataBase.open();
                        try {
                            JSONArray jsonArray=response.getJSONObject("feed").getJSONArray("entry");

                            // Entry i is stored with id i, so the cache is keyed by position in
                            // the feed.
                            for (int i=0;i< jsonArray.length();i++){
                                JSONObject jsonObject=jsonArray.getJSONObject(i);
                                FeedItem items=new FeedItem();
                                items.setTitle(jsonObject.getJSONObject("title").getString("$t"));
                                items.setContent(jsonObject.getJSONObject("content").getString("$t"));
                                items.setAuthor(jsonObject.getJSONArray("author").getJSONObject(0).getJSONObject("name").getString("$t"));
                                items.setAuthor_url(jsonObject.getJSONArray("author").getJSONObject(0).getJSONObject("uri").getString("$t"));
                                items.setAuthor_img("http:"+jsonObject.getJSONArray("author").getJSONObject(0).getJSONObject("gd$image").getString("src"));
                                // Takes the last element of the link array, for example index 4
                                // when there are 5 links.
                                items.setLink(jsonObject.getJSONArray("link").getJSONObject(jsonObject.getJSONArray("link").length()-1).getString("href"));
                                items.setMedia_thumbnail(jsonObject.getJSONObject("media$thumbnail").getString("url"));

                                //Add Item to posts array list
                                posts.add(items);
                                //Add items dataBase
                                dataBase.insertData(i,items);
                            }
                        } catch (JSONException e) {
                            // A missing key in any entry ends the loop there. Entries parsed
                            // before it stay in posts and in the cache.
                            Log.d("ErrorReader1",e.toString());
                        }
                        dataBase.close();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        // Runs on the main thread after parsing, so the adapter sees the whole
                        // list at once.
                        adapter.notifyDataSetChanged();

                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }.execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                try{
                    // A fresh DataBase with the same names reads back what an earlier successful
                    // read stored.
                    DataBase dataBase=new DataBase(context,category,category+"table");
                    dataBase.open();
                    ArrayList<FeedItem> feedItems=dataBase.getAllData();
                    // With cached rows, the cache is shown even though the request failed. These
                    // items come from getAllData, so none of them carries a media thumbnail.
                    if (feedItems.size() > 0){
                        Adapter adapter=new Adapter(context,feedItems,category);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();

                        loading.setVisibility(View.GONE);
                        dataBase.close();
                    }else{
                        Log.d("ErrorReader2",error.toString());
                        loading.setVisibility(View.GONE);
                        wrong.setVisibility(View.VISIBLE);
                        dataBase.close();
                    }
                }catch (Exception ex){
                    // Any exception while reading the cache, for example from open(), ends here
                    // and shows the wrong view.
                    Log.d("ErrorReader2",ex.toString());
                    loading.setVisibility(View.GONE);
                    wrong.setVisibility(View.VISIBLE);
                }
            }
        });

        //Set Retry Policy
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The retry policy set above gives each attempt a 10000 ms timeout, with Volley's default
        // retry count and backoff multiplier. The request starts only once it is added to the
        // queue.
        requestQueue.add(postRequest);
    }

    /**
     * Fetches and parses like read, but for a refresh: parsing and inserts run on the main thread,
     * rows go to the cache under the same position ids, and on failure the current list stays and
     * a snackbar appears instead of cached data.
     */
    public static void update(final SwipeRefreshLayout swipeRefreshLayout, final Context context, final View view, final String category, String url, final RecyclerView recyclerView, final ProgressBar loading, final TextView wrong){
        //update data function
        final ArrayList<FeedItem> posts=new ArrayList<FeedItem>();
        // A new adapter on the refreshed list replaces the one read set.
        final Adapter adapter=new Adapter(context,posts,category);
        final RequestQueue requestQueue=Volley.newRequestQueue(context);

        // get request
        JsonObjectRequest postRequest = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                // Unlike in read(), the database is opened and written on the main thread here.
                DataBase dataBase=new DataBase(context,category,category+"table");
                dataBase.open();
                try {
                    JSONArray jsonArray=response.getJSONObject("feed").getJSONArray("entry");
                    for (int i=0;i<jsonArray.length();i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FeedItem items = new FeedItem();
                        items.setTitle(jsonObject.getJSONObject("title").getString("$t"));
                        items.setContent(jsonObject.getJSONObject("content").getString("$t"));
                        items.setAuthor(jsonObject.getJSONArray("author").getJSONObject(0).getJSONObject("name").getString("$t"));
                        items.setAuthor_url(jsonObject.getJSONArray("author").getJSONObject(0).getJSONObject("uri").getString("$t"));
                        items.setAuthor_img("http:" + jsonObject.getJSONArray("author").getJSONObject(0).getJSONObject("gd$image").getString("src"));
                        items.setLink(jsonObject.getJSONArray("link").getJSONObject(jsonObject.getJSONArray("link").length() - 1).getString("href"));
                        items.setMedia_thumbnail(jsonObject.getJSONObject("media$thumbnail").getString("url"));

                        //Add Item to posts array list
                        posts.add(items);
                        //Add items dataBase
                        dataBase.insertData(i, items);
                    }
                    // The new adapter is set only after a full parse. A JSONException skips this,
                    // so the old list stays on screen while the entries parsed before the error
                    // are still written to the cache.
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    loading.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    Toast.makeText(context,"تم التحديث",Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    Log.d("ErrorReader1",e.toString());
                }
                // Both steps sit after the try, so they run whether parsing succeeded or not.
                dataBase.close();
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // The spinner must be reset on failure too, or the refresh indicator would keep
                // spinning.
                swipeRefreshLayout.setRefreshing(false);
                Snackbar snackbar=Snackbar.make(view,"لا يوجد إتصال أنترنت الآن",Snackbar.LENGTH_SHORT);
                // Lays the snackbar view out right to left for its message text.
                snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                snackbar.show();
            }
        });

        //Set Retry Policy
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(postRequest);
    }
}
