// Stand-in for the CodeMirror SWT editor control (not served by Maven Central; the real one runs
// CodeMirror in a browser widget): a plain text editor in the control. An edit marks it dirty and
// tells the dirty listeners; text set through setText does not.
package codemirror.eclipse.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class CMControl extends Composite {

	private final StyledText text;
	private final List<IDirtyListener> dirtyListeners = new ArrayList<>();
	private boolean dirty;
	private boolean settingText;

	public CMControl(ICMHtmlProvider builder, Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		text = new StyledText(this, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		if (builder instanceof codemirror.eclipse.swt.builder.CMBuilder) {
			text.setWordWrap(((codemirror.eclipse.swt.builder.CMBuilder) builder).getOptions().isLineWrapping());
		}
		text.addListener(SWT.Modify, e -> {
			if (!settingText) {
				setDirty(true);
			}
		});
	}

	/** The style of the browser widget that runs the editor, which a subclass may choose; the stand-in has none. */
	protected Integer getBrowserStyle() {
		return 0;
	}

	/** The editor's page is ready: at once, with no page to load. */
	public boolean isLoaded() {
		return true;
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String value) {
		doSetText(value == null ? "" : value);
	}

	protected void doSetText(String value) {
		settingText = true;
		try {
			text.setText(value);
		} finally {
			settingText = false;
		}
	}

	public void addDirtyListener(IDirtyListener listener) {
		dirtyListeners.add(listener);
	}

	public void setDirty(boolean dirty) {
		if (this.dirty != dirty) {
			this.dirty = dirty;
			for (IDirtyListener listener : new ArrayList<>(dirtyListeners)) {
				listener.dirtyChanged(dirty);
			}
		}
	}
}
