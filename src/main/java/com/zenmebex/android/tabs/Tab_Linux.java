/*
 * Presents the Linux category list. After inflating the layout and finding the error text,
 * progress bar, list and refresh container, it asks Reader to fill them using the label "Linux"
 * and the Links URL. The pull-to-refresh listener sends later refreshes through Reader.update with
 * the same label, URL and widgets, plus the refresh layout and the root view.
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

public class Tab_Linux extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_linux, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_linux);
        final ProgressBar loading = view.findViewById(R.id.loading_linux);
        // Captured as a final local so the anonymous refresh listener below can reuse the same
        // list instance.
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_linux);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Linux);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // The layout manager must be attached before Reader receives the list, or no rows are laid
        // out.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Linux", Links.urlLinux, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh layout is passed along because the listener itself never changes its
                // state.
                Reader.update(refreshLayout, getContext(), getView(), "Linux", Links.urlLinux, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
