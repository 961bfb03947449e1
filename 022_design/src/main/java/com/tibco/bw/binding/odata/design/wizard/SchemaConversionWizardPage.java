/*
 * Builds a wizard page that shows OData schemas as a checkbox tree, with each schema row holding
 * its entity types, and lets the user check schemas and edit each schema's XSD target namespace
 * and file location. The settings object is both the tree input and the model: check events, cell
 * edits and the context-menu toggle write straight into it, and validatePage then recomputes page
 * completeness. refreshVisual pushes the settings into the tree but needs both the controls from
 * createControl and the settings from init, so both call it and it does nothing until both exist.
 * The isRefreshing flag keeps check events raised during that push from being written back.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizardSettings.WizardEntityTypeMapping;
import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizardSettings.WizardSchemaMapping;
import com.tibco.bw.odata.model.Schema;

import java.text.SimpleDateFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TreeColumn;

public class SchemaConversionWizardPage extends WizardPage implements IPropertyChangeListener {

	/**
	 * The fully qualified class name is handed to the WizardPage constructor as the page name.
	 */
	public static String PAGE_NAME = SchemaConversionWizardPage.class.getName();

	protected SchemaConversionWizard wizard;
	
	protected Composite mainComposite;	
	
	protected Label schemasLabel;	
	protected CheckboxTreeViewer treeViewer;		
	protected WizardPageContextMenu contextMenu;
	
	/**
	 * Model shared by the tree input, the cell editors, the context menu and validation; it stays
	 * null until init is called.
	 */
	protected SchemaConversionWizardSettings settings;

	/**
	 * Two-level tree: the settings object yields schema mappings at the root, and each schema
	 * mapping yields its entity type mappings, which are leaves.
	 */
	public static class SchemaConversionContentProvider implements ITreeContentProvider {

		@Override
		public Object[] getElements(Object inputElement) {
			Object[] elements = null;
			if(inputElement instanceof SchemaConversionWizardSettings) {
				SchemaConversionWizardSettings settings = (SchemaConversionWizardSettings) inputElement;
				List<WizardSchemaMapping> schemaMappings = settings.getSchemaMappings();
				elements = schemaMappings.toArray(new Object[schemaMappings.size()]);
			} else if(inputElement instanceof WizardSchemaMapping) {
				WizardSchemaMapping schemaMapping = (WizardSchemaMapping) inputElement;
				List<WizardEntityTypeMapping> entityTypeMappings = schemaMapping.getEntityTypeMappings();
				elements = entityTypeMappings.toArray(new Object[entityTypeMappings.size()]);
			} else {
				// Any other input is printed to standard error, and null is returned as the
				// element array.
				System.err.println(getClass().getSimpleName()+".getElements(Object inputElement) Illegal inputElement: "+inputElement);
			}
			return elements;
		}

		@Override
		public Object[] getChildren(Object parent) {
			// Resolves children exactly as getElements resolves root elements, so either object
			// can act as a parent.
			Object[] children = null;
			if(parent instanceof SchemaConversionWizardSettings) {
				SchemaConversionWizardSettings settings = (SchemaConversionWizardSettings) parent;
				List<WizardSchemaMapping> schemaMappings = settings.getSchemaMappings();
				children = schemaMappings.toArray(new Object[schemaMappings.size()]);
			} else if(parent instanceof WizardSchemaMapping) {
				WizardSchemaMapping schemaMapping = (WizardSchemaMapping) parent;
				List<WizardEntityTypeMapping> entityTypeMappings = schemaMapping.getEntityTypeMappings();
				children = entityTypeMappings.toArray(new Object[entityTypeMappings.size()]);
			} else {
				System.err.println(getClass().getSimpleName()+".getChildren(Object parent) Illegal parent: "+parent);
			}
			return children;
		}

		@Override
		public Object getParent(Object element) {
			// Relies on each mapping's own parent link; any other object has no parent.
			Object parent = null;
			if(element instanceof WizardSchemaMapping) {
				WizardSchemaMapping schemaMapping = (WizardSchemaMapping) element;
				parent = schemaMapping.getParent();
			} else if(element instanceof WizardEntityTypeMapping) {
				WizardEntityTypeMapping entityTypeMapping = (WizardEntityTypeMapping) element;
				parent = entityTypeMapping.getParent();
			}
			return parent;
		}

		@Override
		public boolean hasChildren(Object parent) {
			// Only a schema mapping with at least one entity type shows an expander; entity type
			// rows and all other objects report none.
			if(parent instanceof WizardSchemaMapping) {
				WizardSchemaMapping schemaMapping = (WizardSchemaMapping) parent;
				if(!schemaMapping.getEntityTypeMappings().isEmpty()) {
					return true;
				}
			} else if(parent instanceof WizardEntityTypeMapping) {
				return false;
			}
			return false;
		}

		@Override
		public void inputChanged(Viewer view, Object oldInput, Object newInput) {
		}

		@Override
		public void dispose() {			
		}
	}
	
	public static class SchemaConversionLabelProvider extends LabelProvider implements ITableLabelProvider, ILabelDecorator {
		
		public static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MM-dd-yy HH:mm:ss"); //$NON-NLS-1$
		
		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Schema rows fill three columns (OData namespace, XSD namespace, project-relative XSD
			// path); entity type rows fill two (name, XSD element name). Unfilled cells stay null.
			String text = null;
			if(element instanceof WizardSchemaMapping) {
				WizardSchemaMapping schemaMapping = (WizardSchemaMapping) element;
				if(columnIndex == 0) {
					Schema odataSchema = schemaMapping.getOdataSchema();
					if(odataSchema != null) {
						text = odataSchema.getNamespace();
					}
				} else if(columnIndex == 1) {
					text = schemaMapping.getXSDSchemaNamespace();
				} else if(columnIndex == 2) {
					IFile xsdFile = schemaMapping.getXSDFile();
					if(xsdFile != null) {
						text = xsdFile.getProjectRelativePath().toPortableString();
					}
				}
			} else if(element instanceof WizardEntityTypeMapping) {
				WizardEntityTypeMapping entityTypeMapping = (WizardEntityTypeMapping) element;
				if(columnIndex == 0) {
					text = entityTypeMapping.getName();
				} else if(columnIndex == 1) {
					text = entityTypeMapping.getXSDElementName();
				}
			}
			// Only the first column's text passes through decorateText, which here returns it
			// unchanged.
			if(columnIndex == 0) {
				text = decorateText(text, element);
			}
			return text;
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Icons follow the same row/column split as the text, so entity type rows have no
			// image in the location column.
			Image image = null;
			if(element instanceof WizardSchemaMapping) {
				if(columnIndex == 0) {
					image = ODataIcons.SCHEMA.getImage();
				} else if(columnIndex == 1) {
					image = ODataIcons.XSD_SCHEMA.getImage();
				} else if(columnIndex == 2) {
					image = ODataIcons.XSD_LOCATION.getImage();
				}
			} else if(element instanceof WizardEntityTypeMapping) {
				if(columnIndex == 0) {
					image = ODataIcons.ENTITY_TYPE.getImage();
				} else if(columnIndex == 1) {
					image = ODataIcons.XSD_ELEMENT.getImage();
				}
			}			
			return image;
		}

		@Override
		public Image decorateImage(Image image, Object element) {
			return image;
		}

		@Override
		public String decorateText(String text, Object element) {
			return text;
		}
	}
	
	/**
	 * Editing for the XSD namespace column; the anonymous subclass in createControl supplies
	 * setValue, which writes the value back and revalidates.
	 */
	public static abstract class XSDSchemaNamespaceCellEditor extends EditingSupport {

		protected TreeViewer treeViewer;
		
		private CellEditor cellEditor;
		
		public XSDSchemaNamespaceCellEditor(TreeViewer treeViewer) {
			super(treeViewer);
			this.treeViewer = treeViewer;
		}
		
		/**
		 * Only schema rows are editable; one text editor is created and reused for each edit.
		 */
		@Override
		protected CellEditor getCellEditor(Object element) {
			if(!(element instanceof WizardSchemaMapping)) { 
				return null;
			}
			if(cellEditor == null) {
				cellEditor = new TextCellEditor(treeViewer.getTree());
			}
			return cellEditor;
		}
				
		@Override
		protected boolean canEdit(Object element) {
			if(element instanceof WizardSchemaMapping) {
				return true;
			}
			return false;
		}

		 @Override
		protected Object getValue(Object element) {
			 String text = null;
			 if(element instanceof WizardSchemaMapping) {
				WizardSchemaMapping schemaMapping = (WizardSchemaMapping) element;
				String namespace = schemaMapping.getXSDSchemaNamespace();
				text = namespace;
			 }
			 // A missing namespace is shown as an empty string, so the text editor never receives
			 // null.
			 if(text == null) {
				 text = "";
			 }
		     return text;
		 }

		 @Override
		 public abstract void setValue(Object element, Object value);
		
	}
	
	/**
	 * Editing for the XSD location column; only schema rows are editable, and a single lazily
	 * created text editor is reused for every edit.
	 */
	public static abstract class XSDSchemaLocationCellEditor extends EditingSupport {

		protected TreeViewer treeViewer;
		
		private CellEditor cellEditor;
		
		public XSDSchemaLocationCellEditor(TreeViewer treeViewer) {
			super(treeViewer);
			this.treeViewer = treeViewer;
		}
		
		@Override
		protected CellEditor getCellEditor(Object element) {
			if(!(element instanceof WizardSchemaMapping)) { 
				return null;
			}
			if(cellEditor == null) {
				cellEditor = new TextCellEditor(treeViewer.getTree());
			}
			return cellEditor;
		}
				
		@Override
		protected boolean canEdit(Object element) {
			if(element instanceof WizardSchemaMapping) {
				return true;
			}
			return false;
		}

		 @Override
		protected Object getValue(Object element) {
			 // Shows the file as a portable project-relative path, for example "schemas/a.xsd",
			 // the same form the label provider displays.
			 String text = null;
			 if(element instanceof WizardSchemaMapping) {
				WizardSchemaMapping schemaMapping = (WizardSchemaMapping) element;
				IFile xsdFile = schemaMapping.getXSDFile();
				if(xsdFile != null) {
					text = xsdFile.getProjectRelativePath().toPortableString();
				}
			 }
			 if(text == null) {
				 text = "";
			 }
		     return text;
		 }

		 @Override
		 public abstract void setValue(Object element, Object value);
		
	}
	
	/**
	 * Builds the tree's popup menu from the viewer and settings handed in before each show; its
	 * only entry toggles cascade editing.
	 */
	public static class WizardPageContextMenu {
		
		protected TreeViewer treeViewer;
		protected SchemaConversionWizardSettings settings;
		
		protected CascadeEditingAction cascadeEditingAction;

		public TreeViewer getTreeViewer() {
			return treeViewer;
		}

		public void setTableViewer(TreeViewer tableViewer) {
			this.treeViewer = tableViewer;
		}

		public SchemaConversionWizardSettings getSettings() {
			return settings;
		}

		public void setSettings(SchemaConversionWizardSettings settings) {
			this.settings = settings;
		}

		public void fillContextMenu(IMenuManager manager) {
			// Without a viewer the menu is left empty.
			if(treeViewer == null) {
				return;
			}
			ISelection selection = treeViewer.getSelection();
			
			CascadeEditingAction cascadeEditingAction = getCascadeEditingAction();
			if(cascadeEditingAction.initialize(selection)) {
				manager.add(cascadeEditingAction);
			}
		}		
		
		/**
		 * One action instance is created lazily and reused on every show.
		 */
		public synchronized CascadeEditingAction getCascadeEditingAction() {
			if(cascadeEditingAction == null) {
				cascadeEditingAction = new CascadeEditingAction();
			}
			return cascadeEditingAction;
		}

		public class CascadeEditingAction extends Action {
			
			public CascadeEditingAction() {
				setText("Cascade Editing");
			}
			
			/**
			 * With settings present, the check mark mirrors the current cascade flag; true is
			 * returned in both branches, so fillContextMenu adds the action each time.
			 */
			public boolean initialize(Object element) {
				if(settings != null) {
					setChecked(settings.isCascadeEditing());
					return true;
				}
				return true;
			}
			
			@Override
			public void run() {
				// Each run flips the cascade flag; without settings it has no effect.
				if(settings != null) {
					settings.setCascadeEditing(!settings.isCascadeEditing());
				}				
			}
		}
	}
	
	/**
	 * Set only while refreshVisual pushes settings into the tree, so the check listener ignores
	 * events raised by that push.
	 */
	protected boolean isRefreshing = false;
	
	protected SchemaConversionWizardPage(SchemaConversionWizard wizard) {
		super(PAGE_NAME);
		this.wizard = wizard;		
				
		// Title and description are fixed here; validatePage later clears only the message and
		// error text.
		setTitle("Generate XSD Schema");
		setDescription("Selecte OData schemas and configure XSD schemas target namespace and location.");
	}

	@Override
	public void createControl(Composite parent) {
		mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setBackground(parent.getBackground());
		mainComposite.setLayout(new GridLayout(1, false));

		schemasLabel = new Label(mainComposite, SWT.NONE);
		schemasLabel.setText("OData Schemas:");
		
		// Multi-select checkbox tree; only the check state of schema rows is written to the model.
		treeViewer = new CheckboxTreeViewer(mainComposite, SWT.BORDER | SWT.MULTI);
		treeViewer.getTree().setHeaderVisible(true);
		treeViewer.getTree().setLinesVisible(false);
		
		TreeViewerColumn odataSchemaColumn = new TreeViewerColumn(treeViewer, SWT.NONE);		
		TreeColumn odataSchemaCol = odataSchemaColumn.getColumn();
		odataSchemaCol.setText("OData Schema");
		odataSchemaCol.setWidth(250);
		
		TreeViewerColumn xsdSchemaNamespaceColumn = new TreeViewerColumn(treeViewer, SWT.NONE);		
		TreeColumn xsdSchemaNamespaceCol = xsdSchemaNamespaceColumn.getColumn();
		xsdSchemaNamespaceCol.setText("XSD Schema Namespace");
		xsdSchemaNamespaceCol.setWidth(250);
		xsdSchemaNamespaceColumn.setEditingSupport(new XSDSchemaNamespaceCellEditor(treeViewer) {					
					@Override
					public void setValue(Object element, Object value) {
						if(element instanceof WizardSchemaMapping) {
							WizardSchemaMapping schemaMapping = (WizardSchemaMapping) element;
							String newNamespace = null;
							// A null cell value becomes a null namespace rather than the string
							// "null".
							if(value != null) {
								newNamespace = value.toString();
							}
							schemaMapping.setXSDSchemaNamespace(newNamespace);
							setPageComplete(validatePage());
							treeViewer.refresh();
						}
					}
				});
		
		TreeViewerColumn xsdSchemaLocationColumn = new TreeViewerColumn(treeViewer, SWT.NONE);		
		TreeColumn xsdSchemaLocationCol = xsdSchemaLocationColumn.getColumn();
		xsdSchemaLocationCol.setText("XSD Schema Location");
		xsdSchemaLocationCol.setWidth(300);
		xsdSchemaLocationColumn.setEditingSupport(new XSDSchemaLocationCellEditor(treeViewer) {					
					@Override
					public void setValue(Object element, Object value) {
						if(element instanceof WizardSchemaMapping) {
							WizardSchemaMapping schemaMapping = (WizardSchemaMapping) element;							
							String newLocation = null;
							if(value != null) {
								newLocation = value.toString();
							}
							// The old file is captured before the update so the change can be
							// detected afterwards.
							IFile oldXSDFile = schemaMapping.getXSDFile();						
							schemaMapping.updateXSDFile(settings, newLocation);
							IFile newXSDFile = schemaMapping.getXSDFile();
							
							// Cascading happens only when a file existed before and differs from
							// the new one; for example, moving x.xsd from folder a to folder b
							// sets the flag, while re-entering the same path leaves it false.
							boolean doCascadeEditing = false;
							if(oldXSDFile != null && !oldXSDFile.equals(newXSDFile)) {
								doCascadeEditing = true;
							}
							
							// Move the other schemas along when their folder changed
							if(doCascadeEditing && settings.isCascadeEditing()) {
								for(WizardSchemaMapping currSchemaMapping : settings.getSchemaMappings()) {
									// The edited mapping is skipped, and if the update left no new
									// file, no other mapping is touched.
									if(currSchemaMapping.equals(schemaMapping) || oldXSDFile == null || newXSDFile == null) {
										continue;
									}
									// Passes the old and new parent containers so each other
									// mapping can be updated relative to the folder change.
									currSchemaMapping.updateXSDFile(settings, oldXSDFile.getParent(), newXSDFile.getParent());
								}
							}
							
							// Completeness is recomputed after every edit, and the refresh redraws
							// every row, including those changed by cascading.
							setPageComplete(validatePage());
							treeViewer.refresh();
						}
					}
				});
		
		treeViewer.setContentProvider(new SchemaConversionContentProvider());
		treeViewer.setLabelProvider(new SchemaConversionLabelProvider());
		treeViewer.addCheckStateListener(new ICheckStateListener() {
			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Check events delivered during refreshVisual are dropped, so restoring check
				// marks cannot write back into the model.
				if(isRefreshing) {
					return;
				}
				
				Object element = event.getElement();
				boolean isSelected = event.getChecked();
				
				if(element instanceof WizardSchemaMapping) {
					WizardSchemaMapping schemaMapping = (WizardSchemaMapping) element;
					// Only schema rows update selection; checking an entity type row changes
					// nothing in the model.
					schemaMapping.setSelected(isSelected);
					setPageComplete(validatePage());
				}
			}
		});
		
		this.createContextMenu(treeViewer);
		
		// The label keeps its natural size while the tree fills the rest of the single-column
		// grid.
		GridData gd11 = new GridData();
		schemasLabel.setLayoutData(gd11);
		
		GridData gd21 = new GridData(GridData.FILL_BOTH);
		treeViewer.getTree().setLayoutData(gd21);
		
		setControl(mainComposite);		
		
		// Runs after the controls exist, so settings given earlier to init become visible now.
		refreshVisual();
	}

	protected synchronized void createContextMenu(TreeViewer treeVewier) {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// The menu is emptied and rebuilt on every show, which keeps the action's check mark
		// current.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				if(contextMenu == null) {
					contextMenu = new WizardPageContextMenu();
				}
				// The viewer and current settings are handed over on every show, so settings
				// assigned after the menu was created are still used.
				contextMenu.setTableViewer(treeViewer);
				contextMenu.setSettings(settings);
				contextMenu.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(treeViewer.getControl());
		treeViewer.getControl().setMenu(menu);
	}
	
	/**
	 * May be called before or after createControl; refreshVisual skips the tree update until the
	 * controls exist.
	 */
	public void init(SchemaConversionWizardSettings settings) {
		this.settings = settings;		
		refreshVisual();	
		setPageComplete(validatePage());
	}
	
	protected synchronized void refreshVisual() {
		isRefreshing = true;
		try {			
			// Skips the update when the page has no controls yet, they are disposed, or settings
			// are missing.
			if(mainComposite != null && !mainComposite.isDisposed() && settings != null) {
				treeViewer.setInput(settings);
				// Restores check marks from the model after a new input resets the tree.
				treeViewer.setCheckedElements(settings.getCheckedSchemaMappings());
			}
		} finally {
			// Cleared in finally so a failing refresh cannot leave check events ignored for good.
			isRefreshing = false;
		}
	}
	
	/**
	 * Clears any message, then returns true only if at least one schema is checked and every
	 * checked schema has both an OData schema and an XSD file.
	 */
	protected boolean validatePage() {		
		setMessage(null);
		setErrorMessage(null);
				
		if(settings == null || !settings.hasCheckedSchemaMapping()) {
			return false;
		}
		
		// For example, two checked schemas where one has no XSD file make the page incomplete.
		for(WizardSchemaMapping selectedSchemaMapping : settings.getCheckedSchemaMappings()) {
			Schema odataSchema = selectedSchemaMapping.getOdataSchema();
			if(odataSchema == null) {
				return false;
			}
			IFile xsdFile = selectedSchemaMapping.getXSDFile();
			if(xsdFile == null) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Property change events are accepted but produce no action.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}
}
