/*
 * Builds a vertical layout with the ad image on top and a bar of two buttons below it, then makes
 * that layout the dialog's content. Passing this dialog to adImage lets a tap on the image close
 * the dialog before the store page opens.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.teltetec.sdk.vo.GameInfoItemVo;

/**
 * Exit dialog: the promoted game, an exit button that ends the app and a cancel button.
 */
public class EAD extends Dialog {

	public EAD(Activity activity, int theme, GameInfoItemVo item) {
		super(activity, theme);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(SDKUtil.adImage(activity, item, this));
		LinearLayout bar = new LinearLayout(activity);
		Button exit = new Button(activity);
		exit.setText("Exit");
		exit.setOnClickListener(v -> {
			dismiss();
			SDKUtil.send(CDH.EXIT_APP, null);
		});
		Button cancel = new Button(activity);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(v -> dismiss());
		// A width of zero with a weight of 1 for each button splits the bar's width evenly between
		// the two.
		bar.addView(exit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(bar);
		setContentView(root);
	}
}
