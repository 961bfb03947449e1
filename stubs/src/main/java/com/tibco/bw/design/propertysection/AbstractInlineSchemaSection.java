// Stand-in for the designer's inline-schema section base: a schema tree field that edits the type that one of the
// activity's qualified-name features names.
package com.tibco.bw.design.propertysection;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractInlineSchemaSection extends AbstractBWTransactionalSection {

	private SimpleSchemaTreeField schemaTree;

	protected abstract SimpleSchemaTreeField createSchemaTree(Composite parent);

	protected abstract EStructuralFeature getBindingFeature();

	/** What the bound name stands for: a type, unless the section says an element. */
	protected QNameDataType getQNameDataType() {
		return QNameDataType.XSD_TYPE;
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new FillLayout());
		schemaTree = createSchemaTree(composite);
		schemaTree.createActions();
		return composite;
	}

	@Override
	protected void initBindings() {
		schemaTree.setRootItem(getInput());
		getBindingManager().bind(schemaTree, getInput(), getBindingFeature());
	}

	public SimpleSchemaTreeField getSchemaTree() {
		return schemaTree;
	}
}
