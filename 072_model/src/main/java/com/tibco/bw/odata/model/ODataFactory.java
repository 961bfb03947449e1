/*
 * Creates instances of the model's element kinds, from the Edmx root through types, properties,
 * operations and container members down to the expression subtypes. Callers build a model tree by
 * creating elements here and then attaching them through their parents' setters and lists, such as
 * Schema.getEntityTypes or EntityContainer.getEntitySets. As an EMF EFactory it is tied to
 * ODataPackage. A single shared instance is exposed as eINSTANCE, which ODataFactoryImpl.init()
 * sets when the interface is first initialized.
 */
package com.tibco.bw.odata.model;

import com.tibco.bw.odata.model.impl.ODataFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.odata.model.ODataPackage
 */
public interface ODataFactory extends EFactory {
	/**
	 * Supertypes such as ExtensibleElement, Annotatable, Type and StructuredType have create
	 * methods too, so plain instances of these interfaces can be built directly.
	 */
	ExtensibleElement createExtensibleElement();

	Documentation createDocumentation();

	Edmx createEdmx();

	DataServices createDataServices();

	Reference createReference();

	Include createInclude();

    IncludeAnnotation createIncludeAnnotation();

	Schema createSchema();

	Annotations createAnnotations();

	Annotatable createAnnotatable();

	Annotation createAnnotation();

	Type createType();

	CollectionType createCollectionType();
	
	/**
	 * Yields an EntityType that wraps another EntityType; this differs from createCollectionType,
	 * whose result wraps any Type.
	 */
	CollectionEntityType createCollectionEntityType();

	StructuredType createStructuredType();

	EntityType createEntityType();

	ComplexType createComplexType();

	PrimitiveType createPrimitiveType();

	EnumType createEnumType();

	Member createMember();

	TypeDefinition createTypeDefinition();

	TypeDefinitionFacet createTypeDefinitionFacet();

	Key createKey();

	/**
	 * StructuralProperty is the common supertype of Property and NavigationProperty, so this
	 * yields a bare instance of neither.
	 */
	StructuralProperty createStructuralProperty();

	Property createProperty();

	PropertyFacet createPropertyFacet();

	PropertyRef createPropertyRef();

	NavigationProperty createNavigationProperty();

	/**
	 * OnDelete is its own element holding an action string; a NavigationProperty receives it
	 * through setOnDelete.
	 */
	OnDelete createOnDelete();

	ReferentialConstraint createReferentialConstraint();

	Action createAction();

	Function createFunction();

	Parameter createParameter();

	ParameterFacet createParameterFacet();

	ReturnType createReturnType();

	ReturnTypeFacet createReturnTypeFacet();

	EntityContainer createEntityContainer();

	EntitySet createEntitySet();

	Singleton createSingleton();

	ActionImport createActionImport();

	FunctionImport createFunctionImport();

	NavigationPropertyBinding createNavigationPropertyBinding();

	Term createTerm();

	TermFacet createTermFacet();

	/**
	 * Expression, ConstantExpression and DynamicExpression can be created directly, alongside the
	 * specific dynamic kinds that follow.
	 */
	Expression createExpression();

	ConstantExpression createConstantExpression();

	DynamicExpression createDynamicExpression();

	OperatorExpression createOperatorExpression();

	AnnotationPathExpression createAnnotationPathExpression();

	ApplyExpression createApplyExpression();

	CastExpression createCastExpression();

	CollectionExpression createCollectionExpression();

	IfExpression createIfExpression();

	IsOfExpression createIsOfExpression();

	LabeledElementExpression createLabeledElementExpression();

	RecordExpression createRecordExpression();
	
	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 */
	ODataPackage getODataPackage();

	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	ODataFactory eINSTANCE = ODataFactoryImpl.init();

} // ODataFactory
