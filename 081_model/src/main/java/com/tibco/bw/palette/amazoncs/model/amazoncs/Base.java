package com.tibco.bw.palette.amazoncs.model.amazoncs;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Base</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getServiceName
 * <em>Service Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getAmazonCSConfiguration
 * <em>Amazon CS Configuration</em>}</li>
 * </ul>
 * 
 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage#getBase()
 */
public interface Base extends EObject
{
	/**
	 * Returns the value of the '<em><b>Service Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Service Name</em>' attribute.
	 * @see #setServiceName(String)
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage#getBase_ServiceName()
	 */
	String getServiceName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getServiceName
	 * <em>Service Name</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Service Name</em>' attribute.
	 * @see #getServiceName()
	 */
	void setServiceName(String value);

	/**
	 * Returns the value of the '<em><b>Amazon CS Configuration</b></em>' attribute.
	 * The default value is <code>""</code>.
	 * @return the value of the '<em>Amazon CS Configuration</em>' attribute.
	 * @see #setAmazonCSConfiguration(String)
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage#getBase_AmazonCSConfiguration()
	 */
	String getAmazonCSConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getAmazonCSConfiguration <em>Amazon CS Configuration</em>}' attribute.
	 * @param value the new value of the '<em>Amazon CS Configuration</em>' attribute.
	 * @see #getAmazonCSConfiguration()
	 */
	void setAmazonCSConfiguration(String value);

} // Base
