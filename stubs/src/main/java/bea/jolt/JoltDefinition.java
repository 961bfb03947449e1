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

	/** One JoltParam a parameter of the service. */
	public Enumeration<JoltParam> getParams() {
		Vector<JoltParam> entries = new Vector<>();
		params.forEach((name, id) -> entries.add(new JoltParam(name, id)));
		return entries.elements();
	}
}
