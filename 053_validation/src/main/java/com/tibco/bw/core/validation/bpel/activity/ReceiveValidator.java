package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;

import org.eclipse.bpel.validator.helpers.ModelQueryImpl;
import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.bpel.validator.model.Filters;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.NodeNameFilter;
import org.eclipse.bpel.validator.rules.CActivityValidator;
import org.eclipse.emf.ecore.EObject;

/**
 * Validates a Receive by its createInstance attribute. A creating Receive must be the only start
 * activity and have no input transition. A non-creating one needs a correlation and an input
 * transition, and may not appear in a stateless process.
 */
public class ReceiveValidator extends CActivityValidator {
	
	/**
	 * Reports an error on the process when a Receive that creates an instance
	 * finds more than one start activity in the process.
	 */
	@ARule(sa = 40001, desc = "Check if process has mutliple Receive Activity", author = "rule.author@validator.example", date = "02/20/2013")
	public void checkMultipleReceiveActivities() {
		String fCreateInstance = getAttribute(mNode, AT_CREATE_INSTANCE, 1, Filters.BOOLEAN_FILTER, false);
		// An empty value or "no" means the Receive does not create an instance; any other value
		// makes it a process starter.
		if (!isEmpty(fCreateInstance) && !"no".equals(fCreateInstance)) {
			// Fetch Process Starting activities
			List<INode> starts = (List<INode>) getValue(mNode.rootNode(), "start.activities", null);
			if(starts.size() > 1) {
				// The error is attached to the process root rather than this Receive, and the
				// process name is the only message argument.
				IProblem problem = createError(mNode.rootNode());
				// Create a MessageBundle
				LocalizedMessage lmsg =
					new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_MULTIPLE_PROCESS_STARTERS_CONFIG_ERROR,
						new String[]{mNode.rootNode().getAttribute(IConstants.AT_NAME)});
				// Set the attributes.
				problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
				// The message text is stored without its error code, and the code goes separately
				// under "message.id".
				problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			}
		}
	}
	
	/*
	 * Checks correlations, inbound links and the stateless process configuration.
	 */
	@Override
	public void checkChildren() {
		// Each check reports its own problem and none stops the others, so one Receive can collect
		// several errors.
		checkCorrelations(new NodeNameFilter(IConstants.ND_CORRELATIONS));
		checkInboundLinks(new NodeNameFilter(IConstants.ND_TARGETS));
		checkConfiguration();
	}
	
	/**
	 * A Receive that does not create an instance is not allowed in a stateless process.
	 */
	private void checkConfiguration() {
		String fCreateInstance = getAttribute(mNode, AT_CREATE_INSTANCE, 1, Filters.BOOLEAN_FILTER, false);
		if(isEmpty(fCreateInstance) || "no".equals(fCreateInstance)){
			// If the root cannot be adapted to a BPEL process model, the stateless check is
			// skipped.
			org.eclipse.bpel.model.Process processModel = (org.eclipse.bpel.model.Process) ModelQueryImpl.getModelQuery()
					.adapt(mNode.rootNode(), EObject.class, 0);
			if(processModel != null && BWCoreValidationHelper.isProcessStateless(processModel)){
			// Create a Problem
			IProblem problem = createError();
			// Create a MessageBundle
			LocalizedMessage lmsg =
				new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_STATELESS_PROCESS_SIGNALIN_CONFIG_ERROR,
					new String[]{mNode.rootNode().getAttribute(IConstants.AT_NAME), mNode.getAttribute(IConstants.AT_NAME)});
			// Set the attributes
			problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());			
			}
		}
	}
	
	/**
	 * A Receive that creates an instance must have no input transition;
	 * otherwise it must have at least one.
	 * @param filter
	 */
	public void checkInboundLinks(IFilter<INode> filter) {
		String fCreateInstance = getAttribute(mNode, AT_CREATE_INSTANCE, 1, Filters.BOOLEAN_FILTER, false);
		int count = 0;
		for (INode n : fChildren) {
			// Only targets elements with at least one child count, so an empty targets element is
			// treated the same as having none.
			if (filter.select(n) && !n.children().isEmpty()) {
				count++;
			}
		}
		// Only the exact value "yes" rejects input transitions, and only an empty value or "no"
		// requires one; any other value passes both branches.
		if ("yes".equals(fCreateInstance) && count > 0) {
			IProblem problem = createError();
			// Create a MessageBundle
			LocalizedMessage lmsg =
				new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR,
					new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});
			// Set the attributes.
			problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
			// Only this error carries a resolution hint; the missing-input error below has none.
			problem.setAttribute("fixMessage", ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR_RESOLUTION.format());
		} else if ((isEmpty(fCreateInstance) || "no".equals(fCreateInstance)) && count < 1) {
			IProblem problem = createError();
			// Create a MessageBundle
			LocalizedMessage lmsg =
				new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR,
					new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});
			// Set the attributes.
			problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
		}
	}
	
	/**
	 * A Receive that does not create an instance must have at least one correlation.
	 */
	public void checkCorrelations(final IFilter<INode> filter) {
		String fCreateInstance = getAttribute(mNode, AT_CREATE_INSTANCE, 1, Filters.BOOLEAN_FILTER, false);
		// Only a Receive whose attribute is exactly "yes" is exempt; an empty attribute still
		// needs a correlation.
		if (!isEmpty(fCreateInstance) && "yes".equals(fCreateInstance)) {
			return;
		}
		int count = 0;
			for (INode n : fChildren) {
				// A correlations element without entries does not count toward the required one.
				if (filter.select(n) && !n.children().isEmpty()) {
					count++;
				}
			}
			if (count < 1) {
				IProblem problem = createError();
				// Create a MessageBundle
				LocalizedMessage lmsg =
					new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR,
						new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});
				// Set the attributes.
				problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
				problem.setAttribute("fixMessage", ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR_RESOULUTION.format());
			}
		}

}
