package com.tibco.bw.palette.cics.design;

import com.tibco.bw.palette.cics.cicsmodel.ResponsType;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * This class returns the user friendly labels when drawing the 
 * "extension settings response type" list control.
 * 
 * 
 */
public final class ResponseTypeLabelProvider extends LabelProvider {

    /**
     * Default constructor.
     */
    public ResponseTypeLabelProvider() {
        super();
    }
    
    
    /**
     * This method returns the user friendly labels when drawing the 
     * "extension settings response type" list control.
     * 
     * @param   obj
     *          The Object.
     * @return String
     *         A user friendly display name for the index values
     */
    public String getText(Object obj) {
        // A null element causes a NullPointerException here, and a non-ResponsType element causes
        // a ClassCastException.
        ResponsType responseType = (ResponsType) obj;
        
        // Maps 0 to Data, 1 to Nothing and 2 to RC. Any other value shows an empty label.
        switch (responseType.getValue()) {
            case(0) : {
                return Messages.InteractionResponseTypeData;
            }
            case(1) : {
                return Messages.InteractionResponseTypeNothing;
            }
            case(2) : {
                return Messages.InteractionResponseTypeRC;
            }
            default :
                return "";
        }
        
    }

}
