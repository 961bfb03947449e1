/*
 * Converts a HAPI FHIR DSTU2 DocumentReference, received as a plain Object, into a GenXDM element
 * tree attached under the activity's output node. createXmlOutput runs the parent's step first,
 * then calls createDocumentReferenceToXml and appends the returned element to activityOutput. The
 * builder walks the resource's fields in a fixed order and creates one element per field that is
 * present. Nested types such as identifiers, references, codeable concepts, attachments, codings,
 * periods, meta and narrative are handed to helper methods inherited from ActivityOutputHelper.
 * Single fields that are null and lists that are empty are skipped, while id, meta and text are
 * always written.
 */
package com.tibco.bw.palette.fhir.runtime.output;

import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodingDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.DocumentReference;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.InstantDt;

import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Holds one resource for its whole life, and each output call builds a new tree from it.
 */
public class DocumentReferenceReadOutput<N> extends ActivityOutputHelper<N>{
	
	/**
	 * Set once by the constructor's cast, and it is the only source the builder reads resource
	 * data from.
	 */
	private DocumentReference documentReferenceObject;
	
	/**
	 * The same object goes to the parent and is cast here, so an argument that is not a
	 * DocumentReference fails with ClassCastException when the helper is constructed, not later
	 * during output.
	 */
	public DocumentReferenceReadOutput(ActivityContext<N> activityContext, Object object) {
		super(activityContext, object);
		this.documentReferenceObject = (DocumentReference) object;
	}

	@Override
	public void createXmlOutput() {
		// The parent call runs before the build, and the finished element is then appended to
		// activityOutput after all its children are in place.
		super.createXmlOutput();
		N documentReference = createDocumentReferenceToXml(factory, model);
		model.appendChild(activityOutput, documentReference);	
	}

	/**
	 * Returns a detached DocumentReference element that the caller must attach. Child order in the
	 * output follows the order of the blocks below, so a new field has to be inserted at the
	 * position it should take in the XML.
	 */
	public N createDocumentReferenceToXml(NodeFactory<N> factory, MutableModel<N> model) {

		// Every element is created with an empty namespace and prefix, so the whole tree is
		// unqualified.
		N documentReference = factory.createElement("", "DocumentReference", "");
		N id = factory.createElement("", "id", "");
		N idValue ;
		// The id element is written in every case. With an id, its string form goes through
		// retriveId and becomes a text child. Without one, the text node is built from null.
		if(documentReferenceObject.getId() != null){
			String idSt=documentReferenceObject.getId().getValueAsString();
			idValue = factory.createText(retriveId(idSt));
		}else{	
			idValue = factory.createText(null);
		}
		model.appendChild(id, idValue);
		model.appendChild(documentReference, id);
		
		
		// Meta and text are appended without a presence check, whatever the helpers put into them.
		N meta = factory.createElement("", "meta", "");
		createMeta(meta, documentReferenceObject, factory, model);
		model.appendChild(documentReference, meta);
		
		N text = factory.createElement("", "text", "");
		createText(text, documentReferenceObject, factory, model);
		model.appendChild(documentReference, text);
		
		if(documentReferenceObject.getMasterIdentifier()!=null){
		N masterIdenfier = factory.createElement("", "masterIdentifier", "");
		IdentifierDt identifierDt=documentReferenceObject.getMasterIdentifier();
		createIdentifier(masterIdenfier, identifierDt, factory, model);
		model.appendChild(documentReference, masterIdenfier);
		}
		// Each list entry becomes its own sibling directly under DocumentReference, in list order,
		// with no wrapper. For example, two identifiers produce two identifier elements.
		if(documentReferenceObject.getIdentifier()!=null && documentReferenceObject.getIdentifier().size()!=0){
		for(IdentifierDt temp : documentReferenceObject.getIdentifier()){
			N identifier = factory.createElement("", "identifier", "");
			createIdentifier(identifier, temp, factory, model);
			model.appendChild(documentReference, identifier);
		}
		}
		
		if(documentReferenceObject.getSubject()!=null){
		N subject = factory.createElement("", "subject", "");
		ResourceReferenceDt referenceDt=documentReferenceObject.getSubject();
		createResourceReferenceDt(subject, referenceDt, factory, model);
		model.appendChild(documentReference, subject);
		}
		if(documentReferenceObject.getType()!=null){
		N type = factory.createElement("", "type", "");
		CodeableConceptDt codeableConceptDt=documentReferenceObject.getType();
		createCodeableConceptDt(type, codeableConceptDt, factory, model);
		model.appendChild(documentReference, type);
		}
		if(documentReferenceObject.getClassElement()!=null){
		// The element is named class, and only the Java variable needs a different name.
		N classNode = factory.createElement("", "class", "");
		CodeableConceptDt codeableConceptDt=documentReferenceObject.getClassElement();
		createCodeableConceptDt(classNode, codeableConceptDt, factory, model);
		model.appendChild(documentReference, classNode);
		}
		if((documentReferenceObject.getAuthor()!=null) && documentReferenceObject.getAuthor().size()>0){
		for(ResourceReferenceDt temp : documentReferenceObject.getAuthor()){
			N author = factory.createElement("", "author", "");
			createResourceReferenceDt(author, temp, factory, model);
			model.appendChild(documentReference, author);
		}
		}
		
		if(documentReferenceObject.getCustodian()!=null){
		N custodian = factory.createElement("", "custodian", "");
		createResourceReferenceDt(custodian, documentReferenceObject.getCustodian(), factory, model);
		model.appendChild(documentReference, custodian);
		}
		if(documentReferenceObject.getAuthenticator()!=null){
		N authenticator = factory.createElement("", "authenticator", "");
		createResourceReferenceDt(authenticator, documentReferenceObject.getAuthenticator(), factory, model);
		model.appendChild(documentReference, authenticator);
		}
		// The created date becomes a text child of its element, while indexed below is written as
		// a value attribute.
		if(documentReferenceObject.getCreated()!=null){
		N created = factory.createElement("", "created", "");
		// Wrapping the date in DateTimeDt means both the validity check and the string form come
		// from HAPI's own type.
		DateTimeDt dt=new DateTimeDt(documentReferenceObject.getCreated());
		N createdValue ;
		// values that are not a valid dateTime are written in instant form
		if(isValidDateTime(dt)){
			createdValue = factory.createText(dt.getValueAsString());
		}else{
			InstantDt instantDt=new InstantDt(dt);	
			createdValue = factory.createText(instantDt.getValueAsString());
		}
		model.appendChild(created, createdValue);
		model.appendChild(documentReference, created);
		}
		// Uses the same valid-dateTime or instant choice as created, but the result is stored as a
		// value attribute on the indexed element.
		if(documentReferenceObject.getIndexed()!=null){
		N indexed = factory.createElement("", "indexed", "");
		DateTimeDt dt=new DateTimeDt(documentReferenceObject.getIndexed());
		String indexedString;
		if(isValidDateTime(dt)){
			indexedString = dt.getValueAsString();
		}else{
			InstantDt instantDt=new InstantDt(dt);	
			indexedString = instantDt.getValueAsString();
		}
		N indexedValue = factory.createAttribute("", "value", "", indexedString);
		model.insertAttribute(indexed, indexedValue);
		model.appendChild(documentReference, indexed);
		}
		// A status that is null or an empty string is skipped, so no element with value="" is
		// produced.
		if(documentReferenceObject.getStatus()!=null && !documentReferenceObject.getStatus().isEmpty()){
		N status = factory.createElement("", "status", "");
		N statusValue = factory.createAttribute("", "value", "", documentReferenceObject.getStatus());
		model.insertAttribute(status, statusValue);
		model.appendChild(documentReference, status);
		}
		if(documentReferenceObject.getDocStatus()!=null){
		N docStatus = factory.createElement("", "docStatus", "");
		CodeableConceptDt codeableConceptDt=documentReferenceObject.getDocStatus();
		createCodeableConceptDt(docStatus, codeableConceptDt, factory, model);
		model.appendChild(documentReference, docStatus);
		}
		// A relatesTo element is appended for every entry, even when both code and target are
		// null, in which case it stays empty.
		if((documentReferenceObject.getRelatesTo()!=null) && documentReferenceObject.getRelatesTo().size()>0){
		for(DocumentReference.RelatesTo temp : documentReferenceObject.getRelatesTo()){
			N relatesTo = factory.createElement("", "relatesTo", "");
			if(temp.getCode()!=null){
			N code = factory.createElement("", "code", "");
			// The code is copied as a raw string into the value attribute.
			N value = factory.createAttribute("", "value", "", temp.getCode());
			model.insertAttribute(code, value);
			model.appendChild(relatesTo, code);
			}
			if(temp.getTarget()!=null){
			N target = factory.createElement("", "target", "");
			createResourceReferenceDt(target, temp.getTarget(), factory, model);
			model.appendChild(relatesTo, target);
			}
			model.appendChild(documentReference, relatesTo);
		}
		}
		// The description goes out as a text child, not as a value attribute.
		if(documentReferenceObject.getDescription()!=null){
		N description = factory.createElement("", "description", "");
		N descriptionValue = factory.createText(documentReferenceObject.getDescription());
		model.appendChild(description, descriptionValue);
		model.appendChild(documentReference, description);
		}	
		if((documentReferenceObject.getSecurityLabel()!=null) && documentReferenceObject.getSecurityLabel().size()>0){
		for(CodeableConceptDt temp : documentReferenceObject.getSecurityLabel()){
			N securityLabel = factory.createElement("", "securityLabel", "");
			createCodeableConceptDt(securityLabel, temp, factory, model);
			model.appendChild(documentReference, securityLabel);
		}
		}
		// Inside each content element the attachment comes first, then one format element per
		// coding. An entry with neither still yields an empty content element.
		if(documentReferenceObject.getContent()!=null && documentReferenceObject.getContent().size()>0){
		for(DocumentReference.Content temp : documentReferenceObject.getContent()){
			N content = factory.createElement("", "content", "");
			if(temp.getAttachment()!=null){
			N attachment = factory.createElement("", "attachment", "");
			createAttachmentDt(attachment, temp.getAttachment(), factory, model);
			model.appendChild(content, attachment);
			}	
			if(temp.getFormat()!=null && temp.getFormat().size()>0){
			for(CodingDt codingDt : temp.getFormat()){
				N format = factory.createElement("", "format", "");
				createCodingDt(format, codingDt, factory, model);
				model.appendChild(content, format);
			}
			}
			model.appendChild(documentReference, content);
		}
		}
		// The context wrapper is filled with all its children and appended to DocumentReference
		// only at the end. Each guard below calls getContext() again instead of holding a local
		// reference.
		if(documentReferenceObject.getContext()!=null){
		N context = factory.createElement("", "context", "");
		
		if(documentReferenceObject.getContext().getEncounter()!=null){
			N encounter = factory.createElement("", "encounter", "");
			createResourceReferenceDt(encounter, documentReferenceObject.getContext().getEncounter(), factory, model);
			model.appendChild(context, encounter);
		}
		// Each event concept becomes a separate event element inside context.
		if(documentReferenceObject.getContext().getEvent()!=null && documentReferenceObject.getContext().getEvent().size()>0){
		for(CodeableConceptDt codeableConceptDt : documentReferenceObject.getContext().getEvent()){
			N event = factory.createElement("", "event", "");
			createCodeableConceptDt(event, codeableConceptDt, factory, model);
			model.appendChild(context, event);
		}
		}
		if(documentReferenceObject.getContext().getPeriod()!=null){
		N period = factory.createElement("", "period", "");
		createPeriodDt(period, documentReferenceObject.getContext().getPeriod(), factory, model);
		model.appendChild(context, period);
		}
		if(documentReferenceObject.getContext().getFacilityType()!=null){
		N facilityType = factory.createElement("", "facilityType", "");
		createCodeableConceptDt(facilityType, documentReferenceObject.getContext().getFacilityType(), factory, model);
		model.appendChild(context, facilityType);
		}
		if(documentReferenceObject.getContext().getPracticeSetting()!=null){
		N practiceSetting = factory.createElement("", "practiceSetting", "");
		createCodeableConceptDt(practiceSetting, documentReferenceObject.getContext().getPracticeSetting(), factory, model);
		model.appendChild(context, practiceSetting);
		}	
		if(documentReferenceObject.getContext().getSourcePatientInfo()!=null){
		N sourcePatientInfo = factory.createElement("", "sourcePatientInfo", "");
		createResourceReferenceDt(sourcePatientInfo, documentReferenceObject.getContext().getSourcePatientInfo(), factory, model);
		model.appendChild(context, sourcePatientInfo);
		}
		// Within each related element, identifier is written before ref, and each is written only
		// if present.
		if(documentReferenceObject.getContext().getRelated()!=null && documentReferenceObject.getContext().getRelated().size()>0){
		for(DocumentReference.ContextRelated contextRelated : documentReferenceObject.getContext().getRelated()){
			N related = factory.createElement("", "related", "");
			if(contextRelated.getIdentifier()!=null){
			N identifier = factory.createElement("", "identifier", "");
			createIdentifier(identifier, contextRelated.getIdentifier(), factory, model);
			model.appendChild(related, identifier);
			}
			if(contextRelated.getRef()!=null){
			N ref = factory.createElement("", "ref", "");
			createResourceReferenceDt(ref, contextRelated.getRef(), factory, model);
			model.appendChild(related, ref);
			}
			model.appendChild(context, related);
		}
		}
		// Context is appended whenever the resource has one, even if none of its parts produced a
		// child.
		model.appendChild(documentReference, context);
		}
		// The caller owns attachment of the returned element, and createXmlOutput appends it to
		// activityOutput.
		return documentReference;
	}
}
