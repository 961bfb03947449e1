/*
 * Builds and registers the EMF metadata for the CICS connection model: one class, CicsConnection,
 * with 21 attributes, and a ConnectionType enum with the literals CICS and CTG. init() is the
 * entry point. It gets or constructs the package, touches the svar model package, then calls
 * createPackageContents, which makes the class, attributes and enum. After that it calls
 * initializePackageContents, which sets their names, types, defaults and bounds and adds
 * annotations. The feature getters read the attribute list by position, so they depend on the
 * creation order and throw NullPointerException before the class exists. Once built, the package
 * is frozen and put in the global registry under its namespace URI.
 */
package com.tibco.bw.sharedresource.cicsconnection.model.region.impl;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionFactory;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class CicsconnectionPackageImpl extends EPackageImpl implements
		CicsconnectionPackage {

	/**
	 * Set by createPackageContents and null until then.
	 */
	private EClass cicsConnectionClass = null;
	private EEnum connectionTypeEnum = null;

	private CicsconnectionPackageImpl() {
		super("http://ns.tibco.com/bw/palette/cicsconfiguration", CicsconnectionFactory.eINSTANCE);
	}

	/**
	 * Static, so only the first init() call builds the package; later calls look it up in the
	 * registry.
	 */
	private static boolean isInited = false;

	/**
	 * Reuses a package already registered under the URI if it is of this class, otherwise
	 * constructs one.
	 */
	public static CicsconnectionPackage init() {
		if (isInited)
			return (CicsconnectionPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/cicsconfiguration");
		CicsconnectionPackageImpl theCicsconnectionPackage = (CicsconnectionPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/cicsconfiguration") instanceof CicsconnectionPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/cicsconfiguration") : new CicsconnectionPackageImpl());
		isInited = true;
		// Accessing the svar package here, before initializePackageContents runs, lets that
		// method's registry lookup of the package find it when it adds the SubstitutableObject
		// supertype.
		SvarmodelPackage.eINSTANCE.eClass();
		// Contents must exist first, because initializePackageContents reads them through the
		// feature getters.
		theCicsconnectionPackage.createPackageContents();
		theCicsconnectionPackage.initializePackageContents();
		theCicsconnectionPackage.freeze();
		EPackage.Registry.INSTANCE
				.put("http://ns.tibco.com/bw/palette/cicsconfiguration", theCicsconnectionPackage);
		return theCicsconnectionPackage;
	}

	public EClass getCicsConnection() {
		return cicsConnectionClass;
	}

	/**
	 * List position follows the order of createEAttribute calls: the attribute created with id 1
	 * is at index 0, so Host is 0 and CtgCiphers, created last with id 21, is 20.
	 */
	public EAttribute getCicsConnection_Host() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCicsConnection_Port() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCicsConnection_AlternateHosts() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCicsConnection_Userid() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getCicsConnection_Password() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getCicsConnection_CharSet() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getCicsConnection_TLS() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getCicsConnection_SoLinger() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getCicsConnection_ConnectionPool() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getCicsConnection_PoolSize() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getCicsConnection_ConnectionLifeTime() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getCicsConnection_MaxWaitTime() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getCicsConnection_ClearCred() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getCicsConnection_TranName() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getCicsConnection_SslClient() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getCicsConnection_CtgServer() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Holds the value the validator compares with ConnectionType.CICS to decide which of its rules
	 * apply.
	 */
	public EAttribute getCicsConnection_ConType() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getCicsConnection_CtgTimeout() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getCicsConnection_CtgKeyStore() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getCicsConnection_CtgKeyStorePassword() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getCicsConnection_CtgCiphers() {
		return (EAttribute) cicsConnectionClass.getEStructuralFeatures().get(20);
	}

	public EEnum getConnectionType() {
		return connectionTypeEnum;
	}

	/**
	 * Returns the factory passed to the constructor, CicsconnectionFactory.eINSTANCE, cast back to
	 * its own type.
	 */
	public CicsconnectionFactory getCicsconnectionFactory() {
		return (CicsconnectionFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Guarded by isCreated, so a second call does nothing. Adding or reordering attributes here
	 * shifts the indexes the getters use.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		// Classifier ids: the class is 0 and the enum, created last, is 1.
		cicsConnectionClass = createEClass(0);
		createEAttribute(cicsConnectionClass, 1);
		createEAttribute(cicsConnectionClass, 2);
		createEAttribute(cicsConnectionClass, 3);
		createEAttribute(cicsConnectionClass, 4);
		createEAttribute(cicsConnectionClass, 5);
		createEAttribute(cicsConnectionClass, 6);
		createEAttribute(cicsConnectionClass, 7);
		createEAttribute(cicsConnectionClass, 8);
		createEAttribute(cicsConnectionClass, 9);
		createEAttribute(cicsConnectionClass, 10);
		createEAttribute(cicsConnectionClass, 11);
		createEAttribute(cicsConnectionClass, 12);
		createEAttribute(cicsConnectionClass, 13);
		createEAttribute(cicsConnectionClass, 14);
		createEAttribute(cicsConnectionClass, 15);
		createEAttribute(cicsConnectionClass, 16);
		createEAttribute(cicsConnectionClass, 17);
		createEAttribute(cicsConnectionClass, 18);
		createEAttribute(cicsConnectionClass, 19);
		createEAttribute(cicsConnectionClass, 20);
		createEAttribute(cicsConnectionClass, 21);
		connectionTypeEnum = createEEnum(1);
	}

	private boolean isInitialized = false;

	/**
	 * Guarded by isInitialized like createPackageContents. It needs createPackageContents to have
	 * run, since it uses cicsConnectionClass and the getters.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		setName("region");
		setNsPrefix("region");
		setNsURI("http://ns.tibco.com/bw/palette/cicsconfiguration");
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		// Makes CicsConnection a subtype of the svar SubstitutableObject class.
		cicsConnectionClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());

		// Not abstract and not an interface, with CicsConnection.class as the instance class.
		initEClass(cicsConnectionClass, CicsConnection.class,
				"CicsConnection", false, false, true);

		// Arguments after the type are name, default literal, lower and upper bound, container
		// class, then the flags transient, volatile, changeable, unsettable, id, unique, derived
		// and ordered. Each attribute here is a changeable, unique, ordered single value that is
		// not transient, volatile, unsettable, an id or derived. Host, Port and ConType have lower
		// bound 1 and the rest 0.
		initEAttribute(getCicsConnection_Host(), ecorePackage.getEString(), "Host", "localhost", 1, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		// The default port 9911 is nonzero, so a fresh model passes the validator's port check.
		initEAttribute(getCicsConnection_Port(), ecorePackage.getEInt(), "Port", "9911", 1, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_AlternateHosts(), ecorePackage.getEString(), "AlternateHosts", null, 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_Userid(), ecorePackage.getEString(), "Userid", null, 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_Password(), ecorePackage.getEString(), "Password", null, 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_CharSet(), ecorePackage.getEString(), "CharSet", "IBM037", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_TLS(), ecorePackage.getEBoolean(), "TLS", "false", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_SoLinger(), ecorePackage.getEInt(), "SoLinger", "0", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_ConnectionPool(), ecorePackage.getEBoolean(), "ConnectionPool", "false", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		// The defaults 10, 30 and 30 for pool size, life time and maximum wait lie inside the
		// validator's ranges 1-255, 0-180 and 0-120.
		initEAttribute(getCicsConnection_PoolSize(), ecorePackage.getEInt(), "PoolSize", "10", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
				
		initEAttribute(getCicsConnection_ConnectionLifeTime(), ecorePackage.getEInt(), "ConnectionLifeTime", "30", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCicsConnection_MaxWaitTime(), ecorePackage.getEInt(), "MaxWaitTime", "30", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		initEAttribute(getCicsConnection_ClearCred(), ecorePackage.getEBoolean(), "ClearCred", "false", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		// The default "Production" is one of the two names the validator accepts without the
		// four-character rule.
		initEAttribute(getCicsConnection_TranName(), ecorePackage.getEString(), "TranName", "Production", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		initEAttribute(getCicsConnection_SslClient(), ecorePackage.getEString(), "SslClient", "", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		initEAttribute(getCicsConnection_CtgServer(), ecorePackage.getEString(), "CtgServer", null, 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		// Typed by this package's own enum, whose literals are added below, with CICS as the
		// default.
		initEAttribute(getCicsConnection_ConType(), this.getConnectionType(), "ConType", "CICS", 1, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		initEAttribute(getCicsConnection_CtgTimeout(), ecorePackage.getEInt(), "CtgTimeout", "10", 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		initEAttribute(getCicsConnection_CtgKeyStore(), ecorePackage.getEString(), "CtgKeyStore", null, 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		initEAttribute(getCicsConnection_CtgKeyStorePassword(), ecorePackage.getEString(), "CtgKeyStorePassword", null, 0,
				1, CicsConnection.class, false, false, true, false, false,
				true, false, true);
		
		initEAttribute(getCicsConnection_CtgCiphers(), ecorePackage.getEString(), "CtgCiphers", null, 0, 1,
				CicsConnection.class, false, false, true, false, false,
				true, false, true);

		initEEnum(connectionTypeEnum, ConnectionType.class, "ConnectionType");
		addEEnumLiteral(connectionTypeEnum, ConnectionType.CICS);
		addEEnumLiteral(connectionTypeEnum, ConnectionType.CTG);
		// Creates the resource that holds this package, keyed by its namespace URI.
		createResource("http://ns.tibco.com/bw/palette/cicsconfiguration");
		createConfigurationAnnotations();
		createPasswordAnnotations();
	}

	/**
	 * An annotation with this source and no details marks CicsConnection as a configuration class.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(cicsConnectionClass, source, new String[] {});
	}
	
	/**
	 * Tags the Password attribute with the password semantic type through an annotation with no
	 * details.
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation(getCicsConnection_Password(), source, new String[] {});
	}
}
