/*
 * Maps a Segmentation value to its enum literal for display in a JFace viewer, for NONE, EXPLICIT,
 * QUEUE_MANAGER and BOTH.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.Segmentation;

import org.eclipse.jface.viewers.LabelProvider;

public final class SegmentationLabelProvider extends LabelProvider  {

	public String getText(Object element) {
		Segmentation segmentation = (Segmentation)element;
			switch (segmentation) {
				case NONE: 			return (Segmentation.NONE).getLiteral();
				case EXPLICIT: 		return (Segmentation.EXPLICIT).getLiteral();
				case QUEUE_MANAGER: return (Segmentation.QUEUE_MANAGER).getLiteral();
				case BOTH: 			return (Segmentation.BOTH).getLiteral();
			}
		// Unlisted constants get an empty label; a null element throws at the switch instead.
		return "";
	}
	
	}
