// Stand-in for the Eclipse BPEL validator (not on Maven Central): the base of the BPEL rules: a node's children,
// its attributes read against a filter, names that must be NCNames, and the number of children of a kind.
package org.eclipse.bpel.validator.rules;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.Validator;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;

public abstract class CValidator extends Validator {

	protected List<INode> fChildren = Collections.emptyList();

	@Override
	public void start() {
		fChildren = mNode.children();
	}

	/** The rule that checks the node's children; none by default. */
	@ARule(desc = "Check the children of the node")
	public void checkChildren() {
	}

	protected boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * The attribute's value. A missing attribute that is required, or a value that the filter does not select, is
	 * reported on the node (kind: how the value is read; 1, as written).
	 */
	public String getAttribute(INode node, QName name, int kind, IFilter<String> filter, boolean required) {
		String value = node.getAttribute(name);
		if (value == null) {
			if (required) {
				IProblem problem = createError(node);
				problem.setAttribute("message.id", "BPELC__UNSET_ATTRIBUTE");
				problem.setAttribute("context.name", name);
				problem.setAttribute("message", "The attribute " + name.getLocalPart() + " is not set");
			}
		} else if (filter != null && !filter.select(value)) {
			IProblem problem = createError(node);
			problem.setAttribute("message.id", "BPELC__INVALID_ATTRIBUTE_VALUE");
			problem.setAttribute("context.name", name);
			problem.setAttribute("message", "The value " + value + " of " + name.getLocalPart() + " is not valid");
		}
		return value;
	}

	/** A name that is no NCName is reported on the node. */
	protected void checkNCName(INode node, String name, QName attribute) {
		if (name != null && !DataValue.XMLChar.isValidNCName(name)) {
			IProblem problem = createError(node);
			problem.setAttribute("message.id", "General.NCName_Bad");
			problem.setAttribute("context.name", attribute);
			problem.setAttribute("message", "The name " + name + " is not an NCName");
		}
	}

	/** The number of children that the filter selects; fewer than min or more than max is reported. */
	public int checkChild(IFilter<INode> filter, int min, int max) {
		int count = 0;
		for (INode n : fChildren) {
			if (filter.select(n)) {
				count++;
			}
		}
		if (count < min || count > max) {
			IProblem problem = createError();
			problem.setAttribute("message.id", count < min ? "BPELC__MIN_IN" : "BPELC__MAX_IN");
			problem.setAttribute("message", mNode.nodeName().getLocalPart() + " has " + count + " of the children it needs between " + min + " and " + max);
		}
		return count;
	}
}
