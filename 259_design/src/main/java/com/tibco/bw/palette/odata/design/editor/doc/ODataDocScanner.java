package com.tibco.bw.palette.odata.design.editor.doc;

import com.tibco.bw.palette.odata.design.editor.util.ODataColorProvider;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;

/**
 * Colours documentation text of the editor in the provider's documentation colour.
 */
public class ODataDocScanner extends RuleBasedScanner {

	public ODataDocScanner(ODataColorProvider provider) {
		setDefaultReturnToken(new Token(new TextAttribute(provider.getColor(ODataColorProvider.DOC))));
	}
}
