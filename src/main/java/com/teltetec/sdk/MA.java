/*
 * Main Activity that wires the SDK and the game helper into the Android lifecycle. onCreate sets
 * the layout, initialises SDKUtil, adds a bottom banner and hooks three buttons to interstitial
 * and leaderboard calls, then starts the game helper with this Activity as its sign-in listener.
 * Pause and resume go to SDKUtil, while start, stop and activity results go to GameHelperApi. The
 * back key is diverted to SDKUtil's promote dialog message instead of closing the Activity.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;

import com.drasalio.magicvegetables.R;
import com.teltetec.gpgame.GameHelper;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.util.LogUtil;
import com.topgame.sdk.ad.LoopFullAd;

public class MA extends Activity implements GameHelper.GameHelperListener {
    
    Button btn1, btn2, btn3;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        SDKUtil.onCreate(this);
		addBannerBottom();
        buttons();
        GameHelperApi.initGameHelper(this, this);
    }
    
    /**
     * Loading and showing the looping interstitial are split across btn1 and btn2; btn3 opens the
     * leaderboard.
     */
    private void buttons(){
    	btn1 = findViewById(R.id.btn_1);
    	btn2 = findViewById(R.id.btn_2);
    	btn3 = findViewById(R.id.btn_3);
    	btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				LoopFullAd.loadingLoopInterstitialAd(MA.this);
			}
		});
    	btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				LoopFullAd.showLoopInterstitialAd();
			}
		});
    	btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				GameHelperApi.showLeaderboardById();
			}
		});
    }
    
    /**
     * Same as addBannerBottom but anchored to the top centre; onCreate calls only the bottom
     * variant.
     */
    private void addBanner(){
    	FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);  
    	mLayoutParams.gravity = Gravity.TOP|Gravity.CENTER;
		SDKUtil.addBanner(MA.this, mLayoutParams);
    }
    
    private void addBannerBottom(){
    	FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);  
    	mLayoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
		SDKUtil.addBanner(MA.this, mLayoutParams);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back returns true without calling super, so the default key handling never sees it and
		// the promote dialog message replaces leaving the Activity.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			result = true;
			SDKUtil.sendShowPromoteDialogMessage();
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
    
    @Override
	protected void onPause() {
		super.onPause();
		SDKUtil.onPause(this);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	SDKUtil.onResume(this);
    }

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.i("onStart");
		GameHelperApi.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.i("onStop");
		GameHelperApi.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so GameHelperApi sees the results of activities launched from this one.
		GameHelperApi.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sign-in outcomes are only logged; nothing else in this class reacts to them.
	 */
	@Override
	public void onSignInFailed() {
		LogUtil.i("onSignInFailed");
	}

	@Override
	public void onSignInSucceeded() {
		LogUtil.i("onSignInSucceeded");
	}
}
