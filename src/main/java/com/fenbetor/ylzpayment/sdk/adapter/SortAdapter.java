/*
 * Feeds BankItem rows, grouped by the first character of each item's sort letters, to an adapter
 * view. getView reuses a SimpleItemView through a ViewHolder kept in the view's tag, fills in the
 * bank name, and loads the icon from GlobalNames.serverBase plus the item's image path. A letter
 * header appears only on the row whose index equals getPositionForSection of its own section.
 * Items sharing a first letter therefore need to sit together, because a later run of that letter
 * gets no header.
 */
package com.fenbetor.ylzpayment.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ImageLoad;
import com.fenbetor.ylzpayment.sdk.view.SimpleItemView;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * A null list gives a count of 0, so the adapter view asks for no rows.
     */
    private List<BankItem> list = null;
    private Context mContext;
    /**
     * Created once in the constructor and shared by every getView call.
     */
    ImageLoad mImageLoad;
    public SortAdapter(Context mContext, List<BankItem> list) {
        this.mContext = mContext;
        this.list = list;
        mImageLoad = new ImageLoad(mContext);
    }

    public int getCount() {
        if(list == null){
            return 0;
        }
        return list.size();
    }

    public Object getItem(int position) {
        if(list == null){
            return null;
        }
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View view, ViewGroup arg2) {
        final BankItem mContent = list.get(position);
        ViewHolder viewHolder = null;
        SimpleItemView simpleItemView = null;
        // A SimpleItemView is created only when no recycled view arrives. Its catalog, title and
        // icon children are cached in the tag, so later reuse skips the lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            simpleItemView = new SimpleItemView(mContext);
            view  = simpleItemView;
            viewHolder.tvTitle = ((SimpleItemView)view).getTitle();
            viewHolder.tvLetter = ((SimpleItemView)view).getCatalog();
            viewHolder.icon = ((SimpleItemView)view).getIcon();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            // Visibility is set in both branches because a recycled view keeps the previous row's
            // header state. GONE also removes the space the header would take.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getBankName());
        viewHolder.icon.setVisibility(View.VISIBLE);
        mImageLoad.display(viewHolder.icon, GlobalNames.serverBase+this.list.get(position).getBankImageUrl());


        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView icon;
    }


    /**
     * The section is the first char of the sort letters as an int. For example, sort letters "B"
     * give 66, and empty sort letters throw StringIndexOutOfBoundsException.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }


    /**
     * Scans from index 0 for the first item whose upper-cased sort letters start with the section,
     * and returns -1 if none does. For example, sort letters A, B, B with section 66 give 1, so
     * only row 1 shows the B header.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    private String getAlpha(String str) {
        String  sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
