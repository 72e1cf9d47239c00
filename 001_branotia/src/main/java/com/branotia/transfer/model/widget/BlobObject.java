package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * BlobObject.
 *
 *
 */
@XStreamAlias("BlobObject")
public class BlobObject extends WidgetBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Values for mode; the constructor picks DATABASE.
	 */
	public static final int FILE_SYSTEM = 0;
	public static final int DATABASE = 1;

	/**
	 * Modalità di memorizzazione del blob object (FILE_SYSTEM o DATABASE).
	 */
	protected Integer mode;

  /**
   * Campo della classe di business nella quale è memorizzato il byte array del file (applicabile quando viene utilizzato mode = DATABASE).
   */
  protected String blobField;

	/**
	 * Campo della classe di business contenente il mime-type del file (applicabile quando viene utilizzato mode = DATABASE).
	 */
	protected String contentTypeField;

  /**
   * Percorso della cartella del file system nella quale effettuare la memorizzazione (applicabile quando viene utilizzato mode = FILE_SYSTEM).
   */
  protected String fsPath;
  /**
   * Abilitazione del recupero del percorso del file system dal file di configurazione (applicabile quando viene utilizzato mode = FILE_SYSTEM).
   */
  protected Boolean resolveFsPathWithConfigurationProperties;

  /**
   * Abilitazione del recupero del percorso del file system dalla sessione (applicabile quando viene utilizzato mode = FILE_SYSTEM).
   */
  protected Boolean resolveFsPathWithSessionParameters;

	@Deprecated
	protected String blobTable;

	@Deprecated
	protected Integer typeBlob;

	@Deprecated
	protected Integer typeCtrAct;

	@Deprecated
	protected String valueCtrAct;

  @Deprecated
	private String labelDet;
	@Deprecated
	private String labelEdit;
	@Deprecated
	private String labelDel;

	/**
	 * Costruttore.
	 *
	 */
	public BlobObject() {
		defaultValue = null;

		// DATABASE mode is the default, so blobField and contentTypeField are the fields that
		// apply unless mode changes.
		mode = DATABASE;
		blobField = "";
		contentTypeField = "";

		fsPath = "";
		resolveFsPathWithConfigurationProperties = false;
		resolveFsPathWithSessionParameters = false;
	}

	/** @return mode */
	public Integer getMode() {
		return mode;
	}

	/** @param mode assegna mode. */
	public void setMode(Integer mode) {
		this.mode = mode;
	}

	/** @return blobField */
	public String getBlobField() {
		// Null gives "", and any other value comes back lower-cased, while the stored value keeps
		// its original case.
		return (blobField==null?"":blobField.toLowerCase());
	}

	/** @param blobField assegna blobField. */
	public void setBlobField(String blobField) {
		this.blobField = blobField;
	}

	/** @return contentTypeField */
	public String getContentTypeField() {
		// Same rule as getBlobField: null gives "", otherwise lower case.
		return (contentTypeField==null?"":contentTypeField.toLowerCase());
	}

	/** @param contentTypeField assegna contentTypeField. */
	public void setContentTypeField(String contentTypeField) {
		this.contentTypeField = contentTypeField;
	}

  /** @return fsPath */
  public String getFsPath() {
    return fsPath;
  }

  /** @param fsPath assegna fsPath. */
  public void setFsPath(String fsPath) {
    this.fsPath = fsPath;
  }

  /** @return resolveFsPathWithConfigurationProperties */
  public Boolean getResolveFsPathWithConfigurationProperties() {
  	// A null flag reads as false.
  	return (resolveFsPathWithConfigurationProperties != null) ? resolveFsPathWithConfigurationProperties : false;
  }

  /** @param resolveFsPathWithConfigurationProperties assegna resolveFsPathWithConfigurationProperties. */
  public void setResolveFsPathWithConfigurationProperties(Boolean resolveFsPathWithConfigurationProperties) {
    this.resolveFsPathWithConfigurationProperties = resolveFsPathWithConfigurationProperties;
  }

  /** @return resolveFsPathWithSessionParameters */
  public Boolean getResolveFsPathWithSessionParameters() {
    // A null flag reads as false.
    return (resolveFsPathWithSessionParameters != null) ? resolveFsPathWithSessionParameters : false;
  }

  /** @param resolveFsPathWithSessionParameters assegna resolveFsPathWithSessionParameters. */
  public void setResolveFsPathWithSessionParameters(Boolean resolveFsPathWithSessionParameters) {
    this.resolveFsPathWithSessionParameters = resolveFsPathWithSessionParameters;
  }

  @Override
	public boolean allowMultipleEdit() {
	  //Se fosse a true, quindi se il controllo potesse essere dichiarato anche all'interno di una commonGroup,
	  //bisognerebbe gestirlo nella request di aggiornamento!
		return false;
	}

	@Deprecated
	public String getBlobTable() {
		return blobTable;
	}

	@Deprecated
	public void setBlobTable(String blobTable) {
		this.blobTable = blobTable;
	}

	@Deprecated
	public Integer getTypeBlob() {
		return typeBlob;
	}

	@Deprecated
	public void setTypeBlob(Integer typeBlob) {
		this.typeBlob = typeBlob;
	}

	@Deprecated
	public Integer getTypeCtrAct() {
		return typeCtrAct;
	}

	@Deprecated
	public void setTypeCtrAct(Integer typeCtrAct) {
		this.typeCtrAct = typeCtrAct;
	}

	@Deprecated
	public String getValueCtrAct() {
		return valueCtrAct;
	}

	@Deprecated
	public void setValueCtrAct(String valueCtrAct) {
		this.valueCtrAct = valueCtrAct;
	}
	@Deprecated
  public String getLabelDet() {
    return labelDet;
  }
  @Deprecated
  public void setLabelDet(String labelDet) {
    this.labelDet = labelDet;
  }
  @Deprecated
  public String getLabelEdit() {
    return labelEdit;
  }
  @Deprecated
  public void setLabelEdit(String labelEdit) {
    this.labelEdit = labelEdit;
  }
  @Deprecated
  public String getLabelDel() {
    return labelDel;
  }
  @Deprecated
  public void setLabelDel(String labelDel) {
    this.labelDel = labelDel;
  }
}
