/*
 * Checks the text a combo field will hold after an edit against a list of enum member names and
 * then an @-variable pattern, and shows the decoration when the text fits neither.
 */
package com.tibco.bw.palette.odata.design.verify;

import com.tibco.bw.design.internal.util.CustomComboField;

import java.util.regex.Pattern;

import org.apache.olingo.commons.api.edm.EdmMember;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.VerifyEvent;

public class EnumFieldVerifyListener extends FieldVerifyListener {

	private static final String ENUM_REGEX = "^(@([A-Za-z_]+([A-Za-z_]|[0-9])*))";

	private static final Pattern ENUM_PATTERN = Pattern.compile(ENUM_REGEX);

	/**
	 * Each element is cast to EdmMember when checked, so the array must hold only EdmMember
	 * instances; null skips the name check.
	 */
	private Object[] items = null;

	public EnumFieldVerifyListener(ControlDecoration txtDecorator,
			Object[] items) {
		// No pattern is passed up, because verify below uses ENUM_PATTERN directly.
		super(txtDecorator);
		this.items = items;
	}

	@Override
    protected void verify(VerifyEvent e) {
        CustomComboField field = (CustomComboField) e.getSource();
        String oldS = field.getText();
        String newS = oldS.substring(0, e.start) + e.text
                + oldS.substring(e.end);
        boolean matchFlag = false;
        if(items != null) {
        	for(Object item : items) {
        		// The comparison is exact and case-sensitive, and the first equal name ends the
        		// loop.
        		if(((EdmMember) item).getName().equals(newS)) {
        			matchFlag = true;
        			break;
        		}
        	}
        }
        // The regex is tried only when no member name matched, so a member name passes even
        // without the @ form.
        if(!matchFlag) {
            matchFlag = ENUM_PATTERN.matcher(newS).matches();
        }
        if (!matchFlag) {
        	getDecoration().show();
        } else {
        	getDecoration().hide();
        }
    }
	
}
