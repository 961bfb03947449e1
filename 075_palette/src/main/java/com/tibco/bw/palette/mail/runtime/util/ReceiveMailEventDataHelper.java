/*
 * Turns a received mail message into the event's XML output tree using genxdm. getMailData builds
 * a document holding one outputClass element in the output type's namespace, then appends sender,
 * recipient, subject and date fields, any headers the output schema declares, and then either the
 * raw message (pass-through) or the body text plus MIME parts. processRawMessage chooses between
 * inline base64 and a written file using the write-to-file settings and a size threshold.
 * processMessage and the attachment helpers pass part content to MimeNodeConversionUtils and
 * MimeBodyHelper, and share one FilePolicyReader whose suggested file name is reset and set again
 * for each part. Children are appended in call order, so reordering the calls reorders the output
 * elements.
 */
package com.tibco.bw.palette.mail.runtime.util;

import com.tibco.bw.palette.mail.runtime.Activator;
import com.tibco.bw.palette.mail.runtime.pop3Provider.FileNameGenerator;
import com.tibco.bw.palette.mail.runtime.pop3Provider.FilePolicyReader;
import com.tibco.bw.palette.mail.runtime.pop3Provider.SharedFileInputStream;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailReceiverConfig;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParseException;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.Type;

public class ReceiveMailEventDataHelper {
	
	/**
	 * Returns the outputClass element, not the document node that holds it. The common fields come
	 * first, then Headers, then raw or parsed content, and that order fixes the order of the
	 * children.
	 */
	public static<N, A> N getMailData(Message msg, EventSourceContext<N> context, MailReceiverConfig eventSourceConfig) throws Exception {

		N output = null;
		
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();

		// endDocument runs in the finally block so the builder's document is closed even when
		// startElement throws.
		builder.startDocument(null, "xml");
		try {
	        builder.startElement(context.getEventSourceOutputType().getTargetNamespace(), "outputClass", "ns0");
	        builder.endElement();
		}
		finally {
			builder.endDocument();
		}
        // The builder's first node is the document; its first child, the outputClass element, is
        // the parent for everything appended below.
        output = builder.getNodes().get(0);
        
        N firstChild = model.getFirstChild(output);
        NodeFactory<N> factory = model.getFactory(output);
        
        MailMessage mailMessage = null;
        
        // The wrapper carries the write-to-file and pass-through flags, and every process method
        // reads body, header and MIME data from it.
        mailMessage = new MailMessage(msg, eventSourceConfig.isWriteToFile(), eventSourceConfig.isPassThrough());
        processCommonData(mailMessage, factory, model, firstChild, pcx);
        
        processHeaders(mailMessage, factory, model, firstChild, eventSourceConfig, context);
        
        eventSourceConfig.isWriteToFile();
        boolean isPassThroughMode = eventSourceConfig.isPassThrough();
        // Pass-through mode emits only the whole message (rawMessage or fileName) and no bodyText
        // or mimeEnvelopeElement.
        if (isPassThroughMode) {
            processRawMessage(mailMessage, factory, model, firstChild, eventSourceConfig, pcx);
        } else {
            processMessage(mailMessage, factory, model, firstChild, eventSourceConfig, pcx);
        }
        
        
        return firstChild;
	}

	/**
	 * Adds a Headers element only when the output schema declares one, with one child for each
	 * declared header name that the message actually carries. Declared headers that are missing
	 * from the message are simply left out. Children appear in schema declaration order because
	 * the map keeps insertion order.
	 */
	private static <N, A> void processHeaders(MailMessage message, NodeFactory<N> factory, MutableModel<N> model, N firstChild,
			MailReceiverConfig eventSourceConfig, EventSourceContext<N> context) throws MessagingException {
		
		context.getXMLProcessingContext();

		ElementDefinition elementDefinitaion = findElement(context.getEventSourceOutputType(),"Headers");

		Map<String, Type> headers = loadDefinedOutputHeaders(elementDefinitaion);
		// headers is null when findElement found no Headers particle, and then nothing is
		// appended.
		if(headers != null){
			
			N headersNode = factory.createElement("", "Headers", "");
			model.appendChild(firstChild, headersNode);
			
			Iterator <Map.Entry<String, Type>> itr = headers.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry<String, Type> entry = itr.next();
                String  name = entry.getKey();
                // Only the first value is used. If a message has, for example, two Received lines,
                // only the first becomes element text.
                String[]  value = message.getHeader(name);
                
                if (value != null && value.length != 0){
                	
                	N headerNode = factory.createElement("", name, "");
	                N headerValueNode = factory.createText(value[0]);
	                model.appendChild(headerNode, headerValueNode);
	                model.appendChild(headersNode, headerNode);
                }
            }		
		}
	}
	
	 /**
	  * Searches only the direct particles of the element's model group, not nested groups. It
	  * returns the first element particle whose local name matches, or null when outputElement is
	  * null or nothing matches. The element's type must be complex with a model group for the
	  * casts and calls to succeed.
	  */
	 public static ElementDefinition findElement(ElementDefinition outputElement, String elementName)
	  {

	    ElementDefinition outputHeaders=null;
	    if (outputElement!=null) {

	      ComplexType ct = (ComplexType)outputElement.getType();
	      ContentType contentType=ct.getContentType();
	      ModelGroup modelGroup=contentType.getContentModel().getTerm();
	      List<SchemaParticle> list=modelGroup.getParticles();
	      for(SchemaParticle  spType:list){
	        ParticleTerm particleTerm=spType.getTerm();
	        if(particleTerm instanceof ElementDefinition ){
	        ElementDefinition elementDefParticle=(ElementDefinition)particleTerm;
	          if (elementName.equals(elementDefParticle.getName().getLocalPart()))
	          {
	            outputHeaders=elementDefParticle;
	            break;
	          }
	        }

	      }
	    }
	    return outputHeaders;
	  }
	 
	 /**
	  * Returns null for a null input, otherwise a map from each child element's local name to its
	  * type. A repeated local name keeps its first position in the LinkedHashMap but takes the
	  * later type.
	  */
	 public static Map<String,Type> loadDefinedOutputHeaders( ElementDefinition headersType){

	    Map<String,Type> definedHeaderNames =null;
	    if (headersType!=null) {
	      ComplexType ct = (ComplexType)headersType.getType();
	      ContentType contentType=ct.getContentType();
	      ModelGroup modelGroup=contentType.getContentModel().getTerm();
	      List<SchemaParticle> list=modelGroup.getParticles();
	      String headerName=null;
	      definedHeaderNames= new LinkedHashMap<>();
	      
	      for(SchemaParticle  spType:list){
	        ParticleTerm particleTerm=spType.getTerm();
	        if(particleTerm instanceof ElementDefinition ){
	          ElementDefinition elementDefParticle=(ElementDefinition)particleTerm;
	          Type typeParticle=elementDefParticle.getType();
	          headerName = elementDefParticle.getLocalName();
	          definedHeaderNames.put(headerName, typeParticle);

	        }

	      }

	    }

	    return definedHeaderNames;
	  }

	/**
	 * Has three outcomes. Without write-to-file, the whole serialized message goes inline as
	 * base64 in rawMessage. With write-to-file, a message already backed by a shared file reports
	 * that file's name. Otherwise a positive threshold lets small messages stay inline while
	 * larger ones go to a new file, and a threshold of zero or less always writes a file.
	 */
	private static <N,A> void processRawMessage(MailMessage message, NodeFactory<N> factory, MutableModel<N> model, N firstChild,
			MailReceiverConfig eventSourceConfig, ProcessingContext<N> pcx) throws IOException, MessagingException {
		InputStream is = null;
		FilePolicyReader filePolicyReader = eventSourceConfig.getWriteToFileConfig();
		if (!eventSourceConfig.isWriteToFile()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ((MimeMessage)message.getOriginalMessage()).writeTo(baos);
            baos.close();
            byte[] contents = baos.toByteArray();
            
			N bodyNode = factory.createElement("", "rawMessage", "");
			TypedContext<N, A> tc = pcx.getTypedContext(null);
			AtomBridge<A> atomBridge = tc.getAtomBridge();        			
			A atom = atomBridge.createBase64Binary(contents);
			N valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(bodyNode, valueNode);
			model.appendChild(firstChild, bodyNode);
            return;
        }
        else {
            is = ((MimeMessage)message.getOriginalMessage()).getRawInputStream();
            // The raw stream already comes from a file, so its name is all that is reported, and
            // the stream is closed because nothing else reads it.
            if (is instanceof SharedFileInputStream) {
                String fileName = ((SharedFileInputStream)is).getFileName();
    			N fileNameNode = factory.createElement("", "fileName", "");
    			N fileNameValueNode = factory.createText(fileName);
    			model.appendChild(fileNameNode, fileNameValueNode);
    			model.appendChild(firstChild, fileNameNode);
                try {
                    is.close();
                }
                catch (Exception e) {}
                return;
            }
            String dirName = filePolicyReader.getWriteToFileDir();
            // With no directory configured, files go to the JVM's working directory.
            if (dirName == null)
                dirName = System.getProperty("user.dir");
            File dir = new File(dirName);
            boolean createNonExistDirs = filePolicyReader.isCreateNonExistingDirectory();
            File fileCompleteFile = null;
            FileOutputStream fos = null;
            long threshold = filePolicyReader.getWriteToFileLimit();
            // Counts header-line bytes and then raw body bytes until the count passes the
            // threshold. For example, with a threshold of 1000, 300 header bytes and a first
            // 800-byte body read, readCount reaches 1100, which is more than 1000, so the message
            // goes to a file.
            if (threshold > 0) {
                int readCount = 0;
                boolean provideFile = false;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Enumeration enumeration = ((MimeMessage)message.getOriginalMessage()).getAllHeaderLines();
                // CR LF is written after each header line but not added to readCount, so the count
                // covers line content only.
                byte[] newline = new byte[]{13, 10};
                while (enumeration.hasMoreElements()) {
                    String headerLine = (String)enumeration.nextElement();
                    // getBytes uses the platform default charset, so the counted size can depend
                    // on that charset for non-ASCII header text.
                    byte[] headerLineBytes = headerLine.getBytes();
                    baos.write(headerLineBytes);
                    baos.write(newline);
                    readCount += headerLineBytes.length;
                    // The header loop does not stop after passing the threshold; it only sets
                    // provideFile, and that flag skips the body-reading loop.
                    if (!((long)readCount > threshold)) continue;
                    provideFile = true;
                }
                byte[] buff = new byte[8192];
                while (!provideFile) {
                    int nBytesRead = is.read(buff);
                    // A negative read means end of stream: the whole message fit under the
                    // threshold.
                    if (nBytesRead < 0) break;
                    readCount += nBytesRead;
                    baos.write(buff, 0, nBytesRead);
                    if ((long)readCount <= threshold) continue;
                    provideFile = true;
                }
                baos.close();
                // The file gets the complete writeTo serialization, not the bytes buffered above,
                // which only measured the size.
                if (provideFile) {
                    // Passes the directory-creation flag so that a missing configured directory
                    // can be created when the policy allows it.
                    fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFile(createNonExistDirs, dir, null);
                    fos = new FileOutputStream(fileCompleteFile);
                    try {
                        ((MimeMessage)message.getOriginalMessage()).writeTo(fos);
                    } finally {
                        fos.close();
                    }
                    fos = null;

	    			N fileNameNode = factory.createElement("", "fileName", "");
	    			N fileNameValueNode = factory.createText(fileCompleteFile.getAbsolutePath());
	    			model.appendChild(fileNameNode, fileNameValueNode);
	    			model.appendChild(firstChild, fileNameNode);

                    fileCompleteFile = null;
                    return;
                }
                // The counting buffer is dropped, and the inline value is rebuilt from a full
                // writeTo so it holds exactly what the file path would have held.
                baos = new ByteArrayOutputStream();
                ((MimeMessage)message.getOriginalMessage()).writeTo(baos);
                baos.close();
                
    			byte[] contents = baos.toByteArray();
    			TypedContext<N, A> tc = pcx.getTypedContext(null);
    			AtomBridge<A> atomBridge = tc.getAtomBridge();        			
    			A atom = atomBridge.createBase64Binary(contents);
    			N valueNode = factory.createText(atomBridge.getC14NForm(atom));

    			N fileNameNode = factory.createElement("", "rawMessage", "");
    			model.appendChild(fileNameNode, valueNode);
    			model.appendChild(firstChild, fileNameNode);
    			return;
            }
            // A threshold of zero or less means there is no size limit for inline data, so the
            // message is always written to a new file.
            fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFile(createNonExistDirs, dir, null);
            fos = new FileOutputStream(fileCompleteFile);
            try {
                ((MimeMessage)message.getOriginalMessage()).writeTo(fos);
            } finally {
                fos.close();
            }
            fos = null;

			N fileNameNode = factory.createElement("", "fileName", "");
			N fileNameValueNode = factory.createText(fileCompleteFile.getAbsolutePath());
			model.appendChild(fileNameNode, fileNameValueNode);
			model.appendChild(firstChild, fileNameNode);

            fileCompleteFile = null;
            return;
        }
	}

	/**
	 * Emits the body first and then any MIME content. A multipart message becomes one mimePart per
	 * part. A single-part application message becomes one mimePart built from the message itself.
	 */
	@SuppressWarnings("unchecked")
	private static <N, A> void processMessage(MailMessage message, NodeFactory<N> factory, MutableModel<N> model, N firstChild,
			MailReceiverConfig eventSourceConfig, ProcessingContext<N> pcx) throws ParseException, UnsupportedEncodingException, MessagingException, IOException {

        boolean isWriteToFile = eventSourceConfig.isWriteToFile();
        FilePolicyReader writeToFileConfig = eventSourceConfig.getWriteToFileConfig();
		
        
		// Text goes inline only when write-to-file is off and the message has body text.
		if (!isWriteToFile && message.getBody_text()!=null) {
			
			N bodyNode = factory.createElement("", "bodyText", "");
			
			N bodyValueNode = factory.createText(message.getBody_text());
			model.appendChild(bodyNode, bodyValueNode);
			model.appendChild(firstChild, bodyNode);
		}
		else if (message.getBody_text_input_stream() != null) {
			try {
				MimeBodyHelper.handleBody(factory, model, firstChild, message.getBody_text_input_stream(), writeToFileConfig);
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		else if (isWriteToFile && message.getBody_text()==null && message.getBody_text_input_stream() == null) {

			N bodyNode = factory.createElement("", "bodyElement", "");

			N bodyTextNode = factory.createElement("", "bodyText", "");
			N bodyTextValueNode = factory.createText("");
			model.appendChild(bodyTextNode, bodyTextValueNode);
			model.appendChild(bodyNode, bodyTextNode);

			model.appendChild(firstChild, bodyNode);
		} else {
            N bodyTextNode = factory.createElement("", "bodyText", "");
            
            N bodyTextValueNode = factory.createText("");
			model.appendChild(bodyTextNode, bodyTextValueNode);
			model.appendChild(firstChild, bodyTextNode);
        }
		
		if (message.getMime_object() != null) {
			N mimeEnvelopeElement = factory.createElement("http://xmlns.tibco.com/encodings/mime", "mimeEnvelopeElement", "ns1");
			boolean flattenAttachments = false;
			// An absent or empty property leaves flattening off; Boolean.valueOf treats any value
			// other than a case-insensitive "true" as false.
			String strFlattenAttachments = Activator.getContext().getProperty("bw.plugin.mail.receiverFlattenNestedAttachments");
			if ((strFlattenAttachments != null) && !strFlattenAttachments.isEmpty()) {
				flattenAttachments = Boolean.valueOf(strFlattenAttachments);
			}
			
			handleAttachmentsReceived(message.getMime_object(), mimeEnvelopeElement, eventSourceConfig.getWriteToFileConfig(), 
										flattenAttachments, factory, model, pcx);
			model.appendChild(firstChild, mimeEnvelopeElement);
		} else if (message.isHasApplicationContent()) {
			N mimeEnvelopeElement = factory.createElement("http://xmlns.tibco.com/encodings/mime", "mimeEnvelopeElement", "ns1");

            N mimePartNode = factory.createElement("", "mimePart", "");

            model.appendChild(mimeEnvelopeElement, mimePartNode);

            N mimeHeaders = factory.createElement("", "mimeHeaders", "");
            model.appendChild(mimePartNode, mimeHeaders);
            fillStandardHeadersInNode(message.getOriginalMessage(), mimeHeaders, factory, model);            

			//handle file name here.
			String[] contentDispositions;
			// The suggested name is set before fillContentsInNode, so a file written for this
			// content can use the name from the disposition header.
			if ((contentDispositions = message.getOriginalMessage().getHeader("content-disposition")) != null
					&& contentDispositions.length > 0) {
				String contentDisposition = contentDispositions[0];
				String fileName = MimeNodeConversionUtils.getFileNameFromContentDisposition(contentDisposition);
				if (writeToFileConfig != null) {
					writeToFileConfig.setSuggestedFileName(fileName);
				}
			}

            MimeNodeConversionUtils.fillContentsInNode(mimePartNode, message.getOriginalMessage(), writeToFileConfig, factory, model, pcx);
            model.appendChild(firstChild, mimeEnvelopeElement);
        }
	}

	/**
	 * Each body part becomes a mimePart under the same envelope. With flattening on, a nested
	 * multipart is walked recursively into that same envelope instead of becoming one part. Any
	 * exception is printed and swallowed: parts already appended remain, and the remaining parts
	 * are skipped.
	 */
	private static <N> void handleAttachmentsReceived(MimeMultipart mimeMultipart, N mimeEnvelopeElement,
			FilePolicyReader filePolicyReader, boolean flattenAttachments, NodeFactory<N> factory, MutableModel<N> model, 
			ProcessingContext<N> pcx) {
		try {
			int numAttachments = mimeMultipart.getCount();
			for (int i = 0; i < numAttachments; i++) {
				Part part = mimeMultipart.getBodyPart(i);
				Object partContent = part.getContent();
				if ((partContent instanceof MimeMultipart) && flattenAttachments) {
					handleAttachmentsReceived((MimeMultipart)partContent, mimeEnvelopeElement, filePolicyReader, 
						flattenAttachments, factory, model, pcx);
				} else {
		            N mimePartNode = factory.createElement("", "mimePart", "");
		            model.appendChild(mimeEnvelopeElement, mimePartNode);
		            
				    N mimeHeaders = factory.createElement("", "mimeHeaders", "");
				    model.appendChild(mimePartNode, mimeHeaders);
				    fillHeaders(part, mimeHeaders, factory, model);
				    
				    // Clearing the name first keeps a previous part's file name from being used
				    // for a part that has no content-disposition.
				    if (filePolicyReader != null)
				    	filePolicyReader.setSuggestedFileName(null);
				    
					String[] contentDispositions; 
					if ((contentDispositions = part.getHeader("content-disposition")) != null && contentDispositions.length > 0) {
						String contentDisposition = contentDispositions[0];
						ContentDisposition contentDispositionHeader = new ContentDisposition(contentDisposition);
						// The filename parameter is read with the standard ContentDisposition
						// parser, and the utility method is tried only when that yields nothing.
						String fileName = contentDispositionHeader.getParameter("filename");
						if (fileName == null || fileName.isEmpty())
							fileName = MimeNodeConversionUtils.getFileNameFromContentDisposition(contentDisposition);
						
						if (filePolicyReader != null) {
							filePolicyReader.setSuggestedFileName(fileName);
						}
					} 
		            fillBody(part, mimePartNode, filePolicyReader, factory, model, pcx);
				}			
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fills the part's content into the node and closes the stream only when it is file-backed.
	 * Errors are printed rather than thrown, so one bad part leaves its mimePart without complete
	 * content but does not stop the caller.
	 */
	private static <N> void  fillBody(Part part, N mimePartNode, FilePolicyReader filePolicyReader, NodeFactory<N> factory, MutableModel<N> model, 
			ProcessingContext<N> pcx) {
		try {
			InputStream is = MimeNodeConversionUtils.fillContentsInNode(mimePartNode, part, filePolicyReader,
					factory, model, pcx);
			if (is instanceof SharedFileInputStream) {
				try {
                    is.close();
                }
                catch (Exception e) {}
			}
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Copies up to four standard headers in a fixed order: disposition, type, transfer encoding
	 * and id. Only the first value of each is used. Each lookup has its own try block, so a
	 * failure reading one header does not skip the others.
	 */
	private static <N> void fillStandardHeadersInNode(Part part, N mimeHeaders, NodeFactory<N> factory, MutableModel<N> model) 
	{
		
		String[] neededHeaders = null;
	    try
	    {
	    	neededHeaders = part.getHeader("content-disposition");
	        if ((neededHeaders != null) && (neededHeaders.length >= 1))
	        {	
	        	N contentDisposition = factory.createElement("", "content-disposition", "");
	    		N contentDispositionValue = factory.createText(neededHeaders[0]);
	    		model.appendChild(contentDisposition, contentDispositionValue);
	    		model.appendChild(mimeHeaders, contentDisposition);
	        }
	    }
	    catch (MessagingException nfe) {
		}

	    try
	    {
	    	neededHeaders = part.getHeader("content-type");
	        if ((neededHeaders != null) && (neededHeaders.length >= 1))
	        {
	            N headerElement = factory.createElement("", "content-type", "");
	    		N headerValue = factory.createText(neededHeaders[0]);
	    		model.appendChild(headerElement, headerValue);
	    		model.appendChild(mimeHeaders, headerElement);
	        }
	    }
	    catch (MessagingException nfe) {
		}
	    
	    try
	    {

	    	neededHeaders = part.getHeader("content-transfer-encoding");
	        if ((neededHeaders != null) && (neededHeaders.length >= 1))
	        {
	        	N headerElement = factory.createElement("", "content-transfer-encoding", "");
	    		N headerValue = factory.createText(neededHeaders[0]);
	    		model.appendChild(headerElement, headerValue);
	    		model.appendChild(mimeHeaders, headerElement);
	    		
	        }
	    }
	    catch (MessagingException nfe) {
		}
	    
	    try 
	    {
	        neededHeaders = part.getHeader("content-id");
	        if ((neededHeaders != null) && (neededHeaders.length >= 1))
	        {
	        	N headerElement = factory.createElement("", "content-id", "");
	    		N headerValue = factory.createText(neededHeaders[0]);
	    		model.appendChild(headerElement, headerValue);
	    		model.appendChild(mimeHeaders, headerElement);
	        }
	     } 
	    catch (MessagingException nfe) {
		}
	    
	    
	}
	
	/**
	 * Appends the standard headers first, then every other header except the predefined ones. A
	 * header that repeats gets one element per occurrence, and the header's own name is used as
	 * the element name. Exceptions are printed, and elements appended before the failure remain.
	 */
	private static <N> void fillHeaders(Part part, N mimeHeaders, NodeFactory<N> factory, MutableModel<N> model) {
		try {
			fillStandardHeadersInNode(part, mimeHeaders, factory, model);
			String strName;
			String strValue;
			for (Enumeration eHeaders = part.getAllHeaders(); eHeaders.hasMoreElements(); ) 
			{
				Header header = (Header)eHeaders.nextElement();
				strName = header.getName();
				if (isPredefinedMimeHeader(strName))
					continue;
				strValue = header.getValue();
				
				N headerElement = factory.createElement("", strName, "");
				N headerValue = factory.createText(strValue);
				model.appendChild(headerElement, headerValue);
				model.appendChild(mimeHeaders, headerElement);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Does a linear, case-insensitive search of the constant list, so "Content-Type" matches a
	 * list entry "content-type".
	 */
	private static boolean isPredefinedMimeHeader(String strHeaderName) 
	{
		boolean bResult = false;
		String strHeader;
		for (int i = 0; i < MailConstants.PREDEFINED_MIME_HEADERS.size(); ++i)
		{
			strHeader = MailConstants.PREDEFINED_MIME_HEADERS.get(i);
			if (strHeaderName.equalsIgnoreCase(strHeader))
			{
				bResult = true;
				break;
			}
		}
		
		return bResult;
	}

	/**
	 * Always appends from, to, cc, replyTo and subject, in that order; sentdate is appended only
	 * when the message has a date.
	 */
	private static <N, A> void processCommonData(MailMessage message, NodeFactory<N> factory, MutableModel<N> model, N firstChild, ProcessingContext<N> pcx) {
		
		N fromNode = factory.createElement("", "from", "");
		
		N valueNode = factory.createText(message.getSenders());
		model.appendChild(fromNode, valueNode);
		model.appendChild(firstChild, fromNode);
		
		N toNode = factory.createElement("", "to", "");
		
		N toValueNode = factory.createText(message.getReceivers());
		model.appendChild(toNode, toValueNode);
		model.appendChild(firstChild, toNode);
		
		N ccNode = factory.createElement("", "cc", "");
		N ccValueNode = factory.createText(message.getCcReceivers());
		model.appendChild(ccNode, ccValueNode);
		model.appendChild(firstChild, ccNode);
		
		N replyToNode = factory.createElement("", "replyTo", "");
		N replyToValueNode = factory.createText(message.getReplyTo());
		model.appendChild(replyToNode, replyToValueNode);
		model.appendChild(firstChild, replyToNode);
		
		N subjectNode = factory.createElement("", "subject", "");
		N subjectValueNode = factory.createText(message.getSubject());
		model.appendChild(subjectNode, subjectValueNode);
		model.appendChild(firstChild, subjectNode);

		if (message.getDate() != null) {

			N sentDateNode = factory.createElement("", "sentdate", "");
			
			String sentDateValue = null;
			
			boolean useOldDateFormat = false;
			// When this property is "true", the date's toString form is used; otherwise the date
			// is written as an XML Schema dateTime.
			String useOldDateFormatProp = Activator.getContext().getProperty("Plugins.mail.date.oldFormat");
			if ((useOldDateFormatProp != null) && !useOldDateFormatProp.isEmpty()) {
				useOldDateFormat = Boolean.valueOf(useOldDateFormatProp);
			}
			
			N sentDateValueNode = null;
			if (useOldDateFormat) {
				sentDateValue = message.getDate().toString();
				sentDateValueNode = factory.createText(sentDateValue);
			} else {
				TypedContext<N, A> tc = pcx.getTypedContext(null);
				AtomBridge<A> atomBridge = tc.getAtomBridge();        			
				
				// Calendar.getInstance uses the default time zone, so the fields and offset below
				// describe local time at that zone.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(message.getDate());
				// Calendar months are zero-based, hence the +1. The zone and DST offsets in
				// milliseconds are divided by 60000 to give minutes; for UTC+5:30 with no DST,
				// 19800000 / 60000 = 330.
				A atom = atomBridge.createDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
						calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
						calendar.get(Calendar.MILLISECOND), null, (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000);
				sentDateValueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
			
			model.appendChild(sentDateNode, sentDateValueNode);
			model.appendChild(firstChild, sentDateNode);
		}
	}


}
