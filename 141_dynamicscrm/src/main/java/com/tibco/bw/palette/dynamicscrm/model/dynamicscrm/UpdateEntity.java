package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

/** The model object '<em><b>UpdateEntity</b></em>'. */
public interface UpdateEntity extends AbstractDynamicsCRMObject {
}
