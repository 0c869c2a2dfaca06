/*
 * Shows a bottom-anchored sheet as wide as the screen, with a list of strings on a wheel, and
 * reports the index chosen on confirm. The setters return the dialog so calls can be chained, and
 * they keep their values in fields because the views may not exist yet. initViews then copies the
 * title, list and default position into the views. setData and setTitle also push to the views
 * directly once they exist. onActivityCreated then overrides the window layout so the sheet spans
 * the screen, wraps its content and uses a bottom-to-top animation.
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
import java.util.ArrayList

class HuabeiFenqiDialog : BaseDialogFragment() {
    private var tvTitle: TextView? = null
    private var wheelDesc: WheelView? = null
    private var onSelectListener: OnSelectListener? = null
    internal var title: String? = null
    /**
     * The dialog owns this list: setData copies the caller's entries into it rather than keeping
     * the caller's reference.
     */
    private var mDataList = ArrayList<String>()
    /**
     * Index the wheel starts on; for example setPosition(2) with three entries preselects the
     * third entry. It is read only in initViews, so setting it afterwards has no visible effect.
     */
    internal var mPosition: Int = 0

    override fun configureBuilder(builder: Builder): Builder {
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.setView(R.layout.dialog_huabei_fenqi)
                .width(ArmsUtils.getScreenWidth(mContext))
                .setGravity(Gravity.BOTTOM)
        return builder
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        wheelDesc = view.findViewById(R.id.wheelDesc)
        tvTitle = view.findViewById(R.id.tvTitle)
        if (title != null) {
            tvTitle?.text = title
        }
        wheelDesc?.setData(mDataList)
        wheelDesc?.setDefault(mPosition)
        view.findViewById<Button>(R.id.btnConfirm)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (onSelectListener != null) {
                            // If the wheel is not available, the listener receives 0. The dialog
                            // is dismissed whether or not a listener is set.
                            onSelectListener!!.onSelect(wheelDesc?.selected ?: 0)
                        }
                        dismiss()
                    }
                })

        view.findViewById<View>(R.id.ivClose)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dismiss()
                    }
                })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        // Assumes the fragment already has a dialog at this point; a null dialog throws here.
        val window = dialog!!.window
        if (window != null) {
            val decorView = window.decorView
            // Clearing the decor padding lets the content reach the window edges, so the width set
            // below is the full usable width.
            decorView?.setPadding(0, 0, 0, 0)
        }
        if (window != null) {
            val decorView = window.decorView
            decorView?.setBackgroundResource(R.drawable.bg_white_corner)
        }
        //获得window的属性
        val lp = window?.attributes

        //设置window展示的window，即dialog展示在屏幕的底部
        lp?.gravity = Gravity.BOTTOM
        // Applied again at window level, in addition to the width set in the builder.
        lp?.width = ArmsUtils.getScreenWidth(mContext)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        //重新设置dialog的宽和高
        if (window != null && lp != null) {
            window.attributes = lp
        }
        dialog.window?.setWindowAnimations(R.style.BottomToTopAnim)
    }

    fun setData(date: List<String>): HuabeiFenqiDialog {
        mDataList.clear()
        mDataList.addAll(date)
        // Does nothing while the views are not built; initViews loads mDataList later instead.
        wheelDesc?.refreshData(mDataList)

        return this
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener): HuabeiFenqiDialog {
        this.onSelectListener = onSelectListener
        return this
    }

    interface OnSelectListener {
        fun onSelect(position: Int)
    }

    fun setPosition(position: Int): HuabeiFenqiDialog {
        mPosition = position
        return this
    }

    fun setTitle(title: String?): HuabeiFenqiDialog {
        this.title = title
        tvTitle?.text = title
        return this
    }
}
