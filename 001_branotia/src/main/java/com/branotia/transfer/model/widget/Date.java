/*
 * Holds a date widget's settings, with an optional time part and format getters that fall back to
 * fixed patterns when unset, and converts java.util.Date values to and from a pipe-separated
 * string of seven Calendar fields, the second static method reading back what the first writes.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Calendar;

/**
 * Contiene i dati relativi al widget Date
 * 
 */
@XStreamAlias("Date")
public class Date extends WidgetBase {

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 5;

	// formato di default utilizzato per la data
	@XStreamOmitField
	protected final String DEFAULT_FORMAT = "dd-MM-yyyy";

	// formato di default utilizzato per l'orario
	@XStreamOmitField
	protected final String DEFAULT_FORMATTIME = "HH:mm";

	@XStreamOmitField
	protected final String DEFAULT_DEFAULTVALUE_CURRENT_DATE = "now";

	// formato utilizzato per la data
	protected String format;

	protected String formatTime;

	protected Boolean handleTime;

	protected String widthTime;

	/**
	 * Costruttore
	 */
	public Date() {
		super();

		defaultValue = "";
		format = DEFAULT_FORMAT;
		formatTime = DEFAULT_FORMATTIME;
		handleTime = false;
		// Overwrites whatever the superclass constructor set for the length limits and height with
		// null.
		maxLength = null;
		maxLengthDB = null;
		height = null;
		widthTime = "";
	}

	/**
	 * @return the format
	 */
	public String getFormat() {
		// A format set to null or an empty string still reads back as dd-MM-yyyy, so callers never
		// get an empty pattern.
		return (format == null || format.isEmpty()) ? DEFAULT_FORMAT : format;
	}

	/**
	 * @param format
	 *            the format to set
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * @return the handleTime
	 */
	public Boolean getHandleTime() {
		// A null stored through the setter reads as false.
		return (handleTime != null) ? handleTime : false;
	}

	/**
	 * @param handleTime
	 *            the handleTime to set
	 */
	public void setHandleTime(Boolean handleTime) {
		this.handleTime = handleTime;
	}

	/**
	 * @return the formatTime
	 */
	public String getFormatTime() {
		return (formatTime == null || formatTime.isEmpty()) ? DEFAULT_FORMATTIME : formatTime;
	}

	/**
	 * @param formatTime
	 *            the formatTime to set
	 */
	public void setFormatTime(String formatTime) {
		this.formatTime = formatTime;
	}

	/**
	 * @return the widthTime
	 */
	public String getWidthTime() {
		return widthTime;
	}

	/**
	 * @param widthTime
	 *            the widthTime to set
	 */
	public void setWidthTime(String widthTime) {
		this.widthTime = widthTime;
	}

	public static String convertDateToGwFormatString(java.util.Date date) {
		
		String gwFormatString = null;
		
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			// Fields in the default time zone are joined with | and not padded; MONTH is
			// zero-based, so day 5 of March of year Y at 14:07:09.250 gives Y|2|5|14|7|9|250.
			gwFormatString = "" + calendar.get(Calendar.YEAR) +
					"|" + calendar.get(Calendar.MONTH) + "|" + calendar.get(Calendar.DAY_OF_MONTH) +
					"|" + calendar.get(Calendar.HOUR_OF_DAY) + "|" + calendar.get(Calendar.MINUTE) +
					"|" + calendar.get(Calendar.SECOND) + "|" + calendar.get(Calendar.MILLISECOND);
		}
		
		return gwFormatString;
	}

	public static java.util.Date convertGwFormatStringToDate(String gwFormatString) {
		
		java.util.Date date = null;

		if (gwFormatString != null && !gwFormatString.isEmpty()) {
			// The Calendar starts at the current time and is lenient by default, so out-of-range
			// numbers roll over, e.g. month 12 becomes month 0 of the next year.
			Calendar calendar = Calendar.getInstance();
			// The bar is escaped because split takes a regular expression, where a bare | would
			// match the empty string between characters.
			String[] dateParts = gwFormatString.split("\\|");
			
			if (dateParts[0] != null) {
				// A part that is not an integer throws NumberFormatException, and a string with
				// fewer than seven parts throws ArrayIndexOutOfBoundsException at the first
				// missing index.
				calendar.set(Calendar.YEAR, Integer.parseInt(dateParts[0]));
			}
			
			if (dateParts[1] != null) {
				calendar.set(Calendar.MONTH, Integer.parseInt(dateParts[1]));
			}

			if (dateParts[2] != null) {
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateParts[2]));
			}

			if (dateParts[3] != null) {
				calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dateParts[3]));
			}

			if (dateParts[4] != null) {
				calendar.set(Calendar.MINUTE, Integer.parseInt(dateParts[4]));
			}

			if (dateParts[5] != null) {
				calendar.set(Calendar.SECOND, Integer.parseInt(dateParts[5]));
			}

			if (dateParts[6] != null) {
				calendar.set(Calendar.MILLISECOND, Integer.parseInt(dateParts[6]));
			}

			date = calendar.getTime();
		}
		
		return date;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#allowMultipleEdit()
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}
}
