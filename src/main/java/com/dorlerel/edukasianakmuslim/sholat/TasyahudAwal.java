/*
 * Shows the first tasyahud step as a timed sequence. onCreate plays an explanation clip, and
 * playTunda posts four named tasks on one Handler: the animation start and tasyahud audio at 6 s,
 * a large-picture fade-in at 45 s and a back-slide cross-fade at 65 s. Keeping the tasks in
 * fields, with tundaAt and pausedAt, lets onPause cancel the timeline through autostop and lets
 * onResume repost the steps that had not run at their original uptime. nextBtn and prevBtn page
 * through tashawalPictures with matching sounds, and all audio shares the mp field, which is
 * released before each replacement.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.animation.ObjectAnimator;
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
import com.google.android.gms.ads.AdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

import java.util.concurrent.TimeUnit;

/**
 * Screen for the first tasyahud step. nextAct moves on to TasyahudAkhir and prevAct goes back to
 * Sujud2.
 */
public class TasyahudAwal extends Activity implements View.OnClickListener {

	static final int DELAY = 100;
	ImageView nextBtn = null;
	ImageView nextAct;
	ImageView prevBtn = null;
	ImageView prevAct;
	ImageView playBtn = null;
	ImageView replayBtn;
	ImageView itemImage = null;
	ImageView judulRukun;
	ImageView gbrBesar;
	ImageView gbrBesar1;
	ImageView imageView1;
	Handler handler;
	/**
	 * The timeline tasks are stored in fields so autostop can remove them by reference and
	 * onResume can post the same instances again.
	 */
	Runnable gerakSholatTask;
	Runnable tasyahudSoundTask;
	Runnable gantiGambarTask;
	Runnable gantiGambar1Task;
	/**
	 * tundaAt is the uptime at which playTunda scheduled the timeline and the base for every step
	 * time. pausedAt is the uptime of the latest pause, and 0 until the first one.
	 */
	long tundaAt, pausedAt;
	Runnable pendingTask4;
	Runnable pendingTask5;
	Runnable pendingTask6;
	Runnable pendingTask7;
	Runnable pendingTask8;
	Runnable pendingTask9;
	Runnable pendingTask10;
	private AdView adView;

	private int currentPosition = 0;
	private int totalItem = 0;

	private AnimationDrawable mAnim;
	Sumber sumber = new Sumber();
	private MediaPlayer mp = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sholat_coba);

		// adMob
		LinearLayout adsLayout = (LinearLayout) this.findViewById(R.id.adsLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adsLayout.addView(adView, 0);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		TextView text = (TextView) findViewById(R.id.judul); 
		text.setText(R.string.rukun9a);
		
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		imageView.setBackgroundResource(R.drawable.tash1);
		
		handler = new Handler();

		mAnim = (AnimationDrawable) imageView.getBackground();
		// 800 ms fades blend each frame of the tash1 animation into the next.
		mAnim.setEnterFadeDuration(800);
		mAnim.setExitFadeDuration(800);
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
		// Only nextAct is hidden here; the previous controls keep their layout state until a page
		// change calls updatePreviousButton.
		nextAct.setVisibility(View.GONE);
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar.setAlpha(0.0f);

		nextAct.setOnClickListener(this);
		prevAct.setOnClickListener(this);
		replayBtn.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);
		totalItem = sumber.tashawalPictures.length;
		itemImage.setImageResource(sumber.tashawalPictures[currentPosition]);
		
		
		// playTunda runs right after the clip starts, so tundaAt marks nearly the same moment.
		playSound(R.raw.sholat_tashahud_awal_ket);
		playTunda();

	}

	public void onClick(View arg0) {

		switch (arg0.getId()) {

		case R.id.nexact:
			stopPlaying();
			startActivity(new Intent(TasyahudAwal.this, TasyahudAkhir.class));
			super.finish();
			break;

		case R.id.prevact:
			stopPlaying();
			startActivity(new Intent(TasyahudAwal.this, Sujud2.class));
			super.finish();
			break;

		case R.id.replaybtn:
			ulangGerak();
			break;
		case R.id.playbtn:
			stopPlaying();
			ulangGerak();
			break;
		case R.id.nextbtn:
			gotoNext();
			break;

		case R.id.prevbtn:
			gotoPrevious();
			break;

		}
	}

	/**
	 * The index moves before the bounds check, and the buttons follow the new index. For example,
	 * with 4 pictures, going from 2 to 3 shows the last picture and swaps in nextAct. The old clip
	 * is stopped even when the new index is out of range.
	 */
	private void gotoNext() {
		currentPosition++;
		updateNextButton();
		updatePreviousButton();
		stopPlaying();
		if ((currentPosition >= 0) && (currentPosition < totalItem)) {
			itemImage.setImageResource(sumber.tashawalPictures[currentPosition]);
			// No completion listener is set, so this player stays held until stopPlaying or
			// playSound releases it.
			mp = MediaPlayer.create(TasyahudAwal.this, sumber.tashawalSounds[currentPosition]);
			mp.start();
		}
	}

	private void gotoPrevious() {
		currentPosition--;
		updateNextButton();
		updatePreviousButton();
		stopPlaying();
		if ((currentPosition >= 0) && (currentPosition < totalItem)) {
			itemImage.setImageResource(sumber.tashawalPictures[currentPosition]);
			mp = MediaPlayer.create(TasyahudAwal.this, sumber.tashawalSounds[currentPosition]);
			mp.start();
		}
	}

	/**
	 * At the last index, nextBtn is replaced by nextAct. Otherwise nextBtn shows again in place
	 * of nextAct.
	 */
	private void updateNextButton() {
		if (currentPosition == (totalItem - 1)) {
			nextAct.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.GONE);
		} else {
			nextAct.setVisibility(View.GONE);
			nextBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * At index 0 prevBtn gives way to prevAct; any other index restores prevBtn.
	 */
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

	/**
	 * Stopping first lets start() begin again from the first frame, since start() has no effect on
	 * a running AnimationDrawable.
	 */
	public void ulang() {
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		playSound(R.raw.sholat_itidal1);
	}

	/**
	 * Swaps in the replay animation list and re-reads mAnim, because the old drawable is no longer
	 * the background. The timeline is not cancelled, so a still-pending gantiGambar can clear this
	 * background later.
	 */
	public void ulangGerak() {
		stopPlaying();
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		imageView.setBackgroundResource(R.drawable.tash1_replay);
		mAnim = (AnimationDrawable) imageView.getBackground();
		mAnim.stop();
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar1 = (ImageView) findViewById(R.id.besar1);
		ImageView imageView1 = (ImageView) findViewById(R.id.countdown_frame1);
		gbrBesar.setVisibility(View.GONE);
		gbrBesar1.setVisibility(View.GONE);
		imageView1.setVisibility(View.GONE);
		gerakSholat();
		playSound(R.raw.sholat_tashahud_awal);
	}

	public void gantiGambar() {
		// supaya gambar (latar belakang) mula-mula set jadi null
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		// Clearing the background removes the animation frames before the large picture fades in
		// over 5 s.
		imageView.setBackgroundResource(0);

		// dari sisi belakang ke sisi depan
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar.setImageResource(R.drawable.besar_gbr_tash1);

		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(gbrBesar,
				"alpha", 0.0f, 1.0f);
		objectAnimator.setDuration(TimeUnit.SECONDS.toMillis(5));
		objectAnimator.start();
	}

	/**
	 * The large picture fades out over 5 s while the back slide starts fading in after 3 s, so the
	 * two overlap from 3 s to 5 s.
	 */
	public void gantiGambar1() {
		// supaya gambar (latar belakang) mula-mula set jadi null
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		imageView.setBackgroundResource(0);

		// gambar belakang tdk tampak
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar.setImageResource(R.drawable.besar_gbr_tash1);
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(gbrBesar,	"alpha", 1.0f, 0.0f);
		objectAnimator1.setDuration(TimeUnit.SECONDS.toMillis(5));
		objectAnimator1.start();

		// slide belakang tampak
		ImageView imageView2 = (ImageView) findViewById(R.id.countdown_frame1);
		imageView2.setImageResource(R.drawable.tash_awal1);
		imageView2.setAlpha(0.0f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView2,
				"alpha", 0.0f, 1.0f);
		objectAnimator.setStartDelay(TimeUnit.SECONDS.toMillis(3));
		objectAnimator.setDuration(TimeUnit.SECONDS.toMillis(5));
		objectAnimator.start();
	}

	/**
	 * The old player is released here whether it is playing or not; a step's clip has no
	 * completion listener to release it.
	 */
	public void playSound(int namaFile) {
		if (mp != null) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		mp = MediaPlayer.create(TasyahudAwal.this, namaFile);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
				mp = null;
			}
		});
	}

	private void playSounds() {
		// Unlike playSound, the old player is released here only while it is playing.
		if (mp != null && mp.isPlaying()) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		mp = MediaPlayer.create(TasyahudAwal.this, sumber.tashawalSounds[currentPosition]);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
				mp = null;
			}
		});
	}

	/**
	 * Setting mp to null after release makes later calls return at the null check.
	 */
	private void stopPlaying() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	public void playTunda() {
		// uptimeMillis is the clock Handler.postAtTime uses, so onResume can rebuild each step's
		// absolute time as tundaAt plus its delay.
		tundaAt = SystemClock.uptimeMillis();
		gerakSholatTask = new Runnable() {
			public void run() {
				gerakSholat();
			}
		};
		handler.postDelayed(gerakSholatTask, 6000);
		tasyahudSoundTask = new Runnable() {
			public void run() {
				gerakSholat();
				playSound(R.raw.tasyahudawwal);
			}
		};
		// Posted after gerakSholatTask with the same delay, so it runs second; its gerakSholat
		// call finds the animation already running and only the audio starts.
		handler.postDelayed(tasyahudSoundTask, 6000);
		gantiGambarTask = new Runnable() {
			public void run() {
				gantiGambar();
			}
		};
		handler.postDelayed(gantiGambarTask, 45000);
		gantiGambar1Task = new Runnable() {
			public void run() {
				gantiGambar1();
			}
		};
		handler.postDelayed(gantiGambar1Task, 65000);

	}

	/**
	 * Removes queued timeline tasks only; steps that already ran and any playing audio are left
	 * alone.
	 */
	public void autostop() {
		handler.removeCallbacks(gerakSholatTask);
		handler.removeCallbacks(gantiGambarTask);
		handler.removeCallbacks(gantiGambar1Task);
		handler.removeCallbacks(tasyahudSoundTask);
		handler.removeCallbacks(pendingTask4);
		handler.removeCallbacks(pendingTask5);
		handler.removeCallbacks(pendingTask6);
		handler.removeCallbacks(pendingTask7);
		handler.removeCallbacks(pendingTask8);
		handler.removeCallbacks(pendingTask9);
	}

	protected void onPause() {
		// Pausing cancels the whole timeline; onResume puts back the steps that had not run.
		pausedAt = SystemClock.uptimeMillis();
		autostop();
		super.onPause();
		if (mAnim.isRunning()) {
			mAnim.stop();
		}
	}

	protected void onResume() {
		super.onResume();
		// Each step still due when the screen paused comes back at its time from playTunda, or at
		// once if that time went by while paused.
		if (pausedAt == 0)
			return;
		// The first onResume after onCreate returns early because pausedAt is still 0, leaving
		// playTunda's own posts in place. For example, with tundaAt 10000 and pausedAt 40000, the
		// 6 s step (16000) has passed, so only the 45 s and 65 s steps are reposted, at 55000 and
		// 75000. A resume at 60000 runs the first of these at once.
		if (pausedAt < tundaAt + 6000) {
			handler.postAtTime(gerakSholatTask, tundaAt + 6000);
			handler.postAtTime(tasyahudSoundTask, tundaAt + 6000);
		}
		if (pausedAt < tundaAt + 45000)
			handler.postAtTime(gantiGambarTask, tundaAt + 45000);
		if (pausedAt < tundaAt + 65000)
			handler.postAtTime(gantiGambar1Task, tundaAt + 65000);
	}

	public void onDestroy() {
		super.onDestroy();
		// Only the named timeline tasks are removed; the audio player is then stopped and
		// released.
		autostop();
		stopPlaying();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The back press finishes the screen, so the timeline and the current clip are both
		// stopped here.
		autostop();
		stopPlaying();
	}
}
