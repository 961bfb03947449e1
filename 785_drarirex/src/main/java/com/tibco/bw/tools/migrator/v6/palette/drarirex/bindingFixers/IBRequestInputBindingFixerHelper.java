/*
 * Rebuilds a DrariRex input binding tree so that it follows an IB schema. populateInputNode first
 * calls populateBindingMap, which cleans element names in the source tree in place and groups deep
 * clones of its children by cleaned local name. It then walks the schema's attributes and child
 * schemas in schema order and copies the matching bindings under a new element named after the
 * schema, recursing for child schemas. The output follows the schema's order, not the source
 * order, and source children whose names match nothing in the schema are left out.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.bindingFixers;

import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBAttribute;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBSchema;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Normalizes DrariRex element names in binding trees and rebuilds them to follow the IB schema
 * layout.
 */
public class IBRequestInputBindingFixerHelper {
	/**
	 * Depth-first walk over every descendant: each ElementBinding child is renamed before its own
	 * subtree is visited, so the whole subtree ends up with cleaned names.
	 */
	private static void parseChild(Binding ciKeysNode) {
		if (ciKeysNode.hasChildren()) {
			for (Binding b : ciKeysNode.getChildren()) {
				if (b instanceof ElementBinding) {
					fixElementBinding(b);
				}
				parseChild(b);
			}
		}
	}

	// Returns the part of the name after the last "_caret_" marker.
	private static String getObjectName(String complextChildName) {
		// The input must contain the marker; otherwise lastIndexOf gives -1 and the result
		// silently drops the first six characters. For example, "A_caret_B_caret_Name" gives
		// "Name".
		String caret = "_caret_";
		int caretIndex = complextChildName.lastIndexOf(caret);
		String objectName = complextChildName.substring(caretIndex + caret.length());
		return objectName;
	}

	/**
	 * Keys are cleaned local names, and values are deep clones, so later edits to the result do
	 * not touch ciKeysNode. localName carries over between iterations: any child type not handled
	 * below is filed under the previous child's name, or under the root's own name.
	 */
	private static Map<String, List<Binding>> populateBindingMap(Binding ciKeysNode) {
		Map<String, List<Binding>> bindingData = new HashMap<>();
		String localName = null;
		// The iterator is taken before the renames below, which change only names and not the
		// child list.
		Iterator<?> propertiesItr = ciKeysNode.getChildIterator();
		// If the root is an element, its whole subtree is cleaned, and its own name becomes the
		// default key.
		if (ciKeysNode instanceof ElementBinding) {
			fixElementBinding(ciKeysNode);
			parseChild(ciKeysNode);
			localName = ciKeysNode.getName().getLocalName();
		}

		while (propertiesItr.hasNext()) {
			Binding propChildNode = (Binding) propertiesItr.next();
			if (propChildNode instanceof ElementBinding) {
				fixElementBinding(propChildNode);
				localName = propChildNode.getName().getLocalName();
			} else if (propChildNode instanceof IfBinding || propChildNode instanceof ForEachBinding
					|| propChildNode instanceof ForEachGroupBinding) {
				parseChild(propChildNode);
				// Conditional and loop wrappers are keyed by the name of their first child, or by
				// "" when they have no children.
				localName = InputBindingFixerUtils.getIfElementName(propChildNode);
			} else if (propChildNode instanceof ChooseBinding) {
				parseChild(propChildNode);
				localName = InputBindingFixerUtils.getChooseElementName(propChildNode);
			} else if (propChildNode instanceof CopyOfBinding) {
				CopyOfBinding cpElem = (CopyOfBinding) propChildNode;
				String expr = cpElem.getFormula();
				if (expr.contains("@xsi:nil")) {
					expr = expr.replaceAll("/@xsi:nil", "");
				}
				// For example, the formula "$x/a/Foo__Bar/@xsi:nil" loses "/@xsi:nil", keeps the
				// last step "Foo__Bar", and becomes "Foo_Bar".
				localName = expr.substring(expr.lastIndexOf("/") + 1);
				if (localName.contains("_caret_")) {
					localName = getObjectName(localName);
				}
				if (localName.contains("__")) {
					localName = localName.replaceAll("__", "_");
				}
			} else if (propChildNode instanceof ValueOfBinding) {
				// A value-of child maps the current name to a clone of the whole root node. It
				// replaces any list already stored under that name and skips the shared add below.
				bindingData.put(localName, new ArrayList<>());
				bindingData.get(localName).add(ciKeysNode.cloneDeep());
				continue;
			}
			// A name already present gets the child added to its list, so every child that maps
			// to it is kept.
			if (bindingData.containsKey(localName)) {
				bindingData.get(localName).add(propChildNode.cloneDeep());
			} else {
				bindingData.put(localName, new ArrayList<Binding>());
				bindingData.get(localName).add(propChildNode.cloneDeep());
			}
		}
		return bindingData;
	}

	static Binding populateInputNode(IBSchema ibSchema, Binding ciKeysNode) {
		// The new element is named exactly as the schema is, and it receives children only in the
		// order of the schema's attributes, then the schema's children.
		ElementBinding newPropNode = new ElementBinding(BindingElementInfo.EMPTY_INFO,
				ExpandedName.makeName(ibSchema.getName()));
		Map<String, List<Binding>> bindingMapData = populateBindingMap(ciKeysNode);

		for (IBAttribute ibAttribute : ibSchema.getAttributeList()) {
			List<Binding> bindings = bindingMapData.get(ibAttribute.getName());
			if (bindings != null) {
				for (Binding binding : bindings) {
					if (binding != null) {
						// A binding whose own name matches "OpCode" in any case is renamed to
						// exactly "OpCode". This branch assumes it is an ElementBinding. A binding
						// mapped to an "OpCode" attribute but named otherwise is wrapped in a new
						// element with the attribute's name.
						if (binding.getName().getLocalName().equalsIgnoreCase("OpCode")) {
							((ElementBinding) binding).setLiteralName(new ExpandedName("OpCode"));
							newPropNode.addChild(binding);
						} else if (ibAttribute.getName().equalsIgnoreCase("OpCode")) {
							ElementBinding child = new ElementBinding(BindingElementInfo.EMPTY_INFO,
									ExpandedName.makeName(ibAttribute.getName()));
							child.addChild(binding);
							newPropNode.addChild(child);
						} else {
							newPropNode.addChild(binding);
						}
					}
				}
			}
		}
		for (IBSchema child : ibSchema.getChildList()) {
			List<Binding> bindings = bindingMapData.get(child.getName());
			if (bindings != null) {
				for (Binding binding : bindings) {
					if (binding != null) {
						Binding newNode = null;
						if (binding instanceof ElementBinding) {
							// Element bindings are rebuilt against the child schema by recursion.
							newNode = populateInputNode(child, binding);
						} else if (binding instanceof IfBinding || binding instanceof ForEachBinding
								|| binding instanceof ForEachGroupBinding) {
							if (binding.hasChildren()) {
								Binding ifChildBinding = binding.getChild(0);
								// Only the first child of the wrapper is kept and rebuilt; any
								// further children are dropped.
								binding.removeAllChildren();
								Binding newIfChildNode = populateInputNode(child, ifChildBinding);
								binding.addChild(newIfChildNode.cloneDeep());
							}
							newNode = binding;
						} else if (binding instanceof ChooseBinding) {
							Iterator<?> chooseChildItr = binding.getChildIterator();
							while (chooseChildItr.hasNext()) {
								Binding whenBinding = (Binding) chooseChildItr.next();
								if (whenBinding.hasChildren()) {
									Binding whenChildBinding = whenBinding.getChild(0);
									whenBinding.removeAllChildren();
									Binding newWhenChildNode = populateInputNode(child, whenChildBinding);
									whenBinding.addChild(newWhenChildNode.cloneDeep());
								}
							}
							newNode = binding;
						} else if (binding instanceof CopyOfBinding) {
							// Copy-of bindings pass through unchanged; other binding types matched
							// here are not copied.
							newNode = binding;
						}
						if (newNode != null) {
							newPropNode.addChild(newNode.cloneDeep());
						}
					}
				}
			} else {
				// With no binding under the child schema's name, the child schema is matched
				// against the same source node, so nested groups can be filled from flat source
				// fields.
				Binding childNode = populateInputNode(child, ciKeysNode);
				newPropNode.addChild(childNode.cloneDeep());
			}
		}
		return newPropNode;
	}

	// Strips the "_caret_" prefix and collapses double underscores in the element name.
	private static void fixElementBinding(Binding node) {
		String localName = node.getName().getLocalName();
		if (localName.contains("_caret_")) {
			localName = getObjectName(localName);
		}
		if (localName.contains("__")) {
			localName = localName.replaceAll("__", "_");
		}
		((ElementBinding) node).setLiteralName(new ExpandedName(localName));
	}
}
