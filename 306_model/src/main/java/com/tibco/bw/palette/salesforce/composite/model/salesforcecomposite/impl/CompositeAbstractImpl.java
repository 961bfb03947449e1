package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Abstract</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeAbstractImpl#getSalesforceConnection
 * <em>Salesforce Connection</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CompositeAbstractImpl extends EObjectImpl implements CompositeAbstract {
    /**
     * The default value of the '{@link #getSalesforceConnection() <em>Salesforce Connection</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSalesforceConnection()
     * @generated
     * @ordered
     */
    protected static final String SALESFORCE_CONNECTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSalesforceConnection() <em>Salesforce Connection</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSalesforceConnection()
     * @generated
     * @ordered
     */
    protected String salesforceConnection = SALESFORCE_CONNECTION_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected CompositeAbstractImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return SalesforcecompositePackage.Literals.COMPOSITE_ABSTRACT;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public String getSalesforceConnection() {
        return this.salesforceConnection;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setSalesforceConnection(String newSalesforceConnection) {
        final String oldSalesforceConnection = this.salesforceConnection;
        this.salesforceConnection = newSalesforceConnection;
        if (this.eNotificationRequired()) {
            this.eNotify(new ENotificationImpl(this, Notification.SET, SalesforcecompositePackage.COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION, oldSalesforceConnection,
                    this.salesforceConnection));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SalesforcecompositePackage.COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION:
                return this.getSalesforceConnection();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SalesforcecompositePackage.COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION:
                this.setSalesforceConnection((String) newValue);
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
    public void eUnset(int featureID) {
        switch (featureID) {
            case SalesforcecompositePackage.COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION:
                this.setSalesforceConnection(SALESFORCE_CONNECTION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SalesforcecompositePackage.COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION:
                return SALESFORCE_CONNECTION_EDEFAULT == null ? this.salesforceConnection != null : !SALESFORCE_CONNECTION_EDEFAULT.equals(this.salesforceConnection);
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public String toString() {
        if (this.eIsProxy()) {
            return super.toString();
        }

        final StringBuilder result = new StringBuilder(super.toString());
        result.append(" (salesforceConnection: "); //$NON-NLS-1$
        result.append(this.salesforceConnection);
        result.append(')');
        return result.toString();
    }

} // CompositeAbstractImpl
