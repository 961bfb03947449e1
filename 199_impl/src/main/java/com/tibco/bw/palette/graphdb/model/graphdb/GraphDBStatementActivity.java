/*
 * Abstract EMF model of the settings the query and update activities share: the SQL statement
 * text, timeout, prepared parameters, transaction override, empty-string-as-null flag, shared
 * resource property, struct and array descriptors, and a thread pool name. The list features are
 * exposed only as EList getters, without setters.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>GraphDBStatementActivity</b></em>' (abstract). */
public interface GraphDBStatementActivity extends EObject {
	String getSqlStatement();

	void setSqlStatement(String newSqlStatement);

	int getTimeout();

	void setTimeout(int newTimeout);

	EList<PreparedParameterType> getPreparedParameters();

	boolean isOverrideTx();

	void setOverrideTx(boolean newOverrideTx);

	boolean isInterpretEmptyStringAsNull();

	void setInterpretEmptyStringAsNull(boolean newInterpretEmptyStringAsNull);

	String getSharedResourceProperty();

	void setSharedResourceProperty(String newSharedResourceProperty);

	EList<StructDescriptor> getObjects();

	EList<Arraydescriptor> getArrays();

	String getThreadPool();

	void setThreadPool(String newThreadPool);
}
