/*
 * Builds the Programming tab from its layout. The four widgets it finds are passed with the label
 * "Programming" and the Links URL to Reader for the opening load. Each later pull-to-refresh goes
 * to Reader.update with the same arguments, plus the refresh layout and the root view. This keeps
 * all fetching and widget state changes inside Reader, leaving this fragment as wiring only.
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

public class Tab_Programming extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_programming, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_programming);
        final ProgressBar loading = view.findViewById(R.id.loading_programming);
        // Final so the anonymous listener can capture it; the listener reuses this list rather
        // than creating another.
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_programming);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Programming);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // A RecyclerView needs a layout manager before it can lay out rows, so it is set ahead of
        // the Reader call.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Programming", Links.urlProgramming, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getView() returns this fragment's root view as it stands when the gesture fires.
                Reader.update(refreshLayout, getContext(), getView(), "Programming", Links.urlProgramming, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
