// Stand-in for the CodeMirror SWT editor's builder (not served by Maven Central): the mode, the
// resources' base URL, the options and the kinds of folding of an editor.
package codemirror.eclipse.swt.builder;

import codemirror.eclipse.swt.ICMHtmlProvider;
import codemirror.eclipse.swt.builder.addon.fold.FoldType;

public class CMBuilder implements ICMHtmlProvider {

	private final Mode mode;
	private final String baseURL;
	private final Options options = new Options();
	private FoldType[] supportedFoldTypes;

	public CMBuilder(Mode mode, String baseURL) {
		this.mode = mode;
		this.baseURL = baseURL;
	}

	public Options getOptions() {
		return options;
	}

	public void setTheme(Theme theme) {
		options.setTheme(theme);
	}

	public void setSupportedFoldTypes(FoldType[] supportedFoldTypes) {
		this.supportedFoldTypes = supportedFoldTypes;
	}

	public FoldType[] getSupportedFoldTypes() {
		return supportedFoldTypes;
	}
}
