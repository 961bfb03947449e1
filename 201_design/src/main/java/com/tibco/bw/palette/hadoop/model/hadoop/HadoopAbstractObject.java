package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EObject;

/** The model object <b>HadoopAbstractObject</b> of the Hadoop palette. */
public interface HadoopAbstractObject extends EObject {

	String getHcatalogConnection();

	void setHcatalogConnection(String value);

}
