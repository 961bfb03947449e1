package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Concurrent Program Details</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.ConcurrentProgramDetailsImpl#getParametersRef <em>Parameters Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.ConcurrentProgramDetailsImpl#getInterfaceTableRef <em>Interface Table Ref</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConcurrentProgramDetailsImpl extends EObjectImpl implements ConcurrentProgramDetails {
    /**
     * The cached value of the '{@link #getParametersRef() <em>Parameters Ref</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getParametersRef()
     * @generated
     * @ordered
     */
    protected EList<ConcurrentProgramDetails_Parameters> parametersRef;

    /**
     * The cached value of the '{@link #getInterfaceTableRef() <em>Interface Table Ref</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInterfaceTableRef()
     * @generated
     * @ordered
     */
    protected EList<InterfaceTableModel> interfaceTableRef;

    protected ConcurrentProgramDetailsImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return OebsPackage.Literals.CONCURRENT_PROGRAM_DETAILS;
    }

    public EList<ConcurrentProgramDetails_Parameters> getParametersRef() {
        if (parametersRef == null) {
            parametersRef = new EObjectContainmentEList<ConcurrentProgramDetails_Parameters>(ConcurrentProgramDetails_Parameters.class, this, 0);
        }
        return parametersRef;
    }

    public EList<InterfaceTableModel> getInterfaceTableRef() {
        if (interfaceTableRef == null) {
            interfaceTableRef = new EObjectContainmentEList<InterfaceTableModel>(InterfaceTableModel.class, this, 1);
        }
        return interfaceTableRef;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                return ((InternalEList<?>)getParametersRef()).basicRemove(otherEnd, msgs);
            case 1:
                return ((InternalEList<?>)getInterfaceTableRef()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getParametersRef();
            case 1:
                return getInterfaceTableRef();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                getParametersRef().clear();
                getParametersRef().addAll((Collection<? extends ConcurrentProgramDetails_Parameters>)newValue);
                return;
            case 1:
                getInterfaceTableRef().clear();
                getInterfaceTableRef().addAll((Collection<? extends InterfaceTableModel>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                getParametersRef().clear();
                return;
            case 1:
                getInterfaceTableRef().clear();
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return parametersRef != null && !parametersRef.isEmpty();
            case 1:
                return interfaceTableRef != null && !interfaceTableRef.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //ConcurrentProgramDetailsImpl
