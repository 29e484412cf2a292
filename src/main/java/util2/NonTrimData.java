/*
 * Holds the settings of one test-mode entry: text values, Swing combo-box and spinner models, and
 * three two-dimensional cell tables. Callers fill it through the setters after the no-argument
 * constructor and read it back through the getters. Nothing is validated or derived between
 * fields, and instances can be written with Java serialization.
 */
package util2;

import java.io.Serializable;

import javax.swing.ComboBoxModel;
import javax.swing.SpinnerModel;

public class NonTrimData implements Serializable {
	private String testModeName;
	private String specName;
	private String expectedVal;
	/**
	 * The live Swing model is stored as given, so the unit read later is whatever item the model
	 * has selected at that moment.
	 */
	private ComboBoxModel expectedValUnits;
	private Object[][] muxBitsTable;
	private Object[][] latchBitsTable;
	private SpinnerModel numSteps;
	private Object[][] pinConTable;
	private String comments;
	
	/**
	 * Every field starts as null, so each getter returns null until its setter has run.
	 */
	public NonTrimData() {
		
	}
	
	public String getTestModeName() {
		return testModeName;
	}
	public void setTestModeName(String testModeName) {
		this.testModeName = testModeName;
	}
	public String getSpecName() {
		return specName;
	}
	public void setSpecName(String specName) {
		this.specName = specName;
	}
	public String getExpectedVal() {
		return expectedVal;
	}
	public void setExpectedVal(String expectedVal) {
		this.expectedVal = expectedVal;
	}
	public ComboBoxModel getExpectedValUnits() {
		return expectedValUnits;
	}
	public void setExpectedValUnits(ComboBoxModel expectedValUnits) {
		this.expectedValUnits = expectedValUnits;
	}
	public Object[][] getMuxBitsTable() {
		return muxBitsTable;
	}
	public void setMuxBitsTable(Object[][] muxBitsTable) {
		this.muxBitsTable = muxBitsTable;
	}
	public Object[][] getLatchBitsTable() {
		return latchBitsTable;
	}
	public void setLatchBitsTable(Object[][] latchBitsTable) {
		this.latchBitsTable = latchBitsTable;
	}
	public SpinnerModel getNumSteps() {
		return numSteps;
	}
	public void setNumSteps(SpinnerModel numSteps) {
		this.numSteps = numSteps;
	}
	public Object[][] getPinConTable() {
		return pinConTable;
	}
	public void setPinConTable(Object[][] pinConTable) {
		this.pinConTable = pinConTable;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	
}
