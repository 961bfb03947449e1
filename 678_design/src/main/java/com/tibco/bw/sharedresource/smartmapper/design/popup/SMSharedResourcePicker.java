/*
 * Shows a filtered picker dialog that lists either ERModel shared resources or the elements of one
 * ERModel, as chosen by SM_TYPE. The constructor finds the ERModel containing the given object.
 * fillContentProvider captures the dialog's content provider and filter, which populate later
 * fills on the UI thread. ERMODEL lists matches from the workspace index; the other types turn the
 * model's relationships, entities or participants into index items that carry each element's EMF
 * URI and name. okPressed closes the dialog only when a result is selected.
 */
package com.tibco.bw.sharedresource.smartmapper.design.popup;

import com.tibco.amf.design.sr.core.SRCoreActivator;
import com.tibco.bw.sharedresource.common.design.internal.picker.SharedResourcePicker;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.IndexerService;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class SMSharedResourcePicker extends SharedResourcePicker {

    /**
     * Selects which branch populate takes when it fills the list.
     */
    public enum SM_TYPE{ERMODEL,RELATIONSHIP,ENTITY ,PARTICIPANT};
    public SMSharedResourcePicker(Shell parentShell, IProject project, EObject Object,SM_TYPE  sM_TYPE ) {
        super(parentShell, project, "smartmapperermodel"); //$NON-NLS-1$
        // The object passed in may be the model itself or any element nested inside it.
        ermodel = findERModel(Object);
        select_type = sM_TYPE;
    }

    /**
     * Walks up eContainer until it reaches an ERModel. It returns null for a null object or when
     * there is no ERModel ancestor, and populate then lists nothing unless SM_TYPE is ERMODEL.
     */
    private ERModel findERModel( EObject pObject ){
       if( ! (pObject instanceof ERModel) && pObject != null){
        return findERModel(pObject.eContainer());
       }else{
           return (ERModel)pObject;
       }
    }
    protected ERModel ermodel;
    protected SM_TYPE select_type; 
    /**
     * Name of a relationship; read only for PARTICIPANT, where it limits the list to that
     * relationship's participants.
     */
    protected String  input_relationship;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SMSharedResourcePicker setInput_Relationship (String inputRelationship) {
        this.input_relationship =  inputRelationship;
        return this;
    }
    
    protected FilteredItemsSelectionDialog.AbstractContentProvider contentProvider;
    
    protected FilteredItemsSelectionDialog.ItemsFilter itemsFilter;
    
    @Override
    protected void fillContentProvider(
            FilteredItemsSelectionDialog.AbstractContentProvider contentProvider, FilteredItemsSelectionDialog.ItemsFilter itemsFilter,
            IProgressMonitor progressMonitor) throws CoreException {
        // Captured so that populate can add items outside this call; populate needs both fields
        // set first.
        this.contentProvider = contentProvider;
        this.itemsFilter = itemsFilter;
        super.fillContentProvider(contentProvider, itemsFilter, progressMonitor);
    }

    protected void populate(){
        if(ermodel == null && SM_TYPE.ERMODEL != select_type) return;
        // syncExec runs the body on the UI thread and blocks the caller until it finishes.
        Display.getDefault().syncExec(new Runnable(){
            @Override
            public void run() {
                if( SM_TYPE.ERMODEL == select_type){
                    IndexerService indexerService = XpdResourcesPlugin.getDefault().getIndexerService();
                    // The index query matches on the type QName registered for the
                    // smartmapperermodel extension, so every indexed resource of that type is
                    // listed.
                    QName smqname = SRCoreActivator.getDefault().getSharedResourceExtensionService().getTypeForFileExtension("smartmapperermodel");
                    for (Iterator iterator = indexerService.query("sr.index", new IndexerItemImpl(null,smqname.toString(),null,null)).iterator(); iterator
                            .hasNext();) {
                        contentProvider.add(iterator.next(), itemsFilter);
                    }

                    return;
                }
                if( SM_TYPE.RELATIONSHIP == select_type){
                    for (Iterator iterator = ermodel.getRelAllForGenerator().iterator(); iterator.hasNext();) {
                        Relationship relationship = (Relationship) iterator.next();
                        IndexerItemImpl indexerItemImpl = new IndexerItemImpl();
                        // Items built by hand carry the element's EMF URI, which identifies the
                        // chosen element in the result.
                        indexerItemImpl.setUri(EcoreUtil.getURI(relationship).toString());
                        indexerItemImpl.setName(relationship.getName());
                        contentProvider.add(indexerItemImpl, itemsFilter);
                    }
                    return;
                }
                if( SM_TYPE.ENTITY == select_type){
                    for (Iterator iterator = ermodel.getEntityAllForGenerator().iterator(); iterator.hasNext();) {
                        Entity entity = (Entity) iterator.next();
                        IndexerItemImpl indexerItemImpl = new IndexerItemImpl();
                        indexerItemImpl.setUri(EcoreUtil.getURI(entity).toString());
                        indexerItemImpl.setName(entity.getName());
                        contentProvider.add(indexerItemImpl, itemsFilter);
                    }
                    return;
                }
                //SM_TYPE.PARTICIPANT
                if( SM_TYPE.PARTICIPANT == select_type){
                    EList particiantAll = null;
                    // A relationship name narrows the list; if no relationship has that name,
                    // nothing is added. Without a name, every participant of the model is listed.
                    if( input_relationship != null){
                        Relationship relationShip = ermodel.getRelationshipByName(input_relationship);
                        if( relationShip!= null){
                            particiantAll = relationShip.getParticipant();
                        }
                    }else{
                        particiantAll = ermodel.getParticipantAll();
                    }
                    if( particiantAll != null){
                        for (Iterator iterator = particiantAll.iterator(); iterator.hasNext();) {
                            Participant participant = (Participant) iterator.next();
                            IndexerItemImpl indexerItemImpl = new IndexerItemImpl();
                            indexerItemImpl.setUri(EcoreUtil.getURI(participant).toString());
                            // The display name joins the owning relationship and the participant,
                            // so relationship Order with participant Buyer gives Order/Buyer. The
                            // container is cast to Relationship.
                            indexerItemImpl.setName(((Relationship)participant.eContainer()).getName()+"/"+participant.getName());
                            contentProvider.add(indexerItemImpl, itemsFilter);
                        }
                    }
                    return;
                }
                
            }
            
        });
    }

    
    
    protected void okPressed() {
         // computeResult fills the result from the current selection before it is read.
         computeResult();
        Object[] list = getResult();
        // With no item selected, the dialog stays open instead of closing.
        if( list != null && list.length>0){
            setReturnCode(OK);
            close();
        }
    }


    /**
     * OK is made the default button, so pressing Enter triggers okPressed.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // create OK and Cancel buttons by default
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
                true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }
    
    
}
