package com.tibco.bw.sharedresource.graphdb.model.graphdb.impl;

import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbFactory;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class GraphdbPackageImpl extends EPackageImpl implements GraphdbPackage {
	private EClass graphDBConnectionResourceEClass = null;

	private GraphdbPackageImpl() {
		super(eNS_URI, GraphdbFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static GraphdbPackage init() {
		if (isInited) return (GraphdbPackage)EPackage.Registry.INSTANCE.getEPackage(GraphdbPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredGraphdbPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		GraphdbPackageImpl theGraphdbPackage = registeredGraphdbPackage instanceof GraphdbPackageImpl ? (GraphdbPackageImpl)registeredGraphdbPackage : new GraphdbPackageImpl();

		isInited = true;

		// Initialize the package that this one depends on
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theGraphdbPackage.createPackageContents();

		// Initialize created meta-data
		theGraphdbPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theGraphdbPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(GraphdbPackage.eNS_URI, theGraphdbPackage);
		return theGraphdbPackage;
	}

	public EClass getGraphDBConnectionResource() {
		return graphDBConnectionResourceEClass;
	}

	public EReference getGraphDBConnectionResource_UserCredentials() {
		return (EReference)graphDBConnectionResourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGraphDBConnectionResource_JdbcDriver() {
		return (EAttribute)graphDBConnectionResourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getGraphDBConnectionResource_DbURL() {
		return (EAttribute)graphDBConnectionResourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getGraphDBConnectionResource_LoginTimeout() {
		return (EAttribute)graphDBConnectionResourceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getGraphDBConnectionResource_Transactional() {
		return (EAttribute)graphDBConnectionResourceEClass.getEStructuralFeatures().get(4);
	}

	public GraphdbFactory getGraphdbFactory() {
		return (GraphdbFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		graphDBConnectionResourceEClass = createEClass(GRAPH_DB_CONNECTION_RESOURCE);
		createEReference(graphDBConnectionResourceEClass, GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS);
		createEAttribute(graphDBConnectionResourceEClass, GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER);
		createEAttribute(graphDBConnectionResourceEClass, GRAPH_DB_CONNECTION_RESOURCE__DB_URL);
		createEAttribute(graphDBConnectionResourceEClass, GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT);
		createEAttribute(graphDBConnectionResourceEClass, GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL);

	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

		// Add supertypes to classes
		graphDBConnectionResourceEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(graphDBConnectionResourceEClass, GraphDBConnectionResource.class, "GraphDBConnectionResource", false, false, true);
		initEReference(getGraphDBConnectionResource_UserCredentials(), com.tibco.amf.model.sharedresource.jndi.JndiPackage.eINSTANCE.getInlineCredentials(), null, "userCredentials", null, 0, 1, GraphDBConnectionResource.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getGraphDBConnectionResource_JdbcDriver(), ecorePackage.getEString(), "jdbcDriver", null, 0, 1, GraphDBConnectionResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getGraphDBConnectionResource_DbURL(), ecorePackage.getEString(), "dbURL", null, 0, 1, GraphDBConnectionResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getGraphDBConnectionResource_LoginTimeout(), ecorePackage.getEInt(), "loginTimeout", "30000", 0, 1, GraphDBConnectionResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getGraphDBConnectionResource_Transactional(), ecorePackage.getEBoolean(), "transactional", null, 0, 1, GraphDBConnectionResource.class, false, false, true, false, false, true, false, true);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		createAnnotations();
	}

	protected void createAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(graphDBConnectionResourceEClass, source, new String[] {});
	}

} //GraphdbPackageImpl
