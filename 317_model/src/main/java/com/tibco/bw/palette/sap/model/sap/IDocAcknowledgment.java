package com.tibco.bw.palette.sap.model.sap;

/**
 * A representation of the model object '<em><b>IDoc Acknowledgment</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment#getConnectionReference <em>Connection Reference</em>}</li>
 * </ul>
 * </p>
 */
public interface IDocAcknowledgment extends SAPActivity
{
	/**
	 * Returns the value of the '<em><b>Connection Reference</b></em>' attribute.
	 * @return the value of the '<em>Connection Reference</em>' attribute.
	 * @see #setConnectionReference(String)
	 */
	String getConnectionReference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment#getConnectionReference <em>Connection Reference</em>}' attribute.
	 * @param value the new value of the '<em>Connection Reference</em>' attribute.
	 * @see #getConnectionReference()
	 */
	void setConnectionReference(String value);

}
