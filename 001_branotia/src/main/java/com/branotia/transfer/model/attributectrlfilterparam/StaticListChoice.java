/*
 * Marker subtype of CtrlFilterParam with no state of its own, written by XStream under the element
 * name StaticListChoice.
 */
package com.branotia.transfer.model.attributectrlfilterparam;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "StaticListChoice")
public class StaticListChoice extends CtrlFilterParam {

	private static final long serialVersionUID = 1L;

}
