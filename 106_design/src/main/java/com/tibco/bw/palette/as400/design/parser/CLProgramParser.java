package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

/**
 * @category parser
 * @description concrete implementation of a CL parser
 */
public class CLProgramParser extends AbstractCLProgramParser
{
	/**
	*	Constructor
	* 
	* 	@param p_AS400Client
	* 
	*/
	public CLProgramParser(AS400ConnModel p_AS400Client)
	{
		// This public signature is required because the factory looks up the constructor by
		// reflection.
		super(p_AS400Client);
	}
}
