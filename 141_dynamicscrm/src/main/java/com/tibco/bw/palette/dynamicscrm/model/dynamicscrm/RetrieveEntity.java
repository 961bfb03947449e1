package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

/** The model object '<em><b>RetrieveEntity</b></em>'. */
public interface RetrieveEntity extends AbstractDynamicsCRMObject {
}
