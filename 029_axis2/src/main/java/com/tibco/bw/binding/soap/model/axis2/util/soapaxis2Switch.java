/*
 * Dispatches an EMF model object of the soapaxis2 package to a type-specific callback and returns
 * what that callback yields, so a subclass overrides only the cases it needs. The public doSwitch
 * reads the object's EClass. If that class belongs to the package, its classifier ID selects a
 * switch branch; otherwise the first-supertype chain is climbed until a package class is found or
 * the chain runs out and defaultCase is used. Each branch calls the callback for the exact type,
 * then the callbacks for its supertypes from most to least specific, stops at the first non-null
 * result, and ends with defaultCase. Every callback here returns null, so an unextended switch
 * yields null for any input.
 */
package com.tibco.bw.binding.soap.model.axis2.util;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute;
import com.tibco.bw.binding.soap.model.axis2.ExtensibleObject;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEReferencePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * T is the result type. A null from a case method means "not handled here" and sends dispatch on
 * to the next, more general callback, so only defaultCase can make null the final answer.
 */
public class soapaxis2Switch<T> {

    /**
     * Static, so it is shared by every instance and subclass. The comparison in doSwitch is by
     * reference, so only EClasses whose container is this exact package object take the
     * classifier-ID path.
     */
    protected static soapaxis2Package modelPackage;

    public soapaxis2Switch() {

        // The null check means only the first construction assigns the field; later instances
        // reuse that value.
        if (modelPackage == null) {
            modelPackage = soapaxis2Package.eINSTANCE;
        }
    }

    /**
     * Entry point for callers. theEObject must not be null, because eClass() is called on it at
     * once. The result is the first non-null value from the callbacks tried, or else defaultCase's
     * result.
     */
    public T doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }
    
    /**
     * Recurses up the inheritance of theEClass, always passing the original object along, until it
     * reaches a class contained in modelPackage. For example, a class from another package whose
     * first supertype is SOAPServiceBinding goes up one step and is then dispatched as classifier
     * 4.
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // Only the first declared supertype is followed. If a class reaches this package only
            // through a later supertype, it never gets to the classifier switch and ends at
            // defaultCase once its first-supertype chain runs out.
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            // An empty supertype list means the root was reached without finding a package class,
            // so the object goes to defaultCase.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
        }
    }
    
    // Case labels are the classifier IDs of the soapaxis2 package's classes
    protected T doSwitch(int classifierID, EObject theEObject) {
        // The cast in each branch assumes that classifierID matches the object's actual class.
        // That holds on the path from doSwitch(EClass, EObject), but a direct call with a
        // mismatched ID throws ClassCastException.
        switch (classifierID) {
            // Types with no supertype callbacks, like this one, go straight to defaultCase when
            // the specific callback returns null.
            case 0: {
                ExtensibleObject extensibleObject = (ExtensibleObject)theEObject;
                T result = caseExtensibleObject(extensibleObject);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                ExtendedAttribute extendedAttribute = (ExtendedAttribute)theEObject;
                T result = caseExtendedAttribute(extendedAttribute);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                BindingType bindingType = (BindingType)theEObject;
                T result = caseBindingType(bindingType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // A SOAPBinding is also offered to the Binding, ExtensibleObject and PolicyEnabled
            // callbacks, in that order. If several of them are overridden, only the first non-null
            // one in this order counts.
            case 3: {
                SOAPBinding soapBinding = (SOAPBinding)theEObject;
                T result = caseSOAPBinding(soapBinding);
                if (result == null) result = caseBinding(soapBinding);
                if (result == null) result = caseExtensibleObject(soapBinding);
                if (result == null) result = casePolicyEnabled(soapBinding);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Service bindings fall back to caseSOAPBinding before the more general callbacks. An
            // override there therefore covers both service and reference bindings unless the
            // specific callback returns non-null.
            case 4: {
                SOAPServiceBinding soapServiceBinding = (SOAPServiceBinding)theEObject;
                T result = caseSOAPServiceBinding(soapServiceBinding);
                if (result == null) result = caseSOAPBinding(soapServiceBinding);
                if (result == null) result = caseBinding(soapServiceBinding);
                if (result == null) result = caseExtensibleObject(soapServiceBinding);
                if (result == null) result = casePolicyEnabled(soapServiceBinding);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                SOAPReferenceBinding soapReferenceBinding = (SOAPReferenceBinding)theEObject;
                T result = caseSOAPReferenceBinding(soapReferenceBinding);
                if (result == null) result = caseSOAPBinding(soapReferenceBinding);
                if (result == null) result = caseBinding(soapReferenceBinding);
                if (result == null) result = caseExtensibleObject(soapReferenceBinding);
                if (result == null) result = casePolicyEnabled(soapReferenceBinding);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Operation configurations fall back only to caseExtensibleObject before the default.
            case 6: {
                SOAPOperationConfiguration soapOperationConfiguration = (SOAPOperationConfiguration)theEObject;
                T result = caseSOAPOperationConfiguration(soapOperationConfiguration);
                if (result == null) result = caseExtensibleObject(soapOperationConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Context-mapping collections have no supertype callback, so a null result goes
            // straight to defaultCase.
            case 7: {
                SOAPOperationContextMappings soapOperationContextMappings = (SOAPOperationContextMappings)theEObject;
                T result = caseSOAPOperationContextMappings(soapOperationContextMappings);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                SOAPMessageConfiguration soapMessageConfiguration = (SOAPMessageConfiguration)theEObject;
                T result = caseSOAPMessageConfiguration(soapMessageConfiguration);
                if (result == null) result = caseExtensibleObject(soapMessageConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                MessagePartConfiguration messagePartConfiguration = (MessagePartConfiguration)theEObject;
                T result = caseMessagePartConfiguration(messagePartConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // All message part subtypes below end at caseMessagePartConfiguration. Overriding that
            // one callback handles every part kind that a more specific override did not claim.
            case 10: {
                SOAPMessagePartConfiguration soapMessagePartConfiguration = (SOAPMessagePartConfiguration)theEObject;
                T result = caseSOAPMessagePartConfiguration(soapMessagePartConfiguration);
                if (result == null) result = caseMessagePartConfiguration(soapMessagePartConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 11: {
                HeaderPartConfiguration headerPartConfiguration = (HeaderPartConfiguration)theEObject;
                T result = caseHeaderPartConfiguration(headerPartConfiguration);
                if (result == null) result = caseSOAPMessagePartConfiguration(headerPartConfiguration);
                if (result == null) result = caseMessagePartConfiguration(headerPartConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Undescribed headers are not part of the message-part chain, so
            // caseMessagePartConfiguration is never tried for them.
            case 12: {
                UndescribedHeaderConfiguration undescribedHeaderConfiguration = (UndescribedHeaderConfiguration)theEObject;
                T result = caseUndescribedHeaderConfiguration(undescribedHeaderConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 13: {
                BodyPartConfiguration bodyPartConfiguration = (BodyPartConfiguration)theEObject;
                T result = caseBodyPartConfiguration(bodyPartConfiguration);
                if (result == null) result = caseSOAPMessagePartConfiguration(bodyPartConfiguration);
                if (result == null) result = caseMessagePartConfiguration(bodyPartConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 14: {
                FaultPartConfiguration faultPartConfiguration = (FaultPartConfiguration)theEObject;
                T result = caseFaultPartConfiguration(faultPartConfiguration);
                if (result == null) result = caseSOAPMessagePartConfiguration(faultPartConfiguration);
                if (result == null) result = caseMessagePartConfiguration(faultPartConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 15: {
                MIMEPartConfiguration mimePartConfiguration = (MIMEPartConfiguration)theEObject;
                T result = caseMIMEPartConfiguration(mimePartConfiguration);
                if (result == null) result = caseSOAPMessagePartConfiguration(mimePartConfiguration);
                if (result == null) result = caseMessagePartConfiguration(mimePartConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // This is the deepest chain in the switch. A subclass that overrides only
            // caseBodyPartConfiguration to return "body" gets "body" for a MIME reference part,
            // because caseMIMEReferencePartConfiguration returned null first.
            // caseSOAPMessagePartConfiguration and caseMessagePartConfiguration are then never
            // called.
            case 16: {
                MIMEReferencePartConfiguration mimeReferencePartConfiguration = (MIMEReferencePartConfiguration)theEObject;
                T result = caseMIMEReferencePartConfiguration(mimeReferencePartConfiguration);
                if (result == null) result = caseBodyPartConfiguration(mimeReferencePartConfiguration);
                if (result == null) result = caseSOAPMessagePartConfiguration(mimeReferencePartConfiguration);
                if (result == null) result = caseMessagePartConfiguration(mimeReferencePartConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 17: {
                TransportConfiguration transportConfiguration = (TransportConfiguration)theEObject;
                T result = caseTransportConfiguration(transportConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // The HTTP branch and both JMS branches share one fallback order:
            // caseTransportConfiguration, then caseSubstitutableObject, then defaultCase.
            case 18: {
                HttpTransportConfiguration httpTransportConfiguration = (HttpTransportConfiguration)theEObject;
                T result = caseHttpTransportConfiguration(httpTransportConfiguration);
                if (result == null) result = caseTransportConfiguration(httpTransportConfiguration);
                if (result == null) result = caseSubstitutableObject(httpTransportConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 19: {
                JMSInboundTransportConfiguration jmsInboundTransportConfiguration = (JMSInboundTransportConfiguration)theEObject;
                T result = caseJMSInboundTransportConfiguration(jmsInboundTransportConfiguration);
                if (result == null) result = caseTransportConfiguration(jmsInboundTransportConfiguration);
                if (result == null) result = caseSubstitutableObject(jmsInboundTransportConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 20: {
                JMSOutboundTransportConfiguration jmsOutboundTransportConfiguration = (JMSOutboundTransportConfiguration)theEObject;
                T result = caseJMSOutboundTransportConfiguration(jmsOutboundTransportConfiguration);
                if (result == null) result = caseTransportConfiguration(jmsOutboundTransportConfiguration);
                if (result == null) result = caseSubstitutableObject(jmsOutboundTransportConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 21: {
                ContextMapping contextMapping = (ContextMapping)theEObject;
                T result = caseContextMapping(contextMapping);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // A fault context mapping falls back to caseContextMapping, so a handler written for
            // plain mappings also receives fault mappings unless caseFaultContextMapping returns
            // non-null.
            case 22: {
                FaultContextMapping faultContextMapping = (FaultContextMapping)theEObject;
                T result = caseFaultContextMapping(faultContextMapping);
                if (result == null) result = caseContextMapping(faultContextMapping);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Attachment persistence settings have no supertype callback here.
            case 23: {
                AttachmentPersistenceConfiguration attachmentPersistenceConfiguration = (AttachmentPersistenceConfiguration)theEObject;
                T result = caseAttachmentPersistenceConfiguration(attachmentPersistenceConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Reached for any classifier ID without a branch above, so such objects get only
            // defaultCase.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Each case method below returns null, meaning "not handled". A subclass overrides the ones it
     * needs and returns non-null to stop the fallback chain.
     */
    public T caseBindingType(BindingType object) {
        return null;
    }

    /**
     * Reached directly for ID 3, and as the first fallback for service and reference bindings.
     */
    public T caseSOAPBinding(SOAPBinding object) {
        return null;
    }

    public T caseSOAPServiceBinding(SOAPServiceBinding object) {
        return null;
    }

    public T caseSOAPReferenceBinding(SOAPReferenceBinding object) {
        return null;
    }

    public T caseSOAPOperationConfiguration(SOAPOperationConfiguration object) {
        return null;
    }

    public T caseSOAPOperationContextMappings(SOAPOperationContextMappings object) {
        return null;
    }

    public T caseSOAPMessageConfiguration(SOAPMessageConfiguration object) {
        return null;
    }

    /**
     * Called directly for ID 9, and as the last specific fallback for parts with IDs 10, 11, 13,
     * 14, 15 and 16.
     */
    public T caseMessagePartConfiguration(MessagePartConfiguration object) {
        return null;
    }

    /**
     * Reached directly for ID 10, and as a fallback for header, body, fault, MIME and MIME
     * reference parts.
     */
    public T caseSOAPMessagePartConfiguration(SOAPMessagePartConfiguration object) {
        return null;
    }

    public T caseHeaderPartConfiguration(HeaderPartConfiguration object) {
        return null;
    }

    public T caseUndescribedHeaderConfiguration(UndescribedHeaderConfiguration object) {
        return null;
    }

    /**
     * Also reached for MIME reference parts, ahead of the more general part callbacks.
     */
    public T caseBodyPartConfiguration(BodyPartConfiguration object) {
        return null;
    }

    public T caseFaultPartConfiguration(FaultPartConfiguration object) {
        return null;
    }

    public T caseMIMEPartConfiguration(MIMEPartConfiguration object) {
        return null;
    }

    public T caseMIMEReferencePartConfiguration(MIMEReferencePartConfiguration object) {
        return null;
    }

    /**
     * Fallback for the HTTP and the inbound and outbound JMS transport branches, tried before
     * caseSubstitutableObject.
     */
    public T caseTransportConfiguration(TransportConfiguration object) {
        return null;
    }

    public T caseHttpTransportConfiguration(HttpTransportConfiguration object) {
        return null;
    }

    public T caseJMSInboundTransportConfiguration(JMSInboundTransportConfiguration object) {
        return null;
    }

    public T caseJMSOutboundTransportConfiguration(JMSOutboundTransportConfiguration object) {
        return null;
    }

    /**
     * Reached directly for ID 0, and as a fallback for SOAP, service and reference bindings,
     * operation configurations and message configurations.
     */
    public T caseExtensibleObject(ExtensibleObject object) {
        return null;
    }

    public T caseExtendedAttribute(ExtendedAttribute object) {
        return null;
    }
    
    /**
     * Reached directly for ID 21 and as the fallback for fault context mappings.
     */
    public T caseContextMapping(ContextMapping object){
    	return null;
    }
    
    public T caseFaultContextMapping(FaultContextMapping object){
    	return null;
    }
    
    public T caseAttachmentPersistenceConfiguration(AttachmentPersistenceConfiguration object){
    	return null;
    }

    /**
     * Tried only for SOAP, service and reference bindings, as the last callback before
     * defaultCase.
     */
    public T casePolicyEnabled(PolicyEnabled object) {
        return null;
    }

    /**
     * This type has no classifier in this package, so it is reached only through the binding
     * branches' fallback chains. It comes after caseSOAPBinding and before caseExtensibleObject.
     */
    public T caseBinding(Binding object) {
        return null;
    }

    /**
     * Tried only in the HTTP and JMS transport branches, after caseTransportConfiguration.
     */
    public T caseSubstitutableObject(SubstitutableObject object) {
        return null;
    }

    /**
     * Last resort on every path: it ends each fallback chain and also handles objects whose class
     * chain never reaches this package. Returning null here makes doSwitch return null.
     */
    public T defaultCase(EObject object) {
        return null;
    }

}
