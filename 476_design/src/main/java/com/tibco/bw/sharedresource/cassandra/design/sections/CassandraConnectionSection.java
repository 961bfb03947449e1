/*
 * Builds the "Cluster Configuration" form section, where a Cassandra connection's key space and
 * nodes are edited in two text boxes. Each box is wrapped in a string-typed
 * SRAttributeBindingField and bound to its model feature. initBindings first hands the input
 * connection to SelectionModelObjectProvider.INSTANCE and then binds the two fields that
 * createChildControl assigns.
 */
package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.cassandra.design.sections.tableview.Util.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CassandraConnectionSection extends AbstractBWSharedResourceSection {
    private SRAttributeBindingField keySpaceSBF;
	private Text keySpace;
	
	private SRAttributeBindingField multipleNodesSBF;
	private Text multipleNodes;
	
	protected TableWithButtons nodesTable;
	
	@Override
	protected void initBindings()	{	
		// The input must be a CassandraConnection; any other type makes this cast throw before
		// anything is bound.
		CassandraConnection connection = (CassandraConnection) getInput();
		// The provider is updated before the bindings are made, so it refers to the current input
		// whenever this section binds.
		SelectionModelObjectProvider.INSTANCE.updateModelObject(connection);
		
		getBindingManager().bind(keySpaceSBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__KEY_SPACE);
		
		getBindingManager().bind(multipleNodesSBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__NODES);		
	}
	

	@Override
	protected void createChildControl(FormToolkit toolkit,	Composite parent) 	{
		Composite sectionComposite = BWFieldFactory.getInstance()
				.createComposite(parent, 2);
		
		keySpace = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_KEYSPACE,
				true);
		keySpaceSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, keySpace,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// The nodes are edited as one text value bound to the NODES feature.
		multipleNodes = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_NODES,
				true);
		multipleNodesSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, multipleNodes,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Cluster Configuration";
	}
	
}
