/*
 * Declares nothing beyond AbstractObject; GetAllRecordValidator expects the configuration model to
 * be of this type.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface GetAllRecord extends AbstractObject {

}
