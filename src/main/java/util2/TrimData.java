/*
 * Holds the settings of one trim entry. These are names, target and bit-weight text, Swing
 * combo-box models for units, direction and bit locations, spinner models for the default code and
 * step count, and three two-dimensional cell tables. It is filled through setters after the empty
 * constructor and read back through getters, with no checks or conversions between fields.
 */
package util2;

import java.io.Serializable;

import javax.swing.ComboBoxModel;
import javax.swing.SpinnerModel;

/**
 * Default serialization writes every field, so each assigned model and every table cell must
 * itself be serializable, or writing the object throws NotSerializableException.
 */
public class TrimData implements Serializable {
	private String trimName;
	private String specName;
	private String trimTarget;
	private ComboBoxModel trimTargetUnits;
	private String bitWeight;
	private ComboBoxModel bitWeightUnits;
	private ComboBoxModel bitDirection;
	/**
	 * The MSB and LSB locations are separate models and nothing here ties them together, so
	 * callers decide their order.
	 */
	private ComboBoxModel msbBitLoc;
	private ComboBoxModel lsbBitLoc;
	private SpinnerModel defaultTrimCode;
	/**
	 * Tables are kept by reference, so a caller that edits an array returned by a getter also
	 * changes this object's state.
	 */
	private Object[][] muxBitTable;
	private Object[][] latchBitTable;
	private SpinnerModel numSteps;
	private Object[][] pinConTable;
	private String comments;
	
	/**
	 * Every field starts as null, so getters return null until their setters run.
	 */
	public TrimData() {
		
	}
	
	public String getTrimName() {
		return trimName;
	}
	public void setTrimName(String trimName) {
		this.trimName = trimName;
	}
	public String getSpecName() {
		return specName;
	}
	public void setSpecName(String specName) {
		this.specName = specName;
	}
	public String getTrimTarget() {
		return trimTarget;
	}
	public void setTrimTarget(String trimTarget) {
		this.trimTarget = trimTarget;
	}
	public ComboBoxModel getTrimTargetUnits() {
		return trimTargetUnits;
	}
	public void setTrimTargetUnits(ComboBoxModel trimTargetUnits) {
		this.trimTargetUnits = trimTargetUnits;
	}
	public String getBitWeight() {
		return bitWeight;
	}
	public void setBitWeight(String bitWeight) {
		this.bitWeight = bitWeight;
	}
	public ComboBoxModel getBitWeightUnits() {
		return bitWeightUnits;
	}
	public void setBitWeightUnits(ComboBoxModel bitWeightUnits) {
		this.bitWeightUnits = bitWeightUnits;
	}
	public ComboBoxModel getBitDirection() {
		return bitDirection;
	}
	public void setBitDirection(ComboBoxModel bitDirection) {
		this.bitDirection = bitDirection;
	}
	public ComboBoxModel getMsbBitLoc() {
		return msbBitLoc;
	}
	public void setMsbBitLoc(ComboBoxModel msbBitLoc) {
		this.msbBitLoc = msbBitLoc;
	}
	public ComboBoxModel getLsbBitLoc() {
		return lsbBitLoc;
	}
	public void setLsbBitLoc(ComboBoxModel lsbBitLoc) {
		this.lsbBitLoc = lsbBitLoc;
	}
	public SpinnerModel getDefaultTrimCode() {
		return defaultTrimCode;
	}
	public void setDefaultTrimCode(SpinnerModel defaultTrimCode) {
		this.defaultTrimCode = defaultTrimCode;
	}
	public Object[][] getMuxBitTable() {
		return muxBitTable;
	}
	public void setMuxBitTable(Object[][] muxBitTable) {
		this.muxBitTable = muxBitTable;
	}
	public Object[][] getLatchBitTable() {
		return latchBitTable;
	}
	public void setLatchBitTable(Object[][] latchBitTable) {
		this.latchBitTable = latchBitTable;
	}
	/**
	 * The same SpinnerModel instance that was set is returned, so a value change made anywhere
	 * through that model shows up here.
	 */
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
