/*
 * EMF model of one result set (not java.sql.ResultSet): a list of column descriptors and an update
 * count flag.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ResultSet extends EObject
{
	
	EList<DatabaseColumnInfo> getColumns();

	boolean isUpdateCount();
	
	void setUpdateCount(boolean value);

}
