/*
 * Wires the Software tab. It inflates the layout and collects the error text, progress bar, list
 * and refresh container. These are handed to Reader with the label "Software" and the Links URL
 * for the first load. Every later swipe-down calls Reader.update with the same inputs, plus the
 * refresh layout and the fragment's current root view.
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

public class Tab_Software extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the host attaches the returned view itself.
        View view = inflater.inflate(R.layout.layout_software, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_software);
        final ProgressBar loading = view.findViewById(R.id.loading_software);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_software);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Software);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // The layout manager must exist before Reader receives the list, or no rows appear.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Software", Links.urlSoftware, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the refresh layout, context and root view are new here; the label, URL and
                // widgets match the first load.
                Reader.update(refreshLayout, getContext(), getView(), "Software", Links.urlSoftware, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
