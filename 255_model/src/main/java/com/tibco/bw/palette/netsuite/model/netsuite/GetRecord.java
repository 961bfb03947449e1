/*
 * Empty AbstractObject subtype; GetRecordValidator casts the activity model to it.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface GetRecord extends AbstractObject {

}
