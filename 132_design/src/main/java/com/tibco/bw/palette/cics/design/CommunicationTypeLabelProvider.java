package com.tibco.bw.palette.cics.design;

import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * This class returns the user friendly labels when drawing the
 * "communication type" list control.
 * 
 * 
 */
public final class CommunicationTypeLabelProvider extends LabelProvider {

    /**
     * Default constructor.
     */
    public CommunicationTypeLabelProvider() {
        super();
    }

    /**
     * This method returns the user friendly labels when drawing the
     * "communication type" list control.
     * 
     * @param obj
     *            The Object.
     * @return String A user friendly display name for the index values
     */
    @Override
    public String getText(Object obj) {
        // A null element causes a NullPointerException here, and a non-DataCommunicationType
        // element causes a ClassCastException.
        DataCommunicationType communicationType = (DataCommunicationType) obj;

        // Maps 0 to commarea, 1 to variable commarea and 2 to container. Any other value shows an
        // empty label.
        switch(communicationType.getValue()) {
            case(0): {
                return Messages.InteractionCommunicationTypeCommareaLbl;
            }
            case (1): {
                return Messages.InteractionCommunicationTypeCommareaVarLbl;
            }
            case (2): {
                return Messages.InteractionCommunicationTypeContainerLbl;
            }
            default:
                return "";
        }
    }

}
