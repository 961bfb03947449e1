/*
 * Builds the general property page for the IDoc listener activity and prepares its project for the
 * listener's schema. doCreateControl lays out property pickers for an SAP connection, a TID
 * manager and a JMS connection, plus a combo of messaging sources. initBindings then ties each
 * control to its attribute on the input model and limits the connection picker to enabled
 * connections. postInitBindings afterwards makes sure the project holds a copy of the bundled
 * SAPSchema.xsd under Schemas/.SAP. IDocListenerModelHelper also reads the QName constants to
 * match process property types.
 */
package com.tibco.bw.palette.sap.design.idoclistener;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.common.design.viewer.SharedResourceViewerFilter;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;

import java.io.InputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class IDocListenerGeneralSection extends AbstractBWTransactionalSection implements SAPConstants {

  /**
   * Shared resource type that the connection picker is built for; the model helper also uses it to
   * find or create a matching process property.
   */
  public static final QName SAPCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection",
								"SAPConnection");

  public static final QName JMS_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactory");
  public static final QName TID_MANAGER_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/saptidmanager",
	      "SAPTIDmanager");
  private PropertyField connectionReferenceField;

  private PropertyField jmsConnectionField;
  private PropertyField tidManagerField;
  private CustomComboViewer messagingSourceViewer;
  private Text spareText;
  /**
   * Set in postInitBindings; it holds the same object as getInput(), cast to the listener type.
   */
  private IDocListener inputModel;
  
  protected Class<?> getModelClass() {
      return IDocListener.class;
  }
  
  protected void initBindings() {
	  // The three property fields share the factory's property target-to-model update strategy,
	  // while the messaging source combo is bound separately through bindCustomViewer.
	  getBindingManager().bind(connectionReferenceField, 
			  SapPackage.Literals.IDOC_LISTENER__CONNECTION_REFERENCE,
					  getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	  
	  getBindingManager().bind(jmsConnectionField,
	  		  SapPackage.Literals.IDOC_LISTENER__JMS_CONNECTION,
	  				  getInput(),
				  BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	  
 	  getBindingManager().bind(tidManagerField,
	      		  SapPackage.Literals.IDOC_LISTENER__TID_MANAGER,
	      				  getInput(),
					  BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null); 	 
	  
	  getBindingManager().bindCustomViewer(messagingSourceViewer, getInput(), 
			  SapPackage.Literals.IDOC_LISTENER__MESSAGING_SOURCE);
	  
	   // The filter is attached after binding and only to the connection field; the TID manager
	   // and JMS pickers get no filter here.
	   DataFormatSharedResourceViewerFilter sapFilter = new DataFormatSharedResourceViewerFilter(getInput());		
		connectionReferenceField.addSharedResourceViewerFilter(sapFilter);
	  
  }

  
  protected Composite doCreateControl(Composite parent) {
      Composite container = BWFieldFactory.getInstance().createComposite(parent, 2);
      
      BWFieldFactory.getInstance().createLabel(container, Messages.REQUESTRESPONSESERVER_SAPCONNECTION, true);
      connectionReferenceField = BWFieldFactory.getInstance().createPropertyField(container, "Property", SAPCONNECTION_QNAME);
      connectionReferenceField.setDefaultPropertyPrefix("sapConnection");
      
	  BWFieldFactory.getInstance().createLabel(container, Messages.IDOC_LISTENER_TIDMANAGER, true);
      tidManagerField = BWFieldFactory.getInstance().createPropertyField(container, "Property", TID_MANAGER_QNAME);
      tidManagerField.setDefaultPropertyPrefix("sapTIDManager");
      
	  BWFieldFactory.getInstance().createLabel(container, Messages.IDOC_LISTENER_MESSAGING_SOURCE, false);
      messagingSourceViewer = BWFieldFactory.getInstance().createComboViewer(container);
      messagingSourceViewer.setContentProvider(new ArrayContentProvider());
      // The combo lists every literal of the MessagingSource enumeration, and ArrayContentProvider
      // turns that list into entries.
      messagingSourceViewer.setInput(MessagingSource.VALUES);
      
      BWFieldFactory.getInstance().createLabel(container, Messages.IDOC_LISTENER_JMS_CONNECTION, true);
      jmsConnectionField = BWFieldFactory.getInstance().createPropertyField(container, "Property", JMS_QNAME);
      jmsConnectionField.setDefaultPropertyPrefix("jmsConnection");
      return container;
  }
  
  public class DataFormatSharedResourceViewerFilter extends SharedResourceViewerFilter {

		public DataFormatSharedResourceViewerFilter(EObject input) {
			super(input);
		}

		/**
		 * Accepts a resource only when its configuration is an SAPConnection whose isS_enabled()
		 * is true; a resource with no configuration is rejected.
		 */
		protected boolean accept(NamedResource namedResource) {
			SAPConnection connection = (SAPConnection) namedResource.getConfiguration();
			if (connection != null && connection.isS_enabled())
				return true;
			return false;
		}
	}
  
  protected void postInitBindings() {
	  inputModel = (IDocListener) getInput();
	  
	  URI uri = EcoreUtil.getURI(inputModel);
	    // For a platform resource URI such as platform:/resource/MyProject/Processes/x.bwp,
	    // segment 0 is "resource" and segment 1 is the project name.
	    if(uri.isPlatformResource() && uri.segmentCount() > 0) {
	    	String projectName = uri.segment(1);
	    	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	    	if(project != null) {
	    		IFolder schemasFolder = project.getFolder("Schemas");
	    		InputStream inputStream = null;
	    		// Nothing is copied when the project has no Schemas folder, whereas the .SAP
	    		// subfolder is created on demand.
	    		if(schemasFolder.exists()) {
	    			IFolder sapSchemaFolder = schemasFolder.getFolder(".SAP");
	    			if(!sapSchemaFolder.exists()) {
	    				try {
							// Called with force=false and local=true. A failure is only printed,
							// and the file step below still runs, catching its own failure the
							// same way.
							sapSchemaFolder.create(false, true, null);
						} catch (CoreException e) {	
							e.printStackTrace();
						}
	    			}
	    			
	    			IFile sapSchemaFile = sapSchemaFolder.getFile("SAPSchema.xsd");
	    			// An existing schema file is left untouched, so a copy already in the
	    			// workspace is never replaced by the bundled one.
	    			if(!sapSchemaFile.exists()) {
	    				inputStream = getClass().getResourceAsStream("/schema/SAPSchema.xsd");
	    				try {
							sapSchemaFile.create(inputStream, false, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
	    			}
	    		}
	    	}
	    }
  }
 
  
}
