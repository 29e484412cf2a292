/*
 * Builds a fixed-layout Swing form for one test mode. It has text fields for the name, spec and
 * expected value with a unit list, and a one-row grid headed by mux bit numbers. A latch-bit table
 * takes a 0 or 1 per bit, a comment box holds 30 typed characters, and a pin-condition grid has
 * step columns that follow a spinner. The constructor lays everything out from the mux range, the
 * latch list and the pin names. refreshData later rebuilds the three tables from new values of the
 * same inputs, and the spinner's listener reshapes the pin grid while keeping its entries.
 */
package frames2;

import bravovo.LatchBit;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Keeps the components in fields so callers can read what was entered; muxLSB, muxMSB, bitList and
 * pinNames hold the inputs last given to the constructor or refreshData.
 */
public class NonTrimPanel extends JPanel implements Serializable{
	
	private final Color bgColor = new Color(40,40,40);
	private final Color textColor = new Color(240,240,240);
	private JTextField testModeName;
	private JTextField specName;
	private JTextField expectedVal;
	private JComboBox<String> expectedValUnits;
	private JTable testMuxBitsTable; 
	private JTable table;
	private JTextField textField;
	private JTable pinConTable;
	private JSpinner numSteps;
	private int muxLSB;
	private int muxMSB;
	private LinkedList<LatchBit> bitList;
	private LinkedList<String> pinNames;

	
	/**
	 * Expects bitList ordered MSB first and pinNames in row order; neither list may be null, since
	 * their sizes are read. numMuxBits sets the width of the mux grid, while muxMSB gives the
	 * first label and its comparison with muxLSB gives the counting direction.
	 */
	public NonTrimPanel(int numMuxBits, int muxLSB, int muxMSB, LinkedList<LatchBit> bitList, LinkedList<String> pinNames) {		

		//Sets colors
		this.setBackground(bgColor);
		
		//Saves muxLSB and muxMSB and BitList
		this.muxLSB = muxLSB;
		this.muxMSB = muxMSB;
		this.bitList = bitList;
		this.pinNames = pinNames;
		
		//Initialize panel
		setBounds(0, 0, 825, 500);
		// Null layout: every component is placed by the absolute setBounds calls below, inside the
		// 825 by 500 panel.
		this.setLayout(null);
		
		//Test Mode Name
		JLabel lblTestModeName = new JLabel("Test Mode Name:");
		lblTestModeName.setForeground(textColor);
		lblTestModeName.setVerticalAlignment(SwingConstants.TOP);
		lblTestModeName.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblTestModeName.setBounds(9, 5, 199, 25);
		this.add(lblTestModeName);
		
		testModeName = new JTextField();
		testModeName.setBounds(184, 4, 100, 25);
		this.add(testModeName);
		testModeName.setColumns(10);
		
		//DS or VVCM Name
		JLabel lblSpecName = new JLabel("DS or VVCM Spec Name:");
		lblSpecName.setForeground(textColor);
		lblSpecName.setVerticalAlignment(SwingConstants.TOP);
		lblSpecName.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblSpecName.setBounds(10, 42, 246, 25);
		this.add(lblSpecName);
		
		specName = new JTextField();
		specName.setColumns(10);
		specName.setBounds(241, 41, 100, 25);
		this.add(specName);
		
		//Expected Value
		JLabel lblExpectedVal = new JLabel("Expected Val:");
		lblExpectedVal.setForeground(textColor);
		lblExpectedVal.setVerticalAlignment(SwingConstants.TOP);
		lblExpectedVal.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblExpectedVal.setBounds(10, 100, 184, 24);
		this.add(lblExpectedVal);
		
		expectedVal = new JTextField();
		expectedVal.setColumns(10);
		expectedVal.setBounds(174, 99, 100, 25);
		this.add(expectedVal);
		
		JLabel lblExpectedValUnits = new JLabel("Units");
		lblExpectedValUnits.setForeground(textColor);
		lblExpectedValUnits.setFont(new Font("Bahnschrift", Font.BOLD, 14));
		lblExpectedValUnits.setBounds(369, 109, 40, 17);
		this.add(lblExpectedValUnits);
		
		expectedValUnits = new JComboBox<String>();
		expectedValUnits.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// Fixed unit choices; the model selects the first, uA, by default.
		expectedValUnits.setModel(new DefaultComboBoxModel<String>(new String[] {"uA","mA","A","uV","mV","V","ns","us","ms","uS","mS","mOhms","Ohms","Hz","kHz","MHz"}));
		expectedValUnits.setBounds(284, 104, 75, 20);
		this.add(expectedValUnits);
		
		//Mux Bits
		JScrollPane scrollPaneMux = new JScrollPane();
		// The horizontal bar always shows, so a wide mux range can scroll inside the 400-pixel
		// pane.
		scrollPaneMux.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPaneMux.setBounds(9, 159, 400, 70);
		this.add(scrollPaneMux);
		
		JLabel lblTestMuxBits = new JLabel("Test Mux Bits:");
		lblTestMuxBits.setForeground(textColor);
		lblTestMuxBits.setVerticalAlignment(SwingConstants.TOP);
		lblTestMuxBits.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblTestMuxBits.setBounds(9, 135, 155, 25);
		this.add(lblTestMuxBits);
		
		testMuxBitsTable = new JTable();
		testMuxBitsTable.setFont(new Font("Tahoma", Font.PLAIN, 16));

		//Column headers run from the MSB to the LSB of the mux bits
		int temp = muxMSB;
		String[] tempMuxArr = new String[numMuxBits];
		
		for(int index = 0; index < tempMuxArr.length; index++) {
			
			// With a single mux bit, index 0 is also the last index and the MSB branch wins, so
			// that column is labelled MSB only.
			if(index == 0)
				tempMuxArr[index] = "MSB (Bit" + temp + ")";
			else if(index == tempMuxArr.length - 1)
				tempMuxArr[index] = "LSB (Bit" + temp + ")";
			else
				tempMuxArr[index] = "Bit" + temp;
			
			// Counts from muxMSB toward muxLSB, upward when MSB is the lower number. With muxMSB
			// 7, muxLSB 4 and four bits the headers are MSB (Bit7), Bit6, Bit5, LSB (Bit4); with
			// muxMSB 0 and muxLSB 3 they run from Bit0 to Bit3. Labels depend only on muxMSB and
			// the count, and muxLSB sets only the direction.
			if(muxMSB < muxLSB)
				temp++;
			else
				temp--;
		}
		
		// One row of empty cells, one per mux bit, for the user to fill; the default model lets
		// every cell be edited.
		testMuxBitsTable.setModel(
				new DefaultTableModel(new Object[1][numMuxBits], tempMuxArr));

		scrollPaneMux.setViewportView(testMuxBitsTable);
				
		JLabel lblSpecNameNA = new JLabel("NA - if no DS/VVCM Name");
		lblSpecNameNA.setForeground(textColor);
		lblSpecNameNA.setBounds(368, 46, 164, 21);
		this.add(lblSpecNameNA);
		
		//Table for Latch Bits
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(523, 0, 302, 294);
		this.add(scrollPane);
		
		table = new JTable();
		table.setFont(new Font("Tahoma", Font.PLAIN, 16));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Column 0, the user's 0 or 1, starts null; columns 1 and 2 copy the bit location and
		// name, and column 3 tags the ends.
		Object[][] tempArr = new Object[bitList.size()][4];
		
		//Want to start with the MSB bits
		for(int i = 0; i < bitList.size(); i++) {


			tempArr[i][1] = bitList.get(i).getBitLoc();
			tempArr[i][2] = bitList.get(i).getName();
			
			// The first and last rows are tagged. A one-element list gets only MSB, and middle
			// rows leave column 3 null.
			if(i == 0)
				tempArr[i][3] = "MSB";
			else if(i == bitList.size() - 1)
				tempArr[i][3] = "LSB";
			
			
		}
		
		table.setModel(new DefaultTableModel(tempArr,
				new String[] {
					"0 or 1", "Latch Bit Num", "Latch Name", ""
				}
				) {
				// The Integer class on column 0 makes JTable use its number editor and renderer
				// there, so that cell takes numeric entries.
				Class[] columnTypes = new Class[] {
					Integer.class, Object.class, Object.class, Object.class
				};
				
				// Only the 0 or 1 column can be edited; the bit number, name and tag are
				// read-only.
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
		
		table.getColumnModel().getColumn(0).setPreferredWidth(38);
		table.getColumnModel().getColumn(1).setPreferredWidth(80);
		table.getColumnModel().getColumn(2).setPreferredWidth(100);
		// The narrow tag column is held at 30 pixels and cannot be resized by dragging.
		table.getColumnModel().getColumn(3).setResizable(false);
		table.getColumnModel().getColumn(3).setPreferredWidth(30);
		scrollPane.setViewportView(table);
		
		//Text Box to Enter in Additional Comments
		JLabel lblComments = new JLabel("Additional Comments:\r\n");
		lblComments.setForeground(textColor);
		lblComments.setVerticalAlignment(SwingConstants.TOP);
		lblComments.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblComments.setBounds(567, 330, 202, 25);
		this.add(lblComments);
		
		textField = new JTextField();
		textField.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// Consumes each typed key once the text already holds 30 characters, so typing stops at
		// 30.
		textField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				
				if(textField.getText().length() >= 30 )
					e.consume();
					
			}
		});

		textField.setColumns(10);
		textField.setBounds(553, 366, 219, 100);
		this.add(textField);
		
		JLabel lblPinConditions = new JLabel("Pin Conditions:");
		lblPinConditions.setForeground(SystemColor.menu);
		lblPinConditions.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblPinConditions.setBounds(9, 291, 237, 25);
		this.add(lblPinConditions);
		
		JLabel lblNumSteps = new JLabel("Num Steps:");
		lblNumSteps.setForeground(SystemColor.menu);
		lblNumSteps.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblNumSteps.setBounds(225, 281, 116, 17);
		this.add(lblNumSteps);
		
		JScrollPane scrollPanePinCon = new JScrollPane();
		scrollPanePinCon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPanePinCon.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPanePinCon.setBounds(9, 320, 392, 146);
		this.add(scrollPanePinCon);
		
		pinConTable = new JTable();

		// Two columns per pin row: the name and an empty Step 1 cell, which matches the spinner's
		// start value of 1.
		Object[][] tempTableData = new Object[pinNames.size()][2];
		
		for(int count = 0; count < pinNames.size(); count++) {
			
			tempTableData[count][0] = pinNames.get(count);
			
		}
		
		pinConTable.setModel(
				new DefaultTableModel(tempTableData,
					new String[] {
						"Pin Name", "Step 1"
					}
				) {
				// Pin names are fixed; only the step cells can be edited.
				public boolean isCellEditable(int row, int column) {
					if(column == 0)
						return false;
					else
						return true;
				}
		});
		pinConTable.getColumnModel().getColumn(0).setPreferredWidth(70);
		pinConTable.getColumnModel().getColumn(0).setMaxWidth(100);
		pinConTable.setFont(new Font("Tahoma", Font.PLAIN, 16));
		scrollPanePinCon.setViewportView(pinConTable);
		
		numSteps = new JSpinner();
		// Reshapes the pin grid whenever the spinner value differs from the number of step
		// columns, and keeps entered values in the columns that remain.
		numSteps.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				
				//The +1 makes up for Pin Name Col
				if((int) numSteps.getValue() != pinConTable.getColumnCount() - 1) {
					
					// The new grid is sized to the spinner value plus the name column, and the row
					// count stays the same.
					Object[][] tempArr = new Object[pinConTable.getRowCount()][(int) numSteps.getValue() + 1];
										
					// Growing: every current column is copied, then the new last step is blanked.
					// Going from 2 to 3 steps copies columns 0 to 2 and sets column 3 to an empty
					// string. If the value jumps by more than one, the step columns in between
					// stay null.
					if((int) numSteps.getValue() > pinConTable.getColumnCount() - 1) {
						
						for(int row = 0; row < pinConTable.getRowCount(); row++) {
							for(int column = 0; column < pinConTable.getColumnCount(); column++) {
								
								tempArr[row][column] = pinConTable.getValueAt(row, column);
								
							}
						}
						
						for(int extraRow = 0; extraRow < pinConTable.getRowCount(); extraRow++) {
							
							tempArr[extraRow][(int) numSteps.getValue()] = "";
							
						}
						
					} else {
						
						// Shrinking: only the name column and the first value steps are copied, so
						// entries in dropped steps are lost. Going from 3 to 2 keeps columns 0 to
						// 2 and drops Step 3.
						for(int row = 0; row < pinConTable.getRowCount(); row++) {
							for(int column = 0; column < (int) numSteps.getValue() + 1; column++) {
								
								tempArr[row][column] = pinConTable.getValueAt(row, column);
								
							}
						}
								
					}
					
					// Headers read Pin Name, then Step 1 up to Step n, in line with the copied
					// data.
					String[] pinConTableHeaders = new String[(int) numSteps.getValue() + 1];
					
					for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
						
						if(tCount == 0)
							pinConTableHeaders[tCount] = "Pin Name";
						else
							pinConTableHeaders[tCount] = "Step " + tCount;
						
					}
					
					// Replacing the model rebuilds the table's columns from the new headers, and
					// the name column stays read-only.
					pinConTable.setModel(
							new DefaultTableModel(tempArr,
								pinConTableHeaders
							) {
							public boolean isCellEditable(int row, int column) {
								if(column == 0)
									return false;
								else
									return true;
							}
					});

					
				}
			}
		});
		// Steps range from 1 to 5 in steps of 1 and start at 1, matching the single Step column
		// built above; its Integer values are what the listener's int casts expect.
		numSteps.setModel(new SpinnerNumberModel(1, 1, 5, 1));
		numSteps.setFont(new Font("Tahoma", Font.PLAIN, 16));
		numSteps.setBounds(333, 272, 65, 35);
		this.add(numSteps);

		
	}
	
    public JTextField getTestModeName() {
		return testModeName;
	}

	/**
	 * Setters replace only the stored reference. The component already added to the panel stays on
	 * screen, and methods such as refreshData act on whatever is stored.
	 */
	public void setTestModeName(JTextField testModeName) {
		this.testModeName = testModeName;
	}

	public JTextField getSpecName() {
		return specName;
	}

	public void setSpecName(JTextField specName) {
		this.specName = specName;
	}

	public JTextField getExpectedVal() {
		return expectedVal;
	}

	public void setExpectedVal(JTextField expectedVal) {
		this.expectedVal = expectedVal;
	}

	public JComboBox<String> getExpectedValUnits() {
		return expectedValUnits;
	}

	public void setExpectedValUnits(JComboBox<String> expectedValUnits) {
		this.expectedValUnits = expectedValUnits;
	}

	public JTable getTestMuxBitsTable() {
		return testMuxBitsTable;
	}

	public void setTestMuxBitsTable(JTable testMuxBitsTable) {
		this.testMuxBitsTable = testMuxBitsTable;
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}
	
	/**
	 * Rebuilds the mux header grid, the latch table and the pin grid from new inputs in the same
	 * way as the constructor; the text fields, unit list and comment box are left as they are. Any
	 * 0 or 1 values and mux cell entries typed before are dropped with the old models.
	 */
	public void refreshData(LinkedList<LatchBit> bitList, int muxLSB, int muxMSB, int numMuxBits, LinkedList<String> pinNames) {
		
		this.muxLSB = muxLSB;
		this.muxMSB = muxMSB;
		this.bitList = bitList;
		this.pinNames = pinNames;
		
		//Column headers run from the MSB to the LSB of the mux bits, as in the constructor
		int temp = muxMSB;
		// Uses the same count-from-MSB labelling as the constructor: with muxMSB 3, muxLSB 0 and
		// four bits, the headers are MSB (Bit3), Bit2, Bit1, LSB (Bit0).
		String[] tempMuxArr = new String[numMuxBits];
		
		for(int index = 0; index < tempMuxArr.length; index++) {
			
			if(index == 0)
				tempMuxArr[index] = "MSB (Bit" + temp + ")";
			else if(index == tempMuxArr.length - 1)
				tempMuxArr[index] = "LSB (Bit" + temp + ")";
			else
				tempMuxArr[index] = "Bit" + temp;
			
			if(muxMSB < muxLSB)
				temp++;
			else
				temp--;

		}

		testMuxBitsTable.setModel(
				new DefaultTableModel(new Object[1][numMuxBits], tempMuxArr));
		
		// Latch rows are rebuilt from the new list, so entered 0 or 1 values start empty again.
		Object[][] tempArr = new Object[bitList.size()][4];
		
		for(int i = 0; i < bitList.size(); i++) {
				
				tempArr[i][1] = bitList.get(i).getBitLoc();
				tempArr[i][2] = bitList.get(i).getName();
				
				if(i == 0)
					tempArr[i][3] = "MSB";
				else if(i == bitList.size() - 1)
					tempArr[i][3] = "LSB";
			
			
		}
		
		table.setModel(new DefaultTableModel(tempArr,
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
		
		// Data rows hold only the pin names, but the headers follow the current spinner value.
		// DefaultTableModel pads each row with nulls up to the header count, so with 3 steps every
		// pin gets three empty step cells and earlier pin entries are not kept.
		Object[][] tempTableData = new Object[pinNames.size()][2];
		
		for(int count = 0; count < pinNames.size(); count++) {
			
			tempTableData[count][0] = pinNames.get(count);
			
		}
		
		String[] pinConTableHeaders = new String[(int) numSteps.getValue() + 1];
		
		for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
			
			if(tCount == 0)
				pinConTableHeaders[tCount] = "Pin Name";
			else
				pinConTableHeaders[tCount] = "Step " + tCount;
			
		}
		
		// Keeps the same read-only name column as the other pin grid models.
		pinConTable.setModel(
				new DefaultTableModel(tempTableData,
					pinConTableHeaders
				) {
				public boolean isCellEditable(int row, int column) {
					if(column == 0)
						return false;
					else
						return true;
				}
		});
		
		
	}

	public int getMuxLSB() {
		return muxLSB;
	}

	/**
	 * Updates only the stored value; the mux headers change only through refreshData.
	 */
	public void setMuxLSB(int muxLSB) {
		this.muxLSB = muxLSB;
	}

	public int getMuxMSB() {
		return muxMSB;
	}

	public void setMuxMSB(int muxMSB) {
		this.muxMSB = muxMSB;
	}

	public LinkedList<LatchBit> getBitList() {
		return bitList;
	}

	/**
	 * Storing a new list does not rebuild the latch table; refreshData does that.
	 */
	public void setBitList(LinkedList<LatchBit> bitList) {
		this.bitList = bitList;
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
	 * Returns the same spinner as getNumSteps.
	 */
	public JSpinner getNumStepsSpin() {
		return numSteps;
	}

	public void setNumStepsSpin(JSpinner numSteps) {
		this.numSteps = numSteps;
	}

	public JSpinner getNumSteps() {
		return numSteps;
	}

	/**
	 * Sets the same field as setNumStepsSpin.
	 */
	public void setNumSteps(JSpinner numSteps) {
		this.numSteps = numSteps;
	}
	
	
	
}
