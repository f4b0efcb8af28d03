/*
 * Builds a month calendar in code and shows it as a dialog. onCreateView makes the views once:
 * previous and next buttons around the month title, a row of weekday names and a fixed grid of 42
 * day cells kept in dayCells. The month field holds the first day of the month on show. The
 * buttons move it and call refreshView, which rewrites each cell's text, colour, weight and Date
 * tag. A tap passes the tapped cell's tag to onSelectDate.
 */
package com.norbetia.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.UtilsDates;

/**
 * Calendar dialog: a month grid with buttons for the previous and next month. Tapping a day
 * closes the dialog and hands the date (and its yyyy-MM-dd text) to the calendar screen on show
 * through ManagerInterno.interfaceCalendar.
 */
public class CaldroidFragment extends DialogFragment 
{
	private static final int WEEKS = 6;
	private static final int DAYS_IN_WEEK = 7;

	private Context context;
	/**
	 * Kept on day 1, so adding or subtracting a month never clamps to a shorter month's end; from
	 * 31 January, one month on would become the last day of February.
	 */
	private final Calendar month = Calendar.getInstance();
	private TextView monthTitle;
	/**
	 * Row-major: the cell of week w and weekday column d sits at index w * 7 + d.
	 */
	private final TextView[] dayCells = new TextView[WEEKS * DAYS_IN_WEEK];

	public CaldroidFragment()
	{
		// Opens on the current month
		month.set(Calendar.DAY_OF_MONTH, 1);
	}

	/**
	 * Context the calendar views are built with; without one the activity is used.
	 */
	public void setContext(Context context)
	{
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// getDialog is null when the fragment is embedded rather than shown as a dialog, so the
		// title bar is removed only in the dialog case.
		if (getDialog() != null)
		{
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		Context ctx = context != null ? context : getActivity();
		// 8 dp in pixels; with density 2.0 this is 16 px, used for the outer padding and for every
		// cell's vertical padding.
		int padding = (int) (8 * ctx.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);
		root.setBackgroundColor(Color.WHITE);

		// Month title between the previous and next buttons
		LinearLayout header = new LinearLayout(ctx);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setGravity(Gravity.CENTER_VERTICAL);
		Button prev = new Button(ctx);
		prev.setText("<");
		prev.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				month.add(Calendar.MONTH, -1);
				refreshView();
			}
		});
		Button next = new Button(ctx);
		next.setText(">");
		next.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				month.add(Calendar.MONTH, 1);
				refreshView();
			}
		});
		monthTitle = new TextView(ctx);
		monthTitle.setGravity(Gravity.CENTER);
		monthTitle.setTextColor(Color.BLACK);
		monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
		header.addView(prev, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Zero width with weight 1 gives the title all the room left between the buttons; the
		// cells below use the same layout to get seven equal columns.
		header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		header.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(header);

		// Short weekday names, starting on the locale's first day of the week
		String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
		int firstDay = month.getFirstDayOfWeek();
		LinearLayout weekRow = newRow(ctx);
		for (int i = 0; i < DAYS_IN_WEEK; i++)
		{
			// Maps column i to a Calendar weekday constant (1 = Sunday to 7 = Saturday), which is
			// also the index into getShortWeekdays. With Monday (2) first, i = 0 gives 2, Monday,
			// and i = 6 gives (1 + 6) % 7 + 1 = 1, Sunday.
			int weekday = (firstDay - 1 + i) % DAYS_IN_WEEK + 1;
			TextView name = newCell(ctx, padding);
			name.setText(weekdays[weekday]);
			name.setTextColor(Color.DKGRAY);
			weekRow.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		root.addView(weekRow);

		for (int w = 0; w < WEEKS; w++)
		{
			LinearLayout row = newRow(ctx);
			for (int d = 0; d < DAYS_IN_WEEK; d++)
			{
				TextView cell = newCell(ctx, padding);
				cell.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
						// The tag is the Date that refreshView stored; refreshView runs before the
						// view is returned, so every cell has one before it can be tapped.
						onSelectDate((Date) v.getTag());
					}
				});
				dayCells[w * DAYS_IN_WEEK + d] = cell;
				row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			}
			root.addView(row);
		}

		refreshView();
		return root;
	}

	private static LinearLayout newRow(Context ctx)
	{
		LinearLayout row = new LinearLayout(ctx);
		row.setOrientation(LinearLayout.HORIZONTAL);
		return row;
	}

	private static TextView newCell(Context ctx, int padding)
	{
		TextView cell = new TextView(ctx);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, padding, 0, padding);
		return cell;
	}

	/**
	 * Fills the grid with the shown month: the six weeks that hold it, the days of the months
	 * around it in grey and today in bold.
	 */
	private void refreshView()
	{
		// Called by the buttons only after onCreateView, but guards the case where the views do
		// not exist yet.
		if (monthTitle == null)
		{
			return;
		}
		SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
		monthTitle.setText(titleFormat.format(month.getTime()));

		Calendar today = Calendar.getInstance();
		// A clone walks the grid so that month itself stays on day 1.
		Calendar day = (Calendar) month.clone();
		// Days of the previous month shown before day 1. If the 1st is a Wednesday (4) and weeks
		// start on Monday (2), lead is (4 - 2 + 7) % 7 = 2, so the grid starts two days earlier.
		// Lead is at most 6, so 42 cells always pass the month's end.
		int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
		day.add(Calendar.DAY_OF_MONTH, -lead);
		for (int i = 0; i < dayCells.length; i++)
		{
			TextView cell = dayCells[i];
			boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
			boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
					&& day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
			cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
			cell.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
			cell.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			// getTime returns a new Date, so each cell keeps its own date while day moves on.
			cell.setTag(day.getTime());
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	private void onSelectDate(Date date)
	{
		Logger.debugSR1_Full("TURN_CALENDAR", "Fecha seleccionada: " + UtilsDates.getStrDateActualByDate(date), "");
		dismiss();
		ManagerInterno.interfaceCalendar(date, UtilsDates.getStrDateActualByDate(date));
	}
}
