// Stand-in for the designer's custom viewer value property: the text of a text viewer, for data
// binding, changed when the viewer's (post) selection changes, as it does when the user types; for
// any other viewer, the viewer's input.
package com.tibco.bw.design.field.utils;

import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.core.databinding.property.NativePropertyListener;
import org.eclipse.jface.databinding.viewers.ViewerValueProperty;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;

/**
 * Binds a text viewer's widget text (null is written as empty) or, for any other viewer, its
 * input; every selection change, or post-selection change when the constructor flag is set, fires
 * a change carrying no diff.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CustomViewerValueProperty extends ViewerValueProperty {

	private final boolean postSelection;

	public CustomViewerValueProperty(boolean postSelection) {
		this.postSelection = postSelection;
	}

	@Override
	public Object getValueType() {
		return Object.class;
	}

	@Override
	protected Object doGetValue(Object source) {
		return source instanceof TextViewer ? ((TextViewer) source).getTextWidget().getText() : ((org.eclipse.jface.viewers.Viewer) source).getInput();
	}

	@Override
	protected void doSetValue(Object source, Object value) {
		if (source instanceof TextViewer) {
			((TextViewer) source).getTextWidget().setText(value == null ? "" : String.valueOf(value));
		} else {
			((org.eclipse.jface.viewers.Viewer) source).setInput(value);
		}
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
					((org.eclipse.jface.viewers.ISelectionProvider) source).addSelectionChangedListener(this);
				}
			}

			@Override
			protected void doRemoveFrom(Object source) {
				if (postSelection) {
					((IPostSelectionProvider) source).removePostSelectionChangedListener(this);
				} else {
					((org.eclipse.jface.viewers.ISelectionProvider) source).removeSelectionChangedListener(this);
				}
			}
		}
		return new Listener();
	}
}
