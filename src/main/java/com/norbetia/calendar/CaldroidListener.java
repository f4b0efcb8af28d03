package com.norbetia.calendar;

import android.view.View;

import java.util.Date;

import smart.norbetia.interfaces.CalendarInterface;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.UtilsDates;

/**
 * CaldroidListener
 * 
 * Listener for Caldroid events
 * 
 */
public abstract class CaldroidListener {
    /** callback listener **/
    private  CalendarInterface  calendarInterface;

	/**
	 * Triggered when user taps on a date on calendar
	 * 
	 * @param date
	 *            the date that user has selected
	 * @param view
	 *            the calendar cell view that was tapped
	 */

    public void onSelectDate(Date date, View view) {
        // Both the log line and the callback format the date through
        // UtilsDates.getStrDateActualByDate, so the logged text matches what the listener
        // receives.
        Logger.debugSR1_Full("TURN_CALENDAR","*********UtilsDates.getStrDateActualByDate(date)******"+UtilsDates.getStrDateActualByDate(date),"");

        // calendarInterface is private and never assigned, so it stays null and no callback is
        // made; the check only keeps a tap from throwing.
        if (calendarInterface != null) {
            calendarInterface.onResponseDate(date,UtilsDates.getStrDateActualByDate(date));
        }


    }

    /**
     * Triggered when user long taps on a date on calendar
     *
     * @param date
     *            the date that user has selected
     * @param view
     *            the calendar cell view that was tapped
     */
    public void onLongClickDate(Date date, View view) {

    }

    /**
     * Triggered when the displayed month changes
     * 
     * @param month
     *            new month
     * @param year
     *            new year
     */
    public void onChangeMonth(int month, int year) {

    }

    /**
     * Triggered after the calendar view has been created
     */
    public void onCaldroidViewCreated() {

    }
}
