/*
 * Geoproject variant mapped to the geomanager element, with no fields of its own. Its deprecated
 * constructor overwrites the inherited banners, menu bar, URL and configuration string after the
 * defaults are set.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("geomanager")
public class Geomanager extends Geoproject{
	
	public Geomanager() {
	}

	@Deprecated
	public Geomanager(BannerLeft bannerLeft, BannerCenter bannerCenter,
			BannerRight bannerRight, MenuBar menuBar, String externalUrl, String confProperties) {
		super();
		this.bannerLeft = bannerLeft;
		this.bannerCenter = bannerCenter;
		this.bannerRight = bannerRight;
		this.menuBar = menuBar;
		this.externalUrl=externalUrl;
		this.confProperties=confProperties;
	}

}
