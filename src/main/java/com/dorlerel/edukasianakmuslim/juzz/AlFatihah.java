/*
 * Shows the seven verse images of Al-Fatihah and plays their audio, both automatically on a fixed
 * timeline and on demand when a verse is tapped. onCreate loads a banner ad, binds the images and
 * hides the unused verse slots. It then calls mainKan, which starts each verse's highlight
 * animation at a staggered offset, and playauto, which posts one Handler task per verse at
 * matching delays. All playback goes through the single MediaPlayer field mp, which playSound
 * replaces and stopPlaying releases. Tapping a verse cancels the timeline and plays only that
 * verse, while the play button pauses or resumes whatever mp holds.
 */
package com.dorlerel.edukasianakmuslim.juzz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.BannerAdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

public class AlFatihah extends Activity implements View.OnClickListener
{

	ImageView nextBtn, judul, play, ayat1,ayat2,ayat3,ayat4,ayat5,ayat6,ayat7,ayat8,ayat9,ayat10,ayat11,ayat12,ayat13,ayat14,ayat15;
	Animation baca1, baca2, baca3, baca4, baca5, baca6, baca7, baca8, baca9, baca10;
	private AdView adView;
	private BannerAdView bannerAdView;
	int get;
	int[] tracks;
	// Autoplay scheduling
	Handler handler;
	/**
	 * Each task is kept in a field so autostop can later remove that exact Runnable from the
	 * handler's queue before it fires.
	 */
	Runnable verseTask1;
	Runnable verseTask2;
	Runnable verseTask3;
	Runnable verseTask4;
	Runnable verseTask5;
	Runnable verseTask6;
	Runnable verseTask7;
	Runnable verseTask8;
	Runnable verseTask9;
	Runnable verseTask10;
	Runnable verseTask11;
	Context context;
	private int[] tracks1 = {R.raw.s_1_1, R.raw.s_1_2, R.raw.s_1_3, R.raw.s_1_4, R.raw.s_1_5, R.raw.s_1_6, R.raw.s_1_7};
	Sumber suara = new Sumber();
	int mCompleted = 0;
	private int totalItem = 0;


	/**
	 * The only player in use; it is null when nothing is loaded and is set back to null on stop or
	 * on completion, so every use checks it first.
	 */
	private MediaPlayer mp = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juzz1);

		// Create the banner, add it to the layout and load an ad request.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adsLayout);
		// The banner is inserted at index 0 so it sits before any other children of the ads
		// layout.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		layout.addView(adView, 0);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		judul = (ImageView)this.findViewById(R.id.judul);
		nextBtn = (ImageView)this.findViewById(R.id.nextbtn);
		play = (ImageView)this.findViewById(R.id.media);
		ayat1 = (ImageView)this.findViewById(R.id.image1);
		ayat2 = (ImageView)this.findViewById(R.id.image2);
		ayat3 = (ImageView)this.findViewById(R.id.image3);
		ayat4 = (ImageView)this.findViewById(R.id.image4);
		ayat5 = (ImageView)this.findViewById(R.id.image5);
		ayat6 = (ImageView)this.findViewById(R.id.image6);
		ayat7 = (ImageView)this.findViewById(R.id.image7);
		ayat8 = (ImageView)this.findViewById(R.id.image8);
		ayat9 = (ImageView)this.findViewById(R.id.image9);
		ayat10 = (ImageView)this.findViewById(R.id.image10);
		ayat11 = (ImageView)this.findViewById(R.id.image11);
		ayat12 = (ImageView)this.findViewById(R.id.image12);
		ayat13 = (ImageView)this.findViewById(R.id.image13);
		ayat14 = (ImageView)this.findViewById(R.id.image14);
		ayat15 = (ImageView)this.findViewById(R.id.image15);
		// Al-Fatihah has only seven verses
		ayat8.setVisibility(View.GONE);
		ayat9 .setVisibility(View.GONE);
		ayat10.setVisibility(View.GONE);
		ayat11.setVisibility(View.GONE);
		ayat12.setVisibility(View.GONE);
		ayat13.setVisibility(View.GONE);
		ayat14.setVisibility(View.GONE);
		ayat15.setVisibility(View.GONE);

		judul.setImageResource( R.drawable.s_1);
		ayat1.setImageResource( R.drawable.s_1_1);
		ayat2.setImageResource( R.drawable.s_1_2);
		ayat3.setImageResource( R.drawable.s_1_3);
		ayat4.setImageResource( R.drawable.s_1_4);
		ayat5.setImageResource( R.drawable.s_1_5);
		ayat6.setImageResource( R.drawable.s_1_6);
		ayat7.setImageResource( R.drawable.s_1_7);



		tracks = new int[]{
				R.raw.s_1_1,
				R.raw.s_1_2,
				R.raw.s_1_3,
				R.raw.s_1_4,
				R.raw.s_1_5,
				R.raw.s_1_6,
				R.raw.s_1_7};


		// Listeners are set only on the seven visible verse images; the hidden slots never receive
		// taps.
		judul.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		play.setOnClickListener(this);
		ayat1.setOnClickListener(this);
		ayat2.setOnClickListener(this);
		ayat3.setOnClickListener(this);
		ayat4.setOnClickListener(this);
		ayat5.setOnClickListener(this);
		ayat6.setOnClickListener(this);
		ayat7.setOnClickListener(this);

		// All seven animations load the same resource but as separate instances, so each can carry
		// its own start offset from mainKan.
		baca1 = AnimationUtils.loadAnimation(this,R.anim.baca6);
		baca2 = AnimationUtils.loadAnimation(this,R.anim.baca6);
		baca3 = AnimationUtils.loadAnimation(this,R.anim.baca6);
		baca4 = AnimationUtils.loadAnimation(this,R.anim.baca6);
		baca5 = AnimationUtils.loadAnimation(this,R.anim.baca6);
		baca6 = AnimationUtils.loadAnimation(this,R.anim.baca6);
		baca7 = AnimationUtils.loadAnimation(this,R.anim.baca6);
		handler = new Handler();
		// Both calls measure their delays from this moment, so each verse's highlight and its
		// audio start at about the same time.
		mainKan();
		playauto();

	}


	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		switch (id)

		{
			// A tapped verse interrupts autoplay: pending tasks are cancelled, highlights cleared
			// and the current audio released before this verse plays alone.
			case R.id.image1:
				autostop();
				animStop();
				stopPlaying();
				// mainKan left a staggered offset on this animation; zeroing it makes the
				// highlight start immediately on tap.
				baca1.setStartOffset(0);
				ayat1.startAnimation(baca1);
				playSound(R.raw.s_1_1);
				break;

			case R.id.image2:
				autostop();
				animStop();
				stopPlaying();
				baca2.setStartOffset(0);
				ayat2.startAnimation(baca2);
				playSound(R.raw.s_1_2);
				break;

			case R.id.image3:
				autostop();
				animStop();
				stopPlaying();
				baca3.setStartOffset(0);
				ayat3.startAnimation(baca3);
				playSound(R.raw.s_1_3);
				break;

			case R.id.image4:
				autostop();
				animStop();
				stopPlaying();
				baca4.setStartOffset(0);
				ayat4.startAnimation(baca4);
				playSound(R.raw.s_1_4);
				break;

			case R.id.image5:
				autostop();
				animStop();
				stopPlaying();
				baca5.setStartOffset(0);
				ayat5.startAnimation(baca5);
				playSound(R.raw.s_1_5);
				break;

			case R.id.image6:
				autostop();
				animStop();
				stopPlaying();
				baca6.setStartOffset(0);
				ayat6.startAnimation(baca6);
				playSound(R.raw.s_1_6);
				break;

			case R.id.image7:
				autostop();
				animStop();
				stopPlaying();
				baca7.setStartOffset(0);
				ayat7.startAnimation(baca7);
				playSound(R.raw.s_1_7);
				break;

			// Audio is stopped before switching so the player is not left running, and finishing
			// this screen keeps it off the back stack.
			case R.id.nextbtn:
				stopPlaying();
				Intent i = new Intent(this, S114.class);
				startActivity(i);
				super.finish();
				break;

			case R.id.media:


				// mp is null between clips and after a clip finishes, so the button does nothing
				// unless a clip is loaded.
				if (mp == null)
				{
					break;
				}

				if (mp.isPlaying())
				{
					mp.pause();
					play.setImageResource(R.drawable.play);
				}

				else
				{
					mp.start();

					play.setImageResource(R.drawable.push);

				}

				break;

		}
	}


	/**
	 * Sets each highlight's delay to line up with playauto's schedule, e.g. verse 3 highlights at
	 * 13200 ms while its audio task is also posted at 13200 ms. Each animation is reset and
	 * cleared first so a rerun after the last verse restarts from the beginning instead of
	 * continuing.
	 */
	public void mainKan()
	{
		baca1.setStartOffset(500);
		baca2.setStartOffset(7200);
		baca3.setStartOffset(13200);
		baca4.setStartOffset(17500);
		baca5.setStartOffset(23500);
		baca6.setStartOffset(29500);
		baca7.setStartOffset(35500);


		baca1.reset();
		ayat1.clearAnimation();
		ayat1.startAnimation(baca1);

		baca2.reset();
		ayat2.clearAnimation();
		ayat2.startAnimation(baca2);

		baca3.reset();
		ayat3.clearAnimation();
		ayat3.startAnimation(baca3);

		baca4.reset();
		ayat4.clearAnimation();
		ayat4.startAnimation(baca4);

		baca5.reset();
		ayat5.clearAnimation();
		ayat5.startAnimation(baca5);

		baca6.reset();
		ayat6.clearAnimation();
		ayat6.startAnimation(baca6);

		baca7.reset();
		ayat7.clearAnimation();
		ayat7.startAnimation(baca7);


	}



	// Autoplay: schedules each verse's audio; after the last verse the cycle restarts.
	public void playauto()

	{



		// Each verse task only calls playSound, which releases whatever is still playing, so a
		// late-running clip is cut off when the next verse's time arrives.
		verseTask1 = new Runnable()

		{
			@Override
			public void run()
			{

				playSound(R.raw.s_1_1);

			}
		};
		handler.postDelayed(verseTask1, 500);

		verseTask2 = new Runnable()
		{
			@Override
			public void run()
			{

				playSound(R.raw.s_1_2);

			}
		};
		handler.postDelayed(verseTask2, 7300);

		verseTask3 = new Runnable()
		{
			@Override
			public void run()
			{

				playSound(R.raw.s_1_3);

			}
		};

		handler.postDelayed(verseTask3, 13200);

		verseTask4 = new Runnable()
		{
			@Override
			public void run()
			{

				playSound(R.raw.s_1_4);

			}
		};

		handler.postDelayed(verseTask4, 17500);

		verseTask5 = new Runnable()
		{
			@Override
			public void run()
			{

				playSound(R.raw.s_1_5);

			}
		};

		handler.postDelayed(verseTask5, 23500);

		verseTask6 = new Runnable()
		{
			@Override
			public void run()
			{

				playSound(R.raw.s_1_6);

			}
		};

		handler.postDelayed(verseTask6, 29500);

		verseTask7 = new Runnable()
		{
			@Override
			public void run()
			{

				playSound(R.raw.s_1_7);

				// This replaces the listener playSound just installed, so when verse 7 ends the
				// whole timeline and highlights are scheduled again instead of the player being
				// released.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer player)
					{
						playauto();
						mainKan();
					}
				});
			}
		};

		handler.postDelayed(verseTask7, 35500);

	}




	/**
	 * Clears any running or pending highlight so no verse stays animated after playback is
	 * interrupted.
	 */
	public void animStop()

	{


		ayat1.clearAnimation();
		ayat2.clearAnimation();
		ayat3.clearAnimation();
		ayat4.clearAnimation();
		ayat5.clearAnimation();
		ayat6.clearAnimation();
		ayat7.clearAnimation();
		ayat8.clearAnimation();
		ayat9.clearAnimation();
		ayat10.clearAnimation();



	}




	/**
	 * Removing the queued tasks stops the remaining verses of the timeline from starting; a clip
	 * already playing is left to stopPlaying.
	 */
	public void autostop()

	{


		handler.removeCallbacks(verseTask1);
		handler.removeCallbacks(verseTask2);
		handler.removeCallbacks(verseTask3);
		handler.removeCallbacks(verseTask4);
		handler.removeCallbacks(verseTask5);
		handler.removeCallbacks(verseTask6);
		handler.removeCallbacks(verseTask7);
		handler.removeCallbacks(verseTask8);
		handler.removeCallbacks(verseTask9);
		handler.removeCallbacks(verseTask10);


	}





	/**
	 * The previous player is always stopped and released before a new one is created, so at most
	 * one clip plays at once. The completion listener frees the player and nulls mp so the play
	 * button and later calls see that nothing is loaded.
	 */
	public void playSound(int id)
	{



		if (mp != null)
		{
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}

		mp = MediaPlayer.create(this, id);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				player.release();
				AlFatihah.this.mp = null;

			}
		});

	}

	private void stopPlaying()
	{
		if (mp != null)
		{
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	/**
	 * Stops audio and cancels pending verse tasks so no playback starts after the screen is gone.
	 */
	@Override
	public void onDestroy()
	{
		stopPlaying();
		autostop();
		super.onDestroy();
	}

	/**
	 * Playback and the timeline are stopped before leaving so audio does not continue from the
	 * closed screen.
	 */
	@Override
	public void onBackPressed()
	{

		stopPlaying();
		autostop();
		super.onBackPressed();
		finish();

	}


}
