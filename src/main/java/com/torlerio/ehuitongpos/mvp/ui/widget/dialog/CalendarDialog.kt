/*
 * Bottom-anchored date-range picker: the user either taps a preset range button or marks a start
 * and an end day on the CalendarList and confirms. Both paths end in onDateSelected, which formats
 * the two dates with the yyyyMMdd pattern, hands them to mOnDateSelectedListener and dismisses the
 * dialog. The year label opens a StringSelectedDialog of 21 years; picking one updates the label
 * and moves the calendar to January of that year. onInitialization wires the views and shows the
 * current month, while onActivityCreated makes the window full-width, transparent and animated
 * from the bottom.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.utils.DatesUtil
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.torlerio.ehuitongpos.app.utils.TimeUtils
import com.torlerio.ehuitongpos.mvp.ui.widget.calendar.CalendarList
import com.jess.arms.utils.ArmsUtils
import com.sherlockshi.toast.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarDialog : BaseDialogFragment() {

    /**
     * Receives both ends as compact digit strings (four-digit year, two-digit month, two-digit
     * day, no separators); either one is empty when its Date was null.
     */
    interface OnDateSelectedListener {
        fun onDateSelected(startDate: String, endDate: String)
    }

    var mOnDateSelectedListener: OnDateSelectedListener? = null
    var mStringSelectedDialog: StringSelectedDialog? = null
    /**
     * Created lazily on first use and then reused for every selection, so the start and end are
     * always formatted the same way.
     */
    private val sdf by lazy { SimpleDateFormat("yyyyMMdd") }

    /**
     * A null date becomes an empty string instead of skipping the callback, so the listener is
     * called and the dialog closes on every call.
     */
    private fun onDateSelected(beginDate: Date?, endDate: Date?) {
        val start = beginDate?.let { sdf.let { it1 -> TimeUtils.date2String(it, it1) } } ?: ""
        val end = endDate?.let { sdf.let { it1 -> TimeUtils.date2String(it, it1) } } ?: ""

        mOnDateSelectedListener?.onDateSelected(start, end)
        dismiss()
    }

    /**
     * Builds the ten years before and after the current one, 21 entries in all; for a current year
     * Y the list runs from Y-10 to Y+10, so index 10 is Y.
     */
    private fun showYearDialog() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val beginYear = year - 10
        val endYear = year + 10
        val list = ArrayList<String>()
        for (i in beginYear..endYear) {
            list.add("${i}年")
        }
        // The sub-dialog and its listener are built only once; later calls reuse that instance and
        // only refresh its entries and position.
        if (mStringSelectedDialog == null) {
            mStringSelectedDialog = StringSelectedDialog(mContext)
            mStringSelectedDialog?.onSelectedListener = object : StringSelectedDialog.OnSelectedListener{
                override fun onSelected(position: Int) {
                    // Strips the year suffix so the label shows the bare number and toInt parses
                    // digits only; the calendar then jumps to month 1 of the chosen year.
                    val year = list[position].replace("年", "")
                    requireView().findViewById<TextView>(R.id.tvYear).text = year
                    requireView().findViewById<CalendarList>(R.id.calendarList)?.showCurrentMonth(year.toInt(),1)
                }
            }
        }
        mStringSelectedDialog?.show()
        mStringSelectedDialog?.setBtnText("确定")
        mStringSelectedDialog?.setTvTitle("选择年份")
        mStringSelectedDialog?.refreshData(list)
        // Index 10 is the middle of the 21-entry list, which is the current year.
        mStringSelectedDialog?.setCurrentPosition(10)
    }

    /**
     * Full screen width, pinned to the bottom, and dismissible by back press or an outside tap.
     */
    override fun setBuilder(builder: Builder): Builder {
        return builder.setView(R.layout.dialog_calendar)
            .width(ArmsUtils.getScreenWidth(mContext))
            .setGravity(Gravity.BOTTOM)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
    }

    /**
     * Views come from a nullable root, so every lookup and listener below is skipped when view is
     * null.
     */
    override fun onInitialization(view: View?, savedInstanceState: Bundle?) {
        val llDateResult = view?.findViewById<View>(R.id.llDateResult)
        val tvStartDate = view?.findViewById<TextView>(R.id.tvStartDate)
        val tvEndDate = view?.findViewById<TextView>(R.id.tvEndDate)
        val ivClose = view?.findViewById<View>(R.id.ivClose)
        val tvYear = view?.findViewById<TextView>(R.id.tvYear)
        val llConfirm = view?.findViewById<View>(R.id.llConfirm)
        val btnOk = view?.findViewById<Button>(R.id.btnOk)

        ivClose?.setOnClickListener {
            dismiss()
        }
        tvYear?.setOnClickListener {
            showYearDialog()
        }
        btnOk?.text = "完成"
        // Confirmation needs both ends from the CalendarList: a missing start and a missing end
        // show different toasts, so this path never passes a null date to onDateSelected.
        btnOk?.setOnClickListener {
            if (requireView().findViewById<CalendarList>(R.id.calendarList).getStartDate() == null) {
                ToastUtils.show("请选择日期")
            } else if (requireView().findViewById<CalendarList>(R.id.calendarList).getEndDate() == null) {
                ToastUtils.show("请选择结束日期")
            } else {
                onDateSelected(
                    requireView().findViewById<CalendarList>(R.id.calendarList).getStartDate(),
                    requireView().findViewById<CalendarList>(R.id.calendarList).getEndDate()
                )
            }
        }
        // Preset buttons bypass the calendar and pass DatesUtil's bounds straight to
        // onDateSelected, which also closes the dialog.
        view?.findViewById<View>(R.id.tvYesterDay)?.setOnClickListener {
            onDateSelected(
                DatesUtil.getBeginDayOfYesterday(),
                DatesUtil.getEndDayOfYesterDay()
            )
        }
        view?.findViewById<View>(R.id.tvOneWeek)?.setOnClickListener {
            onDateSelected(
                DatesUtil.getBeginDayOfWeek(),
                DatesUtil.getEndDayOfWeek()
            )
        }
        view?.findViewById<View>(R.id.tvOneMonth)?.setOnClickListener {
            onDateSelected(
                DatesUtil.getBeginDayOfMonth(),
                DatesUtil.getEndDayOfMonth()
            )
        }
        // This range starts at DatesUtil's half-year start and ends at the current moment rather
        // than at a period boundary.
        view?.findViewById<View>(R.id.tvOneYear)?.setOnClickListener {
            onDateSelected(
                DatesUtil.getHalfYearStartDate(),
                Date()
            )
        }
        view?.findViewById<View>(R.id.tvLastWeek)?.setOnClickListener {
            onDateSelected(
                DatesUtil.getBeginDayOfLastWeek(),
                DatesUtil.getEndDayOfLastWeek()
            )
        }
        view?.findViewById<View>(R.id.tvLastMonth)?.setOnClickListener {
            onDateSelected(
                DatesUtil.getBeginDayOfLastMonth(),
                DatesUtil.getEndDayOfLastMonth()
            )
        }
        val calendarList = view?.findViewById<CalendarList>(R.id.calendarList)
        // The first tap reports only a start date: the result row and confirm bar appear and any
        // earlier end text is cleared. The second tap reports the pair and fills the end label.
        // Dates arrive as yyyy-MM-dd and are shown in year-month-day form without zero padding.
        calendarList?.setOnDateSelected(object : CalendarList.OnDateSelected {
            override fun onStartDate(startDate: String?) {
                llDateResult?.visibility = View.VISIBLE
                llConfirm?.visibility = View.VISIBLE
                tvStartDate?.text = TimeUtil.convertDateFormat(startDate, "yyyy-MM-dd", "yyyy年M月d日")
                tvEndDate?.text = ""
            }

            override fun selected(startDate: String?, endDate: String?) {
                llDateResult?.visibility = View.VISIBLE
                llConfirm?.visibility = View.VISIBLE
                tvEndDate?.text = TimeUtil.convertDateFormat(endDate, "yyyy-MM-dd", "yyyy年M月d日")
            }
        })
        // Calendar.MONTH is zero-based, so month + 1 gives the 1–12 value that showCurrentMonth
        // also receives from the year picker, where January is 1.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH)
        tvYear?.text = year.toString()
        calendarList?.showCurrentMonth(year, month + 1)
    }

    /**
     * Overrides the window so the dialog hugs the bottom edge at full width, with no decor padding
     * and a transparent background so the layout's own shape shows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog: Dialog = dialog
        val window = dialog.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent))
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ArmsUtils.getScreenWidth(mContext)
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        //设置进出动画
        dialog.window?.setWindowAnimations(R.style.BottomToTopAnim)
    }
}
