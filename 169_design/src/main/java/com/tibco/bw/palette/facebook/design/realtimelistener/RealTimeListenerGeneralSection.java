/*
 * Main property section for the real-time listener. doCreateControl lays out a two-column form:
 * HTTP connection property, app id, access token, object type combo, a fields text box with a Pick
 * Columns button, and a JSON output check box. initBindings then binds each control to its
 * RealTimeListener attribute, so the controls must exist before binding runs. Two listeners link
 * the controls. Changing the object type clears fields. Pick Columns reads the chosen type's
 * schema children, opens ColumnsMoreTable preloaded with the current fields, and writes the
 * dialog's result back into fields.
 */
package com.tibco.bw.palette.facebook.design.realtimelistener;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.facebook.design.FacebookReadSchema;
import com.tibco.bw.palette.facebook.design.Messages;
import com.tibco.bw.palette.facebook.design.dialog.ColumnsMoreTable;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class RealTimeListenerGeneralSection extends AbstractBWTransactionalSection
{
    protected PropertyField httpconnection;
    /**
     * Property type of the HTTP connector shared resource; RealTimeListenerModelHelper.postCreate
     * uses the same QName to find or create the matching process property.
     */
    public static final QName HTTP_CONN_QNAME = new QName(
            "http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector",
            "HttpConnectorConfiguration");

    private AttributeBindingField appidABF;
    private Text appid;
    private AttributeBindingField accesstokenABF;
    private PasswordField accesstoken;
	private CustomComboViewer objecttype;
	private AttributeBindingField fieldsABF;
	private Text fields;
	private Button jsonoutput;
	private static String PICK_COLUMNS = "Pick Columns";
	/**
	 * Because sign starts as null, the first post-selection event after the section is built
	 * differs from it and clears fields.
	 */
	private String sign;	// 用以记录objecttype值的改变。以判断是否需要处理下一步动作。
	

    @Override
	protected Class<?> getModelClass() {
		return RealTimeListener.class;
	}
	
	@Override
	protected void initBindings() {
		// The HTTP connection and the object type combo use the property-to-model update strategy.
		// App id, access token and fields are bound through their AttributeBindingField wrappers
		// rather than the raw text controls.
		getBindingManager().bind(httpconnection,
				FacebookPackage.Literals.REAL_TIME_LISTENER__HTTP_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(appidABF, getInput(), FacebookPackage.Literals.REAL_TIME_LISTENER__APP_ID);
		getBindingManager().bind(accesstokenABF, getInput(), FacebookPackage.Literals.REAL_TIME_LISTENER__ACCESS_TOKEN);
		getBindingManager().bindCustomViewer(
				objecttype,
				getInput(),
				FacebookPackage.Literals.REAL_TIME_LISTENER__OBJECT_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		getBindingManager().bind(fieldsABF, getInput(), FacebookPackage.Literals.REAL_TIME_LISTENER__FIELDS);

		getBindingManager().bind(jsonoutput,
				getInput(),
				FacebookPackage.Literals.REAL_TIME_LISTENER__JSON_OUTPUT);
     
	
	}
   
	@Override
    protected Composite doCreateControl(Composite root) {
		// gd is applied only to the object type combo.
		GridData gd=new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent=1;
		gd.horizontalSpan=1;
		gd.minimumHeight=20;
		
		Composite parent=BWFieldFactory.getInstance().createComposite(root, 2);
		
		// 第一行：HTTP connection
        BWFieldFactory.getInstance().createLabel(parent, "HTTP Connection", true);
        // The default prefix is the same name that RealTimeListenerModelHelper.postCreate gives a
        // property it creates.
        httpconnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
                HTTP_CONN_QNAME);
        httpconnection.setDefaultPropertyPrefix("httpConnectorResource");
        
        BWFieldFactory.getInstance().createLabel(parent, Messages.REALTIMELISTENER_APPID, true);
        appid = BWFieldFactory.getInstance().createTextBox(parent);
        appidABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, appid, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        
        BWFieldFactory.getInstance().createLabel(parent, Messages.REALTIMELISTENER_ACCESSTOKEN, true);
        accesstoken = BWFieldFactory.getInstance().createPasswordField(parent);
        accesstokenABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, accesstoken, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
        
        BWFieldFactory.getInstance().createLabel(parent, Messages.REALTIMELISTENER_OBJECTTYPE, false);
        objecttype = BWFieldFactory.getInstance().createComboViewer(parent);
        objecttype.setContentProvider(new ArrayContentProvider());
        // Only "User" and "Page" are offered; RealTimeListenerSignature emits changed_fields for
        // "User" and changes for any other value.
        objecttype.setInput(new String[]{"User","Page"});
        objecttype.getControl().setLayoutData(gd);
        
        BWFieldFactory.getInstance().createLabel(parent, Messages.REALTIMELISTENER_FIELDS, true);
        // The nested two-column composite, with no margins, places the fields text and the Pick
        // Columns button side by side in the parent's second column.
        Composite fieldcomposite = new Composite(parent, 8388608);
        fieldcomposite.setBackground(parent.getBackground());
        GridData griddata2 = new GridData(GridData.FILL_HORIZONTAL);
        griddata2.grabExcessVerticalSpace = true;
        griddata2.grabExcessHorizontalSpace = true;
        fieldcomposite.setLayoutData(griddata2);
        GridLayout gridlayout = new GridLayout(2, false);
        gridlayout.marginWidth = 0;
        gridlayout.marginHeight = 0;
        gridlayout.horizontalSpacing = 10;
        fieldcomposite.setLayout(gridlayout);
        fields = BWFieldFactory.getInstance().createTextBox(fieldcomposite);
        GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		griddata.grabExcessHorizontalSpace = true;
		griddata.grabExcessVerticalSpace = true;
        // A width hint of 400 gives the text box a wide preferred size beside the button, which
        // sits 10 pixels away.
        griddata.widthHint = 400;
		fields.setLayoutData(griddata);
		fieldsABF=BWFieldFactory.getInstance().createAttributeBindingField(fieldcomposite, fields, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        Button pickColumn = BWFieldFactory.getInstance().createButton(fieldcomposite, PICK_COLUMNS, PICK_COLUMNS, null);
        
        // 事件处理 ComboViewer
        this.objecttype.addPostSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				
				String selectNow = RealTimeListenerGeneralSection.this.objecttype.getControl().getText();
				if (!selectNow.equals(sign)) {
					RealTimeListenerGeneralSection.this.fields.setText("");
					sign = selectNow;
				} 
				
			}
        });
        
        // 事件处理 Button
        pickColumn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The combo text is used both to load the listener schema and as the root element
				// name, so the schema returned for a type must declare an element with that same
				// name.
				String type = RealTimeListenerGeneralSection.this.objecttype.getControl().getText();
		    	XSDSchema schema = FacebookReadSchema.getListenerSchema(type);
		    	XSDElementDeclaration eleroot = schema.resolveElementDeclaration(type);
		    	String[] totals = getElementChilds(eleroot);
		    	// Any entry that is a suffix of "Connections", such as "Connections" itself, is
		    	// shown as "Edges(Connections)". Only totals is renamed; fieldList is built from
		    	// eleroot afterwards, so positions still line up with totals.
		    	for (int i = 0; i < totals.length; i++) {
		    		if ("Connections".endsWith(totals[i])) {
		    			totals[i] = "Edges(Connections)";
		    		}
		    	}
				ArrayList<String[]> fieldList = getFields(eleroot);
		    	
				// setValues is static, so the dialog receives its data through class state and it
				// must be set before open. The current text is split on commas, so "name,email"
				// becomes ["name", "email"]. getResult is read after open returns, and its value
				// replaces fields.
				ColumnsMoreTable.setValues(totals, fieldList, RealTimeListenerGeneralSection.this.fields.getText().split(","));
				ColumnsMoreTable scriptDialog=new ColumnsMoreTable(Display.getCurrent().getActiveShell());
				scriptDialog.open();
				
				RealTimeListenerGeneralSection.this.fields.setText(ColumnsMoreTable.getResult());
			}
        });
        
        BWFieldFactory.getInstance().createLabel(parent, Messages.REALTIMELISTENER_JSONOUTPUT, false);
        jsonoutput=BWFieldFactory.getInstance().createCheckBox(parent);

        return root;
    }
	
	/**
	 * 辅助函数；获得所给XSDElementDeclaration元素下的所有子元素的名称
	 * @param xsdEle
	 * @return String[]
	 */
	public static String[] getElementChilds(XSDElementDeclaration xsdEle) {
		// Names follow the order returned by XSDUtility.getChildrenElements; an element with no
		// children yields an empty array.
		List<XSDElementDeclaration> list = XSDUtility.getChildrenElements(xsdEle);
		String[] s = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			s[i] = list.get(i).getName();
		}
		return s;	
	}
	
	/**
	 * 辅助函数；获得所给XSDElementDeclaration元素下的所有子元素(字段名)
	 * @param xsdEle
	 * @return ArrayList<String[]>
	 */
	public static ArrayList<String[]> getFields(XSDElementDeclaration xsdEle) {
		// Each entry holds the child names of one direct child, so fieldList.get(i) pairs with
		// getElementChilds(xsdEle)[i]. Example: children A(x, y) and B() give names [A, B] and
		// fields [[x, y], []].
		ArrayList<String[]> fieldList = new ArrayList<String[]>();
		List<XSDElementDeclaration> list = XSDUtility.getChildrenElements(xsdEle);
		for (int i = 0; i < list.size(); i++) {
			fieldList.add(getElementChilds(list.get(i)));
		}
		return fieldList;	
	}
    
}
