/*
 * Supplies the design-time label provider for GCSObject activities: labels come from the Messages
 * bundle, and GCSObject elements get a small icon from GCSObjectModelHelper, while any other
 * element falls back to the inherited image lookup.
 */
package com.tibco.bw.palette.googlecs.design.gcsobject;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.utils.Messages;

import java.util.ResourceBundle;

import org.eclipse.swt.graphics.Image;

public class GCSObjectActivityLabelProvider extends BWAbstractActivityLabelProvider
{

      @Override
      protected ResourceBundle getResourceBundle() {
            
            return Messages.getBundle();
      }
      
      @Override
      public Image getImage(Object element) {
            
            if (element instanceof GCSObject) {
                  // A fresh helper is built on each call, and the icon it returns depends on the
                  // activity's current operation.
                  return new GCSObjectModelHelper().getImage(element, BWAbstractModelHelper.ICON_SMALL);
            }
            return super.getImage(element);
      }

}
