// Stand-in for the designer's shared-resource section that edits an inline schema: a schema tree field
// that edits the element that one of the shared resource's qualified-name features names.
package com.tibco.bw.sharedresource.common.design.sr;

import com.tibco.bw.design.field.SimpleSchemaTreeField;

import java.util.Objects;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class AbstractSharedInlineSchemaEditorSection extends AbstractBWSharedResourceSection {

	private SimpleSchemaTreeField schemaTree;

	protected abstract SimpleSchemaTreeField createSchemaTree(Composite parent);

	protected abstract EStructuralFeature getBindingFeature();

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		schemaTree = createSchemaTree(composite);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		data.heightHint = 200;
		schemaTree.setLayoutData(data);
		schemaTree.createActions();
	}

	@Override
	protected void initBindings() {
		schemaTree.setRootItem(getInput());
		getBindingManager().bind(schemaTree, getInput(), getBindingFeature());
	}

	/** Writes the name of the element that the tree edits into the bound feature, where it names another. */
	public void applyEditorValue() {
		Object value = schemaTree.getObservableValue().getValue();
		if (!Objects.equals(getInput().eGet(getBindingFeature()), value)) {
			execute(SetCommand.create(getEditingDomain(), getInput(), getBindingFeature(), value));
		}
	}

	public SimpleSchemaTreeField getSchemaTree() {
		return schemaTree;
	}
}
