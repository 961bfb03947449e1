/*
 * Supplies the display text for connection type values in a viewer, returning the model literal
 * for CICS and for CTG.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;

import org.eclipse.jface.viewers.LabelProvider;

public final class ConnTypeLabelProvider extends LabelProvider {
    
    @Override
    public String getText(Object element) {
        ConnectionType type = (ConnectionType) element;
        // A null element makes this switch throw a NullPointerException.
        switch(type) {
            case CICS:
                return ConnectionType.CICS.getLiteral();
            case CTG:
                return ConnectionType.CTG.getLiteral();
            // Any other literal is rejected with an IllegalArgumentException instead of being
            // shown as raw text.
            default:
                throw new IllegalArgumentException(element.toString());
        }
    }
}
