/*
 * Supplies a pager with nine tab fragments. Each tab is created once, as a field of the adapter.
 * getItem maps a page position from 0 to 8 onto one of those fields, and getCount tells the pager
 * how many positions exist.
 */
package com.zenmebex.android.tools;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenmebex.android.tabs.Tab_Android;
import com.zenmebex.android.tabs.Tab_Books;
import com.zenmebex.android.tabs.Tab_Linux;
import com.zenmebex.android.tabs.Tab_Mics;
import com.zenmebex.android.tabs.Tab_Programming;
import com.zenmebex.android.tabs.Tab_Security;
import com.zenmebex.android.tabs.Tab_Software;
import com.zenmebex.android.tabs.Tab_Videos;
import com.zenmebex.android.tabs.Tab_Windows;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Each tab is built with the adapter, so getItem returns the same instance every time it is
	 * asked for a given position.
	 */
	Tab_Android tab_android = new Tab_Android();
	Tab_Programming tab_programming = new Tab_Programming();
	Tab_Linux tab_linux = new Tab_Linux();
	Tab_Windows tab_windows = new Tab_Windows();
	Tab_Software tab_software = new Tab_Software();
	Tab_Security tab_security = new Tab_Security();
	Tab_Videos tab_videos = new Tab_Videos();
	Tab_Books tab_books = new Tab_Books();
	Tab_Mics tab_mics = new Tab_Mics();

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);

	}

	@Override
	public Fragment getItem(int i) {

		// A position outside 0 to 8 matches no case and returns null.
		Fragment fragment = null;
		switch (i) {
		// Positions run opposite to the field order: 0 gives tab_mics and 8 gives tab_android.
		case 0:
			fragment = tab_mics;
			break;

		case 1:
			fragment = tab_books;
			break;
		case 2:
			fragment = tab_videos;
			break;
		case 3:
			fragment = tab_security;
			break;

		case 4:
			fragment = tab_software;
			break;
		case 5:
			fragment = tab_windows;
			break;
		case 6:
			fragment = tab_linux;
			break;
		case 7:
			fragment = tab_programming;
			break;
		case 8:
			fragment = tab_android;
			break;

		}

		return fragment;

	}

	@Override
	public int getCount() {
		// Must equal the number of switch cases; a larger count would make getItem return null for
		// the extra positions.
		return 9;

	}

}
