/*
 * Builds the Windows tab from its layout. It finds the error text, progress bar, list and refresh
 * container, then calls Reader with the label "Windows" and the Links URL for the initial load.
 * The swipe-down listener forwards every later refresh to Reader.update with the same inputs, plus
 * the refresh layout and the root view. As in the other tabs, only the label and URL differ.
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

public class Tab_Windows extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.layout_windows, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_windows);
        final ProgressBar loading = view.findViewById(R.id.loading_windows);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_windows);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Windows);
        // Sets the refresh spinner colour from the colorPrimaryDark resource using this fragment's
        // context.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Windows", Links.urlWindows, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The context and root view are read at gesture time, so they can differ from
                // those at creation.
                Reader.update(refreshLayout, getContext(), getView(), "Windows", Links.urlWindows, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
