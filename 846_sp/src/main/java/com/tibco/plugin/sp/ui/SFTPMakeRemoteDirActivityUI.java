package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.forms.FieldChangeListener;

/**
 * This class implements the ccf for the make remote dir activity
 * 
 *
 */
public class SFTPMakeRemoteDirActivityUI extends SFTPCommandUI implements
        FieldChangeListener {

    static public final String TYPE = "ae.activities.SFTPMakeRemoteDirActivityUI";
    

    public SFTPMakeRemoteDirActivityUI() {
        this(true);
    }

    public SFTPMakeRemoteDirActivityUI(boolean newObj) {
        super(newObj);
        // Makes the base class read form labels under this activity's key instead of the
        // SFTPCommandUI one.
        setResourceType(TYPE);        
    }

    /**
     * Returns the resource type constant of this activity.
     */
    public String getResourceType() {
        return TYPE;
    }

    /**
     * This activity has no output view.
     */
    public boolean wantsOutputView() {
        return false;
    }
}
