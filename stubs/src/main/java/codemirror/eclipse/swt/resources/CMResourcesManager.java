// Stand-in for the CodeMirror SWT editor's resources manager (not served by Maven Central): the
// folders of CodeMirror resources registered by id, and their URLs.
package codemirror.eclipse.swt.resources;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CMResourcesManager {

	public static final CMResourcesManager INSTANCE = new CMResourcesManager();

	private final Map<String, File> folders = new HashMap<>();

	public static CMResourcesManager getInstance() {
		return INSTANCE;
	}

	public void register(String id, String alias, File folder) {
		folders.put(id, folder);
	}

	/** The URL of the path in the folder registered under the id; the path itself while none is. */
	public String getURL(String path, String id) {
		File folder = folders.get(id);
		return folder == null ? path : new File(folder, path).toURI().toString();
	}
}
