// Stand-in for the Tuxedo Jolt client's repository definition of a service: only what the project calls.
package bea.jolt;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

public class JoltDefinition {

	private final Map<String, Integer> params;

	JoltDefinition(Map<String, Integer> params) {
		this.params = params;
	}

	/** One entry a parameter, written as the repository does: {@code pn=NAME:pf=ID:pt=TYPE}. */
	public Enumeration<String> getParams() {
		Vector<String> entries = new Vector<>();
		params.forEach((name, id) -> entries.add("pn=" + name + ":pf=" + id + ":pt=" + SBuffer.TYPE(id)));
		return entries.elements();
	}
}
