/*
 * Serializable result passed from prepareResponse through the completion notifier to postExecute.
 * It pairs a controller ID with either the response node or the CicsRtException that postExecute
 * will throw.
 */
package com.tibco.bw.palette.cics.runtime;

import com.tibco.bw.palette.cics.client.net.CicsRtException;

import java.io.Serializable;

public  class ElementWrapper<N> implements Serializable {

    private N responseNode;
    private String controllerID;
    private CicsRtException cicsRtEx;
    private static final long serialVersionUID = 1L;

    public ElementWrapper(String controllerID, N responseNode,
                          CicsRtException cicsex) {
        this.controllerID = controllerID;
        this.responseNode = responseNode;
        this.cicsRtEx = cicsex;
    }

    public N getResponseNode() {
        return responseNode;
    }

    public String getControllerID() {
        return controllerID;
    }

    public CicsRtException getCicsRtex() {
        return cicsRtEx;
    }



}
