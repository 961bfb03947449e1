/*
 * Builds the model's package description once and shares it through EMF's global package registry.
 * init returns the registered package if the namespace URI already maps to one; otherwise it
 * builds the class and its four attributes, then freezes and registers the result. The attribute
 * getters find each descriptor by its position in the class's feature list.
 */
package pelraTo.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import pelraTo.PelraToFactory;
import pelraTo.PelraToPackage;
import pelraTo.ZendeskCustomerServiceInvoke;

/**
 * The Zendesk palette's package, built once and registered under its namespace.
 */
public class PelraToPackageImpl extends EPackageImpl implements PelraToPackage {

	/**
	 * Set once in init; every attribute getter indexes into this class's feature list.
	 */
	private EClass zendeskCustomerServiceInvokeEClass;

	private PelraToPackageImpl() {
		super(eNS_URI, PelraToFactory.eINSTANCE);
	}

	public static PelraToPackage init() {
		// The registry is checked first, so repeated calls return the same package.
		if (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof PelraToPackage) {
			return (PelraToPackage) EPackage.Registry.INSTANCE.get(eNS_URI);
		}
		PelraToPackageImpl thePackage = new PelraToPackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		// The class is created under id 0, the same number the factory's create method checks.
		thePackage.zendeskCustomerServiceInvokeEClass = thePackage.createEClass(ZENDESK_CUSTOMER_SERVICE_INVOKE);
		EClass invoke = thePackage.zendeskCustomerServiceInvokeEClass;
		// Features get ids 0 to 3 in this order, and the getters read them back by index: 0
		// object, 1 operation, 2 batch flag, 3 connection. Reordering these lines without changing
		// the getters would swap the attributes.
		thePackage.createEAttribute(invoke, 0);
		thePackage.createEAttribute(invoke, 1);
		thePackage.createEAttribute(invoke, 2);
		thePackage.createEAttribute(invoke, 3);
		thePackage.initEClass(invoke, ZendeskCustomerServiceInvoke.class, "ZendeskCustomerServiceInvoke", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is optional and single-valued, with bounds 0 and 1. The object defaults
		// to Ticket, the operation to Create and the batch flag to false, while the connection has
		// no default.
		thePackage.initEAttribute(thePackage.getZendeskCustomerServiceInvoke_CustomerServiceObject(), thePackage.ecorePackage.getEString(),
				"customerServiceObject", "Ticket", 0, 1, ZendeskCustomerServiceInvoke.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		thePackage.initEAttribute(thePackage.getZendeskCustomerServiceInvoke_CustomerServiceOperation(), thePackage.ecorePackage.getEString(),
				"customerServiceOperation", "Create", 0, 1, ZendeskCustomerServiceInvoke.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		thePackage.initEAttribute(thePackage.getZendeskCustomerServiceInvoke_BatchProcessing(), thePackage.ecorePackage.getEBoolean(),
				"batchProcessing", "false", 0, 1, ZendeskCustomerServiceInvoke.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		thePackage.initEAttribute(thePackage.getZendeskCustomerServiceInvoke_ZendeskConnection(), thePackage.ecorePackage.getEString(),
				"zendeskConnection", null, 0, 1, ZendeskCustomerServiceInvoke.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The package gets its resource and is frozen before it goes into the registry, so what
		// gets registered is already complete.
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getZendeskCustomerServiceInvoke() {
		return zendeskCustomerServiceInvokeEClass;
	}

	public EAttribute getZendeskCustomerServiceInvoke_CustomerServiceObject() {
		return (EAttribute) zendeskCustomerServiceInvokeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getZendeskCustomerServiceInvoke_CustomerServiceOperation() {
		return (EAttribute) zendeskCustomerServiceInvokeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getZendeskCustomerServiceInvoke_BatchProcessing() {
		return (EAttribute) zendeskCustomerServiceInvokeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getZendeskCustomerServiceInvoke_ZendeskConnection() {
		return (EAttribute) zendeskCustomerServiceInvokeEClass.getEStructuralFeatures().get(3);
	}

	public PelraToFactory getPelraToFactory() {
		return (PelraToFactory) getEFactoryInstance();
	}
}
