package com.tibco.bw.palette.drarirex.model.drarirex;

/**
 * setOperation takes any String, not only names from DrarirexCIRequestResponseOperations.
 */
public interface CIRequestResponse extends Drarirex {

    String getOperation();

    void setOperation(String value);

}
