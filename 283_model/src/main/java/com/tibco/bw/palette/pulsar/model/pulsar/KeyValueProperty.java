/*
 * Holds one string key and one string value, the element type of getAdditonalProperties.
 */
package com.tibco.bw.palette.pulsar.model.pulsar;

import org.eclipse.emf.ecore.EObject;

public interface KeyValueProperty extends EObject {

	String getKey();

	void setKey(String value);

	String getValue();

	void setValue(String value);
}
