/*
 * Turns a pool-exhausted action value into display text for a JFace viewer, returning the enum
 * literal for FAIL, BLOCK or GROW.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.PoolActivityExhausedAction;

import org.eclipse.jface.viewers.LabelProvider;

public final class PoolActivityExhaustedActionLabelProvider extends LabelProvider  {

	public String getText(Object element) {
		PoolActivityExhausedAction activityAction = (PoolActivityExhausedAction)element;
		switch (activityAction) {
			case FAIL: return (PoolActivityExhausedAction.FAIL).getLiteral();
			case BLOCK: return (PoolActivityExhausedAction.BLOCK).getLiteral();
			case GROW: return (PoolActivityExhausedAction.GROW).getLiteral();
		}
		// Reached only for an unlisted constant; a null element throws at the switch before this
		// line.
		return "";
	}
}
