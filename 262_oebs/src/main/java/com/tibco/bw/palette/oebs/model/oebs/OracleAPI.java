/*
 * Marker subtype of BaseAPI that is validated by OracleAPIValidator.
 */
package com.tibco.bw.palette.oebs.model.oebs;

public interface OracleAPI extends BaseAPI {

}
