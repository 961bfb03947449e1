package com.tibco.bw.sharedresource.notifyconfiguration;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * The Notify Configuration shared resource: the element whose data a notify hands to the waits for its key.
 */
public interface NotifyConfiguration extends EObject {

	QName getSchemaElementQname();

	void setSchemaElementQname(QName value);
}
