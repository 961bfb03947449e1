/*
 * Checks a module's SCA composite and returns every problem found, wrapped in a validation result.
 * validateComposite first rejects null or non-Composite input. It then runs numbered checks in
 * order, all writing to one shared context: components, their processes, property names, reference
 * bindings, and service promotions and bindings. Bindings that pass the name check are grouped in
 * bindingMap by model type. Each group then goes to a type-specific validator, or to a fallback
 * check when none loads, and the problems from each group are merged back into the shared context.
 * The resolver is optional; without it, process lookup and NCName checks are skipped.
 */
package com.tibco.bw.core.validation.module;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.core.validation.utils.BWPolicyValidationHelper;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.ModuleCompositeValidator;
import com.tibco.bw.validation.module.ModuleConfigValidationContext;
import com.tibco.bw.validation.module.binding.BindingConfigurationValidator;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class BWModuleCompositeValidatorImpl implements ModuleCompositeValidator {

	/**
	 * Null when the no-argument constructor is used; validateComposite checks for null before
	 * resolving processes or reading the product version, but passes it unchecked to the policy
	 * helper and the binding contexts.
	 */
	ReferencedResourceResolver referencedResourceLoader;
	
	/**
	 * Port type of the module activator service; an unbound service whose WSDL port type matches
	 * both the local part and the namespace of this name is exempt from the unbound-service error
	 * in step 4.
	 */
	protected final QName ACTIVATOR_SERVICE_INTERFACE_QNAME = new QName("http://tibco.com/bw/bw6/system/ModuleActivator", "ModuleActivator");


	public BWModuleCompositeValidatorImpl() {
	
	}
	
	public BWModuleCompositeValidatorImpl(
			ReferencedResourceResolver referencedResourceLoader) {
		this.referencedResourceLoader = referencedResourceLoader;
	}



	/**
	 * @see com.tibco.bw.validation.module.ModuleCompositeValidator#validateComposite(Object)
	 */
	public ValidationResult validateComposite(Object compositeModel) throws ValidationException {
	
		// Bad input is a coding error, so it is thrown as an exception instead of being recorded
		// as a problem in the result.
		if (compositeModel == null){
			LocalizedMessage message =  new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"composite", null});
			throw new ValidationException(message);
		}
		else if ( !(compositeModel instanceof Composite) ){
			LocalizedMessage message =  new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"composite", "not valid com.tibco.amf.sca.model.composite.Composite."});
			throw new ValidationException(message);
		}
		
		Composite composite = (Composite)compositeModel;
		
		// Every check below records into this context, and its problems become the result. No
		// properties model is passed because only the composite is checked here.
		ModuleConfigValidationContext context = new BWModuleConfigValidationContextImpl(composite, null);
		
		// NCName checks stay off unless a resolver is present and the helper decides that the
		// project's product version requires them.
		boolean enforceNcNameCheck = false;
		if (referencedResourceLoader != null) {
			String productVersion = referencedResourceLoader.getProductVersionForProject(composite);
			enforceNcNameCheck = BWCoreValidationHelper.enforceNcNameCheck(productVersion);
		}
		
		//1) No Components
		
		if (composite.getComponents().isEmpty()){
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_CONFIG_WARNING, new String[]{context.getModuleName()});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		}
				
		//2) Each Component needs an existing BW Process; a singleton process may not be shared
		
		Map<String, String> map = new HashMap<String, String>();
		// The map holds, for each process name, the name of the last component seen using it.
		// Example: components A and B both use singleton process p; A passes because the map is
		// still empty, then B gets an error naming A.
		for(Component component : composite.getComponents()){
			String processName = BWCoreValidationHelper.getProcessNameFromComponent(component);
			
			// A component with no process name is skipped entirely, including the NCName check
			// below.
			if (processName == null) continue;
			
			if (referencedResourceLoader != null) {
				org.eclipse.bpel.model.Process processModel = (org.eclipse.bpel.model.Process)referencedResourceLoader.resolveProcessModel(processName);
										
				if (processModel == null){
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPONENT_PROCESS_NOT_FOUND_ERROR, new String[]{processName, component.getName(), context.getModuleName()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), component);
				} else if (map.keySet().contains(processName) && BWCoreValidationHelper.isProcessSingleton(processModel)){
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPONENT_PROCESS_CONFIG_ERROR, new String[]{processName, component.getName(), map.get(processName)});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), component);
				}
				
			}
			
			if (enforceNcNameCheck && !BWCoreValidationHelper.isValidName(component.getName())) {
		    	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"Component", component.getName(),"BusinessWorks Module", composite.getName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), component);
		    }
			
			// Recorded even when the process could not be resolved or no resolver exists, so the
			// map always reflects every component that has a process name.
			map.put(processName, component.getName());
		}
		
		//2a) Duplicate Property Model
		Iterator<CompositeProperty> itr = composite.getProperties().iterator();
		// Every repeat after the first occurrence is reported. For example, three properties named
		// x give two errors.
		List<String> propNameList = new ArrayList<String>();
		
		while(itr.hasNext()){
			CompositeProperty cProperty = itr.next();
			if(propNameList.contains(cProperty.getName())){
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_PROPERTY_DUPLICATION_ERROR, new String[]{cProperty.getName(),context.getModuleName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), cProperty);
			}
			propNameList.add(cProperty.getName());
		}
		
		//3) Each composite reference needs a binding
		Map<String, List<Binding>> bindingMap = new HashMap<String, List<Binding>>();
		Iterator<PromotedReference> refItr = composite.getReferences().iterator();
		while(refItr.hasNext()){
			PromotedReference reference = refItr.next();
			
			// An unbound reference with no promotions produces no error.
			if (reference != null && reference.getBindings().isEmpty()) {
				if (!reference.getPromotions().isEmpty()) {//We have to check the promotions to see if this is a valid reference
					// The message names only the component of the first promotion.
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_REFERENCE_BINDING_CONFIG_ERROR, new String[]{reference.getPromotionsValue(), reference.getPromotions().get(0).getComponent().getName(), context.getModuleName()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), reference);
				}
			} else {			
				Iterator<Binding> bindingItr = reference.getBindings().iterator();
				while(bindingItr.hasNext()){
					Binding binding = bindingItr.next();
					// A binding that fails the name check is reported but is not added to
					// bindingMap or policy-checked, so step 5 never sees it.
					if (enforceNcNameCheck && !BWCoreValidationHelper.isValidName(binding.getName())) {
				    	String container = reference.getPromotions().isEmpty() ? "the BusinessWorks Module" : "Component [" + reference.getPromotions().get(0).getComponent().getName() + "] in the BusinessWorks Module";
				    	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"ReferenceBinding", binding.getName(), container, composite.getName()});
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), reference);
				    } else {
				    	// The grouping key is the EMF instance type name, so bindings of the same
				    	// kind from references and services share one list in step 5.
				    	String bindingName = ((EObject)binding).eClass().getInstanceTypeName();
						List<Binding> bindingList = bindingMap.get(bindingName);
						if (bindingList == null) {
							bindingList = new ArrayList<Binding>();
							bindingMap.put(bindingName, bindingList);
						}
						bindingList.add(binding);
						// The false flag marks this as the reference side; the service loop passes
						// true.
						BWPolicyValidationHelper.INSTANCE.validateCompositeBindingPolicyConfiguration( context, binding, referencedResourceLoader, reference.getName(), false, composite.getName());
				    }
				}
			}
		}
	
		//4) Each service must have a promotion
		Iterator<PromotedService> servItr = composite.getServices().iterator();
		while(servItr.hasNext()){
			PromotedService service = servItr.next();
			
			//do not log a warning for a service with a module activator interface
			boolean continueLoop = false;
			// The activator exemption is only considered for services that have no bindings.
			if (service != null && service.getBindings().isEmpty()) {
				if (service.getInterface() instanceof Wsdl11Interface) {
					Wsdl11Interface wsdlIntf = (Wsdl11Interface)service.getInterface();
				 
				    if (wsdlIntf.getPortType() != null && wsdlIntf.getPortType().getQName() != null) {
				    	if (ACTIVATOR_SERVICE_INTERFACE_QNAME.getLocalPart().equals(wsdlIntf.getPortType().getQName().getLocalPart()) &&
				    	        ACTIVATOR_SERVICE_INTERFACE_QNAME.getNamespaceURI().equals(wsdlIntf.getPortType().getQName().getNamespaceURI())) {
				    	    //we don't want to log warnings for a module activator
				    	    continueLoop = true;
				    	}
				    }								
				}
		
				if (continueLoop) {
					continue;
				}
				
				// An unbound service that promotes a component is reported here. One without a
				// promotion is handled by the next check instead.
				if  (service.getPromotion() != null && service.getPromotion().getComponent() != null) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_SERVICE_BINDING_CONFIG_ERROR, new String[]{service.getPromotionValue(), context.getModuleName(), service.getPromotion().getComponent().getName()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), service);
				}
			}
	
			// This runs whether or not the service has bindings; a service with no promotion is
			// only reported while it belongs to a resource.
			if ((service.getPromotion() == null && service.eResource() != null)){
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_SERVICE_CONFIG_ERROR, new String[]{service.getName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), service);
			}
			
			Iterator<Binding> bindingItr = service.getBindings().iterator();
			while(bindingItr.hasNext()){
				Binding binding = bindingItr.next();
				if (enforceNcNameCheck && !BWCoreValidationHelper.isValidName(binding.getName())) {
			    	// The container text falls back to the module itself when the service promotes
			    	// nothing.
			    	String container = service.getPromotion() == null ? "the BusinessWorks Module" : "Component [" + service.getPromotion().getComponent().getName() + "] in the BusinessWorks Module";
			    	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"ServiceBinding", binding.getName(), container, composite.getName()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), service);
			    } else {
					String bindingName = ((EObject)binding).eClass().getInstanceTypeName();
					List<Binding> bindingList = bindingMap.get(bindingName);
					if (bindingList == null) {
						bindingList = new ArrayList<Binding>();
						bindingMap.put(bindingName, bindingList);
					}
					bindingList.add(binding);
					BWPolicyValidationHelper.INSTANCE.validateCompositeBindingPolicyConfiguration( context, binding, referencedResourceLoader, service.getName(), true, composite.getName());

			    }
			}
		}
		
		//5) Validate the bindings of each binding type
		Iterator<Map.Entry<String, List<Binding>>> bindingTypeItr = bindingMap.entrySet().iterator();
		while(bindingTypeItr.hasNext()){
			Map.Entry<String, List<Binding>> bindingType = bindingTypeItr.next();
			List<Binding> bindings = bindingType.getValue(); 
			// Each list gets its first element as soon as it is created, so this guard holds for
			// every entry built above.
			if (bindings.size() > 0 ) {				
				// Get a binding configuration validator if available
				BindingConfigurationValidator bindingValidator;
				// The validator is looked up from the first binding only and then applied to the
				// whole group, which relies on the group sharing one type.
				bindingValidator = (BindingConfigurationValidator)BWCoreValidationHelper.loadValidator((EObject)bindings.get(0));
				// Populate the context
				BindingValidationContext btContext = new BWBindingValidationContextImpl(bindings);
				// Validate the binding configuration with specific binding type validator
				if (bindingValidator == null) {
					//bindingValidator is not defined for this binding
					//check to see if this is a valid binding
					Iterator<Binding> bindingItr = bindings.iterator();
					while ( bindingItr.hasNext()) {
						Binding binding = bindingItr.next();
						// Without a type-specific validator, each binding is checked on its own
						// and failures are recorded in the group context with the location "Not
						// Available".
						if (!BWCoreValidationHelper.isValidBindingEObject((EObject)binding, btContext)) {
							// getServiceName returns null for bindings under a reference, so the
							// second message argument can be null.
							LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_BINDING_REQUIRED_CONFIG_MISSING_ERROR, new String[]{binding.getName(), getServiceName(binding), composite.getName()});
							btContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
						}
					}
					
				} else {
					// Exceptions from a type validator are printed and swallowed, so one failing
					// binding type does not stop the others. Problems it recorded before throwing
					// are still merged below.
					try {
							btContext.setReferencedResourceLoader(referencedResourceLoader);
							bindingValidator.validateBindingConfiguration(btContext);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				 // Collect the problems found for this binding type
				if (btContext.getProblems().length > 0) {
					// Copies group problems into the module context so the single result covers
					// both.
					for (Problem problem : btContext.getProblems()) {
						context.addProblem(problem);
					}
				}
			}
		}
		
		ValidationResult result = new ValidationResultImpl(context.getProblems());
		
		return result;
	}

	/**
	 * Returns the name of the PromotedService that contains the binding, or null for any other
	 * container, such as a reference.
	 */
	private String getServiceName(Binding binding) {
		EObject bindingObject = (EObject)binding;
		if (bindingObject.eContainer() instanceof PromotedService) {
			PromotedService service = (PromotedService)bindingObject.eContainer();
			return service.getName();
		}
		
		return null;
	}
}
