/*
 * Shows the Wizard input element as an XSD schema tree with, beside it, a call-type combo and one
 * call panel per type, so the user can attach, retype or remove an XRefCall for a tree node.
 * initBindings rebuilds the tree from the wizard's input element and reloads callsByPath, the
 * path-keyed index of existing calls that both branches of selectionChanged read and update. A
 * tree selection turns the node's tree path into a slash path and sets the combo to that path's
 * stored call type. A combo selection shows the matching panel and applies ADD, SET or REMOVE to
 * the wizard through recorded commands. doCreateControl must run before initBindings, because the
 * tree, combo and panels live in the composites it creates.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.Utils;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;

public class WizardCallsSection extends AbstractBWTransactionalSection
			implements ISelectionChangedListener
{

	/**
	 * Operations that executeCallCommand applies to the wizard's call list, each inside its own
	 * recorded command.
	 */
	enum CallInfoOperType
	{
		ADD, REMOVE, SET
	};
	
	// Action types and values for the combo
	private static final String[] CALL_TYPES = { "NONE", "Lookup Relationship (xref_lookup)", "Lookup Entity (xref_lookup)",
																		"Maintain Mapping - One to One (xref_map)",
																		"Maintain Mapping - One to Many (xref_map)" };

	private Composite treeComposite;
	private Composite callPanelComposite;
	private Composite comboComposite;
	/**
	 * Panel last made visible by showCallPanel; a SET reads its type and values, so it must be the
	 * panel for the combo's current item.
	 */
	WizardCallPanel currentCallPanel;

	private CustomComboViewer callTypeCombo;
	/**
	 * Keyed by the combo item text, not by the type string stored on a call.
	 */
	private Map<String, WizardCallPanel> callPanels = new HashMap<String, WizardCallPanel>();
	/**
	 * Sorted index of the wizard's calls by path, rebuilt in loadCallsByPath and updated alongside
	 * each ADD or REMOVE.
	 */
	private TreeMap<String, XRefCall> callsByPath = new TreeMap<String, XRefCall>();

	/**
	 * typeToComboItem turns a call's stored type (a Messages constant) into combo text and
	 * comboItemToType does the reverse; both are filled in createCallPanels.
	 */
	private Map<String, String> typeToComboItem;
	private Map<String, String> comboItemToType;

	private SimpleSchemaTreeField schemaTree;

	Wizard wizard;



	/**
	 * Resolves the wizard's ermodel property through SMActivityHelper; wizard stays null until
	 * initBindings has run.
	 */
	public EObject getERModel() {
		return SMActivityHelper.INSTANCE.getERModelFromERModelProperty(wizard.getErmodel(),wizard);
	}
	
	@Override
	protected Class<?> getModelClass() {

		return Wizard.class;
	}

	@Override
	protected void initBindings() {

		wizard = (Wizard) getInput();

		XSDElementDeclaration inputelement = ModelHelper.INSTANCE.getXSDElementByQName(wizard, (wizard).getInputElementQName());

		// The tree is disposed and rebuilt on every rebinding so it always shows the current
		// input's element.
		disposeSchemaTree();

		createSchemaTree();

		schemaTree.setData(inputelement);

		treeComposite.layout();
		
		// Rebuilt from the new input, so entries from a previous input do not carry over.
		loadCallsByPath();

		// With no input element there is no node to pick, so the combo is disabled and reset to
		// NONE.
		if (inputelement == null) {
			setComboState(false, null);
		}
		
	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		// Two columns: the tree area first, then the call panel area, which also creates the
		// combo.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

		createTreeArea(composite);

		createCallPanelArea(composite);

		return composite;
	}
	
	private void loadCallsByPath(){
		
		// A fresh map; calls with a null path are skipped, and if two calls share a path the later
		// one in the list wins.
		callsByPath = new TreeMap<String, XRefCall>();
		
		for (Iterator iterator = wizard.getXrefCall().iterator(); iterator.hasNext();) {
			
			XRefCall call = (XRefCall) iterator.next();
			if (call.getPath() != null){
				callsByPath.put(call.getPath(), call);
			}
			
		}

	}

	private void createCallPanelArea(Composite parentComposite) {

		callPanelComposite = BWFieldFactory.getInstance().createComposite(parentComposite, 2);
		callPanelComposite.setBackground(parentComposite.getBackground());
		// One column, so the combo row sits above whichever call panel is visible.
		GridLayout gl = new GridLayout(1, false);
		callPanelComposite.setLayout(gl);

		createComboArea();
		createCallPanels();
	}

	/**
	 * All four panels are created up front and hidden; showCallPanel makes one visible at a time.
	 */
	private void createCallPanels() {

		int style = SWT.NONE;

		typeToComboItem = new HashMap<String, String>();
		comboItemToType = new HashMap<String, String>();

		// Each block registers a panel under its combo text and records the type/text mapping in
		// both directions.
		WizardCallPanel lookupPanel = WizardCallPanel.createLookupCallPanel(callPanelComposite, style, this);
		callPanels.put(CALL_TYPES[1], lookupPanel);
		typeToComboItem.put(Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP, CALL_TYPES[1]);
		comboItemToType.put(CALL_TYPES[1], Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP);
		Utils.setVisiableTo(lookupPanel, false);
		
		WizardCallPanel lookupEntityPanel = WizardCallPanel.createLookupEntityCallPanel(callPanelComposite, style, this);
		callPanels.put(CALL_TYPES[2], lookupEntityPanel);
		typeToComboItem.put(Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP_ENTITY, CALL_TYPES[2]);
		comboItemToType.put(CALL_TYPES[2], Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP_ENTITY);
		Utils.setVisiableTo(lookupEntityPanel, false);

		WizardCallPanel maintainMappingPanel = WizardCallPanel.createMaintianMappingCallPanel(callPanelComposite, style, this);
		callPanels.put(CALL_TYPES[3], maintainMappingPanel);
		typeToComboItem.put(Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING, CALL_TYPES[3]);
		comboItemToType.put(CALL_TYPES[3], Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING);
		Utils.setVisiableTo(maintainMappingPanel, false);
		
		WizardCallPanel maintainMappingOneToManyPanel = WizardCallPanel.createMaintianMappingOneToManyCallPanel(callPanelComposite, style, this);
		callPanels.put(CALL_TYPES[4], maintainMappingOneToManyPanel);
		typeToComboItem.put(Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING_ONE_TO_MANY, CALL_TYPES[4]);
		comboItemToType.put(CALL_TYPES[4], Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING_ONE_TO_MANY);
		Utils.setVisiableTo(maintainMappingOneToManyPanel, false);
		
	}

	private void createComboArea() {
		int style = SWT.NONE;

		// Combo row: a label and the combo viewer in two columns.
		comboComposite = new Composite(callPanelComposite, style);
		comboComposite.setBackground(callPanelComposite.getParent().getBackground());

		GridLayout gl = new GridLayout(2, false);
		comboComposite.setLayout(gl);

		GridData rgd = new GridData(GridData.FILL_HORIZONTAL);
		comboComposite.setLayoutData(rgd);

		BWFieldFactory.getInstance().createLabel(comboComposite, "Invoke SmartMapper", false);

		callTypeCombo = BWFieldFactory.getInstance().createComboViewer(comboComposite);
		callTypeCombo.add(CALL_TYPES);
		// Starts disabled on NONE until a tree node with a usable path is selected.
		setComboState(false, null);
		// The section listens to both the combo and the tree; selectionChanged tells them apart by
		// event source.
		callTypeCombo.addSelectionChangedListener(this);

	}

	private void createTreeArea(Composite parentComposite) {
		treeComposite = BWFieldFactory.getInstance().createComposite(parentComposite, 0);
		treeComposite.setLayout(new GridLayout(1, false));
		treeComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL)); 

	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {

		// Hiding first also rebuilds the bindings, before any other panel is shown.
		if (callTypeCombo == event.getSource()) {
			hideCurrentCallPanel();
			if (callTypeCombo.getValueProperty().getValue(callTypeCombo) != null){
				
				String callType = callTypeCombo.getValueProperty().getValue(callTypeCombo).toString();
	
				showCallPanel(callType);
	
				// Null for the root, an untyped or anyType element, or a non-element node; then
				// the panel is shown but the model is not changed.
				String path = null;
				
				if (schemaTree.getSelection() != null){
					path = getPathFromSelection((TreeSelection) schemaTree.getSelection());
				}
	
				if (path != null) {
	
					XRefCall call = callsByPath.get(path);
					
					// NONE removes an existing call for this path from the index and the wizard.
					if (WizardCallsSection.CALL_TYPES[0].equals(callType)){// remove the call if it exists
	
						if (call != null){
							callsByPath.remove(path);
							executeCallCommand(call, CallInfoOperType.REMOVE);
						}
					} else {
	
						if (call == null) { // add the call if it does n't exists and run
											// the panel's actor to put the info into
											// the call
							call = SmartmapperFactory.eINSTANCE.createXRefCall();
							call.setPath(path); 	
							// ADD and SET run as two separate commands, so the call is in the
							// wizard's list before the panel fills it.
							executeCallCommand(call, CallInfoOperType.ADD);
	
						}
						
						// Copies the visible panel's type and values into the call, whether it is
						// new or existing.
						executeCallCommand(call, CallInfoOperType.SET);
						callsByPath.put(path, call); // re push the call in case of replacement
	
					}
				}
			}
		} else {

			// Any source other than the combo is taken to be the schema tree.
			TreeSelection treeSel = (TreeSelection) event.getSelection();
			// An empty selection leaves the panel and combo untouched.
			if (treeSel.getFirstElement() != null){
				
				hideCurrentCallPanel();

				String path = getPathFromSelection(treeSel);

				// A node with a path enables the combo and shows its stored call's type as combo
				// text; no call, or a type missing from typeToComboItem, leaves callType null and
				// so shows NONE.
				boolean enabled = false;
				String callType = null;
				if (path != null) {

					XRefCall call = callsByPath.get(path);

					enabled = true;
					
					if (call != null){
						callType = call.getType();
						callType = typeToComboItem.get(callType);
					} 
				}
				
				setComboState(enabled, callType); // enable or disable combo
			}

		}
	}


	/**
	 * Runs one RecordingCommand on the editing domain's command stack, so each operation changes
	 * the model inside a transaction as its own stack entry.
	 */
	private void executeCallCommand(final XRefCall call, final CallInfoOperType type){

		TransactionalEditingDomain domain = getEditingDomain();
		domain.getCommandStack().execute( new RecordingCommand( domain ){

			@Override
			protected void doExecute() {
				
				switch (type) {
					
					case ADD:
						wizard.getXrefCall().add(call);
						break;
					case REMOVE:
						wizard.getXrefCall().remove(call);
						break;
					case SET:
						
						// The type is rewritten, and the panel handed the wizard, only when it
						// differs, e.g. switching an existing lookup call to a maintain mapping
						// call.
						if (!currentCallPanel.getType().equals(call.getType())){
							call.setType(currentCallPanel.getType());
							currentCallPanel.notifyInput(wizard);
						}
						
						currentCallPanel.setCallInfo(call);
						break;
					default:
						break;
				}
				
			}

		});

	}

	private void showCurrentCallPanel() {

		// Layout and layout data are reset on every show, before the panel is made visible and the
		// layout redone.
		currentCallPanel.setLayout(new GridLayout(2, false));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		currentCallPanel.setLayoutData(gd);

		currentCallPanel.setVisible(true);

		Utils.reLayout(currentCallPanel);
	}

	private void showCallPanel(String callType) {

		// Text with no panel, such as NONE, shows nothing and leaves currentCallPanel pointing at
		// the previous panel.
		if (callPanels.get(callType) != null){
			currentCallPanel = callPanels.get(callType);
			showCurrentCallPanel();
			
		}
	}

	private void hideCurrentCallPanel() {

		if (currentCallPanel != null){

			refreshBindings(); // the panel bindings are refreshed every time the panel is hidden
			
			Utils.setVisiableTo(currentCallPanel, false);
	
			Utils.reLayout(currentCallPanel);
		}
	}

	private void refreshBindings(){
		
		if (getBindingManager() != null){
			getBindingManager().dispose();
		}
		//only initialise the binding on the current working copy
		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(wizard));

	}

	/**
	 * Builds a slash path from the first tree path: each element segment adds "/" and its name,
	 * and a model group adds "/" plus CompatibleTypeBuilder's group path when it is a root choice
	 * or when needCalculateModelGroupPath says so. For segments root, order, item with no such
	 * groups the result is "/root/order/item".
	 */
	@SuppressWarnings("unchecked")
	private String getPathFromSelection(TreeSelection selection) {

		
		if(selection.getFirstElement()!=null
				&& selection.getFirstElement() instanceof  XSDElementDeclaration){
			XSDElementDeclaration element = (XSDElementDeclaration) selection.getFirstElement();
			if(element.getTypeDefinition() == null){
				return null;
			}
			String typeName = element.getTypeDefinition().getName();
			if(typeName!=null && "anyType".equals(typeName)){
				return null;
			}
			
			
			if (selection.getPaths()!=null && selection.getPaths().length > 0) {
				
				// A single segment means only the root is selected, which has no path.
				int last = selection.getPaths()[0].getSegmentCount();
				
				if (last <= 1)
					return null;

				String path = "";
				
				for (int i = 0 ; i < last ; i++ ) {
			
					Object seg = selection.getPaths()[0].getSegment(i);
					XSDComplexTypeDefinition elemType = null;
					if (seg instanceof XSDElementDeclaration ){
						
						XSDElementDeclaration axingSegment =  (XSDElementDeclaration) seg;
						path += "/" + axingSegment.getName();
						// The last segment's type is skipped because no child follows it in the
						// path.
						if(i != last-1){
							if(axingSegment.getTypeDefinition() instanceof XSDComplexTypeDefinition){
								elemType = (XSDComplexTypeDefinition) axingSegment.getTypeDefinition();
							}
						}
						
					} else if (seg instanceof XSDComplexTypeDefinition){
						elemType = (XSDComplexTypeDefinition) seg;
					}
					
					// Only complex types whose content term is a model group can add a group part
					// to the path.
					if(elemType!=null && elemType.getComplexType() != null && elemType.getComplexType().getTerm() instanceof XSDModelGroup ){
						
						XSDModelGroup currentGroup = (XSDModelGroup) elemType.getComplexType().getTerm();
						//handle <choice> first if it is root.
						if(i == 0){
							if (currentGroup != null && currentGroup.getCompositor() == XSDCompositor.CHOICE_LITERAL){
								path += "/" + CompatibleTypeBuilder.calculateModelGroupPath(currentGroup);
							}
						//from <element> to modelGroup or modelGroup 1 to modelGroup 2
						}else if(i >= 1){
							// The previous segment's group is compared with the current one to
							// decide whether the current group enters the path.
							Object previousSegment = selection.getPaths()[0].getSegment(i-1);
							XSDModelGroup currentGroup2 = null;
							if(previousSegment instanceof XSDComplexTypeDefinition){
								currentGroup2 = (XSDModelGroup)((XSDComplexTypeDefinition)previousSegment).getComplexType().getTerm();
							}else if(previousSegment instanceof XSDElementDeclaration){										
								currentGroup2 = (XSDModelGroup)((XSDElementDeclaration)previousSegment).getTypeDefinition().getComplexType().getTerm();
							}
							
							//handle <element> - <choice> ,<sequence> - <choice ADD this group into path
							if(currentGroup2 != null && CompatibleTypeBuilder.needCalculateModelGroupPath(currentGroup2,currentGroup)){							
								path += "/" + CompatibleTypeBuilder.calculateModelGroupPath(currentGroup);
							}						
						
						}
					}
				}
				return path;
			}
		}
		return null;
	}

	/**
	 * A null callType shows NONE; any other text should be one of CALL_TYPES.
	 */
	private void setComboState(boolean enabled, String callType) {

		callTypeCombo.getControl().setEnabled(enabled);
		callTypeCombo.getValueProperty().setValue(callTypeCombo, callType == null ? CALL_TYPES[0] : callType);
	}

	private void disposeSchemaTree() {

		if (schemaTree != null){
			schemaTree.dispose();
			
			treeComposite.layout();
		}
	}

	private void createSchemaTree() {
		// Anonymous subclass that feeds the tree this section's input and overrides
		// createStandardActions with an empty body, so it adds none of those actions.
		schemaTree = new SimpleSchemaTreeField(treeComposite) {

			@Override
			public EObject getContainerInput() {

				return WizardCallsSection.this.getInput();
			}

			@Override
			protected void createStandardActions(ContributionManager menuBarManager, TreeViewer viewer) {
			}

		};

		GridData rsd = new GridData(GridData.FILL_BOTH);
		rsd.heightHint = 250;
		rsd.widthHint = 220;
		rsd.horizontalSpan = 1;  

		schemaTree.setLayoutData(rsd);

		// layout and data
		schemaTree.setLayout(new TreeColumnLayout());
		// Binds the tree to the wizard's input element QName feature, with values treated as XSD
		// element QNames.
		schemaTree.setBindingFeature(SmartmapperPackage.Literals.WIZARD__INPUT_ELEMENT_QNAME);
		schemaTree.setQNameDataType(QNameDataType.XSD_ELEMENT);
		schemaTree.setAutoSave(true);
		// Tree selections reach selectionChanged through its non-combo branch.
		schemaTree.addSelectionChangedListener(this);

	}

}
