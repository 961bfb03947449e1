// Stand-in for the designer's builder of a process's groups (the designer is not here): only what the project calls.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.core.design.resource.util.BWGroupXPathAdapter;

public class BWGroupBuilder {

	public static final BWGroupBuilder INSTANCE = new BWGroupBuilder();

	public static final IterateGroup ITERATE = new IterateGroup();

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
}
