/*
 * Runs an XSLT transform as a synchronous process activity and turns the result into the
 * activity's output tree. execute first picks the stylesheet. A path given in the input's
 * stylesheet element wins over the configured module resource. It then reads the source XML from a
 * file name, an input-stream claim check or an output-stream claim check, as the configured input
 * source says. BWLXSaxonXSLTProcessor runs the transform, and the XML input is closed whether the
 * transform succeeds or fails. The result bytes are returned as a new stream claim check, as
 * re-serialized XML text or as base64 text, as the configured output source says.
 */
package com.tibco.bw.palette.bwlx.runtime;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;
import com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException;
import com.tibco.bw.palette.bwlx.runtime.fault.TransformXMLException;
import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXPaletteMessageBundle;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXSaxonXSLTProcessor;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.ResourceAccessException;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.genxdm.extras.io.xml.XmlStreamEncodingDetector;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.XdmMarshalException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.xml.sax.InputSource;

/**
 * N is the node type of the process's XML model and A is the atom type used to encode binary
 * output; each call of execute builds its own processor and output document.
 */
public class TransformXmlActivity<N, A> extends SyncActivity<N> {

	/**
	 * Configuration injected by the runtime; execute reads the input source, output source and
	 * configured stylesheet from it, and closeFileInputStream reads the input source again.
	 */
	@Property
	public XmlTransform activityConfig;

	/**
	 * Per-thread document handler that getHandler consults before it creates a new one from the
	 * processing context.
	 */
	private ThreadLocal<DocumentHandler<N>> handler = new ThreadLocal<DocumentHandler<N>>();

	/**
	 * Returns the TransformActivityOutput element, not its document. The element holds one child
	 * chosen by the output source: fragmentOutputStream with a claim-check key, xml with the
	 * result text, or binaryContent with base64 text. With no output source it stays empty.
	 * Stylesheet and input problems are raised as the palette's FileNotFoundException or
	 * TransformXMLException faults.
	 */
	@Override
	public N execute(final N activityInput, final ProcessContext<N> processContext) throws ActivityFault {
		BWLXSaxonXSLTProcessor xsltProcessor = null;
		final ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		final MutableContext<N> mcx = pcx.getMutableContext();
		final Model<N> model = pcx.getModel();
		// The typed context is needed here only for its atom bridge, which encodes the binary
		// output.
		final TypedContext<N, A> tc = pcx.getTypedContext(null);
		final AtomBridge<A> atomBridge = tc.getAtomBridge();

		final String inputSource = activityConfig.getInputXmlSource();
		final String outputSource = activityConfig.getOutputSource();
		String xsltRefFromInput = null;
		String xsltRef = null;
		InputStream xslSource = null;

		// The stylesheet element is looked up in the empty namespace; its text, when present,
		// takes priority over the configured stylesheet.
		final N stylesheet = model.getFirstChildElementByName(activityInput, "", "stylesheet");

		if (stylesheet != null) {
			xsltRefFromInput = model.getStringValue(stylesheet);
		}

		try {
			// A failure to resolve the path is only printed, so the unresolved value is kept and
			// checked for existence below.
			final String absoluteFilePath = BWLXUtils.getAbsoluteFilePath(xsltRefFromInput, activityContext);
			xsltRefFromInput = absoluteFilePath;
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// Load stylesheet from config only if associated input is not present.
		if (xsltRefFromInput == null || "".equals(xsltRefFromInput)) {
			// xsltRef is set only when the input gave no stylesheet path, so later branches choose
			// between the opened stream and the file path by testing xsltRefFromInput.
			xsltRef = activityConfig.getStylesheet();
			if (xsltRef != null && xsltRef.length() > 0) {
				// LoadXsltConfig returns null for a resource it cannot find or open, which the
				// next check turns into a fault naming the configured path.
				xslSource = LoadXsltConfig(xsltRef);
			} else {
				// An empty configured stylesheet is set to null so the no-stylesheet check below
				// catches it.
				xsltRef = null;
			}
		}

		// Check that stylesheet from config is present
		if (xsltRef != null && (xslSource == null || xslSource.equals("")) && (xsltRefFromInput == null || xsltRefFromInput.equals(""))) {
			BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model, activityContext);
			final Object[] param = new Object[1];
			param[0] = xsltRef;
			final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_XSLT_NOT_SET_MSG, param);
			throw new FileNotFoundException(this.activityContext, locMsg, xsltRef);
		} else {
			if (xsltRefFromInput != null) {
				// An input-supplied stylesheet path must name an existing file; otherwise the
				// claimed input is released and a FileNotFoundException carrying that path is
				// thrown before any XML is read.
				final File f = new File(xsltRefFromInput);
				if(!f.exists() ){
					BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model, activityContext);
					final Object[] param = new Object[1];
					param[0] = xsltRefFromInput;
					final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_XSLT_NOT_SET_MSG, param);
					throw new FileNotFoundException(this.activityContext, locMsg, xsltRefFromInput);
				}
			} else {
				xsltRefFromInput = null;
			}
		}

		// Reached when neither source gave a stylesheet, e.g. no stylesheet element and an empty
		// configured stylesheet; the message parameter is then null.
		if (xsltRef == null && xsltRefFromInput == null) {
			BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model, activityContext);
			final Object[] param = new Object[1];
			param[0] = xsltRefFromInput;
			final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_XSLT_NOT_SET_MSG, param);
			throw new FileNotFoundException(this.activityContext, locMsg, xsltRefFromInput);
		}

		// Input source values are matched exactly, case included, against the three labels below.
		if (inputSource.equals("file name")) {

			final N fileNameVal = model.getFirstChildElementByName(activityInput, "", "fileName");

			// The fileName element is read like the stylesheet and resolved to an absolute path,
			// keeping the raw value if resolution fails.
			String fileName = model.getStringValue(fileNameVal);

			try {
				final String absoluteFilePath = BWLXUtils.getAbsoluteFilePath(fileName, activityContext);
				fileName = absoluteFilePath;
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
			try {

				// A null xsltRefFromInput means the configured stylesheet was opened as a stream;
				// otherwise the processor gets the stylesheet file path. The two other input
				// branches use the same choice.
				if (xsltRefFromInput == null) {
					xsltProcessor = new BWLXSaxonXSLTProcessor(fileName, new StreamSource(xslSource));
				} else {
					xsltProcessor = new BWLXSaxonXSLTProcessor(fileName, xsltRefFromInput);
				}
			} catch (final TransformerConfigurationException e) {

				final Object[] param = new Object[1];
				param[0] = e.getMessage();
				final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_GENERIC_MSG, param);
				throw new TransformXMLException(this.activityContext, locMsg, e);
			} catch (final java.io.FileNotFoundException e) {
				final Object[] param = new Object[1];
				param[0] = fileName;
				final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
				throw new FileNotFoundException(this.activityContext, locMsg, fileName);
			}

		} else if (inputSource.equals("input stream")) {

			final N inStreamVal = model.getFirstChildElementByName(activityInput, "", "inputStream");

			final String inStreamClaimCheck = model.getStringValue(inStreamVal);

			// The element's text is a claim-check key naming a StreamProcessResource kept in the
			// job.
			@SuppressWarnings("unchecked")
			final StreamProcessResource streamResource = (StreamProcessResource) processContext.getJobResource(inStreamClaimCheck);

			InputStream inStream = null;

			// A resource already at end of stream is reopened from its backing file and marked not
			// at EOF, so the transform reads the content from the start.
			if (streamResource.isEof()) {

				try {
					inStream = new FileInputStream(streamResource.getFileName());
				} catch (final java.io.FileNotFoundException e) {
					final Object[] param = new Object[1];
					param[0] = streamResource.getFileName();
					final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
					throw new FileNotFoundException(this.activityContext, locMsg, streamResource.getFileName());
				}

				streamResource.setStream(inStream);

				streamResource.setEof(false);
			}

			final InputStream inputStream = (InputStream) streamResource.getStream();

			try {
				if (xsltRefFromInput == null) {
					xsltProcessor = new BWLXSaxonXSLTProcessor(inputStream, new StreamSource(xslSource));
				} else {
					xsltProcessor = new BWLXSaxonXSLTProcessor(inputStream, xsltRefFromInput);
				}
			} catch (final TransformerConfigurationException e) {
				BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model, activityContext);
				final Object[] param = new Object[1];
				param[0] = e.getMessage();
				final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_GENERIC_MSG, param);
				throw new TransformXMLException(this.activityContext, locMsg, e);
			} catch (final java.io.FileNotFoundException e) {
				final Object[] param = new Object[1];
				param[0] = xsltRefFromInput;
				final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_XSLT_NOT_SET_MSG, param);
				BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model, activityContext);
				throw new FileNotFoundException(this.activityContext, locMsg, xsltRefFromInput);
			}

		} else if (inputSource.equals("output stream")) {

			// Here the claim check names a stream that an earlier step wrote to; its buffered
			// bytes become the transform's input.
			final N outStream = model.getFirstChildElementByName(activityInput, "", "outputStream");

			final String inStreamClaimCheck = model.getStringValue(outStream);

			@SuppressWarnings("unchecked")
			final StreamProcessResource streamResource = (StreamProcessResource) processContext.getJobResource(inStreamClaimCheck);

			// A key with no stored resource raises FileNotFoundException naming the key.
			if (streamResource == null) {
				System.out.println("streamResource is empty for " + inStreamClaimCheck);
				final Object[] param = new Object[1];
				param[0] = inStreamClaimCheck;
				final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
				throw new FileNotFoundException(this.activityContext, locMsg, inStreamClaimCheck);
			}

			final OutputStream outputStream = (OutputStream) streamResource.getStream();

			InputStream inputStream = null;

			// toByteArray copies the bytes written so far, so the new input stream does not share
			// the writer's buffer.
			if (outputStream instanceof ByteArrayOutputStream) {
				inputStream = new ByteArrayInputStream(((ByteArrayOutputStream) outputStream).toByteArray());
			}

			try {
				if (xsltRefFromInput == null) {
					xsltProcessor = new BWLXSaxonXSLTProcessor(inputStream, new StreamSource(xslSource));
				} else {
					xsltProcessor = new BWLXSaxonXSLTProcessor(inputStream, xsltRefFromInput);
				}
			} catch (final TransformerConfigurationException e) {
				BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model, activityContext);
				final Object[] param = new Object[1];
				param[0] = e.getMessage();
				final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_GENERIC_MSG, param);
				throw new TransformXMLException(this.activityContext, locMsg, e);
			} catch (final java.io.FileNotFoundException e) {
				final Object[] param = new Object[1];
				param[0] = xsltRefFromInput;
				final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_XSLT_NOT_SET_MSG, param);
				throw new FileNotFoundException(this.activityContext, locMsg, xsltRefFromInput);
			}
		}

		OutputStream xsltOutputStream = null;
		try {
			// The returned stream holds the transform result, which the output branches below
			// read.
			xsltOutputStream = xsltProcessor.tranformXML();
		} catch (final TransformerException ex) {
			final Object[] param = new Object[1];
			param[0] = ex.getMessage();
			final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_GENERIC_MSG, param);
			throw new TransformXMLException(this.activityContext, locMsg, ex);
		} finally
		{
			// Runs on success and on failure: the XML file opened by the processor is closed, then
			// the claimed input is released.
			closeFileInputStream(xsltProcessor);
			BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model, activityContext);
		}

		N returnDoc = null;

		final MutableModel<N> mutableModel = mcx.getModel();

		// Builds a document with one empty root element in the activity output type's target
		// namespace; the finally ends the document even if startElement throws.
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");

		final String namespace = activityContext.getActivityOutputType().getTargetNamespace();

		try {
			builder.startElement(namespace, "TransformActivityOutput", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// The first built node is the document; its first child is the element that execute fills
		// and returns.
		returnDoc = builder.getNodes().get(0);

		final N outputNode = mutableModel.getFirstChild(returnDoc);

		final NodeFactory<N> factory = mutableModel.getFactory(returnDoc);

		String key = null;
		byte[] bytes = null;

		if (outputSource != null) {

			if (outputSource.equals("output stream")) {

				final N fragmentOutStream = factory.createElement("", "fragmentOutputStream", "");

				// The invocation name joins the process name and the activity execution id. The
				// new resource's key is stored as a job resource so a later activity can claim the
				// result stream.
				final String InvocationName = processContext.getProcessName() + processContext.getActivityExecutionId();

				final StreamProcessResource outputStream = new StreamProcessResource(xsltOutputStream, "outputStream", processContext.getProcessInstanceId(),
						InvocationName);

				key = outputStream.getProcessResourceKey();

				processContext.setJobResource(key, outputStream);

				// Append the claim-check key to the fragmentOutputStream element
				final N valueNode = factory.createText(key);
				mutableModel.appendChild(fragmentOutStream, valueNode);

				mutableModel.appendChild(outputNode, fragmentOutStream);

			} else if (outputSource.equals("xml") || outputSource.equals("binary")) {

				// Both the xml and the binary branch read the result as the bytes of a
				// ByteArrayOutputStream.
				bytes = ((ByteArrayOutputStream) xsltOutputStream).toByteArray();

				if (outputSource.equals("xml")) {

					N nodeAnyType = null;
					final DocumentHandler<N> parser = getHandler(processContext);

					final ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);

					String encoding = null;
					// The encoding detected from the result bytes is used to decode them, to
					// re-serialize the parsed tree and to turn the written bytes back into text.
					final XmlStreamEncodingDetector encodingDetector = new XmlStreamEncodingDetector(bytes);

					try {
						encoding = encodingDetector.determineEncoding();
					} catch (final IOException e) {
						e.printStackTrace();
					}

					Reader reader = null;

					try {
						reader = new InputStreamReader(byteStream, encoding);
					} catch (final UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}

					final InputSource is = new InputSource(reader);

					try {
						// The result is parsed into a node tree and written back out, so the xml
						// element holds the serialized document as text, not as child nodes.
						nodeAnyType = parser.parse(is, null);
					} catch (final IOException | XdmMarshalException e) {
						final Object[] param = new Object[1];
						param[0] = e.getMessage();
						final LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_TRANSFORM_GENERIC_MSG, param);
						throw new TransformXMLException(this.activityContext, locMsg, new TransformerException(e));
					}

					final N childNode = factory.createElement("", "xml", "");

					final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

					try {
						// Write failures are only printed.
						parser.write(outputStream, nodeAnyType, encoding);
					} catch (final XdmMarshalException e) {
						e.printStackTrace();
					} catch (final IOException e) {
						e.printStackTrace();
					}

					String xmlNode = null;

					try {
						xmlNode = outputStream.toString(encoding);
					} catch (final UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					final N valueNode = factory.createText(xmlNode);
					mutableModel.appendChild(childNode, valueNode);

					mutableModel.appendChild(outputNode, childNode);

				} else if (outputSource.equals("binary")) {

					final N childNode = factory.createElement("", "binaryContent", "");

					// The bytes go through a base64Binary atom and its canonical form, so
					// binaryContent holds base64 text; e.g. the bytes of "abc" become YWJj.
					final A atom = atomBridge.createBase64Binary(bytes);

					final N valueNode = factory.createText(atomBridge.getC14NForm(atom));

					mutableModel.appendChild(childNode, valueNode);

					mutableModel.appendChild(outputNode, childNode);
				}
			}
		}

		return outputNode;
	}

	/**
	 * Returns the handler held for the calling thread, or a new document handler from the
	 * process's XML processing context when the thread holds none.
	 */
	private DocumentHandler<N> getHandler(final ProcessContext<N> context) {
		DocumentHandler<N> result = handler.get();
		if (result == null) {
			result = context.getXMLProcessingContext().newDocumentHandler();
		}
		return result;
	}

	/**
	 * Resolves the path as a module resource and opens it. It returns the opened stream, or null
	 * when the resource is not found or cannot be opened.
	 */
	public InputStream LoadXsltConfig(final String xsdPath) {
		InputStream xslSource = null;
		try {
			// Resolution and open failures are only printed, so a null return is the only sign of
			// failure to the caller.
			final URL xsltURL = activityContext.getModuleResource().getResourceURL(xsdPath);

			if (xsltURL != null) {

				xslSource = xsltURL.openStream();

			}
		} catch (final ResourceAccessException e) {

			e.printStackTrace();
		} catch (final IOException e) {

			e.printStackTrace();
		}

		return xslSource;
	}


	/**
	 * Acts only for the file name input source, where the processor opened the XML file itself. It
	 * closes that stream and swallows any exception, including one from a null processor or
	 * stream. The other sources are released through BWLXUtils.closeInputStream instead.
	 */
	private void closeFileInputStream(BWLXSaxonXSLTProcessor xsltProcessor) {
		if (activityConfig.getInputXmlSource().equals("file name")) {
			InputStream inputStream = null;
			try {
				inputStream = xsltProcessor.getXmlInputStream();
				inputStream.close();
				inputStream = null;
			} catch (Exception e) {

			}

		}
	}

}
