/*
 * Adds an application folder or a relationship folder to the mapping model inside an undoable
 * RecordingCommand. The folder is placed according to the tree selection, and when nothing is
 * selected the folder type given at construction decides where it goes. Folder names come from a
 * sequence generator whose existing-name list and name reader depend on that type. After the
 * command runs, the action walks up the widget tree to the enclosing CTabFolder, switches its tab,
 * refreshes the viewer and selects the new folder.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.utils.SequenceNameGenerator;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Composite;

/**
 * Action to create new folder
 * 
 */
public class AddFolderAction extends Action {
	private WorkingCopy workingCopy;
	private SequenceNameGenerator nameGenerator;
	private TreeViewer treeViewer;
	private Object addedObject;
	/**
	 * Chooses the label, icon, name source and fallback container; any type other than APPLICATION
	 * is handled like RELATIONSHIP.
	 */
	private FOLDER_TYPE folderType;

	public enum FOLDER_TYPE {
		APPLICATION	("Application"),
		RELATIONSHIP ("Relationship"),
		STORAGE ("storage");

		/**
		 * Holds the name given to each constant, but the helper methods here compare the enum
		 * constant names instead.
		 */
		protected String foldername;
		FOLDER_TYPE(String name){
			this.foldername=name;
		} 
	}

	/**
	 * Compares enum constant names ignoring case, so only APPLICATION yields true.
	 */
	protected static boolean isApp(FOLDER_TYPE type) {
		return FOLDER_TYPE.APPLICATION.name().equalsIgnoreCase(type.name()) ? true:false;
	}

	/**
	 * True only for RELATIONSHIP; STORAGE yields false here, just as it does in isApp.
	 */
	protected static boolean isRel(FOLDER_TYPE type) {
		return FOLDER_TYPE.RELATIONSHIP.name().equalsIgnoreCase(type.name()) ? true:false;
	}
	
	/**
	 * Climbs the parents recursively, starting above the given composite, and returns the first
	 * CTabFolder it meets, or null once a composite has no parent.
	 */
	protected static CTabFolder getCTabFolder(Composite parent){
		Composite p = parent.getParent();
		if(p == null)
			return null;
		if(p instanceof CTabFolder)
			return (CTabFolder) p;
		else 
			return getCTabFolder(p);
	}
	/**
	 * Constructor.
	 * 
	 * @param aWorkingCopy
	 */
	public AddFolderAction(WorkingCopy aWorkingCopy, final TreeViewer viewer, FOLDER_TYPE type) {
		folderType = type;
		// Example: APPLICATION gives Add Application Folder, while RELATIONSHIP and STORAGE both
		// give Add Relationship Folder.
		setText("Add "+(isApp(type)?"Application":"Relationship")+" Folder");// $NON-NLS-1$
		setToolTipText("Add "+(isApp(type)?"Application":"Relationship")+" Folder");// $NON-NLS-1$
		ImageDescriptor iconDescripter = null;
		if(isApp(type))
			iconDescripter = SmartmapperUIPlugin.ICON.ApplicationFolder.getImageDescriptor();
		else
			iconDescripter = SmartmapperUIPlugin.ICON.RelationshipFolder.getImageDescriptor();
		setImageDescriptor(iconDescripter);
		workingCopy = aWorkingCopy;
		treeViewer = viewer;
		if (workingCopy != null) {
			nameGenerator = new SequenceNameGenerator() {
				
				@Override
				public String getPrefixName() {
					return "Folder";
				}
				
				@Override
				public String getObjectName(Object obj) {
					// Reads names as ApplicationFolder for the application type and as
					// RelationshipFolder for every other type.
					return isApp(type) ? ((ApplicationFolder) obj).getName() : ((RelationshipFolder) obj).getName();
				}
				
				@SuppressWarnings("rawtypes")
				@Override
				public List<? extends Object> getExistingObjects() {
					// Unlike the other add actions, this generator ignores the selection and
					// always returns one of the model's folder lists, chosen by type.
					ERModel model = (ERModel) ((NamedResource) workingCopy.getRootElement()).getConfiguration();
					if(isApp(type)) {
						return model.getAppFolderAllForGenerator();
					}
					return model.getRelFolderAllForGenerator();
				}
			};
		}
	}

	@Override
	public void run() {
		if (workingCopy == null) {
			return;
		}
		addedObject = null;
		TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		RecordingCommand command = new RecordingCommand(domain) {
			protected void doExecute() {
				ERModel model = (ERModel) ((NamedResource) workingCopy.getRootElement()).getConfiguration();
				ISelection selection = treeViewer.getSelection();
				if(selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					if(!structuredSelection.isEmpty()) {
						// Each matching selected item gets its own new folder, so a
						// multi-selection can add several; addedObject ends up holding the last
						// one created.
						for (Object obj : structuredSelection) {
							// Selecting a folder nests a new folder of the same kind inside it and
							// expands the selected folder one level.
							if(obj instanceof ApplicationFolder) {
								ApplicationFolder group = (ApplicationFolder) obj;
								ApplicationFolder newFolder = SmartmapperFactory.eINSTANCE.createApplicationFolder();
								newFolder.setName(nameGenerator.generateNewName());
								group.getApplicationFolder().add(newFolder);
								treeViewer.expandToLevel(group, 1);
								addedObject = newFolder;
							} else if(obj instanceof RelationshipFolder) {
								RelationshipFolder group = (RelationshipFolder) obj;
								RelationshipFolder newFolder = SmartmapperFactory.eINSTANCE.createRelationshipFolder();
								newFolder.setName(nameGenerator.generateNewName());
								group.getRelationshipFolder().add(newFolder);
								treeViewer.expandToLevel(group, 1);
								addedObject = newFolder;
							} else if(obj instanceof Application) {
								EObject parent = ((Application) obj).eContainer();
								ApplicationFolder newFolder = SmartmapperFactory.eINSTANCE.createApplicationFolder();
								newFolder.setName(nameGenerator.generateNewName());
								if(parent instanceof Applications) {
									model.getApplications().getApplicationFolder().add(newFolder);
								} else if(parent instanceof ApplicationFolder) {
									((ApplicationFolder) parent).getApplicationFolder().add(newFolder);
								}
								treeViewer.expandToLevel(parent, 1);
								addedObject = newFolder;
							} else if(obj instanceof Relationship) {
								EObject parent = ((Relationship) obj).eContainer();
								RelationshipFolder newFolder = SmartmapperFactory.eINSTANCE.createRelationshipFolder();
								newFolder.setName(nameGenerator.generateNewName());
								if(parent instanceof Relationships) {
									model.getRelationships().getRelationshipFolder().add(newFolder);
								} else if(parent instanceof RelationshipFolder) {
									((RelationshipFolder) parent).getRelationshipFolder().add(newFolder);
								}
								treeViewer.expandToLevel(parent, 1);
								addedObject = newFolder;
							}
						}
					} else {
						// With an empty selection the folder type decides the target: the
						// top-level application list for APPLICATION, and the top-level
						// relationship list for any other type.
						if (isApp(folderType)) {
							ApplicationFolder newFolder = SmartmapperFactory.eINSTANCE.createApplicationFolder();
							newFolder.setName(nameGenerator.generateNewName());
							model.getApplications().getApplicationFolder().add(newFolder);
							addedObject = newFolder;
						} else {
							RelationshipFolder newFolder = SmartmapperFactory.eINSTANCE.createRelationshipFolder();
							newFolder.setName(nameGenerator.generateNewName());
							model.getRelationships().getRelationshipFolder().add(newFolder);
							addedObject = newFolder;
						}
					}
				}
			}
		};
		domain.getCommandStack().execute(command);
		if(addedObject != null) {
			// The tab switch happens before the refresh and selection; index 1 is chosen for
			// application folders and index 2 for every other type.
			CTabFolder appFolder = getCTabFolder(treeViewer.getTree().getParent());
			appFolder.setSelection(isApp(folderType)? 1 : 2);
			treeViewer.refresh();
			treeViewer.setSelection(new StructuredSelection(addedObject));
		}
	}
	
	/**
	 * @return Returns the treeViewer.
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}
}
