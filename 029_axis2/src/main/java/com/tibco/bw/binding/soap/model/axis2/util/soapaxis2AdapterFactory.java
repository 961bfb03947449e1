/*
 * Produces adapters for objects of the soapaxis2 binding model. createAdapter hands the target to
 * a type switch whose cases each forward to one create method per model type, with a default case
 * for anything else. isFactoryForType decides which objects this factory handles, using the
 * package instance cached in a static field by the first constructor call. Each create method
 * returns null, so no target gets an adapter until a subclass overrides the create method for that
 * type. The switch also has cases for types imported from other packages, but the type test
 * rejects objects whose EClass belongs to those packages.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class soapaxis2AdapterFactory extends AdapterFactoryImpl {

	/**
	 * Static, so every instance and subclass reads the same package; the first constructor sets it
	 * and later constructors leave it unchanged.
	 */
	protected static soapaxis2Package modelPackage;

	public soapaxis2AdapterFactory() {
		// Because it only assigns while the field is null, later constructors skip reading
		// soapaxis2Package.eINSTANCE.
		if (modelPackage == null) {
			modelPackage = soapaxis2Package.eINSTANCE;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.impl.AdapterFactoryImpl#isFactoryForType(java.lang.Object)
	 */
	public boolean isFactoryForType(Object object) {

		// The package object itself is accepted by identity, not by equals.
		if (object == modelPackage) {
			return true;
		}
		// For a model object, only the package that owns its EClass matters; an object whose
		// EClass belongs to any other package gives false.
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage)
				return true;
			else
				return false;

		}

		// Anything else, such as a String or a Notifier that is not an EObject, is not handled by
		// this factory.
		return false;
	}

	/**
	 * There is one case per model type, and each ignores its argument and delegates to the
	 * matching create method, so subclasses change the result by overriding those methods rather
	 * than this anonymous switch.
	 */
	protected soapaxis2Switch<Adapter> modelSwitch = new soapaxis2Switch<Adapter>() {
		@Override
		public Adapter caseExtensibleObject(ExtensibleObject object) {
			return createExtensibleObjectAdapter();
		}

		@Override
		public Adapter caseExtendedAttribute(ExtendedAttribute object) {
			return createExtendedAttributeAdapter();
		}

		@Override
		public Adapter caseBindingType(BindingType object) {
			return createBindingTypeAdapter();
		}

		@Override
		public Adapter caseSOAPBinding(SOAPBinding object) {
			return createSOAPBindingAdapter();
		}

		@Override
		public Adapter caseSOAPServiceBinding(SOAPServiceBinding object) {
			return createSOAPServiceBindingAdapter();
		}

		@Override
		public Adapter caseSOAPReferenceBinding(SOAPReferenceBinding object) {
			return createSOAPReferenceBindingAdapter();
		}

		@Override
		public Adapter caseSOAPOperationConfiguration(SOAPOperationConfiguration object) {
			return createSOAPOperationConfigurationAdapter();
		}

		@Override
		public Adapter caseSOAPOperationContextMappings(SOAPOperationContextMappings object) {
			return createSOAPOperationContextMappingsAdapter();
		}

		@Override
		public Adapter caseSOAPMessageConfiguration(SOAPMessageConfiguration object) {
			return createSOAPMessageConfigurationAdapter();
		}

		@Override
		public Adapter caseMessagePartConfiguration(MessagePartConfiguration object) {
			return createMessagePartConfigurationAdapter();
		}

		@Override
		public Adapter caseSOAPMessagePartConfiguration(SOAPMessagePartConfiguration object) {
			return createSOAPMessagePartConfigurationAdapter();
		}

		@Override
		public Adapter caseHeaderPartConfiguration(HeaderPartConfiguration object) {
			return createHeaderPartConfigurationAdapter();
		}

		@Override
		public Adapter caseUndescribedHeaderConfiguration(UndescribedHeaderConfiguration object) {
			return createUndescribedHeaderConfigurationAdapter();
		}

		@Override
		public Adapter caseBodyPartConfiguration(BodyPartConfiguration object) {
			return createBodyPartConfigurationAdapter();
		}

		@Override
		public Adapter caseFaultPartConfiguration(FaultPartConfiguration object) {
			return createFaultPartConfigurationAdapter();
		}

		@Override
		public Adapter caseMIMEPartConfiguration(MIMEPartConfiguration object) {
			return createMIMEPartConfigurationAdapter();
		}

		@Override
		public Adapter caseMIMEReferencePartConfiguration(MIMEReferencePartConfiguration object) {
			return createMIMEReferencePartConfigurationAdapter();
		}

		@Override
		public Adapter caseTransportConfiguration(TransportConfiguration object) {
			return createTransportConfigurationAdapter();
		}

		@Override
		public Adapter caseHttpTransportConfiguration(HttpTransportConfiguration object) {
			return createHttpTransportConfigurationAdapter();
		}

		@Override
		public Adapter caseJMSInboundTransportConfiguration(JMSInboundTransportConfiguration object) {
			return createJMSInboundTransportConfigurationAdapter();
		}

		@Override
		public Adapter caseJMSOutboundTransportConfiguration(JMSOutboundTransportConfiguration object) {
			return createJMSOutboundTransportConfigurationAdapter();
		}

		@Override
		public Adapter caseContextMapping(ContextMapping object) {
			return createContextMappingAdapter();
		}

		@Override
		public Adapter caseFaultContextMapping(FaultContextMapping object) {
			return createFaultContextMappingAdapter();
		}

		@Override
		public Adapter caseAttachmentPersistenceConfiguration(AttachmentPersistenceConfiguration object) {
			return createAttachmentPersistenceConfigurationAdapter();
		}

		// This case and the next two handle types imported from other model packages, not declared
		// in soapaxis2.
		@Override
		public Adapter casePolicyEnabled(PolicyEnabled object) {
			return createPolicyEnabledAdapter();
		}

		@Override
		public Adapter caseBinding(Binding object) {
			return createBindingAdapter();
		}

		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		// The switch falls back to this for targets outside the named cases; it also returns null
		// unless createEObjectAdapter is overridden.
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter.Factory#createAdapter(org.eclipse.emf.common.notify.Notifier)
	 */
	@Override
	public Adapter createAdapter(Notifier target) {

		// The cast throws a ClassCastException for a Notifier that is not an EObject; otherwise
		// the result is whatever the chosen case returns, which is null for every case defined
		// here.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Stub that returns null, meaning BindingType objects get no adapter; override it to attach
	 * one. The create methods below follow the same pattern for their own types.
	 */
	public Adapter createBindingTypeAdapter() {
		return null;
	}

	public Adapter createSOAPBindingAdapter() {
		return null;
	}

	public Adapter createSOAPServiceBindingAdapter() {
		return null;
	}

	public Adapter createSOAPReferenceBindingAdapter() {
		return null;
	}

	public Adapter createSOAPOperationConfigurationAdapter() {
		return null;
	}

	public Adapter createSOAPOperationContextMappingsAdapter() {
		return null;
	}

	public Adapter createSOAPMessageConfigurationAdapter() {
		return null;
	}

	public Adapter createMessagePartConfigurationAdapter() {
		return null;
	}

	public Adapter createSOAPMessagePartConfigurationAdapter() {
		return null;
	}

	/**
	 * The header, body and fault part creators are separate methods, so a subclass can adapt one
	 * part kind while the others keep returning null.
	 */
	public Adapter createHeaderPartConfigurationAdapter() {
		return null;
	}

	public Adapter createUndescribedHeaderConfigurationAdapter() {
		return null;
	}

	public Adapter createBodyPartConfigurationAdapter() {
		return null;
	}

	public Adapter createFaultPartConfigurationAdapter() {
		return null;
	}

	public Adapter createMIMEPartConfigurationAdapter() {
		return null;
	}

	public Adapter createMIMEReferencePartConfigurationAdapter() {
		return null;
	}

	/**
	 * The transport creators follow; a subclass may override the general one, the HTTP one or
	 * either JMS one on its own.
	 */
	public Adapter createTransportConfigurationAdapter() {
		return null;
	}

	public Adapter createHttpTransportConfigurationAdapter() {
		return null;
	}

	public Adapter createJMSInboundTransportConfigurationAdapter() {
		return null;
	}

	public Adapter createJMSOutboundTransportConfigurationAdapter() {
		return null;
	}

	/**
	 * Used for ExtensibleObject targets; like every other creator here, it returns null.
	 */
	public Adapter createExtensibleObjectAdapter() {
		return null;
	}

	public Adapter createExtendedAttributeAdapter() {
		return null;
	}

	public Adapter createContextMappingAdapter() {
		return null;
	}

	public Adapter createFaultContextMappingAdapter() {
		return null;
	}

	public Adapter createAttachmentPersistenceConfigurationAdapter() {
		return null;
	}

	/**
	 * PolicyEnabled, Binding and SubstitutableObject come from other packages, yet their adapters
	 * are still chosen here when the switch reaches those cases.
	 */
	public Adapter createPolicyEnabledAdapter() {
		return null;
	}

	public Adapter createBindingAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Creator for the default case: overriding it gives an adapter to every target the switch
	 * sends to defaultCase.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
