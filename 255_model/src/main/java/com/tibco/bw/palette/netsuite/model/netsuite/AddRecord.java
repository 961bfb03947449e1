/*
 * Adds no members to AbstractObject; AddRecordValidator casts the configuration model to it.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface AddRecord extends AbstractObject {

}
