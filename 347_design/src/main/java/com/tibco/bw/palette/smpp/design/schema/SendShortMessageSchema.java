/*
 * Holds no state or behaviour beyond an empty no-argument constructor.
 */
package com.tibco.bw.palette.smpp.design.schema;

public class SendShortMessageSchema {

    public SendShortMessageSchema() {}




}
