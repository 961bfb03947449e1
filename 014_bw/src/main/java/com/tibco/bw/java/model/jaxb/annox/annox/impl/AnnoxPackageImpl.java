package com.tibco.bw.java.model.jaxb.annox.annox.impl;

import com.tibco.bw.java.model.jaxb.annox.annox.AnnoxFactory;
import com.tibco.bw.java.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig;
import com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annox.Field;
import com.tibco.bw.java.model.jaxb.annox.annox.Method;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Package;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 * 
 */
public class AnnoxPackageImpl extends EPackageImpl implements AnnoxPackage {
	/**
	 * The meta object for the '{@link com.tibco.bw.java.model.jaxb.annox.annox.Package <em>Package</em>}' model class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Package
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.impl.AnnoxPackageImpl#getPackage()
	 */
	private EClass packageEClass = null;

	/**
	 * The meta object for the '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class <em>Class</em>}' model class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.impl.AnnoxPackageImpl#getClass_()
	 */
	private EClass classEClass = null;

	/**
	 * The meta object for the '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig <em>Class Member Config</em>}' model class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.impl.AnnoxPackageImpl#getClassMemberConfig()
	 */
	private EClass classMemberConfigEClass = null;

	/**
	 * The meta object for the '{@link com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot <em>Document Root</em>}' model class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.impl.AnnoxPackageImpl#getDocumentRoot()
	 */
	private EClass documentRootEClass = null;

	/**
	 * The meta object for the '{@link com.tibco.bw.java.model.jaxb.annox.annox.Field <em>Field</em>}' model class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Field
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.impl.AnnoxPackageImpl#getField()
	 */
	private EClass fieldEClass = null;

	/**
	 * The meta object for the '{@link com.tibco.bw.java.model.jaxb.annox.annox.Method <em>Method</em>}' model class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Method
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.impl.AnnoxPackageImpl#getMethod()
	 */
	private EClass methodEClass = null;



	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * </p>
	 * 
	 * @see #init()
	 */
	private AnnoxPackageImpl() {
		// The namespace URI passed here is the same key init uses for the registry and
		// initializePackageContents sets again; the constructor is private so init is the only way
		// to obtain an instance.
		super("http://annox.dev.java.net", AnnoxFactory.eINSTANCE);
	}

	/**
	 * Static, so the body of init runs at most once per loaded copy of this class.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the package.
	 */
	public static AnnoxPackage init() {
		// Once init has run, later calls skip all setup and hand back whatever the global registry
		// holds under the package namespace URI, so the result depends on the registry entry that
		// is put there at the end of the first call.
		if (isInited) return (AnnoxPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net");

		// Obtain or create package
		AnnoxPackageImpl theAnnoxPackage = (AnnoxPackageImpl)(EPackage.Registry.INSTANCE.get("http://annox.dev.java.net") instanceof AnnoxPackageImpl ? EPackage.Registry.INSTANCE.get("http://annox.dev.java.net") : new AnnoxPackageImpl());

		// The flag is set before the dependent packages are touched, so a dependency whose own
		// initialization calls back into this init returns early instead of building and
		// configuring a second instance.
		isInited = true;

		// Initialize simple dependencies
		AnnoxjaxbPackage.eINSTANCE.eClass();
		// Reading eINSTANCE of each dependency forces that package to load and register itself;
		// this must finish before initializePackageContents, which looks each one up in the
		// registry by namespace URI, casts it and calls its getters, so a package still missing
		// there would be null at that point.
		AnnoxjaxwsPackage.eINSTANCE.eClass();
		Annoxjsr181Package.eINSTANCE.eClass();
		AnnoxscaPackage.eINSTANCE.eClass();
		AnnoxtibcoPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theAnnoxPackage.createPackageContents();

		// Initialize created meta-data
		theAnnoxPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAnnoxPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://annox.dev.java.net", theAnnoxPackage);
		// The same instance that was stored in the registry is returned, so callers and registry
		// lookups share one frozen package.
		return theAnnoxPackage;
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annox.Package <em>Package</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Package</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Package
	 */
	public EClass getPackage() {
		// Null until createPackageContents has run; every feature getter below goes through this
		// and would fail before then.
		return packageEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Package#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Java Type Adapter</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Package#getXmlJavaTypeAdapter()
	 * @see #getPackage()
	 */
	public EReference getPackage_XmlJavaTypeAdapter() {
		// Feature getters index into the class's own feature list, so each index must match the
		// order of the create calls in createPackageContents; here 0 is the first reference
		// created for packageEClass.
		return (EReference)getPackage().getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Package#getClass_ <em>Class</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Class</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Package#getClass_()
	 * @see #getPackage()
	 */
	public EReference getPackage_Class() {
		// Index 1 matches the second createEReference call on packageEClass.
		return (EReference)getPackage().getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Package#getXmlSchema <em>Xml Schema</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Schema</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Package#getXmlSchema()
	 * @see #getPackage()
	 */
	public EReference getPackage_XmlSchema() {
		// Index 2 matches the third createEReference call on packageEClass.
		return (EReference)getPackage().getEStructuralFeatures().get(2);
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class <em>Class</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Class</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class
	 */
	public EClass getClass_() {
		return classEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlAccessorType <em>Xml Accessor Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Accessor Type</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlAccessorType()
	 * @see #getClass_()
	 */
	public EReference getClass_XmlAccessorType() {
		// Indexes 0 to 9 on classEClass follow the creation order in createPackageContents;
		// reordering those calls without these indexes would return the wrong feature or fail the
		// cast.
		return (EReference)getClass_().getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlType <em>Xml Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Type</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlType()
	 * @see #getClass_()
	 */
	public EReference getClass_XmlType() {
		return (EReference)getClass_().getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlRootElement <em>Xml Root Element</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Root Element</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlRootElement()
	 * @see #getClass_()
	 */
	public EReference getClass_XmlRootElement() {
		return (EReference)getClass_().getEStructuralFeatures().get(2);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlTransient <em>Xml Transient</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Transient</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlTransient()
	 * @see #getClass_()
	 */
	public EReference getClass_XmlTransient() {
		return (EReference)getClass_().getEStructuralFeatures().get(3);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Java Type Adapter</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getXmlJavaTypeAdapter()
	 * @see #getClass_()
	 */
	public EReference getClass_XmlJavaTypeAdapter() {
		return (EReference)getClass_().getEStructuralFeatures().get(4);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getWebFault <em>Web Fault</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Web Fault</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getWebFault()
	 * @see #getClass_()
	 */
	public EReference getClass_WebFault() {
		return (EReference)getClass_().getEStructuralFeatures().get(5);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getField <em>Field</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Field</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getField()
	 * @see #getClass_()
	 */
	public EReference getClass_Field() {
		return (EReference)getClass_().getEStructuralFeatures().get(6);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Method</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getMethod()
	 * @see #getClass_()
	 */
	public EReference getClass_Method() {
		return (EReference)getClass_().getEStructuralFeatures().get(7);
	}


	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getName()
	 * @see #getClass_()
	 */
	public EAttribute getClass_Name() {
		// Index 8 is the only attribute of classEClass, so this getter casts to EAttribute while
		// its neighbours cast to EReference; a mismatch throws ClassCastException.
		return (EAttribute)getClass_().getEStructuralFeatures().get(8);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Class#getWebService <em>Web Service</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Web Service</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Class#getWebService()
	 * @see #getClass_()
	 */
	public EReference getClass_WebService() {
		// Index 9 follows the attribute at index 8, as created in createPackageContents.
		return (EReference)getClass_().getEStructuralFeatures().get(9);
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig <em>Class Member Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Class Member Config</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig
	 */
	public EClass getClassMemberConfig() {
		return classMemberConfigEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlElement <em>Xml Element</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Element</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlElement()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_XmlElement() {
		// Indexes 0 to 11 on classMemberConfigEClass are references and 12 is the name attribute,
		// in the order they are created.
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlAttribute <em>Xml Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Attribute</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlAttribute()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_XmlAttribute() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlTransient <em>Xml Transient</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Transient</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlTransient()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_XmlTransient() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(2);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlID <em>Xml ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml ID</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlID()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_XmlID() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(3);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlIDREF <em>Xml IDREF</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml IDREF</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlIDREF()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_XmlIDREF() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(4);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlElementWrapper <em>Xml Element Wrapper</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Element Wrapper</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlElementWrapper()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_XmlElementWrapper() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(5);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Xml Java Type Adapter</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getXmlJavaTypeAdapter()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_XmlJavaTypeAdapter() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(6);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getProperty <em>Property</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Property</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getProperty()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_Property() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(7);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getReference <em>Reference</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Reference</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getReference()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_Reference() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(8);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getContext <em>Context</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Context</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getContext()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_Context() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(9);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getResourceAdapter <em>Resource Adapter</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Resource Adapter</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getResourceAdapter()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_ResourceAdapter() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(10);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getUserTransaction <em>User Transaction</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>User Transaction</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getUserTransaction()
	 * @see #getClassMemberConfig()
	 */
	public EReference getClassMemberConfig_UserTransaction() {
		return (EReference)getClassMemberConfig().getEStructuralFeatures().get(11);
	}


	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.ClassMemberConfig#getName()
	 * @see #getClassMemberConfig()
	 */
	public EAttribute getClassMemberConfig_Name() {
		// Index 12 is the last feature of ClassMemberConfig; Field and Method inherit indexes 0 to
		// 12 through the supertype added in initializePackageContents.
		return (EAttribute)getClassMemberConfig().getEStructuralFeatures().get(12);
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Mixed() {
		// Index 0 on documentRootEClass is an attribute holding the feature map, unlike the
		// references at 1 to 4.
		return (EAttribute)getDocumentRoot().getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the map '{@link com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)getDocumentRoot().getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the map '{@link com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)getDocumentRoot().getEStructuralFeatures().get(2);
	}


	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getPackage <em>Package</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Package</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getPackage()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Package() {
		// Index 3 of the document root, declared as an element named package.
		return (EReference)getDocumentRoot().getEStructuralFeatures().get(3);
	}


	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getClass_ <em>Class</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Class</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.DocumentRoot#getClass_()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Class() {
		// Index 4 of the document root, declared as an element named class.
		return (EReference)getDocumentRoot().getEStructuralFeatures().get(4);
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annox.Field <em>Field</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Field</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Field
	 */
	public EClass getField() {
		return fieldEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annox.Method <em>Method</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Method</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Method
	 */
	public EClass getMethod() {
		return methodEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Method#getInit <em>Init</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Init</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Method#getInit()
	 * @see #getMethod()
	 */
	public EReference getMethod_Init() {
		// Indexes here count only Method's own features: local index 0 is feature id 13, since ids
		// 0 to 12 belong to ClassMemberConfig (13 - 13 = 0).
		return (EReference)getMethod().getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Method#getDestory <em>Destory</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Destory</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Method#getDestory()
	 * @see #getMethod()
	 */
	public EReference getMethod_Destory() {
		// Local index 1 is feature id 14; the feature is named destory while its XML element is
		// Destroy.
		return (EReference)getMethod().getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.java.model.jaxb.annox.annox.Method#getWebMethod <em>Web Method</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Web Method</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Method#getWebMethod()
	 * @see #getMethod()
	 */
	public EReference getMethod_WebMethod() {
		// Local index 2 is feature id 15.
		return (EReference)getMethod().getEStructuralFeatures().get(2);
	}


	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annox.Method#getArguments <em>Arguments</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Arguments</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annox.Method#getArguments()
	 * @see #getMethod()
	 */
	public EAttribute getMethod_Arguments() {
		// Local index 3 is feature id 16, the only attribute Method declares itself.
		return (EAttribute)getMethod().getEStructuralFeatures().get(3);
	}


	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	public AnnoxFactory getAnnoxFactory() {
		// The factory is the AnnoxFactory.eINSTANCE passed to the constructor, so the cast holds.
		return (AnnoxFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void createPackageContents() {
		// A repeated call would create a second set of classes and features behind the getters, so
		// only the first call does any work.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		packageEClass = createEClass(0);
		// Feature ids are given in increasing order per class; that order becomes the feature list
		// order the getters index into.
		createEReference(packageEClass, 0);
		createEReference(packageEClass, 1);
		createEReference(packageEClass, 2);

		// Class ids 0 to 5 are assigned in creation order.
		classEClass = createEClass(1);
		createEReference(classEClass, 0);
		createEReference(classEClass, 1);
		createEReference(classEClass, 2);
		createEReference(classEClass, 3);
		createEReference(classEClass, 4);
		createEReference(classEClass, 5);
		createEReference(classEClass, 6);
		createEReference(classEClass, 7);
		// Id 8 is created as an attribute, matching the EAttribute cast in getClass_Name.
		createEAttribute(classEClass, 8);
		createEReference(classEClass, 9);

		classMemberConfigEClass = createEClass(2);
		createEReference(classMemberConfigEClass, 0);
		createEReference(classMemberConfigEClass, 1);
		createEReference(classMemberConfigEClass, 2);
		createEReference(classMemberConfigEClass, 3);
		createEReference(classMemberConfigEClass, 4);
		createEReference(classMemberConfigEClass, 5);
		createEReference(classMemberConfigEClass, 6);
		createEReference(classMemberConfigEClass, 7);
		createEReference(classMemberConfigEClass, 8);
		createEReference(classMemberConfigEClass, 9);
		createEReference(classMemberConfigEClass, 10);
		createEReference(classMemberConfigEClass, 11);
		// Id 12 is the name attribute; Method's own ids start right after it.
		createEAttribute(classMemberConfigEClass, 12);

		documentRootEClass = createEClass(3);
		// The document root's first feature is an attribute, the rest are references.
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);

		// Field declares no features of its own; everything it has comes from ClassMemberConfig.
		fieldEClass = createEClass(4);

		// Method feature ids follow the 13 features inherited from ClassMemberConfig
		methodEClass = createEClass(5);
		// Ids 13 to 15 are references, matching the EReference casts in the Method getters.
		createEReference(methodEClass, 13);
		createEReference(methodEClass, 14);
		createEReference(methodEClass, 15);
		// Id 16 is an attribute, matching the EAttribute cast in getMethod_Arguments.
		createEAttribute(methodEClass, 16);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents so supertypes, features and annotations are not added
		// twice.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("annox");
		setNsPrefix("annox");
		// Must equal the URI init registers under, or lookups by namespace would not find this
		// package.
		setNsURI("http://annox.dev.java.net");

		// Obtain other dependent packages
		AnnoxjaxbPackage theAnnoxjaxbPackage = (AnnoxjaxbPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");
		// Each lookup returns null if that package is not registered; init forces them to load
		// first so these casts and later getter calls have an object.
		AnnoxjaxwsPackage theAnnoxjaxwsPackage = (AnnoxjaxwsPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/javax.xml.ws/tibco.bw");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		AnnoxscaPackage theAnnoxscaPackage = (AnnoxscaPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/org.osoa.sca.annotations/tibco.bw");
		AnnoxtibcoPackage theAnnoxtibcoPackage = (AnnoxtibcoPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/com.tibco.bw.java.annox");
		Annoxjsr181Package theAnnoxjsr181Package = (Annoxjsr181Package)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/javax.jws/tibco.bw");

		// Add subtypes
		fieldEClass.getESuperTypes().add(this.getClassMemberConfig());
		// Supertypes are added before classes are initialized, so Field and Method see the 13
		// inherited features ahead of their own ids.
		methodEClass.getESuperTypes().add(this.getClassMemberConfig());

		// Initialize classes and features
		initEClass(packageEClass, com.tibco.bw.java.model.jaxb.annox.annox.Package.class, "Package", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound 1 make this an optional single containment; proxies are
		// not resolved.
		initEReference(getPackage_XmlJavaTypeAdapter(), theAnnoxjaxbPackage.getXmlJavaTypeAdapter(), null, "xmlJavaTypeAdapter", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Package.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded, so a package can contain any number of class
		// entries.
		initEReference(getPackage_Class(), this.getClass_(), null, "class", null, 0, -1, com.tibco.bw.java.model.jaxb.annox.annox.Package.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPackage_XmlSchema(), theAnnoxjaxbPackage.getXmlSchema(), null, "xmlSchema", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Package.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(classEClass, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, "Class", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getClass_XmlAccessorType(), theAnnoxjaxbPackage.getXmlAccessorType(), null, "xmlAccessorType", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlType(), theAnnoxjaxbPackage.getXmlType(), null, "xmlType", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlRootElement(), theAnnoxjaxbPackage.getXmlRootElement(), null, "xmlRootElement", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlTransient(), theAnnoxjaxbPackage.getXmlTransient(), null, "xmlTransient", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlJavaTypeAdapter(), theAnnoxjaxbPackage.getXmlJavaTypeAdapter(), null, "xmlJavaTypeAdapter", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_WebFault(), theAnnoxjaxwsPackage.getWebFault(), null, "webFault", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unbounded containment of Field objects, in order.
		initEReference(getClass_Field(), this.getField(), null, "field", null, 0, -1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unbounded containment of Method objects, in order.
		initEReference(getClass_Method(), this.getMethod(), null, "method", null, 0, -1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 makes name required; its type is XML anySimpleType from the XML type
		// package.
		initEAttribute(getClass_Name(), theXMLTypePackage.getAnySimpleType(), "name", null, 1, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature name here is WebService, capitalised unlike the other features; reflective
		// lookups by name must use it exactly.
		initEReference(getClass_WebService(), theAnnoxjaxwsPackage.getWebService(), null, "WebService", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(classMemberConfigEClass, ClassMemberConfig.class, "ClassMemberConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getClassMemberConfig_XmlElement(), theAnnoxjaxbPackage.getXmlElement(), null, "xmlElement", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlAttribute(), theAnnoxjaxbPackage.getXmlAttribute(), null, "xmlAttribute", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlTransient(), theAnnoxjaxbPackage.getXmlTransient(), null, "xmlTransient", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlID(), theAnnoxjaxbPackage.getXmlID(), null, "xmlID", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlIDREF(), theAnnoxjaxbPackage.getXmlIDREF(), null, "xmlIDREF", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlElementWrapper(), theAnnoxjaxbPackage.getXmlElementWrapper(), null, "xmlElementWrapper", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlJavaTypeAdapter(), theAnnoxjaxbPackage.getXmlJavaTypeAdapter(), null, "xmlJavaTypeAdapter", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_Property(), theAnnoxscaPackage.getProperty(), null, "property", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_Reference(), theAnnoxscaPackage.getReference(), null, "reference", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_Context(), theAnnoxscaPackage.getContext(), null, "context", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_ResourceAdapter(), theAnnoxtibcoPackage.getResourceAdapter(), null, "resourceAdapter", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_UserTransaction(), theAnnoxtibcoPackage.getUserTransaction(), null, "userTransaction", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Name is required on every class member config, and so on every Field and Method too.
		initEAttribute(getClassMemberConfig_Name(), theXMLTypePackage.getAnySimpleType(), "name", null, 1, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A non-unique unbounded feature map that keeps the document's mixed content in order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, so the namespace prefix map is not saved as model content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, volatile and derived, so this reference has no storage of its own and is not
		// saved directly.
		initEReference(getDocumentRoot_Package(), this.getPackage(), null, "package", null, 0, 1, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Class(), this.getClass_(), null, "class", null, 0, 1, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(fieldEClass, Field.class, "Field", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(methodEClass, Method.class, "Method", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMethod_Init(), theAnnoxscaPackage.getInit(), null, "init", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature is named destory while its type is the Destroy class of the SCA package and
		// its XML element is Destroy.
		initEReference(getMethod_Destory(), theAnnoxscaPackage.getDestroy(), null, "destory", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethod_WebMethod(), theAnnoxjsr181Package.getWebMethod(), null, "webMethod", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Arguments is required, with the same anySimpleType as the name attributes.
		initEAttribute(getMethod_Arguments(), theXMLTypePackage.getAnySimpleType(), "arguments", null, 1, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://annox.dev.java.net");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void createExtendedMetaDataAnnotations() {
		// This source key marks the annotations that extended metadata reads to map the model onto
		// XML.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// Package maps to the XML element package with element-only content, so no text between
		// children.
		addAnnotation
		  (packageEClass, 
		   source, 
		   new String[] {
			 "name", "package",
			 "kind", "elementOnly"
		   });		
		// Elements of the adapter annotation live in a namespace separate from the other bind
		// annotations.
		addAnnotation
		  (getPackage_XmlJavaTypeAdapter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlJavaTypeAdapter",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation.adapters"
		   });		
		// ##targetNamespace resolves to this package's own namespace URI.
		addAnnotation
		  (getPackage_Class(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "class",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getPackage_XmlSchema(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlSchema",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (classEClass, 
		   source, 
		   new String[] {
			 "name", "class",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getClass_XmlAccessorType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlAccessorType",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClass_XmlType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlType",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClass_XmlRootElement(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlRootElement",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClass_XmlTransient(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlTransient",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClass_XmlJavaTypeAdapter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlJavaTypeAdapter",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation.adapters"
		   });		
		addAnnotation
		  (getClass_WebFault(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "WebFault",
			 "namespace", "http://annox.dev.java.net/javax.xml.ws"
		   });		
		addAnnotation
		  (getClass_Field(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "field",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getClass_Method(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "method",
			 "namespace", "##targetNamespace"
		   });		
		// An attribute with no namespace entry is written unqualified.
		addAnnotation
		  (getClass_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });		
		addAnnotation
		  (getClass_WebService(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "WebService",
			 "namespace", "http://annox.dev.java.net/javax.xml.ws"
		   });		
		// The XML name class-member-intro-config differs from the model class name; Field and
		// Method are written under their own names below.
		addAnnotation
		  (classMemberConfigEClass, 
		   source, 
		   new String[] {
			 "name", "class-member-intro-config",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getClassMemberConfig_XmlElement(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlElement",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClassMemberConfig_XmlAttribute(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlAttribute",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClassMemberConfig_XmlTransient(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlTransient",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClassMemberConfig_XmlID(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlID",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClassMemberConfig_XmlIDREF(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlIDREF",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClassMemberConfig_XmlElementWrapper(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlElementWrapper",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation"
		   });		
		addAnnotation
		  (getClassMemberConfig_XmlJavaTypeAdapter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlJavaTypeAdapter",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation.adapters"
		   });		
		addAnnotation
		  (getClassMemberConfig_Property(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Property",
			 "namespace", "http://annox.dev.java.net/org.osoa.sca.annotations"
		   });		
		addAnnotation
		  (getClassMemberConfig_Reference(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Reference",
			 "namespace", "http://annox.dev.java.net/org.osoa.sca.annotations"
		   });		
		addAnnotation
		  (getClassMemberConfig_Context(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Context",
			 "namespace", "http://annox.dev.java.net/org.osoa.sca.annotations"
		   });		
		addAnnotation
		  (getClassMemberConfig_ResourceAdapter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ResourceAdapter",
			 "namespace", "http://annox.dev.java.net/com.tibco.amf.platform.runtime.extension"
		   });		
		addAnnotation
		  (getClassMemberConfig_UserTransaction(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "UserTransaction",
			 "namespace", "http://annox.dev.java.net/com.tibco.amf.platform.runtime.extension"
		   });		
		addAnnotation
		  (getClassMemberConfig_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });		
		// Kind mixed lets the document root carry text and element content through its feature
		// map.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });		
		// This wildcard entry holds the mixed content of the document root.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });		
		// Maps xmlns prefix declarations onto the transient prefix map.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });		
		// Maps xsi:schemaLocation onto the transient schema location map.
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });		
		// Declares package as a top-level element in this package's namespace.
		addAnnotation
		  (getDocumentRoot_Package(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "package",
			 "namespace", "##targetNamespace"
		   });		
		// Declares class as a top-level element as well, so a document may start with it.
		addAnnotation
		  (getDocumentRoot_Class(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "class",
			 "namespace", "##targetNamespace"
		   });		
		// Field is written as the element field, with element-only content.
		addAnnotation
		  (fieldEClass, 
		   source, 
		   new String[] {
			 "name", "field",
			 "kind", "elementOnly"
		   });		
		// Method is written as the element method, with element-only content.
		addAnnotation
		  (methodEClass, 
		   source, 
		   new String[] {
			 "name", "method",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getMethod_Init(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Init",
			 "namespace", "http://annox.dev.java.net/org.osoa.sca.annotations"
		   });		
		// The XML element is Destroy even though the model feature is named destory, so the two
		// names differ on purpose of mapping and must be kept apart.
		addAnnotation
		  (getMethod_Destory(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Destroy",
			 "namespace", "http://annox.dev.java.net/org.osoa.sca.annotations"
		   });		
		// WebMethod elements use the javax.jws namespace, separate from the javax.xml.ws one used
		// for WebFault and WebService.
		addAnnotation
		  (getMethod_WebMethod(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "WebMethod",
			 "namespace", "http://annox.dev.java.net/javax.jws"
		   });
	}

} //AnnoxPackageImpl
