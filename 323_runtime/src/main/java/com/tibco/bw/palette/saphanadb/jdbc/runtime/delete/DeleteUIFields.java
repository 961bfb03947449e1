package com.tibco.bw.palette.saphanadb.jdbc.runtime.delete;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.UIFields;

/**
 * The delete activity's settings: the common ones, which ReadUI reads for it.
 */
public class DeleteUIFields extends UIFields {
}
