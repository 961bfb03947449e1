/*
 * Builds and binds the General property page of the Search activity. doCreateControl lays out a
 * two-column grid holding the LDAP connection property, an extended-search checkbox, a
 * limit-results checkbox and the entry-count spinner, and initBindings then ties these widgets to
 * the Search model. The limit checkbox's selection decides whether the three entry-count widgets
 * are visible. That visibility is set once after binding and again on each toggle. Because
 * initBindings dereferences the widget fields, doCreateControl has to run before it.
 */
package com.tibco.bw.palette.ldap.design.search;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Search;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class SearchGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Qualified name of the LDAP connection shared resource type that the parameter property field
	 * offers for selection.
	 */
	public final static QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/srldap", "LDAPConnection");
	 
	private PropertyField parameter;

	private Button limitsearchresult;
	private Spinner numberofentries = null;
	private AttributeBindingField numberofentriesAttribute;

	private Button extendedsearch;
	private AttributeBindingField extendedsearchAttribute;

	
	/**
	 * Caption of the entry-count spinner, kept as a field so its visibility can follow the limit
	 * checkbox.
	 */
	Label l_numberofentries;


	protected Class<?> getModelClass() {
		return Search.class;
	}

	protected void initBindings() {
		getBindingManager().bind(
				parameter,
				LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);

		// The limit checkbox binds to the model directly, while the entry count and extended
		// search bind through attribute binding fields that wrap the spinner and the checkbox.
		getBindingManager().bind(limitsearchresult, getInput(),LdapPackage.Literals.SEARCH__LIMIT_SEARCH_RESULT);
		getBindingManager().bind(numberofentriesAttribute, getInput(),LdapPackage.Literals.SEARCH__NUMBER_OF_ENTRIES);
		 
		// Binding comes first so the checkbox already shows the model's stored value when the
		// visibility is derived from it.
		getBindingManager().bind(extendedsearchAttribute, getInput(),LdapPackage.Literals.SEARCH__EXTENDED_SEARCH);
   
		// the entry limit controls are only shown when result limiting is enabled
		 if(limitsearchresult.getSelection()){
			  l_numberofentries.setVisible(true);
			  numberofentries.setVisible(true);
			  numberofentriesAttribute.setVisible(true);
		}else{
			  l_numberofentries.setVisible(false);
			  numberofentries.setVisible(false);
			  numberofentriesAttribute.setVisible(false);
		}  
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		 
		 
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SEARCH_PARAMETER, true);
		parameter = BWFieldFactory.getInstance().createPropertyField(parent,
				"Property", SHAREDRESOURCE_QNAME);
		parameter.setDefaultPropertyPrefix("LDAPConnection");

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SEARCH_EXTENDEDSEARCH, false);
		extendedsearch =BWFieldFactory.getInstance().createCheckBox(
				parent);
		extendedsearchAttribute = BWFieldFactory.getInstance()
		.createAttributeBindingField(
				parent,
				extendedsearch,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, 
				true);
	
		BWFieldFactory.getInstance().createLabel(parent,Messages.SEARCH_LIMITSEARCHRESULT, false);
		limitsearchresult =BWFieldFactory.getInstance().createCheckBox(
				parent);
		
		// The listener runs only on later user clicks, so it can refer to the entry-count widgets
		// that are created further down; it repeats the visibility rule from initBindings.
		limitsearchresult.addSelectionListener(new SelectionAdapter() {
	           public void widgetSelected(SelectionEvent e)   
	           {   
		            if(limitsearchresult.getSelection()){
		            	l_numberofentries.setVisible(true);
		            	numberofentries.setVisible(true);
		            	numberofentriesAttribute.setVisible(true);
		            }else{
		            	l_numberofentries.setVisible(false);
		            	numberofentries.setVisible(false);
		            	numberofentriesAttribute.setVisible(false);
		            }
	           }   
		}); 
				
		
		l_numberofentries=BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_NUMBEROFENTRIES, false);
		numberofentries =BWFieldFactory.getInstance().createSpinner(
				parent,1,SWT.BORDER);
		numberofentriesAttribute = BWFieldFactory.getInstance()
		.createAttributeBindingField(
				parent,
				numberofentries,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, 
				true);
		
		numberofentries.setMaximum(0);
		// Raising the upper bound to Integer.MAX_VALUE lets the spinner hold the default entry
		// count of Integer.MAX_VALUE that new Search models receive.
		numberofentries.setMaximum(Integer.MAX_VALUE);
		
		
		
		return parent;
	}   
	
	
	
	  
}
