/*
 * Turns a Binding enum value into its model literal for display in a JFace viewer, and raises
 * IllegalArgumentException for any other constant.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * This class provides a label for bind mode literal
 */
public final class BindingsLabelProvider extends LabelProvider {
	
	@Override
    public String getText(Object element) {
		// An element that is not a Binding fails this cast with ClassCastException.
		final Binding bind = (Binding)element;
        switch(bind) {
	        case LOCAL:
	            return Binding.LOCAL.getLiteral();
	        case REMOTE:
	            return Binding.REMOTE.getLiteral();
	        case CCT:
	            return Binding.CCT.getLiteral();
	        default:
	            throw new IllegalArgumentException(element.toString());
        }
    }
}
