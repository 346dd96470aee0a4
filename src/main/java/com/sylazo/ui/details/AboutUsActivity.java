/*
 * Shows the app name and the installed version under the shared title bar, whose back icon closes
 * the screen and whose save text is hidden. The version is read from the package manager's record
 * for this app's own package. If that lookup throws, the stack trace is printed and the version
 * view keeps whatever text its layout gives it.
 */
package com.sylazo.ui.details;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylazo.eb.R;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends Activity implements View.OnClickListener {

	private ImageView textViewBack;
	private TextView textViewTitle, textViewSave;
	private TextView name, version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewBack.setOnClickListener(this);
		textViewTitle.setText("关于我们");
		textViewSave.setVisibility(View.GONE);

		name = (TextView) findViewById(R.id.name);
		version = (TextView) findViewById(R.id.version);
		name.setText(R.string.app_name);
		try {
			// Flags 0 asks for the plain package record, which is all that versionName needs.
			version.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewBack:
			finish();
			break;
		default:
			break;
		}
	}
}
