/*
 * Reads named values from a genxdm input tree. It walks the descendant-or-self axis, takes the
 * first node whose local name matches, and returns that node's string value as the parameter, or
 * null when no node matches.
 */
package com.tibco.bw.palette.sfbulk.util;

import java.util.Iterator;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class ActivityConfigContextHelper {

	public static <N> String getModelParameterInput(N input, ProcessingContext<N> pcx, String parameterName) {
		Model<N> model = pcx.getModel();
		N node = findNodeByName(input, parameterName, pcx);
		if (node != null) {
			return model.getStringValue(node);
		} else {
			return null;
		}
	}
	
	public static <N> N findNodeByName(N input, String nodeName, ProcessingContext<N> pcx) {
	// Find the first node with the given local name in the input tree
		Model<N> model = pcx.getModel();
		Iterator<N> iter = model.getDescendantOrSelfAxis(input).iterator();

		while (iter.hasNext()) {
			N node = iter.next();
			// Only the local name is compared, so same-named elements in different namespaces
			// match alike. Nodes without a local name never equal the name asked for.
			if (nodeName.equals(model.getLocalName(node))) {
				return node;
			}
		}
		return null;

	}
}
