// Stand-in for the CodeMirror SWT editor's options (not served by Maven Central): the ones the
// project sets. The plain text editor of the stand-in applies line wrapping; the others describe
// the CodeMirror page that it does not run.
package codemirror.eclipse.swt.builder;

import java.util.ArrayList;
import java.util.List;

import codemirror.eclipse.swt.builder.addon.fold.FoldGutterOption;

public class Options {

	private final List<String> gutters = new ArrayList<>();
	private final FoldGutterOption foldGutter = new FoldGutterOption();
	private final ExtraKeysOption extraKeys = new ExtraKeysOption();
	private Theme theme;
	private boolean autoCloseBrackets;
	private boolean matchBrackets;
	private boolean lineNumbers;
	private boolean lineWrapping;
	private boolean showCursorWhenSelecting;
	private boolean styleActiveLine;

	public List<String> getGutters() {
		return gutters;
	}

	public FoldGutterOption getFoldGutter() {
		return foldGutter;
	}

	public ExtraKeysOption getExtraKeys() {
		return extraKeys;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	public void setAutoCloseBrackets(boolean autoCloseBrackets) {
		this.autoCloseBrackets = autoCloseBrackets;
	}

	public void setMatchBrackets(boolean matchBrackets) {
		this.matchBrackets = matchBrackets;
	}

	public void setLineNumbers(boolean lineNumbers) {
		this.lineNumbers = lineNumbers;
	}

	public void setLineWrapping(boolean lineWrapping) {
		this.lineWrapping = lineWrapping;
	}

	public boolean isLineWrapping() {
		return lineWrapping;
	}

	public void setShowCursorWhenSelecting(boolean showCursorWhenSelecting) {
		this.showCursorWhenSelecting = showCursorWhenSelecting;
	}

	public void setStyleActiveLine(boolean styleActiveLine) {
		this.styleActiveLine = styleActiveLine;
	}
}
