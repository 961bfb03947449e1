package com.tibco.bw.palette.java.runtime;

/** The user's class that a Java global instance resource holds one shared instance of. */
public class Counter {

    private final String name;
    private int count;

    public Counter(String name, int start) {
        this.name = name;
        this.count = start;
    }

    public String next() {
        return name + " " + (++count);
    }
}
