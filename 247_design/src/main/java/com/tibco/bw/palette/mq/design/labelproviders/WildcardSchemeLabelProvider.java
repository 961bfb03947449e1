/*
 * Supplies display text for WildcardScheme values in a JFace viewer: the literal of TOPIC or CHAR.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.WildcardScheme;

import org.eclipse.jface.viewers.LabelProvider;

	/**
	 * The Class WildcardSchemeLabelProvider.
	 * 
	 */
	public final class WildcardSchemeLabelProvider extends LabelProvider {
		
		public String getText(Object element) {
			WildcardScheme wildcardScheme = (WildcardScheme)element;
				switch (wildcardScheme) {
					case TOPIC: 		return (WildcardScheme.TOPIC).getLiteral();
					case CHAR:		return (WildcardScheme.CHAR).getLiteral();
				}
			// A constant other than TOPIC or CHAR is shown as an empty string.
			return "";
		}
	}
