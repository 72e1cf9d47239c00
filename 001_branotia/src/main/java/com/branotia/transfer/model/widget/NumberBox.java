/*
 * A text box for numbers that adds a format type, a pattern, decimal places, a currency code and a
 * min and max bound, serialized by XStream as NumberBox. The constructor sets the bounds to the
 * full double range and the format to NUMBER. validate sends INTEGER values to validateInt and
 * NUMBER values to validateDouble. Both check the value against min and max and report a crossed
 * bound by throwing GwClientException with a message key and the failed bound, not by returning
 * false.
 */
package com.branotia.transfer.model.widget;

import com.branotia.transfer.objects.exception.GwClientException;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;

@XStreamAlias("NumberBox")
public class NumberBox extends TextBox {
	private static final long serialVersionUID = 1L;
	/**
	 * Message keys passed as both key arguments of GwClientException when a bound fails.
	 */
	private static final String VALIDATION_ERROR_MIN = "widget.validation.error.NumberBox.min";
	private static final String VALIDATION_ERROR_MAX = "widget.validation.error.NumberBox.max";
	@XStreamOmitField
	public static final int CTRL_TYPE = 25;
	protected String numberFormatType;
	/**
	 * Instance constants that fixParameterInconsistencies compares with numberFormatType; they are
	 * left out of the XML.
	 */
	@XStreamOmitField
	public final String NUMBER_FORMAT_TYPE_NUMBER = "NUMBER";
	@XStreamOmitField
	public final String NUMBER_FORMAT_TYPE_PERCENT = "PERCENT";
	@XStreamOmitField
	public final String NUMBER_FORMAT_TYPE_CURRENCY = "CURRENCY";
	protected String pattern;
	protected Integer places;
	protected Double min; // DEFAULT: -1.7976931348623157E+308
	protected Double max; // DEFAULT: 1.7976931348623157E308
	protected String currencyCode;

	@Override
	public void fixParameterInconsistencies() {
		if (numberFormatType.equals(NUMBER_FORMAT_TYPE_NUMBER) || numberFormatType.equals(NUMBER_FORMAT_TYPE_PERCENT)) {
			// do nothing!
		} else if (numberFormatType.equals(NUMBER_FORMAT_TYPE_CURRENCY)) {
			if (currencyCode == null) {
				currencyCode = "EUR";
			}
		}
	}

	/**
	 * Starts with places -1, pattern #. and currency EUR. min and max cover the full double range,
	 * so every finite value passes validation until a bound is narrowed.
	 */
	public NumberBox() {
		defaultValue = "";
		regExp = null;
		regExpGen = null;
		placeHolder = "";
		promptMessage = "";
		invalidMessage = "";
		missingMessage = "";
		trim = null;
		lowercase = null;
		uppercase = null;
		propercase = null;
		places = -1;
		pattern = "#.";
		currencyCode = "EUR";
		numberFormatType = NUMBER_FORMAT_TYPE_NUMBER;
		min = -Double.MAX_VALUE;
		max = Double.MAX_VALUE;
		maxLength = null;
		maxLengthDB = null;
		intermediateChanges = false;
	}

	public Double getMin() {
		return min;
	}

	public void setMin(Double min) {
		this.min = min;
	}

	public Double getMax() {
		return max;
	}

	public void setMax(Double max) {
		this.max = max;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getNumberFormatType() {
		return numberFormatType;
	}

	public void setNumberFormatType(String numberFormatType) {
		this.numberFormatType = numberFormatType;
	}

	public Integer getPlaces() {
		return places;
	}

	public void setPlaces(Integer places) {
		this.places = places;
	}
	
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}
	
	@Override
	public boolean validate(Object obj, String dataType) {
		// Only the INTEGER and NUMBER data types, in any letter case, are checked. A null value or
		// any other data type counts as valid. obj must be an Integer for INTEGER and a Double for
		// NUMBER to pass the cast.
		boolean isValid = true;
		if (obj != null) {
			if (dataType.equalsIgnoreCase("INTEGER")) {
				return validateInt((Integer) obj);
			}
			else if (dataType.equalsIgnoreCase("NUMBER")) {
				return validateDouble((Double) obj);
			}
		}
		return isValid;
	}
	
	/**
	 * The true result only means both bounds passed, because a crossed bound throws instead. The
	 * negated comparison also rejects NaN, since every comparison with NaN is false. Example: with
	 * min 0 and max 10, the value 12 passes the min check, then throws the max error with
	 * parameter list [10.0].
	 */
	private boolean validateDouble(Double value) {
		boolean isValid = true;
		
		// Shared by both checks, but at most one throw happens, so the list holds exactly the
		// bound that failed.
		ArrayList<String> paramsMessageSource = new ArrayList<String>();
		
		if (this.min != null) {
			if (!(value >= this.min)) {                     
				paramsMessageSource.add(min.toString());
				
				throw new GwClientException(
						VALIDATION_ERROR_MIN, 
						VALIDATION_ERROR_MIN, 
						paramsMessageSource);   
			} else {
				isValid = true;
			}
		}
		
		if (this.max != null) {
			if (!(value <= this.max)) {                     
				paramsMessageSource.add(max.toString());
				
				throw new GwClientException(
						VALIDATION_ERROR_MAX, 
						VALIDATION_ERROR_MAX, 
						paramsMessageSource);   
			} else {
				isValid = true;
			}
		}
		
		return isValid;
	}
	
	/**
	 * Same flow as validateDouble, applied to an Integer value.
	 */
	private boolean validateInt(Integer value) {
		boolean isValid = true;
		
		ArrayList<String> paramsMessageSource = new ArrayList<String>();
		
		if (this.min != null) {
			// The Integer is widened to double for the comparison, so a fractional bound applies
			// as written: min 2.5 rejects 2 and accepts 3.
			if (!(value >= this.min)) {                     
				paramsMessageSource.add(min.toString());
				
				throw new GwClientException(
						VALIDATION_ERROR_MIN, 
						VALIDATION_ERROR_MIN, 
						paramsMessageSource);   
			} else {
				isValid = true;
			}
		}
		
		if (this.max != null) {
			if (!(value <= this.max)) {                     
				paramsMessageSource.add(max.toString());
				
				throw new GwClientException(
						VALIDATION_ERROR_MAX, 
						VALIDATION_ERROR_MAX, 
						paramsMessageSource);   
			} else {
				isValid = true;
			}
		}
		
		return isValid;
	}

}
