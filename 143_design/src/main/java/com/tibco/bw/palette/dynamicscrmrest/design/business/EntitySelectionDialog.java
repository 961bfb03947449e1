/*
 * Lets the user pick one item from a filtered list that holds entity type name strings,
 * EdmFunction objects or CRMEntity objects, depending on the entityTypes and functionnames flags.
 * The caller must supply the matching list through setEntityTypesInput, setfunctionInput or
 * setInput before the dialog fills its content, because fillContentProvider reads that list
 * directly. getElementName turns each item into display text by checking the same flags in the
 * same order, and both the pattern filter and the sort order go through it. Unless the dialog was
 * built as an action dialog, a Refresh List button is added whose listener is chosen by those
 * flags.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;

import java.util.Comparator;
import java.util.List;

import org.apache.olingo.commons.api.edm.EdmFunction;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class EntitySelectionDialog  extends FilteredItemsSelectionDialog{
	/**
	 * CRMEntity list shown when neither flag is set; it stays null until setInput is called, and
	 * fillContentProvider calls size() on it.
	 */
	private List<CRMEntity> input;
	/**
	 * EdmFunction list shown when functionnames is true.
	 */
	private List<EdmFunction> functionInput;
	private DynamicCRMRestConnection dynamicsCRMRestConnection;
	private String targetPath;
	private AbstractDynamicsCRMRestObject associateEntitiesObject;
	private String entitiesPath;
	private String entityName;
	/**
	 * Selects EdmFunction mode; only the six-argument constructor sets it, from its bol parameter.
	 */
	private boolean functionnames=false;
	/**
	 * When true, no Refresh List button is created; only the three-argument constructor sets it.
	 */
	private boolean isAction=false;
	private List<String> entityTypesInput;
	/**
	 * Checked before functionnames in every branch, so it wins if both flags are true.
	 */
	private boolean entityTypes=false;
	/**
	 * Handed to RefreshFunctionActivityAdapter when the function list is refreshed.
	 */
	AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt;
	/**
	 * Sets no label providers, title, connection or target path; only the selection mode and
	 * isAction are recorded.
	 */
	public EntitySelectionDialog(Shell shell, boolean multi, boolean isAction) {
		super(shell, multi);
		this.isAction = isAction;
	}
	/**
	 * Single-selection dialog in CRMEntity mode, since neither list flag is set.
	 */
	public EntitySelectionDialog(Shell shell, String titles, DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath) {
		super(shell,false);
        setListLabelProvider(new EntityFilterLabelProvider());
        setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
        setTitle(titles);
        this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
        this.targetPath = targetPath;       
        setHelpAvailable(false);
        setStatusLineAboveButtons(false);
        setMessage(getMessage());
        // A non-empty initial pattern makes the list fill as soon as the dialog opens; "?" is the
        // one-character wildcard of the filter's pattern syntax.
        setInitialPattern("?");
        setDialogHelpAvailable(false);  
	}
	
	/**
	 * Passing entityTypes as true lists entity type names, which setEntityTypesInput must supply.
	 */
	public EntitySelectionDialog(Shell shell, boolean entityTypes, String titles, DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath) {
		// Runs the full setup first, then switches to entity-type mode, which also makes Refresh
		// use RefreshActionsListAdapter.
		this(shell, titles, dynamicsCRMRestConnection, targetPath);
		this.entityTypes = entityTypes;
	}

	public EntitySelectionDialog(Shell shell, String titles, boolean bol ,DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt ) {
		super(shell,false);
        setListLabelProvider(new EntityFilterLabelProvider());
        setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
        setTitle(titles);
        // bol true switches the dialog to EdmFunction mode.
        this.functionnames=bol;
        setHelpAvailable(false);
        setStatusLineAboveButtons(false);
        setMessage(getMessage());
        setInitialPattern("?");
        setDialogHelpAvailable(false); 
        this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
        this.targetPath = targetPath;  
        this.abstractDynamicsCRMRestObjectt = abstractDynamicsCRMRestObjectt;
	}
	/**
	 * A non-null associateEntitiesObject makes Refresh use the RefreshEntityAdapter overload that
	 * also takes the entities path and entity name.
	 */
	public EntitySelectionDialog(Shell shell, String titles, DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath, AbstractDynamicsCRMRestObject associateEntitiesObject, String entitiesPath, String entityName) {
		super(shell,false);
        setListLabelProvider(new EntityFilterLabelProvider());
        setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
        setTitle(titles);
        this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
        this.targetPath = targetPath; 
        this.associateEntitiesObject = associateEntitiesObject;
        this.entitiesPath = entitiesPath;
        this.entityName = entityName;
        setHelpAvailable(false);
        setStatusLineAboveButtons(false);
        setMessage(getMessage());
        setInitialPattern("?");
        setDialogHelpAvailable(false); 
	}
    
    /**
     * Multi-selection variant; QueryEntity is not stored and only selects this overload, while the
     * details label provider is built with "Query".
     */
    public EntitySelectionDialog(Shell shell, String titles, DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath, AbstractDynamicsCRMRestObject associateEntitiesObject, String entitiesPath, String entityName, String QueryEntity) {
        super(shell,true);
        setListLabelProvider(new EntityFilterLabelProvider());
        setDetailsLabelProvider(new EntityFilterDetailsLabelProvider("Query"));
        setTitle(titles);
        this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
        this.targetPath = targetPath; 
        this.associateEntitiesObject = associateEntitiesObject;
        this.entitiesPath = entitiesPath;
        this.entityName = entityName;
        setHelpAvailable(false);
        setStatusLineAboveButtons(false);
        setMessage(getMessage());
        setInitialPattern("?");
        setDialogHelpAvailable(false); 
    }
	
    /**
     * Exposes the protected getSelectedItems of the base dialog to callers in this package.
     */
    protected StructuredSelection GetSelectdedItems () {
        return getSelectedItems();
    }
    
    @Override
    protected Control createExtendedContentArea(Composite parent) {
        // Returns the parent itself, so no extra content area is added below the list.
        return parent;
    }

    @Override
    protected ItemsFilter createFilter() {
        // Matching runs on the display text from getElementName, and every item is treated as
        // still consistent.
        return new ItemsFilter() {
            @Override
            public boolean matchItem(Object item) {
            	String name = getElementName(item);
            	return matches(name);
            }

            @Override
            public boolean isConsistentItem(Object item) {
                return true;
            }
        };
    }

	
    @Override
    protected void fillContentProvider(AbstractContentProvider contentProvider, ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {
    	// The branch order here must match getElementName, or items would be cast to the wrong
    	// type when named.
    	if(entityTypes){
    		// The total equals the list size, so each worked(1) advances the monitor by one item.
    		progressMonitor.beginTask("Searching", entityTypesInput.size()); //$NON-NLS-1$
    		for (String item : entityTypesInput) {
                contentProvider.add(item, itemsFilter);
                progressMonitor.worked(1);
            }
    	}else if(functionnames){
    		progressMonitor.beginTask("Searching", functionInput.size()); //$NON-NLS-1$
    		for (EdmFunction item : functionInput) {
                contentProvider.add(item, itemsFilter);
                progressMonitor.worked(1);
            }
    	}else{
    		progressMonitor.beginTask("Searching", input.size()); //$NON-NLS-1$
            for (CRMEntity item : input) {
                contentProvider.add(item, itemsFilter);
                progressMonitor.worked(1);
            }
    	}
        
        progressMonitor.done();
    }

    public void setInput(List<CRMEntity> input) {
        this.input = input;        
    }
    
    public void setEntityTypesInput(List<String> entityTypesList) {
    	this.entityTypesInput = entityTypesList;
    }

    public void setfunctionInput(List<EdmFunction> functionsNameList) {
    	this.functionInput= functionsNameList;        
    }

    @Override
    protected IDialogSettings getDialogSettings() {
        // A fresh in-memory settings object on each call, so nothing stored by one dialog instance
        // is read by the next.
        return new DialogSettings("DynamicsCRMRestEntityFilter");  //$NON-NLS-1$
    }

    @Override
    public String getElementName(Object item) {
    	if(entityTypes){
    		// Null items map to "", so the comparator and the matcher never receive null.
    		return item == null ? "" : (String) item;
    	}else if(!functionnames){
    		return item == null ? "" : ((CRMEntity)item).getDisplayName();  //$NON-NLS-1$
    	}else{
    		return item == null ? "" : ((EdmFunction)item).getName(); 
    	}
    }
    
    @Override
    protected Comparator<?> getItemsComparator() {
        // Plain String.compareTo is case-sensitive: "Zeta" sorts before "account" because
        // uppercase letters come first.
        return new Comparator<Object>() {

            @Override
            public int compare(Object o1, Object o2) {
                return getElementName(o1).compareTo(getElementName(o2));
            }
        };
    }

    @Override
    protected IStatus validateItem(Object item) {
        // Any item is accepted, so OK is never blocked by validation.
        return Status.OK_STATUS;
    }
    
    @Override
	protected void createButtonsForButtonBar(Composite parent) {
    	if(!isAction){
    		// Id 17 and default-button flag true; pressing Enter therefore triggers Refresh List.
    		Button refresh = createButton(parent, 17, "Refresh List", true); //$NON-NLS-1$
            refresh.setToolTipText("Clicking the button to refresh the entity list"); //$NON-NLS-1$
    		if(entityTypes){
    			refresh.addSelectionListener(new RefreshActionsListAdapter(parent.getShell(), dynamicsCRMRestConnection, targetPath, this, "entityselectiondialog"));
    		}else if(!functionnames){
    			if(associateEntitiesObject != null) { 
    				refresh.addSelectionListener(new RefreshEntityAdapter(parent.getShell(), dynamicsCRMRestConnection, targetPath, this, associateEntitiesObject, entitiesPath, entityName));
		        } else {
		        	refresh.addSelectionListener(new RefreshEntityAdapter(parent.getShell(), dynamicsCRMRestConnection, targetPath, this));
		        }
    		}else{
    			refresh.addSelectionListener(new RefreshFunctionActivityAdapter(parent.getShell(), dynamicsCRMRestConnection,targetPath , this.abstractDynamicsCRMRestObjectt, this));
    		}    		
			
		}
        // Called after Refresh is created, so the standard OK and Cancel buttons follow it in the
        // button bar.
        super.createButtonsForButtonBar(parent);
	}
    
}
