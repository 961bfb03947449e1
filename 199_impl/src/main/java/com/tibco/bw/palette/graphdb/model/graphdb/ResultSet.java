/*
 * EMF model of a list of DatabaseColumnInfo columns and an update-count flag; distinct from
 * java.sql.ResultSet.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>ResultSet</b></em>'. */
public interface ResultSet extends EObject {
	EList<DatabaseColumnInfo> getColumns();

	boolean isUpdateCount();

	void setUpdateCount(boolean value);
}
