/*
 * A key and value pair of strings in the Kafka model.
 */
package com.tibco.bw.palette.kafka.model.kafka;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>KeyValueProperty</b></em>'. */
public interface KeyValueProperty extends EObject {
	String getKey();

	void setKey(String value);

	String getValue();

	void setValue(String value);
}
