/*
 * Bottom sheet with one wheel for picking a single string from a list. Callers configure it
 * through chainable setters for data, initial position, title and listener. onInitialization
 * copies the stored title, list and position into the views, and OK reports the wheel's current
 * index to the listener before dismissing. setData and setTitle also update views that already
 * exist, but setPosition only takes effect at the next initialization.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlerio.ehuitongpos.R
import com.jess.arms.utils.ArmsUtils
import com.pl.wheelview.WheelView

class ChangeBottomDialog : BaseDialogFragment() {

    private var wheelDesc: WheelView? = null
    private var tvTitle: TextView? = null
    //点击时. 选中的位置
    internal var mPosition = 0

    internal var title: String? = null
    /**
     * Owned list handed to the wheel; setData clears and refills it in place, so the same list
     * object is always the one given to the wheel.
     */
    private var mDataList = ArrayList<String>()

    interface OnSelectListener {
        fun onSelect(position: Int)
    }

    override fun setBuilder(builder: Builder): Builder {
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.setView(R.layout.dialog_select_desc).width(ArmsUtils.getScreenWidth(mContext)).setGravity(Gravity.BOTTOM)
        return builder
    }


    override fun onInitialization(parent: View, savedInstanceState: Bundle?) {
        wheelDesc = parent.findViewById(R.id.wheelDesc)
        tvTitle = parent.findViewById(R.id.tvTitle)
        title?.let { tvTitle?.text = it }
        wheelDesc?.setData(mDataList)
        wheelDesc?.setDefault(mPosition)

        val btnOk = parent.findViewById<Button>(R.id.btnOk)
        btnOk.setOnClickListener {
            if (onSelectListener != null) {
                // Falls back to index 0 when the wheel view was not found; dismiss runs whether or
                // not a listener is set.
                onSelectListener!!.onSelect(wheelDesc?.selected ?: 0)
            }
            dismiss()
        }
        parent.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        val window = dialog.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The decor gets a rounded white drawable as its background rather than a transparent
        // colour.
        window?.decorView?.setBackgroundResource(R.drawable.bg_white_corner)
        //获取window的LayoutParams
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ArmsUtils.getScreenWidth(mContext)
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window?.attributes = attributes
        //设置进出动画
        dialog.window?.setWindowAnimations(R.style.BottomToTopAnim)
    }

    private var onSelectListener: OnSelectListener? = null

    fun setData(date: List<String>): ChangeBottomDialog {

        mDataList.clear()
        mDataList.addAll(date)
        wheelDesc?.refreshData(mDataList)
        return this
    }

    fun setOnSelectListener(listener: OnSelectListener): ChangeBottomDialog {
        onSelectListener = listener
        return this
    }

    /**
     * Only stored here; setDefault applies it in onInitialization, so a call after the views exist
     * does not move the wheel.
     */
    fun setPosition(position: Int): ChangeBottomDialog {
        mPosition = position
        return this
    }

    /**
     * Stores the title for onInitialization and updates the label at once if it already exists; a
     * null title leaves the layout's own text in place at first initialization.
     */
    fun setTitle(title: String?): ChangeBottomDialog {
        this.title = title
        tvTitle?.text = title
        return this
    }


}
