/*
 * Bottom-anchored date picker with year, month and day wheels, seeded with the date passed to the
 * constructor. Years run from 1920 to the current year and months from 1 to 12. The day wheel is
 * rebuilt whenever the year or month changes, so its length matches that month's real number of
 * days. The select helpers clamp a value into range and turn it into a zero-based wheel index.
 * Wheel listeners keep selectedYear, selectedMonth and selectedDay in step, and Confirm reports
 * those fields.
 */
package com.talvavia.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.R;
import com.talvavia.ui.contrarywind.adapter.DateWheelAdapter;
import com.talvavia.ui.contrarywind.adapter.NumericWheelAdapter;
import com.talvavia.ui.contrarywind.listener.OnItemSelectedListener;
import com.talvavia.ui.databinding.BottomPickDialogBinding;
import com.talvavia.ui.dialog.base.BaseDialog;

import java.util.Calendar;

public class DatePickDialog extends BaseDialog {

	private BottomPickDialogBinding binding;

	private NumericWheelAdapter yearAdapter;
	private NumericWheelAdapter monthAdapter;
	private NumericWheelAdapter dayAdapter;

	/**
	 * Used only to read the current year, which becomes the last entry on the year wheel.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * maxDay is the upper clamp in selectDay; a shorter month's wheel is handled there by the
	 * clamp against the adapter's item count.
	 */
	private int maxDay = 31;
	private int maxMonth = 12;
	/**
	 * selectedMonth is 1-based (1 is January), unlike Calendar.MONTH; the conversion happens in
	 * getDaysInMonth.
	 */
	private int minYear, maxYear, selectedYear, selectedMonth, selectedDay;

	private DateSelectListener dateListener;

	/**
	 * Returns quietly if the wheel or its adapter is not ready. Otherwise it clamps to 1..maxMonth
	 * and then to the wheel's length, so 0 lands on index 0 and 13 on index 11.
	 */
	private void selectMonth(int month) {
		if (binding.wheelView2 == null || monthAdapter == null) return;
		if (monthAdapter.getItemsCount() == 0) return;
		if (month <= 0) month = 1;
		if (month > maxMonth) month = maxMonth;
		int index = month - 1;
		if (index >= monthAdapter.getItemsCount()) index = monthAdapter.getItemsCount() - 1;
		binding.wheelView2.setCurrentItem(index);
	}

	private void selectYear(int year) {
		if (binding.wheelView1 == null || yearAdapter == null) return;
		if (yearAdapter.getItemsCount() == 0) return;
		if (year < minYear) year = minYear;
		if (year > maxYear) year = maxYear;
		// Index is the offset from minYear: with minYear 1920, 1990 gives index 70. Years outside
		// the range land on the first or last entry.
		int index = year - minYear;
		if (index >= yearAdapter.getItemsCount()) index = yearAdapter.getItemsCount() - 1;
		binding.wheelView1.setCurrentItem(index);
	}

	public DatePickDialog(Context context, int year, int month, int day) {
		super(context);
		selectedYear = year;
		selectedMonth = month;
		selectedDay = day;
	}

	/**
	 * Calendar months are zero-based, hence month - 1. The day is set to 1 before getActualMaximum
	 * is read, so a day-of-month carried over from today cannot roll the month forward. February
	 * gives 29 in a leap year and 28 otherwise.
	 */
	private int getDaysInMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private void setupWheels() {
		maxYear = calendar.get(Calendar.YEAR);
		// minYear must match the year adapter's first value (1920), because selectYear and the
		// year listener convert between years and indices with it.
		minYear = 1920;
		yearAdapter = new DateWheelAdapter(1920, maxYear, getContext().getResources().getString(R.string.c));
		binding.wheelView1.setAdapter(yearAdapter);

		monthAdapter = new DateWheelAdapter(1, maxMonth, getContext().getResources().getString(R.string.b));
		binding.wheelView2.setAdapter(monthAdapter);

		// This 31-entry day adapter is only a placeholder; updateDayWheel at the end of setup
		// replaces it with one sized to the chosen month.
		dayAdapter = new DateWheelAdapter(1, maxDay, getContext().getResources().getString(R.string.a));
		binding.wheelView3.setAdapter(dayAdapter);

		binding.wheelView1.setItemsVisibleCount(7);
		binding.wheelView1.setCyclic(false);
		binding.wheelView1.setLineSpacingMultiplier(2.5f);
		binding.wheelView1.setTextSize(16);

		binding.wheelView2.setItemsVisibleCount(7);
		binding.wheelView2.setCyclic(false);
		binding.wheelView2.setLineSpacingMultiplier(2.5f);
		binding.wheelView2.setTextSize(16);

		binding.wheelView3.setItemsVisibleCount(7);
		binding.wheelView3.setCyclic(false);
		binding.wheelView3.setLineSpacingMultiplier(2.5f);
		binding.wheelView3.setTextSize(16);

		binding.wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// Index back to year, e.g. index 70 gives 1990. The day wheel is rebuilt next
				// because the year decides February's length.
				selectedYear = index + minYear;
				updateDayWheel();
			}
		});

		binding.wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				selectedMonth = index + 1;
				updateDayWheel();
			}
		});

		binding.wheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) { selectedDay = index + 1; }
		});

		binding.tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) { dismiss(); }
		});

		binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				if (dateListener != null)
					dateListener.onDateSelected(selectedYear, selectedMonth, selectedDay);
			}
		});

		// Order matters: the year and month wheels are positioned first, then updateDayWheel sizes
		// the day wheel for them and clamps the day, so 31 with month 4 becomes 30.
		selectYear(selectedYear);
		selectMonth(selectedMonth);
		updateDayWheel();
	}

	private void updateDayWheel() {
		int daysInMonth = getDaysInMonth(selectedYear, selectedMonth);
		// Keeps the stored day valid for the new month: 31 after switching to February becomes 28
		// or 29. Values of 0 or less are left here and only clamped for display in selectDay.
		if (selectedDay > daysInMonth) selectedDay = daysInMonth;
		// A new adapter is built each time rather than resizing the old one, and selectDay then
		// moves the wheel to the clamped day.
		dayAdapter = new DateWheelAdapter(1, daysInMonth, getContext().getResources().getString(R.string.a));
		binding.wheelView3.setAdapter(dayAdapter);
		selectDay(selectedDay);
	}

	/**
	 * Clamps to 1..maxDay and then to the current wheel's length, so day 31 on a 30-day wheel
	 * lands on index 29. Returns quietly before the wheel is ready.
	 */
	private void selectDay(int day) {
		if (dayAdapter == null || binding.wheelView3 == null) return;
		if (dayAdapter.getItemsCount() == 0) return;
		if (day <= 0) day = 1;
		if (day > maxDay) day = maxDay;
		int index = day - 1;
		if (index >= dayAdapter.getItemsCount()) index = dayAdapter.getItemsCount() - 1;
		binding.wheelView3.setCurrentItem(index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = BottomPickDialogBinding.inflate(LayoutInflater.from(getContext()));
		setContentView(binding.getRoot());
		setupWheels();
	}

	public interface DateSelectListener {
		void onDateSelected(int year, int month, int day);
	}

	@Override
	protected float getDimAmount() { return 0.75f; }

	public void setDateSelectListener(DateSelectListener listener) { dateListener = listener; }

	@Override
	protected int getGravity() { return Gravity.BOTTOM; }
}
