/*
 * Shows every row of a PayAdapter stacked in a vertical LinearLayout instead of a scrolling list.
 * setAdapter must be called before resetData. resetData removes all children and asks the adapter
 * for each row again. The listener that setAdapter installs runs on each tap: it turns the tapped
 * row's check image green and the others grey.
 */
package com.fenbetor.ylzpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetor.ylzpay.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PayChannelListview extends LinearLayout {
	PayAdapter adapter;
	List<View> itemViews;
	public PayChannelListview(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PayChannelListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
	public PayAdapter getAdapter() {
		return adapter;
	}
	public void resetData(){
		removeAllViews();
		if(itemViews == null){
			itemViews = new ArrayList<View>();
		}
		itemViews.clear();
		// A null channel list gives no rows here, but resetData throws if no adapter has been set.
		for(int i = 0;i<adapter.getCount();i++){
			View view = null;
			if(itemViews.size()>i){
				view = adapter.getView(i, itemViews.get(i), null);
			}else{
				view = adapter.getView(i, null, null);
				itemViews.add(view);
			}
			addView(view);
		}
		postInvalidate();
	}

	public void setAdapter(PayAdapter adapter) {
		this.adapter = adapter;
		this.adapter.setmCLickListener(new PayAdapterClickListener() {

			@Override
			public void onClick(int position) {
				for(int i = 0;i<itemViews.size();i++){
					// Depends on the tree getLayout builds: the outer layout's first child is the
					// horizontal row, and that row's third child is the check image.
					LinearLayout linear = (LinearLayout) ((LinearLayout) itemViews.get(i)).getChildAt(0);
					ImageView image = (ImageView) linear.getChildAt(2);
					if(i == position){
						image.setImageBitmap(new ResourceUtil().getBitmap(
								getContext(), "onepay_sdk_ylz_pay_check_green.png"));
					}else{
						image.setImageBitmap(new ResourceUtil().getBitmap(
								getContext(), "onepay_sdk_ylz_pay_check_grey.png"));
					}
				}
			}
		});
	}

}
