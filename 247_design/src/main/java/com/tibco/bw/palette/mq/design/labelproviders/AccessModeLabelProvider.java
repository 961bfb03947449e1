/*
 * Labels AccessMode values in JFace viewers with each value's model literal; any literal outside
 * the three listed cases gets an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.AccessMode;

import org.eclipse.jface.viewers.LabelProvider;

public final class AccessModeLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
        // A non-AccessMode element fails this cast, and a null element makes the switch throw
        // NullPointerException.
        final AccessMode mode = (AccessMode) element;
        
        switch(mode){
            case QDEFAULT : return AccessMode.QDEFAULT.getLiteral();
            case SHARED : return AccessMode.SHARED.getLiteral();
            case EXCLUSIVE : return AccessMode.EXCLUSIVE.getLiteral();
            default : return "";
        }
    }
}
