/*
 * Parses a dotted version string into major, minor and micro numbers plus a text qualifier, and
 * orders versions field by field. Missing parts keep their defaults of zero or an empty qualifier,
 * and toString returns the parsed text when there is one.
 */
package com.tibco.bw.tools.install.task;

/**
 * Class to handle Version values
 */

public class Version {
    
    String originalString=null;
    int major = 0;
    int minor = 0;
    int micro = 0;
    String qualifier = "";
    
    private static final String SEPARATOR = ".";
        
    public Version(String version){
        if(version != null) {
            
            originalString = version;
            // The dot sits in a character class so split treats it literally; for example
            // 1.2.3.beta yields four parts, setting major 1, minor 2, micro 3 and qualifier beta.
            String[] components = originalString.split("[" + SEPARATOR + "]");
            if(components != null && components.length > 0){
                if(components.length == 1){
                    major = Integer.parseInt(components[0]);
                }else if(components.length == 2){
                    major = Integer.parseInt(components[0]);
                    minor = Integer.parseInt(components[1]);
                }else if(components.length == 3){
                    major = Integer.parseInt(components[0]);
                    minor = Integer.parseInt(components[1]);
                    micro = Integer.parseInt(components[2]);                    
                }else if(components.length == 4){
                    major = Integer.parseInt(components[0]);
                    minor = Integer.parseInt(components[1]);
                    micro = Integer.parseInt(components[2]);
                    qualifier = components[3];
                }               
            }                   
        }       
    }
    
    /**
     * Returns the first nonzero numeric difference, so 1.2.3 against 1.3.0 gives 2 minus 3, which
     * is -1; equal numbers fall through to a lexicographic qualifier comparison.
     */
    int compareTo(Version v){
        int difference = major - v.major;
        
        if(difference != 0){
            return difference;
        }
        
        difference = minor - v.minor ;
        
        if(difference != 0){
            return difference;
        }
        
        difference = micro - v.micro;
                
        if(difference != 0) {
            return difference;
        }
        
        return qualifier.compareTo(v.qualifier);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getMicro() {
        return micro;
    }
    
    @Override
    public String toString() {
        if(originalString != null){
            return originalString;
        }
        
        // Reached only for a null input, which yields 0.0.0.
        StringBuilder sb = new StringBuilder();
        sb.append(major).append(SEPARATOR).append(minor).append(SEPARATOR).append(micro);
        if(qualifier.length() > 0){
            sb.append(SEPARATOR).append(qualifier);
        }
        return sb.toString();
    }
    
}
