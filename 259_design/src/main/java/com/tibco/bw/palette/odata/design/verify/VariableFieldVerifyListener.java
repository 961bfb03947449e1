/*
 * Picks one regex in the constructor from the input kind and from whether the field holds one
 * value or a semicolon-separated list, then checks each edit through the inherited verify. String
 * lists are routed elsewhere: the text is split on semicolons and each piece is checked with the
 * single-string pattern. Each pattern also accepts an @-prefixed variable name in place of a
 * value.
 */
package com.tibco.bw.palette.odata.design.verify;

import com.tibco.bw.palette.odata.design.util.PropertyType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Text;

public class VariableFieldVerifyListener extends FieldVerifyListener {

	/**
	 * The ^ binds only to the @ branch and the $ only to the second, but under matches() the whole
	 * text must still be an @ name or text whose first character is not @.
	 */
	private static final String STRING_REGEX = "^(@([A-Za-z_]+\\w*))|([^@]+([\\S\\s])*)$";

	private static final Pattern STRING_PATTERN = Pattern
			.compile(STRING_REGEX);
	
	/**
	 * Accepts an @ name, a signed integer with at least one nonzero digit, or unsigned digits;
	 * e.g. "-0" fails while "0" and "-12" pass.
	 */
	private static final String NUMBER_REGEX = "^(@([A-Za-z_]+\\w*))|([-+]?\\d*[1-9]+\\d*)|(\\d+)$";

	private static final Pattern NUMBER_PATTERN = Pattern
			.compile(NUMBER_REGEX);
	
	/**
	 * Same as NUMBER_REGEX without the minus sign, so "-5" fails and "+5" passes.
	 */
	private static final String SBYTE_REGEX = "^(@([A-Za-z_]+\\w*))|([+]?\\d*[1-9]+\\d*)|(\\d+)$";

	private static final Pattern SBTYE_PATTERN = Pattern
			.compile(SBYTE_REGEX);
	
	/**
	 * Applied to the whole text when inputType is 2 but ptype is not STRING.
	 */
	private static final Pattern STRING_IN_TYPE_PATTERN = STRING_PATTERN;
	
	private static final String NUMBER_IN_TYPE_REGEX = "^((@([A-Za-z_]+\\w*))|([-+]?\\d*[1-9]+\\d*)|(\\d+))(;((@([A-Za-z_]+\\w*))|([-+]?\\d*[1-9]+\\d*)|(\\d+)))*;?$";

	private static final Pattern NUMBER_IN_TYPE_PATTERN = Pattern
			.compile(NUMBER_IN_TYPE_REGEX);
	
	private static final String SBYTE_IN_TYPE_REGEX =  "^((@([A-Za-z_]+\\w*))|([+]?\\d*[1-9]+\\d*)|(\\d+))(;((@([A-Za-z_]+\\w*))|([+]?\\d*[1-9]+\\d*)|(\\d+)))*;?$";
	
	private static final Pattern SBTYE_IN_TYPE_PATTERN = Pattern
			.compile(SBYTE_IN_TYPE_REGEX);
	
	/**
	 * Accepts an @ name, a signed decimal containing a nonzero digit, or an unsigned decimal with
	 * at most one point; e.g. "-.5" passes, "-0.0" fails.
	 */
	private static final String FLOAT_REGEX ="^(@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*))$";

	private static final Pattern FLOAT_PATTERN = Pattern
			.compile(FLOAT_REGEX);
	
	/**
	 * Uses the same item and separator layout as NUMBER_IN_TYPE_REGEX; e.g. "1.5;.5;2." passes.
	 */
	private static final String FLOAT_IN_TYPE_REGEX ="^((@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*)))(;((@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*))))*;?$";

	private static final Pattern FLOAT_IN_TYPE_PATTERN = Pattern
			.compile(FLOAT_IN_TYPE_REGEX);
	
	private PropertyType ptype;
	
	/**
	 * True when the field takes a semicolon-separated list of values.
	 */
	private boolean isInType;

	public VariableFieldVerifyListener(ControlDecoration decoration, PropertyType ptype, int inputType, boolean isInType) {
		super(decoration);
		this.isInType = isInType;
		this.ptype = ptype;
		// inputType: 2 = string, 3 = integer, 4 = float
		if(isInType) {
			switch(inputType) {
			case 2 : {
				this.setPattern(STRING_IN_TYPE_PATTERN); break;
			}
			case 3: {
				// SBTYE uses the patterns without a minus sign; any other ptype gets the signed
				// integer patterns.
				if(ptype == PropertyType.SBTYE) {
					this.setPattern(SBTYE_IN_TYPE_PATTERN); break;
				} else {
					this.setPattern(NUMBER_IN_TYPE_PATTERN); break;
				}
			}
			case 4: {
				this.setPattern(FLOAT_IN_TYPE_PATTERN); break;
			}
			// Any inputType other than 2, 3 or 4 falls back to the integer pattern, here and in
			// the single-value switch.
			default : {
				this.setPattern(NUMBER_IN_TYPE_PATTERN);
			}
			}
		} else {
			switch(inputType) {
			case 2 : {
				this.setPattern(STRING_PATTERN); break;
			}
			case 3: {
				if(ptype == PropertyType.SBTYE) {
					this.setPattern(SBTYE_PATTERN); break;
				} else {
					this.setPattern(NUMBER_PATTERN); break;
				}
			}
			case 4: {
				this.setPattern(FLOAT_PATTERN); break;
			}
			default : {
				this.setPattern(NUMBER_PATTERN);
			}
			}
		}
	}
	
	@Override
	protected void verify(VerifyEvent e) {
		// String lists need a check per item, so they skip the base verify's whole-text match and
		// its text-limit step.
		if(ptype == PropertyType.STRING && isInType) {
			verifyString4INType(e);
		} else {
			super.verify(e);
		}
	}
	
	protected void verifyString4INType(VerifyEvent e) {
		String inserted = e.text;
		char[] chars = new char[inserted.length()];
		inserted.getChars(0, chars.length, chars, 0);
		Text text = (Text) e.getSource();
		
		e.text = new String(chars);
		String oldS = text.getText();
		String newS = oldS.substring(0, e.start) + e.text
				+ oldS.substring(e.end);
		// split drops trailing empty strings, so "a;b;" checks only a and b, while "a;;b" yields
		// an empty item that fails; empty text gives [""] and also fails.
		String[] values = newS.split(";");
		boolean matched = true;
		for(String value : values) {
			Matcher matcher = STRING_PATTERN.matcher(value);
			if (!matcher.matches()) {
				matched = false;
				break;
			}
		}
		
		if (!matched) {
			getDecoration().show();
		} else {
			getDecoration().hide();
		}
	}
	
	/**
	 * Prints true, since in "0.990" the digits 99 supply the nonzero run the second alternative
	 * needs.
	 */
	public static void main(String[] args) {
		Pattern pattern = Pattern
				.compile("^(@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*))$");
		
		String s = "0.990";
		boolean tf = pattern.matcher(s).matches();
		System.out.println(tf);
	}
}
