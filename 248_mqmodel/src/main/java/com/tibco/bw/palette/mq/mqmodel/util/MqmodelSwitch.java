package com.tibco.bw.palette.mq.mqmodel.util;

import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.mq.mqmodel.MqmodelPackage
 * @generated
 */
public class MqmodelSwitch<T> {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static MqmodelPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public MqmodelSwitch() {
        if (modelPackage == null) {
            modelPackage = MqmodelPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public T doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case 0: {
                ListenerConfig listenerConfig = (ListenerConfig)theEObject;
                T result = caseListenerConfig(listenerConfig);
                if (result == null) result = caseInteractionConfig(listenerConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                SubscriberConfig subscriberConfig = (SubscriberConfig)theEObject;
                T result = caseSubscriberConfig(subscriberConfig);
                if (result == null) result = caseInteractionConfig(subscriberConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                GetConfig getConfig = (GetConfig)theEObject;
                T result = caseGetConfig(getConfig);
                if (result == null) result = caseInteractionConfig(getConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                PutConfig putConfig = (PutConfig)theEObject;
                T result = casePutConfig(putConfig);
                if (result == null) result = caseInteractionConfig(putConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                PublisherConfig publisherConfig = (PublisherConfig)theEObject;
                T result = casePublisherConfig(publisherConfig);
                if (result == null) result = caseInteractionConfig(publisherConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                InteractionConfig interactionConfig = (InteractionConfig)theEObject;
                T result = caseInteractionConfig(interactionConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                ReqReplyConfig reqReplyConfig = (ReqReplyConfig)theEObject;
                T result = caseReqReplyConfig(reqReplyConfig);
                if (result == null) result = caseInteractionConfig(reqReplyConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                InquireConfig inquireConfig = (InquireConfig)theEObject;
                T result = caseInquireConfig(inquireConfig);
                if (result == null) result = caseInteractionConfig(inquireConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                BrowseConfig browseConfig = (BrowseConfig)theEObject;
                T result = caseBrowseConfig(browseConfig);
                if (result == null) result = caseInteractionConfig(browseConfig);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Listener Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Listener Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseListenerConfig(ListenerConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Subscriber Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Subscriber Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSubscriberConfig(SubscriberConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Get Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Get Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseGetConfig(GetConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Put Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Put Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T casePutConfig(PutConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Publisher Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Publisher Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T casePublisherConfig(PublisherConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Interaction Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Interaction Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseInteractionConfig(InteractionConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Req Reply Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Req Reply Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseReqReplyConfig(ReqReplyConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Inquire Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Inquire Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseInquireConfig(InquireConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Browse Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Browse Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseBrowseConfig(BrowseConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T defaultCase(EObject object) {
        return null;
    }

} //MqmodelSwitch
