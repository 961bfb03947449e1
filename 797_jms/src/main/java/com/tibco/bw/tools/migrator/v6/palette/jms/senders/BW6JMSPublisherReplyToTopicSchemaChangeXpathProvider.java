/*
 * Gives the unprefixed XPath of the BW6 replyTo element under ActivityInput, the same path as the
 * queue variant, and returns null as the prefix map because no prefixes appear.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6JMSPublisherReplyToTopicSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr

{
	@Override
	public String getXPathExpression()

	{
		return "/ActivityInput/replyTo";

	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap()

	{

		return null; // No namespace prefixes here

	}

}
