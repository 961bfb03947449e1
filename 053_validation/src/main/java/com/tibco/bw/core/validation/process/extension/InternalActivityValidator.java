/*
 * Checks the configuration of built-in process activities (checkpoint, shared-variable get and
 * set, process call, notify and wait) and reports problems as validation errors. The rule method
 * adapts the current node to its model object, wraps that object's config in an activity
 * validation context, checks the inbound link, then dispatches on the config's runtime type to one
 * checker. Each checker reports only through context.createError, passing a localized message and
 * an error code taken from the bundle message. The shared state is the inherited mNode, whose name
 * and root node name fill the messages.
 */
package com.tibco.bw.core.validation.process.extension;

import com.tibco.bw.core.validation.bpel.activity.BPELHelperUtil;
import com.tibco.bw.core.validation.process.ActivityValidationContextImpl;
import com.tibco.bw.core.validation.process.extension.resource.ResourceMessageBundle;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.Checkpoint;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.GetSharedVariable;
import com.tibco.bx.bpelExtension.extensions.Notify;
import com.tibco.bx.bpelExtension.extensions.SetSharedVariable;
import com.tibco.bx.bpelExtension.extensions.WaitForNotification;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.emf.ecore.EObject;

public class InternalActivityValidator extends BaseExtensionValidator {

	/**
	 * Runs for each activity node under rule 1004. checkNcName runs before any config check. The
	 * adapted model is cast to ExtActivity without a type test, so this rule assumes the node
	 * adapts to one.
	 */
	@ARule(sa = 1004, desc = "Validate Internal BW activity", date = "10/02/2013", author = "developer@mail.example")
	public void validateBWIntrnalActivityConfiguration() {
		checkNcName();
		EObject eo = BWModuleQuery.getModelQuery().adapt(mNode, EObject.class, 0);
		ActivityValidationContext context = new ActivityValidationContextImpl(mNode, ((ExtActivity) eo).getConfig(), null);
		// Validate inlet link
		validateInboundLink(context);
		validateInternalActivityConfig(context);
	}

	/**
	 * The else-if chain means only the first matching type is validated. Notify and
	 * WaitForNotification share one checker, and any other config type gets no config check here.
	 */
	private void validateInternalActivityConfig(ActivityValidationContext context) {
		EObject activityModel = (EObject) context.getActivityConfigurationModel();
		// Validate Checkpoint configuration
		if (activityModel instanceof Checkpoint) {
			validateCheckpointActivityConfig((Checkpoint) activityModel, context);
		}
		// Validate GetSharedVariable configuration
		else if (activityModel instanceof GetSharedVariable) {
			validateGetSharedVariableActivityConfig((GetSharedVariable) activityModel, context);
		}
		// Validate SetSharedVariable configuration
		else if (activityModel instanceof SetSharedVariable) {
			validateSetSharedVariableActivityConfig((SetSharedVariable) activityModel, context);
		}
		// Validate CallProcess configuration
						else if (activityModel instanceof CallProcess) {
							validateCallProcessActivityConfig((CallProcess) activityModel, context);
						}
						else if (activityModel instanceof Notify || activityModel instanceof WaitForNotification) {
							validateWaitNotify(activityModel, context);
						}
	}

				/**
				 * Accepts a key only when it is a quoted literal or is wrapped in string(...). For
				 * example, 'order' and string($id) pass, while $orderId reports an error. A
				 * missing key, a null body or an empty body reports nothing.
				 */
				private void validateWaitNotify(EObject activityModel, ActivityValidationContext context) {
					Expression key = null;
					if (activityModel instanceof Notify) {
						key = ((Notify) activityModel).getKey();
					} else {
						key = ((WaitForNotification) activityModel).getKey();
					}

					if (key != null && key.getBody() != null) {
						String expression = (String) key.getBody();
						boolean validString = false;
						boolean validFunc = false;
						
						// Either quote style counts, but the same quote must open and close.
						// Because one character satisfies both tests, a body of just ' also counts
						// as a literal.
						if((expression.startsWith("'") && expression.endsWith("'")) || (expression.startsWith("\"") && expression.endsWith("\""))){
							validString = true;
						} 						
						
						if(expression.startsWith("string(") && expression.endsWith(")")) {
							validFunc = true;
						}
						
						// Both flags must be false for an error. The message uses this node's own
						// name attribute and the root process name.
						if(!expression.isEmpty() && !validFunc && !validString){							
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.WAIT_NOTIFY_ACTIVITY_KEY_CONFIG_ERROR,
									new String[] { mNode.getAttribute(AT_NAME),
											mNode.rootNode().getAttribute(AT_NAME) });
							context.createError(
									lmsg.getLocalizedMessageWithoutErrorCode(),
									null,
									BWCoreValidationHelper.getErrorCode(lmsg
											.getBundleMessage()));
						}
					}
				}

	/**
	 * The container name is the root node's name. It is compared exactly, case-sensitively, with
	 * the configured sub-process name.
	 */
	private void validateCallProcessActivityConfig(CallProcess activityModel, ActivityValidationContext context) {
		String containerProcess = mNode.rootNode().getAttribute(AT_NAME);
		// A null or empty sub-process name reports the not-set error. This error lists "Process
		// Name" as its first argument, and the self-call test below is skipped.
		if (activityModel.getSubProcessName() == null || activityModel.getSubProcessName().isEmpty()) {
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_PROCESS_NAME_ON_CALLPROCESS_NOT_SET_ERROR, new String[] {
							"Process Name", context.getActivityName(), containerProcess });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		} else if (activityModel.getSubProcessName().equals(containerProcess)) {
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_PROCESS_NAME_ON_CALLPROCESS_ITS_THE_SAME_CONTAINER, new String[] {
							context.getActivityName(), containerProcess });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));

		}

	}

	/**
	 * Mirrors the Get checker except for the final "Set" argument. isInline picks "Job" rather
	 * than "Module" for the scope word. Unlike the wait and notify check, this error carries a
	 * resolution text.
	 */
	private void validateSetSharedVariableActivityConfig(SetSharedVariable activityModel, ActivityValidationContext context) {
		if (activityModel.getVariableName() == null || activityModel.getVariableName().isEmpty()) {
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.SHARED_VARIABLE_ACTIVITY_VARIABLE_NOT_CONFIGURED_ERROR,
					new String[] { context.getActivityName(), mNode.rootNode().getAttribute(AT_NAME),  activityModel.isInline() ? "Job" :"Module", "Set" });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),
					ResourceMessageBundle.SHARED_VARIABLE_ACTIVITY_VARIABLE_NOT_CONFIGURED_ERROR_RESOLUTION.format(),
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		}
	}

	private void validateGetSharedVariableActivityConfig(GetSharedVariable activityModel, ActivityValidationContext context) {
		if (activityModel.getVariableName() == null || activityModel.getVariableName().isEmpty()) {
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.SHARED_VARIABLE_ACTIVITY_VARIABLE_NOT_CONFIGURED_ERROR,
					new String[] { context.getActivityName(), mNode.rootNode().getAttribute(AT_NAME),  activityModel.isInline() ? "Job" :"Module", "Get"  });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),
					ResourceMessageBundle.SHARED_VARIABLE_ACTIVITY_VARIABLE_NOT_CONFIGURED_ERROR_RESOLUTION.format(),
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		}

	}

	/**
	 * Runs three independent checks, so one checkpoint can yield up to three errors:
	 * critical-section placement, timeout and duplicate key.
	 */
	private void validateCheckpointActivityConfig(Checkpoint activityModel, ActivityValidationContext context) {
		// Not allowed to configure a checkpoint activity inside a critical
		// section
		String criticalSectionName = BPELHelperUtil.getCriticalSectionName(mNode);
		// A non-null name means the checkpoint sits inside a critical section. That name is the
		// first message argument.
		if (criticalSectionName != null) {
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourcesMessageBundle.BW_VALIDATION_CHECKPOINT_ACTIVITY_IN_CRITICAL_SECTION_CONFIG_ERROR,
					new String[] { criticalSectionName, mNode.rootNode().getAttribute(AT_NAME), context.getActivityName() });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),
					ResourcesMessageBundle.BW_VALIDATION_CHECKPOINT_ACTIVITY_IN_CRITICAL_SECTION_CONFIG_ERROR_RESOLUTION.format(),
					BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		}
		// Validate Timeout when configured as XPath expression.
		Expression expr = activityModel.getActivityTimeoutExpression();
		if (expr != null && expr.getBody() != null) {
			String expression = (String) expr.getBody();
			try {
				// Validates the timeout as XPath expecting type int. A non-empty result array
				// means the expression has problems.
				String[] result = context.validateXPathExpression(expression, "int");
				if (result != null && result.length > 0) {
					// Error in XPath expression
					LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.CHECKPOINT_ACTIVITY_TIMEOUT_CONFIG_ERROR,
							new String[] { context.getActivityName(), mNode.rootNode().getAttribute(AT_NAME) });
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
							BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				}
			} catch (Exception e) {
				// Ignored
			}
		}
		// Validate Duplicate Key
		expr = activityModel.getDupKeyExpression();
		if (expr != null && expr.getBody() != null) {
			LocalizedMessage lmsg = null;
			String expression = (String) expr.getBody();
			// The duplicate key only has to start with string(. Quoted literals are rejected here,
			// unlike the wait and notify key, and the closing parenthesis is not checked. For
			// example, 'abc' reports an error while string($id) passes.
			if (!expression.isEmpty() && !expression.startsWith("string(")) {
					// The message includes the offending expression text, along with the node name
					// and the root process name.
					lmsg = new LocalizedMessage(
							ResourceMessageBundle.CHECKPOINT_ACTIVITY_DUPLICATEKEY_CONFIG_ERROR,
							new String[] { mNode.getAttribute(AT_NAME),
									mNode.rootNode().getAttribute(AT_NAME), expression });
					context.createError(
							lmsg.getLocalizedMessageWithoutErrorCode(),
							null,
							BWCoreValidationHelper.getErrorCode(lmsg
									.getBundleMessage()));
					
				}
			}
	}
}
