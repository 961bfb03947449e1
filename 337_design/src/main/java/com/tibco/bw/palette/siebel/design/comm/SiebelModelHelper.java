package com.tibco.bw.palette.siebel.design.comm;

import com.tibco.bw.design.api.BWAbstractModelHelper;

/**
 * Model helper of the Siebel activities and event sources: each subclass creates its own model object.
 */
public abstract class SiebelModelHelper extends BWAbstractModelHelper {
}
