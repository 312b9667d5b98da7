/*
 * Shows the bowing step. It plays an explanation clip, then starts the view_animationrk frame
 * animation at 11.8 s and plays the bowing recitation at 23.5 s. Play and replay cancel that
 * timeline and run a shorter one: a first clip, then the recitation 2.5 s later. Each delayed step
 * is kept in an up field with its due time in uptime milliseconds. This lets onPause cancel the
 * steps and onResume post again those still due. The arrows open Itidal or Fatihah and finish this
 * screen.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

public class Rukuk extends Activity implements View.OnClickListener {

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

	/**
	 * Holders for delayed steps so they can be cancelled and posted again. Here up and up1 are the
	 * opening steps from playTunda, and up3 is the recitation step from SuaraUrut.
	 */
	Runnable up;
	Runnable up1;
	Runnable up2;
	Runnable up3;
	Runnable up4;
	Runnable up5;
	Runnable up6;
	Runnable up7;
	Runnable up8;
	Runnable up9;
	Runnable up10;
	/**
	 * tundaAt is the uptime at which playTunda posted its steps, and urutAt is the uptime at which
	 * up3 is due. pausedAt is the uptime of the last pause; 0 means no pause yet, which makes
	 * onResume return early.
	 */
	long tundaAt, urutAt, pausedAt;

	private AnimationDrawable mAnim;
	Handler handler;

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
		sMyTextView.setText(R.string.rukun5);

		ImageView spinner = (ImageView) this.findViewById(R.id.countdown_frame);
		spinner.setBackgroundResource(R.drawable.view_animationrk);
		handler = new Handler();
		// The cast only works because view_animationrk is an animation list.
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
		nextBtn.setVisibility(View.GONE);
		prevBtn.setVisibility(View.GONE);

		nextAct.setOnClickListener(this);
		prevAct.setOnClickListener(this);
		replayBtn.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);

		totalItem = sumber.rukukPictures.length;
		itemImage.setImageResource(R.drawable.image_rukuk);
		playSound(R.raw.sholat_rukuk_ket);
		// Records tundaAt and posts the opening steps that onResume may later post again.
		playTunda();


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nexact:
			stopPlaying();
			startActivity(new Intent(Rukuk.this, Itidal.class));
			// finish drops this screen, so Back from Itidal does not return here.
			finish();
			break;

		case R.id.prevact:
			stopPlaying();
			startActivity(new Intent(Rukuk.this, Fatihah.class));
			finish();
			break;
		case R.id.playbtn:
			stopPlaying();
			// Both buttons cancel pending steps and restart through ulang.
			ulang();
			break;
		case R.id.replaybtn:
			ulang();
			break;
		}

	}

	private void updateNextButton() {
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
		// Pending steps, from the opening timeline or an earlier replay, would cut into this one.
		autostop();
		// Nulling the opening steps keeps onResume from posting them again after a replay; up3 is
		// instead replaced by SuaraUrut.
		up = null;
		up1 = null;
		// Stopping before gerakSholat makes the animation begin again at its first frame.
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		SuaraUrut();
	}	public void SuaraUrut() {

        playSound(R.raw.sholat_takbiratul1);
        up3 = new Runnable() {

		    public void run() {
                playSound(R.raw.sholat_rukuk_doa);

		    }
		};
		handler.postDelayed(up3, 2500);
		// postDelayed schedules at uptimeMillis plus the delay, so urutAt is up3's due time.
		// Example: called at uptime 100000, up3 is due at 102500; paused at 101000 and resumed at
		// 101500, onResume posts it for 102500.
		urutAt = SystemClock.uptimeMillis() + 2500;
	}

	// Cancels all pending delayed sound and animation steps
	public void autostop(){

		handler.removeCallbacks(up);
		handler.removeCallbacks(up1);
		handler.removeCallbacks(up2);
		handler.removeCallbacks(up3);
		handler.removeCallbacks(up4);
		handler.removeCallbacks(up5);
		handler.removeCallbacks(up6);
		handler.removeCallbacks(up7);
		handler.removeCallbacks(up8);
		handler.removeCallbacks(up9);

    }

	@Override
	protected void onPause() {
		// Cancelling pending steps here keeps delayed clips and the animation from starting after
		// the screen has left the foreground. onResume puts back those that had not run.
		pausedAt = SystemClock.uptimeMillis();
		autostop();
		super.onPause();
		// The animation is stopped but not restarted by onResume; only the up steps are posted
		// again.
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

		mp = MediaPlayer.create(Rukuk.this, resource);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The callback parameter hides the field, hence Rukuk.this.mp; nulling the field
				// keeps stopPlaying from touching a released player.
				mp.release();
				Rukuk.this.mp = null;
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
				Rukuk.this.mp = null;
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

	@Override
	protected void onResume() {
		super.onResume();
		// Each step still due when the screen paused comes back at its time, or at once if that
		// time went by while paused. A replay has dropped the opening steps.
		if (pausedAt == 0)
			return;
		// Example: tundaAt 50000 and a pause at 60000. up was due at 61800, after the pause, so it
		// is posted for 61800; if the resume comes at 70000, that time has passed and it runs at
		// once. A pause at 65000 skips up, which already ran at 61800.
		if (up != null && pausedAt < tundaAt + 11800) handler.postAtTime(up, tundaAt + 11800);
		if (up1 != null && pausedAt < tundaAt + 23500) handler.postAtTime(up1, tundaAt + 23500);
		// up3 is not cleared after it runs, so only this time check keeps a played recitation from
		// repeating.
		if (up3 != null && pausedAt < urutAt) handler.postAtTime(up3, urutAt);
	}

	public  void playTunda() {

		// Stamped just before posting, so tundaAt plus each delay gives the due times onResume
		// uses.
		tundaAt = SystemClock.uptimeMillis();
		up = new Runnable() {
		    public void run() {
		        gerakSholat();
		    }
		};
		handler.postDelayed(up, 11800);
		up1 = new Runnable() {
		    public void run() {
		        playSound(R.raw.sholat_rukuk_doa);
		    }
		};
		handler.postDelayed(up1, 23500);
	}

	@Override
	public void onBackPressed() {
		// Cancelling before super.onBackPressed keeps any pending step from running once the
		// screen finishes.
		autostop();
		super.onBackPressed();
		stopPlaying();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the up steps by name rather than clearing the whole handler.
		autostop();
		stopPlaying();
	}
}
