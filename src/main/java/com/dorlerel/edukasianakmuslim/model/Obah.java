package com.dorlerel.edukasianakmuslim.model;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

@SuppressWarnings("deprecation")
public class Obah {
	private int color;
	Context context ;
	
	/**
	 * Pulses the view to 110% and back once: 100 ms up, 100 ms reversed, then it returns to normal size.
	 */
	public void scaleView(View view) {
		Animation anim;
			anim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f); 
			anim.setFillAfter(false); 
			anim.setRepeatMode(Animation.REVERSE);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(1);
			anim.setDuration(100);
			view.startAnimation(anim);
			}
	
}
