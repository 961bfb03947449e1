// Stand-in for the designer's custom viewer value property: the text of a text viewer, for data
// binding, changed when the viewer's (post) selection changes, as it does when the user types.
package com.tibco.bw.design.field.utils;

import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.core.databinding.property.NativePropertyListener;
import org.eclipse.jface.databinding.viewers.ViewerValueProperty;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class CustomViewerValueProperty extends ViewerValueProperty {

	private final boolean postSelection;

	public CustomViewerValueProperty(boolean postSelection) {
		this.postSelection = postSelection;
	}

	@Override
	public Object getValueType() {
		return String.class;
	}

	@Override
	protected Object doGetValue(Object source) {
		return ((TextViewer) source).getTextWidget().getText();
	}

	@Override
	protected void doSetValue(Object source, Object value) {
		((TextViewer) source).getTextWidget().setText(value == null ? "" : String.valueOf(value));
	}

	@Override
	public INativePropertyListener adaptListener(ISimplePropertyListener listener) {
		class Listener extends NativePropertyListener implements ISelectionChangedListener {
			Listener() {
				super(CustomViewerValueProperty.this, listener);
			}

			public void selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent event) {
				fireChange(event.getSource(), null);
			}

			@Override
			protected void doAddTo(Object source) {
				if (postSelection) {
					((IPostSelectionProvider) source).addPostSelectionChangedListener(this);
				} else {
					((TextViewer) source).addSelectionChangedListener(this);
				}
			}

			@Override
			protected void doRemoveFrom(Object source) {
				if (postSelection) {
					((IPostSelectionProvider) source).removePostSelectionChangedListener(this);
				} else {
					((TextViewer) source).removeSelectionChangedListener(this);
				}
			}
		}
		return new Listener();
	}
}
