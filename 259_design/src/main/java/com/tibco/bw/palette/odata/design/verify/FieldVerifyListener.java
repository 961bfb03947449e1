package com.tibco.bw.palette.odata.design.verify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Checks the edited text of a field against a pattern and shows the
 * decoration when it does not match.
 */
public abstract class FieldVerifyListener implements VerifyListener,
		VerifyKeyListener {

	private ControlDecoration decoration;
	/**
	 * Left null by the one-argument constructor. Subclasses that use the base verify must set it
	 * first.
	 */
	protected Pattern pattern;
	/**
	 * -1 means no limit is pushed to the Text widget.
	 */
	private int lengthLimit = -1;

	public FieldVerifyListener(ControlDecoration decoration) {
		super();
		this.decoration = decoration;
	}

	public FieldVerifyListener(ControlDecoration decoration, Pattern pattern) {
		super();
		this.decoration = decoration;
		this.pattern = pattern;
	}

	public FieldVerifyListener(ControlDecoration decoration, Pattern pattern,
			int lengthLimit) {
		super();
		this.decoration = decoration;
		this.pattern = pattern;
		this.lengthLimit = lengthLimit;
	}

	/**
	 * Both the text and key callbacks run the same check.
	 */
	public void verifyText(VerifyEvent e) {
		verify(e);
	}

	public void verifyKey(VerifyEvent e) {
		verify(e);
	}

	/**
	 * Assumes the source is a Text. Subclasses on combo fields override this method.
	 */
	protected void verify(VerifyEvent e) {
		String inserted = e.text;
		char[] chars = new char[inserted.length()];
		inserted.getChars(0, chars.length, chars, 0);
		Text text = (Text) e.getSource();
		// Make the textbox accept total args equal to maxLength
		if (lengthLimit != -1) {
			if ((text.getText().length() > 0) && text.getText().charAt(0) == '-') {
				// To accommodate the hyphen, the size should be one more than the specified size.
				text.setTextLimit(lengthLimit);
			} else {
				// Retain the size as it is specified.
				text.setTextLimit(lengthLimit - 1);
			}
		}

		e.text = new String(chars);
		String oldS = text.getText();
		// The edit itself is never vetoed, since e.doit is left as is. Only the decoration
		// reflects whether the resulting text matches.
		String newS = oldS.substring(0, e.start) + e.text
				+ oldS.substring(e.end);
		// matches() needs the entire text to match, not just a prefix.
		Matcher matcher = getPattern().matcher(newS);
		if (!matcher.matches()) {
			decoration.show();
		} else {
			decoration.hide();
		}
	}

	public static void main(String[] args) {
		String FLOAT_REGEX = "^(@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|(\\d*\\.?\\d+)|(\\d+\\.?\\d*)$";
		Pattern pattern = Pattern.compile(FLOAT_REGEX);
		
		String s = "0.990";
		boolean tf = pattern.matcher(s).matches();
		System.out.println(tf);
	}

	public ControlDecoration getDecoration() {
		return decoration;
	}

	public void setDecoration(ControlDecoration decoration) {
		this.decoration = decoration;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}
	
	/**
	 * Set the limit for the Text widget
	 * @param lengthLimit
	 */
	public void setTextLimit(int lengthLimit){
		// Takes effect on the next verify, where the limit is applied to the widget.
		this.lengthLimit = lengthLimit;
	}
	
	/**
	 * Get the limit for the Text widget
	 */
	public int getTextLimit(){
		return this.lengthLimit ;
	}
}
