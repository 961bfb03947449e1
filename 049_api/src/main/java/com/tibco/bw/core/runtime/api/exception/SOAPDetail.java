package com.tibco.bw.core.runtime.api.exception;

import java.io.Serializable;

/**
 * The SOAPDetail class models the detail element in the SOAP Envelope. 
 * 
 *
 */
public class SOAPDetail<T> implements Serializable
{
	private static final long serialVersionUID = 1685582899301272801L;
	
	private final T detail;
	/**
	 * The Class is kept alongside the value because T is erased at runtime, and a null detail says
	 * nothing about its type.
	 */
	private final Class<T> detailType;
	
	
	/**
	 * Construct a new SOAP detail object
	 * 
	 * @param detailType the class type of the SOAP detail
	 * @param detail the SOAP detail object
	 */
	public SOAPDetail(Class<T> detailType, T detail)
	{
		this.detail = detail;
		this.detailType = detailType;
	} 
	
	/**
	 * Obtain the SOAP detail
	 * 
	 * @return the SOAP detail
	 */
	public T getDetail()
	{
		return this.detail;
	}
	
	/**
	 * Obtain the SOAP detail type
	 * 
	 * @return the SOAP detail type object
	 */
	public Class<T> getDetailType()
	{
		return this.detailType;
	}

}
