/*
 * Serializable holder for one trim's settings: its names, its target and bit weight with their
 * unit strings, an OTP bit range from lsb to msb, a default code, and arrays of latch and mux
 * bits.
 */
package bravovo;

import java.io.Serializable;

public class Trim implements Serializable{

	private String trimName;
	private String specName;
	private double trimTarget;
	private String trimTargetU;
	private double bitWeight;
	private String bitWeightU;
	private int lsbOTPLoc;
	private int msbOTPLoc;
	private int defTrimCode;
	private LatchBit[] latchBits;
	private MuxBit[] muxBits;
	
	
	/**
	 * Unset numbers are -1 and unset strings are empty; latchBits and muxBits stay null.
	 */
	public Trim() {
		
		this.trimName = "";
		this.specName = "";
		this.trimTarget = -1;
		this.trimTargetU = "";
		this.bitWeight = -1;
		this.bitWeightU = "";
		this.lsbOTPLoc = -1;
		this.msbOTPLoc = -1;
		this.defTrimCode = -1;
		this.muxBits = null;
		
	}
	
	/**
	 * latchBits is not a parameter, so it stays null after this constructor.
	 */
	public Trim(String trimName, String specName, double trimTarget, String trimTargetU, double bitWeight, String bitWeightU,
			int lsbOTPLoc, int msbOTPLoc, int defTrimCode, MuxBit[] muxBits) {
		
		super();
		this.trimName = trimName;
		this.specName = specName;
		this.trimTarget = trimTarget;
		this.trimTargetU = trimTargetU;
		this.bitWeight = bitWeight;
		this.bitWeightU = bitWeightU;
		this.lsbOTPLoc = lsbOTPLoc;
		this.msbOTPLoc = msbOTPLoc;
		this.defTrimCode = defTrimCode;
		this.muxBits = muxBits;
		
	}

	/**
	 * Sums the char codes of trimName followed by specName, so "ab" with "c" gives 97+98+99 = 294,
	 * the same as "a" with "bc"; a null name is concatenated as the text null.
	 */
	@Override
	public int hashCode() {
		
		String key = this.trimName + this.specName;
		int sum = 0;
		
		for(int i = 0; i < key.length(); i++) {
			
			sum += key.charAt(i);
			
		}
		
		return sum;

	}	
	
}
