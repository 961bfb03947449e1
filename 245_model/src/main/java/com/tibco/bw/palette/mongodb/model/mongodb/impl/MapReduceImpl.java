package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Map Reduce</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.MapReduceImpl#getMapFunction <em>Map Function</em>}</li>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.MapReduceImpl#getReduceFunction <em>Reduce
 * Function</em>}</li>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.MapReduceImpl#getFinalizeFunction <em>Finalize
 * Function</em>}</li>
 * </ul>
 * </p>
 */
public class MapReduceImpl extends ReadBaseClassImpl implements MapReduce {
	/**
	 * The default value of the '{@link #getMapFunction() <em>Map Function</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMapFunction()
	 */
	protected static final String MAP_FUNCTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMapFunction() <em>Map Function</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMapFunction()
	 */
	protected String mapFunction = MAP_FUNCTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getReduceFunction() <em>Reduce Function</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getReduceFunction()
	 */
	protected static final String REDUCE_FUNCTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReduceFunction() <em>Reduce Function</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getReduceFunction()
	 */
	protected String reduceFunction = REDUCE_FUNCTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getFinalizeFunction() <em>Finalize Function</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFinalizeFunction()
	 */
	protected static final String FINALIZE_FUNCTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFinalizeFunction() <em>Finalize Function</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFinalizeFunction()
	 */
	protected String finalizeFunction = FINALIZE_FUNCTION_EDEFAULT;

	protected MapReduceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returning this metadata class lets reflective access find the three function attributes.
		return MongodbPackage.Literals.MAP_REDUCE;
	}

	@Override
	public String getMapFunction() {
		return mapFunction;
	}

	@Override
	public void setMapFunction(String newMapFunction) {
		String oldMapFunction = mapFunction;
		mapFunction = newMapFunction;
		// The map, reduce and finalize functions notify with IDs 3, 4 and 5, the same numbers the
		// reflective switches use.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMapFunction, mapFunction));
	}

	@Override
	public String getReduceFunction() {
		return reduceFunction;
	}

	@Override
	public void setReduceFunction(String newReduceFunction) {
		String oldReduceFunction = reduceFunction;
		reduceFunction = newReduceFunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReduceFunction, reduceFunction));
	}

	@Override
	public String getFinalizeFunction() {
		return finalizeFunction;
	}

	@Override
	public void setFinalizeFunction(String newFinalizeFunction) {
		String oldFinalizeFunction = finalizeFunction;
		finalizeFunction = newFinalizeFunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFinalizeFunction, finalizeFunction));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 3 to 5 belong to this class; every other ID, including 0 to 2, goes to
		// ReadBaseClassImpl.
		switch (featureID) {
		case 3:
			return getMapFunction();
		case 4:
			return getReduceFunction();
		case 5:
			return getFinalizeFunction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 3:
			// A non-String value throws ClassCastException; null is stored as is.
			setMapFunction((String)newValue);
			return;
		case 4:
			setReduceFunction((String)newValue);
			return;
		case 5:
			setFinalizeFunction((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 3:
			// Each reset runs through its setter, so listeners are told the function went back to
			// null.
			setMapFunction(MAP_FUNCTION_EDEFAULT);
			return;
		case 4:
			setReduceFunction(REDUCE_FUNCTION_EDEFAULT);
			return;
		case 5:
			setFinalizeFunction(FINALIZE_FUNCTION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 3:
			// With null defaults, any non-null function text, even an empty string, counts as set.
			// Serialisers that skip unset features will therefore still write an empty function.
			return MAP_FUNCTION_EDEFAULT == null ? mapFunction != null : !MAP_FUNCTION_EDEFAULT.equals(mapFunction);
		case 4:
			return REDUCE_FUNCTION_EDEFAULT == null ? reduceFunction != null : !REDUCE_FUNCTION_EDEFAULT.equals(reduceFunction);
		case 5:
			return FINALIZE_FUNCTION_EDEFAULT == null ? finalizeFunction != null : !FINALIZE_FUNCTION_EDEFAULT.equals(finalizeFunction);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The parent output comes first, for example "... (MapFunction: m, ReduceFunction: r,
		// FinalizeFunction: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (MapFunction: ");
		result.append(mapFunction);
		result.append(", ReduceFunction: ");
		result.append(reduceFunction);
		result.append(", FinalizeFunction: ");
		result.append(finalizeFunction);
		result.append(')');
		return result.toString();
	}

} //MapReduceImpl
