/*
 * Supplies the EMF factory for the soapaxis2 model, which turns metadata (an EClass or EDataType)
 * into concrete model objects and enum values. Generic EMF code calls create, createFromString or
 * convertToString, and each dispatches on the classifier ID to one typed method. The typed create
 * methods build a fresh Impl object, and the enum methods map between literal strings and
 * enumerators. The factory keeps no state of its own beyond what EFactoryImpl holds. The static
 * init method decides which factory instance callers get: the one registered for the package
 * namespace, or a new instance.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSAcknowledgeMode;
import com.tibco.bw.binding.soap.model.axis2.JMSCorrelationScheme;
import com.tibco.bw.binding.soap.model.axis2.JMSDeliveryMode;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagePriority;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEReferencePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderType;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeadersCardinality;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class soapaxis2FactoryImpl extends EFactoryImpl implements soapaxis2Factory {
	/**
	 * Creates the default factory implementation.
	 */
  public static soapaxis2Factory init() {
		try {
			// Looks up whatever factory the global EMF package registry holds for this model's
			// namespace URI; the cast throws ClassCastException if a factory of another type is
			// registered there, and the catch below handles that.
			soapaxis2Factory thesoapaxis2Factory = (soapaxis2Factory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2"); 
			// A registered factory wins, so callers share the instance that registry-based loading
			// also uses rather than getting a separate one.
			if (thesoapaxis2Factory != null) {
				return thesoapaxis2Factory;
			}
		}
		catch (Exception exception) {
			// Any failure during lookup or cast is logged through the Ecore plugin and not
			// rethrown, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; init itself does not put this
		// new instance into the registry.
		return new soapaxis2FactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public soapaxis2FactoryImpl() {
		// No set-up beyond EFactoryImpl's own; the link to the owning package comes from the base
		// class, which getsoapaxis2Package reads later.
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Each ID maps to one typed create method; for example, an EClass whose getClassifierID()
		// is 18 yields a new HttpTransportConfigurationImpl. IDs that are not listed, such as 0, 3
		// and 17, fall to the default branch.
		switch (eClass.getClassifierID()) {
			case 1: return createExtendedAttribute();
			case 2: return createBindingType();
			case 4: return createSOAPServiceBinding();
			case 5: return createSOAPReferenceBinding();
			case 6: return createSOAPOperationConfiguration();
			case 7: return createSOAPOperationContextMappings();
			case 8: return createSOAPMessageConfiguration();
			case 9: return createMessagePartConfiguration();
			case 10: return createSOAPMessagePartConfiguration();
			case 11: return createHeaderPartConfiguration();
			case 12: return createUndescribedHeaderConfiguration();
			case 13: return createBodyPartConfiguration();
			case 14: return createFaultPartConfiguration();
			case 15: return createMIMEPartConfiguration();
			case 16: return createMIMEReferencePartConfiguration();
			case 18: return createHttpTransportConfiguration();
			case 19: return createJMSInboundTransportConfiguration();
			case 20: return createJMSOutboundTransportConfiguration();
			case 21: return createContextMapping();
			case 22: return createFaultContextMapping();
			case 23: return createAttachmentPersistenceConfiguration();
			default:
				// Any classifier ID not matched above ends here, so create never returns null;
				// callers get an exception that names the EClass instead.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

  public Object createFromString(EDataType eDataType, String initialValue) {
		// IDs 24 to 32 are the enum data types, and each converts the literal through its enum's
		// get method; for example, ID 25 goes to createJMSDeliveryModeFromString.
		switch (eDataType.getClassifierID()) {
			case 24:
				return createMessageDirectionFromString(eDataType, initialValue);
			case 25:
				return createJMSDeliveryModeFromString(eDataType, initialValue);
			case 26:
				return createJMSMessagePriorityFromString(eDataType, initialValue);
			case 27:
				return createJMSMessageTypeFromString(eDataType, initialValue);
			case 28:
				return createJMSAcknowledgeModeFromString(eDataType, initialValue);
			case 29:
				return createJMSCorrelationSchemeFromString(eDataType, initialValue);
			case 30:
				return createJMSMessagingStyleFromString(eDataType, initialValue);
			case 31:
				return createUndescribedHeadersCardinalityFromString(eDataType, initialValue);
			case 32:
				return createUndescribedHeaderTypeFromString(eDataType, initialValue);
			default:
				// Data type IDs outside 24 to 32 are rejected here instead of being passed to the
				// base class, so this factory converts only the nine enums it lists.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

  public String convertToString(EDataType eDataType, Object instanceValue) {
		// Uses the same ID-to-enum mapping as createFromString, so a value written out through
		// this method can be read back through the matching FromString case.
		switch (eDataType.getClassifierID()) {
			case 24:
				return convertMessageDirectionToString(eDataType, instanceValue);
			case 25:
				return convertJMSDeliveryModeToString(eDataType, instanceValue);
			case 26:
				return convertJMSMessagePriorityToString(eDataType, instanceValue);
			case 27:
				return convertJMSMessageTypeToString(eDataType, instanceValue);
			case 28:
				return convertJMSAcknowledgeModeToString(eDataType, instanceValue);
			case 29:
				return convertJMSCorrelationSchemeToString(eDataType, instanceValue);
			case 30:
				return convertJMSMessagingStyleToString(eDataType, instanceValue);
			case 31:
				return convertUndescribedHeadersCardinalityToString(eDataType, instanceValue);
			case 32:
				return convertUndescribedHeaderTypeToString(eDataType, instanceValue);
			default:
				// Mirrors the default branch of createFromString: any data type this factory does
				// not handle throws instead of returning null.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

  public BindingType createBindingType() {
		// Each typed create method returns a new, independent Impl object and never caches or
		// reuses one; a caller that wants the object in a model must add it to a containing object
		// itself.
		BindingTypeImpl bindingType = new BindingTypeImpl();
		return bindingType;
	}

  public SOAPServiceBinding createSOAPServiceBinding() {
		SOAPServiceBindingImpl soapServiceBinding = new SOAPServiceBindingImpl();
		return soapServiceBinding;
	}

  public SOAPReferenceBinding createSOAPReferenceBinding() {
		SOAPReferenceBindingImpl soapReferenceBinding = new SOAPReferenceBindingImpl();
		return soapReferenceBinding;
	}

  public SOAPOperationConfiguration createSOAPOperationConfiguration() {
		SOAPOperationConfigurationImpl soapOperationConfiguration = new SOAPOperationConfigurationImpl();
		return soapOperationConfiguration;
	}

  public SOAPOperationContextMappings createSOAPOperationContextMappings() {
		SOAPOperationContextMappingsImpl soapOperationContextMappings = new SOAPOperationContextMappingsImpl();
		return soapOperationContextMappings;
	}

  public SOAPMessageConfiguration createSOAPMessageConfiguration() {
		SOAPMessageConfigurationImpl soapMessageConfiguration = new SOAPMessageConfigurationImpl();
		return soapMessageConfiguration;
	}

  public MessagePartConfiguration createMessagePartConfiguration() {
		MessagePartConfigurationImpl messagePartConfiguration = new MessagePartConfigurationImpl();
		return messagePartConfiguration;
	}

  public SOAPMessagePartConfiguration createSOAPMessagePartConfiguration() {
		SOAPMessagePartConfigurationImpl soapMessagePartConfiguration = new SOAPMessagePartConfigurationImpl();
		return soapMessagePartConfiguration;
	}

  public HeaderPartConfiguration createHeaderPartConfiguration() {
		HeaderPartConfigurationImpl headerPartConfiguration = new HeaderPartConfigurationImpl();
		return headerPartConfiguration;
	}

  public UndescribedHeaderConfiguration createUndescribedHeaderConfiguration() {
		UndescribedHeaderConfigurationImpl undescribedHeaderConfiguration = new UndescribedHeaderConfigurationImpl();
		return undescribedHeaderConfiguration;
	}

  public BodyPartConfiguration createBodyPartConfiguration() {
		BodyPartConfigurationImpl bodyPartConfiguration = new BodyPartConfigurationImpl();
		return bodyPartConfiguration;
	}

  public FaultPartConfiguration createFaultPartConfiguration() {
		FaultPartConfigurationImpl faultPartConfiguration = new FaultPartConfigurationImpl();
		return faultPartConfiguration;
	}

  public MIMEPartConfiguration createMIMEPartConfiguration() {
		MIMEPartConfigurationImpl mimePartConfiguration = new MIMEPartConfigurationImpl();
		return mimePartConfiguration;
	}

  public MIMEReferencePartConfiguration createMIMEReferencePartConfiguration() {
		MIMEReferencePartConfigurationImpl mimeReferencePartConfiguration = new MIMEReferencePartConfigurationImpl();
		return mimeReferencePartConfiguration;
	}

  public HttpTransportConfiguration createHttpTransportConfiguration() {
		HttpTransportConfigurationImpl httpTransportConfiguration = new HttpTransportConfigurationImpl();
		return httpTransportConfiguration;
	}

  public JMSInboundTransportConfiguration createJMSInboundTransportConfiguration() {
		JMSInboundTransportConfigurationImpl jmsInboundTransportConfiguration = new JMSInboundTransportConfigurationImpl();
		return jmsInboundTransportConfiguration;
	}

  public JMSOutboundTransportConfiguration createJMSOutboundTransportConfiguration() {
		JMSOutboundTransportConfigurationImpl jmsOutboundTransportConfiguration = new JMSOutboundTransportConfigurationImpl();
		return jmsOutboundTransportConfiguration;
	}

  public ExtendedAttribute createExtendedAttribute() {
		// ExtendedAttribute has the lowest classifier ID (1) in the create switch, even though its
		// creator sits further down the file.
		ExtendedAttributeImpl extendedAttribute = new ExtendedAttributeImpl();
		return extendedAttribute;
	}

  public ContextMapping createContextMapping() {
		ContextMappingImpl contextMapping = new ContextMappingImpl();
		return contextMapping;
	}

  public FaultContextMapping createFaultContextMapping() {
		FaultContextMappingImpl faultContextMapping = new FaultContextMappingImpl();
		return faultContextMapping;
	}

  public AttachmentPersistenceConfiguration createAttachmentPersistenceConfiguration() {
		// Classifier ID 23 is the highest object class this factory builds; IDs from 24 up are
		// enum data types and are handled only by the string conversion methods.
		AttachmentPersistenceConfigurationImpl attachmentPersistenceConfiguration = new AttachmentPersistenceConfigurationImpl();
		return attachmentPersistenceConfiguration;
	}

  public MessageDirection createMessageDirectionFromString(EDataType eDataType, String initialValue) {
		// The enum's static get resolves the literal string, and a null result means no enumerator
		// matched.
		MessageDirection result = MessageDirection.get(initialValue);
		// An unknown literal raises an exception that names both the bad value and the data type,
		// so an invalid value is not stored silently as null.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertMessageDirectionToString(EDataType eDataType, Object instanceValue) {
		// Null passes through as null; any other value is written as its toString text, which is
		// the string the FromString method above parses back.
		return instanceValue == null ? null : instanceValue.toString();
	}

  public JMSDeliveryMode createJMSDeliveryModeFromString(EDataType eDataType, String initialValue) {
		// Same pattern as MessageDirection: get returns null for an unmatched literal, and the
		// check below turns that into an IllegalArgumentException.
		JMSDeliveryMode result = JMSDeliveryMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertJMSDeliveryModeToString(EDataType eDataType, Object instanceValue) {
		// A null delivery mode stays null, and any other value becomes its toString text.
		return instanceValue == null ? null : instanceValue.toString();
	}

  public JMSMessagePriority createJMSMessagePriorityFromString(EDataType eDataType, String initialValue) {
		JMSMessagePriority result = JMSMessagePriority.get(initialValue);
		// An unmatched priority literal raises IllegalArgumentException instead of returning null.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertJMSMessagePriorityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

  public JMSMessageType createJMSMessageTypeFromString(EDataType eDataType, String initialValue) {
		JMSMessageType result = JMSMessageType.get(initialValue);
		// An unmatched message type literal raises IllegalArgumentException and does not fall back
		// to a default value.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertJMSMessageTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

  public JMSAcknowledgeMode createJMSAcknowledgeModeFromString(EDataType eDataType, String initialValue) {
		JMSAcknowledgeMode result = JMSAcknowledgeMode.get(initialValue);
		// Acknowledge mode literals follow the same rule: a null from get becomes an exception
		// that names the value and the data type.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertJMSAcknowledgeModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

  public JMSCorrelationScheme createJMSCorrelationSchemeFromString(EDataType eDataType, String initialValue) {
		// The correlation scheme literal goes through get, and a null result below is reported
		// with the data type's name.
		JMSCorrelationScheme result = JMSCorrelationScheme.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertJMSCorrelationSchemeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

  public JMSMessagingStyle createJMSMessagingStyleFromString(EDataType eDataType, String initialValue) {
		// Messaging style literals that get does not recognise make this method throw, as with the
		// other enums.
		JMSMessagingStyle result = JMSMessagingStyle.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertJMSMessagingStyleToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

  public UndescribedHeadersCardinality createUndescribedHeadersCardinalityFromString(EDataType eDataType, String initialValue) {
		// A cardinality literal is resolved through get, and an unrecognised one throws below
		// instead of returning null.
		UndescribedHeadersCardinality result = UndescribedHeadersCardinality.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertUndescribedHeadersCardinalityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

  public UndescribedHeaderType createUndescribedHeaderTypeFromString(EDataType eDataType, String initialValue) {
		// Last of the nine enum readers (classifier ID 32); it rejects unknown literals the same
		// way.
		UndescribedHeaderType result = UndescribedHeaderType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

  public String convertUndescribedHeaderTypeToString(EDataType eDataType, Object instanceValue) {
		// A null header type converts to null, and any other value becomes its toString text.
		return instanceValue == null ? null : instanceValue.toString();
	}

  public soapaxis2Package getsoapaxis2Package() {
		// Returns the package this factory is attached to through EFactoryImpl, cast to the
		// model's own package type; the cast assumes the factory was linked to a soapaxis2Package.
		return (soapaxis2Package)getEPackage();
	}

	@Deprecated
	public static soapaxis2Package getPackage() {
		// Unlike getsoapaxis2Package, this static method does not go through any factory instance;
		// it returns the package's eINSTANCE singleton directly.
		return soapaxis2Package.eINSTANCE;
	}

} //soapaxis2FactoryImpl
