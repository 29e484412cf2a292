/*
 * Builds a fixed-layout Swing form that collects the settings of one trim: names, target and bit
 * weight with units, bit direction, an OTP bit range, a default trim code, test mux bits, latch
 * bit values, per-step pin conditions and a short comment. The LSB and MSB combo boxes store their
 * parsed selections in lsbBitLocVal and msbBitLocVal. From those two values the panel derives the
 * upper bound of the default-code spinner, whose value is mirrored into defTrimCodeVal. The step
 * spinner widens or narrows the pin-condition table. refreshData rebuilds every data-driven model
 * from new lists, and callers read the entries back through the getters.
 */
package frames2;

import bravovo.LatchBit;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Keeps the lists it is given by reference rather than as copies, so later changes the caller
 * makes to those lists show up here. Its table and combo models are built only in the constructor
 * and in refreshData.
 */
public class TrimPanel extends JPanel implements Serializable {

	private final Color bgColor = new Color(40,40,40);
	private final Color textColor = new Color(240, 240, 240);
	private JTextField trimName;
	private JTextField specName;
	private JTextField trimTarget;
	private JTextField bitWeight;
	private JComboBox <String> bitWeightUnits;
	private JComboBox <String> trimTargetUnits;
	private JComboBox <String> otpBitLocLSB;
	private JComboBox <String> otpBitLocMSB;
	private JComboBox <String> bitDir;
	private JTable testMuxBitsTable;
	private JSpinner defTrimSpin;
	private JTable table;
	private JTextField textField;
	private JTable pinConTable;
	private JSpinner numSteps;
	
	//TRIM PAGE VARIABLES
	private LinkedList <String> availBits;
	private LinkedList <LatchBit> bitList;
	private LinkedList <String> pinNames;
	/**
	 * The value -1 marks an OTP bit location as unset. The listeners below only recompute the
	 * default-code range when both locations differ from -1.
	 */
	private int lsbBitLocVal = -1;
	private int msbBitLocVal = -1;
	/**
	 * Holds -1 only until the spinner first gets a model. The constructor sets that model after
	 * the "model" property listener is attached, so this field is already 0 when construction
	 * ends.
	 */
	private int defTrimCodeVal = -1;
	/**
	 * These store the mux bit numbers, which only decide the counting direction and labels of the
	 * test mux header. They are not used to index anything.
	 */
	private int muxLSB;
	private int muxMSB;
	/**
	 * Create the panel.
	 */
	public TrimPanel(int numMuxBits, int muxLSB, int muxMSB, LinkedList <LatchBit> bitList, LinkedList <String> availBits, LinkedList <String> pinNames){
		// Uses absolute positioning: setLayout(null) plus fixed bounds on every child. Moving or
		// resizing a component therefore means editing its setBounds call by hand.
		this.setBackground(bgColor);
		this.availBits = availBits;
		this.bitList = bitList;
		this.pinNames = pinNames;
		this.muxLSB = muxLSB;
		this.muxMSB = muxMSB;
		setBounds(0, 0, 825, 500);
		setLayout(null);
		
		JLabel lblTrimName = new JLabel("Test Mode Trim Name:");
		lblTrimName.setVerticalAlignment(SwingConstants.TOP);
		lblTrimName.setForeground(textColor);
		lblTrimName.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblTrimName.setBounds(9, 5, 208, 18);
		this.add(lblTrimName);
		
		trimName = new JTextField();
		trimName.setFont(new Font("Tahoma", Font.PLAIN, 14));
		trimName.setBounds(261, 2, 86, 25);
		this.add(trimName);
		trimName.setColumns(10);
		
		JLabel lblSpecName = new JLabel("DS or VVCM Spec Name:");
		lblSpecName.setVerticalAlignment(SwingConstants.TOP);
		lblSpecName.setForeground(textColor);
		lblSpecName.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblSpecName.setBounds(9, 34, 247, 23);
		this.add(lblSpecName);
		
		specName = new JTextField();
		specName.setFont(new Font("Tahoma", Font.PLAIN, 14));
		specName.setColumns(10);
		specName.setBounds(261, 31, 86, 25);
		this.add(specName);
		
		JLabel lblTrimTarget = new JLabel("Test Mode Trim Target:\r\n");
		lblTrimTarget.setVerticalAlignment(SwingConstants.TOP);
		lblTrimTarget.setForeground(textColor);
		lblTrimTarget.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblTrimTarget.setBounds(9, 76, 219, 23);
		this.add(lblTrimTarget);
		
		trimTarget = new JTextField();
		trimTarget.setHorizontalAlignment(SwingConstants.RIGHT);
		trimTarget.setFont(new Font("Tahoma", Font.PLAIN, 14));
		trimTarget.setColumns(10);
		trimTarget.setBounds(237, 73, 86, 25);
		this.add(trimTarget);
		
		JLabel lblBitWeight = new JLabel("Trim Bit Weight\r\n:");
		lblBitWeight.setVerticalAlignment(SwingConstants.TOP);
		lblBitWeight.setForeground(textColor);
		lblBitWeight.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblBitWeight.setBounds(9, 110, 208, 27);
		this.add(lblBitWeight);
		
		bitWeight = new JTextField();
		bitWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		bitWeight.setFont(new Font("Tahoma", Font.PLAIN, 14));
		bitWeight.setColumns(10);
		bitWeight.setBounds(237, 107, 86, 25);
		this.add(bitWeight);
		
		JLabel lblBitWeightUnits = new JLabel("Units");
		lblBitWeightUnits.setForeground(textColor);
		lblBitWeightUnits.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblBitWeightUnits.setBounds(417, 111, 65, 17);
		this.add(lblBitWeightUnits);
		
		JLabel lblTrimTargetUnits = new JLabel("Units");
		lblTrimTargetUnits.setForeground(textColor);
		lblTrimTargetUnits.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTrimTargetUnits.setBounds(417, 82, 54, 17);
		this.add(lblTrimTargetUnits);
		
		bitWeightUnits = new JComboBox<String>();
		bitWeightUnits.setFont(new Font("Tahoma", Font.PLAIN, 14));
		bitWeightUnits.setModel(new DefaultComboBoxModel<String>(new String[] {"uA", "mA", "A", "uV", "mV", "V", "ns", "us", "ms", "uS", "mS", "mOhms", "Ohms", "Hz", "kHz", "MHz"}));
		bitWeightUnits.setBounds(332, 109, 75, 20);
		this.add(bitWeightUnits);
		
		trimTargetUnits = new JComboBox<String>();
		trimTargetUnits.setFont(new Font("Tahoma", Font.PLAIN, 14));
		trimTargetUnits.setModel(new DefaultComboBoxModel(new String[] {"uA", "mA", "A", "uV", "mV", "V", "ns", "us", "ms", "uS", "mS", "mOhms", "Ohms", "Hz", "kHz", "MHz"}));
		trimTargetUnits.setBounds(333, 79, 75, 20);
		this.add(trimTargetUnits);
		
		JLabel lblOtpBitLocation = new JLabel("OTP Bit Location:");
		lblOtpBitLocation.setVerticalAlignment(SwingConstants.TOP);
		lblOtpBitLocation.setForeground(textColor);
		lblOtpBitLocation.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblOtpBitLocation.setBounds(9, 182, 165, 35);
		this.add(lblOtpBitLocation);
		
		otpBitLocLSB = new JComboBox <String>();
		otpBitLocLSB.setFont(new Font("Tahoma", Font.PLAIN, 16));
		
		// This listener reacts to every item event on the LSB box and reads the current selection,
		// not the value carried by the event. The MSB listener below mirrors it with the roles
		// swapped.
		otpBitLocLSB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String currItem = (String) otpBitLocLSB.getSelectedItem();
				// The selected item is the text of a bit location from availBits, parsed as an
				// int. The range is recomputed only when the MSB has also been set, meaning it is
				// not -1.
				lsbBitLocVal = Integer.parseInt(currItem);
				if(lsbBitLocVal != -1) {
					if(msbBitLocVal != -1) {
						// The bit count is the distance between the two selected entries'
						// positions in availBits plus one, so the order of the list matters, not
						// the bit numbers. For example, with availBits ["0","1","2","3"], MSB "3"
						// and LSB "1", the positions are 3 and 1, giving 2+1 = 3 bits.
						int numTrimBits = Math.abs(availBits.indexOf(String.valueOf(msbBitLocVal)) - availBits.indexOf(String.valueOf(lsbBitLocVal)))+1;
						// The largest code n bits can hold is 2^n - 1. For 3 bits that is 7, so
						// the spinner runs from 0 to 7 and restarts at 0 whenever the range is
						// rebuilt.
						numTrimBits = (int)Math.pow(2, numTrimBits) -1;
						defTrimSpin.setModel(new SpinnerNumberModel(0, 0, numTrimBits, 1));
						defTrimSpin.setEnabled(true);
					}
				}
				else {
					lsbBitLocVal = -1;
					defTrimSpin.setEnabled(false);
					defTrimSpin.revalidate();
				}
			}
		});
		
		
		// The model is set after the listener is registered. The items are the availBits strings
		// themselves, and DefaultComboBoxModel selects the first one.
		otpBitLocLSB.setModel(new DefaultComboBoxModel(availBits.toArray()));
		otpBitLocLSB.setBounds(323, 181, 75, 25);
		this.add(otpBitLocLSB);
		
		JLabel lblLsb = new JLabel("LSB");
		lblLsb.setVerticalAlignment(SwingConstants.TOP);
		lblLsb.setForeground(textColor);
		lblLsb.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblLsb.setBounds(408, 189, 41, 28);
		this.add(lblLsb);
		
		otpBitLocMSB = new JComboBox <String>();
		otpBitLocMSB.setFont(new Font("Tahoma", Font.PLAIN, 16));
		otpBitLocMSB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String currItem = (String) otpBitLocMSB.getSelectedItem();
				// Parsed the same way as the LSB. The recompute runs only when the LSB location is
				// also set.
				msbBitLocVal = Integer.parseInt(currItem);
				if(msbBitLocVal != -1) {
					if(lsbBitLocVal != -1) {
						int numTrimBits = Math.abs(availBits.indexOf(String.valueOf(msbBitLocVal)) - availBits.indexOf(String.valueOf(lsbBitLocVal)))+1;
						numTrimBits = (int)Math.pow(2, numTrimBits) -1;
						defTrimSpin.setModel(new SpinnerNumberModel(0, 0, numTrimBits, 1));
						defTrimSpin.setEnabled(true);
					}
				}
				else {
					msbBitLocVal = -1;
					defTrimSpin.setEnabled(false);
					defTrimSpin.revalidate();
				}
			}
		});
		otpBitLocMSB.setModel(new DefaultComboBoxModel(availBits.toArray()));
		otpBitLocMSB.setBounds(184, 181, 75, 25);
		this.add(otpBitLocMSB);
		
		JLabel lblMsb = new JLabel("MSB");
		lblMsb.setVerticalAlignment(SwingConstants.TOP);
		lblMsb.setForeground(textColor);
		lblMsb.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblMsb.setBounds(269, 189, 47, 28);
		this.add(lblMsb);
		
		// Both boxes start on their first item. If availBits is empty, getItemAt(0) returns null,
		// and Integer.parseInt throws a NumberFormatException, which is caught here. Both
		// locations then stay at -1.
		try {
			lsbBitLocVal = Integer.parseInt(otpBitLocLSB.getItemAt(0));
			msbBitLocVal = Integer.parseInt(otpBitLocMSB.getItemAt(0));
		}
		catch(Exception e) {
			System.out.println("ERROR DURING BIT LOC INIT");
		}
		
		
		
		defTrimSpin = new JSpinner();
		defTrimSpin.setFont(new Font("Tahoma", Font.PLAIN, 16));
		
		// Keeps defTrimCodeVal in step with user edits. The cast relies on every spinner model
		// used here being a SpinnerNumberModel with Integer values.
		defTrimSpin.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				defTrimCodeVal = (int)defTrimSpin.getValue();
			}
			
		});
		
		//a new model fires no change event: the stored code follows the new model's value too
		defTrimSpin.addPropertyChangeListener("model", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent e) {
				defTrimCodeVal = (int)defTrimSpin.getValue();
			}
			
		});
		
		// Initial range from the starting selections. Both boxes start on the same first item, so
		// both positions are equal and the distance is 0. That gives 1 bit and a range of 0 to 1.
		try {
			int tempTrimBits = Math.abs(availBits.indexOf(String.valueOf(msbBitLocVal)) - availBits.indexOf(String.valueOf(lsbBitLocVal)))+1;
			tempTrimBits = (int)Math.pow(2, tempTrimBits) -1;
			defTrimSpin.setModel(new SpinnerNumberModel(0, 0, tempTrimBits, 1));
		}
		
		catch(Exception e) {
			// If computing the range throws, the spinner gets a range of 0 to 0, so only code 0
			// can be chosen.
			defTrimSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));

		}
		defTrimSpin.setBounds(212, 227, 65, 35);
		this.add(defTrimSpin);
		
		JLabel lblDefTrimCode = new JLabel("Default Trim Code:\r\n");
		lblDefTrimCode.setVerticalAlignment(SwingConstants.TOP);
		lblDefTrimCode.setForeground(textColor);
		lblDefTrimCode.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblDefTrimCode.setBounds(9, 235, 208, 28);
		this.add(lblDefTrimCode);
		
		JScrollPane scrollPaneMux = new JScrollPane();
		scrollPaneMux.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scrollPaneMux.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPaneMux.setBounds(9, 296, 400, 75);
		this.add(scrollPaneMux);
		
		JLabel lblBitDir = new JLabel("Trim Bit Direction:");
		lblBitDir.setVerticalAlignment(SwingConstants.TOP);
		lblBitDir.setForeground(textColor);
		lblBitDir.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblBitDir.setBounds(9, 148, 193, 35);
		this.add(lblBitDir);
		
		bitDir = new JComboBox <String>();
		bitDir.setFont(new Font("Tahoma", Font.PLAIN, 16));
		bitDir.setModel(new DefaultComboBoxModel<String>(new String[] {"Linear Up", "Linear Down", "Non-Linear Up", "Non-Linear Down", "2's Comp", "Other"}));
		bitDir.setBounds(184, 145, 175, 25);
		this.add(bitDir);
		
		JLabel lblTestMuxBits = new JLabel("Test Mux Bits:");
		lblTestMuxBits.setForeground(textColor);
		lblTestMuxBits.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblTestMuxBits.setBounds(9, 273, 237, 25);
		this.add(lblTestMuxBits);
		
		testMuxBitsTable = new JTable();
		testMuxBitsTable.setFont(new Font("Tahoma", Font.PLAIN, 16));
		// The mux header is labelled from muxMSB, stepping toward muxLSB. For example, with
		// numMuxBits 4, muxMSB 7 and muxLSB 4, the headers are "MSB (Bit7)", "Bit6", "Bit5" and
		// "LSB (Bit4)". If muxMSB is below muxLSB, the count goes up instead.
		int temp = muxMSB;
		String tempMuxArr [] = new String [numMuxBits];
		for(int index = 0; index < tempMuxArr.length; index ++) {
			// Index 0 is checked first, so a single mux bit is labelled only as MSB. A count of
			// zero gives a table with no columns.
			if(index == 0) {
				tempMuxArr[index] = "MSB (Bit" + temp + ")";
			}
			else if(index == tempMuxArr.length -1) {
				tempMuxArr[index] = "LSB (Bit" + temp + ")";
			}
			else {
				tempMuxArr[index] = "Bit" + temp;
			}
			if(muxMSB < muxLSB) {
				temp++;
			}
			else {
				temp--;
			}			
		}
		
		
		
		// The model has one row of numMuxBits cells, all starting as null, for the user to fill in
		// per mux bit.
		testMuxBitsTable.setModel(new DefaultTableModel(
			new Object[1][numMuxBits],
			tempMuxArr

		));
		
		scrollPaneMux.setViewportView(testMuxBitsTable);
		
		JLabel lblSpecNameNA = new JLabel("(NA - if no DS/VVCM Name)");
		lblSpecNameNA.setForeground(textColor);
		lblSpecNameNA.setBounds(357, 38, 183, 14);
		this.add(lblSpecNameNA);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(516, 35, 309, 206);
		this.add(scrollPane);
		
		table = new JTable();
		table.setFont(new Font("Tahoma", Font.PLAIN, 16));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Builds one row per latch bit, in list order. Column 0 is left null for the user's 0 or
		// 1. Columns 1 and 2 show the bit's location and name. Column 3 marks the first row "MSB"
		// and the last row "LSB", and a one-row list gets only "MSB".
		Object[][] tempArr = new Object[bitList.size()][4];
		for(int index = 0; index < bitList.size(); index++) {
			tempArr[index][1] = bitList.get(index).getBitLoc();
			tempArr[index][2] = bitList.get(index).getName();
			if(index == 0) {
				tempArr[index][3] = "MSB";
			}
			else if(index == bitList.size()-1) {
				tempArr[index][3] = "LSB";
			}
		}
		table.setModel(new DefaultTableModel(
			tempArr,
			new String[] {
				"0 or 1", "Latch Bit Num", "Latch Name", ""
			}
		) {
			// Declaring column 0 as Integer makes JTable use its numeric renderer and editor
			// there. Only column 0 is editable, so the latch number, name and MSB/LSB marker stay
			// fixed.
			Class[] columnTypes = new Class[] {
				Integer.class, Object.class, Object.class, Object.class
			};
			boolean[] columnEditables = new boolean[] {
				true, false, false, false
			};
			public Class getColumnClass(int columnIndex) {
				return columnTypes[columnIndex];
			}
			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		// These widths apply to the columns JTable creates for this model. Each later setModel on
		// the table rebuilds its columns from the new model.
		table.getColumnModel().getColumn(0).setPreferredWidth(38);
		table.getColumnModel().getColumn(1).setPreferredWidth(80);
		table.getColumnModel().getColumn(2).setPreferredWidth(100);
		table.getColumnModel().getColumn(3).setResizable(false);
		table.getColumnModel().getColumn(3).setPreferredWidth(30);
		scrollPane.setViewportView(table);
		
		JLabel lblComments = new JLabel("Additional Comments:\r\n");
		lblComments.setVerticalAlignment(SwingConstants.TOP);
		lblComments.setForeground(textColor);
		lblComments.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblComments.setBounds(9, 400, 219, 21);
		this.add(lblComments);
		
		textField = new JTextField();
		
		textField.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// Typed characters are discarded once the field already holds 30 or more.
		textField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				if(textField.getText().length() >= 30 ) // limit textfield to 30 characters
					e.consume(); 
			}
		});
		textField.setBounds(9, 432, 247, 35);
		this.add(textField);
		textField.setColumns(10);
		
		JLabel lblPinConditions = new JLabel("Pin Conditions:");
		lblPinConditions.setForeground(SystemColor.menu);
		lblPinConditions.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblPinConditions.setBounds(417, 273, 237, 25);
		this.add(lblPinConditions);
		
		JScrollPane scrollPanePinCon = new JScrollPane();
		scrollPanePinCon.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPanePinCon.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPanePinCon.setBounds(417, 309, 392, 146);
		this.add(scrollPanePinCon);
		
		pinConTable = new JTable();
		// Pin rows start with the pin name in column 0 and one empty step column. That matches the
		// step spinner's starting value of 1, so its listener sees no size change at first.
		Object[][] tempTableData = new Object[pinNames.size()][2];
		for(int count = 0; count < pinNames.size(); count++) {
			tempTableData[count][0] = pinNames.get(count);
		}
		pinConTable.setModel(new DefaultTableModel(
				tempTableData,
				new String[] {"Pin Name", "Step 1"}
			){
				// Pin names are fixed, and only the step cells can be edited.
				@Override
				public boolean isCellEditable(int row, int column) {
					if(column == 0) {
						return false;
					}
					return true;
				}
			}
		);
		pinConTable.getColumnModel().getColumn(0).setPreferredWidth(70);
		pinConTable.getColumnModel().getColumn(0).setMaxWidth(100);
		pinConTable.setFont(new Font("Tahoma", Font.PLAIN, 16));
		scrollPanePinCon.setViewportView(pinConTable);
		
		numSteps = new JSpinner();
		// Rebuilds the pin table whenever the step count differs from the number of step columns,
		// which is the column count minus the name column.
		numSteps.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				if((int)numSteps.getValue() != pinConTable.getColumnCount()-1) {
					// The new array has one name column plus one column per step. Existing cell
					// values are carried over into it, so entries the user typed survive a resize.
					Object[][] tempArr = new Object[pinConTable.getRowCount()][(int)numSteps.getValue()+1];
					// Growing: every current column is copied, then the new last column is set to
					// an empty string in each row. With the spinner step of 1, this adds one
					// column at a time. For example, going from 2 steps to 3 copies three columns
					// and blanks column 3.
					if((int)numSteps.getValue() > pinConTable.getColumnCount()-1) {
						for(int row = 0; row < pinConTable.getRowCount(); row++) {
							for(int column = 0; column < pinConTable.getColumnCount(); column++) {
								tempArr[row][column] = pinConTable.getValueAt(row, column);
							}
						}
						for(int extraRow = 0; extraRow < pinConTable.getRowCount(); extraRow++) {
							tempArr[extraRow][(int)numSteps.getValue()] = "";
						}
					}
					else {
						// Shrinking: only the first steps+1 columns are copied, so the values in
						// removed step columns are lost. For example, going from 3 steps to 2
						// keeps the pin name, Step 1 and Step 2.
						for(int row = 0; row < pinConTable.getRowCount(); row++) {
							for(int column = 0; column < (int)numSteps.getValue()+1; column++) {
								tempArr[row][column] = pinConTable.getValueAt(row, column);
							}
						}
					}
					
					// Headers are regenerated as "Pin Name" followed by "Step 1" to "Step n", so
					// they always match the column count.
					String pinConTableHeaders []= new String[(int)numSteps.getValue()+1];
					for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
						if(tCount == 0) {
							pinConTableHeaders[tCount] = "Pin Name";
						}
						else {
							pinConTableHeaders[tCount] = "Step "+tCount;
						}
					}
					pinConTable.setModel(new DefaultTableModel(
							tempArr,
							pinConTableHeaders
						){
								@Override
								public boolean isCellEditable(int row, int column) {
									if(column == 0) {
										return false;
									}
									return true;
								}
							}
					);
				}
			}
			
		});
		// Allows 1 to 5 steps. Setting the model does not fire this spinner's change listener, so
		// the table keeps its single step column.
		numSteps.setModel(new SpinnerNumberModel(1, 1, 5, 1));
		numSteps.setFont(new Font("Tahoma", Font.PLAIN, 16));
		numSteps.setBounds(718, 266, 65, 35);
		this.add(numSteps);
		
		JLabel lblNumSteps = new JLabel("Num Steps:");
		lblNumSteps.setForeground(SystemColor.menu);
		lblNumSteps.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblNumSteps.setBounds(621, 275, 116, 17);
		this.add(lblNumSteps);
		
		JLabel lblLatchBits = new JLabel("Latch Bits:");
		lblLatchBits.setForeground(SystemColor.menu);
		lblLatchBits.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblLatchBits.setBounds(516, 9, 237, 25);
		this.add(lblLatchBits);
	}

	public void clearOTPFields() {
		
	}
	
	public JTextField getTrimName() {
		return trimName;
	}

	public void setTrimName(JTextField trimName) {
		this.trimName = trimName;
	}

	public JTextField getSpecName() {
		return specName;
	}

	public void setSpecName(JTextField specName) {
		this.specName = specName;
	}

	public JTextField getTrimTarget() {
		return trimTarget;
	}

	public void setTrimTarget(JTextField trimTarget) {
		this.trimTarget = trimTarget;
	}

	public JTextField getBitWeight() {
		return bitWeight;
	}

	public void setBitWeight(JTextField bitWeight) {
		this.bitWeight = bitWeight;
	}

	public JComboBox <String> getBitWeightUnits() {
		return bitWeightUnits;
	}

	public void setBitWeightUnits(JComboBox <String> bitWeightUnits) {
		this.bitWeightUnits = bitWeightUnits;
	}

	public JComboBox <String> getTrimTargetUnits() {
		return trimTargetUnits;
	}

	public void setTrimTargetUnits(JComboBox <String> trimTargetUnits) {
		this.trimTargetUnits = trimTargetUnits;
	}

	public JComboBox<String> getOtpBitLocLSB() {
		return otpBitLocLSB;
	}
	
	/**
	 * Its parameter order differs from the constructor's: here it is availBits, bitList, muxMSB,
	 * muxLSB, numMuxBits, pinNames. It repeats the constructor's model building against the new
	 * data, and it keeps the current step count.
	 */
	public void refreshData(LinkedList <String> availBits, LinkedList <LatchBit> bitList, int muxMSB, int muxLSB, int numMuxBits, LinkedList <String> pinNames) {
		this.availBits = availBits;
		this.bitList = bitList;
		this.pinNames = pinNames;
		this.muxMSB = muxMSB;
		this.muxLSB = muxLSB;
		// Both OTP boxes get fresh models, so each falls back to the first entry of the new
		// availBits. Earlier selections are not carried over.
		otpBitLocLSB.setModel(new DefaultComboBoxModel(availBits.toArray()));
		otpBitLocMSB.setModel(new DefaultComboBoxModel(availBits.toArray()));
		
		try {
			lsbBitLocVal = Integer.parseInt(otpBitLocLSB.getItemAt(0));
			msbBitLocVal = Integer.parseInt(otpBitLocMSB.getItemAt(0));
			// Same range rule as the listeners: positions in availBits, distance plus one, then
			// 2^n - 1. Both boxes start on the same item, so the range is 0 to 1 when availBits
			// has entries.
			int tempTrimBits = Math.abs(availBits.indexOf(String.valueOf(msbBitLocVal)) - availBits.indexOf(String.valueOf(lsbBitLocVal)))+1;
			tempTrimBits = (int)Math.pow(2, tempTrimBits) -1;
			// Replacing the spinner model fires the "model" property listener, so defTrimCodeVal
			// becomes 0 here.
			defTrimSpin.setModel(new SpinnerNumberModel(0, 0, tempTrimBits, 1));
		}
		catch(Exception e) {
			System.out.println("ERROR DURING BIT LOC INIT");
			// Unlike the constructor, a failure here explicitly resets both locations to -1, and
			// the spinner gets a range of 0 to 0.
			lsbBitLocVal = -1;
			msbBitLocVal = -1;
			defTrimSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));
		}
		
		// The mux header labels are rebuilt with the same direction rule as in the constructor,
		// and the mux cells are cleared.
		int temp = muxMSB;
		String tempMuxArr [] = new String [numMuxBits];
		for(int index = 0; index < tempMuxArr.length; index ++) {
			if(index == 0) {
				tempMuxArr[index] = "MSB (Bit" + temp + ")";
			}
			else if(index == tempMuxArr.length -1) {
				tempMuxArr[index] = "LSB (Bit" + temp + ")";
			}
			else {
				tempMuxArr[index] = "Bit" + temp;
			}
			if(muxMSB < muxLSB) {
				temp++;
			}
			else {
				temp--;
			}			
		}
		
		
		this.testMuxBitsTable.setModel(new DefaultTableModel(
			new Object[1][numMuxBits],
			tempMuxArr
		));
		this.testMuxBitsTable.revalidate();
		
		// The latch table is rebuilt from the new bitList, so any 0 or 1 values entered earlier
		// are discarded.
		Object[][] tempArr = new Object[bitList.size()][4];
		for(int index = 0; index < bitList.size(); index++) {
			tempArr[index][1] = bitList.get(index).getBitLoc();
			tempArr[index][2] = bitList.get(index).getName();
			if(index == 0) {
				tempArr[index][3] = "MSB";
			}
			else if(index == bitList.size()-1) {
				tempArr[index][3] = "LSB";
			}
		}
		this.table.setModel(new DefaultTableModel(
			tempArr,
			new String[] {
				"0 or 1", "Latch Bit Num", "Latch Name", ""
			}
		) {
			Class[] columnTypes = new Class[] {
				Integer.class, Object.class, Object.class, Object.class
			};
			boolean[] columnEditables = new boolean[] {
				true, false, false, false
			};
			public Class getColumnClass(int columnIndex) {
				return columnTypes[columnIndex];
			}
			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		this.table.revalidate();
		
		// Pin rows are rebuilt with only the names filled in. The number of step columns follows
		// the spinner's current value, and all step cells start as null.
		Object[][] tempTableData = new Object[pinNames.size()][2];
		for(int count = 0; count < pinNames.size(); count++) {
			tempTableData[count][0] = pinNames.get(count);
		}
		// The header count matches the spinner, so the step listener's size check still holds
		// after this rebuild.
		String pinConTableHeaders []= new String[(int)numSteps.getValue()+1];
		for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
			if(tCount == 0) {
				pinConTableHeaders[tCount] = "Pin Name";
			}
			else {
				pinConTableHeaders[tCount] = "Step "+tCount;
			}
		}
		this.pinConTable.setModel(new DefaultTableModel(
				tempTableData,
				pinConTableHeaders
			){
				@Override
				public boolean isCellEditable(int row, int column) {
					if(column == 0) {
						return false;
					}
					return true;
				}
			}
		);
	}
	
	public void setOtpBitLocLSB(JComboBox <String> otpBitLocLSB) {
		this.otpBitLocLSB = otpBitLocLSB;
	}

	public JComboBox <String> getOtpBitLocMSB() {
		return otpBitLocMSB;
	}

	public void setOtpBitLocMSB(JComboBox <String> otpBitLocMSB) {
		this.otpBitLocMSB = otpBitLocMSB;
	}

	public JComboBox<String> getBitDir() {
		return bitDir;
	}

	public void setBitDir(JComboBox<String> bitDir) {
		this.bitDir = bitDir;
	}

	public JTable getTestMuxBitsTable() {
		return testMuxBitsTable;
	}

	public void setTestMuxBitsTable(JTable testMuxBitsTable) {
		this.testMuxBitsTable = testMuxBitsTable;
	}

	public LinkedList<String> getAvailBits() {
		return availBits;
	}

	public void setAvailBits(LinkedList<String> availBits) {
		this.availBits = availBits;
	}

	public int getLsbBitLocVal() {
		return lsbBitLocVal;
	}

	/**
	 * Setting this stores the value only. It changes neither the combo selection nor the
	 * default-code spinner's range.
	 */
	public void setLsbBitLocVal(int lsbBitLocVal) {
		this.lsbBitLocVal = lsbBitLocVal;
	}

	public int getMsbBitLocVal() {
		return msbBitLocVal;
	}

	public void setMsbBitLocVal(int msbBitLocVal) {
		this.msbBitLocVal = msbBitLocVal;
	}

	public int getDefTrimCodeVal() {
		return defTrimCodeVal;
	}

	/**
	 * Setting this stores the value only. The spinner keeps showing its own value, and the next
	 * spinner change overwrites this field.
	 */
	public void setDefTrimCodeVal(int defTrimCodeVal) {
		this.defTrimCodeVal = defTrimCodeVal;
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public int getMuxLSB() {
		return muxLSB;
	}

	public void setMuxLSB(int muxLSB) {
		this.muxLSB = muxLSB;
	}

	public int getMuxMSB() {
		return muxMSB;
	}

	public void setMuxMSB(int muxMSB) {
		this.muxMSB = muxMSB;
	}

	public LinkedList <LatchBit> getBitList() {
		return bitList;
	}
	
	public void setBitList(LinkedList <LatchBit> bitList) {
		this.bitList = bitList;
	}

	public JSpinner getDefTrimSpin() {
		return defTrimSpin;
	}

	public void setDefTrimSpin(JSpinner defTrimSpin) {
		this.defTrimSpin = defTrimSpin;
	}

	public JTextField getTextField() {
		return textField;
	}

	public void setTextField(JTextField textField) {
		this.textField = textField;
	}
	public LinkedList<String> getPinNames() {
		return pinNames;
	}

	public void setPinNames(LinkedList<String> pinNames) {
		this.pinNames = pinNames;
	}

	public JTable getPinConTable() {
		return pinConTable;
	}

	public void setPinConTable(JTable pinConTable) {
		this.pinConTable = pinConTable;
	}

	/**
	 * This and getNumSteps return the same spinner, which also drives the pin table's column
	 * count.
	 */
	public JSpinner getNumStepsSpin() {
		return numSteps;
	}

	/**
	 * Like the other component setters, this only repoints the field. The spinner already added to
	 * the panel stays on screen with its listener.
	 */
	public void setNumStepsSpin(JSpinner numSteps) {
		this.numSteps = numSteps;
	}

	public JSpinner getNumSteps() {
		return numSteps;
	}

	public void setNumSteps(JSpinner numSteps) {
		this.numSteps = numSteps;
	}
}
