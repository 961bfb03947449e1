/*
 * Builds the EMF metamodel for an OData entity data model. It creates one EClass per concept,
 * gives each its attributes and references, links the classes into a supertype graph that partly
 * rests on the WSDL metamodel, and registers the result under its namespace URI. Callers go
 * through the static init(), which creates the instance, loads the WSDL package, runs
 * createPackageContents(), initializePackageContents() and freeze() in that order, and then
 * registers the package. The getters read the EClass fields and pick features by position, so they
 * return usable values only after createPackageContents() has run.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ActionImport;
import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.AnnotationPathExpression;
import com.tibco.bw.odata.model.Annotations;
import com.tibco.bw.odata.model.ApplyExpression;
import com.tibco.bw.odata.model.CastExpression;
import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.CollectionExpression;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.ConstantExpression;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Documentation;
import com.tibco.bw.odata.model.DynamicExpression;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Expression;
import com.tibco.bw.odata.model.ExtensibleElement;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.FunctionImport;
import com.tibco.bw.odata.model.IfExpression;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.IncludeAnnotation;
import com.tibco.bw.odata.model.IsOfExpression;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.LabeledElementExpression;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.ODataFactory;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.OnDelete;
import com.tibco.bw.odata.model.OperatorExpression;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.ParameterFacet;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyFacet;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.RecordExpression;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.ReferentialConstraint;
import com.tibco.bw.odata.model.ReturnType;
import com.tibco.bw.odata.model.ReturnTypeFacet;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Singleton;
import com.tibco.bw.odata.model.StructuralProperty;
import com.tibco.bw.odata.model.StructuredType;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.TermFacet;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.TypeDefinitionFacet;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ODataPackageImpl extends EPackageImpl implements ODataPackage {
	/**
	 * Each EClass field stays null until createPackageContents() assigns it. The class getters
	 * below then return null, while the feature getters dereference the field and throw a
	 * NullPointerException.
	 */
	private EClass extensibleElementEClass = null;

	/**
	 * Documentation is the only class here whose supertype is the WSDL element class rather than
	 * ExtensibleElement. Its own feature IDs, 2 to 4 in createPackageContents(), follow the
	 * features it inherits from that WSDL class.
	 */
	private EClass documentationEClass = null;

	private EClass edmxEClass = null;

	private EClass dataServicesEClass = null;

	private EClass referenceEClass = null;

	private EClass includeEClass = null;

	private EClass includeAnnotationEClass = null;

	private EClass schemaEClass = null;

	private EClass annotationsEClass = null;

	/**
	 * Annotatable has no supertype, so its single feature takes ID 0. Many classes add it as an
	 * extra supertype, which shifts the ID of every feature they declare after it by one.
	 */
	private EClass annotatableEClass = null;

	private EClass annotationEClass = null;

	private EClass typeEClass = null;

	private EClass collectionTypeEClass = null;

	private EClass collectionEntityTypeEClass = null;

	private EClass structuredTypeEClass = null;

	private EClass entityTypeEClass = null;

	private EClass complexTypeEClass = null;

	private EClass primitiveTypeEClass = null;

	private EClass enumTypeEClass = null;

	private EClass memberEClass = null;

	private EClass typeDefinitionEClass = null;

	/**
	 * The facet classes (TypeDefinitionFacet, PropertyFacet, ParameterFacet, ReturnTypeFacet,
	 * TermFacet) have no supertypes and number their features from 0. They serve as extra
	 * supertypes that add an attribute group to TypeDefinition, Property, Parameter, ReturnType
	 * and Term.
	 */
	private EClass typeDefinitionFacetEClass = null;

	private EClass keyEClass = null;

	private EClass structuralPropertyEClass = null;

	private EClass propertyEClass = null;

	private EClass propertyFacetEClass = null;

	private EClass propertyRefEClass = null;

	private EClass navigationPropertyEClass = null;

	private EClass onDeleteEClass = null;

	private EClass referentialConstraintEClass = null;

	private EClass actionEClass = null;

	private EClass functionEClass = null;

	private EClass parameterEClass = null;

	private EClass parameterFacetEClass = null;

	private EClass returnTypeEClass = null;

	private EClass returnTypeFacetEClass = null;

	private EClass entityContainerEClass = null;

	private EClass entitySetEClass = null;

	private EClass singletonEClass = null;

	private EClass actionImportEClass = null;

	private EClass functionImportEClass = null;

	private EClass navigationPropertyBindingEClass = null;

	private EClass termEClass = null;

	private EClass termFacetEClass = null;

	/**
	 * Expression is the root of the expression hierarchy. ConstantExpression and DynamicExpression
	 * extend it directly, and the other nine expression classes extend DynamicExpression, so any
	 * feature of their own starts at ID 8.
	 */
	private EClass expressionEClass = null;

	private EClass constantExpressionEClass = null;

	private EClass dynamicExpressionEClass = null;

	private EClass operatorExpressionEClass = null;

	private EClass annotationPathExpressionEClass = null;

	private EClass applyExpressionEClass = null;

	private EClass castExpressionEClass = null;

	private EClass collectionExpressionEClass = null;

	private EClass ifExpressionEClass = null;

	private EClass isOfExpressionEClass = null;

	private EClass labeledElementExpressionEClass = null;

	private EClass recordExpressionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>Note: the package should be obtained via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ODataPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl. The URI must match
		// the one init() looks up and registers, or the registry check there never finds this
		// instance. Because the constructor is private, only init() in this class can create
		// instances.
		super("http://tns.tibco.com/bw/model/core/odata", ODataFactory.eINSTANCE);
	}

	/**
	 * Simple boolean to indicate if the package has already previously been initialised
	 * such that we can be sure not to re-initialise
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * Reuses an already registered instance of this package if there is one.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ODataPackage init() {
		// Every call after the first returns the registered package without rebuilding anything,
		// because isInited is static and stays true for the life of the class.
		if (isInited)
			return (ODataPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://tns.tibco.com/bw/model/core/odata");

		// If the registry already holds an ODataPackageImpl under this URI, that instance is
		// reused. Any other entry under the URI, or no entry at all, leads to a fresh instance,
		// which the final put then stores in the registry.
		ODataPackageImpl theODataPackage = (ODataPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://tns.tibco.com/bw/model/core/odata") instanceof ODataPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://tns.tibco.com/bw/model/core/odata") : new ODataPackageImpl());

		// The flag is set before the WSDL package is loaded. A re-entrant call to init() triggered
		// by that load therefore returns early with whatever the registry then holds, instead of
		// starting a second build.
		isInited = true;

		// Calling eClass() forces the WSDL package class to initialize and register itself.
		// initializePackageContents() later fetches that package from the registry by its URI to
		// get the WSDL supertypes, so this step has to come first.
		WSDLPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theODataPackage.createPackageContents();

		// Initialize created meta-data
		theODataPackage.initializePackageContents();

		// Freeze the package
		theODataPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://tns.tibco.com/bw/model/core/odata", theODataPackage);
		// The returned object is the same one now stored in the registry, so later init() calls
		// and registry lookups by this URI yield this instance.
		return theODataPackage;
	}

	/**
	 * Returns the field as is, so before createPackageContents() it yields null instead of failing
	 * the way the feature getters do.
	 */
	public EClass getExtensibleElement() {
		return extensibleElementEClass;
	}

	/**
	 * Feature getters index into the class's own feature list in the order createPackageContents()
	 * created the features, not by feature ID. Here index 0 is the reference created with ID 3.
	 * Inserting a feature in createPackageContents() shifts every later index, so these getters
	 * must change with it.
	 */
	public EReference getExtensibleElement_Documentation() {
		return (EReference) extensibleElementEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getDocumentation() {
		return documentationEClass;
	}

	/**
	 * Documentation's three attributes sit at indexes 0, 1 and 2, matching creation with IDs 2, 3
	 * and 4.
	 */
	public EAttribute getDocumentation_Lang() {
		return (EAttribute) documentationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDocumentation_Source() {
		return (EAttribute) documentationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDocumentation_Value() {
		return (EAttribute) documentationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getEdmx() {
		return edmxEClass;
	}

	/**
	 * Edmx keeps attributes and references in one list, so each getter's cast must agree with what
	 * was created at that index. Index 0 is an attribute (ID 4), and indexes 1 and 2 are
	 * references (IDs 5 and 6). A cast that disagrees fails with a ClassCastException.
	 */
	public EAttribute getEdmx_Version() {
		return (EAttribute) edmxEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEdmx_DataServices() {
		return (EReference) edmxEClass.getEStructuralFeatures().get(1);
	}

	public EReference getEdmx_References() {
		return (EReference) edmxEClass.getEStructuralFeatures().get(2);
	}

	public EClass getDataServices() {
		return dataServicesEClass;
	}

	/**
	 * This is the only feature of DataServices. It was created with ID 4 because ExtensibleElement
	 * contributes IDs 0 to 3.
	 */
	public EReference getDataServices_Schemas() {
		return (EReference) dataServicesEClass.getEStructuralFeatures().get(0);
	}

	public EClass getReference() {
		return referenceEClass;
	}

	/**
	 * Reference has two supertypes, ExtensibleElement and Annotatable, so its first own feature is
	 * ID 5: four inherited features plus one. Index 0 here maps to that ID.
	 */
	public EAttribute getReference_Uri() {
		return (EAttribute) referenceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getReference_Includes() {
		return (EReference) referenceEClass.getEStructuralFeatures().get(1);
	}

	public EReference getReference_IncludeAnnotations() {
		return (EReference) referenceEClass.getEStructuralFeatures().get(2);
	}

	public EClass getInclude() {
		return includeEClass;
	}

	/**
	 * Namespace was created first (ID 4, index 0) and alias second (ID 5, index 1), so alias is
	 * read from index 1 even though its getter is declared first.
	 */
	public EAttribute getInclude_Alias() {
		return (EAttribute) includeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInclude_Namespace() {
		return (EAttribute) includeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIncludeAnnotation() {
		return includeAnnotationEClass;
	}

	/**
	 * IncludeAnnotation's three string attributes are read at indexes 0 to 2, matching IDs 4 to 6.
	 */
	public EAttribute getIncludeAnnotation_TermNamespace() {
		return (EAttribute) includeAnnotationEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getIncludeAnnotation_Qualifier() {
		return (EAttribute) includeAnnotationEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getIncludeAnnotation_TargetNamespace() {
		return (EAttribute) includeAnnotationEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getSchema() {
		return schemaEClass;
	}

	/**
	 * Schema's twelve features run from index 0 to 11 and from ID 5 to 16, so each ID is the index
	 * plus 5. For example, getSchema_Terms() reads index 10, the reference created with ID 15.
	 */
	public EAttribute getSchema_Namespace() {
		return (EAttribute) schemaEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSchema_Alias() {
		return (EAttribute) schemaEClass.getEStructuralFeatures().get(1);
	}

	public EReference getSchema_AnnotationsList() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(2);
	}

	public EReference getSchema_EntityContainer() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(3);
	}

	public EReference getSchema_EntityTypes() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(4);
	}

	public EReference getSchema_ComplexTypes() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(5);
	}

	public EReference getSchema_EnumTypes() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(6);
	}

	public EReference getSchema_TypeDefinitions() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(7);
	}

	public EReference getSchema_Actions() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(8);
	}

	public EReference getSchema_Functions() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(9);
	}

	public EReference getSchema_Terms() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(10);
	}

	public EReference getSchema_PrimitiveTypes() {
		return (EReference) schemaEClass.getEStructuralFeatures().get(11);
	}

	public EClass getAnnotations() {
		return annotationsEClass;
	}

	/**
	 * Annotations derives only from ExtensibleElement, so its features start at ID 4. Its
	 * reference at index 2 is a list of Annotation objects, separate from the annotations
	 * reference that Annotatable declares.
	 */
	public EAttribute getAnnotations_Target() {
		return (EAttribute) annotationsEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAnnotations_Qualifier() {
		return (EAttribute) annotationsEClass.getEStructuralFeatures().get(1);
	}

	public EReference getAnnotations_Annotations() {
		return (EReference) annotationsEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAnnotatable() {
		return annotatableEClass;
	}

	/**
	 * Annotatable's only feature sits at index 0 with ID 0. A class that adds Annotatable after
	 * ExtensibleElement inherits it at ID 4.
	 */
	public EReference getAnnotatable_Annotations() {
		return (EReference) annotatableEClass.getEStructuralFeatures().get(0);
	}

	public EClass getAnnotation() {
		return annotationEClass;
	}

	/**
	 * The first feature here is a reference, not an attribute. Term is at index 0 (ID 5),
	 * qualifier at index 1 (ID 6) and expression at index 2 (ID 7).
	 */
	public EReference getAnnotation_Term() {
		return (EReference) annotationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAnnotation_Qualifier() {
		return (EAttribute) annotationEClass.getEStructuralFeatures().get(1);
	}

	public EReference getAnnotation_Expression() {
		return (EReference) annotationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getType() {
		return typeEClass;
	}

	/**
	 * Name is the only own feature of Type, at ID 5 after ExtensibleElement's four features and
	 * Annotatable's one. Every type subclass inherits it, which is why StructuredType and EnumType
	 * start at ID 6.
	 */
	public EAttribute getType_Name() {
		return (EAttribute) typeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCollectionType() {
		return collectionTypeEClass;
	}

	/**
	 * Collection (index 0, ID 6) is a boolean flag, and type (index 1, ID 7) is a non-containment
	 * reference to any Type.
	 */
	public EAttribute getCollectionType_Collection() {
		return (EAttribute) collectionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCollectionType_Type() {
		return (EReference) collectionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCollectionEntityType() {
		return collectionEntityTypeEClass;
	}

	/**
	 * CollectionEntityType extends EntityType rather than CollectionType. It therefore declares
	 * its own collection/type pair at IDs 13 and 14, after the features inherited through
	 * EntityType, and narrows type to EntityType.
	 */
	public EAttribute getCollectionEntityType_Collection() {
		return (EAttribute) collectionEntityTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCollectionEntityType_Type() {
		return (EReference) collectionEntityTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getStructuredType() {
		return structuredTypeEClass;
	}

	/**
	 * Indexes 0 and 1 are the containment lists properties and navigationProperties (IDs 6 and 7),
	 * and indexes 2 and 3 are the booleans abstract and openType (IDs 8 and 9). EntityType and
	 * ComplexType inherit all four, so their own features start at ID 10.
	 */
	public EReference getStructuredType_Properties() {
		return (EReference) structuredTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EReference getStructuredType_NavigationProperties() {
		return (EReference) structuredTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EAttribute getStructuredType_Abstract() {
		return (EAttribute) structuredTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getStructuredType_OpenType() {
		return (EAttribute) structuredTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getEntityType() {
		return entityTypeEClass;
	}

	/**
	 * EntityType's own features take IDs 10 to 12: key (contained), hasStream (boolean) and
	 * baseType, a non-containment reference to another EntityType.
	 */
	public EReference getEntityType_Key() {
		return (EReference) entityTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityType_HasStream() {
		return (EAttribute) entityTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getEntityType_BaseType() {
		return (EReference) entityTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getComplexType() {
		return complexTypeEClass;
	}

	/**
	 * ComplexType's single own feature is baseType at ID 10, a reference to another ComplexType.
	 */
	public EReference getComplexType_BaseType() {
		return (EReference) complexTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * PrimitiveType declares no features. Its subclasses EnumType and TypeDefinition still number
	 * their features after the six PrimitiveType inherits from Type.
	 */
	public EClass getPrimitiveType() {
		return primitiveTypeEClass;
	}

	public EClass getEnumType() {
		return enumTypeEClass;
	}

	/**
	 * Flags (ID 6) is a boolean, underlyingType (ID 7) refers to a PrimitiveType without
	 * containing it, and members (ID 8) is the contained list of Member objects.
	 */
	public EAttribute getEnumType_Flags() {
		return (EAttribute) enumTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEnumType_UnderlyingType() {
		return (EReference) enumTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getEnumType_Members() {
		return (EReference) enumTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMember() {
		return memberEClass;
	}

	/**
	 * Member derives from ExtensibleElement and Annotatable, so name and value take IDs 5 and 6.
	 * Value is typed as an int.
	 */
	public EAttribute getMember_Name() {
		return (EAttribute) memberEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMember_Value() {
		return (EAttribute) memberEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTypeDefinition() {
		return typeDefinitionEClass;
	}

	/**
	 * TypeDefinition inherits six features from PrimitiveType and then six more from
	 * TypeDefinitionFacet. That puts its one own feature at ID 12, while it sits at index 0 here.
	 */
	public EReference getTypeDefinition_UnderlyingType() {
		return (EReference) typeDefinitionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTypeDefinitionFacet() {
		return typeDefinitionFacetEClass;
	}

	/**
	 * The facet classes have no supertypes, so index and feature ID coincide for them. Here
	 * maxLength is index and ID 0, running through SRID at 5.
	 */
	public EAttribute getTypeDefinitionFacet_MaxLength() {
		return (EAttribute) typeDefinitionFacetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTypeDefinitionFacet_Unicode() {
		return (EAttribute) typeDefinitionFacetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTypeDefinitionFacet_Precision() {
		return (EAttribute) typeDefinitionFacetEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTypeDefinitionFacet_Scale() {
		return (EAttribute) typeDefinitionFacetEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTypeDefinitionFacet_ScaleVariable() {
		return (EAttribute) typeDefinitionFacetEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTypeDefinitionFacet_SRID() {
		return (EAttribute) typeDefinitionFacetEClass.getEStructuralFeatures().get(5);
	}

	public EClass getKey() {
		return keyEClass;
	}

	/**
	 * Key holds only the contained, ordered list of PropertyRef objects, at ID 4.
	 */
	public EReference getKey_PropertyRefs() {
		return (EReference) keyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * StructuralProperty has no features of its own. It passes ExtensibleElement's four features
	 * on to Property and NavigationProperty.
	 */
	public EClass getStructuralProperty() {
		return structuralPropertyEClass;
	}

	public EClass getProperty() {
		return propertyEClass;
	}

	/**
	 * Property's own features come after those of StructuralProperty (4), PropertyFacet (10) and
	 * Annotatable (1). Name is therefore ID 15 and type ID 16, yet they are read at indexes 0 and
	 * 1.
	 */
	public EAttribute getProperty_Name() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(0);
	}

	public EReference getProperty_Type() {
		return (EReference) propertyEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPropertyFacet() {
		return propertyFacetEClass;
	}

	/**
	 * PropertyFacet's ten attributes sit at indexes and IDs 0 to 9, in the order nullable,
	 * maxLength, maxLengthMax, precision, scale, scaleVariable, unicode, SRID, SRIDVariable,
	 * defaultValue. This order differs from TypeDefinitionFacet's, so the two facet lists cannot
	 * be read with the same indexes.
	 */
	public EAttribute getPropertyFacet_Nullable() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropertyFacet_MaxLength() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPropertyFacet_MaxLengthMax() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPropertyFacet_Precision() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPropertyFacet_Scale() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPropertyFacet_ScaleVariable() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPropertyFacet_Unicode() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPropertyFacet_SRID() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getPropertyFacet_SRIDVariable() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getPropertyFacet_DefaultValue() {
		return (EAttribute) propertyFacetEClass.getEStructuralFeatures().get(9);
	}

	public EClass getPropertyRef() {
		return propertyRefEClass;
	}

	/**
	 * Alias is index 0 (ID 4) and property is index 1 (ID 5). The property reference points at a
	 * Property without containing it.
	 */
	public EAttribute getPropertyRef_Alias() {
		return (EAttribute) propertyRefEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPropertyRef_Property() {
		return (EReference) propertyRefEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNavigationProperty() {
		return navigationPropertyEClass;
	}

	/**
	 * NavigationProperty extends only StructuralProperty, so its seven features take IDs 4 to 10.
	 * Index 1 (type) and indexes 5 and 6 (referentialConstraints, onDelete) are references; the
	 * rest are attributes.
	 */
	public EAttribute getNavigationProperty_Name() {
		return (EAttribute) navigationPropertyEClass.getEStructuralFeatures().get(
				0);
	}

	public EReference getNavigationProperty_Type() {
		return (EReference) navigationPropertyEClass.getEStructuralFeatures().get(
				1);
	}

	public EAttribute getNavigationProperty_Nullable() {
		return (EAttribute) navigationPropertyEClass.getEStructuralFeatures().get(
				2);
	}

	public EAttribute getNavigationProperty_Partner() {
		return (EAttribute) navigationPropertyEClass.getEStructuralFeatures().get(
				3);
	}

	public EAttribute getNavigationProperty_ContainsTarget() {
		return (EAttribute) navigationPropertyEClass.getEStructuralFeatures().get(
				4);
	}

	public EReference getNavigationProperty_ReferentialConstraints() {
		return (EReference) navigationPropertyEClass.getEStructuralFeatures().get(
				5);
	}

	public EReference getNavigationProperty_OnDelete() {
		return (EReference) navigationPropertyEClass.getEStructuralFeatures().get(
				6);
	}

	public EClass getOnDelete() {
		return onDeleteEClass;
	}

	/**
	 * OnDelete's one attribute, action, is a string at ID 4.
	 */
	public EAttribute getOnDelete_Action() {
		return (EAttribute) onDeleteEClass.getEStructuralFeatures().get(0);
	}

	public EClass getReferentialConstraint() {
		return referentialConstraintEClass;
	}

	/**
	 * Both features are string attributes, property at ID 4 and referencedProperty at ID 5. They
	 * name properties as text rather than referencing Property objects.
	 */
	public EAttribute getReferentialConstraint_Property() {
		return (EAttribute) referentialConstraintEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getReferentialConstraint_ReferencedProperty() {
		return (EAttribute) referentialConstraintEClass.getEStructuralFeatures().get(
				1);
	}

	public EClass getAction() {
		return actionEClass;
	}

	/**
	 * Action's features follow ExtensibleElement and Annotatable, so they take IDs 5 to 9.
	 * Parameters (index 3) and returnType (index 4) are contained.
	 */
	public EAttribute getAction_Name() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAction_Bound() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAction_EntitySetPath() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(2);
	}

	public EReference getAction_Parameters() {
		return (EReference) actionEClass.getEStructuralFeatures().get(3);
	}

	public EReference getAction_ReturnType() {
		return (EReference) actionEClass.getEStructuralFeatures().get(4);
	}

	public EClass getFunction() {
		return functionEClass;
	}

	/**
	 * Function has one more attribute than Action, composable at index 2. Its entitySetPath,
	 * parameters and returnType therefore sit one index later than Action's (3, 4, 5 against 2, 3,
	 * 4).
	 */
	public EAttribute getFunction_Name() {
		return (EAttribute) functionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFunction_Bound() {
		return (EAttribute) functionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFunction_Composable() {
		return (EAttribute) functionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFunction_EntitySetPath() {
		return (EAttribute) functionEClass.getEStructuralFeatures().get(3);
	}

	public EReference getFunction_Parameters() {
		return (EReference) functionEClass.getEStructuralFeatures().get(4);
	}

	public EReference getFunction_ReturnType() {
		return (EReference) functionEClass.getEStructuralFeatures().get(5);
	}

	public EClass getParameter() {
		return parameterEClass;
	}

	/**
	 * Parameter inherits ExtensibleElement (4), Annotatable (1) and ParameterFacet (5), so name,
	 * type and nullable take IDs 10, 11 and 12. Type is a reference at index 1, between two
	 * attributes.
	 */
	public EAttribute getParameter_Name() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(0);
	}

	public EReference getParameter_Type() {
		return (EReference) parameterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParameter_Nullable() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(2);
	}

	public EClass getParameterFacet() {
		return parameterFacetEClass;
	}

	/**
	 * ParameterFacet has five attributes at indexes and IDs 0 to 4. Unlike PropertyFacet, it has
	 * no nullable, unicode or default value.
	 */
	public EAttribute getParameterFacet_MaxLength() {
		return (EAttribute) parameterFacetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameterFacet_Precision() {
		return (EAttribute) parameterFacetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParameterFacet_Scale() {
		return (EAttribute) parameterFacetEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getParameterFacet_ScaleVariable() {
		return (EAttribute) parameterFacetEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getParameterFacet_SRID() {
		return (EAttribute) parameterFacetEClass.getEStructuralFeatures().get(4);
	}

	public EClass getReturnType() {
		return returnTypeEClass;
	}

	/**
	 * ReturnType's nullable and type take IDs 10 and 11, after ExtensibleElement (4), Annotatable
	 * (1) and ReturnTypeFacet (5).
	 */
	public EAttribute getReturnType_Nullable() {
		return (EAttribute) returnTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getReturnType_Type() {
		return (EReference) returnTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getReturnTypeFacet() {
		return returnTypeFacetEClass;
	}

	/**
	 * ReturnTypeFacet has the same five attributes in the same order as ParameterFacet, at indexes
	 * and IDs 0 to 4.
	 */
	public EAttribute getReturnTypeFacet_MaxLength() {
		return (EAttribute) returnTypeFacetEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getReturnTypeFacet_Precision() {
		return (EAttribute) returnTypeFacetEClass.getEStructuralFeatures().get(
				1);
	}

	public EAttribute getReturnTypeFacet_Scale() {
		return (EAttribute) returnTypeFacetEClass.getEStructuralFeatures().get(
				2);
	}

	public EAttribute getReturnTypeFacet_ScaleVariable() {
		return (EAttribute) returnTypeFacetEClass.getEStructuralFeatures().get(
				3);
	}

	public EAttribute getReturnTypeFacet_SRID() {
		return (EAttribute) returnTypeFacetEClass.getEStructuralFeatures().get(4);
	}

	public EClass getEntityContainer() {
		return entityContainerEClass;
	}

	/**
	 * EntityContainer extends only ExtensibleElement, so name is ID 4. BaseEntityContainer (ID 5)
	 * refers to another container, and the four lists at IDs 6 to 9 contain their elements.
	 */
	public EAttribute getEntityContainer_Name() {
		return (EAttribute) entityContainerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEntityContainer_BaseEntityContainer() {
		return (EReference) entityContainerEClass.getEStructuralFeatures().get(
				1);
	}

	public EReference getEntityContainer_EntitySets() {
		return (EReference) entityContainerEClass.getEStructuralFeatures().get(
				2);
	}

	public EReference getEntityContainer_Singletons() {
		return (EReference) entityContainerEClass.getEStructuralFeatures().get(
				3);
	}

	public EReference getEntityContainer_ActionImports() {
		return (EReference) entityContainerEClass.getEStructuralFeatures().get(
				4);
	}

	public EReference getEntityContainer_FunctionImports() {
		return (EReference) entityContainerEClass.getEStructuralFeatures().get(
				5);
	}

	public EClass getEntitySet() {
		return entitySetEClass;
	}

	/**
	 * EntitySet adds Annotatable, so its IDs run from 5 to 8: name, entityType (a non-containment
	 * reference), includeInServiceDocument and the contained list of bindings.
	 */
	public EAttribute getEntitySet_Name() {
		return (EAttribute) entitySetEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEntitySet_EntityType() {
		return (EReference) entitySetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEntitySet_IncludeInServiceDocument() {
		return (EAttribute) entitySetEClass.getEStructuralFeatures().get(2);
	}

	public EReference getEntitySet_NavigationPropertyBindings() {
		return (EReference) entitySetEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSingleton() {
		return singletonEClass;
	}

	/**
	 * Singleton uses IDs 5 to 7. Its type reference targets EntityType, and unlike EntitySet it
	 * has no includeInServiceDocument flag.
	 */
	public EAttribute getSingleton_Name() {
		return (EAttribute) singletonEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSingleton_Type() {
		return (EReference) singletonEClass.getEStructuralFeatures().get(1);
	}

	public EReference getSingleton_NavigationPropertyBindings() {
		return (EReference) singletonEClass.getEStructuralFeatures().get(2);
	}

	public EClass getActionImport() {
		return actionImportEClass;
	}

	/**
	 * ActionImport refers to an Action and an EntitySet through non-containment references at IDs
	 * 6 and 7, after name at ID 5.
	 */
	public EAttribute getActionImport_Name() {
		return (EAttribute) actionImportEClass.getEStructuralFeatures().get(0);
	}

	public EReference getActionImport_Action() {
		return (EReference) actionImportEClass.getEStructuralFeatures().get(1);
	}

	public EReference getActionImport_EntitySet() {
		return (EReference) actionImportEClass.getEStructuralFeatures().get(2);
	}

	public EClass getFunctionImport() {
		return functionImportEClass;
	}

	/**
	 * FunctionImport has the same layout as ActionImport, plus includeInServiceDocument at index 3
	 * (ID 8).
	 */
	public EAttribute getFunctionImport_Name() {
		return (EAttribute) functionImportEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFunctionImport_Function() {
		return (EReference) functionImportEClass.getEStructuralFeatures().get(1);
	}

	public EReference getFunctionImport_EntitySet() {
		return (EReference) functionImportEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFunctionImport_IncludeInServiceDocument() {
		return (EAttribute) functionImportEClass.getEStructuralFeatures().get(3);
	}

	public EClass getNavigationPropertyBinding() {
		return navigationPropertyBindingEClass;
	}

	/**
	 * Path (ID 4) and target (ID 5) are plain strings, so the binding target is stored as text
	 * rather than as a reference to an EntitySet.
	 */
	public EAttribute getNavigationPropertyBinding_Path() {
		return (EAttribute) navigationPropertyBindingEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getNavigationPropertyBinding_Target() {
		return (EAttribute) navigationPropertyBindingEClass.getEStructuralFeatures().get(
				1);
	}

	public EClass getTerm() {
		return termEClass;
	}

	/**
	 * Term's IDs start at 12 because it inherits ExtensibleElement (4), Annotatable (1) and
	 * TermFacet (7). The references type and baseTerm sit at indexes 1 and 2, between the
	 * attributes name and appliesTo.
	 */
	public EAttribute getTerm_Name() {
		return (EAttribute) termEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTerm_Type() {
		return (EReference) termEClass.getEStructuralFeatures().get(1);
	}

	public EReference getTerm_BaseTerm() {
		return (EReference) termEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTerm_AppliesTo() {
		return (EAttribute) termEClass.getEStructuralFeatures().get(3);
	}

	public EClass getTermFacet() {
		return termFacetEClass;
	}

	/**
	 * TermFacet puts nullable and defaultValue first, at indexes 0 and 1, then maxLength through
	 * SRID at 2 to 6.
	 */
	public EAttribute getTermFacet_Nullable() {
		return (EAttribute) termFacetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTermFacet_DefaultValue() {
		return (EAttribute) termFacetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTermFacet_MaxLength() {
		return (EAttribute) termFacetEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTermFacet_Precision() {
		return (EAttribute) termFacetEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTermFacet_Scale() {
		return (EAttribute) termFacetEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTermFacet_ScaleVariable() {
		return (EAttribute) termFacetEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTermFacet_SRID() {
		return (EAttribute) termFacetEClass.getEStructuralFeatures().get(6);
	}

	public EClass getExpression() {
		return expressionEClass;
	}

	/**
	 * Expression's four own features take IDs 4 to 7. Expressions (index 2) is a contained list of
	 * Expression objects, so expressions nest into a tree.
	 */
	public EAttribute getExpression_Name() {
		return (EAttribute) expressionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getExpression_Value() {
		return (EAttribute) expressionEClass.getEStructuralFeatures().get(1);
	}

	public EReference getExpression_Expressions() {
		return (EReference) expressionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getExpression_AttributeNotation() {
		return (EAttribute) expressionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * ConstantExpression, DynamicExpression, OperatorExpression, AnnotationPathExpression,
	 * CollectionExpression and IfExpression have only class getters, because no features are
	 * created for them.
	 */
	public EClass getConstantExpression() {
		return constantExpressionEClass;
	}

	public EClass getDynamicExpression() {
		return dynamicExpressionEClass;
	}

	public EClass getOperatorExpression() {
		return operatorExpressionEClass;
	}

	public EClass getAnnotationPathExpression() {
		return annotationPathExpressionEClass;
	}

	/**
	 * Function is ApplyExpression's only own feature. Like the other DynamicExpression subclasses,
	 * it starts at ID 8 because DynamicExpression inherits eight features from Expression.
	 */
	public EClass getApplyExpression() {
		return applyExpressionEClass;
	}

	public EReference getApplyExpression_Function() {
		return (EReference) applyExpressionEClass.getEStructuralFeatures().get(
				0);
	}

	public EClass getCastExpression() {
		return castExpressionEClass;
	}

	/**
	 * Type points at any Type, not only structured types. IsOfExpression and RecordExpression
	 * below are the same.
	 */
	public EReference getCastExpression_Type() {
		return (EReference) castExpressionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCollectionExpression() {
		return collectionExpressionEClass;
	}

	public EClass getIfExpression() {
		return ifExpressionEClass;
	}

	public EClass getIsOfExpression() {
		return isOfExpressionEClass;
	}

	public EReference getIsOfExpression_Type() {
		return (EReference) isOfExpressionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLabeledElementExpression() {
		return labeledElementExpressionEClass;
	}

	/**
	 * NameAttribute is a string at ID 8, separate from the name attribute that
	 * LabeledElementExpression inherits from Expression at ID 4.
	 */
	public EAttribute getLabeledElementExpression_NameAttribute() {
		return (EAttribute) labeledElementExpressionEClass.getEStructuralFeatures().get(
				0);
	}

	public EClass getRecordExpression() {
		return recordExpressionEClass;
	}

	public EReference getRecordExpression_Type() {
		return (EReference) recordExpressionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The factory is the instance the constructor passes to EPackageImpl, so the cast holds while
	 * that argument stays ODataFactory.eINSTANCE.
	 */
	public ODataFactory getODataFactory() {
		return (ODataFactory) getEFactoryInstance();
	}

	/**
	 * <b>Note:</b> boolean only ever used during execution of createPackageContents.
	 * Only to guard against being run more than once.
	 */
	private boolean isCreated = false;

	/**
	 * Create the meta-model objects for the model <b>Package</b>.
	 * This method is guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns at once, so the EClass fields are created only once per instance.
		// Without the guard, a repeat call would replace every field and append duplicate
		// classifiers to the package.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		extensibleElementEClass = createEClass(0);
		// Feature IDs count inherited features first. ExtensibleElement's single reference gets 3
		// because its WSDL supertype supplies IDs 0 to 2.
		createEReference(extensibleElementEClass,
				3);

		// IDs 2 to 4 follow the two features Documentation inherits from its WSDL supertype. The
		// creation order here fixes lang at index 0, source at 1 and value at 2.
		documentationEClass = createEClass(1);
		createEAttribute(documentationEClass, 2);
		createEAttribute(documentationEClass, 3);
		createEAttribute(documentationEClass, 4);

		edmxEClass = createEClass(2);
		// A class that extends ExtensibleElement inherits four features (three from WSDL plus
		// documentation), so its own features start at ID 4, as here.
		createEAttribute(edmxEClass, 4);
		createEReference(edmxEClass, 5);
		createEReference(edmxEClass, 6);

		dataServicesEClass = createEClass(3);
		createEReference(dataServicesEClass, 4);

		referenceEClass = createEClass(4);
		// Reference starts at ID 5 because Annotatable's one feature comes after
		// ExtensibleElement's four. initializePackageContents() must keep ExtensibleElement as the
		// first supertype for these IDs to hold.
		createEAttribute(referenceEClass, 5);
		createEReference(referenceEClass, 6);
		createEReference(referenceEClass, 7);

		includeEClass = createEClass(5);
		// Namespace must be created before alias, because the getters read namespace at index 0
		// and alias at index 1.
		createEAttribute(includeEClass, 4);
		createEAttribute(includeEClass, 5);

		includeAnnotationEClass = createEClass(6);
		createEAttribute(includeAnnotationEClass, 4);
		createEAttribute(includeAnnotationEClass, 5);
		createEAttribute(includeAnnotationEClass, 6);

		schemaEClass = createEClass(7);
		// Schema's twelve features take IDs 5 to 16. Their creation order is the index order the
		// Schema getters rely on.
		createEAttribute(schemaEClass, 5);
		createEAttribute(schemaEClass, 6);
		createEReference(schemaEClass, 7);
		createEReference(schemaEClass, 8);
		createEReference(schemaEClass, 9);
		createEReference(schemaEClass, 10);
		createEReference(schemaEClass, 11);
		createEReference(schemaEClass, 12);
		createEReference(schemaEClass, 13);
		createEReference(schemaEClass, 14);
		createEReference(schemaEClass, 15);
		createEReference(schemaEClass, 16);

		annotationsEClass = createEClass(8);
		createEAttribute(annotationsEClass, 4);
		createEAttribute(annotationsEClass, 5);
		createEReference(annotationsEClass, 6);

		annotatableEClass = createEClass(9);
		// Annotatable has no supertype, so its one reference is ID 0.
		createEReference(annotatableEClass, 0);

		annotationEClass = createEClass(10);
		// Annotation begins with a reference at ID 5, then the qualifier attribute at 6 and the
		// expression reference at 7. Calling createEAttribute where createEReference is expected
		// would break the casts in the getters.
		createEReference(annotationEClass, 5);
		createEAttribute(annotationEClass, 6);
		createEReference(annotationEClass, 7);

		typeEClass = createEClass(11);
		// Type's name is ID 5, after four features from ExtensibleElement and one from
		// Annotatable.
		createEAttribute(typeEClass, 5);

		collectionTypeEClass = createEClass(12);
		// Subclasses of Type start at ID 6: five inherited features plus name.
		createEAttribute(collectionTypeEClass, 6);
		createEReference(collectionTypeEClass, 7);

		collectionEntityTypeEClass = createEClass(13);
		// EntityType carries 13 features: six from Type, four from StructuredType and its own
		// three. The first new ID here is therefore 13.
		createEAttribute(collectionEntityTypeEClass, 13);
		createEReference(collectionEntityTypeEClass, 14);

		structuredTypeEClass = createEClass(14);
		// StructuredType's four features take IDs 6 to 9, so EntityType and ComplexType start at
		// 10.
		createEReference(structuredTypeEClass, 6);
		createEReference(structuredTypeEClass,
				7);
		createEAttribute(structuredTypeEClass, 8);
		createEAttribute(structuredTypeEClass, 9);

		entityTypeEClass = createEClass(15);
		createEReference(entityTypeEClass, 10);
		createEAttribute(entityTypeEClass, 11);
		createEReference(entityTypeEClass, 12);

		complexTypeEClass = createEClass(16);
		createEReference(complexTypeEClass, 10);

		// PrimitiveType gets no features, so EnumType and TypeDefinition, which extend it, still
		// start after the six it inherits from Type.
		primitiveTypeEClass = createEClass(17);

		enumTypeEClass = createEClass(18);
		// Flags, underlyingType and members take IDs 6 to 8, right after PrimitiveType's six
		// inherited features.
		createEAttribute(enumTypeEClass, 6);
		createEReference(enumTypeEClass, 7);
		createEReference(enumTypeEClass, 8);

		memberEClass = createEClass(19);
		createEAttribute(memberEClass, 5);
		createEAttribute(memberEClass, 6);

		typeDefinitionEClass = createEClass(20);
		// 12 is six features from PrimitiveType plus six from TypeDefinitionFacet, in that
		// supertype order.
		createEReference(typeDefinitionEClass, 12);

		typeDefinitionFacetEClass = createEClass(21);
		// Facet classes have no supertypes, so their IDs start at 0 and equal the indexes their
		// getters use.
		createEAttribute(typeDefinitionFacetEClass, 0);
		createEAttribute(typeDefinitionFacetEClass, 1);
		createEAttribute(typeDefinitionFacetEClass, 2);
		createEAttribute(typeDefinitionFacetEClass, 3);
		createEAttribute(typeDefinitionFacetEClass, 4);
		createEAttribute(typeDefinitionFacetEClass, 5);

		keyEClass = createEClass(22);
		createEReference(keyEClass, 4);

		structuralPropertyEClass = createEClass(23);

		propertyEClass = createEClass(24);
		// 15 is four features from StructuralProperty, ten from PropertyFacet and one from
		// Annotatable, added in that order in initializePackageContents().
		createEAttribute(propertyEClass, 15);
		createEReference(propertyEClass, 16);

		propertyFacetEClass = createEClass(25);
		createEAttribute(propertyFacetEClass, 0);
		createEAttribute(propertyFacetEClass, 1);
		createEAttribute(propertyFacetEClass, 2);
		createEAttribute(propertyFacetEClass, 3);
		createEAttribute(propertyFacetEClass, 4);
		createEAttribute(propertyFacetEClass, 5);
		createEAttribute(propertyFacetEClass, 6);
		createEAttribute(propertyFacetEClass, 7);
		createEAttribute(propertyFacetEClass, 8);
		createEAttribute(propertyFacetEClass, 9);

		propertyRefEClass = createEClass(26);
		createEAttribute(propertyRefEClass, 4);
		createEReference(propertyRefEClass, 5);

		navigationPropertyEClass = createEClass(27);
		// NavigationProperty inherits only StructuralProperty's four features, so its seven run
		// from ID 4 to 10. The attribute/reference pattern here must match the casts in its
		// getters.
		createEAttribute(navigationPropertyEClass, 4);
		createEReference(navigationPropertyEClass, 5);
		createEAttribute(navigationPropertyEClass, 6);
		createEAttribute(navigationPropertyEClass, 7);
		createEAttribute(navigationPropertyEClass,
				8);
		createEReference(navigationPropertyEClass,
				9);
		createEReference(navigationPropertyEClass, 10);

		// ReferentialConstraint takes classifier ID 28 and OnDelete 29, the reverse of the order
		// their fields and getters appear in. Classifier order follows these calls, not the field
		// list.
		referentialConstraintEClass = createEClass(28);
		createEAttribute(referentialConstraintEClass,
				4);
		createEAttribute(referentialConstraintEClass,
				5);

		onDeleteEClass = createEClass(29);
		createEAttribute(onDeleteEClass, 4);

		actionEClass = createEClass(30);
		// Action starts at ID 5 (ExtensibleElement plus Annotatable). Function below uses the same
		// base and adds composable, so its two references land at 9 and 10.
		createEAttribute(actionEClass, 5);
		createEAttribute(actionEClass, 6);
		createEAttribute(actionEClass, 7);
		createEReference(actionEClass, 8);
		createEReference(actionEClass, 9);

		functionEClass = createEClass(31);
		createEAttribute(functionEClass, 5);
		createEAttribute(functionEClass, 6);
		createEAttribute(functionEClass, 7);
		createEAttribute(functionEClass, 8);
		createEReference(functionEClass, 9);
		createEReference(functionEClass, 10);

		parameterEClass = createEClass(32);
		// 10 is ExtensibleElement (4) plus Annotatable (1) plus ParameterFacet (5). The type
		// reference at 11 sits between the name and nullable attributes.
		createEAttribute(parameterEClass, 10);
		createEReference(parameterEClass, 11);
		createEAttribute(parameterEClass, 12);

		parameterFacetEClass = createEClass(33);
		createEAttribute(parameterFacetEClass, 0);
		createEAttribute(parameterFacetEClass, 1);
		createEAttribute(parameterFacetEClass, 2);
		createEAttribute(parameterFacetEClass, 3);
		createEAttribute(parameterFacetEClass, 4);

		returnTypeEClass = createEClass(34);
		// ReturnType uses the same three-supertype layout as Parameter, so it also starts at 10.
		createEAttribute(returnTypeEClass, 10);
		createEReference(returnTypeEClass, 11);

		returnTypeFacetEClass = createEClass(35);
		createEAttribute(returnTypeFacetEClass, 0);
		createEAttribute(returnTypeFacetEClass, 1);
		createEAttribute(returnTypeFacetEClass, 2);
		createEAttribute(returnTypeFacetEClass, 3);
		createEAttribute(returnTypeFacetEClass, 4);

		entityContainerEClass = createEClass(36);
		// EntityContainer has no Annotatable supertype, so it starts at ID 4 like the other plain
		// ExtensibleElement subclasses.
		createEAttribute(entityContainerEClass, 4);
		createEReference(entityContainerEClass,
				5);
		createEReference(entityContainerEClass, 6);
		createEReference(entityContainerEClass, 7);
		createEReference(entityContainerEClass, 8);
		createEReference(entityContainerEClass, 9);

		entitySetEClass = createEClass(37);
		// EntitySet, Singleton, ActionImport and FunctionImport all also extend Annotatable, so
		// each starts at ID 5.
		createEAttribute(entitySetEClass, 5);
		createEReference(entitySetEClass, 6);
		createEAttribute(entitySetEClass, 7);
		createEReference(entitySetEClass, 8);

		singletonEClass = createEClass(38);
		createEAttribute(singletonEClass, 5);
		createEReference(singletonEClass, 6);
		createEReference(singletonEClass,
				7);

		actionImportEClass = createEClass(39);
		createEAttribute(actionImportEClass, 5);
		createEReference(actionImportEClass, 6);
		createEReference(actionImportEClass, 7);

		functionImportEClass = createEClass(40);
		createEAttribute(functionImportEClass, 5);
		createEReference(functionImportEClass, 6);
		createEReference(functionImportEClass, 7);
		createEAttribute(functionImportEClass,
				8);

		navigationPropertyBindingEClass = createEClass(41);
		// NavigationPropertyBinding extends only ExtensibleElement, so path and target are IDs 4
		// and 5.
		createEAttribute(navigationPropertyBindingEClass,
				4);
		createEAttribute(navigationPropertyBindingEClass,
				5);

		termEClass = createEClass(42);
		// 12 is ExtensibleElement (4) plus Annotatable (1) plus TermFacet (7).
		createEAttribute(termEClass, 12);
		createEReference(termEClass, 13);
		createEReference(termEClass, 14);
		createEAttribute(termEClass, 15);

		termFacetEClass = createEClass(43);
		createEAttribute(termFacetEClass, 0);
		createEAttribute(termFacetEClass, 1);
		createEAttribute(termFacetEClass, 2);
		createEAttribute(termFacetEClass, 3);
		createEAttribute(termFacetEClass, 4);
		createEAttribute(termFacetEClass, 5);
		createEAttribute(termFacetEClass, 6);

		expressionEClass = createEClass(44);
		// Expression's four features take IDs 4 to 7, so DynamicExpression and ConstantExpression
		// inherit eight in all.
		createEAttribute(expressionEClass, 4);
		createEAttribute(expressionEClass, 5);
		createEReference(expressionEClass, 6);
		createEAttribute(expressionEClass, 7);

		// These expression classes get no features of their own. They differ from Expression only
		// by their class and supertype.
		constantExpressionEClass = createEClass(45);

		dynamicExpressionEClass = createEClass(46);

		operatorExpressionEClass = createEClass(47);

		annotationPathExpressionEClass = createEClass(48);

		applyExpressionEClass = createEClass(49);
		// ApplyExpression, CastExpression, IsOfExpression, LabeledElementExpression and
		// RecordExpression each add one feature at ID 8, after the eight inherited through
		// DynamicExpression.
		createEReference(applyExpressionEClass, 8);

		castExpressionEClass = createEClass(50);
		createEReference(castExpressionEClass, 8);

		collectionExpressionEClass = createEClass(51);

		ifExpressionEClass = createEClass(52);

		isOfExpressionEClass = createEClass(53);
		createEReference(isOfExpressionEClass, 8);

		labeledElementExpressionEClass = createEClass(54);
		createEAttribute(labeledElementExpressionEClass,
				8);

		recordExpressionEClass = createEClass(55);
		createEReference(recordExpressionEClass, 8);
	}

	/**
	 * <b>Note:</b> boolean only ever used during execution of initializePackageContents.
	 * Only to guard against being run more than once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.
	 * This method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Like createPackageContents(), this runs only once per instance. A repeat call would add
		// every supertype and every initialization a second time.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("model");
		// The prefix is what EMF serialization uses for this namespace. The URI set next must
		// equal the one used by the constructor and init().
		setNsPrefix("odata");
		// The WSDL package is then fetched from the registry by its own URI. That lookup relies on
		// init() having already loaded the WSDL package before this method runs.
		setNsURI("http://tns.tibco.com/bw/model/core/odata");

		// Obtain other dependent packages
		final WSDLPackage theWSDLPackage = (WSDLPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/wsdl/2003/WSDL");

		// Add supertypes to classes
		extensibleElementEClass.getESuperTypes().add(
				theWSDLPackage.getExtensibleElement());
		// Supertype order matters: EMF numbers inherited features by walking the supertypes in the
		// order they are added, and the IDs passed in createPackageContents() assume the order
		// used here. Documentation takes the WSDL element class as its only supertype, while
		// ExtensibleElement takes the WSDL extensible element class.
		documentationEClass.getESuperTypes().add(theWSDLPackage.getWSDLElement());
		// Edmx, like most classes here, lists ExtensibleElement first, which gives it inherited
		// IDs 0 to 3.
		edmxEClass.getESuperTypes().add(this.getExtensibleElement());
		dataServicesEClass.getESuperTypes().add(this.getExtensibleElement());
		referenceEClass.getESuperTypes().add(this.getExtensibleElement());
		// Annotatable is added second, so its annotations reference gets ID 4 in Reference, just
		// before the first own feature at ID 5.
		referenceEClass.getESuperTypes().add(this.getAnnotatable());
		includeEClass.getESuperTypes().add(this.getExtensibleElement());
		includeAnnotationEClass.getESuperTypes().add(this.getExtensibleElement());
		schemaEClass.getESuperTypes().add(this.getExtensibleElement());
		schemaEClass.getESuperTypes().add(this.getAnnotatable());
		annotationsEClass.getESuperTypes().add(this.getExtensibleElement());
		annotationEClass.getESuperTypes().add(this.getExtensibleElement());
		annotationEClass.getESuperTypes().add(this.getAnnotatable());
		typeEClass.getESuperTypes().add(this.getExtensibleElement());
		typeEClass.getESuperTypes().add(this.getAnnotatable());
		collectionTypeEClass.getESuperTypes().add(this.getType());
		// CollectionEntityType derives from EntityType, not CollectionType. It is an entity type
		// that also carries its own collection flag and entity-type target.
		collectionEntityTypeEClass.getESuperTypes().add(this.getEntityType());
		structuredTypeEClass.getESuperTypes().add(this.getType());
		entityTypeEClass.getESuperTypes().add(this.getStructuredType());
		complexTypeEClass.getESuperTypes().add(this.getStructuredType());
		primitiveTypeEClass.getESuperTypes().add(this.getType());
		// EnumType and TypeDefinition both derive from PrimitiveType, so either can be used where
		// a PrimitiveType or a Type is expected, such as a Property's type.
		enumTypeEClass.getESuperTypes().add(this.getPrimitiveType());
		memberEClass.getESuperTypes().add(this.getExtensibleElement());
		memberEClass.getESuperTypes().add(this.getAnnotatable());
		typeDefinitionEClass.getESuperTypes().add(this.getPrimitiveType());
		// TypeDefinitionFacet is a second supertype that adds six facet attributes after the six
		// from PrimitiveType.
		typeDefinitionEClass.getESuperTypes().add(this.getTypeDefinitionFacet());
		keyEClass.getESuperTypes().add(this.getExtensibleElement());
		structuralPropertyEClass.getESuperTypes().add(
				this.getExtensibleElement());
		propertyEClass.getESuperTypes().add(this.getStructuralProperty());
		// Property's three supertypes must stay in the order StructuralProperty, PropertyFacet,
		// Annotatable for its own IDs 15 and 16 to be correct.
		propertyEClass.getESuperTypes().add(this.getPropertyFacet());
		propertyEClass.getESuperTypes().add(this.getAnnotatable());
		propertyRefEClass.getESuperTypes().add(this.getExtensibleElement());
		navigationPropertyEClass.getESuperTypes().add(
				this.getStructuralProperty());
		referentialConstraintEClass.getESuperTypes().add(
				this.getExtensibleElement());
		onDeleteEClass.getESuperTypes().add(this.getExtensibleElement());
		actionEClass.getESuperTypes().add(this.getExtensibleElement());
		actionEClass.getESuperTypes().add(this.getAnnotatable());
		functionEClass.getESuperTypes().add(this.getExtensibleElement());
		functionEClass.getESuperTypes().add(this.getAnnotatable());
		parameterEClass.getESuperTypes().add(this.getExtensibleElement());
		parameterEClass.getESuperTypes().add(this.getAnnotatable());
		// ParameterFacet comes after Annotatable, so the facet attributes take IDs 5 to 9 in
		// Parameter. ReturnType and Term below follow the same pattern with their own facet
		// classes.
		parameterEClass.getESuperTypes().add(this.getParameterFacet());
		returnTypeEClass.getESuperTypes().add(this.getExtensibleElement());
		returnTypeEClass.getESuperTypes().add(this.getAnnotatable());
		returnTypeEClass.getESuperTypes().add(this.getReturnTypeFacet());
		entityContainerEClass.getESuperTypes().add(this.getExtensibleElement());
		entitySetEClass.getESuperTypes().add(this.getExtensibleElement());
		entitySetEClass.getESuperTypes().add(this.getAnnotatable());
		singletonEClass.getESuperTypes().add(this.getExtensibleElement());
		singletonEClass.getESuperTypes().add(this.getAnnotatable());
		actionImportEClass.getESuperTypes().add(this.getExtensibleElement());
		actionImportEClass.getESuperTypes().add(this.getAnnotatable());
		functionImportEClass.getESuperTypes().add(this.getExtensibleElement());
		functionImportEClass.getESuperTypes().add(this.getAnnotatable());
		navigationPropertyBindingEClass.getESuperTypes().add(
				this.getExtensibleElement());
		termEClass.getESuperTypes().add(this.getExtensibleElement());
		termEClass.getESuperTypes().add(this.getAnnotatable());
		termEClass.getESuperTypes().add(this.getTermFacet());
		expressionEClass.getESuperTypes().add(this.getExtensibleElement());
		constantExpressionEClass.getESuperTypes().add(this.getExpression());
		dynamicExpressionEClass.getESuperTypes().add(this.getExpression());
		// Nine expression classes extend DynamicExpression rather than Expression; only
		// ConstantExpression and DynamicExpression sit directly under Expression.
		operatorExpressionEClass.getESuperTypes().add(this.getDynamicExpression());
		annotationPathExpressionEClass.getESuperTypes().add(
				this.getDynamicExpression());
		applyExpressionEClass.getESuperTypes().add(this.getDynamicExpression());
		castExpressionEClass.getESuperTypes().add(this.getDynamicExpression());
		collectionExpressionEClass.getESuperTypes().add(
				this.getDynamicExpression());
		ifExpressionEClass.getESuperTypes().add(this.getDynamicExpression());
		isOfExpressionEClass.getESuperTypes().add(this.getDynamicExpression());
		labeledElementExpressionEClass.getESuperTypes().add(
				this.getDynamicExpression());
		recordExpressionEClass.getESuperTypes().add(this.getDynamicExpression());

		// Initialize classes and features
		initEClass(extensibleElementEClass, ExtensibleElement.class,
				"ExtensibleElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the feature are: target type, opposite (null, so no reverse
		// reference), name, default value, lower and upper bound, the owning Java interface, and
		// flags. Composite with proxy resolution off means the Documentation object is owned by
		// this element rather than shared.
		initEReference(this.getExtensibleElement_Documentation(),
				this.getDocumentation(), null, "documentation", null, 0, 1, ExtensibleElement.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Each initEClass binds an EClass to its Java interface and name. Every class here is
		// declared neither abstract nor interface, so each one can be instantiated.
		initEClass(documentationEClass, Documentation.class, "Documentation",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Attribute flags differ from reference flags: there are no composite or proxy flags, but
		// there is an ID flag, which is off for every attribute in this package. Bounds 0..1 make
		// lang optional and single-valued.
		initEAttribute(this.getDocumentation_Lang(), ecorePackage.getEString(),
				"lang", null, 0, 1, Documentation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getDocumentation_Source(), ecorePackage.getEString(),
				"source", null, 0, 1, Documentation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getDocumentation_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, Documentation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(edmxEClass, Edmx.class, "Edmx", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getEdmx_Version(), ecorePackage.getEString(),
				"version", null, 0, 1, Edmx.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Bounds 1..1 make dataServices the only required single-valued feature in the package.
		// EMF's multiplicity validation reports an Edmx that lacks it.
		initEReference(this.getEdmx_DataServices(), this.getDataServices(), null,
				"dataServices", null, 1, 1, Edmx.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded, so references is a contained, ordered list that
		// may be empty.
		initEReference(this.getEdmx_References(), this.getReference(), null,
				"references", null, 0, -1, Edmx.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataServicesEClass, DataServices.class, "DataServices", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 with upper bound -1 requires at least one Schema. This feature and
		// dataServices are the only features in the package with a nonzero lower bound.
		initEReference(this.getDataServices_Schemas(), this.getSchema(), null,
				"schemas", null, 1, -1, DataServices.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(referenceEClass, Reference.class, "Reference", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Reflective lookups and serialized output use the feature name exactly as spelled here,
		// "Uri".
		initEAttribute(this.getReference_Uri(), ecorePackage.getEString(), "Uri",
				null, 0, 1, Reference.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getReference_Includes(), this.getInclude(), null,
				"includes", null, 0, -1, Reference.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getReference_IncludeAnnotations(),
				this.getIncludeAnnotation(), null, "includeAnnotations", null, 0,
				-1, Reference.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(includeEClass, Include.class, "Include", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Features are initialized in the same order they were created, namespace then alias, even
		// though their getters are declared the other way round.
		initEAttribute(this.getInclude_Namespace(), ecorePackage.getEString(),
				"namespace", null, 0, 1, Include.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getInclude_Alias(), ecorePackage.getEString(),
				"alias", null, 0, 1, Include.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(includeAnnotationEClass, IncludeAnnotation.class,
				"IncludeAnnotation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getIncludeAnnotation_TermNamespace(),
				ecorePackage.getEString(), "termNamespace", null, 0, 1,
				IncludeAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getIncludeAnnotation_Qualifier(),
				ecorePackage.getEString(), "qualifier", null, 0, 1,
				IncludeAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getIncludeAnnotation_TargetNamespace(),
				ecorePackage.getEString(), "targetNamespace", null, 0, 1,
				IncludeAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(schemaEClass, Schema.class, "Schema", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getSchema_Namespace(), ecorePackage.getEString(),
				"namespace", null, 0, 1, Schema.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getSchema_Alias(), ecorePackage.getEString(), "alias",
				null, 0, 1, Schema.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Every list on Schema is a containment, so the types, actions, functions and terms
		// defined in a schema are owned by it. Other objects reach them through non-containment
		// references.
		initEReference(this.getSchema_AnnotationsList(), this.getAnnotations(),
				null, "annotationsList", null, 0, -1, Schema.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EntityContainer is optional and single-valued, so a schema holds at most one container.
		initEReference(this.getSchema_EntityContainer(),
				this.getEntityContainer(), null, "entityContainer", null, 0, 1,
				Schema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getSchema_EntityTypes(), this.getEntityType(), null,
				"entityTypes", null, 0, -1, Schema.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getSchema_ComplexTypes(), this.getComplexType(), null,
				"complexTypes", null, 0, -1, Schema.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getSchema_EnumTypes(), this.getEnumType(), null,
				"enumTypes", null, 0, -1, Schema.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getSchema_TypeDefinitions(), this.getTypeDefinition(),
				null, "typeDefinitions", null, 0, -1, Schema.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getSchema_Actions(), this.getAction(), null,
				"actions", null, 0, -1, Schema.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getSchema_Functions(), this.getFunction(), null,
				"functions", null, 0, -1, Schema.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getSchema_Terms(), this.getTerm(), null, "terms",
				null, 0, -1, Schema.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// PrimitiveType objects listed here are owned by the schema, and the non-containment Type
		// references elsewhere can point to them.
		initEReference(this.getSchema_PrimitiveTypes(), this.getPrimitiveType(),
				null, "primitiveTypes", null, 0, -1, Schema.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(annotationsEClass, Annotations.class, "Annotations",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getAnnotations_Target(), ecorePackage.getEString(),
				"target", null, 0, 1, Annotations.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getAnnotations_Qualifier(), ecorePackage.getEString(),
				"qualifier", null, 0, 1, Annotations.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both this feature and Annotatable's are named "annotations" and hold contained
		// Annotation objects. Because they belong to different classes, a reflective lookup by
		// that name depends on which class is asked.
		initEReference(this.getAnnotations_Annotations(), this.getAnnotation(),
				null, "annotations", null, 0, -1, Annotations.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(annotatableEClass, Annotatable.class, "Annotatable",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getAnnotatable_Annotations(), this.getAnnotation(),
				null, "annotations", null, 0, -1, Annotatable.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(annotationEClass, Annotation.class, "Annotation", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Term is a non-containment reference with proxy resolution on. An Annotation can
		// therefore point to a Term in another resource, which is resolved when the reference is
		// read.
		initEReference(this.getAnnotation_Term(), this.getTerm(), null, "term",
				null, 0, 1, Annotation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getAnnotation_Qualifier(), ecorePackage.getEString(),
				"qualifier", null, 0, 1, Annotation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The expression is contained, so each Annotation is the root of its own expression tree.
		initEReference(this.getAnnotation_Expression(), this.getExpression(),
				null, "expression", null, 0, 1, Annotation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(typeEClass, Type.class, "Type", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getType_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Type.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(collectionTypeEClass, CollectionType.class, "CollectionType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Collection is a boolean with no default literal, so an unset value reads as false.
		initEAttribute(this.getCollectionType_Collection(),
				ecorePackage.getEBoolean(), "collection", null, 0, 1,
				CollectionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Like the other non-containment references in this package, type resolves proxies and has
		// no opposite, so the referenced Type holds no back-pointer to its users.
		initEReference(this.getCollectionType_Type(), this.getType(), null,
				"type", null, 0, 1, CollectionType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(collectionEntityTypeEClass, CollectionEntityType.class, "CollectionEntityType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getCollectionEntityType_Collection(),
				ecorePackage.getEBoolean(), "collection", null, 0, 1,
				CollectionEntityType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// This type is narrowed to EntityType, whereas CollectionType's type accepts any Type.
		initEReference(this.getCollectionEntityType_Type(), this.getEntityType(), null,
				"type", null, 0, 1, CollectionEntityType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(structuredTypeEClass, StructuredType.class, "StructuredType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Properties and navigationProperties are separate contained lists. A NavigationProperty
		// is not a Property, though both extend StructuralProperty.
		initEReference(this.getStructuredType_Properties(), this.getProperty(),
				null, "properties", null, 0, -1, StructuredType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getStructuredType_NavigationProperties(),
				this.getNavigationProperty(), null, "navigationProperties", null,
				0, -1, StructuredType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getStructuredType_Abstract(),
				ecorePackage.getEBoolean(), "abstract", null, 0, 1,
				StructuredType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getStructuredType_OpenType(),
				ecorePackage.getEBoolean(), "openType", null, 0, 1,
				StructuredType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(entityTypeEClass, EntityType.class, "EntityType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getEntityType_Key(), this.getKey(), null, "key",
				null, 0, 1, EntityType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getEntityType_HasStream(),
				ecorePackage.getEBoolean(), "hasStream", null, 0, 1,
				EntityType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// BaseType links to another EntityType without containing it, so a type hierarchy is built
		// from references between types owned elsewhere.
		initEReference(this.getEntityType_BaseType(), this.getEntityType(), null,
				"baseType", null, 0, 1, EntityType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(complexTypeEClass, ComplexType.class, "ComplexType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getComplexType_BaseType(), this.getComplexType(),
				null, "baseType", null, 0, 1, ComplexType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// No features are initialized for PrimitiveType, which matches createPackageContents(),
		// where it gets none.
		initEClass(primitiveTypeEClass, PrimitiveType.class, "PrimitiveType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(enumTypeEClass, EnumType.class, "EnumType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getEnumType_Flags(), ecorePackage.getEBoolean(),
				"flags", null, 0, 1, EnumType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// UnderlyingType is typed PrimitiveType, so the metamodel accepts an EnumType or a
		// TypeDefinition here as well.
		initEReference(this.getEnumType_UnderlyingType(),
				this.getPrimitiveType(), null, "underlyingType", null, 0, 1,
				EnumType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getEnumType_Members(), this.getMember(), null,
				"members", null, 0, -1, EnumType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(memberEClass, Member.class, "Member", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getMember_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Member.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Value is an EInt, so a member value outside the int range cannot be held.
		initEAttribute(this.getMember_Value(), ecorePackage.getEInt(), "value",
				null, 0, 1, Member.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(typeDefinitionEClass, TypeDefinition.class, "TypeDefinition",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getTypeDefinition_UnderlyingType(),
				this.getPrimitiveType(), null, "underlyingType", null, 0, 1,
				TypeDefinition.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(typeDefinitionFacetEClass, TypeDefinitionFacet.class, "TypeDefinitionFacet",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// In every facet class, maxLength is an ELong while precision, scale and SRID are EInt.
		initEAttribute(this.getTypeDefinitionFacet_MaxLength(),
				ecorePackage.getELong(), "maxLength", null, 0, 1,
				TypeDefinitionFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTypeDefinitionFacet_Unicode(),
				ecorePackage.getEBoolean(), "unicode", null, 0, 1,
				TypeDefinitionFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTypeDefinitionFacet_Precision(),
				ecorePackage.getEInt(), "precision", null, 0, 1,
				TypeDefinitionFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTypeDefinitionFacet_Scale(),
				ecorePackage.getEInt(), "scale", null, 0, 1,
				TypeDefinitionFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTypeDefinitionFacet_ScaleVariable(),
				ecorePackage.getEBoolean(), "scaleVariable", null, 0, 1,
				TypeDefinitionFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTypeDefinitionFacet_SRID(),
				ecorePackage.getEInt(), "SRID", null, 0, 1,
				TypeDefinitionFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(keyEClass, Key.class, "Key", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Key owns its PropertyRef objects, and each PropertyRef only references a Property held
		// elsewhere.
		initEReference(this.getKey_PropertyRefs(), this.getPropertyRef(), null,
				"propertyRefs", null, 0, -1, Key.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(structuralPropertyEClass, StructuralProperty.class,
				"StructuralProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(propertyEClass, Property.class, "Property", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getProperty_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// A Property's type can be any Type, so it may point at a CollectionType as well as at a
		// structured or primitive type.
		initEReference(this.getProperty_Type(), this.getType(), null, "type",
				null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyFacetEClass, PropertyFacet.class, "PropertyFacet",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Nullable has no default literal, so an unset value reads as false.
		initEAttribute(this.getPropertyFacet_Nullable(),
				ecorePackage.getEBoolean(), "nullable", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_MaxLength(),
				ecorePackage.getELong(), "maxLength", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_MaxLengthMax(),
				ecorePackage.getEBoolean(), "maxLengthMax", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_Precision(),
				ecorePackage.getEInt(), "precision", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_Scale(),
				ecorePackage.getEInt(), "scale", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_ScaleVariable(),
				ecorePackage.getEBoolean(), "scaleVariable", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_Unicode(),
				ecorePackage.getEBoolean(), "unicode", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_SRID(),
				ecorePackage.getEInt(), "SRID", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPropertyFacet_SRIDVariable(),
				ecorePackage.getEBoolean(), "SRIDVariable", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// DefaultValue is held as a string whatever the property's type.
		initEAttribute(this.getPropertyFacet_DefaultValue(),
				ecorePackage.getEString(), "defaultValue", null, 0, 1,
				PropertyFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(propertyRefEClass, PropertyRef.class, "PropertyRef", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getPropertyRef_Alias(), ecorePackage.getEString(),
				"alias", null, 0, 1, PropertyRef.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getPropertyRef_Property(), this.getProperty(), null,
				"property", null, 0, 1, PropertyRef.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(navigationPropertyEClass, NavigationProperty.class,
				"NavigationProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getNavigationProperty_Name(),
				ecorePackage.getEString(), "name", null, 0, 1,
				NavigationProperty.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Unlike Property's type, NavigationProperty's type is restricted to EntityType.
		initEReference(this.getNavigationProperty_Type(), this.getEntityType(),
				null, "type", null, 0, 1, NavigationProperty.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(this.getNavigationProperty_Nullable(),
				ecorePackage.getEBoolean(), "nullable", null, 0, 1,
				NavigationProperty.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Partner is a string rather than a reference, so the partner navigation property is
		// named, not linked.
		initEAttribute(this.getNavigationProperty_Partner(),
				ecorePackage.getEString(), "partner", null, 0, 1,
				NavigationProperty.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getNavigationProperty_ContainsTarget(),
				ecorePackage.getEBoolean(), "containsTarget", null, 0, 1,
				NavigationProperty.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The referentialConstraints list and the single onDelete object are both contained in the
		// navigation property.
		initEReference(this.getNavigationProperty_ReferentialConstraints(),
				this.getReferentialConstraint(), null,
				"referentialConstraints", null, 0, -1, NavigationProperty.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getNavigationProperty_OnDelete(),
				this.getOnDelete(), null, "onDelete", null, 0, 1,
				NavigationProperty.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(referentialConstraintEClass, ReferentialConstraint.class, "ReferentialConstraint",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getReferentialConstraint_Property(),
				ecorePackage.getEString(), "property", null, 0, 1,
				ReferentialConstraint.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getReferentialConstraint_ReferencedProperty(),
				ecorePackage.getEString(), "referencedProperty", null, 0, 1,
				ReferentialConstraint.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(onDeleteEClass, OnDelete.class, "OnDelete", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getOnDelete_Action(), ecorePackage.getEString(),
				"action", null, 0, 1, OnDelete.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionEClass, Action.class, "Action", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getAction_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getAction_Bound(), ecorePackage.getEBoolean(),
				"bound", null, 0, 1, Action.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getAction_EntitySetPath(),
				ecorePackage.getEString(), "entitySetPath", null, 0, 1,
				Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Action and Function both contain lists of the same Parameter class and a ReturnType, so
		// code handling parameters can treat the two alike.
		initEReference(this.getAction_Parameters(), this.getParameter(), null,
				"parameters", null, 0, -1, Action.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getAction_ReturnType(), this.getReturnType(), null,
				"returnType", null, 0, 1, Action.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(functionEClass, Function.class, "Function", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getFunction_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, Function.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getFunction_Bound(), ecorePackage.getEBoolean(),
				"bound", null, 0, 1, Function.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getFunction_Composable(),
				ecorePackage.getEBoolean(), "composable", null, 0, 1,
				Function.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getFunction_EntitySetPath(),
				ecorePackage.getEString(), "entitySetPath", null, 0, 1,
				Function.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(this.getFunction_Parameters(), this.getParameter(), null,
				"parameters", null, 0, -1, Function.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getFunction_ReturnType(), this.getReturnType(),
				null, "returnType", null, 0, 1, Function.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(parameterEClass, Parameter.class, "Parameter", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getParameter_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, Parameter.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getParameter_Type(), this.getType(), null, "type",
				null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getParameter_Nullable(),
				ecorePackage.getEBoolean(), "nullable", null, 0, 1,
				Parameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(parameterFacetEClass, ParameterFacet.class, "ParameterFacet",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getParameterFacet_MaxLength(),
				ecorePackage.getELong(), "maxLength", null, 0, 1,
				ParameterFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getParameterFacet_Precision(),
				ecorePackage.getEInt(), "precision", null, 0, 1,
				ParameterFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getParameterFacet_Scale(),
				ecorePackage.getEInt(), "scale", null, 0, 1,
				ParameterFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getParameterFacet_ScaleVariable(),
				ecorePackage.getEBoolean(), "scaleVariable", null, 0, 1,
				ParameterFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getParameterFacet_SRID(), ecorePackage.getEInt(),
				"SRID", null, 0, 1, ParameterFacet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(returnTypeEClass, ReturnType.class, "ReturnType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getReturnType_Nullable(),
				ecorePackage.getEBoolean(), "nullable", null, 0, 1,
				ReturnType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(this.getReturnType_Type(), this.getType(), null, "type",
				null, 0, 1, ReturnType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(returnTypeFacetEClass, ReturnTypeFacet.class, "ReturnTypeFacet",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getReturnTypeFacet_MaxLength(),
				ecorePackage.getELong(), "maxLength", null, 0, 1,
				ReturnTypeFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getReturnTypeFacet_Precision(),
				ecorePackage.getEInt(), "precision", null, 0, 1,
				ReturnTypeFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getReturnTypeFacet_Scale(),
				ecorePackage.getEInt(), "scale", null, 0, 1,
				ReturnTypeFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getReturnTypeFacet_ScaleVariable(),
				ecorePackage.getEBoolean(), "scaleVariable", null, 0, 1,
				ReturnTypeFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getReturnTypeFacet_SRID(),
				ecorePackage.getEInt(), "SRID", null, 0, 1,
				ReturnTypeFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(entityContainerEClass, EntityContainer.class, "EntityContainer",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getEntityContainer_Name(),
				ecorePackage.getEString(), "name", null, 0, 1,
				EntityContainer.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// BaseEntityContainer refers to another container without containing it.
		initEReference(this.getEntityContainer_BaseEntityContainer(),
				this.getEntityContainer(), null, "baseEntityContainer", null, 0,
				1, EntityContainer.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getEntityContainer_EntitySets(), this.getEntitySet(),
				null, "entitySets", null, 0, -1, EntityContainer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getEntityContainer_Singletons(), this.getSingleton(),
				null, "singletons", null, 0, -1, EntityContainer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getEntityContainer_ActionImports(),
				this.getActionImport(), null, "actionImports", null, 0, -1,
				EntityContainer.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getEntityContainer_FunctionImports(),
				this.getFunctionImport(), null, "functionImports", null, 0, -1,
				EntityContainer.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entitySetEClass, EntitySet.class, "EntitySet", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getEntitySet_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, EntitySet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EntityType here is a cross-reference to an EntityType owned elsewhere, such as one held
		// in a schema's entityTypes list.
		initEReference(this.getEntitySet_EntityType(), this.getEntityType(),
				null, "entityType", null, 0, 1, EntitySet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(this.getEntitySet_IncludeInServiceDocument(),
				ecorePackage.getEBoolean(), "includeInServiceDocument", null, 0,
				1, EntitySet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// EntitySet and Singleton each own their own bindings, and the same
		// NavigationPropertyBinding class serves both.
		initEReference(this.getEntitySet_NavigationPropertyBindings(),
				this.getNavigationPropertyBinding(), null,
				"navigationPropertyBindings", null, 0, -1, EntitySet.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(singletonEClass, Singleton.class, "Singleton", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getSingleton_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, Singleton.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getSingleton_Type(), this.getEntityType(), null,
				"type", null, 0, 1, Singleton.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getSingleton_NavigationPropertyBindings(),
				this.getNavigationPropertyBinding(), null,
				"navigationPropertyBindings", null, 0, -1, Singleton.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionImportEClass, ActionImport.class, "ActionImport",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getActionImport_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, ActionImport.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Action and entitySet are cross-references, so an ActionImport ties together objects that
		// schemas and containers own.
		initEReference(this.getActionImport_Action(), this.getAction(), null,
				"action", null, 0, 1, ActionImport.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(this.getActionImport_EntitySet(), this.getEntitySet(),
				null, "entitySet", null, 0, 1, ActionImport.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(functionImportEClass, FunctionImport.class, "FunctionImport",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getFunctionImport_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, FunctionImport.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// FunctionImport has the same layout as ActionImport, with a Function in place of the
		// Action.
		initEReference(this.getFunctionImport_Function(), this.getFunction(),
				null, "function", null, 0, 1, FunctionImport.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getFunctionImport_EntitySet(), this.getEntitySet(),
				null, "entitySet", null, 0, 1, FunctionImport.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getFunctionImport_IncludeInServiceDocument(),
				ecorePackage.getEBoolean(), "includeInServiceDocument", null, 0,
				1, FunctionImport.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(navigationPropertyBindingEClass,
				NavigationPropertyBinding.class, "NavigationPropertyBinding",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getNavigationPropertyBinding_Path(),
				ecorePackage.getEString(), "path", null, 0, 1,
				NavigationPropertyBinding.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getNavigationPropertyBinding_Target(),
				ecorePackage.getEString(), "target", null, 0, 1,
				NavigationPropertyBinding.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(termEClass, Term.class, "Term", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getTerm_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Term.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// A Term's type accepts any Type, and baseTerm links to another Term without containing
		// it.
		initEReference(this.getTerm_Type(), this.getType(), null, "type", null,
				0, 1, Term.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getTerm_BaseTerm(), this.getTerm(), null,
				"baseTerm", null, 0, 1, Term.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// AppliesTo is held as a single string, not as a list.
		initEAttribute(this.getTerm_AppliesTo(), ecorePackage.getEString(),
				"appliesTo", null, 0, 1, Term.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(termFacetEClass, TermFacet.class, "TermFacet", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getTermFacet_Nullable(), ecorePackage.getEBoolean(),
				"nullable", null, 0, 1, TermFacet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTermFacet_DefaultValue(),
				ecorePackage.getEString(), "defaultValue", null, 0, 1,
				TermFacet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(this.getTermFacet_MaxLength(), ecorePackage.getELong(),
				"maxLength", null, 0, 1, TermFacet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTermFacet_Precision(), ecorePackage.getEInt(),
				"precision", null, 0, 1, TermFacet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTermFacet_Scale(), ecorePackage.getEInt(),
				"scale", null, 0, 1, TermFacet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTermFacet_ScaleVariable(),
				ecorePackage.getEBoolean(), "scaleVariable", null, 0, 1,
				TermFacet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(this.getTermFacet_SRID(), ecorePackage.getEInt(), "SRID",
				null, 0, 1, TermFacet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(expressionEClass, Expression.class, "Expression", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getExpression_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, Expression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getExpression_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, Expression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Expressions contains child Expression objects of any subclass, so one tree can mix
		// constant and dynamic expressions at any depth.
		initEReference(this.getExpression_Expressions(), this.getExpression(),
				null, "expressions", null, 0, -1, Expression.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// AttributeNotation is a boolean flag carried by every expression; when unset it reads as
		// false.
		initEAttribute(this.getExpression_AttributeNotation(),
				ecorePackage.getEBoolean(), "attributeNotation", null, 0, 1,
				Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// ConstantExpression, DynamicExpression, OperatorExpression and AnnotationPathExpression
		// are initialized without features. Their instances carry only the name, value,
		// expressions and attributeNotation inherited from Expression.
		initEClass(constantExpressionEClass, ConstantExpression.class,
				"ConstantExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dynamicExpressionEClass, DynamicExpression.class,
				"DynamicExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(operatorExpressionEClass, OperatorExpression.class,
				"OperatorExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(annotationPathExpressionEClass, AnnotationPathExpression.class,
				"AnnotationPathExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(applyExpressionEClass, ApplyExpression.class, "ApplyExpression",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Function refers to a Function defined elsewhere and is resolved through a proxy if it
		// lives in another resource.
		initEReference(this.getApplyExpression_Function(), this.getFunction(),
				null, "function", null, 0, 1, ApplyExpression.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(castExpressionEClass, CastExpression.class, "CastExpression",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// CastExpression, IsOfExpression and RecordExpression all type their target as Type, with
		// no further narrowing.
		initEReference(this.getCastExpression_Type(), this.getType(), null,
				"type", null, 0, 1, CastExpression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(collectionExpressionEClass, CollectionExpression.class,
				"CollectionExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ifExpressionEClass, IfExpression.class, "IfExpression",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(isOfExpressionEClass, IsOfExpression.class, "IsOfExpression",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getIsOfExpression_Type(), this.getType(), null,
				"type", null, 0, 1, IsOfExpression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(labeledElementExpressionEClass, LabeledElementExpression.class,
				"LabeledElementExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getLabeledElementExpression_NameAttribute(),
				ecorePackage.getEString(), "nameAttribute", null, 0, 1,
				LabeledElementExpression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(recordExpressionEClass, RecordExpression.class,
				"RecordExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// RecordExpression's type is the last feature set up. The package's resource is created
		// right after, once every class is complete.
		initEReference(this.getRecordExpression_Type(), this.getType(), null,
				"type", null, 0, 1, RecordExpression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Create resource
		createResource("http://tns.tibco.com/bw/model/core/odata");
	}

} //ODataPackageImpl
