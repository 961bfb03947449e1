// Stand-in for the Eclipse BPEL validator (not on Maven Central): a problem held as a map of its attributes.
package org.eclipse.bpel.validator.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Problem implements IProblem {

	private final Map<String, Object> attributes = new HashMap<>();

	@Override
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	@Override
	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	@Override
	public void fill(String messageId, Object[] arguments) {
		attributes.put("message.id", messageId);
		attributes.put("message", messageId + " " + Arrays.toString(arguments));
	}
}
