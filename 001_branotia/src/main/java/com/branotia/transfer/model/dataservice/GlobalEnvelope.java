package com.branotia.transfer.model.dataservice;

import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;

/**
 * Running bounding box over several geometries. It stays null until the first geometry is added.
 */
public class GlobalEnvelope
{

	Envelope env;

	public Envelope getEnv()
	{
		return env;
	}
	
	/**
	 * A null geometry throws, because its envelope is read without a check.
	 */
	public void expandToInclude(Geometry targetEnvelope)
	{
		if (env==null)
		{
			// copy, so expanding does not alter the geometry's own cached envelope
			env=new Envelope(targetEnvelope.getEnvelopeInternal());
		}
		else
			env.expandToInclude(targetEnvelope.getEnvelopeInternal());

	}
	
	
	
}
