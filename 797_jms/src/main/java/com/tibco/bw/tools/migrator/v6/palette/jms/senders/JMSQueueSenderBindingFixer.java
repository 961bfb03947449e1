/*
 * Rewrites the input mapping of a BW5 JMS send activity into BW6 form. getBindingForJMSSend finds
 * the first template binding and checks that its first child is the ActivityInput element. It then
 * rebuilds that element's children in a fixed key order, renaming nested queue and topic
 * destination and reply-to elements through the static map. DynamicProperties descendants are
 * moved into the namespace of their first child. The binding is changed in place and the same
 * object is returned, while replaceAll leaves the XSLT text untouched.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JMSQueueSenderBindingFixer is a implementation of the interface
 * IBw5xBindingFixer. The interface can be used for migration of the BW5
 * to BW6 JMS SendQueue activity, it will map all the fields/elements
 * of BW5 JMSQueueSend input to BW6 JMS SendQueue input.
 */

public class JMSQueueSenderBindingFixer implements IBw5xBindingFixer {
	
	/**
	 * BW5 element names that map to a shared BW6 name; the queue and topic variants collapse into
	 * one, and names absent from this map are never renamed.
	 */
	private static final Map<String	, 	String> 		bw5tobw6Map				=	new HashMap<String	, 	String>();
	
	static {
		bw5tobw6Map.put("destinationQueue"			, "destination");
		bw5tobw6Map.put("destinationTopic"			, "destination");
		bw5tobw6Map.put("replyToQueue"				, "replyTo");
		bw5tobw6Map.put("replyToTopic"				, "replyTo");
	}
	
	@Override
	public StylesheetBinding repair(IMigrationContext context,
	StylesheetBinding oldBinding) {
		return getBindingForJMSSend(oldBinding);
	}
	
	public static StylesheetBinding getBindingForJMSSend(StylesheetBinding styleSheetBinding) {
		// A binding with no children passes through unchanged.
		if(styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0){
			return styleSheetBinding;
		}
		// Only the first template binding is processed
		for(Binding b : styleSheetBinding.getChildren()){
			// Parameter bindings are skipped; the first template binding found ends the method
			// whether or not it gets rewritten.
			if(b instanceof  ParamBinding){
				continue;
			}
			else if(b instanceof  TemplateBinding){
				TemplateBinding templateBinding = (TemplateBinding) b;
				if(templateBinding ==null || templateBinding.getChildren().length == 0){
					return styleSheetBinding;
				}
				// Only a template whose first child is an ActivityInput element is rewritten; any
				// other shape is returned as is.
				if(!(templateBinding.getChildren()[0] instanceof  ElementBinding &&
						templateBinding.getChildren()[0].getName().getLocalName().equals("ActivityInput"))){
					return styleSheetBinding;
				}
				ElementBinding  activityInput = (ElementBinding ) templateBinding.getChildren()[0];
				Binding [] activityChildren = activityInput.getChildren();
				// The order of this array sets the order of the rebuilt ActivityInput children,
				// and a child matching none of these keys is dropped.
				String	[] list = {"variable", "destinationTopic", "destinationQueue", "destination", "replyToQueue", "replyToTopic", "JMSExpiration", "JMSPriority", 
						"JMSDeliveryMode", "JMSCorrelationID", "JMSType", "JMSProperties", "Body", "DynamicProperties", "OtherProperties"};
				List<Binding> correct = new ArrayList<Binding>();
				for(String key: list){
					for(Binding bb : activityChildren){
						// A child already claimed by an earlier key is not considered again, so a
						// child holding several keyed elements is converted only for the first key
						// reached.
						if(correct.contains(bb)){
							continue;
						}
						if(key.equals(bb.getName().getLocalName())){
							correct.add(bb);
						}
						else if(matchEmbeddedBinding(bb, key)){
							convertBw5ToBw6Element(bb, key);
							correct.add(bb);
						}
						
					}
				}
				// Children are cleared and then re-added only from the collected list.
				activityInput.removeAllChildren();
				for(Binding mb : correct){
					// A child whose name lookup, DynamicProperties rewrite or re-add throws is
					// left out of the rebuilt element.
					try{
					if(mb.getName().getLocalName().equals("DynamicProperties")){
						fixDynamicProperties(mb);
					}
					activityInput.addChild(mb);
					}
					catch(Exception ex){
						
					}
				}
				return styleSheetBinding;
			}
		}
		return styleSheetBinding;
	}
	
	/**
	 * Gives every ElementBinding after the first child, and all their ElementBinding descendants,
	 * the first child's namespace URI while keeping their local names. The first child itself is
	 * unchanged; for example, children a:x and b:y become a:x and a:y.
	 */
	private static void  fixDynamicProperties(Binding dynamicProperties){
		if(!dynamicProperties.hasChildren()){
			return;
		}
		Binding[] bindings = dynamicProperties.getChildren();
		Binding firstChild = dynamicProperties.getChild(0);
		ExpandedName fcName = firstChild.getName();
		for(int i=1; i<bindings.length; i++){
			Binding b = dynamicProperties.getChild(i);
			if(b instanceof ElementBinding){
				ElementBinding eb = (ElementBinding)b;
				ExpandedName bw6xElemBindingNm = ExpandedName.makeName(fcName.getNamespaceURI(), b.getName().getLocalName());
				eb.setLiteralName(bw6xElemBindingNm);
				if(b.hasChildren()){
					fixDynamicPropertiesInDepth(fcName, b);
				}
			}
		}
	}
	
	/**
	 * Recursive step of fixDynamicProperties; a non-element binding ends the descent along its
	 * branch.
	 */
	private static void fixDynamicPropertiesInDepth(ExpandedName fcName, Binding curB){
		if(!curB.hasChildren()){
			return;
		}
		Binding[] bindings = curB.getChildren();
		for(Binding  b : bindings){
			if(b instanceof ElementBinding){
				ElementBinding eb = (ElementBinding)b;
				ExpandedName bw6xElemBindingNm = ExpandedName.makeName(fcName.getNamespaceURI(), b.getName().getLocalName());
				eb.setLiteralName(bw6xElemBindingNm);
				if(b.hasChildren()){
					fixDynamicPropertiesInDepth(fcName, b);
				}
			}
		}
	}
	
	
	/**
	 * Renames direct ElementBinding children whose local name equals the BW5 name, ignoring case,
	 * and keeps their namespace. Non-element children that have children are searched recursively,
	 * but unmatched element children are not entered. Keys with no mapping, such as Body, return
	 * at once.
	 */
	public static void convertBw5ToBw6Element(Binding b, String bw5Element) {
		String bw6Element = bw5tobw6Map.get(bw5Element);
		if(bw6Element == null){
			return;
		}
		Binding[] bindings = b.getChildren();
	
		for(Binding binding : bindings){
			if(binding instanceof ElementBinding){
				if(binding.getName().getLocalName().equalsIgnoreCase(bw5Element)){
					ElementBinding eb = (ElementBinding)binding;
					ExpandedName bw6xElemBindingNm = ExpandedName.makeName(eb.getName().getNamespaceURI(), bw6Element);
					eb.setLiteralName(bw6xElemBindingNm);
				}
				
			}
			else{
				if(binding.hasChildren()){
					convertBw5ToBw6Element(binding, bw5Element);
				}
			}
		}
	}
	
	
	/**
	 * True when the binding's string form contains "<" followed by the target; this is a prefix
	 * match, so target destination also matches <destinationQueue.
	 */
	public static boolean matchEmbeddedBinding(Binding b, String target) {
		target = "<" + target;
		if(b.toString().indexOf(target) >= 0){
			return true;
		}
		return false;

	}
	
	@Override
	public String replaceAll(IMigrationContext context, String xslt, ActivityReport report) {
		return xslt;
	}
	

}
