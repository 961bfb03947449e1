/*
 * Turns a javax.mail Message into a flat bean. The address headers become joined strings, and the
 * subject and sent date are copied. Unless pass-through is on, the body text is also pulled out
 * and the rest of the content kept as a MimeMultipart. The constructor does all of this in one
 * pass: it splits the top-level Content-Type, takes the charset, then branches on text, multipart,
 * discrete or other types. writeToFile chooses between a decoded String in body_text and a stream
 * in body_text_input_stream. The original message is kept, and header lookups read it directly.
 */
package com.tibco.bw.palette.mail.runtime.util;

import com.tibco.bw.palette.mail.runtime.Activator;

import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.util.SharedByteArrayInputStream;

public class MailMessage {
	
	private String senders;
	private String receivers;
	private String ccReceivers;
	private String replyTo;
	private String subject;
	private Date date;
	private String body_text;
	/**
	 * The constructor sets this only when writeToFile is true, and body_text only when it is
	 * false, so it never fills both.
	 */
	private InputStream body_text_input_stream;
	private MimeMultipart mime_object;
	/**
	 * True only when the discrete-types property is on and the top-level type is application,
	 * image, audio or video. Both body fields and mime_object then stay null.
	 */
	private boolean hasApplicationContent;
	private String contentType;
	private String encoding;
	private Message originalMessage = null;
	
	@Override
	public String toString() {
		return new StringBuilder()
				.append("senders=").append(senders)
				.append(",receivers=").append(receivers)
				.append(",ccReceivers=").append(ccReceivers)
				.append(",replyTo=").append(replyTo)
				.append(",subject=").append(subject)
				.append(",date=").append(date)
				.append(",contentType=").append(contentType)
				.append(",encoding=").append(encoding).toString();
	}
	
	/**
	 * Writes a short summary to standard output. The attachment count is mime_object's part count,
	 * or 0 when it is null.
	 */
	public void print() throws Exception {
		System.out.println("from="+this.senders);
		System.out.println("to="+this.receivers);
		System.out.println("subject="+this.subject);

		System.out.println("contentType="+this.contentType);

		System.out.println("attachments="+((this.mime_object!=null)?""+this.mime_object.getCount():"0"));
	}
	
	public MailMessage(Message mailMsg, boolean writeToFile, boolean passThrough) throws Exception {
		
		Address[] addresses;
		
		this.originalMessage = mailMsg; 
		
		// Each address field stays null when the message lacks that header. Otherwise
		// InternetAddress.toString joins the addresses with commas.
		if ((addresses = mailMsg.getFrom()) != null)
			this.senders = InternetAddress.toString(addresses);
		if ((addresses = mailMsg.getRecipients(Message.RecipientType.TO)) != null)
			this.receivers = InternetAddress.toString(addresses);

		if ((addresses = mailMsg.getRecipients(Message.RecipientType.CC)) != null)
			this.ccReceivers = InternetAddress.toString(addresses);	

		if ((addresses = mailMsg.getReplyTo()) != null)
			this.replyTo = InternetAddress.toString(addresses);

		this.subject = mailMsg.getSubject();
		this.date = mailMsg.getSentDate(); 
		
		// Do not parse anything if PassThrough Mode is true
		if (passThrough) {
			// Returning here leaves contentType, encoding, both body fields and mime_object null,
			// and hasApplicationContent false.
			return;
		}
		
		this.contentType = mailMsg.getContentType();

		// For example, "multipart/mixed; boundary=x" gives mimeType "multipart" and mimeSubType
		// "mixed".
		String mimeType = this.getMimeType(mailMsg);
		String mimeSubType = this.getMimeSubType(mailMsg);
		
		if ((mailMsg instanceof MimeMessage)) {
			// The slash check keeps a type with no subtype away from the ContentType parser, which
			// would reject it. For example, "text/plain; charset=UTF-8" sets encoding to UTF-8.
			if (this.contentType != null && this.contentType.indexOf("/") >= 0) {
				
				String enc = (new ContentType(this.contentType)).getParameter("charset");
				if (enc != null) {
					this.encoding = enc;
				}
			}
		}
		String strHandleDiscreteTypeProp;
		boolean handleDiscreteTypes = false;
		// Read again on every construction. A missing or empty property keeps false.
		strHandleDiscreteTypeProp = Activator.getContext().getProperty(MailConstants.MAIL_RECEIVER_HANDLE_DISCRETE_TYPES);
		if (strHandleDiscreteTypeProp != null && !strHandleDiscreteTypeProp.isEmpty()) {
			handleDiscreteTypes = Boolean.valueOf(strHandleDiscreteTypeProp);
		}

		// A text message yields no attachments: mime_object stays null and only one of the body
		// fields is set.
		if ("text".equalsIgnoreCase(mimeType)) {
			if (!writeToFile) {
				if (mailMsg.getContent() instanceof String) {
					this.body_text = (String)mailMsg.getContent();
				} else
					if (mailMsg.getContent() instanceof SharedByteArrayInputStream) {
						
						// Reads available() bytes in one call and decodes them with the message
						// charset, or the platform default charset when none is given. Any other
						// content type leaves body_text null.
						SharedByteArrayInputStream inputStream = (SharedByteArrayInputStream) mailMsg.getContent();
						byte[] bytesToRead = new byte[inputStream.available()];
						inputStream.read(bytesToRead);
						// MimeUtility.javaCharset maps a MIME charset name to its Java name before
						// decoding.
						this.body_text = (this.encoding != null) ? new String(bytesToRead, MimeUtility.javaCharset(this.encoding)) : new String(bytesToRead);
					}
			} else {
				// getInputStream removes the transfer encoding but does no charset decoding, so
				// whoever reads this stream must apply encoding.
				this.body_text_input_stream = mailMsg.getInputStream();
			}

		} else {
			if ("multipart"
					.equalsIgnoreCase(mimeType)) {
				MimeMultipart mp = (MimeMultipart)mailMsg.getContent();
				mp.getCount();
				BodyPart part = null;
				part = mp.getBodyPart(0);
				// A charset on the top-level type wins. Otherwise the first part's charset is
				// used, e.g. a first part "text/plain; charset=ISO-8859-1" sets encoding to
				// ISO-8859-1.
				if (this.encoding == null) {
					String cType = part.getContentType();
					if (cType!=null && !cType.equals("")){
						
						String enc = (new ContentType(cType)).getParameter("charset");						
						if (enc != null)
							this.encoding = enc;
					}
				}

				if (!writeToFile) {
					Object content = part.getContent();
					if ((content instanceof String)) {
						this.body_text = ((String)content);
					}else if (content instanceof Multipart && ((Multipart)content).getCount() > 0) {
						Object contentP = ((Multipart)content).getBodyPart(0).getContent();
						if ((contentP instanceof String)) {
							this.body_text = ((String)contentP);
							if (this.body_text.length() > 40)
								new StringBuilder(String.valueOf(this.body_text.substring(0,40))).append(" ...").toString();
						}
					}
				}
				else {
					// In file mode the stream is taken only when the first part, or the first
					// sub-part of a nested multipart, has a text type. Otherwise both body fields
					// stay null.
					String partMimeType = getMimeType(part);
					if (partMimeType.equalsIgnoreCase("text")) {
						this.body_text_input_stream = part.getInputStream();
					} else if (partMimeType.equalsIgnoreCase("multipart")) {						
						Object content = part.getContent();
						if (((Multipart)content).getCount() > 0) {
							BodyPart bPart = ((Multipart)content).getBodyPart(0);
							String bPartMimeType = getMimeType(bPart);
							if (bPartMimeType.equalsIgnoreCase("text"))	{
								body_text_input_stream = ((Multipart)content).getBodyPart(0).getInputStream();
							}
						}

					}
				} 
				// For alternative, mime_object is null, so none of the parts is passed on as an
				// attachment.
				if ("alternative"
						.equalsIgnoreCase(mimeSubType)) {
					this.mime_object = null;
				} else {
					// The first part is removed only when it was taken as the body. If no text was
					// found it stays and is passed on with the other parts. The removal changes mp
					// itself, the object getContent returned.
					if ((this.body_text != null) || (this.body_text_input_stream != null)) {
						mp.removeBodyPart(0);
					}
					this.mime_object = mp;
				}
			} else {
				// When the property is on, discrete types only set the flag. No content is copied
				// into this object.
				if (handleDiscreteTypes && isDiscreteMimeType(mimeType)) {					
					hasApplicationContent = true;
				}  else {
					// All other types, e.g. image/png with the property off, are read from the
					// message's input stream into a new MimeBodyPart, which becomes the only part
					// of a new multipart.
					MimeBodyPart part = new MimeBodyPart(mailMsg.getInputStream());
					MimeMultipart mp = new MimeMultipart();
					mp.addBodyPart(part);
					this.mime_object = mp;
				}
				
			}
		}
	}	
	/**
	 * Returns the text before the first '/', or the whole value when there is none. For example,
	 * "text/html; charset=x" gives "text". Without a content type, String content counts as "text"
	 * and anything else as the literal "unknown type", which matches none of the constructor's
	 * type checks.
	 */
	private String getMimeType(Part part) throws Exception {
		String contentType = part.getContentType();
		
		if (contentType != null && !contentType.equals("")){
			return contentType.indexOf("/") < 0 ? contentType : contentType.substring(0, contentType.indexOf("/"));
		}
		
		if ((part.getContent() instanceof String)) {
			return "text";
		}
		return "unknown type";
	}

	/**
	 * Returns the text between '/' and the first ';', e.g. "multipart/alternative; boundary=b"
	 * gives "alternative". With no ';' the rest after '/' is returned, and with neither character
	 * the whole value.
	 */
	private String getMimeSubType(Part part)
			throws Exception
			{
		String contentType = part.getContentType();
		if (contentType != null && !contentType.equals("")){
			if (-1 == contentType.indexOf(";")) {
				return contentType.substring(contentType.indexOf("/") + 1);
			}
			return contentType.substring(contentType.indexOf("/") + 1, contentType.indexOf(";"));
		}
		
		if ((part.getContent() instanceof String)) {
			return "plain";
		}
		return "unknown type";
			}
	private boolean isDiscreteMimeType(String mimeType) {

		if (mimeType == null) {
			return false;
		}

		if ("application".equalsIgnoreCase(mimeType)) {
			return true;
		}

		if ("image".equalsIgnoreCase(mimeType)) {
			return true;
		}

		if ("audio".equalsIgnoreCase(mimeType)) {
			return true;
		}

		if ("video".equalsIgnoreCase(mimeType)) {
			return true;
		}
		return false;
	}

	public String getSenders() {
		return this.senders;
	}

	public void setSenders(String senders) {
		this.senders = senders;
	}

	public String getReceivers() {
		return this.receivers;
	}

	public void setReceivers(String receivers) {
		this.receivers = receivers;
	}

	public String getCcReceivers() {
		return this.ccReceivers;
	}

	public void setCcReceivers(String ccReceivers) {
		this.ccReceivers = ccReceivers;
	}

	public String getReplyTo() {
		return this.replyTo;
	}

	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Date getDate() {
		return this.date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getBody_text() {
		return this.body_text;
	}

	public void setBody_text(String body_text) {
		this.body_text = body_text;
	}

	public InputStream getBody_text_input_stream() {
		return body_text_input_stream;
	}

	public void setBody_text_input_stream(InputStream body_text_input_stream) {
		this.body_text_input_stream = body_text_input_stream;
	}

	public MimeMultipart getMime_object() {
		return this.mime_object;
	}

	public void setMime_object(MimeMultipart mime_object) {
		this.mime_object = mime_object;
	}
	
	public boolean isHasApplicationContent() {
		return hasApplicationContent;
	}

	public void setHasApplicationContent(boolean hasApplicationContent) {
		this.hasApplicationContent = hasApplicationContent;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getEncoding() {
		return this.encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public Message getOriginalMessage() {
		return originalMessage;
	}

	public  void setOriginalMessage(Message originalMessage) {
		this.originalMessage = originalMessage;
	}
	
	// header lookups are delegated to the original message
	public String[] getHeader(String headerName) throws MessagingException {
		// Reads from originalMessage, so headers are available in pass-through mode too. This
		// needs originalMessage to be non-null.
		return originalMessage.getHeader(headerName);
	}
	
	public Enumeration<Header> getAllHeaders() throws MessagingException {
		 return originalMessage.getAllHeaders();
	}

}
