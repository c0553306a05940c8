/*
 * Shows a screen with two buttons that start the add-event and delete-event activities, plus a
 * guidance text in the chosen language and, optionally, a banner ad. Both buttons launch through
 * the same result launcher, which must be registered in onCreate before the activity starts. Sizes
 * of the buttons and image follow the display size, and the layout is padded by the system bar and
 * display cutout insets because drawing is edge to edge. The options menu offers only an exit
 * item, which closes this screen.
 */
package com.cyrotro.odiacalendar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class CalendarEventActivity extends AppCompatActivity {
	private Button btnAddEvent = null;
	private Button btnDeleteEvent = null;
	private TextView eventGuidanceView = null;
	private ActivityResultLauncher<Intent> activityResultLauncher = null;
	private FrameLayout adaptiveBannerContainer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EdgeToEdge.enable(this);
		setContentView(R.layout.activity_event);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// Attribution tag for this screen
			createAttributionContext("calendar");
		}

		// The result callback only reads the result code and acts on nothing.
		activityResultLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						result.getResultCode();
					}
				});

		btnAddEvent = (Button) findViewById(R.id.btn_add_event);
		btnAddEvent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.LOGGING) {
					Log.i(MainActivity.LOGTAG, "Event Activity: Clicked Add Event button ");
				}
				Intent calendarAddIntent = new Intent(CalendarEventActivity.this,
						CalendarEventAddActivity.class);
				activityResultLauncher.launch(calendarAddIntent);
			}
		});

		btnDeleteEvent = (Button) findViewById(R.id.btn_delete_event);
		btnDeleteEvent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.LOGGING) {
					Log.i(MainActivity.LOGTAG, "Event Activity: Clicked Delete Event button ");
				}
				Intent calendarDeleteIntent = new Intent(CalendarEventActivity.this,
						CalendarEventDeleteActivity.class);
				activityResultLauncher.launch(calendarDeleteIntent);
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Each button is two thirds of the screen width, so a 1080-pixel width gives buttons 720
		// pixels wide.
		btnAddEvent.setWidth(width * 2 / 3);
		btnDeleteEvent.setWidth(width * 2 / 3);

		ImageView image = (ImageView) findViewById(R.id.event_chakanayana);
		// The image is capped at a quarter of the shorter screen side, so 1080 by 2340 gives 270
		// pixels.
		int imageSize = (width <= height) ? width / 4 : height / 4;
		image.setMaxWidth(imageSize);
		image.setMaxHeight(imageSize);

		eventGuidanceView = (TextView) findViewById(R.id.event_guidance_view);
		// Language value 0 picks event_guidance_or, and any other value picks event_guidance_en.
		if (MainActivity.language == 0) {
			eventGuidanceView.setText(getString(R.string.event_guidance_or));
		} else {
			eventGuidanceView.setText(getString(R.string.event_guidance_en));
		}

		// The banner is set up only when ads are enabled and the shared ad object exists.
		if (!MainActivity.NOADS) {
			adaptiveBannerContainer = findViewById(R.id.event_mrec_ad_container_view);
			if (MainActivity.admobAds != null) {
				// Display Adaptive Banner Ad
				MainActivity.admobAds.initAdaptiveBanner(adaptiveBannerContainer,
						this.getResources().getString(R.string.admob_banner_front_page_unit_id), true);
			}
		}

		setDisplayCutouts();
	}

	public void setDisplayCutouts() {
		// Pads the root layout by the system bar and cutout insets so content stays clear of them;
		// returning CONSUMED stops child views from receiving the insets again.
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.calendar_event_layout), (v, windowInsets) -> {
			Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
			v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
			return WindowInsetsCompat.CONSUMED;
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_event, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() != R.id.exit_menu) {
			return super.onOptionsItemSelected(item);
		}
		if (MainActivity.LOGGING) {
			Log.w(MainActivity.LOGTAG, "CalendarEventActivity: Exit menu pressed");
		}
		this.finish();
		return true;
	}
}
