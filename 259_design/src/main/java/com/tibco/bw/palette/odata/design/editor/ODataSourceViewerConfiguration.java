package com.tibco.bw.palette.odata.design.editor;

import com.tibco.bw.palette.odata.design.editor.doc.ODataDocCompletionProcessor;
import com.tibco.bw.palette.odata.design.editor.odata.ODataAutoIndentStrategy;
import com.tibco.bw.palette.odata.design.editor.odata.ODataCompletionProcessor;
import com.tibco.bw.palette.odata.design.editor.odata.ODataDoubleClickSelector;

import org.eclipse.jface.text.DefaultAutoIndentStrategy;
import org.eclipse.jface.text.IAutoIndentStrategy;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.rules.BufferedRuleBasedScanner;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.graphics.RGB;

/**
 * Sets up colouring, content assist, hovers and indentation for the OData source viewer. The
 * scanners and colors come from ODataEditorEnvironment, so it must be connected before the viewer
 * is configured.
 */
public class ODataSourceViewerConfiguration extends SourceViewerConfiguration {

	private SourceViewer sourceViewer;

	/**
	 * Has no rules, so every character is returned as the one token carrying the given attribute.
	 */
	static class SingleTokenScanner extends BufferedRuleBasedScanner {
		public SingleTokenScanner(TextAttribute attribute) {
			setDefaultReturnToken(new Token(attribute));
		}
	}

	public ODataSourceViewerConfiguration(SourceViewer sourceViewer) {
		this.sourceViewer = sourceViewer;
	}
	

	/**
	 * Returns the annotation hover for this source viewer.
	 */
	public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
		return new ODataAnnotationHover();
	}
	
	/**
	 * Returns the auto indentation strategy for the given content type.
	 */
	public IAutoIndentStrategy getAutoIndentStrategy(ISourceViewer sourceViewer, String contentType) {
		// Only the default partition gets OData indentation; the other content types use the
		// default strategy.
		return IDocument.DEFAULT_CONTENT_TYPE.equals(contentType) ? new ODataAutoIndentStrategy()
				: new DefaultAutoIndentStrategy();
	}

	/**
	 * Get the content types this is configured for.
	 */
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		return new String[] { IDocument.DEFAULT_CONTENT_TYPE,
				"__java_javadoc",
				"__java_multiline_comment" };
	}
	
	/**
	 * Returns the content assistant.
	 */
	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {

		ContentAssistant assistant = new ContentAssistant();

		// The default partition gets OData proposals and the javadoc partition gets doc proposals.
		// The OData processor also registers a listener on this assistant.
		assistant.setContentAssistProcessor(
				new ODataCompletionProcessor(sourceViewer, assistant),
				IDocument.DEFAULT_CONTENT_TYPE);
		assistant.setContentAssistProcessor(new ODataDocCompletionProcessor(),
				"__java_javadoc");

		assistant.enableAutoActivation(true);
		// Proposals open 500 ms after an auto-activation character is typed.
		assistant.setAutoActivationDelay(500);
		assistant.setProposalPopupOrientation(IContentAssistant.PROPOSAL_OVERLAY);
		assistant.setContextInformationPopupOrientation(IContentAssistant.CONTEXT_INFO_ABOVE);
		// Needs the shared provider; it is null when no client is connected.
		assistant.setContextInformationPopupBackground(ODataEditorEnvironment.getODataColorProvider().getColor(new RGB(150, 150, 0)));

		return assistant;
	}
	
	/**
	 * Returns the string prefixes that start a single-line comment in the
	 * given content type, or null.
	 */
	public String getDefaultPrefix(ISourceViewer sourceViewer, String contentType) {
		return IDocument.DEFAULT_CONTENT_TYPE.equals(contentType) ? "//" : null;
	}
	
	/**
	 * Get the ITextDoubleClickStrategy implementation for this source viewer.
	 */
	public ITextDoubleClickStrategy getDoubleClickStrategy(
			ISourceViewer sourceViewer, String contentType) {
		return new ODataDoubleClickSelector();
	}
	
	/**
	 * Returns the indentation prefixes to use in an autoindentation mode for
	 * the given source viewer and configuration.
	 */
	public String[] getIndentPrefixes(ISourceViewer sourceViewer, String contentType) {
		// Tab comes first, then four spaces, matching the tab width of 4.
		return new String[] { "\t", "    " }; 
	}
	
	/**
	 * Gets the presentation reconciler for this source viewer.
	 */
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {

		ODataEditorEnvironment.getODataColorProvider();

		PresentationReconciler reconciler = new PresentationReconciler();

		// Only the default partition is coloured, by the shared code scanner. The other configured
		// content types get no damager or repairer.
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(ODataEditorEnvironment.getODataCodeScanner());
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);

		return reconciler;
	}
	
	/**
	 * Gets the reconciler for this source viewer.
	 */
	public IReconciler getReconciler(final ISourceViewer sourceViewer) {
		
		IReconciler reconciler = super.getReconciler(sourceViewer);

		return reconciler;
	}
	
	/**
	 * Returns the tab width for the given source viewer.
	 */
	public int getTabWidth(ISourceViewer sourceViewer) {
		return 4;
	}
	
	/**
	 * Returns the text hover for the given source viewer and content type.
	 */
	public ITextHover getTextHover(ISourceViewer sourceViewer, String contentType) {
		return new ODataTextHover();

	}
}
