/*
 * Builds and registers the Ecore metadata for the OData binding model: eleven EClasses with their
 * attributes, references, supertypes and multiplicities, all under one namespace URI. The entry
 * point is init(). It finds or constructs the single package instance and forces the SCA
 * extensions and XML type packages to load. It then calls createPackageContents, which makes each
 * EClass and its features by numeric id, and initializePackageContents, which names, types and
 * bounds them, before freezing the package and putting it in the registry. The accessor methods
 * read features by their position in each EClass's local feature list, so their indices stay
 * correct only while the creation order in createPackageContents matches them. A static flag
 * guards init and instance flags guard the two build steps, so each runs at most once.
 */
package com.tibco.bw.binding.odata.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.SCAExtensionsPackageImpl;
import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.Import;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.SingletonRef;
import com.tibco.bw.binding.odata.StatusLine;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Implements the ODataBindingPackage interface on EPackageImpl, which supplies createEClass,
 * createEAttribute, initEClass, initEAttribute, freeze and createResource used below. The
 * constructor is private, so callers reach the instance through init() or the registry.
 */
public class ODataBindingPackageImpl extends EPackageImpl implements ODataBindingPackage
{
	/**
	 * Null until createPackageContents runs. Before that, getODataBinding returns null and every
	 * ODataBinding feature accessor throws NullPointerException, because they index into this
	 * EClass's feature list. The same holds for each EClass field below.
	 */
	private EClass oDataBindingEClass = null;

	private EClass oDataServiceBindingEClass = null;

	private EClass oDataReferenceBindingEClass = null;

	private EClass entitySetRefEClass = null;

	private EClass singletonRefEClass = null;

	private EClass restOperationEClass = null;

	private EClass parameterMappingEClass = null;

	private EClass parametersEClass = null;

	private EClass statusLineEClass = null;

	private EClass importEClass = null;

	/**
	 * Declared last among the fields, yet created with classifier id 3 in createPackageContents;
	 * the classifier id, not field order, fixes its place in the package's classifier list.
	 */
	private EClass entityTypeRefEClass = null;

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
	private ODataBindingPackageImpl()
	{
		// The namespace URI passed here is the same literal used as the registry key in init, as
		// the nsURI in initializePackageContents and for createResource; all four must stay
		// identical or registry lookups return a different entry. The factory passed here is what
		// getODataBindingFactory later returns.
		super("http://tns.tibco.com/bw/model/core/binding/odata", ODataBindingFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole class rather than by one instance; once true, init
	 * never builds the package again and only looks it up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, creating, initializing and registering it on first use.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ODataBindingPackage init()
	{
		// After the first successful run the package is taken from the global registry under its
		// namespace URI and cast back to the interface; no new instance is created.
		if (isInited) return (ODataBindingPackage)EPackage.Registry.INSTANCE.getEPackage("http://tns.tibco.com/bw/model/core/binding/odata");

		// Obtain or create and register package
		ODataBindingPackageImpl theODataBindingPackage = (ODataBindingPackageImpl)(EPackage.Registry.INSTANCE.get("http://tns.tibco.com/bw/model/core/binding/odata") instanceof ODataBindingPackageImpl ? EPackage.Registry.INSTANCE.get("http://tns.tibco.com/bw/model/core/binding/odata") : new ODataBindingPackageImpl());

		// Set before any contents are built, so a nested call to init() made while the
		// dependencies below load returns at the first line instead of building the contents a
		// second time.
		isInited = true;

		// Initialize simple dependencies
		SCAExtensionsPackageImpl.eINSTANCE.eClass();
		// Calling eClass() on each dependency forces that package, SCA extensions above and XML
		// types here, to initialize and register. initializePackageContents depends on this
		// because it fetches both packages from the registry by URI: it needs the SCA Binding
		// class as a supertype and the XML QName type for several attributes.
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theODataBindingPackage.createPackageContents();

		// Initialize created meta-data
		theODataBindingPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theODataBindingPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://tns.tibco.com/bw/model/core/binding/odata", theODataBindingPackage);
		// The package returned here is frozen and registered, so later init() calls get this same
		// object back through the registry lookup at the top.
		return theODataBindingPackage;
	}

	/**
	 * Returns the EClass that both ODataServiceBinding and ODataReferenceBinding name as their
	 * supertype in initializePackageContents.
	 */
	public EClass getODataBinding()
	{
		return oDataBindingEClass;
	}

	/**
	 * getEStructuralFeatures returns only the features declared on ODataBinding itself, not
	 * inherited ones. Local index 0 is therefore the attribute created with feature id 6, and each
	 * local index equals its feature id minus 6: Path is 0 for id 6, and PrefixPath is 20 for id
	 * 26.
	 */
	public EAttribute getODataBinding_Path()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getODataBinding_DocBasePath()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getODataBinding_DocResourcePath()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getODataBinding_BasePath()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Cast to EReference because the fifth local feature (id 10) is made with createEReference. If
	 * the creation order changed, this cast would throw ClassCastException at class-initialization
	 * time.
	 */
	public EReference getODataBinding_Operation()
	{
		return (EReference)oDataBindingEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getODataBinding_Connector()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Local index 6 is feature id 12, the second reference created on ODataBinding; it holds at
	 * most one contained Parameters object.
	 */
	public EReference getODataBinding_Parameters()
	{
		return (EReference)oDataBindingEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getODataBinding_OpaqueData()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getODataBinding_StructuredData()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getODataBinding_ClientFormat()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getODataBinding_ClientRequestType()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getODataBinding_ClientRequestFormat()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Local index 12 is feature id 18, a reference; the list holds contained StatusLine objects,
	 * zero or more.
	 */
	public EReference getODataBinding_StatusLines()
	{
		return (EReference)oDataBindingEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getODataBinding_Authenticate()
	{
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getODataBinding_Technology() {
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getODataBinding_TechnologyVersion() {
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getODataBinding_Implementation() {
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Local index 17 maps to feature id 23, the last reference created on ODataBinding; it holds
	 * any number of contained Import objects.
	 */
	@Override
	public EReference getODataBinding_Import() {
		return (EReference)oDataBindingEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getODataBinding_UseEmptyForNull() {
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getODataBinding_EdmFileLocation() {
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Index 20 (feature id 26) is the last local feature of ODataBinding. ODataServiceBinding's
	 * own feature ids therefore start right after it, at 27.
	 */
	@Override
	public EAttribute getODataBinding_PrefixPath() {
		return (EAttribute)oDataBindingEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Its EClass inherits all ODataBinding features, so getEAllStructuralFeatures on it includes
	 * those as well as the four local ones read by the accessors below.
	 */
	public EClass getODataServiceBinding()
	{
		return oDataServiceBindingEClass;
	}

	/**
	 * Local index 0 here is the reference created with feature id 27. That id follows the 21 local
	 * ODataBinding features plus the 6 that come before them, which ODataServiceBinding inherits.
	 */
	public EReference getODataServiceBinding_EntityTypeRef()
	{
		return (EReference)oDataServiceBindingEClass.getEStructuralFeatures().get(0);
	}

	public EReference getODataServiceBinding_EntitySetRef()
	{
		return (EReference)oDataServiceBindingEClass.getEStructuralFeatures().get(1);
	}

	public EReference getODataServiceBinding_SingletonRef()
	{
		return (EReference)oDataServiceBindingEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Local index 3 (feature id 30) is the only attribute on ODataServiceBinding; indices 0 to 2
	 * are references.
	 */
	public EAttribute getODataServiceBinding_ServiceType()
	{
		return (EAttribute)oDataServiceBindingEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * ODataReferenceBinding declares no features of its own, so it has no per-feature accessors;
	 * everything it holds comes from ODataBinding.
	 */
	public EClass getODataReferenceBinding()
	{
		return oDataReferenceBindingEClass;
	}

	/**
	 * EntitySetRef has no supertype, so its feature ids start at 0 and each local index equals the
	 * feature id.
	 */
	public EClass getEntitySetRef()
	{
		return entitySetRefEClass;
	}

	public EAttribute getEntitySetRef_Namespace()
	{
		return (EAttribute)entitySetRefEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntitySetRef_Name()
	{
		return (EAttribute)entitySetRefEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Same two-attribute layout as EntitySetRef and EntityTypeRef: namespace at index 0, name at
	 * index 1.
	 */
	public EClass getSingletonRef()
	{
		return singletonRefEClass;
	}

	public EAttribute getSingletonRef_Namespace()
	{
		return (EAttribute)singletonRefEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSingletonRef_Name()
	{
		return (EAttribute)singletonRefEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * RestOperation has no supertype, so its sixteen local indices 0 to 15 match its feature ids;
	 * indices 4, 6 and 7 are references and the rest are attributes.
	 */
	public EClass getRestOperation()
	{
		return restOperationEClass;
	}

	public EAttribute getRestOperation_OperationName()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRestOperation_Nickname()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRestOperation_HttpMethod()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRestOperation_Notes()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4 is a reference to at most one contained Parameters object, the same target type as
	 * ODataBinding's parameters reference.
	 */
	public EReference getRestOperation_Parameters()
	{
		return (EReference)restOperationEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getRestOperation_OpaqueData()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * statusLines and responseStatus both point at StatusLine, but only responseStatus contains
	 * its targets; see their initEReference calls for the difference.
	 */
	public EReference getRestOperation_StatusLines()
	{
		return (EReference)restOperationEClass.getEStructuralFeatures().get(6);
	}

	public EReference getRestOperation_ResponseStatus()
	{
		return (EReference)restOperationEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getRestOperation_ClientFormat()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getRestOperation_ClientRequestType()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getRestOperation_ClientRequestFormat()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getRestOperation_ResponseStyle()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getRestOperation_RequestStyle()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getRestOperation_RequestEntityProcessing()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Indices 14 and 15 are the last two RestOperation features; a new feature appended in
	 * createPackageContents would take index 16 and need an accessor using that index.
	 */
	public EAttribute getRestOperation_UseNullForEmptyValuesRequest()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getRestOperation_UseEmptyValuesForNullResponse()
	{
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * ParameterMapping holds nine attributes at indices 0 to 8 and no references.
	 */
	public EClass getParameterMapping()
	{
		return parameterMappingEClass;
	}

	public EAttribute getParameterMapping_ParameterName()
	{
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameterMapping_ParameterType()
	{
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 is the dataType attribute; it sits between parameterType and contentType in the
	 * creation order.
	 */
	@Override
	public EAttribute getParameterMapping_DataType() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getParameterMapping_ContentType()
	{
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getParameterMapping_ContentElement()
	{
		// contentElement at index 4 is typed as an XML QName, not a string, as
		// initializePackageContents sets.
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getParameterMapping_Required()
	{
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getParameterMapping_Array()
	{
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getParameterMapping_Description()
	{
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getParameterMapping_Redirect()
	{
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Parameters is the target type of the single-valued parameters reference on both ODataBinding
	 * and RestOperation.
	 */
	public EClass getParameters()
	{
		return parametersEClass;
	}

	public EAttribute getParameters_ParametersElement()
	{
		return (EAttribute)parametersEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameters_FormElement()
	{
		return (EAttribute)parametersEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 is the only reference on Parameters, after the two QName attributes; it contains at
	 * least one ParameterMapping.
	 */
	public EReference getParameters_ParameterMapping()
	{
		return (EReference)parametersEClass.getEStructuralFeatures().get(2);
	}

	public EClass getStatusLine()
	{
		return statusLineEClass;
	}

	/**
	 * statusCode at index 0 is the only int-typed attribute in the package; reasonPhrase follows
	 * at index 1.
	 */
	public EAttribute getStatusLine_StatusCode()
	{
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStatusLine_ReasonPhrase()
	{
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getStatusLine_DataType()
	{
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getStatusLine_ElementQName()
	{
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getStatusLine_Array()
	{
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Import objects are held only through ODataBinding's import reference, which contains them.
	 */
	public EClass getImport()
	{
		return importEClass;
	}

	/**
	 * Import has three string attributes at indices 0 to 2, all optional.
	 */
	@Override
	public EAttribute getImport_ImportType() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getImport_Namespace() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getImport_Location() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Created with classifier id 3, before EntitySetRef and SingletonRef, although its field and
	 * accessors appear last in this class.
	 */
	public EClass getEntityTypeRef()
	{
		return entityTypeRefEClass;
	}

	public EAttribute getEntityTypeRef_Namespace()
	{
		return (EAttribute)entityTypeRefEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityTypeRef_Name()
	{
		return (EAttribute)entityTypeRefEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Casts the factory that the private constructor passed to EPackageImpl, so the cast always
	 * succeeds for instances built here.
	 */
	public ODataBindingFactory getODataBindingFactory()
	{
		return (ODataBindingFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard. It stops createPackageContents from making a second set of EClasses if
	 * called twice, which would replace the fields and leave the first set orphaned.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		// A repeated call returns at once, leaving the EClasses and features from the first call
		// in place.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; ODataBinding's own feature ids follow the inherited Binding features
		oDataBindingEClass = createEClass(0);
		// The ids passed here, 6 through 26, are global feature ids that include the inherited
		// Binding features. The accessors' local indices 0 to 20 follow this same call order, with
		// references at local 4, 6, 12 and 17 to match createEReference at ids 10, 12, 18 and 23.
		createEAttribute(oDataBindingEClass, 6);
		createEAttribute(oDataBindingEClass, 7);
		createEAttribute(oDataBindingEClass, 8);
		createEAttribute(oDataBindingEClass, 9);
		createEReference(oDataBindingEClass, 10);
		createEAttribute(oDataBindingEClass, 11);
		createEReference(oDataBindingEClass, 12);
		createEAttribute(oDataBindingEClass, 13);
		createEAttribute(oDataBindingEClass, 14);
		createEAttribute(oDataBindingEClass, 15);
		createEAttribute(oDataBindingEClass, 16);
		createEAttribute(oDataBindingEClass, 17);
		createEReference(oDataBindingEClass, 18);
		createEAttribute(oDataBindingEClass, 19);
		createEAttribute(oDataBindingEClass, 20);
		createEAttribute(oDataBindingEClass, 21);
		createEAttribute(oDataBindingEClass, 22);
		createEReference(oDataBindingEClass, 23);
		createEAttribute(oDataBindingEClass, 24);
		createEAttribute(oDataBindingEClass, 25);
		createEAttribute(oDataBindingEClass, 26);

		// Ids 27 to 30 continue from ODataBinding's last id, 26. The first three are references to
		// EntityTypeRef, EntitySetRef and SingletonRef, and the fourth is the serviceType
		// attribute.
		oDataServiceBindingEClass = createEClass(1);
		createEReference(oDataServiceBindingEClass, 27);
		createEReference(oDataServiceBindingEClass, 28);
		createEReference(oDataServiceBindingEClass, 29);
		createEAttribute(oDataServiceBindingEClass, 30);

		// Created with no features; its entire feature set arrives through the supertype added in
		// initializePackageContents.
		oDataReferenceBindingEClass = createEClass(2);

		// Classes without a supertype restart feature ids at 0, as for EntityTypeRef, EntitySetRef
		// and SingletonRef here.
		entityTypeRefEClass = createEClass(3);
		createEAttribute(entityTypeRefEClass, 0);
		createEAttribute(entityTypeRefEClass, 1);

		entitySetRefEClass = createEClass(4);
		createEAttribute(entitySetRefEClass, 0);
		createEAttribute(entitySetRefEClass, 1);

		singletonRefEClass = createEClass(5);
		createEAttribute(singletonRefEClass, 0);
		createEAttribute(singletonRefEClass, 1);

		// Sixteen features in accessor order; the createEReference calls at ids 4, 6 and 7 must
		// line up with the EReference casts in the matching RestOperation accessors.
		restOperationEClass = createEClass(6);
		createEAttribute(restOperationEClass, 0);
		createEAttribute(restOperationEClass, 1);
		createEAttribute(restOperationEClass, 2);
		createEAttribute(restOperationEClass, 3);
		createEReference(restOperationEClass, 4);
		createEAttribute(restOperationEClass, 5);
		createEReference(restOperationEClass, 6);
		createEReference(restOperationEClass, 7);
		createEAttribute(restOperationEClass, 8);
		createEAttribute(restOperationEClass, 9);
		createEAttribute(restOperationEClass, 10);
		createEAttribute(restOperationEClass, 11);
		createEAttribute(restOperationEClass, 12);
		createEAttribute(restOperationEClass, 13);
		createEAttribute(restOperationEClass, 14);
		createEAttribute(restOperationEClass, 15);

		// Nine attributes, ids 0 to 8, matching the accessor indices from ParameterName to
		// Redirect.
		parameterMappingEClass = createEClass(7);
		createEAttribute(parameterMappingEClass, 0);
		createEAttribute(parameterMappingEClass, 1);
		createEAttribute(parameterMappingEClass, 2);
		createEAttribute(parameterMappingEClass, 3);
		createEAttribute(parameterMappingEClass, 4);
		createEAttribute(parameterMappingEClass, 5);
		createEAttribute(parameterMappingEClass, 6);
		createEAttribute(parameterMappingEClass, 7);
		createEAttribute(parameterMappingEClass, 8);

		// The reference is created last, at id 2, after the two QName attributes, so
		// getParameters_ParameterMapping reads index 2.
		parametersEClass = createEClass(8);
		createEAttribute(parametersEClass, 0);
		createEAttribute(parametersEClass, 1);
		createEReference(parametersEClass, 2);

		// Five attributes, ids 0 to 4, from statusCode to array.
		statusLineEClass = createEClass(9);
		createEAttribute(statusLineEClass, 0);
		createEAttribute(statusLineEClass, 1);
		createEAttribute(statusLineEClass, 2);
		createEAttribute(statusLineEClass, 3);
		createEAttribute(statusLineEClass, 4);

		// Classifier id 10 is the highest here, so Import is the last classifier in the package's
		// list.
		importEClass = createEClass(10);
		createEAttribute(importEClass, 0);
		createEAttribute(importEClass, 1);
		createEAttribute(importEClass, 2);
	}

	/**
	 * Per-instance guard for initializePackageContents. It stops supertypes from being added twice
	 * and the features from being re-initialized.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents()
	{
		// Must run after createPackageContents; otherwise the EClass fields are null and the first
		// supertype call throws NullPointerException.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("odata");
		// The prefix is what XML serialization uses for this namespace. The nsURI repeats the
		// constructor's value, so the package keeps the same key that init uses in the registry.
		setNsPrefix("odata");
		setNsURI("http://tns.tibco.com/bw/model/core/binding/odata");

		// Obtain other dependent packages
		SCAExtensionsPackageImpl theSCAExtensionsPackage = (SCAExtensionsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/amf/models/sca/extensions");
		// These lookups expect the packages to be registered already: the SCA extensions package
		// because init forced it to load, and the Ecore and XML type packages because they supply
		// the EString, EBoolean, EInt and QName types used below.
		EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		oDataBindingEClass.getESuperTypes().add(theSCAExtensionsPackage.getBinding());
		// Both binding subclasses extend ODataBinding, which in turn extends the SCA Binding class
		// added just above, so each subclass inherits all of ODataBinding's features.
		oDataServiceBindingEClass.getESuperTypes().add(this.getODataBinding());
		oDataReferenceBindingEClass.getESuperTypes().add(this.getODataBinding());

		// Initialize classes and features; add operations and parameters
		initEClass(oDataBindingEClass, ODataBinding.class, "ODataBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1,1 make path required and single-valued. In this method, 0,1 marks an optional
		// single value, and an upper bound of -1 marks an unbounded list, as for operation and
		// clientFormat below.
		initEAttribute(getODataBinding_Path(), theEcorePackage.getEString(), "path", null, 1, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_DocBasePath(), theEcorePackage.getEString(), "docBasePath", null, 1, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_DocResourcePath(), theEcorePackage.getEString(), "docResourcePath", null, 1, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_BasePath(), theEcorePackage.getEString(), "basePath", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// operation is 1..* and composite, so the binding owns its RestOperation objects. They are
		// saved inside it and leave the model with it, and because the reference is not
		// proxy-resolving they are always held directly.
		initEReference(getODataBinding_Operation(), this.getRestOperation(), null, "operation", null, 1, -1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_Connector(), theEcorePackage.getEString(), "connector", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getODataBinding_Parameters(), this.getParameters(), null, "parameters", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_OpaqueData(), theEcorePackage.getEBoolean(), "opaqueData", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_StructuredData(), theEcorePackage.getEBoolean(), "structuredData", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// clientFormat is a required list of strings with IS_UNIQUE set, so adding a format string
		// already present in the list is refused; clientRequestFormat below has the same bounds.
		initEAttribute(getODataBinding_ClientFormat(), theEcorePackage.getEString(), "clientFormat", null, 1, -1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_ClientRequestType(), theEcorePackage.getEString(), "clientRequestType", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_ClientRequestFormat(), theEcorePackage.getEString(), "clientRequestFormat", null, 1, -1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getODataBinding_StatusLines(), this.getStatusLine(), null, "statusLines", null, 0, -1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// authenticate is the only ODataBinding attribute with an explicit default literal. For
		// the other EBoolean attributes here, given null, the EBoolean type's own default of false
		// applies.
		initEAttribute(getODataBinding_Authenticate(), theEcorePackage.getEBoolean(), "authenticate", "false", 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_Technology(), theEcorePackage.getEString(), "technology", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_TechnologyVersion(), theEcorePackage.getEString(), "technologyVersion", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_Implementation(), theEcorePackage.getEString(), "implementation", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getODataBinding_Import(), this.getImport(), null, "import", null, 0, -1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_UseEmptyForNull(), theEcorePackage.getEBoolean(), "useEmptyForNull", null, 0, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// edmFileLocation and prefixPath are both declared required (1..1), unlike most other
		// string attributes on this class.
		initEAttribute(getODataBinding_EdmFileLocation(), theEcorePackage.getEString(), "edmFileLocation", null, 1, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataBinding_PrefixPath(), theEcorePackage.getEString(), "prefixPath", null, 1, 1, ODataBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(oDataServiceBindingEClass, ODataServiceBinding.class, "ODataServiceBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// entityTypeRef is required and contained, while entitySetRef and singletonRef on the next
		// two lines are optional (0..1); all three own their target objects.
		initEReference(getODataServiceBinding_EntityTypeRef(), this.getEntityTypeRef(), null, "entityTypeRef", null, 1, 1, ODataServiceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getODataServiceBinding_EntitySetRef(), this.getEntitySetRef(), null, "entitySetRef", null, 0, 1, ODataServiceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getODataServiceBinding_SingletonRef(), this.getSingletonRef(), null, "singletonRef", null, 0, 1, ODataServiceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataServiceBinding_ServiceType(), theEcorePackage.getEString(), "serviceType", null, 0, 1, ODataServiceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// No features are initialized for ODataReferenceBinding, matching the empty class made in
		// createPackageContents.
		initEClass(oDataReferenceBindingEClass, ODataReferenceBinding.class, "ODataReferenceBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(entityTypeRefEClass, EntityTypeRef.class, "EntityTypeRef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntityTypeRef_Namespace(), theEcorePackage.getEString(), "namespace", null, 0, 1, EntityTypeRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityTypeRef_Name(), theEcorePackage.getEString(), "name", null, 0, 1, EntityTypeRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entitySetRefEClass, EntitySetRef.class, "EntitySetRef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntitySetRef_Namespace(), theEcorePackage.getEString(), "namespace", null, 0, 1, EntitySetRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntitySetRef_Name(), theEcorePackage.getEString(), "name", null, 0, 1, EntitySetRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(singletonRefEClass, SingletonRef.class, "SingletonRef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSingletonRef_Namespace(), theEcorePackage.getEString(), "namespace", null, 0, 1, SingletonRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSingletonRef_Name(), theEcorePackage.getEString(), "name", null, 0, 1, SingletonRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(restOperationEClass, RestOperation.class, "RestOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRestOperation_OperationName(), theEcorePackage.getEString(), "operationName", null, 1, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_Nickname(), theEcorePackage.getEString(), "nickname", null, 1, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_HttpMethod(), theEcorePackage.getEString(), "httpMethod", null, 1, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_Notes(), theEcorePackage.getEString(), "notes", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRestOperation_Parameters(), this.getParameters(), null, "parameters", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_OpaqueData(), theEcorePackage.getEBoolean(), "opaqueData", "false", 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// statusLines is neither composite nor containing and resolves proxies, so it only points
		// at StatusLine objects owned by some other container and loads them on access.
		initEReference(getRestOperation_StatusLines(), this.getStatusLine(), null, "statusLines", null, 0, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// responseStatus, by contrast, is composite, so the StatusLine objects listed here belong
		// to the RestOperation itself.
		initEReference(getRestOperation_ResponseStatus(), this.getStatusLine(), null, "responseStatus", null, 0, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ClientFormat(), theEcorePackage.getEString(), "clientFormat", null, 1, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ClientRequestType(), theEcorePackage.getEString(), "clientRequestType", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ClientRequestFormat(), theEcorePackage.getEString(), "clientRequestFormat", null, 1, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ResponseStyle(), theEcorePackage.getEString(), "responseStyle", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_RequestStyle(), theEcorePackage.getEString(), "requestStyle", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_RequestEntityProcessing(), theEcorePackage.getEString(), "requestEntityProcessing", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_UseNullForEmptyValuesRequest(), theEcorePackage.getEBoolean(), "useNullForEmptyValuesRequest", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_UseEmptyValuesForNullResponse(), theEcorePackage.getEBoolean(), "useEmptyValuesForNullResponse", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterMappingEClass, ParameterMapping.class, "ParameterMapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterMapping_ParameterName(), theEcorePackage.getEString(), "parameterName", null, 1, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_ParameterType(), theEcorePackage.getEString(), "parameterType", null, 1, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_DataType(), theEcorePackage.getEString(), "dataType", "", 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_ContentType(), theEcorePackage.getEString(), "contentType", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// contentElement is typed with the XML type package's QName rather than EString, so its
		// values are qualified names.
		initEAttribute(getParameterMapping_ContentElement(), theXMLTypePackage.getQName(), "contentElement", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_Required(), theEcorePackage.getEBoolean(), "required", "false", 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_Array(), theEcorePackage.getEBoolean(), "array", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_Description(), theEcorePackage.getEString(), "description", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_Redirect(), theEcorePackage.getEBoolean(), "redirect", "false", 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parametersEClass, Parameters.class, "Parameters", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameters_ParametersElement(), theXMLTypePackage.getQName(), "parametersElement", null, 1, 1, Parameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameters_FormElement(), theXMLTypePackage.getQName(), "formElement", null, 0, 1, Parameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A Parameters object must contain at least one ParameterMapping (1..*), and it owns them
		// through this composite reference.
		initEReference(getParameters_ParameterMapping(), this.getParameterMapping(), null, "parameterMapping", null, 1, -1, Parameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(statusLineEClass, StatusLine.class, "StatusLine", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// statusCode is an EInt and required; reasonPhrase on the next line is also required,
		// while the remaining StatusLine attributes are optional.
		initEAttribute(getStatusLine_StatusCode(), theEcorePackage.getEInt(), "statusCode", null, 1, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_ReasonPhrase(), theEcorePackage.getEString(), "reasonPhrase", null, 1, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_DataType(), theEcorePackage.getEString(), "dataType", null, 0, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_ElementQName(), theXMLTypePackage.getQName(), "elementQName", null, 0, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_Array(), theEcorePackage.getEBoolean(), "array", null, 0, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(importEClass, Import.class, "Import", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImport_ImportType(), theEcorePackage.getEString(), "importType", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getImport_Namespace(), theEcorePackage.getEString(), "namespace", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// After Import's three optional string attributes, createResource places the package in a
		// resource under the same namespace URI, so references to it from saved models use that
		// URI.
		initEAttribute(getImport_Location(), theEcorePackage.getEString(), "location", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://tns.tibco.com/bw/model/core/binding/odata");
	}

} //ODataBindingPackageImpl
