package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Bat Request</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatRequestImpl#getEntityName
 * <em>Entity Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatRequestImpl#getListofInputattrforEntity
 * <em>Listof Inputattrfor Entity</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatRequestImpl#getHttpmethod
 * <em>Httpmethod</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatRequestImpl#getOperationNo
 * <em>Operation No</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatRequestImpl#getUpsertRestrictions
 * <em>Upsert Restrictions</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BatRequestImpl extends EObjectImpl implements BatRequest {
    /**
     * The default value of the '{@link #getEntityName() <em>Entity Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getEntityName()
     * @generated
     * @ordered
     */
    protected static final String ENTITY_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEntityName() <em>Entity Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getEntityName()
     * @generated
     * @ordered
     */
    protected String entityName = ENTITY_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getListofInputattrforEntity()
     * <em>Listof Inputattrfor Entity</em>}' map. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getListofInputattrforEntity()
     * @generated
     * @ordered
     */
    protected EMap<String, CRMEntityAttributesMetadata> listofInputattrforEntity;

    /**
     * The default value of the '{@link #getHttpmethod() <em>Httpmethod</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getHttpmethod()
     * @generated
     * @ordered
     */
    protected static final String HTTPMETHOD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHttpmethod() <em>Httpmethod</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getHttpmethod()
     * @generated
     * @ordered
     */
    protected String httpmethod = HTTPMETHOD_EDEFAULT;

    /**
     * The default value of the '{@link #getOperationNo() <em>Operation No</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getOperationNo()
     * @ordered
     */
    protected static final String OPERATION_NO_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOperationNo() <em>Operation No</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getOperationNo()
     * @generated
     * @ordered
     */
    protected String operationNo = OPERATION_NO_EDEFAULT;

    /**
     * The default value of the '{@link #getUpsertRestrictions() <em>Upsert Restrictions</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getUpsertRestrictions()
     * @generated
     * @ordered
     */
    protected static final String UPSERT_RESTRICTIONS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUpsertRestrictions() <em>Upsert Restrictions</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getUpsertRestrictions()
     * @generated
     * @ordered
     */
    protected String upsertRestrictions = UPSERT_RESTRICTIONS_EDEFAULT;

    @Override
    protected EClass eStaticClass() {
        return DynamicscrmrestPackage.Literals.BAT_REQUEST;
    }

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public void setEntityName(String newEntityName) {
        String oldEntityName = entityName;
        entityName = newEntityName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEntityName, entityName));
    }

    @Override
    public EMap<String, CRMEntityAttributesMetadata> getListofInputattrforEntity() {
        if (listofInputattrforEntity == null) {
            listofInputattrforEntity = new EcoreEMap<String, CRMEntityAttributesMetadata>(
                    DynamicscrmrestPackage.Literals.INPUT_ATTRFOR_ENTITY_BATCH, InputAttrforEntityBatchImpl.class, this,
                    1);
        }
        return listofInputattrforEntity;
    }

    @Override
    public String getHttpmethod() {
        return httpmethod;
    }

    @Override
    public void setHttpmethod(String newHttpmethod) {
        String oldHttpmethod = httpmethod;
        httpmethod = newHttpmethod;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHttpmethod, httpmethod));
    }

    @Override
    public String getOperationNo() {
        return operationNo;
    }

    @Override
    public void setOperationNo(String newOperationNo) {
        String oldOperationNo = operationNo;
        operationNo = newOperationNo;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOperationNo, operationNo));
    }

    @Override
    public String getUpsertRestrictions() {
        return upsertRestrictions;
    }

    @Override
    public void setUpsertRestrictions(String newUpsertRestrictions) {
        String oldUpsertRestrictions = upsertRestrictions;
        upsertRestrictions = newUpsertRestrictions;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUpsertRestrictions,
                    upsertRestrictions));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 1:
                return ((InternalEList<?>) getListofInputattrforEntity()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getEntityName();
            case 1:
                if (coreType)
                    return getListofInputattrforEntity();
                else
                    return getListofInputattrforEntity().map();
            case 2:
                return getHttpmethod();
            case 3:
                return getOperationNo();
            case 4:
                return getUpsertRestrictions();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setEntityName((String) newValue);
                return;
            case 1:
                ((EStructuralFeature.Setting) getListofInputattrforEntity()).set(newValue);
                return;
            case 2:
                setHttpmethod((String) newValue);
                return;
            case 3:
                setOperationNo((String) newValue);
                return;
            case 4:
                setUpsertRestrictions((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setEntityName(ENTITY_NAME_EDEFAULT);
                return;
            case 1:
                getListofInputattrforEntity().clear();
                return;
            case 2:
                setHttpmethod(HTTPMETHOD_EDEFAULT);
                return;
            case 3:
                setOperationNo(OPERATION_NO_EDEFAULT);
                return;
            case 4:
                setUpsertRestrictions(UPSERT_RESTRICTIONS_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return ENTITY_NAME_EDEFAULT == null ? entityName != null : !ENTITY_NAME_EDEFAULT.equals(entityName);
            case 1:
                return listofInputattrforEntity != null && !listofInputattrforEntity.isEmpty();
            case 2:
                return HTTPMETHOD_EDEFAULT == null ? httpmethod != null : !HTTPMETHOD_EDEFAULT.equals(httpmethod);
            case 3:
                return OPERATION_NO_EDEFAULT == null ? operationNo != null : !OPERATION_NO_EDEFAULT.equals(operationNo);
            case 4:
                return UPSERT_RESTRICTIONS_EDEFAULT == null ? upsertRestrictions != null
                        : !UPSERT_RESTRICTIONS_EDEFAULT.equals(upsertRestrictions);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (entityName: ");
        result.append(entityName);
        result.append(", httpmethod: ");
        result.append(httpmethod);
        result.append(", operationNo: ");
        result.append(operationNo);
        result.append(", upsertRestrictions: ");
        result.append(upsertRestrictions);
        result.append(')');
        return result.toString();
    }

} // BatRequestImpl
