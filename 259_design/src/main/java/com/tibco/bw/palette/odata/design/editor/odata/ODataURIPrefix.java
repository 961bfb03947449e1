package com.tibco.bw.palette.odata.design.editor.odata;

import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.uri.ODataURIUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.commons.core.Encoder;
import org.apache.olingo.server.core.uri.parser.RawUri;
import org.apache.olingo.server.core.uri.parser.UriDecoder;
import org.apache.olingo.server.core.uri.parser.UriParserSyntaxException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;

/**
 * Extracts the prefix before the caret in an OData URI document, together with
 * the delimiter in front of it and the resource name that precedes it.
 *
 */
public class ODataURIPrefix {

	/** The detected prefix. */
	private String prefix;
	/** The delimitor object. */
	private char delimitor = '|';
	/** The last uri resource name */
	private String lastURIResourceName;

	/**
	 * The first name must be a property in the last Entity in uri which contains prefix string.
	 * If there is more than one property, the other property name is the second and so on. 
	 * */
	private List<String> entityNames = new ArrayList<String>();
	
	/** The region which prefix covers. */
	private Region region;

	/**
	 * The document where the prefix was extracted.
	 */
	private IDocument document;
	
	/**
	 * Decoded form of the whole document text. It stays null when the text cannot be parsed.
	 */
	public RawUri rawUri;
	
	public int offset;

	/**
	 * Constructs a prefix extractor on the given text viewer and offset.
	 *
	 * @param viewer the text viewer
	 * @param offset the offset
	 * @throws ODataException 
	 */
	public ODataURIPrefix(ITextViewer viewer, int offset) throws ODataException {
		// Keeps the offset as passed in, before the selection adjustment below.
		this.offset = offset;
		document = viewer.getDocument();
		try {
			String uri = document.get();
			String rawPath = ODataURIUtils.getRawPath(uri);
			String query = ODataURIUtils.getWithoutRawPath(uri);
			URI tmpUri = null;
			// The query part is percent-encoded first so that characters such as spaces in a
			// $filter expression are accepted by the URI constructor.
			if (StringUtils.isNotBlank(query)) {
				tmpUri = new URI(rawPath + Encoder.encode(query));
			} else {
				tmpUri = new URI(rawPath);
			}
			System.out.println(tmpUri.getRawPath());
			System.out.println(tmpUri.getQuery());
			System.out.println(tmpUri.getRawQuery());
			// getQuery() returns the decoded query, so options are split on the text as typed. A
			// parse failure leaves rawUri unset.
			rawUri = UriDecoder.decodeUri(tmpUri.getRawPath(), tmpUri.getQuery(), tmpUri.getFragment(), 0);
			System.out.println(tmpUri.getRawSchemeSpecificPart());
			System.out.println(tmpUri.getFragment());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (UriParserSyntaxException e) {
			e.printStackTrace();
		}
		// When the caret sits at the start of a selection, the selection end becomes the offset,
		// so the selected text is part of the prefix.
		ITextSelection sel = (ITextSelection) viewer.getSelectionProvider().getSelection();
		if (sel.getOffset() == offset)
			offset = sel.getOffset() + sel.getLength();
		// extract the prefix
		extract(viewer, offset);
		
		// The region ends at the offset. For example, offset 12 with prefix "Na" gives the region
		// (10, 2).
		region = new Region(offset - prefix.length(), prefix.length());
	}

	/**
	 * Extracts the prefix.
	 *
	 * @param viewer the text viewer
	 * @param offset offset
	 * @throws ODataException 
	 */
	protected void extract(ITextViewer viewer, int offset) throws ODataException {
		int i= offset;
		IDocument document= viewer.getDocument();

		// An offset past the end gives an empty prefix. The read below also fails and sets it to
		// "".
		if (i > document.getLength()) {
			prefix = "";
		}
		try {
			while (i > 0) {
				char ch= document.getChar(i - 1);
				if (!Character.isJavaIdentifierPart(ch)) {
					if ('/' == ch) {
						delimitor = '/';
						// The name before '/' is read with the wider identifier rules, so
						// "Products(1)/Na" gives "Products(1)" here.
						lastURIResourceName = getPrefixPrefix(document.get(0, i), i- 1);
					} else if ('?' == ch ) {
						delimitor = '?';
					} else if ('=' == ch) {
						delimitor = '=';
						// For '=' the name is the query option, such as "$filter", because '$' is
						// a Java identifier part.
						lastURIResourceName = getPrefixPrefix(document.get(0, i), i- 1);
						if (rawUri != null && !rawUri.pathSegmentList.isEmpty()
								&& ("$filter".equals(lastURIResourceName) 
								|| "$select".equals(lastURIResourceName)
								|| "$expand".equals(lastURIResourceName))) {
							// These options refer to properties of the addressed entity, so the
							// last path segment is recorded as that entity.
							entityNames.add(rawUri.pathSegmentList.get(rawUri.pathSegmentList.size() - 1));
						}
					} else if (' ' == ch) {
						delimitor = ' ';
						lastURIResourceName = getPrefixPrefix(document.get(0, i), i- 1);
						if ("and".equals(lastURIResourceName) || "or".equals(lastURIResourceName)) {
							
						}
					} else if (',' == ch) {
						delimitor = ',';
						lastURIResourceName = getPrefixPrefix(document.get(0, i), i- 1);
						List<RawUri.QueryOption> queryOptionList = rawUri == null ? null : rawUri.queryOptionList;
						if (Utils.isNotEmpty(queryOptionList)
								&& !rawUri.pathSegmentList.isEmpty() && offset > document.get().indexOf('?')) {
							// Finds the option that contains the offset. This throws
							// ODataException when no option covers it.
							RawUri.QueryOption queryOption = getOperation(queryOptionList, document.get(), offset);
							if ("$filter".equals(queryOption.name)) {
								entityNames.add(rawUri.pathSegmentList.get(rawUri.pathSegmentList.size() - 1));
							} else if ("$select".equals(queryOption.name)) {
								entityNames.add(rawUri.pathSegmentList.get(rawUri.pathSegmentList.size() - 1));
							} else {
								entityNames.add(rawUri.pathSegmentList.get(rawUri.pathSegmentList.size() - 1));
							}
						}
					} else {
						delimitor = ch;
						// Any other delimiter falls back to the last path segment of the parsed
						// URI.
						lastURIResourceName = (rawUri == null || rawUri.pathSegmentList.isEmpty()) ? null
								: rawUri.pathSegmentList.get(rawUri.pathSegmentList.size() - 1);
					}
					break;
				}
				i--;
			}

			// The prefix is the text between the delimiter and the offset. For example,
			// "Products?$sel" at offset 13 stops at '?' (index 8), giving i = 9 and the prefix
			// "$sel".
			prefix= document.get(i, offset - i);
		} catch (BadLocationException e) {
			prefix= "";
		}
	}
	
	/**
	 * Get the query option in which the given offset is located.
	 * 
	 * @param rawUriQueryOptionList the query options of the uri
	 * @param uri the uri text
	 * @param offset the offset inside the uri text
	 * @return the query option covering the offset
	 * @throws ODataException if the uri is empty or no query option covers the offset
	 */
	public RawUri.QueryOption getOperation(List<RawUri.QueryOption> rawUriQueryOptionList, String uri, int offset) throws ODataException {
		// Each option is found by its first "name=value" occurrence, and both ends are inclusive.
		// For example, "$select=Name" at index 20 covers offsets 20 through 32, so a caret just
		// after the value still matches.
		if (StringUtils.isNotEmpty(uri)) {
			for (RawUri.QueryOption queryOption : rawUriQueryOptionList) {
				String tmp = queryOption.name + "=" + queryOption.value;
				int tmpOffset =  uri.indexOf(tmp);
				int tmplen = tmp.length();
				if (tmpOffset >= 0 && offset >= tmpOffset && offset <= (tmpOffset + tmplen)) {
					return queryOption;
				}
			}
			throw new ODataException("Cannot found query option in uri");
		}
		
		throw new ODataException("Uri cannot be empty");
	}

	/**
	 * Returns the OData URI identifier that ends at the given offset.
	 *
	 * @param text a string
	 * @param offset the offset
	 * @return the extracted identifier, or an empty string if none
	 */
	protected String getPrefixPrefix(String text, int offset) {
		// Callers pass the text up to and including the delimiter, with the offset one before its
		// end, so the delimiter is excluded. For example, "Products(1)/" with offset 11 gives
		// "Products(1)".
		int i= offset;
		IDocument document= new Document(text);
		if (i > document.getLength()) {
			return "";
		}
		try {
			while (i > 0) {
				char ch= document.getChar(i - 1);
				if (!isODataURIIdentifierPart(ch)) {
					break;
				}
				i--;
			}
			return document.get(i, offset - i);
		} catch (BadLocationException e) {
			return "";
		}
	}

	/**
	 * Tells whether this character is an OData URI identifier part or not.
	 * Java identifier parts are accepted, as well as the characters @ ( ) ' ".
	 *
	 * @param ch the character in question
	 * @return <code>true</code> iff the character can be part of an OData URI
	 *         identifier
	 */
	public boolean isODataURIIdentifierPart(char ch) {
		if (Character.isJavaIdentifierPart(ch)) {
			return true;
		} else if ('@' == ch
				|| '(' == ch 
				|| ')' == ch 
				|| '\'' == ch 
				|| '"' == ch) {
			return true;
		} 
		
		return false;
	}

	/**
	 * Returns the detected prefix.
	 *
	 * @return the detected prefix
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Returns the delimitor object.
	 * 
	 * The delimitor this class used is in the following
	 * <table>
	 *   <tr><td>value</td><td>meaning</td><td></td></tr>
	 *   <tr><td> ' '</td><td> blank</td><td> A space</td></tr>
	 *   <tr><td> '/'</td><td> slash </td><td> A slash "/" </td></tr>
	 *   <tr><td> '?'</td><td> question   </td><td> A question "?" </td></tr>
	 *   <tr><td> '='</td><td> equal </td><td>     An equal sign "=" </td></tr>
	 *   <tr><td> ','</td><td> comma    </td><td>  A comma "," </td></tr>
	 *   <tr><td> or other</td><td></td><td>characters</td></tr>
	 * </table>
	 *
	 * @return the delimitor object
	 */
	public char getDelimitor() {
		return delimitor;
	}

	/**
	 * Returns the last uri resource name or connect resource name.
	 * @return the last uri resource name or connect resource name
	 */
	public String getLastURIResourceName() {
		return lastURIResourceName;
	}

	/**
	 * Returns the region which prefix is covers.
	 * @return the region which prefix is covers
	 */
	public Region getRegion() {
		return region;
	}

	/**
	 * Returns the field itself. It is filled during extraction and empty when no qualifying
	 * delimiter was found.
	 */
	public List<String> getEntityNames() {
		return entityNames;
	}

	/**
	 * @return the document
	 */
	public IDocument getDocument() {
		return document;
	}

}
