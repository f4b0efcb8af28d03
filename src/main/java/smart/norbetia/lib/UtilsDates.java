/*
 * Static helpers that read the device clock through Calendar and turn it, or dates passed in as
 * text, into strings for display or for comparing. Text input is parsed with a new
 * SimpleDateFormat on each call, mostly "yyyy-MM-dd" or "HH:mm:ss", in the default time zone. The
 * fields are then read back from a Calendar and rebuilt either as zero-padded numbers or with
 * localized month and weekday names from DateFormatSymbols. The date comparisons first build
 * today's date by calling getDateActual and then getDateReverse, and parse that string back so
 * that both sides have the same precision. No state is kept between calls, and most text
 * formatters catch the parse failure and return an empty string.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import smart.norbetia.modulos.Funciones_Utilidades;

@SuppressLint("NewApi")
public class UtilsDates {
	/**
	 * Epoch milliseconds are absolute, so the default time zone that Calendar.getInstance picks
	 * has no effect on this value.
	 */
	public static long getCurrentTimestamp() {
		Calendar date = Calendar.getInstance();
		long dateInMillis = date.getTimeInMillis();
		return dateInMillis;
	}

	/**
	 * Integer division drops the milliseconds rather than rounding, so 12345678 ms becomes 12345
	 * s.
	 */
	public static long getCurrentTimestampNoMillis() {
		Calendar date = Calendar.getInstance();
		long dateInMillis = date.getTimeInMillis();
		return dateInMillis / 1000;
	}

	/**
	 * No field is zero-padded and the time parts are joined with dashes, so month 3, day 5 at
	 * 9:07:03 gives the year followed by "-3-5 9-7-3". The result is not in the "yyyy-MM-dd" form
	 * that the parsers here expect.
	 */
	public static String getStrDateNow() {
		Calendar date = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 maps 0..11 to 1..12.
		int mes = date.get(Calendar.MONTH) + 1;
		return date.get(Calendar.YEAR) + "-" + mes + "-" + date.get(Calendar.DAY_OF_MONTH) + " " + date.get(Calendar.HOUR_OF_DAY) + "-" + date.get(Calendar.MINUTE) + "-" + date.get(Calendar.SECOND);
	}

	/**
	 * The weekday name is always taken in English, so the key stays the same on any device locale,
	 * for example Monday gives "LOBBY_TOUCH_DAY_MONDAY". The value returned by Obtener_String_Key
	 * for that key is followed by ", " and the unpadded day of the month. Any exception leaves ret
	 * as "".
	 */
	public static String getStrDateDay_DayWeek(Context context) {
		String ret = "";
		try {
			Calendar date = Calendar.getInstance();
			String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
			String key_day = "LOBBY_TOUCH_DAY_" + strweek.toUpperCase();
			ret = Funciones_Utilidades.Obtener_String_Key(context, key_day) + ", " + date.get(Calendar.DAY_OF_MONTH);
			Logger.debugSR1_Basic("DAY", "************ ret " + ret);
		} catch (Exception ex) {
		}
		return ret;
	}

	/**
	 * Works like getStrDateDay_DayWeek, but for a "yyyy-MM-dd" date passed in and with the key
	 * prefix "ABBREVIATED_". A parse failure or any other exception returns "".
	 */
	public static String getStrDateDay_DayWeek_Short(Context context, String date_string) {
		String ret = "";

		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing, for example month 13 becomes January of the following year.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(date_string);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
			String key_day = "ABBREVIATED_" + strweek.toUpperCase();
			ret = Funciones_Utilidades.Obtener_String_Key(context, key_day) + ", " + date.get(Calendar.DAY_OF_MONTH);
			Logger.debugSR1_Basic("DAY", "************ ret " + ret);
		} catch (Exception ex) {
		}
		return ret;
	}

	/**
	 * Builds today's date as yyyy-MM-dd in the default time zone. The padding checks the text
	 * length, so only values 1..9 get a leading zero.
	 */
	public static String getStrDateActual() {
		Calendar date = Calendar.getInstance();
		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;
		return date.get(Calendar.YEAR) + "-" + mes + "-" + day;
	}

	/**
	 * Formats any Date as yyyy-MM-dd, using the same padding as getStrDateActual and reading the
	 * fields in the default time zone.
	 */
	public static String getStrDateActualByDate(Date date_) {
		Calendar date = Calendar.getInstance();
		date.setTime(date_);
		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;
		return date.get(Calendar.YEAR) + "-" + mes + "-" + day;
	}

	/**
	 * Gives the same output as getStrDateActual.
	 */
	public static String getStrDateActualFormatStandar() {
		Calendar date = Calendar.getInstance();
		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;
		return date.get(Calendar.YEAR) + "-" + mes + "-" + day;
	}

	/**
	 * Subtracts 20 from the year number only. The month and day text is not recalculated, so a day
	 * of 29 in February stays 29 even when the target year is not a leap year.
	 */
	public static String getStrDateActualMenos20Years() {
		Calendar date = Calendar.getInstance();
		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;
		int year = date.get(Calendar.YEAR);
		year = year - 20;
		return year + "-" + mes + "-" + day;
	}

	/**
	 * Uses the same text-only subtraction as getStrDateActualMenos20Years, with the number of
	 * years as a parameter. A negative years_resta moves the year forward.
	 */
	public static String getStrDateActualMenosXYears(int years_resta) {
		Calendar date = Calendar.getInstance();
		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;
		int year = date.get(Calendar.YEAR);
		year = year - years_resta;
		return year + "-" + mes + "-" + day;
	}

	/**
	 * Unlike the string variants, this goes through Calendar.set, so a lenient Calendar turns 29
	 * February in a non-leap target year into 1 March. The current time of day is kept in the
	 * returned Date.
	 */
	public static Date getDateActualMenos18Years() {
		Calendar date = Calendar.getInstance();

		int year = date.get(Calendar.YEAR);
		year = year - 18;
		date.set(Calendar.YEAR, year);

		Date d1 = new Date();
		d1.setTime(date.getTimeInMillis());
		return d1;
	}

	/**
	 * Calendar.add carries into the month and the year, so 31 December becomes 01-01 of the next
	 * year.
	 */
	public static String getStrDateActualTomorrow() {
		Calendar date = Calendar.getInstance();

		date.add(Calendar.DAY_OF_YEAR, 1);
		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;
		int year = date.get(Calendar.YEAR);
		return year + "-" + mes + "-" + day;
	}

	/**
	 * The output is day-month-year with the month padded but the day not, so day 5 of month 3
	 * gives "5-03-" followed by the year.
	 */
	public static String getStrDateShortNow() {
		Calendar date = Calendar.getInstance();

		int mes = date.get(Calendar.MONTH) + 1;
		String str_mes = "";
		if (mes < 10) {
			str_mes = "0" + mes;
		} else {
			str_mes = "" + mes;
		}
		return date.get(Calendar.DAY_OF_MONTH) + "-" + str_mes + "-" + date.get(Calendar.YEAR);
	}

	/**
	 * Uses the same layout as getStrDateShortNow, with one subtracted from the year number only.
	 */
	public static String getStrDateShortNowLastYear() {
		Calendar date = Calendar.getInstance();

		int mes = date.get(Calendar.MONTH) + 1;
		String str_mes = "";
		if (mes < 10) {
			str_mes = "0" + mes;
		} else {
			str_mes = "" + mes;
		}
		int year = date.get(Calendar.YEAR);

		year = year - 1;
		return date.get(Calendar.DAY_OF_MONTH) + "-" + str_mes + "-" + year;
	}

	/**
	 * Swaps the first and third dash-separated pieces without checking them, so "a-b-c" becomes
	 * "c-b-a". Input with fewer than three pieces throws inside the try, and "" is returned.
	 */
	public static String vueltaALaDate(String strdate) {

		String s = "";
		try {
			String day = strdate.split("-")[0];
			String mouth = strdate.split("-")[1];
			String year = strdate.split("-")[2];

			s = year + "-" + mouth + "-" + day;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return s;
	}

	/**
	 * Indexes the full month names of the default locale by the zero-based Calendar month. Any
	 * value outside 0..11 returns "wrong".
	 */
	public static String getMonthForInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] months = dfs.getMonths();
		if (num >= 0 && num <= 11) {
			month = months[num];
		}
		return month;
	}

	/**
	 * Gives the same output as getMonthForInt.
	 */
	public static String getMonthInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] months = dfs.getMonths();
		if (num >= 0 && num <= 11) {
			month = months[num];
		}
		return month;
	}

	/**
	 * Uses the same lookup as getMonthForInt, but with the short month names.
	 */
	public static String getMonthAbreviateInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] months = dfs.getShortMonths();
		if (num >= 0 && num <= 11) {
			month = months[num];
		}
		return month;
	}

	/**
	 * getShortWeekdays is indexed by the Calendar.DAY_OF_WEEK values 1 (Sunday) to 7 (Saturday),
	 * and index 0 holds an empty string. Callers therefore pass DAY_OF_WEEK as read, not a
	 * zero-based number.
	 */
	public static String getWeekDayAbreviateInt(int num) {
		String weekday = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] weekdays = dfs.getShortWeekdays();
		if (num >= 0 && num <= 11) {
			weekday = weekdays[num];
		}
		return weekday;
	}

	/**
	 * Uses the same DAY_OF_WEEK indexing as getWeekDayAbreviateInt, but with the full weekday
	 * names of the default locale.
	 */
	public static String getWeekDayNoAbreviateInt(int num) {// 1 Domingo , 2 Lunes
		String weekday = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] weekdays = dfs.getWeekdays();
		if (num >= 0 && num <= 11) {
			weekday = weekdays[num];
		}
		return weekday;
	}

	/**
	 * Parses "yyyy-MM-dd" and writes the unpadded day, then the short month name passed through
	 * Utils.capitalize. When addYear is set, ", " and the year follow. A ParseException returns
	 * "".
	 */
	public static String getDay_Month_Years(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);

			int dia = date.get(Calendar.DAY_OF_MONTH);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);

			String strmonth = UtilsDates.getMonthAbreviateInt(month);

			if (!addYear)
				expiration = dia + " " + Utils.capitalize(strmonth);
			else
				expiration = dia + " " + Utils.capitalize(strmonth) + ", " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Works like getDay_Month_Years, but leaves the month name as the locale gives it and
	 * separates the year with a plain space.
	 */
	public static String getDAY_SHORTMES_YEAR(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);

			int dia = date.get(Calendar.DAY_OF_MONTH);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);

			String strmonth = UtilsDates.getMonthAbreviateInt(month);

			if (!addYear)
				expiration = dia + " " + strmonth;
			else
				expiration = dia + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Reads month-first "MM-dd-yyyy" text and writes it as zero-padded "yyyy-MM-dd". Month 3, day
	 * 5 becomes "-03-05" after the year. The year gets only one added zero when it is shorter than
	 * four digits, so 987 becomes "0987" but 5 becomes "05". A parse failure returns "".
	 */
	public static String da_la_vuelta_date(String expiration_date) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);

			int dia = date.get(Calendar.DAY_OF_MONTH);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);

			String str_dia = String.valueOf(dia);
			if (dia < 10)
				str_dia = "0" + dia;

			// Calendar.MONTH is zero-based, so the value must be raised by one before it is
			// printed.
			month = month + 1; // mes siempre sale atrasado
			String str_mes = String.valueOf(month);
			if (month < 10)
				str_mes = "0" + month;

			String str_year = String.valueOf(year);
			if (str_year.length() < 4) {
				str_year = "0" + year;
			}

			expiration = str_year + "-" + str_mes + "-" + str_dia;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Parses "yyyy-MM-dd" and writes the full weekday name in the default locale, the unpadded day
	 * and the short month name, separated by spaces. The year is added when addYear is set, and a
	 * parse failure returns "".
	 */
	public static String getShortDateActivity(String date_, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(date_);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);
			String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Has the same fields as getShortDateActivity, but puts a comma after the weekday and
	 * lowercases the month name.
	 */
	public static String getShortDateActivityItemCalendar(String date_, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(date_);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);
			String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth.toLowerCase();
			else
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth.toLowerCase() + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Puts a comma after the full weekday name and leaves the month name as DateFormatSymbols
	 * gives it.
	 */
	public static String getShortDateEvent(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);
			String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Like getShortDateEvent, but the weekday comes from the SHORT display name instead of the
	 * LONG one.
	 */
	public static String getShortShortDateEvent(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);
			String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Returns the unpadded day of the month of a "yyyy-MM-dd" string, or "" if parsing fails.
	 */
	public static String getDayForDate(String date_string) {
		String dia = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(date_string);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			dia = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return dia;
	}

	/**
	 * Returns the short month name of a "yyyy-MM-dd" string in the default locale, or "" if
	 * parsing fails.
	 */
	public static String getMesShorDate(String date_string) {
		String mes_short = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(date_string);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int mes = date.get(Calendar.MONTH);
			mes_short = UtilsDates.getMonthAbreviateInt(mes);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return mes_short;
	}

	/**
	 * Passes the raw DAY_OF_WEEK (1..7) to getWeekDayAbreviateInt, which matches how that array is
	 * indexed. The output is "weekday, day month", with the year when addYear is set.
	 */
	public static String getShortDateResortCredit(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);
			String strweek = UtilsDates.getWeekDayAbreviateInt(diaweek);
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Writes the full weekday name, found through getWeekDayNoAbreviateInt, with no comma before
	 * the day.
	 */
	public static String getShortDateWeekDay_Day_Mouth(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);
			String strweek = UtilsDates.getWeekDayNoAbreviateInt(diaweek);
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Writes only the day and the short month, with the year when addYear is set. A parse failure
	 * returns "".
	 */
	public static String getShortDateDay_Month_Years(String expiration_date, boolean addYear) {

		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);

			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Gives the same output as getShortDateDay_Month_Years.
	 */
	public static String getShortDateEvents(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);

			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Gives the same output as getShortDateWeekDay_Day_Mouth.
	 */
	public static String getLongDateEvents(String expiration_date, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);
			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);
			String strweek = UtilsDates.getWeekDayNoAbreviateInt(diaweek);
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
			else
				expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Merges a "yyyy-MM-dd" date with an "HH:mm:ss" time by copying only the hour and the minute
	 * onto the parsed date. For example, a date on day 5 with "09:05:00" and addYear false gives
	 * "5", the short month and "9:05". If either string fails to parse, "" is returned.
	 */
	public static String getShortDateEventsActivity(String date_str, String hour_str, boolean addYear) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(date_str);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);

			SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
			// A time parsed on its own lands on the epoch day in the default time zone. Reading it
			// back through a Calendar in the same zone returns the same hour and minute.
			Date d2 = dateFormat2.parse(hour_str);
			Calendar date2 = Calendar.getInstance();
			date2.setTime(d2);

			date.set(Calendar.HOUR_OF_DAY, date2.get(Calendar.HOUR_OF_DAY));
			date.set(Calendar.MINUTE, date2.get(Calendar.MINUTE));

			int diaweek = date.get(Calendar.DAY_OF_WEEK);
			int month = date.get(Calendar.MONTH);
			int year = date.get(Calendar.YEAR);

			String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
			String minute = String.valueOf(date.get(Calendar.MINUTE));

			// Only hour 0 is padded, so hours 1..9 stay as a single digit, while the minutes below
			// are always padded to two digits.
			if (hour.equals("0"))
				hour = "00";
			if (minute.length() == 1)
				minute = "0" + minute;
			String strmonth = UtilsDates.getMonthAbreviateInt(month);
			if (!addYear)
				expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + hour + ":" + minute;
			else
				expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year + ", " + hour + ":" + minute;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Returns the current local time as zero-padded "HH:mm", with no seconds.
	 */
	public static String getHourMinutesActual() {
		String time = "";
		try {
			Calendar date = Calendar.getInstance();
			String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
			String minute = String.valueOf(date.get(Calendar.MINUTE));
			if (hour.length() == 1)
				hour = "0" + hour;
			if (minute.length() == 1)
				minute = "0" + minute;
			time = hour + ":" + minute;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * Trims an "HH:mm:ss" string to padded "HH:mm". Because parsing is lenient, "25:00:00" rolls
	 * over to "01:00". A parse failure returns "".
	 */
	public static String getHourMinutes(String date_str) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			Date d1 = dateFormat.parse(date_str);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);

			String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
			String minute = String.valueOf(date.get(Calendar.MINUTE));

			if (hour.length() == 1)
				hour = "0" + hour;
			if (minute.length() == 1)
				minute = "0" + minute;

			expiration = hour + ":" + minute;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return expiration;
	}

	/**
	 * Same conversion as getHourMinutes. The difference is in the catch below, which returns the
	 * input text when it cannot be parsed, and "" only when the input is null.
	 */
	public static String getHourMinutesFull(String date_str) {
		String expiration = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			Date d1 = dateFormat.parse(date_str);
			Calendar date = Calendar.getInstance();
			date.setTime(d1);

			String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
			String minute = String.valueOf(date.get(Calendar.MINUTE));

			if (hour.length() == 1)
				hour = "0" + hour;
			if (minute.length() == 1)
				minute = "0" + minute;

			expiration = hour + ":" + minute;
		} catch (ParseException e) {
			e.printStackTrace();
			if (date_str != null) {
				expiration = date_str;
			}
		}

		return expiration;
	}

	/**
	 * Calendar.after is strict, so two equal dates give false. If either string fails to parse,
	 * the exception is caught and the initial true is returned.
	 */
	public static boolean getShortDateResortCredit(String date1, String date2) {// Verifica Si la fecha 1(date1) es mayor
		// que la fecha 2 (date2)
		boolean result = true;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(date1);
			Calendar date11 = Calendar.getInstance();
			date11.setTime(d1);

			Date d2 = dateFormat.parse(date2);
			Calendar date22 = Calendar.getInstance();
			date22.setTime(d2);

			if (date11.after(date22)) {
				result = true;
			} else {
				result = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Prints the day number and the uppercased short month name in the default locale. Date_Format
	 * starts as the input, so any failure returns the text unchanged.
	 */
	public static String FormatearFechaDay_MonthShort(String fecha) {
		Logger.debugSR1_Full("EVENT", "fecha.size: " + fecha, "");
		String Date_Format = fecha;
		try {

			SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
			Date fecha_f = null;
			try {
				fecha_f = formatoDelTexto_2.parse(fecha);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			// When the inner parse fails, fecha_f is still null, so setTime throws here. The outer
			// catch then leaves the input as the result.
			calendar.setTime(fecha_f);

			String name_day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
			Date_Format = name_day + " " + mes_day.toUpperCase();
		} catch (Exception ex) {

		}

		Logger.debugSR1_Full("EVENT", "Date_Format: " + Date_Format, "");

		return Date_Format;
	}

	/**
	 * Same flow as FormatearFechaDay_MonthShort, but with the LONG month display name.
	 */
	public static String FormatearFechaDay_MonthLong(String fecha) {
		Logger.debugSR1_Full("EVENT", "fecha.size: " + fecha, "");
		String Date_Format = fecha;
		try {

			SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
			Date fecha_f = null;
			try {
				fecha_f = formatoDelTexto_2.parse(fecha);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fecha_f);

			String name_day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
			Date_Format = name_day + " " + mes_day.toUpperCase();
		} catch (Exception ex) {

		}

		Logger.debugSR1_Full("EVENT", "Date_Format: " + Date_Format, "");

		return Date_Format;
	}

	/**
	 * Turns a count of minutes into "HH:mm", for example 125 gives "02:05". Hours are not wrapped
	 * at 24, so 6000 gives "100:00".
	 */
	public static String getHourForValue(int value_minutes) {
		int hour = value_minutes / 60;
		int minutos = value_minutes - (hour * 60);
		String hour_s = String.valueOf(hour);
		String minutes_s = String.valueOf(minutos);
		if (hour_s.length() == 1)
			hour_s = "0" + hour_s;
		if (minutes_s.length() == 1)
			minutes_s = "0" + minutes_s;
		return hour_s + ":" + minutes_s;
	}

	/**
	 * Treats value as a number of 15-minute steps, so 5 steps is 75 minutes and gives "01:15".
	 */
	public static String getHourFiveteenMinutesForValue(int value) {
		int valor = (value) * 15;
		int hour = valor / 60;
		int minutos = valor - (hour * 60);
		String hour_s = String.valueOf(hour);
		String minutes_s = String.valueOf(minutos);
		// Exactly 24:00, which is 96 steps, is shown as "23:59". Only hour 24 is changed this way,
		// so 97 steps gives "24:15".
		if (hour_s.equals("24")) {
			hour_s = "23";
			minutes_s = "59";
		}

		if (hour_s.length() == 1)
			hour_s = "0" + hour_s;
		if (minutes_s.length() == 1)
			minutes_s = "0" + minutes_s;
		return hour_s + ":" + minutes_s;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getFormat_nameDay_dayMonth_dayweek(String fecha) {
		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(fecha);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha_f);

		String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		String mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		return name_day + ", " + mes_day_entero + " " + mes_day;
	}

	/**
	 * Today as zero-padded "dd-MM-yyyy". The check_date_* methods rely on this order, because
	 * getDateReverse reads the day from the first piece.
	 */
	public static String getDateActual() {
		Calendar calendar = Calendar.getInstance();
		int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
		int Date_Mouth = calendar.get(Calendar.MONTH) + 1;
		int Date_Year = calendar.get(Calendar.YEAR);

		String Date_Day_s = String.valueOf(Date_Day);
		String Date_Mouth_s = String.valueOf(Date_Mouth);
		String Date_Year_s = String.valueOf(Date_Year);

		if (Date_Day_s.length() == 1)
			Date_Day_s = "0" + Date_Day_s;

		if (Date_Mouth_s.length() == 1)
			Date_Mouth_s = "0" + Date_Mouth_s;

		return Date_Day_s + "-" + Date_Mouth_s + "-" + Date_Year_s;
	}

	/**
	 * Uses the same fields and padding as getDateActual, separated by slashes.
	 */
	public static String getDateBarraActual() {
		Calendar calendar = Calendar.getInstance();
		int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
		int Date_Mouth = calendar.get(Calendar.MONTH) + 1;
		int Date_Year = calendar.get(Calendar.YEAR);

		String Date_Day_s = String.valueOf(Date_Day);
		String Date_Mouth_s = String.valueOf(Date_Mouth);
		String Date_Year_s = String.valueOf(Date_Year);

		if (Date_Day_s.length() == 1)
			Date_Day_s = "0" + Date_Day_s;

		if (Date_Mouth_s.length() == 1)
			Date_Mouth_s = "0" + Date_Mouth_s;

		return Date_Day_s + "/" + Date_Mouth_s + "/" + Date_Year_s;
	}

	/**
	 * Returns today's day of the month without padding, so the 5th gives "5".
	 */
	public static String getDate_Day_Actual() {
		Calendar calendar = Calendar.getInstance();
		int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
		String Date_Day_s = String.valueOf(Date_Day);
		return Date_Day_s;
	}

	/**
	 * Returns the current month as its short display name in the default locale.
	 */
	public static String getDate_Mes_Actual() {
		Calendar calendar = Calendar.getInstance();
		String Date_Mouth_s = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		return Date_Mouth_s;
	}

	/**
	 * Calendar.add carries over midnight, so 23:50 plus 20 minutes gives 00:10 on the next day.
	 * Only the time is returned, padded as "HH:mm:ss".
	 */
	public static String getHourActual(int minutos) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, minutos);

		int Time_Hour = calendar.get(Calendar.HOUR_OF_DAY);
		int Time_Min = calendar.get(Calendar.MINUTE);
		int Time_Sec = calendar.get(Calendar.SECOND);

		String Time_Hour_s = String.valueOf(Time_Hour);
		String Time_Min_s = String.valueOf(Time_Min);
		String Time_Sec_s = String.valueOf(Time_Sec);

		if (Time_Hour_s.length() == 1)
			Time_Hour_s = "0" + Time_Hour_s;

		if (Time_Min_s.length() == 1)
			Time_Min_s = "0" + Time_Min_s;

		if (Time_Sec_s.length() == 1)
			Time_Sec_s = "0" + Time_Sec_s;

		return Time_Hour_s + ":" + Time_Min_s + ":" + Time_Sec_s;
	}

	/**
	 * This is an instance method, so unlike the static helpers it needs a UtilsDates object to be
	 * called.
	 */
	public int getAnoActual() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		return year;
	}

	@SuppressLint("NewApi")
	public static String getDateReverse(String fecha) {
		// Parses each piece as an int, so unpadded input such as "5-3-" followed by the year is
		// accepted and padded again. A non-numeric piece or fewer than three pieces throws,
		// because there is no catch in this method.
		int day_pass = Integer.valueOf(fecha.split("-")[0]);
		int mouth_pass = Integer.valueOf(fecha.split("-")[1]);
		int year_pass = Integer.valueOf(fecha.split("-")[2]);

		String day_pass_s = String.valueOf(day_pass);
		String mouth_pass_s = String.valueOf(mouth_pass);

		if (day_pass_s.length() == 1)
			day_pass_s = "0" + day_pass_s;

		if (mouth_pass_s.length() == 1)
			mouth_pass_s = "0" + mouth_pass_s;

		// The year goes back out as an int, so any leading zeros in the year piece are dropped.
		return year_pass + "-" + mouth_pass_s + "-" + day_pass_s;
	}

	/**
	 * Builds the current moment to the second by joining getDateReverse(getDateActual()) and
	 * getHourActual(0), and parsing that text. The result is true only when date_, given as
	 * "yyyy-MM-dd HH:mm:ss", is strictly later.
	 */
	public static boolean check_date_suprerior(String date_) {
		String hora_actual = getHourActual(0);
		String fecha_actual = getDateReverse(getDateActual());

		String fecha_actual_inicio = fecha_actual + " " + hora_actual;

		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date fecha_s = null;
		try {
			fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(date_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		boolean check;
		// If date_ failed to parse, fecha_f is null and this call throws. A bad input therefore
		// ends as an exception rather than as false.
		if (fecha_f.compareTo(fecha_s) > 0) {
			check = true;
			System.out.println("La fecha es posterior a la fechaActual");
		} else {
			System.out.println("La fecha es inferior a la fechaActual");
			check = false;
		}

		return check;
	}

	/**
	 * Compares only the calendar day, because today is parsed at midnight. Today itself gives
	 * false, and only later dates give true.
	 */
	public static boolean check_date_day_superior_only(String date_) {
		String fecha_actual = getDateReverse(getDateActual());

		String fecha_actual_inicio = fecha_actual;

		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_s = null;
		try {
			fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(date_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		boolean check;
		if (fecha_f.compareTo(fecha_s) > 0) {
			check = true;
			System.out.println("La fecha es posterior a la fechaActual");
		} else {
			System.out.println("La fecha es inferior a la fechaActual");
			check = false;
		}

		return check;
	}

	/**
	 * Uses >= instead of the strict check in check_date_day_superior_only, so today counts as
	 * true.
	 */
	public static boolean check_date_day_superior(String date_) {
		String fecha_actual = getDateReverse(getDateActual());
		String fecha_actual_inicio = fecha_actual;
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_s = null;
		try {
			fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(date_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		boolean check;
		if (fecha_f.compareTo(fecha_s) >= 0) {
			check = true;
			System.out.println("La fecha es posterior a la fechaActual");
		} else {
			System.out.println("La fecha es inferior a la fechaActual");
			check = false;
		}

		return check;
	}

	/**
	 * True only for days strictly before today, so today gives false.
	 */
	public static boolean check_date_inferior_actual(String date_) {
		String fecha_actual = getDateReverse(getDateActual());

		String fecha_actual_inicio = fecha_actual;

		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_s = null;
		try {
			fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(date_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		boolean check;
		if (fecha_f.compareTo(fecha_s) < 0) {
			check = true;
			System.out.println("La fecha es inferior a la fechaActual");
		} else {
			System.out.println("La fecha es superior o igual a la fechaActual");
			check = false;
		}

		return check;
	}

	/**
	 * True for today and every earlier day.
	 */
	public static boolean check_date_inferior_o_igual_actual(String date_) {
		String fecha_actual = getDateReverse(getDateActual());

		String fecha_actual_inicio = fecha_actual;

		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_s = null;
		try {
			fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(date_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		boolean check;
		if (fecha_f.compareTo(fecha_s) <= 0) {
			check = true;
			System.out.println("La fecha es inferior o igual a la fechaActual");
		} else {
			System.out.println("La fecha es superior a la fechaActual");
			check = false;
		}

		return check;
	}

	// Compara las fechas
	public static boolean compareDatesStr(String date_, String date2_) {
		// Returns true when the second date is the same day as the first or later. The argument
		// order matters: swapping the two strings reverses the result except when they are equal.
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_s = null;
		try {
			fecha_s = formatoDelTexto.parse(date_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(date2_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		boolean check;
		if (fecha_f.compareTo(fecha_s) >= 0) {
			check = true;
			System.out.println("La fecha es posterior a la fechaActual");
		} else {
			System.out.println("La fecha es inferior a la fechaActual");
			check = false;
		}

		return check;
	}

	/**
	 * Works at minute precision, with date_ given as "yyyy-MM-dd HH:mm". A time within the current
	 * minute gives false, because the comparison is strict.
	 */
	public static boolean check_date_hour_superior(String date_) {
		String hora_actual = getHourMinutesActual();
		String fecha_actual = getDateReverse(getDateActual());

		String fecha_actual_inicio = fecha_actual + " " + hora_actual;

		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date fecha_s = null;
		try {
			fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date fecha_f = null;
		try {
			fecha_f = formatoDelTexto_2.parse(date_);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		boolean check;
		if (fecha_f.compareTo(fecha_s) > 0) {
			check = true;
			System.out.println("La fecha es posterior a la fechaActual");
		} else {
			System.out.println("La fecha es inferior a la fechaActual");
			check = false;
		}

		return check;
	}

	/**
	 * Builds an ISO 8601 style timestamp with millisecond precision. Every field is read in UTC,
	 * and the trailing Z is literal text added after them.
	 */
	public static String getStrFormat() {
		// Calendar.getInstance with the UTC zone makes every field below the UTC value, whatever
		// the device time zone is.
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		String year = String.valueOf(date.get(Calendar.YEAR));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;

		String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(date.get(Calendar.MINUTE));
		String sec = String.valueOf(date.get(Calendar.SECOND));
		String millisecs = String.valueOf(date.get(Calendar.MILLISECOND));
		if (hour.length() == 1)
			hour = "0" + hour;
		if (minute.length() == 1)
			minute = "0" + minute;
		if (sec.length() == 1)
			sec = "0" + sec;
		// Milliseconds are padded to three digits, so 7 becomes "007" and 45 becomes "045".
		if (millisecs.length() == 2)
			millisecs = "0" + millisecs;
		else
			if (millisecs.length() == 1)
				millisecs = "00" + millisecs;

		return year + "-" + mes + "-" + day + "T" + hour + ":" + minute + ":" + sec + "." + millisecs + "Z";
	}

	/**
	 * Returns a Calendar set to midnight of the parsed day in the default time zone. When parsing
	 * fails it returns null, so callers have to check for null before using it.
	 */
	public static Calendar getDateFormat(String expiration_date) {
		Calendar instance = null;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = dateFormat.parse(expiration_date);
			instance = Calendar.getInstance();
			instance.setTime(d1);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return instance;
	}

	/**
	 * Adds num_day days to a "yyyy-MM-dd" string, carrying into the month and the year. For
	 * example, month 12 day 30 plus 5 gives 01-04 of the next year, and a negative count goes
	 * back. Non-numeric pieces throw NumberFormatException, which is not caught here.
	 */
	public static String DateMoreDay(String fechaStart, int num_day) {
		Log.d("DATE", "ano: " + fechaStart.split("-")[0]);
		Log.d("DATE", "mes: " + ((Integer.valueOf(fechaStart.split("-")[1]) - 1)));// Siempre te lo resta
		Log.d("DATE", "dia: " + Integer.valueOf(fechaStart.split("-")[2]));

		Calendar c = Calendar.getInstance();
		// The month is lowered by one for Calendar's zero-based months. set leaves the current
		// time-of-day fields in place, but they do not affect the date that is printed.
		c.set(Integer.valueOf(fechaStart.split("-")[0]), Integer.valueOf(fechaStart.split("-")[1]) - 1, Integer.valueOf(fechaStart.split("-")[2]));

		c.add(Calendar.DAY_OF_MONTH, num_day);

		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		if (day.length() == 1)
			day = "0" + day;

		String mouth = String.valueOf(c.get(Calendar.MONTH) + 1);
		if (mouth.length() == 1)
			mouth = "0" + mouth;

		String year = String.valueOf(c.get(Calendar.YEAR));

		String fecha = year + "-" + mouth + "-" + day;

		Log.d("DATE", "fecha: " + fecha);
		return fecha;

	}

	/**
	 * ts must be a decimal string of epoch milliseconds, because Long.parseLong throws on anything
	 * else. The date is read in the default time zone.
	 */
	public static String getStrDateFormatTsMillis(String ts) {
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(Long.parseLong(ts));
		String mes = String.valueOf((date.get(Calendar.MONTH) + 1));
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (mes.length() == 1)
			mes = "0" + mes;
		if (day.length() == 1)
			day = "0" + day;
		return date.get(Calendar.YEAR) + "-" + mes + "-" + day;
	}

	/**
	 * The seconds are always printed as "00", whatever the timestamp holds. The hour and the
	 * minute are padded to two digits.
	 */
	public static String getStrHourFormatTsMillis(String ts) {
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(Long.parseLong(ts));

		String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(date.get(Calendar.MINUTE));
		String secs = "00";
		if (hour.equals("0")) {
			hour = "00";
		} else {
			if (hour.length() == 1) {
				hour = "0" + hour;
			}
		}
		if (minute.equals("0")) {
			minute = "00";
		} else {
			if (minute.length() == 1) {
				minute = "0" + minute;
			}
		}
		return hour + ":" + minute + ":" + secs;
	}

	/**
	 * API 17 and later read AUTO_TIME from Settings.Global, and older versions read it from
	 * Settings.System. A missing setting defaults to 0, which gives false.
	 */
	public static boolean isAutoTimeEnabled(Context context) {
		boolean enabled;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			enabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) > 0;
		} else {
			enabled = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) > 0;
		}
		return enabled;
	}
}
