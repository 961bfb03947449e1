/*
 * Model element describing one column by name, data type and comment; SparkSQL holds a list of
 * these.
 */
package com.tibco.bw.palette.spark.model.spark;

import org.eclipse.emf.ecore.EObject;

public interface TableColumn extends EObject {

    public String getColumnName();

    public void setColumnName(String string);

    public String getColumnDataType();

    public void setColumnDataType(String string);

    public String getColumnComment();

    public void setColumnComment(String string);

}
