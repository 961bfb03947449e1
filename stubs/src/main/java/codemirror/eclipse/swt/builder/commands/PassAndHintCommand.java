// Stand-in for the CodeMirror SWT editor's command that passes a key on and shows completion hints (not served by Maven Central).
package codemirror.eclipse.swt.builder.commands;

public class PassAndHintCommand {

	public static final PassAndHintCommand INSTANCE = new PassAndHintCommand();
}
