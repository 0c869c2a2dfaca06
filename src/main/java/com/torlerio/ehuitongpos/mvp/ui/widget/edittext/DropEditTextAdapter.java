/*
 * Supplies a ListView with string rows drawn from its own copy of a list. Each row is a new
 * TextView with 5dp left padding, 10dp top and bottom padding, and 18sp black text. loadData
 * replaces the contents and notifies observers, while getData hands out a separate copy.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.edittext;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.torlerio.ehuitongpos.R;

import java.util.ArrayList;
import java.util.List;

public class DropEditTextAdapter extends BaseAdapter {

    private List<String> mList;
    private Context context;
    private int textSize;
    private int textColor;
    private int top;
    private int left;
    private int bottom;

    public DropEditTextAdapter(Context context, List<String> list) {
        this.context = context;
        // Copying means later changes to the caller's list do not show up here; the argument must
        // be non-null.
        this.mList = new ArrayList<>();
        this.mList.addAll(list);
        left = SizeUtils.dp2px(5);
        top = SizeUtils.dp2px(10);
        bottom = SizeUtils.dp2px(10);
        // Passed to the single-argument setTextSize, so it is read as sp.
        textSize = 18;
        textColor = context.getResources().getColor(R.color.black);
    }

    /**
     * 下拉列表设计
     */
    private LinearLayout getView() {
        LinearLayout itemLayout = new LinearLayout(context);
        AbsListView.LayoutParams itemLp = new AbsListView.LayoutParams(0, 0);
        itemLp.width = AbsListView.LayoutParams.WRAP_CONTENT;
        itemLp.height = SizeUtils.dp2px(18);
        itemLayout.setLayoutParams(itemLp);
        itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        TextView textView = new TextView(context);
        itemLp = new AbsListView.LayoutParams(0, 0);
        itemLp.width = AbsListView.LayoutParams.MATCH_PARENT;
        itemLp.height = AbsListView.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(itemLp);
        textView.setTextSize(12);

        View mLine = new View(context);
        itemLp.width = AbsListView.LayoutParams.MATCH_PARENT;
        itemLp.height = 1;
        mLine.setLayoutParams(itemLp);

        itemLayout.addView(textView);
        itemLayout.addView(mLine);

        return itemLayout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    public List<String> getData() {
        List<String> list = new ArrayList<>();
        // mList is never null as constructed; callers always get a fresh list, empty when there
        // are no entries, so changing it leaves the adapter untouched.
        if (mList != null && mList.size() > 0) {
            list.addAll(mList);
        }
        return list;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across loadData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new TextView is made for every row, so no views are
        // recycled.
        TextView view = new TextView(context);
        view.setText(mList.get(position));
        view.setPadding(left, top, 0, bottom);
        view.setTextSize(textSize);
        view.setTextColor(textColor);
        return view;
    }

    /**
     * Clears and refills the same list object; the argument must be non-null, and
     * notifyDataSetChanged makes the attached list redraw.
     */
    public void loadData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

}
