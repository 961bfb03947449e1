// Stand-in for the designer's value property of a custom viewer: the value is the input of the
// viewer that the custom viewer gives.
package com.tibco.bw.design.field.utils;

import com.tibco.bw.design.field.viewer.ICustomViewer;

import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.core.databinding.property.value.SimpleValueProperty;

public class CustomViewerValueProperty extends SimpleValueProperty<Object, Object> {

	protected final boolean shouldValidate;

	public CustomViewerValueProperty(boolean shouldValidate) {
		this.shouldValidate = shouldValidate;
	}

	@Override
	public Object getValueType() {
		return Object.class;
	}

	@Override
	protected Object doGetValue(Object source) {
		return ((ICustomViewer) source).getViewer().getInput();
	}

	@Override
	protected void doSetValue(Object source, Object value) {
		((ICustomViewer) source).getViewer().setInput(value);
	}

	@Override
	public INativePropertyListener<Object> adaptListener(ISimplePropertyListener<Object, org.eclipse.core.databinding.observable.value.ValueDiff<? extends Object>> listener) {
		return null;
	}
}
