/*
 * Turns a DSTU2 Communication resource into a genxdm XML element tree for an activity's output.
 * The constructor casts the raw output to Communication. createXmlOutput runs the inherited setup,
 * builds the Communication element through createCommunicationToXml and appends it under the
 * inherited activityOutput node. createCommunicationToXml walks the resource field by field and
 * hands composites to inherited helpers such as createMeta, createIdentifier and
 * createResourceReferenceDt, while createPayload picks the content element from the payload's
 * runtime type.
 */
package com.tibco.bw.palette.fhir.runtime.output;

import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Communication;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.InstantDt;
import ca.uhn.fhir.model.primitive.StringDt;

import com.tibco.bw.palette.fhir.runtime.util.CommunicationRequestTagConstants;
import com.tibco.bw.palette.fhir.runtime.util.CommunicationTagConstants;
import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class represents the output for the CommunicationRead activity
 *
 *
 * @param <N> the node type of the XML model
 */
public class CommunicationReadOutput<N> extends ActivityOutputHelper<N> {
	/**
	 * Set once in the constructor and read by every builder method. The cast there throws
	 * ClassCastException if the output passed in is not a Communication.
	 */
	private Communication communicationObject;
	public CommunicationReadOutput(ActivityContext<N> activityContext, Object activityOutput) {
		super(activityContext, activityOutput);
		communicationObject = (Communication) activityOutput;
	}

	@Override
	public void createXmlOutput() {
		// The superclass step runs first; only after it does this method build the resource
		// element and append it to the inherited activityOutput node.
		super.createXmlOutput();
		// create the activty-specific output
		N communication = createCommunicationToXml(factory, model);
		model.appendChild(activityOutput, communication);
	}


	/**
	 * Creates an XML representation of the Communication resource
	 *
	 * @param factory the node factory
	 * @param model the model the nodes are added to
	 * @return the Communication element
	 */
	public N createCommunicationToXml(NodeFactory<N> factory, MutableModel<N> model){

		//Create CommunicationElement
		N communication=factory.createElement("", CommunicationTagConstants.INSTANCE.COMMUNICATION, "");

		//Create id node, with empty text when the resource has no id
		N id=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.ID, "");

		// The id, meta and text elements are appended on every call, even when the resource lacks
		// them; fields further down appear only when present. Before it is written, the id string
		// is passed through the inherited retriveId.
		if (communicationObject.getId() != null) {

			String rId = communicationObject.getId().getValueAsString();
			rId = retriveId(rId);
			model.appendChild(id, factory.createText(rId));
		} else {

			model.appendChild(id, factory.createText(null));
		}
		model.appendChild(communication, id);

		//MetaNode
		N meta = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.META, "");
		createMeta(meta, communicationObject, factory, model);
		model.appendChild(communication, meta);
		//TextNode
		N text = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.TEXT, "");
		createText(text,communicationObject, factory, model);
		model.appendChild(communication, text);

		//IdentifierNode
		if(communicationObject.getIdentifier()!=null && communicationObject.getIdentifier().size()!=0){
			// Null and empty identifier lists both produce no identifier element. Otherwise each
			// entry gets its own element, so two identifiers give two sibling identifier nodes in
			// list order.
			for(IdentifierDt identifierList: communicationObject.getIdentifier()){
				N identifier = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.IDENTIFIER, "");
				createIdentifier(identifier,identifierList,factory, model);
				model.appendChild(communication, identifier);
			}
		}

		//CategoryNode
		if (communicationObject.getCategory() != null) {
			// Child tags come from CommunicationRequestTagConstants, which the request output also
			// uses; only the root tag comes from CommunicationTagConstants.
			N category = factory.createElement("", CommunicationRequestTagConstants.INSTANCE.CATEGORY, "");
			CodeableConceptDt categoryCon = communicationObject
					.getCategory();
			createCodeableConceptDt(category, categoryCon, factory,model);
			model.appendChild(communication, category);
		}

		//SenderNode
		if (communicationObject.getSender() != null) {
			N sender = factory.createElement(
					"", CommunicationRequestTagConstants.INSTANCE.SENDER, "");
			ResourceReferenceDt resourceReferenceDt = communicationObject
					.getSender();
			createResourceReferenceDt(sender, resourceReferenceDt, factory, model);
			model.appendChild(communication, sender);
		}

		//RecipientNode
		if(communicationObject.getRecipient()!=null && communicationObject.getRecipient().size()!=0){
			// Recipients follow the same rule as identifiers: one element per reference, tagged
			// with the constant named RECIPEINT.
			for(ResourceReferenceDt resList:communicationObject.getRecipient()){
				N recipient=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.RECIPEINT, "");
				createResourceReferenceDt(recipient, resList, factory, model);
				model.appendChild(communication, recipient);
			}
		}

		//PayloadNode
		if(communicationObject.getPayload()!=null && communicationObject.getPayload().size()!=0){
			// Each payload becomes a payload element whose single child createPayload chooses from
			// the content's runtime type.
			for(Communication.Payload payloadList:communicationObject.getPayload()){
				N payload=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.PAYLOAD, "");
				createPayload(payload, payloadList, factory, model);
				model.appendChild(communication, payload);
			}
		}

		//MediumNode
		if(communicationObject.getMedium()!=null && communicationObject.getMedium().size()!=0){
			for(CodeableConceptDt mediumList:communicationObject.getMedium()){
				N medium=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.MEDIUM, "");
				createCodeableConceptDt(medium, mediumList, factory, model);
				model.appendChild(communication, medium);
			}
		}

		//Statusnode
		if(communicationObject.getStatus() != null){
			N status = factory.createElement("",CommunicationRequestTagConstants.INSTANCE.STATUS, "");
			// Status is written as a value attribute on an otherwise empty status element rather
			// than as text, unlike sent and received below.
			N statusVal=factory.createAttribute("", CommunicationRequestTagConstants.INSTANCE.VALUE, "", communicationObject.getStatus());
			model.insertAttribute(status,statusVal);
			model.appendChild(communication, status);
		}

		//EncounterNode
		if(communicationObject.getEncounter()!=null){
			// Encounter, subject and requestDetail are single references: each is written once
			// when non-null and skipped otherwise.
			N encounter=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.ENCOUNTER, "");
			ResourceReferenceDt resourceReferenceDt = communicationObject.getEncounter();
			createResourceReferenceDt(encounter, resourceReferenceDt, factory, model);
			model.appendChild(communication, encounter);
		}

		//SentNode
		if(communicationObject.getSent() != null){
			N sent=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.SENT, "");
			// The sent value is wrapped in a DateTimeDt. When isValidDateTime accepts it, the
			// DateTimeDt string is written; otherwise the same value is rewrapped as an InstantDt
			// and that string is written instead.
			DateTimeDt sentValue = new DateTimeDt(communicationObject.getSent());
			N sentText=null;
			if(isValidDateTime(sentValue)){
				sentText = factory.createText(sentValue.getValueAsString());
			}
			else{
				InstantDt value = new InstantDt(sentValue);
				sentText = factory.createText(value.getValueAsString());
			}

			// The text goes into sent before sent is attached to the Communication element, which
			// places sent after the siblings already added.
			model.appendChild(sent, sentText);
			model.appendChild(communication, sent);
		}

		//ReceivedNode
		if(communicationObject.getReceived() != null){
			N received=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.RECEIVED, "");
			// Received follows the same DateTimeDt-then-InstantDt choice as sent.
			DateTimeDt receivedValue = new DateTimeDt(communicationObject.getReceived());
			N receivedText=null;
			if(isValidDateTime(receivedValue)){
				receivedText = factory.createText(receivedValue.getValueAsString());
			}
			else{
				InstantDt value = new InstantDt(receivedValue);
				receivedText = factory.createText(value.getValueAsString());
			}

			model.appendChild(received, receivedText);
			model.appendChild(communication, received);
		}

		//ReasonNode
		if(communicationObject.getReason() != null && communicationObject.getReason().size() != 0){
			for(CodeableConceptDt reasonList : communicationObject.getReason()){
				N reason = factory.createElement("", CommunicationRequestTagConstants.INSTANCE.REASON, "");
				createCodeableConceptDt(reason, reasonList, factory, model);
				model.appendChild(communication, reason);
			}
		}

		//SubjectNode
		if(communicationObject.getSubject()!=null){
			N subject = factory.createElement("", CommunicationRequestTagConstants.INSTANCE.SUBJECT, "");
			ResourceReferenceDt subjects = communicationObject.getSubject();
			createResourceReferenceDt(subject, subjects, factory, model);
			model.appendChild(communication, subject);
		}

		//RequestDetailNode
		if(communicationObject.getRequestDetail()!=null){
			N requestdetail = factory.createElement("", CommunicationRequestTagConstants.INSTANCE.REQUEST_DETAIL, "");
			ResourceReferenceDt requestDetail = communicationObject.getRequestDetail();
			createResourceReferenceDt(requestdetail, requestDetail, factory, model);
			model.appendChild(communication, requestdetail);
		}

		// Children appear in the order of the blocks above, so moving a block changes the element
		// sequence of the produced XML.
		return communication;
	}

	//Helper method for PayLoad Node
	private void createPayload(N parentNode,
			Communication.Payload payloadList, NodeFactory<N> factory, MutableModel<N> model){
		// The content is tested as StringDt first, then as AttachmentDt. Anything else is cast to
		// ResourceReferenceDt, which throws ClassCastException for another type.
		if(payloadList.getContent() instanceof StringDt){
			N contentString=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.CONTENT_STRING, "");
			StringDt stDt=(StringDt) payloadList.getContent();
			N node=null;
			if(stDt != null){
				node=factory.createText(stDt.getValue());
			}
			else{
				node=factory.createText(null);
			}
			model.appendChild(contentString, node);
			model.appendChild(parentNode, contentString);
		}
		else if(payloadList.getContent() instanceof AttachmentDt){
			N contentAttachment=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.CONTENT_ATTACHMENT, "");
			AttachmentDt attachmentDt=(AttachmentDt)payloadList.getContent();
			createAttachmentDt(contentAttachment, attachmentDt, factory, model);
			model.appendChild(parentNode, contentAttachment);
		}
		else{
			// Null content fails both instanceof tests, so it also reaches this branch and passes
			// a null reference to createResourceReferenceDt.
			N contentReference=factory.createElement("", CommunicationRequestTagConstants.INSTANCE.CONTENT_REFERENCE, "");
			ResourceReferenceDt res=(ResourceReferenceDt)payloadList.getContent();
			createResourceReferenceDt(contentReference, res, factory, model);
			model.appendChild(parentNode, contentReference);
		}
	}
}
