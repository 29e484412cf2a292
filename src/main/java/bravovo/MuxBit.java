package bravovo;

import java.io.Serializable;

/*
 * Represents a single mux bit: its bit location, whether it is set,
 * and whether it is taken.
 */
public class MuxBit implements Serializable{

	private int bitLoc;
	private boolean on;
	private boolean taken;
	
	public MuxBit() {
		
	}

	/**
	 * taken stays false here. The no-arg constructor leaves bitLoc at 0 and both flags false.
	 */
	public MuxBit(int bitLoc, boolean on) {

		super();
		this.bitLoc = bitLoc;
		this.on = on;

	}
	
	public MuxBit(int bitLoc, boolean on, boolean taken) {
		
		super();
		this.bitLoc = bitLoc;
		this.on = on;
		this.taken = taken;
		
	}
	
	
	
}
