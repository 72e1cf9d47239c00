/*
 * Configures an attachments control that XStream serializes as Attachments: a path, folder name,
 * template folder path, file name pattern and flags for creating a root folder, allowing new
 * folders and multiple upload. The constructor starts the height at -1, empties the strings and
 * clears inherited size, value and list-cell settings to null. getHeight maps any unusable height
 * to -1.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Attachments.
 *
 *
 */
@XStreamAlias("Attachments")
public class Attachments extends WidgetBase {

  private static final long serialVersionUID = 1L;

  public final @XStreamOmitField static int CTRL_TYPE = 26;

  /**
   * -1 is the fallback height; as an instance constant with the omit marker, it is not written out
   * by XStream.
   */
  protected final @XStreamOmitField int DEFAULT_ATTACHMENTS_HEIGHT = -1;

  private String path;
  private String folderName;
  private boolean createRootFolder;
  private String templateFolderPath;
  private boolean allowNewFolder;
  private String pattern;
  private boolean multipleUpload;

  /**
   * Costruttore.
   *
   */
  public Attachments() {
    super();
    // getHeight would return -1 here anyway, because it passes through only positive heights.
    height = DEFAULT_ATTACHMENTS_HEIGHT;
    width = null;
    path = "";
    folderName = "";
    createRootFolder = false;
    templateFolderPath = "";
    allowNewFolder = true;
    pattern = "";
    multipleUpload = true;

    defaultValue = null;
    maxLength = null;
    maxLengthDB = null;
    required = null;
    listCellClass = null;
    listCellHeaderStyleRules = null;
    listCellStyleRules = null;
    listCellTextAlign = null;
    listWidth = null;
  }

  /**
   * The null check runs before unboxing, so a null height returns -1 instead of throwing. For
   * example, 0 or -5 gives -1 and 300 gives 300.
   */
  @Override
  public int getHeight() {
    return (height !=null && height>0)?height:DEFAULT_ATTACHMENTS_HEIGHT;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public boolean isCreateRootFolder() {
    return createRootFolder;
  }

  public void setCreateRootFolder(boolean createRootFolder) {
    this.createRootFolder = createRootFolder;
  }

  public String getTemplateFolderPath() {
    return templateFolderPath;
  }

  public void setTemplateFolderPath(String templateFolderPath) {
    this.templateFolderPath = templateFolderPath;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public boolean isAllowNewFolder() {
    return allowNewFolder;
  }

  public void setAllowNewFolder(boolean allowNewFolder) {
    this.allowNewFolder = allowNewFolder;
  }

  public boolean isMultipleUpload() {
    return multipleUpload;
  }

  public void setMultipleUpload(boolean multipleUpload) {
    this.multipleUpload = multipleUpload;
  }

  @Override
  public boolean allowMultipleEdit() {
    //Se fosse a true, quindi se il controllo potesse essere dichiarato anche all'interno di una commonGroup,
    //bisognerebbe gestirlo nella request di aggiornamento!
    return false;
  }

}
