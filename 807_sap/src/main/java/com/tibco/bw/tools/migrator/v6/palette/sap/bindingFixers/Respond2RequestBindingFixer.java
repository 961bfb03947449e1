/*
 * Rewrites the response mapping of an SAP reply so that it fits a process starter response. repair
 * first uses getConnectionRef to read the adapter service reference from the starter config in the
 * process file, and leaves the stylesheet alone when there is none. It then renames the first
 * template's root element to ProcessStarterResponse, renames each child whose name starts with
 * __caret_ to RfcResponse, and hands those subtrees to parseXML. parseXML walks them recursively:
 * it collapses double underscores in names, drops _caret_ elements, reshapes if blocks, and passes
 * copy-of and for-each nodes to two helpers that rebuild them as explicitly named elements.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpRes2AdpReqBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.io.File;
import java.text.MessageFormat;

public class Respond2RequestBindingFixer extends AdpRes2AdpReqBdfxService {
	/**
	 * Marker that parseXML looks for in element names. A name that still contains it after
	 * underscores are collapsed loses its first character.
	 */
	public static final String SLASH = "__SLASH__";
	@Override
	public StylesheetBinding repair(IMigrationContext context,StylesheetBinding styleSheetBinding) {
		ILogger logger = context.getLogger();
		// A missing or empty child list means there is nothing to map, so the binding is returned
		// as it is.
		if (null == styleSheetBinding.getChildren()
				|| 0 == styleSheetBinding.getChildren().length) {
			return styleSheetBinding;
		}

		Binding[] binding = styleSheetBinding.getChildren();
		ActivityReport activityReport = this.getActivityReport();

		// The value is only checked for null. When the process starter has no adapter service
		// reference, the stylesheet comes back untouched.
		String espJNDI = getConnectionRef(context.get5xProcessReport().getProcessURI());
		if (null == espJNDI) {
			return styleSheetBinding;
		} 
			
			for (Binding templatebinding: binding) {
				if( (templatebinding instanceof ParamBinding)) {
				}else if (templatebinding instanceof TemplateBinding) {
					
						TemplateBinding tbinding = (TemplateBinding) templatebinding;
						// A template with no children ends the whole repair at once, so later
						// stylesheet children, comment bindings included, are never visited.
						if (null == tbinding
								|| 0 == tbinding.getChildren().length) {
							return styleSheetBinding;
						}
	
						ElementBinding BwTransitionElement = (ElementBinding) tbinding
								.getChildren()[0];
	
						try {
							ExpandedName exName = BwTransitionElement
									.computeComponentExpandedName();
							// The root keeps its namespace URI, and only its local name changes.
							BwTransitionElement
									.setLiteralName(new ExpandedName(exName
											.getNamespaceURI(),
											"ProcessStarterResponse"));
						Binding[] inputElems = BwTransitionElement
									.getChildren();
	
							
							// Only direct element children of the root are examined. Elements
							// without the __caret_ prefix keep their names and are not walked.
							for (Binding b: inputElems) {
								if (b instanceof ElementBinding) {
									
									ElementBinding elem = (ElementBinding) b;
									
									//if local name of element has caret sign prefix then replace it with RfcResponse
									if ((b.getName().getLocalName()).startsWith("__caret_")) {
										elem.setLiteralName(new ExpandedName(exName
												.getNamespaceURI(),
												"RfcResponse"));											
										/*
										 * traverse over all nodes 
										 */
											
										parseXML(elem,context,activityReport);
										
									} 
									
								}	
							}
						} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
										e.printStackTrace();
										String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
										logger.info(logMsg);
									}
				}
				// This check runs for every stylesheet child, not only templates. Comment bindings
				// are removed by their current index while the loop goes on over the array fetched
				// before it.
				if ((templatebinding instanceof CommentBinding)) {
					styleSheetBinding.removeChild(
							styleSheetBinding.getIndexOfChild(templatebinding));
				} 
					
			}
				
		
		
		return styleSheetBinding;
	}
	
	
	@Override
	public String replaceAll(IMigrationContext context, String text,
			ActivityReport activityReport) {
		// This fixer does no text replacement and returns null for every input.
		return null;
	}
		
		/**
		 * Follows a fixed path through the parsed process file: document root, then starter in the
		 * BW process namespace, then config, then the adapterService shared property. It returns
		 * that element's text.
		 */
		private String getConnectionRef(String processURI) {
			
			File processFile = new File(processURI);
			XiNode docNode = SAPUtils.getParsedFile(processFile);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			XiNode starterElem = SAPUtils.getXiNodeChild(
					repoElem,
					ExpandedName
							.makeName("http://xmlns.tibco.com/bw/process/2003",
									"starter"));
			XiNode configElem = SAPUtils.getXiNodeChild(starterElem,
					ExpandedName.makeName("config"));

			XiNode opsElem = SAPUtils
					.getXiNodeChild(
							configElem,
							ExpandedName.makeName("ae.aepalette.sharedProperties.adapterService"));
		
			String value = opsElem.getStringValue();
			return value;
		
		}
		
		
		/**
		 * Walks the children of node depth first and renames and restructures them in place. Each
		 * element child is handled by its local name and then recursed into if it has children.
		 * If, copy-of and for-each children each get their own handling.
		 */
		public static void parseXML(Binding node,IMigrationContext context,ActivityReport activityReport) throws PrefixToNamespaceResolver.PrefixNotFoundException {
			if (node.hasChildren()){
				
				for (Binding elem : node.getChildren()){
					String tempName = null;
						
					if (elem instanceof ElementBinding){
						
						if (elem.getName().getLocalName().contains("__")) {
							
							//replace __ with _ in element name
							tempName = elem.getName().getLocalName().replaceAll("__", "_");
							// replaceAll pairs underscores from left to right, so ___SLASH___x
							// becomes __SLASH__x. That result contains SLASH, and dropping its
							// first character gives _SLASH__x.
							if (tempName.contains(SLASH)) {
								tempName = tempName.substring(1, tempName.length());
							}
							//setting the new ExpandedName for element
							ElementBinding child = (ElementBinding)elem;
							ExpandedName exName1 = child
									.computeComponentExpandedName();
							child.setLiteralName(new ExpandedName(exName1
									.getNamespaceURI(), tempName));
							
						}
						
						// A name that starts with three underscores before SLASH loses one
						// underscore there, so ___SLASHa becomes __SLASHa.
						if (elem.getName().getLocalName().startsWith("___SLASH")) {
							tempName = elem.getName().getLocalName().replaceAll("___SLASH", "__SLASH");
							//setting the new ExpandedName for element
							ElementBinding child = (ElementBinding)elem;
							ExpandedName exName1 = child
									.computeComponentExpandedName();
							child.setLiteralName(new ExpandedName(exName1
									.getNamespaceURI(), tempName));
							
						}
						// An element whose name starts with _caret_ is removed from node, looked
						// up by its index.
						if (elem.getName().getLocalName().startsWith("_caret_")) {
							
							node.removeChild(
									node.getIndexOfChild(elem));						
									
							
						}
						if (elem.hasChildren()) {
							parseXML(elem,context,activityReport);
						}
						
						
					}
					// elem is reassigned below to the if's element child, so the copy-of and
					// for-each checks after this block never apply to an if binding.
					if (elem instanceof IfBinding) {
						IfBinding ifNode = (IfBinding)elem;
						//only for if element
						for (Binding b:elem.getChildren()) {
							if (b instanceof ElementBinding) {
								elem = (ElementBinding) b;
								if (elem.hasChildren()) {
									// An inner element with children whose name starts with
									// __caret_ causes the whole if block to be removed from node.
									if (elem.getName().getLocalName().startsWith("__caret_")) {
										node.removeChild(
												node.getIndexOfChild(ifNode));										
										
									} else {
										Binding mainNode = elem;
										// This is for if block - copy element
										if ( elem != null && elem.getChildCount() > 1) {
											Binding copyNode = mainNode.getChild(0);
											
											if (copyNode != null && copyNode instanceof CopyOfBinding) {
												mainNode.removeChild(0);
											}
											
											ifNode.removeAllChildren();
											ifNode.addChild(mainNode);
										}
										//re-parse the inner xml of if block
										parseXML(ifNode,context,activityReport);
											
									}
								}
							}
						}
					}
					
					if (elem instanceof CopyOfBinding) {
						//rebuild copy-of elements whose target name has double underscores
						generateCopyOfElement(elem,context,activityReport);
						
					}
					if (elem instanceof ForEachBinding) {
						//fix the element name inside the foreach
						generateForEachElement(elem,context,activityReport);
						
					} 
				}
				
			}	
		}
		
		/**
		 * Handles a for-each whose first child is an element with __ in its name. That element is
		 * renamed with each __ turned into _. Each copy-of directly inside it becomes a for-each
		 * over the copy-of formula, holding an element named after the formula's last step. For
		 * example, copy-of $in/rows/__row__ becomes for-each $in/rows/__row__ containing element
		 * _row_, which holds copy-of @* and copy-of node().
		 */
		private static void generateForEachElement(Binding elem, IMigrationContext context,
				ActivityReport activityReport) {
			
			//only for 'foreach' element
			ForEachBinding forElem = (ForEachBinding)elem;
			if (forElem != null && forElem.getChildCount() > 0 && forElem.getChild(0) instanceof ElementBinding) {
				//get the main element from foreach
				
				ElementBinding eb = (ElementBinding)forElem.getChild(0);
				String name = eb.getName().getLocalName();
				if (name.contains("__")){
					name = name.replace("__", "_");
				
					//set new name of element

					eb.setLiteralName(new ExpandedName(name));
					for (Binding b:eb.getChildren()) {
						if (b instanceof CopyOfBinding) {
							//get the formula of copy element
							CopyOfBinding cp = (CopyOfBinding)b;						
							String select = cp.getFormula();
							//create a new foreach and element in it
							ForEachBinding fr = new ForEachBinding(BindingElementInfo.EMPTY_INFO,select);
							String[] steps = select.split("/");
							ElementBinding em = new ElementBinding(
									BindingElementInfo.EMPTY_INFO,ExpandedName.makeName(steps[steps.length-1].replace("__", "_")));
							em.addChild(new CopyOfBinding(BindingElementInfo.EMPTY_INFO, "@*"));
							em.addChild(new CopyOfBinding(BindingElementInfo.EMPTY_INFO, "node()"));
							//add it to the foreach element of next layer
							fr.addChild(em);
							//get the parent of element and perform the replace operation
							Binding parent = cp.getParent();
							// The new for-each takes the copy-of's position in its parent, which
							// keeps sibling order.
							int index = parent.getIndexOfChild(cp);
							parent.removeChild(index);
							parent.addChild(index, (Binding)fr);
							
						}
						
					}
					return;
				} 
			}
			
		}
		private static void generateCopyOfElement(Binding elem, IMigrationContext context,
				ActivityReport activityReport) {
			
			CopyOfBinding cpElem = (CopyOfBinding)elem;
			cpElem.getElementInfo();
			
			String expr = cpElem.getFormula();
			if (!expr.contains("/")){
				return;
			} else {
				String[] parts = expr.split("/");
				//get the last token of path
				String oldElemName = parts[parts.length-1];				
				if (!oldElemName.contains("__")) {
					return;
				}
				//replace element name with it without double underscore
				String newElemName = oldElemName.replace("__", "_");
				
					//get the parent to replace the old node with new
					Binding parentNode = cpElem.getParent();
					//create 3 new copy elements: namespaces, attributes and child nodes
					CopyOfBinding cp1 = new CopyOfBinding(BindingElementInfo.EMPTY_INFO,
									expr+"/ancestor-or-self::*/namespace::node()");
					CopyOfBinding cp2 = new CopyOfBinding(BindingElementInfo.EMPTY_INFO, expr+"/@*");
					CopyOfBinding cp3 = new CopyOfBinding(BindingElementInfo.EMPTY_INFO, expr+"/node()");
					int index = parentNode.getIndexOfChild(cpElem);
					parentNode.removeChild(index);
					//creates an element with new name ex. __data__ with new name _data_
					ElementBinding newb = new ElementBinding(BindingElementInfo.EMPTY_INFO,ExpandedName.makeName(newElemName));
					// and appends these three copy elements
					newb.addChild(cp1);
					newb.addChild(cp2);
					newb.addChild(cp3);
					//add to the parent at the fix position
					parentNode.addChild(index, newb);
				
			}
		}
		
}
