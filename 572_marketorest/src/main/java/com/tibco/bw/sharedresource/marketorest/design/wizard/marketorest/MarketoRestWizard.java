/*
 * Supplies the values a generic shared-resource wizard needs to create a new connection resource:
 * default file name and extension, titles, description, icon path, host plugin id, the resource
 * type QName and a newly built configuration model. The base wizard calls these hooks, and this
 * class keeps no state of its own.
 */
package com.tibco.bw.sharedresource.marketorest.design.wizard.marketorest;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.marketorest.model.helper.MarketoRESTConstants;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class MarketoRestWizard extends SharedResourceWizard {
   @Override
   protected String getDefaultFilename() {
      return "NewMarketoResource";
   }
   @Override
   protected String getFileExtension() {
      return "marketoResource";
   }
   @Override
   protected EObject createConfigurationModelInstance() {
	  // Each call creates a new model object through the EMF factory singleton and presets only
	  // the retry interval to 3000, leaving every other attribute at its model default.
	  MarketoRest marketorest = MarketorestFactory.eINSTANCE.createMarketoRest();
	  marketorest.setRetryInterval(3000);
      return marketorest;
   }
   @Override
   protected String getFirstPageTitle() {
      return "Marketo Connection";
   }
   @Override
   protected String getImagePath() {
      return "icons/obj48/marketorest_48x48.png";
   }
   @Override
   protected String getHostPluginID() {
      return "com.tibco.bw.sharedresource.marketorest.design";
   }
   @Override
   protected QName getType() {
      return MarketoRESTConstants.MARKETOREST_QNAME;
   }
   protected String getSRWizardTitle() {
      return "Marketo Connection";
   }
   @Override
   protected String getFirstPageDescription() {
      return "Creates a new Marketo Connection shared resource";
   }
}
