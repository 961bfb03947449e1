package com.tibco.bw.palette.sap.model.sap.internalization;

/**
 * A representation of the model object '<em><b>Invoke RFC</b></em>'.
 *
 * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage#getInvokeRFC()
 * @model
 * @generated
 */
public interface InvokeRFC extends InternalConfiguration {
	/**
	 * Returns the value of the '<em><b>One Way</b></em>' attribute.
	 * @see #setOneWay(boolean)
	 * @model
	 * @generated
	 */
	boolean isOneWay();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#isOneWay <em>One Way</em>}' attribute.
	 * @generated
	 */
	void setOneWay(boolean value);

	/**
	 * Returns the value of the '<em><b>BTransactional</b></em>' attribute.
	 * @see #setBTransactional(boolean)
	 * @model
	 * @generated
	 */
	boolean isBTransactional();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#isBTransactional <em>BTransactional</em>}' attribute.
	 * @generated
	 */
	void setBTransactional(boolean value);

	/**
	 * Returns the value of the '<em><b>BContext End</b></em>' attribute.
	 * @see #setBContextEnd(boolean)
	 * @model
	 * @generated
	 */
	boolean isBContextEnd();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#isBContextEnd <em>BContext End</em>}' attribute.
	 * @generated
	 */
	void setBContextEnd(boolean value);

	/**
	 * Returns the value of the '<em><b>BAuto Commit</b></em>' attribute.
	 * @see #setBAutoCommit(boolean)
	 * @model
	 * @generated
	 */
	boolean isBAutoCommit();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#isBAutoCommit <em>BAuto Commit</em>}' attribute.
	 * @generated
	 */
	void setBAutoCommit(boolean value);

	/**
	 * Returns the value of the '<em><b>Commit Expiry</b></em>' attribute.
	 * @see #setCommitExpiry(int)
	 * @model
	 * @generated
	 */
	int getCommitExpiry();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#getCommitExpiry <em>Commit Expiry</em>}' attribute.
	 * @generated
	 */
	void setCommitExpiry(int value);

	/**
	 * Returns the value of the '<em><b>BLast For Output</b></em>' attribute.
	 * @see #setBLastForOutput(boolean)
	 * @model
	 * @generated
	 */
	boolean isBLastForOutput();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#isBLastForOutput <em>BLast For Output</em>}' attribute.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#getConnRefName <em>Conn Ref Name</em>}' attribute.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC#isBLastForInput <em>BLast For Input</em>}' attribute.
	 * @generated
	 */
	void setBLastForInput(boolean value);
} // InvokeRFC
