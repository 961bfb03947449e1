/*
 * Fills the GetAllRecord general tab's record combo with the record types that meet two
 * conditions: they belong to the selected category and sub-category, and they appear in the
 * core-type list from GetAllCoreTypesMappingParser. fillRecordTypeNames fetches both lists from
 * the schema service. It hands them to checkGetAllRecordTypes, which intersects and sorts them for
 * the combo.
 */
package com.tibco.bw.palette.netsuite.design.activity.getall;

import com.tibco.bw.palette.netsuite.design.activity.AbstractActivityGeneralSection;
import com.tibco.bw.palette.netsuite.design.field.NSComboViewerHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.GetAllCoreTypesMappingParser;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GetAllRecordGeneralSection extends AbstractActivityGeneralSection {
	@Override
	protected Class<?> getModelClass() {
		return GetAllRecord.class;
	}

	private ILogger logger = Logger.getInstance();  
	@Override
	protected void fillRecordTypeNames() {
		try {
			String category = NSComboViewerHelper.getSelectedValue(this.recordcategory);
			String subCategory = NSComboViewerHelper.getSelectedValue(this.recordsubcategory);
			INetSuiteSchemaService service = getSchemaService();
			String[] choices = null;
			// Without a schema service, choices stays null and the combo is given null input.
			if(service != null){
				String[] wholeRecords = service.getRecordTypes(category, subCategory);
				List<String> someRecords = GetAllCoreTypesMappingParser.newInstance(this.logger, service).getAllCoreRecordsType();
				choices = checkGetAllRecordTypes(wholeRecords, someRecords);

			}
			// The same array serves as both display text and value.
			NSComboViewerHelper.setInput(this.record, choices, choices);
		} catch (Exception ex) {
			logger.error(ex,ex.toString());
			showMessage("Error", ex.toString());
		}
	}
	/**
	 * Returns the sorted intersection of the two lists. A null or empty wholeRecords gives an
	 * empty array, and duplicate names collapse through the sets.
	 */
	protected String[] checkGetAllRecordTypes(String[] wholeRecords, List<String> someRecords){
		if(wholeRecords ==null || wholeRecords.length == 0) return new String[0];
		String[] arr;
		List<String> list = new ArrayList<String>();
		Set<String> wholeRecSet = new HashSet<String>();
		Set<String> someRecSet = new HashSet<String>();
		wholeRecSet.addAll(Arrays.asList(wholeRecords));
		for(String value : someRecords){
			if(value.length() >0){
				// Mapping names are matched after upper-casing their first letter, e.g. "customer"
				// becomes "Customer". Empty names are skipped.
				value = new StringBuilder().append(Character.toUpperCase(value.charAt(0))).append(value.substring(1)).toString();
				someRecSet.add(value);
			}	
		}
		someRecSet.retainAll(wholeRecSet);
		list.addAll(someRecSet);
		Collections.sort(list);
		arr = new String[list.size()];
		return list.toArray(arr);
	}
}
