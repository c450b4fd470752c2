/*
 * Builds the Books tab. It inflates the layout, finds its four widgets and passes them, the label
 * "Books" and the matching Links URL to Reader for the first load. A pull-to-refresh listener then
 * routes every refresh gesture to Reader.update, adding the refresh layout and the fragment's root
 * view. The label and URL are the only inputs that tell this fragment apart from the other tabs.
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

public class Tab_Books extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_books, container, false);
        final TextView wrong = view.findViewById(R.id.wrong_book);
        final ProgressBar loading = view.findViewById(R.id.loading_book);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_books);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout_Books);
        // The refresh spinner colour is resolved from the colorPrimaryDark resource using this
        // fragment's context.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Reader.read(getContext(), "Books", Links.urlBooks, recyclerView, loading, wrong);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getContext() and getView() are read each time the gesture fires, so they reflect
                // the fragment's state at that moment rather than at creation.
                Reader.update(refreshLayout, getContext(), getView(),"Books", Links.urlBooks, recyclerView, loading, wrong);
            }
        });
        return view;
    }
}
