/*
 * Validates a receive-event node in a process model, treating it as a process starter when its
 * create-instance attribute is present and as a signal-in when that attribute is empty. The entry
 * rule finds the node's activity model and builds an event-source validation context. It then runs
 * the starter or signal-in checks. Only when those return true does it validate the output
 * variable and, for BW activities, the activity configuration and policy bindings. Starter checks
 * add each starter node to a list stored on the root node's validator, so a process with several
 * starters can be detected. Errors go to the context as localized messages with their error codes.
 */
package com.tibco.bw.core.validation.process.extension;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.validation.process.BaseActivityValidationContext;
import com.tibco.bw.core.validation.process.EventSourceValidationContextImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWConstants;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.core.validation.utils.BWPolicyValidationHelper;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.bpel.validator.model.Filters;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.NodeNameFilter;
import org.eclipse.emf.ecore.EObject;

public class ReceiveEventValidator extends BaseExtensionValidator implements BWConstants {

	/**
	 * Set to true when the create-instance attribute is empty, and it selects the signal-in checks
	 * instead of the starter checks.
	 */
	private boolean isSignalIn;

	/**
	 * Validate Process Starter Activity
	 */
	@ARule(sa = 1002, desc = "Validate BW Process Starter Activity", author = "author@company.example", date = "09/13/2012")
	public void validateBWEventSourceConfiguration() {

		checkNcName();
		String activityName = mNode.getAttribute(AT_NAME);
		// Looks up the BW activity by the node's name under the root node; null sends control to
		// the plain ReceiveEvent branch below.
		BWActivity bwActivity = BWCoreValidationHelper.getBWActivityModel(mNode.rootNode(), activityName);
		if (bwActivity != null) {
			// An empty create-instance value marks the node as a signal-in rather than a process
			// starter.
			String createInstance = getAttribute(mNode, AT_CREATE_INSTANCE, 1, Filters.BOOLEAN_FILTER, false);
			if (isEmpty(createInstance)) {
				isSignalIn = true;
			}
			EventSourceValidationContext context;

				EObject model = BWCoreValidationHelper.getActivityConfigModel(bwActivity);
				// The context bundles the node, the activity's configuration model, its attribute
				// bindings and the policy configurations found for its container.
				context = new EventSourceValidationContextImpl(mNode, model, bwActivity.getAttributeBindings(), 
			    		BWCoreValidationHelper.getPolicyConfigurations(bwActivity.eContainer(), mNode));
			boolean isValid = true;
			if (isSignalIn) {
				isValid = checkIfValidSignalInActivity(context);
			} else {
				isValid = checkIfValidStartActivity(context);
			}
			// Later checks are gated on the starter or signal-in result; for example, a second
			// starter in the same process fails, so its variable, configuration and policies are
			// not checked.
			if ( isValid ){
				// check the output variable configuration
				validateVariableConfiguration(context);
				validateBWActivityConfig(context);
				// Policy validation needs the policy references and governed object types, which
				// only a ReceiveEvent container supplies.
				if(bwActivity.eContainer() instanceof ReceiveEvent){
					ReceiveEvent receiveEventModel = (ReceiveEvent)bwActivity.eContainer();
					BWPolicyValidationHelper.INSTANCE.validateBWActivityPolicyConfiguration(context, receiveEventModel.getPolicyRefs(), receiveEventModel.getGovernedObjectTypes(), BWCoreValidationHelper.getResolver(mNode.rootNode()), activityName, mNode.rootNode().getAttribute(AT_NAME));
				}				
			}
		} else {
			// Fallback for nodes without a BW activity model; only a ReceiveEvent is handled here.
			// The context gets null bindings and policies, so only the variable check runs after
			// the starter or signal-in checks.
			Object activity = BWCoreValidationHelper.getActivityModel(mNode.rootNode(), activityName);
			if (activity instanceof ReceiveEvent) {
				String createInstance = getAttribute(mNode, AT_CREATE_INSTANCE, 1, Filters.BOOLEAN_FILTER, false);
				if (isEmpty(createInstance)) {
					isSignalIn = true;
				}
				EObject model = BWCoreValidationHelper.getReceiveEventConfigModel((ReceiveEvent) activity);
				EventSourceValidationContext context = new EventSourceValidationContextImpl(mNode, model, null, null);
				boolean isValid = true;
				if (isSignalIn) {
					isValid = checkIfValidSignalInActivity(context);
				} else {
					isValid = checkIfValidStartActivity(context);
				}
				if ( isValid ){
					// check the output variable configuration
					validateVariableConfiguration(context);
				}
			}
		}
	}

	/**
	 * Counts the children that match the filter and have at least one child of their own, and
	 * reports the conversation error when the count is below min. For example, with min 1, a
	 * correlations element with no entries counts as 0 and is reported.
	 */
	public void checkCorrelations(IFilter<INode> filter, int min, int max, EventSourceValidationContext context) {
		int count = 0;
		for (INode n : fChildren) {
			if (filter.select(n) && !n.children().isEmpty()) {
				count++;
			}
		}
		if (count < min) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR, new String[] { mNode.getAttribute(AT_NAME),
				 mNode.rootNode().getAttribute(AT_NAME) });
		context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR_RESOULUTION.format(),
				BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		}
	}

	/**
	 * called to validate process start/signalIn configuration
	 * 
	 * @param context
	 *            Event Source Validation Context
	 * 
	 */
	@SuppressWarnings("unchecked")
	protected void validateBWActivityConfig(EventSourceValidationContext context) {
		// can we load a validator
		EventSourceConfigurationValidator validator = (EventSourceConfigurationValidator) BWCoreValidationHelper.loadValidator((EObject) context.getEventSourceConfigurationModel());
		// With no registered validator, an error is raised only when the helper also finds the
		// event-source object invalid; the resolution text is the literal "Not Available".
		if (validator == null) {
			if (!BWCoreValidationHelper.isValidEventSourceEObject(context)) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_REQUIRED_CONFIG_MISSING_ERROR, new String[] {
						context.getEventSourceName(), mNode.rootNode().getAttribute(AT_NAME) });
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			}
		} else {
			// A ValidationException is reported with its localized message, and any other
			// exception with its toString() after the stack trace is printed; in both cases
			// validation continues and an error is recorded.
			try {
				// perform the Validation
				validator.validateBWEventSourceConfiguration(context);
			} catch (ValidationException e) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_RESOURCE_EXPLICIT_VALIDATION_EXCEPTION, new String[] { context.getEventSourceName(), e.getLocalizedMessage() });
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			} catch (Exception e) {
				e.printStackTrace();
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_RESOURCE_EXPLICIT_VALIDATION_EXCEPTION, new String[] { context.getEventSourceName(), e.toString() });
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			}
		}
	}

	/**
	 * checks whether the output variable configuration is valid
	 * 
	 * @param context
	 *            Event Source Validation Context
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void validateVariableConfiguration(EventSourceValidationContext context) {
		// A null output variable attribute means nothing is checked. A named variable that is
		// missing, unresolved or of an invalid type gets an error, and only a resolved, well-typed
		// one has its schema validated.
		String variableName = mNode.getAttribute(AT_ES_OUTPUT_VAR);
		if (variableName != null) {
			INode variable = findVariable(variableName);
			if (variable != null) {
				if (variable.isResolved() && hasValidType(variable)) {
					validateSchema((BaseActivityValidationContext) context, variable);
				} else {
					createError((BaseActivityValidationContext) context, false);
				}
			} else {
				createError((BaseActivityValidationContext) context, false);
			}
		}
	}

	/**
	 * checks whether the Activity for SignalIn is valid
	 * 
	 * @param context
	 *            Event Source Validation Context
	 * @return whether the Activity signalIn is valid or not
	 */
	public boolean checkIfValidSignalInActivity(EventSourceValidationContext context) {
		// Adapts the root node to its EObject model so the process's stateless and scalable
		// settings can be read.
		EObject object = BWModuleQuery.getModelQuery().adapt(mNode.rootNode(), EObject.class, 0);

		/*
		 * Scalable and stateless processes are not allowed to have a signal in event
		 */
		if (object instanceof org.eclipse.bpel.model.Process) {
			// Stateless is tested before scalable, so a process that is both reports only the
			// stateless error, and the link and correlation checks are skipped.
			if (BWCoreValidationHelper.isProcessStateless((org.eclipse.bpel.model.Process) object)) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_STATELESS_PROCESS_SIGNALIN_CONFIG_ERROR, new String[] {
						mNode.rootNode().getAttribute(AT_NAME), mNode.getAttribute(AT_NAME) });
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_STATELESS_PROCESS_SIGNALIN_CONFIG_ERROR_RESOLUTION.format(),
						BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), object);
				return false;
			} else if (BWCoreValidationHelper.isProcessScalable((org.eclipse.bpel.model.Process) object)) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SCALABLE_PROCESS_SIGNALIN_CONFIG_ERROR, new String[] {
						mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_SCALABLE_PROCESS_SIGNALIN_CONFIG_ERROR_RESOLUTION.format(),
						BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), object);
				return false;
			}
		}
		// Inbound-link and correlation problems are reported, but the method still returns true,
		// so they do not block the variable check that follows.
		validateInboundLink(context);
		/*
		 * Validate Correlation Set
		 */
		checkCorrelations((IFilter) new NodeNameFilter(IConstants.ND_CORRELATIONS), 1, 1, context);
		return true;
	}

	/**
	 * checks whether the Activity for Start is valid
	 * 
	 * @param context
	 *            Event Source Validation Context
	 * @return whether the Activity Start is valid or not
	 */
	@SuppressWarnings("unchecked")
	public boolean checkIfValidStartActivity(EventSourceValidationContext context) {
		// The start list is shared through the root node's validator and is created on first use.
		// The node is added before any check, so the second and later starters processed in a
		// process see a size above 1 and get the multiple-starters error, while the first does
		// not.
		List<INode> starts = (List<INode>) getValue(mNode.rootNode(), "bw.start.activities", null);
		if (starts == null) {
			starts = new ArrayList<INode>();
			mNode.rootNode().nodeValidator().setValue("bw.start.activities", starts);
		}
		starts.add(mNode);

		// A starter inside a shared-module process is rejected before the multiple-starter test,
		// so that process gets only this error for the node.
		if (BWCoreValidationHelper.isSharedModuleProcess(mNode.rootNode())) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_MODULE_PROCESS_STARTER_CONFIGURATION_ERROR, new String[] {
					mNode.rootNode().getAttribute(AT_NAME), mNode.getAttribute(AT_NAME) });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			return false;
		}
		else if (starts.size() > 1) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_MULTIPLE_PROCESS_STARTERS_CONFIG_ERROR, new String[] { mNode.rootNode().getAttribute(AT_NAME) });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			return false;
		}
		/*
		 * Scalable Process cannot have a sequence key defined on the starter
		 */
		EObject object = BWModuleQuery.getModelQuery().adapt(mNode.rootNode(), EObject.class, 0);
		// The node's own model is cast to ReceiveEvent; the sequence-key checks below read it only
		// when it is non-null.
		ReceiveEvent ps = (ReceiveEvent) BWModuleQuery.getModelQuery().adapt(mNode, EObject.class, 0);
		// In a scalable process, any sequence key with non-null text fails, even an empty one.
		if (object instanceof org.eclipse.bpel.model.Process)
			if (BWCoreValidationHelper.isProcessScalable((org.eclipse.bpel.model.Process) object))
				if (ps != null && ps.getSequenceKey() != null && ps.getSequenceKey().getText() != null) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SCALABLE_PROCESS_STARTER_CONFIG_ERROR, new String[] { mNode.getAttribute(AT_NAME),
							 mNode.rootNode().getAttribute(AT_NAME) });
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_SCALABLE_PROCESS_STARTER_CONFIG_ERROR_RESOLUTION.format(),
							BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), object);
					return false;
				}
		/*
		 * Report an error if the sequenceKey defined is not a string() XPath expression
		 */
		if (ps != null && ps.getSequenceKey() != null && ps.getSequenceKey().getText() != null) {
			String expression = ps.getSequenceKey().getText();
			// An empty expression passes. For example, "string($key)" passes, while "$key" fails
			// because it does not start with "string(".
			if (!expression.isEmpty() && !expression.startsWith("string(")) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESSSTARTER_SEQUENCEKEY_CONFIG_ERROR, new String[] { mNode.getAttribute(AT_NAME),
						 mNode.rootNode().getAttribute(AT_NAME), expression });
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), ps);
				return false;
			}
		}
		// Positioning is checked only after the shared-module, multiple-starter and sequence-key
		// checks have passed.
		checkStartActivityPositioning(context);
		return true;
	}

	/**
	 * Process Starter Activity is in the first position
	 * 
	 * @param esContext
	 *            Event Source Validation Context
	 */
	
	public void checkStartActivityPositioning(EventSourceValidationContext esContext) {
		// Walks from the node up to the process element. Flow, scope and extension-activity
		// parents are passed through. Only the innermost sequence is checked, and the current node
		// or its enclosing container must be that sequence's first activity. Any other parent type
		// raises BPELC__START_ACTIVITY.
		QName pnn;
		INode context = mNode;
		INode parent = context.parentNode();
		boolean bSequenceChecked = false;
		while (parent != null) {
			pnn = parent.nodeName();
			if (ND_FLOW.equals(pnn) || ND_SCOPE.equals(pnn) || ND_EXTENSION_ACTIVITY.equals(pnn)) {
				// these containers do not affect the starter position
			} else if (ND_PROCESS.equals(pnn)) {
				break;
			} else if (ND_SEQUENCE.equals(pnn)) {
				if (!bSequenceChecked) {
					List<INode> nodes = mSelector.selectNodes(parent, new Object[] { "*", Filters.ACTIVITIES });
					// indexOf is shifted by one, so the first activity gives 1; a node missing
					// from the list gives -1 + 1 = 0, which also fails the test.
					int index = nodes.indexOf(context) + 1;
					if (index != 1) {
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR, new String[] {
								mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });
						esContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR_RESOLUTION.format(),
								BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
					}
					bSequenceChecked = true;
				}
			} else {
				IProblem problem = createError();
				problem.fill("BPELC__START_ACTIVITY", new Object[] { toString(mNode.nodeName()), -1 });
			}
			// Moves up one level so that at an outer sequence the enclosing container, not the
			// starter, is the element whose position counts.
			context = parent;
			parent = context.parentNode();
		}
		/*
		 * Check whether there is a link defined on the starter activity
		 */
		Activity group = BWCoreValidationHelper.getEnclosingGroup((EObject) esContext.getEventSourceConfigurationModel());
		if (group != null) {
			String groupType = BWCoreValidationHelper.getTibexAttribute(group, "tibex:group");
			if (groupType != null && !"none".equals(groupType)) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_PROCESSSTARTER_CONFIG_ERROR, new String[] { group.getName(),
						 mNode.rootNode().getAttribute(AT_NAME), mNode.getAttribute(AT_NAME) });
				esContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR_RESOLUTION.format(),
						BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), group);
			}
		} else {
			INode targetsNodes = mNode.getNode(ND_TARGETS);
			if (targetsNodes != null) {
				INode targetNode = targetsNodes.getNode(ND_TARGET);
				if (targetNode != null) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR, new String[] {
							mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });
					esContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR_RESOLUTION.format(),
							BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				}
			}
		}
	}
}
