package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.forms.FieldChangeListener;

/**
 * This class implements the ccf for the get default dir activity
 * 
 *
 */
public class SFTPGetDefaultDirActivityUI extends SFTPCommandUI implements
        FieldChangeListener {

    static public final String TYPE = "ae.activities.SFTPGetDefaultDirActivityUI";
    

    public SFTPGetDefaultDirActivityUI() {
        this(true);
    }

    public SFTPGetDefaultDirActivityUI(boolean newObj) {
        super(newObj);
        // Switches the base label prefix to this activity's key. wantsOutputView is not overridden
        // here, so the inherited behaviour applies.
        setResourceType(TYPE);
    }

    /**
     * Returns the resource type constant of this activity.
     */
    public String getResourceType() {
        return TYPE;
    }


}
