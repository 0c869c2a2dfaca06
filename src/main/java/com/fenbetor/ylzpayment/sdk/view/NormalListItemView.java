/*
 * Builds one clickable horizontal list row in code: an optional left icon, a label, a stretching
 * text field and a right arrow image. The constructor copies the caller's string map so getMap can
 * return it later. It then passes the display parameters through init to fill in default image
 * paths and texts. setView uses the result to create the child views and add them in order.
 * decodeAndClose loads each image from the stream ResourceUtil returns and then closes that
 * stream.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRectangleSelector;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class NormalListItemView extends LinearLayout {

	private static String defaultBankPath = GlobalNames.packageURL + "/res/sdk_gqh.png";
	private static String defaultCardTypeName = "其他储蓄卡充值";
	private static String defaultCardTypeBlank = "";
	private static String defaultArrowPath = GlobalNames.packageURL + "/res/sdk_arrow_gray_small.png";
	private static String defaultShow = "0";
	
	private LinearLayout itemLL;
	private ImageView bankIv;
	private View lineV;
	private TextView cardTypeName;
	private TextView cardTypeBlank;
	private ImageView arrowIv;
	
	/**
	 * Holds extra per-row data, kept apart from the display parameters. getMap returns this same
	 * instance, so changes made through it are seen by the row.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	
	public NormalListItemView(Context context, Map<String, Object> param,Map<String, String> map){
		super(context);
		
		// HashMap.putAll throws NullPointerException on a null argument, so callers must pass at
		// least an empty map.
		this.map.putAll(map);
		
		HashMap<String,Object> dParam = new HashMap<String, Object>();
		dParam.putAll(init(param));
		this.setView(dParam);
	}
	
	public HashMap<String, String> getMap() {
		return map;
	}
	
	/**
	 * Fills in defaults for missing keys and decides the "show" flag. A non-empty map is completed
	 * in place, so the caller's own map gains the defaults. If that map already has "show", it is
	 * returned with that value; otherwise "show" becomes "0". A null or empty map is replaced by a
	 * new one holding every default, with "show" set to "0", which hides the icon in setView.
	 */
	public Map<String, Object> init(Map<String, Object> param){
		if(param!=null&&param.size()>0){
			if(param.get("path")==null){
				param.put("path", defaultBankPath);
			}
			if(param.get("cardTypeName")==null){
				param.put("cardTypeName", defaultCardTypeName);
			}
			if(param.get("cardTypeBlank")==null){
				param.put("cardTypeBlank", defaultCardTypeBlank);
			}
			if(param.get("arrowPath")==null){
				param.put("arrowPath", defaultArrowPath);
			}
			if(param.get("show")!=null){
				return param;
			}
		}else{
			param = new HashMap<String, Object>();
			param.put("path", defaultBankPath);
			param.put("cardTypeName", defaultCardTypeName);
			param.put("cardTypeBlank", defaultCardTypeBlank);
			param.put("arrowPath", defaultArrowPath);
		}
		param.put("show", defaultShow);
		return param;
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the icon's width and left margin, so the label does not
	 * shift when the icon is hidden.
	 */
	public void isShowBankIv(boolean isShow){
		if(isShow){
			bankIv.setVisibility(View.VISIBLE);
		}else{
			bankIv.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setItemOnclick(android.view.View.OnClickListener listener){
		setOnClickListener(listener);
	}

	public void setView(HashMap<String,Object> param){
		LayoutParams lp = new LayoutParams(0,0);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		setLayoutParams(lp);
		setOrientation(LinearLayout.HORIZONTAL);
		setClickable(true);
		
		NormalRectangleSelector nrs = new NormalRectangleSelector(getContext());
		this.setBackgroundDrawable(nrs);
		setGravity(Gravity.CENTER);
		
		// The optional "id" becomes the view tag, which lets a shared click listener tell rows
		// apart; a non-String value would fail this cast.
		if(param.get("id")!=null){
			setTag((String)param.get("id"));
		}
		
		bankIv = new ImageView(getContext());
		LayoutParams bankIvLP = new LayoutParams(0,0);
		bankIvLP.width = DensityUtil.dip2px(getContext(), 15);
		bankIvLP.height = DensityUtil.dip2px(getContext(), 12);
		bankIvLP.leftMargin = DensityUtil.dip2px(getContext(), 15);
		bankIv.setLayoutParams(bankIvLP);
		bankIv.setImageBitmap(decodeAndClose(new ResourceUtil().getResource((String)param.get("path"))));
		// Only the exact string "0" hides the icon; for example, "1" or any other non-null value
		// leaves it visible.
		if(defaultShow.equals(param.get("show"))){
			bankIv.setVisibility(View.INVISIBLE);
		}
		
		cardTypeName = new TextView(getContext());
		LayoutParams cardTypeNameLP = new LayoutParams(0,0);
		cardTypeNameLP.width = LayoutParams.WRAP_CONTENT;
		cardTypeNameLP.height = LayoutParams.MATCH_PARENT;
		cardTypeNameLP.leftMargin = DensityUtil.dip2px(getContext(), 5);
		cardTypeName.setLayoutParams(cardTypeNameLP);
		cardTypeName.setGravity(Gravity.CENTER);
		cardTypeName.setTextColor(Color.parseColor("#7c7c7c"));
		cardTypeName.setTextSize(15);
		cardTypeName.setText((String)param.get("cardTypeName"));
		
		cardTypeBlank = new TextView(getContext());
		LayoutParams cardTypeBlankLP = new LayoutParams(0,0);
		// Zero width with weight 1 makes this text take all the width the icon and label leave,
		// which pushes the arrow to the right edge.
		cardTypeBlankLP.width = 0;
		cardTypeBlankLP.height = LayoutParams.WRAP_CONTENT;
		cardTypeBlankLP.weight = 1;
		cardTypeBlank.setLayoutParams(cardTypeBlankLP);
		int p1 = DensityUtil.dip2px(getContext(), 15);
		int p2 = DensityUtil.dip2px(getContext(), 11);
		cardTypeBlank.setPadding(p1, p1, 0, p2);
		cardTypeBlank.setTextColor(Color.parseColor("#7c7c7c"));
		cardTypeBlank.setTextSize(15);
		cardTypeBlank.setText((String)param.get("cardTypeBlank"));
		
		arrowIv = new ImageView(getContext());
		LayoutParams arrowIvLP = new LayoutParams(0,0);
		arrowIvLP.width = LayoutParams.WRAP_CONTENT;
		arrowIvLP.height = LayoutParams.MATCH_PARENT;
		arrowIvLP.rightMargin = DensityUtil.dip2px(getContext(), 15);
		arrowIv.setLayoutParams(arrowIvLP);
		p1 = DensityUtil.dip2px(getContext(), 15);
		p2 = DensityUtil.dip2px(getContext(), 19);
		arrowIv.setPadding(0, p2, p1, p1);
		p1 = DensityUtil.dip2px(getContext(), 15);
		arrowIv.setPadding(p1 , 0, 0, 0);
		arrowIv.setImageBitmap(decodeAndClose(new ResourceUtil().getResource((String)param.get("arrowPath"))));
		
		addView(bankIv);
		addView(cardTypeName);
		addView(cardTypeBlank);
		addView(arrowIv);
	}
	
	/**
	 * The stream is closed in finally even when decoding throws; a failing close is ignored, so an
	 * already decoded bitmap is still returned.
	 */
	private static Bitmap decodeAndClose(InputStream in){
		try{
			return BitmapFactory.decodeStream(in);
		}finally{
			if(in!=null){
				try{
					in.close();
				}catch(IOException e){
				}
			}
		}
	}
}
