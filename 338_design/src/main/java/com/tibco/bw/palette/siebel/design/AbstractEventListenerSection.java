/*
 * Base property section for Siebel event-listener activities. It hands control creation and
 * binding to subclasses. It also keeps the activity's reference to a Siebel business object in
 * step with the .sblObject model files in the project's Resources folder. updateObjectReference
 * parses the stored display reference, then either clears a reference whose object no longer
 * exists or relinks it after the model file was renamed or moved, by matching the activity's
 * unique id to each file's uuid. checkObjectReference restores the object and its URI from the
 * indexed items of getObjectType(). Every change to the activity runs as a RecordingCommand on a
 * transactional editing domain's command stack.
 */
package com.tibco.bw.palette.siebel.design;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectRetriever;
import com.tibco.bw.palette.siebel.design.utils.SchemaUtil;
import com.tibco.bw.palette.siebel.model.siebel.AbstractEventListener;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.sharedresource.siebel.design.util.EMFUtil;
import com.tibco.bw.sharedresource.siebel.design.util.UriUtil;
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
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractEventListenerSection extends AbstractBWTransactionalSection{

	@Override
	protected void initBindings() {
		initEventListerBinding();
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		return doCreateControlSection(root);
	}
	
	protected abstract Composite doCreateControlSection(Composite parent);
	
	protected abstract void initEventListerBinding();
	
	protected abstract List<?> getSiebelObjectTypeList();
	
	/**
	 * Supplies the object kind that both reference methods pass to SiebelObjectRetriever when
	 * scanning indexed items.
	 */
	protected abstract SblObjectType getObjectType();
	
	protected abstract ISelectionChangedListener getSiebelObjectTypeSelectionListener();
	
	/**
	 * Does nothing when the activity has no display reference. An object counts as existing only
	 * if it sits in a repo whose name equals objectType.
	 */
	protected void updateObjectReference(String objectType){
		final AbstractEventListener activity = (AbstractEventListener) getInput();

		if (activity.getObjectRefDisplay() != null && !activity.getObjectRefDisplay().isEmpty()) {
			// Stays null until a relink succeeds; the final block uses it to decide whether to
			// clear the reference.
			Boolean flag = null;
			String uniqueId = activity.getUniqueId();
			String oldReferenceValue = activity.getObjectRefDisplay();
			// The display must have at least three '/' parts, the third holding 'file#name', or
			// the indexing throws. For example, 'A/B/Model.sblObject#Account' gives model file
			// 'Model.sblObject' and name 'Account'.
			final String businessObjectName = oldReferenceValue.split("/")[2].split("#")[1];
			final String sblModelFile = oldReferenceValue.split("/")[2].split("#")[0];
			URI uri = EcoreUtil.getURI(getInput());
			// Segment 1 of the platform resource URI is the project name, so the model file is
			// looked up in that project's Resources folder.
			String curProjectName= uri.segment(1);        
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			IFile file = curProject.getFolder("Resources").getFile(sblModelFile);
			if(file.exists()){
				WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);
				SblBizRepo repo = (SblBizRepo) copy.getRootElement();
				List<String> tmpList = new ArrayList<String>();

				for(int i = 0; i< repo.getRepos().size(); i++){
					if (repo.getRepos().get(i).getName().equals(objectType)){ 
						for(int j = 0; j<repo.getRepos().get(i).getContents().size(); j++){
							tmpList.add(repo.getRepos().get(i).getContents().get(j).getDisplay());
						}
					}
				}	
				// The file exists but no longer lists the named object. The whole reference,
				// unique id included, is cleared in one undoable command on the model file's
				// editing domain.
				if(!tmpList.contains(businessObjectName)){
					final TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
					final RecordingCommand cmd = new RecordingCommand(ed) {

						@Override
						protected void doExecute() {
							activity.setObject(null);
							activity.setObjectRef(null);
							activity.setObjectRefDisplay(null);
							activity.setUniqueId(null);
						}
					};
					ed.getCommandStack().execute(cmd);
				}
			}

			//if the sblModelFile has been renamed or moved, the object link cannot be found and refreshed according to sblModelFile
			else if(!file.exists()&& uniqueId != null && !uniqueId.isEmpty()){	
				// Starts empty, so a failed members() call leaves nothing to scan, and the
				// reference is then cleared below.
				IResource[] resources = new IResource[0];
				try {
					resources = curProject.getFolder("Resources").members();
				} catch (CoreException e1) {
					e1.printStackTrace();
				}
				for (IResource resource : resources) {
					if (resource.getFileExtension() != null && resource.getFileExtension().equals("sblObject")){
						IFile sblOjectFile = (IFile) resource;
						WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblOjectFile);
						SblBizRepo repo = (SblBizRepo) copy.getRootElement();
						List<String> tmpList = new ArrayList<String>();
						for(int i = 0; i< repo.getRepos().size(); i++){
							if (repo.getRepos().get(i).getName().equals(objectType)){
								for(int j = 0; j<repo.getRepos().get(i).getContents().size(); j++){
									tmpList.add(repo.getRepos().get(i).getContents().get(j).getDisplay());
								}
							}
						}
						// A model file is taken for the moved or renamed one only if its uuid
						// equals the stored unique id and it still lists the object name.
						if (repo.getUuid().equals(uniqueId)){
							if (tmpList.contains(businessObjectName)){
								String suri = null;
								Collection<IndexerItem> objects = SiebelObjectRetriever.getObjectItems(getObjectType());
								// The loop stops at the first indexed item whose URI contains the
								// repo's file name and whose object bears the referenced name.
								for (IndexerItem item : objects) {
									String itemUri = URI.decode(item.getURI());
									if (itemUri.contains(repo.getFileName())
											&& businessObjectName.equals(((SblBizBase)EMFUtil.getEObject(UriUtil.getAbsoluteURI(URI.createURI(itemUri, false)))).getDisplay())){
										suri = itemUri;
										break;
									}
								}
								// With no matching indexed item this file is skipped and flag
								// stays null.
								if (suri == null){
									continue;
								}
								flag = false;
								final String strUri = suri;
								URI relUrl = URI.createURI(suri, false);
								URI absURI = UriUtil.getAbsoluteURI(relUrl);
								EObject obj = EMFUtil.getEObject(absURI);
								@SuppressWarnings("restriction")
								final EObject newObj = EcoreUtil.copy(obj);
								SchemaUtil.removeUnusedAttributes((SblBizCompBase)newObj);             

								final TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
								final RecordingCommand cmd = new RecordingCommand(ed) {
									@Override
									protected void doExecute() {
										activity.setObject((SblBizCompBase) newObj);
										activity.setObjectRef(strUri.toString());
										// Keeps the first two parts of the old display and swaps
										// in the new file name; the unique id is left unchanged.
										activity.setObjectRefDisplay(oldReferenceValue.split("/")[0]+"/"+oldReferenceValue.split("/")[1]+"/"+repo.getFileName()+ "#"+businessObjectName);
									}
								};
								ed.getCommandStack().execute(cmd);
							}
						}  
					}
				}
			}
			// Reached when the model file is gone and no relink set flag, which includes a null or
			// empty unique id. The reference is then cleared on the activity's own editing domain.
			if(!file.exists() && (flag == null)){
				final TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(activity).getEditingDomain();
				final RecordingCommand cmd = new RecordingCommand(ed) {
					@Override
					protected void doExecute() {
						activity.setObject(null);
						activity.setObjectRef(null);
						activity.setObjectRefDisplay(null);
						activity.setUniqueId(null);
					}
				};
				ed.getCommandStack().execute(cmd);
			}
		}
	}
	
	/**
	 * Walks every indexed item of getObjectType() and loads each item's model file. It restores
	 * object and objectRef from the first item whose repo uuid equals the activity's unique id and
	 * whose display equals the text after '#'. The display string itself is not changed, and
	 * nothing happens when it is null or empty.
	 */
	protected void checkObjectReference(EObject object){
		final AbstractEventListener activity = (AbstractEventListener) object;

		if (object != null && activity.getObjectRefDisplay() != null && !activity.getObjectRefDisplay().isEmpty()){
			String suri = null;
			Collection<IndexerItem> objects = SiebelObjectRetriever.getObjectItems(getObjectType());
			for (IndexerItem item : objects) {
				suri = URI.decode(item.getURI());
				final String strUri = suri;
				URI relUrl = URI.createURI(suri, false);
				URI absURI = UriUtil.getAbsoluteURI(relUrl);                
				String path = absURI.toPlatformString(true);                
				// The absolute URI is turned into a workspace path so the item's model file can be
				// opened as a working copy.
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));                
				WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);                
				SblBizRepo repo = (SblBizRepo) copy.getRootElement();

				if (repo.getUuid().equals(activity.getUniqueId())){
					EObject obj = EMFUtil.getEObject(absURI);
					@SuppressWarnings("restriction")
					final EObject newObj = EcoreUtil.copy(obj);
					SchemaUtil.removeUnusedAttributes((SblBizCompBase)newObj);			
					if (((SblBizBase)newObj).getDisplay().equals(activity.getObjectRefDisplay().split("#")[1])){
						final TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(activity).getEditingDomain();
						final RecordingCommand cmd = new RecordingCommand(ed) {
							@Override
							protected void doExecute() {
								activity.setObject((SblBizCompBase) newObj);
								activity.setObjectRef(strUri.toString());
							}
						};
						ed.getCommandStack().execute(cmd);
						// Returning ends the scan at the first match, so later items with the same
						// name are never applied.
						return;
					}
				}	
			}
		}
	}
}
