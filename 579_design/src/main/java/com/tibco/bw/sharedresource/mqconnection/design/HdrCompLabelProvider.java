/*
 * Turns a HeaderCompression value into its model literal for a JFace viewer: NONE and RLE map to
 * their literals, and any other constant raises IllegalArgumentException naming the element.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * This class provides a label for hdrComp
 */
public final class HdrCompLabelProvider extends LabelProvider {
	
	@Override
    public String getText(Object element) {
		// An element that is not a HeaderCompression fails this cast.
		final HeaderCompression comp = (HeaderCompression)element;
        switch(comp) {
	        case NONE:
	            return HeaderCompression.NONE.getLiteral();
	        case RLE:
	            return HeaderCompression.RLE.getLiteral();
	        default:
	            throw new IllegalArgumentException(element.toString());
        }
    }
}
