package com.tibco.bw.palette.jsoncompare.model.jsoncompare.util;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncomparePackage;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonSubset;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsDiff;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsEqual;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * 
 */
public class JsoncompareAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected static JsoncomparePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	public JsoncompareAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JsoncomparePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

    // Begin bpModeler region: switch adapter methods
    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    protected JsoncompareSwitch<Adapter> modelSwitch = new JsoncompareSwitch<Adapter>() {
        @Override
        public Adapter casejsonsEqual(jsonsEqual object) {
            return createjsonsEqualAdapter();
        }

        @Override
        public Adapter casejsonSubset(jsonSubset object) {
            return createjsonSubsetAdapter();
        }
    
        @Override
        public Adapter casejsonsDiff(jsonsDiff object) {
            return createjsonsDiffAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        Adapter adapter = modelSwitch.doSwitch((EObject) target);
        return adapter;
    }

    /**
     * Creates a new adapter for an object of class '{@link jsonsEqual}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsEqual
     * @generated
     */
    public Adapter createjsonsEqualAdapter() {
        return null;
    }

	/**
	 * Creates a new adapter for an object of class '
	 * {@link jsonSubset}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonSubset
	 * @generated
	 */
    public Adapter createjsonSubsetAdapter() {
        return null;
    }
    

    /**
     * Creates an adapter for an object of class '{@link jsonsDiff}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsDiff
     * @generated
     */
    public Adapter createjsonsDiffAdapter() {
        return null;
    }
	
    /**
     * Creates an adapter for an object of class '{@link EObject}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.eclipse.emf.ecore.EObject
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }
    // End bpModeler region
}
