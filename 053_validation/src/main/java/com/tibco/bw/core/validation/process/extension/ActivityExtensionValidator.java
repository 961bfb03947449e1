/*
 * Validates one BW activity node of a BPEL process during model validation.
 * validateBWActivityConfiguration is the entry point. It finds the activity's BW model and records
 * end activities that share a container with an earlier end. It then builds an
 * ActivityValidationContext and runs the variable, inbound-link, configuration and policy checks
 * in that order. Configuration checks go to a loaded per-activity validator when one exists, and
 * otherwise to the built-in checks for internal activity types. End-activity bookkeeping is kept
 * as lists of nodes stored on the root node's validator under string keys, so the lists persist
 * across calls made for different activities of the same process.
 */
package com.tibco.bw.core.validation.process.extension;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.internalactivities.AccumulateEnd;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.internalactivities.SetEPR;
import com.tibco.bw.core.validation.process.ActivityValidationContextImpl;
import com.tibco.bw.core.validation.process.BaseActivityValidationContext;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWConstants;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.core.validation.utils.BWPolicyValidationHelper;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.ecore.EObject;

public class ActivityExtensionValidator extends BaseExtensionValidator implements
		BWConstants {

	/**
	 * Runs for each activity node mNode. When no BW activity model matches the node's name
	 * attribute, nothing beyond the NCName check is reported.
	 */
	@ARule(sa = 1003, desc = "Validate BW activity", author = "author@mail.example", date = "09/13/2012")
	public void validateBWActivityConfiguration() {
		checkNcName(); // Ensure this is a valid NCName
		// Get the activity name
		String activityName = mNode.getAttribute(AT_NAME);
		// Locate the bwactivity model for this activity
		BWActivity bwActivity = BWCoreValidationHelper
				.getBWActivityModel(mNode.rootNode(),
						activityName);
		if (bwActivity != null) {
			// An end activity is recorded under bw.end.activities only when
			// belongsToInvalidContainer returns true, which means an earlier end activity already
			// claimed the same process or catch. Example: the first end in a process returns false
			// and is not listed here, while the second returns true and is added.
			if (bwActivity.getActivityTypeID().equals(
					"bw.internal.end")
					&& belongsToInvalidContainer(bwActivity)) {
				List<INode> ends = (List<INode>) getValue(
						mNode.rootNode(), "bw.end.activities",
						null);
				// The list is created and stored on the first hit, then mutated in place by later
				// calls, so every caller adds to the one stored object.
				if (ends == null) {
					ends = new ArrayList<INode>();
					mNode.rootNode()
							.nodeValidator()
							.setValue("bw.end.activities",
									ends);
				}
				ends.add(mNode);
			}
			// Get the BW activity configuration model
			EObject activityConfigModel = BWCoreValidationHelper
					.getActivityConfigModel(bwActivity);
			// The context bundles the node, the configuration model, the attribute bindings and
			// the policy configurations found from the activity's container. Every check below
			// reports its errors through it.
			ActivityValidationContext activityValidationCtx = new ActivityValidationContextImpl(
					mNode, activityConfigModel,
					bwActivity.getAttributeBindings(), BWCoreValidationHelper
							.getPolicyConfigurations(
									bwActivity
											.eContainer(),
									mNode));
			// Validate the variable associated with this activity
			validateVariableConfiguration((BaseActivityValidationContext) activityValidationCtx);
			// Validate the inbound links of this activity
			validateInboundLink(activityValidationCtx);
			// Validate bw activity config
			validateBWActivityConfig(activityValidationCtx);
			//Now Call the Policy validator
			if (bwActivity.eContainer() instanceof ActivityExtension) {
				// Policy validation runs only when the activity sits in an ActivityExtension. It
				// receives the activity's name and the process name, which is taken from the root
				// node.
				ActivityExtension activityExtnModel = (ActivityExtension) bwActivity.eContainer();
				BWPolicyValidationHelper.INSTANCE.validateBWActivityPolicyConfiguration(activityValidationCtx,
						activityExtnModel.getPolicyRefs(),
						activityExtnModel.getGovernedObjectTypes(),
						BWCoreValidationHelper.getResolver(mNode.rootNode()),
						activityName,
						mNode.rootNode().getAttribute(AT_NAME));
			}
		}
	}

	/**
	 * Delegates to a validator loaded for the configuration model. Without one, an activity whose
	 * model is not accepted as a valid internal configuration gets a missing-configuration error,
	 * and the rest go to the internal-activity checks.
	 */
	protected void validateBWActivityConfig(
			ActivityValidationContext activityValidationCtx) {
		// Load the validator for the activity configuration
		ActivityConfigurationValidator bwActivityConfigValidator = (ActivityConfigurationValidator) BWCoreValidationHelper
				.loadValidator((EObject) activityValidationCtx
						.getActivityConfigurationModel());
		if (bwActivityConfigValidator != null) {
			try {
				// Ask the resource to validate the configuration
				bwActivityConfigValidator
						.validateBWActivityConfiguration(activityValidationCtx);
			} catch (ValidationException vEx) {
				// A ValidationException from the loaded validator becomes an error whose message
				// names the activity and carries the exception's localized text. Any other
				// exception is only printed and adds no error.
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_RESOURCE_EXPLICIT_VALIDATION_EXCEPTION, 
						new String[]{activityValidationCtx.getActivityName(),vEx.getLocalizedMessage() });
				// The resource indicates a validation error. Add error to the
				// list of errors in the validation context
				activityValidationCtx.createError(
						lmsg.getLocalizedMessageWithoutErrorCode(),
						"Not Available",
						BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {
			//Check if the activity has an internal activity configuration
			if (!BWCoreValidationHelper
					.isValidActivityEObject(activityValidationCtx)){
				
				// The message arguments are the activity name and the process name, which is the
				// root node's name attribute.
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_REQUIRED_CONFIG_MISSING_ERROR, 
										new String[]{activityValidationCtx.getActivityName(),mNode.rootNode().getAttribute(AT_NAME) });
				activityValidationCtx.createError(
						lmsg.getLocalizedMessageWithoutErrorCode(),
						"Not Available",
						BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			}else{
				//Validate Internal activities
				validateInternalActivities(activityValidationCtx);
			}
		}
	}


	/**
	 * Picks the check by the runtime type of the configuration model. A model matching none of the
	 * five types gets no further check.
	 */
	private void validateInternalActivities(
			ActivityValidationContext activityValidationCtx) {
		
		EObject modelObj = (EObject)activityValidationCtx.getActivityConfigurationModel();
		if(modelObj instanceof SetEPR){
			validateSetEPRActivityConfig( (SetEPR)modelObj , activityValidationCtx);
	     }else if(modelObj instanceof AccumulateEnd){
		validateaAccumulateEndActivityConfig((AccumulateEnd)modelObj , activityValidationCtx);
	     }else if(modelObj instanceof GetContext){
			validateGetContextActivityConfig((GetContext)modelObj , activityValidationCtx);
		 }else if(modelObj instanceof SetContext){
			validateSetContextActivityConfig((SetContext)modelObj , activityValidationCtx);
		 }else if(modelObj instanceof EngineCommand){
			 
			 validateEngineCommandActivityConfig((EngineCommand)modelObj , activityValidationCtx);
		 }
		
	}


	/**
	 * A null or empty command string yields one error. Any non-empty command passes, and its
	 * content is not checked further.
	 */
	private void validateEngineCommandActivityConfig(EngineCommand modelObj,
			ActivityValidationContext activityValidationCtx) {

		
		LocalizedMessage lmsg = null;	
		String cmd = modelObj.getCmdToExecute();
				
		if(cmd == null || cmd.isEmpty()){
								
			 lmsg = new LocalizedMessage(ResourcesMessageBundle.ENGINECOMMAND_ACTIVITY_CMD_NOT_CONFIGURED_ERROR, 
					new String[]{activityValidationCtx.getActivityName(),mNode.rootNode().getAttribute(AT_NAME) });
			 activityValidationCtx.createError(
						lmsg.getLocalizedMessageWithoutErrorCode(),
						null,
						BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));


		}
	}

	/**
	 * Only the presence of a reference name is checked: a null or empty name produces the error.
	 */
	private void validateSetEPRActivityConfig(SetEPR modelObj,
			ActivityValidationContext activityValidationCtx) {
			
			LocalizedMessage lmsg = null;
					
			if(modelObj.getReferenceName() == null || modelObj.getReferenceName().isEmpty()){
								
				 lmsg = new LocalizedMessage(ResourcesMessageBundle.SETEPR_ACTIVITY_REFERENCE_NOT_CONFIGURED_ERROR, 
						new String[]{activityValidationCtx.getActivityName(),mNode.rootNode().getAttribute(AT_NAME) });
				 activityValidationCtx.createError(
							lmsg.getLocalizedMessageWithoutErrorCode(),
							null,
							BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				
				
			}

	}

	
	/**
	 * Unlike the other checks, this error is reported against the enclosing group rather than the
	 * activity, and the message names the group and the process.
	 */
	private void validateaAccumulateEndActivityConfig(
			AccumulateEnd modelObj,
			ActivityValidationContext activityValidationCtx) {
		
		LocalizedMessage lmsg = null;
		if(modelObj.getActivityNames() == null || modelObj.getActivityNames().isEmpty()){
 			
			Activity group = BWCoreValidationHelper.getEnclosingGroup(modelObj); 
			lmsg = new LocalizedMessage(ResourcesMessageBundle.ACCUMULATEEND_ACTIVITY_ACTIVITY_NOT_CONFIGURED_ERROR,
					new String[]{group.getName(),mNode.rootNode().getAttribute(AT_NAME)});
			activityValidationCtx.createError(
					lmsg.getLocalizedMessageWithoutErrorCode(),
					null,
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), group);
					
		}
			
		
	}

	
	/**
	 * Selects at most one message. A missing partner is reported by direction: INPUT gives the
	 * port type error and any other direction the reference error. With a partner but no
	 * operation, the reserved shared-context partner name gets its own message and any other
	 * partner gets the operation message. A configured partner and operation produce no error.
	 */
	private void validateGetContextActivityConfig(GetContext modelObj,
			ActivityValidationContext activityValidationCtx) {
	
		BundleMessage bundleMsg = null;
		
		// Without a partner the missing configuration depends on the direction
		if((modelObj.getPartnerName() == null || modelObj.getPartnerName().isEmpty()) ){
			
			if(ActivityContextDirection.INPUT == modelObj.getDirection()){
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_PORTTYPE_CONFIG_ERROR;
			}else{
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_REFERENCE_CONFIG_ERROR;
			}	
		}else if(modelObj.getOperationName() == null || modelObj.getOperationName().isEmpty() ){
			if(modelObj.getPartnerName() != null && modelObj.getPartnerName().equals("__BW_6_Shared_Context_Service_")){
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_SHARED_CONTEXT_CONFIG_ERROR;
			}else{
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_OPERATION_CONFIG_ERROR;
			}
		}
		if(bundleMsg != null){
			LocalizedMessage lmsg = new LocalizedMessage(bundleMsg,
									new String[]{activityValidationCtx.getActivityName(),mNode.rootNode().getAttribute(AT_NAME)});
			activityValidationCtx.createError(
					lmsg.getLocalizedMessageWithoutErrorCode(),
					null,
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		}
	}

	/**
	 * Follows the same decision order as the GetContext check, but with the direction mapping
	 * reversed. Here INPUT reports the reference error and other directions report the port type
	 * error.
	 */
	private void validateSetContextActivityConfig(SetContext modelObj,
			ActivityValidationContext activityValidationCtx) {
		BundleMessage bundleMsg = null;
		
		// Without a partner the missing configuration depends on the direction
		if((modelObj.getPartnerName() == null || modelObj.getPartnerName().isEmpty()) ){
			
			if(ActivityContextDirection.INPUT == modelObj.getDirection()){
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_REFERENCE_CONFIG_ERROR;
			}else{
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_PORTTYPE_CONFIG_ERROR ;
					
			}	
		}else if(modelObj.getOperationName() == null || modelObj.getOperationName().isEmpty() ){
			if(modelObj.getPartnerName() != null && modelObj.getPartnerName().equals("__BW_6_Shared_Context_Service_")){
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_SHARED_CONTEXT_CONFIG_ERROR ;
			}else{
				bundleMsg = ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_OPERATION_CONFIG_ERROR ;
			}
		}
		if(bundleMsg != null){
			LocalizedMessage lmsg = new LocalizedMessage(bundleMsg,
									new String[]{activityValidationCtx.getActivityName(),mNode.rootNode().getAttribute(AT_NAME)});
			activityValidationCtx.createError(
				     	lmsg.getLocalizedMessageWithoutErrorCode(),
					null,
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
					
		}

	}

	/**
	 * Each variable attribute that is present must name a variable that is found, resolved and of
	 * a valid type before its schema is checked. An absent attribute skips the check. The boolean
	 * passed to createError is true for the input variable and false for the output one.
	 */
	private void validateVariableConfiguration(
			BaseActivityValidationContext activityValidationContext) {
		String inputVariableName = mNode
				.getAttribute(AT_ACTIVITY_INPUT_VAR);
		String outputVariableName = mNode
				.getAttribute(AT_ACTIVITY_OUTPUT_VAR);
		if (inputVariableName != null) {
			INode ipVariable = findVariable(inputVariableName);
			if (ipVariable != null && ipVariable.isResolved()
					&& hasValidType(ipVariable)) {
				validateSchema(activityValidationContext, ipVariable);
			} else {
				// Variable not resolved. Throw error for this activity
				createError(activityValidationContext, true);
			}
		}
		if (outputVariableName != null) {
			INode ipVariable = findVariable(outputVariableName);
			if (ipVariable != null && ipVariable.isResolved()
					&& hasValidType(ipVariable)) {
				validateSchema(activityValidationContext, ipVariable);
			} else {
				// Variable not resolved. Throw error for this activity
				createError(activityValidationContext, false);
			}
		}
	}

	/**
	 * Tracks end activities per container. It walks up to the nearest Process, Catch or CatchAll
	 * and keeps one list of end nodes per container. The key is bw.end.activities.subprocess for
	 * the process, or bw.end.activities plus a name for a catch. It returns false for the first
	 * end seen in that container and true for each later one, adding the current node to the list
	 * in both cases.
	 */
	private boolean belongsToInvalidContainer(BWActivity bwActivity) {
		boolean isInvalid = true;
		List<INode> ends = null;
		EObject eObj = bwActivity;
		EObject lastVisitedValidStartingObj = bwActivity;
		// now find the first process or catch
		for (eObj = bwActivity.eContainer(); !(eObj instanceof org.eclipse.bpel.model.Process)
				&& !(eObj instanceof Catch) && !(eObj instanceof CatchAll); eObj = eObj
				.eContainer()) {
			lastVisitedValidStartingObj = eObj;
		}
		if (eObj instanceof org.eclipse.bpel.model.Process) {
			ends = (List<INode>) getValue(mNode
					.rootNode(),
					"bw.end.activities.subprocess", null);
			// A missing list means no earlier end in this container, so the activity is accepted
			// and a new list is started.
			if (ends == null) {
				ends = new ArrayList<INode>();
				isInvalid = false;
			}
			// The list is stored even when it already existed, which leaves the same object in
			// place for later calls.
			mNode
					.rootNode()
					.nodeValidator()
					.setValue("bw.end.activities.subprocess", ends);
		} else if (eObj instanceof Catch || eObj instanceof CatchAll) {
			ends = (List<INode>) getValue(
					mNode.rootNode(), "bw.end.activities."
							+ ((Scope) lastVisitedValidStartingObj).getName(),
					null);
			if (ends == null) {
				ends = new ArrayList<INode>();
				isInvalid = false;
			}
			mNode
					.rootNode()
					.nodeValidator()
					.setValue(
							"bw.end.activities."
									+ ((Scope) lastVisitedValidStartingObj)
											.getName(), ends);
		}
		ends.add(mNode);
		return isInvalid;
	}

}
