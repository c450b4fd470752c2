/*
 * Builds the Videos tab. It inflates the layout and finds the error text, progress bar, list and
 * refresh container. Reader receives these along with the label "Videos" and the Links URL to do
 * the first load. Each pull-to-refresh sends the same label, URL and widgets to Reader.update,
 * plus the refresh layout and the current root view.
 */
package com.zenmebex.android.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmebex.android.R;
import com.zenmebex.android.tools.Links;
import com.zenmebex.android.tools.Reader;

public class Tab_Videos extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_videos, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_videos);
        final ProgressBar loading = view.findViewById(R.id.loading_videos);
        // Declared final so the anonymous refresh listener can capture this same list.
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_videos);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Videos);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // Set before Reader receives the list, since a RecyclerView without a layout manager lays
        // out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Videos", Links.urlVideos, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getContext() and getView() are evaluated when the gesture fires, so they reflect
                // the fragment at that point.
                Reader.update(refreshLayout, getContext(), getView(), "Videos", Links.urlVideos, recyclerView, loading, wrong);
            }
        });
        return view;
    }

}
