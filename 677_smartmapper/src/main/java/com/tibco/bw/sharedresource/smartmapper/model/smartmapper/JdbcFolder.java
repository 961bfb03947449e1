/*
 * Declares a folder node that exposes its JDBC services as one EMF list.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface JdbcFolder extends SubstitutableObject {
	public EList<JdbcService> getJdbcs();
}
