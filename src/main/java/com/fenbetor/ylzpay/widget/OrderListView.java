/*
 * Shows a vertical list of order charge rows, each a horizontal line with the goods name on the
 * left and the price on the right. setOrderChargeDetail copies the given items into its own list,
 * and setShowAll switches between the first mShowNum rows and all rows. Both end by calling
 * refreshList, which removes every child view and builds the rows again from the stored list.
 */
package com.fenbetor.ylzpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.bean.OrderChargeDetail;
import com.fenbetor.ylzpay.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListView extends LinearLayout {

    private Context mContext;
    /**
     * An owned copy, so later changes to the caller's list have no effect until
     * setOrderChargeDetail is called again.
     */
    private List<OrderChargeDetail> mOrderChargeDetails = new ArrayList<OrderChargeDetail>();
    private boolean mShowAll = false;
    /**
     * The row limit while mShowAll is false; no method here changes it.
     */
    private int mShowNum = 4;

    public OrderListView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public OrderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    /**
     * Unless mShowAll is set, the row count is the smaller of mShowNum and the list size. With 6
     * items and the limit 4, 4 rows appear, and 6 after setShowAll(true); with 3 items, all 3
     * appear either way.
     */
    private void refreshList() {
        removeAllViews();
        int start = 0;
        int end = 0;

        if (mShowAll || mShowNum > mOrderChargeDetails.size()) {
            end = mOrderChargeDetails.size();
        } else {
            end = mShowNum;
        }
        for (int i = start; i < end; i ++) {
            OrderChargeDetail charge = mOrderChargeDetails.get(i);
            // Null items are skipped but still count toward the limit, so fewer rows than the
            // limit can appear.
            if (charge != null) {
                LinearLayout ll = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.setLayoutParams(layoutParams);
                ll.setOrientation(HORIZONTAL);

                // Width 0 with weight 1 lets the name take all the width the price leaves. Without
                // a name, the price sits at the left.
                if (!TextUtils.isEmpty(charge.getGoodsName())) {
                    TextView nameTv = new TextView(mContext);
                    nameTv.setTextSize(15);
                    nameTv.setTextColor(Color.parseColor("#808080"));
                    nameTv.setText(charge.getGoodsName());
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.weight = 1;
                    ll.addView(nameTv, layoutParams1);
                }
                if (!TextUtils.isEmpty(charge.getPrice())) {
                    TextView priceTv = new TextView(mContext);
                    priceTv.setTextSize(15);
                    priceTv.setTextColor(Color.parseColor("#808080"));
                    // The price string is shown after a yen sign and a space, with no formatting
                    // of its own.
                    priceTv.setText("¥ " + charge.getPrice());
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll.addView(priceTv, layoutParams1);
                }

                // Every row after index 0 gets 8dp of top spacing. The test is on the index, so if
                // item 0 is null the first visible row still gets the spacing.
                if (i != start) {
                    ll.setPadding(0, DensityUtil.dip2px(mContext,8), 0, 0);
                }
                addView(ll);
            }
        }
        postInvalidate();
    }

    public int getShowNum() {
        return mShowNum;
    }

    public boolean isShowAll() {
        return mShowAll;
    }

    /**
     * A null argument makes addAll throw NullPointerException after the old items have already
     * been cleared.
     */
    public void setOrderChargeDetail(List<OrderChargeDetail> orderChargeDetails) {
        mOrderChargeDetails.clear();
        mOrderChargeDetails.addAll(orderChargeDetails);
        refreshList();
    }

    public void setShowAll(boolean showAll) {
        mShowAll = showAll;
        refreshList();
    }

}
