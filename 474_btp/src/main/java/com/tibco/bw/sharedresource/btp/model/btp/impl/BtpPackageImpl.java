/*
 * Builds the BTP model's metadata once and registers it by namespace URI; later calls to init
 * return the registered package. The configuration class gets the substitutable object as
 * supertype and four optional, single-valued string attributes. The attribute getters find them by
 * position, so the order of names in init fixes what each getter returns.
 */
package com.tibco.bw.sharedresource.btp.model.btp.impl;

import com.tibco.bw.sharedresource.btp.model.btp.BtpConfiguration;
import com.tibco.bw.sharedresource.btp.model.btp.BtpFactory;
import com.tibco.bw.sharedresource.btp.model.btp.BtpPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The BTP model's metadata: the configuration, a substitutable object with four text attributes. */
public class BtpPackageImpl extends EPackageImpl implements BtpPackage {

	private EClass btpConfigurationEClass;

	private BtpPackageImpl() {
		super(eNS_URI, BtpFactory.eINSTANCE);
	}

	public static BtpPackage init() {
		// A package of this type already in the registry under this URI is reused, so repeated
		// init calls do not build a second one.
		if (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof BtpPackage) {
			return (BtpPackage) EPackage.Registry.INSTANCE.get(eNS_URI);
		}
		BtpPackageImpl thePackage = new BtpPackageImpl();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		thePackage.setName(eNAME);
		thePackage.setNsURI(eNS_URI);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.btpConfigurationEClass = thePackage.createEClass(0);
		thePackage.initEClass(thePackage.btpConfigurationEClass, BtpConfiguration.class, "BtpConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		thePackage.btpConfigurationEClass.getESuperTypes().add(SvarmodelPackage.eINSTANCE.getSubstitutableObject());
		// Names are added in this order, so the attribute list is serviceManagerURL at 0,
		// grantType at 1, responseType at 2 and id at 3; reordering the array changes what each
		// getter below returns.
		for (String name : new String[] { "serviceManagerURL", "grantType", "responseType", "id" }) {
			thePackage.createEAttribute(thePackage.btpConfigurationEClass, thePackage.btpConfigurationEClass.getEStructuralFeatures().size() + 1);
			// The attribute just created is the last in the class's feature list, which is how the
			// loop picks it up to initialise.
			EAttribute attribute = (EAttribute) thePackage.btpConfigurationEClass.getEStructuralFeatures()
					.get(thePackage.btpConfigurationEClass.getEStructuralFeatures().size() - 1);
			thePackage.initEAttribute(attribute, thePackage.ecorePackage.getEString(), name, null, 0, 1, BtpConfiguration.class,
					!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		}
		thePackage.createResource(eNS_URI);
		// Marks the metadata as finished once all attributes are in place.
		thePackage.freeze();
		return thePackage;
	}

	public EClass getBtpConfiguration() {
		return btpConfigurationEClass;
	}

	public EAttribute getBtpConfiguration_ServiceManagerURL() {
		return (EAttribute) btpConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBtpConfiguration_GrantType() {
		return (EAttribute) btpConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBtpConfiguration_ResponseType() {
		return (EAttribute) btpConfigurationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBtpConfiguration_Id() {
		return (EAttribute) btpConfigurationEClass.getEStructuralFeatures().get(3);
	}
}
