/*
 * Flags a combo field whose text after an edit is neither a boolean literal nor an @-prefixed
 * variable name, by showing the inherited decoration on a mismatch and hiding it on a match.
 */
package com.tibco.bw.palette.odata.design.verify;

import com.tibco.bw.design.internal.util.CustomComboField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.VerifyEvent;

public class BooleanFieldVerifyListener extends FieldVerifyListener {
	
	private static final String BOOLEAN_REGEX = "^((@([A-Za-z_]+([A-Za-z_]|[0-9])*))|true|false)";
	
	private static final Pattern BOOLEAN_PATTERN = Pattern
			.compile(BOOLEAN_REGEX);

	public BooleanFieldVerifyListener(ControlDecoration decoration) {
		super(decoration, BOOLEAN_PATTERN);
	}

	@Override
    protected void verify(VerifyEvent e) {
        CustomComboField field = (CustomComboField) e.getSource();
        String oldS = field.getText();
        // Builds the text as it will be after the edit by putting e.text in place of the range
        // start..end; e.g. "tru" with start=end=3 and text "e" gives "true".
        String newS = oldS.substring(0, e.start) + e.text
                + oldS.substring(e.end);
        Matcher matcher = getPattern().matcher(newS);
        if (!matcher.matches()) {
        	getDecoration().show();
        } else {
        	getDecoration().hide();
        }
    }

}
