/*
 * Shows the intention step, the first screen of the prayer sequence. It plays the intention clip
 * and starts the view_niat frame animation straight away. Replay restarts both, play plays the
 * sound at currentPosition, and the forward arrow opens Takbir_Ikhram and finishes this screen;
 * the back arrow is greyed out and unclickable. Other methods swap the animation for view_ddk or
 * cross-fade a large picture with a sitting picture, and playTunda posts these as a timed sequence
 * on the handler. The shared MediaPlayer field is released by stopPlaying, by its completion
 * listener, or by playSound before a new clip when one is playing.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.animation.ObjectAnimator;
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

import java.util.concurrent.TimeUnit;

public class Niat extends Activity implements View.OnClickListener {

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
	private int totalItem = 0;

	Sumber sumber = new Sumber();
	private MediaPlayer mp = null;

	private AnimationDrawable mAnim;
	Handler handler;
	Runnable Update;

	/**
	 * gbrBesar is the large picture faded by gantiGambar and gantiGambar1; gbrBesar1 is hidden by
	 * ulangGerak.
	 */
	ImageView gbrBesar;
	ImageView gbrBesar1;
	ImageView imageView1;

	private com.google.android.gms.ads.AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sholat_coba);

		LinearLayout layout2 = (LinearLayout)findViewById(R.id.adsLayout);
		this.adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


		layout2.addView(adView, 0);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);




		final TextView sMyTextView = (TextView) this.findViewById(R.id.judul);
		sMyTextView.setText(R.string.rukun1);

		ImageView spinner = (ImageView) this.findViewById(R.id.countdown_frame);
		spinner.setBackgroundResource(R.drawable.view_niat);
		handler = new Handler();
		// The cast only works because view_niat is an animation list.
		mAnim = (AnimationDrawable) spinner.getBackground();



		nextBtn = (ImageView) findViewById(R.id.nextbtn);
		replayBtn = (ImageView) findViewById(R.id.replaybtn);
		prevBtn = (ImageView) findViewById(R.id.prevbtn);
		playBtn = (ImageView) findViewById(R.id.playbtn);
		itemImage = (ImageView) findViewById(R.id.mainImage);
		nextAct = (ImageView) findViewById(R.id.nexact);
		prevAct = (ImageView) findViewById(R.id.prevact);

		// The back arrow gets the off image and cannot be clicked, and onClick has no case for it,
		// so this screen has no earlier screen.
		prevAct.setImageResource(R.drawable.prevoff);
		nextAct.setImageResource(R.drawable.next);
		prevAct.setClickable(false);
		nextBtn.setVisibility(View.GONE);
		prevBtn.setVisibility(View.GONE);

		gbrBesar = (ImageView) findViewById(R.id.besar);
		// Fully transparent until gantiGambar fades it in.
		gbrBesar.setAlpha(0.0f);

		nextAct.setOnClickListener(this);
		prevAct.setOnClickListener(this);
		replayBtn.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);

		totalItem = sumber.takbiratulPictures.length;
		itemImage.setImageResource(R.drawable.image_niat);
		playSound(R.raw.sholat_niat);
		// Unlike the Itidal and Rukuk screens, the animation starts at once rather than after a
		// delay.
		gerakSholat();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nexact:
			stopPlaying();
			startActivity(new Intent(Niat.this, Takbir_Ikhram.class));
			finish();
			break;
		case R.id.playbtn:
			stopPlaying();
			// playSounds reads takbiratulSounds[currentPosition], and currentPosition stays 0
			// unless gotoNext or gotoPrevious changes it.
			playSounds();
			break;
		case R.id.replaybtn:
			ulang();
			break;
		}

	}

	private void gotoNext() {
		currentPosition++;

		// Buttons update before the range check, so past either end the arrows change but nothing
		// loads.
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
		// Shows the screen-level forward arrow only at the last index, totalItem - 1.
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
		// Stopping first makes start begin again at the first frame, because start does nothing on
		// a running animation.
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		playSound(R.raw.sholat_niat);
	}
	public void ulangGerak(){
		stopPlaying();
		ImageView spinner = (ImageView) this.findViewById(R.id.countdown_frame);
		// A new background is a new drawable, so mAnim must be read again here or gerakSholat
		// would start the old animation.
		spinner.setBackgroundResource(R.drawable.view_ddk);
		mAnim = (AnimationDrawable) spinner.getBackground();
		mAnim.stop();
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar1 = (ImageView) findViewById(R.id.besar1);
		ImageView imageView1 = (ImageView) this.findViewById(R.id.countdown_frame1);
		// Hides both large pictures and the sitting picture that the fade methods show, leaving
		// only the frame animation.
		gbrBesar.setVisibility(View.GONE);
		gbrBesar1.setVisibility(View.GONE);
		imageView1.setVisibility(View.GONE);

		gerakSholat();
		playSound(R.raw.sholat_duduk2);
	}

	// Clears the animation frame and fades the large picture in
	public void gantiGambar(){
		ImageView spinner = (ImageView) this.findViewById(R.id.countdown_frame);
		// Resource 0 clears the background. mAnim still refers to the old drawable until
		// ulangGerak reads a new one.
		spinner.setBackgroundResource(0);
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar.setImageResource(R.drawable.besar_iftirasy);
		ObjectAnimator ani = ObjectAnimator.ofFloat(gbrBesar, "alpha", 0f, 1f);
		// Alpha goes from 0 to 1 over 5000 ms.
		ani.setDuration(TimeUnit.SECONDS.toMillis(5));
		ani.start();

	}

	// Fades the large picture out and the sitting picture in after a short delay
	public void gantiGambar1(){
		ImageView spinner = (ImageView) this.findViewById(R.id.countdown_frame);
		spinner.setBackgroundResource(0);
		gbrBesar = (ImageView) findViewById(R.id.besar);
		// The same image as in gantiGambar, so the fade-out shows it even if gantiGambar has not
		// run.
		gbrBesar.setImageResource(R.drawable.besar_iftirasy);
		ObjectAnimator ani1 = ObjectAnimator.ofFloat(gbrBesar, "alpha", 1f, 0f);
		ani1.setDuration(TimeUnit.SECONDS.toMillis(5));
		ani1.start();
		ImageView imageView1 = (ImageView) this.findViewById(R.id.countdown_frame1);
		imageView1.setImageResource(R.drawable.duduk1);
		// Set to 0 first so the sitting picture starts hidden instead of showing at its current
		// alpha.
		imageView1.setAlpha(0.0f);
		ObjectAnimator ani2 = ObjectAnimator.ofFloat(imageView1, "alpha", 0f, 1f );
		// Example: the large picture fades out from 0 s to 5 s after the call, and the sitting
		// picture fades in from 3 s to 8 s, so the two overlap between 3 s and 5 s.
		ani2.setStartDelay(TimeUnit.SECONDS.toMillis(3));
		ani2.setDuration(TimeUnit.SECONDS.toMillis(5));
		ani2.start();
	}


	@Override
	protected void onPause() {
		super.onPause();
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

		// Only a player that is playing is released above; the completion listener below releases
		// the new one when its clip ends and nulls the field through Niat.this.
		mp = MediaPlayer.create(Niat.this, resource);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Niat.this.mp = null;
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

		// Index comes from currentPosition, which must be within takbiratulSounds.
		mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Niat.this.mp = null;
			}
		});
	}

	private void stopPlaying() {
		// The null check turns repeated calls, such as onBackPressed followed by onDestroy, into
		// no-ops.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	public  void playTunda() {
		// All delays count from this call. The animation starts at 6 s, the large picture fades in
		// at 14 s and is fully shown by 19 s, the cross-fade runs from 30 s to 38 s, and the
		// replay button becomes opaque and clickable at 42 s.
		handler.postDelayed(new Runnable() {
			public void run() {

				gerakSholat();
			}
		}, 6000);
		handler.postDelayed(new Runnable() {
			public void run() {

				gantiGambar();
			}
		}, 14000);
		handler.postDelayed(new Runnable() {
			public void run() {

				gantiGambar1();

			}
		}, 30000);
		handler.postDelayed(new Runnable() {
			public void run() {

				replayBtn.setAlpha(1.0f);
				replayBtn.setClickable(true);
			}
		}, 42000);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// super finishes the screen first, then the clip is stopped so it does not outlive the
		// screen.
		stopPlaying();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopPlaying();
		// Removes every pending step that playTunda posted, so none runs on a destroyed screen.
		handler.removeCallbacksAndMessages(null);
	}
}
