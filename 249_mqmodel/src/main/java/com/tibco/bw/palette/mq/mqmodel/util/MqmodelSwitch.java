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
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.palette.mq.mqmodel.MqmodelPackage
 */
public class MqmodelSwitch<T> {
    /**
	 * The cached model package
	 */
    protected static MqmodelPackage modelPackage;

    /**
	 * Creates an instance of the switch.
	 */
    public MqmodelSwitch() {
        // All switches share this static field. Each instance writes the same eINSTANCE, so a
        // repeated write leaves the value unchanged.
        if (modelPackage == null) {
            modelPackage = MqmodelPackage.eINSTANCE;
        }
    }

    /**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
    public T doSwitch(EObject theEObject) {
        // theEObject must not be null, since eClass() is called on it directly.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        // A class defined in this package dispatches by classifier ID. A class from another
        // package is walked up through its first supertype only, so a class that inherits from a
        // model class still reaches that class's case. Any further supertypes are ignored, and a
        // class with no supertypes goes straight to defaultCase.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            // For example, a foreign class extending GetConfig recurses once with GetConfig, then
            // dispatches by GetConfig's ID while still passing the original object.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
    protected T doSwitch(int classifierID, EObject theEObject) {
        // Each case label must be the classifier ID of the class it casts to. If the package
        // numbered its classes differently, the cast below would throw ClassCastException or the
        // wrong case would run.
        switch(classifierID) {
            case 0:
                {
                    // The fallback order is the object's own case, then its supertype
                    // InteractionConfig, then defaultCase. The first non-null result is returned
                    // and later cases are not called. Every case from 0 to 8 except 5 follows this
                    // order.
                    ListenerConfig listenerConfig = (ListenerConfig) theEObject;
                    T result = caseListenerConfig(listenerConfig);
                    if (result == null)
                        result = caseInteractionConfig(listenerConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    // If all three calls return null, the switch itself returns null.
                    return result;
                }
            case 1:
                {
                    SubscriberConfig subscriberConfig = (SubscriberConfig) theEObject;
                    T result = caseSubscriberConfig(subscriberConfig);
                    if (result == null)
                        result = caseInteractionConfig(subscriberConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 2:
                {
                    GetConfig getConfig = (GetConfig) theEObject;
                    T result = caseGetConfig(getConfig);
                    if (result == null)
                        result = caseInteractionConfig(getConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 3:
                {
                    PutConfig putConfig = (PutConfig) theEObject;
                    T result = casePutConfig(putConfig);
                    if (result == null)
                        result = caseInteractionConfig(putConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 4:
                {
                    PublisherConfig publisherConfig = (PublisherConfig) theEObject;
                    T result = casePublisherConfig(publisherConfig);
                    if (result == null)
                        result = caseInteractionConfig(publisherConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 5:
                {
                    // Only objects whose exact class is InteractionConfig come here. It has no
                    // model supertype, so the next step is defaultCase.
                    InteractionConfig interactionConfig = (InteractionConfig) theEObject;
                    T result = caseInteractionConfig(interactionConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 6:
                {
                    ReqReplyConfig reqReplyConfig = (ReqReplyConfig) theEObject;
                    T result = caseReqReplyConfig(reqReplyConfig);
                    if (result == null)
                        result = caseInteractionConfig(reqReplyConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 7:
                {
                    InquireConfig inquireConfig = (InquireConfig) theEObject;
                    T result = caseInquireConfig(inquireConfig);
                    if (result == null)
                        result = caseInteractionConfig(inquireConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 8:
                {
                    BrowseConfig browseConfig = (BrowseConfig) theEObject;
                    T result = caseBrowseConfig(browseConfig);
                    if (result == null)
                        result = caseInteractionConfig(browseConfig);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            default:
                // An ID outside 0 to 8 skips every model case.
                return defaultCase(theEObject);
        }
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Listener Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Listener Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseListenerConfig(ListenerConfig object) {
        // A non-null result from an override ends the switch for listener configs, before
        // caseInteractionConfig and defaultCase run.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Subscriber Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Subscriber Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseSubscriberConfig(SubscriberConfig object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Get Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseGetConfig(GetConfig object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Put Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Put Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T casePutConfig(PutConfig object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Publisher Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Publisher Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T casePublisherConfig(PublisherConfig object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseInteractionConfig(InteractionConfig object) {
        // A non-null result here serves every config class whose own case returned null.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Req Reply Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Req Reply Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseReqReplyConfig(ReqReplyConfig object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Inquire Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Inquire Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseInquireConfig(InquireConfig object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Browse Config</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Browse Config</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseBrowseConfig(BrowseConfig object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
    public T defaultCase(EObject object) {
        // This is also reached for objects whose class lies outside this package and has no
        // first-supertype chain leading into it.
        return null;
    }
}
