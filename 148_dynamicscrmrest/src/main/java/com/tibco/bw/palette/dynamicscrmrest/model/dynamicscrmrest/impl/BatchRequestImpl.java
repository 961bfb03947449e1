package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Batch Request</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatchRequestImpl#getListofEntityOperationCount
 * <em>Listof Entity Operation Count</em>}</li>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatchRequestImpl#getListofBatches
 * <em>Listof Batches</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class BatchRequestImpl extends AbstractDynamicsCRMRestObjectImpl implements BatchRequest {
	/**
	 * The cached value of the '{@link #getListofEntityOperationCount()
	 * <em>Listof Entity Operation Count</em>}' map. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @see #getListofEntityOperationCount()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> listofEntityOperationCount;

	/**
	 * The cached value of the '{@link #getListofBatches()
	 * <em>Listof Batches</em>}' map. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getListofBatches()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, BatRequest> listofBatches;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected BatchRequestImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.BATCH_REQUEST;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public EMap<String, String> getListofEntityOperationCount() {
		if (this.listofEntityOperationCount == null) {
			this.listofEntityOperationCount = new EcoreEMap<String, String>(
					DynamicscrmrestPackage.Literals.ENTITY_OPERATION_COUNT, EntityOperationCountImpl.class, this,
					5);
		}
		return this.listofEntityOperationCount;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public EMap<String, BatRequest> getListofBatches() {
		if (this.listofBatches == null) {
			this.listofBatches = new EcoreEMap<String, BatRequest>(
					DynamicscrmrestPackage.Literals.LISTOF_BATCHES, ListofBatchesImpl.class, this,
					6);
		}
		return this.listofBatches;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 5:
			if (coreType) {
				return this.getListofEntityOperationCount();
			}
			return this.getListofEntityOperationCount().map();
		case 6:
			if (coreType) {
				return this.getListofBatches();
			}
			return this.getListofBatches().map();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 5:
			((EStructuralFeature.Setting) this.getListofEntityOperationCount()).set(newValue);
			return;
		case 6:
			((EStructuralFeature.Setting) this.getListofBatches()).set(newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 5:
			this.getListofEntityOperationCount().clear();
			return;
		case 6:
			this.getListofBatches().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 5:
			return this.listofEntityOperationCount != null && !this.listofEntityOperationCount.isEmpty();
		case 6:
			return this.listofBatches != null && !this.listofBatches.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID,
			final NotificationChain msgs) {
		switch (featureID) {
		case 5:
			return ((InternalEList<?>) this.getListofEntityOperationCount()).basicRemove(otherEnd, msgs);
		case 6:
			return ((InternalEList<?>) this.getListofBatches()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

} // BatchRequestImpl
