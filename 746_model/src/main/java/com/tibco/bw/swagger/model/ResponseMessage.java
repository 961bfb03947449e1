/*
 * One response outcome of an operation: an int status code, its message and the reference type of
 * the response body.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.schema.RefType;

public interface ResponseMessage extends Contained, Container {

    public int getCode();

    public String getMessage();

    public RefType getResponseModel();

}
