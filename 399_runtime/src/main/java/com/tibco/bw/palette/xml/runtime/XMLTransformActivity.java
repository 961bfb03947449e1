/*
 * Runs an XSLT stylesheet over the activity input and returns the result inside an output wrapper
 * element; the configured input-output style picks the wrapper: text, binary, or tree for any
 * other value. init compiles the stylesheet found at the configured location, as a module resource
 * or a file, and stores it in the transformer field. execute reuses that stored transformer unless
 * the input carries its own stylesheet text, which is then compiled on every call. execute refuses
 * null input and turns every failure from transform into an XMLTransformException, tagging the
 * tracing span when one exists. For the stored transformer to exist, init has to run before
 * execute.
 */
package com.tibco.bw.palette.xml.runtime;

import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.runtime.fault.XMLParseException;
import com.tibco.bw.palette.xml.runtime.fault.XMLTransformException;
import com.tibco.bw.palette.xml.runtime.util.XmlConstants;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.XPathFunctionAccessException;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.genxdm.extras.io.EscapingWriter;
import com.tibco.genxdm.extras.io.PrettyPrintFilter;
import com.tibco.genxdm.extras.io.xml.XmlStreamEncodingDetector;
import com.tibco.genxdm.processor.xslt.XSLTransformBuilder;
import com.tibco.genxdm.processor.xslt.XSLTransformBuilderErrorCatcher;
import com.tibco.genxdm.processor.xslt.exprimpl.SequenceHandler2ContentHandlerAdapter;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.filters.NamespaceFixupFilter;
import org.genxdm.bridgekit.misc.UnaryIterable;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.processor.output.ContentWriter;
import org.genxdm.processor.xpath.v20.XQExecuteToolkit;
import org.genxdm.processor.xpath.v20.fnop.FunctionGroup;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.typed.variant.ItemIterable;
import org.genxdm.xpath.v20.err.ExprException;
import org.genxdm.xslt.v20.Transform;
import org.genxdm.xslt.v20.TransformBuilder;
import org.genxdm.xslt.v20.Transformer;
import org.xml.sax.InputSource;

/**
 * This is the Xml Transform activity class that applies an XSLT stylesheet
 * to the activity input and returns the output XML in the configured
 * input-output style (tree, text or binary).
 */
public class XMLTransformActivity<N, A> extends SyncActivity<N> {

   /**
    * indicates whether it is restricted Mode
    */
   private final boolean m_isRestrictedMode = false;

   /**
    * Always returns false, whatever the configuration or the input.
    */
   public boolean isActivityInputValidationRequired() {
     
      return false;
   }


   /**
    * This is the simple transform transformer object.
    */
   private Transformer transformer;

   /**
    * Holds the transformer props in the Plugin
    */
   @Property
   public TransformXml transformXmlConfig;


   /**
    * to turn the pretty printing on or off for the output
    */
   private static final String BW_PALETTE_XML_TRANSFORM_OMITXMLDECL = "bw.palette.xml.transform.omitXMLDeclaration";


   /**
    * Actions to be performed when the activity is initialized. If a stylesheet
    * is configured, builds the transformer for it once and keeps it for later
    * executions.
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   @Override
   public void init() throws ActivityLifecycleFault {
      // Base initialisation runs before the stylesheet is compiled.
      super.init();
      // Here the configured stylesheet is a location, not stylesheet text:
      // getStaticXSLTTransformer resolves it as a module resource, or else as a file path.
      String xsltSource = transformXmlConfig.getStylesheet();
      try {
         // With no configured stylesheet the transformer field stays null, and isDynamicXsltSource
         // then requires a stylesheet element in every input.
         if (xsltSource != null && !xsltSource.isEmpty()) {

            ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
            TypedContext<N, A> tcx = (TypedContext<N, A>) pcx.getTypedContext(null);
            // The builder has the activity's XPath function groups registered, so custom functions
            // are known when the stylesheet is compiled.
            TransformBuilder<N, A> builderFactory = getBuilderFactory(tcx);

            transformer = getStaticXSLTTransformer(xsltSource, builderFactory);
         }
       
      } catch (Exception e) {
         // Any failure, such as a missing file or a stylesheet compile error, becomes a lifecycle
         // fault carrying the exception class name and text, so the activity fails at start-up
         // instead of on each execution.
         Object[] param = { e.getClass().getName(), e.toString() };
         LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.TRANSFORM_ERROR, param);
         throw new ActivityLifecycleFault(locMsg, e);
      }
   }

   /**
    * Gets the Input for the transform, applies the stylesheet using the
    * transform() method and returns the transformed result to the output
    */

   @Override
   public N execute(N input, ProcessContext<N> context) throws ActivityFault {

      /**
       * Opentracing
       */
      Span activitySpan = context.getActivitySpan();
      // The debug message concatenates the whole input node into a string, which is done only when
      // debug logging is on.
      if (this.getActivityLogger().isDebugEnabled()) {
         Object[] args = { "start eval() of Xml Transform Activity" };
         this.getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
         args = new Object[] { "Input received:" + input };
         this.getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
      }

      // A null input is refused before any parsing, and the span gets error tags with the
      // illegal-argument error code.
      if (input == null) {
         LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG);
         if (activitySpan != null) {
            activitySpan.setTag(Tags.ERROR.getKey(), true);
            activitySpan.setTag( "ErrorType", BWXMLPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG.getErrorCode());
            activitySpan.setTag("ErrorMessage", locMsg.getMessage());
         }
         throw new ActivityFault(activityContext, locMsg);
      }
      try {

         // The exceptions from transform are mapped below. Java needs the specific catch clauses
         // before the closing Exception clause, which takes every other type.
         return transform(input, context, activitySpan);
      
        
      } catch (URISyntaxException e) {
         // Each wrapping branch builds a TRANSFORM_ERROR message from the exception's class name
         // and text and tags the span with that code and the exception message.
         Object[] param = { e.getClass().getName(), e.toString() };
         LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.TRANSFORM_ERROR, param);
         XMLTransformException ex = new XMLTransformException(activityContext, locMsg, e);
         if (activitySpan != null) {
            activitySpan.setTag(Tags.ERROR.getKey(), true);
            activitySpan.setTag( "ErrorType", BWXMLPaletteMessageBundle.TRANSFORM_ERROR.getErrorCode());
            activitySpan.setTag("ErrorMessage", e.getMessage());
         }
         // buildFault is called with the process's XML processing context before each wrapped
         // exception is thrown.
         ex.buildFault(context.getXMLProcessingContext());
         throw ex;
      } catch (GenXDMException e) {
         Object[] param = { e.getClass().getName(), e.toString() };
         LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.TRANSFORM_ERROR, param);
         XMLTransformException ex = new XMLTransformException(activityContext, locMsg, e);
         if (activitySpan != null) {
            activitySpan.setTag(Tags.ERROR.getKey(), true);
            activitySpan.setTag( "ErrorType", BWXMLPaletteMessageBundle.TRANSFORM_ERROR.getErrorCode());
            activitySpan.setTag("ErrorMessage", e.getMessage());
         }
         ex.buildFault(context.getXMLProcessingContext());
         throw ex;
      } catch (IOException ioe) {
         Object[] param = { ioe.getClass().getName(), ioe.toString() };
         LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.TRANSFORM_ERROR, param);
         XMLTransformException ex = new XMLTransformException(activityContext, locMsg, ioe);
         if (activitySpan != null) {
            activitySpan.setTag(Tags.ERROR.getKey(), true);
            activitySpan.setTag( "ErrorType", BWXMLPaletteMessageBundle.TRANSFORM_ERROR.getErrorCode());
            activitySpan.setTag("ErrorMessage", ioe.getMessage());
         }
         ex.buildFault(context.getXMLProcessingContext());
         throw ex;
      } catch (XMLTransformException e) {
         // An XMLTransformException raised inside transform, such as the missing-stylesheet fault
         // from isDynamicXsltSource, is only tagged on the span and then rethrown unchanged,
         // keeping its own message.
         if (activitySpan != null) {
            activitySpan.setTag(Tags.ERROR.getKey(), true);
            activitySpan.setTag( "ErrorType", BWXMLPaletteMessageBundle.TRANSFORM_ERROR.getErrorCode());
            activitySpan.setTag("ErrorMessage", e.getMessage());
         }
         throw e;
      } catch (Exception e) {
         // Any other exception type is wrapped as a transform error in the same way as the
         // branches above.
         Object[] param = { e.getClass().getName(), e.toString() };
         LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.TRANSFORM_ERROR, param);
         XMLTransformException ex = new XMLTransformException(activityContext, locMsg, e);
         if (activitySpan != null) {
            activitySpan.setTag(Tags.ERROR.getKey(), true);
            activitySpan.setTag( "ErrorType", BWXMLPaletteMessageBundle.TRANSFORM_ERROR.getErrorCode());
            activitySpan.setTag("ErrorMessage", e.getMessage());
         }
         ex.buildFault(context.getXMLProcessingContext());
         throw ex;
      }
   }

   /**
    * Chooses the transformer and collects the stylesheet parameters. It then parses the input
    * according to the style and builds the output wrapper; for text and binary styles it fills
    * that wrapper with the serialized result. The returned node is the wrapper element, the
    * document's first child, not the document itself.
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   private N transform(N input, ProcessContext<N> context, Span activitySpan) throws Exception {
      Transformer xsltTransformer = null;
      ProcessingContext<N> pcx = context.getXMLProcessingContext();
      MutableContext<N> mcx = pcx.getMutableContext();
      Model<N> model = pcx.getModel();
      String xsltSource = transformXmlConfig.getStylesheet();
      // A stylesheet element in the input takes precedence over the configured one. Its content is
      // stylesheet text, whereas the configured value is a location. The call throws when neither
      // source exists.
      String xsltDynamicSource = isDynamicXsltSource(model, input, context);
      if (xsltDynamicSource != null) {
         xsltSource = xsltDynamicSource;
      }

      TypedContext<N, A> tcx = (TypedContext<N, A>) pcx.getTypedContext(null);
      // A new builder is created on every call, even when the transformer stored by init is the
      // one used.
      TransformBuilder<N, A> builderFactory = getBuilderFactory(tcx);
      if (xsltSource != null) {
         // Without dynamic text, the transformer compiled in init is reused. Dynamic text is
         // compiled again on every execution, which is the slow path described on getTransformer.
         if (xsltDynamicSource == null)
            xsltTransformer = transformer;
         else
            xsltTransformer = getTransformer(xsltSource, builderFactory);
      }

      // Parameters are read before the main input is parsed, so a malformed document parameter
      // fails first.
      HashMap<QName, ItemIterable<N, A>> variables = getXsltParameters(xsltTransformer, model, input, context);
      // The same style value decides both how the input is read and which wrapper element the
      // output gets.
      String inputStyle = transformXmlConfig.getInputOutputStyle();
      MutableModel<N> mutableModel = mcx.getModel();
      AtomBridge<A> atomBridge = tcx.getAtomBridge();
      N xmlInput = getXmlInput(input, model, inputStyle, mutableModel, context);

      // setOutput returns an already ended document holding one empty wrapper element. Results are
      // appended to that element afterwards through the mutable model.
      FragmentBuilder<N> builder = setOutput(pcx, inputStyle);

      N outputDoc = builder.getNode();
      N firstChild = mutableModel.getFirstChild(outputDoc);
      NodeFactory<N> factory = mutableModel.getFactory(outputDoc);

      N valueNode = null;
      EscapingWriter escapingWriter = null;

      // On this branch, for the text and binary styles, the stylesheet runs and its result is
      // first serialized into the StringWriter.
      if ("binary".equals(inputStyle) || "text".equals(inputStyle)) {
         String resultData = null;
         StringWriter sw = new StringWriter();
         NamespaceFixupFilter filter = new NamespaceFixupFilter();
         // The system property is read on every execution. Only the value true, in any letter
         // case, sends output straight to a ContentWriter; any other value or no value
         // pretty-prints it through an EscapingWriter.
         final String OMIT_XML_DECLARATION = System.getProperty(BW_PALETTE_XML_TRANSFORM_OMITXMLDECL);
         if ((OMIT_XML_DECLARATION != null) && (OMIT_XML_DECLARATION.equalsIgnoreCase("true"))) {
            ContentHandler resultHandler = new ContentWriter(sw);
            filter.setOutputContentHandler(resultHandler);
         } else {
            escapingWriter = new EscapingWriter(sw);
            filter.setOutputContentHandler(new PrettyPrintFilter(escapingWriter));
         }
         // The adapter turns the transformer's sequence output into content-handler events for the
         // NamespaceFixupFilter, which passes them on to the writer chosen above.
         SequenceHandler2ContentHandlerAdapter<N, A> adapter = new SequenceHandler2ContentHandlerAdapter<N, A>(filter, tcx
               .getAtomBridge());


         // The parameter map built earlier is passed along with the parsed input, and the whole
         // result is serialized into sw.
         xsltTransformer.transform(xmlInput, variables, tcx, adapter, tcx);


         // Leading and trailing whitespace is removed from the serialized result before it is
         // stored.
         resultData = sw.toString().trim();

         if ("text".equals(inputStyle)) {
            // Text style: the serialized XML becomes a single text node inside the xmlString
            // wrapper.
            valueNode = factory.createText(resultData);
            mutableModel.appendChild(firstChild, valueNode);
         } else {

            // Binary style: an xmlOutput element with no namespace, holding base64 text, goes
            // inside the xmlBytes wrapper.
            N byteContent = factory.createElement("", "xmlOutput", "");
            byte[] binaryContent = null;
            // Encoding and then decoding yields the UTF-8 bytes of the result again;
            // createBase64Binary and getC14NForm then turn those bytes into base64 text. For
            // example, a result of <a/> is the bytes 3C 61 2F 3E and is stored as PGEvPg==.
            binaryContent = Base64Codec.decodeBase64(Base64Codec.encodeBase64(resultData.getBytes("UTF-8")));
            A atom = atomBridge.createBase64Binary(binaryContent);
            valueNode = factory.createText(atomBridge.getC14NForm(atom));
            mutableModel.appendChild(byteContent, valueNode);
            mutableModel.appendChild(firstChild, byteContent);


         }
         // The span tags carry the style and the full stylesheet value, text or location, and are
         // set only on this text and binary branch.
         if (activitySpan != null) {
            activitySpan.setTag("InputOutputStyle", inputStyle);
            activitySpan.setTag("StyleSheet", xsltSource);
         }
      }
      if (this.getActivityLogger().isDebugEnabled()) {
         Object[] args = { "Transform Xml Output received:" + firstChild };
         this.getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
      }

      // Callers receive the wrapper element with the result appended, not the document node.
      return firstChild;
   }

   /**
    * Creates a new transformer builder factory
    */
   private TransformBuilder<N, A> getBuilderFactory(TypedContext<N, A> tcx) throws XPathFunctionAccessException {

      // Every call builds a new builder bound to the given typed context; the raw casts below
      // reach the TransformBuilder setters.
      XSLTransformBuilder builder = new XSLTransformBuilder(tcx);
      List<Object> functiongrp = activityContext.getXPathFunctions();
      // List entries that are not FunctionGroup instances are skipped. Each group is registered,
      // under its own namespace URI, both for function implementations and for signatures.
      for (Object obj : functiongrp) {
         if (obj instanceof FunctionGroup) {

            FunctionGroup customFunction = (FunctionGroup) obj;
            ((TransformBuilder) builder).setFunctionImpls(customFunction.getNamespaceURI(), customFunction);
            ((TransformBuilder) builder).setFunctionSigns(customFunction.getNamespaceURI(), customFunction);
         }
      }

      ((TransformBuilder) builder).setRestrictedMode(m_isRestrictedMode);
      ((TransformBuilder) builder).setScriptingMode(true);
      ((TransformBuilder) builder).setCompatibleMode(true);
      // A new error catcher is attached to each builder to receive compilation problems.
      XSLTransformBuilderErrorCatcher errors = new XSLTransformBuilderErrorCatcher();
      ((TransformBuilder) builder).setErrorHandler(errors);
      return (TransformBuilder<N, A>) builder;

   }

   /**
    * This method sets the output for the transformed result based on the
    * Input-Output style
    */
   private FragmentBuilder<N> setOutput(ProcessingContext<N> pcx, String inputStyle) {
      // endDocument sits in finally, so the document is ended even if startElement throws.
      FragmentBuilder<N> builder = pcx.newFragmentBuilder();

      builder.startDocument(null, "xml");
      try {
         if ("text".equals(inputStyle)) {
            // Wrapper names are xmlString for text, xmlBytes for binary, and treeOutput for any
            // other style, including null. All of them use the plugin namespace with the prefix
            // ns0.
            builder.startElement(XmlConstants.PLUGIN_ID, "xmlString", "ns0");
            builder.endElement();
         } else {
            if ("binary".equals(inputStyle)) {
               builder.startElement(XmlConstants.PLUGIN_ID, "xmlBytes", "ns0");
               builder.endElement();
            } else {
               builder.startElement(XmlConstants.PLUGIN_ID, "treeOutput", "ns0");
               builder.endElement();
            }
         }
      } finally {
         builder.endDocument();
      }
      return builder;
   }

   /**
    * Prepare a transformation with the XSLT template as the source . Caution:
    * This method may take a fairly long time to execute. Do not execute this
    * method in a tight loop.
    *
    *
    * @return The transformer for the specified stylesheet.
    *
    * @throws ExprException
    *            if an error occurs in the static phase.
    */
   private Transformer getTransformer(String xsltSource, TransformBuilder<N, A> builderFactory)
         throws IOException, URISyntaxException {

      Transform transform = null;
      try {
         // The stylesheet is read from the given text, with an empty URI passed as its base.
         transform = builderFactory.prepareTransform(new StringReader(xsltSource), new URI(""),
               new XQExecuteToolkit());

      } catch (ExprException e) {
         // Compile errors reach execute unchanged.
         throw e;

      }

      // The prepared Transform is used only to create one Transformer.
      Transformer transformer = transform.newTransformer();

      return transformer;
   }

   /**
    * Prepare a transformation with the XSLT template read from the module
    * resource or file at the given path. The result is kept by init() for
    * reuse. Caution: This method may take a fairly long time to execute. Do
    * not execute this method in a tight loop.
    *
    * @return The transformer for the specified stylesheet.
    *
    * @throws ExprException
    *            if an error occurs in the static phase.
    */
   private Transformer getStaticXSLTTransformer(String xsltPath, TransformBuilder<N, A> builderFactory)
         throws IOException, Exception {

      InputStream byteStream = null;
      URL xslURL = null;

      // Module resources are checked first. Only when that lookup returns null is the string
      // treated as a file path, made absolute against the process working directory.
      xslURL = activityContext.getModuleResource().getResourceURL(xsltPath);
      if (xslURL != null)
         byteStream = xslURL.openStream();
     
      else {
         File file = new File(xsltPath);
         byteStream = new FileInputStream(new File(file.getAbsolutePath()));
      }

      Transform transform = null;
      try {
         transform = builderFactory.prepareTransform(byteStream, new URI(""),
               new XQExecuteToolkit());

      } catch (ExprException e) {
         throw e;

      } finally {
         try {
            // The stream is closed whether compilation succeeds or fails, and a failure to close
            // is ignored.
            byteStream.close();
         } catch (IOException e) {
         }
      }

      Transformer transformer = transform.newTransformer();

      return transformer;
   }

   /**
    * This method parses the xml Input based on the input style
    */
   private N getXmlInput(N input, Model<N> model, String inputStyle, MutableModel<N> mutableModel, ProcessContext<N> context)
         throws Exception {
      // The input is read according to the style: binary and text decode or parse encoded input,
      // while any other style, including null, takes the tree path.
      N docInputNode;
      if ("binary".equals(inputStyle)) {
         docInputNode = getBinaryInput(input, model, context);

      } else if ("text".equals(inputStyle)) {
         docInputNode = getTextInput(input, model, context);
      } else {
         docInputNode = getTreeInput(input, model, mutableModel);
      }
      return docInputNode;
   }

   /**
    * This method copies the Input tree fragment into a new document that
    * serves as the transform input
    */
   private N getTreeInput(N input, Model<N> model, MutableModel<N> mutableModel) {
      // The tree path reads input/treeInput/xmlTree and takes the first child node of xmlTree, of
      // whatever node kind, as the root of the transform source.
      N treeInputNode = model.getFirstChildElementByName(input, null, "treeInput");
      N actualTree = model.getFirstChildElementByName(treeInputNode, null, "xmlTree");

      N child = model.getFirstChild(actualTree);
      // A deep copy goes into a new document, so appending it leaves the activity input tree
      // untouched.
      N copy = mutableModel.copyNode(child, true);

      NodeFactory<N> factory = mutableModel.getFactory(treeInputNode);

      N docInputNode = factory.createDocument(null, null);


      mutableModel.appendChild(docInputNode, copy);
      return docInputNode;

   }

   /**
    * Parses the string value of the input into an xml document node
    */
   private N getTextInput(N input, Model<N> model, ProcessContext<N> context)
         throws URISyntaxException, IOException, Exception {

      N returnValue = null;
      Reader reader = null;

      // The string value of the xmlString element holds the whole XML document as text.
      N textInputElement = model.getFirstChildElementByName(input, null, "xmlString");
      String xmlString = null;
      if (textInputElement != null)
         xmlString = model.getStringValue(textInputElement);

      reader = new StringReader(xmlString);

      InputSource source = new InputSource(reader);
      try {
         // Parse errors are rethrown unchanged, and the reader is closed in every case.
         returnValue = context.getXMLProcessingContext().newDocumentHandler().parse(source, null);
      } catch (GenXDMException e) {
         throw e;
      } finally {
         try {
            reader.close();
         } catch (IOException e) {
         }
      }



      return returnValue;


   }

   /**
    * Parses the bytes for the Input based on the encoding type and returns the
    * xml node for the corresponding bytes
    */
   private N getBinaryInput(N input, Model<N> model, ProcessContext<N> context) throws URISyntaxException, Exception {

      N returnValue = null;
      // xmlBytesIn holds base64 text, which is decoded into the raw document bytes.
      N byteInputNode = model.getFirstChildElementByName(input, null, "xmlBytesIn");
      String value = null;
      if (byteInputNode != null)
         value = model.getStringValue(byteInputNode);
      byte[] bytes = Base64Codec.decodeBase64(value);
      ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
      // The encoding is detected from the bytes themselves, and the same bytes are then read
      // through an InputStreamReader using that encoding.
      XmlStreamEncodingDetector encodingDetector = new XmlStreamEncodingDetector(bytes);
      Reader reader = null;
      String encoding = null;
      try {
         try {
            // A detection failure becomes an ActivityFault whose message carries the cause's text
            // when there is a cause, or else the exception's own text.
            encoding = encodingDetector.determineEncoding();
         } catch (IOException ioe) {
            Object[] params = { (ioe.getCause() != null ? ioe.getCause() : ioe).toString() };
            LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.ENCODING_DETECTION_ERROR, params);
            throw new ActivityFault(activityContext, locMsg, ioe);
            
         }

         // If the JVM does not support the detected encoding name, InputStreamReader throws, and
         // that maps to the plugin's UnsupportedEncodingException fault naming the encoding.
         reader = new InputStreamReader(byteStream, encoding);
      } catch (UnsupportedEncodingException e) {
         Object[] param = { encoding };
         LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.UNSUPPORTED_ENCODING_ERROR, param);
         com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException ex = new com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException(activityContext,
               locMsg,e, encoding);
         ex.buildFault(context.getXMLProcessingContext());
         throw ex;


      }

      try {
         InputSource inSource = new InputSource(reader);
         // The reader is parsed into a document node and closed afterwards, even when parsing
         // fails.
         returnValue = context.getXMLProcessingContext().newDocumentHandler().parse(inSource, null);

      } finally {
         try {
            reader.close();
         } catch (IOException e) {
         }
      }

      return returnValue;

   }

   /**
    * Builds the XSLT parameter map from each child element of the input whose local name is
    * parameter. Each parameter's QName takes its namespace from the name element itself and its
    * local part from that element's text.
    */
   @SuppressWarnings("unchecked")
   /**
    * Returns the parameters for the stylesheet if there are any
    */
   private HashMap<QName, ItemIterable<N, A>> getXsltParameters(Transformer transformer, Model<N> model, N input,
         ProcessContext<N> context) throws Exception {

      Reader reader = null;
      // Each key maps to a one-node sequence, as the put at the end of the loop shows.
      HashMap<QName, ItemIterable<N, A>> variables = new HashMap<QName, ItemIterable<N, A>>();
      Iterable<N> items = null;

      if (input != null)
         items = model.getChildElements(input);
      for (N item : items) {

         if ("parameter".equals(model.getLocalName(item))) {
            N nameNode = model.getFirstChildElementByName(item, null, "name");
            String name = null;
            if (nameNode != null)
               name = model.getStringValue(nameNode);
            String namespaceURI = model.getNamespaceURI(nameNode);
            QName exName = new QName(namespaceURI, name);
            N isXmlDocNode = model.getFirstChildElementByName(item, null, "isXMLDocument");
            String xmlDocNode = null;
            if (isXmlDocNode != null)
               xmlDocNode = model.getStringValue(isXmlDocNode);
            // Boolean.parseBoolean returns true only for the text true, in any letter case. So
            // TRUE parses the value as a document, while yes, any other text or a missing
            // isXMLDocument element passes the value element itself.
            boolean isXMLDoc = Boolean.parseBoolean(xmlDocNode);
            N valueNode = model.getFirstChildElementByName(item, null, "value");
            if (isXMLDoc) {
               String xmlString = null;
               if (valueNode != null) {
                  xmlString = model.getStringValue(valueNode);
               }
               // For document parameters, the value element's text is parsed as a complete XML
               // document, and the resulting document node replaces the value element.
               reader = new StringReader(xmlString);
               InputSource source = new InputSource(reader);
               try {
                  valueNode = context.getXMLProcessingContext().newDocumentHandler().parse(source, null);
               } catch (GenXDMException e) {
                  // A parse failure becomes an XMLParseException with the cause's text in the
                  // message.
                  Object[] params = { e.getCause().toString() };
                  LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.PARSE_ERROR, params);
                  XMLParseException parseException = new XMLParseException(activityContext, locMsg, e);
                  throw parseException;

               }
            }

            // A repeated parameter name replaces the earlier entry, because HashMap.put keeps the
            // last value.
            variables.put(exName, new ItemIterable.NodeIterable<N,A>(new UnaryIterable<N>(valueNode)));

         }

      }

      return variables;

   }

   /**
    * Returns the stylesheet passed in the activity input, or null when the
    * configured stylesheet is to be used; fails if neither is present
    */
   @SuppressWarnings("unchecked")
   private String isDynamicXsltSource(Model<N> model, N input, ProcessContext<N> context) throws Exception {
      // The presence of a stylesheet element in the input decides the outcome, and its text is
      // returned as it is.
      String xsltText = null;
      N child = null;
      if (input != null)
         child = model.getFirstChildElementByName(input, null, "stylesheet");
      if (child != null) {
         xsltText = model.getStringValue(child);
         return xsltText;
      }

      // A null return tells transform to use the configured stylesheet. With no stylesheet element
      // and a null or empty configuration, NO_STYLE_SHEET_ERROR is thrown instead.
      if (transformXmlConfig.getStylesheet() != null && transformXmlConfig.getStylesheet().length() > 0) {
         return null;
      }
      LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.NO_STYLE_SHEET_ERROR);
      XMLTransformException ex = new XMLTransformException(activityContext, locMsg);

      throw ex;
   }
}
