package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Fetch Xml Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FetchXmlNodeImpl#getId
 * <em>Id</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FetchXmlNodeImpl#getValue
 * <em>Value</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FetchXmlNodeImpl#getParent
 * <em>Parent</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FetchXmlNodeImpl#getChildrens
 * <em>Childrens</em>}</li>
 * </ul>
 *
 * @generated
 */
public class FetchXmlNodeImpl extends EObjectImpl implements FetchXmlNode {
    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getId()
     * @generated
     * @ordered
     */
    protected static final int ID_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getId()
     * @generated
     * @ordered
     */
    protected int id = ID_EDEFAULT;

    /**
     * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getValue()
     * @generated
     * @ordered
     */
    protected static final String VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getValue()
     * @generated
     * @ordered
     */
    protected String value = VALUE_EDEFAULT;

    /**
     * The default value of the '{@link #getParent() <em>Parent</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getParent()
     * @generated
     * @ordered
     */
    protected static final int PARENT_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getParent() <em>Parent</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getParent()
     * @generated
     * @ordered
     */
    protected int parent = PARENT_EDEFAULT;

    /**
     * The cached value of the '{@link #getChildrens() <em>Childrens</em>}'
     * attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getChildrens()
     * @generated
     * @ordered
     */
    protected EList<Integer> childrens;

    @Override
    protected EClass eStaticClass() {
        return DynamicscrmrestPackage.Literals.FETCH_XML_NODE;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int newId) {
        final int oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String newValue) {
        final String oldValue = value;
        value = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue,
                    value));
    }

    @Override
    public int getParent() {
        return parent;
    }

    @Override
    public void setParent(int newParent) {
        final int oldParent = parent;
        parent = newParent;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2,
                    oldParent, parent));
    }

    @Override
    public EList<Integer> getChildrens() {
        if (childrens == null)
            childrens = new EDataTypeUniqueEList<>(Integer.class, this,
                    3);
        return childrens;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getId();
            case 1:
                return getValue();
            case 2:
                return getParent();
            case 3:
                return getChildrens();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setId((Integer) newValue);
                return;
            case 1:
                setValue((String) newValue);
                return;
            case 2:
                setParent((Integer) newValue);
                return;
            case 3:
                getChildrens().clear();
                getChildrens().addAll((Collection<? extends Integer>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setId(ID_EDEFAULT);
                return;
            case 1:
                setValue(VALUE_EDEFAULT);
                return;
            case 2:
                setParent(PARENT_EDEFAULT);
                return;
            case 3:
                getChildrens().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return id != ID_EDEFAULT;
            case 1:
                return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
            case 2:
                return parent != PARENT_EDEFAULT;
            case 3:
                return childrens != null && !childrens.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: ");
        result.append(id);
        result.append(", value: ");
        result.append(value);
        result.append(", parent: ");
        result.append(parent);
        result.append(", childrens: ");
        result.append(childrens);
        result.append(')');
        return result.toString();
    }

} // FetchXmlNodeImpl
