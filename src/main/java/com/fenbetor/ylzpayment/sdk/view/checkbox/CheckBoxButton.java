/*
 * An image button that works as a two-state checkbox. It loads an unchecked and a checked bitmap
 * once, when it is constructed. Each click flips a private flag and shows the bitmap that matches;
 * setCheck sets the flag and image directly, and isCheck reads the flag.
 */
package com.fenbetor.ylzpayment.sdk.view.checkbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;


import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

public class CheckBoxButton extends ImageButton {
    /**
     * Bitmaps are loaded once in initView and reused for every state change, so all toggles share
     * the same two objects.
     */
    Bitmap unCheckedBitmap;
    Bitmap checkedBitmap;

    private boolean check;

    public CheckBoxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckBoxButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CheckBoxButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // A fully transparent background leaves only the bitmap visible.
        setBackgroundColor(Color.parseColor("#00000000"));

        ResourceUtil r = new ResourceUtil();

        //获取未选中图片
        unCheckedBitmap = r.getBitmap("check_blue_unborder.png");

        //获取选中图片
        checkedBitmap = r.getBitmap("check_blue_border.png");

        /**
         * 监听按钮事件，开关button状态
         */
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is changed before the image, so isCheck already reports the new state
                // while the bitmap is swapped.
                if (check) {
                    check = false;
                    setImageBitmap(unCheckedBitmap);
                } else {
                    check = true;
                    setImageBitmap(checkedBitmap);
                }
            }
        });
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Setting the state here does not pass through the click listener, so the flag and image
     * change with no click event.
     */
    public void setCheck(boolean check) {
        this.check = check;
        if (this.check) {
            setImageBitmap(checkedBitmap);
        }else{
            setImageBitmap(unCheckedBitmap);
        }
    }
}
