/*
 * Signature for the Oracle concurrent program activity. It declares both input and output and
 * gives the base class its namespace and a type string, which the base signature uses.
 */
package com.tibco.bw.palette.oebs.design.oracleconcurrentprogram;

import com.tibco.bw.palette.oebs.design.base.BaseConcurrentProgramSignature;

public class OracleConcurrentProgramSignature extends BaseConcurrentProgramSignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/oracleconcurrentprogram";

	@Override
	public boolean hasInput()
	{
		return true;
	}

	@Override
	public boolean hasOutput()
	{
		return true;
	}

	@Override
	protected Object getTARGET_NS() {
		return TARGET_NS;
	}
	
	@Override
	protected String getType() {
		// The returned type string is "OracleCurrentProgram", without "Con"; it is the value
		// handed to the base signature.
		return "OracleCurrentProgram";
	}
}
