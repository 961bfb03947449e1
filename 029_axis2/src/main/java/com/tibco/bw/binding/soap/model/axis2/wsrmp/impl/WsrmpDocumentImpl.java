package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Document</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getMixed <em>Mixed</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getRmAssertion <em>Rm Assertion</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getSequencing <em>Sequencing</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getSequenceSTR <em>Sequence STR</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getSequenceTransportSecurity <em>Sequence Transport Security
 * </em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getRepetition <em>Repetition</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getExactlyOnce <em>Exactly Once</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getAtLeastOnce <em>At Least Once</em>}</li>
 * <li>
 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.
 * WsrmpDocumentImpl#getAtMostOnce <em>At Most Once</em>}</li>
 * </ul>
 * <p>
 * </p>
 * 
 * @generated
 */
public class WsrmpDocumentImpl extends EObjectImpl implements WsrmpDocument {
    public static final String copyright = "Copyright 2008 Acme Corp.";

    /**
     * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMixed()
     * @generated
     * @ordered
     */
    protected FeatureMap mixed;

    /**
     * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getXMLNSPrefixMap()
     * @generated
     * @ordered
     */
    protected EMap<String, String> xMLNSPrefixMap;

    /**
     * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getXSISchemaLocation()
     * @generated
     * @ordered
     */
    protected EMap<String, String> xSISchemaLocation;

    protected WsrmpDocumentImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return WsrmpPackage.Literals.WSRMP_DOCUMENT;
    }

    @Override
    public FeatureMap getMixed() {
        if (mixed == null) {
            mixed = new BasicFeatureMap(this, 0);
        }
        return mixed;
    }

    @Override
    public EMap<String, String> getXMLNSPrefixMap() {
        if (xMLNSPrefixMap == null) {
            xMLNSPrefixMap = new EcoreEMap<String, String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class,
                    this, 1);
        }
        return xMLNSPrefixMap;
    }

    @Override
    public EMap<String, String> getXSISchemaLocation() {
        if (xSISchemaLocation == null) {
            xSISchemaLocation = new EcoreEMap<String, String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class,
                    this, 2);
        }
        return xSISchemaLocation;
    }

    @Override
    public RMAssertion getRmAssertion() {
        return (RMAssertion) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__RM_ASSERTION, true);
    }

    public NotificationChain basicSetRmAssertion(RMAssertion newRmAssertion, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__RM_ASSERTION, newRmAssertion, msgs);
    }

    @Override
    public void setRmAssertion(RMAssertion newRmAssertion) {
        ((FeatureMap.Internal) getMixed()).set(WsrmpPackage.Literals.WSRMP_DOCUMENT__RM_ASSERTION, newRmAssertion);
    }

    @Override
    public Sequencing getSequencing() {
        return (Sequencing) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCING, true);
    }

    public NotificationChain basicSetSequencing(Sequencing newSequencing, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCING, newSequencing, msgs);
    }

    @Override
    public SequenceSTR getSequenceSTR() {
        return (SequenceSTR) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCE_STR, true);
    }

    public NotificationChain basicSetSequenceSTR(SequenceSTR newSequenceSTR, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCE_STR, newSequenceSTR, msgs);
    }

    @Override
    public void setSequenceSTR(SequenceSTR newSequenceSTR) {
        ((FeatureMap.Internal) getMixed()).set(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCE_STR, newSequenceSTR);
    }

    @Override
    public SequenceTransportSecurity getSequenceTransportSecurity() {
        return (SequenceTransportSecurity) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCE_TRANSPORT_SECURITY, true);
    }

    public NotificationChain basicSetSequenceTransportSecurity(SequenceTransportSecurity newSequenceTransportSecurity, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCE_TRANSPORT_SECURITY,
                newSequenceTransportSecurity, msgs);
    }

    @Override
    public void setSequenceTransportSecurity(SequenceTransportSecurity newSequenceTransportSecurity) {
        ((FeatureMap.Internal) getMixed()).set(WsrmpPackage.Literals.WSRMP_DOCUMENT__SEQUENCE_TRANSPORT_SECURITY, newSequenceTransportSecurity);
    }

    @Override
    public Repetition getRepetition() {
        return (Repetition) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__REPETITION, true);
    }

    public NotificationChain basicSetRepetition(Repetition newRepetition, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__REPETITION, newRepetition, msgs);
    }

    @Override
    public ExactlyOnce getExactlyOnce() {
        return (ExactlyOnce) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__EXACTLY_ONCE, true);
    }

    public NotificationChain basicSetExactlyOnce(ExactlyOnce newExactlyOnce, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__EXACTLY_ONCE, newExactlyOnce, msgs);
    }

    @Override
    public void setExactlyOnce(ExactlyOnce newExactlyOnce) {
        ((FeatureMap.Internal) getMixed()).set(WsrmpPackage.Literals.WSRMP_DOCUMENT__EXACTLY_ONCE, newExactlyOnce);
    }

    @Override
    public AtLeastOnce getAtLeastOnce() {
        return (AtLeastOnce) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__AT_LEAST_ONCE, true);
    }

    public NotificationChain basicSetAtLeastOnce(AtLeastOnce newAtLeastOnce, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__AT_LEAST_ONCE, newAtLeastOnce, msgs);
    }

    @Override
    public void setAtLeastOnce(AtLeastOnce newAtLeastOnce) {
        ((FeatureMap.Internal) getMixed()).set(WsrmpPackage.Literals.WSRMP_DOCUMENT__AT_LEAST_ONCE, newAtLeastOnce);
    }

    @Override
    public AtMostOnce getAtMostOnce() {
        return (AtMostOnce) getMixed().get(WsrmpPackage.Literals.WSRMP_DOCUMENT__AT_MOST_ONCE, true);
    }

    public NotificationChain basicSetAtMostOnce(AtMostOnce newAtMostOnce, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(WsrmpPackage.Literals.WSRMP_DOCUMENT__AT_MOST_ONCE, newAtMostOnce, msgs);
    }

    @Override
    public void setAtMostOnce(AtMostOnce newAtMostOnce) {
        ((FeatureMap.Internal) getMixed()).set(WsrmpPackage.Literals.WSRMP_DOCUMENT__AT_MOST_ONCE, newAtMostOnce);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
        case 1:
            return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
        case 2:
            return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
        case 3:
            return basicSetRmAssertion(null, msgs);
        case 4:
            return basicSetSequencing(null, msgs);
        case 5:
            return basicSetSequenceSTR(null, msgs);
        case 6:
            return basicSetSequenceTransportSecurity(null, msgs);
        case 7:
            return basicSetRepetition(null, msgs);
        case 8:
            return basicSetExactlyOnce(null, msgs);
        case 9:
            return basicSetAtLeastOnce(null, msgs);
        case 10:
            return basicSetAtMostOnce(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            if (coreType)
                return getMixed();
            return ((FeatureMap.Internal) getMixed()).getWrapper();
        case 1:
            if (coreType)
                return getXMLNSPrefixMap();
            else
                return getXMLNSPrefixMap().map();
        case 2:
            if (coreType)
                return getXSISchemaLocation();
            else
                return getXSISchemaLocation().map();
        case 3:
            return getRmAssertion();
        case 4:
            return getSequencing();
        case 5:
            return getSequenceSTR();
        case 6:
            return getSequenceTransportSecurity();
        case 7:
            return getRepetition();
        case 8:
            return getExactlyOnce();
        case 9:
            return getAtLeastOnce();
        case 10:
            return getAtMostOnce();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            ((FeatureMap.Internal) getMixed()).set(newValue);
            return;
        case 1:
            ((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
            return;
        case 2:
            ((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
            return;
        case 3:
            setRmAssertion((RMAssertion) newValue);
            return;
        case 5:
            setSequenceSTR((SequenceSTR) newValue);
            return;
        case 6:
            setSequenceTransportSecurity((SequenceTransportSecurity) newValue);
            return;
        case 8:
            setExactlyOnce((ExactlyOnce) newValue);
            return;
        case 9:
            setAtLeastOnce((AtLeastOnce) newValue);
            return;
        case 10:
            setAtMostOnce((AtMostOnce) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            getMixed().clear();
            return;
        case 1:
            getXMLNSPrefixMap().clear();
            return;
        case 2:
            getXSISchemaLocation().clear();
            return;
        case 3:
            setRmAssertion((RMAssertion) null);
            return;
        case 5:
            setSequenceSTR((SequenceSTR) null);
            return;
        case 6:
            setSequenceTransportSecurity((SequenceTransportSecurity) null);
            return;
        case 8:
            setExactlyOnce((ExactlyOnce) null);
            return;
        case 9:
            setAtLeastOnce((AtLeastOnce) null);
            return;
        case 10:
            setAtMostOnce((AtMostOnce) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return mixed != null && !mixed.isEmpty();
        case 1:
            return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
        case 2:
            return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
        case 3:
            return getRmAssertion() != null;
        case 4:
            return getSequencing() != null;
        case 5:
            return getSequenceSTR() != null;
        case 6:
            return getSequenceTransportSecurity() != null;
        case 7:
            return getRepetition() != null;
        case 8:
            return getExactlyOnce() != null;
        case 9:
            return getAtLeastOnce() != null;
        case 10:
            return getAtMostOnce() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (mixed: ");
        result.append(mixed);
        result.append(')');
        return result.toString();
    }

} // WsrmpDocumentImpl
