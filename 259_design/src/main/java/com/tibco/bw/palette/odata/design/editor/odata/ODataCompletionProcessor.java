/*
 * Supplies content assist for OData URI text: computeCompletionProposals hands each request to a
 * new ODataCompletionProsopalContext built from the viewer and offset. Helper methods extract the
 * typed prefix, filter name lists by it, and wrap the remaining names as completion proposals.
 * Context information is a fixed set of five formatted entries, checked by a Validator that stays
 * valid near its install offset. A listener on the assistant rewrites the widget text from the
 * document after each assist session.
 */
package com.tibco.bw.palette.odata.design.editor.odata;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.olingo.commons.api.ex.ODataException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ContentAssistEvent;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.ContextInformation;
import org.eclipse.jface.text.contentassist.ICompletionListener;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateProposal;
import org.eclipse.swt.graphics.Point;

public class ODataCompletionProcessor implements IContentAssistProcessor {

    private ContentAssistant assistant;
    
    private ISourceViewer sourceViewer;
    
    /**
     * Registers the listener on the given assistant, so every processor built on the same
     * assistant adds one more listener.
     */
    public ODataCompletionProcessor(final ISourceViewer sourceViewer, ContentAssistant assistant)
    {
        this.assistant = assistant;
        this.sourceViewer = sourceViewer;
        this.assistant.addCompletionListener(new ICompletionListener() {
            @Override
            public void selectionChanged(ICompletionProposal proposal, boolean smartToggle) {
            }
            
            @Override
            public void assistSessionStarted(ContentAssistEvent event) {
            }
            
            @Override
            public void assistSessionEnded(ContentAssistEvent event) {
                // Replaces the whole widget text with the document after every assist session.
                // StyledText.setText also resets the caret and clears the selection, so both are restored.
                Point selection = sourceViewer.getTextWidget().getSelection();
                sourceViewer.getTextWidget().setText(sourceViewer.getDocument().get());
                sourceViewer.getTextWidget().setSelection(selection);

            }
        });
    }

    /**
     * Simple content assist tip closer. The tip is valid in a range of 5
     * characters around its popup location.
     */
    protected static class Validator implements IContextInformationValidator
    {
        protected int fInstallOffset;
        
        public boolean isContextInformationValid(int offset)
        {
            // Example: installed at offset 20, the tip stays valid for offsets 16 through 24; at
            // 25 the difference is 5 and the tip closes.
            if(Math.abs(fInstallOffset - offset) < 5)
            {
                return true;
            }
            return false;
        }
        
        public void install(IContextInformation info, ITextViewer viewer, int offset)
        {
            fInstallOffset = offset;
        }
    }
    
    /**
     * Compares <code>TemplateProposals</code> by their relevance, highest first.
     */
    private static final class ProposalComparator implements Comparator<TemplateProposal>
    {
        public int compare(TemplateProposal o1, TemplateProposal o2)
        {
            // Example: relevances 80 and 50 give 50 - 80 = -30, so the proposal with 80 sorts
            // first.
            return o2.getRelevance() - o1.getRelevance();
        }
    }
    
    protected IContextInformationValidator fValidator = new Validator();
    
    /**
     * Walks back from the offset while the characters are URI identifier parts and returns the run
     * it passed. Example: in People(1)/Na at offset 12 it stops at the slash and returns Na; at
     * offset 9 it returns People(1), because parentheses count as identifier parts.
     */
    protected String extractPrefix(ITextViewer viewer, int offset)
    {
        int i = offset;
        IDocument document = viewer.getDocument();
        // An offset past the end of the document gives an empty prefix, and so does a
        // BadLocationException.
        if(i > document.getLength())
        {
            return "";
        }
        
        try
        {
            for(; i > 0; i--)
            {
                char ch = document.getChar(i - 1);
                if(!isODataURIIdentifierPart(ch))
                {
                    break;
                }
            }
            
            return document.get(i, offset - i);
        }
        catch(BadLocationException e)
        {
            return "";
        }
    }
    
    /**
     * Accepts Java identifier characters, which include letters, digits, underscore and dollar, so
     * a query option such as $filter stays one prefix; the at sign and both parentheses are also
     * accepted.
     */
    public boolean isODataURIIdentifierPart(char ch){
        if(Character.isJavaIdentifierPart(ch)){
            return true;
        }
        if('@' == ch || '(' == ch || ')' == ch){
            return true;
        }
        return false;
    }
    
    /**
     * Wraps a template as a proposal over the given region, with no image and the given relevance.
     */
    protected ICompletionProposal createProposal(Template template, TemplateContext context, IRegion region, int relevance)
    {
        return new TemplateProposal(template, context, region, null, relevance);
    }
    
    /**
     * Offers proposals only while the viewer is editable; any exception from building them is
     * printed and turned into null, the same result as the read-only case.
     */
    public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset){
        if(sourceViewer.isEditable())
            try {
                return new ODataCompletionProsopalContext(viewer, offset).computeCompletionProposal();
            } catch (ODataException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        else
            return null;
    }
    
    /**
     * Only filters and keeps the input order: a proposal stays if it contains the prefix anywhere,
     * case-sensitively. Example: prefix ame keeps Name and FirstName but drops NAME; an empty
     * prefix keeps all; a null list gives an empty list.
     */
    public List<String> sortAndFilter(List<String> proposals, String prefix){
        List<String> sortFiltered = new ArrayList<String>();
        if(proposals != null){
            for(String proposal : proposals){
                if(proposal.contains(prefix))
                    sortFiltered.add(proposal);
            }
            return sortFiltered;
        }
        return sortFiltered;
    }
    
    /**
     * Returns null for a null list and otherwise one proposal per filtered name. Each proposal
     * replaces the region's text with the name, places the cursor right after it, shows the name
     * as its label, and carries context and hover text built from message patterns.
     */
    public ICompletionProposal[] getProposals(List<String> proposals, String prefix, Region region){
        if(proposals == null){
            return null;
        }
        List<ICompletionProposal> results =  new ArrayList<ICompletionProposal>();
        proposals = sortAndFilter(proposals, prefix);
        System.out.println("===================");
        for(String str : proposals){
            IContextInformation info = new ContextInformation(str, MessageFormat.format(
                  ODataEditorMessages.getString("CompletionProcessor.Proposal.ContextInfo.pattern"), str)); //$NON-NLS-1$
            results.add(new CompletionProposal(str, region.getOffset(), region.getLength(), str.length(), null, str, info,
                          MessageFormat.format(ODataEditorMessages.getString("CompletionProcessor.Proposal.hoverinfo.pattern"), str)));
        }
        return results.toArray(new ICompletionProposal[0]);
    }

    
    /**
     * Reads the character just before the caret or selection start: null at offset 0, otherwise
     * the one-character string at offset - 1, so offset 5 returns the character at index 4.
     */
    public String getLastChar(ITextViewer viewer) throws BadLocationException{
        TextSelection selection = (TextSelection)viewer.getSelectionProvider().getSelection();// 获得选定的文本范围
        if(selection.getOffset() <= 0){
            return null;
        }
        if(selection.getOffset() == 1){
            return viewer.getDocument().get(0, 1);
        }
        if(selection.getOffset() > 1){
            viewer.getDocument().get();
            return viewer.getDocument().get(selection.getOffset() - 1, 1);
        }
        return null;
    }
    
    public String getLastPart(ITextViewer viewer){
        TextSelection selection = (TextSelection)viewer.getSelectionProvider().getSelection();// 获得选定的文本范围
        
        return null;
    }
    
    public IContextInformation[] computeContextInformation(ITextViewer viewer, int documentOffset)
    {
        // Always builds five entries, i from 0 to 4; each display text holds i and the offset, and
        // each value text holds i with the range offset - 5 to offset + 5, for example 15 to 25 at
        // offset 20.
        IContextInformation[] result = new IContextInformation[5];
        for(int i = 0; i < result.length; i++)
        {
            result[i] = new ContextInformation(MessageFormat.format(ODataEditorMessages
                .getString("CompletionProcessor.ContextInfo.display.pattern"), //$NON-NLS-1$
                new Object[] { new Integer(i), new Integer(documentOffset) }), MessageFormat
                .format(ODataEditorMessages.getString("CompletionProcessor.ContextInfo.value.pattern"), //$NON-NLS-1$
                    new Object[] { new Integer(i), new Integer(documentOffset - 5), new Integer(documentOffset + 5) }));
        }
        return result;
    }
    
    public char[] getCompletionProposalAutoActivationCharacters()
    {
        // None of these characters is an identifier part, so extractPrefix returns an empty prefix
        // right after any of them.
        return new char[] { '=' ,'(','/','?'};
    }
    
    public char[] getContextInformationAutoActivationCharacters()
    {
        return new char[] { '#' };
    }
    
    public IContextInformationValidator getContextInformationValidator()
    {
        return fValidator;
    }
    
    public String getErrorMessage()
    {
        return null;
    }
}
