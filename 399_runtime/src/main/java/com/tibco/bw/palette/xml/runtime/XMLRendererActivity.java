/*
 * Renders an XML input node to bytes and returns them inside a new output element, either as a
 * decoded string or as base64 text. execute rejects null input, picks a character encoding, and
 * builds a writer and filter chain over an in-memory byte stream. It streams the input through
 * that chain, then puts the result in an element built by setOutput. For non-binary output the
 * encoding comes from the configuration; for binary output it comes from the input's byteEncoding
 * child, or from the system encoding mapped through getXmlEncoding. Each failure path tags the
 * tracing span, when there is one, before throwing an activity fault.
 */
package com.tibco.bw.palette.xml.runtime;

import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.palette.xml.runtime.fault.XMLRenderException;
import com.tibco.bw.palette.xml.runtime.util.XmlConstants;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.genxdm.extras.io.EscapingWriter;
import com.tibco.genxdm.extras.io.PrettyPrintFilter;
import com.tibco.genxdm.extras.io.RootPrefixChangingFilter;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentFilter;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node type of the XML model; A is the atom type the typed context uses when the rendered
 * bytes are turned into base64 text.
 */
public class XMLRendererActivity<N, A> extends SyncActivity<N> {

    /**
     * Supplies the output style, encoding, CDATA element names, input element name and the prefix
     * and validation flags; execute and isActivityInputValidationRequired read it without a null
     * check.
     */
    @Property
    public RenderXml activityConfig;

    /**
     * Reports the configured validation flag; execute also records the same flag on the span after
     * a successful render.
     */
    @Override
    public boolean isActivityInputValidationRequired(){
    	return this.activityConfig.isValidateInput();
    }


	@SuppressWarnings("resource")
	public N execute(N src, ProcessContext<N> context) throws ActivityFault {
    	// The span may be null, so every setTag call below is guarded.
    	Span activitySpan = context.getActivitySpan();

		String encoding = null;
		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[1];
			args[0] = "start eval() of Xml Render Activity";
			getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
			args = new Object[1];
			args[0] = "Input received:" + src;
			getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
		}

		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		final Model<N> model = pcx.getModel();

		// Null input is rejected before any configuration is read, and only the message's error
		// code and text go on the span.
		if (src == null) {
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG);

			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG.getErrorCode());
				activitySpan.setTag("ErrorMessage", locMsg.getMessage());
			}
			
			throw new ActivityFault(this.activityContext, locMsg);
		}

		String outputStyle = activityConfig.getOutputStyle();

		// This comparison ignores case. The encoding is read from the whole input before src is
		// narrowed, so byteEncoding is found on the original node, not on the configured child
		// element that is then rendered.
		if("binary".equalsIgnoreCase(outputStyle)) {
			encoding = getEncoding(src, pcx);
			QName qname = this.activityConfig.getInputElementQName();

			if(qname != null)
				src = model.getFirstChildElementByName(src,qname.getNamespaceURI(), qname.getLocalPart());
		}

		EscapingWriter ew=null;
		ContentFilter cf = null;

        ByteArrayOutputStream stream = null;

        // For non-binary styles a configured encoding is used only when it is non-null and
        // non-empty; for example, an empty setting gives "UTF-8".
        if (!"binary".equalsIgnoreCase(outputStyle)) {
			if((activityConfig.getEncoding() != null) && !activityConfig.getEncoding().equals("") )
				encoding = activityConfig.getEncoding();
			else
				encoding = "UTF-8";
		}

        stream = new ByteArrayOutputStream();
        
        try {
			// An unknown encoding name makes the writer constructor throw
			// UnsupportedEncodingException. That catch comes first, so it becomes the
			// encoding-specific fault carrying the name. Any other exception becomes a render
			// fault whose parameter is the cause when present, else the message.
			ew = new EscapingWriter(stream, encoding);
		}
        catch (java.io.UnsupportedEncodingException e) {
        	
        	Object param[] = new Object[1];
			param[0] = encoding;
        	LocalizedMessage message = new LocalizedMessage(BWXMLPaletteMessageBundle.UNSUPPORTED_ENCODING_ERROR, param);
        	com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException ie =
        			new com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException(this.activityContext, message, e, encoding);
			ie.buildFault(context.getXMLProcessingContext());
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.UNSUPPORTED_ENCODING_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", e.getMessage());
			}			
			throw ie;
        }
        catch (Exception exception) {
			Object[] params = new Object[1];
			if(exception.getCause()!=null) {
				params[0] = exception.getCause();
			} else {
				params[0] = exception.getMessage();
			}
			LocalizedMessage message = new LocalizedMessage(BWXMLPaletteMessageBundle.RENDERING_ERROR,params);
			
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.RENDERING_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", exception.getMessage());
			}
			
			XMLRenderException exp = new XMLRenderException(this.activityContext,message,exception);
			throw exp;
		}
		// Events pass through the optional RootPrefixChangingFilter first, then the
		// PrettyPrintFilter, which writes to ew and from there into stream.
		cf = new PrettyPrintFilter(ew);

		if (this.activityConfig.isFormatUsingDefaultNSPrefix()) {
			cf = new RootPrefixChangingFilter((ContentHandler) cf);
		}
		
        // CDATA names are given to the writer before streaming, so elements matching them are
        // written as CDATA sections.
        List<String> cdataElement = this.activityConfig.getCdata();
        if(cdataElement != null && !cdataElement.isEmpty()) {
        	setCDATASection(ew, cdataElement);
        }

		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		N element1 = null;
		// The factory is taken from src so the wrapping document node is created by the same
		// factory as the input node.
		NodeFactory<N> factory = mutableModel.getFactory(src);
		// wrap the input in a document node so it can be streamed as a whole
		N parent = factory.createDocument(null, null);
		mutableModel.appendChild(parent, src);

		try {
			model.stream(parent,cf);
		} catch (GenXDMException exp0) {
			Object[] param = new Object[1];
			param[0] = exp0.getCause() != null ? exp0.getCause().toString() : exp0.getMessage();
			LocalizedMessage message = new LocalizedMessage(BWXMLPaletteMessageBundle.RENDERING_ERROR, param);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.RENDERING_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", exp0.getMessage());
			}
			throw new XMLRenderException(this.activityContext, message, exp0);
		}
		// The output fragment is built before the filter is flushed, but no bytes are read until
		// after the flush, so buffered output reaches stream first.
		FragmentBuilder<N> fb = setOutput(pcx, activityConfig.getOutputStyle());
		// node is the document built by setOutput; child is its first child, the xmlString or
		// xmlBytes element, which receives the rendered text and is the value returned.
		N node = fb.getNode();
		N child = mutableModel.getFirstChild(node);
		NodeFactory<N> nodefactory = mutableModel.getFactory(node);
		String pseudoEncoded = null;
		try {
			cf.flush();
		}
		catch (IOException exp1) {
			Object[] param = new Object[1];
			param[0] = exp1.getCause() != null ? exp1.getCause().toString() : exp1.getMessage();
			LocalizedMessage message = new LocalizedMessage(BWXMLPaletteMessageBundle.RENDERING_ERROR, param);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.RENDERING_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", exp1.getMessage());
			}			
			throw new XMLRenderException(this.activityContext, message, exp1);
		}

		// Only the exact, case-sensitive value "text" takes this branch; the bytes are decoded
		// with the same encoding used to write them, so the string holds the rendered characters.
		// Every other style takes the base64 branch.
		if("text".equals(outputStyle)) {

			try {
				pseudoEncoded = stream.toString(encoding);
			} catch (java.io.UnsupportedEncodingException e) {
				Object param[] = new Object[1];
				param[0] = encoding;
				LocalizedMessage message = new LocalizedMessage(BWXMLPaletteMessageBundle.UNSUPPORTED_ENCODING_ERROR, param);
				com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException ie =
	        			new com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException(this.activityContext, message, e, encoding);
				ie.buildFault(context.getXMLProcessingContext());
				if (activitySpan != null) {
					activitySpan.setTag(Tags.ERROR.getKey(), true);
					activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.UNSUPPORTED_ENCODING_ERROR.getErrorCode());
					activitySpan.setTag("ErrorMessage", ie.getMessage());
				}				
				throw ie;
			}
			element1 = nodefactory.createText(pseudoEncoded);
			mutableModel.appendChild(child, element1);
		} else {
			// The bytes are wrapped as a base64Binary atom, and its canonical lexical form becomes
			// the text; for example, the four bytes of "<a/>" become "PGEvPg==".
			TypedContext<N, A> tcx = pcx.getTypedContext(null);
			AtomBridge<A> atomBridge = tcx.getAtomBridge();

			A atom = atomBridge.createBase64Binary(stream.toByteArray());
			element1 = factory.createText(atomBridge.getC14NForm(atom));
			element1 = nodefactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(child, element1);
		}

		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[1];
			args[0] = "Render Xml Output received:" + child;
			getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		
		// Settings are recorded on the span only when rendering succeeds.
		if (activitySpan != null) {
			activitySpan.setTag("IsInputValidationEnabled", activityConfig.isValidateInput());
			activitySpan.setTag("Encoding", encoding);
			activitySpan.setTag("OutputStyle", outputStyle);
			activitySpan.setTag("DefaultNamespaceFormat", activityConfig.isFormatUsingDefaultNSPrefix());
		}	
		return child;

	}

    /**
     * A byteEncoding child's string value is returned as it stands, without mapping. Without that
     * child, the system encoding is translated to its XML declaration name. A null src returns
     * null, although execute has already rejected null input.
     */
    private <N> String getEncoding(N src, ProcessingContext<N> pcx) {
        if((src == null)) return null;
        Model<N> model = pcx.getModel();
        N fChild = model.getFirstChildElementByName(src, null, "byteEncoding");

        if (null != fChild) {
            return model.getStringValue(fChild);
        } else {
            return getXmlEncoding(XmlConstants.SYSTEM_ENCODING);
        }
    }

    /**
     * Each configured name is parsed into a QName; collecting them in a set drops repeated names
     * before they reach the writer.
     */
    private void setCDATASection(EscapingWriter ew, List<String> xsdElements){
    	Set<QName> qnameList = new HashSet<QName>();
		for (String xsdElemnet : xsdElements) {
			QName name = parse(xsdElemnet);
			qnameList.add(name);
		}
		ew.setCDataElements(qnameList);
    }
    
    /**
     * Splits on the braces of the {namespace}local form. "{urn:a}item" yields the tokens "urn:a"
     * and "item", giving QName("urn:a", "item"), while "item" alone gives a local-only QName. An
     * empty string has no token, so nextToken throws.
     */
    public static QName parse(String name) {
        StringTokenizer tokenizer = new StringTokenizer(name, "{}", false);
        String s1 = tokenizer.nextToken();
        String s2 = (tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null);
        if (s2 == null)
            return new QName(s1);
        else
            return new QName(s1, s2);
    }

    /**
     * Builds a document with one empty element in the RENDER_PLUGIN_ID namespace with prefix ns0:
     * xmlString for "text" and xmlBytes for "binary", matched case-sensitively; any other style
     * leaves the document without children. endDocument sits in finally so the document is closed
     * even if startElement throws.
     */
    private FragmentBuilder<N> setOutput(ProcessingContext<N> pcx, String inputStyle) {

		FragmentBuilder<N> fb = pcx.newFragmentBuilder();

		fb.startDocument(null, "xml");
		try {
			if ("text".equals(inputStyle)) {
				fb.startElement(XmlConstants.RENDER_PLUGIN_ID,"xmlString","ns0");
				fb.endElement();
			} else if ("binary".equals(inputStyle)){
				fb.startElement(XmlConstants.RENDER_PLUGIN_ID,"xmlBytes","ns0");
				fb.endElement();
			}


		} finally {
			fb.endDocument();
		}
	    return fb;
    }

    /**
     * The lookup map is rebuilt on every call by reading encodingMap in reverse, keyed by the Java
     * name. "Cp1252" gives "windows-1252" and "UTF8" gives "UTF-8"; a name not in the table, such
     * as "UTF-8", is returned unchanged.
     */
    private String getXmlEncoding (String javaEncoding) {
        /*
         * Build a map with java encoding names as key,
         * and xml declaration encoding names as value.
         */

        HashMap<String, String> encodingMapper = new HashMap<String, String>();
        // Each row holds a single pair, so the inner loop runs once per row, with j at 0.
        for (int i = 0; i < encodingMap.length; i++) {
            for (int j = 0; j < encodingMap[i].length; j = j + 2) {
                encodingMapper.put(encodingMap[i][j+1], encodingMap[i][j]);
            }
        }
        // Return the xml declaration encoding name,
        // according to the java encoding name.
        if(encodingMapper.containsKey(javaEncoding)) {
            return encodingMapper.get(javaEncoding);
        } else {
            return javaEncoding;
        }
    }

    // used for encoding xml declaration
    private static final String [][] encodingMap =
    {
        // {XML Declaration encoding, Java encoding}
            {"UTF-8", "UTF8"},
            {"UTF-16", "UTF-16"},
            {"UTF-16BE", "UTF-16BE"},
            {"UTF-16LE", "UTF-16LE"},
            {"US-ASCII", "ASCII"},
            {"ISO-8859-1", "ISO8859_1"},
            {"ISO-8859-2", "ISO8859_2"},
            {"ISO-8859-3", "ISO8859_3"},
            {"ISO-8859-4", "ISO8859_4"},
            {"ISO-8859-5", "ISO8859_5"},
            {"ISO-8859-6", "ISO8859_6"},
            {"ISO-8859-7", "ISO8859_7"},
            {"ISO-8859-8", "ISO8859_8"},
            {"ISO-8859-9", "ISO8859_9"},
            {"GB2312", "GB2312"},
            {"windows-1250", "Cp1250"},
            {"windows-1251", "Cp1251"},
            {"windows-1252", "Cp1252"},
            {"windows-1253", "Cp1253"},
            {"windows-1254", "Cp1254"},
            {"windows-1255", "Cp1255"},
            {"windows-1256", "Cp1256"},
            {"windows-1257", "Cp1257"},
            {"windows-1258", "Cp1258"},
            {"EUC-JP", "EUC_JP"},
            {"EUC-KR", "EUC_KR"},
            {"ISO-2022-CN", "ISO2022CN"},
            {"ISO-2022-JP", "ISO2022JP"},
            {"ISO-2022-KR", "ISO2022KR"},
            {"KOI8-R", "KOI8_R"},
            {"Shift_JIS", "SJIS"},
            {"Big5", "Big5"},
            {"Big5-HKSCS", "Big5_HKSCS"},
            {"IBM037", "Cp037"},
            {"IBM273", "Cp273"},
            {"IBM277", "Cp277"},
            {"IBM278", "Cp278"},
            {"IBM280", "Cp280"},
            {"IBM284", "Cp284"},
            {"IBM285", "Cp285"},
            {"IBM297", "Cp297"},
            {"IBM420", "Cp420"},
            {"IBM424", "Cp424"},
            {"IBM437", "Cp437"},
            {"IBM500", "Cp500"},
            {"Cp775", "Cp775"},
            {"IBM-Thai", "Cp838"},
            {"IBM850", "Cp850"},
            {"IBM852", "Cp852"},
            {"IBM855", "Cp855"},
            {"IBM857", "Cp857"},
            {"IBM860", "Cp860"},
            {"IBM861", "Cp861"},
            {"IBM862", "Cp862"},
            {"IBM863", "Cp863"},
            {"IBM864", "Cp864"},
            {"IBM865", "Cp865"},
            {"IBM866", "Cp866"},
            {"IBM868", "Cp868"},
            {"IBM869", "Cp869"},
            {"IBM870", "Cp870"},
            {"IBM871", "Cp871"},
            {"IBM918", "Cp918"},
            {"IBM1026", "Cp1026"},
            {"IBM01140", "Cp1140"},
            {"IBM01141", "Cp1141"},
            {"IBM01142", "Cp1142"},
            {"IBM01143", "Cp1143"},
            {"IBM01144", "Cp1144"},
            {"IBM01145", "Cp1145"},
            {"IBM01146", "Cp1146"},
            {"IBM01147", "Cp1147"},
            {"IBM01148", "Cp1148"},
            {"IBM01149", "Cp1149"},
            {"EUC-JP-LINUX", "EUC_JP_LINUX"},
            {"EUC-TW", "EUC_TW"},
            {"GBK", "GBK"},
            {"ISO-8859-13", "ISO8859_13"},
            {"ISO-8859-15", "ISO8859_15_FDIS"},
            {"JIS_X0201", "JIS0201"},
            {"JIS_C6226-1983", "JIS0208"},
            {"JIS_X0212-1990", "JIS0212"},
            {"TIS-620", "TIS620"}
    };

}
