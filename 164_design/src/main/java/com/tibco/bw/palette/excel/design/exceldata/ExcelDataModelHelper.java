/*
 * Design-time helper for the ExcelData activity: it creates new model instances, supplies the
 * label provider and chooses an icon per operation type. Icon paths are built once in a static map
 * keyed by each operation enum name. getImage looks up the model's operation type string there and
 * falls back to the base image when there is no match.
 */
package com.tibco.bw.palette.excel.design.exceldata;

import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.excel.model.constants.ExcelDataOperations;
import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.excel.ExcelFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A model helper for the ExcelData model.
 * 
 */
public class ExcelDataModelHelper extends BWAbstractModelHelper {


	private static Map<String, String> ICONS_PATH_MAP = new HashMap<String, String>();

	static {
		for (ExcelDataOperations operationType : ExcelDataOperations.values()) {
			// The path uses the lower-cased name, e.g. Read_Rows maps to
			// /icons/obj48/excel_data_read_rows_48x48.png.
			ICONS_PATH_MAP.put(operationType.name(), "/icons/obj48/excel_data_" + operationType.name().toLowerCase() + "_48x48.png");
		}
	}



	@Override
	public Image getImage(Object object, int iconSize) {
		if (object instanceof ExcelData) {
			ExcelData excelData = (ExcelData) object;
			// The stored operation type must equal an enum name exactly; a different case or a
			// null finds no key and falls through to the base image.
			if (ICONS_PATH_MAP.containsKey(excelData.getOperationType())) {
				return BWModelImageUtil.INSTANCE.getImage(
						"com.tibco.bw.palette.excel.model",
						ICONS_PATH_MAP.get(excelData.getOperationType()));
			}
		}
		return super.getImage(object, iconSize);
	}



	@Override
	public ILabelProvider getLabelProvider() {
		return new ExcelDataActivityLabelProvider();
	}


	@Override
	public EObject createInstance() {
		ExcelData activity = ExcelFactory.eINSTANCE.createExcelData();
		return activity;
	}

	@Override
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		// The activity is reported visible whatever project is passed.
		return true;
	}
}
