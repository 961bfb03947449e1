/*
 * Builds and registers the Ecore metadata for one connection class with nine optional attributes:
 * five strings and four integers with defaults. The static init() is the entry point: it reuses or
 * constructs the package instance, forces the dependent svarmodel package to initialize, then runs
 * createPackageContents, initializePackageContents and freeze in that order before putting the
 * package in the global registry. Creation appends the attributes in a fixed order, and the
 * getters read them back by list position, so the two must stay in step. Initialization sets
 * types, defaults and bounds, makes the class a subtype of the svarmodel substitutable object, and
 * attaches three groups of annotations, one of which gives each attribute an editor label and
 * control kind.
 */
package com.tibco.bw.sharedresource.oebs.model.oebs.impl;

import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsFactory;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class OebsPackageImpl extends EPackageImpl implements OebsPackage {
	/**
	 * @see #getOEBSConnection()
	 */
	private EClass oebsConnectionClass = null;

	/**
	 * @see #init()
	 */
	private OebsPackageImpl() 
	{
		// Only records the namespace URI and the factory; nothing is built or registered here, so
		// callers should obtain the package through init().
		super("http://ns.tibco.com/bw/sharedresource/oebs", OebsFactory.eINSTANCE);
	}

	/** 
	 * Flag for whether this EPackage has already been initialized.
	 */
	private static boolean isInited = false;
	/**
	 * Creates, registers and initializes the <b>Package</b> for this model, and for any others upon which it depends.  If the package has already been initialized, the registered package is returned.
	 */
	public static OebsPackage init() 
	{
		// Once the flag is set, later calls skip all building and return whatever the registry
		// holds under the namespace URI.
		if (isInited) return (OebsPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/oebs");

		// Obtain a package instance for this URI, reusing a registered one if present.
		Object preSetPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/oebs");
		// A registered object is reused only if it is an instance of this class; a null entry or
		// any other kind of registry value leads to a fresh instance.
		OebsPackageImpl theOebsPackage = (OebsPackageImpl)(preSetPackage instanceof OebsPackageImpl ? preSetPackage : new OebsPackageImpl());

		/*
		 * Initialize flag for this phase.
		*/
		isInited = true;

		/*
		 * Now ensure the initialization of the package this one depends on.
		*/
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects.
		theOebsPackage.createPackageContents();

		// Initialize created meta-data.
		theOebsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed.
		theOebsPackage.freeze();

		// Register the initialized package in the EMF Package Registry.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/oebs", theOebsPackage);
		return theOebsPackage;
	} // init()



	public EClass getOEBSConnection() 
	{
		// Stays null until createPackageContents has run.
		return oebsConnectionClass;
	}                    

	public EAttribute getOEBSConnection_Database_URL() 
	{
		// Index 0 matches the first createEAttribute call. Every getter below reads by position,
		// so reordering the creation calls would make them return the wrong attribute, and calling
		// any of them before creation throws NullPointerException on the null class.
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(0);
	}                    

	public EAttribute getOEBSConnection_APPSUSERNAME() 
	{
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(1);
	}                    

	public EAttribute getOEBSConnection_APPSUserPassword() 
	{
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(2);
	}                    

	public EAttribute getOEBSConnection_PluginUserName() 
	{
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(3);
	}                    

	public EAttribute getOEBSConnection_PluginUserPassword() 
	{
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(4);
	}                    

	public EAttribute getOEBSConnection_ReTryCount() 
	{
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(5);
	}                    

	public EAttribute getOEBSConnection_TimeInterval() 
	{
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(6);
	}                    

	public EAttribute getOEBSConnection_MaxConnection() 
	{
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(7);
	}                    

	public EAttribute getOEBSConnection_LoginTimeout() 
	{
		// Index 8 is the last of the nine attributes, so the feature list must hold all nine for
		// this lookup to succeed.
		return (EAttribute)oebsConnectionClass.getEStructuralFeatures().get(8);
	}                    
  
	/**   	The Factory for the model. 
	 */
	public OebsFactory getOebsFactory() 
	{
		// Returns the factory that the constructor passed to the superclass, cast back to the
		// model's own factory type.
		return (OebsFactory)getEFactoryInstance();
	}

	/**     
	 * Flag for whether the package contents have been created. 
	 */
	private boolean isCreated = false;

	/**  	Creates the meta-model objects for the package. 
	 */
	public void createPackageContents() 
	{
		// The guard makes repeated calls harmless; without it a second call would build a new
		// class object and append a second set of attributes.
		if (isCreated) 
		{
			return;
		}

		isCreated = true;

		// Create Classes and their Features (classifier ID 0, feature IDs 1-9).
		oebsConnectionClass = createEClass(OEBS_CONNECTION);
		// Attributes are appended in this order, which gives list positions 0 to 8 that the
		// getters rely on; for example, the fourth call here is read back by
		// getOEBSConnection_PluginUserName at index 3.
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__DATABASE_URL);
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__APPSUSERNAME);
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__APPS_USER_PASSWORD);
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__PLUGIN_USER_NAME);
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__PLUGIN_USER_PASSWORD);
		createEAttribute(oebsConnectionClass, 6);
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__TIME_INTERVAL);
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__MAX_CONNECTION);
		createEAttribute(oebsConnectionClass, OEBS_CONNECTION__LOGIN_TIMEOUT);
	}

	/**    
	 * Flag for whether the package contents have been initialized. 
	 */
	private boolean isInitialized = false;

	/**  	Complete the initialization of the package and its meta-model. 
	 */
		public void initializePackageContents() 
		{
			// Relies on createPackageContents having run first, since every step below uses the
			// class object and its attributes.
			if (isInitialized) 
			{
				return;
			}

			isInitialized = true;

			// Initialize package.
			setName("oebs");
			setNsPrefix("oebs");
			// The svarmodel package looked up next by its URI was forced to initialize in init(),
			// so it is registered by the time its substitutable object is added as this class's
			// supertype.
			setNsURI("http://ns.tibco.com/bw/sharedresource/oebs");

			// Obtain other dependent packages.
			SvarmodelPackage theSvarModelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

			// Add supertypes to classes.  
			oebsConnectionClass.getESuperTypes().add(theSvarModelPackage.getSubstitutableObject());

			// Initialize classes and features.
			initEClass(oebsConnectionClass, OEBSConnection.class, "OEBSConnection", false, false, true);                    
			// Each attribute is optional and single-valued (bounds 0 and 1), changeable, unique
			// and ordered, and is not transient, volatile, unsettable, an ID or derived. The URL
			// default is a template with angle-bracket slots rather than a usable address.
			initEAttribute(getOEBSConnection_Database_URL(), ecorePackage.getEString(), "Database_URL","jdbc:oracle:thin:@<host>:<port#>:<db_instancename>", 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			initEAttribute(getOEBSConnection_APPSUSERNAME(), ecorePackage.getEString(), "APPSUSERNAME", null, 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			initEAttribute(getOEBSConnection_APPSUserPassword(), ecorePackage.getEString(), "APPSUserPassword", null, 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			initEAttribute(getOEBSConnection_PluginUserName(), ecorePackage.getEString(), "PluginUserName", null, 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			initEAttribute(getOEBSConnection_PluginUserPassword(), ecorePackage.getEString(), "PluginUserPassword", null, 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			// Integer defaults are given as literal strings that are converted to EInt values: 3
			// retries, 5000 between attempts, 3 connections and 30 for the login timeout. The
			// labels below give the interval in milliseconds and the timeout in seconds.
			initEAttribute(getOEBSConnection_ReTryCount(), ecorePackage.getEInt(), "ReTryCount", "3", 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			initEAttribute(getOEBSConnection_TimeInterval(), ecorePackage.getEInt(), "TimeInterval", "5000", 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			initEAttribute(getOEBSConnection_MaxConnection(), ecorePackage.getEInt(), "MaxConnection", "3", 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );

			initEAttribute(getOEBSConnection_LoginTimeout(), ecorePackage.getEInt(), "LoginTimeout", "30", 0, 1, OEBSConnection.class, false, false, true, false, false, true, false, true );
			// Create resource
			createResource("http://ns.tibco.com/bw/sharedresource/oebs");

			// Create annotations
			// configuration
			createConfigurationAnnotations();
			// cbsharedresourceconfig
			createCbsharedresourceconfigAnnotations();
			// cbgeneralcontrol
			createCbgeneralcontrolAnnotations();
		}



	/**   Initializes the annotations for <b>configuration</b>.
	 */
	protected void createConfigurationAnnotations() 
	{
		// The details array is empty, so this annotation only marks the class with this source.
		String source = "http://tns.tibco.com/bw/annotations/configuration";	
		addAnnotation
		(oebsConnectionClass, 
				source, 
				new String[] 
						   {
				});
	}

	/**   Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 */
	protected void createCbsharedresourceconfigAnnotations() 
	{
		// Details alternate key and value, so this array yields two entries: isgenerate and
		// fileExtension.
		String source = "cbsharedresourceconfig";	
		addAnnotation
		(oebsConnectionClass, 
				source, 
				new String[] 
						   {
						"isgenerate", "yes", 
						"fileExtension", ""
				});
	}

	/**   Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() 
	{
		// Each attribute gets three detail entries: label, type and control. Both password
		// attributes use PasswordField; retry count, maximum connections and login timeout use
		// Spinner; the rest, including the interval, use TextBox.
		String source = "cbgeneralcontrol";	
		addAnnotation
		(getOEBSConnection_Database_URL(), 
				source, 
				new String[] 
						   {
						"label", "Database URL: ", 
						"type", "SRAttributeBindingField", 
						"control", "TextBox"
				});	
		addAnnotation
		(getOEBSConnection_APPSUSERNAME(), 
				source, 
				new String[] 
						   {
						"label", "APPS User Name: ", 
						"type", "SRAttributeBindingField", 
						"control", "TextBox"
				});	
		addAnnotation
		(getOEBSConnection_APPSUserPassword(), 
				source, 
				new String[] 
						   {
						"label", "APPS User Password: ", 
						"type", "SRAttributeBindingField", 
						"control", "PasswordField"
				});	
		addAnnotation
		(getOEBSConnection_PluginUserName(), 
				source, 
				new String[] 
						   {
						"label", "Plugin User Name: ", 
						"type", "SRAttributeBindingField", 
						"control", "TextBox"
				});	
		addAnnotation
		(getOEBSConnection_PluginUserPassword(), 
				source, 
				new String[] 
						   {
						"label", "Plugin User Password: ", 
						"type", "SRAttributeBindingField", 
						"control", "PasswordField"
				});	
		addAnnotation
		(getOEBSConnection_ReTryCount(), 
				source, 
				new String[] 
						   {
						"label", "Maximum Number of Reconnect Attempts:", 
						"type", "SRAttributeBindingField", 
						"control", "Spinner"
				});	
		addAnnotation
		(getOEBSConnection_TimeInterval(), 
				source, 
				new String[] 
						   {
						"label", "Interval between Reconnect Attempts (ms):", 
						"type", "SRAttributeBindingField", 
						"control", "TextBox"
				});	
		addAnnotation
		(getOEBSConnection_MaxConnection(), 
				source, 
				new String[] 
						   {
						"label", "Maximum Connections:", 
						"type", "SRAttributeBindingField", 
						"control", "Spinner"
				});	
		addAnnotation
		(getOEBSConnection_LoginTimeout(), 
				source, 
				new String[] 
						   {
						"label", "Login Timeout (s):", 
						"type", "SRAttributeBindingField", 
						"control", "Spinner"
				});	
	}
} //OebsPackageImpl
