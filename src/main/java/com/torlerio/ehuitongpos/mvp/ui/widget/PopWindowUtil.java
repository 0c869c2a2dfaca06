package com.torlerio.ehuitongpos.mvp.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Long-press menu with a single "删除" entry. It opens at the pressed point, given relative to the
 * anchor view; tapping the entry closes the menu and then calls back.
 */
public class PopWindowUtil {

    private PopupWindow mPopupWindow;

    public interface HandlerItemCallBack2 {
        void delete();
    }

    /**
     * @param x the press point's x inside anchor, in pixels
     * @param y the press point's y inside anchor, in pixels
     */
    public void initPopuptWindowMenu(Activity activity, View anchor, final HandlerItemCallBack2 callBack, float x, float y) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        float density = activity.getResources().getDisplayMetrics().density;
        TextView tvDelete = new TextView(activity);
        tvDelete.setText("删除");
        tvDelete.setTextColor(Color.parseColor("#333333"));
        tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvDelete.setGravity(Gravity.CENTER);
        tvDelete.setPadding((int) (24 * density), (int) (10 * density), (int) (24 * density), (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        background.setStroke(1, Color.parseColor("#E8E8E8"));
        tvDelete.setBackground(background);

        final PopupWindow popupWindow = new PopupWindow(tvDelete, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(4 * density);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (callBack != null) {
                    callBack.delete();
                }
            }
        });
        mPopupWindow = popupWindow;

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0] + (int) x, location[1] + (int) y);
    }
}
