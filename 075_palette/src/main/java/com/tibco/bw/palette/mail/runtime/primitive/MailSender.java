/*
 * Builds a JavaMail MimeMessage from a MailSenderInput and sends it over the session given to
 * init, so init must run before send. send first works out the content type and charset from the
 * input's Content-Type header. It then fills in addresses, subject, date and headers, and builds
 * either a multipart root with attachments or a single-part body from text or a file. A failure
 * while building becomes an InvalidInputException. A failure while sending releases the
 * attachments of a multipart message and becomes a MailSenderException, or an UnknownHostException
 * when a nested cause is an unknown host. Subclasses hook in through the protected methods,
 * notably doSendMailMessage, compileAddress, getHost and getPort.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.bw.palette.mail.runtime.BWMailPaletteMessageBundle;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailSenderInput;
import com.tibco.bw.palette.mail.runtime.util.SendMailEventDataHelper;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParameterList;
import javax.mail.internet.ParseException;

import org.genxdm.ProcessingContext;

/**
 * sending mail
 */
public class MailSender {
	
    // Session property names
    private static final String PROP_SMTP_HOST = "mail.smtp.host";
    private static final String PROP_SMTP_PORT = "mail.smtp.port";

    private static final String PARAM_CHARSET = "charset";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String SOFTWARE_CLIENT_NAME  = "BW MailSender Client";
    
    /**
     * Set only by init and read by every build and send; while it is null, getHost, getUser and
     * getPAssword return null and getPort returns -1.
     */
    protected Session session;
    private String clientName = SOFTWARE_CLIENT_NAME;
	/**
	 * When true, doSendMailMessage opens and closes its own Transport using host, port and
	 * credentials read from the session; when false it uses the static Transport.send.
	 */
	private boolean isSsl=false;
	/**
	 * Consulted only when isSsl is true: true picks the smtp transport, false picks the smtps
	 * transport.
	 */
	private boolean bStartTLS=true;

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    
    /**
     * Initialises the caller with an existing session.
     * 
     * @param s
     *            The JavaMail session
     */
    public void init(Session s) throws MailSenderException {
        session = s;
    }

    /**
     * Sends mail according to the input config
     * @throws InvalidInputException 
     */
    public <N> void send(MailSenderInput input, ProcessingContext<N> pcx, String namespace) throws MailSenderException {
		// Does nothing here; a subclass may override it to reject input before any message is
		// built.
		validateInput(input);
		MimeMessage mailMessage = null;
		ContentType contentType = null;
        List<InternetAddress> recipientEmailAddresses = null;
        
		// build the mail
		try {
			mailMessage = new MimeMessage(session);
			// A fresh MimeMessage has no Content-Type header, so its getContentType returns the
			// JavaMail default text/plain, which is used when the input header gives no usable
			// type.
			contentType = getContentType(input, mailMessage.getContentType());
	        // from/reply to/to/cc/bcc
	        recipientEmailAddresses = setAddressesAndGetRecipients(input, mailMessage);
	        
	        // default charset
	        String charset = getCharsetFromContentTypeHeader(input);
	        // A Content-Type header without a slash is a bare charset such as UTF-8, and it
	        // overrides the charset parameter of the content type; otherwise the charset comes
	        // from the parsed header and may be null.
	        if (charset==null)
	        	charset = contentType.getParameter(PARAM_CHARSET);
	        else
	        	contentType.setParameter(PARAM_CHARSET, charset);

	        // set the mail subject
	        setMailSubject(input,charset,mailMessage);

	        // setup mail message
	        setSentDate(input, mailMessage);
	        // X-Mailer is set before the input headers so that an X-Mailer entry in the input
	        // replaces the client name.
	        setXMailerHeader(clientName, mailMessage);
	        // Input headers, including any raw Content-Type, are added here; the setHeader calls
	        // below then overwrite Content-Type with the normalised value.
	        setHeaders(input, mailMessage);
	        // The multipart path needs both attachments and a multipart primary type; when the
	        // header is a bare charset or fails to parse, the type falls back to text/plain and
	        // the single-part branch runs even if attachments exist.
	        boolean hasAttachments= hasAttachments(input) && "multipart".equalsIgnoreCase(contentType.getPrimaryType());
	        if(hasAttachments) {
		        // The header name is lower-cased here, but MIME header names match
		        // case-insensitively, so this still replaces any Content-Type added by setHeaders.
		        mailMessage.setHeader(CONTENT_TYPE_HEADER.toLowerCase(), MimeUtility.encodeText(contentType.toString()));		    
	        	setRootMimePart(input, contentType, mailMessage, pcx, namespace);
	        }else {		        
		        // With isBodyIsFileName, the body string is a file path, and the file's contents
		        // stream through DataSourceForFile as the whole message body.
		        if (input.isBodyIsFileName()){
		        	String contentTypeEncoded= MimeUtility.encodeText(contentType.toString()); 
		            mailMessage.setDataHandler(new DataHandler(new DataSourceForFile(new File(input.getBody()), contentTypeEncoded)));
		            mailMessage.setHeader(CONTENT_TYPE_HEADER, contentTypeEncoded);
		        }else if (input.getBody() != null){
		            // The charset parameter may be null, in which case setText chooses a charset
		            // from the text itself.
		            mailMessage.setText(input.getBody(), contentType.getParameter(PARAM_CHARSET));
		            mailMessage.setHeader(CONTENT_TYPE_HEADER, MimeUtility.encodeText(contentType.toString()));
		        }
		        else {
		        	// A missing body still gives the message empty text content, so it can be
		        	// sent.
		        	mailMessage.setText("");
		        }		        
	        }
        }
		// mail Building exceptinos
		catch (Exception e) {
			// Every build failure, including an unsupported charset and a malformed address, is
			// reported as an InvalidInputException that carries the cause.
			LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.MAIL_BUILDING_MSG_CAUSE, new Object[] {e});
			throw new InvalidInputException(lMsg.getLocalizedMessage(), lMsg, e);
		}
		
		// send mail
		try {
			// recipientEmailAddresses holds To, then Cc, then Bcc; the default Transport.send path
			// ignores it and uses the recipients stored in the message.
			doSendMailMessage(mailMessage, recipientEmailAddresses, contentType);
		}
		// mail sending exception
		catch (MessagingException me) {
			MimeMultipart mimeMultipart = null;
			try {
				// For a single-part message getContent returns another type, so the failed cast is
				// swallowed and attachment release is skipped.
				mimeMultipart = (MimeMultipart)mailMessage.getContent();
			}catch(Exception e) { 
			}
			if (mimeMultipart!=null) {				
				SendMailEventDataHelper.releaseAttachments(mimeMultipart);
			}
			// Throws an UnknownHostException in place of the generic sending error when a nested
			// cause is an unknown host.
			handleUnknownHostException(me);
			LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.EX_SENDING_MAIL_MSG);
			throw new MailSenderException(BWMailPaletteMessageBundle.EX_SENDING_MAIL_MSG.format(), lMsg, me);
		}	
		// generic exception
		catch (Exception e) {
			MimeMultipart mimeMultipart = null;
			try {
				mimeMultipart = (MimeMultipart)mailMessage.getContent();
			}catch(Exception e1) { 
			}
			if (mimeMultipart!=null) {				
				SendMailEventDataHelper.releaseAttachments(mimeMultipart);
			}
			LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.EX_SENDING_MAIL_MSG);
			throw new MailSenderException(BWMailPaletteMessageBundle.EX_SENDING_MAIL_MSG.format(), lMsg, e);
		    
		}
    }
    
    
	protected void validateInput(MailSenderInput input) throws MailSenderException {
	}
    
    /**
     * Example: with attachments, the header text/html; charset='UTF-8' is rewritten to use double
     * quotes and yields multipart/mixed; charset="UTF-8"; type=text/html, while without
     * attachments it is parsed as is. A non-empty header without a slash takes neither branch and
     * ends with the default type.
     */
    protected ContentType getContentType(MailSenderInput input, String defaultContentType) throws ParseException{
		Map<String, String> headers = input.getHeaders();
		String contentTypeHeader = null;
		if (headers!=null)
			contentTypeHeader = headers.get(CONTENT_TYPE_HEADER);
		// Single quotes become double quotes so that quoted parameter values parse as MIME quoted
		// strings.
		if (contentTypeHeader!=null)
			contentTypeHeader=contentTypeHeader.replace('\'', '"');
		ContentType contentType = null;
		try {
			// Any exception raised while parsing in this block is swallowed and leaves contentType
			// null, so the default below applies.
			if (contentTypeHeader == null || "".equals(contentTypeHeader)) {
				if (hasAttachments(input) )
					contentType=getMultipartMixedContentType(contentTypeHeader);	        	
	        	else {
	        		contentType=new ContentType(contentTypeHeader);
	        	}	        	
	        }
			else if (contentTypeHeader.indexOf("/") >= 0) {
	        	if (hasAttachments(input) )
	        		contentType=getMultipartMixedContentType(contentTypeHeader);
	        	else
	        		contentType=new ContentType(contentTypeHeader);
	        }
		}catch(Exception ex) {
		}
		// The default is parsed outside the try, so a ParseException here reaches the caller.
		if (contentType == null) contentType = new ContentType(defaultContentType);
		return contentType;
    }

    private ContentType getMultipartMixedContentType(String contentTypeHeader) throws ParseException {
    	ContentType contentType = null;
		// A header that already starts with multipart is kept as is, together with its own
		// subtype.
		if(contentTypeHeader != null && contentTypeHeader.startsWith("multipart")) {
			contentType = new ContentType(contentTypeHeader);
		}
		else {
			// Otherwise the message becomes multipart/mixed: the header's parameters, such as
			// charset, move to the multipart type, and its base type is kept in the type
			// parameter, which getRootMimePart later uses as the body part's type.
			contentType = new ContentType("multipart", "mixed", null);
			if (contentTypeHeader != null && !contentTypeHeader.trim().equals("")) {
				ContentType subType = new ContentType(contentTypeHeader);
		        ParameterList list = subType.getParameterList();
		        contentType.setParameterList(list);
		        contentType.setParameter("type", subType.getBaseType());
			}
			else {
		        contentType.setParameter("type", "text/plain");
			}
		}
		return contentType;
	}
    
    /**
     * Returns null when there are no headers, no Content-Type entry, or an entry that contains a
     * slash. An unsupported charset name raises UnsupportedEncodingException, which send reports
     * as a build failure.
     */
    private String getCharsetFromContentTypeHeader(MailSenderInput input) throws UnsupportedEncodingException{
   		Map<String, String> headers = input.getHeaders();
   		String contentTypeHeader = null;
		String charset = null;
		if (headers!=null) {
			contentTypeHeader = headers.get(CONTENT_TYPE_HEADER);
	        // if it includes no "/", it is the charset
	        if (contentTypeHeader != null && contentTypeHeader.indexOf("/") < 0) {
	            charset = contentTypeHeader;	            
	        }
		}			
        if (charset!=null && !"".equals(charset) && !Charset.isSupported(charset)){
		    throw new UnsupportedEncodingException(charset);
        }
        return charset;
    }
    
    private void setMailSubject(MailSenderInput input, String charset, MimeMessage mailMessage) throws MessagingException {
        String mailSubject = input.getSubject();
        // A null subject is sent as an empty subject rather than left unset.
        mailSubject = mailSubject==null?"":mailSubject;
    	// With a charset the subject is encoded in that charset; otherwise setSubject(String)
    	// applies its own default encoding.
    	if (charset != null) {
            mailMessage.setSubject(mailSubject, charset);
        }
        else {
            mailMessage.setSubject(mailSubject);
        }
    }
    
    private void setSentDate(MailSenderInput input, MimeMessage mailMessage) throws MessagingException {
        Date sentDate = input.getSentDate();
        // When the input has no sent date, the current time is used.
        if (sentDate == null) {
            sentDate = new Date();
        }
        mailMessage.setSentDate(sentDate);
    }

    protected void setXMailerHeader(String value, MimeMessage mailMessage) throws MessagingException {
        mailMessage.setHeader("X-Mailer", value);    	
    }
    
	private void setHeaders(MailSenderInput input, MimeMessage mailMessage) throws MessagingException {
		Map<String, String> headers = input.getHeaders();
		if (headers==null) 
			return;
        // Null names and null values are skipped. addHeader keeps earlier values of the same name,
        // so X-Mailer is removed first to be replaced rather than duplicated.
        Iterator<String> headerNames = headers.keySet().iterator();
        while (headerNames.hasNext()) {
            String headerName = headerNames.next();
            if(headerName!=null){
            	String header = headers.get(headerName);
                if (header != null) {		
                    if (headerName.equals("X-Mailer")){
                        mailMessage.removeHeader(headerName);                	
                    }
                    mailMessage.addHeader(headerName, header);
                }
            }
        }        
	}

	/**
	 * The body becomes the first part of the multipart, taken from a file or from text; with no
	 * body the multipart starts empty. Attachments are added after it, and the subtype, for
	 * example mixed, is copied from the content type.
	 */
	protected <N> void setRootMimePart(MailSenderInput input, ContentType contentType, MimeMessage mailMessage, ProcessingContext<N> pcx, String namespace) throws Exception {		
    	MimeMultipart mimeMultipart = null;		
    	if (input.isBodyIsFileName()){
        	mimeMultipart = getRootMimePart(new File(input.getBody()), contentType);
        }else if (input.getBody() != null){
        	mimeMultipart = getRootMimePart(input.getBody(), contentType);
        }
        else {
        	mimeMultipart = new MimeMultipart();
        }
    	SendMailEventDataHelper.setAttachments(input, mimeMultipart, pcx, namespace);
    	mimeMultipart.setSubType(contentType.getSubType());
    	mailMessage.setContent(mimeMultipart);
	}

	private MimeMultipart getRootMimePart(String mailBodyText, ContentType contentType) throws UnsupportedEncodingException, MessagingException {
		MimeBodyPart mimeBodyPart = new MimeBodyPart();
		// The type parameter set by getMultipartMixedContentType gives the body part's MIME type,
		// and text/plain is used when it is absent or empty.
		String typeParam = contentType.getParameter("type");
		if (typeParam==null || typeParam.equals(""))
			typeParam = "text/plain";
		String charset = contentType.getParameter(PARAM_CHARSET);
		DataSource dataSource = null;
		// Body bytes use the content type's charset when one is given and the platform default
		// charset otherwise; an unknown charset raises UnsupportedEncodingException.
		if (charset != null && !charset.trim().equals("")){
			dataSource = new DataSourceForAttachment(typeParam, mailBodyText.getBytes(charset));
		}
		else {
			dataSource = new DataSourceForAttachment(typeParam, mailBodyText.getBytes());
		}
		mimeBodyPart.setDataHandler(new DataHandler(dataSource));
		MimeMultipart messagePart = new MimeMultipart();
    	messagePart.addBodyPart(mimeBodyPart);
    	return messagePart;	
	}
	
	/**
	 * Works like the text variant, except that the part streams the file's contents and no charset
	 * conversion takes place.
	 */
	private MimeMultipart getRootMimePart(File mailBodyTextFile, ContentType contentType) throws FileNotFoundException, MessagingException {
		MimeBodyPart mimeBodyPart = new MimeBodyPart();
		String typeParam = contentType.getParameter("type");		
		if (typeParam==null || typeParam.equals(""))
			typeParam = "text/plain";
		DataSource dataSource = new DataSourceForFile(mailBodyTextFile, typeParam);
		mimeBodyPart.setDataHandler(new DataHandler(dataSource));
		MimeMultipart messagePart = new MimeMultipart();
    	messagePart.addBodyPart(mimeBodyPart);
    	return messagePart;	
	}
    
	/**
     * override this to provide attachments
     * @param input
     * @param mimeMultipart
     */
	protected void setAttachments(MailSenderInput input, MimeMultipart mimeMultipart) {
	}


	/**
     * send the message
     * @param mailMessage
     * @param recipientEmailAddresses
     * @param contentType
     * @throws MessagingException
     */
    protected void doSendMailMessage(MimeMessage mailMessage, List<InternetAddress> recipientEmailAddresses,ContentType contentType) throws MessagingException {
    	// Only this branch uses recipientEmailAddresses: the message goes to exactly those
    	// addresses over an explicitly connected transport, which the finally block closes even if
    	// connect or send fails.
    	if (isSsl) {
    		Transport transport = null;
	        if (bStartTLS) {
	        	transport = session.getTransport("smtp");
	        }else {
	        	transport = session.getTransport("smtps");
	        }	        
	        try {
	        transport.connect(getHost(), getPort(), getUser(), getPAssword());
	        // Copies the recipient list into an array in its order: To, then Cc, then Bcc.
	        InternetAddress[] iAddresses = new InternetAddress[recipientEmailAddresses.size()];
	        for(int i = 0; i < iAddresses.length; i++) {
	        	iAddresses[i] = recipientEmailAddresses.get(i);
	        }
	        transport.sendMessage(mailMessage, iAddresses);
	        } finally {
	        	try {
	        		// Errors on close are swallowed so they cannot replace an exception thrown by
	        		// connect or sendMessage.
	        		transport.close();
	        	} catch (MessagingException ce) {
	        	}
	        }
    	}
    	else {
    		// Transport.send connects using the session's properties and authenticator, and sends
    		// to the recipients set on the message.
    		Transport.send(mailMessage);
    	}
    }

    /**
     * A null from address leaves From unset. Null or empty lists are skipped; each other list is
     * compiled through compileAddress, added to the message and appended to the returned list.
     */
    private List<InternetAddress> setAddressesAndGetRecipients(MailSenderInput input, MimeMessage mailMessage) throws MessagingException, MailSenderException {
        if (input.getFromAddress() != null) {
            // may be invalid FROM
            InternetAddress fromAddress = compileAddress(input.getFromAddress());
            mailMessage.setFrom(fromAddress);
        }

        //REpLy to
        if ((input.getReplyToAddresses() != null) && (input.getReplyToAddresses().size() > 0)) {
            InternetAddress[] replyToAddress = null;
            // may be no replyTo, or invalid FROM
            try {
                // A reply-to address that fails to parse is wrapped as InvalidInputException; bad
                // From, To, Cc or Bcc addresses propagate as AddressException, and send wraps both
                // kinds as a build failure.
                replyToAddress = compileAddresses(input.getReplyToAddresses());
            }catch (AddressException ae){
            	LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.ERROR_PARSING_INPUT);
            	throw new InvalidInputException(BWMailPaletteMessageBundle.ERROR_PARSING_INPUT.format(), lMsg,ae);
            }
            mailMessage.setReplyTo(replyToAddress);
        }

        ArrayList<InternetAddress> addresses = new ArrayList<InternetAddress>();
        
        if ((input.getToAddresses() != null) && (input.getToAddresses().size() > 0)) {
            InternetAddress[] toAddresses = addRecipientsToMessage(input.getToAddresses(), Message.RecipientType.TO, mailMessage);            
            Collections.addAll(addresses, toAddresses);            
        }

        if ((input.getCcAddresses() != null) && (input.getCcAddresses().size() > 0)) {
            InternetAddress[] ccAddresses = addRecipientsToMessage(input.getCcAddresses(), Message.RecipientType.CC, mailMessage);
            Collections.addAll(addresses, ccAddresses);            
        }
        if ((input.getBccAddresses() != null) && (input.getBccAddresses().size() > 0)) {
            InternetAddress[] bccAddresses = addRecipientsToMessage(input.getBccAddresses(), Message.RecipientType.BCC, mailMessage);
            Collections.addAll(addresses, bccAddresses);            
        }
        return addresses;
    }

    /**
     * Add a list of internet addresses as recipients to the mailMessage with the
     * specified recipient type.
     * @param addressList The internet addresses to add the recipients for, as a list;
     *          if the list is null, an exception is thrown
     * @param recipientType The recipient type to add.
     * @return  The list of compiled internet addresses
     * @exception MessagingException
     */
    protected InternetAddress[] addRecipientsToMessage(List<String> addressList, Message.RecipientType recipientType, MimeMessage mailMessage) throws MessagingException {
      InternetAddress[] addresses = compileAddresses(addressList);
      mailMessage.addRecipients(recipientType, addresses);
      return addresses;
    }

    /**
     * Compile a list of internet address strings into an array of internet addresses.
     * @param addressList   The address list to compile
     */
    private InternetAddress[] compileAddresses(List<String> addressList) throws AddressException  {
      ArrayList<InternetAddress> list = new ArrayList<InternetAddress>();
      for(String addresses : addressList) {
        // Null and empty strings are dropped: for example the entries a, empty, null and b yield
        // two addresses, and a list of only empty entries yields an empty array.
        if ( addresses != null && !(addresses.length() == 0) )
          list.add(compileAddress(addresses));
      }

      return list.toArray(new InternetAddress[list.size()]);
    }

    /**
     * Compile a single address string into an internet address.
     * @param addressToCompile the address string to compile
     * @return  The compiled internet address
     */
    protected InternetAddress compileAddress(String addressToCompile) throws AddressException  {
      // InternetAddress(String) parses the string as an RFC 822 address and throws
      // AddressException when it is malformed; subclasses may override this to skip parsing.
      return new InternetAddress(addressToCompile);
    }
    
    protected String getHost(){
    	if (session==null)
    		return null;
    	return session.getProperty(PROP_SMTP_HOST);
    }
    
    protected String getUser(){
    	if (session==null)
    		return null;
    	// mail.user and mail.password are read as plain session properties and are passed to
    	// connect only in the isSsl path.
    	return session.getProperty("mail.user");
    }
    
    protected String getPAssword(){
    	if (session==null)
    		return null;
    	return session.getProperty("mail.password");
    }
    
    protected int getPort(){
    	// Returns -1 when the port property is absent or not a number; JavaMail's connect treats
    	// -1 as the protocol's default port.
    	int port = -1;
    	if (session!=null){
    		String portStr = session.getProperty(PROP_SMTP_PORT);
    		if (portStr!=null){
    			try{
    				port= Integer.parseInt(portStr);
    			}catch(NumberFormatException ex){
    			}
    		}
    	}
    	return port;
    }
    
	public void setSsl(boolean isSsl) {
		this.isSsl = isSsl;
	}

	public boolean isbStartTLS() {
		return bStartTLS;
	}

	public void setbStartTLS(boolean bStartTLS) {
		this.bStartTLS = bStartTLS;
	}

	protected boolean hasAttachments(MailSenderInput input){
		boolean hasAttachments= false;
		if (input.getAttachments()!=null)
			hasAttachments= true;
		return hasAttachments;
	}

	private void handleUnknownHostException(MessagingException me) throws MailSenderException {
    	
    	// The walk starts at the nested exception, not at me itself, and stops at the first cause
    	// that is neither an UnknownHostException nor a MessagingException.
    	Exception ne = me.getNextException();
    	
    	// walk the chain of nested exceptions
        while (ne != null) {
        	if (ne instanceof java.net.UnknownHostException){
        		Object[] params = {this.getHost()};
        		LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.UNKOWN_HOST, params);
        		// The host is passed so the error names the server that could not be resolved;
        		// when no such cause is found, the method returns normally and the caller throws
        		// the generic error.
        		throw new UnknownHostException(BWMailPaletteMessageBundle.UNKOWN_HOST.format(this.getHost()), lMsg, me, this.getHost());
        	}
        	if (ne instanceof MessagingException)
        		ne = (((MessagingException)ne).getNextException());
        	else
        		break;
        }
	}
}
