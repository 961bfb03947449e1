package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

/** The model object '<em><b>CreateEntity</b></em>'. */
public interface CreateEntity extends AbstractDynamicsCRMRestObject {
}
