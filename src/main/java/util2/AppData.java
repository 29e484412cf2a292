/*
 * Holds one saved session: the home page settings as Swing spinner and combo box models, the pin,
 * latch-bit and mux tables as arrays, and one TrimData or NonTrimData entry per page. Every field
 * has a public getter and setter pair, so each one is a bean property. FileIO.serializeAppData
 * fills an instance and writes it with XMLEncoder, and deserializeFrame reads it back with
 * XMLDecoder. FileIO.checkDataSet also takes the writable property names of this class as element
 * names an imported file may use.
 */
package util2;

import java.io.Serializable;

import javax.swing.ComboBoxModel;
import javax.swing.SpinnerModel;

/**
 * XMLEncoder and XMLDecoder create this class through its implicit public no-argument constructor,
 * so adding a constructor with parameters would need an explicit no-argument one as well.
 */
public class AppData implements Serializable {
	
	//Home
	private String deviceID;
	/**
	 * The setters store the model reference they are given, so the saved file holds whatever state
	 * that model has when it is encoded.
	 */
	private SpinnerModel numDevicePins;
	private SpinnerModel numOTPBits;
	private SpinnerModel numMuxBits;
	/**
	 * FileIO fills muxLSB from data[4] before it fills muxMSB from data[5]. The latch pair is
	 * filled the same way, LSB first.
	 */
	private SpinnerModel muxMSB;
	private SpinnerModel muxLSB;
	private SpinnerModel numLatchBits;
	private SpinnerModel latchMSB;
	private SpinnerModel latchLSB;
	/**
	 * Table contents are held as rows of cells. XMLEncoder writes a two-level Object array as an
	 * array whose class names its Object[] rows.
	 */
	private Object[][] pinNameTM;
	private Object[][] latchBitNameTM;
	private String[] muxTableHeaders;
	private SpinnerModel numTrims;
	private SpinnerModel numNonTrims;
	/**
	 * Selects the read/write pin. FileIO.checkDataSet allows DefaultComboBoxModel as the concrete
	 * class.
	 */
	private ComboBoxModel rwPinModel;
	
	//Trims
	private TrimData[] trimPages;
	
	//nonTrims
	private NonTrimData[] nonTrimPages;
	
	//accessors
	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public SpinnerModel getNumDevicePins() {
		return numDevicePins;
	}

	public void setNumDevicePins(SpinnerModel numPins) {
		this.numDevicePins = numPins;
	}

	public SpinnerModel getNumOTPBits() {
		return numOTPBits;
	}

	public void setNumOTPBits(SpinnerModel numOTPBits) {
		this.numOTPBits = numOTPBits;
	}

	public SpinnerModel getNumMuxBits() {
		return numMuxBits;
	}

	public void setNumMuxBits(SpinnerModel numMuxBits) {
		this.numMuxBits = numMuxBits;
	}

	public SpinnerModel getMuxMSB() {
		return muxMSB;
	}

	public void setMuxMSB(SpinnerModel muxMSB) {
		this.muxMSB = muxMSB;
	}

	public SpinnerModel getMuxLSB() {
		return muxLSB;
	}

	public void setMuxLSB(SpinnerModel muxLSB) {
		this.muxLSB = muxLSB;
	}

	public SpinnerModel getNumLatchBits() {
		return numLatchBits;
	}

	public void setNumLatchBits(SpinnerModel numLatchBits) {
		this.numLatchBits = numLatchBits;
	}

	public SpinnerModel getLatchMSB() {
		return latchMSB;
	}

	public void setLatchMSB(SpinnerModel latchMSB) {
		this.latchMSB = latchMSB;
	}

	public SpinnerModel getLatchLSB() {
		return latchLSB;
	}
	
	public void setLatchLSB(SpinnerModel latchLSB) {
		this.latchLSB = latchLSB;
	}

	public Object[][] getPinNameTM() {
		return pinNameTM;
	}

	public void setPinNameTM(Object[][] pinTM) {
		this.pinNameTM = pinTM;
	}

	public Object[][] getLatchBitNameTM() {
		return latchBitNameTM;
	}

	public void setLatchBitNameTM(Object[][] latchBitTM) {
		this.latchBitNameTM = latchBitTM;
	}

	public String[] getMuxTableHeaders() {
		return muxTableHeaders;
	}

	public void setMuxTableHeaders(String[] muxTableHeaders) {
		this.muxTableHeaders = muxTableHeaders;
	}

	public SpinnerModel getNumTrims() {
		return numTrims;
	}

	public void setNumTrims(SpinnerModel numTrims) {
		this.numTrims = numTrims;
	}

	public SpinnerModel getNumNonTrims() {
		return numNonTrims;
	}

	public void setNumNonTrims(SpinnerModel numNonTrims) {
		this.numNonTrims = numNonTrims;
	}

	public ComboBoxModel getRwPinModel() {
		return rwPinModel;
	}

	public void setRwPinModel(ComboBoxModel rwPinModel) {
		this.rwPinModel = rwPinModel;
	}

	public TrimData[] getTrimPages() {
		return trimPages;
	}

	public void setTrimPages(TrimData[] trimPages) {
		this.trimPages = trimPages;
	}

	public NonTrimData[] getNonTrimPages() {
		return nonTrimPages;
	}

	public void setNonTrimPages(NonTrimData[] nonTrimPages) {
		this.nonTrimPages = nonTrimPages;
	}
	
}
