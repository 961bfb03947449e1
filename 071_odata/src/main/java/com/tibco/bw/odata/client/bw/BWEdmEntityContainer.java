/*
 * Named container that reports whether it is the default and finds its entity sets by name or
 * lists them all.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public interface BWEdmEntityContainer extends BWEdmNamed{
	
	public boolean isDefaultEntityContainer();
	
	public BWEdmEntitySet getEntitySet(String entitySet);
	
	public List<BWEdmEntitySet> getEntitySets();
}
