/*
 * Shows the Security category. It inflates the layout, looks up the error text, progress bar, list
 * and refresh container, and lets Reader load them using the label "Security" and its Links URL.
 * The swipe listener hands every refresh to Reader.update with those same inputs, plus the refresh
 * layout and the current root view, so all list content is managed by Reader.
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

public class Tab_Security extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the fragment system.
        View view = inflater.inflate(R.layout.layout_security, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_security);
        final ProgressBar loading = view.findViewById(R.id.loading_security);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_security);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Security);
        // The spinner's colour is taken from the colorPrimaryDark resource through this fragment's
        // context.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Security", Links.urlSecurity, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The context and view are read at refresh time, not at creation, so they match
                // the fragment's state then.
                Reader.update(refreshLayout, getContext(), getView(), "Security", Links.urlSecurity, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
