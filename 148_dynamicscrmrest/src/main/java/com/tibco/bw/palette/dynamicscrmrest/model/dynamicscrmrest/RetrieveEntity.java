package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

/** The model object '<em><b>RetrieveEntity</b></em>'. */
public interface RetrieveEntity extends AbstractDynamicsCRMRestObject {
}
