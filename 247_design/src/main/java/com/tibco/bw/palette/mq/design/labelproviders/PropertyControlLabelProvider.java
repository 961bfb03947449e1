/*
 * Gives a JFace viewer the text for a PropertyControl value: the literal of AS_QDEF,
 * COMPATIBILITY, IN_HANDLE or FORCE_MQRFH2.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.PropertyControl;

import org.eclipse.jface.viewers.LabelProvider;

	/**
	 * The Class PropertyControlLabelProvider.
	 * 
	 */
	public final class PropertyControlLabelProvider extends LabelProvider {
		
		public String getText(Object element) {
			PropertyControl propertyControl = (PropertyControl)element;
				switch (propertyControl) {
					case AS_QDEF: return (PropertyControl.AS_QDEF).getLiteral();
					case COMPATIBILITY: return (PropertyControl.COMPATIBILITY).getLiteral();
					case IN_HANDLE: return (PropertyControl.IN_HANDLE).getLiteral();
					case FORCE_MQRFH2: return (PropertyControl.FORCE_MQRFH2).getLiteral();
				}
			// Any constant not listed above yields an empty label, and an element of another type
			// fails at the cast.
			return "";
		}
	}
