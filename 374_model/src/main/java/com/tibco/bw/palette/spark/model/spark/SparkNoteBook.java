/*
 * Configuration model of a notebook activity: a Spark connection name and code text, whose
 * presence SparkNoteBookValidator checks.
 */
package com.tibco.bw.palette.spark.model.spark;

import org.eclipse.emf.ecore.EObject;

public interface SparkNoteBook extends EObject {

    public String getSparkConnection();
    public void setSparkConnection(String string);

    public String getCode();
    public void setCode(String string);
}
