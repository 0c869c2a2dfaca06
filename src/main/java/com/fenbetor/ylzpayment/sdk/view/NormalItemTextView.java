/*
 * Builds a 50dp-high white row that shows read-only text: a 100dp right-aligned label, an icon
 * slot that starts hidden, and a text view that takes the remaining width. The constructor keeps
 * the caller's map and fills missing "label" and "hint" entries through init. It then creates the
 * children in setView, and itemText stays null until setView has run.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

import java.util.HashMap;

public class NormalItemTextView extends LinearLayout {
    private ImageView itemImage;
    private TextView itemLabel;
    private TextView itemText;
    /**
     * Default label and hint that init uses when data lacks either key.
     */
    private static String dLabel = "其他";
    private static String dHint = "其他";
    /**
     * The caller's map, kept only so getMap can return it.
     */
    private HashMap<String,String> map;
    public NormalItemTextView(Context context,HashMap<String,Object> data,HashMap<String,String> map) {
        super(context);
        this.map=map;
        data=init(data);
        setView(data);
    }

    public ImageView getItemImage() {
        return itemImage;
    }

    public String getItemText() {
        return itemText.getText().toString();
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    /**
     * Returns the same TextView whose text getItemText reads.
     */
    public TextView getiEditTextView() {
        return itemText;
    }

    /**
     * Writes defaults into the passed map itself rather than a copy, so the caller's data gains
     * "hint" and "label" entries. A null map is replaced by a new one holding both defaults.
     */
    public HashMap<String,Object> init(HashMap<String,Object> data){
        if(data==null){
            data=new HashMap<String, Object>();
            data.put("hint", dHint);
            data.put("label", dLabel);
        }else{
            if(data.get("hint")==null){
                data.put("hint", dHint);
            }
            if(data.get("label")==null){
                data.put("label", dLabel);
            }
        }
        return data;
    }

    /**
     * Only the field changes here: the ImageView that setView added stays in the layout, and a new
     * one is shown only if the caller adds it.
     */
    public void setItemImage(ImageView itemImage) {
        this.itemImage = itemImage;
    }
    public void setItemOnclick(View.OnClickListener onclick){

        this.setOnClickListener(onclick);
    }
    public void setItemText(String itemText) {
        this.itemText.setText(itemText);
    }
    public  void setView(HashMap<String,Object> data){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
        params.width = LayoutParams.FILL_PARENT;
        params.height =DensityUtil.dip2px(getContext(), 50);
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        itemLabel = new TextView(getContext());
        LinearLayout.LayoutParams labellayoutparams = new LinearLayout.LayoutParams(0, 0);
        labellayoutparams.width =DensityUtil.dip2px(getContext(), 100);
        labellayoutparams.height=LayoutParams.WRAP_CONTENT;
        itemLabel.setLayoutParams(labellayoutparams);
        itemLabel.setGravity(Gravity.RIGHT);
        itemLabel.setPadding(0, 0, DensityUtil.dip2px(getContext(), 10), 0);
        itemLabel.setTextColor(Color.parseColor("#000000"));
        itemLabel.setTextSize(15);
        itemLabel.setText(((String)data.get("label")));
        itemImage=new ImageView(getContext());
        LinearLayout.LayoutParams imagelayoutparams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 25), DensityUtil.dip2px(getContext(), 25));
        imagelayoutparams.rightMargin=DensityUtil.dip2px(getContext(), 6);
        itemImage.setLayoutParams(imagelayoutparams);
        // GONE keeps the slot from taking space until a caller makes getItemImage visible.
        itemImage.setVisibility(View.GONE);
        itemText = new TextView(getContext());
        LinearLayout.LayoutParams edtlayoutparams = new LinearLayout.LayoutParams(0, 0);
        edtlayoutparams.width =0;
        edtlayoutparams.height=LayoutParams.FILL_PARENT;
        // Width 0 with weight 1 lets the text take all the width left after the label and any
        // visible image.
        edtlayoutparams.weight=1;
        itemText.setLayoutParams(edtlayoutparams);
        itemText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        itemText.setHint((String)data.get("hint"));
        itemText.setTextColor(Color.parseColor("#000000"));
        itemText.setTextSize(15);
        // With its background removed, the text shows over the row's white background.
        itemText.setBackgroundDrawable(null);
        addView(itemLabel);
        addView(itemImage);
        addView(itemText);
    }
}
