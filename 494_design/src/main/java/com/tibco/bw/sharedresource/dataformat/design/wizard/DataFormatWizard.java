/*
 * Creates new data format shared resource files through the generic shared resource wizard. It
 * supplies the default file name and extension, the titles, icon and plug-in id, and the resource
 * type QName. createConfigurationModelInstance builds the starting DataFormat model that the new
 * file begins with.
 */
package com.tibco.bw.sharedresource.dataformat.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatFactory;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class DataFormatWizard extends SharedResourceWizard {


	@Override
	protected String getDefaultFilename() {
		return "DataFormatResource";
	}

	@Override
	protected String getFileExtension() {
		return "dataFormatResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {

		// Each enumerated setting starts at the first entry of its constant array, and the column
		// separator starts as a comma.
		DataFormat df = DataformatFactory.eINSTANCE.createDataFormat();
		df.setFormatType(DataFormatConstants.FORMAT_TYPES[0]);
		df.setColSeparator(",");
		df.setColSeparatorParseRule(DataFormatConstants.COL_SEPARATOR_PARSE_RULE_TYPES[0]);
		df.setLineSeparator(DataFormatConstants.LINE_SEPARATOR_TYPES[0]);
		df.setFillCharacter(DataFormatConstants.FILL_CHARACTER_TYPES[0]);
		return df;
	}

	@Override
	protected String getFirstPageTitle() { return "Data Format"; }

	@Override
	protected String getImagePath() {
		return "icons/obj16/dataFormatIcon.gif";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.dataformat.design";
	}

	@Override
	protected QName getType() {
		// The QName tells the shared resource framework which resource type this wizard creates.
		return DataFormatConstants.DATA_FORMAT_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Data Format";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Data Format";
	}
}
