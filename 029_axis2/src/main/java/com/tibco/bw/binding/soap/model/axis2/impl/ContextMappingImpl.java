/*
 * EMF model object holding one context mapping: a parameter name, a direction that defaults to
 * INPUT, an expression, and an expression-language URI. Typed getters and setters keep each value
 * in a field and, when listeners are attached, emit a SET notification carrying the old and new
 * values under a fixed feature ID from 0 to 3. The reflective eGet, eSet, eUnset and eIsSet
 * methods dispatch on those same IDs to the typed accessors or defaults, and pass any other ID to
 * EObjectImpl, so subclasses can add features with higher IDs.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.amf.sca.model.extensionpoints.ContextDirection;
import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Context Mapping</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.ContextMappingImpl#getParameterName
 *     <em>Parameter Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.ContextMappingImpl#getDirection
 *     <em>Direction</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.ContextMappingImpl#getExpression
 *     <em>Expression</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.ContextMappingImpl#getExpressionLanguage
 *     <em>Expression Language</em>}</li>
 * </ul>
 */
public class ContextMappingImpl extends EObjectImpl implements ContextMapping {
    /**
     * The default value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
     * 
     * @see #getParameterName()
     */
    protected static final String PARAMETER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
     * @see #getParameterName()
     */
    protected String parameterName = PARAMETER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
     * 
     * @see #getDirection()
     */
    protected static final ContextDirection DIRECTION_EDEFAULT = ContextDirection.INPUT;

    /**
     * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
     * @see #getDirection()
     */
    protected ContextDirection direction = DIRECTION_EDEFAULT;

    /**
     * The default value of the '{@link #getExpression() <em>Expression</em>}' attribute.
     * 
     * @see #getExpression()
     */
    protected static final String EXPRESSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExpression() <em>Expression</em>}' attribute.
     * @see #getExpression()
     */
    protected String expression = EXPRESSION_EDEFAULT;

    /**
     * The default value of the '{@link #getExpressionLanguage() <em>Expression Language</em>}' attribute.
     * @see #getExpressionLanguage()
     */
    protected static final String EXPRESSION_LANGUAGE_EDEFAULT = "urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0";

    /**
     * The cached value of the '{@link #getExpressionLanguage() <em>Expression Language</em>}' attribute.
     * @see #getExpressionLanguage()
     */
    protected String expressionLanguage = EXPRESSION_LANGUAGE_EDEFAULT;

    /**
     * By the time construction finishes, every attribute holds its EDEFAULT value from the field
     * initializers.
     */
    protected ContextMappingImpl() {
	super();
    }

    @Override
    protected EClass eStaticClass() {
	return soapaxis2Package.Literals.CONTEXT_MAPPING;
    }

    @Override
    public String getParameterName() {
	return parameterName;
    }

    @Override
    public void setParameterName(String newParameterName) {
	// The old value is captured before assignment so the notification under feature ID 0 reports
	// both; the notification object is only built when eNotificationRequired says someone is
	// listening.
	final String oldParameterName = parameterName;
	parameterName = newParameterName;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    0, oldParameterName, parameterName));
    }

    @Override
    public ContextDirection getDirection() {
	return direction;
    }

    @Override
    public void setDirection(ContextDirection newDirection) {
	final ContextDirection oldDirection = direction;
	// A null direction is replaced by INPUT, so the field is never null: setDirection(null) stores
	// INPUT, and eIsSet(1) then returns false.
	direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET, 1,
		    oldDirection, direction));
    }

    @Override
    public String getExpression() {
	return expression;
    }

    @Override
    public void setExpression(String newExpression) {
	final String oldExpression = expression;
	expression = newExpression;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    2, oldExpression, expression));
    }

    @Override
    public String getExpressionLanguage() {
	return expressionLanguage;
    }

    @Override
    public void setExpressionLanguage(String newExpressionLanguage) {
	final String oldExpressionLanguage = expressionLanguage;
	// Unlike direction, null is stored as given; since the default is a non-null URI, a null
	// language makes eIsSet(3) return true.
	expressionLanguage = newExpressionLanguage;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    3, oldExpressionLanguage, expressionLanguage));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	// These feature IDs must match the ones used in the setters' notifications; any ID outside 0
	// to 3 falls through to super.eGet.
	switch (featureID) {
	case 0:
	    return getParameterName();
	case 1:
	    return getDirection();
	case 2:
	    return getExpression();
	case 3:
	    return getExpressionLanguage();
	}
	return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
	switch (featureID) {
	case 0:
	    // Each cast throws ClassCastException if the value has the wrong type, before the field is
	    // touched.
	    setParameterName((String) newValue);
	    return;
	case 1:
	    setDirection((ContextDirection) newValue);
	    return;
	case 2:
	    setExpression((String) newValue);
	    return;
	case 3:
	    setExpressionLanguage((String) newValue);
	    return;
	}
	super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
	switch (featureID) {
	case 0:
	    // Unsetting goes through the setters, so listeners get a SET notification back to the
	    // default.
	    setParameterName(PARAMETER_NAME_EDEFAULT);
	    return;
	case 1:
	    setDirection(DIRECTION_EDEFAULT);
	    return;
	case 2:
	    setExpression(EXPRESSION_EDEFAULT);
	    return;
	case 3:
	    // Restores the non-null default URI rather than null, so after eUnset(3) eIsSet(3) returns
	    // false.
	    setExpressionLanguage(EXPRESSION_LANGUAGE_EDEFAULT);
	    return;
	}
	super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
	switch (featureID) {
	case 0:
	    // With a null default, any non-null value counts as set, including an empty string.
	    return PARAMETER_NAME_EDEFAULT == null ? parameterName != null
		    : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
	case 1:
	    // Identity comparison against the INPUT constant; because setDirection never stores null,
	    // this is false only for INPUT.
	    return direction != DIRECTION_EDEFAULT;
	case 2:
	    return EXPRESSION_EDEFAULT == null ? expression != null : !EXPRESSION_EDEFAULT.equals(expression);
	case 3:
	    return EXPRESSION_LANGUAGE_EDEFAULT == null ? expressionLanguage != null
		    : !EXPRESSION_LANGUAGE_EDEFAULT.equals(expressionLanguage);
	}
	return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
	// A proxy prints only the superclass form, without attribute values.
	if (eIsProxy())
	    return super.toString();

	// Otherwise all four attribute values follow the superclass text in parentheses; null fields
	// print as the word null, e.g. 'expression: null'.
	final StringBuffer result = new StringBuffer(super.toString());
	result.append(" (parameterName: ");
	result.append(parameterName);
	result.append(", direction: ");
	result.append(direction);
	result.append(", expression: ");
	result.append(expression);
	result.append(", expressionLanguage: ");
	result.append(expressionLanguage);
	result.append(')');
	return result.toString();
    }

} // ContextMappingImpl
