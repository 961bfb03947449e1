/*
 * Defines a contract that converts an XPath expression for an extension element within a process
 * report; the longer overload also takes a node name and a list of strings.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.xdata.xpath.Expr;

import java.util.List;

public interface IXPathExpressionConverter 
{
	public Expr convert(IBw6MigrationContext context, Object extensionElement, ProcessReport processReport, Expr xPathExpression);
	public Expr convert(IBw6MigrationContext context, Object extensionElement, ProcessReport processReport, Expr xPathExpression, String strNodeName, List<String> splitList);
}
