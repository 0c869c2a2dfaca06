/*
 * Shows a wheel of strings in a plain dialog, reports the selected index to onSelectedListener
 * when confirm is pressed, then closes. Data, title, button text and starting position are pushed
 * straight into the views, so they take effect only once the views can be found. Calls made before
 * that are skipped by the null-safe lookups.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torlerio.ehuitongpos.R
import com.pl.wheelview.WheelView
import java.util.ArrayList

class StringSelectedDialog(context: Context) : BaseDialog(context) {

    /**
     * Starts at 0 and is updated by setCurrentPosition, so confirming without scrolling
     * reports the position that was set.
     */
    private var mSelectedPosition: Int = 0

    var onSelectedListener: OnSelectedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_string_select
    }

    override fun initView() {

    }

    override fun initData() {
        findViewById<WheelView>(R.id.wheelView)?.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun selecting(id: Int, text: String?) {
            }

            override fun endSelect(id: Int, text: String?) {
                // Tracks the index where scrolling stops. The selecting callback reports
                // in-between positions and is ignored.
                mSelectedPosition = id
            }
        })

        findViewById<Button>(R.id.btnConfirm)?.setOnClickListener {
            // Reports the last stopped or preset index. Without a listener the dialog still
            // closes.
            onSelectedListener?.onSelected(mSelectedPosition)
            dismiss()
        }
    }

    fun refreshData(data: ArrayList<String>) {
        findViewById<WheelView>(R.id.wheelView)?.refreshData(data)
    }

    fun setTvTitle(text: String) {
        findViewById<TextView>(R.id.tvTitle)?.text = text
    }

    fun setBtnText(text: String) {
        findViewById<Button>(R.id.btnConfirm)?.text = text
    }

    fun setCurrentPosition(position: Int) {
        // The position is stored only when the wheel is found, so mSelectedPosition matches what
        // the wheel shows.
        findViewById<WheelView>(R.id.wheelView)?.let {
            it.setDefault(position)
            mSelectedPosition = position
        }
    }

    interface OnSelectedListener {
        fun onSelected(position: Int)
    }
}
