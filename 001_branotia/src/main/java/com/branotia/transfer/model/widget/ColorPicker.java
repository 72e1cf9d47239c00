package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Contiene i dati relativi al widget ColorPicker
 * 
 */
@XStreamAlias("ColorPicker")
public class ColorPicker extends WidgetBase {
	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	public static final int CTRL_TYPE = 39;
	
	/**
	 * Instance fields rather than constants, so subclasses can change them; XStreamOmitField keeps
	 * them out of the serialized form.
	 */
	@XStreamOmitField
	protected int DEFAULT_WIDTH = 32;
	
	@XStreamOmitField
	protected int DEFAULT_HEIGHT = 32;

	// stringa di sola cifre (base 10) che corrisponde a:
	// - 2^24 - 1 = 16.777.215 
	// - 0x00FFFFFF
	// - rgb(255, 255, 255)
	// - white
	@XStreamOmitField
	protected String DEFAULT_VALUE_DEC = "16777215";
	
	// stringa di sola cifre (base 10) che corrisponde a:
	// - 2^32 - 1 = 4.294.967.295
	// - 0xFFFFFFFF
	// - rgb(255, 255, 255, 255)
	// - white
	@XStreamOmitField
	protected String DEFAULT_VALUE_ALPHA_DEC = "4294967295";
	
	@XStreamOmitField
	protected String DEFAULT_VALUE_HEX = "FFFFFF";
	
	@XStreamOmitField
	protected String DEFAULT_VALUE_ALPHA_HEX = "FFFFFFFF";

	protected Boolean handleOpacity = false;

	protected Boolean saveAsHexStringOnDB = false;

	/**
	 * Costruttore
	 */
	public ColorPicker() {
		super();

		this.disabled = false;
		// Starts from the plain decimal default because both flags are false at this point.
		this.defaultValue = DEFAULT_VALUE_DEC;
		this.width = DEFAULT_WIDTH;
		this.height = DEFAULT_HEIGHT;

		this.maxLength = null;
		this.maxLengthDB = null;
		this.intermediateChanges = null;
		this.hideRelations = null;
		this.disabled = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#getDefaultValue()
	 */
	@Override
	public String getDefaultValue() {
		
		// Empty or blank values are replaced lazily, so a getter call can mutate defaultValue. The
		// replacement matches the current flags: opacity chooses the 8-digit or 32-bit form, hex
		// chooses the hex string over the decimal one.
		if (defaultValue == null || defaultValue.trim().isEmpty()) {
			if (getHandleOpacity() != null && getHandleOpacity()) {
				if (saveAsHexStringOnDB != null && saveAsHexStringOnDB) {
					defaultValue = DEFAULT_VALUE_ALPHA_HEX;
				} else {
					defaultValue = DEFAULT_VALUE_ALPHA_DEC;
				}
			} else {
				if (getSaveAsHexStringOnDB() != null && getSaveAsHexStringOnDB()) {
					defaultValue = DEFAULT_VALUE_HEX;
				} else {
					defaultValue = DEFAULT_VALUE_DEC;
				}
			}
		}

		return defaultValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.branotia.transfer.model.widget.WidgetBase#setDefaultValue(
	 * java.lang.String)
	 */
	@Override
	public void setDefaultValue(String defaultValue) {
		// Null or blank input is never stored; it becomes the default that matches the current
		// flags.
		if (defaultValue == null || defaultValue.trim().isEmpty()) {
			if (handleOpacity != null && handleOpacity) {
				if (saveAsHexStringOnDB != null && saveAsHexStringOnDB) {
					defaultValue = DEFAULT_VALUE_ALPHA_HEX;
				} else {
					defaultValue = DEFAULT_VALUE_ALPHA_DEC;
				}
			} else {
				if (saveAsHexStringOnDB != null && saveAsHexStringOnDB) {
					defaultValue = DEFAULT_VALUE_HEX;
				} else {
					defaultValue = DEFAULT_VALUE_DEC;
				}
			}
		}
		
		this.defaultValue = defaultValue;
	}

	/**
	 * @return the handleOpacity
	 */
	public Boolean getHandleOpacity() {
		// Never returns null even if the field is null, so callers can unbox safely.
		return handleOpacity != null && handleOpacity;
	}

	/**
	 * @param handleOpacity the handleOpacity to set
	 */
	public void setHandleOpacity(Boolean handleOpacity) {
		this.handleOpacity = handleOpacity;
		
		// Only a null defaultValue is regenerated. An existing value, including one set for the
		// other opacity mode, is left unchanged when the flag flips.
		if (this.defaultValue == null) {
			// se "defaultValue" e' null, ne viene generato uno corretto in base ai flags:
			// - handleOpacity
			// - saveAsHexStringOnDB
			if (this.handleOpacity != null && this.handleOpacity) {
				if (saveAsHexStringOnDB != null && saveAsHexStringOnDB) {
					setDefaultValue(DEFAULT_VALUE_ALPHA_HEX);
				} else {
					setDefaultValue(DEFAULT_VALUE_ALPHA_DEC);
				}
			} else {
				if (saveAsHexStringOnDB != null && saveAsHexStringOnDB) {
					setDefaultValue(DEFAULT_VALUE_HEX);
				} else {
					setDefaultValue(DEFAULT_VALUE_DEC);
				}
			}
		}
	}

	/**
	 * @return the saveAsHexStringOnDB
	 */
	public Boolean getSaveAsHexStringOnDB() {
		return saveAsHexStringOnDB != null && saveAsHexStringOnDB;
	}

	/**
	 * @param saveAsHexStringOnDB the saveAsHexStringOnDB to set
	 */
	public void setSaveAsHexStringOnDB(Boolean saveAsHexStringOnDB) {
		this.saveAsHexStringOnDB = saveAsHexStringOnDB;

		// Same rule as setHandleOpacity. Because the constructor fills defaultValue, this branch
		// runs only after it has been set back to null.
		if (this.defaultValue == null) {
			// se "defaultValue" e' null, ne viene generato uno corretto in base ai flags:
			// - handleOpacity
			// - saveAsHexStringOnDB
			if (this.saveAsHexStringOnDB != null && this.saveAsHexStringOnDB) {
				setDefaultValue(handleOpacity != null && handleOpacity ? DEFAULT_VALUE_ALPHA_HEX : DEFAULT_VALUE_HEX);
			} else {
				setDefaultValue(handleOpacity != null && handleOpacity ? DEFAULT_VALUE_ALPHA_DEC : DEFAULT_VALUE_DEC);
			}
		}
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
