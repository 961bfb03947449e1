/*
 * Builds the runtime metadata of the realm server connection model once: init creates or reuses
 * the package object, builds the EClass and its eight string attributes, links the supertype from
 * the substitution-variable model, then freezes and registers the result under the namespace URI.
 * The accessors read the built EClass by position, so before createPackageContents has run the
 * class accessor returns null and the attribute accessors throw. Order matters in init:
 * createPackageContents must come before initializePackageContents, which looks up the attributes
 * it configures.
 */
package com.tibco.bw.sharedresource.ftl.model.ftlsr.impl;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrFactory;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FtlsrPackageImpl extends EPackageImpl implements FtlsrPackage {
	/**
	 * Null until createPackageContents runs; every accessor below reads through it.
	 */
	private EClass ftlRealmServerConnectionEClass = null;

	/**
	 * Passes FtlsrFactory.eINSTANCE, which runs FtlsrFactoryImpl.init and so uses a registered
	 * factory or a new one.
	 */
	private FtlsrPackageImpl() {
		super(eNS_URI, FtlsrFactory.eINSTANCE);
	}

	/**
	 * Set before the contents are built, so a nested call to init during building returns the
	 * registry entry instead of building a second copy.
	 */
	private static boolean isInited = false;

	public static FtlsrPackage init() {
		if (isInited)
			return (FtlsrPackage) EPackage.Registry.INSTANCE.getEPackage(FtlsrPackage.eNS_URI);

		// Reuses a FtlsrPackageImpl already registered under the namespace URI, otherwise
		// constructs one; a registry entry of any other type is ignored here.
		FtlsrPackageImpl theFtlsrPackage = (FtlsrPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof FtlsrPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new FtlsrPackageImpl());

		isInited = true;

		// Touches the substitution-variable package before this one is configured, because
		// initializePackageContents reads that package from the registry to find
		// SubstitutableObject.
		SvarmodelPackage.eINSTANCE.eClass();

		theFtlsrPackage.createPackageContents();
		theFtlsrPackage.initializePackageContents();
		// Freezing marks the metadata as complete, so it must not be changed after this point.
		theFtlsrPackage.freeze();

		// Registering last means lookups under the namespace URI find the package only once it is
		// built.
		EPackage.Registry.INSTANCE.put(FtlsrPackage.eNS_URI, theFtlsrPackage);
		return theFtlsrPackage;
	}

	public EClass getFTLRealmServerConnection() {
		return ftlRealmServerConnectionEClass;
	}

	/**
	 * Indexes follow the order of createEAttribute calls in createPackageContents and exclude the
	 * inherited feature, so index 0 here is feature id 1.
	 */
	public EAttribute getFTLRealmServerConnection_RealmServerURL() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLRealmServerConnection_SecondaryRealmServerURL() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFTLRealmServerConnection_ApplicationName() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTLRealmServerConnection_ApplicationInstanceIdentifier() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLRealmServerConnection_Username() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFTLRealmServerConnection_Password() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFTLRealmServerConnection_ClientLabel() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFTLRealmServerConnection_RealmServerTrustFile() {
		return (EAttribute) ftlRealmServerConnectionEClass.getEStructuralFeatures().get(7);
	}

	public FtlsrFactory getFtlsrFactory() {
		return (FtlsrFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Adds the EClass and eight attributes in the order the accessor indexes assume; moving one of
	 * these calls would make getters return the wrong attribute.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		ftlRealmServerConnectionEClass = createEClass(FTL_REALM_SERVER_CONNECTION);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__USERNAME);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__PASSWORD);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL);
		createEAttribute(ftlRealmServerConnectionEClass, FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE);
	}

	private boolean isInitialized = false;

	/**
	 * Names the package, adds SubstitutableObject as supertype, then types each attribute as an
	 * optional single string with bounds 0 to 1 and default null that is stored, changeable and
	 * not unsettable, which is why eIsSet in the implementation simply compares against the
	 * default.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

		// This supertype puts the inherited feature ahead of the class's own in its full feature
		// list, matching id 0 and the ids from 1 in FtlsrPackage.
		ftlRealmServerConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		initEClass(ftlRealmServerConnectionEClass, FTLRealmServerConnection.class, "FTLRealmServerConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLRealmServerConnection_RealmServerURL(), ecorePackage.getEString(), "realmServerURL", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRealmServerConnection_SecondaryRealmServerURL(), ecorePackage.getEString(), "secondaryRealmServerURL", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRealmServerConnection_ApplicationName(), ecorePackage.getEString(), "applicationName", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRealmServerConnection_ApplicationInstanceIdentifier(), ecorePackage.getEString(), "applicationInstanceIdentifier", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRealmServerConnection_Username(), ecorePackage.getEString(), "username", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRealmServerConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRealmServerConnection_ClientLabel(), ecorePackage.getEString(), "clientLabel", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRealmServerConnection_RealmServerTrustFile(), ecorePackage.getEString(), "realmServerTrustFile", null, 0, 1, FTLRealmServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Puts the package into a resource named by its namespace URI.
		createResource(eNS_URI);
	}

} // FtlsrPackageImpl
