/*
 * Time-input widget holding a format pattern, small and large step sizes and their unit. The
 * constructor sets HH:mm, 15, 60 and minute and builds the prompt text from the pattern. The
 * pattern, step and unit setters replace null, empty or non-positive input with those defaults,
 * while the three no-argument pattern methods assign a fixed pattern directly.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Time")
public class Time extends WidgetBase {

	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	public static final int CTRL_TYPE = 45;

	/**
	 * costanti per l'unità di misura degli incrementi
	 */
	@XStreamOmitField
	protected final String UM_HOUR = "hour";
	@XStreamOmitField
	protected final String UM_MINUTE = "minute";
	@XStreamOmitField
	protected final String UM_SECOND = "second";
	@XStreamOmitField
	protected final String UM_MILLISECOND = "millisecond";

	/**
	 * costanti per la definizione del formato temporale supportato
	 */
	@XStreamOmitField
	protected final String TIME_PATTERN_UNTIL_MINUTES = "HH:mm";
	@XStreamOmitField
	protected final String TIME_PATTERN_UNTIL_SECONDS = "HH:mm:ss";
	/**
	 * Milliseconds follow the seconds after a colon, giving for example 08:30:15:250.
	 */
	@XStreamOmitField
	protected final String TIME_PATTERN_UNTIL_MILLISECONDS = "HH:mm:ss:SSS";

	/**
	 * costanti per i valori di default
	 */
	@XStreamOmitField
	protected final String DEFAULT_TIME_PATTERN = "HH:mm";
	@XStreamOmitField
	protected final Integer DEFAULT_SMALL_DELTA = 15;
	@XStreamOmitField
	protected final Integer DEFAULT_LARGE_DELTA = 60;
	@XStreamOmitField
	protected final String DEFAULT_DELTA_UM = UM_MINUTE;

	protected String timePattern;

	protected Integer smallDelta;
	protected Integer largeDelta;
	protected String deltaUM;

	protected String promptMessage;

	public void setTimePatternUntilMinutes() {
		timePattern = TIME_PATTERN_UNTIL_MINUTES;
	}
	
	public void setTimePatternUntilSeconds() {
		timePattern = TIME_PATTERN_UNTIL_SECONDS;
	}	
	
	public void setTimePatternUntilMilliseconds() {
		timePattern = TIME_PATTERN_UNTIL_MILLISECONDS;
     }	

	public Time() {

		super();
		
		// Inherited length limits are cleared to null.
		maxLength = null;
		maxLengthDB = null;

		timePattern = DEFAULT_TIME_PATTERN;

		smallDelta = DEFAULT_SMALL_DELTA;
		largeDelta = DEFAULT_LARGE_DELTA;

		deltaUM = DEFAULT_DELTA_UM;

		// Built only once, here, from the default pattern: a later setTimePattern or
		// setTimePatternUntilSeconds call leaves the prompt at format: HH:mm.
		this.promptMessage = "format: " + timePattern;

	}

	public String getTimePattern() {
		return timePattern;
	}

	public void setTimePattern(String timePattern) {
		// Null or empty input restores HH:mm; any other string is stored without checking that it
		// matches one of the three pattern constants.
		this.timePattern = (timePattern != null && !timePattern.isEmpty()) ? timePattern : DEFAULT_TIME_PATTERN;
	}

	public Integer getSmallDelta() {
		return smallDelta;
	}

	public void setSmallDelta(Integer smallDelta) {
		// Zero, negative or null input falls back to 15, so setSmallDelta(-5) stores 15 while
		// setSmallDelta(30) stores 30; setLargeDelta works the same way with 60.
		this.smallDelta = (smallDelta != null && smallDelta.intValue() > 0) ? smallDelta : DEFAULT_SMALL_DELTA;
	}

	public Integer getLargeDelta() {
		return largeDelta;
	}

	public void setLargeDelta(Integer largeDelta) {
		this.largeDelta = (largeDelta != null && largeDelta.intValue() > 0) ? largeDelta : DEFAULT_LARGE_DELTA;
	}

	public String getDeltaUM() {
		return deltaUM;
	}

	public void setDeltaUM(String deltaUM) {
		this.deltaUM = (deltaUM != null && !deltaUM.isEmpty()) ? deltaUM : DEFAULT_DELTA_UM;
	}

	public String getPromptMessage() {
		return promptMessage;
	}

	public void setPromptMessage(String promptMessage) {
		this.promptMessage = promptMessage;
	}

	@Override
	public boolean allowMultipleEdit() {
    	return true;
    }
}
