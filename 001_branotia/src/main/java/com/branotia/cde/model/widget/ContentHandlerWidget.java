/*
 * Widget that XStream writes under the element name ContentHandler and whose reported path comes
 * from the inherited cmisPath field.
 */
package com.branotia.cde.model.widget;

import com.branotia.transfer.model.widget.GwAbstractContentHandlerWidget;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias(value = "ContentHandler")
public class ContentHandlerWidget extends GwAbstractContentHandlerWidget {
	
    private static final long serialVersionUID = 1L;
    
    @XStreamOmitField
	public static final int CTRL_TYPE = 600;

    public ContentHandlerWidget() {
    	super();
    	// The inherited path is cleared here, and getPath ignores it in favour of cmisPath.
    	path = null;
    }

    // the path of this widget is the CMIS one
    @Override
    public String getPath() {
    	return cmisPath;
    }
    
}
