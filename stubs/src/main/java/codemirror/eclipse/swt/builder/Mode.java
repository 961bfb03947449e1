// Stand-in for the CodeMirror SWT editor's language mode (not served by Maven Central): its MIME type and the scripts that define it.
package codemirror.eclipse.swt.builder;

public class Mode {

	private final String name;
	private final String[] scriptsRelativePath;

	public Mode(String name, String[] scriptsRelativePath) {
		this.name = name;
		this.scriptsRelativePath = scriptsRelativePath;
	}
}
