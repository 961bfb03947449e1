// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl.impl;

import com.tibco.bw.palette.eftl.model.eftl.EftlPackage;
import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Values are kept by EMF's reflective delegation: an unset one gives its attribute's default. */
public class PublisherActivityImpl extends MinimalEObjectImpl.Container implements PublisherActivity {

	protected PublisherActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EftlPackage.Literals.PUBLISHER_ACTIVITY;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getEftlConnection() {
		return (String) eDynamicGet(EftlPackage.PUBLISHER_ACTIVITY__EFTL_CONNECTION, EftlPackage.Literals.PUBLISHER_ACTIVITY__EFTL_CONNECTION, true, true);
	}

	public void setEftlConnection(String value) {
		eDynamicSet(EftlPackage.PUBLISHER_ACTIVITY__EFTL_CONNECTION, EftlPackage.Literals.PUBLISHER_ACTIVITY__EFTL_CONNECTION, value);
	}

	public String getThreadPool() {
		return (String) eDynamicGet(EftlPackage.PUBLISHER_ACTIVITY__THREAD_POOL, EftlPackage.Literals.PUBLISHER_ACTIVITY__THREAD_POOL, true, true);
	}

	public void setThreadPool(String value) {
		eDynamicSet(EftlPackage.PUBLISHER_ACTIVITY__THREAD_POOL, EftlPackage.Literals.PUBLISHER_ACTIVITY__THREAD_POOL, value);
	}

	public QName getInputElementQName() {
		return (QName) eDynamicGet(EftlPackage.PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME, EftlPackage.Literals.PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME, true, true);
	}

	public void setInputElementQName(QName value) {
		eDynamicSet(EftlPackage.PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME, EftlPackage.Literals.PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME, value);
	}
}
