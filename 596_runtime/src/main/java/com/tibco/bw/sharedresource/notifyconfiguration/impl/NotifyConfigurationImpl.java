/*
 * Holds a Notify Configuration's element QName in the dynamic object's feature settings, read and
 * written through the package's single attribute.
 */
package com.tibco.bw.sharedresource.notifyconfiguration.impl;

import com.tibco.bw.sharedresource.notifyconfiguration.NotifyConfiguration;
import com.tibco.bw.sharedresource.notifyconfiguration.NotifyConfigurationPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A Notify Configuration, its element name held as its class's attribute.
 */
public class NotifyConfigurationImpl extends DynamicEObjectImpl implements NotifyConfiguration {

	/**
	 * Protected because the package's factory builds it and passes in the model's
	 * NotifyConfiguration class.
	 */
	protected NotifyConfigurationImpl(EClass eClass) {
		super(eClass);
	}

	public QName getSchemaElementQname() {
		// The cast holds because the attribute's type is the XML QName type.
		return (QName) eGet(NotifyConfigurationPackage.eINSTANCE.getNotifyConfiguration_SchemaElementQname());
	}

	public void setSchemaElementQname(QName value) {
		eSet(NotifyConfigurationPackage.eINSTANCE.getNotifyConfiguration_SchemaElementQname(), value);
	}
}
