/*
 * Collects a password in a fixed-width dialog, encrypts it with an embedded RSA public key,
 * Base64-encodes the ciphertext and passes that string to passwordListener instead of the plain
 * text. Pressing confirm with an empty or blank field shows a toast and leaves the dialog open.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.utils.Base64
import com.torlerio.ehuitongpos.app.utils.RSAUtil
import com.torlerio.ehuitongpos.app.utils.StringUtil
import com.torlerio.ehuitongpos.mvp.ui.widget.ClearEditText
import com.jess.arms.utils.ArmsUtils
import com.lorvivan.ehui.utils.ToastUtils

class PasswordDialog : BaseDialogFragment() {

    var passwordListener: OnPasswordListener? = null

    interface OnPasswordListener {
        fun onPassword(password: String)
    }

    override fun configureBuilder(builder: Builder): Builder {
        return builder.setView(R.layout.dialog_password)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .width(ArmsUtils.dip2px(mContext, 305f))
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        val edPassword:ClearEditText? = view?.findViewById(R.id.edPassword)
        val submit = view?.findViewById<Button>(R.id.btnSuccess)
        submit?.text = "确认"
        submit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val password:String = edPassword?.text.toString().trim()
                if (StringUtil.isEmpty(password)) {
                    ToastUtils.show("请输入登录密码")
                    return
                }
                // The key string is parsed again on every confirm press and is not cached.
                var publicKey = RSAUtil.getPublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK75BT8KXHJUWM62A8aYO7LAgR+V2Ma2RPH8jP3Qj3PrSYU6GT8Ij/ZT4/Ie8CHORgaF6pimdT+6/gBAk1Poa20CAwEAAQ==")
                // Encrypts the bytes of the trimmed password, using the platform default charset,
                // and turns the binary result into text for the listener.
                val pwd:String =Base64.encode(RSAUtil.encrypt(publicKey, password.toByteArray()))
                // Without a listener, nothing happens after encryption. With one, the field is
                // emptied and the dialog dismissed before the callback runs.
                if (passwordListener != null) {
                    edPassword?.setText("")
                    dismiss()
                    passwordListener!!.onPassword(pwd)
                }
            }
        })
    }

}
