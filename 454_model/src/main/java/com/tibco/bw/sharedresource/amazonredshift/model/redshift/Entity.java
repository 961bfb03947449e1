package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Entity</b></em>'.
 *
 * @model
 * @generated
 */
public interface Entity extends SubstitutableObject {
	/**
	 * @generated
	 */
	String getDatabaseName();

	/**
	 * @generated
	 */
	void setDatabaseName(String value);

	/**
	 * @generated
	 */
	String getSchemaName();

	/**
	 * @generated
	 */
	void setSchemaName(String value);

	/**
	 * @generated
	 */
	String getEntityName();

	/**
	 * @generated
	 */
	void setEntityName(String value);

	/**
	 * @generated
	 */
	EList getColumnList();

} // Entity
