/*
 * Builds a list row in code, with a grey catalog header on top and a horizontal line below it
 * holding an icon and a title. setView runs once from the constructor. Callers then fill in the
 * header and title text through the getters and may show the icon, which starts hidden.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

public class SimpleItemView extends LinearLayout {

	TextView catalog;
	ImageView icon;
	TextView title;
	
	public SimpleItemView(Context context) {
		super(context);
		this.setView();
	}
	
	public TextView getCatalog(){
		return catalog;
	}
	
	public ImageView getIcon(){
		return icon;
	}
	
	public TextView getTitle(){
		return title;
	}
	
	/**
	 * Replaces only the field that getIcon returns; the ImageView already added to the row stays
	 * in place.
	 */
	public void setIcon(ImageView icon) {
		this.icon = icon;
	}

	public void setView() {
		// AbsListView.LayoutParams match what a list-view parent such as ListView requires of its
		// rows, while the children inside use LinearLayout params.
		AbsListView.LayoutParams itemLp = new AbsListView.LayoutParams(0, 0);
		itemLp.width = LayoutParams.MATCH_PARENT;
		itemLp.height = LayoutParams.WRAP_CONTENT;
		setLayoutParams(itemLp);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.parseColor("#ffffff"));
		setOrientation(LinearLayout.VERTICAL);
		/*
		 * 目录栏
		 */
		LayoutParams lp = new LayoutParams(0, 0);
		catalog = new TextView(getContext());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		lp.weight = 1;
		catalog.setLayoutParams(lp);
		catalog.setBackgroundColor(Color.parseColor("#E0E0E0"));
		catalog.setTextColor(Color.parseColor("#454545"));
		catalog.setPadding(DensityUtil.dip2px(getContext(), 5),
				DensityUtil.dip2px(getContext(), 5),
				0, DensityUtil.dip2px(getContext(), 5));
		
		LinearLayout ll1 = new LinearLayout(getContext());
		ll1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		ll1.setOrientation(LinearLayout.HORIZONTAL);
		
		/*
		 * 图标
		 */
		icon = new ImageView(getContext());
		lp = new LayoutParams(
				DensityUtil.dip2px(getContext(), 25),
				DensityUtil.dip2px(getContext(), 25));
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.leftMargin = DensityUtil.dip2px(getContext(), 5);
		icon.setLayoutParams(lp);
		icon.setImageBitmap(new ResourceUtil().getBitmap("jktpay_sdk_ylz.png"));
		// GONE rather than INVISIBLE means the hidden icon and its margin take no space, so the
		// title starts near the left edge.
		icon.setVisibility(View.GONE);
		
		/*
		 * 标题
		 */
		title = new TextView(getContext());
		// Zero width with weight 1 gives the title all the row width the icon leaves.
		lp = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		lp.leftMargin = DensityUtil.dip2px(getContext(), 5);
		lp.gravity = Gravity.CENTER_VERTICAL;
		title.setLayoutParams(lp);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setTextColor(Color.parseColor("#336598"));
		title.setPadding(0, DensityUtil.dip2px(getContext(), 10),
				0, DensityUtil.dip2px(getContext(), 10));
		/*
		 * 添加控件
		 */
		ll1.addView(icon);
		ll1.addView(title);
		
		addView(catalog);
		addView(ll1);
	}
}
