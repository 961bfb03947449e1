/*
 * Offers a selection dialog over ER model items, with select_type choosing what is listed. It
 * lists either ER model shared resources found through the resource index, or the relationships,
 * entities or participants of the ER model that contains the given object. fillContentProvider
 * stores the dialog's content provider and filter, and populate later adds items through them, so
 * populate needs fillContentProvider to have run first. Every item listed from the model carries
 * the object's EMF URI and a display name. OK closes the dialog only once something is selected.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.amf.design.sr.core.SRCoreActivator;
import com.tibco.bw.sharedresource.common.design.internal.picker.SharedResourcePicker;
import com.tibco.bw.sharedresource.common.design.sr.SharedResourceModelHelper;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.IndexerService;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class WizardSharedResourcePicker extends SharedResourcePicker {
	protected ERModel ermodel;
	/**
	 * Set at construction and not changed afterwards in this class; it decides which branch
	 * populate takes.
	 */
	protected SM_TYPE select_type;
	protected String input_relationship;
	
	protected FilteredItemsSelectionDialog.AbstractContentProvider contentProvider;
	protected FilteredItemsSelectionDialog.ItemsFilter itemsFilter;
	
	public enum SM_TYPE {
		ERMODEL,
		RELATIONSHIP,
		ENTITY,
		PARTICIPANT;
	}
	
	public WizardSharedResourcePicker(Shell shell, IProject prj, EObject wizardCall, SM_TYPE select_type) {
		super(shell, prj, "smartmapperermodel");
		// Walks up the containment chain from the given object. If no ERModel is found, ermodel
		// stays null and populate lists nothing, even for the ERMODEL type.
		ermodel = findERModel(wizardCall);
		this.select_type = select_type;
	}
	
	private ERModel findERModel(EObject wizardCall) {
		if(wizardCall == null) {
			return null;
		} else if(wizardCall instanceof ERModel) {
			return (ERModel) wizardCall;
		} else {
			return findERModel(wizardCall.eContainer());
		}
		
	}
	
	@Override
	protected void fillContentProvider(FilteredItemsSelectionDialog.AbstractContentProvider contentProvider, FilteredItemsSelectionDialog.ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {
		this.contentProvider = contentProvider;
		this.itemsFilter = itemsFilter;
		super.fillContentProvider(contentProvider, itemsFilter, progressMonitor);
	}
	
	protected void populate() {
		if (ermodel == null)  {
			return;
		}
		// syncExec runs the listing on the display thread and blocks the caller until it finishes.
		Display.getDefault().syncExec(new Runnable() {
			
			public void run() {
				if(SM_TYPE.ERMODEL == select_type) {
					IndexerService indexerService = XpdResourcesPlugin.getDefault().getIndexerService();
					QName qname = SRCoreActivator.getDefault().getSharedResourceExtensionService().getTypeForFileExtension("smartmapperermodel");
					// Queries the sr.index index with a template item that carries only the
					// extension's type QName as a string.
					for (Object item : indexerService.query("sr.index", new IndexerItemImpl(null, qname.toString(), null, null))) {
						contentProvider.add(item, itemsFilter);
					}
					return;
				}
				if(SM_TYPE.RELATIONSHIP == select_type) {
					EList<Relationship> relationships = ermodel.getRelAllForGenerator();
					for (Relationship relation : relationships) {

						IndexerItemImpl item = new IndexerItemImpl();
		                item.setUri(EcoreUtil.getURI(relation).toString());
		                // Relationships show their plain name, while entities and participants
		                // below show a fully qualified name.
		                item.setName(relation.getName());
		                contentProvider.add(item, itemsFilter);
					}
					return;
				}
				
				if(SM_TYPE.ENTITY == select_type) {
					EList<Entity> entitys = ermodel.getEntityAllForGenerator();
					for (Entity entity : entitys) {

						IndexerItemImpl item = new IndexerItemImpl();
		                item.setUri(EcoreUtil.getURI(entity).toString());
		                item.setName(SharedResourceModelHelper.INSTANCE.getFullyQualifiedName(entity));
		                contentProvider.add(item, itemsFilter);
					}
					return;
				}
				
				if(SM_TYPE.PARTICIPANT == select_type) {
					EList<Participant> participants= null;
					// With a relationship name set, only that relationship's participants are
					// listed, and an unknown name leaves participants null so nothing is listed.
					// Without a name, every participant of the model is listed.
					if(input_relationship != null) {
						Relationship relation = ermodel.getRelationshipByName(input_relationship);
						if(relation != null ){
							participants = relation.getParticipant();
						}
					} else {
						participants = ermodel.getParticipantAll();
					}
					
					if(participants != null){
						for (Participant participant : participants) {
							IndexerItemImpl item = new IndexerItemImpl();
							item.setUri(EcoreUtil.getURI(participant).toString());
			                item.setName(SharedResourceModelHelper.INSTANCE.getFullyQualifiedName(participant));
			                contentProvider.add(item, itemsFilter);
						}
						return;
					}
				}
					
			}
		});
	}

	@Override
	protected void okPressed() {
		// computeResult fills the result that getResult returns, so it must come first.
		computeResult();
		Object[] results = getResult();
		if (results == null || results.length <= 0) {
			// Don't close the window if there are no selections.
			return;
		}
		
		// Discard the window.
		setReturnCode(Window.OK);
        close();
    }
	
	/**
	 * Only OK and Cancel are shown, with OK as the default button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
}
