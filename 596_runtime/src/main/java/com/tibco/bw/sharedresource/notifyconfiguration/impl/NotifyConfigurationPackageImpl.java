/*
 * Builds the Notify Configuration metamodel in code: one class with a single QName attribute,
 * frozen and registered under the namespace URI. init returns the package already registered under
 * that URI when there is one, so callers share one instance. The nested factory creates objects
 * only for a class with that name.
 */
package com.tibco.bw.sharedresource.notifyconfiguration.impl;

import com.tibco.bw.sharedresource.notifyconfiguration.NotifyConfiguration;
import com.tibco.bw.sharedresource.notifyconfiguration.NotifyConfigurationFactory;
import com.tibco.bw.sharedresource.notifyconfiguration.NotifyConfigurationPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The Notify Configuration model, built when first used and registered under its namespace.
 */
public class NotifyConfigurationPackageImpl extends EPackageImpl implements NotifyConfigurationPackage {

	/**
	 * Set once by init, and read by the accessors below.
	 */
	private EClass notifyConfiguration;

	private NotifyConfigurationPackageImpl() {
		super(eNS_URI, new Factory());
	}

	public static NotifyConfigurationPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof NotifyConfigurationPackage) {
			return (NotifyConfigurationPackage) registered;
		}
		NotifyConfigurationPackageImpl p = new NotifyConfigurationPackageImpl();
		p.setName(eNAME);
		p.setNsPrefix(eNS_PREFIX);
		p.setNsURI(eNS_URI);
		p.notifyConfiguration = EcoreFactory.eINSTANCE.createEClass();
		p.notifyConfiguration.setName("NotifyConfiguration");
		p.notifyConfiguration.setInstanceClass(NotifyConfiguration.class);
		// The attribute accessor reads this as feature 0, so it must stay the class's first
		// feature.
		EAttribute qname = EcoreFactory.eINSTANCE.createEAttribute();
		qname.setName("schemaElementQName");
		qname.setEType(XMLTypePackage.Literals.QNAME);
		p.notifyConfiguration.getEStructuralFeatures().add(qname);
		p.getEClassifiers().add(p.notifyConfiguration);
		p.freeze();
		// Registering makes later init calls, and the eINSTANCE constants, return this same
		// package.
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	public EClass getNotifyConfiguration() {
		return notifyConfiguration;
	}

	public EAttribute getNotifyConfiguration_SchemaElementQname() {
		return (EAttribute) notifyConfiguration.getEStructuralFeatures().get(0);
	}

	private static class Factory extends EFactoryImpl implements NotifyConfigurationFactory {

		@Override
		public EObject create(EClass eClass) {
			// Matched by class name alone, so any EClass named NotifyConfiguration is accepted and
			// every other one throws.
			if ("NotifyConfiguration".equals(eClass.getName())) {
				return new NotifyConfigurationImpl(eClass);
			}
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}

		public NotifyConfiguration createNotifyConfiguration() {
			// Goes through eINSTANCE, which is the package that init registered.
			return (NotifyConfiguration) create(NotifyConfigurationPackage.eINSTANCE.getNotifyConfiguration());
		}
	}
}
