/*
 * Builds instances of the OData model classes for EMF, either by classifier ID or through one
 * typed method per class. The static init method prefers the factory already registered in the
 * global EPackage registry under this model's namespace URI. It constructs a new one only when
 * nothing is registered there or the lookup fails. The generic create method is the entry point
 * for EMF's reflective machinery: it maps an EClass's classifier ID to one of the typed create
 * methods. Each typed method just instantiates the matching Impl class and returns it through its
 * model interface, and getODataPackage exposes the package this factory is attached to.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Extends EFactoryImpl so the inherited reflective factory behaviour comes along. Only create and
 * the typed creators are supplied here, to produce this model's own objects.
 */
public class ODataFactoryImpl extends EFactoryImpl implements ODataFactory {

	/**
	 * Returns the shared factory when one is registered, so callers get the same instance the
	 * package uses; otherwise it returns a fresh instance. Any exception from the lookup or the
	 * cast is logged rather than thrown, so a problem in the registry never stops init from
	 * returning a factory.
	 */
	public static ODataFactory init() {
		try {
			// The cast throws ClassCastException if a factory of some other type is registered
			// under this URI; that lands in the catch below and falls back to a new instance.
			ODataFactory theODataFactory = (ODataFactory)EPackage.Registry.INSTANCE.getEFactory("http://tns.tibco.com/bw/model/core/odata"); 
			// A null result means nothing is registered under the URI yet, so control drops
			// through to constructing a new factory.
			if (theODataFactory != null) {
				return theODataFactory;
			}
		}
		catch (Exception exception) {
			// Logging instead of rethrowing lets initialisation continue; the caller still gets a
			// usable factory from the final return.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing was registered or the lookup threw. This instance is not put into
		// the registry here, so repeated calls in that state each create a separate factory.
		return new ODataFactoryImpl();
	}

	/**
	 * Public so that init and EMF can construct it; the class declares no fields of its own beyond
	 * what EFactoryImpl keeps.
	 */
	public ODataFactoryImpl() {
		super();
	}

	/**
	 * Dispatches on the classifier ID alone, and the numbers are the IDs the OData package assigns
	 * to its classes. If classes are added, removed or reordered in the package, this table must
	 * change to match, or the wrong kind of object is created. For example, an EClass whose ID is
	 * 29 yields an OnDeleteImpl. Callers must pass an EClass of this package, because the EClass's
	 * own package is never checked.
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createExtensibleElement();
			case 1: return createDocumentation();
			case 2: return createEdmx();
			case 3: return createDataServices();
			case 4: return createReference();
			case 5: return createInclude();
			case 6: return createIncludeAnnotation();
			case 7: return createSchema();
			case 8: return createAnnotations();
			case 9: return createAnnotatable();
			case 10: return createAnnotation();
			case 11: return createType();
			case 12: return createCollectionType();
			case 13: return createCollectionEntityType();
			case 14: return createStructuredType();
			case 15: return createEntityType();
			case 16: return createComplexType();
			case 17: return createPrimitiveType();
			case 18: return createEnumType();
			case 19: return createMember();
			case 20: return createTypeDefinition();
			case 21: return createTypeDefinitionFacet();
			case 22: return createKey();
			case 23: return createStructuralProperty();
			case 24: return createProperty();
			case 25: return createPropertyFacet();
			case 26: return createPropertyRef();
			case 27: return createNavigationProperty();
			case 28: return createReferentialConstraint();
			case 29: return createOnDelete();
			case 30: return createAction();
			case 31: return createFunction();
			case 32: return createParameter();
			case 33: return createParameterFacet();
			case 34: return createReturnType();
			case 35: return createReturnTypeFacet();
			case 36: return createEntityContainer();
			case 37: return createEntitySet();
			case 38: return createSingleton();
			case 39: return createActionImport();
			case 40: return createFunctionImport();
			case 41: return createNavigationPropertyBinding();
			case 42: return createTerm();
			case 43: return createTermFacet();
			case 44: return createExpression();
			case 45: return createConstantExpression();
			case 46: return createDynamicExpression();
			case 47: return createOperatorExpression();
			case 48: return createAnnotationPathExpression();
			case 49: return createApplyExpression();
			case 50: return createCastExpression();
			case 51: return createCollectionExpression();
			case 52: return createIfExpression();
			case 53: return createIsOfExpression();
			case 54: return createLabeledElementExpression();
			case 55: return createRecordExpression();
			// Any ID outside 0 to 55 ends in IllegalArgumentException naming the class, rather
			// than a null result.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed creator instantiates its Impl directly, with no container, resource or attribute
	 * values set, so the new object starts with every attribute at its default. OnDeleteImpl, for
	 * one, starts with a null action. Its constructor is protected, so code outside this package
	 * obtains instances through this factory. This method returns the plain base class that
	 * OnDeleteImpl extends.
	 */
	@Override
	public ExtensibleElement createExtensibleElement() {
		ExtensibleElementImpl extensibleElement = new ExtensibleElementImpl();
		return extensibleElement;
	}

	@Override
	public Documentation createDocumentation() {
		DocumentationImpl documentation = new DocumentationImpl();
		return documentation;
	}

	@Override
	public Edmx createEdmx() {
		EdmxImpl edmx = new EdmxImpl();
		return edmx;
	}

	@Override
	public DataServices createDataServices() {
		DataServicesImpl dataServices = new DataServicesImpl();
		return dataServices;
	}

	@Override
	public Reference createReference() {
		ReferenceImpl reference = new ReferenceImpl();
		return reference;
	}

	@Override
	public Include createInclude() {
		IncludeImpl include = new IncludeImpl();
		return include;
	}

	@Override
	public IncludeAnnotation createIncludeAnnotation() {
		IncludeAnnotationImpl includeAnnotation = new IncludeAnnotationImpl();
		return includeAnnotation;
	}

	@Override
	public Schema createSchema() {
		SchemaImpl schema = new SchemaImpl();
		return schema;
	}

	@Override
	public Annotations createAnnotations() {
		AnnotationsImpl annotations = new AnnotationsImpl();
		return annotations;
	}

	@Override
	public Annotatable createAnnotatable() {
		AnnotatableImpl annotatable = new AnnotatableImpl();
		return annotatable;
	}

	@Override
	public Annotation createAnnotation() {
		AnnotationImpl annotation = new AnnotationImpl();
		return annotation;
	}

	@Override
	public Type createType() {
		TypeImpl type = new TypeImpl();
		return type;
	}

	@Override
	public CollectionType createCollectionType() {
		CollectionTypeImpl collectionType = new CollectionTypeImpl();
		return collectionType;
	}

	@Override
	public CollectionEntityType createCollectionEntityType() {
		CollectionEntityTypeImpl collectionEntityType = new CollectionEntityTypeImpl();
		return collectionEntityType;
	}

	/**
	 * Returns a bare StructuredTypeImpl under ID 14; the entity and complex kinds that follow have
	 * their own IDs, 15 and 16, and their own creators.
	 */
	@Override
	public StructuredType createStructuredType() {
		StructuredTypeImpl structuredType = new StructuredTypeImpl();
		return structuredType;
	}

	@Override
	public EntityType createEntityType() {
		EntityTypeImpl entityType = new EntityTypeImpl();
		return entityType;
	}

	@Override
	public ComplexType createComplexType() {
		ComplexTypeImpl complexType = new ComplexTypeImpl();
		return complexType;
	}

	@Override
	public PrimitiveType createPrimitiveType() {
		PrimitiveTypeImpl primitiveType = new PrimitiveTypeImpl();
		return primitiveType;
	}

	@Override
	public EnumType createEnumType() {
		EnumTypeImpl enumType = new EnumTypeImpl();
		return enumType;
	}

	@Override
	public Member createMember() {
		MemberImpl member = new MemberImpl();
		return member;
	}

	@Override
	public TypeDefinition createTypeDefinition() {
		TypeDefinitionImpl typeDefinition = new TypeDefinitionImpl();
		return typeDefinition;
	}

	@Override
	public TypeDefinitionFacet createTypeDefinitionFacet() {
		TypeDefinitionFacetImpl typeDefinitionFacet = new TypeDefinitionFacetImpl();
		return typeDefinitionFacet;
	}

	@Override
	public Key createKey() {
		KeyImpl key = new KeyImpl();
		return key;
	}

	@Override
	public StructuralProperty createStructuralProperty() {
		StructuralPropertyImpl structuralProperty = new StructuralPropertyImpl();
		return structuralProperty;
	}

	@Override
	public Property createProperty() {
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	@Override
	public PropertyFacet createPropertyFacet() {
		PropertyFacetImpl propertyFacet = new PropertyFacetImpl();
		return propertyFacet;
	}

	@Override
	public PropertyRef createPropertyRef() {
		PropertyRefImpl propertyRef = new PropertyRefImpl();
		return propertyRef;
	}

	@Override
	public NavigationProperty createNavigationProperty() {
		NavigationPropertyImpl navigationProperty = new NavigationPropertyImpl();
		return navigationProperty;
	}

	/**
	 * Case 29 in create maps here, while case 28 maps to the referential-constraint creator below
	 * it. Only the switch needs to follow the ID order; the methods do not.
	 */
	@Override
	public OnDelete createOnDelete() {
		OnDeleteImpl onDelete = new OnDeleteImpl();
		return onDelete;
	}

	@Override
	public ReferentialConstraint createReferentialConstraint() {
		ReferentialConstraintImpl referentialConstraint = new ReferentialConstraintImpl();
		return referentialConstraint;
	}

	@Override
	public Action createAction() {
		ActionImpl action = new ActionImpl();
		return action;
	}

	@Override
	public Function createFunction() {
		FunctionImpl function = new FunctionImpl();
		return function;
	}

	@Override
	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	@Override
	public ParameterFacet createParameterFacet() {
		ParameterFacetImpl parameterFacet = new ParameterFacetImpl();
		return parameterFacet;
	}

	@Override
	public ReturnType createReturnType() {
		ReturnTypeImpl returnType = new ReturnTypeImpl();
		return returnType;
	}

	@Override
	public ReturnTypeFacet createReturnTypeFacet() {
		ReturnTypeFacetImpl returnTypeFacet = new ReturnTypeFacetImpl();
		return returnTypeFacet;
	}

	@Override
	public EntityContainer createEntityContainer() {
		EntityContainerImpl entityContainer = new EntityContainerImpl();
		return entityContainer;
	}

	@Override
	public EntitySet createEntitySet() {
		EntitySetImpl entitySet = new EntitySetImpl();
		return entitySet;
	}

	@Override
	public Singleton createSingleton() {
		SingletonImpl singleton = new SingletonImpl();
		return singleton;
	}

	@Override
	public ActionImport createActionImport() {
		ActionImportImpl actionImport = new ActionImportImpl();
		return actionImport;
	}

	@Override
	public FunctionImport createFunctionImport() {
		FunctionImportImpl functionImport = new FunctionImportImpl();
		return functionImport;
	}

	@Override
	public NavigationPropertyBinding createNavigationPropertyBinding() {
		NavigationPropertyBindingImpl navigationPropertyBinding = new NavigationPropertyBindingImpl();
		return navigationPropertyBinding;
	}

	@Override
	public Term createTerm() {
		TermImpl term = new TermImpl();
		return term;
	}

	@Override
	public TermFacet createTermFacet() {
		TermFacetImpl termFacet = new TermFacetImpl();
		return termFacet;
	}

	/**
	 * Produces the plain ExpressionImpl under ID 44; each more specific expression kind has its
	 * own ID and creator, from 45 to 55.
	 */
	@Override
	public Expression createExpression() {
		ExpressionImpl expression = new ExpressionImpl();
		return expression;
	}

	@Override
	public ConstantExpression createConstantExpression() {
		ConstantExpressionImpl constantExpression = new ConstantExpressionImpl();
		return constantExpression;
	}

	/**
	 * Returns a DynamicExpressionImpl itself, whereas createOperatorExpression below returns its
	 * subclass OperatorExpressionImpl. That subclass differs only in reporting OPERATOR_EXPRESSION
	 * as its EClass.
	 */
	@Override
	public DynamicExpression createDynamicExpression() {
		DynamicExpressionImpl dynamicExpression = new DynamicExpressionImpl();
		return dynamicExpression;
	}

	@Override
	public OperatorExpression createOperatorExpression() {
		OperatorExpressionImpl operatorExpression = new OperatorExpressionImpl();
		return operatorExpression;
	}

	@Override
	public AnnotationPathExpression createAnnotationPathExpression() {
		AnnotationPathExpressionImpl annotationPathExpression = new AnnotationPathExpressionImpl();
		return annotationPathExpression;
	}

	@Override
	public ApplyExpression createApplyExpression() {
		ApplyExpressionImpl applyExpression = new ApplyExpressionImpl();
		return applyExpression;
	}

	@Override
	public CastExpression createCastExpression() {
		CastExpressionImpl castExpression = new CastExpressionImpl();
		return castExpression;
	}

	@Override
	public CollectionExpression createCollectionExpression() {
		CollectionExpressionImpl collectionExpression = new CollectionExpressionImpl();
		return collectionExpression;
	}

	@Override
	public IfExpression createIfExpression() {
		IfExpressionImpl ifExpression = new IfExpressionImpl();
		return ifExpression;
	}

	@Override
	public IsOfExpression createIsOfExpression() {
		IsOfExpressionImpl isOfExpression = new IsOfExpressionImpl();
		return isOfExpression;
	}

	@Override
	public LabeledElementExpression createLabeledElementExpression() {
		LabeledElementExpressionImpl labeledElementExpression = new LabeledElementExpressionImpl();
		return labeledElementExpression;
	}

	@Override
	public RecordExpression createRecordExpression() {
		RecordExpressionImpl recordExpression = new RecordExpressionImpl();
		return recordExpression;
	}

	/**
	 * Casts whatever EPackage the inherited EFactoryImpl state holds to ODataPackage. It throws
	 * ClassCastException if the factory was attached to a package of another kind.
	 */
	@Override
	public ODataPackage getODataPackage() {
		return (ODataPackage)getEPackage();
	}

	/**
	 * Reads the static ODataPackage.eINSTANCE instead of this factory's own package link, so it
	 * can be called without a factory instance.
	 */
	@Deprecated
	public static ODataPackage getPackage() {
		return ODataPackage.eINSTANCE;
	}

}
