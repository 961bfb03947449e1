/*
 * Supplies the EMF helper for the bulk query activity. It creates empty SfbulkIngestBulkQuery
 * objects, binds a new one to a Salesforce connection process property, and keeps stored names in
 * step when a process property is renamed. Change and reference-update notifications are requested
 * for every feature.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.bulkquery;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceBulkQuery2ModelHelper extends BWAbstractModelHelper
{

	@Override
	public EObject createInstance()
	{
		SfbulkIngestBulkQuery object=Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkQuery();
		
		
		return object;
	}

	@Override
	public ILabelProvider getLabelProvider()
	{
		return SfbulkActivityLabelProvider.INSTANCE;
	}

	/**
	 * Returning true for every feature asks to be notified of all modifications.
	 */
	@Override
	 public boolean notifyOnModification(EStructuralFeature changedEStructuralFeature) 
	 {
		 return true;
	 }
	
	/**
	 * Uses the first property of the container whose type matches the Salesforce shared connection
	 * QName. Only when none matches is a property named salesforceConnProperty created, with an
	 * empty string as the last argument. A null model object or container leaves the activity
	 * untouched, and a null created property leaves the connection unset.
	 */
	@Override
	public void postCreate(EObject modelObject, Object container)
	{
		if( modelObject == null ){
			return;
		}
		// set connection shared resource here
		if( container == null ){
			return;
		}

		boolean found = false;
		// The loop breaks at the first match, so with two connection properties the earlier one in
		// the returned order wins.
		for( ProcessProperty property : ModelHelper.INSTANCE.getProperties( container ) )
		{
			if( ModelHelper.INSTANCE.isEqual( property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME ) ){
				((SfbulkIngestBulkQuery)modelObject).setSalesforceConnection( property.getName() );
				found = true;
				break;
			}
		}

		if( !found ){
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(
					container
			,	"salesforceConnProperty"
			,	Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME
			,	""
			);
			if( property != null ){
				((SfbulkIngestBulkQuery)modelObject).setSalesforceConnection( property.getName() );
			}
		}
	}
	
	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName)
	{
		return true;
	}

	@Override
	public void notifyPropertyChanged( Object modelObject
								     , String propertyOldName
								     , String propertyNewName)
	{
		// On a property rename, each of these five string fields that equals the old name takes
		// the new name. A null field is left as it is.
		SfbulkIngestBulkQuery activity = (SfbulkIngestBulkQuery)modelObject;
		if( activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals( propertyOldName ) ){
			activity.setSalesforceConnection( propertyNewName );
		}
		if( activity.getOperation() != null && activity.getOperation().equals( propertyOldName ) ){
			activity.setOperation( propertyNewName );
		}
		if( activity.getQuery() != null && activity.getQuery().equals( propertyOldName ) ){
			activity.setQuery( propertyNewName );
		}
		if( activity.getLineEnding() != null && activity.getLineEnding().equals( propertyOldName ) ){
			activity.setLineEnding( propertyNewName );
		}
		if( activity.getColumnDelimiter() != null && activity.getColumnDelimiter().equals( propertyOldName ) ){
			activity.setColumnDelimiter( propertyNewName );
		}	
	}
}
