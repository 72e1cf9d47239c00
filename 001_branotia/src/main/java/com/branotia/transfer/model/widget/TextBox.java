/*
 * Text input widget holding regex, placeholder, message and case settings, and adding a
 * whole-string regex check to base validation. For a non-null value, validate runs the inherited
 * check and then, when the data type is STRING and the value is a String, matches the value
 * against regExp; a mismatch throws instead of returning false.
 */
package com.branotia.transfer.model.widget;

import com.branotia.transfer.objects.exception.GwClientException;
import com.branotia.utils.GwUtils;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@XStreamAlias("TextBox")
public class TextBox extends WidgetBase {

	private static final long serialVersionUID = 1L;
    /**
     * Message key passed as both the code and the message arguments of the exception thrown on a
     * regex mismatch.
     */
    private final static String VALIDATION_ERROR_REGEXP = "widget.validation.error.TextBox.regExp";

	@XStreamOmitField
	public static final int CTRL_TYPE = 1;

	protected String regExp = "";

	protected String regExpGen = "";

	protected String placeHolder = "";

	protected String promptMessage = "";

	protected String invalidMessage = "";

	protected String missingMessage = "";

	protected Boolean trim = Boolean.FALSE;

	protected Boolean lowercase = Boolean.FALSE;

	protected Boolean uppercase = Boolean.FALSE;

	protected Boolean propercase = Boolean.FALSE;

	public String getRegExp() {
		return regExp;
	}

	public void setRegExp(String regExp) {
		this.regExp = regExp;
	}

	public String getRegExpGen() {
		return regExpGen;
	}

	public void setRegExpGen(String regExpGen) {
		this.regExpGen = regExpGen;
	}

	public String getPlaceHolder() {
		return placeHolder;
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}

	public String getPromptMessage() {
		return promptMessage;
	}

	public void setPromptMessage(String promptMessage) {
		this.promptMessage = promptMessage;
	}

	public String getInvalidMessage() {
		return invalidMessage;
	}

	public void setInvalidMessage(String invalidMessage) {
		this.invalidMessage = invalidMessage;
	}

	public String getMissingMessage() {
		return missingMessage;
	}

	public void setMissingMessage(String missingMessage) {
		this.missingMessage = missingMessage;
	}

	public Boolean getTrim() {
		return trim;
	}

	public void setTrim(Boolean trim) {
		this.trim = trim;
	}

	public Boolean getLowercase() {
		return lowercase;
	}

	public void setLowercase(Boolean lowercase) {
		this.lowercase = lowercase;
	}

	public Boolean getUppercase() {
		return uppercase;
	}

	public void setUppercase(Boolean uppercase) {
		this.uppercase = uppercase;
	}

	public Boolean getPropercase() {
		return propercase;
	}

	public void setPropercase(Boolean propercase) {
		this.propercase = propercase;
	}

	public String getFormatterFunction() {
		return formatterFunction;
	}

	public void setFormatterFunction(String formatterFunction) {
		this.formatterFunction = formatterFunction;
	}

	@Override
	public boolean allowMultipleEdit() {
		return true;
	}
	
	/**
	 * Unlike the other string settings, this one starts as null.
	 */
	protected String formatterFunction;

	@Override
	public boolean validate(Object value, String dataType) {
		// A null value skips every check and counts as valid; a non-null value needs a non-null
		// dataType, since equalsIgnoreCase is called on it.
		boolean valid = true;
		if(value != null){
			// The &= operator does not short-circuit, so the regex check still runs, and may
			// throw, even when the inherited check has already failed.
			valid &= super.validate(value, dataType);
			if (dataType.equalsIgnoreCase("STRING") && value instanceof String) {
				String valString = (String) value;
				valid &= validateRegExp(valString);
			}
		}
		return valid;
	}

	private boolean validateRegExp(String value) {
		boolean isValid = false;
		ArrayList<String> paramsMessageSource = new ArrayList<String>();
		// A null or blank pattern sets no rule, so the value is accepted.
		if (regExp != null && !regExp.trim().isEmpty()) {
			// The pattern is compiled on every call; a malformed regExp surfaces here as a
			// PatternSyntaxException.
			Pattern pattern = Pattern.compile(regExp);
			Matcher matcher = pattern.matcher(value);
			// matches() needs the entire value to fit: with regExp [0-9]{3}, 123 passes but 1234
			// and a123 fail.
			isValid = matcher.matches();
			if(!isValid){
				// The pattern is escaped for JavaScript and HTML before it becomes the message
				// parameter.
				paramsMessageSource.add(GwUtils.javascriptAndHtmlEscape(regExp));
				throw new GwClientException(VALIDATION_ERROR_REGEXP, VALIDATION_ERROR_REGEXP, paramsMessageSource);
			}
		}else {
			isValid = true;
		}
		return isValid;
	}

}
