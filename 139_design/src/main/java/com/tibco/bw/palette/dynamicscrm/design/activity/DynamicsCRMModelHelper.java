package com.tibco.bw.palette.dynamicscrm.design.activity;

import com.tibco.bw.design.api.BWAbstractModelHelper;

/**
 * Base of the CRM activities' model helpers: each creates its activity's model object.
 */
public abstract class DynamicsCRMModelHelper extends BWAbstractModelHelper {
}
