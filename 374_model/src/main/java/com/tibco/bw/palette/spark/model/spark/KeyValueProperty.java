/*
 * Model element that pairs a table name with a data source and a path; SparkSQL keeps a list of
 * these as its data sources.
 */
package com.tibco.bw.palette.spark.model.spark;

import org.eclipse.emf.ecore.EObject;

public interface KeyValueProperty extends EObject {

    public String getTableName();

    public void setTableName(String string);

    public String getDatasource();

    public void setDatasource(String string);

	public String getPath();

	public void setPath(String string);

}
