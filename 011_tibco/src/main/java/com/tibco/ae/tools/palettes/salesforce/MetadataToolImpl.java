/*
 * Registers the metadata string bundle when the class loads, then builds a single menu of three
 * actions the first time the designer asks for it. The menu offers WSDL selection, metadata
 * retrieval and metadata refresh. updateForStore enables or disables those items depending on
 * whether a resource store is present, but it has an effect only after getMenuItem has created the
 * menu.
 */
package com.tibco.ae.tools.palettes.salesforce;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.ui.DesignerTool;
import com.tibco.util.ResourceManager;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Designer tool providing the Salesforce metadata menu.
 */
public class MetadataToolImpl implements DesignerTool
{	
	// Constants
	public static final String SALESFORCE_RESOURCES_DIR = "SalesforceResources";

	public static final String TOOL_NAME = "ae.salesforce.metadata.name";
	public static final String GET_METADATA = "ae.salesforce.metadata.getMetadata";
	public static final String REFRESH_METADATA = "ae.salesforce.metadata.refreshMetadata";
	public static final String SELECT_WSDL = "ae.salesforce.metadata.selectWsdl";
	
	public static final String SCHEMA_NAME = "ae.salesforce.metadata.schemaName";
	public static final String SCHEMA_DESCRIPTION = "ae.salesforce.metadata.schemaDescription";
	public static final String SCHEMA_CONNECTION = "ae.salesforce.metadata.connection";

	public static final String OTHER_WSDL = "ae.salesforce.selectWsdl.otherWsdl";
	public static String OTHER_WSDL_LABEL = null;

	static{
		// The bundle is registered before the label is looked up, so the lookup below can resolve
		// the key. Reading OTHER_WSDL_LABEL from another class first triggers this initialiser.
		ResourceManager.manager.addResource(MetadataToolBundle.class.getName());
		OTHER_WSDL_LABEL = ResourceManager.manager.getString(OTHER_WSDL);
	};

	// Attributes
	// Tool menu
	JMenu menu = null;

	/* (non-Javadoc)
	 * @see com.tibco.ae.designerapi.ui.DesignerTool#cleanup(com.tibco.ae.designerapi.DesignerDocument)
	 */
	public void cleanup(DesignerDocument doc)
	{
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see com.tibco.ae.designerapi.ui.DesignerTool#getMenuItem(com.tibco.ae.designerapi.DesignerDocument)
	 */
	public JMenuItem getMenuItem(DesignerDocument doc)
	{
		// The menu is built once and cached. Later calls return it unchanged and ignore their doc
		// argument, so the actions stay tied to the document from the first call.
		if(menu == null) {
			menu = new JMenu(ResourceManager.manager.getString(TOOL_NAME));

			JMenuItem menuItem = null;

			menuItem = menu.add(new SelectWsdlAction(doc));
			menuItem.setMnemonic(ResourceManager.manager.getMnemonic(SELECT_WSDL));
			menuItem.setIcon(null);
			menu.add(menuItem);
			
			// The two metadata items use the same action class with different arguments, and take
			// their mnemonics from the GET_METADATA and REFRESH_METADATA keys.
			menuItem = menu.add(new GetMetadataAction(doc, 1));
			menuItem.setMnemonic(ResourceManager.manager.getMnemonic(GET_METADATA));
			menuItem.setIcon(null);
			menu.add(menuItem);

			menuItem = menu.add(new GetMetadataAction(doc, 2));
			menuItem.setMnemonic(ResourceManager.manager.getMnemonic(REFRESH_METADATA));
			menuItem.setIcon(null);
			menu.add(menuItem);
		}
		return menu;
	}

	/* (non-Javadoc)
	 * @see com.tibco.ae.designerapi.ui.DesignerTool#getName()
	 */
	public String getName()
	{
		return ResourceManager.manager.getString(TOOL_NAME);
	}

	/* (non-Javadoc)
	 * @see com.tibco.ae.designerapi.ui.DesignerTool#getResourcePopupMenuItem(com.tibco.ae.designerapi.DesignerDocument)
	 */
	public JMenuItem getResourcePopupMenuItem(DesignerDocument doc)
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.tibco.ae.designerapi.ui.DesignerTool#initialize(com.tibco.ae.designerapi.DesignerDocument)
	 */
	public void initialize(DesignerDocument doc)
	{
		// Do nothing
	}

	/**
	 * Update the popup based on store information
	 * @param store
	 */
	protected void updateForStore(DesignerResourceStore store){
		// Before getMenuItem runs there is nothing to update. Afterwards every item is enabled
		// when a store is given and disabled for null.
		if(menu == null) return;
		int count = menu.getItemCount();
		for(int i = 0; i < count; i++){
			menu.getItem(i).setEnabled(store != null);
		}
	}
}
