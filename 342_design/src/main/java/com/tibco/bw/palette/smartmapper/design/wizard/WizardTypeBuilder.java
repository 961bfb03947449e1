/*
 * Builds the wizard activity's schema type while indexing its xref calls by path. The constructor
 * fills the path map from the Wizard. The overridden hooks then check each child path against that
 * map and attach an xref node to the type where a configured call matches.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.eclipse.xsd.XSDTypeDefinition;

public class WizardTypeBuilder extends CompatibleTypeBuilder {
	
	/**
	 * Ordered by path; a later call with the same path replaces an earlier one, and calls for
	 * which createOperation returns null are left out.
	 */
	protected TreeMap<String, WizardOperation> callsByPath = new TreeMap<String, WizardOperation>();
	

	public WizardTypeBuilder(Wizard wizard,boolean isOutput) {
		
		for (Iterator i = wizard.getXrefCall().iterator(); i.hasNext();) {
			XRefCall call = (XRefCall) i.next();
			WizardOperation operation = WizardOperation.createOperation(call,isOutput);
			if (operation != null)
				callsByPath.put(operation.getPath(), operation);
		}


	}
	
	@Override
	protected boolean addRefCalls(XSDTypeDefinition type,
			String childName, String parentPath,
			int depth) {
		
		
		// The child path is the parent path, a slash and the name, so /order with item gives
		// /order/item, matching the keys from getPath.
		String path = parentPath+'/'+childName;
		WizardOperation operation = callsByPath.get(path);
		if (operation != null) {
			// Each operation is attached only once, even when the same path is reached again.
			if (! calls.contains(operation)) {
				calls.add(operation);
				String xpath = typeToPath.get(type);
				String xRefNode = operation.getXRefNodeName(childName);
				// The operation path is the type's xpath with non-element steps stripped, followed
				// by the xref node name.
				operation.setOperationPath(removeNonElementNodes(xpath) + "/" + xRefNode);
				boolean shouldNotify = operation.addXRefNode(type, xRefNode, depth);
				return shouldNotify;
			}
		}
		return false;
		
	}
	
	public Collection<WizardOperation> getOperations() {
		return callsByPath.values();
	}

	@Override
	protected boolean hasXRefCall(String path) {
		
		WizardOperation operation = callsByPath.get(path);
		if (operation != null)
			return true;
		return false;
	}
	
	
	/**
	 * Drops any slash-separated step that contains |, & or a comma, so /a/b|c/d becomes /a/d; if
	 * every step is dropped the result is an empty string.
	 */
	public static String removeNonElementNodes(String path) {
		//TODO: work out how to construct the schema path directly instead of removing bits from the xpath
		StringTokenizer tokenizer = new StringTokenizer(path, "/");
		String value = "";
		while(tokenizer.hasMoreTokens()) {
			String nodeName = tokenizer.nextToken();
			if (! (nodeName.contains("|") || nodeName.contains("&") || nodeName.contains(",")))
				value += "/"+nodeName;
		}
		return value;
	}

}
