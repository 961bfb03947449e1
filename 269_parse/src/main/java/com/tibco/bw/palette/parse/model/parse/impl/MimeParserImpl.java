/*
 * Holds the settings of one model object: two string attributes that start as null and one boolean
 * that starts as false. They are reachable in two ways: through typed getters and setters, and
 * through the reflective eGet, eSet, eUnset and eIsSet methods, which map ParsePackage feature IDs
 * onto those same accessors. Every write, typed or reflective, goes through a setter, so listeners
 * get one SET notification per change. Unsetting a feature resets it to its default constant, and
 * eIsSet only compares the field with that default.
 */
package com.tibco.bw.palette.parse.model.parse.impl;

import com.tibco.bw.palette.parse.model.parse.MimeParser;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Mime Parser</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.MimeParserImpl#getInputStyle <em>Input Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.MimeParserImpl#getOutputStyle <em>Output Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.MimeParserImpl#isGenerateStrictParsingErrors <em>Generate Strict Parsing Errors</em>}</li>
 * </ul>
 * </p>
 */
public class MimeParserImpl extends EObjectImpl implements MimeParser {
	/**
	 * The default value of the '{@link #getInputStyle() <em>Input Style</em>}' attribute.
	 * @see #getInputStyle()
	 */
	protected static final String INPUT_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputStyle() <em>Input Style</em>}' attribute.
	 * @see #getInputStyle()
	 */
	protected String inputStyle = INPUT_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputStyle() <em>Output Style</em>}' attribute.
	 * @see #getOutputStyle()
	 */
	protected static final String OUTPUT_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputStyle() <em>Output Style</em>}' attribute.
	 * @see #getOutputStyle()
	 */
	protected String outputStyle = OUTPUT_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerateStrictParsingErrors() <em>Generate Strict Parsing Errors</em>}' attribute.
	 * @see #isGenerateStrictParsingErrors()
	 */
	protected static final boolean GENERATE_STRICT_PARSING_ERRORS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateStrictParsingErrors() <em>Generate Strict Parsing Errors</em>}' attribute.
	 * @see #isGenerateStrictParsingErrors()
	 */
	protected boolean generateStrictParsingErrors = GENERATE_STRICT_PARSING_ERRORS_EDEFAULT;

	/**
	 * Protected, so callers outside the package get instances from the factory's createMimeParser;
	 * every field starts at its default constant.
	 */
	protected MimeParserImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties the object to its metaclass; the feature IDs handled by the reflective methods
		// below belong to this class.
		return ParsePackage.Literals.MIME_PARSER;
	}

	@Override
	public String getInputStyle() {
		return inputStyle;
	}

	@Override
	public void setInputStyle(String newInputStyle) {
		// The old value is kept before the assignment so the notification can carry both values.
		// The notification is only built when eNotificationRequired reports interested adapters.
		String oldInputStyle = inputStyle;
		inputStyle = newInputStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.MIME_PARSER__INPUT_STYLE, oldInputStyle, inputStyle));
	}

	@Override
	public String getOutputStyle() {
		return outputStyle;
	}

	@Override
	public void setOutputStyle(String newOutputStyle) {
		String oldOutputStyle = outputStyle;
		outputStyle = newOutputStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.MIME_PARSER__OUTPUT_STYLE, oldOutputStyle, outputStyle));
	}

	@Override
	public boolean isGenerateStrictParsingErrors() {
		return generateStrictParsingErrors;
	}

	@Override
	public void setGenerateStrictParsingErrors(boolean newGenerateStrictParsingErrors) {
		boolean oldGenerateStrictParsingErrors = generateStrictParsingErrors;
		generateStrictParsingErrors = newGenerateStrictParsingErrors;
		// Notifications go out even when the new value equals the old one, for example setting
		// false over false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.MIME_PARSER__GENERATE_STRICT_PARSING_ERRORS, oldGenerateStrictParsingErrors, generateStrictParsingErrors));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Any ID not listed here falls through to the superclass, which handles features this
		// class does not declare.
		switch (featureID) {
			case ParsePackage.MIME_PARSER__INPUT_STYLE:
				return getInputStyle();
			case ParsePackage.MIME_PARSER__OUTPUT_STYLE:
				return getOutputStyle();
			case ParsePackage.MIME_PARSER__GENERATE_STRICT_PARSING_ERRORS:
				// The primitive boolean is autoboxed to Boolean for the Object return.
				return isGenerateStrictParsingErrors();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ParsePackage.MIME_PARSER__INPUT_STYLE:
				// A non-String value fails this cast with ClassCastException; null passes and
				// clears the attribute.
				setInputStyle((String)newValue);
				return;
			case ParsePackage.MIME_PARSER__OUTPUT_STYLE:
				setOutputStyle((String)newValue);
				return;
			case ParsePackage.MIME_PARSER__GENERATE_STRICT_PARSING_ERRORS:
				// Unboxing the value means a null newValue throws NullPointerException, and a
				// non-Boolean throws ClassCastException.
				setGenerateStrictParsingErrors((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset calls the setters with the defaults, so listeners see an ordinary SET notification
		// whose new value is the default.
		switch (featureID) {
			case ParsePackage.MIME_PARSER__INPUT_STYLE:
				setInputStyle(INPUT_STYLE_EDEFAULT);
				return;
			case ParsePackage.MIME_PARSER__OUTPUT_STYLE:
				setOutputStyle(OUTPUT_STYLE_EDEFAULT);
				return;
			case ParsePackage.MIME_PARSER__GENERATE_STRICT_PARSING_ERRORS:
				setGenerateStrictParsingErrors(GENERATE_STRICT_PARSING_ERRORS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ParsePackage.MIME_PARSER__INPUT_STYLE:
				// The default is null, so this reduces to inputStyle != null. After
				// setInputStyle(null), eIsSet is false, the same as never having been set.
				return INPUT_STYLE_EDEFAULT == null ? inputStyle != null : !INPUT_STYLE_EDEFAULT.equals(inputStyle);
			case ParsePackage.MIME_PARSER__OUTPUT_STYLE:
				return OUTPUT_STYLE_EDEFAULT == null ? outputStyle != null : !OUTPUT_STYLE_EDEFAULT.equals(outputStyle);
			case ParsePackage.MIME_PARSER__GENERATE_STRICT_PARSING_ERRORS:
				// The default is false, so an explicit setGenerateStrictParsingErrors(false) also
				// reports as not set.
				return generateStrictParsingErrors != GENERATE_STRICT_PARSING_ERRORS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the base description is printed and no attribute values are appended.
		if (eIsProxy()) return super.toString();

		// A new instance prints the base text followed by " (inputStyle: null, outputStyle: null,
		// generateStrictParsingErrors: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inputStyle: ");
		result.append(inputStyle);
		result.append(", outputStyle: ");
		result.append(outputStyle);
		result.append(", generateStrictParsingErrors: ");
		result.append(generateStrictParsingErrors);
		result.append(')');
		return result.toString();
	}

} //MimeParserImpl
