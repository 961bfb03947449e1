// Stand-in for the SCA system policy model of the platform (com.tibco.amf.sca.model.systempolicy): only what the project calls.
package com.tibco.amf.sca.model.systempolicy.impl;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.reference;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;
import com.tibco.amf.sca.model.systempolicy.AtLeastOnce;
import com.tibco.amf.sca.model.systempolicy.MessageRedeliveryConfig;
import com.tibco.amf.sca.model.systempolicy.SystemPolicyFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Makes the policies; their classes are in the package that it builds and registers on first use. */
public class SystemPolicyFactoryImpl extends EFactoryImpl implements SystemPolicyFactory {

	static final String NS_URI = "http://xsd.tns.tibco.com/amf/models/sca/systemPolicy";

	/**
	 * Builds a new package and factory on every call and puts them in the registry, replacing any
	 * entry under this namespace, where a generated EMF factory first returns the one already
	 * registered.
	 */
	public static SystemPolicyFactory init() {
		SystemPolicyFactoryImpl factory = new SystemPolicyFactoryImpl();
		EPackage p = EcoreFactory.eINSTANCE.createEPackage();
		p.setName("systempolicy");
		p.setNsPrefix("sp");
		p.setNsURI(NS_URI);
		p.setEFactoryInstance(factory);
		EClass config = type(p, "MessageRedeliveryConfig", MessageRedeliveryConfig.class, false);
		attribute(config, "errorQueueName", EcorePackage.Literals.ESTRING);
		attribute(config, "stopRedeliveryExceptions", EcorePackage.Literals.ESTRING).setUpperBound(-1);
		EClass atLeastOnce = type(p, "AtLeastOnce", AtLeastOnce.class, false, SCAExtensionsPackage.eINSTANCE.getPolicy());
		reference(atLeastOnce, "messageRedeliveryConfig", config, 1);
		EPackage.Registry.INSTANCE.put(NS_URI, p);
		return factory;
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
			case "AtLeastOnce": return createAtLeastOnce();
			case "MessageRedeliveryConfig": return createMessageRedeliveryConfig();
			default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public AtLeastOnce createAtLeastOnce() {
		return new AtLeastOnceImpl();
	}

	public MessageRedeliveryConfig createMessageRedeliveryConfig() {
		return new MessageRedeliveryConfigImpl();
	}
}
