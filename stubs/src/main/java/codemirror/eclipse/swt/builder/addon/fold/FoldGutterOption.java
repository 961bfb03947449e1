// Stand-in for the CodeMirror SWT editor's fold gutter option (not served by Maven Central): the kinds of folding it offers.
package codemirror.eclipse.swt.builder.addon.fold;

public class FoldGutterOption {

	private FoldType[] rangeFinder;

	public void setRangeFinder(FoldType[] rangeFinder) {
		this.rangeFinder = rangeFinder;
	}
}
