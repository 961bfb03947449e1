// Stand-in for the CodeMirror SWT editor's themes (not served by Maven Central).
package codemirror.eclipse.swt.builder;

public enum Theme {
	ECLIPSE
}
