/*
 * Rewrites a BW5 JMS request-reply input mapping for BW6. repair hands the stylesheet to the
 * static method, which takes the first non-parameter child as the template and checks that its
 * first child is an ActivityInput element. It then finds the JMS input namespace among the
 * template's prefixes and rebuilds ActivityInput's children in a fixed order. Along the way,
 * bindings with BW5 destination and replyTo names go to the sender fixer, and requestTimeout moves
 * into the JMS namespace. The stylesheet is changed in place and the same object is returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JMSQueueRequestReplyBindingFixer implements IBw5xBindingFixer
{
	
	/**
	 * Keys are the BW5 element names whose bindings are passed to the sender fixer; the queue and
	 * topic names map to the same BW6 name.
	 */
	private static final Map<String, String> bw5tobw6Map = new HashMap<String, String>();
	static
	{
		bw5tobw6Map.put("destinationQueue", "destination");
		bw5tobw6Map.put("destinationTopic", "destination");
		bw5tobw6Map.put("replyToQueue", "replyTo");
		bw5tobw6Map.put("replyToTopic", "replyTo");

	}
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet)
	{
		//Migrate the bw5 -> bw6 activity input binding
		return getBindingForJMSQueueRequestReply(stylesheet);
	}

	public static StylesheetBinding getBindingForJMSQueueRequestReply(StylesheetBinding styleSheetBinding)
	{
		if (styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0)
		{
			return styleSheetBinding;
		}
		// Parameter bindings are skipped, and the first other child is taken as the template.
		Binding templateBindingTmp = null;
		for (Binding b : styleSheetBinding.getChildren())
		{
			if (b instanceof ParamBinding)
				continue;
			templateBindingTmp = b;
			break;
		}
		TemplateBinding templateBinding = (TemplateBinding) templateBindingTmp;
		if (templateBinding == null || templateBinding.getChildren().length == 0)
		{
			return styleSheetBinding;
		}
		// A mapping whose template does not start with an ActivityInput element is returned
		// untouched.
		if (!(templateBinding.getChildren()[0] instanceof ElementBinding)
				|| !templateBinding.getChildren()[0].getName().getLocalName().equals("ActivityInput"))
		{
			return styleSheetBinding;
		}

		//get jms schema namespace
		String theJmsSchemaNs = null;
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBindingTmp);
		Iterator iter = namespaceImporter.getPrefixes();
	     

		while(iter.hasNext()) {
			String prefix = (String)iter.next();
			String ns = null;
			try {
				ns = namespaceImporter.getNamespaceURIForPrefix(prefix);
			} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
				e.printStackTrace();
			}
			// The first namespace that contains "/jms" and ends in "input" is kept as the JMS
			// input namespace; if none matches, the variable stays null.
			if(ns.indexOf("/jms") >= 0 && ns.endsWith("input")) {
				theJmsSchemaNs = ns;
				break;
			}
		}			
		
		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
		Binding[] activityChildren = activityInput.getChildren();

		String[] names = {"destinationTopic", "destinationQueue", "replyToQueue", "JMSExpiration", "JMSPriority", "JMSDeliveryMode",
						"JMSCorrelationID", "JMSType", "JMSProperties", "Body", "DynamicProperties", "requestTimeout",
						"OtherProperties"};

		List<String> nameList = Arrays.asList(names);
		List<Binding> correct = new ArrayList<Binding>();

		// The outer loop runs over the names, so the rebuilt children follow the list's order. For
		// example, children Body, destinationQueue and extra become destinationQueue, Body, and
		// any child whose name is not listed is dropped. Several children with the same name keep
		// their relative order.
		for (String str : nameList) {		        
			for (Binding b : activityChildren)
			{
				String bindingName = b.getName().getLocalName();
				if (str.equals(bindingName)) {
					if (bw5tobw6Map.containsKey(bindingName)) 
					{
						JMSQueueSenderBindingFixer.convertBw5ToBw6Element(b, bindingName);
					}
					// Only requestTimeout is renamed here: it keeps its local name but takes the
					// JMS input namespace found above.
					if (bindingName.equals("requestTimeout")) {
						((ElementBinding)b).setLiteralName( ExpandedName.makeName(theJmsSchemaNs, b.getName().localName));
					}
					correct.add(b);
				}
			}
		}		
		// All children are cleared before the collected list is re-added, so ActivityInput ends up
		// holding only the listed bindings, in list order.
		activityInput.removeAllChildren();
		for (Binding b : correct) {
			activityInput.addChild(b);
		}
		
		return styleSheetBinding;
	}

	/**
	 * The XSLT text passes through unchanged; all rewriting is done on the binding tree.
	 */
	public String replaceAll(IMigrationContext context, String xslt, ActivityReport activityReport)
	{
		return xslt;
	}

}
