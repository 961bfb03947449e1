/*
 * Returns the text of the line whose ruler is hovered, read from the viewer's document by that
 * line's offset and length; a line number outside the document gives null.
 */
package com.tibco.bw.palette.odata.design.editor;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;

/**
 * Shows the text of the line whose ruler the mouse rests on.
 */
public class ODataAnnotationHover implements IAnnotationHover {

	public String getHoverInfo(ISourceViewer sourceViewer, int lineNumber) {
		IDocument document = sourceViewer.getDocument();
		try {
			// The region excludes the line delimiter.
			IRegion line = document.getLineInformation(lineNumber);
			return document.get(line.getOffset(), line.getLength());
		} catch (BadLocationException e) {
			return null;
		}
	}
}
