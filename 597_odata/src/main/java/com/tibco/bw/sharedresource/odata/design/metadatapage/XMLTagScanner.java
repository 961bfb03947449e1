/*
 * Splits XML tag text for the metadata page editor. Single- or double-quoted values get the STRING
 * colour, and runs of whitespace are matched as whitespace. The rules are tried in array order. A
 * backslash escapes the closing quote, so \" inside a value does not end it.
 */
package com.tibco.bw.sharedresource.odata.design.metadatapage;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;

public class XMLTagScanner extends RuleBasedScanner
{

    public XMLTagScanner(ColorManager manager)
    {
        IToken string = new Token(new TextAttribute(manager.getColor(IXMLColorConstants.STRING)));

        // Sized to hold exactly the three rules set below.
        IRule[] rules = new IRule[3];

        // Add rule for double quotes
        rules[0] = new SingleLineRule("\"", "\"", string, '\\');
        // Add a rule for single quotes
        rules[1] = new SingleLineRule("'", "'", string, '\\');
        // Add generic whitespace rule.
        rules[2] = new WhitespaceRule(new XMLWhitespaceDetector());

        setRules(rules);
    }
}
