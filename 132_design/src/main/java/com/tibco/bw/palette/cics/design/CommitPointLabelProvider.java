package com.tibco.bw.palette.cics.design;

import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * This class returns the user friendly labels when drawing the
 * "extension settings commit point" list control.
 * 
 * 
 */
public final class CommitPointLabelProvider extends LabelProvider {

    /**
     * Default constructor.
     */
    public CommitPointLabelProvider() {
        super();
    }

    /**
     * This method returns the user friendly labels when drawing the "extension
     * settings commit point" list control.
     * 
     * @param obj
     *            The Object.
     * @return String A user friendly display name for the index values
     */
    @Override
    public String getText(Object obj) {
        // A null element causes a NullPointerException here, and a non-CommitPoint element causes
        // a ClassCastException.
        CommitPoint commitPoint = (CommitPoint) obj;

        // Maps 0 to Auto, 1 to User and 2 to Remote. Any other value shows an empty label.
        switch(commitPoint.getValue()) {
            case(0): {
                return Messages.InteractionCommitPointAuto;
            }
            case (1): {
                return Messages.InteractionCommitPointUser;
            }
            case (2): {
                return Messages.InteractionCommitPointRemote;
            }
            default:
                return "";
        }
    }

}
