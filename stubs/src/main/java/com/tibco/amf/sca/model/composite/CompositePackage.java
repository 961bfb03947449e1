// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): the package of composites
// and their properties, registered under the SCA namespace.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface CompositePackage extends EPackage {

	String eNAME = "composite";

	String eNS_URI = "http://www.osoa.org/xmlns/sca/1.0";

	String eNS_PREFIX = "sca";

	CompositePackage eINSTANCE = com.tibco.amf.sca.model.composite.impl.CompositePackageImpl.init();

	int COMPOSITE = 0;

	/** Features 0 to 3 are the policy-enabled element's. */
	int COMPOSITE__NAME = 4;

	int COMPOSITE__TARGET_NAMESPACE = 5;

	int COMPOSITE__COMPONENTS = 6;

	int COMPOSITE__SERVICES = 7;

	int COMPOSITE__PROPERTIES = 8;

	int COMPOSITE__REFERENCES = 9;

	int COMPOSITE_PROPERTY = 1;

	int COMPOSITE_PROPERTY__NAME = 4;

	int COMPOSITE_PROPERTY__MANY = 5;

	int COMPOSITE_PROPERTY__MUST_SUPPLY = 6;

	int COMPOSITE_PROPERTY__TYPE = 7;

	int COMPOSITE_PROPERTY__ELEMENT = 8;

	int COMPOSITE_PROPERTY__SIMPLE_VALUE = 9;

	/** The composite that holds the property: the opposite of the composite's properties. */
	int COMPOSITE_PROPERTY__COMPOSITE = 10;

	int PROMOTED_SERVICE = 2;

	int PROMOTED_SERVICE__NAME = 0;

	/** The promotion as written ("component/service"). */
	int PROMOTED_SERVICE__PROMOTE = 1;

	int PROMOTED_SERVICE__BINDINGS = 2;

	int PROMOTED_SERVICE__INTERFACE = 3;

	/** The component's service that the promotion names. */
	int PROMOTED_SERVICE__PROMOTION = 4;

	/** The document that a composite file holds: its root element is the composite. */
	int SCDL_DOCUMENT = 3;

	int SCDL_DOCUMENT__COMPOSITE = 0;

	/** A component of a composite: the process (or other implementation) that it runs. */
	int COMPONENT = 4;

	int COMPONENT__NAME = 0;

	int COMPONENT__IMPLEMENTATION = 1;

	int COMPONENT__PROPERTIES = 2;

	/** A property of a component, set from a property of its composite (after the policy features, 0 to 3). */
	int COMPONENT_PROPERTY = 5;

	int COMPONENT_PROPERTY__NAME = 4;

	int COMPONENT_PROPERTY__TYPE = 5;

	int COMPONENT_PROPERTY__MUST_SUPPLY = 6;

	int COMPONENT_PROPERTY__SOURCE_PROPERTY = 7;

	/** A service of a component: its policy features (0 to 3), name and interface. */
	int COMPONENT_SERVICE = 6;

	/** A reference of a component: its policy features (0 to 3), name, interface, target and whether it is wired by its implementation. */
	int COMPONENT_REFERENCE = 7;

	/** A reference of a composite: its name, promotions, bindings, interface, wired-by-implementation flag, binding adjuncts and composite. */
	int PROMOTED_REFERENCE = 8;

	EClass getComposite();

	EClass getCompositeProperty();

	EClass getPromotedService();

	EClass getSCDLDocument();

	EClass getComponent();

	EClass getComponentProperty();

	default CompositeFactory getCompositeFactory() {
		return (CompositeFactory) getEFactoryInstance();
	}
}
