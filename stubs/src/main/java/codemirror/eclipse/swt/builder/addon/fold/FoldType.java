// Stand-in for the CodeMirror SWT editor's kinds of code folding (not served by Maven Central).
package codemirror.eclipse.swt.builder.addon.fold;

public enum FoldType {
	BRACE_FOLD
}
