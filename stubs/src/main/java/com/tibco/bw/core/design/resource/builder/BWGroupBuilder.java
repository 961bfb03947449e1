// Stand-in for the designer's builder of a process's groups (the designer is not here): only what the project calls.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.While;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.core.design.resource.util.BWGroupXPathAdapter;

public class BWGroupBuilder {

	public static final BWGroupBuilder INSTANCE = new BWGroupBuilder();

	public static final IterateGroup ITERATE = new IterateGroup();

	private static final String TIBEX = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;

	/** Marks an element with a tibex attribute, as the designer keeps a group's roles. */
	static void mark(org.eclipse.bpel.model.ExtensibleElement element, String name, String value) {
		element.setExtensionAttribute(new javax.xml.namespace.QName(TIBEX, name, "tibex"), value);
	}

	static String marked(org.eclipse.bpel.model.ExtensibleElement element, String name) {
		Object value = element.getExtensionAttribute(new javax.xml.namespace.QName(TIBEX, name, "tibex"));
		return value == null ? null : value.toString();
	}

	/** A group's body: a flow that begins at its group start and ends at its group end. */
	private static Flow body() {
		Flow flow = BPELFactory.eINSTANCE.createFlow();
		for (String role : new String[] { "groupStart", "groupEnd" }) {
			Empty empty = BPELFactory.eINSTANCE.createEmpty();
			empty.setName("groupStart".equals(role) ? "GroupStart" : "GroupEnd");
			mark(empty, role, "true");
			flow.getActivities().add(empty);
		}
		return flow;
	}

	private static Scope scope(Flow parent, Activity activity) {
		Scope scope = BPELFactory.eINSTANCE.createScope();
		scope.setActivity(activity);
		parent.getActivities().add(scope);
		return scope;
	}

	/** A variable of the group's scope, made when the scope has none of that name. */
	private static Variable scopeVariable(Scope scope, String name) {
		if (scope.getVariables() == null) {
			scope.setVariables(BPELFactory.eINSTANCE.createVariables());
		}
		for (Variable v : scope.getVariables().getChildren()) {
			if (name.equals(v.getName())) {
				return v;
			}
		}
		Variable variable = BPELFactory.eINSTANCE.createVariable();
		variable.setName(name);
		scope.getVariables().getChildren().add(variable);
		return variable;
	}

	/** A plain group: a scope around the group's body. */
	public Scope createNoneGroup(Flow flow, boolean flag) {
		return scope(flow, body());
	}

	/** A local transaction group: the group's body as a flow of its own in the parent flow. */
	public Flow createLocalTransactionGroup(Flow parentFlow, boolean flag) {
		Flow flow = body();
		parentFlow.getActivities().add(flow);
		return flow;
	}

	/** A critical section group: a plain group whose scope holds its lock, of its own (not shared) at first. */
	public Scope createCriticalSectionGroup(Flow flow, boolean flag) {
		Scope scope = createNoneGroup(flow, flag);
		scope.getEExtensibilityElements().add(com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE.createCriticalSection());
		return scope;
	}

	/** An iterate group over a list: a for-each, counted by the index variable, around a scope of the body; the
	 * current element variable, when named, is a variable of that scope of the element's declaration. */
	public Scope createIterateGroup(Flow flow, String indexSlot, String designTimeXPath, String runTimeXPath,
			String iterationElementName, XSDElementDeclaration iterationElement, boolean flag) {
		Scope scope = createIterateGroup(flow, indexSlot, flag);
		if (runTimeXPath != null) {
			ITERATE.setXPath(null, scope, designTimeXPath, runTimeXPath);
		}
		if (iterationElementName != null) {
			Scope inner = (Scope) ((ForEach) scope.getActivity()).getActivity();
			Variable current = scopeVariable(inner, iterationElementName);
			current.setXSDElement(iterationElement);
			mark(inner, "currentElement", iterationElementName);
		}
		return scope;
	}

	/** An iterate group counted by the index variable alone. */
	public Scope createIterateGroup(Flow flow, String indexSlot, boolean flag) {
		ForEach forEach = BPELFactory.eINSTANCE.createForEach();
		forEach.eSet(forEach.eClass().getEStructuralFeature("counterName"), indexSlot);
		forEach.eSet(forEach.eClass().getEStructuralFeature("parallel"), "no");
		Scope inner = BPELFactory.eINSTANCE.createScope();
		inner.setActivity(body());
		forEach.eSet(forEach.eClass().getEStructuralFeature("activity"), inner);
		return scope(flow, forEach);
	}

	/** A while group: a while loop around the body, with the index variable in the group's scope. */
	public Scope createWhileGroup(Flow flow, String indexSlot, boolean flag) {
		While loop = BPELFactory.eINSTANCE.createWhile();
		loop.eSet(loop.eClass().getEStructuralFeature("activity"), body());
		Scope scope = scope(flow, loop);
		counter(scope, loop, indexSlot);
		return scope;
	}

	/** A repeat-until group: a repeat-until loop around the body, with the index variable in the group's scope. */
	public Scope createRepeatGroup(Flow flow, String indexSlot, boolean flag) {
		RepeatUntil loop = BPELFactory.eINSTANCE.createRepeatUntil();
		loop.eSet(loop.eClass().getEStructuralFeature("activity"), body());
		Scope scope = scope(flow, loop);
		counter(scope, loop, indexSlot);
		return scope;
	}

	/** A repeat-on-error group: a repeat-until loop, whose condition is the XPath, around a scope of the body. */
	public Scope createRepeatOnErrorGroup(Flow flow, String indexSlot, String errorVariable, boolean flag,
			String designTimeXPath, String runTimeXPath) {
		RepeatUntil loop = BPELFactory.eINSTANCE.createRepeatUntil();
		Scope inner = BPELFactory.eINSTANCE.createScope();
		inner.setActivity(body());
		loop.eSet(loop.eClass().getEStructuralFeature("activity"), inner);
		if (runTimeXPath != null) {
			org.eclipse.bpel.model.Condition condition = BPELFactory.eINSTANCE.createCondition();
			condition.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
			condition.setBody(runTimeXPath);
			loop.setCondition(condition);
			BWProcessBuilder.INSTANCE.setDesignExpression(loop, designTimeXPath, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
		}
		Scope scope = scope(flow, loop);
		counter(scope, loop, indexSlot);
		return scope;
	}

	private static void counter(Scope scope, Activity loop, String indexSlot) {
		scopeVariable(scope, indexSlot);
		mark(loop, "counterName", indexSlot);
	}

	/** A loop group's end that gathers the output of its activities in each round, put at that place of the body. */
	public Activity createLoopGroupEndActivity(Flow flow, int index) {
		com.tibco.bx.bpelExtension.extensions.ActivityExtension end = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE
				.createActivityExtension();
		end.setName("GroupEnd");
		mark(end, "groupEnd", "true");
		mark(end, "accumulateEnd", "true");
		flow.getActivities().add(Math.max(0, Math.min(index, flow.getActivities().size())), end);
		return end;
	}

	/** Names the activities whose output the loop's end gathers (on the body, as the designer keeps it); a missing
	 * activity is kept as an empty name. */
	public void addAccumulateOutput(Flow flow, java.util.List<Activity> activities, boolean flag) {
		StringBuilder names = new StringBuilder();
		for (Activity activity : activities) {
			names.append(names.length() == 0 ? "" : " ").append(activity == null ? "" : activity.getName());
		}
		mark(flow, "accumulateOutput", names.toString());
	}

	/** An iterate group: a scope whose for-each runs its body as many times as its condition gives. */
	public static class IterateGroup {

		/** Sets the for-each's final count: the run-time XPath, with the design-time form beside it. */
		public void setXPath(BWGroupXPathAdapter adapter, Scope scope, String designTimeXPath, String runTimeXPath) {
			ForEach forEach = forEach(scope);
			if (forEach == null) {
				throw new IllegalArgumentException("the scope " + scope.getName() + " holds no for-each");
			}
			Expression count = BPELFactory.eINSTANCE.createExpression();
			count.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
			count.setBody(runTimeXPath);
			forEach.eSet(forEach.eClass().getEStructuralFeature("finalCounterValue"), count);
			BWProcessBuilder.INSTANCE.setDesignExpression(forEach, designTimeXPath,
					"urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
		}

		/** The variable of the iterate group that holds the current element, or null when the group names none. */
		public Variable getCurrentElementVariable(Scope scope) {
			ForEach forEach = forEach(scope);
			Scope inner = forEach == null || !(forEach.getActivity() instanceof Scope) ? null : (Scope) forEach.getActivity();
			String name = inner == null ? null : marked(inner, "currentElement");
			return name == null ? null : scopeVariable(inner, name);
		}

		/** Keeps the variable out of the group's own reset between rounds (global), or in it. */
		public void setGlobal(Scope scope, Variable variable, boolean reset) {
			if (variable != null) {
				mark(variable, "global", String.valueOf(!reset));
			}
		}

		private static ForEach forEach(Scope scope) {
			for (TreeIterator<EObject> i = scope.eAllContents(); i.hasNext();) {
				EObject o = i.next();
				if (o instanceof ForEach) {
					return (ForEach) o;
				}
			}
			return null;
		}
	}

	/** The variables of the group's scope that each round starts afresh: those not marked global. */
	public java.util.List<Variable> getCandidateVariablesToReset(Scope scope, boolean flag) {
		java.util.List<Variable> candidates = new java.util.ArrayList<Variable>();
		for (Variable v : scope.getVariables() == null ? java.util.Collections.<Variable>emptyList() : scope.getVariables().getChildren()) {
			if (!"true".equals(marked(v, "global"))) {
				candidates.add(v);
			}
		}
		return candidates;
	}

	/** Resets the variable at the group's start of each round: the start names it among those it resets. */
	public void createResetVariableCopy(Scope scope, Activity groupStart, Object from, Variable variable) {
		if (groupStart != null) {
			String reset = marked(groupStart, "resetVariables");
			mark(groupStart, "resetVariables", reset == null ? variable.getName() : reset + " " + variable.getName());
		}
	}

	/** The loop's end no longer gathers the activity's output: its name leaves those its flow names. */
	public void removeAccumulateOutput(Flow flow, Activity activity) {
		String names = marked(flow, "accumulateOutput");
		if (names != null) {
			java.util.List<String> kept = new java.util.ArrayList<>(java.util.Arrays.asList(names.split(" ")));
			kept.remove(activity.getName());
			mark(flow, "accumulateOutput", String.join(" ", kept));
		}
	}
}
