/*
 * Describes one wizard call and adds the XML schema node for it. createOperation picks the
 * subclass from the call's type string, and the constructor resolves the configured ER model from
 * the Wizard that contains the call. The call counts as valid only when the subclass's ermodel is
 * the very same object as that configured model. setComplete records this flag through the editing
 * domain's command stack, and addXRefNode builds the schema node only once the flag is true, so
 * setComplete must run first.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SchemaUtils;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class WizardOperation {
	
	public static WizardOperation createOperation(XRefCall call, boolean output) {
		String type = call.getType();
		if (Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP.equals(type)) {
			return new WizardLookupOperation(call, output);
		}
		if (Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP_ENTITY.equals(type)) {
			return new WizardLookupEntityOperation(call, output);
		}
		if (Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING.equals(type)) {
			return new WizardMaintainMappingOperation(call, output);
		}
		if (Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING_ONE_TO_MANY.equals(type)) {
			return new WizardMaintainMappingOneToManyOperation(call, output);
		}
		// Any other type, including null, gives no operation, so callers must check for null.
		return null;
	}
	
	protected XRefCall call; 
	protected boolean output;
	
	protected boolean nodeAddedComplete = false;
	
	protected ERModel ermodel;
	
	protected ERModel configERModel;
	
	protected XRefSchema xrefSchema;
	
	public WizardOperation(XRefCall call, boolean output) {
		this.call = call;
		this.output = output;
		// The call must sit directly inside a Wizard, or this cast fails.
		this.configERModel = SMActivityHelper.INSTANCE.getERModelFromERModelProperty(((Wizard)call.eContainer()).getErmodel(), (Wizard)call.eContainer());
	}
	
	public String getPath() {
		return call.getPath();
	}
	
	public abstract String getXRefNodeName(String path);
	
	public abstract XSDTypeDefinition getXRefNodeType(XSDSchema schema);
	
	public abstract String getType();
	
	/**
	 * Inserts an optional (0..1) element named name at position index in the sequence of xsdType.
	 * It then creates a top-level complex type of the same name in that schema, types the element
	 * with it and lets the subclass fill it. xsdType must be a complex type whose content particle
	 * holds a model group.
	 */
	protected boolean addXRefNode(XSDTypeDefinition xsdType, String name, int index){
		if(isPreparedComplete()) {
			XSDElementDeclaration xsdRef = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			xsdRef.setName(name);
			xsdRef.setTargetNamespace(xsdType.getTargetNamespace());
			XSDParticle xsdParticle = XSDFactory.eINSTANCE.createXSDParticle();
			xsdParticle.setContent(xsdRef);
			xsdParticle.setMinOccurs(0);
			xsdParticle.setMaxOccurs(1);
			((XSDModelGroup)((XSDParticle)((XSDComplexTypeDefinition)xsdType).getContent()).getTerm()).getContents().add(index, xsdParticle);
			
			XSDModelGroup xrefType = XSDUtility.addComplextTypeDefinition(xsdType.getSchema(), name, XSDCompositor.SEQUENCE_LITERAL);
			xsdRef.setTypeDefinition(SchemaUtils.getXSDTypeDefinition(xrefType));
			addXRefNode(xrefType);
			nodeAddedComplete = true;
		}

		// Once set, nodeAddedComplete stays true, so a later call returns true even when nothing
		// was added.
		return nodeAddedComplete;
	}
	
	protected abstract void addXRefNode(XSDModelGroup xrefType);
	
	protected boolean isNullOperation() {
		// Compares by reference, so an equal but separate ERModel object still counts as a null
		// operation.
		if(configERModel == null || ermodel == null || ermodel != configERModel) {
			return true;
		} else {
			return false;
		}
	}
	
	protected void setComplete() {
		TransactionalEditingDomain ted = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(call);
		RecordingCommand recordingCommand = new RecordingCommand(ted) {
			@Override
			protected void doExecute() {
				call.setValid(! isNullOperation());
			}
		};
		// Without an editing domain the command is dropped, and the valid flag keeps its old
		// value.
		if (ted != null) {
			ted.getCommandStack().execute(recordingCommand);
		}
	}
	
	public String getOperationPath() {
		return call.getOperPath();
	}
	
	public void setOperationPath(String path) {
		TransactionalEditingDomain ted = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(call);
		RecordingCommand recordingCommand = new RecordingCommand(ted) {
			@Override
			protected void doExecute() {
				// Runs inside the recording command so the change goes onto the domain's undo
				// stack.
				call.setOperPath(path);
			}
		};
		if (ted != null) {
			ted.getCommandStack().execute(recordingCommand);
		}
	}
	
	public boolean isPreparedComplete() {
		return call.isValid();
	}
	
}
