/*
 * Runs a cash-register keypad screen: each key press edits the expression text shown in
 * tvCalculator, and calculate() sums its "+"-separated terms into tvAmount, cut down to two
 * decimals. The collect buttons read tvAmount and, once the camera permission is held, start
 * IncomeActivity with the amount and, for the Huabei installment route, a term of "3", "6" or
 * "12". If the permission is missing, the chosen term is parked in mPendingHuabei while
 * EasyPermissions asks with request code 101. After a grant, the @AfterPermissionGranted(101) hook
 * reruns readySes, which sends the parked term.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.OnClick

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.utils.StringUtil
import com.torlerio.ehuitongpos.di.component.DaggerReceiveMoneyComponent
import com.torlerio.ehuitongpos.di.module.ReceiveMoneyModule
import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyContract
import com.torlerio.ehuitongpos.mvp.presenter.ReceiveMoneyPresenter
import com.torlerio.ehuitongpos.mvp.ui.activity.IncomeActivity
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageActivity
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.HuabeiFenqiDialog
import com.jess.arms.di.component.AppComponent
import com.sherlockshi.toast.ToastUtils

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.synthetic.main.fragment_receive_money.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Description: 收款页面
 */

class ReceiveMoneyFragment : YhBaseFragment<ReceiveMoneyPresenter>(), ReceiveMoneyContract.View {

    /**
     * Created on first use and reused on every later installment request.
     */
    private var appHuabeiFenqiDialog: HuabeiFenqiDialog? = null
    /**
     * A working copy only; each handler reloads it from tvCalculator, so the TextView holds the
     * real expression.
     */
    private var mExpression: String = ""
    /**
     * Installment term chosen while the camera permission was missing; readySes attaches it to the
     * next launch and then clears it.
     */
    private var mPendingHuabei: String? = null

    companion object {
        fun newInstance(): ReceiveMoneyFragment {
            return ReceiveMoneyFragment()
        }
    }

    /**
     * 计算
     */
    private fun calculate() {

        // Reads the text the click handler has just written, so the total always matches what is
        // shown.
        mExpression = tvCalculator.text.toString()

        if (TextUtils.isEmpty(mExpression)) {

            tvAmount.text = "0.00"

            return
        }

        // dropLastWhile removes the empty piece after a trailing plus, so "12+" splits into just
        // ["12"] and totals 12.00.
        val ss = mExpression.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (ss.isEmpty()) {
            tvAmount.text = "0.00"
            return
        }
        if (ss.size == 1) {
            // RoundingMode.DOWN truncates rather than rounds: "3.456" shows as "3.45".
            tvAmount.text = BigDecimal(ss[0]).setScale(2, RoundingMode.DOWN).toString()
        } else {
            var sums: BigDecimal = BigDecimal("0")
            for (i in ss.indices) {
                // Covers a term that begins with a dot typed right after a plus: "1+.5" becomes
                // ["1", "0.5"] and totals 1.50.
                if (ss[i].startsWith(".")) {
                    ss[i] = "0" + ss[i]
                }
                sums = sums.add(BigDecimal(ss[i]))
            }
            tvAmount.text = sums.setScale(2, RoundingMode.DOWN).toString()
        }
    }

    public override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_receive_money, container, false)
    }

    public override fun initData(savedInstanceState: Bundle?) {
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the Dagger graph with this fragment as the contract view and injects the presenter
     * into it.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerReceiveMoneyComponent
                .builder()
                .appComponent(appComponent)
                .receiveMoneyModule(ReceiveMoneyModule(this))
                .build()
                .inject(this)
    }

    override fun setData(data: Any?) {

    }

    /***************************            监听事件            ****************************************************************/
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // readySes is run through its @AfterPermissionGranted annotation only when the camera
        // permission was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Opens the message list, but only while the fragment is attached to an activity.
     */
    @OnClick(R.id.btnMessage)
    fun onViewClicked() {

        activity?.let {
            startActivity(MessageActivity.getLauncherIntent(it))
        }

    }

    /**
     * Request code 101 matches the permission requests below, so EasyPermissions calls this again
     * after the camera permission is granted.
     */
    @AfterPermissionGranted(101)
    fun readySes() {

        val amount = tvAmount.text.toString()
        // Blocks collecting a zero amount before any permission prompt is shown.
        if (StringUtil.isZero(amount)) {
            ToastUtils.showWarn(R.string.please_input_amount)
            return
        }

        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            val intent = Intent(activity, IncomeActivity::class.java)
            intent.putExtra("amount", amount)
            // The parked term is cleared right after it is used, so a later plain collect is not
            // sent as an installment.
            mPendingHuabei?.let { intent.putExtra("huabei", it) }
            mPendingHuabei = null
            startActivity(intent)
        } else {
            // Not granted: readySes runs again only if the user grants, and then it takes the
            // branch above with the same pending term.
            EasyPermissions.requestPermissions(
                    this, "使用扫一扫需要打开相机，请前往授权。", 101, Manifest.permission.CAMERA)
        }
    }

    @OnClick(
            R.id.btnClear,
            R.id.btnDelete,
            R.id.btnReceiveMoney,
            R.id.ivNumber_dot,
            R.id.ivNumber0,
            R.id.ivNumber1,
            R.id.ivNumber2,
            R.id.ivNumber3,
            R.id.ivNumber4,
            R.id.ivNumber5,
            R.id.ivNumber6,
            R.id.ivNumber7,
            R.id.ivNumber8,
            R.id.ivNumber9,
            R.id.ivNumberPlus,
            R.id.btnReceiveByHuabei)
    fun onViewClicked(view: View) {

        // Starts from the shown text so that each key edits what the user sees.
        mExpression = tvCalculator.text.toString()

        when (view.id) {
            R.id.btnClear -> {
                mExpression = ""
                tvCalculator.text = mExpression
                tvAmount.text = "0.00"
                return
            }
            R.id.btnDelete -> {
                // With one character left, delete empties the display and resets the amount. With
                // none left, it does nothing.
                if (mExpression.length < 2) {
                    if (mExpression.length == 1) {
                        mExpression = ""
                        tvCalculator.text = mExpression
                        tvAmount.text = "0.00"
                    }
                    return
                }
                // Drops the last character and falls through to redisplay. A plus left at the end
                // is ignored by calculate, so "5+3" becomes "5+" with a total of 5.00.
                mExpression = mExpression.substring(0, mExpression.length - 1)
            }
            R.id.btnReceiveMoney -> {

                // Clears any term parked by an installment request that was never completed, so
                // this collect is a plain one.
                mPendingHuabei = null
                readySes()

                return
            }
            R.id.btnReceiveByHuabei -> {
                val amount = tvAmount.text.toString()
                // Checks the amount before the dialog opens. onSelect checks it again, because the
                // amount is read when a term is picked.
                if (StringUtil.isZero(amount)) {
                    ToastUtils.showWarn(R.string.please_input_amount)
                    return
                }

                showAppHuabeiFenqiDialog()

                return
            }
            R.id.ivNumber0 -> mExpression += "0"
            R.id.ivNumber1 -> mExpression += "1"
            R.id.ivNumber2 -> mExpression += "2"
            R.id.ivNumber3 -> mExpression += "3"
            R.id.ivNumber4 -> mExpression += "4"
            R.id.ivNumber5 -> mExpression += "5"
            R.id.ivNumber6 -> mExpression += "6"
            R.id.ivNumber7 -> mExpression += "7"
            R.id.ivNumber8 -> mExpression += "8"
            R.id.ivNumber9 -> mExpression += "9"
            R.id.ivNumberPlus -> {
                // A plus cannot start the expression or follow another plus, so no term is empty
                // apart from a trailing one.
                if (TextUtils.isEmpty(mExpression)) {
                    return
                }

                val last = mExpression.substring(mExpression.length - 1, mExpression.length)
                if (TextUtils.equals("+", last)) {
                    return
                }
                mExpression += "+"
            }
            R.id.ivNumber_dot -> {
                // Decides whether a dot may go on the current term. It is refused on an empty
                // expression and when the last term already contains a dot, as with "1.2".
                val ss = mExpression.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }
                val plusNumber = StringUtil.appearNumber(mExpression, "\\+")
                if (ss.isEmpty()) {
                    return
                }
                // If plusNumber equals the number of terms, the dot is added with no further
                // check. Otherwise it is refused when plusNumber is larger, and in the remaining
                // case the last term is checked for an existing dot.
                if (plusNumber != ss.size) {
                    if (plusNumber > ss.size - 1) {
                        return
                    } else {
                        val sss = ss[ss.size - 1]
                        if (sss.contains(".")) {
                            return
                        }
                    }
                }
                mExpression += "."
            }
            else -> return
        }
        // Reached only by digits, plus, dot and delete; clear, the collect buttons and unknown ids
        // have already returned.
        tvCalculator.text = mExpression
        calculate()
    }

    /**
     * The three labels are in the order of the positions that onSelect maps to terms 3, 6 and 12.
     */
    private fun showAppHuabeiFenqiDialog() {
        val list = ArrayList<String>()
        list.add("花呗3期")
        list.add("花呗6期")
        list.add("花呗12期")
        if (appHuabeiFenqiDialog == null) {
            appHuabeiFenqiDialog = HuabeiFenqiDialog()
        }
        appHuabeiFenqiDialog
                ?.setTitle("选择分期")
                ?.setData(list)
                ?.setPosition(1)
                ?.setOnSelectListener(object : HuabeiFenqiDialog.OnSelectListener {
                    override fun onSelect(position: Int) {
                        // Ignores any position outside the three listed options.
                        if (position > -1 && position < 3) {
                            val amount = tvAmount.text.toString()
                            if (StringUtil.isZero(amount)) {
                                ToastUtils.showWarn(R.string.please_input_amount)
                                return
                            }
                            if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
                                val intent = Intent(activity, IncomeActivity::class.java)
                                intent.putExtra("amount", amount)
                                when (position) {
                                    0 -> intent.putExtra("huabei", "3")
                                    1 -> intent.putExtra("huabei", "6")
                                    2 -> intent.putExtra("huabei", "12")
                                }
                                startActivity(intent)
                            } else {
                                // Parks the term indexed by position, e.g. position 2 gives "12",
                                // so readySes can send it after the permission is granted.
                                mPendingHuabei = arrayOf("3", "6", "12")[position]
                                EasyPermissions.requestPermissions(
                                        this@ReceiveMoneyFragment, "使用扫一扫需要打开相机，请前往授权。", 101, Manifest.permission.CAMERA)
                            }
                        }
                    }
                })?.show(activity)
    }
}
