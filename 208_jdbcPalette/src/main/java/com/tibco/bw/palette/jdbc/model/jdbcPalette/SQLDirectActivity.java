/*
 * EMF configuration model for a direct SQL activity: a shared resource property, timeout, row
 * limit, thread pool, and flags for transaction and shared resource override and nil use.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.ecore.EObject;

public interface SQLDirectActivity extends EObject
{
	String getSharedResourceProperty();

	void setSharedResourceProperty(String value);

	int getTimeout();

	void setTimeout(int value);

	int getMaxRows();

	void setMaxRows(int value);

	boolean isOverrideTx();

	void setOverrideTx(boolean value);

	String getThreadPool();

	void setThreadPool(String value);

	boolean isOverrideSR();

	void setOverrideSR(boolean value);

	boolean isUseNil();

	void setUseNil(boolean value);
}
