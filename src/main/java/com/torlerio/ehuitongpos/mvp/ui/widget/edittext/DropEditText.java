/*
 * Builds an input field with a ClearEditText and a tappable arrow column that opens or closes a
 * PopupWindow holding a WrapListView of string suggestions. The constructor calls getLayout to
 * create the row, then sets up the list, its DropAdapter and the popup. setData keeps the full
 * list in mData and puts the substring-filtered subset in mShowData, which that DropAdapter
 * displays. Picking a row copies its text into the field, closes the popup and passes the position
 * to the OnItemClick listener. setAdapter replaces both the list's adapter and the popup, so after
 * it is called, setData filtering no longer reaches the visible list.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.mvp.ui.widget.ClearEditText;
import com.fenbetor.ylzpayment.sdk.adapter.DropAdapter;
import com.fenbetor.ylzpayment.sdk.drawable.shape.AutoCompleteBorderShape;
import com.fenbetor.ylzpayment.sdk.view.listview.WrapListView;

import java.util.ArrayList;
import java.util.List;

public class DropEditText extends FrameLayout implements AdapterView.OnItemClickListener {

    private ImageView mDropImage;
    private DropAdapter mAdapter;
    private ClearEditText mEditText;

    private WrapListView mPopView;
    /**
     * Holds everything last passed to setData.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * The constructor hands this list to mAdapter, so it is cleared and refilled in place and
     * never reassigned; a new list object would not reach the adapter.
     */
    private List<String> mShowData = new ArrayList<>();

    OnItemClick onItemClickListener;
    private PopupWindow mPopup;
    private LinearLayout dropview_image_ll;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayout also creates mEditText and mDropImage, so it must run before any setter that
        // touches them.
        addView(getLayout());
        mPopView = new WrapListView(getContext());
        mPopView.setDivider(new ColorDrawable(Color.parseColor("#b9b9b9")));
        /** 加载绘制的自定义布局 */
        mPopView.setBackgroundDrawable(new AutoCompleteBorderShape(getContext()));
        mPopView.setDividerHeight(1);
        // A transparent selector means a pressed row shows no highlight.
        mPopView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
        mAdapter = new DropAdapter(context, 0, mShowData);
        mPopView.setAdapter(mAdapter);
        // Width wraps content and height is fixed at 600dp converted to pixels; the list width
        // itself is set later from onLayout.
        mPopup = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(60 * 10));
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A focusable popup takes input focus while it is shown.
        mPopup.setFocusable(true);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public View getLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

        LinearLayout mainLlayout = new LinearLayout(getContext());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mainLlayout.setLayoutParams(layoutParams);

        // This horizontal row is the only view returned and added to the frame.
        LinearLayout mainLl = new LinearLayout(getContext());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mainLl.setLayoutParams(layoutParams);
        mainLl.setOrientation(LinearLayout.HORIZONTAL);

        // Zero width with weight 1 lets the field fill whatever space the 30dp arrow column
        // leaves.
        LinearLayout.LayoutParams editTextLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        editTextLp.weight = 1;
        mEditText = new ClearEditText(getContext());
        mEditText.setLayoutParams(editTextLp);
        mEditText.setBackgroundColor(Color.parseColor("#00ffffff"));
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mEditText.setTextColor(getContext().getResources().getColor(R.color.colorFF666666));
        mEditText.setHintTextColor(getContext().getResources().getColor(R.color.colorFFCCCCCC));
        mEditText.setSingleLine(true);
        mEditText.setLines(1);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LinearLayout.LayoutParams dropImgLlLayoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(30), ViewGroup.LayoutParams.MATCH_PARENT);
        dropview_image_ll = new LinearLayout(getContext());
        dropview_image_ll.setLayoutParams(dropImgLlLayoutParams);
        dropview_image_ll.setGravity(Gravity.CENTER);
        dropview_image_ll.setOrientation(LinearLayout.VERTICAL);
        // A tap anywhere in the 30dp column toggles the popup, shown 5 pixels below this whole
        // view.
        dropview_image_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                } else {
                    mPopup.showAsDropDown(DropEditText.this, 0, 5);
                }

            }
        });
        LinearLayout.LayoutParams dropViewLp = new LinearLayout.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(11));

        mDropImage = new ImageView(getContext());
        mDropImage.setLayoutParams(dropViewLp);
        mDropImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mDropImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_arrow_down));
        dropview_image_ll.addView(mDropImage);

        mainLl.addView(mEditText);
        mainLl.addView(dropview_image_ll);

        return mainLl;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from whichever adapter is attached to the list at click time, so this
        // still works after setAdapter.
        mEditText.setText(mPopView.getAdapter().getItem(position).toString());
        mPopup.dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, keeping the list as wide as this view; row clicks reach
        // onItemClick only after the first layout.
        mPopView.setListWidth(getMeasuredWidth());
        mPopView.setOnItemClickListener(this);
        postInvalidate();
    }

    public void setAdapter(BaseAdapter adapter) {
        mPopView.setAdapter(adapter);
        // The replacement popup wraps content in both directions and has a translucent dark
        // background instead of the fixed 600dp height and white background.
        mPopup = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));
        mPopup.setFocusable(true);
        mPopView.postInvalidate();
    }


    public void setData(List<String> datas) {
        // datas must be non-null, because addAll throws on null; mData itself is never null.
        mData.clear();
        mData.addAll(datas);
        mShowData.clear();
        // With an empty field every entry is shown; otherwise only entries containing the typed
        // text, case-sensitively. For example, input "ab" with ["abc", "xab", "Abc"] keeps "abc"
        // and "xab".
        if (mData == null || TextUtils.isEmpty(mEditText.getText())) {//输入框没有任何内容
            mShowData.addAll(mData);
        } else {
            String currentInput = mEditText.getText().toString();
            for (String addr : mData) {
                if (addr.contains(currentInput)) {
                    mShowData.add(addr);
                }
            }
        }
        // Filtering happens only here; typing alone does not refilter the list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches to the inner arrow image, separate from the column listener set in getLayout. When
     * enabled, a tap on the image toggles the popup, and on opening it also toggles the soft
     * keyboard.
     */
    public void setDropable(boolean dropable) {
        mDropImage.setOnClickListener(dropable ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                } else {
                    mPopup.showAsDropDown(DropEditText.this, 0, 5);
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        } : null);
    }

    /**
     * Only swaps the reference; the field already in the layout stays on screen, and later setters
     * act on the new object.
     */
    public void setEditText(ClearEditText mEditText) {
        this.mEditText = mEditText;
    }

    /**
     * mEditText is null only after setEditText(null).
     */
    public void setEms(int ems) {
        if (mEditText != null) {
            mEditText.setEms(ems);
        }
    }

    public void setFilters(InputFilter[] filters) {
        if (mEditText != null) {
            mEditText.setFilters(filters);
        }

    }

    public void setHint(String hint) {
        if (mEditText != null) {
            mEditText.setHint(hint);
        }

    }

    /**
     * Takes a drawable resource id.
     */
    public void setImageDrawable(int image) {
        mDropImage.setImageDrawable(getContext().getResources().getDrawable(image));
    }

    public int getInputType() {
        // Returns 0 when there is no field.
        return mEditText != null ? mEditText.getInputType() : 0;
    }

    public void setInputType(int inputType) {
        if (mEditText != null) {
            mEditText.setInputType(inputType);
        }
    }

    public void setOnItemClick(OnItemClick click) {
        this.onItemClickListener = click;
    }

    /**
     * Receives the row position within the list's current adapter.
     */
    public interface OnItemClick {
        public void onItemClick(int i);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
