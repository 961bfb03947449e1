package com.tibco.bw.sharedresource.notifyconfiguration;

import com.tibco.bw.sharedresource.notifyconfiguration.impl.NotifyConfigurationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The Notify Configuration model: its one class, whose element name the runtime reads as schemaElementQName.
 */
public interface NotifyConfigurationPackage extends EPackage {

	String eNAME = "notifyconfiguration";

	String eNS_URI = "http://ns.tibco.com/bw/palette/notifyconfiguration";

	String eNS_PREFIX = "notifyconfiguration";

	NotifyConfigurationPackage eINSTANCE = NotifyConfigurationPackageImpl.init();

	EClass getNotifyConfiguration();

	EAttribute getNotifyConfiguration_SchemaElementQname();
}
