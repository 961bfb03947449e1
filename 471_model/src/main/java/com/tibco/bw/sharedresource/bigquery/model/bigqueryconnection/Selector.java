/*
 * Declares a named selector bound to one Entity, with a description, a uuid and flags for a dummy
 * node, allowing keys and loop detection; BigQueryConnection holds these in its selector
 * containment list.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface Selector extends SubstitutableObject {

	public Entity getEntity();

	public void setEntity(Entity value);

	public String getName();

	public void setName(String value);

	public String getDescription();

	public void setDescription(String value);

	public boolean isDummyNode();

	public void setDummyNode(boolean value);

	public String getUuid();

	public void setUuid(String value);

	public boolean isAllowKeys();

	public void setAllowKeys(boolean value);

	public boolean isEnableLoopDetection();

	public void setEnableLoopDetection(boolean value);

}
