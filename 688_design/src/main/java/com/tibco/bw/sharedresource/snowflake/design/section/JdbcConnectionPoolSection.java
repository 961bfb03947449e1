/*
 * Builds the connection-pool part of the Snowflake JDBC shared-resource form. It has three integer
 * spinners, for minimum connections, maximum connections and connection timeout, and each is
 * wrapped with its label in an attribute binding field. createChildControl lays the controls out
 * in the order min, max, timeout. initBindings later binds each field to the matching attribute of
 * getInput(). It relies on createChildControl having run first, because the binding fields are
 * assigned only there.
 */
package com.tibco.bw.sharedresource.snowflake.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcConnectionPoolSection extends AbstractBWSharedResourceSection {

	private ScrolledForm form = null;
	private JdbcConnectionEditor jdbcConnectionEditor;

	private Spinner connectionTimeoutSpinner;
	private SRAttributeBindingField connectionTimeoutABF;
	private Spinner minConnectionsSpinner;
	private SRAttributeBindingField minConnectionsABF;
	private Spinner maxConnectionsSpinner;
	private SRAttributeBindingField maxConnectionsABF;

	public JdbcConnectionPoolSection(ScrolledForm form, JdbcConnectionEditor jdbcConnectionEditor) {
		super();
		this.form = form;
		this.jdbcConnectionEditor = jdbcConnectionEditor;
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		Label minConnectionsLabel = bwFieldFactory.createLabel(sectionComposite, Messages.MIN_CONNECTIONS, false);
		minConnectionsSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, SWT.BORDER);

		// The lowest value this spinner accepts is 0, one below the floor of 1 used for the thread
		// count in the advanced section.
		minConnectionsSpinner.setMinimum(0);
		minConnectionsSpinner.setMaximum(Integer.MAX_VALUE);
		minConnectionsABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, minConnectionsSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, minConnectionsLabel);

		Label maxConnectionsLabel = bwFieldFactory.createLabel(sectionComposite, Messages.MAX_CONNECTIONS, false);
		maxConnectionsSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, SWT.BORDER);

		// The maximum spinner gets its own range of 0 to Integer.MAX_VALUE. Its limits are not
		// derived from the minimum spinner's value, so the two values are set independently.
		maxConnectionsSpinner.setMinimum(0);
		maxConnectionsSpinner.setMaximum(Integer.MAX_VALUE);
		maxConnectionsABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, maxConnectionsSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, maxConnectionsLabel);
		
		/*
		 * Max link wait time setting
		 */
		Label connectionTimeoutLabel = bwFieldFactory.createLabel(sectionComposite, Messages.CONNECTION_TIMEOUT,
				false);
		connectionTimeoutSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, SWT.BORDER);

		// Unlike the two connection spinners, the timeout range starts at -1, so -1 can be entered
		// and stored alongside 0 and the positive values.
		connectionTimeoutSpinner.setMinimum(-1);
		connectionTimeoutSpinner.setMaximum(Integer.MAX_VALUE);
		connectionTimeoutABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, connectionTimeoutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, connectionTimeoutLabel);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.CONNECTION_POOL_SECTION;
	}

	@Override
	protected void initBindings() {
		// The bind order here differs from the creation order above. Each call names its own
		// attribute literal, so the order of these three lines does not decide which field goes
		// with which attribute.
		getBindingManager().bind(connectionTimeoutABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT);
		getBindingManager().bind(minConnectionsABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__MIN_CONNECTIONS);
		getBindingManager().bind(maxConnectionsABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__MAX_CONNECTIONS);
	}
}
