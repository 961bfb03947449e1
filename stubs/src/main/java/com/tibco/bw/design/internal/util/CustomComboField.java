// Stand-in for the designer's combo field, the control of its combo viewer: an SWT combo whose
// text the user may type only once the field is made editable.
package com.tibco.bw.design.internal.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CustomComboField extends Combo {

	private boolean editable;

	public CustomComboField(Composite parent, int style) {
		super(parent, style);
		// Typed text carries the key; items chosen from the list or set by the program do not.
		addListener(SWT.Verify, e -> e.doit = editable || (e.character == 0 && e.keyCode == 0));
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** SWT allows subclasses of its widgets only where they say so. */
	@Override
	protected void checkSubclass() {
	}

	private final SelectedImage selectedImage = new SelectedImage();

	/** The image shown before the chosen item's text. */
	public static class SelectedImage {
		private org.eclipse.swt.graphics.Image image;

		public void setImage(org.eclipse.swt.graphics.Image image) {
			this.image = image;
		}

		public org.eclipse.swt.graphics.Image getImage() {
			return image;
		}
	}

	public SelectedImage getSelectedImage() {
		return selectedImage;
	}

	/** The columns of the drop-down list: one here, the item's label. */
	public void defineColumns(int columns) {
	}

	/** The control in which the combo's text is typed: the combo itself here. */
	public org.eclipse.swt.widgets.Control getTextControl() {
		return this;
	}
}
