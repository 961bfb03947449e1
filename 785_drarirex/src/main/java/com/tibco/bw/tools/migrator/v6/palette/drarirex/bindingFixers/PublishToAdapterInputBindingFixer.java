/*
 * Rewrites the input mapping of a migrated adapter activity so that it fits the plugin activity's
 * input schema. repair walks each template of the stylesheet and uses hasMappedInputSchema to
 * check that the body element maps a recognized key. It then passes the input element to
 * fixBindingForIB for an IBRequest activity, or to fixBinding otherwise; a template that fails
 * either step loses all its children. Both fixers keep only the body content, normalize element
 * names through fixElementBinding, and rebuild property sections in schema order via
 * populateInputNode and populateBindingMap. On success the input element is renamed to
 * ActivityInput in its existing namespace, and the stylesheet is changed in place and returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.bindingFixers;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.CISchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.DrariRexMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.XSDReadParse;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Uses the base service's activity report, through getActivityReport, whenever a schema is loaded
 * from XSD.
 */
public class PublishToAdapterInputBindingFixer extends
		AdpPub2AdpActyBdfxService {

	/**
	 * Serves two purposes: it is the complex type looked up case-insensitively in the XSD, and it
	 * is the new local name given to the activity input element after a successful fix.
	 */
	static String PLUGIN_INPUT_ELEMENT="ActivityInput";

	/**
	 * Mutates the given stylesheet and returns the same object; params and any other non-template
	 * children are passed over untouched.
	 */
	public StylesheetBinding repair(final IMigrationContext context, StylesheetBinding stylesheet) {
		final Binding[] bindings = stylesheet.getChildren();
		for (final Binding binding : bindings) {
			if (binding instanceof ParamBinding)
				continue;
			if (!(binding instanceof TemplateBinding))
				continue;
			final TemplateBinding templateBinding = (TemplateBinding) binding;
			// Templates with no children, or whose first child is not an element, are left exactly
			// as they are.
			if (!templateBinding.hasChildren()
					|| !(templateBinding.getChildren()[0] instanceof ElementBinding))
				continue;

				final ElementBinding activityInput = (ElementBinding) templateBinding
						.getChildren()[0];
										
				boolean bindingFlag=false;
				// The rewrite runs only when the input element maps at least one recognized key;
				// the activity type taken from the context chooses the IB or the CI rewrite.
				if (activityInput.hasChildren() && hasMappedInputSchema(activityInput)) {
					bindingFlag=true;
					Drarirex bw6Activity = InputBindingFixerUtils.getActivity(context);
					boolean isBindingFixed=false;
					if(bw6Activity instanceof IBRequest)
						 isBindingFixed=fixBindingForIB(context, activityInput);
					
					else
						 isBindingFixed=fixBinding(context, activityInput);
					// A mapping that was recognized but could not be rebuilt is cleared rather
					// than left in its old shape.
					if(!isBindingFixed)
					{
						templateBinding.removeAllChildren();
					}
				}
			// Unrecognized or empty mappings are cleared as well, so every examined template ends
			// either rebuilt or empty.
			if(!bindingFlag)
			{
				templateBinding.removeAllChildren();
			}
		}
		return stylesheet;
	}
	
	/**
	 * Parses the XSD file and returns the simple element names directly under each complex type
	 * named ActivityInput, in any case. Returns null when parsing throws or yields no root, and an
	 * empty list when no such type exists.
	 */
	public static List<String> getListOfElementfromXsd(String fileName) {
		Node node = null;
		List<String> eleNameList = new ArrayList<String>();
		try {
			XSDReadParse xsdReadParse = new XSDReadParse(fileName);
			node = xsdReadParse.parse();
		} catch (Exception e) {
			// Parse errors are only printed; the null node check below turns them into a null
			// result.
			e.printStackTrace();
		}
		if (node == null)
			return null;
		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase(PLUGIN_INPUT_ELEMENT))
				iterateNodes(complex, eleNameList);
		}
		return eleNameList;
	}

	/**
	 * Appends the names of the node's own simple children to eleNameList in list order; nested
	 * complex children add no names.
	 */
	public static void iterateNodes(Node list, List<String> eleNameList) {
		for (SimpleNode simpleNode : list.getSimpleList()) {
			String eleName = simpleNode.getName();
			eleNameList.add(eleName);
		}
		if (list.getComplexList() != null) {
			for (Node complexNode : list.getComplexList()) {
				String name = complexNode.getName();
			}
		} else {
			return;
		}
	}
	
	/**
	 * Rewrites an IBRequest input in place and reports whether anything under body was rebuilt.
	 * The loop stops at the first body element that yields a fix; non-body children met before
	 * that point are removed, and later ones stay.
	 */
	private boolean fixBindingForIB(IMigrationContext context, ElementBinding activityInput){
		boolean fixed = false;
		try{
		Binding[] inputElems = activityInput.getChildren();

			for (final Binding b : inputElems) {

				if ("body".equalsIgnoreCase(b.getName().getLocalName())) {
					// Only the first child of body is processed; its name selects the IB schema
					// read from the XSD.
					final Binding ibNode = b.getChild(0);
					
					// A plain element under body is renamed and its children are rebuilt one by
					// one, while a conditional or loop wrapper goes to the else branch.
					// fixElementBinding casts to ElementBinding, so the node must be one.
					if((!(ibNode instanceof IfBinding)) && (!(ibNode instanceof ForEachBinding)) && (!(ibNode instanceof ForEachGroupBinding))){
						
						fixElementBinding(ibNode);
						
						//Fix for the childs.
						final Iterator<?> childItr = ibNode.getChildIterator();
						// The iterator and the name are taken before the children are cleared, so
						// the loop walks the original children and appends the rebuilt ones to the
						// emptied node.
						final String ciName = ibNode.getName().getLocalName();
						ibNode.removeAllChildren();
						while (childItr.hasNext()) {
							final Binding ibKeysNode = (Binding) childItr.next();
								// Only elements and if/for-each wrappers are re-added; choose,
								// copy-of and other kinds are dropped.
								if (ibKeysNode instanceof ElementBinding) {
									final String ibKeys = ibKeysNode.getName().getLocalName();
									// OpCode, any name containing __DATA and any dotted name are
									// treated the same way: the IB schema is loaded for ciName,
									// and the first child of the helper's result is added. Other
									// element names are dropped.
									if (ibKeys.equalsIgnoreCase("OpCode")) {
										final IBSchema ibSchema = InputBindingFixerUtils.populateIbSchemaPropertiesFromXSD(context, ciName, getActivityReport());
										final Binding newPropNode = IBRequestInputBindingFixerHelper.populateInputNode(ibSchema, ibKeysNode);
										ibNode.addChild(newPropNode.getChild(0).cloneDeep());
										fixed = true;
									}
									else if (ibKeys.contains("__DATA")) {
										final IBSchema ibSchema = InputBindingFixerUtils.populateIbSchemaPropertiesFromXSD(context, ciName, getActivityReport());
										final Binding newPropNode = IBRequestInputBindingFixerHelper.populateInputNode(ibSchema, ibKeysNode);
										ibNode.addChild(newPropNode.getChild(0).cloneDeep());
										fixed = true;
									}
									else if (ibKeys.contains(".")) {
										final IBSchema ibSchema = InputBindingFixerUtils.populateIbSchemaPropertiesFromXSD(context, ciName, getActivityReport());
										final Binding newPropNode = IBRequestInputBindingFixerHelper.populateInputNode(ibSchema, ibKeysNode);
										ibNode.addChild(newPropNode.getChild(0).cloneDeep());
										fixed = true;
									}
								} else if ((ibKeysNode instanceof IfBinding)
										|| (ibKeysNode instanceof ForEachBinding)
										|| (ibKeysNode instanceof ForEachGroupBinding)) {
									 InputBindingFixerUtils.getIfElementName(ibKeysNode);
									// Only the wrapper's first child survives, rebuilt against the
									// IB schema; the wrapper itself is kept even when it had no
									// children.
									if (ibKeysNode.hasChildren()) {
										final Binding ifChildBinding = ibKeysNode.getChild(0);
										ibKeysNode.removeAllChildren();
										final IBSchema ibSchema = InputBindingFixerUtils.populateIbSchemaPropertiesFromXSD(context, ciName, getActivityReport());
										final Binding newIfChildBindingNode = IBRequestInputBindingFixerHelper.populateInputNode(ibSchema, ifChildBinding);
										ibKeysNode.addChild(newIfChildBindingNode.cloneDeep());
									}
									ibNode.addChild(ibKeysNode.cloneDeep());
									fixed = true;
								} //end of else if (ibKeysNode instanceof IfBinding)
						} // end of while 
					} else{

						// When body's first child is a wrapper, the wrapper's first child names
						// the schema, with __ collapsed to _ for the lookup. The rebuilt node is
						// appended to that child's existing children, and the wrapper is left
						// holding only that child.
						final Binding ibKeysNode = ibNode.getChild(0);
						final String ciName = ibKeysNode.getName().getLocalName();
						ibNode.removeAllChildren();
						
						InputBindingFixerUtils.getIfElementName(ibKeysNode);
						if (ibKeysNode.hasChildren()) {
							final Binding ifChildBinding = ibKeysNode.getChild(0);
							final IBSchema ibSchema = InputBindingFixerUtils.populateIbSchemaPropertiesFromXSD(context, ciName.replaceAll("__","_"), getActivityReport());
							final Binding newIfChildBindingNode = IBRequestInputBindingFixerHelper.populateInputNode(ibSchema, ifChildBinding);
							ibKeysNode.addChild(newIfChildBindingNode.cloneDeep());
						}
						ibNode.addChild(ibKeysNode.cloneDeep());
						fixed = true;
					}
					
					// Success renames the input element to ActivityInput, keeping the namespace
					// computed for its current name.
					if (fixed) {
						ExpandedName exNameParent = activityInput.computeComponentExpandedName();
						activityInput.setLiteralName(new ExpandedName(exNameParent.getNamespaceURI(), PLUGIN_INPUT_ELEMENT));
						return true;
					}
				}
				else
					activityInput.removeChild(activityInput.getIndexOfChild(b));
			} // end for loop
			
			// Reached when no body element yielded a fix; a PrefixNotFoundException raised during
			// the rewrite also returns false.
			return false;
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Rewrites a CI activity input under the first child of body. Only GETKEYS, FINDKEYS,
	 * CREATEKEYS and PROPERTIES sections are kept, whether written as plain elements, wrappers,
	 * choose blocks or copy-of expressions. Key sections only have their names normalized, while
	 * PROPERTIES sections are rebuilt in CI schema order. Returns, removals and renaming follow
	 * the same rules as fixBindingForIB.
	 */
	private boolean fixBinding(IMigrationContext context, ElementBinding activityInput) {
		boolean fixed = false;
		try {
			final Binding[] inputElems = activityInput.getChildren();

			for (final Binding b : inputElems) {
				if ("body".equalsIgnoreCase(b.getName().getLocalName())) {
					final Binding ciNode = b.getChild(0);
					
					fixElementBinding(ciNode);

					final Iterator<?> childItr = ciNode.getChildIterator();
					final String ciName = ciNode.getName().getLocalName();
					ciNode.removeAllChildren();
					while (childItr.hasNext()) {
						final Binding ciKeysNode = (Binding) childItr.next();
						if (ciKeysNode instanceof ElementBinding) {
							final String ciKeys = ciKeysNode.getName().getLocalName();
							// Key sections keep their structure; parseChild only normalizes the
							// name of each descendant element before a copy is added.
							if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS") || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
								parseChild(ciKeysNode);
								ciNode.addChild(ciKeysNode.cloneDeep());
								fixed = true;
							} else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
								// The schema is loaded from XSD by the CI name taken before
								// clearing, and populateInputNode reorders and filters the
								// properties to match it.
								final CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(context, ciName, getActivityReport());
								final Binding newPropNode =  populateInputNode(ciSchema, ciKeysNode);
								ciNode.addChild(newPropNode);
								fixed = true;
							}
						} else if ((ciKeysNode instanceof IfBinding)
								|| (ciKeysNode instanceof ForEachBinding)
								|| (ciKeysNode instanceof ForEachGroupBinding)) {
							// For a wrapper, the section name comes from the helper rather than
							// from the wrapper, and only the wrapper's first child is kept and
							// processed.
							final String ciKeys = InputBindingFixerUtils.getIfElementName(ciKeysNode);
							if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS") || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
								if (ciKeysNode.hasChildren()) {
									final Binding ifChildBinding = ciKeysNode.getChild(0);
									ciKeysNode.removeAllChildren();
									parseChild(ifChildBinding);
									ciKeysNode.addChild(ifChildBinding.cloneDeep());
								}
								ciNode.addChild(ciKeysNode.cloneDeep());
								fixed = true;
							} else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
								if (ciKeysNode.hasChildren()) {
									final Binding ifChildBinding = ciKeysNode.getChild(0);
									ciKeysNode.removeAllChildren();
									final CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(context, ciName,getActivityReport());
									final Binding newIfChildBindingNode = populateInputNode(ciSchema,ifChildBinding);
									ciKeysNode.addChild(newIfChildBindingNode.cloneDeep());
								}
								ciNode.addChild(ciKeysNode.cloneDeep());
								fixed = true;
							}
						} else if (ciKeysNode instanceof ChooseBinding) {
							String ciKeys = InputBindingFixerUtils.getChooseElementName(ciKeysNode);
							if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS") || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
								// Each branch of the choose keeps only its first child, which is
								// normalized in place before the branch is re-added.
								Iterator<?> chooseChildItr=ciKeysNode.getChildIterator();
								ciKeysNode.removeAllChildren();								
								
								while (chooseChildItr.hasNext()) {
									Binding whenBinding = (Binding) chooseChildItr.next();
									if(whenBinding.hasChildren())
									{
										Binding whenChildBinding = whenBinding.getChild(0);
										whenBinding.removeAllChildren();
										parseChild(whenChildBinding);
										whenBinding.addChild(whenChildBinding);
									}
									ciKeysNode.addChild(whenBinding.cloneDeep());
								}

								ciNode.addChild(ciKeysNode.cloneDeep());
								fixed = true;
							}
							else if(ciKeys.equalsIgnoreCase("PROPERTIES")) {								
								// Works like the key case, but each branch's first child is
								// rebuilt against the CI schema, which is reloaded for every
								// branch.
								Iterator<?> chooseChildItr=ciKeysNode.getChildIterator();								
								ciKeysNode.removeAllChildren();								
								
								while (chooseChildItr.hasNext()) {
									Binding whenBinding = (Binding) chooseChildItr.next();
									if(whenBinding.hasChildren())
									{
										Binding whenChildBinding = whenBinding.getChild(0);
										whenBinding.removeAllChildren();
										final CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(context, ciName, getActivityReport());
										Binding newWhenChildBindingNode=populateInputNode(ciSchema, whenChildBinding);
										whenBinding.addChild(newWhenChildBindingNode.cloneDeep());
									}
									ciKeysNode.addChild(whenBinding.cloneDeep());
								}
								
								ciNode.addChild(ciKeysNode.cloneDeep());
								fixed=true;							
							}
						} else if (ciKeysNode instanceof CopyOfBinding) {
							CopyOfBinding cpElem = (CopyOfBinding) ciKeysNode;
							// A copy-of is kept unchanged when its formula text contains one of
							// the four section names, matched case-sensitively.
							final String expr = cpElem.getFormula();
							if (expr.contains("GETKEYS") || expr.contains("FINDKEYS")
									|| expr.contains("CREATEKEYS") || expr.contains("PROPERTIES")) {
									ciNode.addChild(ciKeysNode.cloneDeep());
									fixed = true;
								
							}
						}
					}
					if (fixed) {
						ExpandedName exNameParent = activityInput.computeComponentExpandedName();
						activityInput.setLiteralName(new ExpandedName(exNameParent.getNamespaceURI(), PLUGIN_INPUT_ELEMENT));
						return true;
					}

				} else
					activityInput.removeChild(activityInput.getIndexOfChild(b));
			}
			return false;
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Builds a fresh element named after the schema and fills it from the source children in
	 * schema order: all attributes first, then child types, each following the schema lists.
	 * Unmatched names are left out. For example, schema attributes [A, B] and child [C] with
	 * source children C, B, A, B give A, B, B, C; duplicates keep their source order because the
	 * map holds lists.
	 */
	private Binding populateInputNode(final CISchema ciSchema, final Binding ciKeysNode) {
		final ElementBinding newPropNode = new ElementBinding(
				BindingElementInfo.EMPTY_INFO,
				ExpandedName.makeName(ciSchema.getName()));
		
		final Map<String, List<Binding>> bindingMapData = populateBindingMap(ciKeysNode);

		// Populate CI Attributes
		for (final CIAttribute ciAttribute : ciSchema.getAttributeList()) {
			final List<Binding> bindings = bindingMapData.get(ciAttribute.getName());
			if (bindings != null) {
				for (final Binding binding : bindings) {
					if(binding!=null)
						newPropNode.addChild(binding.cloneDeep());
				}
			}
		}

		// Populate CI childs
		for (final CISchema child : ciSchema.getChildList()) {
			final List<Binding> bindings = bindingMapData.get(child.getName());
			if (bindings != null) {
				for (final Binding binding : bindings) {
					if(binding!=null)
					{
						Binding newNode = null;
						// Nested elements recurse with the child schema; wrappers and choose
						// branches keep their structure but have their first child rebuilt the
						// same way, and copy-of nodes pass through unchanged.
						if (binding instanceof ElementBinding) {
							newNode = populateInputNode(child, binding);
						} 
						else if ((binding instanceof IfBinding)
								|| (binding instanceof ForEachBinding)
								|| (binding instanceof ForEachGroupBinding)) {
							if (binding.hasChildren()) {
								final Binding ifChildBinding = binding.getChild(0);
								binding.removeAllChildren();
								final Binding newIfChildNode = populateInputNode(child, ifChildBinding);
								binding.addChild(newIfChildNode.cloneDeep());
							}
							newNode = binding;
						}
						else if (binding instanceof ChooseBinding) {
							Iterator<?> chooseChildItr=binding.getChildIterator();														
							while (chooseChildItr.hasNext()) {
								Binding whenBinding = (Binding) chooseChildItr.next();
								if(whenBinding.hasChildren())
								{
									Binding whenChildBinding = whenBinding.getChild(0);
									whenBinding.removeAllChildren();
									Binding newWhenChildNode=populateInputNode(child, whenChildBinding);
									whenBinding.addChild(newWhenChildNode.cloneDeep());
								}
							}
							newNode = binding;
						}
						else if (binding instanceof CopyOfBinding) {
							newNode = binding;
						}
						// Bindings of any other kind leave newNode null and are skipped.
						if (newNode != null)
							newPropNode.addChild(newNode.cloneDeep());
					}
				}
			}
		}
		return newPropNode;
	}
	
	/**
	 * Groups a section's direct children by the name they target. Elements are renamed in place
	 * before being keyed, and wrappers and choose blocks have their descendants normalized and
	 * take the helper's name. A copy-of is keyed by the formula text after the last slash:
	 * $x/p/Addr_caret_Street gives Addr_caret_Street, then Street. A formula with no slash is
	 * taken whole.
	 */
	private Map<String, List<Binding>> populateBindingMap(final Binding ciKeysNode) {
		final Map<String, List<Binding>> bindingData = new HashMap<String, List<Binding>>();

		final Iterator<?> propertiesItr = ciKeysNode.getChildIterator();
		while (propertiesItr.hasNext()) {
			final Binding propChildNode = (Binding) propertiesItr.next();
			String localName = null;
			if (propChildNode instanceof ElementBinding) {
				fixElementBinding(propChildNode);
				localName = propChildNode.getName().getLocalName();
			} else if ((propChildNode instanceof IfBinding)
					|| (propChildNode instanceof ForEachBinding)
					|| (propChildNode instanceof ForEachGroupBinding)) {
				parseChild(propChildNode);
				localName = InputBindingFixerUtils.getIfElementName(propChildNode);
			} else if (propChildNode instanceof ChooseBinding) {
				parseChild(propChildNode);
				localName = InputBindingFixerUtils.getChooseElementName(propChildNode);
			} else if (propChildNode instanceof CopyOfBinding) {
				CopyOfBinding cpElem = (CopyOfBinding) propChildNode;
				final String expr = cpElem.getFormula();
				localName = expr.substring(expr.lastIndexOf("/") + 1);
				if(localName.contains("_caret_"))
					localName = getObjectName(localName);
				if(localName.contains("__"))
					localName = localName.replaceAll("__", "_");
			}
			// Children of any other kind keep a null key and are grouped under it.
			if (bindingData.containsKey(localName)) {
				bindingData.get(localName).add(propChildNode);
			} else {
				bindingData.put(localName, new ArrayList<Binding>());
				bindingData.get(localName).add(propChildNode);
			}
		}
		return bindingData;
	}

	/**
	 * Recursively normalizes the name of every element below the given node, depth first; the node
	 * itself is not renamed.
	 */
	private void parseChild(final Binding ciKeysNode) {
		if (ciKeysNode.hasChildren()) {
			for (final Binding b : ciKeysNode.getChildren()) {
				if (b instanceof ElementBinding) {
					fixElementBinding(b);
				}
				parseChild(b);
			}
		}
		
	}

	/**
	 * Keeps the text after the last _caret_, then turns each non-overlapping __ into _, scanning
	 * left to right. Order_caret_Line__Item becomes Line__Item and then Line_Item, and three
	 * underscores become two. The new name is built from the local part alone.
	 */
	private void fixElementBinding(final Binding node) {
		String localName = node.getName().getLocalName();
		if(localName.contains("_caret_"))
			localName = getObjectName(localName);
		if(localName.contains("__"))
			localName = localName.replaceAll("__", "_");
		((ElementBinding) node).setLiteralName(new ExpandedName(localName));
	}
	
	/**
	 * Callers check that _caret_ is present, so the index found here is never -1.
	 */
	private String getObjectName(String complextChildName) {
		int caretIndex = complextChildName.lastIndexOf("_caret_");
		String objectName = complextChildName.substring(caretIndex+"_caret_".length());
		return objectName;
	}
	
	/**
	 * Returns true as soon as the first child of a body element has a child named in CI_KEYS,
	 * OpCode in any case, or a dotted name. A copy-of whose formula contains one of the four
	 * section names also counts.
	 */
	private boolean hasMappedInputSchema(ElementBinding activityInput) {
		final Binding[] inputElems = activityInput.getChildren();

		for (final Binding b : inputElems) {
			if (b instanceof ElementBinding
					&& "body".equalsIgnoreCase(b.getName().getLocalName())) {
				final Binding ciNode = b.getChild(0);
				for (Binding ciChildNode : ciNode.getChildren()) {
					String localName = null;
					if (ciChildNode instanceof ElementBinding) {
						localName = ciChildNode.getName().getLocalName();
					} else if ((ciChildNode instanceof IfBinding)
							|| (ciChildNode instanceof ForEachBinding)
							|| (ciChildNode instanceof ForEachGroupBinding)) {
						localName = InputBindingFixerUtils.getIfElementName(ciChildNode);
					} else if ((ciChildNode instanceof ChooseBinding)) {
						localName = InputBindingFixerUtils.getChooseElementName(ciChildNode);
					} else if (ciChildNode instanceof CopyOfBinding) {
						CopyOfBinding cpElem = (CopyOfBinding) ciChildNode;
						final String expr = cpElem.getFormula();
						if (expr.contains("GETKEYS") || expr.contains("FINDKEYS")
								|| expr.contains("CREATEKEYS") || expr.contains("PROPERTIES"))
							return true;
					}
					// children without a resolvable name cannot match a mapped key
					if (localName != null && (DrariRexMigrationConstants.CI_KEYS.contains(localName)
							|| "OpCode".equalsIgnoreCase(localName) || localName.contains(".")))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns null for any text and report; this fixer changes bindings only through repair.
	 */
	@Override
	public String replaceAll(IMigrationContext context, String text,
			ActivityReport report) {
		return null;
	}

}
