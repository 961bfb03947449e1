/*
 * Turns a stored XML string into the Oracle EBS palette's concurrent-program model objects.
 * covertSerilizabelValueToXiNode parses the string into an XiNode. That node then goes to one of
 * two paths, each using a ConcurrentProgramInfo as the go-between. getCPConfigurationFromXiNode
 * reads name/value children through initConfig and rewrites them as fourteen named Items.
 * getCPDetailsFromXiNode reads the submit-request arguments and interface tables through
 * createCPInfo and rebuilds them as parameter groups and table models. All members are static and
 * the only fields are string constants, so calls share no state and need no set order beyond
 * parsing first.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.utils;

import com.tibco.bw.palette.oebs.metadata.Column;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.InterfaceTable;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlNodeKind;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;

public class CPMigratorUtil implements OracleEBSDataConstants {

	/**
	 * Each of these constants is used twice: as the name attribute that initConfig matches when
	 * reading, and as the Item name that generateInitConfig writes. Renaming one changes both the
	 * key that is read and the key that is written.
	 */
	private static final String CONCURRENT_PROGRAM_ID = "ConcurrentProgramId";
	private static final String CONCURRENT_PROGRAM_NAME = "ConcurrentProgramName";

	private static final String USER_ID = "UserId";
	private static final String USER_NAME = "UserName";
	private static final String APPLICATION_ID = "ApplicationId";
	private static final String APPLICATION_NAME = "ApplicationName";

	private static final String LANGUAGE = "Language";
	private static final String NLS_LANGUAGE = "Nls_language";
	private static final String NLS_TERRITORY = "Nls_territory";

	private static final String RESPONSIBILITY_NAME = "ResponsibilityName";
	private static final String RESPONSIBILITY_ID = "ResponsibilityId";

	private static final String RESPONSIBILITY_APPLICATION_ID = "ResponsibilityApplicationId";

	private static final String SRSFLAG = "SRSFlag";
	private static final String CLASS_ID = "ClassId";

	/**
	 * Wraps the string in a SAX InputSource and returns the first child of the node the parser
	 * returns, which for a whole document is its top element. A null argument makes StringReader
	 * throw before the try block, so that exception reaches the caller.
	 */
	public static XiNode covertSerilizabelValueToXiNode(String resourceStr) {
		StringReader reader = new StringReader(resourceStr);
		InputSource source = new InputSource(reader);
		XiNode retNode = null;
		try {
			retNode = XiParserFactory.newInstance().parse(source)
					.getFirstChild();
		} catch (Exception e) {
			// A parse failure is only printed, and the method returns null. Both get methods below
			// then return null for that null node.
			e.printStackTrace();
		}
		return retNode;
	}

	/**
	 * Runs createCPInfo and then addTabelStructToCPDetails. A null node, for example from a failed
	 * parse, gives a null result instead of an empty details object.
	 */
	public static ConcurrentProgramDetails getCPDetailsFromXiNode(
			XiNode configurationXiNode, BaseConcurrentProgram oraclecp) {
		if (configurationXiNode == null) {
			return null;
		}
		ConcurrentProgramInfo concurrentProgramInfo = createCPInfo(configurationXiNode);
		ConcurrentProgramDetails cpdetails = addTabelStructToCPDetails(concurrentProgramInfo);
		return cpdetails;
	}

	/**
	 * Runs initConfig and then generateInitConfig. A null node returns null here too.
	 */
	public static ConcurrentProgramConfiguration getCPConfigurationFromXiNode(
			XiNode configurationXiNode, BaseConcurrentProgram oraclecp) {
		if (configurationXiNode == null) {
			return null;
		}
		ConcurrentProgramInfo concurrentProgramInfo = initConfig(configurationXiNode);
		ConcurrentProgramConfiguration config = generateInitConfig(concurrentProgramInfo);

		return config;
	}

	/**
	 * Builds a new configuration and fills its Item list only when that list is empty. Either way
	 * the same configuration object is returned. Integer fields are turned into text with
	 * String.valueOf, so a ConcurrentProgramId of 12345 becomes an Item named
	 * "ConcurrentProgramId" with the value "12345".
	 */
	private static ConcurrentProgramConfiguration generateInitConfig(
			ConcurrentProgramInfo concurrentProgramInfo) {
		String[] nameArr;
		ConcurrentProgramConfiguration cpConfig = OebsFactory.eINSTANCE
				.createConcurrentProgramConfiguration();
		List<Item> itemRef = cpConfig.getItemRef();
		if (itemRef.size() == 0) {

			// The array order sets the order of the Items in the list. Each of its fourteen names
			// has exactly one matching branch below, so every Item gets a value.
			nameArr = new String[14];
			nameArr[0] = LANGUAGE;
			nameArr[1] = NLS_LANGUAGE;
			nameArr[2] = NLS_TERRITORY;
			nameArr[3] = CONCURRENT_PROGRAM_ID;
			nameArr[4] = CONCURRENT_PROGRAM_NAME;
			nameArr[5] = RESPONSIBILITY_ID;
			nameArr[6] = RESPONSIBILITY_NAME;
			nameArr[7] = USER_ID;
			nameArr[8] = USER_NAME;
			nameArr[9] = APPLICATION_ID;
			nameArr[10] = APPLICATION_NAME;
			nameArr[11] = CLASS_ID;
			nameArr[12] = RESPONSIBILITY_APPLICATION_ID;
			nameArr[13] = SRSFLAG;
			// One new Item is created and added on every pass. The list therefore ends up with one
			// Item per array entry, in array order.
			for (int i = 0; i < nameArr.length; i++) {
				Item itemInfo = OebsFactory.eINSTANCE.createItem();
				itemInfo.setName(nameArr[i]);
				if (nameArr[i].equals(LANGUAGE)) {
					itemInfo.setValue(concurrentProgramInfo.getLanguage());
				} else if (nameArr[i].equals(NLS_LANGUAGE)) {
					itemInfo.setValue(concurrentProgramInfo.getNls_language());
				} else if (nameArr[i].equals(NLS_TERRITORY)) {
					itemInfo.setValue(concurrentProgramInfo.getNls_territory());
				} else if (nameArr[i].equals(CONCURRENT_PROGRAM_ID)) {
					itemInfo.setValue(String.valueOf(concurrentProgramInfo
							.getConcurrentProgramId()));
				} else if (nameArr[i].equals(CONCURRENT_PROGRAM_NAME)) {
					itemInfo.setValue(concurrentProgramInfo
							.getConcurrentProgramName());
				} else if (nameArr[i].equals(RESPONSIBILITY_ID)) {
					itemInfo.setValue(String.valueOf(concurrentProgramInfo
							.getResponsibilityId()));
				} else if (nameArr[i].equals(RESPONSIBILITY_NAME)) {
					itemInfo.setValue(concurrentProgramInfo
							.getResponsibilityName());
				} else if (nameArr[i].equals(USER_NAME)) {
					itemInfo.setValue(concurrentProgramInfo.getUserName());
				} else if (nameArr[i].equals(APPLICATION_ID)) {
					itemInfo.setValue(String.valueOf(concurrentProgramInfo
							.getApplicationId()));
				} else if (nameArr[i].equals(APPLICATION_NAME)) {
					itemInfo.setValue(concurrentProgramInfo
							.getApplicationName());
				} else if (nameArr[i].equals(CLASS_ID)) {
					itemInfo.setValue(String.valueOf(concurrentProgramInfo
							.getClassID()));
				} else if (nameArr[i].equals(RESPONSIBILITY_APPLICATION_ID)) {
					itemInfo.setValue(String.valueOf(concurrentProgramInfo
							.getResp_appl_id()));
				} else if (nameArr[i].equals(SRSFLAG)) {
					itemInfo.setValue(concurrentProgramInfo.getSrsFlag());
				} else if (nameArr[i].equals(USER_ID)) {
					itemInfo.setValue(String.valueOf(concurrentProgramInfo.getUserId()));
				}
				itemRef.add(itemInfo);
			}
			return cpConfig;
		} else {
			return cpConfig;
		}
	}

	/**
	 * Walks the children of the node and compares each child's name attribute against every
	 * constant. A match copies that child's value attribute into the matching field. The checks
	 * are separate ifs, not else-ifs, but the constants all differ, so a child sets at most one
	 * field. If two children share a name, the later one wins, because setters run in document
	 * order.
	 */
	private static ConcurrentProgramInfo initConfig(XiNode configurationXiNode) {
		ConcurrentProgramInfo concurrentProgramInfo = new ConcurrentProgramInfo();
		XiNode tmpnode;
		Iterator it = XiChild.getIterator(configurationXiNode);
		while (it.hasNext()) {
			tmpnode = (XiNode) it.next();
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					CONCURRENT_PROGRAM_ID)) {
				// Integer.parseInt is not caught here. A non-numeric or missing value for any of
				// the six numeric keys throws NumberFormatException out to the caller. For
				// example, name="UserId" value="42" sets userId to 42, but value="abc" throws.
				concurrentProgramInfo.setConcurrentProgramId(Integer
						.parseInt(tmpnode.getAttributeStringValue(ExpandedName.makeName("value"))));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					CONCURRENT_PROGRAM_NAME)) {
				concurrentProgramInfo.setConcurrentProgramName(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}

			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(USER_ID)) {
				concurrentProgramInfo.setUserId(Integer
						.parseInt(tmpnode.getAttributeStringValue(ExpandedName.makeName("value"))));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(USER_NAME)) {
				concurrentProgramInfo.setUserName(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					APPLICATION_ID)) {
				concurrentProgramInfo.setApplicationId(Integer
						.parseInt(tmpnode.getAttributeStringValue(ExpandedName.makeName("value"))));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					APPLICATION_NAME)) {
				concurrentProgramInfo.setApplicationName(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}

			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(LANGUAGE)) {
				concurrentProgramInfo.setLanguage(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}

			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(NLS_LANGUAGE)) {
				concurrentProgramInfo.setNls_language(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					NLS_TERRITORY)) {
				concurrentProgramInfo.setNls_territory(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					RESPONSIBILITY_NAME)) {
				concurrentProgramInfo.setResponsibilityName(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					RESPONSIBILITY_ID)) {
				concurrentProgramInfo.setResponsibilityId(Integer
						.parseInt(tmpnode.getAttributeStringValue(ExpandedName.makeName("value"))));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(CLASS_ID)) {
				concurrentProgramInfo.setClassID(Integer
						.parseInt(tmpnode.getAttributeStringValue(ExpandedName.makeName("value"))));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					RESPONSIBILITY_APPLICATION_ID)) {
				concurrentProgramInfo.setResp_appl_id(Integer
						.parseInt(tmpnode.getAttributeStringValue(ExpandedName.makeName("value"))));
			}
			if (tmpnode.getAttributeStringValue(ExpandedName.makeName("name")).equals(SRSFLAG)) {
				concurrentProgramInfo.setSrsFlag(tmpnode
						.getAttributeStringValue(ExpandedName.makeName("value")));
			}
		}

		return concurrentProgramInfo;
	}

	/**
	 * Reads two kinds of children. A child whose name attribute is FND_REQUEST.SUBMIT_REQUEST
	 * supplies the program's own arguments. An element named InterfaceTable supplies a table and
	 * its columns. The name-attribute test runs first, so an InterfaceTable element with that name
	 * attribute would be read as arguments instead.
	 */
	private static ConcurrentProgramInfo createCPInfo(XiNode config) {
		ConcurrentProgramInfo concurrentProgramInfo = new ConcurrentProgramInfo();
		Iterator it = XiChild.getIterator(config);
		while (it.hasNext()) {
			XiNode xiNode = (XiNode) it.next();
			if (xiNode.getAttributeStringValue(ExpandedName.makeName("name")).equals(
					"FND_REQUEST.SUBMIT_REQUEST")) {
				Iterator itchild = xiNode.getChildren();
				while (itchild.hasNext()) {
					XiNode tmpchild = (XiNode) itchild.next();
					// Text nodes, such as whitespace between elements, are skipped before any
					// attribute is read.
					if (tmpchild.getNodeKind() == XmlNodeKind.TEXT) {
						continue;
					} else if (tmpchild.getAttributeStringValue(
							ExpandedName.makeName("name")).equals("application")) {
						continue;
					} else if (tmpchild.getAttributeStringValue(
							ExpandedName.makeName("name")).equals("program")) {
						continue;
					} else if (tmpchild.getAttributeStringValue(
							ExpandedName.makeName("name")).equals("description")) {
						continue;
					} else if (tmpchild.getAttributeStringValue(
							ExpandedName.makeName("name")).equals("start_time")) {
						continue;
					} else if (tmpchild.getAttributeStringValue(
							ExpandedName.makeName("name")).equals("sub_request")) {
						continue;
					}
					// Any other child becomes a parameter. Its name, type and required attributes
					// are passed on as raw strings, in document order.
					concurrentProgramInfo.addParamter(
							tmpchild.getAttributeStringValue(ExpandedName.makeName("name")),
							tmpchild.getAttributeStringValue(ExpandedName.makeName("type")),
							tmpchild.getAttributeStringValue(ExpandedName.makeName("required")));
				}
			} else if (xiNode.getName().equals(ExpandedName.makeName("InterfaceTable"))) {
				// The table takes its name from the name attribute. Each non-text child becomes a
				// column in document order, using the same three attributes as the parameters.
				InterfaceTable interfaceTable = new InterfaceTable(
						xiNode.getAttributeStringValue(ExpandedName.makeName("name")));
				Iterator itchild = xiNode.getChildren();
				while (itchild.hasNext()) {
					XiNode tmpchild = (XiNode) itchild.next();
					if (tmpchild.getNodeKind() == XmlNodeKind.TEXT) {
						continue;
					}
					interfaceTable.addColumn(
							tmpchild.getAttributeStringValue(ExpandedName.makeName("name")),
							tmpchild.getAttributeStringValue(ExpandedName.makeName("type")),
							tmpchild.getAttributeStringValue(ExpandedName.makeName("required")));
				}
				concurrentProgramInfo.addInterfaceTable(interfaceTable);
			}
		}
		return concurrentProgramInfo;
	}

	/**
	 * Builds two parameter groups and one table model per interface table. The first group is
	 * FND_REQUEST.OPTIONS, holding ResponsibilityName and UserName. The second is
	 * FND_REQUEST.SUBMIT_REQUEST, holding five fixed arguments followed by the program's own
	 * parameters.
	 */
	private static ConcurrentProgramDetails addTabelStructToCPDetails(
			ConcurrentProgramInfo concurrentProgramInfo) {
		ConcurrentProgramDetails cpDetails = OebsFactory.eINSTANCE
				.createConcurrentProgramDetails();
		ConcurrentProgramDetails_Parameters parameters = OebsFactory.eINSTANCE.createConcurrentProgramDetails_Parameters();
		ConcurrentProgramDetails_parameter parameter = OebsFactory.eINSTANCE
				.createConcurrentProgramDetails_parameter();
		// The single parameter variable is given a new factory object before each setup. Each list
		// entry therefore stays a separate object, and later setters never change one that was
		// already added.
		parameter.setName(RESPONSIBILITY_NAME);
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters.getParameterRef().add(parameter);
		parameter = OebsFactory.eINSTANCE
				.createConcurrentProgramDetails_parameter();
		parameter.setName(USER_NAME);
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters.getParameterRef().add(parameter);

		// Every fixed parameter in both groups is VARCHAR2 and not required.
		parameters.setName("FND_REQUEST.OPTIONS");

		ConcurrentProgramDetails_Parameters parameters_submit = OebsFactory.eINSTANCE.createConcurrentProgramDetails_Parameters();
		parameters_submit.setName("FND_REQUEST.SUBMIT_REQUEST");
		parameter = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter.setName("application");
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters_submit.getParameterRef().add(parameter);
		parameter = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter.setName("program");
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters_submit.getParameterRef().add(parameter);
		parameter = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter.setName("description");
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters_submit.getParameterRef().add(parameter);
		parameter = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter.setName("start_time");
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters_submit.getParameterRef().add(parameter);
		parameter = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter.setName("sub_request");
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters_submit.getParameterRef().add(parameter);
		// Program parameters follow the five fixed ones, in the order createCPInfo collected them.
		// The type is the name of the column's data type.
		for (Column column : concurrentProgramInfo.getParamterList()) {
			parameter = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
			parameter.setName(column.getColumnName());
			parameter.setType(column.getDataType().getName());
			// Only "Y" in any case counts as required. "y" gives true, while "N", an empty string
			// or null give false, since equalsIgnoreCase returns false for null.
			if ("Y".equalsIgnoreCase(column.getRequiredFlag())) {
				parameter.setRequired(true);
			} else {
				parameter.setRequired(false);
			}
			parameters_submit.getParameterRef().add(parameter);
		}

		// The groups are added with OPTIONS first and SUBMIT_REQUEST second. Anything that reads
		// the groups by position depends on this order.
		cpDetails.getParametersRef().add(parameters);
		cpDetails.getParametersRef().add(parameters_submit);

		for (InterfaceTable interfaceTable : concurrentProgramInfo
				.getInterfaceTableList()) {
			InterfaceTableModel interfaceTableModel = OebsFactory.eINSTANCE
					.createInterfaceTableModel();
			interfaceTableModel.setName(interfaceTable.getTableName());
			// Every interface table model gets an empty type string. Only its name and columns
			// come from the parsed data.
			interfaceTableModel.setType("");
			for (Column column : interfaceTable.getColumnList()) {
				ColumnModel columnModel = OebsFactory.eINSTANCE
						.createColumnModel();
				columnModel.setName(column.getColumnName());
				columnModel.setType(column.getDataType().getName());
				// Column required flags follow the same rule as parameters: "Y" in any case gives
				// true, and anything else, including null, gives false.
				if ("Y".equalsIgnoreCase(column.getRequiredFlag())) {
					columnModel.setRequired(true);
				} else {
					columnModel.setRequired(false);
				}
				interfaceTableModel.getColumn().add(columnModel);
			}
			cpDetails.getInterfaceTableRef().add(interfaceTableModel);
		}
		return cpDetails;
	}

}
