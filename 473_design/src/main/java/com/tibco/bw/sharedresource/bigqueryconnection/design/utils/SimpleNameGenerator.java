/*
 * Produces names that do not clash with a fixed set of existing objects, trying the adapter's
 * prefix bare and then with a growing number appended. The existing names are read once, in the
 * constructor, into a map; objects added afterwards are not seen. Each name handed out is stored
 * in that map and the counter only grows, so later calls never repeat one.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SimpleNameGenerator implements INameGenerator{
    private NameGenAdapter nameGenAdapter;

    //used for holding the list of existing objects
    private Map<String,Object> nameVsObjectsMap = null;

    //used for generating the name for newly created object.
    private int counter = 0;

    public SimpleNameGenerator(NameGenAdapter nameGenAdapter) {
	super();
	this.nameGenAdapter = nameGenAdapter;
	initialize();
    }

    private void initialize(){
	this.nameVsObjectsMap = buildVerificationMap();
    }

    @Override
    public String generateNewName() {
	String newName = null;
	String namePrefix = this.nameGenAdapter.getNamePrefix();
	do {
	    // The first candidate is the bare prefix. With prefix P and existing names P and P1, the
	    // first call tries P and P1, then returns P2, leaving counter at 3.
	    if(counter == 0){
		newName = namePrefix;
		counter++;
	    } else {
		newName = namePrefix + (counter++);
	    }
	    if(!this.nameVsObjectsMap.containsKey(newName)){
		// Records the name so a later call treats it as taken; the value is only a placeholder.
		this.nameVsObjectsMap.put(newName, "");
		break;
	    }
	} while(counter < Integer.MAX_VALUE);
	return newName;
    }


    /**
     * used for building the map that would hold the name,object mapping
     * method uses the NameGenAdapter for getting the name and the objects.
     */
    private Map<String,Object> buildVerificationMap(){
	List<?> existingObjects = this.nameGenAdapter.getExistingObjects();
	Map<String,Object> nameVsObjectsMap = new HashMap<String,Object>();
	Iterator<?> iter = existingObjects.iterator();
	while(iter.hasNext()){
	    Object obj = iter.next();
	    String currentName = this.nameGenAdapter.getName(obj);
	    // Objects the adapter cannot name (null) are left out and so never block a candidate.
	    if(currentName != null){
		nameVsObjectsMap.put(currentName,obj);
	    }
	}
	return nameVsObjectsMap;
    }

    /**
     * Demo: with DefaultName2 to DefaultName4 already taken, ten calls print names that skip those
     * three.
     */
    public static void main(String[] args) {
	final List<String> list = new ArrayList<String>();
	list.add("DefaultName2");
	list.add("DefaultName3");
	list.add("DefaultName4");
	SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter() {

	    @Override
	    public List<String> getExistingObjects() {
		return list;
	    }

	    @Override
	    public String getName(Object object) {
		if(object instanceof String){
		    return (String)object;
		}
		return null;
	    }
	});
	for(int i=0;i<10;i++){
	    System.out.println("New Generated name is : ["+nameGenerator.generateNewName()+"]");
	}
    }

}
