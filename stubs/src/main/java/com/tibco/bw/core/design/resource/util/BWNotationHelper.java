// Stand-in for the designer's diagram notation helper: runs a change of a diagram view in its editing domain, and
// folds or unfolds a view (its drawer style's collapsed flag).
package com.tibco.bw.core.design.resource.util;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class BWNotationHelper {

	public static final BWNotationHelper INSTANCE = new BWNotationHelper();

	/** Runs the change as a command of the view's editing domain, or as it is when the view has none. */
	public void execute(EditPart editPart, String label, Runnable change) {
		View view = ((GraphicalEditPart) editPart).getNotationView();
		TransactionalEditingDomain domain = view == null ? null : TransactionUtil.getEditingDomain(view);
		if (domain == null) {
			change.run();
			return;
		}
		domain.getCommandStack().execute(new RecordingCommand(domain, label) {
			@Override
			protected void doExecute() {
				change.run();
			}
		});
	}

	/** Folds an unfolded view and unfolds a folded one. */
	public void toggleCollapsed(EditPart editPart) {
		View view = ((GraphicalEditPart) editPart).getNotationView();
		DrawerStyle style = view == null ? null : (DrawerStyle) view.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		if (style != null) {
			style.setCollapsed(!style.isCollapsed());
		}
	}
}
