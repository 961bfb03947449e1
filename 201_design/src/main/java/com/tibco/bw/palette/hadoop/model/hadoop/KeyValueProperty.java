package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EObject;

/** The model object <b>KeyValueProperty</b> of the Hadoop palette. */
public interface KeyValueProperty extends EObject {

	String getKey();

	void setKey(String value);

	String getValue();

	void setValue(String value);

}
