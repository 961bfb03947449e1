/*
 * Derives the XML Schema input, output and fault declarations of the add-to-relationship-instance
 * activity from its configured participant. Each public method builds a root schema and hands it
 * to buildDeclaration. That method fetches the relationship, ER model and parent entity name
 * through SMActivityHelper, then places the relationship's participants under the baseEntry and
 * newEntries groups. Input and output have the same shape. The fault variant differs only in the
 * fault flag it passes and in compiling the SmartMapperException element instead of root.
 */
package com.tibco.bw.palette.smartmapper.design.addtorelationshipinstance;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class AddtoRelationshipInstanceSignature extends SMActivitySignature {

	private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/addtorelationshipinstanceactivity";

	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		Object[] namespaceParams = new Object[] { NAMESPACE, config, "Input" };
		AddtoRelationshipInstance configModel = (AddtoRelationshipInstance) getDefaultEMFConfigObject(config);
		XSDSchema schema = buildRootSchema(namespaceParams);
		return buildDeclaration(configModel,schema, false);
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		Object[] namespaceParams = new Object[] { NAMESPACE, config, "Output" };
		AddtoRelationshipInstance configModel = (AddtoRelationshipInstance) getDefaultEMFConfigObject(config);
		XSDSchema schema = buildRootSchema(namespaceParams);
		return buildDeclaration(configModel,schema, false);
	}
	
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> elements = new ArrayList<XSDElementDeclaration>();
		AddtoRelationshipInstance configModel = (AddtoRelationshipInstance) getDefaultEMFConfigObject(config);
		XSDElementDeclaration faultElement = null;
		// The fault namespace is built from the activity name. Unlike the input and output
		// parameters, it carries no configuration object.
		Object[] namespaceParams = new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/"+ModelHelper
				.INSTANCE.getActivityName(configModel), "Fault" };
		XSDSchema schema = buildRootSchema(namespaceParams);
		faultElement = buildDeclaration(configModel, schema, true);
		// buildDeclaration returns null when the participant names a relationship it cannot find
		// or one with no participants. In that case the list is returned empty.
		if(faultElement!=null){
			elements.add(faultElement);
		}
		return elements;
	}
	
	private XSDElementDeclaration buildDeclaration(AddtoRelationshipInstance config, XSDSchema schema,boolean isFault) {
		String rootGroupName = null;	
		XSDElementDeclaration root = null;	
		// With no participant configured, the else branch still builds an empty root group, so a
		// declaration is compiled and returned.
		if(CheckUtils.isNotEmpty(config.getParticipant())){
			String rootElement="root";	
			boolean isShowNonKeys = config.isShowNonKeys();
			Relationship relationship=SMActivityHelper.INSTANCE.getRelationshipFromSharedResource(config.getParticipant(),config);
			ERModel erModel=SMActivityHelper.INSTANCE.getErmodelFromSharedResource(config.getParticipant(),config);
			String parenrEnity=SMActivityHelper.INSTANCE.getEntityNameFromPara(config.getParticipant(),config);
			// If the relationship is missing or has no participants, rootGroupName stays null,
			// nothing is compiled and null is returned.
			if(relationship != null){
				EList<Participant> participants = relationship.getParticipant();
				if(participants.size()>0){
					rootGroupName=rootElement;
					XSDModelGroup rootGroup = buildRootGroup(schema, rootGroupName,isFault);
					XSDModelGroup baseEntryGroup = createComplexGroup(rootGroup, "baseEntry", 1,1);
					XSDModelGroup newEntriesGroup = createComplexGroup(rootGroup, "newEntries", 1,1);
					// The selected participant's entity is the base entry; all other participants are new entries
					for(Participant participant:participants){
						// Participants whose entity is not in the ER model are skipped. Example:
						// participants Customer (selected) and Order give baseEntry/Customer with
						// bounds 1,1 and newEntries/Order with bounds 0,1.
						Entity entity = erModel.getEntityByName(participant.getEntity());
						if(entity != null){
							if(parenrEnity.equals(participant.getEntity())){
								XSDModelGroup group = createComplexGroup(baseEntryGroup, entity.getName(),1,1);
								// The base entity always gets false for the show-non-keys
								// argument. Only new-entry entities follow the configured
								// isShowNonKeys flag.
								buildEntityGroup(group, entity, false, false,false);
							}else{
								XSDModelGroup group = createComplexGroup(newEntriesGroup, entity.getName(), 0,1);
								buildEntityGroup(group, entity, isShowNonKeys, false,false);
							}
						}
					}
				}
			}
		}else{
			String rootElement="root";	
			rootGroupName=rootElement;
			buildRootGroup(schema, rootGroupName,isFault);
		}
		
		
		if(CheckUtils.isNotEmpty(rootGroupName)){
			// Fault schemas are compiled by the SmartMapperException element name rather than by
			// rootGroupName.
			if(isFault){
				root=compileRootSchema(schema, "SmartMapperException");
			}else{
				root=compileRootSchema(schema, rootGroupName);
			}
			
		}
		return root;
	}
	
}
