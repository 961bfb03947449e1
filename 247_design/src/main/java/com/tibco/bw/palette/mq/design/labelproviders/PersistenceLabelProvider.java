/*
 * Labels Persistence values in JFace viewers with their model literals; any value other than
 * AS_QUEUE_DEF, PERSISTENT or NOT_PERSISTENT falls to the default case and shows an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.Persistence;

import org.eclipse.jface.viewers.LabelProvider;

public final class PersistenceLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-Persistence element fails this cast, and a null element makes the switch throw
    	// NullPointerException.
    	final Persistence persistence = (Persistence) element;
        
        switch(persistence){
            case AS_QUEUE_DEF : return Persistence.AS_QUEUE_DEF.getLiteral();
            case PERSISTENT : return Persistence.PERSISTENT.getLiteral();
            case NOT_PERSISTENT : return Persistence.NOT_PERSISTENT.getLiteral();
            default : return "";
        }
    }

  
}
