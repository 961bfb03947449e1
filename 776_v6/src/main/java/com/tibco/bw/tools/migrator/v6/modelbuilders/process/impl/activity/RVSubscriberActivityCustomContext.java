package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.activity;

import com.tibco.bw.tools.migrator.v6.ICustomActivityContext;

/**
 * Context applied to binding text for an RV subscriber activity.
 */
public class RVSubscriberActivityCustomContext implements ICustomActivityContext {

    

   //-----------------------------------------
   /**
    * Name of the activity
    */
   private String activityName;
   /**
    * check for global element
    */
   private boolean isElementGlobal;
   /**
    * Name of the element that will be replaced
    */
   private String elementName;
   //-----------------------------------------
   
    public void process(String binding) {
    	// Does nothing unless the activity's output element is global.
    	if (this.isElementGlobal){
    		binding.replaceAll("$" + this.activityName + "/ActivityOutput/body/", this.elementName);
    	}
    }
}
