package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

/**
 * @category parser
 * @description parser for CBLLE type 
 */
public class CBLLEProgramParser extends AbstractCOBOLProgramParser
{
	/**
	*	Constructor
	* 
	* 	@param p_AS400Client
	* 
	*/
	public CBLLEProgramParser(AS400ConnModel p_AS400Client)
	{
		// The factory finds this public constructor by reflection, using the client's runtime
		// class as the parameter type.
		super(p_AS400Client);
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.as400.design.parser.AbstractCOBOLProgramParser#getDefaultCopyFile()
	 */
	@Override
	protected String getDefaultCopyFile()
	{
		// Same default copy file as CBLProgramParser; the factory picks this class for source type
		// CBLLE.
		return "QLBLSRC";
	}
}
