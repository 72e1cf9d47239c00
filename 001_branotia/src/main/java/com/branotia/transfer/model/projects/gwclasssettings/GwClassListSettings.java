/*
 * Holds list-view settings that XStream reads from and writes to XML. Each setting appears twice:
 * once as a single Boolean or String value, and once as a map from a gw class name to a value of
 * the same type. The constructor gives every pair a default, with false or an empty string for the
 * single value and one entry under the key "gw_class_name" for the map. Getters and setters hand
 * the fields over directly, without checks or copies, so callers share these maps with the object.
 */
package com.branotia.transfer.model.projects.gwclasssettings;

import com.branotia.transfer.converters.xstream.NotBuggedNamedMapStringBooleanConverter;
import com.branotia.transfer.converters.xstream.NotBuggedNamedMapStringStringConverter;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * The alias is the XML element name XStream uses for this class. It takes effect only after the
 * XStream instance processes or autodetects the annotations.
 */
@XStreamAlias("gwClassListSettings")
public class GwClassListSettings {

    /**
     * This is the value for the whole list, and the map below is its per-class counterpart.
     * Nothing in this class combines the two or chooses between them.
     */
    private Boolean hideToolbar;
    /**
     * XStream passes the three strings to the converter's constructor. useImplicitType = false
     * stops it from also passing the field's type as the first argument. The next four Boolean
     * maps reuse the same entry, gwClassName, hide triple, so changing it here alone would make
     * this map's XML differ from theirs.
     */
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class,
                     strings = {"entry", "gwClassName", "hide"},
                     useImplicitType = false)
    protected Map<String, Boolean> hideToolbarByGwClassName;

    private Boolean hideNewIgnorePermissions;
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class,
                     strings = {"entry", "gwClassName", "hide"},
                     useImplicitType = false)
    protected Map<String, Boolean> hideNewIgnorePermissionsByGwClassName;

    private Boolean hideDeleteIgnorePermissions;
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class,
                     strings = {"entry", "gwClassName", "hide"},
                     useImplicitType = false)
    protected Map<String, Boolean> hideDeleteIgnorePermissionsByGwClassName;

    private Boolean hideActionsDropDownButtonColumn;
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class,
                     strings = {"entry", "gwClassName", "hide"},
                     useImplicitType = false)
    protected Map<String, Boolean> hideActionsDropDownButtonColumnByGwClassName;

    private Boolean hideIndirectSelectionColumn;
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class,
                     strings = {"entry", "gwClassName", "hide"},
                     useImplicitType = false)
    protected Map<String, Boolean> hideIndirectSelectionColumnByGwClassName;

    /**
     * This setting holds a String rather than a flag. Its map therefore uses the String-to-String
     * converter and names the value element gwActionName instead of hide.
     */
    private String onRowClickGwActionName;
    @XStreamConverter(value = NotBuggedNamedMapStringStringConverter.class,
                     strings = {"entry", "gwClassName", "gwActionName"},
                     useImplicitType = false)
    protected Map<String, String> onRowClickGwActionNameByGwClassName;

    /**
     * Unlike the hide fields, this field and the later single values are protected. Their maps
     * name the value element after the setting itself, cookieEnabled here and columnReordering
     * next, rather than hide.
     */
    protected Boolean cookieEnabled;
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class,
                    strings = {"entry", "gwClassName", "cookieEnabled"},
                    useImplicitType = false)
    protected Map<String, Boolean> cookieEnabledByGwClassName;

    protected Boolean columnReordering;
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class,
                    strings = {"entry", "gwClassName", "columnReordering"},
                    useImplicitType = false)
    protected Map<String, Boolean> columnReorderingByGwClassName;

    /**
     * The two on-style-row maps share the converter and the gwClassName key element but differ in
     * the value element. This one uses functionName, and the one below uses gwActionName, the same
     * name the row-click map uses.
     */
    protected String onStyleRowFunctionName;
    @XStreamConverter(value = NotBuggedNamedMapStringStringConverter.class,
                     strings = {"entry", "gwClassName", "functionName"},
                     useImplicitType = false)
    protected Map<String, String> onStyleRowFunctionNameByGwClassName;

    protected String onStyleRowGwActionName;
    @XStreamConverter(value = NotBuggedNamedMapStringStringConverter.class,
                     strings = {"entry", "gwClassName", "gwActionName"},
                     useImplicitType = false)
    protected Map<String, String> onStyleRowGwActionNameByGwClassName;

    /**
     * Gives all ten single values and all ten maps a non-null starting value, so code that calls
     * the getters on a new instance needs no null check. The single values and the map entries
     * start out different: hideToolbar is false, while hideToolbarByGwClassName maps gw_class_name
     * to true.
     */
    public GwClassListSettings() {
        this.hideToolbar = false;
        // A HashMap has no fixed iteration order, so once more entries are added, the order in
        // which they are walked and written is not guaranteed to match insertion order.
        this.hideToolbarByGwClassName = new HashMap<String, Boolean>();
        this.hideToolbarByGwClassName.put("gw_class_name",true);

        this.hideNewIgnorePermissions = false;
        this.hideNewIgnorePermissionsByGwClassName = new HashMap<String, Boolean>();
        this.hideNewIgnorePermissionsByGwClassName.put("gw_class_name",true);

        this.hideDeleteIgnorePermissions = false;
        this.hideDeleteIgnorePermissionsByGwClassName = new HashMap<String, Boolean>();
        this.hideDeleteIgnorePermissionsByGwClassName.put("gw_class_name",true);

        this.hideActionsDropDownButtonColumn = false;
        this.hideActionsDropDownButtonColumnByGwClassName = new HashMap<String, Boolean>();
        this.hideActionsDropDownButtonColumnByGwClassName.put("gw_class_name",true);

        this.hideIndirectSelectionColumn = false;
        this.hideIndirectSelectionColumnByGwClassName = new HashMap<String, Boolean>();
        this.hideIndirectSelectionColumnByGwClassName.put("gw_class_name",true);

        // String settings start as the empty string rather than null. Their maps pair the
        // gw_class_name key with a value of the same kind, here gw_action_name.
        this.onRowClickGwActionName = "";
        this.onRowClickGwActionNameByGwClassName = new HashMap<String, String>();
        this.onRowClickGwActionNameByGwClassName.put("gw_class_name","gw_action_name");

        this.cookieEnabled = false;
        this.cookieEnabledByGwClassName = new HashMap<String, Boolean>();
        this.cookieEnabledByGwClassName.put("gw_class_name",true);

        this.columnReordering = false;
        this.columnReorderingByGwClassName = new HashMap<String, Boolean>();
        this.columnReorderingByGwClassName.put("gw_class_name",true);

        this.onStyleRowFunctionName = "";
        this.onStyleRowFunctionNameByGwClassName = new HashMap<String, String>();
        this.onStyleRowFunctionNameByGwClassName.put("gw_class_name", "function_name");

        this.onStyleRowGwActionName = "";
        this.onStyleRowGwActionNameByGwClassName = new HashMap<String, String>();
        this.onStyleRowGwActionNameByGwClassName.put("gw_class_name", "gw_action_name");

    }

    /**
     * Returns the stored Boolean as it is. After setHideToolbar(null) this is null, and unboxing
     * it straight to a boolean would throw NullPointerException.
     */
    public Boolean getHideToolbar() {
        return hideToolbar;
    }

    public void setHideToolbar(Boolean hideToolbar) {
        this.hideToolbar = hideToolbar;
    }

    /**
     * Returns the live map, not a copy. A caller's put or remove therefore changes this object's
     * settings directly, and the change shows up in the next serialisation.
     */
    public Map<String, Boolean> getHideToolbarByGwClassName() {
        return hideToolbarByGwClassName;
    }

    /**
     * Keeps the caller's map by reference and accepts null. Later changes the caller makes to that
     * map also reach this object.
     */
    public void setHideToolbarByGwClassName(Map<String, Boolean> hideToolbarByGwClassName) {
        this.hideToolbarByGwClassName = hideToolbarByGwClassName;
    }

    public Boolean getHideNewIgnorePermissions() {
        return hideNewIgnorePermissions;
    }

    public void setHideNewIgnorePermissions(Boolean hideNewIgnorePermissions) {
        this.hideNewIgnorePermissions = hideNewIgnorePermissions;
    }

    /**
     * Like the toolbar map, the returned map is the field itself. Clearing it also removes the
     * gw_class_name entry the constructor added.
     */
    public Map<String, Boolean> getHideNewIgnorePermissionsByGwClassName() {
        return hideNewIgnorePermissionsByGwClassName;
    }

    public void setHideNewIgnorePermissionsByGwClassName(Map<String, Boolean> hideNewIgnorePermissionsByGwClassName) {
        this.hideNewIgnorePermissionsByGwClassName = hideNewIgnorePermissionsByGwClassName;
    }

    public Boolean getHideDeleteIgnorePermissions() {
        return hideDeleteIgnorePermissions;
    }

    public void setHideDeleteIgnorePermissions(Boolean hideDeleteIgnorePermissions) {
        this.hideDeleteIgnorePermissions = hideDeleteIgnorePermissions;
    }

    public Map<String, Boolean> getHideDeleteIgnorePermissionsByGwClassName() {
        return hideDeleteIgnorePermissionsByGwClassName;
    }

    /**
     * Replacing the map here discards the constructor's default entry along with any other entries
     * already present.
     */
    public void setHideDeleteIgnorePermissionsByGwClassName(Map<String, Boolean> hideDeleteIgnorePermissionsByGwClassName) {
        this.hideDeleteIgnorePermissionsByGwClassName = hideDeleteIgnorePermissionsByGwClassName;
    }

    public Boolean getHideActionsDropDownButtonColumn() {
        return hideActionsDropDownButtonColumn;
    }

    public void setHideActionsDropDownButtonColumn(Boolean hideActionsDropDownButtonColumn) {
        this.hideActionsDropDownButtonColumn = hideActionsDropDownButtonColumn;
    }

    public Map<String, Boolean> getHideActionsDropDownButtonColumnByGwClassName() {
        return hideActionsDropDownButtonColumnByGwClassName;
    }

    public void setHideActionsDropDownButtonColumnByGwClassName(Map<String, Boolean> hideActionsDropDownButtonColumnByGwClassName) {
        this.hideActionsDropDownButtonColumnByGwClassName = hideActionsDropDownButtonColumnByGwClassName;
    }

    public Boolean getHideIndirectSelectionColumn() {
        return hideIndirectSelectionColumn;
    }

    public void setHideIndirectSelectionColumn(Boolean hideIndirectSelectionColumn) {
        this.hideIndirectSelectionColumn = hideIndirectSelectionColumn;
    }

    public Map<String, Boolean> getHideIndirectSelectionColumnByGwClassName() {
        return hideIndirectSelectionColumnByGwClassName;
    }

    public void setHideIndirectSelectionColumnByGwClassName(Map<String, Boolean> hideIndirectSelectionColumnByGwClassName) {
        this.hideIndirectSelectionColumnByGwClassName = hideIndirectSelectionColumnByGwClassName;
    }

    /**
     * For a new instance this returns the empty string, not null. Only an explicit setter call can
     * make it null.
     */
    public String getOnRowClickGwActionName() {
        return onRowClickGwActionName;
    }

    public void setOnRowClickGwActionName(String onRowClickGwActionName) {
        this.onRowClickGwActionName = onRowClickGwActionName;
    }

    /**
     * The keys are class names and the values are action names. Both are free-form strings that
     * this class never validates.
     */
    public Map<String, String> getOnRowClickGwActionNameByGwClassName() {
        return onRowClickGwActionNameByGwClassName;
    }

    public void setOnRowClickGwActionNameByGwClassName(Map<String, String> onRowClickGwActionNameByGwClassName) {
        this.onRowClickGwActionNameByGwClassName = onRowClickGwActionNameByGwClassName;
    }

    /**
     * The cookieEnabled and columnReordering getters and setters come before their map accessors,
     * unlike the pairing used for the fields above them.
     */
    public Boolean getCookieEnabled() {
        return cookieEnabled;
    }

    public void setCookieEnabled(Boolean cookieEnabled) {
        this.cookieEnabled = cookieEnabled;
    }

    public Boolean getColumnReordering() {
        return columnReordering;
    }

    public void setColumnReordering(Boolean columnReordering) {
        this.columnReordering = columnReordering;
    }

    public Map<String, Boolean> getCookieEnabledByGwClassName() {
        return cookieEnabledByGwClassName;
    }

    public void setCookieEnabledByGwClassName(Map<String, Boolean> cookieEnabledByGwClassName) {
        this.cookieEnabledByGwClassName = cookieEnabledByGwClassName;
    }

    /**
     * Shares the map in the same way as the other map getters, so edits made through it change
     * what XStream later writes.
     */
    public Map<String, Boolean> getColumnReorderingByGwClassName() {
        return columnReorderingByGwClassName;
    }

    public void setColumnReorderingByGwClassName(Map<String, Boolean> columnReorderingByGwClassName) {
        this.columnReorderingByGwClassName = columnReorderingByGwClassName;
    }

    public String getOnStyleRowFunctionName() {
        return onStyleRowFunctionName;
    }

    public void setOnStyleRowFunctionName(String onStyleRowFunctionName) {
        this.onStyleRowFunctionName = onStyleRowFunctionName;
    }

    /**
     * The map holds function names per class, while the single value next to it starts empty.
     * Nothing here checks that any of these names exist.
     */
    public Map<String, String> getOnStyleRowFunctionNameByGwClassName() {
        return onStyleRowFunctionNameByGwClassName;
    }

    public void setOnStyleRowFunctionNameByGwClassName(Map<String, String> onStyleRowFunctionNameByGwClassName) {
        this.onStyleRowFunctionNameByGwClassName = onStyleRowFunctionNameByGwClassName;
    }

    public String getOnStyleRowGwActionName() {
        return onStyleRowGwActionName;
    }

    public void setOnStyleRowGwActionName(String onStyleRowGwActionName) {
        this.onStyleRowGwActionName = onStyleRowGwActionName;
    }

    public Map<String, String> getOnStyleRowGwActionNameByGwClassName() {
        return onStyleRowGwActionNameByGwClassName;
    }

    /**
     * Like every setter in this class, this one assigns without a null check or copy, so passing
     * null leaves the field null for later getter calls.
     */
    public void setOnStyleRowGwActionNameByGwClassName(Map<String, String> onStyleRowGwActionNameByGwClassName) {
        this.onStyleRowGwActionNameByGwClassName = onStyleRowGwActionNameByGwClassName;
    }
}
