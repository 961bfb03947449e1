// Stand-in for the CodeMirror SWT editor's page provider (not served by Maven Central): what an editor is built from.
package codemirror.eclipse.swt;

public interface ICMHtmlProvider {
}
