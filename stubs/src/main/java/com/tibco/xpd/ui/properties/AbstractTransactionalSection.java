// Stand-in for the designer's transactional property section: builds its controls with the properties
// toolkit, takes its input from the selection, runs the command that a managed control's change gives on
// the input's editing domain, and refreshes the controls from the model.
package com.tibco.xpd.ui.properties;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.FormColors;

public abstract class AbstractTransactionalSection implements IFilter, org.eclipse.ui.views.properties.tabbed.ISection {

	private IWorkbenchPart part;

	private EObject input;

	private boolean refreshing;

	protected abstract Control doCreateControls(Composite parent, XpdFormToolkit toolkit);

	/** The command that puts a managed control's value into the model; null for none. */
	protected abstract Command doGetCommand(Object object);

	protected abstract void doRefresh();

	/** Builds the section's controls in the parent with a toolkit on the parent's display. */
	public Control createControls(Composite parent) {
		return createControls(parent, new XpdFormToolkit(new FormColors(parent.getDisplay())));
	}

	public Control createControls(Composite parent, XpdFormToolkit toolkit) {
		return doCreateControls(parent, toolkit);
	}

	private org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage page;

	/** Builds the controls on the property sheet's page, as the designer's properties view does. */
	@Override
	public void createControls(Composite parent, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage page) {
		this.page = page;
		createControls(parent);
	}

	/** The property sheet page that shows the section; none when a host builds it in its own window. */
	protected org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage getPropertySheetPage() {
		return page;
	}

	@Override
	public void aboutToBeShown() {
	}

	@Override
	public void aboutToBeHidden() {
	}

	@Override
	public int getMinimumHeight() {
		return SWT.DEFAULT;
	}

	@Override
	public boolean shouldUseExtraSpace() {
		return false;
	}

	/** Shows the model object that the selection's first element stands for. */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		this.part = part;
		Object first = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		input = first == null ? null : resollveInput(first);
	}

	/** The model object that a selected element stands for: the element itself when it is one. */
	protected EObject resollveInput(Object object) {
		return object instanceof EObject ? (EObject) object : null;
	}

	public EObject getInput() {
		return input;
	}

	public IWorkbenchPart getPart() {
		return part;
	}

	/** The domain that edits the input's resource; the designer's one when it is in none. */
	public EditingDomain getEditingDomain() {
		EditingDomain domain = input == null ? null : TransactionUtil.getEditingDomain(input);
		return domain != null ? domain : XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	public boolean select(Object toTest) {
		return toTest instanceof EObject;
	}

	/** Shows the model's values again; a change that this makes to a managed control is not sent back. */
	public void refresh() {
		if (input != null) {
			refreshing = true;
			try {
				doRefresh();
			} finally {
				refreshing = false;
			}
		}
	}

	/** A text's value goes to the model (through doGetCommand) when the user leaves it or presses Enter. */
	protected void manageControl(Control control) {
		if (control instanceof Text) {
			control.addListener(SWT.FocusOut, e -> commit(control));
			control.addListener(SWT.DefaultSelection, e -> commit(control));
		}
	}

	/** Sets the text's value, when it differs; null shows as empty. */
	protected void updateText(Text text, String value) {
		String shown = value == null ? "" : value;
		if (!text.isDisposed() && !shown.equals(text.getText())) {
			text.setText(shown);
		}
	}

	public void dispose() {
	}

	private void commit(Control control) {
		if (refreshing || input == null) {
			return;
		}
		Command command = doGetCommand(control);
		if (command != null && command.canExecute()) {
			getEditingDomain().getCommandStack().execute(command);
		}
	}
}
