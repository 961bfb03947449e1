/*
 * Turns a DSTU2 CommunicationRequest resource into a genxdm XML element tree for an activity's
 * output. The constructor casts the raw output to CommunicationRequest. createXmlOutput runs the
 * inherited setup, builds the tree with createCommunicationRequestToXml and appends it under the
 * inherited activityOutput node. The builder reads the resource field by field in a fixed order
 * and passes composites to inherited helpers such as createMeta, createCodeableConceptDt and
 * createPeriodDt. createPayload and the scheduled block pick an element from the runtime type of a
 * choice value.
 */
package com.tibco.bw.palette.fhir.runtime.output;

import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.CommunicationRequest;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.InstantDt;
import ca.uhn.fhir.model.primitive.StringDt;

import com.tibco.bw.palette.fhir.runtime.util.CommunicationRequestTagConstants;
import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class represents the output for the CommunicationRequestRead activity
 *
 * @param <N> the node type of the XML model
 */
public class CommunicationRequestReadOutput<N> extends ActivityOutputHelper<N> {

	/**
	 * Assigned only by the constructor and read by both builders. An output that is not a
	 * CommunicationRequest makes the constructor's cast throw ClassCastException.
	 */
	private CommunicationRequest communicationRequestObject;

	public CommunicationRequestReadOutput(ActivityContext<N> activityContext,
			Object activityOutput) {
		super(activityContext, activityOutput);
		communicationRequestObject = (CommunicationRequest) activityOutput;
	}

	@Override
	public void createXmlOutput() {
		// Runs the superclass step before the request element is built and appended to the
		// inherited activityOutput node.
		super.createXmlOutput();

		N communicationRequest = createCommunicationRequestToXml(factory, model);
		model.appendChild(activityOutput, communicationRequest);
	}

	/**
	 * Creates an XML representation of the CommunicationRequest resource
	 *
	 * @param factory the node factory
	 * @param model the model the nodes are added to
	 * @return the CommunicationRequest element
	 */
	public N createCommunicationRequestToXml(NodeFactory<N> factory, MutableModel<N> model) {

		//CommunicationRequestNode
		N communicationRequest = factory.createElement("", CommunicationRequestTagConstants.INSTANCE.COMMUNICATION_REQUEST, "");

		//Create id node, with empty text when the resource has no id
		N id = factory.createElement("", CommunicationRequestTagConstants.INSTANCE.ID, "");
		// Id, meta and text are always emitted, even for a resource without them. An id string
		// first goes through the inherited retriveId, and a missing id still leaves an id element
		// with a text child.
		if (communicationRequestObject.getId() != null) {

			String rId = communicationRequestObject.getId().getValueAsString();
			rId = retriveId(rId);
			model.appendChild(id, factory.createText(rId));

		} else {

			model.appendChild(id, factory.createText(null));
		}

		// The id element is attached first, so it leads the request's children.
		model.appendChild(communicationRequest, id);

		//MetaNode
		N meta = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.META, "");
		createMeta(meta, communicationRequestObject, factory, model);
		model.appendChild(communicationRequest, meta);

		//TextNode
		N text = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.TEXT, "");
		createText(text,communicationRequestObject, factory, model);
		model.appendChild(communicationRequest, text);

		//IdentifierNode
		if(communicationRequestObject.getIdentifier()!=null && communicationRequestObject.getIdentifier().size()!=0){
			// Repeating fields such as identifier, recipient, payload, medium and reason share one
			// rule: a null or empty list emits nothing, and each entry emits its own element. So
			// three reasons give three reason siblings in list order.
			for(IdentifierDt identifierList: communicationRequestObject.getIdentifier()){
				N identifier = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.IDENTIFIER, "");
				createIdentifier(identifier,identifierList,factory, model);
				model.appendChild(communicationRequest, identifier);
			}
		}

		//CategoryNode
		if (communicationRequestObject.getCategory() != null) {
			N category = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.CATEGORY, "");
			// Single-valued fields such as category, sender, requester, encounter, subject and
			// priority are emitted once when non-null and skipped otherwise.
			CodeableConceptDt categoryCon = communicationRequestObject.getCategory();
			createCodeableConceptDt(category, categoryCon, factory,model);
			model.appendChild(communicationRequest, category);
		}

		//SenderNode
		if (communicationRequestObject.getSender() != null) {
			N sender = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.SENDER, "");
			ResourceReferenceDt resourceReferenceDt = communicationRequestObject.getSender();
			createResourceReferenceDt(sender, resourceReferenceDt, factory, model);
			model.appendChild(communicationRequest, sender);
		}

		//RecipientNode
		if(communicationRequestObject.getRecipient()!=null && communicationRequestObject.getRecipient().size()!=0){
			for(ResourceReferenceDt resList: communicationRequestObject.getRecipient()){
				N recipient=factory.createElement("",CommunicationRequestTagConstants.INSTANCE.RECIPEINT, "");
				createResourceReferenceDt(recipient, resList, factory, model);
				model.appendChild(communicationRequest, recipient);
			}
		}

		//PayloadNode
		if(communicationRequestObject.getPayload()!=null && communicationRequestObject.getPayload().size()!=0){
			for(CommunicationRequest.Payload payloadList : communicationRequestObject.getPayload())
			{
				// createPayload fills each payload element with one child chosen from the
				// content's runtime type.
				N payload=factory.createElement("",CommunicationRequestTagConstants.INSTANCE.PAYLOAD, "");
				createPayload(payload,payloadList, factory, model);
				model.appendChild(communicationRequest, payload);
			}
		}

		//MediumNode
		if(communicationRequestObject.getMedium()!=null && communicationRequestObject.getMedium().size()!=0){
			for(CodeableConceptDt mediumList: communicationRequestObject.getMedium()){
				N medium=factory.createElement("",CommunicationRequestTagConstants.INSTANCE.MEDIUM, "");
				createCodeableConceptDt(medium, mediumList, factory, model);
				model.appendChild(communicationRequest, medium);
			}
		}

		//RequesterNode
		if(communicationRequestObject.getRequester()!=null){
			// Requester appears only in the request output, after medium and before status.
			N requestor = factory.createElement("", CommunicationRequestTagConstants.INSTANCE.REQUESTER, "");
			ResourceReferenceDt resourceReferenceDt = communicationRequestObject.getRequester();
			createResourceReferenceDt(requestor, resourceReferenceDt, factory, model);
			model.appendChild(communicationRequest, requestor);
		}

		//Statusnode
		if(communicationRequestObject.getStatus() != null){
			N status = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.STATUS, "");
			// Status becomes a value attribute on an otherwise empty status element, not a text
			// child.
			N statusVal=factory.createAttribute("", CommunicationRequestTagConstants.INSTANCE.VALUE, "", communicationRequestObject.getStatus());
			model.insertAttribute(status,statusVal);
			model.appendChild(communicationRequest, status);
		}

		//EncounterNode
		if(communicationRequestObject.getEncounter()!=null){
			N encounter=factory.createElement("",CommunicationRequestTagConstants.INSTANCE.ENCOUNTER, "");
			ResourceReferenceDt resourceReferenceDt = communicationRequestObject.getEncounter();
			createResourceReferenceDt(encounter, resourceReferenceDt, factory, model);
			model.appendChild(communicationRequest, encounter);
		}

		//ScheduledNode
		if(communicationRequestObject.getScheduled()!= null){
			// Scheduled is a choice value. A DateTimeDt becomes text inside the
			// SCHEDULED_DATE_TIME element; anything else is cast to PeriodDt and written as the
			// SCHEDULED_PERIOD element through createPeriodDt, so a scheduled value of another
			// type would throw ClassCastException.
			if(communicationRequestObject.getScheduled() instanceof DateTimeDt) {
				N scheduledDateTime =  factory.createElement("",CommunicationRequestTagConstants.INSTANCE.SCHEDULED_DATE_TIME, "");
				DateTimeDt scheduledDate=(DateTimeDt) communicationRequestObject.getScheduled();
				N node=null;
				// When isValidDateTime accepts the value, its DateTimeDt string is written;
				// otherwise the same value is rewrapped as an InstantDt and that string is written
				// instead.
				if(isValidDateTime(scheduledDate)){
					node=factory.createText(scheduledDate.getValueAsString());
				}
				else{
					InstantDt value = new InstantDt(scheduledDate);
					node = factory.createText(value.getValueAsString());
				}
				model.appendChild(scheduledDateTime,node);
				model.appendChild(communicationRequest, scheduledDateTime);
			}else{
				N scheduledPeriod = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.SCHEDULED_PERIOD, "");
				PeriodDt scheduledPerod=(PeriodDt) communicationRequestObject.getScheduled();
				createPeriodDt(scheduledPeriod, scheduledPerod, factory, model);
				model.appendChild(communicationRequest, scheduledPeriod);
			}
		}

		//ReasonNode
		if(communicationRequestObject.getReason()!=null && communicationRequestObject.getReason().size()!=0){
			for(CodeableConceptDt reasonList: communicationRequestObject.getReason()){
				N reason = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.REASON, "");
				createCodeableConceptDt(reason, reasonList, factory, model);
				model.appendChild(communicationRequest, reason);
			}
		}

		//RequestedOnNode
		if(communicationRequestObject.getRequestedOn()!=null){
			N requestedon = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.REQUESTED_ON, "");
			// requestedOn is wrapped in a new DateTimeDt, then goes through the same
			// isValidDateTime choice between the DateTimeDt and InstantDt strings as scheduled.
			DateTimeDt requestedValue = new DateTimeDt(communicationRequestObject.getRequestedOn());
			N requestedText=null;
			if(isValidDateTime(requestedValue)){
				requestedText = factory.createText(requestedValue.getValueAsString());
			}
			else{
				InstantDt value = new InstantDt(requestedValue);
				requestedText = factory.createText(value.getValueAsString());
			}
			// The text is attached before the element is appended, and the element joins the
			// request after those already added, which fixes its place in the sequence.
			model.appendChild(requestedon, requestedText);
			model.appendChild(communicationRequest, requestedon);
		}

		//SubjectNode
		if(communicationRequestObject.getSubject() != null){
			N subject = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.SUBJECT, "");
			ResourceReferenceDt resourceReferenceDt = communicationRequestObject.getSubject();
			createResourceReferenceDt(subject, resourceReferenceDt, factory, model);
			model.appendChild(communicationRequest, subject);
		}

		//PriorityNode
		if(communicationRequestObject.getPriority()!=null){
			N priority = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.PRIORITY, "");
			CodeableConceptDt priorityCon = communicationRequestObject.getPriority();
			createCodeableConceptDt(priority, priorityCon, factory,model);
			model.appendChild(communicationRequest, priority);
		}

		// The returned element holds the children in the order of the blocks above; reordering
		// them changes the element sequence of the output XML.
		return communicationRequest;
	}

	private void createPayload(N parentNode,
			CommunicationRequest.Payload payloadList,NodeFactory<N> factory, MutableModel<N> model) {

		// StringDt is tested first, then AttachmentDt. Every other content falls to the reference
		// branch, including null, since instanceof is false for null.
		if (payloadList.getContent() instanceof StringDt) {
			N contentString = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.CONTENT_STRING, "");
			StringDt stDt = (StringDt) payloadList.getContent();
			N node=null;
			if (stDt != null) {
					node = factory.createText(stDt.getValue());
			} else {
				node = factory.createText(null);
			}
			model.appendChild(contentString, node);
			model.appendChild(parentNode, contentString);
		}

		else if(payloadList.getContent() instanceof AttachmentDt){
			// The inherited createAttachmentDt writes the attachment's fields into the content
			// attachment element, which then becomes the payload's only child.
			N contentAttachment=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.CONTENT_ATTACHMENT, "");
			AttachmentDt attachmentDt=(AttachmentDt)payloadList.getContent();
			createAttachmentDt(contentAttachment, attachmentDt, factory, model);
			model.appendChild(parentNode, contentAttachment);
		}

		else{
			N contentReference=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.CONTENT_REFERENCE, "");
			// This cast throws ClassCastException for content that is neither StringDt,
			// AttachmentDt nor ResourceReferenceDt. Null content passes the cast and reaches
			// createResourceReferenceDt as null.
			ResourceReferenceDt res=(ResourceReferenceDt)payloadList.getContent();
			createResourceReferenceDt(contentReference, res, factory, model);
			model.appendChild(parentNode, contentReference);
		}
	}
}
