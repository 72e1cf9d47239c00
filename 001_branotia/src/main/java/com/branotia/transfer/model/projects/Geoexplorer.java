/*
 * Geoproject variant mapped to the geoexplorer element that adds two deprecated layout-change
 * settings. Its default constructor sets showLayoutChange to false and leaves
 * layoutChangeStartingRoot null.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("geoexplorer")
public class Geoexplorer extends Geoproject{

	@Deprecated
	private Boolean showLayoutChange;
	
	@Deprecated
	private String layoutChangeStartingRoot;


	public Geoexplorer() {
		showLayoutChange=false;
	}

	/**
	 * Fills the inherited banner, menu bar and URL fields after super() has set the defaults, so
	 * the given menuBar replaces the default one.
	 */
	@Deprecated
	public Geoexplorer(BannerLeft bannerLeft, BannerCenter bannerCenter,
			BannerRight bannerRight, MenuBar menuBar, String externalUrl) {
		super();
		this.bannerLeft = bannerLeft;
		this.bannerCenter = bannerCenter;
		this.bannerRight = bannerRight;
		this.menuBar = menuBar;
		this.showLayoutChange=false;
		this.externalUrl=externalUrl;
	}

	@Deprecated
	public Boolean getShowLayoutChange() {
		return showLayoutChange;
	}

	@Deprecated
	public void setShowLayoutChange(Boolean showLayoutChange) {
		this.showLayoutChange = showLayoutChange;
	}

	@Deprecated
	public String getLayoutChangeStartingRoot() {
		return layoutChangeStartingRoot;
	}

	@Deprecated
	public void setLayoutChangeStartingRoot(String layoutChangeStartingRoot) {
		this.layoutChangeStartingRoot = layoutChangeStartingRoot;
	}	
}
