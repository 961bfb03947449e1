package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

/** The model object '<em><b>DeleteEntity</b></em>'. */
public interface DeleteEntity extends AbstractDynamicsCRMObject {
}
