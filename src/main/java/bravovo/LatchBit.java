/*
 * Serializable value for one latch bit, holding its location, name and on state; equality and
 * hashing use only the name and the location.
 */
package bravovo;

import java.io.Serializable;
import java.util.Objects;

public class LatchBit implements Serializable{

	private int bitLoc;
	private String name;
	private boolean on;
	
	/**
	 * Marks the location unset with -1 and gives an empty name, so equals never sees a null name
	 * from this constructor; on starts false.
	 */
	public LatchBit() {
		this.bitLoc = -1;
		this.name = "";
	}
	
	public LatchBit(int id, String name) {
		
		this.bitLoc = id;
		this.name = name;
		this.on = false;
		
	}
	
	public LatchBit(int id, String name, boolean on) {
		
		this.bitLoc = id;
		this.name = name;
		this.on = on;
		
	}
	
	public int getBitLoc() {
		return bitLoc;
	}

	public void setBitLoc(int bitLoc) {
		this.bitLoc = bitLoc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	/**
	 * The on state is ignored, so a bit compares equal to itself whether set or not; name must be
	 * non-null, or equals throws NullPointerException.
	 */
	@Override
	public boolean equals(Object o) {
		
		if(o == this)
			return true;
		
		if(!(o instanceof LatchBit))
			return false;
		
		LatchBit l = (LatchBit) o;
		
		if(this.name.equals(l.getName()) && this.bitLoc == l.getBitLoc())
			return true;

		return false;
		
	}

	//equal latch bits, same name and location, give the same hash
	@Override
	public int hashCode() {
		
		return Objects.hash(name, bitLoc);
		
	}
	
}
