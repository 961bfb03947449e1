/*
 * Runs process-level rule checks on a BPEL process model. The singleton, stateless, scalable and
 * fault-schema checks each validate the input, build a fresh BWProcessValidationContextImpl,
 * record errors or warnings on it, and return its problems wrapped in a ValidationResultImpl. The
 * optional resolver given at construction loads processes named by private reference wires;
 * without it those cross-process checks are skipped. BPEL construct checks are handed to a
 * BWBPELProcessConstructValidator.
 */
package com.tibco.bw.core.validation.process;

import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.process.ProcessConstructValidator;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Default ProcessValidator implementation
 *
 *
 */
public class BWProcessConstructValidatorImpl implements ProcessConstructValidator {


    /**
     * Null when built with the no-argument constructor, in which case referenced processes are
     * never resolved and only rules local to the given process run.
     */
    private ReferencedResourceResolver resourceLoader = null;

    public BWProcessConstructValidatorImpl() {
    }

    public BWProcessConstructValidatorImpl(ReferencedResourceResolver loader) {
        this.resourceLoader = loader;
    }


	/* (non-Javadoc)
	 * @see com.tibco.bw.validation.process.ProcessConstructValidator#validateSingletonProcessConstructs(java.lang.Object)
	 */
	@Override
	public ValidationResult validateSingletonProcessConstructs(final Object model) throws ValidationException {
        // A null model is rejected with a message whose second argument is left null, while a
        // non-Process model gets an explanatory second argument instead.
        if (model == null) {
            BundleMessage message = ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR;
            String[] ss = new String[2];
            ss[0] = "process";
            LocalizedMessage message1 = new LocalizedMessage(message, ss);
            throw new ValidationException(message1);
        } else if ( !(model instanceof Process ) ) {
            LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] {"process", "not valid org.eclipse.bpel.model.Process."} );
            throw new ValidationException(message);
        }
        final Process process = (Process)model;
        ProcessValidationContext context = new BWProcessValidationContextImpl(process);
        // Only this check hands the resolver to its context; the contexts built by the other
        // checks get none.
        context.setReferencedResourceLoader(resourceLoader);
		// Singleton processes may expose only private properties. Every process property that is
		// not private yields an error attached to that variable, naming the process and the
		// property.
		Iterator<Variable> itr = BWCoreValidationHelper.getProcessProperties(process).iterator();
		while(itr.hasNext()) {
			Variable processVar = itr.next();
			boolean isPrivateProperty = BWCoreValidationHelper.isPrivateProperty(processVar);
			if(!isPrivateProperty) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SINGLETON_PROCESS_PUBLIC_PROPERTY_CONFIG_ERROR,
													  new String[] {process.getName(),processVar.getName()});
                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_SINGLETON_PROCESS_PUBLIC_PROPERTY_CONFIG_ERROR_RESOLUTION.format(processVar.getName()), BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar );
			}
		}

		// Each private reference partner link is checked so that it targets only singleton
		// processes, and public links are skipped.
		Iterator<PartnerLink> itrReferences = BWCoreValidationHelper.getReferencePartnerLinks(process).iterator();
		while(itrReferences.hasNext()) {
			PartnerLink partnerLink = itrReferences.next();
			boolean isLinkPrivate = BWCoreValidationHelper.isPartnerLinkPrivate(partnerLink);
			if(!isLinkPrivate) {
				continue;
			}
			ReferenceWire wire = null;
			// Uses the first ReferenceWire among the link's extensibility elements, and a link
			// with none is not checked further.
			for (Object e : partnerLink.getExtensibilityElements()) {
				if (e instanceof ReferenceWire) {
					wire = (ReferenceWire)e;
					break;
				}
			}
			// Dynamic wires are skipped, so only statically wired references are resolved and
			// checked.
			if(wire!=null && wire.isDynamic())
            {
                continue;
            }
			if(wire!=null) {
				if(resourceLoader != null) {
					String processName = wire.getProcessName();
					// The resolver's result is cast to Process, and a null result means the named
					// process could not be loaded.
					Process referencedProcessModel = (Process)resourceLoader.resolveProcessModel(processName);
					if(referencedProcessModel!=null) {
						// For example, a private link wired to a process that is not a singleton
						// produces an error naming the link, this process and the target process,
						// attached to the partner link.
						if(!BWCoreValidationHelper.isProcessSingleton(referencedProcessModel)) {
							LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SINGLETON_PROCESS_PRIVATE_REFERENCE_CALL_PROCESS_CONFIG_ERROR,
									new String[] { partnerLink.getName(),process.getName(),referencedProcessModel.getName()});
			                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_SINGLETON_PROCESS_PRIVATE_REFERENCE_CALL_PROCESS_CONFIG_ERROR_RESOLUTION.format(referencedProcessModel.getName()), BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), partnerLink );
						}
					} else {
						//warning
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SINGLETON_PROCESS_PRIVATE_REFERENCE_CALL_PROCESS_MODEL_CONFIG_WARNING,
								new String[] {processName});
		                // An unresolved target process yields only a warning, with no resolution
		                // text and no model object attached.
		                context.createWarning(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()) );
					}
				}

			}


		}

		// Collects every problem recorded on this context by the two loops above into the returned
		// result.
		return new ValidationResultImpl(context.getProblems());

	}

	
	/* (non-Javadoc)
	 * @see com.tibco.bw.validation.process.ProcessConstructValidator#validateStatelessProcessConstructs(java.lang.Object)
	 */
	@Override
	public ValidationResult validateStatelessProcessConstructs(final Object model) throws ValidationException {
        if (model == null) {
            BundleMessage message = ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR;
            String[] ss = new String[2];
            ss[0] = "process";
            LocalizedMessage message1 = new LocalizedMessage(message, ss);
            throw new ValidationException(message1);
        } else if ( !(model instanceof Process ) ) {
            LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] {"process", "not valid org.eclipse.bpel.model.Process."} );
            throw new ValidationException(message);
        }
        final Process process = (Process)model;
        ProcessValidationContext context = new BWProcessValidationContextImpl(process);
		// Stateless processes may not use correlation sets, so any count above zero adds a single
		// error attached to the process itself.
		if(BWCoreValidationHelper.getCorrelationSets(process).length>0) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_STATELESS_PROCESS_CONVERSATIONS_CONFIG_ERROR,
					new String[] {process.getName()});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_STATELESS_PROCESS_CONVERSATIONS_CONFIG_ERROR_RESOLUTION.format(), BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()),process);

		}
        return new ValidationResultImpl(context.getProblems());
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.validation.process.ProcessConstructValidator#validateProcessBPELConstructs(java.lang.Object, boolean, boolean, java.lang.Object)
	 */
	@Override
	public ValidationResult validateProcessBPELConstructs(Object model, boolean isRuntime,boolean isSharedModuleProcess,Object moduleProperties) throws ValidationException {
		// A new delegate is built on each call with the runtime and shared-module flags and this
		// validator's resolver, and the module properties are passed along to it.
		BWBPELProcessConstructValidator validator = new BWBPELProcessConstructValidator(isRuntime,isSharedModuleProcess,resourceLoader);
		return validator.validateBPELConfiguration(model,moduleProperties);
	}

    /**
     * @see com.tibco.bw.validation.process.ProcessConstructValidator#validateScalableProcessConstructs(java.lang.Object)
     */
    @Override
    public ValidationResult validateScalableProcessConstructs(Object processModel) throws ValidationException {
        if (processModel == null) {
            BundleMessage message = ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR;
            String[] ss = new String[2];
            ss[0] = "process";
            LocalizedMessage message1 = new LocalizedMessage(message, ss);
            throw new ValidationException(message1);
        } else if ( !(processModel instanceof Process ) ) {
            LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] {"process", "not valid org.eclipse.bpel.model.Process."} );
            throw new ValidationException(message);
        }
        final Process process = (Process)processModel;
        ProcessValidationContext context = new BWProcessValidationContextImpl(process);

        // Mirrors the singleton reference check but requires the referenced process to be
        // scalable. Dynamic wires, links without a wire and public links are skipped in the same
        // way.
        Iterator<PartnerLink> itrReferences = BWCoreValidationHelper.getReferencePartnerLinks(process).iterator();
        while(itrReferences.hasNext()) {
            PartnerLink partnerLink = itrReferences.next();
            boolean isLinkPrivate = BWCoreValidationHelper.isPartnerLinkPrivate(partnerLink);
            if(!isLinkPrivate) {
                continue;
            }
            ReferenceWire wire = null;
            for (Object e : partnerLink.getExtensibilityElements()) {
                if (e instanceof ReferenceWire) {
                    wire = (ReferenceWire)e;
                    break;
                }
            }
            if(wire!=null && wire.isDynamic())
            {
                continue;
            }
            if(wire!=null) {
                if(resourceLoader != null) {
                    String processName = wire.getProcessName();
                    Process referencedProcessModel = (Process)resourceLoader.resolveProcessModel(processName);
                    // Unlike the singleton check, an unresolved target process adds no warning
                    // here.
                    if(referencedProcessModel!=null) {
                    	boolean isProcessScalable = BWCoreValidationHelper.isProcessScalable(referencedProcessModel);
                        if(!isProcessScalable) {
                            LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SCALABLE_PROCESS_PRIVATE_REFERENCE_SUBPROCESS_CONFIG_ERROR,
                                    new String[] { partnerLink.getName(),process.getName(),referencedProcessModel.getName()});
                            // The error names the link, this process and the target process,
                            // carries no resolution text, and is attached to the partner link.
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), partnerLink );
                        }
                    } 
                }

            }


        }

        return new ValidationResultImpl(context.getProblems());
    }

  	
	/**
	 * Warns when the process fault detail schema does not contain both a "Class" and a "FullClass" element.
	 */
	public ValidationResult validateEngineTypesIntegrity(final Object processModel) throws ValidationException {
	    
        // Flags that record whether any final element of the fault detail schema is named Class or
        // FullClass.
        boolean isClass =false;
        boolean isFullClass =false;
	    
		if (processModel == null) {
			BundleMessage message = ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR;
			String[] ss = new String[2];
			ss[0] = "process";
			LocalizedMessage message1 = new LocalizedMessage(message, ss);
			throw new ValidationException(message1);
		}

		// Only null is rejected beforehand, and the argument is cast directly to Process.
		Process process = (Process) processModel;

		ProcessValidationContext context = new BWProcessValidationContextImpl(
				process);

		XSDElementDeclaration faultDetailSchema = BWCoreValidationHelper
				.getFaultDetailSchema(process);

		// With no fault detail schema the check is skipped, and the result holds no problems from
		// this rule.
		if (faultDetailSchema != null) {
			List<XSDElementDeclaration> faultElements = BWCoreValidationHelper
					.getXSDElementDeclarationFinalNodes(faultDetailSchema);

			for (Iterator iterator = faultElements.iterator(); iterator.hasNext();) {
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) iterator
						.next();
				
				// Names must match exactly and are compared case-sensitively.
				if (xsdElementDeclaration.getName().equals("Class")) {
	                isClass = true;
				} else if (xsdElementDeclaration.getName().equals("FullClass")){
				    isFullClass =true;
				}
			}
			// For example, a schema whose final elements are Class and Message sets only isClass,
			// so one warning is added on the process.
			if(!isClass || !isFullClass){
			    LocalizedMessage lmsg = new LocalizedMessage(
                        ResourcesMessageBundle.BW_VALIDATION_ENGYNE_TYPES_INTEGRITY_PROCESS_INLINE_ERROR,
                        new String[] { process.getName()});
                context.createWarning(
                        lmsg.getLocalizedMessageWithoutErrorCode(),
                        null,
                        BWCoreValidationHelper.getErrorCode(lmsg
                                .getBundleMessage()), process);
			    
			}
		}

		// The result is empty when both names were found or when there is no fault schema.
		return new ValidationResultImpl(context.getProblems());
	}
}
