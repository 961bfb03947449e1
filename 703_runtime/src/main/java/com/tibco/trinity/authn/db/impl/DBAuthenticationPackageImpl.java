// The database authentication resource's model: its configuration class and the attributes that its factory reads.
package com.tibco.trinity.authn.db.impl;

import com.tibco.trinity.authn.db.DBAuthenticationPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DBAuthenticationPackageImpl extends EPackageImpl implements DBAuthenticationPackage {

	/**
	 * Created together with the package but left empty until init names it and adds its two
	 * attributes.
	 */
	private final EClass dBConfiguration = EcoreFactory.eINSTANCE.createEClass();

	private DBAuthenticationPackageImpl() {
		// The package is given a new generic EFactory from Ecore.
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	/** Builds the package once and registers it under its namespace. */
	public static DBAuthenticationPackage init() {
		DBAuthenticationPackageImpl thePackage = new DBAuthenticationPackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		EClass configuration = thePackage.dBConfiguration;
		configuration.setName("DBConfiguration");
		// The order of this array fixes the feature indexes that the getters read:
		// policyExpirationInterval goes to 0 and realmName to 1, so reordering it swaps what they
		// return.
		for (String name : new String[] { "policyExpirationInterval", "realmName" }) {
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setName(name);
			// Both attributes are typed EString, so the interval is held as a string.
			attribute.setEType(EcorePackage.Literals.ESTRING);
			configuration.getEStructuralFeatures().add(attribute);
		}
		thePackage.getEClassifiers().add(configuration);
		return thePackage;
	}

	public EClass getDBConfiguration() {
		return dBConfiguration;
	}

	public EAttribute getDBConfiguration_PolicyExpirationInterval() {
		// Index 0 is the first name in init's loop; the cast holds because init adds only
		// EAttributes.
		return (EAttribute) dBConfiguration.getEStructuralFeatures().get(0);
	}

	public EAttribute getDBConfiguration_RealmName() {
		// Index 1 is the second name in init's loop.
		return (EAttribute) dBConfiguration.getEStructuralFeatures().get(1);
	}
}
