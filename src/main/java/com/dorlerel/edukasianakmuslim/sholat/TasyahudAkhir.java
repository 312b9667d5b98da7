/*
 * Plays a timed, narrated animation of the final tasyahud step. onCreate starts an explanation
 * clip, then playTunda and playTunda1 post delayed tasks on one Handler: the frame animation
 * starts at 6 s, the prayer audio at 26 s, the replay button is enabled at 42 s, a large picture
 * fades in at 45 s and a back-side slide cross-fades in at 65 s. Separately, nextBtn and prevBtn
 * page through sumber.tashakhirPictures with matching sounds, and at either end nextAct or prevAct
 * leaves for Salam or TasyahudAwal. Every audio path goes through the single mp field, which is
 * released before it is replaced.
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
import com.google.android.gms.ads.AdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

import java.util.concurrent.TimeUnit;

public class TasyahudAkhir extends Activity implements View.OnClickListener {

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
	Runnable Update;
	private AdView adView;

	/**
	 * Indexes both tashakhirPictures and tashakhirSounds, so the two arrays are read in step by
	 * the same value.
	 */
	private int currentPosition = 0;
	private int totalItem = 0;

	private AnimationDrawable mAnim;
	Sumber sumber = new Sumber();
	/**
	 * The one player shared by every audio path; null means no player is held, which stopPlaying
	 * and playSound both check.
	 */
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
		text.setText(R.string.rukun10);
		
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		imageView.setBackgroundResource(R.drawable.tash2);
		
		handler = new Handler();

		// The background was just set to the tash2 animation list, so the cast holds; the 500 ms
		// fades blend each frame into the next.
		mAnim = (AnimationDrawable) imageView.getBackground();
		mAnim.setEnterFadeDuration(500);
		mAnim.setExitFadeDuration(500);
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
		// The first picture starts with nextBtn shown and prevBtn hidden, matching what
		// updateNextButton and updatePreviousButton give at index 0 when there is more than one
		// picture.
		nextAct.setVisibility(View.GONE);
		prevBtn.setVisibility(View.GONE);
		gbrBesar = (ImageView) findViewById(R.id.besar);
		// Starts transparent so the 0→1 alpha fade in gantiGambar has something to reveal.
		gbrBesar.setAlpha(0.0f);

		nextAct.setOnClickListener(this);
		prevAct.setOnClickListener(this);
		replayBtn.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);
		// Dimmed and unclickable until the 42 s task in playTunda restores both.
		replayBtn.setAlpha(0.5f);
		replayBtn.setClickable(false);
		totalItem = sumber.tashakhirPictures.length;
		itemImage.setImageResource(sumber.tashakhirPictures[currentPosition]);
		
		
		// The explanation clip starts at once; both scheduling calls count their delays from this
		// moment.
		playSound(R.raw.sholat_tashahud_akhir_ket);
		playTunda();
		playTunda1();
	}

	public void onClick(View arg0) {

		switch (arg0.getId()) {

		case R.id.nexact:
			stopPlaying();
			startActivity(new Intent(TasyahudAkhir.this, Salam.class));
			super.finish();
			break;

		case R.id.prevact:
			stopPlaying();
			startActivity(new Intent(TasyahudAkhir.this, TasyahudAwal.class));
			super.finish();
			break;

		case R.id.replaybtn:
			ulangGerak();
			break;
		case R.id.playbtn:
			// ulangGerak calls stopPlaying again, which then finds mp null and does nothing.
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
	 * The index moves before the check, and the buttons follow the new index; for example with 3
	 * pictures, going from 1 to 2 shows the last picture, hides nextBtn and shows nextAct. The old
	 * clip is stopped even when the new index falls outside the arrays.
	 */
	private void gotoNext() {
		currentPosition++;
		updateNextButton();
		updatePreviousButton();
		stopPlaying();
		if ((currentPosition >= 0) && (currentPosition < totalItem)) {
			itemImage.setImageResource(sumber.tashakhirPictures[currentPosition]);
			// Created without a completion listener, so this player stays held until stopPlaying
			// or playSound releases it.
			mp = MediaPlayer.create(TasyahudAkhir.this, sumber.tashakhirSounds[currentPosition]);
			mp.start();
		}
	}

	private void gotoPrevious() {
		currentPosition--;
		updateNextButton();
		updatePreviousButton();
		stopPlaying();
		if ((currentPosition >= 0) && (currentPosition < totalItem)) {
			itemImage.setImageResource(sumber.tashakhirPictures[currentPosition]);
			mp = MediaPlayer.create(TasyahudAkhir.this, sumber.tashakhirSounds[currentPosition]);
			mp.start();
		}
	}

	/**
	 * At the last index nextBtn gives way to nextAct, which leaves for Salam.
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
	 * At index 0 prevBtn gives way to prevAct, which leaves for TasyahudAwal.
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
	 * Stopping first lets start() run the animation again from its first frame, since start() has
	 * no effect on a running AnimationDrawable.
	 */
	public void ulang() {
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		playSound(R.raw.sholat_itidal1);
	}
	
	/**
	 * Swaps in the replay animation list and re-reads mAnim, because the old drawable is no longer
	 * the background. The large pictures and back slide are hidden so the animation shows. Pending
	 * timeline tasks stay queued, so a later gantiGambar can still clear this background.
	 */
	public void ulangGerak() {
		stopPlaying();
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		imageView.setBackgroundResource(R.drawable.tash2_replay);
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
	
	
	/**
	 * Clearing the background removes the animation frames before the large picture fades in over
	 * 5 s.
	 */
	public void gantiGambar(){
		//supaya gambar (latar belakang) mula-mula set jadi null
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		imageView.setBackgroundResource(0);

		//dari sisi belakang ke sisi depan
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar.setImageResource(R.drawable.besar_gbr_tash2);
		
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(gbrBesar, "alpha", 0.0f, 1.0f);
		objectAnimator.setDuration(TimeUnit.SECONDS.toMillis(5));
		objectAnimator.start();
	}
	
	/**
	 * The large picture fades out over 5 s while the back slide begins fading in after 3 s, so the
	 * two overlap between 3 s and 5 s.
	 */
	public void gantiGambar1(){
		//supaya gambar (latar belakang) mula-mula set jadi null
		ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
		imageView.setBackgroundResource(0);
		
		//gambar belakang tdk tampak
		gbrBesar = (ImageView) findViewById(R.id.besar);
		gbrBesar.setImageResource(R.drawable.besar_gbr_tash2);	
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(gbrBesar, "alpha", 1.0f, 0.0f);
		objectAnimator1.setDuration(TimeUnit.SECONDS.toMillis(5));
		objectAnimator1.start();
		
		//slide belakang tampak
		ImageView imageView2 = (ImageView) findViewById(R.id.countdown_frame1);
		imageView2.setImageResource(R.drawable.tash_akhir_belakang1);
		imageView2.setAlpha(0.0f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView2, "alpha",0.0f, 1.0f);
		objectAnimator.setStartDelay(TimeUnit.SECONDS.toMillis(3)); 
		objectAnimator.setDuration(TimeUnit.SECONDS.toMillis(5));
		objectAnimator.start();
	}
	
	/**
	 * Only the animation is stopped; audio and queued handler tasks carry on.
	 */
	protected void onPause() {
		super.onPause();
		if (mAnim.isRunning()) {
			mAnim.stop();
		}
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
		mp = MediaPlayer.create(TasyahudAkhir.this, namaFile);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
				mp = null;
			}
		});
	}

	/**
	 * Unlike playSound, this releases the old player only while it is playing.
	 */
	private void playSounds() {
		if (mp != null && mp.isPlaying()) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		mp = MediaPlayer.create(TasyahudAkhir.this, sumber.tashakhirSounds[currentPosition]);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
				mp = null;
			}
		});
	}
	
	/**
	 * No reset before release; setting mp to null makes any later call return at the null check.
	 */
	private void stopPlaying() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}
	
	/**
	 * Delays count from this call. The runnables are anonymous, so only the
	 * removeCallbacksAndMessages(null) in onDestroy can cancel them.
	 */
	public void playTunda() {
		handler.postDelayed(new Runnable() {
			public void run() {
				gerakSholat();
			}
		}, 6000);
		handler.postDelayed(new Runnable() {
			public void run() {
				gantiGambar();
			}
		}, 45000);
		handler.postDelayed(new Runnable() {
			public void run() {
				gantiGambar1();
			}
		}, 65000);
		
		handler.postDelayed(new Runnable() {
			public void run() {
				replayBtn.setAlpha(1f);
				replayBtn.setClickable(true);
			}
		}, 42000);
	}

	public void playTunda1() {

		// Held in a field so onBackPressed can remove this one task by reference.
		Update = new Runnable() {
			public void run() {
				gerakSholat();
				playSound(R.raw.sholat_tashahud_akhir_doa);
			}

		};

		handler.postDelayed(Update, 26000);
	}

	public void onDestroy() {
		super.onDestroy();
		stopPlaying();
		// A null token removes every runnable and message posted to this handler, including the
		// anonymous ones from playTunda.
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Removes only Update; the other posted tasks stay queued until onDestroy.
		handler.removeCallbacks(Update);
		stopPlaying();
	}
}
