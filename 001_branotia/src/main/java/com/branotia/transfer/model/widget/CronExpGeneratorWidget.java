package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Contiene i dati relativi al widget CronExpGenerator
 * 
 */
@XStreamAlias("CronExpGeneratorWidget")
public class CronExpGeneratorWidget extends WidgetBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric control type; XStreamOmitField keeps it out of the serialized form.
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 51;

	private boolean secondsSectionHidden;
	private boolean minutesSectionHidden;
	private boolean hoursSectionHidden;
	private boolean daysSectionHidden;
	private boolean monthsSectionHidden;
	private boolean yearsSectionHidden;

	/**
	 * Costruttore di default
	 */
	public CronExpGeneratorWidget() {
		super();

		// Null here marks settings that this control does not use.
		maxLength = null;
		maxLengthDB = null;
		hideRelations = null;
		importCSVWithoutDecoding = null;

		// All sections start visible.
		secondsSectionHidden = false;
		minutesSectionHidden = false;
		hoursSectionHidden = false;
		daysSectionHidden = false;
		monthsSectionHidden = false;
		yearsSectionHidden = false;

	}

	/**
	 * @return the secondsSectionHidden
	 */
	public boolean isSecondsSectionHidden() {
		return secondsSectionHidden;
	}

	/**
	 * @param secondsSectionHidden
	 *            the secondsSectionHidden to set
	 */
	public void setSecondsSectionHidden(boolean secondsSectionHidden) {
		this.secondsSectionHidden = secondsSectionHidden;
	}

	/**
	 * @return the minutesSectionHidden
	 */
	public boolean isMinutesSectionHidden() {
		return minutesSectionHidden;
	}

	/**
	 * @param minutesSectionHidden
	 *            the minutesSectionHidden to set
	 */
	public void setMinutesSectionHidden(boolean minutesSectionHidden) {
		this.minutesSectionHidden = minutesSectionHidden;
	}

	/**
	 * @return the hoursSectionHidden
	 */
	public boolean isHoursSectionHidden() {
		return hoursSectionHidden;
	}

	/**
	 * @param hoursSectionHidden
	 *            the hoursSectionHidden to set
	 */
	public void setHoursSectionHidden(boolean hoursSectionHidden) {
		this.hoursSectionHidden = hoursSectionHidden;
	}

	/**
	 * @return the daysSectionHidden
	 */
	public boolean isDaysSectionHidden() {
		return daysSectionHidden;
	}

	/**
	 * @param daysSectionHidden
	 *            the daysSectionHidden to set
	 */
	public void setDaysSectionHidden(boolean daysSectionHidden) {
		this.daysSectionHidden = daysSectionHidden;
	}

	/**
	 * @return the monthSectionHidden
	 */
	public boolean isMonthsSectionHidden() {
		return monthsSectionHidden;
	}

	/**
	 * @param monthsSectionHidden
	 *            the monthSectionHidden to set
	 */
	public void setMonthsSectionHidden(boolean monthsSectionHidden) {
		this.monthsSectionHidden = monthsSectionHidden;
	}

	/**
	 * @return the yearsSectionHidden
	 */
	public boolean isYearsSectionHidden() {
		return yearsSectionHidden;
	}

	/**
	 * @param yearsSectionHidden
	 *            the yearsSectionHidden to set
	 */
	public void setYearsSectionHidden(boolean yearsSectionHidden) {
		this.yearsSectionHidden = yearsSectionHidden;
	}

	/**
	 * @return the ctrltype
	 */
	public static int getCtrlType() {
		return CTRL_TYPE;
	}

	// i seguenti metodi restituiscono null per i valori che questo ctrl non
	// gestisce

	public String getFieldToStore() {
		return null;
	}

	public String getFieldToShow() {
		return null;
	}

	public String getStrQuery() {
		return null;
	}

	public Boolean getAllowMultipleSelection() {
		return null;
	}

	public String getMultipleSelectionSeparator() {
		return null;
	}

	public String getColumnsView() {
		return null;
	}

	public String getColumnsLabel() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#allowMultipleEdit()
	 */
	@Override
	public boolean allowMultipleEdit() {
		// Multiple edit is allowed.
		return true;
	}

}
