/*
 * Member-less subtype of AbstractObject, the model type DeleteRecordValidator casts to.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface DeleteRecord extends AbstractObject {

}
