/*
 * An XPath expression node for a base step followed by one or more predicates, such as a[b][c].
 * The first part is the base and every later part is written in square brackets. Both the
 * constructor and getChildren clone the parts array, so callers cannot change the node's parts
 * through an array they hold. Type evaluation and expression value return null.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.xml.xdata.xpath.EvalTypeInfo;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.ExprContext;
import com.tibco.xml.xdata.xpath.TextRange;
import com.tibco.xml.xdata.xpath.type.XType;

public class MultiplePredicateExpr extends Expr {

    /**
     * Parts of the expression; the first is the base, the rest are predicates.
     */
	private final Expr[] mParts;
	
	private final String mLeftwhitespace;

	/**
     * @param parts parts.
     * @param range range.
     * @param leftwhitespace left whitespace.
     * @param whitespace whitespace.
     */
    public MultiplePredicateExpr(Expr[] parts, TextRange range, String leftwhitespace, String whitespace) {
        // The trailing whitespace goes to the superclass, and format appends it after each closing
        // bracket.
        super(range, whitespace);
        mParts = parts.clone();
        mLeftwhitespace = leftwhitespace;
    }

    /**
     * Gets white space after open and before close.
     * 
     * @return whitespace.
     */
    @Override
    public String getRepresentationClosure() {
        // Returned in place of a closure, so the left whitespace travels with the node when it is
        // rebuilt from its accessors.
        return mLeftwhitespace;
    }
    

    @Override
    public String getExprValue() {
        return null;
    }

    @Override
    public int getExprTypeCode() {
        return 206;
    }

	public XType evalType(ExprContext context, EvalTypeInfo info) {
		return null;
	}

	@Override
    public Expr[] getChildren() {
        return mParts.clone();
    }

    @Override
    public void format(StringBuffer toBuffer, int style) {
        // Style 1 wraps the whole expression in parentheses. Style 3 keeps the stored whitespace,
        // for an exact rendering. For example, parts [a, b, c] in style 0 give "a[b][c]".
        if (style == 1) {
            toBuffer.append('(');
        }

        boolean isExact = style == 3;
        // The base is appended through its toString, while predicates use format with the same
        // style.
        toBuffer.append(mParts[0]);
        for (int i = 1; i < mParts.length; i++) {
            toBuffer.append('[');
            if (isExact) {
                toBuffer.append(mLeftwhitespace);
            }
            mParts[i].format(toBuffer, style);
            toBuffer.append(']');
            if (isExact) {
                toBuffer.append(getWhitespace());
            }
        }
        if (style == 1) {
            toBuffer.append(')');
        }
    }

}
