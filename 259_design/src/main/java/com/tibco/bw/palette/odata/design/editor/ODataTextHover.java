/*
 * Shows hover text only over the current selection: getHoverRegion returns the selection when the
 * mouse offset lies inside it, and getHoverInfo returns that region's text.
 */
package com.tibco.bw.palette.odata.design.editor;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;

/**
 * Shows the selected text of the URI when the mouse rests on it.
 */
public class ODataTextHover implements ITextHover {

	public String getHoverInfo(ITextViewer textViewer, IRegion hoverRegion) {
		if (hoverRegion != null && hoverRegion.getLength() > 0) {
			try {
				return textViewer.getDocument().get(hoverRegion.getOffset(), hoverRegion.getLength());
			} catch (BadLocationException e) {
				return null;
			}
		}
		return null;
	}

	public IRegion getHoverRegion(ITextViewer textViewer, int offset) {
		org.eclipse.swt.graphics.Point selection = textViewer.getSelectedRange();
		// Selection at 4 with length 6 covers offsets 4 to 9; offset 10 gets a zero-length region,
		// for which getHoverInfo returns null.
		if (selection.x <= offset && offset < selection.x + selection.y) {
			return new Region(selection.x, selection.y);
		}
		return new Region(offset, 0);
	}
}
