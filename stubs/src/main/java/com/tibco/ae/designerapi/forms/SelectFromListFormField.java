// Stand-in for the older designer's field whose value is chosen from a list that a data source gives (the designer is not here: it would ask the data source for the list when the field's button is pressed).
package com.tibco.ae.designerapi.forms;

import com.tibco.util.DataSource;

public class SelectFromListFormField extends ConfigFormField {

	public SelectFromListFormField(String propertyName, String label, DataSource dataSource, String buttonLabel,
			String dialogTitle, String dialogMessage, String noItemsFound) {
		super(propertyName, label);
	}
}
