// Stand-in for the CodeMirror SWT editor's dirty listener (not served by Maven Central): told when the text is edited or saved.
package codemirror.eclipse.swt;

public interface IDirtyListener {

	void dirtyChanged(boolean dirty);
}
