package com.tibco.bw.sharedresource.spark.model.spark.impl;

import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkFactory;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package holding the SparkConnection metadata. The getters below hand out the class and its
 * six attributes, and they only work after createPackageContents has run.
 */
public class SparkPackageImpl extends EPackageImpl implements SparkPackage {
	private EClass sparkConnectionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private SparkPackageImpl() {
		// This EPackageImpl constructor registers the new instance in the global registry under
		// the URI. That is what lets a re-entrant init() find it.
		super("http://ns.tibco.com/bw/sharedresource/spark", SparkFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static SparkPackage init() {
		// The flag is set before the contents are built. A nested call made while dependencies
		// initialise therefore gets the registered, possibly half-built, package instead of a
		// second one.
		if (isInited) return (SparkPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/spark");

		// Obtain or create and register package
		SparkPackageImpl theSparkPackage = (SparkPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/spark") instanceof SparkPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/spark") : new SparkPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSparkPackage.createPackageContents();

		// Initialize created meta-data
		theSparkPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSparkPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/spark", theSparkPackage);
		return theSparkPackage;
	}


	@Override
	public EClass getSparkConnection() {
		return sparkConnectionEClass;
	}

	@Override
	public EAttribute getSparkConnection_URL() {
		// Index 0 is the first attribute created in createPackageContents (feature id 1). The
		// indices 0 to 5 in these getters must follow that creation order, or they return the
		// wrong attribute.
		return (EAttribute)sparkConnectionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSparkConnection_UserName() {
		return (EAttribute)sparkConnectionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSparkConnection_EnableKeberos() {
		return (EAttribute)sparkConnectionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSparkConnection_KerberosMethod() {
		return (EAttribute)sparkConnectionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSparkConnection_KerberosPrinciple() {
		return (EAttribute)sparkConnectionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSparkConnection_Keytab() {
		return (EAttribute)sparkConnectionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public SparkFactory getSparkFactory() {
		return (SparkFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		// The flag is set before the work, so a re-entrant call returns at once.
		isCreated = true;

		// Create classes and their features
		sparkConnectionEClass = createEClass(SPARK_CONNECTION);
		createEAttribute(sparkConnectionEClass, SPARK_CONNECTION__URL);
		createEAttribute(sparkConnectionEClass, SPARK_CONNECTION__USER_NAME);
		createEAttribute(sparkConnectionEClass, SPARK_CONNECTION__ENABLE_KEBEROS);
		createEAttribute(sparkConnectionEClass, SPARK_CONNECTION__KERBEROS_METHOD);
		createEAttribute(sparkConnectionEClass, SPARK_CONNECTION__KERBEROS_PRINCIPLE);
		createEAttribute(sparkConnectionEClass, SPARK_CONNECTION__KEYTAB);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("spark");
		setNsPrefix("spark");
		setNsURI("http://ns.tibco.com/bw/sharedresource/spark");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		sparkConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features
		initEClass(sparkConnectionEClass, SparkConnection.class, "SparkConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute here is an optional single-valued string: bounds 0..1, default null, not
		// unsettable, not an id.
		initEAttribute(getSparkConnection_URL(), ecorePackage.getEString(), "URL", null, 0, 1, SparkConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkConnection_UserName(), ecorePackage.getEString(), "UserName", null, 0, 1, SparkConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkConnection_EnableKeberos(), ecorePackage.getEString(), "enableKeberos", null, 0, 1, SparkConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkConnection_KerberosMethod(), ecorePackage.getEString(), "KerberosMethod", null, 0, 1, SparkConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkConnection_KerberosPrinciple(), ecorePackage.getEString(), "KerberosPrinciple", null, 0, 1, SparkConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkConnection_Keytab(), ecorePackage.getEString(), "Keytab", null, 0, 1, SparkConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/spark");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbfieldmigrateconfig
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";				
		// An empty details array still attaches an annotation with this source to the class.
		addAnnotation(sparkConnectionEClass, source, new String[] {
		});
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";			
		addAnnotation
		  (sparkConnectionEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";				
		// Details alternate key and value, so each array must have an even length. All six fields
		// get the same label, binding type and text-box control.
		addAnnotation
		  (getSparkConnection_URL(), 
		   source, 
		   new String[] {
			 "label", "Label : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getSparkConnection_UserName(), 
		   source, 
		   new String[] {
			 "label", "Label : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getSparkConnection_EnableKeberos(), 
		   source, 
		   new String[] {
			 "label", "Label : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getSparkConnection_KerberosMethod(), 
		   source, 
		   new String[] {
			 "label", "Label : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getSparkConnection_KerberosPrinciple(), 
		   source, 
		   new String[] {
			 "label", "Label : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getSparkConnection_Keytab(), 
		   source, 
		   new String[] {
			 "label", "Label : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
	}

	/**
	 * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";				
		// Each of the six attributes gets a single "id" detail under this source.
		addAnnotation
		  (getSparkConnection_URL(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSparkConnection_UserName(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSparkConnection_EnableKeberos(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSparkConnection_KerberosMethod(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSparkConnection_KerberosPrinciple(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSparkConnection_Keytab(), 
		   source, 
		   new String[] {
			 "id", ""
		   });
	}

} //SparkPackageImpl
