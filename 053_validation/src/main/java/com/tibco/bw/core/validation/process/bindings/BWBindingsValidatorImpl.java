/*
 * Validates the partner links of a BPEL process model in two passes. validateServiceBindings walks
 * the service links. It records registered service names in a map kept on the instance, so one
 * name claimed by two processes validated through the same validator becomes an error. It also
 * requires a stateless process behind REST-sourced port types and checks context parameters.
 * validateReferenceBindings checks the context parameters of reference links, then follows each
 * private link either to a wired subprocess, loaded through the optional resolver, or to an
 * inlined binding handed to a binding validator. Both methods gather problems in a fresh process
 * context per call and share checkValidity for per-direction operation bookkeeping.
 */
package com.tibco.bw.core.validation.process.bindings;

import com.tibco.amf.sca.model.componenttype.BaseReference;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.module.BWBindingValidationContextImpl;
import com.tibco.bw.core.validation.process.BWProcessValidationContextImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.core.validation.utils.BWPolicyValidationHelper;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.binding.BindingConfigurationValidator;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.bw.validation.process.bindings.BindingsValidator;
import com.tibco.bx.bpelExtension.extensions.AbstractContextParameter;
import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.PortType;

/**
 * Stateful across calls: the service registry outlives a single validation, so reusing one
 * instance over many processes is what makes cross-process name clashes detectable.
 */
public class BWBindingsValidatorImpl implements BindingsValidator 
{
	
	/**
	 * Used to load processes named by reference wires and passed on to binding and policy
	 * validators; when null, the checks on the referenced subprocess are skipped.
	 */
	private ReferencedResourceResolver resourceLoader = null;
     /**
      * Maps a registered service partner link name to the name of the first process seen declaring
      * it; entries are only added, never removed.
      */
     private final Map<String, String> serviceResgistery = new HashMap<String, String>();  
    
    /**
     * Leaves the resolver null, so wired subprocesses are not loaded and only local checks run.
     */
    public BWBindingsValidatorImpl() 
    {
    } 
    
    public BWBindingsValidatorImpl(ReferencedResourceResolver resourceLoader) 
    {
    	this.resourceLoader = resourceLoader;
    }
	
	/**
	 * Rejects a null or non-Process model with a ValidationException before any problem is
	 * collected.
	 */
	@Override
	public ValidationResult validateServiceBindings(Object model) throws ValidationException {
		
		if (model == null) {
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, "process", null);
			throw new ValidationException(localizedMessage);
		}	
		if (!(model instanceof org.eclipse.bpel.model.Process)) {
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, 
												"process", "not valid org.eclipse.bpel.model.Process.");
			throw new ValidationException(localizedMessage);
		}
		
		final org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) model;
		
		
		// Problems are created against this context and returned together at the end, so one bad
		// link does not stop the others from being checked.
		final ProcessValidationContext context = new BWProcessValidationContextImpl(process);
		final Iterator<PartnerLink> itrServices = BWCoreValidationHelper.getServicePartnerLinks(process).iterator();
		while (itrServices.hasNext()) {
			final PartnerLink partnerLink = itrServices.next();
			
			//Process Service Register Configuration Validation.
			boolean isServiceRegistered = BWCoreValidationHelper.isRegisteredService(partnerLink);
			// The first process to register a name claims it; a later process with a different
			// name reusing it gets an error. Revalidating the same process passes because the
			// names match.
			if(isServiceRegistered)
            {				
            	String processName = process.getName();                        
                if(serviceResgistery.containsKey(partnerLink.getName()))
                {                	                	
                	String serviceProcessName = serviceResgistery.get(partnerLink.getName());
                	// Uses equals on the current process name, so the process must have a non-null
                	// name when its service is registered.
                	if(!processName.equals(serviceProcessName)) 
                	{                		
                		LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_SERVICE_REGISTRY_UNIQUE_NAME_VIOLATION_ERROR,
                				partnerLink.getName(), process.getName(),serviceProcessName);
                		context.createError
                		(
                				lmsg.getLocalizedMessageWithoutErrorCode(),
                				ResourcesMessageBundle.BW_VALIDATION_PROCESS_SERVICE_REGISTRY_UNIQUE_NAME_VIOLATION_ERROR_RESOLUTION.format(),
                				BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),
                				partnerLink
                		);
                	}                                      	                    
                }       
                else
                {
                	// Recorded only on first sight, so the owner stays the first process even if
                	// later ones clash.
                	serviceResgistery.put(partnerLink.getName(), processName);                    
                }
            }

            // A REST binding requires a stateless process.
            Role myRole = partnerLink.getMyRole();
            // Only the port type of this link's own role is inspected; links without a role or
            // port type skip the REST check.
            if(myRole != null){
                PortType portType = myRole.getPortType();
                if(portType != null 
                		&& BWCoreValidationHelper.hasExtensionAttribute(portType,"source","bw.rest") 
                		&& !BWCoreValidationHelper.isProcessStateless(process)){
                	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_SERVICE_REST_BINDING_CONFIG_ERROR,
        				partnerLink.getName(), process.getName());
                	context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), partnerLink);        		
                }
                
            }			
			// Only the first InterfaceContext among the extensibility elements is checked; any
			// later ones are ignored.
			InterfaceContext interfaceCtx = null;
			
			for (Object e : partnerLink.getExtensibilityElements()) {
				
				if (e instanceof InterfaceContext) {
					interfaceCtx = (InterfaceContext) e;
					break;
				}
			}
			
			// Each direction gets its own list, so the same operation may appear once for input,
			// once for output and once among faults without conflict; the lists are fresh per
			// partner link.
			if (interfaceCtx != null) {
				//Check for Operations uniqueness in Input Direction & Output Direction
				List <String> inputParamOpNames = new ArrayList<String>(); 
				List <String> outputParamOpNames = new ArrayList<String>(); 
				List <String> faultParamOpNames = new ArrayList<String>(); 
				
				EList ctxParams = interfaceCtx.getParameters();
				// Parameters with a direction other than input, output or fault are not checked.
				for (Object param : ctxParams) {
					
					if (param instanceof AbstractContextParameter) {
						final AbstractContextParameter abstractCtxParam = (AbstractContextParameter) param;
						if (ContextDirection.INPUT_LITERAL == abstractCtxParam.getDirection()) {							
							checkValidity(abstractCtxParam, "Input", inputParamOpNames, partnerLink, process.getName(), context,true);
						}
						else if (ContextDirection.OUTPUT_LITERAL == abstractCtxParam.getDirection()) {
							checkValidity(abstractCtxParam, "Output", outputParamOpNames, partnerLink, process.getName(), context,true);
						}
						else if (ContextDirection.FAULT_LITERAL == abstractCtxParam.getDirection()) {
							checkValidity(abstractCtxParam, "Fault", faultParamOpNames, partnerLink, process.getName(), context,true);
						}
					}
				}
			}		
		}
		
		// Also covers links that produced no problems; the result is empty when every check
		// passed.
		return new ValidationResultImpl(context.getProblems());
	}

	/**
	 * Detects overlapping context parameters in one direction. The list collects claimed keys
	 * across calls for that direction: plain operation names, or operation name plus fault name
	 * for faults, with "ALL" marking a parameter that applies to every operation. At most one
	 * error is raised per parameter, and isService only selects the service or reference message.
	 */
	private void checkValidity(AbstractContextParameter abstractCtxParam,String direction,List<String> list, final PartnerLink partnerLink,
			String processName, ResourceValidationContext context, boolean isService) {
		EList<String> opNames = abstractCtxParam.getOperationNames();
		boolean isValid = true;
		String fillerString = "";
		// Fault parameters are keyed by their first operation name only; further operation names
		// on the same parameter are not considered.
		if ("Fault".equals(direction)) {
		
			// A fault parameter with no operation is skipped and claims nothing.
			if (opNames.isEmpty()) {
				return;
			} else {
				String opName = opNames.get(0);
				EList<String> faultNames = abstractCtxParam.getFaultNames();
				// No fault names means the parameter covers all faults of the operation. Example:
				// if "op1F1" was claimed earlier, getFaultName returns "F1" and the error reads
				// "the fault [F1] in the operation [op1]".
				if (faultNames.isEmpty()) {
					String faultName = getFaultName(list,opName);
					// When no earlier key starts with the operation name and "ALL" is not yet
					// claimed, this parameter claims "ALL"; a second such parameter reports "all
					// operations".
					if (!list.contains("ALL") && faultName == null) {
						list.add("ALL");
					} else {								
						isValid = false;
						if (faultName == null) {
							fillerString = "all operations";	
						} else {
							fillerString ="the fault ["+faultName+"] in the operation ["+opName+"]";	
						}
					}				
				}
				// Each fault claims the concatenated key, e.g. op "op1" with fault "F1" gives
				// "op1F1"; a repeat or an earlier "ALL" stops at the first clash.
				for (String faultName : faultNames) {
					if (!list.contains(opName+faultName) && !list.contains("ALL")){
						list.add(opName+faultName);
					} else {								
						isValid = false;
						fillerString = "the fault ["+faultName+"] in the operation ["+opName+"]";
						break;
					}
				}
			}
		} else {
			// A parameter with no operation names applies to all operations and may claim "ALL"
			// only if nothing was claimed yet. Example: a first parameter with ["a"] followed by
			// one with none yields "the operation [a]".
			if (opNames.isEmpty()) {
				if (!list.contains("ALL") && list.isEmpty()) {
					list.add("ALL");
				} else {								
					isValid = false;
					// When "ALL" is already held the message says "all operations"; otherwise it
					// names the first operation claimed.
					if (!list.isEmpty() && (!list.get(0).equals("ALL"))) {
						fillerString = "the operation ["+list.get(0)+"]";
					} else {
						fillerString = "all operations";	
					}
				}				
			}
			// Example: after an all-operations parameter has claimed "ALL", a parameter with ["a"]
			// fails here with "the operation [a]", since "ALL" blocks every name.
			for (String opName : opNames) {
				if (!list.contains(opName) && !list.contains("ALL") ) {
					list.add(opName);
				} else {								
					isValid = false;
					fillerString = "the operation ["+opName+"]";
					break;
				}
			}
		}
		// The error is attached to the partner link, and fillerString names the first conflict
		// found.
		if (!isValid) {
			if(isService){
				final LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_SERVICE_CONTEXT_CONFIG_ERROR,direction,fillerString,partnerLink.getName(),processName);
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), partnerLink);
			}else{
				final LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_REFERENCE_CONTEXT_CONFIG_ERROR,direction,fillerString,partnerLink.getName(),processName);
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), partnerLink);
			}
		}
			
	
		
	}
	
	/**
	 * Returns the remainder of the first key starting with the operation name, with that name
	 * removed, i.e. the fault part of an "op+fault" key, or null if the operation has no claimed
	 * faults.
	 */
	private String getFaultName(List<String> list,String opName) {
		String listValue;
		for(Iterator iterator = list.iterator(); iterator.hasNext();) {
			listValue = (String)iterator.next();
			if(listValue.startsWith(opName))
				return listValue.replace(opName, "");
		}
		return null;
	}

	/**
	 * Same model checks and context handling as the service pass, but over reference partner
	 * links, and any error from checkValidity uses the reference message.
	 */
	@Override
	public ValidationResult validateReferenceBindings(Object model) throws ValidationException {
		if (model == null) {
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, "process", null);
			throw new ValidationException(localizedMessage);
		}	
		if (!(model instanceof org.eclipse.bpel.model.Process)) {
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, 
												"process", "not valid org.eclipse.bpel.model.Process.");
			throw new ValidationException(localizedMessage);
		}
		
		final org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) model;
		
		
		final ProcessValidationContext context = new BWProcessValidationContextImpl(process);
		final Iterator<PartnerLink> itrReferences = BWCoreValidationHelper.getReferencePartnerLinks(process).iterator();
		while (itrReferences.hasNext()) {
			final PartnerLink partnerLink = itrReferences.next();
			
			InterfaceContext interfaceCtx = null;
			
			for (Object e : partnerLink.getExtensibilityElements()) {
				
				if (e instanceof InterfaceContext) {
					interfaceCtx = (InterfaceContext) e;
					break;
				}
			}
			
			// Context-parameter uniqueness is checked for every reference link, before and
			// independent of the private-link checks below.
			if (interfaceCtx != null) {
				
				//Check for Operations uniqueness in Input Direction & Output Direction
				List <String> inputParamOpNames = new ArrayList<String>(); 
				List <String> outputParamOpNames = new ArrayList<String>(); 
				List <String> faultParamOpNames = new ArrayList<String>(); 			
				EList ctxParams = interfaceCtx.getParameters();
				for (Object param : ctxParams) {
					
					if (param instanceof AbstractContextParameter) {
						
						final AbstractContextParameter abstractCtxParam = (AbstractContextParameter) param;
						if (ContextDirection.INPUT_LITERAL == abstractCtxParam.getDirection()) {
							
							checkValidity(abstractCtxParam, "Input", inputParamOpNames, partnerLink, process.getName(), context,false);
						}
						else if (ContextDirection.OUTPUT_LITERAL == abstractCtxParam.getDirection()) {
							checkValidity(abstractCtxParam, "Output", outputParamOpNames, partnerLink, process.getName(), context,false);
						}
						else if (ContextDirection.FAULT_LITERAL == abstractCtxParam.getDirection()) {
							checkValidity(abstractCtxParam, "Fault", faultParamOpNames, partnerLink, process.getName(), context,false);
						}
					}
				}
			}
//			Process binding validations
			boolean isLinkPrivate = BWCoreValidationHelper.isPartnerLinkPrivate(partnerLink);
			// Only private links are wired to a subprocess or carry an inlined binding; other
			// reference links get no further checks here.
			if(isLinkPrivate){
				ReferenceWire wire = null;
				ReferenceBinding bwbinding = null;
				
				// Stops at the first element that is either a wire or a binding, so at most one of
				// the two variables is set.
				for (Object e : partnerLink.getExtensibilityElements()) {
					
					if (e instanceof ReferenceWire) {
						wire = (ReferenceWire) e;
						break;
					}
					else if (e instanceof ReferenceBinding) {
						bwbinding = (ReferenceBinding) e;
						break;
					}
				}
				// A dynamic wire names its target at run time, so no subprocess can be checked
				// statically.
				if (wire != null && wire.isDynamic()) 
				{
					//do nothing
				}
				else if (bwbinding == null) 
				{
					// A static private reference with no binding must name a target process; a
					// missing wire, or a null or empty process name, is an error.
					if (wire == null || wire.getProcessName() == null || wire.getProcessName().isEmpty()) 
					{
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_PRIVATE_REFERENCE_CONFIG_ERROR,
								partnerLink.getName(), process.getName());
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",
								BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),partnerLink);
					}
					else
					{
						if(resourceLoader != null)
						{
							String processName = wire.getProcessName();
							// Resolution goes through the resolver; a null result skips every
							// subprocess check without an error.
							org.eclipse.bpel.model.Process referencedProcessModel = 
								(org.eclipse.bpel.model.Process)resourceLoader.resolveProcessModel(processName);
							if (referencedProcessModel != null) 
							{
								 // Finds the service link in the subprocess whose name equals the
								 // wire's service name; the first match wins.
								 Iterator<PartnerLink> itrServices = BWCoreValidationHelper.getServicePartnerLinks(referencedProcessModel).iterator();
								 boolean found = false;
								 PartnerLink servicePartnerLink = null;
								 while (itrServices.hasNext()) {
									final PartnerLink processPartnerLink = itrServices.next();
									
									if (processPartnerLink.getName().equals(wire.getServiceName())) {
										servicePartnerLink = processPartnerLink;
										break;
									}
								 }
								 
								 Role partnerRole = partnerLink.getPartnerRole();
								 // found stays false when the service is not found or this link
								 // has no partner role, so both cases fall through to the mismatch
								 // error below.
								 if(servicePartnerLink == null || partnerRole == null ){									
									//Port_type validation
								 }else{
									 Role serviceRole = servicePartnerLink.getMyRole();					  
									 PortType partnerPortType = partnerRole.getPortType();
									 PortType servicePortType = serviceRole.getPortType();								
									 if(partnerPortType != null && servicePortType != null){								
										 // Port types match when their QNames are equal, i.e. the
										 // same namespace and local name.
										 if(partnerPortType.getQName().equals(servicePortType.getQName()))
											 found = true;
									 } 		
								 }
								 if(!found){
									 LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_PRIVATE_REFERENCE_PORTTYPE_MISMATCH_ERROR,
												partnerLink.getName(), process.getName(), processName);
									 context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",
											BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),partnerLink);
								 }
							
								// A private subprocess may only be called from the same package.
								// Example: "a.b.Main" calling "a.c.Sub" compares "a.b" with "a.c"
								// and fails.
								if (BWCoreValidationHelper.isProcessPrivate(referencedProcessModel)) 
								{
									String parentProcessPkgName = getPackageName(process.getName());
									String subProcessPkgName = getPackageName(processName);
									
									if (!parentProcessPkgName.equals(subProcessPkgName)) 
									{
										LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_PRIVATE_REFERENCE_PRIVATE_PROCESS_CONFIG_ERROR,
												partnerLink.getName(), process.getName(), processName);
										context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",
												BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),partnerLink);
									}
								}
								
								// A subprocess called through a wire must not contain process
								// starter activities.
								if (BWCoreValidationHelper.hasBWProcessStarter(referencedProcessModel.getActivity())) {
									LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SUBPROCESS_BW_PROCESS_STARTERS_CONFIG_ERROR,
											processName,process.getName());
									context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",
											BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),partnerLink);
								}
								
								// Any non-private reference in the subprocess is reported against
								// the calling link.
								if (hasExternalBindingConfiguration(referencedProcessModel)) {
									LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SUBPROCESS_PUBLIC_REFERENCE_CONFIG_ERROR,
											processName,process.getName());
									context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",
											BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),partnerLink);
								}
							}
						}// if loader != null
					}
				} 
				else 
				{
						// Links with an inlined binding but a null binding list get no checks.
						if (bwbinding.getBinding() != null ) {
							boolean enforceNcNameCheck = false;
							ProcessInfo pInfo = BWCoreValidationHelper.getProcessInfo(process);
							if(pInfo != null)
							{
								String productVersion = pInfo.getProductVersion();
								if(productVersion != null)
								{
									// Only the first space-separated token of the product version
									// decides whether binding names must pass the NCName check.
									String version = productVersion.split(" ")[0];
									enforceNcNameCheck = BWCoreValidationHelper.enforceNcNameCheck(version);
								}
							}
							// Items that are not BWBaseBinding, or that have no reference, are
							// skipped without error.
							for (final Iterator itr = bwbinding.getBinding().iterator(); itr.hasNext();) {
								final Object bObj = itr.next();
								if (bObj instanceof BWBaseBinding) {
									final BWBaseBinding baseBinding = (BWBaseBinding) bObj;
									BaseReference reference = baseBinding.getReferenceBinding();
									if(reference != null){
										// An inlined reference with no binding configured is an
										// error; otherwise only the first configured binding is
										// validated.
										if (reference.getBindings().isEmpty()) {
											LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_REFERENCE_INLINED_EXTERNAL_BINDING_CONFIG_ERROR,partnerLink.getName(),process.getName());
											context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),null,BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),partnerLink);
											
										} else {
											// Validate Existing Binding Policy Configuration before delegating to respective Binding Validation
											final Binding bindingConfig = reference.getBindings().get(0);
											// An invalid name is reported and continue moves to
											// the next item, so policy and binding validation are
											// skipped for this one.
											if(enforceNcNameCheck){
												if(!BWCoreValidationHelper.isValidName(bindingConfig.getName())){
													LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR,
															"ReferenceBinding"
															,bindingConfig.getName()					
															,"ProcessReference ["+reference.getName()+"] in the Process"
															,process.getName());
													context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null
															,BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), partnerLink);
													continue;
												}
											}
											
											// Policy configuration is checked first and writes
											// straight into the process context.
											BWPolicyValidationHelper.INSTANCE.validateProcessBindingPolicyConfiguration(context, bindingConfig, resourceLoader, 
																									reference.getName(), process.getName());
											
											final List<Binding> bindings = new ArrayList<Binding>();
											bindings.add(bindingConfig);
							
											// The validator is chosen from the binding object
											// itself; the cast assumes any validator found
											// implements BindingConfigurationValidator.
											BindingConfigurationValidator bindingValidator = (BindingConfigurationValidator) BWCoreValidationHelper.loadValidator((EObject) bindings.get(0));
											
											BindingValidationContext btContext = new BWBindingValidationContextImpl(bindings);
											// Without a dedicated validator, each binding is only
											// checked generically, and failures go into the
											// binding context.
											if (bindingValidator == null) 
											{
												// No specific validator: fall back to the generic binding check
												for(Binding binding : bindings)
												{
													if(!BWCoreValidationHelper.isValidBindingEObject((EObject)binding, btContext))
													{
														LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_REFERENCE_INLINED_EXTERNAL_BINDING_REQUIRED_CONFIG_MISSING_ERROR,
																binding.getName(),partnerLink.getName(),process.getName());
														btContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(),"Not Available",BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));	
													}
												}
											 } else
												 
												 {
												// The resolver is set on the binding context before
												// validation so the validator can load referenced
												// resources.
												try {
													btContext.setReferencedResourceLoader(resourceLoader);
													bindingValidator.validateBindingConfiguration(btContext);
													
												} catch (Exception e) {
													// A validator exception is printed and not turned
													// into a problem, so validation carries on with
													// whatever problems were already recorded.
													e.printStackTrace();
												}
											}
											
											//combining all the problems
											if (btContext.getProblems().length > 0) 
											{
												// Problems from the binding context are copied into
												// the process context, so they appear in the
												// returned result.
												for (final Problem problem : btContext.getProblems()) 
												{
												   context.addProblem(problem);	
												}
											}
										}
								  }
								}
							}						
						}
						
					}
					
				}
			
			}
				
		return new ValidationResultImpl(context.getProblems());
	}

	/**
	 * True as soon as the given process has one reference link that is not private, false when all
	 * are private or there are none.
	 */
	private boolean hasExternalBindingConfiguration(
			org.eclipse.bpel.model.Process referencedProcessModel) {

		Iterator<PartnerLink> itrReferences = BWCoreValidationHelper.getReferencePartnerLinks(referencedProcessModel).iterator();
		while (itrReferences.hasNext()) 
		{
			final PartnerLink partnerLink = itrReferences.next();
			boolean isLinkPrivate = BWCoreValidationHelper.isPartnerLinkPrivate(partnerLink);
			if(!isLinkPrivate){
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns everything before the last dot. Example: "a.b.Proc" gives "a.b", while "Proc", blank
	 * or null gives "", so two unqualified names count as the same package.
	 */
	private String getPackageName(String fullyQualifiedName) {
		
		if(fullyQualifiedName == null)
			return "";
		
		if(fullyQualifiedName.trim().equals(""))
			return "";
		
		int lastPeriod = fullyQualifiedName.lastIndexOf('.');
		
		if(lastPeriod != -1)
		{
			return fullyQualifiedName.substring(0, lastPeriod);
		}
		
		return "";
	}

}
