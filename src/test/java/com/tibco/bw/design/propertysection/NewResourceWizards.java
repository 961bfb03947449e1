package com.tibco.bw.design.propertysection;

import static com.tibco.bw.design.propertysection.Widgets.find;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Runs a new-resource wizard in the designer host as a user does: names the file and clicks Finish; the editor then opens. */
public final class NewResourceWizards {

	private NewResourceWizards() {
	}

	/** The object that the wizard created, open in the editor in the shell (whose title is the file's name). */
	public static EObject finish(Shell shell, SharedResourceWizard wizard, AbstractSREditor editor, String name) {
		Display display = shell.getDisplay();
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						find(dialog, Text.class, t -> true).setText(name);
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, finishWhenOpen);
		return DesignerHost.open(shell, wizard, editor);
	}
}
