/*
 * Reads the fields of a send-mail request from an XML input node through the genxdm Model of a
 * ProcessingContext, and turns them into strings, address lists, a date, a header map and MIME
 * attachment parts. The address getters share getMultipleValues, which splits each matching
 * child's text on commas or semicolons. The validate methods either throw, return a boolean or do
 * nothing, so the caller decides how to treat an empty list. setAttachments builds one
 * MimeBodyPart per attachment child, readPartContentsToDS chooses a file-backed or node-backed
 * data source for it, and releaseAttachments closes file streams when building fails.
 */
package com.tibco.bw.palette.mail.runtime.util;

import com.tibco.bw.palette.mail.runtime.BWMailPaletteMessageBundle;
import com.tibco.bw.palette.mail.runtime.primitive.DataSourceForAttachment;
import com.tibco.bw.palette.mail.runtime.primitive.FileDataSource;
import com.tibco.bw.palette.mail.runtime.primitive.InvalidInputException;
import com.tibco.bw.palette.mail.runtime.primitive.MimeAttachmentException;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailSenderInput;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.MessagingException;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParseException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.xml.sax.SAXException;

public class SendMailEventDataHelper {
	
	/**
	 * Returns the text of the first "from" child in no namespace, or null when there is no such
	 * child.
	 */
	public static <N> String getSendMailInputFromAddress(N input, ProcessingContext<N> pcx)  	  
	{   
		
		return getChildElementStringValue("from", input, pcx);	
	
	}
		   
	/**
	 * Only checks for null, empty or whitespace-only input, so "  " throws while a malformed
	 * address passes; the original value is put into the localized message.
	 */
	public static void validateFromAddress(String fromAddress) throws InvalidInputException 
	{
		if (fromAddress == null || fromAddress.trim().equals("")) {         		    		        		
    		 Object fromAddresss[] = {fromAddress};
    		 LocalizedMessage lMsg = new LocalizedMessage(BWMailPaletteMessageBundle.EX_FROM_ADDRESS_NOT_VALID, fromAddresss);
             throw new InvalidInputException(BWMailPaletteMessageBundle.EX_FROM_ADDRESS_NOT_VALID.format(fromAddress), lMsg);
		}
		
	}
	
	/**
	 * Collects the addresses of every "replyTo" child; returns an empty list, never null, when
	 * there are none.
	 */
	public static <N> List<String> getSendMailInputReplyToAddresses(N input,ProcessingContext<N> pcx) throws InvalidInputException 
	{

		List<String> list = getMultipleValues(input, pcx, "replyTo"); // To get the reply to addresses from input
				
		return list;

	}
	
	public static void validateReplyToAddresses(List<String> replyToAddresses) throws InvalidInputException 
	{
		// Reply-to addresses are not checked here
	}
	
	public static <N> List<String> getSendMailInputToAddresses(N input, ProcessingContext<N> pcx)
	throws InvalidInputException
    {

		// For example, two "to" children holding "a@x,b@x" and "c@x" yield three entries in
		// document order.
		List<String> list = getMultipleValues(input, pcx, "to"); // To get the 'to' addresses collected from input.

		return list;
    }

	/**
	 * Visits every child named elementName in no namespace and appends the split addresses of
	 * each, so a failure in any element discards the whole list.
	 */
	private static <N> List<String> getMultipleValues(N input,
			ProcessingContext<N> pcx, String elementName)
			throws InvalidInputException {		
		String value = null;
		List<String> list = new ArrayList<String>();
		// Get addresses
		Iterable<N> iterable = pcx.getModel().getChildElementsByName(input, null, elementName);
		for (N object : iterable) {

			if (object != null) {

				value = pcx.getModel().getStringValue(object);
				// getEmailAddresses throws InvalidInputException when one element mixes commas and
				// semicolons.
				list.addAll(getEmailAddresses(value));
			}

		}
		return list;
	}

	/**
	 * Returns false instead of throwing for null or empty, leaving it to the caller whether a
	 * missing recipient is an error; it never actually throws.
	 */
	public static boolean validateToAddresses(List<String> toAddresses) throws InvalidInputException 
	{
		if (toAddresses == null || toAddresses.isEmpty()) {			
			return false;
		}
		
		return true;


	}
	
	public static <N> List<String> getSendMailInputCCAddresses(N input, ProcessingContext<N> pcx) throws InvalidInputException 
	{
		
		List<String> list = getMultipleValues(input, pcx, "cc"); // To get the 'cc' addresses collected from input.
		
		return list;
		
	}
	
	/**
	 * Same rule as for the "to" list: false only for null or empty.
	 */
	public static boolean validateCCAddresses(List<String> ccAddresses) 
	{
        if (ccAddresses == null || ccAddresses.isEmpty()) {			
			return false;
		}
		
		return true;

	
	}	
	
	public static <N> List<String> getSendMailInputBCCAddresses(N input, ProcessingContext<N> pcx) throws InvalidInputException 
	{
		
		
		
        List<String> list = getMultipleValues(input, pcx, "bcc"); // To get the 'bcc' addresses collected from input.
		
		return list;
		
	}
	

	/**
	 * Same rule again for the BCC list; no address syntax is checked.
	 */
	public static boolean validateBCCAddresses(List<String> bccAddresses) 
	{
        if (bccAddresses == null || bccAddresses.isEmpty()) {			
			return false;
		}
		
		return true;

	
	}
	
	
	
	public static <N> Date getSendMailInputSentDate(N input,ProcessingContext<N> pcx) {

		// A missing or unparsable "sentdate" becomes the current time inside getDateOrNow.
		String date = getChildElementStringValue("sentdate", input, pcx); // get
																		// the
																		// date
																		// for
																		// the
																		// mail
																		// to
																		// be
																		// sent
		return getDateOrNow(date);
	 
	}
	
	public static void validateSentDate(Date sentDate) 
	{
		// The sent date is not checked here
	}
	
	 
	public static <N> String getSendMailInputSubject(N input,ProcessingContext<N> pcx)
	{  
	 
		
		return getChildElementStringValue("subject", input, pcx); // get the
																// subject line
																// for the mail
																// to be sent
	
	}
	
	public static void validateSubject(String subject) throws InvalidInputException
    {
		// The subject is not checked here
	} 
	
	/**
	 * Returns null when either "bodyElement" or its "fileName" child is missing.
	 */
	public static <N> String getSendMailInputBodyFileName(N input,ProcessingContext<N> pcx)
    {
        
		N bodyElement = pcx.getModel().getFirstChildElementByName(input,  null, "bodyElement");
        
		if (bodyElement != null) 
		{

			return getChildElementStringValue("fileName", bodyElement, pcx); // get the file name of the mail body
		}
		else 
		{
			return null; 
	    }
	}
	
	public static void validateBodyFileName(String fileName) throws InvalidInputException 
	{
		// The body file name is not checked here
	}
	
	/**
	 * Same lookup as for the body file name, but reads the "bodyText" child of "bodyElement".
	 */
	public static <N> String getSendMailInputBodyText(N input,ProcessingContext<N> pcx)
    {
        
        N bodyElement = pcx.getModel().getFirstChildElementByName(input,  null, "bodyElement");
        
		if (bodyElement != null) {

			return getChildElementStringValue("bodyText", bodyElement, pcx); // get the body of the text in the mail
		}
		else
			return null;
				
	}
	
	
	public static void validateBodyText(String bodyText) throws InvalidInputException 
	{
		// The body text is not checked here
	}
	
	 
	
    /**
     * Looks up the element in no namespace; only the first match is read.
     */
    public static <N> String getChildElementStringValue(String elementName, N input, ProcessingContext<N> pcx) 
    {    	
    	 Model<N> model = pcx.getModel();
    	 N node = model.getFirstChildElementByName(input, null, elementName);
    	 String value = null;
		 if (node != null)
		 {
			 value = model.getStringValue(node);			
		 }
		 
		 return value; 
    	         
    }
    
    
    private static <N> List<String> getEmailAddresses(String addresses) throws InvalidInputException{
		List<String> result = new ArrayList<String>();
		if (addresses != null && !"".equals(addresses.trim())) {
            if (addresses.indexOf(',') != -1 || addresses.indexOf(';') != -1) {
                
                 // If both , and ; appear then throw an exception
                 if (addresses.indexOf(',') != -1 && addresses.indexOf(';') != -1) {
                     
                     Object fromAddresss[] = {addresses};
                     LocalizedMessage lMsg = new LocalizedMessage(BWMailPaletteMessageBundle.EX_ADDRESS_LIST_NOT_VALID, fromAddresss);
                     throw new InvalidInputException(BWMailPaletteMessageBundle.EX_ADDRESS_LIST_NOT_VALID.format(addresses), lMsg);
                }
                else
                {
                    // Comma is the default; it is replaced only when a semicolon is present, which
                    // here means no comma is.
                    String separator = ",";
                    if (addresses.indexOf(';') != -1)
                        separator = ";";
                    
                    // All spaces are removed, including those inside a display name, so "Ann Lee
                    // <a@x>" becomes "AnnLee<a@x>".
                    String validatedAddresses = stripSpaces(addresses);
    			    
    			
	    			// StringTokenizer skips empty tokens, so "a,,b" gives two entries and a
	    			// trailing separator adds nothing.
	    			StringTokenizer tokenizer = new StringTokenizer(validatedAddresses, separator);
	    			while (tokenizer.hasMoreTokens()) 
	    			{
	    				result.add(tokenizer.nextToken());
	    			}	    			
                }
    		
            } 
            else 
            {
                // A single address is kept exactly as given, surrounding spaces included, since
                // stripSpaces is not applied here.
                result.add(addresses);
            }
        }
        return result;
    }
    
	/**
	 * Drops only the ASCII space character; tabs and other whitespace stay.
	 */
	private static String stripSpaces(String value) 
	{
		StringBuffer sb = new StringBuffer();
		char[] chars = value.toCharArray();
		for (char ch : chars) 
		{
			if (ch != ' ') 
			{
				sb.append(ch);
			}
		}
		return sb.toString();
	}
	
	 /**
	  * Falls back to the current time when the string is null, empty or fails to parse.
	  */
	 private static Date getDateOrNow(String dateString) 
	 {
		 Date date = null;
		 if (dateString != null && dateString.length()>0) 
		 {
			 try 
			 {
				 // SimpleDateFormat() uses the default pattern of the default locale, so only
				 // strings in that short form parse; any exception is swallowed.
				 date = new SimpleDateFormat().parse(dateString);
			 } 
			 catch (Exception e) 
			 {
				 // If the date is not understood, will be set to today
			 }
		 }
		 if (date == null) 
		 {
			 date = new Date();
		 }
		return date;
	 }    
	 
	 /**
	  * Maps each child of the first "Headers" element by local name to its string value;
	  * namespaces are dropped and a repeated name keeps its last value.
	  */
	 public static <N> Map<String, String> getHeaders(N input
				, ProcessingContext<N> pcx) 
	 {	 
		 
		 Model<N> model = pcx.getModel();		
		 
		 N headersElement = model.getFirstChildElementByName(input, null, "Headers");
		 Iterable<N> headersNodes = null;

		 if(headersElement!=null)
		 {
			 headersNodes = model.getChildElements(headersElement); 
		 }
		
		 
		 // Stays null, not an empty map, when there is no "Headers" element; an empty "Headers"
		 // element gives an empty map.
		 Map<String, String> headersMap = null;

		 if(headersNodes!=null)
		 {
				 Iterator<N> headerNodesIterator = headersNodes.iterator();
			 
			 headersMap = new HashMap<String, String> ();
			 while(headerNodesIterator.hasNext())
			 {
				 N header = headerNodesIterator.next();
				 
				 if(header  !=null)
				 {
					 String headerName = model.getLocalName(header);	
					 String headerValue = model.getStringValue(header);
					 
					 
					 headersMap.put(headerName, headerValue);
				 }
			 }
		 }
		return headersMap;		
	}
	 
		/**
		 * Returns the first "mimeEnvelopeElement" in the given namespace, or null when absent.
		 */
		public static<N> N getSendMailAttachmentNode(N input, ProcessingContext<N> pcx, 
	    String namespace) {
	    	
	    	N mimeElement = pcx.getModel().getFirstChildElementByName(input, namespace, "mimeEnvelopeElement");
		    
	    	return mimeElement;
		} 

	    /**
	     * Every child element is treated by setAttachments as one MIME part.
	     */
	    public static <N> Iterable<N> getAttachmentMimeParts(N input, ProcessingContext<N> pcx)
		 
		{
		    	return pcx.getModel().getChildElements(input);
		} 

	    /**
	     * Namespace-aware form of the lookup; passing a null namespace does the same search as the
	     * three-argument overload.
	     */
	    public static <N> String getChildElementStringValue(String elementName, N input, ProcessingContext<N> pcx, String namespace) {    	
	    	 Model<N> model = pcx.getModel();
	    	 N node = model.getFirstChildElementByName(input, namespace, elementName);
	    	 String value = null;
			 if (node != null)
			 {
				 value = model.getStringValue(node);			
			 }
			 
			 return value;		
	    	         
	    }

	    /**
	     * For each attachment child, reads its "mimeHeaders", builds the data source, sets the
	     * known headers, copies the rest and appends the part. Any failure releases the parts
	     * already added and is rethrown.
	     */
	    public static <N> void setAttachments(MailSenderInput<N> input, 
	    		MimeMultipart mimeMultipart, ProcessingContext<N> pcx, String namespace) throws Exception 
	    {			

			MimeBodyPart mimeBodyPart = null;
			try
			{
				Iterator<N> itMimeParts = getAttachmentMimeParts(
						input.getAttachments(), pcx).iterator();
				
				while (itMimeParts.hasNext())
				{	    

					N mimePartNode = itMimeParts.next();
					N mimePartHeadersNode = pcx.getModel().getFirstChildElementByName(mimePartNode, null, "mimeHeaders");
					
					String strContentType = getChildElementStringValue("content-type", mimePartHeadersNode, pcx, null);
					// ContentType parses the header and throws ParseException on a malformed
					// value, which stops the loop before this part's contents are read.
					ContentType headerContentType = new ContentType(strContentType);
					headerContentType.getPrimaryType();
					DataSource ds = null;
					ds = readPartContentsToDS(strContentType,mimePartNode, true, pcx, namespace);								

					// The part is created only after its data source exists, so a failed read adds
					// nothing for this part.
					mimeBodyPart = new MimeBodyPart();
					try 
					{
						mimeBodyPart.setDataHandler(new DataHandler(ds));

						String strContentDesposition = getChildElementStringValue("content-disposition", mimePartHeadersNode, pcx, null);					
						if (strContentDesposition != null)
						{
							mimeBodyPart.setHeader("content-disposition",
									strContentDesposition);
						}					

						String strContentTransferEncoding = getChildElementStringValue("content-transfer-encoding", mimePartHeadersNode, pcx, null);					
						if (strContentTransferEncoding != null) 
						{
							mimeBodyPart.setHeader(
									"content-transfer-encoding",
									strContentTransferEncoding);
						} 
						else
						{
							// Parts with no transfer encoding given are sent as base64.
							mimeBodyPart.setHeader(
									"content-transfer-encoding", "base64");
						}
						
						String strContentID = getChildElementStringValue("content-id", mimePartHeadersNode, pcx, null);					
						if (strContentID != null) 
						{
							mimeBodyPart.setHeader(
									"content-id",
									strContentID);
						} 	
						
						// Runs after the known headers, and names listed in
						// PREDEFINED_MIME_HEADERS are skipped there, so the values set above are
						// not set a second time.
						fillHeaders(mimePartHeadersNode, mimeBodyPart, pcx);
						// A part joins the multipart only once all its headers are set, so
						// releaseAttachments sees only finished parts.
						mimeMultipart.addBodyPart(mimeBodyPart);
					} 
					catch (Exception ex)
					{							
						throw ex;
					}
				}				
			}
			catch (Exception ex) {
						//Here we get into trouble since we cannot recover from the exception.
						//Trying to release as many resources as we can. 
				releaseAttachments(mimeMultipart);
				// The caller receives the original exception after the cleanup.
				throw ex;
			}
			
		}

		 
	    /**
	     * Closes the input stream of every FileDataSource part; an IOException on one part is
	     * ignored so later parts are still closed, while a MessagingException ends the walk
	     * silently. A null multipart does nothing.
	     */
	    public static void releaseAttachments(MimeMultipart mimeMultipart) {
		try {
			if (mimeMultipart != null){
			int count = mimeMultipart.getCount();
			for (int index = 0; index < count; index ++){
				MimeBodyPart mimeBodyPart2 = (MimeBodyPart)mimeMultipart.getBodyPart(index);
				if (mimeBodyPart2 != null){
					DataSource dataSource = mimeBodyPart2.getDataHandler().getDataSource();
					if (dataSource != null && dataSource instanceof com.tibco.bw.palette.mail.runtime.primitive.FileDataSource){
						try{
							 ((com.tibco.bw.palette.mail.runtime.primitive.FileDataSource)dataSource).closeInputStream();
						}
						catch(IOException ex){
							//Nothing we can do
						}
					}
				}
			}	
		}
		}
		catch(MessagingException ex){
			//Nothing we can do any more
		}
		}

		/**
		 * Copies each header child whose local name is not predefined onto the part; setHeader
		 * replaces any existing header of that name, and a MessagingException on one header is
		 * ignored so the rest are still copied.
		 */
		private static <N> void fillHeaders(N mimePartHeadersNode, MimeBodyPart mimeBodyPart,
			ProcessingContext<N> pcx) {
		    Model<N> model = pcx.getModel();

			Iterator<N> itChildren = pcx.getModel().getChildElements(mimePartHeadersNode).iterator();
			if (itChildren != null) {
				while (itChildren.hasNext()) {
					N childNode = itChildren.next();				
					String childName = model.getLocalName(childNode);
					if (childName != null
							&& !MailConstants.PREDEFINED_MIME_HEADERS.contains(childName)) 
					{
						String strValue = model.getStringValue(childNode);
						
						try {
							mimeBodyPart.setHeader(childName, strValue);
						} catch (MessagingException e) {
						}
					}
				}
			}
		}
		
	    
	    /**
	     * A non-empty "fileName" child selects a FileDataSource for that path with the given
	     * content type; otherwise the part's contents are read from the node itself.
	     */
	    public static<N> DataSource readPartContentsToDS(String strContentType, N childNode, boolean useCharset, ProcessingContext<N> pcx,
	    		String namespace)
		throws SAXException, MimeAttachmentException, ParseException,
		UnsupportedEncodingException 
		{
			String strFileName = getChildElementStringValue("fileName",childNode, pcx);			
			if (strFileName !=null && strFileName.length()>0) 
			{
				try 
				{
					return new FileDataSource(new File(strFileName), strContentType);
				} 
				catch (FileNotFoundException ex) 
				{
					ex.getMessage();
					Object[] params = new Object[1];
					params[0] = strFileName;
					// The file name is the message parameter, and the FileNotFoundException is
					// kept as the cause.
					LocalizedMessage lMsg = new LocalizedMessage(BWMailPaletteMessageBundle.EX_FNF_EXCEPTION, params);

					MimeAttachmentException fileNotFoundException =  new MimeAttachmentException(
							lMsg.getLocalizedMessage(), lMsg,ex);
					 
					fileNotFoundException.setWrappedException(ex);				 
					throw fileNotFoundException;
				}
			}
			// An empty "fileName" string is handled the same as a missing one and reaches this
			// branch.
			return new DataSourceForAttachment(strContentType, MimeNodeConversionUtils.readParts(strContentType, childNode, pcx));
		}			    	
}
