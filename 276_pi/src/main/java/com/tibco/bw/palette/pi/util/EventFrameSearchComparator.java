/*
 * Orders event frame paths by plain String.compareTo and accepts either raw path strings or
 * AFEventFrameSearchOutputRuntime objects, so one comparator serves both. main sorts sample paths
 * and prints them.
 */
package com.tibco.bw.palette.pi.util;

import com.tibco.bw.palette.pi.runtime.AFEventFrameSearchOutputRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventFrameSearchComparator  implements Comparator<Object>{

	public int compare(Object o1, Object o2) {
		String path1 = pathOf(o1);
		String path2 = pathOf(o2);
		// Lexicographic order puts a parent before its children because a prefix sorts first.
		// However, "...\CarEventFrameChildWithReferenceElement" lands between
		// "...\CarEventFrameChild" and that path's own child, because 'W' (87) is below a
		// backslash (92).
		return path1.compareTo(path2);
	}

	private static String pathOf(Object o) {
		// Anything that is not a String is cast, so other objects throw ClassCastException and
		// null throws NullPointerException.
		return o instanceof String ? (String) o : ((AFEventFrameSearchOutputRuntime) o).eventFramePath;
	}
	
	public static void main(String[] args){
		List<String> list = new ArrayList<String>();
		
		  list.add("\\\\PIAFSERVER\\AFTestDB\\EventFrames[CarEventFrame]\\CarEventFrameChild");
		  list.add("\\\\PIAFSERVER\\AFTestDB\\EventFrames[CarEventFrame]");
		  list.add("\\\\PIAFSERVER\\AFTestDB\\EventFrames[CarEventFrame]\\CarEventFrameWithMultipleReferenceElement");
		  list.add("\\\\PIAFSERVER\\AFTestDB\\EventFrames[CarEventFrame]\\CarEventFrameChild\\CarEventFrameChildChild");
		  list.add("\\\\PIAFSERVER\\AFTestDB\\EventFrames[CarEventFrame]\\CarEventFrameChildWithReferenceElement");
		  list.add("\\\\PIAFSERVER\\AFTestDB\\EventFrames[CarEventFrame]\\CarEventFrameWithMultipleReferenceElement\\CarEventFrameWithMultipleReferenceElementChild");
		  list.add("\\\\PIAFSERVER\\AFTestDB\\EventFrames[Test]");
		
		Collections.sort(list,new EventFrameSearchComparator());
	    
		for(int i=0;i<list.size();i++){
	    	System.out.println("========<<<<"+list.get(i));
	    	 
	    }
		
	}

}
