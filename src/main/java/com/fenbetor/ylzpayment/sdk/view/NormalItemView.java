/*
 * Builds an editable 50dp-high white row: a 100dp right-aligned label and an EditText that fills
 * the rest of the width. Construction keeps the caller's map, fills missing "label" and "hint" in
 * data through init, then creates the children in setView. setView reads isClearEdittext to choose
 * between ClearEditText and a plain EditText. A non-empty "pwd" entry switches the input to
 * password text.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;

import java.util.HashMap;

public class NormalItemView extends LinearLayout {
    private TextView itemLabel;
    private EditText itemText;
    private static String dLabel = "其他";
    private static String dHint = "其他";
    private HashMap<String,String> map;
    /**
     * setView reads this flag, so it must be set before setView runs. When false, setView creates
     * a plain EditText.
     */
    private boolean isClearEdittext=false;

    /**
     * Always builds a plain EditText, because isClearEdittext keeps its default of false.
     */
    public NormalItemView(Context context, HashMap<String,Object> data, HashMap<String,String> map) {
        super(context);
        this.map=map;
        data=init(data);
        setView(data);
    }
    public NormalItemView(Context context, HashMap<String,Object> data, HashMap<String,String> map,boolean isClearEdittext) {
        super(context);
        this.map=map;
        data=init(data);
        // The flag is set before setView so the choice of EditText takes effect.
        this.isClearEdittext=isClearEdittext;
        setView(data);
    }

    public EditText getEditText() {
        return itemText;
    }

    public String getItemText() {
        return itemText.getText().toString();
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public TextView getTextView() {
        return itemLabel;
    }

    public EditText getiEditTextView() {
        return itemText;
    }

    /**
     * Writes defaults into the passed map itself and leaves present values unchanged. A null map
     * is replaced by a new one holding both defaults.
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
     * The null check covers a call made before setView creates itemText. A later call replaces any
     * password type set from "pwd".
     */
    public void setInputType(int inputType) {
        if(itemText!=null){
            itemText.setInputType(inputType);
        }
    }

    public void setItemOnclick(View.OnClickListener onclick){

        this.setOnClickListener(onclick);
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

        if(isClearEdittext){
            itemText= new ClearEditText(getContext());
        }else{
            itemText=new EditText(getContext());
        }

        LinearLayout.LayoutParams edtlayoutparams = new LinearLayout.LayoutParams(0, 0);
        edtlayoutparams.width =0;
        edtlayoutparams.height=LayoutParams.FILL_PARENT;
        edtlayoutparams.weight=1;
        // The 10dp right margin keeps the text away from the row's right edge.
        edtlayoutparams.rightMargin=DensityUtil.dip2px(getContext(), 10);
        itemText.setLayoutParams(edtlayoutparams);
        itemText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        itemText.setHint((String)data.get("hint"));
        itemText.setTextColor(Color.parseColor("#000000"));
        itemText.setTextSize(15);
        // With zero padding and no background, the EditText loses its default background and
        // insets, so only the row's white shows behind it.
        itemText.setPadding(0, 0, 0, 0);
        itemText.setBackgroundDrawable(null);
        // Any non-null value other than the empty string turns on password input. For example,
        // "pwd" set to "1" hides the text, while "" or a missing entry leaves normal text.
        if(data.get("pwd")!=null&&!"".equals(data.get("pwd"))){
            itemText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        addView(itemLabel);
        addView(itemText);
    }
}
