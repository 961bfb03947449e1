// Stand-in for the Tuxedo Jolt client's session attributes: only what the project calls.
package bea.jolt;

import java.util.HashMap;
import java.util.Map;

public class JoltSessionAttributes {

	private final Map<String, Object> values = new HashMap<>();

	public void setString(String name, String value) {
		values.put(name, value);
	}

	public void setInt(String name, int value) {
		values.put(name, value);
	}

	public String getString(String name) {
		Object value = values.get(name);
		return value == null ? null : value.toString();
	}
}
