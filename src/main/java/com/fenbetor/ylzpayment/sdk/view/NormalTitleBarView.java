/*
 * Builds a fixed-height title bar in code, with a back image area on the left, a centered title
 * and an empty spacer on the right. The constructor runs init to make sure a "title" entry exists,
 * then setView creates and adds the children. setBackOnClickListener works only after that,
 * because it uses a view that setView creates.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class NormalTitleBarView extends LinearLayout {

	private LinearLayout backLL;
	private View backLeftView,backRightView;
	private TextView titleTv;

	private static String dBackPath = GlobalNames.packageURL + "/res/sdk_flc.png";
	private static String dTitle = "标题";
	
	public NormalTitleBarView(Context context, HashMap<String, Object> param) {
		super(context);
		this.setView(this.init(param));
	}
	
	/**
	 * A null map becomes a new one holding the default title. A map that lacks "title" gets the
	 * default added in place, so the caller's map changes. A map that already has a title is
	 * returned unchanged.
	 */
	public HashMap<String, Object> init(HashMap<String, Object> param){
		if(param==null){
			param = new HashMap<String, Object>();
		}else if(param.get("title")!=null){
			return param;
		}
		param.put("title", dTitle);
		return param;
	}
	
	/**
	 * The listener goes on the 23-dip back image itself, not on its 60-dip clickable container, so
	 * taps on the container around the image do not reach it.
	 */
	public void setBackOnClickListener(android.view.View.OnClickListener listener){
		backLeftView.setOnClickListener(listener);
	}

	public void setView(HashMap<String, Object> param){
		LayoutParams lp = new LayoutParams(0,0);
		lp = new LayoutParams(0, 0);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = DensityUtil.dip2px(getContext(), 45f);
		setLayoutParams(lp);
		int color = 0xff17b4eb;
		setBackgroundColor(color);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
	
		backLL = new LinearLayout(getContext());
		lp = new LayoutParams(0,0);
		lp.width = DensityUtil.dip2px(getContext(), 60f);
		lp.height = LayoutParams.MATCH_PARENT;
		backLL.setLayoutParams(lp);
		backLL.setClickable(true);
		backLL.setGravity(Gravity.CENTER);
		
		backLeftView = new View(getContext());
		lp = new LayoutParams(0,0);
		lp.width = DensityUtil.dip2px(getContext(), 23);
		lp.height = DensityUtil.dip2px(getContext(), 23);
		backLeftView.setLayoutParams(lp);
		InputStream backIn = new ResourceUtil().getResource(dBackPath);
		BitmapDrawable bd;
		try {
			// The stream is closed in finally whether or not decoding succeeds; errors from close
			// are ignored.
			bd = new BitmapDrawable(null, BitmapFactory.decodeStream(backIn));
		} finally {
			if (backIn != null) {
				try {
					backIn.close();
				} catch (IOException e) {
				}
			}
		}
		backLeftView.setBackgroundDrawable(bd);
		backLL.addView(backLeftView);
		
		titleTv = new TextView(getContext());
		lp = new LayoutParams(0,0);
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.weight = 1;
		titleTv.setLayoutParams(lp);
		titleTv.setGravity(Gravity.CENTER);
		int textColor = 0xffffffff;
		titleTv.setTextColor(textColor);
		titleTv.setTextSize(17f);
		titleTv.setText((String)param.get("title"));
		
		// This empty view has the same 60-dip width as the back area on the left, so the weighted
		// title between them is centered across the bar.
		backRightView = new View(getContext());
		lp = new LayoutParams(0,0);
		lp.width = DensityUtil.dip2px(getContext(), 60f);
		lp.height = LayoutParams.MATCH_PARENT;
		backRightView.setLayoutParams(lp);
		
		addView(backLL);
		addView(titleTv);
		addView(backRightView);
		
	}
	
}
