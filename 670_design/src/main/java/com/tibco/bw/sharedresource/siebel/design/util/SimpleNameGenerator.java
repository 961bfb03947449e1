package com.tibco.bw.sharedresource.siebel.design.util;

import com.tibco.bw.palette.siebel.sblcom.impl.SblBusCompImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class implements the interface {@link INameGenerator} using {@link NameGenAdapter}
 * Method generateNewName uses existing object container and the prefix provided by {@link NameGenAdapter}
 * to generate unique name. {@link NameGenAdapter} needs to be provided at object creation time as constructor parameter 
 *
 */
public class SimpleNameGenerator implements INameGenerator {
	
	private NameGenAdapter nameGenAdapter;
	private Map<String, List<Object>> nameVsObjectsMap = null;
	/**
	 * Kept across calls, so each call resumes numbering where the previous one stopped.
	 */
	private int counter = 0;
	
	
	/**
	 * constructor
	 */
	public SimpleNameGenerator(NameGenAdapter nameGenAdapter){
		
		this.nameGenAdapter = nameGenAdapter;
		initialize();
	}
	
	private void initialize(){

		nameVsObjectsMap = buildVerificationMap();
		
	}
	
	/**
	 * 
	 * @return
	 * 			unique name generated for the container with given prefix
	 */
	@Override
	public String generateNewName() {
	
		String namePrefix = nameGenAdapter.getNamePrefix();
		String newName = null;
		while(true){
			
			// The first candidate is the bare prefix, then prefix1, prefix2 and so on, e.g.
			// "DefaultName", "DefaultName1".
			if(counter==0) { newName = namePrefix; counter++; }
			else newName = namePrefix + counter++;
			// The map is looked up by the prefix; a numbered candidate is also looked up by its own name.
			if (nameVsObjectsMap.containsKey(namePrefix)) {
				List<Object> objList = nameVsObjectsMap.get(namePrefix);
				Iterator<Object> itr = objList.iterator();
				boolean flag = !newName.equals(namePrefix) && nameVsObjectsMap.containsKey(newName);
				// A candidate is taken unless some SblBusCompImpl or SblIntCompImpl in the list
				// has that display name, ignoring case; other entries are not compared.
				while(itr.hasNext()){
					Object obj = itr.next();
					if(obj instanceof SblBusCompImpl){
						SblBusCompImpl sblObj = (SblBusCompImpl)obj;
						if(sblObj.getDisplay().equalsIgnoreCase(newName)){
							flag = true;
							break;
						} else {
							continue;
						}					
					} else if(obj instanceof SblIntCompImpl){
						SblIntCompImpl sblObj = (SblIntCompImpl)obj;
						if(sblObj.getDisplay().equalsIgnoreCase(newName)){
							flag = true;
							break;
						} else {
							continue;
						}					
					}
					
				}
				if(!flag){
					// Record the issued name under the prefix.
					objList.add(newName);
					nameVsObjectsMap.put(namePrefix, objList);
					return newName;
				}
				
				// Once the counter reaches Integer.MAX_VALUE, the loop stops and the last
				// candidate is returned.
				if(counter >= Integer.MAX_VALUE){
					break;				
				}
			} 
			else{
				List<Object> objList = new ArrayList<Object>();
				objList.add(newName);
				nameVsObjectsMap.put(namePrefix, objList);
				return newName;				
			}
			
		}	
		return newName;
	}
	
	/**
	 * Groups existing objects by the name the adapter gives them; objects with a null name are
	 * left out.
	 */
	private Map<String, List<Object>> buildVerificationMap() {
		
	    List<?> existingObjects = nameGenAdapter.getExistingObjects();
		
		Map<String, List<Object>> nameVsObjectsMap = new HashMap<String, List<Object>>();
		Iterator<?> iter = existingObjects.iterator();
		while(iter.hasNext()) {
			List<Object> obj = new ArrayList<Object>();
			Object tempObj = iter.next();
			obj.add(tempObj);
			String currentName = nameGenAdapter.getName(tempObj);
			if(currentName!= null){
				if (nameVsObjectsMap.containsKey(currentName)){
					List<Object> objList = nameVsObjectsMap.get(currentName);
					objList.add(tempObj);
					nameVsObjectsMap.put(currentName, objList);
				}
				else{
					nameVsObjectsMap.put(currentName, obj);
				}					
				
			}			
		}
		return nameVsObjectsMap;
	}
	
	public static void main(String args[]){
	}

}
