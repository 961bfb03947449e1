package com.tibco.bw.sharedresource.siebel.design.util;

import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBusCompImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @requirement  : The class used to generate the new name for the adapter resource.
 */
public class SimpleNameGenerator implements INameGenerator {
	
	private NameGenAdapter nameGenAdapter;
	
	/**Map will have the name of resources as keyword
	 * and the arrayList of corresponding object as values
	 */
	private Map<String, List<Object>> nameVsObjectsMap = null;
	
	/**Index needed if the names of the resource exist more than 1*/
	private int counter = 0;
	
	/**
	 * The map of existing names is built once here, so objects added later through the adapter are
	 * never seen by this generator.
	 */
	public SimpleNameGenerator(NameGenAdapter nameGenAdapter){
		this.nameGenAdapter = nameGenAdapter;
		initialize();
	}
	
	private void initialize(){
		nameVsObjectsMap =  buildVerificationMap();//Constructs the Map with the existing name of resources
	}
	
	@Override
	public String generateNewName() {
		// counter lives across calls, so numbering continues from the last call. With prefix
		// "Account", calls give "Account", "Account1", "Account2".
		String namePrefix = nameGenAdapter.getNamePrefix();
		String newName = null;
		//Keep Generating name till the name is unique
		while(true){
			if(counter==0){//For the first round, put namePrefix as new Name as the the very first name should not have any suffix
				newName = namePrefix;
				counter++;
			}else{//Rest of the names should have the index 
				newName = namePrefix + counter++;
			}

			// The lookup is by prefix. When the prefix is not yet a key, the candidate is taken
			// without comparing any displays.
			if(!nameVsObjectsMap.containsKey(namePrefix)){//You have a new name
				break;//Exit the loop
			}else{
				//The prefix already exists. So check whether some other resource is there with the same name.
				List<Object> objList = nameVsObjectsMap.get(namePrefix);
				Iterator<Object> itr = objList.iterator();
				boolean flag = !newName.equals(namePrefix) && nameVsObjectsMap.containsKey(newName);
				while(itr.hasNext()){
					Object obj = itr.next();
					// Matching ignores case, and only these three types are compared. Any other
					// entry in the list never blocks a name.
					if(obj instanceof SblBusCompImpl){
						SblBusCompImpl sblObj = (SblBusCompImpl)obj;
						if(sblObj.getDisplay().equalsIgnoreCase(newName)){
							flag = true; 
							break;
						}
					}else if (obj instanceof SblIntCompImpl){
						SblIntCompImpl sblObj = (SblIntCompImpl)obj;
						if(sblObj.getDisplay().equalsIgnoreCase(newName)){
							flag = true; 
							break;
						}
					}else if (obj instanceof SblMvl){
						SblMvl sblObj = (SblMvl)obj;
						if(sblObj.getDisplay().equalsIgnoreCase(newName)){
							flag = true; 
							break;
						}
					}
				}
				//if flag==false, no resource uses the name. So it can be returned.
				if(!flag){
					//add the name to map
					objList.add(newName);
					nameVsObjectsMap.put(namePrefix, objList);
					return newName;
				}else{
					// Counting stops at the int limit, and the last candidate is returned even
					// though it clashes.
					if(counter>= Integer.MAX_VALUE){//This loop will not be infinite. after going this limit we will consider generated newName is valid.
						return newName;
					} 
				}				
			}
		}
		//No resource has the prefix yet, so start a new list for it
		List<Object> objList = new ArrayList<Object>(); 		
		objList.add(newName);   		
		nameVsObjectsMap.put(namePrefix, objList);
		return newName;
	}
	
	/**
	 * Objects whose name is null are left out. Objects sharing a name are collected under one key.
	 */
	private Map<String, List<Object>> buildVerificationMap(){
		List<?> existingObjects = nameGenAdapter.getExistingObjects();
		Map<String, List<Object>> nameVsObjectsMap = new HashMap<String, List<Object>>();        
		Iterator<?> iter = existingObjects.iterator();
		while(iter.hasNext()){
			List<Object> obj = new ArrayList<Object>();
			Object tempObj = iter.next();
			obj.add(tempObj);
			String currentName = nameGenAdapter.getName(tempObj);
			if(currentName != null){
				if(nameVsObjectsMap.containsKey(currentName)){                    
					List<Object> objList = nameVsObjectsMap.get(currentName);
					objList.add(tempObj);
					nameVsObjectsMap.put(currentName, objList);
				}else{
				nameVsObjectsMap.put(currentName, obj);
				}
			}
		}
		return nameVsObjectsMap;
	}
	 
	public static void main(String[] args) {		

	}
}
