/*
 * Builds the OAuth model's metadata once and registers it by namespace URI, reusing a registered
 * package on later calls. The configuration class gets the substitutable object as supertype and
 * three optional, single-valued string attributes, which the getters find by position. Its factory
 * is an anonymous one made in the constructor.
 */
package com.tibco.bw.sharedresource.oauth.model.oauth.impl;

import com.tibco.bw.sharedresource.oauth.model.oauth.OauthConfiguration;
import com.tibco.bw.sharedresource.oauth.model.oauth.OauthPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The OAuth model's metadata: the configuration, a substitutable object with three text attributes; its factory makes them. */
public class OauthPackageImpl extends EPackageImpl implements OauthPackage {

	private EClass oauthConfigurationEClass;

	private OauthPackageImpl() {
		// This factory ignores the class it is asked for and always returns a new OAuth
		// configuration, so create on any class yields one.
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				return new OauthConfigurationImpl();
			}
		});
	}

	public static OauthPackage init() {
		// Only a package of this type already registered under the URI stops a second build.
		if (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof OauthPackage) {
			return (OauthPackage) EPackage.Registry.INSTANCE.get(eNS_URI);
		}
		OauthPackageImpl thePackage = new OauthPackageImpl();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		thePackage.setName(eNAME);
		thePackage.setNsURI(eNS_URI);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.oauthConfigurationEClass = thePackage.createEClass(0);
		thePackage.initEClass(thePackage.oauthConfigurationEClass, OauthConfiguration.class, "OauthConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		thePackage.oauthConfigurationEClass.getESuperTypes().add(SvarmodelPackage.eINSTANCE.getSubstitutableObject());
		// Order fixes positions: accessTokenURL at 0, clientID at 1 and clientSecret at 2,
		// matching the getters below; a new name appended here would land at 3.
		for (String name : new String[] { "accessTokenURL", "clientID", "clientSecret" }) {
			thePackage.createEAttribute(thePackage.oauthConfigurationEClass, thePackage.oauthConfigurationEClass.getEStructuralFeatures().size() + 1);
			// Picks the attribute just created, which is last in the feature list.
			EAttribute attribute = (EAttribute) thePackage.oauthConfigurationEClass.getEStructuralFeatures()
					.get(thePackage.oauthConfigurationEClass.getEStructuralFeatures().size() - 1);
			thePackage.initEAttribute(attribute, thePackage.ecorePackage.getEString(), name, null, 0, 1, OauthConfiguration.class,
					!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		}
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		return thePackage;
	}

	public EClass getOauthConfiguration() {
		return oauthConfigurationEClass;
	}

	public EAttribute getOauthConfiguration_AccessTokenURL() {
		return (EAttribute) oauthConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOauthConfiguration_ClientID() {
		return (EAttribute) oauthConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getOauthConfiguration_ClientSecret() {
		return (EAttribute) oauthConfigurationEClass.getEStructuralFeatures().get(2);
	}
}
