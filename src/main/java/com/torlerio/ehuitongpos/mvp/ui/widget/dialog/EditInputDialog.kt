/*
 * Shows a fixed-width dialog with one text field, optionally prefilled, and passes the trimmed,
 * non-empty text to a listener when confirm is pressed. Callers set passwordListener and call
 * setInputText before the dialog builds its views, because initViews reads mInputContent only
 * once.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.utils.StringUtil
import com.torlerio.ehuitongpos.mvp.ui.widget.ClearEditText
import com.jess.arms.utils.ArmsUtils
import com.lorvivan.ehui.utils.ToastUtils

class EditInputDialog : BaseDialogFragment() {

    var passwordListener: OnPasswordListener? = null

    interface OnPasswordListener {
        fun onPassword(password: String)
    }

    var edPassword: TextView? = null
    /**
     * Read only in initViews, so setting it after the views exist does not change the field.
     */
    var mInputContent: String? = null

    override fun configureBuilder(builder: Builder): Builder {
        return builder.setView(R.layout.dialog_edit_input)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .width(ArmsUtils.dip2px(mContext, 305f))
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        edPassword = view?.findViewById<ClearEditText>(R.id.edPassword)
        if (!TextUtils.isEmpty(mInputContent)) {
            edPassword?.text = mInputContent
        }
        val submit = view?.findViewById<Button>(R.id.btnSuccess)
        submit?.text = "确认"
        submit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The text is trimmed first, so input of only spaces counts as empty and is
                // rejected with a toast, leaving the dialog open.
                val input:String = edPassword?.text.toString().trim()
                if (StringUtil.isEmpty(input)) {
                    ToastUtils.show("请输入设备名称")
                    return
                }
                // With no listener set, the click does nothing and the dialog stays open.
                // Otherwise the field is cleared and the dialog dismissed before the listener
                // receives the text captured above.
                if (passwordListener != null) {
                        edPassword?.text = ""
                        dismiss()
                        passwordListener!!.onPassword(input)
                }
            }
        })
    }

    fun setInputText(inputContent: String?) {
        mInputContent=inputContent
    }

}
