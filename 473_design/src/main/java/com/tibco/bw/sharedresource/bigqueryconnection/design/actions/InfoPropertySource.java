/*
 * Shows an AppInfo read-only in the Eclipse Properties view. getPropertyDescriptors lists three
 * fixed properties in the "Basic" category, plus one "Connection" property per key of the
 * connection map. getPropertyValue answers the fixed ids from AppInfo getters and any other id
 * from the two maps. The setter and reset methods do nothing, so edits made in the view are
 * dropped.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.actions;

import java.util.ArrayList;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class InfoPropertySource implements IPropertySource {
	
	 AppInfo info;
	 
	 
	public InfoPropertySource ( AppInfo  appInfo) {
	  this.info = appInfo;
	 }

	 @Override
	 public Object getEditableValue() {
	  return null;
	 }

	 @Override
	 public IPropertyDescriptor[] getPropertyDescriptors() {
	  
	  ArrayList<IPropertyDescriptor> ls = new ArrayList<IPropertyDescriptor>();
	  ls.add(new PropertyDescriptor("displayName", "Display Name"));
	  ls.add(new PropertyDescriptor("type", "Type"));
	  ls.add(new PropertyDescriptor("description", "Description"));
	  
	  // Only the three fixed descriptors exist at this point, so only they get the "Basic"
	  // category.
	  for(IPropertyDescriptor p : ls){
	   PropertyDescriptor pr = (PropertyDescriptor)p;
	   pr.setCategory("Basic");
	  }
	  
	  // Each connection-map key serves as both the property id and its label.
	  for(String key : info.getConnMap().keySet()){
	   PropertyDescriptor pr =  new PropertyDescriptor(key, key);
	   pr.setCategory("Connection");
	   ls.add(pr);
	  }
	  
	  return ls.toArray(new IPropertyDescriptor[ls.size()]);
	 }

	 @Override
	 public Object getPropertyValue(Object id) {
	  if ("displayName".equals(id)) {
	   return this.info.getDisplayName();
	  } else if ("description".equals(id)) {
	   return this.info.getDescription();
	  } else if ("type".equals(id)) {
	   return this.info.getAdapterType().toString();
	  }
	  
	  // Ids missing from the connection map fall through to the other map.
	  if(info.getConnMap().containsKey(id)){
	   return info.getConnMap().get(id);
	  }else{
	   return info.getOtherMap().get(id);
	  }
	  
	 }

	 @Override
	 public boolean isPropertySet(Object id) {
	  return false;
	 }

	 @Override
	 public void resetPropertyValue(Object id) {
	 }

	 @Override
	 public void setPropertyValue(Object id, Object value) {
	 }

}
