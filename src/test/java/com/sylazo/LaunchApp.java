/*
 * Robolectric test that starts the stub server and resolves the launcher activity from the package
 * manager. It runs that activity through setup, idles the main looper, and renders the decor view
 * into a PNG under target.
 */
package com.sylazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, from the manifest's MAIN/LAUNCHER activity, with the stub shop
 * server up, and saves a picture of its window: `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		ShopTestSupport.startServer();
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent names the activity class. asSubclass fails at once if that class is
		// not an Activity.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		// Runs work already posted to the main looper, such as queued handler messages, before the
		// window is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's current width and height.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/launch.png").getAbsoluteFile();
		// Try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot of " + main.getSimpleName() + ": " + png);
	}
}
