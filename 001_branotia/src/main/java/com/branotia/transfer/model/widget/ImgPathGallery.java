/*
 * Configures an image gallery widget, control type 47, that can read images from a file system
 * path, a content-management store or a database. It is also configured with a file name pattern,
 * a zip name pattern, sort key and direction, images per page, a time interval, a theme and
 * metadata display. The constructor fills every option from the class defaults. Most getters fall
 * back to the same defaults when a field is null, so readers see a usable value even after a
 * setter stores null.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("ImgPathGallery")
public class ImgPathGallery extends WidgetBase{

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 47;
	
	/**
	 * Serialization-excluded constants: the two sort keys and the three data-source codes that
	 * orderBy and dataSource are compared against.
	 */
	@XStreamOmitField
	public static final String ORDER_BY_NAME = "name";
	
	@XStreamOmitField
	public static final String ORDER_BY_DATE = "date";
	
	@XStreamOmitField
	public static final String DATA_SOURCE_FILE_SYSTEM = "FS";
	
	@XStreamOmitField
	public static final String DATA_SOURCE_CMIS = "CMIS";
	
	@XStreamOmitField
	public static final String DATA_SOURCE_DATABASE = "DB";
	
	/**
	 * Instance finals excluded from serialization; they act as per-widget defaults, both in the
	 * constructor and in the null fallbacks of the getters.
	 */
	@XStreamOmitField
	public final int DEFAULT_IMGPATHGALLERY_HEIGHT = -1;
	
	@XStreamOmitField
	public final boolean DEFAULT_FS_PATH_IS_RELATIVE = false;
	
	@XStreamOmitField
	public final boolean DEFAULT_ASC = true;
	
	@XStreamOmitField
	public final boolean DEFAULT_THEME_DARK = false;
	
	@XStreamOmitField
	public final boolean DEFAULT_SHOW_DESCRIPTION_AREA = false;
	
	@XStreamOmitField
	public final boolean DEFAULT_SHOW_METADATA = true;
	
	/**
	 * Default page size of 7 images and an interval default of 3000, used both by the constructor
	 * and when the fields are null.
	 */
	@XStreamOmitField
	public static final Integer DEFAULT_VALUE_IMG_PER_PAGE = 7;
	
	@XStreamOmitField
	public static final Integer DEFAULT_TIME_INTERVAL = 3000;
	
	protected String dataSource;
	
	protected String fsPath;
	protected Boolean fsPathIsRelative;
	
	protected String regEx;
	protected String zipNamePattern;
	
	protected String orderBy;
	protected Boolean asc;
	
	protected Integer imgPerPage;

	protected Integer timeInterval;
	
	protected Boolean themeDark;
	
	protected Boolean showDescriptionArea;

	protected Boolean showMetadata;
	
	public ImgPathGallery(){
		super();
		defaultValue = null;
		this.height =  DEFAULT_IMGPATHGALLERY_HEIGHT;
		this.dataSource = DATA_SOURCE_FILE_SYSTEM; 
		this.fsPath = ""; 
		this.fsPathIsRelative = DEFAULT_FS_PATH_IS_RELATIVE;
		this.regEx = "";
		this.zipNamePattern ="";
		this.orderBy =  ORDER_BY_NAME;
		this.asc = DEFAULT_ASC;	
		this.imgPerPage =  DEFAULT_VALUE_IMG_PER_PAGE;		
		this.timeInterval = DEFAULT_TIME_INTERVAL;
		this.themeDark = DEFAULT_THEME_DARK;
		this.showDescriptionArea = DEFAULT_SHOW_DESCRIPTION_AREA;
		this.showMetadata = DEFAULT_SHOW_METADATA;
	}

	@Override
	public int getHeight() {
		// A positive height is returned as is; null or non-positive gives -1, for example 0 → -1.
		if(this.height!=null && this.height>0) {
			return this.height.intValue();
		}else {
			return this.DEFAULT_IMGPATHGALLERY_HEIGHT;
		}
	}

	public String getFsPath() {
		return fsPath;
	}
	public void setFsPath(String fsPath) {
		this.fsPath = fsPath;
	}

	public Boolean getFsPathIsRelative() {
		// A stored null reads as false, the relative-path default; the primitive result is
		// re-boxed to Boolean on return.
		if(this.fsPathIsRelative!=null) {
			return this.fsPathIsRelative.booleanValue();
		}else {
			return DEFAULT_FS_PATH_IS_RELATIVE;
		}
	}
	public void setFsPathIsRelative(Boolean fsPathIsRelative) {
		this.fsPathIsRelative = fsPathIsRelative;
	}

	public String getRegEx() {
		return regEx;
	}
	public void setRegEx(String regEx) {
		this.regEx = regEx;
	}

	public String getOrderBy() {
		// Any non-null string is returned as stored, even one other than "name" or "date"; only
		// null falls back to "name".
		if(this.orderBy!=null) {
			return this.orderBy;
		}else {
			return ORDER_BY_NAME;
		}
		
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public Boolean getAsc() {
		if(this.asc!=null) {
			return this.asc.booleanValue();
		}else {
			return DEFAULT_ASC;
		}
		
	}
	public void setAsc(Boolean asc) {
		this.asc = asc;
	}

	public Integer getImgPerPage() {
		// No range check: 0 or a negative count is returned unchanged, and only null becomes 7.
		if(this.imgPerPage!=null) {
			return this.imgPerPage;
		}else {
			return DEFAULT_VALUE_IMG_PER_PAGE;
		}
	}
	public void setImgPerPage(Integer imgPerPage) {
		this.imgPerPage = imgPerPage;
	}

	public Integer getTimeInterval() {
		if(this.timeInterval!=null) {
			return this.timeInterval;
		}else {
			return DEFAULT_TIME_INTERVAL;
		}
	}
	public void setTimeInterval(Integer timeInterval) {
		this.timeInterval = timeInterval;
	}

	public Boolean getThemeDark() {
		// No default fallback here, unlike the neighbouring getters, so a null set through the
		// setter comes back as null.
		return themeDark;
	}
	public void setThemeDark(Boolean themeDark) {
		this.themeDark = themeDark;
	}

	public String getZipNamePattern() {
		return zipNamePattern;
	}
	public void setZipNamePattern(String zipNamePattern) {
		this.zipNamePattern = zipNamePattern;
	}

	public String getDataSource() {
		// A null source reads as "FS", the file system source; other unknown codes pass through
		// unchanged.
		if(this.dataSource!=null) {
			return this.dataSource;
		}
		return DATA_SOURCE_FILE_SYSTEM;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public Boolean getShowDescriptionArea() {
		if(this.showDescriptionArea!=null) {
			return this.showDescriptionArea.booleanValue();
		}else {
			return DEFAULT_SHOW_DESCRIPTION_AREA;
		}
		
	}

	public void setShowDescriptionArea(Boolean showDescriptionArea) {
		this.showDescriptionArea = showDescriptionArea;
	}

	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

	public Boolean getShowMetadata() {
		// Null falls back to true, so metadata shows unless it is explicitly turned off.
		if(showMetadata!=null) {
			return showMetadata.booleanValue();
		}else {
			return DEFAULT_SHOW_METADATA;
		}
	}

	public void setShowMetadata(Boolean showMetadata) {
		this.showMetadata = showMetadata;
	}
}
