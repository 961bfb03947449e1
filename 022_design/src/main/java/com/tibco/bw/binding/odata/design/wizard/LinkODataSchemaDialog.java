package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.binding.odata.design.explorer.ODataModelHelper;
import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.zion.common.internal.ZionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * A dialog can let user link OData Schema to XSD Schema.
 */
public class LinkODataSchemaDialog extends TitleAreaDialog {
	/**
	 * The main composite of the dialog.
	 */
	protected Composite mainComposite;
	/**
	 * The TreeViewer to show the conversion record composed by OData Schema, XSD Schema and EntityType.
	 */
	protected TreeViewer treeViewer;
	/**
	 * The Tree Content Provider of the TreeViewer.
	 */
	protected SchemaConversionContentProvider contentProvider;
	/**
	 * The Label Provider of the TreeViewer.
	 */
	protected SchemaConversionLabelProvider labelProvider;
	/**
	 * The button to add Schema mapping.
	 */
	protected Button addSchemaMappingButton;
	/**
	 * The button to add EntityType mapping.
	 */
	protected Button addEntityTypeMappingButton;
	/**
	 * The button to edit Schema mapping or EntityType mapping.
	 */
	protected Button editButton;
	/**
	 * The button to remove Schema mapping or EntityType mappings.
	 */
	protected Button removeButton;
	
	/**
	 * The OData file of the OData Schema.
	 */
	protected IFile odataFile;
	/**
	 * A flag recording the associated SchemaConversionRecord has been changed or not.
	 */
	protected boolean recordChanged = false;
	
	/**
	 * Constructor.
	 * @param shell Specify the parent Shell of the dialog
	 * @param odataFile Specify the OData file which the associated SchemaConverstionRecord will be got from
	 */
	public LinkODataSchemaDialog(Shell shell, IFile odataFile) {
		super(shell);
		// May be null; doEdit and doRemove then return at once.
		this.odataFile = odataFile;
	}
	
	/**
	 * Get the odataFile.
	 * @return The OData file
	 */
	public IFile getODataFile() {
		return this.odataFile;
	}
	
	/**
	 * Set the odataFile.
	 * @param odataFile The OData file
	 */
	public void setODataFile(IFile odataFile) {
		// Only the field is replaced. The tree keeps showing the old file's record until
		// refreshVisual runs.
		this.odataFile = odataFile;
	}
	
	/**
	 * This dialog is resizable.
	 */
	protected boolean isResizable() {
		return true;
	}
	
	/**
	 * Set the title and message of the dialog. 
	 */
	public void create() {
		super.create();
		setTitle("Link OData Schema to XSD Schema");
		setMessage("Link OData Schema to XSD Schema and link OData EntityType to XSD element.");
	}
	
	/**
	 * Set the size and title of the shell.
	 */
	protected void configureShell(Shell shell) {
		shell.setSize(900, 580);
		shell.setText("Link Schema");
		// The shell is sized before it is centered on the default shell, so the centering uses the
		// 900 by 580 size.
		ZionUtil.centerShell(DisplayUtils.getDefaultShell(), shell);
		super.configureShell(shell);
	}
	
	/**
	 * Keep the size set in configureShell as the initial size.
	 */
	protected Point getInitialSize() {
		return new Point(900, 580);
	}
	
	/**
	 * Keep the location set in configureShell as the initial location.
	 */
	protected Point getInitialLocation(Point initialSize) {
		return getShell().getLocation();
	}
	
	/**
	 * Build the area of the dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		this.mainComposite = new Composite(parent, SWT.NONE);
		this.mainComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		FormLayout layout = new FormLayout();
		this.mainComposite.setLayout(layout);
		//build tree viewer
		this.treeViewer = createTreeViewer(this.mainComposite);
		//build control buttons
		this.addSchemaMappingButton = new Button(this.mainComposite, SWT.PUSH);
		// The line break gives a two-line label; doLayout makes both Add buttons 50 pixels tall to
		// fit it.
		this.addSchemaMappingButton.setText("Add Schema\r\n Mapping");
		this.addSchemaMappingButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				doAddSchemaMapping();
			}
	        public void widgetDefaultSelected(SelectionEvent e) {
	        	//Do nothing
	        	
	        }
		});
		this.addEntityTypeMappingButton = new Button(this.mainComposite, SWT.PUSH);
		this.addEntityTypeMappingButton.setText("Add EntityType\r\n Mapping");
		this.addEntityTypeMappingButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				doAddEntityTypeMapping();
			}
	        public void widgetDefaultSelected(SelectionEvent e) {
	        	//Do nothing
	        	
	        }
		});
		this.editButton = new Button(this.mainComposite, SWT.PUSH);
		this.editButton.setText("Edit");
		this.editButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				doEdit();
			}
	        public void widgetDefaultSelected(SelectionEvent e) {
	        	//Do nothing
	        	
	        }
		});
		this.removeButton = new Button(this.mainComposite, SWT.PUSH);
		this.removeButton.setText("Remove");
		this.removeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				doRemove();
			}
	        public void widgetDefaultSelected(SelectionEvent e) {
	        	//Do nothing
	        	
	        }
		});
		//layout all controls
		doLayout();
		refreshVisual();
		return parent;
	}
	
	/**
	 * Build TreeViewer on the parent.
	 * @param parent The parent Composite
	 * @return The TreeViewer which is built.
	 */
	@SuppressWarnings("deprecation")
	protected TreeViewer createTreeViewer(Composite parent) {
		TreeViewer treeViewer = new TreeViewer(parent);
		// Auto-expansion applies when input is set, so entity type mappings show under their
		// schema mapping without manual expanding.
		treeViewer.setAutoExpandLevel(3);
		TreeViewerColumn column1 = new TreeViewerColumn(treeViewer, SWT.LEFT);
		column1.getColumn().setText("OData Schema");
		TreeViewerColumn column2 = new TreeViewerColumn(treeViewer, SWT.LEFT);
		column2.getColumn().setText("XSD Schema");
		TreeViewerColumn column3 = new TreeViewerColumn(treeViewer, SWT.LEFT);
		column3.getColumn().setText("Type");
		TableLayout layout = new TableLayout();
		// Weights 40, 50 and 10 add to 100, so each is a share of the tree width. On a 700 pixel
		// wide tree that is about 280, 350 and 70 pixels.
		layout.addColumnData(new ColumnWeightData(40));
		layout.addColumnData(new ColumnWeightData(50));
		layout.addColumnData(new ColumnWeightData(10));
		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLayout(layout);
		this.contentProvider = new SchemaConversionContentProvider();
		this.labelProvider = new SchemaConversionLabelProvider();
		// Button enablement is recomputed on every selection change. The handlers rely on it, e.g.
		// doAddEntityTypeMapping takes the first selected SchemaMapping.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtonStatus();
			}
		});
		treeViewer.setContentProvider(this.contentProvider);
		treeViewer.setLabelProvider(this.labelProvider);
		return treeViewer;
	}
	
	/**
	 * Refresh the visual of the TreeViewer and buttons.
	 */
	@SuppressWarnings("deprecation")
	protected void refreshVisual() {
		// The record is fetched again on every refresh, so the tree shows what the persistence
		// layer holds after the last save or removal.
		SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(this.odataFile, true);
		if ( this.treeViewer != null ) {
			this.treeViewer.setInput(record);
		}
		// Runs after setInput so the button states match the selection left after the tree is
		// reloaded.
		updateButtonStatus();
	}
	
	/**
	 * Do action when addSchemaMappingButton is clicked.
	 */
	protected void doAddSchemaMapping() {
		LinkODataSchemaXSDSchemaSelectionDialog dialog = new LinkODataSchemaXSDSchemaSelectionDialog(DisplayUtils.getDefaultShell(), this.odataFile);
		int result = dialog.open();
		if ( result == OK ) {
			Schema selectedODataSchema = dialog.getSelectedSchema();
			IFile xsdSchemaFile = dialog.getXSDSchemaFile();
			// Cancel, or a result without both a schema and a file, changes nothing. A null
			// mapping from createSchemaMapping is neither saved nor shown.
			if ( selectedODataSchema != null && xsdSchemaFile != null ) {
				// CONVERSION_TYPE_LINKED is what the Type column shows for this mapping through
				// getConversionType.
				SchemaMapping schemaMapping = SchemaConversionPersistence.getInstance().createSchemaMapping(this.odataFile, selectedODataSchema, xsdSchemaFile, SchemaMapping.CONVERSION_TYPE_LINKED);
				if ( schemaMapping != null ) {
					schemaMapping.save();
					this.recordChanged = true;
					//Refresh UI.
					refreshVisual();
				}
			}
		}
	}
	
	/**
	 * Do action when addEntityTypeMappingButton is clicked.
	 */
	protected void doAddEntityTypeMapping() {
		SchemaMapping schemaMapping = null;

		List<SchemaMapping> selectedSchemaMappings = getSelectedSchemaMappings();
		if ( !selectedSchemaMappings.isEmpty() ) {
			// Only the first selected SchemaMapping is used. The button is enabled only when
			// exactly one is selected and no EntityTypeMapping is, so this is that one.
			schemaMapping = selectedSchemaMappings.get(0);
		}
		if ( schemaMapping == null ) {
			System.err.println(new StringBuilder(this.getClass().getSimpleName()).append(".doAddEntityTypeMapping() SchemaMapping is null").toString());
			return;
		}
		// Each lookup builds on the one before: the OData schema is found by the mapping's
		// namespace in the current EDMX, then the XSD schema is resolved from the mapping. Any
		// null is logged to standard error and the method returns without opening a dialog.
		Schema odataSchema = getODataSchema(getEdmx(), schemaMapping);
		if ( odataSchema == null ) {
			System.err.println(new StringBuilder(this.getClass().getSimpleName()).append(".doAddEntityTypeMapping() OData Schema is null").toString());
			return;
		}
		XSDSchema xsdSchema = SchemaConversionPersistence.getInstance().resolveXSDSchema(schemaMapping);
		if ( xsdSchema == null ) {
			System.err.println(new StringBuilder(this.getClass().getSimpleName()).append(".doAddEntityTypeMapping() XSDSchema is null").toString());
			return;
		}
		LinkODataSchemaXSDElementSelectionDialog dialog = new LinkODataSchemaXSDElementSelectionDialog(DisplayUtils.getDefaultShell(),
				schemaMapping, odataSchema, xsdSchema);
		int result = dialog.open();
		if ( result == OK ) {
			EntityType entityType = dialog.getSelectedEntityType();
			XSDElementDeclaration xsdElement = dialog.getSelectedXSDElement();
			if ( entityType != null && xsdElement != null ) {
				EntityTypeMapping entityTypeMapping = SchemaConversionPersistence.getInstance().createEntityTypeMapping(schemaMapping, entityType, xsdElement);
				if ( entityTypeMapping != null ) {
					entityTypeMapping.save();
					this.recordChanged = true;
					//Refresh UI.
					refreshVisual();
				}
			}
		}
	}

	/**
	 * Do action when editButton is clicked.
	 */
	@SuppressWarnings("deprecation")
	protected void doEdit() {
		if ( this.odataFile == null ) {
			return;
		}
		List<SchemaMapping> selectedSchemaMappings = getSelectedSchemaMappings();
		List<EntityTypeMapping> selectedEntityTypeMappings = getSelectedEntityTypeMappings();
		// Mirrors the Edit button rule in updateButtonStatus: one SchemaMapping or one
		// EntityTypeMapping, never both and never several.
		if ( selectedSchemaMappings.size() + selectedEntityTypeMappings.size() != 1 ) {
			return;
		}
		SchemaMapping selectedSchemaMapping = (!selectedSchemaMappings.isEmpty()) ? selectedSchemaMappings.get(0) : null;
		EntityTypeMapping selectedEntityTypeMapping = (!selectedEntityTypeMappings.isEmpty()) ? selectedEntityTypeMappings.get(0) : null;
		// Exactly one of these two is non-null, since the size check above admits only a single
		// selected mapping.
		if ( selectedSchemaMapping != null ) {
			LinkODataSchemaXSDSchemaSelectionDialog dialog = new LinkODataSchemaXSDSchemaSelectionDialog(DisplayUtils.getDefaultShell(), this.odataFile);
			Schema configuredODataSchema = getODataSchema(getEdmx(), selectedSchemaMapping);
			// When the mapping's namespace matches no schema in the EDMX, or the XSD schema has no
			// resource, the dialog opens without that preset.
			if ( configuredODataSchema != null ) {
				dialog.setSelectedSchema(configuredODataSchema);
			}
			XSDSchema xsdSchema = SchemaConversionPersistence.getInstance().resolveXSDSchema(selectedSchemaMapping);
			if ( xsdSchema != null && xsdSchema.eResource() != null ) {
				// The file is taken from the resolved schema's EMF resource, to preset the dialog
				// with the current XSD file.
				IFile xsdSchemaFile = BWResourceUtil.getIFile(xsdSchema.eResource());
				dialog.setXSDSchemaFile(xsdSchemaFile);
			}
			int result = dialog.open();
			if ( result == OK ) {
				Schema selectedODataSchema = dialog.getSelectedSchema();
				IFile xsdSchemaFile = dialog.getXSDSchemaFile();
				if ( selectedODataSchema != null && xsdSchemaFile != null ) {
					boolean isChanged = SchemaConversionPersistence.getInstance().updateSchemaMapping(selectedSchemaMapping, selectedODataSchema, xsdSchemaFile, SchemaMapping.CONVERSION_TYPE_LINKED);
					// Only a reported change is saved. Confirming the dialog with the same values
					// leaves recordChanged as it was.
					if ( isChanged ) {
						selectedSchemaMapping.save();
						this.recordChanged = true;
						//Refresh UI.
						refreshVisual();
					}
				}
			}
		} else if ( selectedEntityTypeMapping != null ) {
			// No null checks here, unlike doAddEntityTypeMapping. If the OData or XSD schema
			// cannot be resolved, the lookups below return null and the dialog is opened with
			// those null values.
			SchemaMapping schemaMapping = selectedEntityTypeMapping.getParent();
			Schema odataSchema = getODataSchema(getEdmx(), schemaMapping);
			XSDSchema xsdSchema = SchemaConversionPersistence.getInstance().resolveXSDSchema(schemaMapping);
			EntityType configuredEntityType = getEntityType(odataSchema, selectedEntityTypeMapping);
			XSDElementDeclaration configuredXSDElement = getXSDElement(xsdSchema, selectedEntityTypeMapping);
			LinkODataSchemaXSDElementSelectionDialog dialog = new LinkODataSchemaXSDElementSelectionDialog(DisplayUtils.getDefaultShell(),
					schemaMapping, odataSchema, xsdSchema);
			dialog.setSelectedEntityType(configuredEntityType);
			dialog.setSelectedXSDElement(configuredXSDElement);
			int result = dialog.open();
			if ( result == OK ) {
				EntityType entityType = dialog.getSelectedEntityType();
				XSDElementDeclaration xsdElement = dialog.getSelectedXSDElement();
				if ( entityType != null && xsdElement != null ) {
					boolean isChanged = SchemaConversionPersistence.getInstance().updateEntityTypeMapping(selectedEntityTypeMapping, entityType, xsdElement);
					if ( isChanged ) {
						selectedEntityTypeMapping.save();
						this.recordChanged = true;
						//Refresh UI.
						refreshVisual();
					}
				}
		    }
		}
	}

	/**
	 * Do action when removeButton is clicked.
	 */
	@SuppressWarnings("deprecation")
	protected void doRemove() {
		if ( this.odataFile == null ) {
			return;
		}
		SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(this.odataFile, true);
		List<EntityTypeMapping> selectedEntityTypeMappings = getSelectedEntityTypeMappings();
		List<SchemaMapping> selectedSchemaMappings = getSelectedSchemaMappings();
		// Entity type mappings are detached from their parents before schema mappings leave the
		// record, and everything is written by one record.save() at the end. A mapping whose
		// parent is null is skipped. Removal uses List.remove, which matches by equals, so a
		// mapping not found in its list is left alone without error.
		for ( EntityTypeMapping currEntityTypeMapping : selectedEntityTypeMappings ) {
			SchemaMapping parentSchemaMapping = currEntityTypeMapping.getParent();
			if ( parentSchemaMapping != null ) {
				parentSchemaMapping.getEntityTypeMappings().remove(currEntityTypeMapping);
			}
		}
		for ( SchemaMapping currSchemaMapping : selectedSchemaMappings ) {
			record.getSchemaMappings().remove(currSchemaMapping);
		}
		record.save();
		this.recordChanged = true;
		//Refresh UI.
		refreshVisual();
	}
	
	/**
	 * Get the OData Schema which is configured by the SchemaMapping.
	 * @param edmx The OData Schema of EDMX
	 * @param schemaMapping The SchemaMapping
	 * @return The OData Schema which is configured by the SchemaMapping
	 */
	@SuppressWarnings("unchecked")
	protected Schema getODataSchema(Edmx edmx, SchemaMapping schemaMapping) {
		Schema odataSchema = null;
		// Returns null when the file yields no EDMX, the EDMX has no data services, or no mapping
		// is given.
		if ( edmx == null || edmx.getDataServices() == null || schemaMapping == null ) {
			return odataSchema;
		}
		String schemaNamespace = schemaMapping.getNamespace();
		for ( Object currSchema : edmx.getDataServices().getSchemas() ) {
			// The first schema whose namespace equals the mapping's wins. Schemas without a
			// namespace are skipped, and a null mapping namespace never matches, giving null.
			if ( ((Schema)currSchema).getNamespace() != null && ((Schema)currSchema).getNamespace().equals(schemaNamespace) ) {
				odataSchema = (Schema)currSchema;
				break;
			}
		}
		return odataSchema;
	}
	
	/**
	 * Get the Edmx which is contained in current odataFile.
	 * @return The Edmx which is contained in current odataFile.
	 */
	protected Edmx getEdmx() {
		Edmx edmx = ODataModelHelper.INSTANCE.getEdmx(this.odataFile);
		return edmx;
	}
	
	/**
	 * Get the EntityType in odataSchema which is configured by the entityTypeMapping.
	 * @param odataSchema The OData Schema
	 * @param entityTypeMapping The EntityTypeMapping
	 * @return The EntityType in odataSchema which is configured by the entityTypeMapping.
	 */
	@SuppressWarnings("unchecked")
	protected EntityType getEntityType(Schema odataSchema, EntityTypeMapping entityTypeMapping) {
		if ( odataSchema == null || entityTypeMapping == null ) {
			return null;
		}
		String name = entityTypeMapping.getName();
		if ( name == null ) {
			return null;
		}
		for ( Object currEntityType : odataSchema.getEntityTypes() ) {
			// Matched by name only; with duplicate names the first EntityType in schema order is
			// returned.
			if ( name.equals(((EntityType)currEntityType).getName()) ) {
				return (EntityType)currEntityType;
			}
		}
		return null;
	}
	
	/**
	 * Get the XSDElementDeclaration in xsdSchema which is configured by the entityTypeMapping
	 * @param xsdSchema The XSDSchema
	 * @param entityTypeMapping The EntityTypeMapping
	 * @return The XSDElementDeclaration in xsdSchema which is configured by the entityTypeMapping
	 */
	@SuppressWarnings("unchecked")
	protected XSDElementDeclaration getXSDElement(XSDSchema xsdSchema, EntityTypeMapping entityTypeMapping) {
		if ( xsdSchema == null || entityTypeMapping == null ) {
			return null;
		}
		String name = entityTypeMapping.getXSDElementName();
		if ( name == null ) {
			return null;
		}
		List<XSDElementDeclaration> xsdElements = xsdSchema.getElementDeclarations(); 
		for ( XSDElementDeclaration currXSDElement : xsdElements ) {
			// Matched by name only, not by namespace; with duplicates the first declaration from
			// getElementDeclarations wins.
			if ( name.equals(currXSDElement.getName()) ) {
				return currXSDElement;
			}
		}
		return null;
	}
	
	/**
	 * Find out all the SchemaMapping objects which are selected in the treeViewer.
	 * @return The collection of SchemaMapping objects which are selected in the treeViewer.
	 */
	protected List<SchemaMapping> getSelectedSchemaMappings() {
		// Never null: a missing viewer or a non-structured selection yields an empty list, and
		// rows of other types are ignored.
		List<SchemaMapping> selectedSchemaMappings = new ArrayList<SchemaMapping>();
		if ( this.treeViewer == null ) {
			return selectedSchemaMappings;
		}
		ISelection selection = this.treeViewer.getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection)selection;
			Iterator<?> itor = structuredSelection.iterator();
			while ( itor.hasNext() ) {
				Object element = itor.next();
				if ( element instanceof SchemaMapping ) {
					selectedSchemaMappings.add((SchemaMapping)element);
				}
			}
		}
		return selectedSchemaMappings;
	}
	
	/**
	 * Find out all the EntityTypeMapping objects which are selected in the treeViewer.
	 * @return The collection of EntityTypeMapping objects which are selected in the treeViewer.
	 */
	protected List<EntityTypeMapping> getSelectedEntityTypeMappings() {
		// Never null; same rules as getSelectedSchemaMappings, keeping only EntityTypeMapping
		// rows.
		List<EntityTypeMapping> selectedEntityTypeMappings = new ArrayList<EntityTypeMapping>();
		if ( this.treeViewer == null ) {
			return selectedEntityTypeMappings;
		}
		ISelection selection = this.treeViewer.getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection)selection;
			Iterator<?> itor = structuredSelection.iterator();
			while ( itor.hasNext() ) {
				Object element = itor.next();
				if ( element instanceof EntityTypeMapping ) {
					selectedEntityTypeMappings.add((EntityTypeMapping)element);
				}
			}
		}
		return selectedEntityTypeMappings;
	}
	
	/**
	 * Layout the tree viewer and buttons of the dialog.
	 */
	protected void doLayout() {
		FormData data11 = new FormData();
		data11.top = new FormAttachment(0, 10);
		data11.left = new FormAttachment(0, 10);
		// The tree fills the space left of the button column, stopping 5 pixels short of the first
		// button, and runs down to the bottom of the composite.
		data11.right = new FormAttachment(this.addSchemaMappingButton, -5, SWT.LEFT);
		data11.bottom = new FormAttachment(100, 0);
		this.treeViewer.getTree().setLayoutData(data11);

		FormData data21 = new FormData();
		data21.top = new FormAttachment(0, 5);
		data21.right = new FormAttachment(100, -5);
		data21.width = 120;
		data21.height = 50;
		this.addSchemaMappingButton.setLayoutData(data21);

		FormData data22 = new FormData();
		// Buttons are stacked 3 pixels apart, 5 pixels from the right edge and 120 pixels wide,
		// each attached to the bottom of the one above.
		data22.top = new FormAttachment(this.addSchemaMappingButton, 3, SWT.BOTTOM);
		data22.right = new FormAttachment(100, -5);
		data22.width = data21.width;
		data22.height = 50;
		this.addEntityTypeMappingButton.setLayoutData(data22);
		
		FormData data32 = new FormData();
		data32.top = new FormAttachment(this.addEntityTypeMappingButton, 3, SWT.BOTTOM);
		data32.right = new FormAttachment(100, -5);
		data32.width = data21.width;
		// Edit and Remove keep their default height; only the two-line Add buttons get 50 pixels.
		this.editButton.setLayoutData(data32);

		FormData data42 = new FormData();
		data42.top = new FormAttachment(this.editButton, 3, SWT.BOTTOM);
		data42.right = new FormAttachment(100, -5);
		data42.width = data21.width;
		this.removeButton.setLayoutData(data42);
	}
	
	/**
	 * Update the enabled/disabled status of buttons according to the tree viewer's selection.
	 */
	@SuppressWarnings("deprecation")
	protected void updateButtonStatus() {
		if ( this.treeViewer == null ) {
			return;
		}
		List<SchemaMapping> selectedSchemaMappings = getSelectedSchemaMappings();
		List<EntityTypeMapping> selectedEntityTypeMappings = getSelectedEntityTypeMappings();
		//get the number of SchemaMapping, EntityTypeMapping objects which can be deleted
		int numberOfCanDelete = 0;
		ISelection selection = this.treeViewer.getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection)selection;
			Iterator<?> itor = structuredSelection.iterator();
			while ( itor.hasNext() ) {
				Object element = itor.next();
				// Counts the same rows as the two lists together; Remove needs at least one.
				if ( element instanceof SchemaMapping || element instanceof EntityTypeMapping ) {
					numberOfCanDelete++;
				}
			}
		}
		//Check all buttons
		//Button "Add Schema Mapping ..." is always enabled
		boolean isAddSchemaMappingButtonEnabled = true;
		//If only one SchemaMapping has been selected and no EntityTypeMapping objects are selected, 
		//"Add EntityType Mapping ..." button is enabled
		boolean isAddEntityTypeMappingButtonEnabled = false;
		// doAddEntityTypeMapping relies on this rule when it takes the first selected
		// SchemaMapping.
		if ( selectedSchemaMappings.size() == 1 && selectedEntityTypeMappings.isEmpty() ) {
			isAddEntityTypeMappingButtonEnabled = true;
		}
		//If only one SchemaMapping or EntityTypeMapping object is selected, "Edit ..." button is enabled
		boolean isEditButtonEnabled = false;
		if ( selectedSchemaMappings.size() + selectedEntityTypeMappings.size() == 1 ) {
			isEditButtonEnabled = true;
		}
		//If one or more SchemaMapping or EntityTypeMapping objects have been selected, "Remove" button is enabled
		boolean isRemoveButtonEnabled = false;
		if ( numberOfCanDelete > 0 ) {
			isRemoveButtonEnabled = true;
		}
		//Update all buttons
		if ( this.addSchemaMappingButton != null ) {
			this.addSchemaMappingButton.setEnabled(isAddSchemaMappingButtonEnabled);
		}
		if ( this.addEntityTypeMappingButton != null ) {
			this.addEntityTypeMappingButton.setEnabled(isAddEntityTypeMappingButtonEnabled);
		}
		if ( this.editButton != null ) {
			this.editButton.setEnabled(isEditButtonEnabled);
		}
		if ( this.removeButton != null ) {
			this.removeButton.setEnabled(isRemoveButtonEnabled);
		}
	}
	
	/**
	 * Create the default buttons in the dialog button bar.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// The only button is OK_ID labelled Close, so closing through it goes through okPressed.
		// Each change was already saved when it was made.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
	}
	
	/**
	 * Handle a button press by delegating to the superclass.
	 */
	protected void buttonPressed(int buttonId) {
		super.buttonPressed(buttonId);
	}
	
	/**
	 * Do action when the default button is pressed.
	 */
	protected void okPressed() {
		super.okPressed();
		if ( this.recordChanged ) {
		}
	}
	
	/**
	 * SchemaConversionContentProvider is the Content Provider of the TreeViewer which provides
	 * the SchemaMapping and EntityTypeMapping objects of a SchemaConversionRecord.
	 */
	public class SchemaConversionContentProvider implements ITreeContentProvider {

		/**
		 * Constructor
		 */
		public SchemaConversionContentProvider() {
			
		}

		/**
		 * Implementation of method getElements(Object) inherited from
		 * IStructuredContentProvider.
		 */
		public Object[] getElements(Object inputElement) {
			Object[] elements = null;
			// An Object[] input is returned as it is, not copied; any other unlisted input type
			// yields null.
			if (inputElement instanceof Object[]) {
				elements = (Object[]) inputElement;
			} else if (inputElement instanceof List) {
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>) inputElement;
				elements = list.toArray(new Object[list.size()]);
			} else if ( inputElement instanceof SchemaConversionRecord ) {
				SchemaConversionRecord record = (SchemaConversionRecord)inputElement;
				List<SchemaMapping> schemaMappings = record.getSchemaMappings();
				// A record's top-level rows are its SchemaMappings, and a SchemaMapping's rows are
				// its EntityTypeMappings.
				elements = schemaMappings.toArray(new SchemaMapping[schemaMappings.size()]);
			} else if ( inputElement instanceof SchemaMapping ) {
				SchemaMapping schemaMapping= (SchemaMapping)inputElement;
				List<EntityTypeMapping> entityTypeMappings = schemaMapping.getEntityTypeMappings();
				elements = entityTypeMappings.toArray(new EntityTypeMapping[entityTypeMappings.size()]);
			} 
			return elements;
		}
		
		/**
		 * Implementation of method dispose() inherited from IContentProvider.
		 */
		public void dispose() {
			// Do nothing
		}

		/**
		 * Implementation of method inputChanged(Viewer, Object, Object)
		 * inherited from IContentProvider.
		 */
		public void inputChanged(Viewer view, Object oldInput, Object newInput) {
			// Do nothing

		}
		
		/**
		 * Implementation of method getChildren(Object) inherited from ITreeContentProvider.
		 */
		public Object[] getChildren(Object parent) {
			Object[] children = null;
			if ( parent instanceof Object[] ) {
				// Same mapping as getElements. An EntityTypeMapping, or any other type, gets null.
				children = (Object[])parent;
				return children;
			} else if ( parent instanceof List ) {
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>) parent;
				children = list.toArray(new Object[list.size()]);
			} else if ( parent instanceof SchemaConversionRecord ) {
				SchemaConversionRecord record = (SchemaConversionRecord)parent;
				List<SchemaMapping> schemaMappings = record.getSchemaMappings();
				children = schemaMappings.toArray(new SchemaMapping[schemaMappings.size()]);
			} else if ( parent instanceof SchemaMapping ) {
				SchemaMapping schemaMapping= (SchemaMapping)parent;
				List<EntityTypeMapping> entityTypeMappings = schemaMapping.getEntityTypeMappings();
				children = entityTypeMappings.toArray(new EntityTypeMapping[entityTypeMappings.size()]);
			}
			return children;
		}

		/**
		 * Implementation of method getParent(Object) inherited from
		 * ITreeContentProvider.
		 */
		public Object getParent(Object element) {
			// Always null, so elements are not linked back to their SchemaMapping or record
			// through this provider.
			return null;
		}

		/**
		 * Implementation of method hasChildren(Object) inherited from
		 * ITreeContentProvider.
		 */
		public boolean hasChildren(Object parent) {
			// Every element reports children, including EntityTypeMapping rows. What actually
			// appears under a row comes from getChildren, which returns null for an
			// EntityTypeMapping.
			return true;
		}

	}
	
	/**
	 * SchemaConversionLabelProvider is the Label Provider of the SchemaMapping and EntityTypeMapping
	 * objects shown in the TreeViewer.
	 */
	public class SchemaConversionLabelProvider extends LabelProvider implements ITableLabelProvider {

		/**
		 * Constructor.
		 */
		public SchemaConversionLabelProvider() {
			super();
		}
		
		/**
		 * Implementation of method getColumnText() of ITableLabelProvider.
		 */
		public String getColumnText(Object element, int columnIndex) {
			String text = null;
			// Column indexes follow the creation order in createTreeViewer: 0 OData Schema, 1 XSD
			// Schema, 2 Type. EntityTypeMapping rows leave the Type column empty.
			if ( element instanceof SchemaMapping ) {
				SchemaMapping schemaMapping = (SchemaMapping)element;
				if ( columnIndex == 0 ) {
					text = schemaMapping.getNamespace();
				} else if ( columnIndex == 1 ) {
					text = schemaMapping.getXSDSchemaLocation();
				} else if ( columnIndex == 2 ) {
					text = schemaMapping.getConversionType();
				}
			} else if ( element instanceof EntityTypeMapping ) {
				EntityTypeMapping entityTypeMapping = (EntityTypeMapping)element;
				if ( columnIndex == 0 ) {
					text = entityTypeMapping.getName();
				} else if ( columnIndex == 1 ) {
					text = entityTypeMapping.getXSDElementName();
				}
			}
			return text;
		}
		
		/**
		 * Implementation of method getColumnImage() of ITableLabelProvider.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			Image image = null;
			// Only the first two columns carry icons.
			if ( element instanceof SchemaMapping ) {
				if ( columnIndex == 0 ) {
					image = ODataIcons.SCHEMA.getImage();
				} else if ( columnIndex == 1 ) {
					image = ODataIcons.XSD_SCHEMA.getImage();
				}
			} else if ( element instanceof EntityTypeMapping ) {
				if ( columnIndex == 0 ) {
					image = ODataIcons.ENTITY_TYPE.getImage();
				} else if ( columnIndex == 1 ) {
					image = ODataIcons.XSD_ELEMENT.getImage();
				}
			}
			return image;
		}

	}

}
