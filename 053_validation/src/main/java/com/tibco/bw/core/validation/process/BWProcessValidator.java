package com.tibco.bw.core.validation.process;

import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.emf.CorrelationValidator;
import com.tibco.bw.core.validation.module.properties.BWPropertyValidatorImpl;
import com.tibco.bw.core.validation.process.bindings.BWBindingsValidatorImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.process.ProcessConstructValidator;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.bw.validation.process.ProcessValidator;
import com.tibco.bw.validation.process.bindings.BindingsValidator;
import com.tibco.bw.validation.properties.PropertyValidator;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.Process;

/**
 * Validates a BPEL process against a module profile by running the constructs, engine types,
 * properties, variables, bindings, correlation set and namespace checks. isRuntime decides whether
 * some problems are dropped from the returned result.
 */
public class BWProcessValidator implements ProcessValidator {

	private PropertyValidator propertyValidator = null;
	private ProcessConstructValidator processContructsValidator = null;
	private BindingsValidator bindingsValidator = null;
	protected boolean isRuntime ;

	private ReferencedResourceResolver resourceLoader=null;

	
	public BWProcessValidator(boolean isRuntime) {
		this(isRuntime,null);
	}
	/**
	 * The same loader goes to the constructs and bindings validators and is later set on each
	 * validation context, so every check resolves references through it. The one-argument
	 * constructor passes null here.
	 */
	public BWProcessValidator(boolean isRuntime,ReferencedResourceResolver loader) {
		propertyValidator = new BWPropertyValidatorImpl();
		processContructsValidator = new BWProcessConstructValidatorImpl(loader);
		bindingsValidator = new BWBindingsValidatorImpl(loader);
		resourceLoader=loader;
		this.isRuntime=isRuntime;
	}

	/**
	 * This method performs module properties validation and process constructs
	 * validation
	 * 
	 * @param context
	 *            The context for the process validation.
	 * @throws ValidationException
	 */
	private void validateProcess(ProcessValidationContext context)
			throws ValidationException {

		// The public validateProcess checks the type before building the context, so this cast
		// holds for contexts built there.
		Process processModel = (Process) context.getProcessModel();
		
		ValidationResult result = null;

		try{
			// validate the BPEL constructs within the process
			result = processContructsValidator.validateProcessBPELConstructs(
					processModel, isRuntime, context.isSharedModuleProcess(),
					context.getModuleProfileModel());
			// Each check's problems are copied into the context, so problems from all checks
			// accumulate in the order the checks run.
			addProblems(context, result.getAllProblems());

			
			// The cast holds only because the constructor always assigns a
			// BWProcessConstructValidatorImpl.
			result = ((BWProcessConstructValidatorImpl)processContructsValidator).validateEngineTypesIntegrity(processModel);
			addProblems(context, result.getAllProblems());

			
			// validate the properties of the process
			result = propertyValidator.validateProcessProperties(processModel,
					context.getModuleProfileModel());
			addProblems(context, result.getAllProblems());

			result = propertyValidator.validateProcessVariables(processModel);
			addProblems(context, result.getAllProblems());

			// validate the reference bindings
			result = bindingsValidator.validateReferenceBindings(processModel);
			addProblems(context, result.getAllProblems());

			// validate the service bindings
			result = bindingsValidator.validateServiceBindings(processModel);
			addProblems(context, result.getAllProblems());

			// When the process declares no correlation sets this is null, and the loop is skipped.
			if (processModel.getCorrelationSets() != null) {
				// validate the correlation sets
				CorrelationValidator validator = new CorrelationValidator();
				List<CorrelationSet> corrSetList = processModel
						.getCorrelationSets().getChildren();
				for (CorrelationSet set : corrSetList) {
					result = validator.validateCorrelationSetConfiguration(set);
								addProblems(context, result.getAllProblems());
				}

			}

			// If the process is a singleton process perform the processor
			// rules check.
			if (context.isSingletonProcess()) {
				result = processContructsValidator
						.validateSingletonProcessConstructs(processModel);
				addProblems(context, result.getAllProblems());
			}

			// The stateless and scalable checks are independent, so one process can be checked by
			// both.
			if (BWCoreValidationHelper.isProcessStateless(processModel)) {

				result = processContructsValidator
						.validateStatelessProcessConstructs(processModel);
				addProblems(context, result.getAllProblems());

			}
			// validate scalable process constructs:
			if (BWCoreValidationHelper.isProcessScalable(processModel)) {

				result = processContructsValidator
						.validateScalableProcessConstructs(processModel);

				addProblems(context, result.getAllProblems());

			}
			
			// validate process targetNamespace
			try {
				// An invalid namespace is recorded as an error on the context and validation goes
				// on. A null namespace makes URI.create throw NullPointerException, which the
				// outer catch wraps as a ValidationException.
				URI.create(processModel.getTargetNamespace());
			} 
			catch ( IllegalArgumentException e ) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_TNS_INVALID_ERROR, new String[]{processModel.getTargetNamespace(),processModel.getName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, 
						BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processModel);
			}

		}catch (ValidationException e){
			// Rethrown unchanged so it is not wrapped twice. Any other exception is wrapped with
			// the process name and the cause's message.
			throw e;
		}catch(Exception e){
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_RESOURCE_EXPLICIT_VALIDATION_EXCEPTION, new String[]{processModel.getName(), e.getLocalizedMessage()});
			throw new ValidationException(lmsg);
		}
	}

	/**
	 * validationIssues must not be null; an empty list adds nothing.
	 */
	private void addProblems(ProcessValidationContext context,
			List<Problem> validationIssues) {
		for (Problem problem : validationIssues) {
			context.addProblem(problem);
		}

	}

	/**
	 * This method validates the BW process.
	 * 
	 * @param processModels
	 *            The process models to be validated.
	 * @param moduleProfileModel
	 *            The profile the models are to be validated against.
	 * @param isSharedModule
	 *            Whether the module is a shared module.
	 * @return the validation results from all of the process validations.
	 * @throws ValidationException
	 */
	public List<ValidationResult> validateProcesses(List<Object> processModels,
			Object moduleProfileModel, boolean isSharedModule)
			throws ValidationException {
		// Gives one result per model, in input order. The first ValidationException stops the
		// loop, and the results gathered so far are lost.
		List<ValidationResult> results = new ArrayList<ValidationResult>();

		for (Object model : processModels) {
			results.add(validateProcess(model, moduleProfileModel,
					isSharedModule));
		}

		return results;
	}

	/**
	 * This method validates a BW Process. It performs the Module Property
	 * validation and process constructs validation Exception may be thrown if a
	 * validation technical problem occurs.
	 * 
	 * @param processModel
	 *            The process model as EMF Model.
	 * @param moduleProfileModel
	 *            The module profile to validate the process model against.
	 * @param isSharedModule
	 *            true if the module is a shared module.
	 * @return the validation results from the process validation.
	 * @throws ValidationException
	 */
	public ValidationResult validateProcess(Object processModel,
			Object moduleProfileModel, boolean isSharedModule)
			throws ValidationException {

		/**
		 * Validating that the Object arguments are of correct type e.g. process
		 * model Object should be org.eclipse.bpel.model.Process for process
		 * validation
		 */

		if (processModel == null) {
			// Argument checks run in this order: process null, process type, profile null, profile
			// type. Each failure throws rather than returning a result.
			BundleMessage bundleMessage = ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR;
			String[] params = new String[] { "process", null };
			LocalizedMessage localizedMessage = new LocalizedMessage(
					bundleMessage, params);
			throw new ValidationException(localizedMessage);
		}

		if (!(processModel instanceof Process)) {
			LocalizedMessage message = new LocalizedMessage(
					ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR,
					new String[] { "process",
							"not valid org.eclipse.bpel.model.Process." });
			throw new ValidationException(message);
		}

		if (moduleProfileModel == null) {
			BundleMessage bundleMessage = ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR;
			String[] params = new String[] { "module profile", null };
			LocalizedMessage localizedMessage = new LocalizedMessage(
					bundleMessage, params);
			throw new ValidationException(localizedMessage);
		}

		if (!(moduleProfileModel instanceof SubstitutionVariables)) {
			LocalizedMessage message = new LocalizedMessage(
					ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR,
					new String[] { "module profile",
							"not valid com.tibco.neo.svar.svarmodel.SubstitutionVariables." });
			throw new ValidationException(message);
		}

		Process model = (Process) processModel;
		SubstitutionVariables sVars = (SubstitutionVariables) moduleProfileModel;

		ProcessValidationContext context = new BWProcessValidationContextImpl(
				model, sVars);
		context.setSharedModuleProcess(isSharedModule);
		context.setReferencedResourceLoader(resourceLoader);
		validateProcess(context);

		// At runtime the collected problems are filtered by excludeErrors before being wrapped.
		return new ValidationResultImpl(excludeErrors(context.getProblems()));
	}

	
	//at runtime, drop the problems whose message id ends with 500411
	private Problem[] excludeErrors(Problem[] problems) {
		// At design time the array is returned as is. Problems with no message.id are always kept.
		if(! isRuntime) return problems;
		List <Problem> problemList = new ArrayList<Problem> ();
		for(Problem prb : problems){
			String errorCode =  (String)prb.getAttribute("message.id"); 
			if( errorCode == null || !errorCode.endsWith("500411")) problemList.add(prb);
		}	
		return problemList.toArray(new Problem[problemList.size()]);
	}

	/**
	 * Unlike validateProcess, a null or wrongly typed argument returns null instead of throwing,
	 * so callers must handle null. Only the external module property check runs here.
	 */
	public ValidationResult validateProcessExternalModules(
			Object processModel, Object moduleProfileModel, boolean isSharedModule, String projectName)
			throws ValidationException {

	
		if (processModel == null) {
			return null;
		}

		if (!(processModel instanceof Process)) {
			
			return null;
		}

		if (moduleProfileModel == null) {
			return null;
		}

		if (!(moduleProfileModel instanceof SubstitutionVariables)) {
			return null;
		}

		Process model = (Process) processModel;
		SubstitutionVariables sVars = (SubstitutionVariables) moduleProfileModel;

		ProcessValidationContext context = new BWProcessValidationContextImpl(
				model, sVars);
		context.setSharedModuleProcess(isSharedModule);
		context.setReferencedResourceLoader(resourceLoader);
		
		// The cast holds because the constructor always assigns a BWPropertyValidatorImpl.
		BWPropertyValidatorImpl propertyValidatorImp = (BWPropertyValidatorImpl) propertyValidator;
		
		ValidationResult result = propertyValidatorImp.validateProcessPropertiesRelatedToExternalMP(processModel, moduleProfileModel, projectName);
		addProblems(context, result.getAllProblems());

	
		return new ValidationResultImpl(excludeErrors(context.getProblems()));
	}

}
