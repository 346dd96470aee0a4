/*
 * Fragment base that keeps a tab index given through setIndex.
 */
package com.sylazo.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	private int index;

	public void setIndex(int index) {
		this.index = index;
	}
}
