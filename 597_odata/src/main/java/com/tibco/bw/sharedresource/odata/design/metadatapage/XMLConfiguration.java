/*
 * Configures the metadata page's XML viewer. Each partition type from XMLDocumentProvider gets a
 * scanner that colours it, and a background reconciler finds elements spanning several lines and
 * hands their line ranges to the page for folding. foldingPositions pairs start and end tags with
 * a stack over a regular-expression scan of the whole text.
 */
package com.tibco.bw.sharedresource.odata.design.metadatapage;

import com.tibco.bw.sharedresource.odata.design.wizard.odataconnection.ODataMetaDataPage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.reconciler.DirtyRegion;
import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.reconciler.IReconcilingStrategy;
import org.eclipse.jface.text.reconciler.MonoReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.widgets.Display;

/**
 * Colours the metadata page's XML (tags, their quoted values and comments) and folds each element
 * that spans several lines.
 */
public class XMLConfiguration extends SourceViewerConfiguration {

	/**
	 * Group 1 is the slash of an end tag, group 2 the name and group 3 the slash of an empty
	 * element. Names cannot begin with ! or ?, so comments, declarations and processing
	 * instructions never match.
	 */
	private static final Pattern TAG = Pattern.compile("<(/?)([^\\s>/!?]+)[^>]*?(/?)>");

	private final ColorManager colorManager;

	private final ODataMetaDataPage page;

	public XMLConfiguration(ColorManager colorManager, ODataMetaDataPage page) {
		this.colorManager = colorManager;
		this.page = page;
	}

	@Override
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		// These must be the partition types XMLDocumentProvider produces, plus the default type
		// for text between tags.
		return new String[] { IDocument.DEFAULT_CONTENT_TYPE, XMLDocumentProvider.XML_COMMENT, XMLDocumentProvider.XML_TAG };
	}

	@Override
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();
		XMLTagScanner tagScanner = new XMLTagScanner(colorManager);
		// Tag text that no rule of XMLTagScanner matches is drawn in the tag colour.
		tagScanner.setDefaultReturnToken(new Token(new TextAttribute(colorManager.getColor(IXMLColorConstants.TAG))));
		set(reconciler, tagScanner, XMLDocumentProvider.XML_TAG);
		set(reconciler, scanner(IXMLColorConstants.XML_COMMENT), XMLDocumentProvider.XML_COMMENT);
		set(reconciler, scanner(IXMLColorConstants.DEFAULT), IDocument.DEFAULT_CONTENT_TYPE);
		return reconciler;
	}

	/** After each change, gives the page the elements that it can fold. */
	@Override
	public IReconciler getReconciler(ISourceViewer sourceViewer) {
		MonoReconciler reconciler = new MonoReconciler(new IReconcilingStrategy() {
			private IDocument document;

			public void setDocument(IDocument document) {
				this.document = document;
			}

			public void reconcile(DirtyRegion dirtyRegion, IRegion subRegion) {
				reconcile(subRegion);
			}

			public void reconcile(IRegion partition) {
				final ArrayList<Position> positions = foldingPositions(document);
				// The page is updated through the display's thread, because the reconciler calls
				// this from its own thread.
				Display.getDefault().asyncExec(() -> page.updateFoldingStructure(positions));
			}
		}, false);
		// Waits 500 ms after the last change before reconciling.
		reconciler.setDelay(500);
		return reconciler;
	}

	/** The lines of each element whose start and end tags are on different lines. */
	static ArrayList<Position> foldingPositions(IDocument document) {
		ArrayList<Position> positions = new ArrayList<Position>();
		Deque<Integer> open = new ArrayDeque<Integer>();
		Matcher tag = TAG.matcher(document.get());
		try {
			while (tag.find()) {
				// A start tag pushes its offset, while an empty element such as <b/> neither
				// pushes nor pops.
				if (tag.group(1).isEmpty() && tag.group(3).isEmpty()) {
					open.push(tag.start());
				} else if (!tag.group(1).isEmpty() && !open.isEmpty()) {
					int startLine = document.getLineOfOffset(open.pop());
					int endLine = document.getLineOfOffset(tag.end());
					if (endLine > startLine) {
						int offset = document.getLineOffset(startLine);
						int end = document.getLineOffset(endLine) + document.getLineLength(endLine);
						positions.add(new Position(offset, end - offset));
					}
				}
			}
		} catch (BadLocationException e) {
			// the document changed while it was read: the next reconcile folds it
		}
		// Positions are in end-tag order, so inner elements come before the elements around them.
		return positions;
	}

	private RuleBasedScanner scanner(org.eclipse.swt.graphics.RGB color) {
		RuleBasedScanner scanner = new RuleBasedScanner();
		// With no rules, every character of the partition gets this colour.
		scanner.setDefaultReturnToken(new Token(new TextAttribute(colorManager.getColor(color))));
		return scanner;
	}

	private static void set(PresentationReconciler reconciler, RuleBasedScanner scanner, String contentType) {
		// One object serves as both damager and repairer, so a change re-colours its partition.
		DefaultDamagerRepairer repairer = new DefaultDamagerRepairer(scanner);
		reconciler.setDamager(repairer, contentType);
		reconciler.setRepairer(repairer, contentType);
	}
}
