package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.amf.sca.model.extensionpoints.ContextDirection;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ContextMapping</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getContextMapping()
 * @model
 * @generated
 */
public interface ContextMapping extends EObject {
	/**
	 * Returns the value of the '<em><b>parameterName</b></em>' attribute.
	 * @see #setParameterName(String)
	 * @model
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.ContextMapping#getParameterName <em>parameterName</em>}' attribute.
	 * @generated
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>direction</b></em>' attribute.
	 * @see #setDirection(ContextDirection)
	 * @model
	 * @generated
	 */
	ContextDirection getDirection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.ContextMapping#getDirection <em>direction</em>}' attribute.
	 * @generated
	 */
	void setDirection(ContextDirection value);

	/**
	 * Returns the value of the '<em><b>expression</b></em>' attribute.
	 * @see #setExpression(String)
	 * @model
	 * @generated
	 */
	String getExpression();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.ContextMapping#getExpression <em>expression</em>}' attribute.
	 * @generated
	 */
	void setExpression(String value);

	/**
	 * Returns the value of the '<em><b>expressionLanguage</b></em>' attribute.
	 * @see #setExpressionLanguage(String)
	 * @model
	 * @generated
	 */
	String getExpressionLanguage();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.ContextMapping#getExpressionLanguage <em>expressionLanguage</em>}' attribute.
	 * @generated
	 */
	void setExpressionLanguage(String value);

} // ContextMapping
