/*
 * Property section base for Siebel create, read, update and delete activities. It builds a
 * two-column form with a connection property field, an operation combo and an object selection
 * field. The object field gets three selection handlers: one picks a Siebel object, one reloads it
 * and one clears it. Each handler writes the chosen business component into the activity model
 * through a recorded command on the transactional editing domain. Subclasses supply the operation
 * list, the object type and an optional operation listener. updateObjectReference and
 * checkObjectReference repair the stored "path/file#name" reference after the repository file is
 * moved, renamed or deleted, using the repo's unique id.
 */
package com.tibco.bw.palette.siebel.design.crud;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.siebel.design.Messages;
import com.tibco.bw.palette.siebel.design.comm.BindingHelper;
import com.tibco.bw.palette.siebel.design.comm.ObjectSelectTextField;
import com.tibco.bw.palette.siebel.design.comm.SiebelObject;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectRetriever;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectSelectionDialog;
import com.tibco.bw.palette.siebel.design.utils.SchemaUtil;
import com.tibco.bw.palette.siebel.model.siebel.CrudBaseActivty;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.sharedresource.siebel.design.util.EMFUtil;
import com.tibco.bw.sharedresource.siebel.design.util.UriUtil;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract property section shared by the CRUD activities; subclasses supply the operation list,
 * the Siebel object type and an optional listener for the operation combo.
 */
@SuppressWarnings("restriction")
public abstract class CrudAbstractSection extends AbstractBWTransactionalSection {
	
    /**
     * Created in doCreateControl, so it is null until then; its handlers read and write the
     * objectRef, objectRefDisplay, uniqueId and object features of the activity.
     */
    protected ObjectSelectTextField  objectField;
    protected Button browseButton;
    /**
     * Read-only combo filled from getOperationList; it is not bound here, so any model update
     * comes from the subclass's selection listener.
     */
    protected CustomComboViewer operation;
    /**
     * Bound to the activity's Siebel connection feature in initBindings.
     */
    protected PropertyField sblConnection;
    
    /**
     * Uses the fields created in doCreateControl, so it must run after that method or the bind
     * calls receive null widgets.
     */
    protected void initBindings() {
		// Only a target-to-model strategy is given; null is passed for the model-to-target
		// direction.
		this.getBindingManager().bind(sblConnection,
				  SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN,
				  this.getInput(),BWFieldFactory
				  .getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				  null);
        // Gives the object field the activity it edits before it is bound to the display string
        // feature below.
        objectField.setActivtyModel((CrudBaseActivty)this.getInput());
        // The object field is bound to objectRefDisplay, so the text shown is the "path#name"
        // string and not the business component itself.
        BindingHelper.bindingService(this.getBindingManager(),
                objectField, this.getInput(),
                SiebelPackage.Literals.CRUD_BASE_ACTIVTY__OBJECT_REF_DISPLAY,
                null, null);
    }
	
    /**
     * Elements become the combo items through an ArrayContentProvider; the list is read once, when
     * the control is created.
     */
    protected abstract List<?> getOperationList();

    
    
    /**
     * Passed to the selection dialog and to the indexer lookups, so it limits which Siebel objects
     * can be picked or relinked.
     */
    protected abstract SblObjectType getObjectType();
    
    /**
     * May return null, in which case no listener is attached to the operation combo.
     */
    protected abstract ISelectionChangedListener getOperationSelectionListener();

	@Override
    protected Composite doCreateControl(Composite root) {
		// Two columns, so each row below is a label followed by its field.
		Composite parent = BWFieldFactory.getInstance().createComposite(root,2);
		
        BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_PROPERTYFIELD,true);
    	sblConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SiebelConstants.SIEBELCONNECTION_QNAME);
    	
		BWFieldFactory.getInstance().createLabel(parent, Messages.MANIPULATE_OPERATION,false);
		operation = BWFieldFactory.getInstance().createComboViewer(parent,SWT.READ_ONLY|SWT.SIMPLE|SWT.BORDER);
		operation.setContentProvider(new ArrayContentProvider());
		operation.setInput(getOperationList());
		
		if(getOperationSelectionListener()!=null)
			operation.addSelectionChangedListener(getOperationSelectionListener());
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_SIEBELOBJECT,true);
        // The three handlers passed in order are: choose an object from the dialog, reload the
        // stored object, and clear the reference.
        objectField =
        	new ObjectSelectTextField(this, parent,
        			new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {

                    	final CrudBaseActivty activity = (CrudBaseActivty) getInput();

                    	SiebelObjectSelectionDialog dialog = new SiebelObjectSelectionDialog(PlatformUI.getWorkbench()
                                .getActiveWorkbenchWindow().getShell(), getObjectType(),activity);
                        final int result = dialog.open();
                        // A cancelled dialog, an empty selection or an object flagged with errors
                        // all return without touching the model.
                        if (result == Window.OK) {
                                Object temp = dialog.getFirstResult();
                                if (temp == null) {
                                    return;
                                }
                                SiebelObject s = (SiebelObject)temp;
                    	        if(s.isHasErrors())
                    	        	return;

                                final String  strUri = ((SiebelObject) temp).getURI();
                                
                                // The stored reference is relative; it is made absolute only to
                                // load the object, while the relative string is what gets saved.
                                final URI relUrl = URI.createURI(strUri, false);
                                final URI absURI = UriUtil.getAbsoluteURI(relUrl);
                                final EObject  obj = EMFUtil.getEObject(absURI);
                                // A deep copy is stored so the activity owns its own business
                                // component, and trimming attributes does not alter the object in
                                // the repository file.
                                final EObject newObj = EcoreUtil.copy(obj);
                                // remove unused attributes from the copied object
                                SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);
                                // Model writes go through a RecordingCommand on the command stack
                                // because a transactional editing domain rejects changes made
                                // outside a write transaction; this also makes the change
                                // undoable.
                                TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
                                RecordingCommand cmd = new RecordingCommand(domain) {
                                    @Override
                                    protected void doExecute() {
                                        activity.setObject((SblBizCompBase)newObj);
                                        activity.setObjectRef(strUri.toString());
                                        String displayName=NCNameUtils.escapeObjectName(((SblEntity)obj).getDisplay());
                                        // The display drops the URI fragment and appends the
                                        // escaped object name, e.g.
                                        // "proj/Objects/acc.sblObject#obj1" becomes
                                        // "proj/Objects/acc.sblObject#Account" for an object
                                        // displayed as Account.
                                        String display= relUrl.trimFragment().toString() + "#" + displayName;
                                        activity.setObjectRefDisplay(display);
                                        // The unique id is read from the repo file named in the
                                        // display string, so it ties the activity to that file
                                        // even if the file is later renamed.
                                        activity.setUniqueId(retrieveUniqueId(display));
                                    }
                                };
                                domain.getCommandStack().execute(cmd);

                        }
                    }
            },
            new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                	final CrudBaseActivty activity = (CrudBaseActivty) getInput();
                	String ref = activity.getObjectRef();
                	
                	// Nothing to reload when no object has been chosen.
                	if(ref==null || ref.length()<=0 )
                		return;
                	
        			final URI relUrl = URI.createURI(ref, false);
					final URI absURI = UriUtil.getAbsoluteURI(relUrl);
					final EObject  obj = EMFUtil.getEObject(absURI);
					final EObject newObj = EcoreUtil.copy(obj);
					SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);
        			TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
                    RecordingCommand cmd = new RecordingCommand(domain) {
                        @Override
                        protected void doExecute() {
                        		// Only the object copy is refreshed from the referenced file; the
                        		// reference, display string and unique id keep their values.
                        		activity.setObject((SblBizCompBase)newObj);
                        }
                    };
                    domain.getCommandStack().execute(cmd);
                    
                }
            },

            new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                	final CrudBaseActivty activity = (CrudBaseActivty) getInput();
                	TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
			        RecordingCommand cmd = new RecordingCommand(domain) {
			            @Override
			            protected void doExecute() {
			        		// All four features are cleared together so no partial reference is
			        		// left behind.
			        		activity.setObject(null);
			        		activity.setObjectRef(null);
			        		activity.setObjectRefDisplay(null);
			        		activity.setUniqueId(null);
			            }
			        };
			        domain.getCommandStack().execute(cmd);

                }
            });

        return parent;
	}
	
	/**
	 * Get the unique id from the existing bizobject repo file.
	 * @param objectReference The reference of the crud operation.
	 * @return the unique id.
	 */
	private String retrieveUniqueId(String objectReference) {
	    // A null reference yields an empty id, the same value returned when the repo file is
	    // missing.
	    if (objectReference == null) {
	        return "";
	    }

	    // For "proj/Objects/acc.sblObject#Account" the file part is "acc.sblObject" and the folder
	    // part, between the first and last "/", is "Objects"; the display must contain at least
	    // one "/".
	    int lastIndex = objectReference.lastIndexOf("/");
	    String sblModelFile = objectReference.substring(lastIndex + 1).split("#")[0];

	    int firstIndex = objectReference.indexOf("/");
	    String sblModelPath = objectReference.substring(firstIndex + 1, lastIndex);
	    String uniqueId = "";

	    // Segment 1 of a platform resource URI is the project name, so the repo file is always
	    // looked up in the activity's own project; the first segment of the display is not used.
	    URI uri = EcoreUtil.getURI(getInput());
	    String curProjectName = uri.segment(1);

	    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	    IProject curProject = workspaceRoot.getProject(curProjectName);
	    IFile sblObjectFile = curProject.getFolder(sblModelPath).getFile(sblModelFile);
	    if (sblObjectFile.exists()) {
	        WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
	        // The root element of a Siebel object file is expected to be a SblBizRepo; its uuid is
	        // the value stored as the activity's unique id.
	        SblBizRepo repo = (SblBizRepo) copy.getRootElement();
	        uniqueId = repo.getUuid();
	    }
	    return uniqueId;
	}

	/**
	 * Updates the references to Siebel Object which are used in the activities/processes.
	 * The scenario:
	 * 1. The referenced object is being moved to other folder then this method 
	 * 	is called to update the reference.
	 * 2. Some business objects are referenced in the activities/processes. Then 
	 * some of the business objects are deleted or moved to other folder. Then 
	 * this method is called to remove the orphan reference.
	 * @param objectType
	 */
	protected void updateObjectReference(String objectType){
	    final CrudBaseActivty customActivity = (CrudBaseActivty)this.getInput();
	    // Runs only when a display reference exists; otherwise there is nothing to validate.
	    if ( customActivity.getObjectRefDisplay() != null && !customActivity.getObjectRefDisplay().isEmpty()) {
	        Boolean flag = null;
	        String uniqueId = customActivity.getUniqueId();
	        String oldReferenceValue = customActivity.getObjectRefDisplay();
	        if(oldReferenceValue == null){
	            return;
	        }
	        // The name after "#" is the escaped display name, compared against escaped names from
	        // the repo; a display without "#" would throw here.
	        String businessObjectName = oldReferenceValue.split("#")[1];
	        int lastIndex = oldReferenceValue.lastIndexOf("/");
	        String sblModelFile = oldReferenceValue.substring(lastIndex+1).split("#")[0];
	        int firstIndex = oldReferenceValue.indexOf("/");
	        String sblModelPath = oldReferenceValue.substring(firstIndex+1,lastIndex);
	        URI uri = EcoreUtil.getURI(this.getInput());
	        String curProjectName = uri.segment(1);
	        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	        IProject curProject = workspaceRoot.getProject(curProjectName);
	        IFile file = curProject.getFolder(sblModelPath).getFile(sblModelFile);
	        // When the file is still in its old place, the reference stays only if a repo entry of
	        // the given type still holds an object with the same escaped name.
	        if(file.exists()){
	            WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);
				SblBizRepo repo=(SblBizRepo)copy.getRootElement();
	            List<String> tmpList=new ArrayList<String>();
				// Gathers the escaped display names of every object in each repo section whose
				// name equals objectType.
				for(int i=0;i<repo.getRepos().size();i++){
					if(repo.getRepos().get(i).getName().equals(objectType)){
						for(int j=0;j<repo.getRepos().get(i).getContents().size();j++){
							String displayName=NCNameUtils.escapeObjectName(repo.getRepos().get(i).getContents().get(j).getDisplay());
							tmpList.add(displayName);
						}
					}
				}
	            // The object was removed or renamed inside the file, so the whole reference is
	            // cleared.
	            if(!tmpList.contains(businessObjectName)){
	                TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(ed) { 
						@Override
						protected void doExecute() {
						    customActivity.setObject(null);
		                    customActivity.setObjectRef(null);
		                    customActivity.setObjectRefDisplay(null);
		                    customActivity.setUniqueId(null);
						}
					};
	                ed.getCommandStack().execute(cmd);
	            }
	        }
	        else{
	            // The file is missing but a unique id was stored, so the file may have been
	            // renamed; a missing or empty id skips this search and the reference is cleared
	            // below.
	            if(file.exists() == false && uniqueId != null && uniqueId.isEmpty() == false){
	                IResource[] resources = null;
	                try {
	                    // Only the old folder is searched, so a file renamed in place can be found
	                    // while a file moved to another folder cannot.
	                    resources = curProject.getFolder(sblModelPath).members();
	                } catch (CoreException e) {
	                    e.printStackTrace();
	                }
	                if (resources != null) {
	                for(final IResource resource : resources) {
	                    // Only files with the sblObject extension are treated as Siebel
	                    // repositories.
	                    if ((resource.getFileExtension() != null) && resource.getFileExtension().equals("sblObject")) {
	                        IFile sblOjectFile = (IFile) resource;
	                        WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblOjectFile);
	        				SblBizRepo repo=(SblBizRepo)copy.getRootElement();
	    		            List<String> tmpList=new ArrayList<String>();
	        				for(int i=0;i<repo.getRepos().size();i++){
	        				    if(repo.getRepos().get(i).getName().equals(objectType)){
	        				        for(int j=0;j<repo.getRepos().get(i).getContents().size();j++){
	        				            String displayName=NCNameUtils.escapeObjectName(repo.getRepos().get(i).getContents().get(j).getDisplay());
	        				            tmpList.add(displayName);
	        				        }
	        				    }
	                        }
	        				// A candidate file qualifies only when its repo uuid equals the stored
	        				// id and it still contains an object with the referenced name.
	        				if(repo.getUuid().equals(uniqueId) && tmpList.contains(businessObjectName)){
	        				    String suri=null;
	                            // The indexer is searched for the item whose URI contains the new
	                            // file name and whose object's escaped display matches, giving the
	                            // relative URI to store.
	                            final Collection<IndexerItem> objects = SiebelObjectRetriever.getObjectItems(this.getObjectType());
	        				    for(IndexerItem item : objects){
	        				        String itemUri = URI.decode(item.getURI());
	        				        if(itemUri.contains(repo.getFileName())
	        				                && businessObjectName.equals(NCNameUtils.escapeObjectName(((SblEntity)EMFUtil.getEObject(UriUtil.getAbsoluteURI(URI.createURI(itemUri, false)))).getDisplay()))){
	        				            suri = itemUri;
	        				            break;
	        				        }
	        				    }
	        				    // No matching index entry means this file cannot be relinked, so
	        				    // the next resource is tried.
	        				    if(suri == null){
	        				        continue;
	        				    }
	        				    // Marks that a relink happened, which stops the final clean-up
	        				    // from clearing the reference.
	        				    flag = false;
	        				    final String strUri = suri;
	        	                final URI relUrl = URI.createURI(suri, false);
	        	                final URI absURI = UriUtil.getAbsoluteURI(relUrl);
	        	                final EObject  obj = EMFUtil.getEObject(absURI);
	        	                final EObject newObj = EcoreUtil.copy(obj);
	        	                // remove unused attributes from the copied object
	        	                SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);
	        	                TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
	        					RecordingCommand cmd = new RecordingCommand(ed) { 
	        						@Override
	        						protected void doExecute() {
	        	                        customActivity.setObject((SblBizCompBase)newObj);
	        				            customActivity.setObjectRef(strUri.toString());
	        				            // Keeps the folder path of the old value and
	        				            // swaps in the new file name. For example,
	        				            // "proj/Objects/old.sblObject#Account" becomes
	        				            // "proj/Objects/new.sblObject#Account". The unique id is
	        				            // left as it was, because it already matched.
	        				            customActivity.setObjectRefDisplay(oldReferenceValue.substring(0, lastIndex) + "/" + repo.getFileName() + "#" +businessObjectName);
	        						}
	        					};
	        	                ed.getCommandStack().execute(cmd);
	        				}
	                    }
	                }
	                }
	            }
	        }
	        // A null flag with a missing file means no candidate was found, so the orphaned
	        // reference is cleared using the activity's own editing domain.
	        if ((file.exists() == false) && flag == null) {
	            TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(customActivity).getEditingDomain();
				RecordingCommand cmd = new RecordingCommand(ed) { 
					@Override
					protected void doExecute() {
					    customActivity.setObject(null);
	                    customActivity.setObjectRef(null);
	                    customActivity.setObjectRefDisplay(null);
	                    customActivity.setUniqueId(null);
					}
				};
	            ed.getCommandStack().execute(cmd);
	        }
	    }
	}
	
	/**
	 * Checks the object reference in the processes/activities. The Siebel object
	 * may be referenced by the activity and may be changed by the designer of the 
	 * Siebel object so the activity may lose the reference to the object.
	 * The references in the activity are stored as uri and unique id, so this
	 * method looks up the object by its repo's unique id and display name and
	 * saves the new reference.
	 * @param object
	 */
	protected void checkObjectReference(EObject object){
	    final CrudBaseActivty customActivity = (CrudBaseActivty)object;
	    // A null object or an empty display leaves the activity unchanged.
	    if(object != null && customActivity.getObjectRefDisplay() != null && customActivity.getObjectRefDisplay().isEmpty() == false){
	        String suri=null;

	        // Every indexed object of this section's type is checked until one matches both the
	        // stored unique id and the name after "#".
	        final Collection<IndexerItem> objects = SiebelObjectRetriever.getObjectItems(this.getObjectType());
	        for(IndexerItem item : objects){
	            suri = URI.decode(item.getURI());
	            final String strUri = suri;
	            final URI relUrl = URI.createURI(suri, false);
	            final URI absURI = UriUtil.getAbsoluteURI(relUrl);
	            // The absolute platform URI is turned into a workspace path so the containing repo
	            // file can be opened and its uuid read.
	            String path = absURI.toPlatformString(true);
	            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
	            WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);
	            SblBizRepo repo=(SblBizRepo)copy.getRootElement();
	            // A different repo uuid means the item comes from another file, so it is skipped
	            // without loading the object.
	            if(repo.getUuid().equals(customActivity.getUniqueId())){
	                final EObject  obj = EMFUtil.getEObject(absURI);
	                final EObject newObj = EcoreUtil.copy(obj);
	                // remove unused attributes from the copied object
	                SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);
	                String displayName = NCNameUtils.escapeObjectName(((SblBizBase) newObj).getDisplay());
	                // Same repo but a different object name, so the search continues with the next
	                // item.
	                if(displayName.equals(customActivity.getObjectRefDisplay().split("#")[1]) == false){
	                    continue;
	                }
	                else{
	                    TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(customActivity).getEditingDomain();
		                RecordingCommand cmd = new RecordingCommand(ed) {
	                        @Override
	                        protected void doExecute() {
	            				// Only the object copy and its URI are replaced; the display
	            				// string and unique id already match and stay as they are, and the
	            				// loop stops at the first match.
	            				customActivity.setObject((SblBizCompBase)newObj);
	            				customActivity.setObjectRef(strUri.toString());
	                        }
	                    };
	                   
		                ed.getCommandStack().execute(cmd);
		                break;
	                }
	            }
	        }
	    }
	}

}
