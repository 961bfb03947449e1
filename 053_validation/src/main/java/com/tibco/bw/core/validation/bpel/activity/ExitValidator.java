/*
 * Checks an exit activity's links. The inbound check needs a targets container that has children,
 * unless BPELHelperUtil.isAllowed accepts the position. The outbound check then rejects any
 * sources container that has children. Both checks count only link containers with at least one
 * child. Each problem gets a localized message and an error code derived from that message.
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

public class ExitValidator extends CActivityValidator {

	@Override
	public void checkChildren() 
	{
		checkInboundLinks(new NodeNameFilter(IConstants.ND_TARGETS), 1, 1);
		checkOutboundLinks(new NodeNameFilter(IConstants.ND_SOURCES), 0, 1);
	}
	
	@Override
	public void checkOutboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		
		for (INode n : fChildren) {
			if (filter.select(n)) {
				// only count link containers that hold links
				if (! n.children().isEmpty()) {
					count++;
				}
			}
		}

		// checkChildren passes min as 0. A sources container holding one link then gives count 1
		// and an error, while an empty sources element gives 0 and no error.
		if (count > min) {
      IProblem problem = createError();
      
      LocalizedMessage lmsg = new LocalizedMessage(
      		ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_OUTPUT_TRANSITION_CONFIG_ERROR,
	      new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});
  
      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
      
      // Unlike the inbound error, this problem also carries a resolution text.
      problem.setAttribute("fixMessage", ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVALID_OUTPUT_TRANSITION_CONFIG_ERROR_RESOLUTION.format());
		}
	}
	
	@Override
	public void checkInboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		
		for (INode n : fChildren) {
			if (filter.select(n)) {

				if (! n.children().isEmpty()) {
					count++;
				}
			}
		}

		if (count < min)
		{
			// Here no group attribute exempts the node. Only the position test in isAllowed can
			// suppress the error.
			if ( ! com.tibco.bw.core.validation.bpel.activity.BPELHelperUtil.isAllowed(mNode, mSelector) )
			{

					IProblem problem = createError();
					LocalizedMessage lmsg = new LocalizedMessage(
							ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR,
							new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});

		      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
			}
		}
	}
}
