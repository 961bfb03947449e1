/*
 * Describes the workbook metadata activity to the design tooling: how to create its model object,
 * which label provider to use, that it is always visible, and which icon matches its configured
 * action.
 */
package com.tibco.bw.palette.excel.design.workbookmetadata;

import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.excel.model.constants.WorkbookMetaDataOperations;
import com.tibco.bw.palette.excel.model.excel.ExcelFactory;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

public class WorkbookMetaDataModelHelper extends BWAbstractModelHelper {
	
	private static Map<String, String> ICONS_PATH_MAP = new HashMap<String, String>();
	

    static {
        for (WorkbookMetaDataOperations operationType : WorkbookMetaDataOperations.values()) {
            ICONS_PATH_MAP.put(operationType.name(), "/icons/obj48/excel_workbook_metadata_"+ operationType.name().toLowerCase() +"_48x48.png");
        }
    }

	@Override
	public Image getImage(Object object, int imageType) {
		 if (object instanceof WorkbookMetaData) {
			 WorkbookMetaData workbookMetaDataAction = (WorkbookMetaData) object;
			
	            // The lookup is case-sensitive and does not consult imageType, so an action equal
	            // to a constant name always gets its 48x48 icon, while any other action, or null,
	            // falls back to the base helper.
	            if (ICONS_PATH_MAP.containsKey(workbookMetaDataAction.getAction())) {
	            	Image image = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.palette.excel.model", ICONS_PATH_MAP.get(workbookMetaDataAction.getAction()));
	                return image;
	            }

	        }

	        return super.getImage(object, imageType);
	}
	
	@Override
    public ILabelProvider getLabelProvider() {
        return new WorkbookMetaDataActivityLabelProvider();
    }

	@Override
	public EObject createInstance() {
		WorkbookMetaData activity = ExcelFactory.eINSTANCE.createWorkbookMetaData();
		return activity;
	}

	@Override
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		return true;
	}

}
