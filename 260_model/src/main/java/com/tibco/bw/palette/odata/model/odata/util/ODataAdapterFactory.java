package com.tibco.bw.palette.odata.model.odata.util;

import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.Operations;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.bw.palette.odata.model.odata.URLProperties;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage
 */
public class ODataAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     */
    protected static ODataPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public ODataAdapterFactory() {
		// The package reference is static and shared by every instance of this factory. It is
		// filled in once, on the first construction.
		if (modelPackage == null) {
			modelPackage = ODataPackage.eINSTANCE;
		}
	}

    /**
     * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * @return whether this factory is applicable for the type of the object.
     */
    @Override
	public boolean isFactoryForType(Object object) {
		// The package object itself is accepted, as well as instances of its classes.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Membership is decided by package identity. An EObject whose class belongs to any
			// other package is rejected, even if that package uses the same class names.
			if(((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}else {
				return false;
			}
		}
		return false;
	}

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     */
    protected ODataSwitch<Adapter> modelSwitch =
        new ODataSwitch<Adapter>() {
			// Each case delegates to its createXXX method. A null return lets the switch try the
			// supertype case and then defaultCase. So a Query with no Query adapter can still
			// receive the ODataAbstractObject adapter.
			@Override
			public Adapter caseQuery(Query object) {
				return createQueryAdapter();
			}
			@Override
			public Adapter caseODataAbstractObject(ODataAbstractObject object) {
				return createODataAbstractObjectAdapter();
			}
			@Override
			public Adapter caseModification(Modification object) {
				return createModificationAdapter();
			}
			@Override
			public Adapter caseOperations(Operations object) {
				return createOperationsAdapter();
			}
			@Override
			public Adapter caseServerListener(ServerListener object) {
				return createServerListenerAdapter();
			}
			@Override
			public Adapter caseServerResponse(ServerResponse object) {
				return createServerResponseAdapter();
			}
			@Override
			public Adapter caseURLProperties(URLProperties object) {
				return createURLPropertiesAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

    /**
     * Creates an adapter for the <code>target</code>.
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    @Override
	public Adapter createAdapter(Notifier target) {
		// Because of the cast, a Notifier that is not an EObject raises ClassCastException. While
		// none of the createXXX methods is overridden, the result is always null.
		return modelSwitch.doSwitch((EObject)target);
	}


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.odata.model.odata.Query <em>Query</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.palette.odata.model.odata.Query
     */
    public Adapter createQueryAdapter() {
		// Subclasses override these methods to supply adapters. Any method left returning null
		// passes the choice on to the supertype case or the default case.
		return null;
	}

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject <em>Abstract Object</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.palette.odata.model.odata.ODataAbstractObject
     */
    public Adapter createODataAbstractObjectAdapter() {
		return null;
	}

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.odata.model.odata.Modification <em>Modification</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.palette.odata.model.odata.Modification
     */
    public Adapter createModificationAdapter() {
		return null;
	}

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.odata.model.odata.Operations <em>Operations</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.palette.odata.model.odata.Operations
     */
    public Adapter createOperationsAdapter() {
		return null;
	}

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.odata.model.odata.ServerListener <em>Server Listener</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.palette.odata.model.odata.ServerListener
     */
    public Adapter createServerListenerAdapter() {
		return null;
	}

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.odata.model.odata.ServerResponse <em>Server Response</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.palette.odata.model.odata.ServerResponse
     */
    public Adapter createServerResponseAdapter() {
		return null;
	}

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.odata.model.odata.URLProperties <em>URL Properties</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.palette.odata.model.odata.URLProperties
     */
    public Adapter createURLPropertiesAdapter() {
		return null;
	}

    /**
     * Creates a new adapter for the default case.
     * This default implementation returns null.
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
		return null;
	}

} //ODataAdapterFactory
