// Stand-in for the designer's schema resource field: shows the schema type that a QName attribute of the model names.
package com.tibco.bw.design.field;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.databinding.property.value.SimpleValueProperty;
import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * A read-only text that shows the schema type chosen (its name in its namespace); there is no
 * workspace whose schemas a dialog could offer, so the value is only set through the binding.
 */
public class SchemaResourceField extends Composite implements ICustomField {

	private final Text text;

	private Object value;

	public SchemaResourceField(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		text = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
		text.setText(value instanceof XSDNamedComponent ? "{" + ((XSDNamedComponent) value).getTargetNamespace() + "}"
				+ ((XSDNamedComponent) value).getName() : value == null ? "" : value.toString());
	}

	@Override
	public void setToolTipText(String tip) {
		super.setToolTipText(tip);
		text.setToolTipText(tip);
	}

	@Override
	public IValueProperty getValueProperty() {
		return new SimpleValueProperty<SchemaResourceField, Object>() {
			@Override
			public Object getValueType() {
				return Object.class;
			}

			@Override
			protected Object doGetValue(SchemaResourceField source) {
				return source.getValue();
			}

			@Override
			protected void doSetValue(SchemaResourceField source, Object newValue) {
				source.setValue(newValue);
			}

			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public INativePropertyListener adaptListener(ISimplePropertyListener listener) {
				return null;
			}
		};
	}

	@Override
	public void instrumentControl(String name) {
		text.setData("name", name);
	}
}
