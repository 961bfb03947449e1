/*
 * Gives each node of the ER model navigator tree its icon and label, choosing by the same model
 * types the content provider produces. The three section nodes share a generic folder icon and use
 * fixed labels, folders, items and services show their model name, and IFile nodes show the file
 * name. getImage and getText choose independently and share no state.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator;

import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class NavigatorSMFactoryLabelProvider extends LabelProvider implements
		ILabelProvider {
	public NavigatorSMFactoryLabelProvider() {

	}

	@Override
	public Image getImage(Object element) {
		// IFile nodes and any type not listed here get a null image.
		if (element instanceof Applications) {
			// The three top-level sections, Applications, Relationships and Storages, all use this
			// same folder icon, while folders inside them get icons of their own.
			return SmartmapperUIPlugin.ICON.IMG_FOLDER
					.getImage();
		} else if (element instanceof ApplicationFolder) {
			return SmartmapperUIPlugin.ICON.ApplicationFolder
					.getImage();
		} else if (element instanceof Application) {
			return SmartmapperUIPlugin.ICON.Application
					.getImage();
		} else if (element instanceof Entity) {
			return SmartmapperUIPlugin.ICON.Entity
					.getImage();
		} else if (element instanceof Relationships) {
			return SmartmapperUIPlugin.ICON.IMG_FOLDER
					.getImage();
		} else if (element instanceof RelationshipFolder) {
			return SmartmapperUIPlugin.ICON.RelationshipFolder
					.getImage();
		} else if (element instanceof Relationship) {
			return SmartmapperUIPlugin.ICON.Relationship
					.getImage();
		} else if (element instanceof Participant) {
			return SmartmapperUIPlugin.ICON.Participant
					.getImage();
		} else if (element instanceof Storages) {
			return SmartmapperUIPlugin.ICON.IMG_FOLDER
					.getImage();
		} else if (element instanceof JdbcService) {
			return SmartmapperUIPlugin.ICON.JdbcService
					.getImage();
		} else if (element instanceof AdapterService) {
			return SmartmapperUIPlugin.ICON.AdapterService
					.getImage();
		} else if (element instanceof XmlFileService) {
			return SmartmapperUIPlugin.ICON.XmlFileService
					.getImage();
		}
		return null;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof IFile) {
			return ((IFile) element).getName();
		}else if(element instanceof Applications){
			// Section nodes are labelled with fixed English text instead of a model name.
			return "Applications";
		}else if(element instanceof ApplicationFolder){
			ApplicationFolder app=(ApplicationFolder) element;
			// Named nodes return getName as it stands, so a null name is passed through unchanged.
			return app.getName();
		}else if(element instanceof Application){
			Application app =(Application) element;
			return app.getName();
		}else if(element instanceof Entity){
			Entity entity =(Entity) element;
			return entity.getName();
		}else if(element instanceof Relationships){
			return "Relationships";
		}else if(element instanceof RelationshipFolder){
			RelationshipFolder folder=(RelationshipFolder) element;
			return folder.getName();
			
		}else if(element instanceof Relationship){
			Relationship relationship=(Relationship) element;
			return relationship.getName();
		}else if(element instanceof Participant){
			Participant participant=(Participant) element;
			return participant.getName();
		}else if(element instanceof Storages){
			return "Storages";
		}else if(element instanceof JdbcService){
			JdbcService jdbcService=(JdbcService) element;
			return jdbcService.getName();
		}else if(element instanceof AdapterService){
			AdapterService adapter=(AdapterService) element;
			return adapter.getName();
		}else if(element instanceof XmlFileService){
			XmlFileService xmlfile=(XmlFileService) element;
			return xmlfile.getName();
		}
		// Any other element uses LabelProvider's default text.
		return super.getText(element);
	}

}
