package com.branotia.transfer.model.registry;

/**
 * Aggrega tutte le informazioni relative alla tipologia di un controllo.
 *
 */
public class CtrlTypeInfo {

  /**
   * Holds the registry data for one control type; every field is a nullable wrapper and no
   * constructor checks or defaults anything, so callers must handle null.
   */
  private Integer ctrlType;
  private String className;
  private String alias;
  /**
   * Class of the parameters object for this control type, if one is set; stored as given and not
   * checked against className.
   */
  private Class<?> ctrlParamClass;

  private String detailJspName;
  private String editJspName;
  /**
   * Boolean wrappers: the default constructor leaves both flags null rather than false, so
   * unboxing them directly can throw.
   */
  private Boolean fullSizeWidget;
  private Boolean hasCustomEditor;
  /**
   * Dialog size stays null unless a constructor or setter supplies it.
   */
  private Integer editorDialogWidth;
  private Integer editorDialogHeight;
  /**
   * Set only by the eleven-argument constructor or the setter; the ten-argument constructor leaves
   * it null.
   */
  private String serviceName;

  /**
   * Costruttore di default.
   *
   */
  public CtrlTypeInfo() {
    // Leaves every field null; meant for frameworks that fill the object through the setters.
    super();
  }

  /**
   * Costruttore.
   *
   * @param ctrlType
   * @param alias
   * @param className
   * @param ctrlParamClass
   * @param detailJspName
   * @param editJspName
   * @param fullSizeWidget
   * @param hasCustomEditor
   * @param editorDialogWidth
   * @param editorDialogHeight
   *
   */
  public CtrlTypeInfo(Integer ctrlType
  		, String className
  		, String alias
  		, Class<?> ctrlParamClass
      , String detailJspName
  		, String editJspName
  		, Boolean fullSizeWidget
  		, Boolean hasCustomEditor
  		, Integer editorDialogWidth
  		, Integer editorDialogHeight
  				) {
  	// Assigns every field except serviceName, which keeps its null default.
  	this.ctrlType = ctrlType;
  	this.className = className;
  	this.alias =  alias;
  	this.ctrlParamClass = ctrlParamClass;
  	this.detailJspName = detailJspName;
  	this.editJspName = editJspName;
  	this.fullSizeWidget = fullSizeWidget;
  	this.hasCustomEditor = hasCustomEditor;
  	this.editorDialogWidth = editorDialogWidth;
  	this.editorDialogHeight = editorDialogHeight;
  }

  /**
   * Costruttore.
   *
   * @param ctrlType
   * @param alias
   * @param className
   * @param ctrlParamClass
   * @param detailJspName
   * @param editJspName
   * @param fullSizeWidget
   * @param hasCustomEditor
   * @param editorDialogWidth
   * @param editorDialogHeight
   * @param serviceName
   *
   */
  public CtrlTypeInfo(Integer ctrlType
      , String className
      , String alias
      , Class<?> ctrlParamClass
      , String detailJspName
      , String editJspName
      , Boolean fullSizeWidget
      , Boolean hasCustomEditor
      , Integer editorDialogWidth
      , Integer editorDialogHeight
      , String serviceName
    ) {
    // Same assignments as the ten-argument constructor, plus serviceName.
    this.ctrlType = ctrlType;
    this.className = className;
    this.alias =  alias;
    this.ctrlParamClass = ctrlParamClass;
    this.detailJspName = detailJspName;
    this.editJspName = editJspName;
    this.fullSizeWidget = fullSizeWidget;
    this.hasCustomEditor = hasCustomEditor;
    this.editorDialogWidth = editorDialogWidth;
    this.editorDialogHeight = editorDialogHeight;
    this.serviceName = serviceName;
  }

  /** @return ctrlType */
  public Integer getCtrlType() {
    return ctrlType;
  }
  /** @param ctrlType assegna ctrlType */
  public void setCtrlType(Integer ctrlType) {
    this.ctrlType = ctrlType;
  }
  /** @return className */
  public String getClassName() {
    return className;
  }
  /** @param className assegna className */
  public void setClassName(String className) {
    this.className = className;
  }
  /** @return alias */
  public String getAlias() {
    return alias;
  }
  /** @param alias assegna alias */
  public void setAlias(String alias) {
    this.alias = alias;
  }
  /** @return ctrlParamClass */
  public Class<?> getCtrlParamClass() {
    return ctrlParamClass;
  }
  /** @param ctrlParamClass assegna ctrlParamClass */
  public void setCtrlParamClass(Class<?> ctrlParamClass) {
    this.ctrlParamClass = ctrlParamClass;
  }
  /** @return detailJspName */
  public String getDetailJspName() {
    return detailJspName;
  }
  /** @param detailJspName assegna detailJspName */
  public void setDetailJspName(String detailJspName) {
    this.detailJspName = detailJspName;
  }
  /** @return editJspName */
  public String getEditJspName() {
    return editJspName;
  }
  /** @param editJspName assegna editJspName */
  public void setEditJspName(String editJspName) {
    this.editJspName = editJspName;
  }
  /** @return fullSizeWidget */
  public Boolean getFullSizeWidget() {
    return fullSizeWidget;
  }
  /** @param fullSizeWidget assegna fullSizeWidget */
  public void setFullSizeWidget(Boolean fullSizeWidget) {
    this.fullSizeWidget = fullSizeWidget;
  }
  /** @return hasCustomEditor */
  public Boolean getHasCustomEditor() {
    return hasCustomEditor;
  }
  /** @param hasCustomEditor assegna hasCustomEditor */
  public void setHasCustomEditor(Boolean hasCustomEditor) {
    this.hasCustomEditor = hasCustomEditor;
  }
  /** @return editorDialogWidth */
  public Integer getEditorDialogWidth() {
    return editorDialogWidth;
  }
  /** @param editorDialogWidth assegna editorDialogWidth */
  public void setEditorDialogWidth(Integer editorDialogWidth) {
    this.editorDialogWidth = editorDialogWidth;
  }
  /** @return editorDialogHeight */
  public Integer getEditorDialogHeight() {
    return editorDialogHeight;
  }
  /** @param editorDialogHeight assegna editorDialogHeight */
  public void setEditorDialogHeight(Integer editorDialogHeight) {
    this.editorDialogHeight = editorDialogHeight;
  }
  /** @return serviceName */
  public String getServiceName() {
    return serviceName;
  }
  /** @param serviceName assegna serviceName */
  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }
}
