/*
 * Provides a text box with a browse button that together edit one bound value. A single
 * WritableValue inside ValuePickerTextProperty holds that value. The property's observable shows
 * the value in the text through the label provider, and typing replaces the value with the raw
 * string. The button passes the current text to the subclass's showPicker and stores any non-null
 * object it returns. Data binding reaches the value only through getValueProperty, whose observe
 * returns the same observable for any source.
 */
package com.tibco.bw.palette.mq.design.fields;

import com.tibco.bw.design.Messages;
import com.tibco.bw.design.field.ICustomField;
import com.tibco.bw.design.internal.base.BWDesign;

import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.IDisposeListener;
import org.eclipse.core.databinding.observable.IStaleListener;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.databinding.property.value.SimpleValueProperty;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public abstract class AbstractPickerField extends Composite implements
		ICustomField {

	/**
	 * Wraps one WritableValue and ignores the source argument of get and set, so all callers share
	 * that one value.
	 */
	protected class ValuePickerTextProperty extends SimpleValueProperty {
		final WritableValue writable = new WritableValue();
		/**
		 * Delegates to writable except getWidget, which reports the picker composite, and
		 * setValue, which also refreshes the text.
		 */
		final ISWTObservableValue observable = new ISWTObservableValue() {
			public Widget getWidget() {
				return AbstractPickerField.this;
			}

			public Realm getRealm() {
				return writable.getRealm();
			}

			public void addChangeListener(IChangeListener listener) {
				writable.addChangeListener(listener);
			}

			public void removeChangeListener(IChangeListener listener) {
				writable.removeChangeListener(listener);
			}

			public void addStaleListener(IStaleListener listener) {
				writable.addStaleListener(listener);
			}

			public void removeStaleListener(IStaleListener listener) {
				writable.removeStaleListener(listener);
			}

			public boolean isStale() {
				return writable.isStale();
			}

			public void addDisposeListener(IDisposeListener listener) {
				writable.addDisposeListener(listener);
			}

			public void removeDisposeListener(IDisposeListener listener) {
				writable.removeDisposeListener(listener);
			}

			public boolean isDisposed() {
				return writable.isDisposed();
			}

			public void dispose() {
				writable.dispose();
			}

			public Object getValueType() {
				return writable.getValueType();
			}

			public Object getValue() {
				return writable.getValue();
			}

			public void setValue(Object value) {
				// The writable is updated before the text so that the ModifyListener fired by
				// setText finds the text equal to the new value's label and does not replace a
				// picked object with its String label.
				writable.setValue(value);
				// The selection range is saved and restored around setText, which would otherwise
				// reset the caret.
				Point p = text.getSelection();
				text.setText(labelProvider.getText(value));
				text.setSelection(p);
			}

			public void addValueChangeListener(
					IValueChangeListener listener) {
				writable.addValueChangeListener(listener);
			}

			public void removeValueChangeListener(
					IValueChangeListener listener) {
				writable.removeValueChangeListener(listener);
			}
		};

		@Override
		protected Object doGetValue(Object source) {
			return writable.doGetValue();
		}

		@Override
		protected void doSetValue(Object source, Object value) {
			observable.setValue(value);
		}

		@Override
		public INativePropertyListener adaptListener(
				ISimplePropertyListener listener) {
			return null;
		}

		@Override
		public Object getValueType() {
			return null;
		}

		/**
		 * Any source gets this same observable, so repeated observe calls share its listeners and
		 * state.
		 */
		public ISWTObservableValue observe(Object source) {
			return observable;
		}
	}

	protected Text text;
	/**
	 * Defaults to the JFace LabelProvider, which shows an object's toString; setLabelProvider does
	 * not redraw the text, so set it before values are shown.
	 */
	protected ILabelProvider labelProvider = new LabelProvider();

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public AbstractPickerField(Composite parent) {
		this(parent, 0);
	}

	/**
	 * nColumns adds grid columns beyond the two used by the text and the button; the public
	 * constructor passes 0 for a two-column layout, and zero spacing and margins make the pair
	 * look like one control.
	 */
	protected AbstractPickerField(Composite parent, int nColumns) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2 + nColumns, false);
		layout.horizontalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		setLayout(layout);

		// The listener below uses valueProperty, which is already assigned because field
		// initializers run before the constructor body.
		text = new Text(this, SWT.BORDER);
		text.setBackground(getBackground());
		text.setEditable(true);
		// Each edit stores the raw text as the value, so typed values are Strings while picked
		// values can be any object; text that is the stored value's label keeps that value.
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (!text.getText().equals(labelProvider.getText(valueProperty.writable.getValue()))) {
					valueProperty.writable.setValue(text.getText());
				}
			}
		});

		setLayoutData(createFillData());
		text.setLayoutData(createFillData());

		browseButton = new Button(this, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.setToolTipText(getPickerButtonTooltip());
		browseButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// A null result leaves the current value unchanged.
				Object o = showPicker(text.getText());
				if (o != null) {
					// Here this is the listener; it serves only as the source argument, which the
					// property ignores.
					valueProperty.setValue(this, o);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
		// Lays out the composite once both children exist.
		super.layout();
	}

	/**
	 * Overridden so the text keeps the same background as the composite.
	 */
	public void setBackground(Color color) {
		super.setBackground(color);
		text.setBackground(color);
	}

	protected String getPickerButtonTooltip() {
		return Messages.ValuePickerField_title_label;
	}

	/**
	 * Receives the current text and returns the chosen value, or null to keep the current one.
	 */
	protected abstract Object showPicker(String initialValue);

	private Button browseButton;
	private ValuePickerTextProperty valueProperty = new ValuePickerTextProperty();

	/**
	 * A widthHint of 0 with grabExcessHorizontalSpace sizes the control from the space the parent
	 * grants instead of from its content, so a long value does not widen the layout.
	 */
	private static GridData createFillData() {
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = SWT.FILL;
		gd.verticalAlignment = SWT.FILL;
		gd.widthHint = 0;
		return gd;
	}

	@Override
	public IValueProperty getValueProperty() {
		return valueProperty;
	}

	@Override
	public void instrumentControl(String name) {
		// Tags the text and the button with derived names, e.g. "dest" gives "dest_text" and
		// "dest_select".
		text.setData("name", name + "_text");
		browseButton.setData("name", name + "_select");
	}

	/**
	 * Reads through the value property with text as the nominal source, which the property
	 * ignores.
	 */
	protected Object getValue() {
		return valueProperty.getValue(text);
	}

	protected void setValue(Object value) {
		valueProperty.setValue(text, value);
	}
}
