/*
 * Configures an activity's toolbar from options gathered by the nested Builder. Each setter stores
 * one option and returns the builder. build copies the options into a ToolbarCreator, and init
 * applies them to views found by id in the activity. A resource id of 0 or an empty string means
 * the layout's own value is left alone. The activity must be an AppCompatActivity whose layout
 * contains all the toolbar view ids.
 */
package com.torlerio.ehuitongpos.app;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlerio.ehuitongpos.R;

public class ToolbarCreator {
    private Activity mActivity;
    @ColorRes
    private int backgroundColor;
    private boolean isTransparentBg;
    @DrawableRes
    private int leftDraw;
    private String title;
    @ColorRes
    private int titleColor;
    @DrawableRes
    private int rightDraw;
    @ColorRes
    private int rightTextColor;
    private String rightText;
    private View.OnClickListener rightClick;

    /**
     * Private, so instances are created only through Builder.build.
     */
    private ToolbarCreator(Builder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.isTransparentBg = builder.isTransparentBg;
        this.leftDraw = builder.leftDraw;
        this.title = builder.title;
        this.titleColor = builder.titleColor;
        this.rightDraw = builder.rightDraw;
        this.rightText = builder.rightText;
        this.rightClick = builder.rightClick;
        this.mActivity = builder.mActivity;
        this.rightTextColor = builder.rightTextColor;
    }


    public void init() {
        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        // When the layout has no toolbar, nothing is configured, including the back click.
        if (toolbar == null) return;
        ((AppCompatActivity) mActivity).setSupportActionBar(mActivity.findViewById(R.id.toolbar));
        ((AppCompatActivity) mActivity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (leftDraw != 0)
            ((ImageView) mActivity.findViewById(R.id.bt_tool_bar_left)).setImageResource(leftDraw);
        if (!TextUtils.isEmpty(title)) {
            TextView toolbarTitle = mActivity.findViewById(R.id.tv_tool_bar_title);
            toolbarTitle.setText(title);
            // The title color is applied only when a title is also set.
            if (titleColor != 0)
                toolbarTitle.setTextColor(mActivity.getResources().getColor(titleColor));
        }
        // A transparent background takes precedence, so backgroundColor is ignored when
        // isTransparentBg is true.
        if (isTransparentBg)
            mActivity.findViewById(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT);
        else if (backgroundColor != 0)
            mActivity.findViewById(R.id.toolbar).setBackgroundColor(mActivity.getResources().getColor(backgroundColor));
        // The right icon wins over the right text: if both are set, the text view is hidden. If
        // neither is set, the visibility of both views is left unchanged.
        if (rightDraw != 0) {
            ((ImageView) mActivity.findViewById(R.id.iv_tool_bar_right)).setImageResource(rightDraw);
            mActivity.findViewById(R.id.iv_tool_bar_right).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.tv_tool_bar_right).setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(rightText)) {
            ((TextView) mActivity.findViewById(R.id.tv_tool_bar_right)).setText(rightText);
            mActivity.findViewById(R.id.iv_tool_bar_right).setVisibility(View.GONE);
            mActivity.findViewById(R.id.tv_tool_bar_right).setVisibility(View.VISIBLE);
        }
        // The color is applied even when the right text view ends up hidden.
        if (rightTextColor != 0) {
            ((TextView) mActivity.findViewById(R.id.tv_tool_bar_right)).setTextColor(mActivity.getResources().getColor(rightTextColor));
        }
        // The left area always triggers onBackPressed, replacing any listener set in the layout.
        mActivity.findViewById(R.id.llyt_tool_bar_left).setOnClickListener(v -> mActivity.onBackPressed());
        // Without a rightClick, any listener the layout already gave the right area stays in
        // place.
        if (rightClick != null) {
            mActivity.findViewById(R.id.llyt_tool_bar_right).setOnClickListener(rightClick);
        }
    }

    /**
     * Holds each toolbar option until build; any option not set keeps its zero or null default,
     * which init treats as unset.
     */
    public static final class Builder {
        @ColorRes
        private int backgroundColor;
        private boolean isTransparentBg;
        @DrawableRes
        private int leftDraw;
        private String title;
        @ColorRes
        private int titleColor;
        @DrawableRes
        private int rightDraw;
        @ColorRes
        private int rightTextColor;
        private String rightText;
        private View.OnClickListener rightClick;
        private Activity mActivity;

        /**
         * The activity is used by init for view lookups and is cast to AppCompatActivity there.
         */
        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder backgroundColor(@ColorRes int val) {
            backgroundColor = val;
            return this;
        }

        public Builder isTransparentBg(boolean val) {
            isTransparentBg = val;
            return this;
        }

        public Builder leftDraw(@DrawableRes int val) {
            leftDraw = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder titleColor(@ColorRes int val) {
            titleColor = val;
            return this;
        }

        public Builder rightDraw(@DrawableRes int val) {
            rightDraw = val;
            return this;
        }

        public Builder rightTextColor(@ColorRes int val) {
            rightTextColor = val;
            return this;
        }

        public Builder rightText(String val) {
            rightText = val;
            return this;
        }

        public Builder rightClick(View.OnClickListener val) {
            rightClick = val;
            return this;
        }

        /**
         * The current values are copied, so changing the builder afterwards does not affect a
         * creator that was already built.
         */
        public ToolbarCreator build() {
            return new ToolbarCreator(this);
        }
    }
}
