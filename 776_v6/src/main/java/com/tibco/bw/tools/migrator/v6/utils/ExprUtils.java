/*
 * Static helpers that search an XPath expression's children for predicate and number expressions.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.expr.NumberExpr;
import com.tibco.xml.xdata.xpath.expr.PredicateExpr;

public class ExprUtils {
	public static boolean hasPredicateExpr(Expr expr) {
		// Only the first child is followed, recursively
		Expr[] children = expr.getChildren();
		if (children.length != 0) {
			Expr element = children[0];
			if (element instanceof PredicateExpr) {
				return true;
			}
			return hasPredicateExpr(element);
		}
		return false;
	}

	/**
	 * Unlike hasPredicateExpr, checks every direct child but does not descend; returns the first
	 * PredicateExpr, or null if none.
	 */
	public static PredicateExpr getPredicateChildExpr(Expr expr) {
		for (Expr element : expr.getChildren()) {
			if (element instanceof PredicateExpr) {
				return (PredicateExpr) element;
			}
		}
		return null;
	}

	/**
	 * Returns the first direct NumberExpr child of the predicate, or null when there is none.
	 */
	public static NumberExpr getNumberChildExpr(PredicateExpr predicateExpr) {
		for (Expr element : predicateExpr.getChildren()) {
			if (element instanceof NumberExpr) {
				return (NumberExpr) element;
			}
		}
		return null;
	}
}
