/*
 * Property section for the Salesforce topic subscriber activity. doCreateControl builds the
 * widgets, and initBindings then fills both combos and binds each widget to its
 * SalesforceTopicSubscriber attribute, so the controls must exist before the bindings run. The
 * object combo is filled from a WSDL found in a SalesforceResources folder, either in the project
 * or in a referenced project, and the result is cached in sfObjs. Two selection listeners keep the
 * topic channel text in step with the chosen subscriber type and Salesforce object, writing
 * /topic/, /event/ or /data/ prefixes followed by the object name.
 */
package com.tibco.bw.palette.salesforce.design.activity.topicsubscriber;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.salesforce.design.Messages;
import com.tibco.bw.palette.salesforce.design.query.wizard.tool.AsyncAPIXSDParser;
import com.tibco.bw.palette.salesforce.design.util.UiSectionUtil;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SalesforceTopicSubscriberGeneralSection extends AbstractBWTransactionalSection {

	protected PropertyField salesforceconnection;
	protected CustomComboViewer sfobjects;
	protected CustomComboViewer subscriberType;
	protected Text topic;
	protected Text replayfrom;
	protected Button isDBStorage;
    protected Text dbInitReplay;
    protected Text filterString;
	protected AttributeBindingField replayfromABF;
	protected AttributeBindingField topicABF;
	protected AttributeBindingField isDBStoreABF;
	protected AttributeBindingField dbInitReplayABF;
	protected AttributeBindingField filterStringABF;
    protected Label label;
    
    /**
     * These are cached combo contents. Any list with fewer than two entries is rebuilt on every
     * initBindings call: null, empty, or holding only the blank or "Please Load Metadata" entry.
     */
    List<String> sfObjs = null;
    List<String> subTypes = null;

	@Override
	protected Class<?> getModelClass() {
		return SalesforceTopicSubscriber.class;
	}

	@Override
	protected void initBindings() {
        if(sfObjs == null || sfObjs.size() < 2) {
        	sfObjs = getSfObjArray();
        }
        // getSfObjArray returns null when the input has no project, and an empty array is used in
        // that case.
        sfobjects.setInput(sfObjs == null ? new Object[0] : sfObjs.toArray());
        
        // These labels must match the strings that the type listener compares against exactly,
        // including inside brackets.
        if(subTypes == null || subTypes.size() < 2) {
        	subTypes = new ArrayList<String>();
        	subTypes.add("Push Topic");
        	subTypes.add("Platform Event");
        	subTypes.add("Change Data Capture");  
        }
        subscriberType.setInput(subTypes.toArray());

		SalesforceTopicSubscriber topicSubscriber = (SalesforceTopicSubscriber) getInput();
		
		BWBindingManager bwBindingManager = getBindingManager();
		// The connection field binds with the property target-to-model update strategy. The combos
		// bind through their SWT controls, and the text and checkbox fields bind through their
		// attribute binding wrappers.
		bwBindingManager.bind(salesforceconnection,
				BwsalesforcePackage.Literals.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION,
				topicSubscriber,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
		bwBindingManager.bind(subscriberType.getControl(), getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_TOPIC_SUBSCRIBER__TYPE);

		bwBindingManager.bind(sfobjects.getControl(), getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_TOPIC_SUBSCRIBER__OBJECT);
		
		bwBindingManager.bind(topicABF, getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_TOPIC_SUBSCRIBER__TOPIC);

		bwBindingManager.bind(replayfromABF, getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_TOPIC_SUBSCRIBER__REPLAYFROM);

		bwBindingManager.bind(isDBStoreABF, getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_TOPIC_SUBSCRIBER__IS_DB_STORAGE);
		
		bwBindingManager.bind(filterStringABF, getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_TOPIC_SUBSCRIBER__FILTER_STRING);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		
		// create the parent composite
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		salesforceconnection = UiSectionUtil.createShareResourceField(parent);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SubscriberType, false);
		subscriberType = BWFieldFactory.getInstance().createComboViewer(parent);
		subscriberType.setContentProvider(new ArrayContentProvider());
		// The selection is compared in its toString form, which wraps the chosen item in brackets,
		// as in "[Push Topic]".
		subscriberType.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				String eventString = event.getSelection().toString();
				if(eventString != null && eventString.equals("[Push Topic]")) {
					// Push Topic resets the channel to the bare /topic/ prefix and leaves it
					// editable, so the user can type the topic name.
					topic.setText("/topic/");
					topic.setEditable(true);
				} else if(eventString != null && eventString.equals("[Platform Event]")) {
					topic.setText("/event/");
					if(sfobjects.getSelection() != null) {
						// Stripping the surrounding brackets recovers the object name, so
						// "[Order__e]" gives "/event/Order__e". The field is then locked because
						// the channel is fully derived from the object.
						String selection = sfobjects.getSelection().toString().substring(1);
	                    selection = selection.substring(0,selection.length() - 1);
						topic.setText("/event/"+selection);
					}
					topic.setEditable(false);
				} else if(eventString != null && eventString.equals("[Change Data Capture]")) {
					// The same bracket stripping turns "[Account]" into "/data/Account". For this
					// type the field stays editable.
					String selection = sfobjects.getSelection().toString().substring(1);
                    selection = selection.substring(0,selection.length() - 1);
					topic.setText("/data/"+selection);
					topic.setEditable(true);
				}
			}
		});
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SalesforceObject, false);
		sfobjects = BWFieldFactory.getInstance().createComboViewer(parent);
		sfobjects.setUseHashlookup(true);
        sfobjects.setContentProvider(new ArrayContentProvider());
        sfobjects.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Only Platform Event and Change Data Capture channels are rewritten here, so text
				// typed for a Push Topic is left alone.
				if(subscriberType.getSelection().toString().equals("[Platform Event]")) {
                    String selection = event.getSelection().toString();
                    selection = selection.substring(1, selection.length() - 1);
                    // Searching from index 1 skips the leading slash and finds the end of the
                    // prefix. For "/event/A__e" the index is 6, so choosing B__e yields
                    // "/event/B__e". Text without a second slash is not changed.
                    int index = topic.getText().indexOf("/", 1);
                    if(index != -1) {
                    	String newChannel = topic.getText().substring(0, index) + "/" + selection;
                    	topic.setText(newChannel);
                    }
				} else if(subscriberType.getSelection().toString().equals("[Change Data Capture]")) {
					String selection = event.getSelection().toString();
                    selection = selection.substring(1, selection.length() - 1);
                    int index = topic.getText().indexOf("/", 1);
                    if(index != -1) {
                    	String newChannel = topic.getText().substring(0, index) + "/" + selection;
                    	topic.setText(newChannel);
                    }
				}
			}
		});
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SalesforceTopicSubscriberTopic, true);
		topic = BWFieldFactory.getInstance().createTextBox(parent);
		topic.setToolTipText(Messages.SalesforceTopicSubscriberTopicTooltip);
        // Each text or checkbox is wrapped in an attribute binding field of the matching primitive
        // type, and initBindings binds these wrappers rather than the raw controls.
        topicABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, topic,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SalesforceTopicSubscriberFilterString, false);
        filterString = BWFieldFactory.getInstance().createTextBox(parent);
        filterString.setToolTipText(Messages.SalesforceTopicSubscriberFilterStringTooltip);
        filterStringABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, filterString,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	        
        BWFieldFactory.getInstance().createLabel(parent, Messages.SalesforceTopicSubscriberIsDBStore, true);
        isDBStorage = BWFieldFactory.getInstance().createCheckBox(parent);
        isDBStoreABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, isDBStorage,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
   	        
        BWFieldFactory.getInstance().createLabel(parent, Messages.SalesforceTopicSubscriberReplayFrom, true);
        replayfrom = BWFieldFactory.getInstance().createTextBox(parent);
        replayfrom.setToolTipText(Messages.SalesforceTopicSubscriberReplayFromTooltip);
        replayfromABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, replayfrom,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
			 
		return parent;
	}
	
    private List<String> getSfObjArray() {
    	
        List<String> salesforceObjects = new ArrayList<String>();
        try {
        	IProject currProject = BWResourceUtil.getProject(getInput());
        	if(currProject == null) {
                return null;
        	}
            // The current project is searched first, then each referenced project in turn,
            // stopping at the first one that has the folder.
            IFolder folder = currProject.getFolder("SalesforceResources");
        	if(!folder.exists()) {
        		IProject[] referencedProjects = currProject.getReferencedProjects();
        		for (IProject p : referencedProjects) {
        			folder = p.getFolder("SalesforceResources");
        			if(folder.exists())
        				break;
        		}
        	}
            if(folder.exists()) {
            	// try to get the wsdl file
            	IFile file = null;
        		// Every member with a wsdl extension overwrites file, so when there are several
        		// WSDLs, the last one in members() order is parsed.
        		IResource[] resources = folder.members();
            	for(IResource resource : resources) {
            		if("wsdl".equals(resource.getFileExtension()))
            			file = (IFile)resource;
            	}
            	if(file != null && file.exists()) {
        			InputStream is = file.getContents();
        			// Parse the Input Source and Populate salesforceObjects
        			AsyncAPIXSDParser parser = new AsyncAPIXSDParser();
        			salesforceObjects = parser.getSalesforceObjects(folder, is);
        			// A blank entry is put at index 0, ahead of the parsed object names; when no
        			// WSDL is found, the empty list is returned.
        			salesforceObjects.add(0, "");
                }
            	return salesforceObjects;
            }
    	} catch (Exception e) {
        	// Any exception while locating or parsing the WSDL puts "Please Load Metadata" at the
        	// front of the current list, and initBindings shows it as the first combo entry.
        	salesforceObjects.add(0, "Please Load Metadata");
    		return salesforceObjects;
    	}
        // This is reached only when no SalesforceResources folder exists in any searched project,
        // so an empty list comes back.
        return salesforceObjects;
    }
}
