/*
 * Marker subtype of BaseAPI that is validated by CustomeAPIValidator.
 */
package com.tibco.bw.palette.oebs.model.oebs;

public interface CustomeAPI extends BaseAPI {

}
