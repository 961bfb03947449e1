/*
 * Plain holder for one key part's name, key flag, type, length and required flag, each set and
 * read with no checks.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

public class KeyPartResource {
	/**
	 * All fields are boxed types, so each reads as null until its setter is called.
	 */
	private String Name;
	  private Boolean Key;
	  private String Type;
	  private Integer Length;
	  private Boolean Is_Required;

	  public void setName(String Name) {
	    this.Name = Name;
	  }

	  public void setKey(Boolean Key)
	  {
	    this.Key = Key;
	  }

	  public void setType(String Type)
	  {
	    this.Type = Type;
	  }

	  public void setLength(Integer Length)
	  {
	    this.Length = Length;
	  }

	  public void setIs_Required(Boolean Is_Required)
	  {
	    this.Is_Required = Is_Required;
	  }



	  public String getName()
	  {
	    return Name;
	  }

	  public Boolean getKey()
	  {
	    return Key;
	  }

	  public String getType()
	  {
	    return Type;
	  }

	  public Integer getLength()
	  {
	    return Length;
	  }

	  public Boolean getIs_Required()
	  {
	    return Is_Required;
	  }


	}
