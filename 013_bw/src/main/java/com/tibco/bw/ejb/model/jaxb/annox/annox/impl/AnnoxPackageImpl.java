/*
 * Builds and registers the EMF Ecore metamodel for an XML annotation-configuration format with six
 * EClasses: package, class, class member config, document root, field and method. Most of their
 * features are containment references into sibling annotation packages. The static init() is the
 * single entry point: it reuses or creates the instance, forces the dependent packages to load,
 * then runs createPackageContents, initializePackageContents, freeze and the registry put, in that
 * order. The EClass fields are shared state filled by createPackageContents, and every feature
 * getter reads them by list position, so creation order and getter indexes must stay in step.
 * createExtendedMetaDataAnnotations then attaches the XML element and attribute names that drive
 * serialization.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxFactory;
import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig;
import com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Field;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Method;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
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
 * An implementation of the model <b>Package</b>.
 */
public class AnnoxPackageImpl extends EPackageImpl implements AnnoxPackage {
	/**
	 * Assigned with classifier id 0 by createPackageContents and null before that. Its getter
	 * returns null until then, and the feature getters on it throw NullPointerException.
	 */
	private EClass packageEClass = null;

	/**
	 * Holds the "Class" EClass with classifier id 1, which has ten features: nine references and
	 * one attribute at index 8.
	 */
	private EClass classEClass = null;

	/**
	 * Holds the "ClassMemberConfig" EClass with classifier id 2. It is the supertype of both Field
	 * and Method, so its 13 features are inherited by them.
	 */
	private EClass classMemberConfigEClass = null;

	/**
	 * Holds the document root EClass with classifier id 3. It lets package or class appear as a
	 * top-level XML element.
	 */
	private EClass documentRootEClass = null;

	/**
	 * Holds the "Field" EClass with classifier id 4. It declares no features of its own.
	 */
	private EClass fieldEClass = null;

	/**
	 * Holds the "Method" EClass with classifier id 5. Its four own features come after the 13 it
	 * inherits.
	 */
	private EClass methodEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private AnnoxPackageImpl() {
		// Passes the namespace URI that init() also uses as the registry key and that
		// initializePackageContents sets again with setNsURI. These three strings must match, or
		// lookups by URI miss this package.
		super("http://annox.dev.java.net", AnnoxFactory.eINSTANCE);
	}

	/**
	 * Whether {@link #init()} has already created and registered the package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link AnnoxPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * @see #isInited
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static AnnoxPackage init() {
		// Later calls do not rebuild anything; they return whatever the global registry holds
		// under the namespace URI.
		if (isInited) return (AnnoxPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net");

		// Obtain or create and register package
		AnnoxPackageImpl theAnnoxPackage = (AnnoxPackageImpl)(EPackage.Registry.INSTANCE.get("http://annox.dev.java.net") instanceof AnnoxPackageImpl ? EPackage.Registry.INSTANCE.get("http://annox.dev.java.net") : new AnnoxPackageImpl());

		// The flag is set before the dependencies are touched, so a re-entrant call made while a
		// dependency loads returns through the early exit above instead of starting a second
		// build.
		isInited = true;

		// Initialize simple dependencies
		AnnoxjaxbPackage.eINSTANCE.eClass();
		// Each eINSTANCE access forces that package's own init, so its entry is in the registry
		// before initializePackageContents looks it up by URI. Dropping one of these lines would
		// leave that lookup returning null.
		AnnoxjaxwsPackage.eINSTANCE.eClass();
		Annoxjsr181Package.eINSTANCE.eClass();
		AnnoxscaPackage.eINSTANCE.eClass();
		AnnoxtibcoPackage.eINSTANCE.eClass();
		// XMLTypePackage supplies the AnySimpleType data type used by the name and arguments
		// attributes.
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theAnnoxPackage.createPackageContents();

		// Initialize created meta-data
		theAnnoxPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAnnoxPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://annox.dev.java.net", theAnnoxPackage);
		// By this point the package is created, initialized, frozen and registered, so callers
		// receive a complete, read-only metamodel.
		return theAnnoxPackage;
	}


	/**
	 * Returns null if createPackageContents has not run yet. Reaching the package through init()
	 * avoids this.
	 */
	public EClass getPackage() {
		return packageEClass;
	}


	/**
	 * Index 0 of the class's own feature list. The list is filled in creation order, so this
	 * matches createEReference(packageEClass, 0).
	 */
	public EReference getPackage_XmlJavaTypeAdapter() {
		return (EReference)packageEClass.getEStructuralFeatures().get(0);
	}


	public EReference getPackage_Class() {
		return (EReference)packageEClass.getEStructuralFeatures().get(1);
	}


	public EReference getPackage_XmlSchema() {
		return (EReference)packageEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * The trailing underscore avoids a clash with Object.getClass(), which is final and cannot be
	 * redeclared with the same signature.
	 */
	public EClass getClass_() {
		return classEClass;
	}


	public EReference getClass_XmlAccessorType() {
		return (EReference)classEClass.getEStructuralFeatures().get(0);
	}


	public EReference getClass_XmlType() {
		return (EReference)classEClass.getEStructuralFeatures().get(1);
	}


	public EReference getClass_XmlRootElement() {
		return (EReference)classEClass.getEStructuralFeatures().get(2);
	}


	public EReference getClass_XmlTransient() {
		return (EReference)classEClass.getEStructuralFeatures().get(3);
	}


	public EReference getClass_XmlJavaTypeAdapter() {
		return (EReference)classEClass.getEStructuralFeatures().get(4);
	}


	public EReference getClass_WebFault() {
		return (EReference)classEClass.getEStructuralFeatures().get(5);
	}


	public EReference getClass_Field() {
		return (EReference)classEClass.getEStructuralFeatures().get(6);
	}


	public EReference getClass_Method() {
		return (EReference)classEClass.getEStructuralFeatures().get(7);
	}


	/**
	 * The name feature is the only attribute among the class's ten features, which is why this
	 * getter casts to EAttribute. A reference at that index would cause a ClassCastException.
	 */
	public EAttribute getClass_Name() {
		return (EAttribute)classEClass.getEStructuralFeatures().get(8);
	}


	public EReference getClass_WebService() {
		return (EReference)classEClass.getEStructuralFeatures().get(9);
	}


	public EClass getClassMemberConfig() {
		return classMemberConfigEClass;
	}


	public EReference getClassMemberConfig_XmlElement() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(0);
	}


	public EReference getClassMemberConfig_XmlAttribute() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(1);
	}


	public EReference getClassMemberConfig_XmlTransient() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(2);
	}


	public EReference getClassMemberConfig_XmlID() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(3);
	}


	public EReference getClassMemberConfig_XmlIDREF() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(4);
	}


	public EReference getClassMemberConfig_XmlElementWrapper() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(5);
	}


	public EReference getClassMemberConfig_XmlJavaTypeAdapter() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(6);
	}


	/**
	 * Indexes 7 to 9 (property, reference, context) point at types from the sca annotation package
	 * rather than the jaxb one.
	 */
	public EReference getClassMemberConfig_Property() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(7);
	}


	public EReference getClassMemberConfig_Reference() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(8);
	}


	public EReference getClassMemberConfig_Context() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(9);
	}


	public EReference getClassMemberConfig_ResourceAdapter() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(10);
	}


	public EReference getClassMemberConfig_UserTransaction() {
		return (EReference)classMemberConfigEClass.getEStructuralFeatures().get(11);
	}


	/**
	 * Index 12 is the last ClassMemberConfig feature. Subclasses therefore number their own
	 * feature ids from 13.
	 */
	public EAttribute getClassMemberConfig_Name() {
		return (EAttribute)classMemberConfigEClass.getEStructuralFeatures().get(12);
	}


	public EClass getDocumentRoot() {
		return documentRootEClass;
	}


	/**
	 * Index 0 is the mixed feature map. It holds the actual element content of a document root, in
	 * document order.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}


	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}


	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}


	public EReference getDocumentRoot_Package() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}


	public EReference getDocumentRoot_Class() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * Field adds no features, so every feature it has comes from the ClassMemberConfig supertype.
	 */
	public EClass getField() {
		return fieldEClass;
	}


	public EClass getMethod() {
		return methodEClass;
	}


	/**
	 * getEStructuralFeatures returns only the class's own features, so local index 0 here is the
	 * feature created with id 13. For example, id 13 minus 13 inherited features gives local index
	 * 0, which is init.
	 */
	public EReference getMethod_Init() {
		return (EReference)methodEClass.getEStructuralFeatures().get(0);
	}


	public EReference getMethod_Destory() {
		return (EReference)methodEClass.getEStructuralFeatures().get(1);
	}


	public EReference getMethod_WebMethod() {
		return (EReference)methodEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * Local index 3 is the attribute created with feature id 16, because 16 minus 13 inherited
	 * features is 3.
	 */
	public EAttribute getMethod_Arguments() {
		return (EAttribute)methodEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * Casts the factory given to the constructor. The cast holds because that factory is
	 * AnnoxFactory.eINSTANCE.
	 */
	public AnnoxFactory getAnnoxFactory() {
		return (AnnoxFactory)getEFactoryInstance();
	}

	/**
	 * Whether the package contents have already been created.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The guard makes repeated calls harmless. Without it, a second call would replace the
		// EClass fields and duplicate their features.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		packageEClass = createEClass(0);
		// The second argument is the feature id. Features are appended in call order, so the
		// getter indexes depend on this exact sequence.
		createEReference(packageEClass, 0);
		createEReference(packageEClass, 1);
		createEReference(packageEClass, 2);

		// Feature id 8 is created with createEAttribute rather than createEReference, so
		// getClass_Name must cast to EAttribute.
		classEClass = createEClass(1);
		createEReference(classEClass, 0);
		createEReference(classEClass, 1);
		createEReference(classEClass, 2);
		createEReference(classEClass, 3);
		createEReference(classEClass, 4);
		createEReference(classEClass, 5);
		createEReference(classEClass, 6);
		createEReference(classEClass, 7);
		createEAttribute(classEClass, 8);
		createEReference(classEClass, 9);

		// Thirteen features with ids 0 to 12 are created here; only the last one, id 12, is an
		// attribute.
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
		createEAttribute(classMemberConfigEClass, 12);

		// The mixed attribute must come first at index 0. The element references after it are
		// derived from it during initialization.
		documentRootEClass = createEClass(3);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);

		// No features are created for Field; it gains its members from the supertype added during
		// initialization.
		fieldEClass = createEClass(4);

		// Method features follow the 13 features inherited from ClassMemberConfig
		methodEClass = createEClass(5);
		// These ids continue the numbering after the inherited features, while the getters read
		// local positions 0 to 3. For example, id 16 is read by getMethod_Arguments through
		// get(3).
		createEReference(methodEClass, 13);
		createEReference(methodEClass, 14);
		createEReference(methodEClass, 15);
		createEAttribute(methodEClass, 16);
	}

	/**
	 * Whether the package contents have already been initialized.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// This follows the same one-time guard as createPackageContents. It relies on
		// createPackageContents having run first, because it reads the EClass fields.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("annox");
		// The name and prefix are both set to "annox"; the prefix is what XML serialization uses
		// for this namespace.
		setNsPrefix("annox");
		setNsURI("http://annox.dev.java.net");

		// Obtain other dependent packages
		AnnoxjaxbPackage annoxjaxbPackage = (AnnoxjaxbPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");
		// Each dependency is fetched by namespace URI. Only init()'s eINSTANCE touches guarantee
		// these are registered, so calling this method outside init() can yield nulls.
		AnnoxjaxwsPackage annoxjaxwsPackage = (AnnoxjaxwsPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/javax.xml.ws/tibco.bw");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
		AnnoxscaPackage annoxscaPackage = (AnnoxscaPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/org.osoa.sca.annotations/tibco.bw");
		// This lookup uses the dependency's eNS_URI constant, unlike its neighbours, which use
		// literal strings.
		AnnoxtibcoPackage annoxtibcoPackage = (AnnoxtibcoPackage)EPackage.Registry.INSTANCE.getEPackage(AnnoxtibcoPackage.eNS_URI);
		Annoxjsr181Package annoxjsr181Package = (Annoxjsr181Package)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/javax.jws/tibco.bw");

		// Add supertypes
		fieldEClass.getESuperTypes().add(this.getClassMemberConfig());
		// Adding the same supertype to Field and Method gives both the 13 ClassMemberConfig
		// features. For Method, this is why its own feature ids start at 13.
		methodEClass.getESuperTypes().add(this.getClassMemberConfig());

		// Initialize classes and features
		initEClass(packageEClass, com.tibco.bw.ejb.model.jaxb.annox.annox.Package.class, "Package", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The reference is a containment with bounds 0..1, so a package element owns at most one
		// adapter child. It does not resolve proxies, because contained objects live in the same
		// resource.
		initEReference(getPackage_XmlJavaTypeAdapter(), annoxjaxbPackage.getXmlJavaTypeAdapter(), null, "xmlJavaTypeAdapter", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Package.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes this an unbounded, ordered, containment list of Class objects
		// inside a package.
		initEReference(getPackage_Class(), getClass_(), null, "class", null, 0, -1, com.tibco.bw.ejb.model.jaxb.annox.annox.Package.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPackage_XmlSchema(), annoxjaxbPackage.getXmlSchema(), null, "xmlSchema", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Package.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(classEClass, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, "Class", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getClass_XmlAccessorType(), annoxjaxbPackage.getXmlAccessorType(), null, "xmlAccessorType", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlType(), annoxjaxbPackage.getXmlType(), null, "xmlType", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlRootElement(), annoxjaxbPackage.getXmlRootElement(), null, "xmlRootElement", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlTransient(), annoxjaxbPackage.getXmlTransient(), null, "xmlTransient", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_XmlJavaTypeAdapter(), annoxjaxbPackage.getXmlJavaTypeAdapter(), null, "xmlJavaTypeAdapter", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_WebFault(), annoxjaxwsPackage.getWebFault(), null, "webFault", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_Field(), getField(), null, "field", null, 0, -1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClass_Method(), getMethod(), null, "method", null, 0, -1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A lower bound of 1 makes name required. AnySimpleType lets it carry any simple XML
		// value.
		initEAttribute(getClass_Name(), theXMLTypePackage.getAnySimpleType(), "name", null, 1, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the other features, this one is named "WebService" with a capital letter,
		// matching its XML element name given in the annotations.
		initEReference(getClass_WebService(), annoxjaxwsPackage.getWebService(), null, "WebService", null, 0, 1, com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// ClassMemberConfig is concrete (not abstract), so it can be instantiated directly as well
		// as through Field and Method.
		initEClass(classMemberConfigEClass, ClassMemberConfig.class, "ClassMemberConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getClassMemberConfig_XmlElement(), annoxjaxbPackage.getXmlElement(), null, "xmlElement", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlAttribute(), annoxjaxbPackage.getXmlAttribute(), null, "xmlAttribute", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlTransient(), annoxjaxbPackage.getXmlTransient(), null, "xmlTransient", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlID(), annoxjaxbPackage.getXmlID(), null, "xmlID", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlIDREF(), annoxjaxbPackage.getXmlIDREF(), null, "xmlIDREF", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlElementWrapper(), annoxjaxbPackage.getXmlElementWrapper(), null, "xmlElementWrapper", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_XmlJavaTypeAdapter(), annoxjaxbPackage.getXmlJavaTypeAdapter(), null, "xmlJavaTypeAdapter", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_Property(), annoxscaPackage.getProperty(), null, "property", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_Reference(), annoxscaPackage.getReference(), null, "reference", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_Context(), annoxscaPackage.getContext(), null, "context", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The last two references point at types from the AnnoxtibcoPackage dependency, looked up
		// through its eNS_URI constant.
		initEReference(getClassMemberConfig_ResourceAdapter(), annoxtibcoPackage.getResourceAdapter(), null, "resourceAdapter", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassMemberConfig_UserTransaction(), annoxtibcoPackage.getUserTransaction(), null, "userTransaction", null, 0, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The required name attribute here is what Field and Method inherit. It identifies the
		// member being configured.
		initEAttribute(getClassMemberConfig_Name(), theXMLTypePackage.getAnySimpleType(), "name", null, 1, 1, ClassMemberConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The feature map uses a null container class because it is only reached reflectively. It
		// is non-unique, because the same entry kind can repeat in mixed content.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The xmlns prefix map and the schema location map are transient string-to-string entry
		// lists. They keep namespace bookkeeping for a document and are not modelled content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The package and class features are transient, volatile and derived, so they keep no
		// storage of their own and are read and written through the mixed feature map. Each is
		// bounded 0..1.
		initEReference(getDocumentRoot_Package(), this.getPackage(), null, "package", null, 0, 1, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Class(), this.getClass_(), null, "class", null, 0, 1, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// Field is initialized with no features; initEClass here only binds it to the Field
		// interface and names it.
		initEClass(fieldEClass, Field.class, "Field", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(methodEClass, Method.class, "Method", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMethod_Init(), annoxscaPackage.getInit(), null, "init", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature is named "destory" and typed by the sca Destroy class. In XML it is
		// serialized as the element "Destroy", as set in the annotations.
		initEReference(getMethod_Destory(), annoxscaPackage.getDestroy(), null, "destory", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethod_WebMethod(), annoxjsr181Package.getWebMethod(), null, "webMethod", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// arguments is required, like name. After this line the resource is created, so the
		// package has a home, and then the ExtendedMetaData annotations are added.
		initEAttribute(getMethod_Arguments(), theXMLTypePackage.getAnySimpleType(), "arguments", null, 1, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://annox.dev.java.net");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// EMF's ExtendedMetaData reads annotations under this source key to map features to XML
		// elements and attributes during load and save.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// The "elementOnly" kind means a package element holds child elements but no text content.
		addAnnotation
		  (packageEClass, 
		   source, 
		   new String[] {
			 "name", "package",
			 "kind", "elementOnly"
		   });		
		// The adapter element lives in the adapters annotation namespace, not in this package's
		// own namespace.
		addAnnotation
		  (getPackage_XmlJavaTypeAdapter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "XmlJavaTypeAdapter",
			 "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation.adapters"
		   });		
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
		// The Class type is serialized as the "class" XML type with element-only content.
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
		// WebFault and WebService both take the javax.xml.ws annotation namespace, matching the
		// annoxjaxws package they reference.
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
		// The attribute kind with no namespace entry makes name an unqualified XML attribute on
		// the class element.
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
		// The XML type name "class-member-intro-config" differs from the EClass name, so
		// schema-level lookups must use this string.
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
		// Property, Reference and Context share the org.osoa.sca.annotations namespace, consistent
		// with the annoxsca package they are typed by.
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
		// ResourceAdapter and UserTransaction share their own extension namespace, separate from
		// the jaxb and sca ones.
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
		// The "mixed" kind lets the document root hold text and any top-level element through its
		// feature map.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });		
		// The elementWildcard kind routes every top-level element through the mixed map, and the
		// derived package and class features read from it.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });		
		// These map xmlns prefix declarations and xsi:schemaLocation attributes into the transient
		// map references.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });		
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });		
		// Declaring package and class as target-namespace elements on the root lets either one be
		// the top-level element of a document.
		addAnnotation
		  (getDocumentRoot_Package(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "package",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_Class(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "class",
			 "namespace", "##targetNamespace"
		   });		
		// Field and Method are serialized as the "field" and "method" element types; both are
		// element-only, like their supertype.
		addAnnotation
		  (fieldEClass, 
		   source, 
		   new String[] {
			 "name", "field",
			 "kind", "elementOnly"
		   });		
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
		// This maps the Java feature "destory" to the XML element "Destroy", so documents must use
		// the element spelling.
		addAnnotation
		  (getMethod_Destory(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Destroy",
			 "namespace", "http://annox.dev.java.net/org.osoa.sca.annotations"
		   });		
		// WebMethod uses the javax.jws namespace, matching the annoxjsr181 package whose WebMethod
		// type this reference holds.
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
