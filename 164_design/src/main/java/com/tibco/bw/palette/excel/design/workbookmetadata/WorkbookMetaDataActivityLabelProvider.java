/*
 * Supplies labels and icons for the workbook metadata activity: texts come from the shared
 * Messages bundle, and WorkbookMetaData elements get their icon from WorkbookMetaDataModelHelper,
 * which picks it by the configured action.
 */
package com.tibco.bw.palette.excel.design.workbookmetadata;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;
import com.tibco.bw.palette.excel.model.utils.Messages;

import java.util.ResourceBundle;

import org.eclipse.swt.graphics.Image;

public class WorkbookMetaDataActivityLabelProvider extends
		BWAbstractActivityLabelProvider {
	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}
	
	@Override
	public Image getImage(Object element) {
		if (element instanceof WorkbookMetaData) {
            return new WorkbookMetaDataModelHelper().getImage(element,
                    BWAbstractModelHelper.ICON_SMALL);
        }

        // Any other element falls back to the base provider's icon.
        return super.getImage(element);
	}

}
