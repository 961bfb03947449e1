/*
 * Provides a JFace label provider that shows an empty string for every element.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import org.eclipse.jface.viewers.LabelProvider;

public final class SegmentSupportLabelProvider extends LabelProvider  {
	public String getText(Object element) {
		return "";
	}
}
