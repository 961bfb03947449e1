/*
 * Sends one mail per execution through the SMTP session of a shared resource. execute reads the
 * target namespace of the input type, lets getInput pull and validate each field from the XML
 * input into a MailSenderInput, then builds a fresh MailSender and sends. Primitive exceptions are
 * mapped to activity faults: unknown host, invalid input, or send failure. The activity produces
 * no output.
 */
package com.tibco.bw.palette.mail.runtime;

import com.tibco.bw.palette.mail.model.mail.SendMail;
import com.tibco.bw.palette.mail.runtime.fault.InvalidInputFault;
import com.tibco.bw.palette.mail.runtime.fault.SendFailedFault;
import com.tibco.bw.palette.mail.runtime.fault.UnknownHostFault;
import com.tibco.bw.palette.mail.runtime.primitive.InvalidInputException;
import com.tibco.bw.palette.mail.runtime.primitive.MailSender;
import com.tibco.bw.palette.mail.runtime.primitive.MailSenderException;
import com.tibco.bw.palette.mail.runtime.primitive.UnknownHostException;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailSenderInput;
import com.tibco.bw.palette.mail.runtime.util.SendMailEventDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mail.runtime.outbound.MailSessionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This class implements the {@link SyncActivity} to provide life-cycle for Send Mail Activity.  
 */
public class SendMailActivity<N> extends SyncActivity<N> {
	/**
	 * Design-time configuration; only isNewActivity is read here, to pick the attachment
	 * namespace.
	 */
	@Property
	public SendMail						activityConfig;
	
	
	/**
	 * Supplies the mail session and the SSL and StartTLS flags each time a sender is built.
	 */
	@Property(name = "smtpProperty")
	public MailSessionResource			mailSession;

	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		if (activityLogger.isDebugEnabled()) {
			Object[] args = { "start eval() of SendMail Activity" };
			activityLogger.debug(BWMailPaletteMessageBundle.DEBUG_FORMAT1, args);
			args = new Object[] { "Input received:" + input };
			activityLogger.debug(BWMailPaletteMessageBundle.DEBUG_FORMAT1, args);
		}

		// Input building and sending share one try, so an InvalidInputException thrown by getInput
		// is also mapped to InvalidInputFault.
		try {
			String namespace = activityContext.getActivityInputType().getTargetNamespace();
			MailSenderInput inputData = getInput(input, context, namespace);
			MailSender mailSender = getSenderPrimitive();
			mailSender.send(inputData, context.getXMLProcessingContext(), namespace);
		} catch (UnknownHostException e) {
			// UnknownHostException is caught before MailSenderException; if it extends that type,
			// this order keeps it from becoming a SendFailedFault.
			throw new UnknownHostFault(activityContext,e);
		} catch (InvalidInputException e) {
			throw new InvalidInputFault(activityContext,e);
		} catch (MailSenderException e) {
			throw new SendFailedFault(activityContext,e);
		}

		if (activityLogger.isDebugEnabled()) {
			Object[] args = { "exit eval() of SendMail Activity" };
			activityLogger.debug(BWMailPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		// Returns no output; success is shown only by the absence of a fault.
		return null;
	}

	private MailSenderInput getInput(N input, ProcessContext<N> context, String namespace) throws InvalidInputException {
		// Fields are read in a fixed order, and the first validation to throw stops the build.
		MailSenderInput senderInput = new MailSenderInput<N>();
		String fromAddress = SendMailEventDataHelper.getSendMailInputFromAddress(input, context.getXMLProcessingContext());
		SendMailEventDataHelper.validateFromAddress(fromAddress);
		senderInput.setFromAddress(fromAddress);

		List<String> replyToAddresses = SendMailEventDataHelper.getSendMailInputReplyToAddresses(input, context.getXMLProcessingContext());
		SendMailEventDataHelper.validateReplyToAddresses(replyToAddresses);
		senderInput.setReplyToAddresses(replyToAddresses);

		List<String> toAddresses = SendMailEventDataHelper.getSendMailInputToAddresses(input, context.getXMLProcessingContext());
		// The to list is stored without a throwing check; it is judged only by the combined
		// recipient test below.
		senderInput.setToAddresses(toAddresses);

        List<String> ccAddresses = SendMailEventDataHelper.getSendMailInputCCAddresses(input, context.getXMLProcessingContext());
        SendMailEventDataHelper.validateCCAddresses(ccAddresses);
		senderInput.setCcAddresses(ccAddresses);

		List<String> bccAddresses = SendMailEventDataHelper.getSendMailInputBCCAddresses(input, context.getXMLProcessingContext());
		SendMailEventDataHelper.validateBCCAddresses(bccAddresses);
		senderInput.setBccAddresses(bccAddresses);

		// The check fails only when none of the three validators returns true. For example, an
		// empty to list with one valid cc address passes, and the mail goes to the cc address
		// only.
		if (!(SendMailEventDataHelper.validateToAddresses(toAddresses))
				&& !(SendMailEventDataHelper.validateCCAddresses(ccAddresses))
				&& !(SendMailEventDataHelper.validateBCCAddresses(bccAddresses))) {
			Object[] params = { toAddresses, ccAddresses, bccAddresses };
			LocalizedMessage lMsg = new LocalizedMessage(BWMailPaletteMessageBundle.EX_RECEPIENT_ADDRESS_NOT_VALID, params);
			throw new InvalidInputException(BWMailPaletteMessageBundle.EX_RECEPIENT_ADDRESS_NOT_VALID.format(params), lMsg);
		}
		Date sentDate = SendMailEventDataHelper.getSendMailInputSentDate(input, context.getXMLProcessingContext());
		SendMailEventDataHelper.validateSentDate(sentDate);
		senderInput.setSentDate(sentDate);

		String subject = SendMailEventDataHelper.getSendMailInputSubject(input, context.getXMLProcessingContext());
		SendMailEventDataHelper.validateSubject(subject);
		senderInput.setSubject(subject);

		// A body file name takes precedence over body text. If both are null, no body is set.
		String body = SendMailEventDataHelper.getSendMailInputBodyFileName(input, context.getXMLProcessingContext());
		if (body != null) {
			SendMailEventDataHelper.validateBodyFileName(body);
			senderInput.setBody(body);
			senderInput.setBodyIsFileName(true);
		} else {
			body = SendMailEventDataHelper.getSendMailInputBodyText(input, context.getXMLProcessingContext());
			if (body != null) {
				SendMailEventDataHelper.validateBodyText(body);
				senderInput.setBody(body);
				senderInput.setBodyIsFileName(false);
			}
		}

		// Headers are copied only when present, so the input keeps its own default otherwise.
		Map<String, String> headers = SendMailEventDataHelper.getHeaders(input, context.getXMLProcessingContext());
		if (headers != null) {
			senderInput.setHeaders(headers);
		}

		N attachmentNode = null;
		// New activities read attachments under the mimefile encoding namespace, and older ones
		// under the mime namespace.
		if (this.activityConfig.isNewActivity()) {
			attachmentNode = SendMailEventDataHelper.getSendMailAttachmentNode(input, context.getXMLProcessingContext(), "http://xmlns.tibco.com/encodings/mimefile");
		} else {
			attachmentNode = SendMailEventDataHelper.getSendMailAttachmentNode(input, context.getXMLProcessingContext(), "http://xmlns.tibco.com/encodings/mime");
		}
		// Attachments stay unset when the node is absent, so a mail without attachments needs no
		// empty node.
		if (attachmentNode != null) {
			senderInput.setAttachments(attachmentNode);
		}
		return senderInput;
	}

	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}	

	private MailSender getSenderPrimitive() throws MailSenderException {

		// A new sender is built on every execute, so the activity keeps no connection state
		// between calls.
		MailSender mailSender = new MailSender();
		mailSender.init(this.mailSession.getSession());
		mailSender.setSsl(this.mailSession.isUseSSL());
		// Copies the StartTLS flag separately from SSL, so the sender sees both settings as the
		// resource holds them.
		mailSender.setbStartTLS(this.mailSession.isbStartTLS());
		return mailSender;
	}
}
