/*
 * Shows a grid of surah title images and opens the matching surah screen when one is tapped.
 * onCreate adds a banner ad, prefetches an interstitial, decodes twelve images into Item objects
 * and hands them to a CustomGridViewAdapter, so the grid position of each image equals its index
 * in gridArray. The click listener maps each position to one activity, so reordering the list
 * requires changing the mapping too. Pressing back may show the prefetched interstitial.
 */
package com.dorlerel.edukasianakmuslim.juzz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.InterstitialAd;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.model.CustomGridViewAdapter;
import com.dorlerel.edukasianakmuslim.model.Item;

import java.util.ArrayList;

public class JuzzAmma extends Activity
{

	GridView gridView;
	TextView judul;
	LinearLayout linearback;
	CustomGridViewAdapter customGridAdapter;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	private BannerAdView bannerAdView;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juzzmain);

		LinearLayout layout = (LinearLayout)findViewById(R.id.ads);

		judul = (TextView) findViewById(R.id.judul);
		// The heading is fixed text; the grid itself shows images only.
		judul.setText("DAFTAR SURAT");
		bannerAdView = new BannerAdView(this);
		layout.addView(bannerAdView);
		bannerAdView.load();
		// Fetching at startup gives the interstitial time to load before onBackPressed checks for
		// it.
		InterstitialAd.fetch();

		// Add Image
		Bitmap btn1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_1);
		Bitmap btn2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_114);
		Bitmap btn3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_113);
		Bitmap btn4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_112);
		Bitmap btn5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_111);
		Bitmap btn6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_110);
		Bitmap btn7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_109);
		Bitmap btn8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_108);
		Bitmap btn9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_107);
		Bitmap btn10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_106);
		Bitmap btn11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_105);
		Bitmap btn12 = BitmapFactory.decodeResource(this.getResources(), R.drawable.s_104);


		// The list order sets the grid order: Al-Fatihah first, then surah 114 down to 104, which
		// is the order the click handler expects.
		gridArray.add(new Item(btn1, ""));
		gridArray.add(new Item(btn2, ""));
		gridArray.add(new Item(btn3, ""));
		gridArray.add(new Item(btn4, ""));
		gridArray.add(new Item(btn5, ""));
		gridArray.add(new Item(btn6, ""));
		gridArray.add(new Item(btn7, ""));
		gridArray.add(new Item(btn8, ""));
		gridArray.add(new Item(btn9, ""));
		gridArray.add(new Item(btn10, ""));
		gridArray.add(new Item(btn11, ""));
		gridArray.add(new Item(btn12, ""));

		gridView = (GridView) findViewById(R.id.gridView);
		// The adapter renders gridArray with the rowgridview_rukun row layout.
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.rowgridview_rukun, gridArray);
		gridView.setAdapter(customGridAdapter);


		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{

				// Position 0 opens Al-Fatihah and positions 1 to 11 open S114 down to S104; any
				// other position falls through and does nothing.
				if (position == 0)
				{
					Intent intent = new Intent(getApplicationContext(), AlFatihah.class);
					// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target to the
					// front and removes the activities above it instead of stacking another copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}



				else if (position == 1)
				{
					Intent intent = new Intent(getApplicationContext(), S114.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}


				else if (position == 2)
				{
					Intent intent = new Intent(getApplicationContext(), S113.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}


				else if (position == 3)
				{
					Intent intent = new Intent(getApplicationContext(), S112.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (position == 4)
				{
					Intent intent = new Intent(getApplicationContext(), S111.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (position == 5)
				{
					Intent intent = new Intent(getApplicationContext(), S110.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}

				else if (position == 6)
				{
					Intent intent = new Intent(getApplicationContext(), S109.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}

				else if (position == 7)
				{
					Intent intent = new Intent(getApplicationContext(), S108.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (position == 8)
				{
					Intent intent = new Intent(getApplicationContext(), S107.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (position == 9)
				{
					Intent intent = new Intent(getApplicationContext(), S106.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (position == 10)
				{
					Intent intent = new Intent(getApplicationContext(), S105.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (position == 11)
				{
					Intent intent = new Intent(getApplicationContext(), S104.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});

	}


	/**
	 * onStart and onStop only pass through to the Activity lifecycle.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}



	/**
	 * super.onBackPressed runs first and finishes the activity by default; after that, the
	 * interstitial is displayed if one loaded, otherwise finish is called.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		if (InterstitialAd.isAvailable())
		{
			InterstitialAd.display(this);
		}
		else
		{
			finish();
		}
	}



}
