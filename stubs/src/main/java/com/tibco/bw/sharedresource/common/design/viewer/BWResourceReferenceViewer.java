// Stand-in for the designer's shared-resource reference viewer: a JFace viewer on a named
// reference of a shared resource, showing and setting the name of the resource that it refers
// to, in the reference field's composite. There is no workspace to pick resources from, so the name is typed.
package com.tibco.bw.sharedresource.common.design.viewer;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import javax.xml.namespace.QName;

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

public class BWResourceReferenceViewer extends Viewer {

	private final ResourceReferenceComposite composite;
	private final Text text;
	private final String propertyName;
	private final QName resourceType;
	private NamedResourceReference reference;
	private boolean refreshing;

	public BWResourceReferenceViewer(Composite parent, int style, String propertyName, QName resourceType) {
		this.propertyName = propertyName;
		this.resourceType = resourceType;
		composite = new ResourceReferenceComposite(parent, style);
		text = composite.getTxtValue();
		text.addModifyListener(e -> {
			if (!refreshing) {
				setReferenceValue(text.getText());
			}
		});
	}

	/** The name of the reference of the shared resource that this viewer shows. */
	public String getPropertyName() {
		return propertyName;
	}

	/** The type of the shared resources that the reference may name. */
	public QName getResourceType() {
		return resourceType;
	}

	@Override
	public Control getControl() {
		return composite;
	}

	@Override
	public Object getInput() {
		return reference;
	}

	/** Shows the named reference given; any other input shows nothing. */
	@Override
	public void setInput(Object input) {
		reference = input instanceof NamedResourceReference ? (NamedResourceReference) input : null;
		refresh();
	}

	/** The name of the resource referred to, or an empty selection when none is. */
	@Override
	public ISelection getSelection() {
		String value = reference == null ? null : reference.getValue();
		return value == null || value.isEmpty() ? StructuredSelection.EMPTY : new StructuredSelection(value);
	}

	@Override
	public void setSelection(ISelection selection, boolean reveal) {
		Object name = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement()
				: null;
		setReferenceValue(name == null ? "" : name.toString());
		refresh();
	}

	/** The reference names no resource any more. */
	public void clearResourceReference() {
		setSelection(StructuredSelection.EMPTY);
	}

	@Override
	public void refresh() {
		refreshing = true;
		try {
			String value = reference == null ? null : reference.getValue();
			text.setText(value == null ? "" : value);
		} finally {
			refreshing = false;
		}
	}

	public void dispose() {
		composite.dispose();
	}

	private void setReferenceValue(String value) {
		if (reference == null || value.equals(reference.getValue())) {
			return;
		}
		EditingDomain domain = XpdResourcesPlugin.getDefault().getEditingDomain();
		domain.getCommandStack().execute(SetCommand.create(domain, reference,
				JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__VALUE, value));
		fireSelectionChanged(new SelectionChangedEvent(this, getSelection()));
	}
}
