package com.tibco.bw.core.runtime.api.exception;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * The SOAPCode class models one level of the SOAP sub-code. 
 * 
 *
 */
public class SOAPCode implements Serializable
{
	private static final long serialVersionUID = 3777357240554143838L;
	
    private final QName value;
	/**
	 * Sub-codes form a chain through this field. A null subcode ends the chain.
	 */
	private final SOAPCode subcode;
	
	
	/**
	 * Construct a SOAP code with a QName code value and an embedded sub-code
	 * 
	 * @param codeValue the QName code value
	 * @param subcode the sub-code for this SOAP code
	 */
	public SOAPCode(QName codeValue, SOAPCode subcode)
	{
		this.value = codeValue;
		this.subcode = subcode;
	}
	
	/**
	 * Get the QName code value
	 * 
	 * @return SOAP code value
	 */
	public QName getCode()
	{
		return this.value;
	}
	
	/**
	 * Get the sub-code of this SOAP code
	 * 
	 * @return SOAP sub-code value
	 */
	public SOAPCode getSubcode()
	{
		return this.subcode;
	}
}
