// Stand-in for the Eclipse BPEL validator (not on Maven Central): the standard BPEL rules: every activity is an
// activity (its start recorded), and a process needs a start activity (BPELC_PROCESS__NO_START).
package org.eclipse.bpel.validator.rules;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.bpel.validator.model.Filters;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFactory;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.UndefinedNode;
import org.eclipse.bpel.validator.model.Validator;

public class Factory implements IFactory<Validator> {

	public static final Factory INSTANCE = new Factory();

	@Override
	public Validator create(QName qname) {
		if (IConstants.ND_PROCESS.equals(qname)) {
			return new ProcessValidator();
		}
		return Filters.ACTIVITIES.select(new UndefinedNode(qname)) ? new CActivityValidator() : null;
	}

	/** A process needs an activity that creates its instance. */
	public static class ProcessValidator extends CValidator {

		@ARule(desc = "A process has a start activity")
		public void checkStart() {
			List<?> starts = (List<?>) getValue("start.activities");
			if (starts == null || starts.isEmpty()) {
				IProblem problem = createError();
				problem.setAttribute("message.id", "BPELC_PROCESS__NO_START");
				problem.setAttribute("message", "The process " + mNode.getAttribute(AT_NAME) + " has no start activity");
			}
		}
	}
}
