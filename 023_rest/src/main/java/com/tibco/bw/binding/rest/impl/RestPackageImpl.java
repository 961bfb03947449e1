package com.tibco.bw.binding.rest.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.SCAExtensionsPackageImpl;
import com.tibco.bw.binding.rest.AdvancedConfig;
import com.tibco.bw.binding.rest.Import;
import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.binding.rest.RestFactory;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.StatusLine;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Ecore metadata for the "rest" model: nine EClasses built once, wired together, then frozen. Each
 * feature getter reads a fixed position in its class's own feature list, so those positions must
 * follow the order of the create calls in createPackageContents.
 */
public class RestPackageImpl extends EPackageImpl implements RestPackage {
	/**
	 * These stay null until createPackageContents runs. Before that, the class getters return null
	 * and the feature getters throw NullPointerException.
	 */
	private EClass restBindingEClass = null;
	private EClass restOperationEClass = null;
	private EClass parameterMappingEClass = null;
	private EClass parametersEClass = null;
	private EClass restServiceBindingEClass = null;
	private EClass restReferenceBindingEClass = null;
	private EClass statusLineEClass = null;
	private EClass importEClass = null;
	private EClass advancedConfigEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * </p>
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private RestPackageImpl() {
		// The namespace URI passed here is repeated in init, initializePackageContents and
		// createResource. Every copy must match, or registry lookups find a different package or
		// none.
		super("http://xsd.tns.tibco.com/bw/models/binding/rest", RestFactory.eINSTANCE);
	}

	/**
	 * This flag is static, so the package is built at most once per loaded class. It is set before
	 * the contents exist, not after.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static RestPackage init() {
		// Once the flag is set, later calls only look the package up. A call that comes back in
		// while dependencies are still loading gets the instance the constructor registered, which
		// may not yet have its contents.
		if (isInited) return (RestPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/binding/rest");

		// Obtain or create and register package
		RestPackageImpl theRestPackage = (RestPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/binding/rest") instanceof RestPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/binding/rest") : new RestPackageImpl());

		// The flag is set before the dependencies load, so if their loading reaches init again,
		// that call returns early instead of building a second package.
		isInited = true;

		// Initialize simple dependencies
		SCAExtensionsPackageImpl.eINSTANCE.eClass();
		// Both dependencies must be in the registry before initializePackageContents runs. It
		// fetches them by URI and casts them, and the QName-typed attributes take their type from
		// XMLTypePackage.
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theRestPackage.createPackageContents();

		// Initialize created meta-data
		theRestPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theRestPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/models/binding/rest", theRestPackage);
		// The instance returned is frozen. Code that needs different metadata has to build its own
		// package rather than change this one.
		return theRestPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.RestBinding <em>Binding</em>}'.
	 * @return the meta object for class '<em>Binding</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding
	 */
	@Override
	public EClass getRestBinding() {
		return restBindingEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getPath <em>Path</em>}'.
	 * @return the meta object for the attribute '<em>Path</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getPath()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_Path() {
		// Index 0 is this feature's position in RestBinding's own feature list, not the feature ID
		// 6 it was created with. getEStructuralFeatures holds only locally declared features, not
		// inherited ones.
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getDocBasePath <em>Doc Base Path</em>}'.
	 * @return the meta object for the attribute '<em>Doc Base Path</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getDocBasePath()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_DocBasePath() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getDocResourcePath <em>Doc Resource Path</em>}'.
	 * @return the meta object for the attribute '<em>Doc Resource Path</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getDocResourcePath()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_DocResourcePath() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getBasePath <em>Base Path</em>}'.
	 * @return the meta object for the attribute '<em>Base Path</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getBasePath()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_BasePath() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.binding.rest.RestBinding#getOperation <em>Operation</em>}'.
	 * @return the meta object for the containment reference list '<em>Operation</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getOperation()
	 * @see #getRestBinding()
	 */
	@Override
	public EReference getRestBinding_Operation() {
		// Attributes and references share one list, so this reference sits at index 4 between
		// attributes. The cast succeeds only while a createEReference call stays at that position.
		return (EReference)restBindingEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getConnector <em>Connector</em>}'.
	 * @return the meta object for the attribute '<em>Connector</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getConnector()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_Connector() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.binding.rest.RestBinding#getParameters <em>Parameters</em>}'.
	 * @return the meta object for the containment reference '<em>Parameters</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getParameters()
	 * @see #getRestBinding()
	 */
	@Override
	public EReference getRestBinding_Parameters() {
		return (EReference)restBindingEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#isOpaqueData <em>Opaque Data</em>}'.
	 * @return the meta object for the attribute '<em>Opaque Data</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#isOpaqueData()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_OpaqueData() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#isStructuredData <em>Structured Data</em>}'.
	 * @return the meta object for the attribute '<em>Structured Data</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#isStructuredData()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_StructuredData() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getClientFormat <em>Client Format</em>}'.
	 * @return the meta object for the attribute '<em>Client Format</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getClientFormat()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_ClientFormat() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getClientRequestType <em>Client Request Type</em>}'.
	 * @return the meta object for the attribute '<em>Client Request Type</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getClientRequestType()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_ClientRequestType() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getClientRequestFormat <em>Client Request Format</em>}'.
	 * @return the meta object for the attribute '<em>Client Request Format</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getClientRequestFormat()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_ClientRequestFormat() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.binding.rest.RestBinding#getStatusLines <em>Status Lines</em>}'.
	 * @return the meta object for the containment reference list '<em>Status Lines</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getStatusLines()
	 * @see #getRestBinding()
	 */
	@Override
	public EReference getRestBinding_StatusLines() {
		return (EReference)restBindingEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#isAuthenticate <em>Authenticate</em>}'.
	 * @return the meta object for the attribute '<em>Authenticate</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#isAuthenticate()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_Authenticate() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getTechnology <em>Technology</em>}'.
	 * @return the meta object for the attribute '<em>Technology</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getTechnology()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_Technology() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getTechnologyVersion <em>Technology Version</em>}'.
	 * @return the meta object for the attribute '<em>Technology Version</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getTechnologyVersion()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_TechnologyVersion() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getImplementation <em>Implementation</em>}'.
	 * @return the meta object for the attribute '<em>Implementation</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getImplementation()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_Implementation() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#getImplementationType <em>Implementation Type</em>}'.
	 * @return the meta object for the attribute '<em>Implementation Type</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getImplementationType()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_ImplementationType() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.binding.rest.RestBinding#getImport <em>Import</em>}'.
	 * @return the meta object for the containment reference list '<em>Import</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getImport()
	 * @see #getRestBinding()
	 */
	@Override
	public EReference getRestBinding_Import() {
		return (EReference)restBindingEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#isUseEmptyForNull <em>Use Empty For Null</em>}'.
	 * @return the meta object for the attribute '<em>Use Empty For Null</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#isUseEmptyForNull()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_UseEmptyForNull() {
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.binding.rest.RestBinding#getAdvancedConfig <em>Advanced Config</em>}'.
	 * @return the meta object for the reference '<em>Advanced Config</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#getAdvancedConfig()
	 * @see #getRestBinding()
	 */
	@Override
	public EReference getRestBinding_AdvancedConfig() {
		return (EReference)restBindingEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestBinding#isStartJobOnInputException <em>Start Job On Input Exception</em>}'.
	 * @return the meta object for the attribute '<em>Start Job On Input Exception</em>'.
	 * @see com.tibco.bw.binding.rest.RestBinding#isStartJobOnInputException()
	 * @see #getRestBinding()
	 */
	@Override
	public EAttribute getRestBinding_StartJobOnInputException() {
		// This is the last RestBinding feature: created with ID 27, it is local index 27 − 6 = 21.
		return (EAttribute)restBindingEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.RestOperation <em>Operation</em>}'.
	 * @return the meta object for class '<em>Operation</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation
	 */
	@Override
	public EClass getRestOperation() {
		return restOperationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getOperationName <em>Operation Name</em>}'.
	 * @return the meta object for the attribute '<em>Operation Name</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getOperationName()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_OperationName() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getNickname <em>Nickname</em>}'.
	 * @return the meta object for the attribute '<em>Nickname</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getNickname()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_Nickname() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getHttpMethod <em>Http Method</em>}'.
	 * @return the meta object for the attribute '<em>Http Method</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getHttpMethod()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_HttpMethod() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getNotes <em>Notes</em>}'.
	 * @return the meta object for the attribute '<em>Notes</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getNotes()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_Notes() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.binding.rest.RestOperation#getParameters <em>Parameters</em>}'.
	 * @return the meta object for the containment reference '<em>Parameters</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getParameters()
	 * @see #getRestOperation()
	 */
	@Override
	public EReference getRestOperation_Parameters() {
		return (EReference)restOperationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#isOpaqueData <em>Opaque Data</em>}'.
	 * @return the meta object for the attribute '<em>Opaque Data</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#isOpaqueData()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_OpaqueData() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.tibco.bw.binding.rest.RestOperation#getStatusLines <em>Status Lines</em>}'.
	 * @return the meta object for the reference list '<em>Status Lines</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getStatusLines()
	 * @see #getRestOperation()
	 */
	@Override
	public EReference getRestOperation_StatusLines() {
		// Unlike responseStatus, this list does not contain its StatusLine objects. It points at
		// instances held in some other container.
		return (EReference)restOperationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.binding.rest.RestOperation#getResponseStatus <em>Response Status</em>}'.
	 * @return the meta object for the containment reference list '<em>Response Status</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getResponseStatus()
	 * @see #getRestOperation()
	 */
	@Override
	public EReference getRestOperation_ResponseStatus() {
		return (EReference)restOperationEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getClientFormat <em>Client Format</em>}'.
	 * @return the meta object for the attribute '<em>Client Format</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getClientFormat()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_ClientFormat() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getClientRequestType <em>Client Request Type</em>}'.
	 * @return the meta object for the attribute '<em>Client Request Type</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getClientRequestType()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_ClientRequestType() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getClientRequestFormat <em>Client Request Format</em>}'.
	 * @return the meta object for the attribute '<em>Client Request Format</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getClientRequestFormat()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_ClientRequestFormat() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getResponseStyle <em>Response Style</em>}'.
	 * @return the meta object for the attribute '<em>Response Style</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getResponseStyle()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_ResponseStyle() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getRequestStyle <em>Request Style</em>}'.
	 * @return the meta object for the attribute '<em>Request Style</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getRequestStyle()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_RequestStyle() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getRequestEntityProcessing <em>Request Entity Processing</em>}'.
	 * @return the meta object for the attribute '<em>Request Entity Processing</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#getRequestEntityProcessing()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_RequestEntityProcessing() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#is_useNullForEmptyValuesRequest <em>use Null For Empty Values Request</em>}'.
	 * @return the meta object for the attribute '<em>use Null For Empty Values Request</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#is_useNullForEmptyValuesRequest()
	 * @see #getRestOperation()
	 */
	@Override
	public EAttribute getRestOperation_UseNullForEmptyValuesRequest() {
		return (EAttribute)restOperationEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#isUseEmptyValuesForNullResponse <em>Use Empty Values For Null Response</em>}'.
	 * @return the meta object for the attribute '<em>Use Empty Values For Null Response</em>'.
	 * @see com.tibco.bw.binding.rest.RestOperation#isUseEmptyValuesForNullResponse()
	 * @see #getRestOperation()
	 */
    @Override
    public EAttribute getRestOperation_UseEmptyValuesForNullResponse()
    {
        return (EAttribute)restOperationEClass.getEStructuralFeatures().get(15);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#isIgnoreAdditionalJsonFields <em>Ignore Additional Json Fields</em>}'.
     * @return the meta object for the attribute '<em>Ignore Additional Json Fields</em>'.
     * @see com.tibco.bw.binding.rest.RestOperation#isIgnoreAdditionalJsonFields()
     * @see #getRestOperation()
     */
    @Override
    public EAttribute getRestOperation_IgnoreAdditionalJsonFields()
    {
        return (EAttribute)restOperationEClass.getEStructuralFeatures().get(16);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestOperation#getOutputPartName <em>Output Part Name</em>}'.
     * @return the meta object for the attribute '<em>Output Part Name</em>'.
     * @see com.tibco.bw.binding.rest.RestOperation#getOutputPartName()
     * @see #getRestOperation()
     */
    @Override
    public EAttribute getRestOperation_OutputPartName()
    {
        // This is the last RestOperation feature. Its ID and local index are both 17 because
        // RestOperation has no supertype.
        return (EAttribute)restOperationEClass.getEStructuralFeatures().get(17);
    }


    /**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.ParameterMapping <em>Parameter Mapping</em>}'.
	 * @return the meta object for class '<em>Parameter Mapping</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping
	 */
	@Override
	public EClass getParameterMapping() {
		return parameterMappingEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#getParameterName <em>Parameter Name</em>}'.
	 * @return the meta object for the attribute '<em>Parameter Name</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping#getParameterName()
	 * @see #getParameterMapping()
	 */
	@Override
	public EAttribute getParameterMapping_ParameterName() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#getParameterType <em>Parameter Type</em>}'.
	 * @return the meta object for the attribute '<em>Parameter Type</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping#getParameterType()
	 * @see #getParameterMapping()
	 */
	@Override
	public EAttribute getParameterMapping_ParameterType() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#getDataType <em>Data Type</em>}'.
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping#getDataType()
	 * @see #getParameterMapping()
	 */
	@Override
	public EAttribute getParameterMapping_DataType() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#getContentType <em>Content Type</em>}'.
	 * @return the meta object for the attribute '<em>Content Type</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping#getContentType()
	 * @see #getParameterMapping()
	 */
	@Override
	public EAttribute getParameterMapping_ContentType() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#getContentElement <em>Content Element</em>}'.
	 * @return the meta object for the attribute '<em>Content Element</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping#getContentElement()
	 * @see #getParameterMapping()
	 */
	@Override
	public EAttribute getParameterMapping_ContentElement() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#isRequired <em>Required</em>}'.
	 * @return the meta object for the attribute '<em>Required</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping#isRequired()
	 * @see #getParameterMapping()
	 */
	@Override
	public EAttribute getParameterMapping_Required() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(5);
	}

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#getDescription <em>Description</em>}'.
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see com.tibco.bw.binding.rest.ParameterMapping#getDescription()
     * @see #getParameterMapping()
     */
    @Override
    public EAttribute getParameterMapping_Description()
    {
        // Description is at index 7 and Array at index 6 even though this getter comes first in
        // the source. The index follows the create and init order, not the order of the getters.
        return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(7);
    }

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.ParameterMapping#isArray <em>Array</em>}'.
	 * @return the meta object for the attribute '<em>Array</em>'.
	 * @see com.tibco.bw.binding.rest.ParameterMapping#isArray()
	 * @see #getParameterMapping()
	 */
	@Override
	public EAttribute getParameterMapping_Array() {
		return (EAttribute)parameterMappingEClass.getEStructuralFeatures().get(6);
	}
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.Parameters <em>Parameters</em>}'.
	 * @return the meta object for class '<em>Parameters</em>'.
	 * @see com.tibco.bw.binding.rest.Parameters
	 */
	@Override
	public EClass getParameters() {
		return parametersEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.Parameters#getParametersElement <em>Parameters Element</em>}'.
	 * @return the meta object for the attribute '<em>Parameters Element</em>'.
	 * @see com.tibco.bw.binding.rest.Parameters#getParametersElement()
	 * @see #getParameters()
	 */
	@Override
	public EAttribute getParameters_ParametersElement() {
		return (EAttribute)parametersEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.Parameters#getFormElement <em>Form Element</em>}'.
	 * @return the meta object for the attribute '<em>Form Element</em>'.
	 * @see com.tibco.bw.binding.rest.Parameters#getFormElement()
	 * @see #getParameters()
	 */
	@Override
	public EAttribute getParameters_FormElement() {
		return (EAttribute)parametersEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.binding.rest.Parameters#getParameterMapping <em>Parameter Mapping</em>}'.
	 * @return the meta object for the containment reference list '<em>Parameter Mapping</em>'.
	 * @see com.tibco.bw.binding.rest.Parameters#getParameterMapping()
	 * @see #getParameters()
	 */
	@Override
	public EReference getParameters_ParameterMapping() {
		return (EReference)parametersEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.RestServiceBinding <em>Service Binding</em>}'.
	 * @return the meta object for class '<em>Service Binding</em>'.
	 * @see com.tibco.bw.binding.rest.RestServiceBinding
	 */
	@Override
	public EClass getRestServiceBinding() {
		return restServiceBindingEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.RestServiceBinding#isEnforceBWServiceResponse <em>Enforce BW Service Response</em>}'.
	 * @return the meta object for the attribute '<em>Enforce BW Service Response</em>'.
	 * @see com.tibco.bw.binding.rest.RestServiceBinding#isEnforceBWServiceResponse()
	 * @see #getRestServiceBinding()
	 */
	@Override
	public EAttribute getRestServiceBinding_EnforceBWServiceResponse() {
		// Index 0 although the feature was created with ID 28. The local list of
		// RestServiceBinding excludes everything inherited from RestBinding.
		return (EAttribute)restServiceBindingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.RestReferenceBinding <em>Reference Binding</em>}'.
	 * @return the meta object for class '<em>Reference Binding</em>'.
	 * @see com.tibco.bw.binding.rest.RestReferenceBinding
	 */
	@Override
	public EClass getRestReferenceBinding() {
		// RestReferenceBinding declares no features of its own. Everything it carries comes
		// through RestBinding.
		return restReferenceBindingEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.StatusLine <em>Status Line</em>}'.
	 * @return the meta object for class '<em>Status Line</em>'.
	 * @see com.tibco.bw.binding.rest.StatusLine
	 */
	@Override
	public EClass getStatusLine() {
		return statusLineEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.StatusLine#getStatusCode <em>Status Code</em>}'.
	 * @return the meta object for the attribute '<em>Status Code</em>'.
	 * @see com.tibco.bw.binding.rest.StatusLine#getStatusCode()
	 * @see #getStatusLine()
	 */
	@Override
	public EAttribute getStatusLine_StatusCode() {
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.StatusLine#getReasonPhrase <em>Reason Phrase</em>}'.
	 * @return the meta object for the attribute '<em>Reason Phrase</em>'.
	 * @see com.tibco.bw.binding.rest.StatusLine#getReasonPhrase()
	 * @see #getStatusLine()
	 */
	@Override
	public EAttribute getStatusLine_ReasonPhrase() {
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.StatusLine#getDataType <em>Data Type</em>}'.
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.tibco.bw.binding.rest.StatusLine#getDataType()
	 * @see #getStatusLine()
	 */
	@Override
	public EAttribute getStatusLine_DataType() {
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.StatusLine#getElementQName <em>Element QName</em>}'.
	 * @return the meta object for the attribute '<em>Element QName</em>'.
	 * @see com.tibco.bw.binding.rest.StatusLine#getElementQName()
	 * @see #getStatusLine()
	 */
	@Override
	public EAttribute getStatusLine_ElementQName() {
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.StatusLine#isArray <em>Array</em>}'.
	 * @return the meta object for the attribute '<em>Array</em>'.
	 * @see com.tibco.bw.binding.rest.StatusLine#isArray()
	 * @see #getStatusLine()
	 */
	@Override
	public EAttribute getStatusLine_Array() {
		return (EAttribute)statusLineEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.binding.rest.Import <em>Import</em>}'.
	 * @return the meta object for class '<em>Import</em>'.
	 * @see com.tibco.bw.binding.rest.Import
	 */
	@Override
	public EClass getImport() {
		return importEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.Import#getImportType <em>Import Type</em>}'.
	 * @return the meta object for the attribute '<em>Import Type</em>'.
	 * @see com.tibco.bw.binding.rest.Import#getImportType()
	 * @see #getImport()
	 */
	@Override
	public EAttribute getImport_ImportType() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.Import#getNamespace <em>Namespace</em>}'.
	 * @return the meta object for the attribute '<em>Namespace</em>'.
	 * @see com.tibco.bw.binding.rest.Import#getNamespace()
	 * @see #getImport()
	 */
	@Override
	public EAttribute getImport_Namespace() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.Import#getLocation <em>Location</em>}'.
	 * @return the meta object for the attribute '<em>Location</em>'.
	 * @see com.tibco.bw.binding.rest.Import#getLocation()
	 * @see #getImport()
	 */
	@Override
	public EAttribute getImport_Location() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(2);
	}

    /**
     * Returns the meta object for class '{@link com.tibco.bw.binding.rest.AdvancedConfig <em>Advanced Config</em>}'.
     * @return the meta object for class '<em>Advanced Config</em>'.
     * @see com.tibco.bw.binding.rest.AdvancedConfig
     */
    @Override
    public EClass getAdvancedConfig()
    {
        return advancedConfigEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.binding.rest.AdvancedConfig#getBlockingQueueSize <em>Blocking Queue Size</em>}'.
     * @return the meta object for the attribute '<em>Blocking Queue Size</em>'.
     * @see com.tibco.bw.binding.rest.AdvancedConfig#getBlockingQueueSize()
     * @see #getAdvancedConfig()
     */
    @Override
    public EAttribute getAdvancedConfig_BlockingQueueSize()
    {
        return (EAttribute)advancedConfigEClass.getEStructuralFeatures().get(0);
    }

    /**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	@Override
	public RestFactory getRestFactory() {
		// The cast holds because the constructor installs RestFactory.eINSTANCE as the factory.
		// Installing a factory of another type would make this throw ClassCastException.
		return (RestFactory)getEFactoryInstance();
	}

	/**
	 * This flag is per instance, unlike isInited. It guards a second call on the same object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;

		// The flag is set before anything is built, so a call that fails partway is never retried
		// by a later call.
		isCreated = true;

		// Create classes and their features (arguments are class and feature IDs)
		restBindingEClass = createEClass(0);
		// RestBinding's feature IDs start at 6, and each ID minus 6 is the local index its getter
		// reads: 6→0 path, 10→4 operation, 26→20 advancedConfig, 27→21 startJobOnInputException.
		// Inserting a feature in the middle shifts every later ID and getter index.
		createEAttribute(restBindingEClass, 6);
		createEAttribute(restBindingEClass, 7);
		createEAttribute(restBindingEClass, 8);
		createEAttribute(restBindingEClass, 9);
		// Each call must create the same kind of feature its getter casts to. An attribute here
		// would make getRestBinding_Operation throw ClassCastException.
		createEReference(restBindingEClass, 10);
		createEAttribute(restBindingEClass, 11);
		createEReference(restBindingEClass, 12);
		createEAttribute(restBindingEClass, 13);
		createEAttribute(restBindingEClass, 14);
		createEAttribute(restBindingEClass, 15);
		createEAttribute(restBindingEClass, 16);
		createEAttribute(restBindingEClass, 17);
		createEReference(restBindingEClass, 18);
		createEAttribute(restBindingEClass, 19);
		createEAttribute(restBindingEClass, 20);
		createEAttribute(restBindingEClass, 21);
		createEAttribute(restBindingEClass, 22);
		createEAttribute(restBindingEClass, 23);
		createEReference(restBindingEClass, 24);
		createEAttribute(restBindingEClass, 25);
		createEReference(restBindingEClass, 26);
		createEAttribute(restBindingEClass, 27);
		
		// RestOperation has no supertype, so its feature IDs equal its local indexes, 0 to 17.
		restOperationEClass = createEClass(1);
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
		createEAttribute(restOperationEClass, 16);
		createEAttribute(restOperationEClass, 17);
		
		// Index 6 is array and index 7 is description. The two getters rely on this order even
		// though they appear in reverse order in the source.
		parameterMappingEClass = createEClass(2);
		createEAttribute(parameterMappingEClass, 0);
		createEAttribute(parameterMappingEClass, 1);
		createEAttribute(parameterMappingEClass, 2);
		createEAttribute(parameterMappingEClass, 3);
		createEAttribute(parameterMappingEClass, 4);
		createEAttribute(parameterMappingEClass, 5);
		createEAttribute(parameterMappingEClass, 6);
		createEAttribute(parameterMappingEClass, 7);

		parametersEClass = createEClass(3);
		createEAttribute(parametersEClass, 0);
		createEAttribute(parametersEClass, 1);
		createEReference(parametersEClass, 2);
		
		restServiceBindingEClass = createEClass(4);
		// ID 28 continues after RestBinding's last ID, 27, because this class extends RestBinding.
		// Its getter still reads local index 0.
		createEAttribute(restServiceBindingEClass, 28);

		// This class has no features of its own, so nothing follows its createEClass call.
		restReferenceBindingEClass = createEClass(5);

		statusLineEClass = createEClass(6);
		createEAttribute(statusLineEClass, 0);
		createEAttribute(statusLineEClass, 1);
		createEAttribute(statusLineEClass, 2);
		createEAttribute(statusLineEClass, 3);
		createEAttribute(statusLineEClass, 4);

		importEClass = createEClass(7);
		createEAttribute(importEClass, 0);
		createEAttribute(importEClass, 1);
		createEAttribute(importEClass, 2);
		
        // AdvancedConfig is created last, yet RestBinding's advancedConfig reference can still use
        // it as a type. Types are assigned only in initializePackageContents, after every class
        // exists.
        advancedConfigEClass = createEClass(8);
        createEAttribute(advancedConfigEClass, 0);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// As in createPackageContents, the flag is set first, so a failure midway is not repeated
		// on a later call.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("rest");
		setNsPrefix("rest");
		setNsURI("http://xsd.tns.tibco.com/bw/models/binding/rest");

		// Obtain other dependent packages
		SCAExtensionsPackageImpl theSCAExtensionsPackage = (SCAExtensionsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/amf/models/sca/extensions");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		restBindingEClass.getESuperTypes().add(theSCAExtensionsPackage.getBinding());
		// Both concrete bindings take RestBinding as their supertype, so restBindingEClass must
		// already exist here.
		restServiceBindingEClass.getESuperTypes().add(getRestBinding());
		restReferenceBindingEClass.getESuperTypes().add(getRestBinding());

		// Initialize classes, features, and operations; add parameters
		initEClass(restBindingEClass, RestBinding.class, "RestBinding", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the name are the default literal, the lower bound and the upper
		// bound: 1, 1 means required and single-valued, 0, 1 means optional. Each init call takes
		// its feature from a getter, so it depends on the list positions set at creation.
		initEAttribute(getRestBinding_Path(), ecorePackage.getEString(), "path", null, 1, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_DocBasePath(), ecorePackage.getEString(), "docBasePath", null, 1, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_DocResourcePath(), ecorePackage.getEString(), "docResourcePath", null, 1, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_BasePath(), ecorePackage.getEString(), "basePath", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// An upper bound of -1 means unbounded, and the lower bound of 1 requires at least one
		// operation. The reference is a containment, so the binding owns its operations.
		initEReference(getRestBinding_Operation(), this.getRestOperation(), null, "operation", null, 1, -1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_Connector(), ecorePackage.getEString(), "connector", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRestBinding_Parameters(), this.getParameters(), null, "parameters", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_OpaqueData(), ecorePackage.getEBoolean(), "opaqueData", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_StructuredData(), ecorePackage.getEBoolean(), "structuredData", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// clientFormat is a many-valued string attribute needing at least one entry, not a single
		// string. clientRequestFormat has the same bounds.
		initEAttribute(getRestBinding_ClientFormat(), ecorePackage.getEString(), "clientFormat", null, 1, -1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_ClientRequestType(), ecorePackage.getEString(), "clientRequestType", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_ClientRequestFormat(), ecorePackage.getEString(), "clientRequestFormat", null, 1, -1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRestBinding_StatusLines(), this.getStatusLine(), null, "statusLines", null, 0, -1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is given as the literal "false", which the EBoolean type converts. The other
		// RestBinding booleans pass null here.
		initEAttribute(getRestBinding_Authenticate(), ecorePackage.getEBoolean(), "authenticate", "false", 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_Technology(), ecorePackage.getEString(), "technology", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_TechnologyVersion(), ecorePackage.getEString(), "technologyVersion", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_Implementation(), ecorePackage.getEString(), "implementation", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_ImplementationType(), ecorePackage.getEString(), "implementationType", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRestBinding_Import(), this.getImport(), null, "import", null, 0, -1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_UseEmptyForNull(), ecorePackage.getEBoolean(), "useEmptyForNull", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// advancedConfig is a containment with bounds 1, 1: each binding owns exactly one
		// AdvancedConfig.
		initEReference(getRestBinding_AdvancedConfig(), this.getAdvancedConfig(), null, "advancedConfig", null, 1, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestBinding_StartJobOnInputException(), ecorePackage.getEBoolean(), "startJobOnInputException", null, 0, 1, RestBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(restOperationEClass, RestOperation.class, "RestOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRestOperation_OperationName(), ecorePackage.getEString(), "operationName", null, 1, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_Nickname(), ecorePackage.getEString(), "nickname", null, 1, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_HttpMethod(), ecorePackage.getEString(), "httpMethod", null, 1, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_Notes(), ecorePackage.getEString(), "notes", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRestOperation_Parameters(), this.getParameters(), null, "parameters", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_OpaqueData(), ecorePackage.getEBoolean(), "opaqueData", "false", 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is not a containment, and proxies resolve, so the listed StatusLine objects may
		// come from another resource. Removing one from this list does not remove it from its
		// container.
		initEReference(getRestOperation_StatusLines(), this.getStatusLine(), null, "statusLines", null, 0, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// responseStatus contains its StatusLine objects, unlike statusLines just above, which
		// only refers to them.
		initEReference(getRestOperation_ResponseStatus(), this.getStatusLine(), null, "responseStatus", null, 0, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ClientFormat(), ecorePackage.getEString(), "clientFormat", null, 1, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ClientRequestType(), ecorePackage.getEString(), "clientRequestType", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ClientRequestFormat(), ecorePackage.getEString(), "clientRequestFormat", null, 1, -1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_ResponseStyle(), ecorePackage.getEString(), "responseStyle", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_RequestStyle(), ecorePackage.getEString(), "requestStyle", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_RequestEntityProcessing(), ecorePackage.getEString(), "requestEntityProcessing", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_UseNullForEmptyValuesRequest(), ecorePackage.getEBoolean(), "useNullForEmptyValuesRequest", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_UseEmptyValuesForNullResponse(), ecorePackage.getEBoolean(), "useEmptyValuesForNullResponse", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestOperation_IgnoreAdditionalJsonFields(), ecorePackage.getEBoolean(), "ignoreAdditionalJsonFields", "false", 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRestOperation_OutputPartName(), ecorePackage.getEString(), "outputPartName", null, 0, 1, RestOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
		initEClass(parameterMappingEClass, ParameterMapping.class, "ParameterMapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterMapping_ParameterName(), ecorePackage.getEString(), "parameterName", null, 1, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_ParameterType(), ecorePackage.getEString(), "parameterType", null, 1, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_DataType(), ecorePackage.getEString(), "dataType", "", 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_ContentType(), ecorePackage.getEString(), "contentType", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This attribute takes its QName type from XMLTypePackage, which is why that package is
		// fetched at the start of this method.
		initEAttribute(getParameterMapping_ContentElement(), theXMLTypePackage.getQName(), "contentElement", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_Required(), ecorePackage.getEBoolean(), "required", "false", 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterMapping_Array(), ecorePackage.getEBoolean(), "array", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParameterMapping_Description(), ecorePackage.getEString(), "description", null, 0, 1, ParameterMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(parametersEClass, Parameters.class, "Parameters", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameters_ParametersElement(), theXMLTypePackage.getQName(), "parametersElement", null, 1, 1, Parameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameters_FormElement(), theXMLTypePackage.getQName(), "formElement", null, 0, 1, Parameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Every Parameters object must contain at least one ParameterMapping, which it owns.
		initEReference(getParameters_ParameterMapping(), getParameterMapping(), null, "parameterMapping", null, 1, -1, Parameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(restServiceBindingEClass, RestServiceBinding.class, "RestServiceBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRestServiceBinding_EnforceBWServiceResponse(), ecorePackage.getEBoolean(), "enforceBWServiceResponse", null, 0, 1, RestServiceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(restReferenceBindingEClass, RestReferenceBinding.class, "RestReferenceBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(statusLineEClass, StatusLine.class, "StatusLine", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// statusCode is a required int. Nothing here limits its range.
		initEAttribute(getStatusLine_StatusCode(), ecorePackage.getEInt(), "statusCode", null, 1, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_ReasonPhrase(), ecorePackage.getEString(), "reasonPhrase", null, 1, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_DataType(), ecorePackage.getEString(), "dataType", null, 0, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_ElementQName(), theXMLTypePackage.getQName(), "elementQName", null, 0, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatusLine_Array(), ecorePackage.getEBoolean(), "array", null, 0, 1, StatusLine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(importEClass, Import.class, "Import", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImport_ImportType(), ecorePackage.getEString(), "importType", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getImport_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getImport_Location(), ecorePackage.getEString(), "location", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(advancedConfigEClass, AdvancedConfig.class, "AdvancedConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// blockingQueueSize is a required int with no default literal. This model sets no bounds
		// on its value.
		initEAttribute(getAdvancedConfig_BlockingQueueSize(), ecorePackage.getEInt(), "blockingQueueSize", null, 1, 1, AdvancedConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://xsd.tns.tibco.com/bw/models/binding/rest");
	}

}
