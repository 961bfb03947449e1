/*
 * Gives the write-queue model object its EMF class, WRITE_QUEUE, and inherits all fields and
 * reflective feature handling from AbstractQueueObjectImpl.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;

import org.eclipse.emf.ecore.EClass;

public class WriteQueueImpl extends AbstractQueueObjectImpl implements WriteQueue {
    protected WriteQueueImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return As400Package.Literals.WRITE_QUEUE;
    }
}
