// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/** The SubscriberEventSource configuration. */
public interface SubscriberEventSource extends EObject {

	String getEftlConnection();

	void setEftlConnection(String value);

	String getDestination();

	void setDestination(String value);

	String getContentMatcher();

	void setContentMatcher(String value);

	String getDurableSubscriber();

	void setDurableSubscriber(String value);

	String getDurableName();

	void setDurableName(String value);

	String getDurableType();

	void setDurableType(String value);

	String getAckMode();

	void setAckMode(String value);

	QName getOutputElementQName();

	void setOutputElementQName(QName value);
}
