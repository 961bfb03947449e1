/*
 * Builds the connection's metamodel once and registers it under the namespace, so later init calls
 * return the registered package. The class gets five attributes whose feature ids follow the
 * inherited substitution bindings feature. getZendeskConnection_Attribute indexes them by position
 * among the class's own features, the same positions that ZendeskConnectionImpl and the Literals
 * use.
 */
package zendeskconnection.impl;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import zendeskconnection.ZendeskConnection;
import zendeskconnection.ZendeskconnectionFactory;
import zendeskconnection.ZendeskconnectionPackage;

/**
 * The Zendesk connection's package, built once and registered under its namespace.
 */
public class ZendeskconnectionPackageImpl extends EPackageImpl implements ZendeskconnectionPackage {

	/**
	 * Attribute names in position order. Index 4 is the only boolean; the others are strings.
	 */
	private static final String[] ATTRIBUTES = { "companyUrl", "userId", "password", "oAuthToken", "authType" };

	private EClass zendeskConnectionEClass;

	private ZendeskconnectionPackageImpl() {
		super(eNS_URI, ZendeskconnectionFactory.eINSTANCE);
	}

	public static ZendeskconnectionPackage init() {
		if (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof ZendeskconnectionPackage) {
			return (ZendeskconnectionPackage) EPackage.Registry.INSTANCE.get(eNS_URI);
		}
		ZendeskconnectionPackageImpl thePackage = new ZendeskconnectionPackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		// createEClass takes the classifier id, here 0, which the factory's create compares
		// against.
		EClass connection = thePackage.zendeskConnectionEClass = thePackage.createEClass(ZENDESK_CONNECTION);
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			// Feature ids start just past the inherited substitution bindings id. If that id were
			// 3, the five attributes would get ids 4 through 8.
			thePackage.createEAttribute(connection, SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS + 1 + i);
		}
		connection.getESuperTypes().add(SvarmodelPackage.eINSTANCE.getSubstitutableObject());
		thePackage.initEClass(connection, ZendeskConnection.class, "ZendeskConnection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			EClassifier type = i == 4 ? thePackage.ecorePackage.getEBoolean() : thePackage.ecorePackage.getEString();
			// Each attribute holds at most one value (bounds 0 to 1). Only authType has a default,
			// "false", so reading it unset yields false rather than null.
			thePackage.initEAttribute(thePackage.getZendeskConnection_Attribute(i), type, ATTRIBUTES[i], i == 4 ? "false" : null,
					0, 1, ZendeskConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
					IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		}
		thePackage.createResource(eNS_URI);
		// Freezing and registering come last, after every attribute is initialized, so the package
		// put in the registry is complete.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getZendeskConnection() {
		return zendeskConnectionEClass;
	}

	public EAttribute getZendeskConnection_Attribute(int index) {
		// The index counts only the class's own structural features, not inherited ones, so 0 is
		// companyUrl.
		return (EAttribute) zendeskConnectionEClass.getEStructuralFeatures().get(index);
	}
}
