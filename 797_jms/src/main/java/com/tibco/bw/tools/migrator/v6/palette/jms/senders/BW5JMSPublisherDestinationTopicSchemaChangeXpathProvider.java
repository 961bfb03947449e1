/*
 * Gives the XPath of the destinationTopic element under ActivityInput in the BW5 input schema,
 * using an ns prefix, and a map binding that prefix to the JMS plugin namespace so the path
 * resolves.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5JMSPublisherDestinationTopicSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr

{
	@Override
	public String getXPathExpression()

	{
		return "/ns:ActivityInput/destinationTopic";

	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap()

	{
		Map<String, String> prefixToNsMap = new HashMap<String, String>();

		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/jms"); // Please add other namesapces as well if need

		return prefixToNsMap;

	}

}
