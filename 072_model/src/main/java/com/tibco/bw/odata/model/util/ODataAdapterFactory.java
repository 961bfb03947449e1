package com.tibco.bw.odata.model.util;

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

import javax.wsdl.extensions.AttributeExtensible;
import javax.wsdl.extensions.ElementExtensible;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.WSDLElement;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.odata.model.ODataPackage
 * @generated
 */
public class ODataAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static ODataPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public ODataAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = ODataPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage)
                return true;
            else 
                return false;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected ODataSwitch<Adapter> modelSwitch =
        new ODataSwitch<Adapter>() {
            @Override
            public Adapter caseExtensibleElement(ExtensibleElement object) {
                return createExtensibleElementAdapter();
            }

            @Override
            public Adapter caseDocumentation(Documentation object) {
                return createDocumentationAdapter();
            }

            @Override
            public Adapter caseEdmx(Edmx object) {
                return createEdmxAdapter();
            }

            @Override
            public Adapter caseDataServices(DataServices object) {
                return createDataServicesAdapter();
            }

            @Override
            public Adapter caseReference(Reference object) {
                return createReferenceAdapter();
            }

            @Override
            public Adapter caseInclude(Include object) {
                return createIncludeAdapter();
            }

            @Override
            public Adapter caseIncludeAnnotation(IncludeAnnotation object) {
                return createIncludeAnnotationAdapter();
            }

            @Override
            public Adapter caseSchema(Schema object) {
                return createSchemaAdapter();
            }

            @Override
            public Adapter caseAnnotations(Annotations object) {
                return createAnnotationsAdapter();
            }

            @Override
            public Adapter caseAnnotatable(Annotatable object) {
                return createAnnotatableAdapter();
            }

            @Override
            public Adapter caseAnnotation(Annotation object) {
                return createAnnotationAdapter();
            }

            @Override
            public Adapter caseType(Type object) {
                return createTypeAdapter();
            }

            @Override
            public Adapter caseCollectionType(CollectionType object) {
                return createCollectionTypeAdapter();
            }

            @Override
            public Adapter caseCollectionEntityType(CollectionEntityType object) {
                return createCollectionEntityTypeAdapter();
            }

            @Override
            public Adapter caseStructuredType(StructuredType object) {
                return createStructuredTypeAdapter();
            }

            @Override
            public Adapter caseEntityType(EntityType object) {
                return createEntityTypeAdapter();
            }

            @Override
            public Adapter caseComplexType(ComplexType object) {
                return createComplexTypeAdapter();
            }

            @Override
            public Adapter casePrimitiveType(PrimitiveType object) {
                return createPrimitiveTypeAdapter();
            }

            @Override
            public Adapter caseEnumType(EnumType object) {
                return createEnumTypeAdapter();
            }

            @Override
            public Adapter caseMember(Member object) {
                return createMemberAdapter();
            }

            @Override
            public Adapter caseTypeDefinition(TypeDefinition object) {
                return createTypeDefinitionAdapter();
            }

            @Override
            public Adapter caseTypeDefinitionFacet(TypeDefinitionFacet object) {
                return createTypeDefinitionFacetAdapter();
            }

            @Override
            public Adapter caseKey(Key object) {
                return createKeyAdapter();
            }

            @Override
            public Adapter caseStructuralProperty(StructuralProperty object) {
                return createStructuralPropertyAdapter();
            }

            @Override
            public Adapter caseProperty(Property object) {
                return createPropertyAdapter();
            }

            @Override
            public Adapter casePropertyFacet(PropertyFacet object) {
                return createPropertyFacetAdapter();
            }

            @Override
            public Adapter casePropertyRef(PropertyRef object) {
                return createPropertyRefAdapter();
            }

            @Override
            public Adapter caseNavigationProperty(NavigationProperty object) {
                return createNavigationPropertyAdapter();
            }

            @Override
            public Adapter caseReferentialConstraint(ReferentialConstraint object) {
                return createReferentialConstraintAdapter();
            }

            @Override
            public Adapter caseOnDelete(OnDelete object) {
                return createOnDeleteAdapter();
            }

            @Override
            public Adapter caseAction(Action object) {
                return createActionAdapter();
            }

            @Override
            public Adapter caseFunction(Function object) {
                return createFunctionAdapter();
            }

            @Override
            public Adapter caseParameter(Parameter object) {
                return createParameterAdapter();
            }

            @Override
            public Adapter caseParameterFacet(ParameterFacet object) {
                return createParameterFacetAdapter();
            }

            @Override
            public Adapter caseReturnType(ReturnType object) {
                return createReturnTypeAdapter();
            }

            @Override
            public Adapter caseReturnTypeFacet(ReturnTypeFacet object) {
                return createReturnTypeFacetAdapter();
            }

            @Override
            public Adapter caseEntityContainer(EntityContainer object) {
                return createEntityContainerAdapter();
            }

            @Override
            public Adapter caseEntitySet(EntitySet object) {
                return createEntitySetAdapter();
            }

            @Override
            public Adapter caseSingleton(Singleton object) {
                return createSingletonAdapter();
            }

            @Override
            public Adapter caseActionImport(ActionImport object) {
                return createActionImportAdapter();
            }

            @Override
            public Adapter caseFunctionImport(FunctionImport object) {
                return createFunctionImportAdapter();
            }

            @Override
            public Adapter caseNavigationPropertyBinding(NavigationPropertyBinding object) {
                return createNavigationPropertyBindingAdapter();
            }

            @Override
            public Adapter caseTerm(Term object) {
                return createTermAdapter();
            }

            @Override
            public Adapter caseTermFacet(TermFacet object) {
                return createTermFacetAdapter();
            }

            @Override
            public Adapter caseExpression(Expression object) {
                return createExpressionAdapter();
            }

            @Override
            public Adapter caseConstantExpression(ConstantExpression object) {
                return createConstantExpressionAdapter();
            }

            @Override
            public Adapter caseDynamicExpression(DynamicExpression object) {
                return createDynamicExpressionAdapter();
            }

            @Override
            public Adapter caseOperatorExpression(OperatorExpression object) {
                return createOperatorExpressionAdapter();
            }

            @Override
            public Adapter caseAnnotationPathExpression(AnnotationPathExpression object) {
                return createAnnotationPathExpressionAdapter();
            }

            @Override
            public Adapter caseApplyExpression(ApplyExpression object) {
                return createApplyExpressionAdapter();
            }

            @Override
            public Adapter caseCastExpression(CastExpression object) {
                return createCastExpressionAdapter();
            }

            @Override
            public Adapter caseCollectionExpression(CollectionExpression object) {
                return createCollectionExpressionAdapter();
            }

            @Override
            public Adapter caseIfExpression(IfExpression object) {
                return createIfExpressionAdapter();
            }

            @Override
            public Adapter caseIsOfExpression(IsOfExpression object) {
                return createIsOfExpressionAdapter();
            }

            @Override
            public Adapter caseLabeledElementExpression(LabeledElementExpression object) {
                return createLabeledElementExpressionAdapter();
            }

            @Override
            public Adapter caseRecordExpression(RecordExpression object) {
                return createRecordExpressionAdapter();
            }

            @Override
            public Adapter caseWSDLElement(WSDLElement object) {
                return createWSDLElementAdapter();
            }

            @Override
            public Adapter caseIElementExtensible(ElementExtensible object) {
                return createIElementExtensibleAdapter();
            }

            @Override
            public Adapter caseIAttributeExtensible(AttributeExtensible object) {
                return createIAttributeExtensibleAdapter();
            }

            @Override
            public Adapter caseWSDL_ExtensibleElement(org.eclipse.wst.wsdl.ExtensibleElement object) {
                return createWSDL_ExtensibleElementAdapter();
            }

            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ExtensibleElement <em>Extensible Element</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ExtensibleElement
     * @generated
     */
    public Adapter createExtensibleElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Documentation <em>Documentation</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Documentation
     * @generated
     */
    public Adapter createDocumentationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Edmx <em>Edmx</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Edmx
     * @generated
     */
    public Adapter createEdmxAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.DataServices <em>Data Services</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.DataServices
     * @generated
     */
    public Adapter createDataServicesAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Reference <em>Reference</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Reference
     * @generated
     */
    public Adapter createReferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Include <em>Include</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Include
     * @generated
     */
    public Adapter createIncludeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.IncludeAnnotation <em>Include Annotation</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.IncludeAnnotation
     * @generated
     */
    public Adapter createIncludeAnnotationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Schema <em>Schema</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Schema
     * @generated
     */
    public Adapter createSchemaAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Annotations <em>Annotations</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Annotations
     * @generated
     */
    public Adapter createAnnotationsAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Annotatable <em>Annotatable</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Annotatable
     * @generated
     */
    public Adapter createAnnotatableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Annotation <em>Annotation</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Annotation
     * @generated
     */
    public Adapter createAnnotationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Type <em>Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Type
     * @generated
     */
    public Adapter createTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.CollectionType <em>Collection Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.CollectionType
     * @generated
     */
    public Adapter createCollectionTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.CollectionEntityType <em>Collection Entity Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.CollectionEntityType
     * @generated
     */
    public Adapter createCollectionEntityTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.StructuredType <em>Structured Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.StructuredType
     * @generated
     */
    public Adapter createStructuredTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.EntityType <em>Entity Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.EntityType
     * @generated
     */
    public Adapter createEntityTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ComplexType <em>Complex Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ComplexType
     * @generated
     */
    public Adapter createComplexTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.PrimitiveType <em>Primitive Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.PrimitiveType
     * @generated
     */
    public Adapter createPrimitiveTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.EnumType <em>Enum Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.EnumType
     * @generated
     */
    public Adapter createEnumTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Member <em>Member</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Member
     * @generated
     */
    public Adapter createMemberAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.TypeDefinition <em>Type Definition</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.TypeDefinition
     * @generated
     */
    public Adapter createTypeDefinitionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.TypeDefinitionFacet <em>Type Definition Facet</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.TypeDefinitionFacet
     * @generated
     */
    public Adapter createTypeDefinitionFacetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Key <em>Key</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Key
     * @generated
     */
    public Adapter createKeyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.StructuralProperty <em>Structural Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.StructuralProperty
     * @generated
     */
    public Adapter createStructuralPropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Property <em>Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Property
     * @generated
     */
    public Adapter createPropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.PropertyFacet <em>Property Facet</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.PropertyFacet
     * @generated
     */
    public Adapter createPropertyFacetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.PropertyRef <em>Property Ref</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.PropertyRef
     * @generated
     */
    public Adapter createPropertyRefAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.NavigationProperty <em>Navigation Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.NavigationProperty
     * @generated
     */
    public Adapter createNavigationPropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.OnDelete <em>On Delete</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.OnDelete
     * @generated
     */
    public Adapter createOnDeleteAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ReferentialConstraint <em>Referential Constraint</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ReferentialConstraint
     * @generated
     */
    public Adapter createReferentialConstraintAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Action <em>Action</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Action
     * @generated
     */
    public Adapter createActionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Function <em>Function</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Function
     * @generated
     */
    public Adapter createFunctionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Parameter <em>Parameter</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Parameter
     * @generated
     */
    public Adapter createParameterAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ParameterFacet <em>Parameter Facet</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ParameterFacet
     * @generated
     */
    public Adapter createParameterFacetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ReturnType <em>Return Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ReturnType
     * @generated
     */
    public Adapter createReturnTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ReturnTypeFacet <em>Return Type Facet</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ReturnTypeFacet
     * @generated
     */
    public Adapter createReturnTypeFacetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.EntityContainer <em>Entity Container</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.EntityContainer
     * @generated
     */
    public Adapter createEntityContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.EntitySet <em>Entity Set</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.EntitySet
     * @generated
     */
    public Adapter createEntitySetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Singleton <em>Singleton</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Singleton
     * @generated
     */
    public Adapter createSingletonAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ActionImport <em>Action Import</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ActionImport
     * @generated
     */
    public Adapter createActionImportAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.FunctionImport <em>Function Import</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.FunctionImport
     * @generated
     */
    public Adapter createFunctionImportAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.NavigationPropertyBinding <em>Navigation Property Binding</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.NavigationPropertyBinding
     * @generated
     */
    public Adapter createNavigationPropertyBindingAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Term <em>Term</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Term
     * @generated
     */
    public Adapter createTermAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.TermFacet <em>Term Facet</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.TermFacet
     * @generated
     */
    public Adapter createTermFacetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.Expression <em>Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.Expression
     * @generated
     */
    public Adapter createExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ConstantExpression <em>Constant Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ConstantExpression
     * @generated
     */
    public Adapter createConstantExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.DynamicExpression <em>Dynamic Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.DynamicExpression
     * @generated
     */
    public Adapter createDynamicExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.OperatorExpression <em>Operator Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.OperatorExpression
     * @generated
     */
    public Adapter createOperatorExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.AnnotationPathExpression <em>Annotation Path Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.AnnotationPathExpression
     * @generated
     */
    public Adapter createAnnotationPathExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.ApplyExpression <em>Apply Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.ApplyExpression
     * @generated
     */
    public Adapter createApplyExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.CastExpression <em>Cast Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.CastExpression
     * @generated
     */
    public Adapter createCastExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.CollectionExpression <em>Collection Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.CollectionExpression
     * @generated
     */
    public Adapter createCollectionExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.IfExpression <em>If Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.IfExpression
     * @generated
     */
    public Adapter createIfExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.IsOfExpression <em>Is Of Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.IsOfExpression
     * @generated
     */
    public Adapter createIsOfExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.LabeledElementExpression <em>Labeled Element Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.LabeledElementExpression
     * @generated
     */
    public Adapter createLabeledElementExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.odata.model.RecordExpression <em>Record Expression</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.odata.model.RecordExpression
     * @generated
     */
    public Adapter createRecordExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.wst.wsdl.WSDLElement <em>WSDL Element</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.wst.wsdl.WSDLElement
     * @generated
     */
    public Adapter createWSDLElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link javax.wsdl.extensions.ElementExtensible <em>IElement Extensible</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see javax.wsdl.extensions.ElementExtensible
     * @generated
     */
    public Adapter createIElementExtensibleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link javax.wsdl.extensions.AttributeExtensible <em>IAttribute Extensible</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see javax.wsdl.extensions.AttributeExtensible
     * @generated
     */
    public Adapter createIAttributeExtensibleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.wst.wsdl.ExtensibleElement <em>WSDL Extensible Element</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.wst.wsdl.ExtensibleElement
     * @generated
     */
    public Adapter createWSDL_ExtensibleElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
