package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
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
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Abstract Dynamics CRM Rest Object</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AbstractDynamicsCRMRestObjectImpl#getDynamicscrmRestConnection
 * <em>Dynamicscrm Rest Connection</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AbstractDynamicsCRMRestObjectImpl#getDynamicscrmRestEntityOption
 * <em>Dynamicscrm Rest Entity Option</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AbstractDynamicsCRMRestObjectImpl#getEntitymetadatamap
 * <em>Entitymetadatamap</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AbstractDynamicsCRMRestObjectImpl#isRefreshSchema
 * <em>Refresh Schema</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AbstractDynamicsCRMRestObjectImpl#getDynamicscrmRestEntitySetName
 * <em>Dynamicscrm Rest Entity Set Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class AbstractDynamicsCRMRestObjectImpl extends EObjectImpl implements AbstractDynamicsCRMRestObject {
    /**
     * The default value of the '{@link #getDynamicscrmRestConnection()
     * <em>Dynamicscrm Rest Connection</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getDynamicscrmRestConnection()
     * @generated
     * @ordered
     */
    protected static final String DYNAMICSCRM_REST_CONNECTION_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getDynamicscrmRestConnection()
     * <em>Dynamicscrm Rest Connection</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getDynamicscrmRestConnection()
     * @generated
     * @ordered
     */
    protected String dynamicscrmRestConnection = DYNAMICSCRM_REST_CONNECTION_EDEFAULT;

    /**
     * The default value of the '{@link #getDynamicscrmRestEntityOption()
     * <em>Dynamicscrm Rest Entity Option</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDynamicscrmRestEntityOption()
     * @generated
     * @ordered
     */
    protected static final String DYNAMICSCRM_REST_ENTITY_OPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDynamicscrmRestEntityOption()
     * <em>Dynamicscrm Rest Entity Option</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDynamicscrmRestEntityOption()
     * @generated
     * @ordered
     */
    protected String dynamicscrmRestEntityOption = DYNAMICSCRM_REST_ENTITY_OPTION_EDEFAULT;

    /**
     * The cached value of the '{@link #getEntitymetadatamap() <em>Entitymetadatamap</em>}' map.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getEntitymetadatamap()
     * @generated
     * @ordered
     */
    protected EMap<String, CRMEntityAttributesMetadata> entitymetadatamap;

    /**
     * The default value of the '{@link #isRefreshSchema() <em>Refresh Schema</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isRefreshSchema()
     * @generated
     * @ordered
     */
    protected static final boolean REFRESH_SCHEMA_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isRefreshSchema() <em>Refresh Schema</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isRefreshSchema()
     * @generated
     * @ordered
     */
    protected boolean refreshSchema = REFRESH_SCHEMA_EDEFAULT;

    /**
     * The default value of the '{@link #getDynamicscrmRestEntitySetName() <em>Dynamicscrm Rest Entity Set Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getDynamicscrmRestEntitySetName()
     * @generated
     * @ordered
     */
    protected static final String DYNAMICSCRM_REST_ENTITY_SET_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDynamicscrmRestEntitySetName() <em>Dynamicscrm Rest Entity Set Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getDynamicscrmRestEntitySetName()
     * @generated
     * @ordered
     */
    protected String dynamicscrmRestEntitySetName = DYNAMICSCRM_REST_ENTITY_SET_NAME_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * Default constructor
     * <!-- end-user-doc -->
     * @generated
     */
    protected AbstractDynamicsCRMRestObjectImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT;
    }

    @Override
    public String getDynamicscrmRestConnection() {
        return dynamicscrmRestConnection;
    }

    @Override
    public void setDynamicscrmRestConnection(String newDynamicscrmRestConnection) {
        String oldDynamicscrmRestConnection = dynamicscrmRestConnection;
        dynamicscrmRestConnection = newDynamicscrmRestConnection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0,
                    oldDynamicscrmRestConnection, dynamicscrmRestConnection));
    }

    @Override
    public String getDynamicscrmRestEntityOption() {
        return dynamicscrmRestEntityOption;
    }

    @Override
    public void setDynamicscrmRestEntityOption(String newDynamicscrmRestEntityOption) {
        String oldDynamicscrmRestEntityOption = dynamicscrmRestEntityOption;
        dynamicscrmRestEntityOption = newDynamicscrmRestEntityOption;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    oldDynamicscrmRestEntityOption, dynamicscrmRestEntityOption));
    }

    @Override
    public EMap<String, CRMEntityAttributesMetadata> getEntitymetadatamap() {
        if (entitymetadatamap == null) {
            entitymetadatamap = new EcoreEMap<String, CRMEntityAttributesMetadata>(
                    DynamicscrmrestPackage.Literals.STRING_TO_OBJECT_MAP_ENTRY, StringToObjectMapEntryImpl.class, this,
                    2);
        }
        return entitymetadatamap;
    }

    @Override
    public boolean isRefreshSchema() {
        return refreshSchema;
    }

    @Override
    public void setRefreshSchema(boolean newRefreshSchema) {
        boolean oldRefreshSchema = refreshSchema;
        refreshSchema = newRefreshSchema;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRefreshSchema,
                    refreshSchema));
    }

    @Override
    public String getDynamicscrmRestEntitySetName() {
        return dynamicscrmRestEntitySetName;
    }

    @Override
    public void setDynamicscrmRestEntitySetName(String newDynamicscrmRestEntitySetName) {
        String oldDynamicscrmRestEntitySetName = dynamicscrmRestEntitySetName;
        dynamicscrmRestEntitySetName = newDynamicscrmRestEntitySetName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4,
                    oldDynamicscrmRestEntitySetName, dynamicscrmRestEntitySetName));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 2:
                return ((InternalEList<?>) getEntitymetadatamap()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getDynamicscrmRestConnection();
            case 1:
                return getDynamicscrmRestEntityOption();
            case 2:
                if (coreType)
                    return getEntitymetadatamap();
                else
                    return getEntitymetadatamap().map();
            case 3:
                return isRefreshSchema();
            case 4:
                return getDynamicscrmRestEntitySetName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setDynamicscrmRestConnection((String) newValue);
                return;
            case 1:
                setDynamicscrmRestEntityOption((String) newValue);
                return;
            case 2:
                ((EStructuralFeature.Setting) getEntitymetadatamap()).set(newValue);
                return;
            case 3:
                setRefreshSchema((Boolean) newValue);
                return;
            case 4:
                setDynamicscrmRestEntitySetName((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setDynamicscrmRestConnection(DYNAMICSCRM_REST_CONNECTION_EDEFAULT);
                return;
            case 1:
                setDynamicscrmRestEntityOption(DYNAMICSCRM_REST_ENTITY_OPTION_EDEFAULT);
                return;
            case 2:
                getEntitymetadatamap().clear();
                return;
            case 3:
                setRefreshSchema(REFRESH_SCHEMA_EDEFAULT);
                return;
            case 4:
                setDynamicscrmRestEntitySetName(DYNAMICSCRM_REST_ENTITY_SET_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return DYNAMICSCRM_REST_CONNECTION_EDEFAULT == null ? dynamicscrmRestConnection != null
                        : !DYNAMICSCRM_REST_CONNECTION_EDEFAULT.equals(dynamicscrmRestConnection);
            case 1:
                return DYNAMICSCRM_REST_ENTITY_OPTION_EDEFAULT == null ? dynamicscrmRestEntityOption != null
                        : !DYNAMICSCRM_REST_ENTITY_OPTION_EDEFAULT.equals(dynamicscrmRestEntityOption);
            case 2:
                return entitymetadatamap != null && !entitymetadatamap.isEmpty();
            case 3:
                return refreshSchema != REFRESH_SCHEMA_EDEFAULT;
            case 4:
                return DYNAMICSCRM_REST_ENTITY_SET_NAME_EDEFAULT == null ? dynamicscrmRestEntitySetName != null
                        : !DYNAMICSCRM_REST_ENTITY_SET_NAME_EDEFAULT.equals(dynamicscrmRestEntitySetName);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dynamicscrmRestConnection: ");
        result.append(dynamicscrmRestConnection);
        result.append(", dynamicscrmRestEntityOption: ");
        result.append(dynamicscrmRestEntityOption);
        result.append(", refreshSchema: ");
        result.append(refreshSchema);
        result.append(", dynamicscrmRestEntitySetName: ");
        result.append(dynamicscrmRestEntitySetName);
        result.append(')');
        return result.toString();
    }

} // AbstractDynamicsCRMRestObjectImpl
