/*
 * Builds the general property section for an ActionEntity in the Dynamics CRM REST palette and
 * keeps it in step with the model. doCreateControl lays out a connection field, a read-only action
 * name box, a Fetch Action button, a bound-entity combo, a CRMBaseEntity button and a Build Schema
 * button, and hangs listeners from the business package on them. initBindings ties the connection,
 * name and entity option to the model, then decides from the current ActionEntity which optional
 * rows are shown. doCreateControl must run first, because initBindings and the visibility helpers
 * use the widgets it creates. One CRMBaseEntityUIBuilderPojo is shared by the fetch, CRMBaseEntity
 * and build schema listeners.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.actionentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrmrest.design.business.ActionBuildSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.CRMBaseEntityShellAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.FetchActionAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.FetchActionBoundEntitySelectionListener;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;

import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ActionEntityGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Resource type that the connection property field accepts; createDynamicsCRMRESTConnection
	 * passes it to the field factory.
	 */
	public final static QName SHAREDCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmrestconnection", "DynamicscrmRest"); //$NON-NLS-1$  $NON-NLS-2$
	protected PropertyField dynamicscrmrestconnection;
	protected Text dynamicscrmrestActionOption;
	protected Text dynamicscrmRestEntityOptionName;
	protected Button fetchBtn;
	protected Button getSchema;
	protected Composite parentComposite;
	/**
	 * Reassigned partway through doCreateControl, so the connection field and action box keep the
	 * first instance while the combo gets the second.
	 */
	protected GridData nonelablegGridData;
	protected GridData buttonGridData;
	protected GridData buttonsapceGridData;

	protected Button fetchActionButton;
	private CustomComboViewer boundEntityComboboxViewer;
	private Label boundedEntityComboboxLabel;
	
	private Label crmBaseEntityComboboxLabel;
	protected Button crmBaseEntityShellButton;
	
	private Label buildSchemaComboboxLabel;
	protected Button buildSchemaShellButton;

	/**
	 * @return the buildSchemaComboboxLabel
	 */
	public Label getBuildSchemaComboboxLabel() {
		return buildSchemaComboboxLabel;
	}

	/**
	 * @param buildSchemaComboboxLabel
	 *            the buildSchemaComboboxLabel to set
	 */
	public void setBuildSchemaComboboxLabel(Label buildSchemaComboboxLabel) {
		this.buildSchemaComboboxLabel = buildSchemaComboboxLabel;
	}

	public Button getBuildSchemaShellButton() {
		return buildSchemaShellButton;
	}

	public void setBuildSchemaShellButton(Button buildSchemaShellButton) {
		this.buildSchemaShellButton = buildSchemaShellButton;
	}

	/**
	 * Binds the connection with the factory's target-to-model strategy and the name box to
	 * ACTION_ENTITY__NAME. It then refreshes the combo items and the visibility of every optional
	 * row from the model. Only after the combo has its entity list is its selection bound to the
	 * entity option.
	 */
	protected void initBindings() {
		BWBindingManager mgr = getBindingManager();
		mgr.bind(dynamicscrmrestconnection,
				DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		mgr.bind(dynamicscrmrestActionOption, getInput(), DynamicscrmrestPackage.Literals.ACTION_ENTITY__NAME);

		manageBoundEntityComboxViewer(getInput());
		
		manageCRMEntityButton(getInput());
		manageBuildSchemaButtonVisibility(getInput());

		mgr.bindCustomViewer(boundEntityComboboxViewer, getInput(),
				DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}
	
	/**
	 * The input argument is not read; the model comes from getInput(). The CRMBaseEntity label and
	 * button are shown if either the params map check or the first-output-node check finds a
	 * match, and hidden otherwise.
	 */
	private void manageCRMEntityButton(EObject input) {
		boolean hasCRMBaseEntity = false;
		ActionEntity action = (ActionEntity) getInput();
		hasCRMBaseEntity = validateCRMBaseEntity(action);
		if (!hasCRMBaseEntity) {
			hasCRMBaseEntity = validateCRMBaseEntity(action.getActionOutputResponseMap(), "output");
		}
		if (hasCRMBaseEntity) {
			crmBaseEntityComboboxLabel.setVisible(true);
			crmBaseEntityShellButton.setVisible(true);
		} else {
			crmBaseEntityComboboxLabel.setVisible(false);
			crmBaseEntityShellButton.setVisible(false);
		}
	}
	/**
	 * The containsKey test adds nothing beyond the isEmpty test, so any non-null, non-empty params
	 * map counts, whether or not it holds the "CRMBaseEntity Flag" key.
	 */
	private boolean validateCRMBaseEntity(ActionEntity action) {
		boolean hasCRMBaseEntity = false;
		if ((action.getCrmBaseEntityIOParamsMap() != null) && action.getCrmBaseEntityIOParamsMap() != null
				&& (action.getCrmBaseEntityIOParamsMap().containsKey("CRMBaseEntityFlag") || !action.getCrmBaseEntityIOParamsMap().isEmpty())) {
			hasCRMBaseEntity = true;
		}
		return hasCRMBaseEntity;
	}
	
	/**
	 * Returns false for a null or empty map. Only the first entry is looked at, and a match is any
	 * type string containing "crmbaseentity".
	 */
	private boolean validateCRMBaseEntity(EMap<String, ActionNode> ioActionParametersMap, String ioType) {
		boolean hasCRMBaseEntity = false;

		if (ioActionParametersMap != null) {
			Iterator<Map.Entry<String, ActionNode>> ioPametersIter = ioActionParametersMap.iterator();
			// Only the first entry is checked
			if (ioPametersIter.hasNext()) {
				Map.Entry<String, ActionNode> ioEntry = ioPametersIter.next();
				if (ioEntry != null) {
					ActionNode ioNode = ioEntry.getValue();
					// For "output", the node's own type is tested before its children. A node
					// typed "x.crmbaseentity" therefore matches even when it has children.
					if (ioType.equals("output") && (ioNode != null) && (ioNode.getType().contains("crmbaseentity"))) {
						hasCRMBaseEntity = true;
						return hasCRMBaseEntity;
					}
					// A node with children is judged by its children alone. For example, a first
					// node of type "Edm.String" with one child of type "mscrm.crmbaseentity"
					// returns true. A childless node falls through to its own type.
					if (ioNode != null && ioNode.getChildren() != null && !ioNode.getChildren().isEmpty()) {
						for (Object object : ioNode.getChildren()) {
							ActionNode childParameter = (ActionNode) object;
							if (childParameter.getType().contains("crmbaseentity")) {
								hasCRMBaseEntity = true;
								return hasCRMBaseEntity;
							}
						}
					} else if ((ioNode != null) && (ioNode.getType().contains("crmbaseentity"))) {
						hasCRMBaseEntity = true;
						return hasCRMBaseEntity;
					}
				}
			}
		}
		return hasCRMBaseEntity;
	}
	
	/**
	 * Splits the comma-separated entity set names into combo items, so "accounts,contacts" gives
	 * two entries. Spaces are not trimmed, so "a, b" gives " b". The combo and its label are
	 * visible only when the action is bound; a null input hides them.
	 */
	private void manageBoundEntityComboxViewer(EObject input) {
		ActionEntity action = (ActionEntity) getInput();
		if ((action != null) && (action.getDynamicscrmRestEntitySetName() != null)
				&& action.getDynamicscrmRestEntitySetName() != null) {
			String[] entities = action.getDynamicscrmRestEntitySetName().split(",");
			boundEntityComboboxViewer.setInput(entities);
		}
		if ((action != null) && action.isIsBound()) {
			boundEntityComboboxViewer.getControl().setVisible(true);
			boundedEntityComboboxLabel.setVisible(true);
		} else {
			boundEntityComboboxViewer.getControl().setVisible(false);
			boundedEntityComboboxLabel.setVisible(false);
		}

	}

	/**
	 * The Build Schema label and button are shown only once the action has a non-null name, which
	 * is the same attribute bound to the action name box.
	 */
	private void manageBuildSchemaButtonVisibility(EObject input) {
		ActionEntity action = (ActionEntity) getInput();
		if ((action != null) && (action.getName() != null)) {
			buildSchemaShellButton.setVisible(true);
			buildSchemaComboboxLabel.setVisible(true);
		} else {
			buildSchemaShellButton.setVisible(false);
			buildSchemaComboboxLabel.setVisible(false);
		}
	}

	/**
	 * Tells the base section which model type the input is; the helpers cast getInput() to
	 * ActionEntity.
	 */
	protected Class<?> getModelClass() {
		return ActionEntity.class;
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactoryObj = BWFieldFactory.getInstance();
		parentComposite = bwFieldFactoryObj.createComposite(root, SWT.NONE);
		parentComposite.setBackground(root.getBackground());
		// 20-column grid. Each field's GridData spans 19 columns, which leaves one column for the
		// label created before it.
		GridLayout gdLayout = new GridLayout(20, false);
		gdLayout.marginWidth = 0;
		parentComposite.setLayout(gdLayout);

		nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.horizontalIndent = 6;

		bwFieldFactoryObj.createLabel(parentComposite, "Dynamics CRM REST Connection", true);
		dynamicscrmrestconnection = createDynamicsCRMRESTConnection(bwFieldFactoryObj);

		// Dynamics CRM Action
		bwFieldFactoryObj.createLabel(parentComposite, "Dynamics CRM Action ", true);

		// Read-only and disabled; the action name reaches this box only through the binding, after
		// the Fetch Action listener updates the model.
		dynamicscrmrestActionOption = bwFieldFactoryObj.createTextBox(parentComposite);
		dynamicscrmrestActionOption.setLayoutData(nonelablegGridData);
		dynamicscrmrestActionOption.setEditable(false);
		dynamicscrmrestActionOption.setEnabled(false);

		buttonGridData = new GridData();
		// SWT's GridLayout clamps a span to the column count, so a span of 100 makes the button
		// take a whole row, right-aligned.
		buttonGridData.horizontalSpan = 100;
		buttonGridData.horizontalAlignment = SWT.RIGHT;

		fetchActionButton = new Button(parentComposite, SWT.PUSH);
		fetchActionButton.setLayoutData(buttonGridData);
		fetchActionButton.setText("Fetch Action");
		fetchActionButton.setToolTipText("Clicking the button to fetch the Action");

		GridData boundedEntityComboboxLabelGridData = new GridData();
		boundedEntityComboboxLabelGridData.horizontalAlignment = SWT.LEFT;
		boundedEntityComboboxLabel = bwFieldFactoryObj.createLabel(parentComposite,
				"Entity for Bound Action", true);

		boundEntityComboboxViewer = bwFieldFactoryObj.createComboViewer(parentComposite,
				SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		// A fresh instance for the combo; the connection field and action box still hold the
		// earlier one.
		nonelablegGridData = new GridData();
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.widthHint = 300;
		nonelablegGridData.grabExcessHorizontalSpace = true;
		boundEntityComboboxViewer.getControl().setLayoutData(nonelablegGridData);
		boundEntityComboboxViewer.setContentProvider(new ArrayContentProvider());
		boundEntityComboboxViewer.getControl().setEnabled(true);

		// If no input is set yet, the action is null and the combo row stays hidden until
		// initBindings runs this again.
		manageBoundEntityComboxViewer(getInput());

		// This section is handed to every listener and to the builder as their transactional
		// section.
		final AbstractBWTransactionalSection transaction = this;
		
		GridData crmBaseGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		crmBaseGridData.horizontalSpan = 2;
		crmBaseGridData.grabExcessHorizontalSpace = true;
		crmBaseGridData.horizontalAlignment = SWT.LEFT;

		crmBaseEntityComboboxLabel = bwFieldFactoryObj.createLabel(parentComposite,
				"CRMBaseEntity Params: ", true);
		crmBaseEntityShellButton = new Button(parentComposite, SWT.PUSH);
		crmBaseEntityShellButton.setLayoutData(crmBaseGridData);
		crmBaseEntityShellButton.setText("Select CRMBaseEntity ");
		crmBaseEntityShellButton.setToolTipText("Select CRMBaseEntity");
		crmBaseEntityShellButton.setSize(150, 20);

		// This single builder carries the shell, factory, section, CRMBaseEntity label and button.
		// The same instance goes to the fetch adapter, the CRMBaseEntity adapter and the build
		// schema adapter.
		CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder = createCRMBaseUIBuilderInstance(root.getShell(), transaction,
				crmBaseEntityShellButton, crmBaseEntityComboboxLabel, bwFieldFactoryObj);
		
		FetchActionAdapter actionListener = new FetchActionAdapter(root.getShell(),
				transaction, dynamicscrmrestActionOption, boundEntityComboboxViewer,
				boundedEntityComboboxLabel, crmBaseEntityUIBuilder);
		fetchActionButton.addSelectionListener(actionListener);
		
		// Listens on the combo's own control for entity selection, with the same action box, combo
		// and label as the fetch adapter.
		FetchActionBoundEntitySelectionListener comboBoxListener = new FetchActionBoundEntitySelectionListener(root.getShell(),
				transaction, dynamicscrmrestActionOption, boundEntityComboboxViewer,
				boundedEntityComboboxLabel);
		boundEntityComboboxViewer.getControl().addSelectionListener(comboBoxListener);
		
		// The same flag value goes to both the CRMBaseEntity adapter and the build schema adapter.
		boolean isAction = true;
		CRMBaseEntityShellAdapter crmBaseEntityAdapter = new CRMBaseEntityShellAdapter(root.getShell(), transaction,
				dynamicscrmrestActionOption, bwFieldFactoryObj, boundEntityComboboxViewer, crmBaseEntityUIBuilder, isAction);
		crmBaseEntityShellButton.addSelectionListener(crmBaseEntityAdapter);

		GridData buildSchemaGridData = new GridData();
		buildSchemaGridData.horizontalAlignment = SWT.LEFT;
		buildSchemaGridData.horizontalSpan = 2;
		buildSchemaGridData.grabExcessHorizontalSpace = true;
		buildSchemaGridData.grabExcessVerticalSpace = true;

		buildSchemaComboboxLabel = bwFieldFactoryObj.createLabel(parentComposite, "Build Schema for Action: ", true);
		
		GridData buildSchemaGridDataLabel = new GridData();
		buildSchemaGridDataLabel.horizontalAlignment = SWT.LEFT;
		
		// The label gets its own left-aligned GridData, separate from the two-column data used by
		// the button.
		buildSchemaComboboxLabel.setLayoutData(buildSchemaGridDataLabel);
		buildSchemaShellButton = new Button(parentComposite, SWT.PUSH);
		buildSchemaShellButton.setLayoutData(buildSchemaGridData);
		buildSchemaShellButton.setSize(100, 20);
		buildSchemaShellButton.setText("Build Schema");
		buildSchemaShellButton.setToolTipText("Select Attributes for Entity type Parameters of Action and Build Schema for Action");

		ActionBuildSchemaAdapter buildSchemaListener = new ActionBuildSchemaAdapter(root.getShell(), transaction,
				dynamicscrmrestActionOption, bwFieldFactoryObj, boundEntityComboboxViewer, crmBaseEntityUIBuilder, isAction);
		buildSchemaShellButton.addSelectionListener(buildSchemaListener);
		
		// Lays out the new composite and then root so the controls added here get sizes. root, not
		// parentComposite, is returned.
		parentComposite.layout();
		root.layout();
		return root;
	}

	/**
	 * Runs before nonelablegGridData is reassigned, so the connection field gets the 19-column,
	 * indented, horizontal-fill layout.
	 */
	private PropertyField createDynamicsCRMRESTConnection(BWFieldFactory factory) {
		PropertyField connectionProperty = factory.createPropertyField(parentComposite, "Property",
				SHAREDCONNECTION_QNAME);
		connectionProperty.setDefaultPropertyPrefix("dynamicsCRMRestConnection");
		connectionProperty.setLayoutData(nonelablegGridData);
		return connectionProperty;
	}


	/**
	 * Packs the values the three listeners need into one object. The shell comes from root, and
	 * the label and button come from the CRMBaseEntity row.
	 */
	private CRMBaseEntityUIBuilderPojo createCRMBaseUIBuilderInstance(Shell parent,
			AbstractBWTransactionalSection transactionalSection, Button crmBaseEntityButton, Label crmBaseEntityComboboxLabel, BWFieldFactory bwFactory) {
		CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder = new CRMBaseEntityUIBuilderPojo();

		crmBaseEntityUIBuilder.setParent(parent);
		crmBaseEntityUIBuilder.setBwFactory(bwFactory);
		crmBaseEntityUIBuilder.setTransactionalDomain(transactionalSection);
		crmBaseEntityUIBuilder.setCrmBaseEntityComboboxLabel(crmBaseEntityComboboxLabel);
		crmBaseEntityUIBuilder.setCrmBaseEntityButton(crmBaseEntityButton);

		return crmBaseEntityUIBuilder;

	}

}
