package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpFactory;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 * 
 * @generated
 */
public class WsrmpFactoryImpl extends EFactoryImpl implements WsrmpFactory {
    public static final String copyright = "Copyright 2008 Acme Corp.";

    /**
     * Creates the default factory implementation. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public static WsrmpFactory init() {
        try {
            WsrmpFactory theWsrmpFactory = (WsrmpFactory) EPackage.Registry.INSTANCE
                    .getEFactory("http://docs.oasis-open.org/ws-rx/wsrmp/200702");
            if (theWsrmpFactory != null) {
                return theWsrmpFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new WsrmpFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public WsrmpFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case 0:
            return createWsrmpDocument();
        case 1:
            return createRMAssertion();
        case 2:
            return createRMAssertionPolicy();
        case 3:
            return createDeliveryAssurance();
        case 4:
            return createDeliveryAssurancePolicy();
        case 6:
            return createSequenceSTR();
        case 7:
            return createSequenceTransportSecurity();
        case 8:
            return createInOrder();
        case 10:
            return createExactlyOnce();
        case 11:
            return createAtLeastOnce();
        case 12:
            return createAtMostOnce();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public WsrmpDocument createWsrmpDocument() {
        WsrmpDocumentImpl wsrmpDocument = new WsrmpDocumentImpl();
        return wsrmpDocument;
    }

    @Override
    public RMAssertion createRMAssertion() {
        RMAssertionImpl rmAssertion = new RMAssertionImpl();
        return rmAssertion;
    }

    @Override
    public RMAssertionPolicy createRMAssertionPolicy() {
        RMAssertionPolicyImpl rmAssertionPolicy = new RMAssertionPolicyImpl();
        return rmAssertionPolicy;
    }

    @Override
    public DeliveryAssurance createDeliveryAssurance() {
        DeliveryAssuranceImpl deliveryAssurance = new DeliveryAssuranceImpl();
        return deliveryAssurance;
    }

    @Override
    public DeliveryAssurancePolicy createDeliveryAssurancePolicy() {
        DeliveryAssurancePolicyImpl deliveryAssurancePolicy = new DeliveryAssurancePolicyImpl();
        return deliveryAssurancePolicy;
    }

    @Override
    public SequenceSTR createSequenceSTR() {
        SequenceSTRImpl sequenceSTR = new SequenceSTRImpl();
        return sequenceSTR;
    }

    @Override
    public SequenceTransportSecurity createSequenceTransportSecurity() {
        SequenceTransportSecurityImpl sequenceTransportSecurity = new SequenceTransportSecurityImpl();
        return sequenceTransportSecurity;
    }

    @Override
    public InOrder createInOrder() {
        InOrderImpl inOrder = new InOrderImpl();
        return inOrder;
    }

    @Override
    public ExactlyOnce createExactlyOnce() {
        ExactlyOnceImpl exactlyOnce = new ExactlyOnceImpl();
        return exactlyOnce;
    }

    @Override
    public AtLeastOnce createAtLeastOnce() {
        AtLeastOnceImpl atLeastOnce = new AtLeastOnceImpl();
        return atLeastOnce;
    }

    @Override
    public AtMostOnce createAtMostOnce() {
        AtMostOnceImpl atMostOnce = new AtMostOnceImpl();
        return atMostOnce;
    }

    @Override
    public WsrmpPackage getWsrmpPackage() {
        return (WsrmpPackage) getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static WsrmpPackage getPackage() {
        return WsrmpPackage.eINSTANCE;
    }

} // WsrmpFactoryImpl
