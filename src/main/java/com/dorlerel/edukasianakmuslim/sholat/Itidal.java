/*
 * Shows one prayer-movement screen. On start it plays an explanation clip, and 10.8 s later it
 * starts a frame animation of the movement. The play and replay buttons restart the animation
 * along with a recitation clip. One MediaPlayer field serves every play and stop path: stopPlaying
 * releases it and sets it to null, and a clip that finishes releases itself the same way. The
 * screen-level arrows finish this screen and open the next or previous movement, and onDestroy
 * clears the handler's delayed callback.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

public class Itidal extends Activity implements View.OnClickListener {

	static final int DELAY = 100;
	ImageView nextBtn = null;
	ImageView playBtn = null;
	ImageView prevBtn = null;
	ImageView itemImage = null;
	ImageView nextAct = null;
	ImageView prevAct = null;
	ImageView replayBtn = null;
	ImageView judulRukun = null;

	private int currentPosition = 0;
	/**
	 * Set in onCreate to the length of takbiratulPictures. The step methods only index the picture
	 * and sound arrays when currentPosition is in 0..totalItem-1.
	 */
	private int totalItem = 0;

	Sumber sumber = new Sumber();
	/**
	 * Null whenever no live player is held; the null checks in playSound and stopPlaying depend on
	 * this.
	 */
	private MediaPlayer mp = null;


	private AnimationDrawable mAnim;
	Handler handler;
	Runnable Update;



	private com.google.android.gms.ads.AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sholat_coba);

		final TextView sMyTextView = (TextView) this.findViewById(R.id.judul);

		LinearLayout layout2 = (LinearLayout)findViewById(R.id.adsLayout);
		this.adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


		// Index 0 puts the banner first in the ad layout.
		layout2.addView(adView, 0);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		sMyTextView.setText(R.string.rukun6);

		ImageView spinner = (ImageView) this.findViewById(R.id.countdown_frame);
		spinner.setBackgroundResource(R.drawable.view_iti);
		handler = new Handler();
		// The cast only works because view_iti is an animation list. The drawable read here is the
		// one gerakSholat and ulang start and stop.
		mAnim = (AnimationDrawable) spinner.getBackground();



		nextBtn = (ImageView) findViewById(R.id.nextbtn);
		replayBtn = (ImageView) findViewById(R.id.replaybtn);
		prevBtn = (ImageView) findViewById(R.id.prevbtn);
		playBtn = (ImageView) findViewById(R.id.playbtn);
		itemImage = (ImageView) findViewById(R.id.mainImage);
		nextAct = (ImageView) findViewById(R.id.nexact);
		prevAct = (ImageView) findViewById(R.id.prevact);

		prevAct.setImageResource(R.drawable.prev);
		nextAct.setImageResource(R.drawable.next);
		prevBtn.setImageResource(R.drawable.prev);
		nextBtn.setImageResource(R.drawable.next);
		// Only the screen-level arrows show at first. The step arrows stay hidden until
		// updateNextButton or updatePreviousButton shows them.
		nextBtn.setVisibility(View.GONE);
		prevBtn.setVisibility(View.GONE);

		nextAct.setOnClickListener(this);
		prevAct.setOnClickListener(this);
		replayBtn.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);

		totalItem = sumber.takbiratulPictures.length;
		itemImage.setImageResource(R.drawable.image_itidal);
		playSound(R.raw.sholat_itidal_ket);
		// The explanation clip has just started; playTunda delays the animation so it begins after
		// the clip has had time to play.
		playTunda();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nexact:
			stopPlaying();
			startActivity(new Intent(Itidal.this, Sujud.class));
			// finish drops this screen, so Back from the next screen does not return here.
			finish();
			break;
		case R.id.prevact:
			stopPlaying();
			startActivity(new Intent(Itidal.this, Rukuk.class));
			finish();
			break;
		case R.id.playbtn:
			// Both buttons end in ulang, which also stops playback itself.
			stopPlaying();
			ulang();
			break;
		case R.id.replaybtn:
			ulang();
			break;
		}

	}

	private void gotoNext() {
		currentPosition++;

		// The buttons update before the range check, so past either end the arrows still change
		// but no picture or clip loads.
		updateNextButton();
		updatePreviousButton();
		stopPlaying();

		if (currentPosition >= 0 && currentPosition < totalItem) {
			itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
			// A player created here gets no completion listener, so the field keeps it until
			// stopPlaying releases it.
			mp = MediaPlayer.create(this,
					sumber.takbiratulSounds[currentPosition]);
			mp.start();
		}
	}

	private void gotoPrevious() {

		currentPosition--;

		updateNextButton();
		updatePreviousButton();
		stopPlaying();

		if (currentPosition >= 0 && currentPosition < totalItem) {
			itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
			mp = MediaPlayer.create(this,
					sumber.takbiratulSounds[currentPosition]);
			mp.start();
		}
	}

	private void updateNextButton() {
		// Example: with 3 items, position 2 shows the screen-level arrow and hides the step arrow;
		// positions 0 and 1 do the reverse.
		if (currentPosition == totalItem - 1) {
			nextAct.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.GONE);
		} else {
			nextAct.setVisibility(View.GONE);
			nextBtn.setVisibility(View.VISIBLE);
		}
	}

	private void updatePreviousButton() {
		if (currentPosition == 0) {
			prevAct.setVisibility(View.VISIBLE);
			prevBtn.setVisibility(View.GONE);
		} else {
			prevAct.setVisibility(View.GONE);
			prevBtn.setVisibility(View.VISIBLE);
		}
	}

	public void gerakSholat() {
		mAnim.start();
	}
	public void ulang() {
		// AnimationDrawable.start does nothing while the animation is running, so stopping first
		// makes it begin again from the first frame.
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		playSound(R.raw.sholat_itidal1);
	}



	@Override
	protected void onPause() {
		super.onPause();
		// Only the animation stops on pause. The clip keeps playing and any delayed start stays
		// queued.
		if (mAnim.isRunning()) {
			mAnim.stop();
		}

	}

	public void playSound(int resource) {
		if(mp != null && mp.isPlaying()){
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}

		mp = MediaPlayer.create(Itidal.this, resource);
		mp.start();
		// The callback parameter hides the field, hence Itidal.this.mp. Nulling the field keeps a
		// later stopPlaying from touching a released player.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Itidal.this.mp = null;
			}
		});
	}

	private void playSounds() {
		if(mp != null && mp.isPlaying()){
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}

		// Takes the clip for currentPosition from takbiratulSounds, so currentPosition must be
		// within that array.
		mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Itidal.this.mp = null;
			}
		});
	}

	private void stopPlaying() {
		// The null check turns repeated calls into no-ops, as when onBackPressed is followed by
		// onDestroy.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	// Starts the movement animation once the explanation audio has played
	public  void playTunda() {
		handler.postDelayed(new Runnable() {
			public void run() {

				gerakSholat();
			}
		}, 10800);

	}



	@Override
	public void onBackPressed() {

		super.onBackPressed();
		stopPlaying();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopPlaying();
		// Passing null removes every pending callback on this handler, including the delayed
		// animation start from playTunda.
		handler.removeCallbacksAndMessages(null);
	}
}
