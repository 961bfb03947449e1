/*
 * Marker subtype of BaseConcurrentProgram that is validated by CustomConcurrentProgramValidator.
 */
package com.tibco.bw.palette.oebs.model.oebs;

public interface CustomConcurrentProgram extends BaseConcurrentProgram {

}
