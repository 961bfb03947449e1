package com.tibco.bw.palette.amazoncs.model.amazoncs;

/**
 * Adds only the output type attribute. Service name and configuration come from Base, so its
 * feature ids continue after Base's two.
 */
public interface AWS extends Base
{

	/**
	 * Returns the value of the '<em><b>Output Type</b></em>' attribute. The
	 * default value is <code>null</code>.
	 * 
	 * @return the value of the '<em>Output Type</em>' attribute.
	 * @see #setOutputType(String)
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage#getAWS_OutputType()
	 */
	String getOutputType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazoncs.model.amazoncs.AWS#getOutputType <em>Output Type</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Output Type</em>' attribute.
	 * @see #getOutputType()
	 */
	void setOutputType(String value);
} // AWS
