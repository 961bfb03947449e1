/*
 * Marker subtype of BasePrerequisiteProcedure that adds no fields.
 */
package com.tibco.bw.palette.oebs.model.oebs;

public interface OraclePrerequisiteProcedure extends BasePrerequisiteProcedure {

}
