// Stand-in for the designer's identity reference viewer: a JFace viewer on an identity reference
// (SCA identity model) of a shared resource, showing and setting the name of the resource that it
// refers to. There is no workspace to pick resources from, so the name is typed.
package com.tibco.bw.sharedresource.common.design.viewer;

import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class IdentityReferenceViewer extends Viewer {

	private final Text text;
	private IdentityReferenceType reference;
	private boolean refreshing;

	public IdentityReferenceViewer(Composite parent, int style) {
		text = new Text(parent, style | SWT.BORDER);
		text.addModifyListener(e -> {
			if (!refreshing) {
				setURI(text.getText());
			}
		});
	}

	@Override
	public Control getControl() {
		return text;
	}

	@Override
	public Object getInput() {
		return reference;
	}

	/** Shows the identity reference given; any other input shows nothing. */
	@Override
	public void setInput(Object input) {
		reference = input instanceof IdentityReferenceType ? (IdentityReferenceType) input : null;
		refresh();
	}

	@Override
	public ISelection getSelection() {
		String uri = reference == null ? null : reference.getURI();
		return uri == null || uri.isEmpty() ? StructuredSelection.EMPTY : new StructuredSelection(uri);
	}

	@Override
	public void setSelection(ISelection selection, boolean reveal) {
		Object name = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement()
				: null;
		setURI(name == null ? "" : name.toString());
		refresh();
	}

	/** Tags the viewer's control with the value under the key, as the section tags its other fields. */
	public void initBindings(String key, Object value) {
		text.setData(key, value);
	}

	/** The reference names no resource any more. */
	public void clearIdentityReference() {
		setSelection(StructuredSelection.EMPTY);
	}

	@Override
	public void refresh() {
		refreshing = true;
		try {
			String uri = reference == null ? null : reference.getURI();
			text.setText(uri == null ? "" : uri);
		} finally {
			refreshing = false;
		}
	}

	private void setURI(String uri) {
		if (reference == null || uri.equals(reference.getURI() == null ? "" : reference.getURI())) {
			return;
		}
		EditingDomain domain = XpdResourcesPlugin.getDefault().getEditingDomain();
		domain.getCommandStack().execute(SetCommand.create(domain, reference,
				IdentityPackage.eINSTANCE.getIdentityReferenceType().getEStructuralFeatures().get(0), uri));
		fireSelectionChanged(new SelectionChangedEvent(this, getSelection()));
	}
}
