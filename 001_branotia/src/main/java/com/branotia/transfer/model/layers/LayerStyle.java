/*
 * Empty serializable parent of MapGuideStyle and OpenLayersStyle, with a fixed serialVersionUID.
 */
package com.branotia.transfer.model.layers;

import java.io.Serializable;

public abstract class LayerStyle implements Serializable{
	
	private static final long serialVersionUID = 1L;

}
