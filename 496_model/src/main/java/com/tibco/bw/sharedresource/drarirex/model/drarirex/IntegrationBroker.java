/*
 * One integration broker entry with a name, a dummy-node flag and an IBCIProperties block. It
 * parallels ComponentInterface but has no key sets.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface IntegrationBroker extends SubstitutableObject {

	public String getName();

	public void setName(String value);

	public boolean isDummyNode();

	public void setDummyNode(boolean value);

	public IBCIProperties getProperties();

	public void setProperties(IBCIProperties value);

}
