// Stand-in for the designer's custom XPath function wizard's source helpers: only what the project calls.
package com.tibco.xml.cxf.wizard;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.StringLiteral;

public class ASTUtils {

	/** An annotation's member `name = "value"`. */
	public static MemberValuePair createMemberValuePair(AST ast, String name, String value) {
		MemberValuePair pair = ast.newMemberValuePair();
		pair.setName(ast.newSimpleName(name));
		StringLiteral literal = ast.newStringLiteral();
		literal.setLiteralValue(value);
		pair.setValue(literal);
		return pair;
	}
}
