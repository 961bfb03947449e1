/*
 * Does the reverse of the post converter for candidate event key expressions. Each location path
 * anywhere in the tree gets the signal-in activity's variable as a prefix, so "key" becomes
 * "$Act/key". Other nodes are rebuilt around their converted children, keeping their type code,
 * value, whitespace and closure.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.ICandidateEventKeyXPathExpressionConverter;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;

import org.eclipse.bpel.model.Activity;

public class PreCandidateEventKeyXPathExpressionConverter implements ICandidateEventKeyXPathExpressionConverter {

	@Override
	public Expr convert(IBw6MigrationContext migrationContext, Activity signalInActivity, Expr expr) {
		
		return convertExpr(migrationContext, signalInActivity, expr);
	}

	private Expr convertExpr(IBw6MigrationContext migrationContext, Activity signalInActivity, Expr expr) {

		Expr[] children = expr.getChildren();
		Expr[] convertedChildren = new Expr[children.length];

		if (expr instanceof LocationPathExpr) {

			String activityNcName = OutputBindingRunner.mangleActivityName(signalInActivity.getName());

			// Prefixing happens on every call, so running this twice on the same expression adds
			// the variable twice.
			return Parser.parse("$" + activityNcName + "/" + expr.toString());
		}

		// A child is stored only when its conversion returned a different object. The loop below
		// fills the remaining slots.
		for (int i = 0; i < convertedChildren.length; i++) {

			Expr convertedChild = convertExpr(migrationContext, signalInActivity, children[i]);

			if (convertedChild != children[i]) {

				convertedChildren[i] = convertedChild;
			}
		}

		for (int i = 0; i < convertedChildren.length; i++) {

			if (convertedChildren[i] == null) {

				convertedChildren[i] = children[i];
			}
		}

		return Expr.create(
				expr.getExprTypeCode(), 
				convertedChildren, 
				expr.getExprValue(), 
				expr.getWhitespace(), 
				expr.getRepresentationClosure());
	}

}
