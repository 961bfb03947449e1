/*
 * Configuration model of a Spark execution activity: a connection name, an execution flag, code
 * text or a file with a class name, and an argument list.
 */
package com.tibco.bw.palette.spark.model.spark;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SparkExecution extends EObject {

    public String getSparkConnection();

    public void setSparkConnection(String string);

    public boolean isExecution();

    public void setExecution(boolean b);

    public String getCode();

    public void setCode(String string);

    public String getFile();

    public void setFile(String string);
    
    public String getClassName();

	public void setClassName(String string);

    /**
     * There is no setter, so callers change the arguments through the returned EList of
     * KeyProperty entries.
     */
    public EList<KeyProperty> getArguments();

}
