/*
 * Shows bank cards as a vertical list. Each map in bankList becomes a NormalListItemView row
 * followed by a 1-pixel grey divider, so the children alternate between row and divider. Each row
 * gets a display string made from bank name, card type and account number, plus the card id.
 * setSelect later walks the rows and calls isShowBankIv with true only for a row whose tag equals
 * the given id.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalBankListView extends LinearLayout {
    private List<HashMap<String,String>> bankList;
    private View.OnClickListener itemOnclick;

    /**
     * Builds the rows with no click listener.
     */
    public NormalBankListView(Context context, List<HashMap<String,String>> bankList) {
        this(context, bankList,null);
    }

    public NormalBankListView(Context context, List<HashMap<String,String>> bankList, View.OnClickListener itemOnclick) {
        super(context);
        this.bankList=bankList;
        this.itemOnclick=itemOnclick;
        setView(bankList);
    }

    /**
     * Joins bank name, card type name and the account number from CommonUtil.getSimpleBankCardNo
     * in parentheses. Absent keys add nothing, so a map holding only a bank name returns just that
     * name.
     */
    public String getString(Map<String,String> map) {
        String result = "";
        result += map.get(GlobalNames.bc_bankName) != null ? (map
                .get(GlobalNames.bc_bankName)) : "";
        result += map.get(GlobalNames.bc_bankCardTypeName) != null ? (map
                .get(GlobalNames.bc_bankCardTypeName)) : "";
        result += map.get(GlobalNames.bc_accountNo) != null ? ("("
                + CommonUtil.getSimpleBankCardNo(map
                .get(GlobalNames.bc_accountNo)) + ")") : "";
        return result;
    }

    //设置item是否选中
    public void setSelect(String id){
        int count =getChildCount();
        for(int i=0;i<count;i++){
            View v=getChildAt(i);
            // The instanceof check skips the divider Views between rows.
            if(v instanceof NormalListItemView){
                NormalListItemView nv=(NormalListItemView) v;
                // A row with no tag is always shown unselected.
                if(nv.getTag()!=null){
                    nv.isShowBankIv(nv.getTag().equals(id));
                }else{
                    nv.isShowBankIv(false);
                }

            }
        }
    }

    public void setView(List<HashMap<String,String>> bankList){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);

        // New rows are added after any existing children, and nothing is removed first.
        for (Map<String,String> map : bankList) {
            Map<String ,Object> hasmap = new HashMap<String ,Object>();
            hasmap.put("cardTypeName", getString(map));
            hasmap.put("id", map.get(GlobalNames.bc_bankCardId));

            // Each source map is changed in place with type "2" before it is handed to its row.
            map.put("type", "2");
            NormalListItemView iTextView = new NormalListItemView(getContext(),
                    hasmap,map);
            if (itemOnclick != null) {
                iTextView.setItemOnclick(itemOnclick);
            }

            View hlineView = new View(getContext());
            LinearLayout.LayoutParams hlineParams = new LinearLayout.LayoutParams(
                    0, 0);
            hlineParams.width = LayoutParams.FILL_PARENT;
            hlineParams.height = 1;
            hlineView.setLayoutParams(hlineParams);
            hlineView.setBackgroundColor(Color.parseColor("#bfbfbf"));
            addView(iTextView);
            addView(hlineView);
        }
    }

}
