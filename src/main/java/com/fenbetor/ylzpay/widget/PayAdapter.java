/*
 * Builds the rows of a single-choice list of payment channels in code, with no layout resources.
 * Each row shows an icon, a name, a note and a check mark. Tapping a row clears the check flag on
 * every channel, sets it on the tapped one, records its position, tells an optional listener and
 * asks for a redraw. The selection is held both in the channels' own check flags and in the stored
 * position, and getView reads the flags to pick the green or grey check image. An icon is loaded
 * from its path joined to a base URL, or the bundled default image is used when the channel has no
 * path.
 */
package com.fenbetor.ylzpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.bean.OrderChannel;
import com.fenbetor.ylzpay.utils.DensityUtil;
import com.fenbetor.ylzpay.utils.ImageLoad;
import com.fenbetor.ylzpay.utils.ResourceUtil;
import com.fenbetor.ylzpay.utils.Url;

import java.util.List;

public class PayAdapter extends BaseAdapter {
	/**
	 * A null list counts as zero rows in getCount, but getView and getChcekItem index it directly.
	 */
	List<OrderChannel> channels;
	Context context;
	public PayAdapterClickListener mCLickListener;
	private static ImageLoad mImageLoad;
	/**
	 * Position of the last tapped row, or -1 until a row is tapped. Only the row click handler
	 * sets it, so channels that arrive already flagged as checked leave it at -1.
	 */
	private int mCheckPos = -1;

	public PayAdapter(Context context, List<OrderChannel> channels) {
		this.context = context;
		this.channels = channels;
		// The field is static and each new adapter replaces it, so all instances share the loader
		// made by the latest constructor.
		mImageLoad = new ImageLoad(context);
	}

	public int getCheckPos() {
		return mCheckPos;
	}

	/**
	 * Returns null until a row has been tapped; after that, the channel at the stored position,
	 * which requires the list not to have shrunk since the tap.
	 */
	public OrderChannel getChcekItem() {
		if (mCheckPos < 0) {
			return null;
		}
		return this.channels.get(mCheckPos);
	}

	@Override
	public int getCount() {
		if (channels == null) {
			return 0;
		} else {
			return channels.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (channels == null) {
			return null;
		} else {
			return channels.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to a channel only while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View rowView = null;
		// A new row gets a fresh holder stored as its view tag. A recycled row gets its holder
		// back from that tag, so convertView must have been built by getLayout.
		if (convertView == null) {
			holder = new ViewHolder();
			rowView = getLayout(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}
		final OrderChannel channel = channels.get(position);
		// The listener is set again on every bind so that it captures this position and channel,
		// replacing whatever a recycled row held.
		holder.mLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing every flag first keeps at most one channel checked. For example,
				// tapping row 2 after row 0 unchecks row 0 and checks row 2.
				for (OrderChannel item : channels) {
					item.setCheck(false);
				}
				channel.setCheck(true);
				mCheckPos = position;
				if (mCLickListener != null) {
					mCLickListener.onClick(position);
				}
				// Triggers a rebind, so getView redraws the check images from the updated flags.
				notifyDataSetChanged();
			}
		});
		// For a null entry nothing is rebound, so a recycled row keeps showing the previous
		// channel.
		if (channel != null) {
			if (channel.isCheck()) {
				holder.mCheck.setImageBitmap(new ResourceUtil().getBitmap(
						context, "onepay_sdk_ylz_pay_check_green.png"));
			} else {
				holder.mCheck.setImageBitmap(new ResourceUtil().getBitmap(
						context, "onepay_sdk_ylz_pay_check_grey.png"));
			}
			// Setting an empty string, rather than skipping the call, stops a recycled row from
			// keeping the previous channel's text.
			if (TextUtils.isEmpty(channel.getChannelName())) {
				holder.mTitle.setText("");
			} else {
				holder.mTitle.setText(channel.getChannelName());
			}
			if (TextUtils.isEmpty(channel.getChannelNote())) {
				holder.mIntro.setText("");
			} else {
				holder.mIntro.setText(channel.getChannelNote());
			}
			// Only null falls back to the bundled icon. An empty image path is still appended to
			// the base URL and loaded.
			if (channel.getChannelImg() != null) {
				mImageLoad.display(holder.mIcon, Url.BASE_URL
						+ channel.getChannelImg());
			} else {
				holder.mIcon.setImageBitmap(new ResourceUtil().getBitmap(
						context, "onepay_sdk_ylz.png"));
			}
		}
		return rowView;
	}

	/**
	 * Builds a vertical outer layout that holds a white horizontal row and, below it, a grey
	 * divider. The row holds the icon, a weighted text column and the check image, in that child
	 * order, and PayChannelListview finds the check image by that index.
	 */
	public View getLayout(ViewHolder holder) {
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				0, 0);
		mLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		mLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		layout.setLayoutParams(mLayoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);

		holder.mLayout = new LinearLayout(context);
		mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		holder.mLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		holder.mLayout.setLayoutParams(mLayoutParams);
		holder.mLayout.setOrientation(LinearLayout.HORIZONTAL);

		holder.mIcon = new ImageView(context);
		mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(
				context, 45), DensityUtil.dip2px(context, 45));
		mLayoutParams.topMargin = DensityUtil.dip2px(context, 8);
		mLayoutParams.leftMargin = DensityUtil.dip2px(context, 12);
		mLayoutParams.rightMargin = DensityUtil.dip2px(context, 12);
		mLayoutParams.bottomMargin = DensityUtil.dip2px(context, 8);
		holder.mIcon.setLayoutParams(mLayoutParams);

		LinearLayout mTextLayout = new LinearLayout(context);
		mLayoutParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Zero width with weight 1 lets the text column take whatever width the icon and check
		// image leave over.
		mLayoutParams.weight = 1.0f;
		mTextLayout.setLayoutParams(mLayoutParams);
		mTextLayout.setGravity(Gravity.CENTER_VERTICAL);
		mTextLayout.setOrientation(LinearLayout.VERTICAL);

		holder.mTitle = new TextView(context);
		mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		holder.mTitle.setLayoutParams(mLayoutParams);
		holder.mTitle.setTextColor(Color.parseColor("#1a1a1a"));
		holder.mTitle.setTextSize(16);

		holder.mIntro = new TextView(context);
		mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.topMargin = DensityUtil.dip2px(context, 4);
		holder.mIntro.setLayoutParams(mLayoutParams);
		holder.mIntro.setTextColor(Color.parseColor("#808080"));
		holder.mIntro.setTextSize(14);

		holder.mCheck = new ImageView(context);
		mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(
				context, 22), DensityUtil.dip2px(context, 22));
		mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		mLayoutParams.leftMargin = DensityUtil.dip2px(context, 12);
		mLayoutParams.topMargin = DensityUtil.dip2px(context, 8);
		mLayoutParams.rightMargin = DensityUtil.dip2px(context, 12);
		mLayoutParams.bottomMargin = DensityUtil.dip2px(context, 8);
		holder.mCheck.setLayoutParams(mLayoutParams);

		View view = new View(context);
		LinearLayout.LayoutParams mViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		view.setLayoutParams(mViewParams);
		view.setBackgroundColor(Color.parseColor("#cccccc"));

		mTextLayout.addView(holder.mTitle);
		mTextLayout.addView(holder.mIntro);

		holder.mLayout.addView(holder.mIcon);
		holder.mLayout.addView(mTextLayout);
		holder.mLayout.addView(holder.mCheck);

		layout.addView(holder.mLayout);
		layout.addView(view);
		layout.setTag(holder);
		return layout;
	}

	class ViewHolder {
		private ImageView mIcon;
		private LinearLayout mLayout;
		private ImageView mCheck;
		private TextView mTitle;
		private TextView mIntro;
	}
	/**
	 * Each call replaces the previous listener, and PayChannelListview.setAdapter installs its own
	 * listener through this method.
	 */
	public void setmCLickListener(PayAdapterClickListener listener) {
		this.mCLickListener = listener;
	}
}
