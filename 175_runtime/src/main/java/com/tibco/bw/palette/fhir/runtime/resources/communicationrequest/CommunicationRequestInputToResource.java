/*
 * Builds a HAPI FHIR DSTU2 CommunicationRequest from an XML input node. The constructor creates
 * one empty resource. readXml finds the CommunicationRequest child of the input and copies each
 * recognised child element onto that resource in a fixed order, and getResource returns that same
 * object. Complex children go to composite readers: each is built on its child node, read with
 * readNode, and then asked for getComposite. Status, dates and payload strings are read straight
 * from the node. A malformed date is logged and rethrown as a plugin exception, which stops the
 * read partway through.
 */
package com.tibco.bw.palette.fhir.runtime.resources.communicationrequest;

import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.CommunicationRequest;
import ca.uhn.fhir.model.dstu2.valueset.CommunicationRequestStatusEnum;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.StringDt;
import ca.uhn.fhir.parser.DataFormatException;

import com.tibco.bw.palette.fhir.runtime.FhirPluginMessageBundle;
import com.tibco.bw.palette.fhir.runtime.composite.AttachmentDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.CodeableConceptDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.IdentifierDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.PeriodDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ResourceReferenceDtComposite;
import com.tibco.bw.palette.fhir.runtime.exception.FhirCrudPluginException;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * N is the node type of the XML model; every lookup through getModel() and every composite reader
 * is given nodes of this same type.
 */
public class CommunicationRequestInputToResource<N> extends BaseInputToResource<N> {

	/**
	 * Created once in the constructor and filled in place by readXml. Identifiers, media, payloads
	 * and reasons are appended, so running readXml twice would add duplicates of them.
	 */
	private CommunicationRequest resource;
	/**
	 * Set by readXml to the first CommunicationRequest element under the input; every later lookup
	 * in readXml searches only this element's children.
	 */
	public N communicationRequestXmlNode;

	public CommunicationRequestInputToResource(N inputXml, ProcessContext<N> processContext,
			ActivityLogger activityLogger) {
		super(inputXml, processContext, activityLogger);
		resource = new CommunicationRequest();
	}

	@Override
	public Object getResource() {
		// The object exists from construction on, but it holds input values only after readXml has
		// run.
		return resource;
	}

	@Override
	public void readXml() {

		communicationRequestXmlNode = getModel().getFirstChildElementByName(getInputXml(), null,
				"CommunicationRequest");

		N identifierNode = null;

		// Each identifier child becomes one IdentifierDt, appended in document order.
		Iterable<N> idetifierNodeList = getModel().getChildElementsByName(communicationRequestXmlNode,
				null, "identifier");
		if (idetifierNodeList != null) {
			Iterator iterator = idetifierNodeList.iterator();
			while (iterator.hasNext()) {
				identifierNode = (N) iterator.next();
				IdentifierDtComposite<N> identifierDtComposite = new IdentifierDtComposite<N>(identifierNode,
						getProcessContext(), getActivityLogger());
				identifierDtComposite.readNode();
				IdentifierDt identifierDt = identifierDtComposite.getComposite();
				resource.addIdentifier(identifierDt);
			}// end of while
		} // end of if

		N statusNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"status");
		if (statusNode != null) {
			// Status is taken from the value attribute, not from the element text; the two date
			// fields below read element text instead.
			String status = getModel().getAttributeStringValue(statusNode, "", "value");
			if (status != null) {
				// Matching ignores case against the enum constant names, so "completed" and
				// "Completed" both select COMPLETED.
				if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.ACCEPTED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.ACCEPTED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.COMPLETED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.COMPLETED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.FAILED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.FAILED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.IN_PROGRESS.getCode())) {
					resource.setStatus(CommunicationRequestStatusEnum.IN_PROGRESS);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.PLANNED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.PLANNED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.PROPOSED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.PROPOSED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.RECEIVED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.RECEIVED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.REJECTED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.REJECTED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.REQUESTED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.REQUESTED);
				} else if (status.equalsIgnoreCase(CommunicationRequestStatusEnum.SUSPENDED.name())) {
					resource.setStatus(CommunicationRequestStatusEnum.SUSPENDED);
				} else {
					// Any string that matches no branch is handed to the status element as raw
					// text rather than being rejected here.
					resource.getStatusElement().setValueAsString(status);
				}
			} // end of if status
		} // endif of statusNode

		// Category and priority are single CodeableConcepts; only the first matching child of each
		// is read.
		N categoryNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"category");
		if (categoryNode != null) {
			CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(categoryNode,
					getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			CodeableConceptDt categoryDt = dtComposite.getComposite();
			resource.setCategory(categoryDt);
		}

		N priorityNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"priority");
		if (priorityNode != null) {
			CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(priorityNode,
					getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			CodeableConceptDt priorityDt = dtComposite.getComposite();
			resource.setPriority(priorityDt);
		}

		N medium = null;
		// Every medium child is converted and appended, so repeated elements give several media in
		// input order.
		Iterable<N> mediumNodeList = getModel().getChildElementsByName(communicationRequestXmlNode, null,
				"medium");
		if (mediumNodeList != null) {
			for (N mediumObject : mediumNodeList) {
				medium = mediumObject;

				CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(medium,
						getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				CodeableConceptDt conceptDt = dtComposite.getComposite();
				resource.addMedium(conceptDt);

			}// end of for
		} // end of if for medium

		// Subject, encounter, sender and requester are single references, each read from the first
		// matching child only.
		N subjectNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"subject");
		if (subjectNode != null) {
			ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(subjectNode,
					getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			ResourceReferenceDt subjectDt = dtComposite.getComposite();
			resource.setSubject(subjectDt);
		}

		N recipient = null;
		Iterable<N> recipientNodeList = getModel().getChildElementsByName(communicationRequestXmlNode,
				null, "recipient");
		if (recipientNodeList != null) {
			Iterator iterator = recipientNodeList.iterator();
			// Recipients are gathered in a local list and installed with one setRecipient call.
			// This happens only when at least one was read, so an empty child list leaves the
			// resource's recipients as they were.
			List<ResourceReferenceDt> recipientList = new ArrayList<ResourceReferenceDt>();
			while (iterator.hasNext()) {
				recipient = (N) iterator.next();
				ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(recipient,
						getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				ResourceReferenceDt recipientDt = dtComposite.getComposite();
				recipientList.add(recipientDt);
			} // end of while
			if (recipientList.size() > 0) {
				resource.setRecipient(recipientList);
			}
		} // end of if

		N encounterNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"encounter");
		if (encounterNode != null) {
			ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(encounterNode,
					getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			ResourceReferenceDt encounterDt = dtComposite.getComposite();
			resource.setEncounter(encounterDt);
		}

		// scheduledDateTime and scheduledPeriod both fill the same scheduled choice through
		// setScheduled.
		N scheduledDateTimeNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"scheduledDateTime");
		if (scheduledDateTimeNode != null) {
			String dateString = getModel().getStringValue(scheduledDateTimeNode);
			if (dateString != null) {
				try {
					// DateTimeDt parses the string in its constructor and throws
					// DataFormatException when the text is not a valid FHIR dateTime.
					DateTimeDt scheduledDateTimeDt = new DateTimeDt(dateString);
					resource.setScheduled(scheduledDateTimeDt);
				} catch (DataFormatException ex) {
					// For a bad value the message reads Incorrect value for "scheduledDateTime".
					// followed by the parser's own message text.
					String errorMsg = "Incorrect value for \"" + "scheduledDateTime" + "\"" + ". " + ex.getMessage();
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT,
							new Object[] { errorMsg });
					// Rethrowing ends readXml at this point. Fields already copied stay on the
					// resource, and every element after this one is left unread.
					throw new FhirCrudPluginException(
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(),
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(errorMsg));
				}
			} // endif on dateString
		} // endif of scheduledDateTimeNode

		// Because this is read after scheduledDateTime, a present scheduledPeriod replaces the
		// date-time when the input holds both.
		N scheduledPeriodNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"scheduledPeriod");
		if (scheduledPeriodNode != null) {
			PeriodDtComposite<N> dtComposite = new PeriodDtComposite<N>(scheduledPeriodNode, getProcessContext(),
					getActivityLogger());
			dtComposite.readNode();
			PeriodDt scheduledPeriodDt = dtComposite.getComposite();
			resource.setScheduled(scheduledPeriodDt);
		}

		N payloadNode = null;
		Iterable<N> payloadNodeList = getModel().getChildElementsByName(communicationRequestXmlNode,
				null, "payload");
		if (payloadNodeList != null) {
			Iterator iterator = payloadNodeList.iterator();
			while (iterator.hasNext()) {
				// A fresh Payload is made for every payload child, so each child yields exactly
				// one payload entry.
				CommunicationRequest.Payload payloadObj = new CommunicationRequest.Payload();
				payloadNode = (N) iterator.next();
				N payloadString = getModel().getFirstChildElementByName(payloadNode, null,
						"contentString");
				if (payloadString != null) {
					String payLoadStringValue = getModel().getStringValue(payloadString);
					if (payLoadStringValue != null) {
						payloadObj.setContent(new StringDt(payLoadStringValue));
					}
				} // end of if for payloadString

				// The content choices are checked in order: string, then attachment, then
				// reference. Each later setContent overwrites the earlier one, so a reference
				// beats an attachment and an attachment beats a string.
				N payloadAttachment = getModel().getFirstChildElementByName(payloadNode, null,
						"contentAttachment");
				if (payloadAttachment != null) {
					AttachmentDtComposite<N> dtComposite = new AttachmentDtComposite<N>(payloadAttachment,
							getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					AttachmentDt attachmentDt = dtComposite.getComposite();
					payloadObj.setContent(attachmentDt);
				} // end of if for payloadAttachment

				N payloadReference = getModel().getFirstChildElementByName(payloadNode, null,
						"contentReference");
				if (payloadReference != null) {
					ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(
							payloadReference, getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					ResourceReferenceDt referenceDt = dtComposite.getComposite();
					payloadObj.setContent(referenceDt);
				} // end of reference
				// The payload is added even when none of the three content children was present,
				// which leaves an entry with no content.
				resource.addPayload(payloadObj);
			} // end of while
		} // end of payloadNode not null

		// requestedOn uses the same parsing and error path as scheduledDateTime, so a malformed
		// value also stops the read. Here that skips sender, requester and reason.
		N requestedOnNode = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"requestedOn");
		if (requestedOnNode != null) {
			String dateString = getModel().getStringValue(requestedOnNode);
			if (dateString != null) {
				try {
					DateTimeDt requestedOnDateTimeDt = new DateTimeDt(dateString);
					resource.setRequestedOn(requestedOnDateTimeDt);
				} catch (DataFormatException ex) {
					String errorMsg = "Incorrect value for \"" + "requestedOn" + "\"" + ". " + ex.getMessage();
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT,
							new Object[] { errorMsg });
					throw new FhirCrudPluginException(
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(),
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(errorMsg));
				}
			} // end of if
		} // end of requestedOnTag

		N senderTag = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"sender");
		if (senderTag != null) {
			ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(senderTag,
					getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			ResourceReferenceDt senderDt = dtComposite.getComposite();
			resource.setSender(senderDt);
		}

		N requesterTag = getModel().getFirstChildElementByName(communicationRequestXmlNode, null,
				"requester");
		if (requesterTag != null) {
			ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(requesterTag,
					getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			ResourceReferenceDt requesterDt = dtComposite.getComposite();
			resource.setRequester(requesterDt);
		}

		N reasonNode = null;
		// Reasons are the last elements read. Each reason child becomes one CodeableConcept,
		// appended in document order.
		Iterable<N> reasonNodeList = getModel().getChildElementsByName(communicationRequestXmlNode, null,
				"reason");
		if (reasonNodeList != null) {
			Iterator iterator = reasonNodeList.iterator();
			while (iterator.hasNext()) {
				reasonNode = (N) iterator.next();

				CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(reasonNode,
						getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				CodeableConceptDt reasonDt = dtComposite.getComposite();
				resource.addReason(reasonDt);
			} // end of while
		} // endif of reasonNode

	}// end of readXml()

}
