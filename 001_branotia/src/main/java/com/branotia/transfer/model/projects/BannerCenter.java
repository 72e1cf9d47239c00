/*
 * Empty type that XStream reads and writes as a bannerCenter element.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("bannerCenter")
public class BannerCenter {

}
