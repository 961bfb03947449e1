/*
 * Checks the links of a Rethrow activity node in a BPEL process. checkChildren first counts the
 * node's non-empty targets elements and reports an error when there are none, unless
 * BPELHelperUtil.isAllowed exempts the node. It then counts the non-empty sources elements and
 * reports an error when there is any. Each error gets a localized message naming the activity and
 * its process, and a message id taken from the bundle text.
 */
package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.NodeNameFilter;
import org.eclipse.bpel.validator.rules.CActivityValidator;

/**
 * Validator for the Rethrow activity.
 */
public class RethrowValidator extends CActivityValidator {
	@Override
	public void checkChildren() {
		// A minimum of 1 flags a Rethrow that has no non-empty targets element.
		checkInboundLinks(new NodeNameFilter(IConstants.ND_TARGETS), 1, 1);
		// checkOutboundLinks uses the minimum of 0 as a ceiling, so any outgoing link is an error.
		checkOutboundLinks(new NodeNameFilter(IConstants.ND_SOURCES), 0, 1);
	}

	/**
	 * Rethrow activities must have at least one input transition,
	 * unless the node is allowed to have none.
	 */
	public void checkInboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		// Only filter matches that hold at least one child are counted. For example, one targets
		// element holding two links gives a count of 1, and an empty targets element adds nothing.
		for (INode n : fChildren) {
			if (filter.select(n) && !n.children().isEmpty()) {
				count++;
			}
		}
		// BPELHelperUtil.isAllowed, given the node and the inherited selector, can exempt the
		// activity from this error.
		if (count < min && !BPELHelperUtil.isAllowed(mNode, mSelector)) {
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
	 * Rethrow activities shall not have an output transition 
	 */
	public void checkOutboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		for (INode n : fChildren) {
			if (filter.select(n) && !n.children().isEmpty()) {
				count++;
			}
		}
		// min serves as an upper bound here: one non-empty sources element gives a count of 1,
		// which is greater than 0, so the error is raised.
		if (count > min) {
			IProblem problem = createError();
			// Create a MessageBundle
			LocalizedMessage lmsg =
				new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_OUTPUT_TRANSITION_CONFIG_ERROR,
					new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});
			// Set the attributes. 
			problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
			// In this validator, only the output-transition error carries a resolution hint.
			problem.setAttribute("fixMessage", ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_OUTPUT_TRANSITION_CONFIG_ERROR_RESOLUTION.format());
		}
	}

}
