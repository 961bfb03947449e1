// Stand-in for the CodeMirror SWT editor's extra key bindings (not served by Maven Central): a command for each key event.
package codemirror.eclipse.swt.builder;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExtraKeysOption {

	private final Map<String, Object> options = new LinkedHashMap<>();

	public void addOption(String key, Object command) {
		options.put(key, command);
	}
}
