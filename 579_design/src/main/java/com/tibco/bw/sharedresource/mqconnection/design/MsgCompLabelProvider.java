/*
 * Gives a JFace viewer the display text for a MessageCompression value by returning the literal of
 * each of the four listed constants.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;

import org.eclipse.jface.viewers.LabelProvider;

public final class MsgCompLabelProvider extends LabelProvider {
	public String getText(Object element) {
		MessageCompression compSupport = (MessageCompression) element;
		switch (compSupport) {
		case NONE:
		case RLE:
		case ZLIB_FAST:
		case ZLIB_HIGH:
			return compSupport.getLiteral();
		// A constant outside the four listed cases fails here, while a non-MessageCompression
		// element fails earlier at the cast.
		default:
			throw new IllegalArgumentException(element.toString());
		}
	}
}
