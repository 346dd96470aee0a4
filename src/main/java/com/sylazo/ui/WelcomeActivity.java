/*
 * Shows a swipeable set of introductory pages and then moves on to the main screen. onCreate
 * inflates each layout in pageLayouts once and keeps the views in list, and the inner adapter
 * lends those same view objects to the ViewPager. BuTexit starts MainFragmentActivity and closes
 * this screen.
 */
package com.sylazo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylazo.app.BaseActivity;
import com.sylazo.eb.R;
import com.sylazo.fragment.MainFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
	
	private ViewPager vp;
    /**
     * Page order follows this array, so adding a layout here adds a page with no other change.
     */
    private int[] pageLayouts = {R.layout.welcome_activity1, R.layout.welcome_activity2, R.layout.welcome_activity4};
    
    List<View> list= new ArrayList<View>();
    private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		inflater = getLayoutInflater(); //获取LayoutInflater对象
		 vp=(ViewPager) findViewById(R.id.vp);
		 // The views must be in list before setAdapter runs, because the adapter reads list.size()
		 // as its page count.
		 for(int i = 0; i<pageLayouts.length; i++){
	            View v = inflater.inflate(pageLayouts[i], null);
	            list.add(v);
	        }
		 My my=new My();
		 vp.setAdapter(my);
		
	}
	
	class My extends PagerAdapter{


		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Comparing by identity works because instantiateItem returns the page view itself as
			// its key.
			return arg0==arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.removeView(list.get(position));
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ViewPager pViewPager = ((ViewPager) container);
			// The same pre-inflated view is re-added each time its page comes back, and
			// destroyItem only detaches it, so a page keeps its inflated state between visits.
			pViewPager.addView(list.get(position), 0);
			return list.get(position);
		}

		
		
	}

	/**
	 * Its public (View) signature fits a layout onClick handler. finish() drops the welcome
	 * screen, so the back button does not return to it.
	 */
	public void BuTexit(View v) {
		Intent intent=new Intent(WelcomeActivity.this, MainFragmentActivity.class);
		startActivity(intent);
		finish();
	}

}
