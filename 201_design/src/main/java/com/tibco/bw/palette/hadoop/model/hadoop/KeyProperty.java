package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EObject;

/** The model object <b>KeyProperty</b> of the Hadoop palette. */
public interface KeyProperty extends EObject {

	String getKey();

	void setKey(String value);

}
