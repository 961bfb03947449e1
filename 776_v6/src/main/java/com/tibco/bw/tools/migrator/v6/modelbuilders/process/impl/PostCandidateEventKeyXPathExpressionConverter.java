/*
 * Removes the signal-in activity's variable prefix from the location paths of a candidate event
 * key expression, so "$Act/key" becomes "key". The tree is walked recursively. Location paths are
 * rewritten or returned as they are, and every other node is rebuilt from its converted children.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.ICandidateEventKeyXPathExpressionConverter;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;

import org.eclipse.bpel.model.Activity;

public class PostCandidateEventKeyXPathExpressionConverter implements ICandidateEventKeyXPathExpressionConverter {

	@Override
	public Expr convert(IBw6MigrationContext migrationContext, Activity signalInActivity, Expr expr) {

		return convertExpr(migrationContext, signalInActivity, expr);
	}

	private Expr convertExpr(IBw6MigrationContext migrationContext, Activity signalInActivity, Expr expr) {

		// Note that it is called before the location path check, so leaf nodes must also answer
		// getChildren.
		Expr[] children = expr.getChildren();
		Expr[] convertedChildren = new Expr[children.length];

		if (expr instanceof LocationPathExpr) {

			String exprStr = expr.toString();

			if (exprStr != null) {

				// The activity name is mangled into the variable name used in XPath, so it matches
				// the "$" reference.
				String activityNcName = OutputBindingRunner.mangleActivityName(signalInActivity.getName());

				if (exprStr.indexOf("$" + activityNcName) != -1) {

					// Drops "$" plus the name plus one more character, the path separator, and
					// parses what is left.
					return Parser.parse(exprStr.substring(("$" + activityNcName).length() + 1));
				}
			}
			
			return expr;
		}

		for (int i = 0; i < convertedChildren.length; i++) {

			Expr convertedChild = convertExpr(migrationContext, signalInActivity, children[i]);

			if (convertedChild != children[i]) {

				convertedChildren[i] = convertedChild;
			}
		}

		// Children that did not change still hold null from the first pass, and are filled here
		// with the original nodes.
		for (int i = 0; i < convertedChildren.length; i++) {

			if (convertedChildren[i] == null) {

				convertedChildren[i] = children[i];
			}
		}

		// A new node is built even when no child changed, keeping type code, value, whitespace and
		// closure.
		return Expr.create(
				expr.getExprTypeCode(), 
				convertedChildren, 
				expr.getExprValue(), 
				expr.getWhitespace(), 
				expr.getRepresentationClosure());
	}

}
