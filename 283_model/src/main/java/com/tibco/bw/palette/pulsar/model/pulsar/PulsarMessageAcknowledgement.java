/*
 * Model object carrying two string attributes, parameter and parameter1, each with a getter and a
 * setter.
 */
package com.tibco.bw.palette.pulsar.model.pulsar;

import org.eclipse.emf.ecore.EObject;

public interface PulsarMessageAcknowledgement extends EObject {

	String getParameter();

	void setParameter(String value);

	String getParameter1();

	void setParameter1(String value);
}
