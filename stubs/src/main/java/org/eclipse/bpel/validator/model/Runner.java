// Stand-in for the Eclipse BPEL validator (not on Maven Central): validates a document from its root node: creates
// the validators of every element through the rule factory, starts them all, runs their rules in document order,
// and gives the problems they reported.
package org.eclipse.bpel.validator.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.validator.ModelQuery;
import org.eclipse.bpel.validator.helpers.DOMNodeAdapter;

public class Runner {

	private final ModelQuery modelQuery;
	private final INode root;
	private final Selector selector = new Selector();
	private final List<IProblem> problems = new ArrayList<>();

	public Runner(ModelQuery modelQuery, INode root) {
		this.modelQuery = modelQuery;
		this.root = root;
	}

	ModelQuery getModelQuery() {
		return modelQuery;
	}

	Selector getSelector() {
		return selector;
	}

	void add(IProblem problem) {
		problems.add(problem);
	}

	public IProblem[] run() {
		List<INode> nodes = new ArrayList<>();
		collect(root, nodes);
		List<Validator> all = new ArrayList<>();
		for (INode node : nodes) {
			List<Validator> validators = RuleFactory.INSTANCE.createValidators(node.nodeName());
			Map<String, Object> values = new HashMap<>();
			for (Validator v : validators) {
				v.attach(this, node, values);
			}
			if (node instanceof DOMNodeAdapter) {
				((DOMNodeAdapter) node).setValidators(validators);
			}
			all.addAll(validators);
		}
		for (Validator v : all) {
			v.start();
		}
		for (Validator v : all) {
			for (Method rule : v.rules()) {
				try {
					rule.invoke(v);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return problems.toArray(new IProblem[0]);
	}

	private static void collect(INode node, List<INode> nodes) {
		nodes.add(node);
		for (INode child : node.children()) {
			collect(child, nodes);
		}
	}
}
