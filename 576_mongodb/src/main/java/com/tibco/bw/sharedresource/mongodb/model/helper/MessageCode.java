/*
 * Holds the single error code that the validator attaches to each error it reports.
 */
package com.tibco.bw.sharedresource.mongodb.model.helper;

public interface MessageCode{
    public static final String PARAMETER_NOT_SPECIFIED="BW-MONGODB-100001";

}
