/*
 * Shows a full-screen house ad. It picks a random interstitial entry from one of two lists based
 * on a remote config flag, looks up the entry's image name as a drawable, and opens the entry's
 * URL when the image is tapped. The close button finishes the activity.
 */
package com.cyrotro.odiacalendar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class QurekaInterstitalActivity extends AppCompatActivity {

    Button btnClose = null;
    ImageView interstitialAdView = null;

    private String qurekaAdImage = null;
    private String qurekaAdUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qureka_interstitial);

        btnClose = (Button) findViewById(R.id.btn_close_qureka_interstitial);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.LOGGING) Log.i(MainActivity.LOGTAG, "QurekaInterstitalActivity: Clicked Close Ad button ");
                finish();
            }
        });

        // Any non-zero flag value selects the predchamp list, and zero selects the other list.
        if (MainActivity.remoteCfgChecker.getQurekaPredchampOn() != 0) {
            // Use the predchamp ads
            String[] adInfo = QurekaAdProvider.getPredChampAdInterstitial();
            qurekaAdImage = adInfo[0];
            qurekaAdUrl = adInfo[1];
        } else {
            // Use the qureka ads
            String[] adInfo = QurekaAdProvider.getQuizAdInterstitial();
            qurekaAdImage = adInfo[0];
            qurekaAdUrl = adInfo[1];
        }

        interstitialAdView = (ImageView) findViewById(R.id.qureka_ad_interstitial);
        // The resource is looked up by its full name, package:drawable/name, and getIdentifier
        // returns 0 when no drawable has that name.
        int resID = getResources().getIdentifier( getPackageName() + ":drawable/" + qurekaAdImage , null , null);
        interstitialAdView.setImageResource(resID);
        interstitialAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qurekaAdUrl != null) {
                    // ACTION_VIEW hands the URL to whatever app handles it, and this activity
                    // stays open behind it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qurekaAdUrl)));
                    if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "QurekaInterstitalActivity: Clicked Qureka Interstitial Ad!");
                }
            }
        });
    }
}
