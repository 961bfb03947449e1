package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

/** The model object '<em><b>CreateEntity</b></em>'. */
public interface CreateEntity extends AbstractDynamicsCRMObject {
}
