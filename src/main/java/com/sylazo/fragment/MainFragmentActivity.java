/*
 * Hosts two bottom tabs and swaps the content area between them. onCreate and both tab clicks go
 * through showFragment. It builds a fresh fragment, replaces whatever is in R.id.content and marks
 * only the matching tab as selected.
 */
package com.sylazo.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sylazo.eb.R;

/**
 * 主界面：底部两个标签，切换分类搜索页和购物车页
 */
public class MainFragmentActivity extends FragmentActivity implements View.OnClickListener {

	private TextView tab1, tab2;// 分类 购物车

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tab1 = (TextView) findViewById(R.id.tab1);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		showFragment(0);
	}

	/**
	 * 显示第index个标签的页面
	 */
	private void showFragment(int index) {
		// Any index other than 0 shows the second page. A new instance is created on every switch,
		// so a page's state is not kept between tabs.
		BaseFragment fg;
		if (index == 0) {
			fg = Fragment2.newInstance(0);
		} else {
			fg = Fragment3.newInstance(1);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fg).commit();
		tab1.setSelected(index == 0);
		tab2.setSelected(index == 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			showFragment(0);
			break;
		case R.id.tab2:
			showFragment(1);
			break;
		default:
			break;
		}
	}
}
