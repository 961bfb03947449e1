package com.tibco.bw.palette.saphanadb.jdbc.runtime.update;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.UIFields;

/**
 * The update activity's settings: the common ones, which ReadUI reads for it.
 */
public class UpdateUIFields extends UIFields {
}
