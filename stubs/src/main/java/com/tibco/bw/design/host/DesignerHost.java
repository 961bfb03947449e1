// Stand-in for the designer that hosts property sections (not rebuilt here): opens one section in
// a shell on a new model object made by its palette's model helper, and prints the object's
// attributes when the window closes.
package com.tibco.bw.design.host;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import java.io.PrintStream;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DesignerHost {

	/** Usage: DesignerHost SECTION_CLASS MODEL_HELPER_CLASS [SECONDS_UNTIL_IT_CLOSES] */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: DesignerHost SECTION_CLASS MODEL_HELPER_CLASS [SECONDS_UNTIL_IT_CLOSES]");
			System.exit(2);
		}
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		EObject model = open(shell, (AbstractBWTransactionalSection) newInstance(args[0]),
				(BWAbstractModelHelper) newInstance(args[1]));
		shell.addDisposeListener(e -> print(model, System.out));
		shell.open();
		if (args.length > 2) {
			display.timerExec(Integer.parseInt(args[2]) * 1000, shell::close);
		}
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	/**
	 * Creates the model object as the designer does when the activity is added to a process (the
	 * shell stands for the process), then builds the section in the shell and binds it.
	 */
	public static EObject open(Shell shell, AbstractBWTransactionalSection section, BWAbstractModelHelper helper) {
		shell.setText(section.getClass().getSimpleName());
		shell.setLayout(new FillLayout());
		EObject model = helper.createInstance();
		helper.postCreate(model, shell);
		section.createControls(shell);
		section.setInput(model);
		shell.pack();
		shell.layout(true, true);
		return model;
	}

	public static void print(EObject model, PrintStream out) {
		out.println(model.eClass().getName());
		for (EAttribute attribute : model.eClass().getEAllAttributes()) {
			out.println("  " + attribute.getName() + " = " + model.eGet(attribute));
		}
	}

	private static Object newInstance(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
