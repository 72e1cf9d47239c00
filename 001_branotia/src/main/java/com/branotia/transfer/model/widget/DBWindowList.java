package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Locale;

/**
 * Contiene i dati relativi al widget DBWindowList
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("DBWindowList")
public class DBWindowList extends DBComboBox {

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 4;

	// lista dei nomi delle colonne da inserire come label nella gridview
	protected String columnsLabel;

	// lista dei nomi delle colonne da mostrare nella gridview
	protected String columnsView;

	// lista dei tipi delle colonne (data, intero, numerico, ...)
	protected String columnsType;

	// se impostato a true viene visualizzato l'elenco preceduto da una
	// checkbox, altrimenti (false) viene visualizzata con i radiobuttons
	protected Boolean allowMultipleSelection;

	// separatore tra un valore e l'altro nel ctrl
	protected String multipleSelectionSeparator;
	/**
	 * An instance field, not static, so it is only available once the object exists.
	 */
	@XStreamOmitField
	public final String DEFAULT_MULTIPLE_SELECTION_SEPARATOR = ",";

	/**
	 * Costruttore
	 */
	public DBWindowList() {
		super();

		allowMultipleSelection = false;
		// The separator starts as ","; the getter falls back to it when the field is set to null.
		multipleSelectionSeparator = DEFAULT_MULTIPLE_SELECTION_SEPARATOR;
		columnsLabel = "";
		columnsView = "";
		columnsType = "";

		// la proprieta' toTranslate non e' ammessa
		toTranslate = null;
	}

	/**
	 * @return the columnsView
	 */
	public String getColumnsView() {
		return columnsView;
	}

	/**
	 * @param columnsView
	 *            the columnsView to set
	 */
	public void setColumnsView(String columnsView) {
		this.columnsView = columnsView;
	}

	/**
	 * @return the columnsLabel
	 */
	public String getColumnsLabel() {
		return columnsLabel;
	}

	/**
	 * @param columnsLabel
	 *            the columnsLabel to set
	 */
	public void setColumnsLabel(String columnsLabel) {
		this.columnsLabel = columnsLabel;
	}

	/**
	 * @return the columnsType
	 */
	public String getColumnsType() {
		return columnsType;
	}

	/**
	 * @param columnsType
	 *            the columnsType to set
	 */
	public void setColumnsType(String columnsType) {
		this.columnsType = columnsType;
	}

	/**
	 * @return the allowMultipleSelection
	 */
	public Boolean getAllowMultipleSelection() {
		return allowMultipleSelection;
	}

	/**
	 * @param allowMultipleSelection
	 *            the allowMultipleSelection to set
	 */
	public void setAllowMultipleSelection(Boolean allowMultipleSelection) {
		this.allowMultipleSelection = allowMultipleSelection;
	}

	/**
	 * @return the multipleSelectionSeparator
	 */
	public String getMultipleSelectionSeparator() {
		// Never returns null.
		return (multipleSelectionSeparator != null) ? multipleSelectionSeparator
				: DEFAULT_MULTIPLE_SELECTION_SEPARATOR;
	}

	/**
	 * @param multipleSelectionSeparator
	 *            the multipleSelectionSeparator to set
	 */
	public void setMultipleSelectionSeparator(String multipleSelectionSeparator) {
		this.multipleSelectionSeparator = multipleSelectionSeparator;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#translate(java.util.
	 * Locale, com.branotia.transfer.service.GwDictionaryService)
	 */
	@Override
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		// la proprieta' toTranslate NON e' gestita nelle dbwindowlist per cui
		// la traduzione e' forzata

		// traducono quanto contenuto in columnsLabel
		String[] columnLabelList = this.getColumnsLabel().split(",");
		String translatedLabel = "";
		for (String label : columnLabelList) {
			label = dictionaryService.selectValueByKeyAndLang(label, locale);
			// The first label is added without a leading comma, so the result keeps the same count
			// and order as the input.
			if (translatedLabel.length() == 0) {
				translatedLabel = label;
			} else {
				translatedLabel = translatedLabel + "," + label;
			}
		}

		this.setColumnsLabel(translatedLabel);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.DBComboBox#allowMultipleEdit()
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.DBComboBox#getValidableQuery()
	 */
	@Override
	public String getValidableQuery() {
		String res = strQuery;

		return res;
	}

}
