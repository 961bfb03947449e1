// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl.impl;

import com.tibco.bw.palette.eftl.model.eftl.EftlPackage;
import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Values are kept by EMF's reflective delegation: an unset one gives its attribute's default. */
public class SubscriberEventSourceImpl extends MinimalEObjectImpl.Container implements SubscriberEventSource {

	/**
	 * Protected: instances come from EftlFactoryImpl, through createSubscriberEventSource or
	 * through create with this class's EClass.
	 */
	protected SubscriberEventSourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reading Literals here loads the package on first use, so a new object has its metadata
		// before its first get or set.
		return EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE;
	}

	@Override
	protected int eStaticFeatureCount() {
		// Zero static features means the eight ids count as dynamic slots as they stand, so each
		// SUBSCRIBER_EVENT_SOURCE__ id is used directly as the index of its value in the object's
		// settings.
		return 0;
	}

	public String getEftlConnection() {
		// Both flags true ask for the resolved, core-typed value; the cast holds because the
		// package types this attribute as EString.
		return (String) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION, true, true);
	}

	public void setEftlConnection(String value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION, value);
	}

	public String getDestination() {
		return (String) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DESTINATION, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DESTINATION, true, true);
	}

	public void setDestination(String value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DESTINATION, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DESTINATION, value);
	}

	public String getContentMatcher() {
		return (String) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER, true, true);
	}

	public void setContentMatcher(String value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER, value);
	}

	public String getDurableSubscriber() {
		return (String) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER, true, true);
	}

	/**
	 * The flag is kept as text: the package default is the string "false", and any string may be
	 * set, since nothing here checks the value.
	 */
	public void setDurableSubscriber(String value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER, value);
	}

	public String getDurableName() {
		return (String) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME, true, true);
	}

	public void setDurableName(String value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME, value);
	}

	public String getDurableType() {
		return (String) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE, true, true);
	}

	public void setDurableType(String value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE, value);
	}

	public String getAckMode() {
		return (String) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__ACK_MODE, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__ACK_MODE, true, true);
	}

	/**
	 * As with the durable type, any string is stored as given; unset, it reads back as "auto".
	 */
	public void setAckMode(String value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__ACK_MODE, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__ACK_MODE, value);
	}

	public QName getOutputElementQName() {
		// The cast to QName holds because the package gives this attribute the XML type package's
		// QName type; unset, it reads back as null.
		return (QName) eDynamicGet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME, true, true);
	}

	public void setOutputElementQName(QName value) {
		eDynamicSet(EftlPackage.SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME, EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME, value);
	}
}
