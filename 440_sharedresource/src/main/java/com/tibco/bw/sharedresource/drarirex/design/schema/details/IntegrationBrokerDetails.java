/*
 * Shows the schema of the Integration Broker selected on the schema page as a two-column tree of
 * names and field types. When a broker is selected, selectionChanged sets it as the tree's input,
 * or hides the section for a dummy node. The inner content provider then expands its properties
 * into fields and nested records. The Name column's label provider reads the same
 * selectedIntegrationBroker field to label the root node. createContents must run before any
 * selection arrives, because selectionChanged uses the viewer and section it builds.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.details;

import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.peoplesoft.design.schema.pages.DrariRexSchemaPage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.TreeViewerFocusCellManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.Section;

/**
 * This class handles and represents the section details of the Integration Broker. It creates a 
 * page with all the subsections for showing the schema elements of the Integration Broker.
 *
 */
@SuppressWarnings("restriction")
public class IntegrationBrokerDetails extends BasePageDetail {

	//Tree viewer to show Integration Broker related information
	private TreeViewer treeViewer;

	// This object holds the integration broker which is selected by the User
	private IntegrationBroker selectedIntegrationBroker;

	//Section to show Schema related information
	private Section schemaTableSection;

	//Text properties
	public static final String SCHEMA_TABLE_SECTION_NAME = "Schema Details";
	
	public static final String NAME_COLUMN_NAME = "Name";
	public static final String FIELD_TYPE_COLUMN_NAME = "Field Type";
	/**
	 * Constructor IntegrationBrokerDetails
	 * 
	 * @param drarirexSchemaPage
	 *            schema page of the shared resource
	 */
	public IntegrationBrokerDetails(DrariRexSchemaPage drarirexSchemaPage) {
		// The constructor only takes the page's working copy and creates a binding manager; no
		// widgets exist until createContents is called.
		workingCopy = drarirexSchemaPage.getWorkingCopy();
		bindingManager = new BWBindingManagerImpl();

	}

	/**
	 * This is a callBack API invoked whenever an Integration Broker is changed
	 */
	public void selectionChanged(IFormPart part, ISelection selection) {
		// The selection must be structured, and its first element must be a non-null
		// IntegrationBroker, because the next line casts it and calls a method on it.
		IStructuredSelection selectedTreeItem = (IStructuredSelection) selection;
		selectedIntegrationBroker = (IntegrationBroker)selectedTreeItem.getFirstElement();
		
		// A dummy node has no schema, so the input is cleared and the whole section is hidden
		// rather than left showing an empty table.
		if (selectedIntegrationBroker.isDummyNode()) {
			
			treeViewer.setInput(null);
			schemaTableSection.setVisible(false);

		} else {
				// Setting the input makes the viewer call SchemaContentProvider.getElements with
				// this broker to build the root row.
				treeViewer.setInput(selectedIntegrationBroker);
				schemaTableSection.setVisible(true);
		}

	}
	
	/**
	 * Creates all the controls for the Integration Broker selected by the user
	 */
	public void createContents(Composite parent) {
		
		parent.setLayout(new GridLayout(1, false));
		
		// Schema section
		schemaTableSection = toolkit.createSection(parent,
				Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);
		// The section fills and grabs space in both directions so the tree can grow with the
		// details pane.
		schemaTableSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		schemaTableSection.setText(SCHEMA_TABLE_SECTION_NAME);

		//Create a composite for the section
		Composite schemaTableComposite = toolkit.createComposite(schemaTableSection, SWT.NONE);
		toolkit.paintBordersFor(schemaTableComposite);
		// The composite must be the section's client for the twistie to expand and collapse it.
		schemaTableSection.setClient(schemaTableComposite);
		GridLayout glSchemaTableComposite = new GridLayout(1, false);
		glSchemaTableComposite.marginTop = 5;
		glSchemaTableComposite.marginBottom=5;
		schemaTableComposite.setLayout(glSchemaTableComposite);
		
		
		// Creates the tree composite which will hold the table
		SashForm treeComposite = new SashForm(schemaTableComposite, SWT.HORIZONTAL);
		GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		treeComposite.setLayoutData(gd_treeComposite);
		toolkit.adapt(treeComposite);
		toolkit.paintBordersFor(treeComposite);
		treeComposite.setLayout(new GridLayout(1, false));
		
		// Creates the tree for IntegrationBroker
		treeViewer = new TreeViewer(treeComposite, SWT.BORDER | SWT.FULL_SELECTION);
		
		// The focus-cell manager tracks which cell has keyboard focus, and the highlighter draws
		// it; the editor created below needs this for cell-by-cell tabbing.
		TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(treeViewer,
				new FocusCellOwnerDrawHighlighter(treeViewer));
		
	    // Cell editors open only on a double-click or a programmatic request, so a single click
	    // just selects the row.
	    ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(treeViewer) {
	      protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
	        return event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
	                || event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC;
	      }
	    };
	    
	    // The flags let Tab move across cells, wrap within a row and step to other rows, and allow
	    // keyboard activation of editors.
	    TreeViewerEditor.create(treeViewer, mgr, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL
	        | ColumnViewerEditor.TABBING_CYCLE_IN_ROW | ColumnViewerEditor.TABBING_VERTICAL
	        | ColumnViewerEditor.KEYBOARD_ACTIVATION);
	 
	    // This default label provider only takes effect where no column provider is set; both
	    // columns set their own providers in createTableColumn.
	    treeViewer.setLabelProvider(new LabelProvider());
	    treeViewer.setContentProvider(new SchemaContentProvider());     
	    
	    final Tree tree = treeViewer.getTree();
	    tree.setHeaderVisible(true);
	    tree.setLinesVisible(true);
	    toolkit.paintBordersFor(tree);
	    
		//Creates the Table columns
		createTableColumn();					
		
		
		
		// Refresh the tree
		treeViewer.refresh();	
		// The parent is packed after the tree and columns exist so its size reflects the final
		// column widths.
		parent.pack();

	}
	
	/**
	 * Creates all the columns for the table  that will represent the Integration Broker Descriptor.
	 */
	private void createTableColumn() {
		// Columns appear in creation order, Name first and Field Type second; each gets its own
		// label provider.
		TreeViewerColumn nameColumn = new TreeViewerColumn(treeViewer,SWT.NONE);
		nameColumn.getColumn().setWidth(300);
		nameColumn.getColumn().setMoveable(true);
		nameColumn.getColumn().setText(NAME_COLUMN_NAME);
		nameColumn.setLabelProvider(new NameColumnLabelProvider());
		// table column to specify the Field Type
		TreeViewerColumn fieldTypeColumn = new TreeViewerColumn(treeViewer,SWT.NONE);
		fieldTypeColumn.getColumn().setWidth(150);		
		fieldTypeColumn.getColumn().setMoveable(true);			
		fieldTypeColumn.getColumn().setText(FIELD_TYPE_COLUMN_NAME);	
		fieldTypeColumn.setLabelProvider(new FieldTypeColumnLabelProvider());
		
	}
	
	
	/**
	 * Label provider for the Name column
	 */
	
	class NameColumnLabelProvider extends ColumnLabelProvider {
				
		@Override
		public String getText(Object element) {
			if(element instanceof IBCIProperties) {
				// The properties root is labelled from the currently selected broker, for example
				// a broker named ORDERS gives ORDERS_DATA.
				return selectedIntegrationBroker.getName() +"_DATA";
			}else if(element instanceof IBPsFields) {
				IBPsFields fields = (IBPsFields) element;
				return fields.getName() ;
			}else if(element instanceof IBPsRecords) {
				IBPsRecords record = (IBPsRecords) element;
				return record.getRecordName();
			}
			// Any other element type gives a null label.
			return null;
			
		}
	

	}
	
	/**
	 * Label provider for the Field Type column
	 */
	
	class FieldTypeColumnLabelProvider extends ColumnLabelProvider {
			
		@Override
		public String getText(Object element) {
			// Only fields have a data type, so property and record rows leave this column blank.
			if(element instanceof IBPsFields) {
				IBPsFields fields = (IBPsFields) element;
				return fields.getDataType() ;
			}
			return null;
			
		}
	

	}
	
	/**
	 * Content provider for the schema tree
	 */

	class SchemaContentProvider implements ITreeContentProvider{

		public void dispose() {
			
		}

		public void inputChanged(Viewer iViewer, Object iOldInput, Object iNewInput) {
			
			
		}

		public Object[] getElements(Object iInputElement) {
			// Exactly one root is returned, either the broker's properties or, when those are
			// null, a newly created empty IBPsRecords. Input that is not a broker, such as the
			// null set for dummy nodes, yields null.
			if(iInputElement instanceof IntegrationBroker){
				IntegrationBroker integrationBroker = (IntegrationBroker) iInputElement;
				List<Object> objectList = new ArrayList<Object>();
				if(integrationBroker.getProperties() != null) {
					objectList.add(integrationBroker.getProperties()) ;
				}else{
					// This placeholder comes from the factory on each call, and nothing here adds
					// it to the broker.
					IBPsRecords record = DrariRexFactory.eINSTANCE.createIBPsRecords();
					objectList.add(record);					
				}
				return objectList.toArray();
			}
			return null;
		}

		public Object[] getChildren(Object iParentElement) {
			
			if(iParentElement instanceof IBCIProperties) {
				IBCIProperties properties = (IBCIProperties)iParentElement;
				List<Object> objectList = new ArrayList<Object>();
				// Fields are listed before sub-records, so the fields of a level always appear
				// above its nested records.
				objectList.addAll(properties.getFields());
				if(properties.getRecords().size() > 0) {
					objectList.addAll(properties.getRecords());
				}
				return objectList.toArray();
				
			}else if(iParentElement instanceof IBPsRecords) {
				IBPsRecords record =(IBPsRecords) iParentElement;
				List<Object> objectList = new ArrayList<Object>();
				// Nested records follow the same fields-then-records order, so the tree can go to
				// any depth.
				objectList.addAll(record.getFields());
				if(record.getRecords().size() > 0) {
					objectList.addAll(record.getRecords());
				}
				return objectList.toArray();
			}
			return null;
		}

		public Object getParent(Object iElement) {
			// No parent is ever reported, so the viewer cannot work upward from an element to its
			// ancestors.
			return null;
		}

		public boolean hasChildren(Object iElement) {
			// Properties and records always report children, even when their lists are empty, so
			// every such row shows an expand control.
			if(iElement instanceof IBCIProperties || iElement instanceof IBPsRecords) {
				return true;
			}
			return false;
		}
		}

}
