/*
 * Empty type mapped to the childList XML element; it holds no data.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("childList")
public class ChildList {

   public ChildList() {
   }

}
