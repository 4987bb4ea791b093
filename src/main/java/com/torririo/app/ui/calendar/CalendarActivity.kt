/*
 * Shows a month calendar of the user's sign-in days and lets them sign in for today. initViews
 * asks the view model for the sign list. Each signMessage that comes back fills the summary text,
 * marks every listed day, widens the selectable range back to the earliest signed day and sets the
 * button label. A successful sign-in comes back through signSuccess and triggers a fresh sign
 * list, so the marks and label are refreshed from the server rather than changed locally.
 * ClickHandler reads the button label as the current sign-in state.
 */
package com.torririo.app.ui.calendar

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.support.Logger
import com.haibin.calendarview.CalendarView
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityCalendarBinding
import helper.BindViewModelHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class CalendarActivity : BaseActivity() {
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityCalendarBinding>(this, R.layout.activity_calendar)
    }
    private val viewModel by lazy { ViewModelProvider(this).get(CalendarViewModel::class.java) }
    /**
     * today and every piece of sign_time use this yyyy-MM-dd pattern, so sign_last can be compared
     * with today as plain strings.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = ClickHandler()
        viewModel.loadSignList()
        // Only a true value reloads the list; a failed sign-in posts false and leaves the current
        // marks and label as they are.
        viewModel.signSuccess.observe(this) {
            if (it) {
                viewModel.loadSignList()
            }
        }
        BindViewModelHelper.bindLoading(viewModel, this)
        BindViewModelHelper.bindToast(viewModel, this)
        BindViewModelHelper.bindStatus(viewModel, this, this)
        binding.calendarTitle.text =
            getString(R.string.calendarTitle, binding.calendarView.curYear, binding.calendarView.curMonth)
        binding.calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                binding.calendarTitle.text = getString(R.string.calendarTitle, year, month)
            }
        })
        // today stays null until this line runs, so onSignClick sends nothing before initViews.
        today = dateFormat.format(Date())
        val todayCalendar = Calendar.getInstance()
        // Limit the calendar to the current month until the sign list arrives
        binding.calendarView.setRange(
            todayCalendar.get(Calendar.YEAR),
            todayCalendar.get(Calendar.MONTH) + 1,
            1,
            todayCalendar.get(Calendar.YEAR),
            todayCalendar.get(Calendar.MONTH) + 1,
            todayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        )
        viewModel.signMessage.observe(this) {
            if (it == null) return@observe
            val message = it
            binding.cleanContent.text =
                getString(R.string.calendarContent, message.sign_count, message.this_month)
            val dateList = ArrayList<String>()
            // A user who has never signed in has an empty sign_time, whose one blank piece is dropped.
            dateList.addAll(message.sign_time.split(",").filter { it.isNotBlank() })
            val calendar = Calendar.getInstance()
            val mSchemeDates = HashMap<String, com.haibin.calendarview.Calendar>()
            dateList.forEach {
                // Each piece of sign_time parses as yyyy-MM-dd.
                val date = dateFormat.parse(it)
                dateFormat.calendar
                calendar.time = date

                val item = com.haibin.calendarview.Calendar().let {
                    it.setYear(calendar.get(Calendar.YEAR))
                    // java.util.Calendar counts months from 0 and the view counts from 1, so
                    // January's 0 becomes 1; both setRange calls add the same 1.
                    it.setMonth(calendar.get(Calendar.MONTH) + 1)
                    it.setDay(calendar.get(Calendar.DAY_OF_MONTH))
                    it
                }
                // Entries with the same string key replace one another, so a day listed twice in
                // sign_time gives one mark.
                mSchemeDates[item.toString()] = item
            }
            Logger.log(mSchemeDates.toString())
            binding.calendarView.setSchemeDate(mSchemeDates)
            // The lower bound is the earliest sign-in date among the entries.
            // With no sign-in day yet the range stays the current month.
            mSchemeDates.values.minByOrNull { it.year * 10000 + it.month * 100 + it.day }?.let { item ->
                binding.calendarView.setRange(
                    item.year, item.month, item.day,
                    todayCalendar.get(Calendar.YEAR),
                    todayCalendar.get(Calendar.MONTH) + 1,
                    todayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                )
            }
            // The two strings are equal only when the last sign-in is today in the same yyyy-MM-dd
            // form; any other value shows the sign-in label.
            binding.calendarSign.text =
                if (message.sign_last == today) getString(R.string.AlreadySignedIn) else getString(R.string.SignIn)
        }

    }

    private var today: String? = null

    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        fun onSignClick() {

            // The label set by the signMessage observer is the only guard here, so a tap while it
            // reads already-signed-in sends no request.
            if (binding.calendarSign.text.toString() == getString(R.string.SignIn)) {
                today?.let {
                    viewModel.signIn(it)
                }
            }
        }
    }
}
