/*
 * Declares an updator with the same fields as Selector except the loop detection flag;
 * BigQueryConnection keeps instances in its updator containment list.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface Updator extends SubstitutableObject {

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

}
