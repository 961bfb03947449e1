/*
 * Builds the content-assist proposals for an OData URI editor at one caret offset. The constructor
 * parses the text around the offset into an ODataURIPrefix, whose delimiter, prefix, last resource
 * name, entity names and raw URI drive computeCompletionProposal. That method picks candidate
 * names from ODataEditorConstants and from the cached EDM model according to the delimiter. It
 * then hands each candidate list to addProposals, which filters the list through sortAndFilter and
 * wraps each remaining name as a CompletionProposal. Icons come from a static per-path image
 * cache.
 */
package com.tibco.bw.palette.odata.design.editor.odata;

import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.uri.EDMUtils;
import com.tibco.bw.palette.odata.design.EdmCached;
import com.tibco.bw.palette.odata.design.OData;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.server.core.uri.parser.RawUri;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ContextInformation;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;

public class ODataCompletionProsopalContext {
	private boolean sessionStart;
	private boolean sessionEnd;
	public ITextViewer view;
	private ODataURIPrefix uriPrefix;
	/**
	 * Shared by all instances and guarded by the synchronized getImage, so each icon path is
	 * loaded from the plug-in once and the same Image is returned on every later request.
	 */
	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

	private static synchronized Image getImage(String path) {
		Image img = IMAGES.get(path);
		// On the first request for a path the image is created and stored, so repeated completion
		// requests reuse one Image per path instead of creating a new one each time.
		if (img == null) {
			img = OData.imageDescriptorFromPlugin("com.tibco.bw.palette.odata.design", path).createImage();
			IMAGES.put(path, img);
		}
		return img;
	}

	
	/**
	 * Any ODataException raised while ODataURIPrefix parses the view's text at the offset
	 * propagates from the constructor, so no context exists for text that fails to parse.
	 */
	public ODataCompletionProsopalContext(ITextViewer view, int offset) throws ODataException {
		this.view = view;
		uriPrefix = new ODataURIPrefix(view, offset);
	}

	public void isSessionStarted() {
		this.sessionStart = true;
	}
	
	public void isSessionEnded() {
		this.sessionEnd = true;
	}
	
	/**
	 * Returns the proposals for the current delimiter, or null when the EDM can't be obtained.
	 * Results accumulate in one list in the order the branches add them, so in the start case
	 * entity sets come before singletons.
	 */
	public ICompletionProposal[] computeCompletionProposal() throws ODataException, Exception {
		String prefix = uriPrefix.getPrefix();
		char delimitor = uriPrefix.getDelimitor();
		String lastResource = uriPrefix.getLastURIResourceName();
		List<ICompletionProposal> completionProposalList = new ArrayList<ICompletionProposal>();
		System.out.println(new File("123").getAbsolutePath());
		Image entitySetImg = getImage("icons/editor/entity_set_collection.png");
		Image entityPropertyImg = getImage("icons/Class_Attribute.gif");
		Image entityImg = getImage("icons/editor/entity.png");
		Image complexTypeImg = getImage("icons/editor/ComplexType_collection.png");
		Image refImg = getImage("icons/Association.gif");
		Image serviveImg = getImage("icons/editor/service.gif");
		
		// Start of an almost empty document: the delimiter is '|', no resource precedes the caret
		// and the trimmed text is at most one character, so top-level entity sets and singletons
		// are offered. These EDM lookups sit outside both try blocks, so their exceptions
		// propagate to the caller.
		if(delimitor == '|' && StringUtils.isEmpty(lastResource) && uriPrefix.getDocument().get().trim().length() <= 1) {
			List<String> entityAndService = new ArrayList<>();
			entityAndService.addAll(ODataEditorConstants.getEntitysets());
			entityAndService.addAll(ODataEditorConstants.getSingletons());
			this.addProposals(completionProposalList, entityAndService, prefix, uriPrefix.getRegion(),
					entitySetImg);
		}
		Edm edm = null;
		try {
			// Every branch of the switch that consults the model uses this instance. If loading
			// fails, the method returns null even when the start case above already collected
			// proposals.
			edm = EdmCached.getEdm();
		} catch (Exception e1) {
			return null;
		}
		
		try {
			// The delimiter is the character ODataURIPrefix found before the prefix. Any character
			// without a case adds nothing, leaving only the start-case proposals.
			switch (delimitor) {
			case ',':{
				List<RawUri.QueryOption> queryOptions = uriPrefix.rawUri.queryOptionList;
				if(Utils.isNotEmpty(queryOptions)) {
					// After a comma inside a query option, getOperation picks the option that
					// covers the caret offset. Its name, or an and/or typed just before, decides
					// whether filter, select or expand candidates are offered.
					RawUri.QueryOption queryOption = uriPrefix.getOperation(queryOptions, uriPrefix.getDocument().get(), uriPrefix.offset);
					if("$filter".equals(queryOption.name) || "and".equals(lastResource) || "or".equals(lastResource)) {
						// The entity set is resolved only when exactly one entity name was found.
						// With zero or several names, $filter still offers the function list but
						// no properties.
						if (uriPrefix.getEntityNames().size() > 0 && uriPrefix.getEntityNames().size() == 1) {
							EdmEntitySet entitySet = EDMUtils
									.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.getEntityNames().get(0)));
							this.addProposals(completionProposalList, entitySet.getEntityType().getPropertyNames(), prefix, uriPrefix.getRegion(),
									entityPropertyImg);
						}
						this.addProposals(completionProposalList, ODataEditorConstants.getFunctions(), prefix, uriPrefix.getRegion(), serviveImg);	
					} else if("$select".equals(queryOption.name)) {
						if (uriPrefix.getEntityNames().size() > 0 && uriPrefix.getEntityNames().size() == 1) {
							EdmEntitySet entitySet = EDMUtils
									.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.getEntityNames().get(0)));
							this.addProposals(completionProposalList, entitySet.getEntityType().getPropertyNames(), prefix, uriPrefix.getRegion(),
									entityPropertyImg);
						}
					} else if("$expand".equals(queryOption.name)) {
						if (uriPrefix.getEntityNames().size() > 0 && uriPrefix.getEntityNames().size() == 1) {
							EdmEntitySet entitySet = EDMUtils
									.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.getEntityNames().get(0)));
							// $expand offers navigation property names rather than structural
							// properties, since only navigation properties can be expanded.
							this.addProposals(completionProposalList, entitySet.getEntityType().getNavigationPropertyNames(), prefix, uriPrefix.getRegion(),
									entityPropertyImg);
						}
					}
					
				}
			}
				break;
			case '?':{
				// query options, then falls through to the option value handling below
				this.addProposals(completionProposalList, ODataEditorConstants.getQueryoptions(),
						prefix, uriPrefix.getRegion(), serviveImg);
			}
			case '=':{
				// Here lastResource is the option name before '=', so $select= offers the single
				// entity's property names and $expand= its navigation properties.
				if("$filter".equals(lastResource)) {
					if (uriPrefix.getEntityNames().size() > 0 && uriPrefix.getEntityNames().size() == 1) {
						EdmEntitySet entitySet = EDMUtils
								.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.getEntityNames().get(0)));
						this.addProposals(completionProposalList, entitySet.getEntityType().getPropertyNames(), prefix, uriPrefix.getRegion(),
								entityPropertyImg);
					}
					this.addProposals(completionProposalList, ODataEditorConstants.getFunctions(), prefix, uriPrefix.getRegion(), serviveImg);
				} else if("$select".equals(lastResource)) {
					if (uriPrefix.getEntityNames().size() > 0 && uriPrefix.getEntityNames().size() == 1) {
						EdmEntitySet entitySet = EDMUtils
								.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.getEntityNames().get(0)));
						this.addProposals(completionProposalList, entitySet.getEntityType().getPropertyNames(), prefix, uriPrefix.getRegion(),
								entityPropertyImg);
					}
				} else if("$expand".equals(lastResource)) {
					if (uriPrefix.getEntityNames().size() > 0 && uriPrefix.getEntityNames().size() == 1) {
						EdmEntitySet entitySet = EDMUtils
								.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.getEntityNames().get(0)));
						this.addProposals(completionProposalList, entitySet.getEntityType().getNavigationPropertyNames(), prefix, uriPrefix.getRegion(),
								entityPropertyImg);
					}
				}
			}
				break;

			case '(':
				List<String> list = new ArrayList<>();
				// Offers only the literal "()" text, and only if that text contains the typed
				// prefix.
				list.add("()");
				this.addProposals(completionProposalList, list, prefix, uriPrefix.getRegion(),
						entityPropertyImg);
				break;
			case ' ':{
				List<RawUri.QueryOption> queryOpts = uriPrefix.rawUri.queryOptionList;
				if(Utils.isNotEmpty(queryOpts)) {
					RawUri.QueryOption queryOption = uriPrefix.getOperation(queryOpts, uriPrefix.getDocument().get(), uriPrefix.offset);
					if("$filter".equals(queryOption.name)) {
						if(uriPrefix.rawUri.pathSegmentList.size() > 0) {
							// Unlike the comma case, the entity set comes from the last path
							// segment of the raw URI rather than from the entity-name list, so the
							// number of collected entity names does not matter here.
							EdmEntitySet entitySet = EDMUtils
									.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.rawUri.pathSegmentList.get(uriPrefix.rawUri.pathSegmentList.size() - 1)));
							this.addProposals(completionProposalList, entitySet.getEntityType().getPropertyNames(), prefix, uriPrefix.getRegion(),
									entityPropertyImg);
						}
						this.addProposals(completionProposalList, ODataEditorConstants.getFunctions(), prefix, uriPrefix.getRegion(),
								serviveImg);
					}else if("$select".equals(queryOption.name)) {
						if(uriPrefix.rawUri.pathSegmentList.size() > 0) {
							EdmEntitySet entitySet = EDMUtils
									.getEntitySetByName(edm, EDMUtils.removeBrackets(uriPrefix.rawUri.pathSegmentList.get(uriPrefix.rawUri.pathSegmentList.size() - 1)));
							this.addProposals(completionProposalList, entitySet.getEntityType().getPropertyNames(), prefix, uriPrefix.getRegion(),
									entityPropertyImg);
						}
					}
				}
				
			}
				break;
			case '/':
				// Customers/
				// Customers(2)/Orders
				if (StringUtils.isEmpty(lastResource)) {
					this.addProposals(completionProposalList, ODataEditorConstants.getEntitysets(), prefix, uriPrefix.getRegion(),
							entitySetImg);
					this.addProposals(completionProposalList, ODataEditorConstants.getSingletons(), prefix, uriPrefix.getRegion(),
							entitySetImg);
					this.addProposals(completionProposalList, ODataEditorConstants.getServices(), prefix,
							new Region(uriPrefix.getRegion().getOffset() + 1, uriPrefix.getRegion().getLength()), serviveImg);
				} else if (EDMUtils.isEntitySet(edm, lastResource)){
					//Orders/
					List<String> proposal = new ArrayList<String>();
					// After an entity set name, each query option is prefixed with '?' and its
					// region starts one character earlier, so the replacement begins one character
					// before the prefix; choosing $top inserts ?$top. Actions keep the normal
					// region.
					for(String queryOp : ODataEditorConstants.getQueryoptions()) {
						proposal.add("?" + queryOp);
					}
					this.addProposals(completionProposalList, ODataEditorConstants.getActions(), prefix, uriPrefix.getRegion(),
							serviveImg);
					this.addProposals(completionProposalList, proposal, prefix, new Region(uriPrefix.getRegion().getOffset() - 1, uriPrefix.getRegion().getLength()),
							serviveImg); 
				} else if (EDMUtils.isEntitySetBrackets(edm, lastResource)) {
					//Customer(2)/
					EdmEntitySet entitySet = EDMUtils.getEntitySetByName(edm,
							EDMUtils.removeBrackets(lastResource));
					this.addProposals(completionProposalList, entitySet.getEntityType().getPropertyNames(), prefix, uriPrefix.getRegion(),
							entityPropertyImg);
					this.addProposals(completionProposalList, entitySet.getEntityType().getNavigationPropertyNames(), prefix,
							uriPrefix.getRegion(), refImg);
				} else if (EDMUtils.isEntity(edm, lastResource)) {
					EdmEntityType entityType = EDMUtils.getEntityByName(edm,
							EDMUtils.removeBrackets(lastResource));
					this.addProposals(completionProposalList, entityType.getPropertyNames(), prefix, uriPrefix.getRegion(),
							entityPropertyImg);
					this.addProposals(completionProposalList, entityType.getNavigationPropertyNames(), prefix,
							uriPrefix.getRegion(), refImg);
				} else if(EDMUtils.isFunction(edm, lastResource)) {
					
				} else if(EDMUtils.isAction(edm, lastResource)) {
					
				} else if (ODataEditorConstants.getOperators().contains(lastResource)) {
					
				}
				break;
			}
		} catch (Exception e) {
			// Any failure while resolving entity sets or properties is printed, and the proposals
			// gathered so far are still returned.
			e.printStackTrace();
		}

		return completionProposalList.toArray(new ICompletionProposal[0]);
	}
	
	/**
	 * Creates the proposals for the given input and adds them to the given list.
	 * 
	 * @param completionProposals
	 * @param proposals
	 * @param prefix
	 * @param region
	 * @param image
	 */
	public void addProposals(List<ICompletionProposal> completionProposals, List<String> proposals, String prefix,
			Region region, Image image) {

		if (proposals == null) {
			return;
		}
		// Filtering is by substring: with prefix "ord", "$orderby" is kept. An empty prefix keeps
		// every candidate.
		proposals = sortAndFilter(proposals, prefix);

		for (String str : proposals) {
			IContextInformation info = new org.eclipse.jface.text.contentassist.ContextInformation(str,
					MessageFormat.format(
							ODataEditorMessages.getString("CompletionProcessor.Proposal.ContextInfo.pattern"), str));
			// Each proposal replaces the region's text with the full candidate and puts the caret
			// right after it; for "$top" the cursor position is 4. Context and hover texts are
			// bundle patterns formatted with the candidate as argument 0.
			ICompletionProposal completionProposal = new CompletionProposal(str, region.getOffset(), region.getLength(), // replacementOffset,replacementLength
					str.length(), // cursorPosition
					image, // image
					str, // displayString
					info, // contextInformation
					MessageFormat.format(ODataEditorMessages.getString("CompletionProcessor.Proposal.hoverinfo.pattern"),
							str) // additionalProposalInfo
			);
			completionProposals.add(completionProposal);
		}
	}

	/**
	 * takes a list of String objects as proposals and prefix. This returns a new
	 * list that only contains the elements that contain the prefix, in their
	 * original order.
	 *
	 * @param proposals
	 * @param prefix
	 * @return List<String>
	 */
	public List<String> sortAndFilter(List<String> proposals, String prefix) {
		// Always a new list, so callers can change it without touching the shared constant lists
		// passed in. Matches keep their input order and are not sorted.
		List<String> sortFiltered = new ArrayList<String>();
		if (proposals != null) {
			Iterator<String> iter = proposals.iterator();
			String cur;
			while (iter.hasNext()) {
				cur = iter.next();
				if (cur.contains(prefix)) {
					sortFiltered.add(cur);
				}
			}
		} else {
			return sortFiltered; // will be empty
		}

		return sortFiltered;
	}
}
