/*
 * Shows one category list in a fragment. The layout is inflated and its error text, progress bar,
 * list and pull-to-refresh container are looked up. All four are handed to Reader with the label
 * "Android" and its Links URL for a first load. Each swipe-down calls Reader.update with the same
 * values plus the refresh layout and the current root view, so Reader drives these widgets on both
 * paths.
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

public class Tab_Android extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_android, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_android);
        final ProgressBar loading = view.findViewById(R.id.loading_android);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_android);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Android);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // A RecyclerView lays out nothing until it has a layout manager, so this is set before
        // Reader gets the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Android", Links.urlAndroid, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Reader.update(refreshLayout, getContext(), getView(), "Android", Links.urlAndroid, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
