/*
 * Loads the metadata page's file as a document and attaches a partitioner that splits it into XML
 * comments, tags and the default text between them.
 */
package com.tibco.bw.sharedresource.odata.design.metadatapage;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.ui.editors.text.FileDocumentProvider;

/**
 * The metadata page's document, split into comments, tags and the text between them.
 */
public class XMLDocumentProvider extends FileDocumentProvider {

	public static final String XML_COMMENT = "__xml_comment";

	public static final String XML_TAG = "__xml_tag";

	@Override
	protected IDocument createDocument(Object element) throws CoreException {
		IDocument document = super.createDocument(element);
		// A null document is returned unchanged, without a partitioner.
		if (document != null) {
			RuleBasedPartitionScanner scanner = new RuleBasedPartitionScanner();
			// The comment rule comes first because rules are tried in order, and the tag rule
			// would otherwise take <!-- as an ordinary tag.
			scanner.setPredicateRules(new IPredicateRule[] { new MultiLineRule("<!--", "-->", new Token(XML_COMMENT)),
					new MultiLineRule("<", ">", new Token(XML_TAG)) });
			// Text matched by neither rule is in the default content type.
			IDocumentPartitioner partitioner = new FastPartitioner(scanner, new String[] { XML_TAG, XML_COMMENT });
			partitioner.connect(document);
			document.setDocumentPartitioner(partitioner);
		}
		return document;
	}
}
