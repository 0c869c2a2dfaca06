/*
 * Shows a bottom sheet with a title, a close icon, a wheel of item titles and a confirm button,
 * and reports the chosen index to a listener. The caller must put the title, a parcelable list of
 * BaseSelectionEntity and a start index into the arguments before the dialog is created.
 * onCreateDialog reads them, fills the wheel and wires up the clicks. The wheel's end-of-scroll
 * callback keeps mSelectedPosition current, and confirm passes that index on; onStart expands the
 * sheet through the behavior captured during creation.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.bottomselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.ehuitongpos.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pl.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BottomSelectDialogFragment extends BottomSheetDialogFragment {

    public static final String DIALOG_TITLE_KEY = "DIALOG_TITLE_KEY";

    public static final String SELECTED_POSITION_KEY = "SELECTED_POSITION_KEY";

    public static final String SELECTION_LIST_KEY = "SELECTION_LIST_KEY";

    private TextView tvDialogTitle;
    private ImageView ivClose;
    private WheelView mWheelView;
    private Button btnConfirm;

    /**
     * Replaced by the argument list in onCreateDialog, or by a new empty list when the arguments
     * hold none.
     */
    private List<BaseSelectionEntity> mSourceList=new ArrayList<>();
    /**
     * Titles in the same order as mSourceList, so a wheel index is also an index into the source
     * list.
     */
    private ArrayList<String> mSelectionList=new ArrayList<>();
    private String mDialogTitle;
    /**
     * Starts from the argument index and changes only when the wheel settles, so it is the value
     * reported on confirm.
     */
    private int mSelectedPosition=0;

    /**
     * Reused if the dialog is created again; onDestroy detaches it from its old parent so it can
     * be placed in a new sheet.
     */
    protected View contentView;
    private BottomSheetBehavior mBehavior;

    private onItemSelectListener mOnItemSelectListener;

    protected Context context;


    /**
     * 关闭弹窗
     */
    public void close() {
        // Hides the sheet through its behavior, and does nothing if onCreateDialog has not yet set
        // mBehavior.
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mDialogTitle = bundle.getString(DIALOG_TITLE_KEY);
        mSourceList = bundle.getParcelableArrayList(SELECTION_LIST_KEY);
        // Clamps negative values to 0, so -1 gives 0; a missing key also yields 0.
        mSelectedPosition = bundle.getInt(SELECTED_POSITION_KEY) < 0 ? 0 : bundle.getInt(SELECTED_POSITION_KEY);

        if (mSourceList==null){
            mSourceList=new ArrayList<>();
        }

        // Cleared first so that creating the dialog again does not append a second copy of the
        // titles.
        mSelectionList.clear();
        for (int i=0;i<mSourceList.size();i++){
            mSelectionList.add(mSourceList.get(i).getItemTitle());
        }
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.dialog_bottom_select, null);
        }

        tvDialogTitle=contentView.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(mDialogTitle);

        ivClose=contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        mWheelView=contentView.findViewById(R.id.wheel_view);
        mWheelView.setData(mSelectionList);
        mWheelView.setDefault(mSelectedPosition);

        mWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Only a settled scroll updates the index; intermediate positions in selecting are
                // ignored.
                mSelectedPosition=id;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        btnConfirm=contentView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the wheel was never moved, this reports the start index taken from the
                // arguments.
                close();

                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelect(mSelectedPosition);
                }
            }
        });

        // Must come before the behavior lookup, because contentView gets the sheet container as
        // its parent only once it is set here.
        bottomSheetDialog.setContentView(contentView);

        //设置可隐藏
        mBehavior = BottomSheetBehavior.from((View)contentView.getParent());
        // Needed so that close() can move the sheet to STATE_HIDDEN.
        mBehavior.setHideable(true);
        ((View)contentView.getParent()).setBackgroundColor(Color.argb(0,0,0,0));

        return bottomSheetDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the reused contentView from its old container so that a later setContentView can
        // attach it again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.removeView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Depends on mBehavior having been set in onCreateDialog, which runs before onStart.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setOnItemSelectListener(onItemSelectListener onItemSelectListener){
        this.mOnItemSelectListener=onItemSelectListener;
    }

    public interface onItemSelectListener{
        void onItemSelect(int selectPosition);
    }

}
