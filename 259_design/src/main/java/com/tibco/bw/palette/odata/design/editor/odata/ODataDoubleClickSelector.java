package com.tibco.bw.palette.odata.design.editor.odata;

import com.tibco.bw.palette.odata.design.editor.util.ODataWordDetector;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.ITextViewer;

/**
 * A double click selects the word of the URI under the caret (a name, "$filter", "NS.Function").
 */
public class ODataDoubleClickSelector implements ITextDoubleClickStrategy {

	private final ODataWordDetector detector = new ODataWordDetector();

	public void doubleClicked(ITextViewer viewer) {
		int offset = viewer.getSelectedRange().x;
		IDocument document = viewer.getDocument();
		try {
			int start = offset;
			while (start > 0 && detector.isWordPart(document.getChar(start - 1))) {
				start--;
			}
			if (start > 0 && document.getChar(start - 1) == '$') {
				start--;
			}
			int end = offset;
			while (end < document.getLength() && detector.isWordPart(document.getChar(end))) {
				end++;
			}
			if (end > start) {
				viewer.setSelectedRange(start, end - start);
			}
		} catch (BadLocationException e) {
			// the caret is outside the document: nothing to select
		}
	}
}
