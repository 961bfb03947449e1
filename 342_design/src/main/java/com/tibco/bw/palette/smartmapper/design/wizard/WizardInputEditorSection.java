/*
 * Supplies the property section that edits a Wizard's inline input schema, bound to the wizard's
 * input element QName feature. createSchemaTree builds an input editor tree and gives it a schema
 * creation strategy. The strategy names the default schema resource, enables the tree's add, move
 * and remove actions, builds new schemas through WizardInputEditorSchema, and accepts only global
 * element declarations. The tree takes its container object from this section's current input.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.zion.common.component.xsdtree.SimpleXsdTree;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

public class WizardInputEditorSection extends
		AbstractInlineSchemaSection {

	@Override
	protected EStructuralFeature getBindingFeature() {
		return SmartmapperPackage.Literals.WIZARD__INPUT_ELEMENT_QNAME;
	}

	@Override
	protected SimpleSchemaTreeField createSchemaTree(
			Composite parent) {

		SchemaCreationStrategy schemaCreationStrategy = new SchemaCreationStrategy() {
			@Override
			public String getDefaultResourceName() {
				return "wizardInputSchema";
			}
			@Override
			public int getSchemaTreeStandardActions() {
				// The actions are bit flags combined with OR, so adding or dropping one flag turns
				// that tree action on or off.
				return SimpleXsdTree.ADD_ANONYMOUS_ELEMENT
				| SimpleXsdTree.ADD_COMPLEX_ELEMENT	| SimpleXsdTree.ADD_SIMPLE_ELEMENT
				| SimpleXsdTree.ADD_REFERENCE_ELEMENT | SimpleXsdTree.ADD_WILDCARD
				| SimpleXsdTree.XSD_MOVE_UP	| SimpleXsdTree.XSD_MOVE_DOWN
				| SimpleXsdTree.XSD_REMOVE;
			}

			@Override
			public XSDSchema createSchema() {
				return WizardInputEditorSchema.INSTANCE.createInputEditorSchemaWithElement();
			}
			@Override
			public XSDNamedComponent getSchemaEditorInput(Object editorInput) {
				// Only an XSDSchema input maps to a default complex element; any other input,
				// including null, gives null.
				if(editorInput instanceof XSDSchema){
					return WizardInputEditorSchema.INSTANCE.getDefaultComplexElement((XSDSchema) editorInput);
				}

				return null;
			}

			@Override
			public IStatus validateSchemaNamedComponent(
					XSDNamedComponent newType, boolean clearElement) {
				
				// A global element declaration is accepted; local elements, types and every other
				// component get the error status.
				if(newType instanceof XSDElementDeclaration && ((XSDElementDeclaration)newType).isGlobal()){
					return Status.OK_STATUS;
				}
				else{
					return BWDesign.createErrorStatus(Messages.WizardActivitySchema_inputEditor_typeValidationError_label);
				}
			}
			
		};
		InputEditorTree t= new InputEditorTree(parent){

			// The empty body discards whatever feature is passed in.
			@Override
			public void setEFeature(EStructuralFeature feature) {}

			@Override
			public EObject getContainerInput() {
				// Returning the section's current input keeps the tree tied to whichever Wizard
				// the section is showing.
				return WizardInputEditorSection.this.getInput();
			}
			
		};		
		// The strategy is attached before the tree is returned, so the tree already has these
		// callbacks when the framework first uses it.
		t.setSchemaCreationStrategy(schemaCreationStrategy);
		return t;
	}

	@Override
	protected Class<?> getModelClass() {
		return Wizard.class;
	}

}
