package com.tibco.bw.palette.odata.model.odata.impl;

import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.ODataFactory;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.Operations;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.bw.palette.odata.model.odata.URLProperties;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ODataFactoryImpl extends EFactoryImpl implements ODataFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ODataFactory init() {
		try {
			ODataFactory theODataFactory = (ODataFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/odata"); 
			if (theODataFactory != null) {
				return theODataFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ODataFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ODataFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createQuery();
			case 1: return createODataAbstractObject();
			case 2: return createModification();
			case 3: return createOperations();
			case 4: return createServerListener();
			case 5: return createServerResponse();
			case 6: return createURLProperties();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Query createQuery() {
		QueryImpl query = new QueryImpl();
		return query;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ODataAbstractObject createODataAbstractObject() {
		ODataAbstractObjectImpl oDataAbstractObject = new ODataAbstractObjectImpl();
		return oDataAbstractObject;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Modification createModification() {
		ModificationImpl modification = new ModificationImpl();
		return modification;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Operations createOperations() {
		OperationsImpl operations = new OperationsImpl();
		return operations;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ServerListener createServerListener() {
		ServerListenerImpl serverListener = new ServerListenerImpl();
		return serverListener;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ServerResponse createServerResponse() {
		ServerResponseImpl serverResponse = new ServerResponseImpl();
		return serverResponse;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public URLProperties createURLProperties() {
		URLPropertiesImpl urlProperties = new URLPropertiesImpl();
		return urlProperties;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ODataPackage getODataPackage() {
		return (ODataPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static ODataPackage getPackage() {
		return ODataPackage.eINSTANCE;
	}

} //ODataFactoryImpl
