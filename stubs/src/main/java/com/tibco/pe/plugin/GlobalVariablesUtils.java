// Stand-in for the older engine's global-variable resolution: %%name%% in a configuration's texts
// becomes the variable's default value.
package com.tibco.pe.plugin;

import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.nodes.DomXiNode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Node;

public final class GlobalVariablesUtils {

	private static final Pattern VARIABLE = Pattern.compile("%%([^%]+)%%");

	private GlobalVariablesUtils() {
	}

	/** A copy of the node whose texts hold the default values of the variables they name. */
	public static XiNode resolveGlobalVariables(XiNode node, ObjectProvider provider, String projectId) {
		if (node == null) {
			return null;
		}
		Node copy = ((DomXiNode) node).getDomNode().cloneNode(true);
		resolve(copy, provider);
		return DomXiNode.wrap(copy);
	}

	private static void resolve(Node node, ObjectProvider provider) {
		if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
			Matcher m = VARIABLE.matcher(node.getNodeValue());
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				ObjectProvider.DefaultVar var = provider.getDefaultVar(m.group(1));
				m.appendReplacement(sb, Matcher.quoteReplacement(var == null ? m.group() : var.getValue()));
			}
			m.appendTail(sb);
			node.setNodeValue(sb.toString());
		}
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
			resolve(c, provider);
		}
	}
}
