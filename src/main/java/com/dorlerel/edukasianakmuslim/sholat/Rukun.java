/*
 * Shows a rukun page with a banner ad and one tappable image; tapping it opens the Niat screen and
 * closes this one, so Back from Niat does not return here.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dorlerel.edukasianakmuslim.R;

public class Rukun extends Activity implements View.OnClickListener {
    ImageView nextBtn = null;
    ImageView playBtn = null;
    ImageView prevBtn = null;
    ImageView itemSmall = null;
    ImageView itemImage = null;
    ImageView itemImageName = null;
    private AdView adView;
    ImageView lihatGerak;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rukun);



        // The banner is created, attached to the banner_container layout and only then asked to
        // load, so it appears inside that container.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        itemImage = (ImageView) findViewById(R.id.mainImage);


        lihatGerak = (ImageView) findViewById(R.id.lihatgerak);
        lihatGerak.setOnClickListener(this);



    }


    public void onClick(View v) {
        // Only the lihatgerak image is given this listener, so it is the only view that reaches
        // this check.
        if(v.getId() == R.id.lihatgerak) {
            startActivity(new Intent(Rukun.this, Niat.class));
            super.finish();
        }

    }



    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
