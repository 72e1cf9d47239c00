/*
 * Empty type that XStream reads and writes as a bannerRight element.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("bannerRight")
public class BannerRight {

}
