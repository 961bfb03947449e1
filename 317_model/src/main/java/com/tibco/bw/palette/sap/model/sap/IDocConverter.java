package com.tibco.bw.palette.sap.model.sap;

/**
 * A representation of the model object '<em><b>IDoc Converter</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDocConverter#getSapConnection <em>Sap Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDocConverter#getIDocSchemaName <em>IDoc Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDocConverter#getIDocOutputMode <em>IDoc Output Mode</em>}</li>
 * </ul>
 * </p>
 */
public interface IDocConverter extends SAPActivity {

	/**
	 * Returns the value of the '<em><b>Sap Connection</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Sap Connection</em>' attribute.
	 * @see #setSapConnection(String)
	 */
	String getSapConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.IDocConverter#getSapConnection <em>Sap Connection</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Sap Connection</em>' attribute.
	 * @see #getSapConnection()
	 */
	void setSapConnection(String value);

	/**
	 * Returns the value of the '<em><b>IDoc Schema Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>IDoc Schema Name</em>' attribute.
	 * @see #setIDocSchemaName(String)
	 */
	String getIDocSchemaName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.IDocConverter#getIDocSchemaName <em>IDoc Schema Name</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>IDoc Schema Name</em>' attribute.
	 * @see #getIDocSchemaName()
	 */
	void setIDocSchemaName(String value);

	/**
	 * Returns the value of the '<em><b>IDoc Output Mode</b></em>' attribute.
	 * 
	 * @return the value of the '<em>IDoc Output Mode</em>' attribute.
	 * @see #setIDocOutputMode(String)
	 */
	String getIDocOutputMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.IDocConverter#getIDocOutputMode <em>IDoc Output Mode</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>IDoc Output Mode</em>' attribute.
	 * @see #getIDocOutputMode()
	 */
	void setIDocOutputMode(String value);
}
