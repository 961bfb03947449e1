/*
 * EMF model interface for the settings shared by the Snowflake activity models, such as the
 * connection reference, target database, schema and entity, chosen columns and timeout.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SnowflakePalette extends EObject {
	public abstract String getConnectionReference();

	public abstract void setConnectionReference(String connectionReference);

	public abstract String getDatabase();

	public abstract void setDatabase(String database);

	public abstract String getSchema();

	public abstract void setSchema(String schema);

	public abstract String getSrCatalog();

	public abstract void setSrCatalog(String srCatalog);

	public abstract String getEntity();

	public abstract void setEntity(String entity);

	/**
	 * There is no setter, so callers change the returned live list in place.
	 */
	public abstract EList<EntityColumn> getColumnList();

	public abstract int getTimeOut();

	public abstract void setTimeOut(int timeOut);

	public abstract boolean isEmptyStringAsNULL();

	public abstract void setEmptyStringAsNULL(boolean EmptyStringAsNULL);
}
