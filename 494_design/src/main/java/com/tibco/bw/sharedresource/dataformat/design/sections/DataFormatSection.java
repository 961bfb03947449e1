/*
 * Provides the schema editor section of the data format shared resource, where the user edits the
 * inline XSD that describes a data format's output structure. createSchemaTree builds an
 * OutputHeaderTree whose schema creation strategy creates, picks and validates the schema through
 * DataFormatSchema, while the tree itself supplies labels and context-menu actions. The section's
 * input model is shared with the tree via getContainerInput. Each applied edit refreshes this
 * section, updates the activity report and then asks the linked field offset section to rebuild
 * its table, so both sections stay in step.
 */
package com.tibco.bw.sharedresource.dataformat.design.sections;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.actions.SimpleSchemaRemoveElementAction;
import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractSharedInlineSchemaEditorSection;
import com.tibco.bw.sharedresource.common.design.sr.OutputHeaderTree;
import com.tibco.bw.sharedresource.dataformat.design.DataFormatUIPlugin;
import com.tibco.bw.sharedresource.dataformat.design.schema.DataFormatSchema;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.bw.sharedresource.dataformat.model.helper.Messages;
import com.tibco.zion.common.component.xsdtree.SimpleXsdTree;
import com.tibco.zion.common.component.xsdtree.action.AddSimpleAttributeAction;
import com.tibco.zion.common.component.xsdtree.action.AddSimpleElementAction;
import com.tibco.zion.common.component.xsdtree.action.AddWildcardAction;
import com.tibco.zion.common.component.xsdtree.action.XSDMoveAction;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * Binds the schema element QName of a DataFormat model to an editable XSD tree.
 */
public class DataFormatSection extends AbstractSharedInlineSchemaEditorSection {




	/**
	 * Set only by the second constructor; applyEditorValue reaches through it to refresh offsets
	 * after each schema edit.
	 */
	DataFormatFieldOffsetSection dataFormatFieldOffsetSection = null;

	public DataFormatSection() {

		super();
	}

	/**
	 * Used by the form page so that schema edits can drive the offsets table of the given section.
	 */
	public DataFormatSection(DataFormatFieldOffsetSection dataFormatFieldOffsetSection) {
		super();
		this.dataFormatFieldOffsetSection = dataFormatFieldOffsetSection;


	}

	public DataFormatFieldOffsetSection getDataFormatFieldOffsetSection(){
		return dataFormatFieldOffsetSection;
	}





	@Override
	protected String getSectionHeaderLabel() {
		return "Data Format Editor";
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		// The edited schema's root element is stored in the model's schema element QName feature.
		return DataformatPackage.eINSTANCE.getDataFormat_SchemaElementQName();
	}




	@Override
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		// The strategy supplies the resource name, allowed actions, new schema, editor input and
		// validation used by the tree.
		SchemaCreationStrategy schemaCreationStrategy = new SchemaCreationStrategy() {
			@Override
			public String getDefaultResourceName() {

				return "DataFormatSchema";
			}

			@Override
			public int getSchemaTreeStandardActions() {
				// The actions are bit flags combined with OR, so the tree offers adding elements
				// and wildcards, moving up and down, and removal.
				return SimpleXsdTree.ADD_SIMPLE_ELEMENT | SimpleXsdTree.ADD_WILDCARD | SimpleXsdTree.XSD_MOVE_UP
						| SimpleXsdTree.XSD_MOVE_DOWN | SimpleXsdTree.XSD_REMOVE;
			}



			@Override
			public XSDSchema createSchema() {
				return DataFormatSchema.INSTANCE.createOutputHeaderSchemaWithElement();
			}

			@Override
			public XSDNamedComponent getSchemaEditorInput(Object data) {
				// Only a whole schema maps to an editor input, namely its default complex element;
				// any other data yields null.
				if(data instanceof XSDSchema)
					return DataFormatSchema.INSTANCE.getDefaultComplexElement((XSDSchema)data);
				return null;
			}



			@Override
			public IStatus validateSchemaNamedComponent(XSDNamedComponent namedComponent, boolean matchExtension) {
				// Only element declarations are checked against the output header rules; every
				// other named component is rejected with an error status.
				if(namedComponent instanceof XSDElementDeclaration) {
					return DataFormatSchema.INSTANCE.validateOutputHeaderElement(
							(XSDElementDeclaration)namedComponent, matchExtension);
				}
				return BWDesign.createErrorStatus(Messages.DataFormatSchema_inputHeader_elementValidationError_label);
			}
		};

		OutputHeaderTree outputHeaderTree = new OutputHeaderTree(parent) {
			
			@Override
			protected LabelProvider getLabelProvider(Object inputData) {
				return new DataFormatOutputHeaderLabelProvider();
			}

			// A DataFormat with no schema element QName gets the parent's label for an empty root;
			// any other root, including a configured DataFormat, gets the fixed tree label.
			@Override
			public String getTreeLabel(Object rootItem) {
				if(rootItem instanceof DataFormat) {
					DataFormat dataFormat = (DataFormat) rootItem;
					if(dataFormat.getSchemaElementQName()==null)
						return super.getTreeLabel(null);
				}
				return Messages.DataFormatInputEditorSection_tree_label;
			}
			
			@Override
			public EObject getContainerInput() {
				// Hands the tree the model this section currently edits, so tree actions work on
				// the same DataFormat.
				return DataFormatSection.this.getInput();
			}

			@Override
			protected void addManagerActions(ContributionManager manager, TreeViewer viewer) {
				// These context-menu entries are built directly rather than from the standard
				// action flags, and include adding simple attributes.
				manager.add(new AddSimpleElementAction(viewer));
				manager.add(new AddSimpleAttributeAction(viewer));
				manager.add(new AddWildcardAction(viewer));
				// move up / move down
				manager.add(new XSDMoveAction(viewer, 128));
				manager.add(new XSDMoveAction(viewer, 1024));
				manager.add(new SimpleSchemaRemoveElementAction(viewer, Messages.InputHeaderRemoveTypeAction_tooltip, this));
			}

			@Override
			public void setEFeature(
					EStructuralFeature feature) {
			}


		};
		outputHeaderTree.setSchemaCreationStrategy(schemaCreationStrategy);
		return outputHeaderTree;
	}

	/**
	 * Relies on the offset section passed to the second constructor, since it is used after the
	 * model is updated.
	 */
	@Override
	public void applyEditorValue() {
		// The superclass stores the edited value first, so the refresh and report below see the
		// new schema.
		super.applyEditorValue();
		this.refresh();
		ModelHelper.INSTANCE.updateActivityReport(getInput());
		// Rebuilds the offsets table last, after the model and report reflect the changed schema.
		this.dataFormatFieldOffsetSection.updateFieldOffsetsTable();
	}

	/**
	 * Gives the DataFormat root its own icon and label; schema nodes keep the standard schema
	 * labels.
	 */
	public class DataFormatOutputHeaderLabelProvider extends SchemaLabelProvider {

		@Override
		public Image getImage(final Object object) {
			if (object instanceof DataFormat) {
				return DataFormatUIPlugin.ICON.DATA_FORMAT_INPUT_HEADER.getImage();
			} else {
				return super.getImage(object);
			}
		}

		@Override
		public String getText(final Object object) {
			if (object instanceof DataFormat) {
				return Messages.InputHeaderLabelProvider_dataFormat_label;
			} else {
				return super.getText(object);
			}
		}

	}
}
