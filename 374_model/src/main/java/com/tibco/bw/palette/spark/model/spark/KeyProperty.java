/*
 * Model element holding a single string key; SparkExecution keeps its arguments as a list of
 * these.
 */
package com.tibco.bw.palette.spark.model.spark;

import org.eclipse.emf.ecore.EObject;

public interface KeyProperty extends EObject {

    public String getKey();

    public void setKey(String string);

}
