/*
 * Describes one component interface: two separate name strings, three key sets used to create,
 * find and get, a properties block, and a dummy-node flag. Every part can be read and written.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface ComponentInterface extends SubstitutableObject {


	public String getName();

	public void setName(String value);

	public CreateKeys getCreateKeys();

	public void setCreateKeys(CreateKeys value);

	public FindKeys getFindKeys();

	public void setFindKeys(FindKeys value);

	public GetKeys getGetKeys();

	public void setGetKeys(GetKeys value);

	public CIProperties getProperties();

	public void setProperties(CIProperties value);

	public String getCiName();

	public void setCiName(String name);

	public boolean isDummyNode();

	public void setDummyNode(boolean value);

}
