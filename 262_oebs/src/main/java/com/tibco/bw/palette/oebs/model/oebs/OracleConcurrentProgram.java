/*
 * Marker subtype of BaseConcurrentProgram that is validated by OracleConcurrentProgramValidator.
 */
package com.tibco.bw.palette.oebs.model.oebs;

public interface OracleConcurrentProgram extends BaseConcurrentProgram {

}
