/*
 * Inflates the Mics tab and finds its error text, progress bar, list and refresh container. These
 * go to Reader with the label "Mics" and the Links URL for an initial load. A swipe-down repeats
 * the request through Reader.update, which also receives the refresh layout and the fragment's
 * current view.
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

public class Tab_Mics extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false since the fragment host, not this method, attaches the view to the
        // container.
        View view = inflater.inflate(R.layout.layout_mics, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_mics);
        final ProgressBar loading = view.findViewById(R.id.loading_mics);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_mics);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Mics);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This first load runs once per view creation, before the refresh listener is registered.
        Reader.read(getContext(), "Mics", Links.urlMics, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The context and root view are fetched at gesture time, so they can differ from
                // the ones used in the first load.
                Reader.update(refreshLayout, getContext(), getView(), "Mics", Links.urlMics, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
