/*
 * Accepts combo text that is an @-variable name or exactly one of the given options, by building
 * one alternation pattern in the constructor and testing each edit's result against it.
 */
package com.tibco.bw.palette.odata.design.verify;

import com.tibco.bw.design.internal.util.CustomComboField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.VerifyEvent;

public class SelectFieldVerifyListener extends FieldVerifyListener {
	public SelectFieldVerifyListener(ControlDecoration decoration, String[] options) {
		super(decoration);
		StringBuilder sb = new StringBuilder("^((@([A-Za-z_]+([A-Za-z_]|[0-9])*))");
		for(String option : options) {
			// Each option goes in as regex text, so its characters are read as pattern syntax;
			// e.g. options {"asc","desc"} yield ^((@...)|asc|desc).
			sb.append("|").append(option);
		}
		sb.append(")");
		this.pattern = Pattern.compile(sb.toString());
	}

	@Override
    protected void verify(VerifyEvent e) {
        CustomComboField field = (CustomComboField) e.getSource();
        String oldS = field.getText();
        String newS = oldS.substring(0, e.start) + e.text
                + oldS.substring(e.end);
        // The text comes from the combo rather than a Text widget, so this override replaces the
        // inherited verify.
        Matcher matcher = getPattern().matcher(newS);
        if (!matcher.matches()) {
        	getDecoration().show();
        } else {
        	getDecoration().hide();
        }
    }

}
