/*
 * Configuration model of a Spark SQL activity. It holds the connection and SQL code, lists of data
 * sources and table columns, an async flag, and output type, path, save mode and schema strings.
 */
package com.tibco.bw.palette.spark.model.spark;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SparkSQL extends EObject {

    public String getSparkConnection();

    public void setSparkConnection(String string);

    public String getCode();

    public void setCode(String string);
    
    /**
     * Data sources and table columns have no setters; callers change them through the returned
     * lists.
     */
    public EList<KeyValueProperty> getDataSources();
    
    public EList<TableColumn> getTableColumns();

    /**
     * Boolean features use the is prefix for their getter instead of get.
     */
    public boolean isAsync();

    public void setAsync(boolean b);

    public String getOutputType();

    public void setOutputType(String string);

    public String getOutputPath();

    public void setOutputPath(String string);

    public String getSaveMode();

    public void setSaveMode(String string);

    public String getSchema();

    public void setSchema(String string);
    
}
