/*
 * Adjusts the mapping bindings built for some activity inputs during migration, and rewrites XPath
 * fragments in generated XSLT text. orderStyleSheet first asks requireReorder, which answers true
 * only for the resource type httppalette.httpWebResponse. reOrderActivity then picks a handler by
 * resource type. Each handler walks from the stylesheet to its first TemplateBinding and then to
 * that template's first ElementBinding, the activity input, which most handlers check by local
 * name. It changes that element in place by filtering, renaming or reordering its direct children,
 * then returns the same StylesheetBinding. findBindingWithName is the depth-first search the
 * filters share.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStyleSheetReOrderer;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleSheetReOrderer implements IStyleSheetReOrderer {
    /**
     * Local name given to the JDBC activity input element; the element keeps its namespace.
     */
    private static final String BW6_JDBC_CREATE_FUNCTION_ACTIVITY_INPUT_TYPE_NAME = "ActivityInputType";
    /**
     * Finds namespace markers written as ~uri~ inside replacement keys. The reluctant group stops
     * at the next tilde, so "~a~x~b~" yields a and then b.
     */
    private static final Pattern namespaceMatcher = Pattern.compile("~(.*?)~");
    
	@Override
	public StylesheetBinding orderStyleSheet(StylesheetBinding binding, ActivityReport report) {
		// Most inputs pass through untouched; the handlers run only when requireReorder accepts
		// the activity type.
		if(!requireReorder(report))
			return binding;
		
		return reOrderActivity(binding, report);
	}

	protected boolean requireReorder(ActivityReport report)
	{
		// A missing report, definition or resource type leaves nothing to match, so no reordering
		// is done.
		if (report == null || report.getActivityDefinition() == null || report.getActivityDefinition().getResourceType() == null) {
			return false;
		}
		
		switch (report.getActivityDefinition().getResourceType()) {
		case "httppalette.httpWebResponse" :
			return true;
		}
		
		return false;
	}
	
	protected StylesheetBinding reOrderActivity(StylesheetBinding binding, ActivityReport report) {
		// JMS queue send and topic publish share one handler. A resource type with no case falls
		// through and gets the binding back unchanged.
		switch (report.getActivityDefinition().getResourceType()) {
		case "httppalette.httpWebResponse" :
			return getBindingForHTTPResponse(binding);
		case "ae.activities.MailActivityResource" :
			return getBindingForMailSend(binding);
		case "ae.activities.JMSQueueSendActivity" :
		case "ae.activities.JMSTopicPublishActivity" :
			return getBindingForJMSSend(binding);
		case "httppalette.httpRequest":
			return getBindingForHTTPRequest(binding);
		case "ae.activities.JDBCGeneralActivity":
		    return fixJDBCCreateFunctionActivityInputElementName(binding);
		}
		
		return binding;		
	}
	
    @Override
    public String replaceMappings(String xslt, IBw6MigrationContext context, StylesheetBinding binding) {
        HashMap<String, String> ns2prefixMap = new HashMap<String, String>();
        if (binding != null) {
            for (BindingElementInfo.NamespaceDeclaration namespaceDeclaration : binding.getElementInfo().getNamespaceDeclarations()) {
                // If two declarations share a namespace, the later one's prefix overwrites the
                // earlier.
                ns2prefixMap.put(namespaceDeclaration.getNamespace(), namespaceDeclaration.getPrefix());
            }
        }
        Map<String, String> map = context.getProcessMigrationContext().getActivityXpathReplacement();
        for (String key : map.keySet()) {
            String value = map.get(key);
            // Without a binding there are no prefixes, so keys are applied with their markers
            // intact.
            if (binding != null) {
                Matcher nsPattern = namespaceMatcher.matcher(key);
                while (nsPattern.find()) {
                    String ns = nsPattern.group(1);
                    String prefix = ns2prefixMap.get(ns);
                    // A marker whose namespace has no declared prefix stays in the key as written.
                    if (prefix != null) {
                        key = key.replaceAll("~" + ns + "~", prefix);
                    }
                }
            }
            // Replacements build on each other: each key runs against text already changed by
            // earlier keys, in the map's iteration order.
            xslt = xslt.replaceAll(key, value);
        }
        return xslt;
    }
    
    private StylesheetBinding fixJDBCCreateFunctionActivityInputElementName(StylesheetBinding binding) {
        // for JDBC create function activity the activity input name is ActivityInput instead of ActivityInputType. It is fixed here
        try {
            // Takes the stylesheet's first child as the template and its first child as the
            // activity input; no type or name check is made here.
            TemplateBinding templateBinding = (TemplateBinding) binding.getChildren()[0];
            ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
            ExpandedName exName = activityInput.computeComponentExpandedName();
            // Only the local name changes; the namespace URI resolved from the existing name is
            // kept.
            activityInput.setLiteralName(new ExpandedName(exName.getNamespaceURI(), BW6_JDBC_CREATE_FUNCTION_ACTIVITY_INPUT_TYPE_NAME));
        } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
            // If the prefix can't be resolved, the element keeps its old name and the binding is
            // still returned.
            e.printStackTrace();
        }
        return binding;
    }
    
	private StylesheetBinding getBindingForHTTPResponse(StylesheetBinding styleSheetBinding) {
	
		// In HTTP Response, The following changes are done -
		// a) Headers and DynamicHeaders elements are kept
		// b) other elements containing a Header element are removed
		
		if(styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0)
			return styleSheetBinding;
		// Each guard returns the binding untouched when the expected template and
		// ResponseActivityInput shape is absent.
		if(!(styleSheetBinding.getChildren()[0] instanceof TemplateBinding))
			return styleSheetBinding;
		
		TemplateBinding templateBinding = (TemplateBinding) styleSheetBinding.getChildren()[0];
		if(templateBinding == null || templateBinding.getChildren().length == 0)
			return styleSheetBinding;
		
		if(!(templateBinding.getChildren()[0] instanceof ElementBinding))
			return styleSheetBinding;
		
		if(!templateBinding.getChildren()[0].getName().getLocalName().equals("ResponseActivityInput"))
			return styleSheetBinding;
		
		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
		Binding[] bindings = activityInput.getChildren();
	
		List<Binding> correct = new ArrayList<>();
		// Only direct children are filtered, and kept ones stay in their original order. Example:
		// [StatusLine, If containing Header, Headers] becomes [StatusLine, Headers].
		for(Binding b : bindings){	
			if(b instanceof ElementBinding && b.getName().getLocalName().equals("Headers")) {
				correct.add(b);
				continue;
			}
			else if(b instanceof ElementBinding && b.getName().getLocalName().equals("DynamicHeaders")) {
				correct.add(b);
				continue;
			}
			
			// The search covers b itself and its whole subtree, so a child is dropped if any
			// nested element is named Header.
			Binding x = findBindingWithName(b,"Header");		
			boolean isHeader = (x != null);
			
			if(!isHeader)
				correct.add(b);
		}
		
		// Children are detached and re-added so the filtered list becomes the element's new
		// content.
		activityInput.removeAllChildren();
		for(Binding b : correct)
			activityInput.addChild(b);

		return styleSheetBinding;
	}
	
	
	private void removeBinding(Binding main, Binding child) {
		
		if(((Object) child.getParent()).hashCode() == ((Object) main).hashCode()) {
		}
		
		while(child.getParent() !=null) {
			if(((Object) child.getParent()).hashCode() == ((Object) main).hashCode()) {
				break;
			}

			child = child.getParent();
		}
	}
	
	/**
	 * Depth-first, pre-order search that returns the first ElementBinding with the given local
	 * name, or null. A node with a null name is not matched, but its children are still searched.
	 */
	private Binding findBindingWithName(Binding binding, String name) {
		
		if(binding instanceof ElementBinding && binding.getName()!=null && binding.getName().getLocalName().equals(name)) {
			return binding;
		}
		
		Binding[] list = binding.getChildren();
		
		// each child is searched in turn
		if(list.length !=0) {
			for(Binding b : list){
				Binding bx = findBindingWithName(b,name);
				if(bx != null) {
					return bx;
				}
			}
		}
		
		//There is no such binding in this subtree
		return null;
	}
	
	private StylesheetBinding getBindingForHTTPRequest(StylesheetBinding styleSheetBinding) {
		
		// In HTTP Request, The following changes are done -
		// a) DynamicHeaders and Headers elements are moved in correct orders
		// b) Command element is replaced with RequestURI
		
		if(styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0)
			return styleSheetBinding;
		if(!(styleSheetBinding.getChildren()[0] instanceof TemplateBinding))
			return styleSheetBinding;
		
		TemplateBinding templateBinding = (TemplateBinding) styleSheetBinding.getChildren()[0];
		if(templateBinding == null || templateBinding.getChildren().length == 0)
			return styleSheetBinding;
		
		if(!(templateBinding.getChildren()[0] instanceof ElementBinding))
			return styleSheetBinding;
		
		// Handles only an input element named RequestActivityInput; any other shape is returned
		// unchanged.
		if(!templateBinding.getChildren()[0].getName().getLocalName().equals("RequestActivityInput"))
			return styleSheetBinding;
		
		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
		Binding[] bindings = activityInput.getChildren();
	
		List<Binding> correct = new ArrayList<>();	
		// Filtering and Command renaming run first; ordering then works on the children that
		// survive.
		replaceRemoveCommandHeaders(bindings,correct);
		correct = reorderHTTPRequest(correct);
		
		activityInput.removeAllChildren();
		for(Binding b : correct)
			activityInput.addChild(b);
		
		return styleSheetBinding;
	}

	
	/**
	 * Builds a new list in the fixed order below; a binding whose name is not in the list is
	 * dropped.
	 */
	private List<Binding> reorderHTTPRequest(List<Binding> bindings){
		
		String[] order = new String[] {"Host","Port","Method","RequestURI","PostData","QueryString","Timeout","Headers","DynamicHeaders","parameters","mimeEnvelopeElement"};
		List<Binding> correct = new ArrayList<>();
				
		for(String name : order) {
					
			for(Binding b : bindings){
				// Every element with the current name is taken, so duplicates keep their relative
				// order.
				if(b instanceof ElementBinding && name.equals(b.getName().getLocalName())) {
					correct.add(b);
					continue;
				}
				else if(b instanceof IfBinding){
					IfBinding ifb = (IfBinding) b;								
					for(Binding child : ifb.getChildren()) {
						if(child instanceof ElementBinding && name.equals(child.getName().getLocalName()) && !correct.contains(b)) 
							correct.add(b);
					}
				}						
			}			
		}
		
		return correct;
	}

	
	/**
	 * Appends the direct children that should survive to correct: Headers and DynamicHeaders
	 * always, and any other child only when its subtree has neither Header nor Command.
	 */
	private void replaceRemoveCommandHeaders(Binding[] bindings, List<Binding> correct) {
		for(Binding b : bindings){			
			if(b instanceof ElementBinding && b.getName().getLocalName().equals("Headers")) {
				correct.add(b);
				continue;
			}
			else if(b instanceof ElementBinding && b.getName().getLocalName().equals("DynamicHeaders")) {
				correct.add(b);
				continue;
			}
			
			Binding x = findBindingWithName(b,"Header");
			Binding y = findBindingWithName(b,"Command");
			
			boolean isHeader = (x!=null);
			boolean isCommand = (y!=null);
			
			if(isHeader ==false && isCommand==false)
				correct.add(b);
			// A child holding a Command element is kept only if no RequestURI exists among the
			// original children. In that case the Command element found is renamed to an
			// unqualified RequestURI. This branch runs even when the child also contains Header.
			if(isCommand) {			
				if(!isRequestURISet(bindings)) {
					((ElementBinding)y).setLiteralName(ExpandedName.makeName("RequestURI"));
					correct.add(b);	
				}
			}
		}
	}
	
	private boolean isRequestURISet(Binding[] bindings) {
		for(Binding b : bindings){			
			// Searches the original child array, each child's whole subtree.
			Binding rr = findBindingWithName(b,"RequestURI");
			if(rr != null)
				return true;
		}
		
		return false;
	}
	
	
	private StylesheetBinding getBindingForMailSend(StylesheetBinding styleSheetBinding) {
	
		// In Mail Send, the following changes are done -
		// a) bodyElement is renamed to an unqualified bodyElement
		
		if(styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0)
			return styleSheetBinding;
		if(!(styleSheetBinding.getChildren()[0] instanceof TemplateBinding))
			return styleSheetBinding;
		
		TemplateBinding templateBinding = (TemplateBinding) styleSheetBinding.getChildren()[0];
		if(templateBinding == null || templateBinding.getChildren().length == 0)
			return styleSheetBinding;
		
		if(!(templateBinding.getChildren()[0] instanceof ElementBinding))
			return styleSheetBinding;
		
		if(!templateBinding.getChildren()[0].getName().getLocalName().equals("mailActivityInput"))
			return styleSheetBinding;
		
		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
		Binding[] bindings = activityInput.getChildren();
		
		// Only direct children are renamed; their order and content are left as they are.
		for(Binding b : bindings){
			if(b instanceof ElementBinding && b.getName().getLocalName().equals("bodyElement")) {
					((ElementBinding)b).setLiteralName(ExpandedName.makeName("bodyElement"));		
			}	
		}
		
		return styleSheetBinding;
	}
	
	
	private StylesheetBinding getBindingForJMSSend(StylesheetBinding binding) {
		
		if(binding.getChildren() == null || binding.getChildren().length == 0)
			return binding;
		if(!(binding.getChildren()[0] instanceof TemplateBinding))
			return binding;
		
		TemplateBinding templateBinding = (TemplateBinding) binding.getChildren()[0];
		if(templateBinding == null || templateBinding.getChildren().length == 0)
			return binding;
		
		if(!(templateBinding.getChildren()[0] instanceof ElementBinding))
			return binding;
		
		if(!templateBinding.getChildren()[0].getName().getLocalName().equals("ActivityInput"))
			return binding;
		
		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
		Binding[] bindings = activityInput.getChildren();
		// Target order for the JMS input's direct children; a child with a null name or a name not
		// listed here is dropped.
		String[] names = new String[] {"destinationTopic", "destinationQueue", "replyToQueue", "JMSExpiration", "JMSPriority", "JMSDeliveryMode", "JMSCorrelationID", "JMSType", "JMSProperties", "Body", "DynamicProperties","OtherProperties"};
		List<Binding> correct = new ArrayList<Binding>();
		
		for(String name : names) {				
			for(Binding b : bindings){
				// Unlike the HTTP request ordering, this matches any binding type by name, and
				// same-named children keep their relative order. Example: [Body, JMSType,
				// destinationQueue] becomes [destinationQueue, JMSType, Body].
				if(b.getName() != null && name.equals(b.getName().getLocalName())) {
					correct.add(b);
				}
			}
		}
		
		activityInput.removeAllChildren();
		for(Binding b : correct)
			activityInput.addChild(b);
		
		return binding;
	}
}
