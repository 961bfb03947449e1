package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>WriteQueue</b></em>'. */
public interface WriteQueue extends AbstractQueueObject {
}
