/*
 * Rewrites the input mapping of a reply activity during migration. repair scans the stylesheet's
 * children; a template whose activity input carries an ibEvent element with key, OpCode, dotted or
 * key-function content is rebuilt through fixBinding, and any other template is emptied.
 * fixBinding and fixElementBinding step from the first "__caret_" element down to its
 * outboundMessage element. They replace the input with a renamed element holding a UniqueData
 * value and a body element whose per-object name elements wrap the message's recognised children.
 * parseChild and the one-argument fixElementBinding shorten element names along the way. The
 * fields carry the starter name and the UniqueData flag from that rebuild to the parameter pass at
 * the end of repair.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpRes2AdpReqBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.DrariRexMigrationConstants;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

import java.util.Iterator;

/**
 * Fills the reply activity input from a DrariRex outbound message. The name, starterActivityName
 * and isUniqueDataSet fields are set while the template is fixed and read afterwards in repair;
 * repair never resets them.
 */
public class Respond2RequestBindingFixer extends AdpRes2AdpReqBdfxService{

	boolean isUniqueDataSet = false;
	String starterActivityName = null;
	/**
	 * Object name from getObjectName; used as the tag of every name element placed under body, and
	 * with "_DATA" appended for the placeholder element.
	 */
	String name;
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		
		// Set when a parameter named like the starter activity is present; isExtraParameter is set
		// when any other parameter is present.
		boolean startActivityParamExist = false;
		boolean isExtraParameter = false;
		ILogger logger = context.getLogger();
		// keep the original children; the stylesheet is rebuilt from them below
		Binding[] originalBindings = stylesheet.getChildren();
		for (Binding binding : originalBindings) {
			if (binding instanceof ParamBinding) {
				// The comparison uses starterActivityName as it stands at this point in the scan,
				// which a fixBinding call on an earlier template can have changed.
				if(((ParamBinding) binding).getParamName().equals(starterActivityName)) {
					startActivityParamExist = true;
				}else {
					isExtraParameter = true;
				}
			}else if (binding instanceof TemplateBinding) {
				TemplateBinding templateBinding = (TemplateBinding) binding;
				if (templateBinding.hasChildren() && 
						templateBinding.getChildren()[0] instanceof ElementBinding) {
					ElementBinding activityInput = (ElementBinding)
							templateBinding.getChildren()[0];
					boolean bindingFlag = false;
					if(activityInput.hasChildren() && hasMappedInputSchema(activityInput)) {
						bindingFlag = true;
						boolean isBindingFixed = fixBinding(context, activityInput, logger);
						if(!isBindingFixed) {
							templateBinding.removeAllChildren();
						}
					}
					// The template is emptied when the input has no mapped ibEvent content or when
					// fixBinding returned false.
					if(!bindingFlag) {
						templateBinding.removeAllChildren();
					}
				}
			}
		}
		if (isUniqueDataSet && starterActivityName != null && !starterActivityName.isEmpty()) {
			// Rebuilds only when a parameter must be added or dropped. For example, with children
			// [param "Other", template] and starter "Start", the result is [param "Start",
			// template], and "Other" is dropped.
			if (!startActivityParamExist || isExtraParameter) {
				stylesheet.removeAllChildren();
				
				if(!startActivityParamExist) {
					ParamBinding param = new ParamBinding
							(BindingElementInfo.EMPTY_INFO, starterActivityName);
					stylesheet.addChild(param);
					startActivityParamExist = true;
				}
				// Non-param bindings and an existing starter parameter are re-added in their
				// original order; a newly created parameter comes first.
				for (Binding binding : originalBindings) {
					if(!(binding instanceof ParamBinding) || 
							( ((ParamBinding) binding).getParamName().equals(starterActivityName))) {
						stylesheet.addChild(binding);
					}
				}
				return stylesheet;
			}
		}
		return stylesheet;
	}
	
	/**
	 * Checks only the children of the first child of each element whose name contains "ibEvent".
	 * Any child that names a key from CI_KEYS, contains "OpCode" or ".", or is a copy-of using a
	 * key or properties function counts as mapped.
	 */
	private boolean hasMappedInputSchema(ElementBinding activityInput) {
		for (Binding b : activityInput.getChildren()) {
			if (b instanceof ElementBinding && 
					b.getName().getLocalName().contains("ibEvent")) {
				Binding ciNode = b.getChild(0);
				for (Binding ciChildNode : ciNode.getChildren()) {
					String localName = null;
					if (ciChildNode instanceof ElementBinding) {
						localName = ciChildNode.getName().getLocalName();
					} else if(ciChildNode instanceof IfBinding ||
							ciChildNode instanceof ForEachBinding ||
							ciChildNode instanceof ForEachGroupBinding) {
						localName = InputBindingFixerUtils.getIfElementName(ciChildNode);
					} else if(ciChildNode instanceof ChooseBinding) {
						localName = InputBindingFixerUtils.getChooseElementName(ciChildNode);
					} else if (ciChildNode instanceof CopyOfBinding) {
						CopyOfBinding cpElem = (CopyOfBinding)ciChildNode;
						String expr = cpElem.getFormula();
						if(expr.contains("GETKEYS") 
								|| expr.contains("FINDKEYS")
								|| expr.contains("CREATEKEYS")
								|| expr.contains("PROPERTIES")) {
							return true;
						}
					}
					if(localName != null && (DrariRexMigrationConstants.CI_KEYS.contains(localName) || 
							localName.contains("OpCode") ||
							localName.contains("."))) {
						return true;
					}
				}	
			}
		}
		return false;
	}

	/**
	 * Only the first child named with the "__caret_" prefix is handled. A PrefixNotFoundException
	 * is printed and yields false, so repair then empties the template.
	 */
	private boolean fixBinding(IMigrationContext context, ElementBinding activityInput,
			ILogger logger)
	{
		try {
			for (Binding child : activityInput.getChildren()) {
				
				if (child instanceof ElementBinding && 
						child.getName().getLocalName().startsWith("__caret_")) {
					return fixElementBinding(activityInput, child, context);
				}
			}
			
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns true only when an outboundMessage element with at least one child was processed. An
	 * empty outboundMessage, or a caret element without one, leaves activityInput untouched and
	 * returns false.
	 */
	private boolean fixElementBinding(ElementBinding activityInput, Binding child, 
			IMigrationContext context) throws PrefixToNamespaceResolver.PrefixNotFoundException {
		
		ElementBinding caretElem = (ElementBinding) child;
		if (child.getName().getLocalName().startsWith("__caret_")) {
			name = getObjectName(child.getName().getLocalName());
			for (Binding b : caretElem.getChildren()) {
				if (b instanceof ElementBinding && 
						b.getName().getLocalName().startsWith("outboundMessage")) {
					// Recurses with the outboundMessage element, so the branch below runs with the
					// name already set from the caret element.
					return fixElementBinding(activityInput, b, context);
				}
			}
		}
		
		boolean isBody = false;
		if (child.getName().getLocalName().startsWith("outboundMessage")) {
			Iterator<?> childItr = child.getChildIterator();
			ElementBinding bodyElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,
					ExpandedName.makeName("body"));
			boolean isChildProcessed = false;
			boolean isParentProcessed = false;
			Binding dataNameNode = null;
			while (childItr.hasNext()) {
				if(!isChildProcessed){
					// Runs once, before the first child is read: the old input is cleared and
					// renamed. For starter "Start", a UniqueData element with value-of
					// "$Start/UniqueData" becomes its first child.
					activityInput.removeAllChildren();
					
					isChildProcessed = true;
					
					String nameSpaceUri = "http://www.tibco.com/xmlns/drarirex/" + "ReplyActivity" + "/" + "Input";
					activityInput.setLiteralName(
							new ExpandedName(nameSpaceUri, 
							"ActivityInput-Reply"));
					ReplyToIBEvent replyActivity = (ReplyToIBEvent)InputBindingFixerUtils.getActivity(context);
					if(replyActivity!= null)
						starterActivityName = replyActivity.getReplyFor();
					if(starterActivityName != null){
						ElementBinding uniqueDataElement = new ElementBinding(
								BindingElementInfo.EMPTY_INFO,
								ExpandedName
								.makeName("UniqueData"));
						Binding uniqueDataChild =  new ValueOfBinding(BindingElementInfo.EMPTY_INFO,"$"+starterActivityName+"/"+"UniqueData");
						uniqueDataElement.addChild(uniqueDataChild);
						activityInput.addChild(uniqueDataElement.cloneDeep());
						isUniqueDataSet = true;
					}
				}
				Binding childElement = (Binding) childItr.next();
				if(childElement instanceof ElementBinding) {
					// Accepted names are SiebelHeader or TibcoAppError, ignoring case, or names
					// containing "DATA" or "OpCode"; other elements are dropped.
					if (isValidElementName(childElement)) {
						ElementBinding nameElement = new ElementBinding(
								BindingElementInfo.EMPTY_INFO,
								ExpandedName
								.makeName(name));
						// Once an element whose name contains "_DATA" has been placed, each later
						// accepted element joins that same name element without being renamed.
						if(isParentProcessed) {
							// Adds to the name element that holds the _DATA element.
							dataNameNode.addChild(childElement.cloneDeep());
						}else {
							// Renames the original element and its descendants in place before
							// cloning, so the clone carries the shortened names.
							parseChild(childElement);
							if(childElement.getName().getLocalName().contains("_DATA")) 
								isParentProcessed = true;
							nameElement.addChild(childElement.cloneDeep());
							
							// The body element is attached on first use only, so it follows
							// UniqueData and any If or Choose copies added before it.
							if(bodyElement.getParent() == null)
								activityInput.addChild(bodyElement);
							bodyElement.addChild(nameElement);
							if(isParentProcessed)
								dataNameNode = nameElement;
							isBody = true;
						}
					}
				} else if(childElement instanceof ForEachBinding
						|| childElement instanceof ForEachGroupBinding
						|| childElement instanceof IfBinding ){
					
					if(isValidElement(childElement)){
						// A loop or condition whose first child is OpCode, before any body content
						// exists, gets a new name element with an empty "name_DATA" element ahead
						// of it. Once body content exists, it is appended to the first name
						// element instead.
						if("OpCode".equals(childElement.getChild(0).getName().getLocalName()) || isBody){
							if(!isBody) {
								ElementBinding nameElement = new ElementBinding(
										BindingElementInfo.EMPTY_INFO,
										ExpandedName
										.makeName(name));
								ElementBinding nameDataElement = new ElementBinding(
										BindingElementInfo.EMPTY_INFO, 
										ExpandedName.makeName(name + "_DATA"));
								nameElement.addChild(nameDataElement);
								nameElement.addChild(childElement.cloneDeep());
								if(bodyElement.getParent() == null)
									activityInput.addChild(bodyElement);
								bodyElement.addChild(nameElement);
							} else {
								bodyElement.getChild(0).addChild(childElement.cloneDeep());
							}
						} else {
							ElementBinding nameElement = new ElementBinding(
									BindingElementInfo.EMPTY_INFO,
									ExpandedName
									.makeName(name));
							nameElement.addChild(childElement.cloneDeep());
							if(bodyElement.getParent() == null)
								activityInput.addChild(bodyElement);
							bodyElement.addChild(nameElement);
							isBody = true;
						}
					} else if(childElement instanceof IfBinding){
						activityInput.addChild(childElement.cloneDeep());
					}
				} else if(childElement instanceof ChooseBinding){
					ChooseBinding chooseElement = (ChooseBinding) childElement;
					Iterator<?> chooseItr = chooseElement.getChildIterator();
					while(chooseItr.hasNext()){
						Binding whenElement = (Binding) chooseItr.next();
						// The whole Choose is copied once if any of its branches has a direct
						// child with an accepted name.
						if(isValidElement(whenElement)) {
							activityInput.addChild(childElement.cloneDeep());
							break;
						}
					}
				}
			}
			return isChildProcessed;
		}
		
		return false;
	}

	
	/**
	 * A node's own name loses double underscores only when the node has children; element
	 * descendants are renamed by fixElementBinding, and recursion reaches every level.
	 */
	private void parseChild(Binding ciKeysNode) {
		if(ciKeysNode.hasChildren()) {
			if(ciKeysNode.getName().getLocalName().contains("__")) {
				String localName = ciKeysNode.getName().getLocalName();
				localName = localName.replaceAll("__", "_");
				((ElementBinding)ciKeysNode).setLiteralName(new ExpandedName(localName));
			}
			for (Binding b : ciKeysNode.getChildren()) {
				if(b instanceof ElementBinding) {
					fixElementBinding(b);
				}
				parseChild(b);	
			}
		}
	}
	
	/**
	 * The node must be an ElementBinding. For "foo_caret_Bar__Baz", the text after the last
	 * "_caret_" is kept, giving "Bar__Baz", and double underscores then collapse to "Bar_Baz".
	 */
	private void fixElementBinding(Binding node) {

		String localName = node.getName().getLocalName();	
		if(localName.contains("_caret_")) {
			int caretIndex = node.getName().getLocalName().lastIndexOf("_caret_");
			
			String objectName = node.getName().getLocalName().substring(
					caretIndex + "_caret_".length(), 
					node.getName().getLocalName().length());
			
			String replacedName = node.getName().getLocalName().replace(node.getName().getLocalName(), objectName);
			
			localName = replacedName;
		}
		
		if(localName.contains("__")) {
			localName = localName.replaceAll("__", "_");
		}
		
		((ElementBinding)node).setLiteralName(new ExpandedName(localName));
	}
	
	// extracts the part between "_caret_PSOFTRPCCLIENT" and "_caret_ibEvent"
	private String getObjectName(String complextChildName) {
		// For "..._caret_PSOFTRPCCLIENTOrder__Line_caret_ibEvent" the result is "Order_Line". If
		// "_caret_ibEvent" is absent, the end index is -1 and substring throws.
		int caretIndex = complextChildName.lastIndexOf("_caret_PSOFTRPCCLIENT");
		int caretLastIndex = complextChildName.lastIndexOf("_caret_ibEvent");
		String objectName = complextChildName.substring(caretIndex +
				"_caret_PSOFTRPCCLIENT".length(), caretLastIndex);
		return objectName.replaceAll("__", "_");
	}
	
	private boolean isValidElement(Binding childElement){
		// True if at least one direct child has a name accepted by isValidElementName.
		boolean isValidElement = false;
		Iterator<?> childItr = childElement.getChildIterator();
		while(childItr.hasNext()){
			Binding child = (Binding) childItr.next();
			if(isValidElementName(child)){
				isValidElement = true;
				break;
			}
		}
		return isValidElement;
	}

	private boolean isValidElementName(Binding element) {
		if(element.getName().getLocalName().equalsIgnoreCase("SiebelHeader") || 
				element.getName().getLocalName().equalsIgnoreCase("TibcoAppError") || 
				element.getName().getLocalName().contains("DATA") ||
				element.getName().getLocalName().contains("OpCode")){
			return true;
		}
		return false;
	}

	@Override
	public String replaceAll(IMigrationContext context, String text,
			ActivityReport report) {
		// Returns null for every input; this fixer does no text replacement.
		return null;
	}
}
