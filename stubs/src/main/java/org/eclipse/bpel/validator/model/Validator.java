// Stand-in for the Eclipse BPEL validator (not on Maven Central): checks one node. Its rules are its public
// methods without parameters that carry ARule (on the method or on the method it overrides); the runner calls
// start() on every node first, then the rules. The validators of one node share their values.
package org.eclipse.bpel.validator.model;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.ModelQuery;
import org.eclipse.emf.ecore.EObject;

public abstract class Validator implements IConstants {

	protected INode mNode;
	protected Selector mSelector;
	protected ModelQuery mModelQuery;
	private Runner mRunner;
	private Map<String, Object> mValues;

	void attach(Runner runner, INode node, Map<String, Object> values) {
		mRunner = runner;
		mNode = node;
		mValues = values;
		mSelector = runner.getSelector();
		mModelQuery = runner.getModelQuery();
	}

	/** Called on every node before any rule runs. */
	public void start() {
	}

	public Object getValue(String key) {
		return mValues == null ? null : mValues.get(key);
	}

	public void setValue(String key, Object value) {
		mValues.put(key, value);
	}

	/** A value that the validator of another node holds, or def. */
	public Object getValue(INode node, String key, Object def) {
		Validator v = node == null ? null : node.nodeValidator();
		Object value = v == null ? null : v.getValue(key);
		return value == null ? def : value;
	}

	/** Takes a problem about a node into the run's results. */
	public void adopt(IProblem problem, INode node) {
		problem.setAttribute("node", node);
		String location = locationOf(node);
		problem.setAttribute("location", location);
		problem.setAttribute("address.model", location);
		if (mRunner != null) {
			mRunner.add(problem);
		}
	}

	private String locationOf(INode node) {
		Object model = mModelQuery == null || node == null ? null : mModelQuery.adapt(node, EObject.class, 0);
		if (model instanceof EObject && ((EObject) model).eResource() != null) {
			return ((EObject) model).eResource().getURIFragment((EObject) model);
		}
		return null;
	}

	/** A node's name as written: prefix:local, or local. */
	protected String toString(QName name) {
		return name.getPrefix().isEmpty() ? name.getLocalPart() : name.getPrefix() + ":" + name.getLocalPart();
	}

	protected IProblem createProblem(INode node, int severity) {
		IProblem problem = new Problem();
		adopt(problem, node);
		problem.setAttribute("severity", severity);
		return problem;
	}

	protected IProblem createError() {
		return createError(mNode);
	}

	protected IProblem createError(INode node) {
		return createProblem(node, 2);
	}

	protected IProblem createWarning() {
		return createProblem(mNode, 1);
	}

	List<Method> rules() {
		List<Method> rules = new ArrayList<>();
		for (Method m : getClass().getMethods()) {
			if (m.getParameterCount() == 0 && m.getReturnType() == void.class && !Modifier.isStatic(m.getModifiers()) && isRule(m)) {
				rules.add(m);
			}
		}
		rules.sort((a, b) -> a.getName().compareTo(b.getName()));
		return rules;
	}

	private boolean isRule(Method m) {
		for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				if (c.getDeclaredMethod(m.getName()).isAnnotationPresent(ARule.class)) {
					return true;
				}
			} catch (NoSuchMethodException e) {
				// not declared at this level
			}
		}
		return false;
	}
}
