/*
 * Builds and registers the Ecore metadata for one model class, CassandraConnection, which has
 * twenty optional single-valued attributes for connection settings such as nodes, timeouts,
 * credentials and key and trust stores. init is the entry point. It obtains a single package
 * instance and runs createPackageContents to make the class and its attributes. It then runs
 * initializePackageContents to name, type and annotate them and to attach a supertype from the
 * svarmodel package, and finally registers the package under its namespace URI. The attribute
 * getters find features by their position in the class's feature list, so they depend on the
 * creation order in createPackageContents and on that method having already run.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra.impl;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class CassandraPackageImpl extends EPackageImpl implements CassandraPackage {

	/**
	 * Stays null until createPackageContents runs; the attribute getters below dereference it, so
	 * calling them earlier throws a NullPointerException.
	 */
	private EClass cassandraConnectionEClass = null;

	/**
	 * Private, so the only instances made here come from init; it hands the namespace URI and the
	 * factory singleton to EPackageImpl, and getCassandraFactory later returns that factory.
	 */
	private CassandraPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/cassandra", //$NON-NLS-1$
				CassandraFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller: once it is set, init skips all building and answers
	 * from the global package registry.
	 */
	private static boolean isInited = false;

	public static CassandraPackage init() {
		if (isInited)
			return (CassandraPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/cassandra"); //$NON-NLS-1$

		// Reuses an instance already registered under the URI when that instance is a
		// CassandraPackageImpl, and otherwise constructs a new one; the same URI string appears in
		// the constructor, setNsURI and the final put, and lookups rely on them agreeing.
		CassandraPackageImpl theCassandraPackage = (CassandraPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/cassandra") instanceof CassandraPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/cassandra") //$NON-NLS-1$
				: new CassandraPackageImpl());

		// Set before the contents are built, so a repeated call to init during the steps below
		// returns whatever the registry holds instead of starting a second build.
		isInited = true;

		// Touching SvarmodelPackage.eINSTANCE loads that package first, so
		// initializePackageContents can find it in the registry by its URI when it adds the
		// supertype.
		SvarmodelPackage.eINSTANCE.eClass();

		// Creation must come before initialization, because initializePackageContents reads the
		// EClass and its attributes through the getters, which index into the list built here.
		theCassandraPackage.createPackageContents();

		theCassandraPackage.initializePackageContents();

		// Marks the package as finished only after both build steps have completed.
		theCassandraPackage.freeze();

		// Registered last, so the registry entry is the fully built package; later init calls
		// return this entry.
		EPackage.Registry.INSTANCE.put(
				"http://ns.tibco.com/bw/sharedresource/cassandra",
				theCassandraPackage);
		return theCassandraPackage;
	}

	public EClass getCassandraConnection() {
		return this.cassandraConnectionEClass;
	}

	/**
	 * Each getter's index is the attribute's position in creation order: KeySpace is 0, Nodes 1,
	 * and so on up to KeyPassword at 19. Inserting or reordering a createEAttribute call shifts
	 * every later index.
	 */
	public EAttribute getCassandraConnection_KeySpace() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * The getters are not declared in index order: 8 to 19 come first here, and indices 1 to 7
	 * follow further down.
	 */
	public EAttribute getCassandraConnection_RetryPolicy() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(8);
	}

	public EAttribute getCassandraConnection_LoadBalancingPolicy() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(9);
	}

	public EAttribute getCassandraConnection_Confidentiality() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(10);
	}

	public EAttribute getCassandraConnection_TokenAwarePolicy() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(11);
	}

	public EAttribute getCassandraConnection_LoggingRetryPolicy() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(12);
	}

	public EAttribute getCassandraConnection_SSL() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(13);
	}

	public EAttribute getCassandraConnection_TrustStore() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(14);
	}

	public EAttribute getCassandraConnection_TrustStorePassword() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(15);
	}

	public EAttribute getCassandraConnection_ClientAuthentication() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(16);
	}

	public EAttribute getCassandraConnection_KeyStore() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(17);
	}

	public EAttribute getCassandraConnection_KeyStorePassword() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(18);
	}

	public EAttribute getCassandraConnection_KeyPassword() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(19);
	}

	public EAttribute getCassandraConnection_Nodes() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getCassandraConnection_FetchSize() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getCassandraConnection_ConnectionTimeout() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getCassandraConnection_ReadTimeout() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getCassandraConnection_Credential() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getCassandraConnection_UserName() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(6);
	}

	public EAttribute getCassandraConnection_PassWord() {
		return (EAttribute) this.cassandraConnectionEClass
				.getEStructuralFeatures().get(7);
	}

	/**
	 * Casts whatever factory instance the constructor supplied, which is
	 * CassandraFactory.eINSTANCE.
	 */
	public CassandraFactory getCassandraFactory() {
		return (CassandraFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * The isCreated guard makes repeated calls no-ops, so the class and its features are never
	 * duplicated.
	 */
	public void createPackageContents() {
		if (this.isCreated) {
			return;
		}
		this.isCreated = true;

		this.cassandraConnectionEClass = createEClass(CASSANDRA_CONNECTION);
		// Each call appends one attribute to the class's feature list. The integer is the feature
		// id given to EMF, while the getters use list position. The first call here is position 0
		// (KeySpace) and the twentieth is position 19 (KeyPassword).
		createEAttribute(this.cassandraConnectionEClass, 1);
		createEAttribute(this.cassandraConnectionEClass, 2);
		createEAttribute(this.cassandraConnectionEClass, 3);
		createEAttribute(this.cassandraConnectionEClass, 4);
		createEAttribute(this.cassandraConnectionEClass, 5);
		createEAttribute(this.cassandraConnectionEClass, 6);
		createEAttribute(this.cassandraConnectionEClass, 7);
		createEAttribute(this.cassandraConnectionEClass, 8);
		createEAttribute(this.cassandraConnectionEClass, 9);
		createEAttribute(this.cassandraConnectionEClass, 10);
		createEAttribute(this.cassandraConnectionEClass, 11);
		createEAttribute(this.cassandraConnectionEClass, 12);
		createEAttribute(this.cassandraConnectionEClass, 13);
		createEAttribute(this.cassandraConnectionEClass, 14);
		createEAttribute(this.cassandraConnectionEClass, 15);
		createEAttribute(this.cassandraConnectionEClass, 16);
		createEAttribute(this.cassandraConnectionEClass, 17);
		createEAttribute(this.cassandraConnectionEClass, 18);
		createEAttribute(this.cassandraConnectionEClass, 19);
		createEAttribute(this.cassandraConnectionEClass, 20);
	}

	private boolean isInitialized = false;

	/**
	 * Like createPackageContents, it runs its body at most once per instance, guarded by
	 * isInitialized.
	 */
	public void initializePackageContents() {
		if (this.isInitialized)
			return;
		this.isInitialized = true;

		setName("cassandra"); //$NON-NLS-1$
		setNsPrefix("cassandra"); //$NON-NLS-1$
		setNsURI("http://ns.tibco.com/bw/sharedresource/cassandra"); //$NON-NLS-1$

		// This lookup finds the package because init loaded SvarmodelPackage beforehand.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel"); //$NON-NLS-1$

		// CassandraConnection inherits the features of SubstitutableObject from the svarmodel
		// package in addition to its own twenty.
		this.cassandraConnectionEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());

		// The flags declare the class as neither abstract nor an interface, backed by the
		// CassandraConnection Java type.
		initEClass(this.cassandraConnectionEClass, CassandraConnection.class,
				"CassandraConnection", false, false, true); //$NON-NLS-1$
		// The arguments after the type give the name, a null default, bounds 0 to 1 (optional,
		// single-valued) and the owning class. The flags then mean: not transient, not volatile,
		// changeable, not unsettable, not an ID, unique, not derived, ordered. Every attribute
		// below uses the same settings and differs only in name and data type.
		initEAttribute(getCassandraConnection_KeySpace(),
				this.ecorePackage.getEString(), "KeySpace", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_Nodes(),
				this.ecorePackage.getEString(), "Nodes", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		// FetchSize, ConnectionTimeout and ReadTimeout are EInt; with a null default, the feature
		// falls back to EMF's default for that type.
		initEAttribute(getCassandraConnection_FetchSize(),
				this.ecorePackage.getEInt(), "FetchSize", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_ConnectionTimeout(),
				this.ecorePackage.getEInt(), "ConnectionTimeout", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_ReadTimeout(),
				this.ecorePackage.getEInt(), "ReadTimeout", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);

		// Credential is a boolean, although its UI annotation later uses a ComboViewer rather than
		// a CheckBox.
		initEAttribute(getCassandraConnection_Credential(),
				this.ecorePackage.getEBoolean(), "Credential", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_UserName(),
				this.ecorePackage.getEString(), "UserName", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_PassWord(),
				this.ecorePackage.getEString(), "PassWord", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);

		// RetryPolicy and LoadBalancingPolicy are strings, while Confidentiality, TokenAwarePolicy
		// and LoggingRetryPolicy below are booleans; none of these five gets a UI or migration
		// annotation.
		initEAttribute(getCassandraConnection_RetryPolicy(),
				this.ecorePackage.getEString(), "RetryPolicy", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCassandraConnection_LoadBalancingPolicy(),
				this.ecorePackage.getEString(), "LoadBalancingPolicy", null, 0, //$NON-NLS-1$
				1, CassandraConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCassandraConnection_Confidentiality(),
				this.ecorePackage.getEBoolean(), "Confidentiality", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCassandraConnection_TokenAwarePolicy(),
				this.ecorePackage.getEBoolean(), "TokenAwarePolicy", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCassandraConnection_LoggingRetryPolicy(),
				this.ecorePackage.getEBoolean(), "LoggingRetryPolicy", null, 0, //$NON-NLS-1$
				1, CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_SSL(),
				this.ecorePackage.getEBoolean(), "SSL", null, 0, 1, CassandraConnection.class, //$NON-NLS-1$
				false, false, true, false, false, true, false, true);
		initEAttribute(getCassandraConnection_TrustStore(),
				this.ecorePackage.getEString(), "TrustStore", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_TrustStorePassword(),
				this.ecorePackage.getEString(), "TrustStorePassword", null, 0, //$NON-NLS-1$
				1, CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_ClientAuthentication(),
				this.ecorePackage.getEBoolean(), "ClientAuthentication", null, //$NON-NLS-1$
				0, 1, CassandraConnection.class, false, false, true, false,
				false, true, false, true);

		initEAttribute(getCassandraConnection_KeyStore(),
				this.ecorePackage.getEString(), "KeyStore", null, 0, 1, //$NON-NLS-1$
				CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_KeyStorePassword(),
				this.ecorePackage.getEString(), "KeyStorePassword", null, 0, //$NON-NLS-1$
				1, CassandraConnection.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCassandraConnection_KeyPassword(),
				this.ecorePackage.getEString(), "KeyPassword", null, 0, //$NON-NLS-1$
				1, CassandraConnection.class, false, false, true, false, false,
				true, false, true);

		// Gives the package a resource under its namespace URI; the annotation steps follow it.
		createResource("http://ns.tibco.com/bw/sharedresource/cassandra"); //$NON-NLS-1$

		// Each method below adds annotations under its own source string, with details given as
		// alternating key/value entries.
		createConfigurationAnnotations();
		createCbsharedresourceconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
		createPasswordAnnotations();
	}

	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration"; //$NON-NLS-1$
		// The empty array attaches this source to the class with no detail entries.
		addAnnotation(this.cassandraConnectionEClass, source, new String[0]);
	}

	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig"; //$NON-NLS-1$
		// Two key/value pairs: isgenerate set to yes, and fileExtension.
		addAnnotation(this.cassandraConnectionEClass, source, new String[] {
				"isgenerate", "yes", "fileExtension", "" });
	}

	/**
	 * Each entry sets three pairs: label, type and control. Fifteen attributes are covered;
	 * RetryPolicy, LoadBalancingPolicy, Confidentiality, TokenAwarePolicy and LoggingRetryPolicy
	 * have no entry.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol"; //$NON-NLS-1$

		addAnnotation(getCassandraConnection_KeySpace(), source, new String[] {
				"label", "KeySpace : ", "type", "SRAttributeBindingField",
				"control", "TextBox" });

		addAnnotation(getCassandraConnection_Nodes(), source, new String[] {
				"label", "Nodes : ", "type", "SRAttributeBindingField",
				"control", "TextBox" });
		// The three integer attributes use Spinner controls, while the string attributes use
		// TextBox.
		addAnnotation(getCassandraConnection_FetchSize(), source, new String[] {
				"label", "Fetch Size : ", "type", "SRAttributeBindingField",
				"control", "Spinner" });

		addAnnotation(getCassandraConnection_ConnectionTimeout(), source,
				new String[] { "label", "Connection Timeout(ms) : ", "type",
						"SRAttributeBindingField", "control", "Spinner" });

		addAnnotation(getCassandraConnection_ReadTimeout(), source,
				new String[] { "label", "Read Timeout(ms) : ", "type",
						"SRAttributeBindingField", "control", "Spinner" });

		addAnnotation(getCassandraConnection_Credential(), source,
				new String[] { "label", "Authentication: ", "type",
						"SRAttributeBindingField", "control", "ComboViewer" });

		addAnnotation(
				getCassandraConnection_UserName(),
				source,
				new String[] { "label", "UserName : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });

		// Only PassWord uses a PasswordField control; TrustStorePassword, KeyStorePassword and
		// KeyPassword below use TextBox.
		addAnnotation(getCassandraConnection_PassWord(), source, new String[] {
				"label", "PassWord : ", "type", "SRAttributeBindingField",
				"control", "PasswordField" });

		// SSL and ClientAuthentication are booleans shown as CheckBox controls.
		addAnnotation(getCassandraConnection_SSL(), source, new String[] {
				"label", "SSL : : ", "type", "SRAttributeBindingField",
				"control", "CheckBox" });

		addAnnotation(getCassandraConnection_TrustStore(), source, new String[] {
				"label", "Trust Store : : ", "type", "SRAttributeBindingField",
				"control", "TextBox" });

		addAnnotation(getCassandraConnection_TrustStorePassword(), source,
				new String[] { "label", "Trust Store Password : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });

		addAnnotation(getCassandraConnection_ClientAuthentication(), source,
				new String[] { "label", "Client Authentication : :", "type",
						"SRAttributeBindingField", "control", "CheckBox" });

		addAnnotation(getCassandraConnection_KeyStore(), source, new String[] {
				"label", "Key Store : : ", "type", "SRAttributeBindingField",
				"control", "TextBox" });

		addAnnotation(getCassandraConnection_KeyStorePassword(), source,
				new String[] { "label", "Key Store Password : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });

		addAnnotation(getCassandraConnection_KeyPassword(), source,
				new String[] { "label", "Key Password : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });

	}

	/**
	 * Covers the same fifteen attributes as the cbgeneralcontrol annotations, each with a single
	 * id key.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig"; //$NON-NLS-1$

		addAnnotation(getCassandraConnection_KeySpace(), source, new String[] {
				"id", "" });

		addAnnotation(getCassandraConnection_Nodes(), source, new String[] {
				"id", "" });
		addAnnotation(getCassandraConnection_FetchSize(), source, new String[] {
				"id", "" });
		addAnnotation(getCassandraConnection_ConnectionTimeout(), source,
				new String[] { "id", "" });
		addAnnotation(getCassandraConnection_ReadTimeout(), source,
				new String[] { "id", "" });
		addAnnotation(getCassandraConnection_Credential(), source,
				new String[] { "id", "" });
		addAnnotation(getCassandraConnection_UserName(), source, new String[] {
				"id", "" });
		addAnnotation(getCassandraConnection_PassWord(), source, new String[] {
				"id", "" });
		addAnnotation(getCassandraConnection_SSL(), source, new String[] {
				"id", "" });
		addAnnotation(getCassandraConnection_TrustStore(), source, new String[] {
				"id", "" });
		addAnnotation(getCassandraConnection_TrustStorePassword(), source,
				new String[] { "id", "" });
		addAnnotation(getCassandraConnection_ClientAuthentication(), source,
				new String[] { "id", "" });
		addAnnotation(getCassandraConnection_KeyStore(), source, new String[] {
				"id", "" });
		addAnnotation(getCassandraConnection_KeyStorePassword(), source,
				new String[] { "id", "" });
		addAnnotation(getCassandraConnection_KeyPassword(), source,
				new String[] { "id", "" });
	}

	/**
	 * Only PassWord carries this semantic-type annotation, with no detail entries; the other
	 * password-named attributes do not.
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password"; //$NON-NLS-1$
		addAnnotation(getCassandraConnection_PassWord(), source, new String[0]);
	}
}
