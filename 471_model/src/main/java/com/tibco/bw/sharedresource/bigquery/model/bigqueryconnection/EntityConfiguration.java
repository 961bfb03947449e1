/*
 * Describes an entity as a list of EntityColumn values plus nested child EntityConfiguration
 * objects, forming a tree, with an entity name and a column order string.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface EntityConfiguration extends SubstitutableObject {

	public EList<EntityColumn> getColumnList();

	public EList<EntityConfiguration> getChild();

	public String getEntityName();

	public void setEntityName(String value);

	public String getColumnOrder();

	public void setColumnOrder(String value);

}
