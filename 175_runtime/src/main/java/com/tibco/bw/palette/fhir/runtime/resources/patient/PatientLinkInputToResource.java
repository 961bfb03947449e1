/*
 * Reads one Patient link element into a DSTU2 Patient.Link: an optional other reference, read
 * through the reference composite, and an optional type taken from the value attribute. The
 * constructor creates the Link, readXml fills it from the input node, and getResource returns it
 * for the patient reader to append.
 */
package com.tibco.bw.palette.fhir.runtime.resources.patient;

import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Patient;
import ca.uhn.fhir.model.dstu2.valueset.LinkTypeEnum;

import com.tibco.bw.palette.fhir.runtime.composite.ResourceReferenceDtComposite;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;

public class PatientLinkInputToResource<N> extends BaseInputToResource<N>{
	
	private Patient.Link resource;
	
	public PatientLinkInputToResource(N xmlNode, ProcessContext<N> pc, ActivityLogger activityLogger) {
		super(xmlNode, pc, activityLogger);
		resource = new Patient.Link();
	}

	@Override
	public Object getResource() {
		return resource;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void readXml() {
		//other
		N otherNode = getModel().getFirstChildElementByName(getInputXml(), null, "other");
		if(otherNode != null){
			ResourceReferenceDtComposite<N> resRefetComp = new ResourceReferenceDtComposite<N>(otherNode, getProcessContext(), getActivityLogger());
			resRefetComp.readNode();
			ResourceReferenceDt resRefDt = resRefetComp.getComposite();
			// A null composite result leaves other unset.
			if(resRefDt != null)
				resource.setOther(resRefDt);
		}
		
		//type
		N typeNode = getModel().getFirstChildElementByName(getInputXml(), null, "type");
		if(typeNode != null){
			Object node = typeNode;
			String attribValue = getModel().getAttributeStringValue((N) node, "", "value");
			if(attribValue != null){
				// REFER and REPLACE are matched without regard to case by constant name, while
				// SEE_ALSO is matched by its code, so its underscored constant name is not
				// accepted. Unmatched values are stored as raw strings on the type element.
				if(attribValue.equalsIgnoreCase(LinkTypeEnum.REFER.name())){
					resource.setType(LinkTypeEnum.REFER);
				}else if(attribValue.equalsIgnoreCase(LinkTypeEnum.REPLACE.name())){
					resource.setType(LinkTypeEnum.REPLACE);
				}else if(attribValue.equalsIgnoreCase(LinkTypeEnum.SEE_ALSO.getCode())){
					resource.setType(LinkTypeEnum.SEE_ALSO);
				}else{
					resource.getTypeElement().setValueAsString(attribValue);
				}
			}
		}// if typeNode != null 

	}

}
