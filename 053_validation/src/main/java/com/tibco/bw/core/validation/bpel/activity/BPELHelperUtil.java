package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.utils.BWConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.validator.model.Filters;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.Selector;

public class BPELHelperUtil {

	/**
	 * Tells whether the activity may lack incoming links because it sits inside
	 * a handler, pick or event handler.
	 * @param mNode the activity node
	 * @param mSelector selector used to find the activities of the enclosing flow
	 * @return true if a missing incoming link is allowed
	 */
	public static boolean isAllowed(final INode mNode, final Selector mSelector) {
		INode parentNode = mNode.parentNode();
		INode flowNode = null;
		boolean isAllowed = false;

		// Climbs to the nearest catch, catchAll, pick, compensation handler, onAlarm or
		// eventHandlers ancestor. flowNode keeps the first flow met on the way, so it is the
		// innermost flow below that ancestor, or null if there is none.
		while (parentNode != null) {

			if (IConstants.ND_CATCH.equals(parentNode.nodeName())
					|| IConstants.ND_CATCH_ALL.equals(parentNode.nodeName())
					|| IConstants.ND_PICK.equals(parentNode.nodeName())
					|| IConstants.ND_COMPENSATION_HANDLER.equals(parentNode.nodeName())
					|| IConstants.ND_ON_ALARM.equals(parentNode.nodeName()) || IConstants.ND_EVENT_HANDLERS.equals(parentNode.nodeName())) {
				isAllowed = true;
				break;
			}

			if (flowNode == null && IConstants.ND_FLOW.equals(parentNode.nodeName())) {
				flowNode = parentNode;
			}

			parentNode = parentNode.parentNode();

		}

		if (!isAllowed) {
			return false;
		} else {
			List<INode> x = mSelector.selectNodes(flowNode, new Object[] { "*", Filters.ACTIVITIES }); //$NON-NLS-1$
			// Under a pick, empty activities are removed from the list before the index lookup, so
			// they do not shift the index found below.
			if ((parentNode != null) && IConstants.ND_PICK.equals(parentNode.nodeName())) {
				Iterator<INode> listItr = x.iterator();
				while (listItr.hasNext()) {
					INode node = listItr.next();

					if (IConstants.ND_EMPTY.equals(node.nodeName())) {
						listItr.remove();
					}
				}
			}

			// The activity itself is looked up when it sits directly in the flow, otherwise its
			// parent is looked up. Index 0 (first) and -1
			// (not in the list) are both allowed. A later index is allowed only when the activity
			// has sources but no targets. For example, index 2 with sources and no targets gives
			// true, and index 2 with targets gives false.
			int index = x.indexOf(mNode.parentNode() == flowNode ? mNode : mNode.parentNode());
			if (index > 0) {
				INode targetsNode = mNode.getNode(IConstants.ND_TARGETS);
				INode sourcesNode = mNode.getNode(IConstants.ND_SOURCES);

				if (sourcesNode != null && targetsNode == null) {
					return true;
				}
			}
			return index <= 0;
		}

	}
	
	/**
	 * get the containing critical section name of the activity
	 * if activity is not inside any critical section, return null.
	 * @param activityNode
	 * @return section name
	 */
	public static String getCriticalSectionName(final INode activityNode) {
		INode parentNode = activityNode.parentNode();
		
		// Returns the nearest enclosing scope whose group attribute is "critical", skipping other
		// scopes. Returns null when the walk reaches the root without finding one.
		while (parentNode != null) {		
			if (IConstants.ND_SCOPE.equals(parentNode.nodeName())) {
				String groupType = parentNode.getAttribute(BWConstants.AT_GROUP);
				if ("critical".equals(groupType)) { //$NON-NLS-1$
					return parentNode.getAttribute(IConstants.AT_NAME);
				}
			}
			parentNode = parentNode.parentNode();
		}
		return null;
		
	}

}
