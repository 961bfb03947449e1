/*
 * Defines a contract that takes an XPath expression in the setting of a BPEL activity and returns
 * an expression in its place.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.xml.xdata.xpath.Expr;

import org.eclipse.bpel.model.Activity;

public interface ICandidateEventKeyXPathExpressionConverter 
{
	public Expr convert(IBw6MigrationContext context, Activity activity, Expr expr);
}
