// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/** The PublisherActivity configuration. */
public interface PublisherActivity extends EObject {

	String getEftlConnection();

	void setEftlConnection(String value);

	String getThreadPool();

	void setThreadPool(String value);

	QName getInputElementQName();

	void setInputElementQName(QName value);
}
