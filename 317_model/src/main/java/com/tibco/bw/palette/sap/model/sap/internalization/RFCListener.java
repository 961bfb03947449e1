package com.tibco.bw.palette.sap.model.sap.internalization;

/**
 * A representation of the model object '<em><b>RFC Listener</b></em>'.
 *
 * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage#getRFCListener()
 * @model
 * @generated
 */
public interface RFCListener extends InternalConfiguration {
	/**
	 * Returns the value of the '<em><b>One Way</b></em>' attribute.
	 * @see #setOneWay(boolean)
	 * @model
	 * @generated
	 */
	boolean isOneWay();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener#isOneWay <em>One Way</em>}' attribute.
	 * @generated
	 */
	void setOneWay(boolean value);

	/**
	 * Returns the value of the '<em><b>Response Timeout</b></em>' attribute.
	 * @see #setResponseTimeout(int)
	 * @model
	 * @generated
	 */
	int getResponseTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener#getResponseTimeout <em>Response Timeout</em>}' attribute.
	 * @generated
	 */
	void setResponseTimeout(int value);

	/**
	 * Returns the value of the '<em><b>BLast For Output</b></em>' attribute.
	 * @see #setBLastForOutput(boolean)
	 * @model
	 * @generated
	 */
	boolean isBLastForOutput();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener#isBLastForOutput <em>BLast For Output</em>}' attribute.
	 * @generated
	 */
	void setBLastForOutput(boolean value);

	/**
	 * Returns the value of the '<em><b>Conn Ref Name</b></em>' attribute.
	 * @see #setConnRefName(String)
	 * @model
	 * @generated
	 */
	String getConnRefName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener#getConnRefName <em>Conn Ref Name</em>}' attribute.
	 * @generated
	 */
	void setConnRefName(String value);

	/**
	 * Returns the value of the '<em><b>BLast For Input</b></em>' attribute.
	 * @see #setBLastForInput(boolean)
	 * @model
	 * @generated
	 */
	boolean isBLastForInput();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener#isBLastForInput <em>BLast For Input</em>}' attribute.
	 * @generated
	 */
	void setBLastForInput(boolean value);
} // RFCListener
