/*
 * Builds a HAPI FHIR DSTU2 DocumentReference from an XML input node for a FHIR activity. readXml
 * finds the documentReference child of the input and reads each known child element in turn,
 * writing each result onto the single resource held by the instance. Simple values are read from
 * the node's value attribute or its text. Composite values go to a matching *Composite helper: it
 * is constructed, readNode is called, then getComposite returns the result. Nested parts
 * (relatesTo, content, context and context related entries) are created only when a child that
 * fills them is present. Invalid created or indexed dates are logged and rethrown as
 * FhirCrudPluginException.
 */
package com.tibco.bw.palette.fhir.runtime.resources.documentreference;

import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodingDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.DocumentReference;
import ca.uhn.fhir.model.dstu2.valueset.DocumentReferenceStatusEnum;
import ca.uhn.fhir.model.dstu2.valueset.DocumentRelationshipTypeEnum;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.InstantDt;
import ca.uhn.fhir.parser.DataFormatException;

import com.tibco.bw.palette.fhir.runtime.FhirPluginMessageBundle;
import com.tibco.bw.palette.fhir.runtime.composite.AttachmentDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.CodeableConceptDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.CodingDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.IdentifierDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.PeriodDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ResourceReferenceDtComposite;
import com.tibco.bw.palette.fhir.runtime.exception.FhirCrudPluginException;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.palette.fhir.runtime.util.DocumentReferenceTagConstants;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.List;

public class DocumentReferenceInputToResource<N> extends BaseInputToResource<N> {
	
	/**
	 * The one DocumentReference this reader fills. It is created with the instance, so getResource
	 * returns an empty resource until readXml has run, and a second readXml call adds its list
	 * entries to the same object again.
	 */
	private DocumentReference resource = new DocumentReference();
	
	/**
	 * Set by readXml to the documentReference child of the input XML; every later lookup in
	 * readXml is relative to this node.
	 */
	public N documentReferenceXmlNode;
	
	public DocumentReferenceInputToResource(N inputXml, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(inputXml, processContext, activityLogger);
	}

	/**
	 * Returns the resource field itself, typed as Object to match the base class contract; callers
	 * cast it to DocumentReference.
	 */
	@Override
	public Object getResource() {
		return resource;
	}

	/**
	 * Walks the document reference node field by field in a fixed order and stops at the first
	 * date that fails to parse, leaving the fields read before it already set on the resource.
	 */
	@Override
	public void readXml() {
		
		// Only the first matching child of the input is used; any further documentReference
		// siblings are ignored.
		documentReferenceXmlNode = getModel().getFirstChildElementByName(getInputXml(), null, DocumentReferenceTagConstants.INSTANCE.DOCUMENT_REFERENCE);
										
		N masterIdentifierNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.MASTER_IDENTIFIER);
		
		if(masterIdentifierNode != null) {
			IdentifierDtComposite<N> identifierDtComposite = new IdentifierDtComposite<N>(masterIdentifierNode, getProcessContext(), getActivityLogger());
			identifierDtComposite.readNode();
			IdentifierDt identifierDt = identifierDtComposite.getComposite();
			resource.setMasterIdentifier(identifierDt);
		}
		
		// Every identifier child is converted and appended in document order. Unlike authors
		// below, the composite result is added without a null check.
		Iterable<N> idetifierNodeList = getModel().getChildElementsByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.IDENTIFIER);
		
		if(idetifierNodeList != null) {
			
			for(N identifierNode : idetifierNodeList) {
				IdentifierDtComposite<N> identifierDtComposite = new IdentifierDtComposite<N>(identifierNode, getProcessContext(), getActivityLogger());
				identifierDtComposite.readNode();
				IdentifierDt identifierDt = identifierDtComposite.getComposite();
				resource.addIdentifier(identifierDt);
			}	
		}
		
		//get the 'status' node of DocumentReference element
		N statusNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.STATUS);
		
		if (statusNode != null) {

			N element = statusNode;
			ExpandedName value = new ExpandedName(DocumentReferenceTagConstants.INSTANCE.VALUE);
			String statusValue = getModel().getAttributeStringValue(element, "", value.getLocalName());

			if (statusValue != null) {

				// CURRENT and SUPERSEDED are matched against the enum constant name, so "current"
				// or "Superseded" match ignoring case. ENTERED_IN_ERROR is matched against its
				// FHIR code instead, because the hyphenated form "entered-in-error" cannot equal
				// the underscored name "ENTERED_IN_ERROR".
				if (statusValue.equalsIgnoreCase(DocumentReferenceStatusEnum.CURRENT.name())) {

					resource.setStatus(DocumentReferenceStatusEnum.CURRENT);

				} else if (statusValue.equalsIgnoreCase(DocumentReferenceStatusEnum.ENTERED_IN_ERROR.getCode())) {

					resource.setStatus(DocumentReferenceStatusEnum.ENTERED_IN_ERROR);

				} else if (statusValue.equalsIgnoreCase(DocumentReferenceStatusEnum.SUPERSEDED.name())) {

					resource.setStatus(DocumentReferenceStatusEnum.SUPERSEDED);

				} else {
					
					resource.getStatusElement().setValueAsString(statusValue);
				}
			}
		}
		
		// docStatus, type and class are each single CodeableConcepts, and only the first element
		// of each name is read.
		N docStatusNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.DOC_STATUS);
		
		if(docStatusNode != null) {
			CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(docStatusNode, getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			CodeableConceptDt conceptDt = dtComposite.getComposite();
			resource.setDocStatus(conceptDt);
		}
				
		N typeNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.TYPE);
		
		if(typeNode != null) {

			CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(typeNode, getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			CodeableConceptDt conceptDt = dtComposite.getComposite();
			resource.setType(conceptDt);
		}

		N classNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.CLASS);
		
		if(classNode != null) {
			CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(classNode, getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			CodeableConceptDt conceptDt = dtComposite.getComposite();
			resource.setClassElement(conceptDt);
		}
		
		// Subject is a reference and goes through the reference composite reader; a missing node
		// leaves subject unset.
		N subjectNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.SUBJECT);
		
		if(subjectNode != null) {
			ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(subjectNode, getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			ResourceReferenceDt referenceDt = dtComposite.getComposite();
			resource.setSubject(referenceDt);
		}
		
		// Unlike indexed below, created is taken from the element's text content rather than from
		// a value attribute.
		N createdNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.CREATED);
		
		if(createdNode != null) {
			String createdValue = getModel().getStringValue(createdNode);
			
			if(createdValue != null) {
				try {
					// DateTimeDt parses the string in its constructor, so malformed input surfaces
					// here as DataFormatException before anything is set on the resource.
					DateTimeDt dateTimeDt = new DateTimeDt(createdValue);
					resource.setCreated(dateTimeDt);
				} catch (DataFormatException e) {
					// The message names the field and appends the parser's message, giving for
					// example: Incorrect value for "created". followed by the parse detail. It is
					// logged first and then thrown with the same bundle entry's error code, so the
					// activity fails with a coded input error.
					String errorMessage = "Incorrect value for \"" + DocumentReferenceTagConstants.INSTANCE.CREATED
							+ "\"" + ". " + e.getMessage();
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT,
							new Object[]{errorMessage});
					throw new FhirCrudPluginException(
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(),
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(errorMessage));
				}
			}
		}
		
		// Indexed is read from the value attribute and parsed as an instant, which needs a
		// stricter timestamp than the created date-time.
		N indexedNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.INDEXED);
		
		if(indexedNode != null) {
			N element = indexedNode;
			ExpandedName value = new ExpandedName(DocumentReferenceTagConstants.INSTANCE.VALUE);
			String indexedValue = getModel().getAttributeStringValue(element, "", value.getLocalName());
			
			// An absent attribute leaves indexed unset without error; only a present but
			// unparsable value raises the exception.
			if(indexedValue != null) {
				try {
					InstantDt instantDt = new InstantDt(indexedValue);
					resource.setIndexed(instantDt);
				} catch (DataFormatException e) {
					String errorMessage = "Incorrect value for \"" + DocumentReferenceTagConstants.INSTANCE.INDEXED
							+ "\"" + ". " + e.getMessage();
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT,
							new Object[]{errorMessage});
					throw new FhirCrudPluginException(
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(),
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(errorMessage));
				}
			}
		}
		
		// Authors are collected into a local list and set in one call. Null composites are
		// skipped, and the list is set only if it is non-empty, so an input with no usable author
		// leaves the resource's author list untouched.
		Iterable<N> authorNodeList = getModel().getChildElementsByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.AUTHOR);
		
		if(authorNodeList != null) {
			
			List<ResourceReferenceDt> list = new ArrayList<ResourceReferenceDt>();
			
			for(N author : authorNodeList) {
				ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(author, getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				ResourceReferenceDt referenceDt = dtComposite.getComposite();
				
				if(referenceDt != null) {
					list.add(referenceDt);
				}
			}
			
			if(list.size() > 0) {
				resource.setAuthor(list);
			}
		}
		
		// Looked up by the literal tag name rather than through the tag constants, so a renamed
		// constant would not affect this field.
		N authenticatorNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, "authenticator");
		
		if(authenticatorNode != null) {
			ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(authenticatorNode, getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			ResourceReferenceDt referenceDt = dtComposite.getComposite();
			resource.setAuthenticator(referenceDt);
		}
		
		
		N custodianNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.CUSTODIAN);
		
		if(custodianNode != null) {
			ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(custodianNode, getProcessContext(), getActivityLogger());
			dtComposite.readNode();
			ResourceReferenceDt referenceDt = dtComposite.getComposite();
			resource.setCustodian(referenceDt);
		}
		
		
		// Each relatesTo child produces at most one RelatesTo. It is created lazily when a code or
		// target child appears, and a relatesTo element with neither is dropped.
		Iterable<N> relatesToNodeList = getModel().getChildElementsByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.RELATES_TO);
		
		if(relatesToNodeList != null) {
			for(N relatesToNode : relatesToNodeList) {
				
				DocumentReference.RelatesTo relatesTo = null;
				
				N code = getModel().getFirstChildElementByName(relatesToNode, null, DocumentReferenceTagConstants.INSTANCE.CODE);
				
				if(code != null) {
					relatesTo = new DocumentReference.RelatesTo();
					N element = code;
					ExpandedName value = new ExpandedName(DocumentReferenceTagConstants.INSTANCE.VALUE);
					// As with status, the code comes from the value attribute. The four known
					// relationship types are matched case-insensitively against their enum names,
					// so "replaces" yields REPLACES.
					String codeValue = getModel().getAttributeStringValue(element, "", value.getLocalName());
					if (codeValue != null) {
						if (codeValue.equalsIgnoreCase(DocumentRelationshipTypeEnum.APPENDS.name())) {
							relatesTo.setCode(DocumentRelationshipTypeEnum.APPENDS);
						} else if (codeValue.equalsIgnoreCase(DocumentRelationshipTypeEnum.REPLACES.name())) {
							relatesTo.setCode(DocumentRelationshipTypeEnum.REPLACES);
						} else if (codeValue.equalsIgnoreCase(DocumentRelationshipTypeEnum.SIGNS.name())) {
							relatesTo.setCode(DocumentRelationshipTypeEnum.SIGNS);
						} else if (codeValue.equalsIgnoreCase(DocumentRelationshipTypeEnum.TRANSFORMS.name())) {
							relatesTo.setCode(DocumentRelationshipTypeEnum.TRANSFORMS);
						} else {
							// Unrecognised codes are stored as raw text on the code element rather
							// than being discarded.
							relatesTo.getCodeElement().setValueAsString(codeValue);
						}
					}
				}
				
				N target = getModel().getFirstChildElementByName(relatesToNode, null, DocumentReferenceTagConstants.INSTANCE.TARGET);
				
				if(target != null) {
					
					// A relatesTo with a target but no code still needs the backbone object, so it
					// is created here when the code branch did not create it.
					if(relatesTo == null) {
						relatesTo = new DocumentReference.RelatesTo();
					}
					
					ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(target, getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					ResourceReferenceDt referenceDt = dtComposite.getComposite();
					relatesTo.setTarget(referenceDt);
				}
				
				if(relatesTo != null) {
					resource.addRelatesTo(relatesTo);
				}
				
			}
			
		}
		
		N descriptionNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.DESCRIPTION);
		
		// Description is plain text content; an empty element that yields null leaves the
		// description unset.
		if(descriptionNode != null) {
			String descriptionValue = getModel().getStringValue(descriptionNode);
			
			if(descriptionValue != null) {
				resource.setDescription(descriptionValue);
			}
		}
		
		// Every securityLabel child becomes one CodeableConcept appended to the resource, in
		// document order.
		Iterable<N> securityLabelList = getModel().getChildElementsByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.SECURITY_LABEL);
		
		if(securityLabelList != null) {
			for(N securityLabelNode : securityLabelList) {
				CodeableConceptDtComposite<N> conceptDtComposite = new CodeableConceptDtComposite<N>(securityLabelNode, getProcessContext(), getActivityLogger());
				conceptDtComposite.readNode();
				CodeableConceptDt conceptDt = conceptDtComposite.getComposite();
				resource.addSecurityLabel(conceptDt);
			}
		}
		
		// Each content child is read into its own Content. The object is created by the attachment
		// branch or by the first format, so a content element with neither adds nothing.
		Iterable<N> contentNodeList = getModel().getChildElementsByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.CONTENT);
		
		if(contentNodeList != null) {
			for(N contentNode : contentNodeList) {
				
				DocumentReference.Content content = null;
				
				N attachment = getModel().getFirstChildElementByName(contentNode, null, DocumentReferenceTagConstants.INSTANCE.ATTACHMENT);
				
				if(attachment != null) {
					content = new DocumentReference.Content();
					AttachmentDtComposite<N> dtComposite = new AttachmentDtComposite<N>(attachment, getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					AttachmentDt attachmentDt = dtComposite.getComposite();
					content.setAttachment(attachmentDt);
				}
				
				// All format children of this content are added as Codings, and several formats
				// may share one attachment.
				Iterable<N> formatList = getModel().getChildElementsByName(contentNode, null, DocumentReferenceTagConstants.INSTANCE.FORMAT);
				
				if(formatList != null) {
					for(N format : formatList) {
						
						if(content == null) {
							content = new DocumentReference.Content();
						}
						
						CodingDtComposite<N> dtComposite = new CodingDtComposite<N>(format, getProcessContext(), getActivityLogger());
						dtComposite.readNode();
						CodingDt codingDt = dtComposite.getComposite();
						content.addFormat(codingDt);
					}
				}
				
				if(content != null) {
					resource.addContent(content);
				}
					
			}
		}
		
		
		// The single context element is read into one Context that is built lazily. Each
		// sub-branch creates the Context only if an earlier branch has not, so the fields stay on
		// one shared object regardless of which children are present.
		N contextNode = getModel().getFirstChildElementByName(documentReferenceXmlNode, null, DocumentReferenceTagConstants.INSTANCE.CONTEXT);
		
		if(contextNode != null) {
			
			DocumentReference.Context context = null;
			
			N encounter = getModel().getFirstChildElementByName(contextNode, null, DocumentReferenceTagConstants.INSTANCE.ENCOUNTER);
			
			if(encounter != null) {
				context = new DocumentReference.Context();
				ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(encounter, getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				ResourceReferenceDt referenceDt = dtComposite.getComposite();
				context.setEncounter(referenceDt);
			}
			
			// Context is created inside the loop, so it appears only if at least one event child
			// exists.
			Iterable<N> eventList = getModel().getChildElementsByName(contextNode, null, DocumentReferenceTagConstants.INSTANCE.EVENT);
			
			if(eventList != null) {
				for(N event : eventList) {
					if(context == null) {
						context = new DocumentReference.Context();
					}
					CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(event, getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					CodeableConceptDt conceptDt = dtComposite.getComposite();
					context.addEvent(conceptDt);
				}
			}
			
			N period = getModel().getFirstChildElementByName(contextNode, null, DocumentReferenceTagConstants.INSTANCE.PERIOD);
			
			if(period != null) {
				if(context == null) {
					context = new DocumentReference.Context();
				}
				
				PeriodDtComposite<N> dtComposite = new PeriodDtComposite<N>(period, getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				PeriodDt periodDt = dtComposite.getComposite();
				context.setPeriod(periodDt);
			}
			
			N facilityType = getModel().getFirstChildElementByName(contextNode, null, DocumentReferenceTagConstants.INSTANCE.FACILITY_TYPE);
			
			if(facilityType != null) {
				
				if(context == null) {
					context = new DocumentReference.Context();
				}
				
				CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(facilityType, getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				CodeableConceptDt conceptDt = dtComposite.getComposite();
				context.setFacilityType(conceptDt);
			}
			
			N practiceSetting = getModel().getFirstChildElementByName(contextNode, null, DocumentReferenceTagConstants.INSTANCE.PRACTICE_SETTING);
			
			if(practiceSetting != null) {
				if(context == null) {
					context = new DocumentReference.Context();
				}
				
				CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(practiceSetting, getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				CodeableConceptDt conceptDt = dtComposite.getComposite();
				context.setPracticeSetting(conceptDt);
			}
			
			N sourcePatientInfo = getModel().getFirstChildElementByName(contextNode, null, DocumentReferenceTagConstants.INSTANCE.SOURCE_PATIENT_INFO);
			
			if(sourcePatientInfo != null) {
				
				if(context == null) {
					context = new DocumentReference.Context();
				}
				
				ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(sourcePatientInfo, getProcessContext(), getActivityLogger());
				dtComposite.readNode();
				ResourceReferenceDt referenceDt = dtComposite.getComposite();
				context.setSourcePatientInfo(referenceDt);
			}
			
			// Unlike the other branches, Context is created here as soon as the related lookup
			// returns a non-null iterable, before checking whether any related child is actually
			// present.
			Iterable<N> relatedList = getModel().getChildElementsByName(contextNode, null, DocumentReferenceTagConstants.INSTANCE.RELATED);
			
			if(relatedList != null) {
				
				if(context == null) {
					context = new DocumentReference.Context();
				}
				
				for(N relatedNode : relatedList) {
					
					// Each related entry gets its own ContextRelated, created when an identifier
					// or a ref child is found; an entry with neither is not added.
					DocumentReference.ContextRelated contextRelated = null;
					
					N identifier = getModel().getFirstChildElementByName(relatedNode, null, DocumentReferenceTagConstants.INSTANCE.IDENTIFIER);
					
					if(identifier != null) {
						contextRelated = new DocumentReference.ContextRelated();
						IdentifierDtComposite<N> dtComposite = new IdentifierDtComposite<N>(identifier, getProcessContext(), getActivityLogger());
						dtComposite.readNode();
						IdentifierDt identifierDt = dtComposite.getComposite();
						contextRelated.setIdentifier(identifierDt);
					}
					
					// The ref branch reuses the ContextRelated made by the identifier branch, so
					// an entry with both children carries both values on one object.
					N ref = getModel().getFirstChildElementByName(relatedNode, null, DocumentReferenceTagConstants.INSTANCE.REF);
					
					if(ref != null) {
						if(contextRelated == null) {
							contextRelated = new DocumentReference.ContextRelated();
						}
						
						ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(ref, getProcessContext(), getActivityLogger());
						dtComposite.readNode();
						ResourceReferenceDt referenceDt = dtComposite.getComposite();
						contextRelated.setRef(referenceDt);
					}
					
					if(contextRelated != null) {
						context.addRelated(contextRelated);
					}
				}
			}
			
			// Context is attached only when some branch created it, so a context element with no
			// recognised children leaves the resource without one.
			if(context != null) { 
				resource.setContext(context);
			}
		}
	}
		
}
