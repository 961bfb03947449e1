/*
 * Checks the links of a Throw activity node in a BPEL process. checkChildren first requires at
 * least one non-empty targets element, unless BPELHelperUtil.isAllowed exempts the node. It then
 * forbids any non-empty sources element. The two checks run in that order and report
 * independently, so one node can get both errors. Each error gets a localized message naming the
 * activity and its process, and a message id taken from the bundle text.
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
 * Validator for the Throw activity.
 */
public class ThrowValidator extends CActivityValidator {

	@Override
	public void checkChildren() {
		// A minimum of 1 means a Throw with no incoming link is flagged, subject to the exemption.
		checkInboundLinks(new NodeNameFilter(IConstants.ND_TARGETS), 1, 1);
		// A value of 0 makes any outgoing link an error in checkOutboundLinks.
		checkOutboundLinks(new NodeNameFilter(IConstants.ND_SOURCES), 0, 1);
	}
	
	/**
	 * Throw activities must have at least one input transition,
	 * unless the node is allowed to have none.
	 */
	public void checkInboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		// Only filter matches that hold at least one child are counted, so an empty targets
		// element adds nothing.
		for (INode n : fChildren) {
			if (filter.select(n) && !n.children().isEmpty()) {
				count++;
			}
		}
		// This error is raised only when the count is below min and BPELHelperUtil.isAllowed,
		// called with the node and the inherited selector, returns false.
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
	 * Throw activities shall not have an output transition 
	 */
	public void checkOutboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		for (INode n : fChildren) {
			if (filter.select(n) && !n.children().isEmpty()) {
				count++;
			}
		}
		// min serves as an upper bound here: one sources element holding links gives a count of 1,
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
			problem.setAttribute("fixMessage", ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_OUTPUT_TRANSITION_CONFIG_ERROR_RESOLUTION.format());
		}
	}
	
}
