package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Widget specifico per rappresentare sia le località (site, building, room) che
 * le posizioni (workstation, altri tipi).
 */
@XStreamAlias("Position2Widget")
public class Position2Widget extends WidgetBase {

	private static final long serialVersionUID = 1L;

	@XStreamOmitField
    public static final int CTRL_TYPE = 42;

    /**
     * classe per la quale nascondere la selezione
     */
    protected String classToHide = "";

    /**
     * Elenco delle classi gestite dal widget
     */
    protected String[] classList = DEFAULT_CLASS_NAME_LIST;
    /**
     * The column arrays are parallel to classList: entry i of each one belongs to the class at
     * index i, so all of them must keep the same order and length.
     */
    protected String[] codeColumnList = CODE_COLUMN_LIST;
    protected String[] nameColumnList = NAME_COLUMN_LIST;
    protected String[] descriptionColumnList = DESCRIPTION_COLUMN_LIST;
    protected String[] filterColumnNameList = DEFAULT_COLUMN_FILTER_NAME;
    protected Boolean[] showMapSelectionButtonList = SHOW_MAP_SELECTION_BUTTON_LIST;
    protected Boolean[] showZoomButtonList = SHOW_ZOOM_BUTTON_LIST;

    /**
     * These labels follow the same order as DEFAULT_CLASS_NAME_LIST, for example index 2 pairs
     * "Stanza" with "gwd_room".
     */
    @XStreamOmitField
    public static final String[] CODE_LABEL_ARRAY = {"Sito", "Edificio", "Stanza", "Postazione di lavoro", "Posizione"};

    @XStreamOmitField
    public static final String[] DEFAULT_CLASS_NAME_LIST = {"gwd_site", "gwd_building", "gwd_room", "gwd_workstation",
            "gwd_generic_position"};

    /**
     * This array is never swapped for a configured value, so getCodePositionColumnName always
     * reads these five names whatever codeColumnList holds.
     */
    @XStreamOmitField
    public static final String[] CODE_COLUMN_LIST_POSITION = {"cod_site", "cod_building", "cod_room",
            "cod_workstation", "cod_generic_position"};

    @XStreamOmitField
    public static final String[] CODE_COLUMN_LIST = {"site_code", "cod_building", "cod_room",
            "cod_workstation", "cod_position"};

    /**
     * Contiene le colonne corrette che verranno utilizzati come filtri, cambiano in
     * base alla classe.
     */
    @XStreamOmitField
    public static final String[] DEFAULT_COLUMN_FILTER_NAME = {"site_code", "type_building", "room_number", "type_workstation", "cod_position"};

    /**
     * Contiene le descrizioni di ogni riga del dizionario, cambiano in base alla
     * classe
     */
    @XStreamOmitField
    public static final String[] DESCRIPTION_COLUMN_LIST = {"description", "descr_building", "description", "name", "cod_position"};

    /**
     * Contiene i nomi, cambiano in base alla classe
     */
    @XStreamOmitField
    public static final String[] NAME_COLUMN_LIST = {"name_site", "name_building", "description", "name", "cod_position"};

    @XStreamOmitField
    public static final Boolean[] SHOW_ZOOM_BUTTON_LIST = {true, true, true, true, true};

    @XStreamOmitField
    public static final Boolean[] SHOW_MAP_SELECTION_BUTTON_LIST = {true, true, true, true, true};

    /**
     * @return the codeColumnList
     */
    public String[] getCodeColumnList() {
        // A null set through the setter falls back to the static default, so callers never get
        // null from this getter. The same holds for the other list getters.
        return codeColumnList != null ? codeColumnList : CODE_COLUMN_LIST;
    }

    /**
     * @param codeColumnList the codeColumnList to set
     */
    public void setCodeColumnList(String[] codeColumnList) {
        this.codeColumnList = codeColumnList;
    }

    /**
     * @return the classToHide
     */
    public String getClassToHide() {
        return classToHide;
    }

    /**
     * @return the descriptionColumnList
     */
    public String[] getDescriptionColumnList() {
        return descriptionColumnList != null ? descriptionColumnList : DESCRIPTION_COLUMN_LIST;
    }

    /**
     * @param descriptionColumnList the descriptionColumnList to set
     */
    public void setDescriptionColumnList(String[] descriptionColumnList) {
        this.descriptionColumnList = descriptionColumnList;
    }

    /**
     * @return the nameColumnList
     */
    public String[] getNameColumnList() {
        return nameColumnList != null ? nameColumnList : NAME_COLUMN_LIST;
    }

    /**
     * @param nameColumnList the nameColumnList to set
     */
    public void setNameColumnListPosition(String[] nameColumnList) {
        this.nameColumnList = nameColumnList;
    }

    /**
     * @return the filterColumnNameList
     */
    public String[] getFilterColumnNameList() {
        return filterColumnNameList != null ? filterColumnNameList : DEFAULT_COLUMN_FILTER_NAME;
    }

    /**
     * @param filterColumnNameList the filterColumnNameList to set
     */
    public void setFilterColumnNameList(String[] filterColumnNameList) {
        this.filterColumnNameList = filterColumnNameList;
    }

    /**
     * @param classToHide the classToHide to set
     */
    public void setClassToHide(String classToHide) {
        this.classToHide = classToHide;
    }

    /**
     * @return the classList
     */
    public String[] getClassList() {
        return classList != null ? classList : DEFAULT_CLASS_NAME_LIST;
    }

    /**
     * @param classList the classList to set
     */
    public void setClassList(String[] classList) {
        this.classList = classList;
    }

    public String getFilterColumnName(int index) {
        return getFilterColumnNameList()[index];
    }

    /**
     * Returns the index of the first entry in the class list equal to the argument, or -1 when
     * none matches. Passing null yields -1, because equals(null) is false for every entry.
     */
    public Integer getGwRadioClassIndex(String className) {

        // position of the class in the class list, -1 if not found
        int toReturn = -1;

        // The getter is called on each pass, so a null classList is read as the default list.
        for (int i = 0; i < this.getClassList().length; i++) {
            if (this.getClassList()[i].equals(className)) {
                toReturn = i;
                break;
            }
        }

        return toReturn;
    }

    /**
     * The index is not checked; any value outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getClassNamByIndex(int index) {

        return getClassList()[index];
    }

    public String getCodeColumnName(int index) {
        return getCodeColumnList()[index];
    }

    public String getCodePositionColumnName(int index) {
        return CODE_COLUMN_LIST_POSITION[index];
    }

    /**
     * @param className il nome completo della classe NO l'id.
     */
    public String getCodeColumnNameByClassName(String className) {

        // The match is against column names, not class names, so a class name like "gwd_room"
        // never matches here and always falls through to the convention.
        for (int i = 0; i < getCodeColumnList().length; i++) {
            if (getCodeColumnList()[i].equals(className)) {
                return getCodeColumnList()[i];
            }
        }

        // se non c'è costruirlo con la convenzione
        return "cod_" + className.split("_", 2)[1];
    }

    public String getDescrColumnName(int index) {
        return getDescriptionColumnList()[index];
    }

    /**
     * @param className il nome completo della classe NO l'id.
     */
    public String getDescrColumnNameByClassName(String className) {

        for (int i = 0; i < getDescriptionColumnList().length; i++) {
            if (getDescrColumnName(i).equals(className)) {
                return getDescrColumnName(i);
            }
        }

        // The fallback follows the same rule as the code column: "gwd_site" gives "descr_site".
        return "descr_" + className.split("_", 2)[1];
    }

    public String getNameColumnName(int index) {
        return getNameColumnList()[index];
    }

    /**
     * @param className il nome completo della classe NO l'id.
     */
    public String getNameColumnNameByClassName(String className) {

        for (int i = 0; i < getNameColumnList().length; i++) {
            if (getNameColumnName(i).equals(className)) {
                return getNameColumnName(i);
            }
        }

        // The fallback follows the same rule: "gwd_site" gives "name_site".
        return "name_" + className.split("_", 2)[1];
    }

    public Boolean[] getShowMapSelectionButtonList() {
        return showMapSelectionButtonList != null ? showMapSelectionButtonList : SHOW_MAP_SELECTION_BUTTON_LIST;
    }

    public void setShowMapSelectionButtonList(Boolean[] showMapSelectionButtonList) {
        this.showMapSelectionButtonList = showMapSelectionButtonList;
    }

    public Boolean[] getShowZoomButtonList() {
        return showZoomButtonList != null ? showZoomButtonList : SHOW_ZOOM_BUTTON_LIST;
    }

    public void setShowZoomButtonList(Boolean[] showZoomButtonList) {
        this.showZoomButtonList = showZoomButtonList;
    }

    @Override
    public boolean allowMultipleEdit() {
    	return true;
    }
}
