/*
 * Presents an AppInfo in the Eclipse Properties view as a read-only source. It lists three fixed
 * entries under "Basic" and one entry per key of the info's connection map under "Connection".
 * getPropertyValue resolves an id against the fixed names first, then the connection map, then the
 * other map. Setting and resetting do nothing, and isPropertySet always reports false.
 */
package com.tibco.bw.sharedresource.adbplugin.design.actions;

import java.util.ArrayList;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class InfoPropertySource implements IPropertySource {

	 AppInfo info;


	 public InfoPropertySource(AppInfo appInfo){
		  this.info = appInfo;
	 }

	 @Override
	 public Object getEditableValue() {
		  return null;
	 }

	 @Override
	 public IPropertyDescriptor[] getPropertyDescriptors() {

		  ArrayList<IPropertyDescriptor> ls = new ArrayList<IPropertyDescriptor>();

		  // These ids must match the strings tested in getPropertyValue, or the entry shows no
		  // value.
		  ls.add(new PropertyDescriptor("displayName", "Display Name"));
		  ls.add(new PropertyDescriptor("type", "Type"));
		  ls.add(new PropertyDescriptor("description", "Description"));

		  for(IPropertyDescriptor p:ls){

			   ((PropertyDescriptor)p).setCategory("Basic");
		  }
		  // Each connection key is both id and label. A key equal to a fixed id, such as "type",
		  // is answered by the fixed branch in getPropertyValue.
		  for(String key:info.getConnMap().keySet()){

			   PropertyDescriptor pr=new PropertyDescriptor(key, key);

			   pr.setCategory("Connection");

			   ls.add(pr);

		  }

		  return ls.toArray(new IPropertyDescriptor[ls.size()]);
	 }

	 @Override
	 public Object getPropertyValue(final Object id) {

		  if("displayName".equals(id))
			   return info.getDisplayName();
		  if("description".equals(id))
			   return info.getDescription();
		  if("type".equals(id))
			   return info.getAdapterType().toString();
		  if(info.getConnMap().containsKey(id)){

			   return info.getConnMap().get(id);
		  }
		  // Ids found in neither place are looked up in the other map, whose keys get no
		  // descriptor here.
		  return info.getOtherMap().get(id);
	 }

	 @Override
	 public boolean isPropertySet(final Object id) {
		  return false;
	 }

	 @Override
	 public void resetPropertyValue(final Object id) {
	 }

	 @Override
	 public void setPropertyValue(final Object id, final Object value) {
	 }

}
