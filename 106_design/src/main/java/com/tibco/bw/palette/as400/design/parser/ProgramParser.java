package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.schema.SMetaClass;

/**
 * @category parser
 * @description program parser interface
 */
public interface ProgramParser
{
	/**
	*	Method -> parse
	* 
	*	@param	p_Lib	-> String - library name
	*	@param	p_Src	-> String - source file name
	*	@param	p_Mbr	-> String - member name
	*
	*	@return nothing
	*
	*/
	public void parse(String p_Lib, String p_Src, String p_Mbr);

	/**
	*	Method -> hasErrors
	* 
	*	@return true	-> if any errors are detected.
	*			false	-> otherwise.
	*
	*/
	public boolean hasErrors();

	/**
	 * Implementations are found by name: the factory loads the class in this package named after
	 * the source type plus "ProgramParser".
	 */
	public SMetaClass getAllDefinitions();
	
	/**
	*	Method -> getErrors
	* 
	*	@return	-> String[] - array of error messages
	*
	*/
	public String[] getErrors();

	/**
	*	Method -> getParameters
	* 
	*	@return	-> SMetaClass - the parameters of the source
	*
	* 	@use Return the parameter definitions for the source.
	*		 The exact contents depend on the program type.
	*
	*/
	public SMetaClass getParameters();
	/**
	 * Overload of getParameters that also takes a call condition string.
	 */
	public SMetaClass getParameters(String PgmCallCondition);
}
