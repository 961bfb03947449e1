/*
 * Adds a SqlStatement value to a JDBC query activity's input mapping when the BW5 query text
 * contains global-variable references. The query is rewritten as an XPath formula over stylesheet
 * parameters, one per "%%...%%" reference. It is attached under the first child of each template
 * binding. Parameters not already declared as ParamBindings are then inserted at the front of the
 * stylesheet.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc.query;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JDBCQueryBindingFixer extends DefaultBindingFixer {

	private static final String BW6_JDBC_CREATE_FUNCTION_ACTIVITY_INPUT_TYPE_NAME = "ActivityInputType"; //$NON-NLS-N$
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		StylesheetBinding out = addSQLQueryToXSLT(stylesheet);
		return out;
	}

	private StylesheetBinding addSQLQueryToXSLT(StylesheetBinding stylesheetBinding) {
		try {
		    ConfigProps props = MigrationUtils.buildActivityConfigProps(getActivityReport());
			if (props == null) {
				return stylesheetBinding;
			}

			// Key
			Byte bwQuery = 12;

			// The query is read at ordinal 12 from the activity's config props. Missing props or a
			// missing query return the stylesheet untouched.
			String query = props.getPropertyValueAsString(bwQuery);
			if (query == null) {
				return stylesheetBinding;
			}
			String fixedQuery = query;

			// The reluctant ".*?" makes each match stop at the nearest closing "%%", so adjacent
			// references match separately.
			Pattern p = Pattern.compile("%%(.*?)%%");
			Matcher m = p.matcher(query);
			StringBuffer sb = new StringBuffer();
			Set<String> params = new HashSet<String>();

			// A query without a global-variable reference leaves the stylesheet unchanged; only
			// references are converted to parameters.
			if (!MigrationUtils.isGlobalVariableReference(query)) {
				return stylesheetBinding;
			} else {
				// Query defined as %%/GlobalVariable/Configurations/Test%%
				if (query.startsWith("%%") && query.endsWith("%%")) {
					// For the whole-query case, "%%DB/Query%%" becomes the formula "$DB-Query",
					// and "DB-Query" (the formula without "$") is recorded as a parameter.
					fixedQuery = getPPForGV(query);
					params.add(fixedQuery.substring(1));

				} else {
					// Query defined as with some text along with one Global variable
					// %%/GlobalVariable/Configurations/Test%%
					// or no text along with multiple global veriables
					// %%/GlobalVariable1%%%%/GlobalVariable2%%%%/GlobalVariable3%%

					boolean startsWithGV = false;
					if (query.startsWith("%%")) {
						startsWithGV = true;
					}

					// For example, "select * from %%T%% where x=1" splits into ["select * from ",
					// " where x=1"]. The loop then yields concat("select * from ",$T and the tail
					// adds ," where x=1").
					String[] array = p.split(query);

					sb.append("concat(");

					int i = 0;
					while (m.find()) {
						String group = m.group();
						String pp = getPPForGV(group);
						params.add(pp.substring(1));

						if (i == 0) {
							// When the query starts with a reference, split yields an empty first
							// piece. "%%A%% rest" therefore becomes concat($A, ""," rest").
							if (startsWithGV) {
								sb.append(pp + ", \"" + array[0] + "\"");
							} else {
								sb.append("\"" + array[0] + "\"," + pp);
							}
						} else {
							// Split drops trailing empty pieces, so there can be fewer text pieces
							// than matches. This guard skips a text slot that does not exist.
							if (i < array.length) {
								sb.append(",\"" + array[i] + "\"");
							}
							sb.append("," + pp);
						}
						i++;
					}

					// The text after the last reference is appended only if split kept it, that
					// is, when exactly one piece remains beyond those already used.
					if (array.length == i + 1) {
						sb.append(",\"" + array[i] + "\"");
					}
					sb.append(")");
					fixedQuery = sb.toString();
				}
			}
			Binding[] bindings = stylesheetBinding.getChildren();

			for (Binding binding : bindings) {

				if (binding instanceof ParamBinding) {
					// A parameter the stylesheet already declares is removed from the set so it is
					// not added a second time.
					if (params.contains(((ParamBinding) binding).getParamName())) {
						params.remove(((ParamBinding) binding).getParamName());
					}

				}
				// Add query node in sql statement element of the activity input
				else if (binding instanceof TemplateBinding) {
					TemplateBinding templateBinding = (TemplateBinding) binding;

					// Assumes the template's first child is the activity input ElementBinding. Any
					// other type throws, which the outer catch reports.
					ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];

					ElementBinding sqlstatementBinding = new ElementBinding(BindingElementInfo.EMPTY_INFO,
							ExpandedName.makeName("SqlStatement"));
					ValueOfBinding queryBinding = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
					queryBinding.setFormula(fixedQuery);
					sqlstatementBinding.addChild(queryBinding);

					activityInput.addChild(sqlstatementBinding);

				}

			}

			// Adding Param bindings for parameters
			for (String param : params) {

				ParamBinding paramBinding = new ParamBinding(BindingElementInfo.EMPTY_INFO, param);

				// Each new parameter is inserted at index 0, ahead of the templates that reference
				// it.
				stylesheetBinding.addChild(0, paramBinding);
			}

		} catch (Exception e) {
			// Any exception is printed, and the stylesheet is returned with whatever changes were
			// made before the failure.
			e.printStackTrace();

		}
		return stylesheetBinding;
	}

	/**
	 * Strips a leading "/", turns "/" into "-", removes "%%", and prefixes "$". For example,
	 * "%%DB/Query%%" becomes "$DB-Query".
	 */
	private String getPPForGV(String gv){
		String pp = null;

		if (gv.startsWith("/")) {
			gv = gv.substring(1);
		}
		gv = gv.replace("/", "-");
		gv = gv.replace("%%", "");

		pp = "$" + gv;

		return pp;
	}

}
