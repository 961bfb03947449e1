/*
 * Holds a path with an id and guid in public mutable fields. In main it sorts ten sample element
 * paths with ElementComparator and prints them. The instances are added to the list before their
 * paths are set, which works because the list holds references. After sorting, main copies the
 * list element by element into a second list in the same order and prints from that copy.
 */
package com.tibco.bw.palette.pi.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PathSorter {
	
	public String path;
	public int id;
	public String guid;
	
	public PathSorter(String path,int id,String guid){
		this.path = path;
		this.id = id;
		this.guid = guid;
	}
	
	/**
	 * Leaves path and guid null and id 0; an instance whose path is still null makes
	 * ElementComparator throw NullPointerException.
	 */
	public PathSorter(){};

	public static void main(String[] args){
		
		
		List<PathSorter> paths = new ArrayList<PathSorter>();
		PathSorter p1 = new PathSorter();
		PathSorter p2 = new PathSorter();
		PathSorter p3 = new PathSorter();
		PathSorter p4 = new PathSorter();
		PathSorter p5 = new PathSorter();
		PathSorter p6 = new PathSorter();
		PathSorter p7 = new PathSorter();
		PathSorter p8 = new PathSorter();
		PathSorter p9 = new PathSorter();
		PathSorter p10 = new PathSorter();
		
		paths.add(p1);
		paths.add(p2);
		paths.add(p3);
		paths.add(p4);
		paths.add(p5);
		paths.add(p6);
		paths.add(p7);
		paths.add(p8);
		paths.add(p9);
		paths.add(p10); 
	
		p1.path = "\\afserver.example\\AFTestDB\\Pipe3_1\\Pipe1_1";
		p2.path = "\\afserver.example\\AFTestDB\\Pipe2_01\\Pipe1_1";	
		p3.path = "\\afserver.example\\AFTestDB\\Pipe2_1\\Pipe1_1";
		p4.path = "\\afserver.example\\AFTestDB\\Pipe2_01";
		p5.path = "\\afserver.example\\AFTestDB\\Pipe1_1\\Pipe2_1";	
		p6.path = "\\afserver.example\\AFTestDB\\Pipe2_1";
		p7.path = "\\afserver.example\\AFTestDB\\Pipe1_1\\Pipe2_1\\Pipe3_1";
		p8.path = "\\afserver.example\\AFTestDB\\Pipe3_1";	
		p9.path = "\\afserver.example\\AFTestDB\\Pipe2_1\\Pipe3_1";
		p10.path = "\\afserver.example\\AFTestDB\\Pipe1_1";

		p1.id = 1;p2.id = 2;p3.id = 3;p4.id = 4;p5.id = 5;
		p6.id = 6;p7.id = 7;p8.id = 8;p9.id = 9;p10.id = 10;
		
		// Example: Pipe1_1 precedes Pipe1_1\Pipe2_1 as its prefix, and Pipe2_01 precedes Pipe2_1
		// because '0' is below '1'.
		Collections.sort(paths, new ElementComparator());
		
		Iterator itr = paths.iterator();
		List<PathSorter> sortedpaths = new ArrayList<PathSorter>();
		while (itr.hasNext()) {
			PathSorter st = (PathSorter) itr.next();
			sortedpaths.add(st);
		}
		Iterator itr1 = sortedpaths.iterator();
		
		while (itr1.hasNext()) {
			System.out.println(
					((PathSorter) itr1.next()).path
					);
		}
		
	}
    
}
