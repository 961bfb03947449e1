package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.ecore.EObject;

/**
 * @model 
 * 
 * Model object for SblBsMethodParameter
 *  
 */
public interface SblBsMethodParameter extends SblEntity {

	/**
	 * @model required="true"
	 * 
	 */
	public SblParameterDataType getType();

	/**
	 * @model required="true"
	 * 
	 */
	public void setType(SblParameterDataType value);

	/**
	 * @model required="true"
	 * 
	 */
	public SblDirection getDirection();

	/**
	 * @model required="true"
	 * 
	 */
	public void setDirection(SblDirection value);

	/**
	 * @model required="true"
	 * 
	 */
	public SblCardinality getCardinality();

	/**
	 * @model required="true"
	 * 
	 */
	public void setCardinality(SblCardinality value);

	/**
	 * @model required="true"
	 * 
	 */
	public int getSequence();

	/**
	 * @model required="true"
	 * 
	 */
	public void setSequence(int value);

	/**
	 * @model required="false"
	 * 
	 */
	public EObject getValue();

	/**
	 * @model required="false"
	 * 
	 */
	public void setValue(EObject value);

}
