package com.tibco.bw.palette.java.model.java;


/**
 * A representation of the model object '<em><b>JavaGlobalInstance</b></em>'.
 * @model
 * @generated
 */
public interface JavaGlobalInstance extends BaseJavaCleanup, BaseClassName, BaseMethodName {
} // JavaGlobalInstance
