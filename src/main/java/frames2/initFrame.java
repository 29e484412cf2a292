package frames2;

import bravovo.LatchBit;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import util2.AppData;
import util2.FileIO;

/**
 * Single window whose screens are null-layout panels placed by absolute bounds inside a CardLayout
 * layered pane; after the first switch only the current screen is in that pane.
 */
public class initFrame extends JFrame {

	/**
	 * Data set read from an imported file; set only by the import button and read only by
	 * reconstructFrame.
	 */
	private AppData ad;
	
	/**
	 * Dark background and light text colours shared by every screen.
	 */
	private final Color bgColor = new Color(40, 40, 40);
	private final Color textColor = new Color(240, 240, 240);
	private JPanel contentPane;
	/**
	 * Project setup screen, kept as a field so the start-screen buttons, the import path and Back
	 * can switch to it.
	 */
	private JPanel screen1; 
	/**
	 * Wizard step shared by the Back and Next handlers; each handler switches on it and moves it
	 * by one only once its step change has gone through.
	 */
	private static int currPanel = 0;
	
	/*
	 * 0 = project initialization
	 * 1 = trim test modes
	 * 2 = non-trim test modes
	 * 3 = export
	 * */
	
	private JLayeredPane layeredPane;
	/**
	 * Read by Next, serialize and the export handler as the device ID.
	 */
	private JTextField devIDField;
	/**
	 * Pin table: column 0 holds fixed "Pin #n:" labels and column 1 the names the user types; row
	 * order becomes pinList order.
	 */
	private JTable table;
	/**
	 * Row data last built by the pin count spinner; each change allocates a fresh array, so the
	 * new table starts with blank names.
	 */
	private Object[][] devTableData;
	/**
	 * Label array behind the latch bit table, sized by the latch count spinner and relabelled in
	 * place by the MSB and LSB spinners.
	 */
	private Object[][] bitTableData;
	/**
	 * The window built by main, used as the parent of every error dialog.
	 */
	private static initFrame frame;
	/**
	 * Shared navigation buttons, static like currPanel, hidden until the start screen is left.
	 */
	private static JButton backBtn;
	private static JButton nextBtn;
	/**
	 * Latch bit name table: column 0 holds bit labels from the MSB toward the LSB, column 1 the
	 * typed names.
	 */
	private JTable bitTable;
	@SuppressWarnings("rawtypes")
	private JComboBox otpRWPin;
	/**
	 * Total OTP bits; its listener bounds all six latch and mux spinners to 0..total-1.
	 */
	private JSpinner totalOtpBitSpin;
	private JSpinner muxBitSpin;
	private JSpinner msbMuxSpin;
	private JSpinner lsbMuxSpin;
	private JSpinner latchBitSpin;
	private JSpinner msbLatchSpin;
	private JSpinner lsbLatchSpin;
	private JSpinner devPinSpin;
	private JSpinner numTrimsSpin;
	private JSpinner numNonTrimsSpin;
	/**
	 * Tab containers on screen2; tabs are numbered 1..n in the order of trimPages and
	 * nonTrimPages.
	 */
	private JTabbedPane tabbedPaneTrim;
	private JTabbedPane tabbedPaneNonTrim;
	
	/**
	 * Copies of the latch and mux spinner values kept by their change listeners and read by Next,
	 * the page builders and serialize. totalOtpBitSpin's listener and reconstructFrame reset or
	 * reload them, since a new spinner model fires no listener.
	 */
	private int numLatchBits = 0;
	private int numMuxBits = 0;
	private int latchLSB = 0;
	private int latchMSB = 0;
	private int muxLSB = 0;
	private int muxMSB = 0;
	private int numOTPBits = 0;
	
	/**
	 * Latch bits in table order, MSB first, rebuilt whenever setup is accepted or a file is
	 * imported and handed to every page.
	 */
	private LinkedList<LatchBit> bitList;
	/**
	 * Pin names in pin table order.
	 */
	private LinkedList<String> pinList;
	/**
	 * OTP bit indices outside both the mux and latch ranges, as decimal strings in ascending
	 * order; trim pages pick their bit locations from it, and the overlap check in
	 * validateTrimInput compares positions within it.
	 */
	private LinkedList<String> availBits;
	private JTable testMuxBitsTable;
	
	/**
	 * Pages behind the trim and non-trim tabs; list order is tab order and the page number shown
	 * in validation dialogs.
	 */
	private ArrayList<TrimPanel> trimPages;
	private ArrayList<NonTrimPanel> nonTrimPages;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the window on the Swing event thread; a construction failure is only
		// printed, leaving no window and frame null.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					frame = new initFrame();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		
	}
	
	/**
	 * Lays out every screen and registers every listener; no file is read here, and screen0 shows
	 * first because it is the first card added.
	 */
	@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
	public initFrame() {
		setIconImage(Toolkit.getDefaultToolkit().getImage("C:\\Users\\user\\Downloads\\lolIMg.ico"));
		setBackground(bgColor);
		
		// Every panel is placed by absolute bounds, so the window size is fixed.
		setResizable(false); 
		
		trimPages = new ArrayList<TrimPanel>();
		nonTrimPages = new ArrayList<NonTrimPanel>();
		
		// Empty rather than null so the latch MSB and LSB listeners can test its length before any
		// latch count has been chosen.
		bitTableData = new Object[0][2];
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 1024, 768);
		
		contentPane = new JPanel();
		contentPane.setBackground(bgColor);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		layeredPane = new JLayeredPane();
		
		layeredPane.setBounds(10, 11, 988, 673);
		contentPane.add(layeredPane);
		// Cards are added in step order and CardLayout shows the first, screen0, until
		// switchPanels replaces the pane's contents.
		layeredPane.setLayout(new CardLayout(0, 0));
		
		JPanel screen0 = new JPanel();
		screen0.setBackground(bgColor);
		layeredPane.add(screen0, "name_1211766303329500");
		screen0.setLayout(null);
		
		JLabel lblTitle = new JLabel("APP-BSR-CCP");
		lblTitle.setForeground(textColor);
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setFont(new Font("Arial", Font.PLAIN, 30));
		lblTitle.setBounds(10, 11, 968, 75);
		screen0.add(lblTitle);
		
		JButton importButton = new JButton("Import Data Set");
		importButton.setFont(new Font("Tahoma", Font.ITALIC, 14));
		// Reads a saved data set: deserializes the chosen file into ad, shows the setup screen,
		// refills it and the test mode pages through reconstructFrame, then shows the navigation
		// buttons. currPanel stays 0, so Next still validates the setup before the pages are
		// reached.
		importButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setAcceptAllFileFilterUsed(false);
				// Only .xml files are offered, because the all-files filter is switched off.
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Exported XML Data", "xml");
				chooser.addChoosableFileFilter(filter);
				chooser.showOpenDialog(null);
				File f = chooser.getSelectedFile();
				//nothing selected (dialog cancelled)
				if(f == null) return;
			    String filename = f.getAbsolutePath();
			    try {
					// A failed read throws before the screen switch, so the start screen stays up
					// and the error is shown in a dialog.
					ad = new FileIO(filename).deserializeFrame();
					switchPanels(screen1);
					reconstructFrame();
					backBtn.setVisible(true);
					nextBtn.setVisible(true);
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(frame,"Could not import " + filename + "\n" + e1.getMessage(), "Import Failed", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		importButton.setBounds(64, 277, 300, 144);
		screen0.add(importButton);
		
		JButton btnNewDataSet = new JButton("New Data Set");
		
		// Starts a blank data set by showing the setup form with its defaults; Back stays disabled
		// there.
		btnNewDataSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				switchPanels(screen1);
				backBtn.setVisible(true);
				nextBtn.setVisible(true);
			}
		});
		btnNewDataSet.setFont(new Font("Tahoma", Font.PLAIN, 14));
		btnNewDataSet.setBounds(622, 277, 300, 144);
		screen0.add(btnNewDataSet);
		
		JLabel lblSubtitle = new JLabel("Test Mode Document Utility");
		lblSubtitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblSubtitle.setForeground(SystemColor.menu);
		lblSubtitle.setFont(new Font("Arial", Font.PLAIN, 30));
		lblSubtitle.setBounds(10, 59, 968, 75);
		screen0.add(lblSubtitle);
		
		
		screen1 = new JPanel();
		screen1.setBackground(bgColor);
		layeredPane.add(screen1, "name_1211647896825900");
		screen1.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(null);
		panel.setBackground(bgColor);
		panel.setBounds(10, 115, 968, 459);
		screen1.add(panel);
		panel.setLayout(null);
		
		JScrollPane scrollPanePins = new JScrollPane();
		scrollPanePins.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPanePins.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPanePins.setBounds(349, 50, 290, 387);
		panel.add(scrollPanePins);
		
		table = new JTable();
		table.setFont(new Font("Tahoma", Font.PLAIN, 16));
		table.setBackground(Color.LIGHT_GRAY);
		// Single selection keeps editing to one pin row at a time.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setModel(new DefaultTableModel(
			new Object[][] {
			},
			new String[] {
				"Pin Number", "Pin Name"
			}
		) {
			// Only the name column is editable; the pin labels in column 0 are fixed.
			boolean[] columnEditables = new boolean[] {
				false, true
			};
			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		scrollPanePins.setViewportView(table);
		
		JScrollPane scrollPaneLatchBits = new JScrollPane();
		scrollPaneLatchBits.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPaneLatchBits.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPaneLatchBits.setBounds(678, 50, 290, 387);
		panel.add(scrollPaneLatchBits);
		
		bitTable = new JTable();
		bitTable.setFont(new Font("Tahoma", Font.PLAIN, 16));
		bitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		bitTable.setBackground(Color.LIGHT_GRAY);
		bitTable.setModel(new DefaultTableModel(
			new Object[][] {
			},
			new String[] {
				"Bit Index", "Latch Name"
			}
		) {
			boolean[] columnEditables = new boolean[] {
				false, true
			};
			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		bitTable.getColumnModel().getColumn(0).setResizable(false);
		scrollPaneLatchBits.setViewportView(bitTable);
		
		JPanel panelProjectInfo = new JPanel();
		panelProjectInfo.setBackground(bgColor);
		panelProjectInfo.setBounds(0, 0, 320, 437);
		panel.add(panelProjectInfo);
		panelProjectInfo.setLayout(null);
		
		JLabel lblDeviceId = new JLabel("Device ID");
		lblDeviceId.setForeground(textColor);
		lblDeviceId.setVerticalAlignment(SwingConstants.BOTTOM);
		lblDeviceId.setBounds(10, 50, 148, 33);
		panelProjectInfo.add(lblDeviceId);
		lblDeviceId.setFont(new Font("Bahnschrift", Font.BOLD, 20));
		
		devPinSpin = new JSpinner();
		devPinSpin.setBounds(186, 93, 100, 35);
		panelProjectInfo.add(devPinSpin);
		devPinSpin.addChangeListener(new ChangeListener(){
			// Rebuilds the pin table with one row per pin, labelled from "Pin #1:"; for 3 pins the
			// rows read "Pin #1:", "Pin #2:", "Pin #3:" with blank names, since the new model
			// comes from a fresh array.
			public void stateChanged(ChangeEvent e) {
				devTableData = new Object[(int)devPinSpin.getValue()][2];
				for(int index = 0; index < (int) devPinSpin.getValue(); index++) {
					devTableData[index][0] = "Pin #"+(index+1)+":";
				}
				table.setModel(new DefaultTableModel(
					devTableData,
					new String[] {
						"Pin Number", "Pin Name"
					}
				) {
					boolean[] columnEditables = new boolean[] {
						false, true
					};
					public boolean isCellEditable(int row, int column) {
						return columnEditables[column];
					}
				});
			}
		});
		// Pin count runs 0..100 in steps of 1; installing the model fires no change, so the pin
		// table starts with no rows.
		devPinSpin.setModel(new SpinnerNumberModel(0, 0, 100, 1));
		
		JLabel lblTotalLatchBits = new JLabel("Total Test Latch Bits");
		lblTotalLatchBits.setForeground(textColor);
		lblTotalLatchBits.setVerticalAlignment(SwingConstants.BOTTOM);
		lblTotalLatchBits.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblTotalLatchBits.setBounds(10, 328, 230, 22);
		panelProjectInfo.add(lblTotalLatchBits);
		
		JLabel lblTotalOtpBits = new JLabel("Total OTP Bits");
		lblTotalOtpBits.setForeground(textColor);
		lblTotalOtpBits.setVerticalAlignment(SwingConstants.BOTTOM);
		lblTotalOtpBits.setBounds(10, 139, 173, 25);
		panelProjectInfo.add(lblTotalOtpBits);
		lblTotalOtpBits.setFont(new Font("Bahnschrift", Font.BOLD, 20));
		
		latchBitSpin = new JSpinner();
		latchBitSpin.setBounds(241, 321, 62, 35);
		panelProjectInfo.add(latchBitSpin);
		latchBitSpin.addChangeListener(new ChangeListener(){
			// Resizes the latch label array to the new count and relabels it. Real bit numbers are
			// used only when the MSB..LSB span equals the count: with MSB 7, LSB 4 and count 4 the
			// rows read Bit7, Bit6, Bit5, Bit4, while count 3 gives "Bit???" on every row until
			// the range matches.
			public void stateChanged(ChangeEvent e) {
				numLatchBits = (int)latchBitSpin.getValue();
				bitTableData = new Object[(int)latchBitSpin.getValue()][2];
				// Span is |MSB - LSB| + 1, so equal MSB and LSB span one bit.
				if(Math.abs(latchMSB - latchLSB) + 1 == bitTableData.length) {
					//rows run from the MSB to the LSB, as the latch bit list is built
					int tempMSB = latchMSB;
					for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
						bitTableData[index][0] = "Latch - Bit" + tempMSB + ":";
						// Steps toward the LSB whichever end is higher: MSB 2 with LSB 5 labels
						// the rows Bit2, Bit3, Bit4, Bit5.
						if(latchMSB > latchLSB) {
							tempMSB--;
						} else {
							tempMSB++;
						}
					}
				} else {
					for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
						bitTableData[index][0] = "Latch - Bit???";
					}
				}
				// The model is replaced rather than updated, and the fresh array has no names, so
				// names typed before the count changed are not carried over.
				bitTable.setModel(new DefaultTableModel(
					bitTableData,
					new String[] {
						"Bit Index", "Latch Name"
					}
				) {
					boolean[] columnEditables = new boolean[] {
						false, true
					};
					public boolean isCellEditable(int row, int column) {
						return columnEditables[column];
					}
				});
			}
		});
		// Upper bound 0 until an OTP total is set; totalOtpBitSpin's listener swaps in a model
		// with the real bound.
		latchBitSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));
		
		JLabel lblTotalDevicePins = new JLabel("Total Device Pins");
		lblTotalDevicePins.setForeground(textColor);
		lblTotalDevicePins.setVerticalAlignment(SwingConstants.BOTTOM);
		lblTotalDevicePins.setBounds(10, 84, 173, 39);
		panelProjectInfo.add(lblTotalDevicePins);
		lblTotalDevicePins.setFont(new Font("Bahnschrift", Font.BOLD, 20));
		
		JLabel lblTotalMuxBits = new JLabel("Total Test Mux Bits");
		lblTotalMuxBits.setForeground(textColor);
		lblTotalMuxBits.setVerticalAlignment(SwingConstants.BOTTOM);
		lblTotalMuxBits.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblTotalMuxBits.setBounds(10, 190, 230, 22);
		panelProjectInfo.add(lblTotalMuxBits);
		
		muxBitSpin = new JSpinner();
		muxBitSpin.addChangeListener(new ChangeListener() {
			// The mux spinners only cache their values; the mux span is checked against the mux
			// count when Next is pressed.
			public void stateChanged(ChangeEvent e) {
				numMuxBits = (int) muxBitSpin.getValue();
			}
		});
		muxBitSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));
		muxBitSpin.setBounds(241, 183, 62, 35);
		panelProjectInfo.add(muxBitSpin);
		
		devIDField = new JTextField();
		devIDField.setBounds(168, 53, 118, 35);
		panelProjectInfo.add(devIDField);
		// Placeholder text that Next treats the same as an empty ID.
		devIDField.setText("Enter Device ID");
		devIDField.setColumns(10);
		
		JLabel lblLatchLsb = new JLabel("Latch LSB Bit Location");
		lblLatchLsb.setForeground(textColor);
		lblLatchLsb.setVerticalAlignment(SwingConstants.BOTTOM);
		lblLatchLsb.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblLatchLsb.setBounds(10, 404, 230, 22);
		panelProjectInfo.add(lblLatchLsb);
		
		JLabel lblMuxLsb = new JLabel("Mux LSB Bit Location");
		lblMuxLsb.setForeground(textColor);
		lblMuxLsb.setVerticalAlignment(SwingConstants.BOTTOM);
		lblMuxLsb.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblMuxLsb.setBounds(10, 255, 230, 33);
		panelProjectInfo.add(lblMuxLsb);
		
		lsbLatchSpin = new JSpinner();
		lsbLatchSpin.addChangeListener(new ChangeListener() {
			// Relabels the existing label array after the LSB changes; the array keeps the size
			// the count listener gave it, and the loops run to the latch count.
			public void stateChanged(ChangeEvent e) {
				latchLSB = (int) lsbLatchSpin.getValue();
				// With count 4 and MSB 7, LSB 4 gives Bit7 down to Bit4; any other LSB leaves
				// every row as "Bit???".
				if(Math.abs(latchMSB - latchLSB) + 1 == bitTableData.length) {
					int tempMSB = latchMSB;
					
					if(tempMSB > latchLSB) {
						for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
							bitTableData[index][0] = "Latch - Bit" + tempMSB + ":";
							tempMSB--;
						}
					} else {
						for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
							bitTableData[index][0] = "Latch - Bit" + tempMSB + ":";
							tempMSB++;
						}
					}
				} else {
					for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
						bitTableData[index][0] = "Latch - Bit???";
					}
				}
				// The new model's name column comes from bitTableData, where this code writes only
				// labels, so names typed into the table so far come back blank.
				bitTable.setModel(new DefaultTableModel(
					bitTableData,
					new String[] {
						"Bit Index", "Latch Name"
					}
				) {
					boolean[] columnEditables = new boolean[] {
						false, true
					};
					public boolean isCellEditable(int row, int column) {
						return columnEditables[column];
					}
				});
			}
		});
		// Bound 0 until totalOtpBitSpin's listener installs a model up to the last OTP bit.
		lsbLatchSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));
		lsbLatchSpin.setBounds(241, 397, 62, 35);
		panelProjectInfo.add(lsbLatchSpin);
		
		lsbMuxSpin = new JSpinner();
		lsbMuxSpin.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				muxLSB = (int) lsbMuxSpin.getValue();
			}
		});
		lsbMuxSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));
		lsbMuxSpin.setBounds(241, 259, 62, 35);
		panelProjectInfo.add(lsbMuxSpin);
		
		JLabel lblLatchMsb = new JLabel("Latch MSB Bit Location");
		lblLatchMsb.setForeground(textColor);
		lblLatchMsb.setVerticalAlignment(SwingConstants.BOTTOM);
		lblLatchMsb.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblLatchMsb.setBounds(10, 366, 230, 22);
		panelProjectInfo.add(lblLatchMsb);
		
		JLabel lblMuxMsb = new JLabel("Mux MSB Bit Location");
		lblMuxMsb.setForeground(textColor);
		lblMuxMsb.setVerticalAlignment(SwingConstants.BOTTOM);
		lblMuxMsb.setFont(new Font("Bahnschrift", Font.BOLD, 18));
		lblMuxMsb.setBounds(10, 227, 230, 25);
		panelProjectInfo.add(lblMuxMsb);
		
		msbMuxSpin = new JSpinner();
		msbMuxSpin.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				muxMSB = (int) msbMuxSpin.getValue();
			}
		});
		msbMuxSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));
		msbMuxSpin.setBounds(241, 221, 62, 35);
		panelProjectInfo.add(msbMuxSpin);
		
		msbLatchSpin = new JSpinner();
		msbLatchSpin.addChangeListener(new ChangeListener() {
			// Mirror of the LSB listener with the MSB as the end that moved; the label walk always
			// starts from the MSB.
			public void stateChanged(ChangeEvent e) {
				latchMSB = (int) msbLatchSpin.getValue();
				if(Math.abs(latchMSB - latchLSB) + 1 == bitTableData.length) {
					int tempMSB = latchMSB;
					if(tempMSB > latchLSB) {
						for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
							bitTableData[index][0] = "Latch - Bit" + tempMSB + ":";
							tempMSB--;
						}
					} else {
						for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
							bitTableData[index][0] = "Latch - Bit" + tempMSB + ":";
							tempMSB++;
						}
					}		
				} else {
					for(int index = 0; index < (int) latchBitSpin.getValue(); index++) {
						bitTableData[index][0] = "Latch - Bit???";
					}
				}
				
				bitTable.setModel(new DefaultTableModel(
					bitTableData,
					new String[] {
						"Bit Index", "Latch Name"
					}
				) {
					boolean[] columnEditables = new boolean[] {
						false, true
					};
					public boolean isCellEditable(int row, int column) {
						return columnEditables[column];
					}
				});
			}
		});
		msbLatchSpin.setModel(new SpinnerNumberModel(0, 0, 0, 1));
		msbLatchSpin.setBounds(241, 359, 62, 35);
		panelProjectInfo.add(msbLatchSpin);
		
		totalOtpBitSpin = new JSpinner();
		totalOtpBitSpin.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				//spinner value change listeners on this panel that limit is set by value of otp bit spinner
				int maxBit = Math.max((int) totalOtpBitSpin.getValue()-1, 0);
				latchBitSpin.setModel(new SpinnerNumberModel(0, 0, maxBit, 1));  
				muxBitSpin.setModel(new SpinnerNumberModel(0, 0, maxBit, 1));
				lsbLatchSpin.setModel(new SpinnerNumberModel(0, 0, maxBit, 1));
				msbLatchSpin.setModel(new SpinnerNumberModel(0, 0, maxBit, 1));
				lsbMuxSpin.setModel(new SpinnerNumberModel(0, 0, maxBit, 1));
				msbMuxSpin.setModel(new SpinnerNumberModel(0, 0, maxBit, 1));
				//a new model fires no change event: the values kept from those spinners go back to 0 with them
				numLatchBits = numMuxBits = latchLSB = latchMSB = muxLSB = muxMSB = 0;
				// numOTPBits bounds the loop that builds availBits when setup is accepted.
				numOTPBits = (int)totalOtpBitSpin.getValue();
			}
		});
		// The OTP total has a minimum of 0 and no upper bound.
		totalOtpBitSpin.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
		totalOtpBitSpin.setBounds(186, 134, 100, 35);
		panelProjectInfo.add(totalOtpBitSpin);
		
		JLabel lblProjectInfo = new JLabel("Project Information");
		lblProjectInfo.setForeground(textColor);
		lblProjectInfo.setHorizontalAlignment(SwingConstants.CENTER);
		lblProjectInfo.setFont(new Font("Bahnschrift", Font.BOLD | Font.ITALIC, 20));
		lblProjectInfo.setBounds(10, 11, 276, 28);
		panelProjectInfo.add(lblProjectInfo);
		
		JLabel lblLatchBitNames = new JLabel("Latch Bit Names");
		lblLatchBitNames.setForeground(textColor);
		lblLatchBitNames.setHorizontalAlignment(SwingConstants.CENTER);
		lblLatchBitNames.setBounds(668, 11, 300, 22);
		panel.add(lblLatchBitNames);
		lblLatchBitNames.setFont(new Font("Bahnschrift", Font.BOLD | Font.ITALIC, 20));
		
		JLabel lblPinNames = new JLabel("Pin Names");
		lblPinNames.setForeground(textColor);
		lblPinNames.setHorizontalAlignment(SwingConstants.CENTER);
		lblPinNames.setBounds(329, 11, 300, 22);
		panel.add(lblPinNames);
		lblPinNames.setFont(new Font("Bahnschrift", Font.BOLD | Font.ITALIC, 20));
		
		JLabel lblProjectInit = new JLabel("Project Initialization");
		lblProjectInit.setVerticalAlignment(SwingConstants.TOP);
		lblProjectInit.setForeground(textColor);
		lblProjectInit.setBounds(0, 11, 988, 46);
		screen1.add(lblProjectInit);
		lblProjectInit.setHorizontalAlignment(SwingConstants.CENTER);
		lblProjectInit.setFont(new Font("Arial", Font.BOLD, 30));
		
		// screen2 hosts both the trim and non-trim views at the same bounds; Back and Next toggle
		// the visibility of the two component sets instead of changing screens.
		JPanel screen2 = new JPanel();
		screen2.setBackground(bgColor);
		layeredPane.add(screen2, "name_1211661668825400");
		screen2.setLayout(null);
				
		// Export screen: folder selection on the left, the Export button on the right.
		JPanel screen3 = new JPanel();
		layeredPane.add(screen3, "name_1211764829827000");
		screen3.setLayout(null);
		
		JPanel panelExport = new JPanel();
		panelExport.setBackground(bgColor);
		panelExport.setBounds(0, 0, 988, 673);
		screen3.add(panelExport);
		panelExport.setLayout(null);
		JScrollPane scrollPaneBrowse = new JScrollPane();
		scrollPaneBrowse.setBounds(90, 165, 191, 35);
		panelExport.add(scrollPaneBrowse);
		
		// Shows the chosen folder; read-only, so the path comes only from Browse.
		JTextArea folderPath = new JTextArea();
		folderPath.setBackground(bgColor);
		folderPath.setFont(new Font("Monospaced", Font.PLAIN, 12));
		folderPath.setForeground(textColor);
		folderPath.setEditable(false);
		scrollPaneBrowse.setViewportView(folderPath);
		
		JButton browseButton = new JButton("Browse");
		browseButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		browseButton.addActionListener(new ActionListener() {
			// Directories only; the absolute path goes into folderPath, which the Export button
			// and serialize read.
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser(); 
			    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			    chooser.showOpenDialog(null);
			    File f = chooser.getSelectedFile();
			    //nothing selected (dialog cancelled)
			    if(f == null) return;
			    String filename = f.getAbsolutePath();
			    folderPath.setText(filename);
			}
		});
		browseButton.setBounds(127, 129, 110, 25);
		panelExport.add(browseButton);
		
		/**START TRIM PAGE2 BELOW**/
		//trim portion of screen2
		JScrollPane scrollPaneTrim = new JScrollPane();
		scrollPaneTrim.setBounds(143, 51, 844, 622);
		screen2.add(scrollPaneTrim);
		
		tabbedPaneTrim = new JTabbedPane(JTabbedPane.TOP);
		tabbedPaneTrim.setForeground(bgColor);
		tabbedPaneTrim.setBackground(bgColor);
		scrollPaneTrim.setViewportView(tabbedPaneTrim);
		
		/**END TRIM PAGE 2**/
		
		/**START NON TRIM PAGE 2**/
		//non trim portion of screen2
		JScrollPane scrollPaneNonTrim = new JScrollPane();
		scrollPaneNonTrim.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPaneNonTrim.setBounds(143, 51, 844, 622);
		screen2.add(scrollPaneNonTrim);
		
		tabbedPaneNonTrim = new JTabbedPane(JTabbedPane.TOP);
		tabbedPaneNonTrim.setBackground(bgColor);
		scrollPaneNonTrim.setViewportView(tabbedPaneNonTrim);
		
		/**END NON TRIM PAGE 2**/
		
		JLabel trim5 = new JLabel("Trim Test Modes");
		trim5.setForeground(textColor);
		trim5.setVerticalAlignment(SwingConstants.TOP);
		trim5.setHorizontalAlignment(SwingConstants.CENTER);
		trim5.setBackground(textColor);
		trim5.setFont(new Font("Bahnschrift", Font.BOLD, 24));
		trim5.setBounds(0, 11, 988, 29);
		screen2.add(trim5);
		
		JPanel panelTestModeCount = new JPanel();
		panelTestModeCount.setBackground(bgColor);
		panelTestModeCount.setBounds(0, 51, 139, 358);
		screen2.add(panelTestModeCount);
		panelTestModeCount.setLayout(null);
		
		// Empty until setup is accepted, when it is filled with the pin names.
		otpRWPin = new JComboBox();
		otpRWPin.setModel(new DefaultComboBoxModel(new String[] {}));
		otpRWPin.setBounds(20, 158, 99, 20);
		panelTestModeCount.add(otpRWPin);
		
		JLabel trim3 = new JLabel("OTP Read/Write");
		trim3.setForeground(textColor);
		trim3.setVerticalAlignment(SwingConstants.BOTTOM);
		trim3.setHorizontalAlignment(SwingConstants.CENTER);
		trim3.setFont(new Font("Bahnschrift", Font.BOLD, 16));
		trim3.setBounds(0, 116, 139, 20);
		panelTestModeCount.add(trim3);
		
		JLabel trim4 = new JLabel("Pin Name");
		trim4.setForeground(textColor);
		trim4.setVerticalAlignment(SwingConstants.BOTTOM);
		trim4.setHorizontalAlignment(SwingConstants.CENTER);
		trim4.setFont(new Font("Bahnschrift", Font.BOLD, 16));
		trim4.setBounds(0, 137, 139, 20);
		panelTestModeCount.add(trim4);
		
		numTrimsSpin = new JSpinner();
		numTrimsSpin.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
		numTrimsSpin.addChangeListener(new ChangeListener() {
			// Resizes trimPages to the spinner value and re-adds every tab numbered from 1.
			// Growing appends pages built from the current mux range, bitList, availBits and
			// pinList; shrinking drops pages from the end, so going from 3 to 2 discards page 3
			// while pages 1 and 2 keep their entries.
			public void stateChanged(ChangeEvent e) {
				// All tabs are removed first so tab order and numbering always match trimPages.
				tabbedPaneTrim.removeAll();
				while(trimPages.size() < (int)numTrimsSpin.getValue()) trimPages.add(new TrimPanel(numMuxBits, muxLSB, muxMSB, bitList, availBits, pinList));
				while(trimPages.size() > (int)numTrimsSpin.getValue()) trimPages.remove(trimPages.size()-1);		
				for(int index = 0; index < trimPages.size(); index++) {
					tabbedPaneTrim.addTab(""+(index+1), trimPages.get(index));
				}
				tabbedPaneTrim.revalidate();
			}
		});
		// Same bounds as numNonTrimsSpin; the two are shown one at a time by the Back and Next
		// handlers.
		numTrimsSpin.setBounds(20, 69, 99, 35);
		panelTestModeCount.add(numTrimsSpin);
		
		//non trim labels
		
		JLabel nonTrim2 = new JLabel("Non-Trim");
		nonTrim2.setVerticalAlignment(SwingConstants.BOTTOM);
		nonTrim2.setForeground(textColor);
		nonTrim2.setHorizontalAlignment(SwingConstants.CENTER);
		nonTrim2.setFont(new Font("Bahnschrift", Font.BOLD, 16));
		nonTrim2.setBounds(0, 29, 139, 20);
		panelTestModeCount.add(nonTrim2);
		// Non-trim components start hidden because screen2 opens on the trim view.
		nonTrim2.setVisible(false);
		
		JLabel nonTrim1 = new JLabel("Number of");
		nonTrim1.setVerticalAlignment(SwingConstants.BOTTOM);
		nonTrim1.setForeground(textColor);
		nonTrim1.setHorizontalAlignment(SwingConstants.CENTER);
		nonTrim1.setFont(new Font("Bahnschrift", Font.BOLD, 16));
		nonTrim1.setBounds(0, 11, 139, 18);
		panelTestModeCount.add(nonTrim1);
		nonTrim1.setVisible(false);
		
		JLabel nonTrim3 = new JLabel("Test Modes");
		nonTrim3.setVerticalAlignment(SwingConstants.BOTTOM);
		nonTrim3.setForeground(textColor);
		nonTrim3.setHorizontalAlignment(SwingConstants.CENTER);
		nonTrim3.setFont(new Font("Bahnschrift", Font.BOLD, 16));
		nonTrim3.setBounds(0, 49, 139, 20);
		panelTestModeCount.add(nonTrim3);
		nonTrim3.setVisible(false);
		
		//non trim spinner
		numNonTrimsSpin = new JSpinner();
		numNonTrimsSpin.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
		numNonTrimsSpin.addChangeListener(new ChangeListener() {
			// Same resize-and-retab rule as the trim spinner, building non-trim pages without the
			// free-bit list.
			public void stateChanged(ChangeEvent e) {
				tabbedPaneNonTrim.removeAll();
				while(nonTrimPages.size() < (int)numNonTrimsSpin.getValue()) nonTrimPages.add(new NonTrimPanel(numMuxBits, muxLSB, muxMSB, bitList, pinList));
				while(nonTrimPages.size() > (int)numNonTrimsSpin.getValue()) nonTrimPages.remove(nonTrimPages.size()-1);		
				for(int index = 0; index < nonTrimPages.size(); index++) {
					tabbedPaneNonTrim.addTab(""+(index+1), nonTrimPages.get(index));
				}
				tabbedPaneNonTrim.revalidate();
			}
		});
		numNonTrimsSpin.setBounds(20, 69, 99, 35);
		panelTestModeCount.add(numNonTrimsSpin);
		
		JLabel trim1 = new JLabel("Number of Trim");
		trim1.setBounds(0, 25, 139, 28);
		panelTestModeCount.add(trim1);
		trim1.setForeground(textColor);
		trim1.setBackground(textColor);
		trim1.setHorizontalAlignment(SwingConstants.CENTER);
		trim1.setFont(new Font("Bahnschrift", Font.BOLD, 16));
		
		JLabel trim2 = new JLabel("Test Modes");
		trim2.setBounds(0, 51, 139, 20);
		panelTestModeCount.add(trim2);
		trim2.setForeground(textColor);
		trim2.setVerticalAlignment(SwingConstants.BOTTOM);
		trim2.setHorizontalAlignment(SwingConstants.CENTER);
		trim2.setFont(new Font("Bahnschrift", Font.BOLD, 16));
		// Hidden for the same reason as the non-trim labels; Back and Next toggle it with them.
		numNonTrimsSpin.setVisible(false);
		
		JLabel nonTrim4 = new JLabel("Non-Trim Test Modes");
		nonTrim4.setForeground(textColor);
		nonTrim4.setVerticalAlignment(SwingConstants.BOTTOM);
		nonTrim4.setHorizontalAlignment(SwingConstants.CENTER);
		nonTrim4.setBackground(textColor);
		nonTrim4.setFont(new Font("Bahnschrift", Font.BOLD, 24));
		nonTrim4.setBounds(0, 11, 988, 29);
		screen2.add(nonTrim4);
		nonTrim4.setVisible(false);
		
		JPanel screen5 = new JPanel();
		layeredPane.add(screen5, "name_1211767690944300");
		
		backBtn = new JButton("Back");
		backBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Undoes one Next step by currPanel: from the trim view (1) back to setup, from
				// the non-trim view (2) back to trim, and from export (3) back to the non-trim
				// view on screen2. Nothing is checked or cleared, so entries on the screen being
				// left remain.
				switch(currPanel) {
					// No case handles step 0, so Back is disabled once setup is shown again.
					case 1: backBtn.setEnabled(false);
							switchPanels(screen1);
							currPanel--;
					break;
							
					case 2: trim1.setVisible(true);
							trim2.setVisible(true);
							trim3.setVisible(true);
							trim4.setVisible(true);
							trim5.setVisible(true);
							otpRWPin.setVisible(true);
							numTrimsSpin.setVisible(true);
							scrollPaneTrim.setVisible(true);
							tabbedPaneTrim.setVisible(true);
							
							nonTrim1.setVisible(false);
							nonTrim2.setVisible(false);
							nonTrim3.setVisible(false);
							nonTrim4.setVisible(false);
							numNonTrimsSpin.setVisible(false);
							scrollPaneNonTrim.setVisible(false);
							tabbedPaneNonTrim.setVisible(false);
							currPanel--;
					break;
					
					case 3: trim1.setVisible(false);
							trim2.setVisible(false);
							trim3.setVisible(false);
							trim4.setVisible(false);
							trim5.setVisible(false);
							otpRWPin.setVisible(false);
							numTrimsSpin.setVisible(false);
							scrollPaneTrim.setVisible(false);
							tabbedPaneTrim.setVisible(false);
							
							nonTrim1.setVisible(true);
							nonTrim2.setVisible(true);
							nonTrim3.setVisible(true);
							nonTrim4.setVisible(true);
							numNonTrimsSpin.setVisible(true);
							scrollPaneNonTrim.setVisible(true);
							tabbedPaneNonTrim.setVisible(true);
							
							// Next was disabled on the export screen, so it is enabled again on
							// leaving it.
							nextBtn.setEnabled(true);
							switchPanels(screen2);
							currPanel--;
					break;
							
					case 4: nextBtn.setEnabled(true);
							switchPanels(screen3);
							currPanel--;
					break;
							
				}
			}
		});
		backBtn.setBackground(SystemColor.menu);
		backBtn.setBounds(10, 695, 89, 23);
		// Stays disabled until Next accepts the setup.
		backBtn.setEnabled(false);
		backBtn.setVisible(false);
		contentPane.add(backBtn);
		
		nextBtn = new JButton("Next");
		nextBtn.addActionListener(new ActionListener() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public void actionPerformed(ActionEvent e) {
				// Advances one step by currPanel, each step only after its input validates: setup
				// (0) to the trim view, trim (1) to non-trim on the same screen, non-trim (2) to
				// export.
				switch(currPanel) {
					case 0: //activates when on first panel and next button is pressed
							// Checks run in a fixed order and stop at the first failure with its
							// dialog: device ID present and made of allowed characters; pins, OTP
							// bits and latch bits above 0; latch span equal to the latch count;
							// mux bits above 0; mux span equal to the mux count. For example, 4
							// latch bits with MSB 7 and LSB 3 fail, since |7 - 3| + 1 = 5.
							if(!(devIDField.getText().equals("Enter Device ID"))&&!(devIDField.getText().equals(""))) {
								if(validString(devIDField.getText())) {
									if((int)devPinSpin.getValue() > 0) {
										if((int)totalOtpBitSpin.getValue() > 0) {
											if((int)latchBitSpin.getValue() > 0) {
												if(Math.abs(latchMSB - latchLSB) + 1 == numLatchBits) {
													if((int)muxBitSpin.getValue() > 0) {
														if(Math.abs(muxMSB - muxLSB) + 1 == numMuxBits) {
															boolean breakBool = false;
															// Every pin row needs a non-blank name; a cell still
															// open in its editor has not reached the model,
															// hence the reminder to submit cells.
															for(int index = 0; index < table.getModel().getRowCount(); index++) {
																if((table.getModel().getValueAt(index, 1) == null) || ((String) table.getModel().getValueAt(index, 1)).trim().equals("")) {
																	JOptionPane.showMessageDialog(frame,("Provide a pin name for - Pin #" + (index+1) + "\nOR\n" + "Ensure you have submitted all cells in the table"), "Invalid Pin Name", JOptionPane.ERROR_MESSAGE);
																	breakBool = true;
																	break;
																}
															}
															// break leaves the switch, so the step does not
															// change while any name is missing.
															if(breakBool) break;
															
															for(int index = 0; index < bitTable.getModel().getRowCount(); index++) {
																if((bitTable.getModel().getValueAt(index, 1) == null) || ((String) bitTable.getModel().getValueAt(index, 1)).trim().equals("")) {
																	JOptionPane.showMessageDialog(frame,("Please provide a Latch Bit name for: " + bitTable.getModel().getValueAt(index, 0) +"\nOR\n" + "Ensure you have submitted all cells in the table"), "Invalid Latch Bit Name", JOptionPane.ERROR_MESSAGE);
																	breakBool = true;
																	break;
																}							
															}
															
															if(breakBool) break;
															
															//latch bit naming convention information
															backBtn.setEnabled(true);
															// bitList follows bitTable row order: when the MSB
															// is the lower number it walks up from MSB to LSB,
															// otherwise down, matching how the labels were
															// written.
															bitList = new LinkedList<LatchBit>();
															int tempCount = 0;
															
															// MSB 2 with LSB 5 gives bits 2, 3, 4, 5 named from
															// rows 0 to 3; MSB 5 with LSB 2 gives 5, 4, 3, 2.
															if(Integer.min(latchLSB, latchMSB) == latchMSB) {
																for(int index = latchMSB; index <= latchLSB; index++) {
																	bitList.add(new LatchBit(index, (String) bitTable.getModel().getValueAt(tempCount, 1)));
																	tempCount++;
																}
															} else {
																for(int index = latchMSB; index >= latchLSB; index--) {
																	bitList.add(new LatchBit(index, (String) bitTable.getModel().getValueAt(tempCount, 1)));
																	tempCount++;
																}
															}
															
															//pin naming convention information
															int numRows = table.getModel().getRowCount();
															pinList = new LinkedList<String>();
															for(int index = 0; index < numRows; index++) {
																pinList.add((String)table.getModel().getValueAt(index, 1));
															}
															// A new combo model selects its first item, so any
															// earlier read/write pin choice is replaced by the
															// first pin.
															otpRWPin.setModel(new DefaultComboBoxModel(pinList.toArray()));
															
															
															//what bits / pins are available to trim
															availBits = new LinkedList<String>();
															// Keeps each OTP index outside both the mux and
															// latch ranges, taken min to max so either bit order
															// works: with 16 OTP bits, mux 0..3 and latch 4..7,
															// availBits holds "8" through "15".
															for(int index = 0; index < numOTPBits; index++) {
																if((index < Integer.min(muxLSB, muxMSB)) || (index > Integer.max(muxLSB, muxMSB)) ) {
																	if((index < Integer.min(latchLSB, latchMSB)) || (index > Integer.max(latchLSB, latchMSB))) availBits.add(String.valueOf(index));
																}
															}
															
															//updates trim pages with new available data
															
															if(!trimPages.isEmpty()) {
																// Pages made before this pass keep their user
																// entries; each part of a page is rebuilt only when
																// the value it depends on differs, by equals, from
																// what the page holds.
																for(TrimPanel panel : trimPages) {
																	if(!availBits.equals(panel.getAvailBits())) {
																		// A change in free bits resets both bit location
																		// choices to the first free bit and the default trim
																		// code to 0; with no free bits the page's stored
																		// locations stay as they were.
																		panel.setAvailBits(availBits);
																		panel.getOtpBitLocLSB().setModel(new DefaultComboBoxModel(availBits.toArray()));
																		panel.getOtpBitLocMSB().setModel(new DefaultComboBoxModel(availBits.toArray()));
																		if(!availBits.isEmpty()) {
																			panel.setLsbBitLocVal(Integer.parseInt(availBits.get(0)));
																			panel.setMsbBitLocVal(Integer.parseInt(availBits.get(0)));
																			panel.setDefTrimCodeVal(0);
																		}
																		try {
																			// The default code range spans the free-bit
																			// positions between the page's MSB and LSB: with
																			// free bits "8".."15", MSB 10 and LSB 8 sit at
																			// positions 2 and 0, giving 3 bits and a maximum
																			// code of 2^3 - 1 = 7. Any failure fixes the range
																			// at 0.
																			int tempTrimBits = Math.abs(panel.getAvailBits().indexOf(String.valueOf(panel.getMsbBitLocVal())) - panel.getAvailBits().indexOf(String.valueOf(panel.getLsbBitLocVal())))+1;
																			tempTrimBits = (int) Math.pow(2, tempTrimBits)-1; 
																			panel.getDefTrimSpin().setModel(new SpinnerNumberModel(0, 0, tempTrimBits, 1));
																		} catch(Exception ex) {
																			panel.getDefTrimSpin().setModel(new SpinnerNumberModel(0, 0, 0, 1));
																		}
																	}
																	
																	if(!(muxLSB == panel.getMuxLSB()) || !(muxMSB == panel.getMuxMSB())) {
																		panel.setMuxLSB(muxLSB);
																		panel.setMuxMSB(muxMSB);
																		// Mux headers run from the MSB toward the LSB, the
																		// first marked MSB and the last LSB: MSB 3, LSB 0
																		// with 4 bits gives "MSB (Bit3)", "Bit2", "Bit1",
																		// "LSB (Bit0)". A single mux bit gets only the MSB
																		// label.
																		int temp = muxMSB;
																		String[] tempMuxArr = new String[numMuxBits];
																		
																		for(int index = 0; index < tempMuxArr.length; index++) {
																			if(index == 0) {
																				tempMuxArr[index] = "MSB (Bit" + temp + ")";
																			} else if(index == tempMuxArr.length-1) {
																				tempMuxArr[index] = "LSB (Bit" + temp + ")";
																			} else {
																				tempMuxArr[index] = "Bit" + temp;
																			}
																			if(muxMSB < muxLSB) {
																				temp++;
																			} else {
																				temp--;
																			}
																		}
																		// The new model has one row of empty cells, so mux
																		// values entered on the page are cleared whenever
																		// the mux range changes.
																		panel.getTestMuxBitsTable().setModel(new DefaultTableModel(
																			new Object[][] {
																				new Object[numMuxBits],},
																			tempMuxArr
																		));
																	}
																	
																	// Latch table rows hold, per bit, an editable 0/1
																	// cell, the bit number, its name, and an MSB or LSB
																	// marker on the first and last rows; a one-bit list
																	// gets only the MSB marker.
																	if(!bitList.equals(panel.getBitList())) {
																		panel.setBitList(bitList);
																		Object[][] tempArr = new Object[bitList.size()][4];
																		for(int index = 0; index < bitList.size(); index++) {
																			tempArr[index][1] = bitList.get(index).getBitLoc();
																			tempArr[index][2] = bitList.get(index).getName();
																			if(index == 0) {
																				tempArr[index][3] = "MSB";
																			} else if (index == bitList.size()-1){
																				tempArr[index][3] = "LSB";
																			}
																		}
																		panel.getTable().setModel(new DefaultTableModel(
																			tempArr,
																			new String[] {
																				"0 or 1", "Latch Bit Num", "Latch Name", ""
																			}
																		) {
																			// The 0/1 column is declared Integer, which
																			// validation relies on when it casts that column to
																			// int.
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
																	}
																	
																	// Pin configuration table: one row per pin name and
																	// one column per step after "Pin Name", so 2 steps
																	// give Pin Name, Step 1, Step 2.
																	if(!pinList.equals(panel.getPinNames())) {
																		panel.setPinNames(pinList);
																		Object[][] tempTableData = new Object[pinList.size()][2];
																		for(int count = 0; count < pinList.size(); count++) {
																			tempTableData[count][0] = pinList.get(count);
																		}
																		String[] pinConTableHeaders = new String[(int)panel.getNumStepsSpin().getValue()+1];
																		for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
																			if(tCount == 0) {
																				pinConTableHeaders[tCount] = "Pin Name";
																			} else {
																				pinConTableHeaders[tCount] = "Step " + tCount;
																			}
																		}
																		
																		// The data array has only 2 columns;
																		// DefaultTableModel sizes each row to the header
																		// count, so the step cells start empty.
																		panel.getPinConTable().setModel(new DefaultTableModel(
																			tempTableData,
																			pinConTableHeaders	
																		) {
																			// Pin names in column 0 are fixed; every step cell
																			// can be edited.
																			public boolean isCellEditable(int row, int column) {
																				if(column == 0) return false;
																				else return true;
																			}
																		});
																	}	
																}
															}														
															
															if(!nonTrimPages.isEmpty()) {
																// Non-trim pages get the same mux, latch and pin
																// refresh as trim pages; they have no free-bit
																// choices to update.
																for(NonTrimPanel nPanel : nonTrimPages) {
																	
																	if(!(muxLSB == nPanel.getMuxLSB()) || !(muxMSB == nPanel.getMuxMSB())) {
																		nPanel.setMuxLSB(muxLSB);
																		nPanel.setMuxMSB(muxMSB);
																		int temp = muxMSB;
																		String[] tempMuxArr = new String[numMuxBits];
																		
																		for(int index = 0; index < tempMuxArr.length; index++) {
																			if(index == 0) {
																				tempMuxArr[index] = "MSB (Bit" + temp + ")";
																			} else if(index == tempMuxArr.length-1) {
																				tempMuxArr[index] = "LSB (Bit" + temp + ")";
																			} else {
																				tempMuxArr[index] = "Bit" + temp;
																			}
																			if(muxMSB < muxLSB) {
																				temp++;
																			} else {
																				temp--;
																			}
																		}
																		nPanel.getTestMuxBitsTable().setModel(new DefaultTableModel(
																			new Object[][] {
																				new Object[numMuxBits],},
																			tempMuxArr
																		));
																	}
																	
																	if(!bitList.equals(nPanel.getBitList())) {
																		nPanel.setBitList(bitList);
																		Object[][] tempArr = new Object[bitList.size()][4];
																		for(int index = 0; index < bitList.size(); index++) {
																			tempArr[index][1] = bitList.get(index).getBitLoc();
																			tempArr[index][2] = bitList.get(index).getName();
																			if(index == 0) {
																				tempArr[index][3] = "MSB";
																			} else if (index == bitList.size()-1){
																				tempArr[index][3] = "LSB";
																			}
																		}
																		nPanel.getTable().setModel(new DefaultTableModel(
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
																	}
																	
																	if(!pinList.equals(nPanel.getPinNames())) {
																		nPanel.setPinNames(pinList);
																		Object[][] tempTableData = new Object[pinList.size()][2];
																		for(int count = 0; count < pinList.size(); count++) {
																			tempTableData[count][0] = pinList.get(count);
																		}
																		String[] pinConTableHeaders = new String[(int)nPanel.getNumStepsSpin().getValue()+1];
																		for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
																			if(tCount == 0) {
																				pinConTableHeaders[tCount] = "Pin Name";
																			} else {
																				pinConTableHeaders[tCount] = "Step " + tCount;
																			}
																		}
																		
																		nPanel.getPinConTable().setModel(new DefaultTableModel(
																			tempTableData,
																			pinConTableHeaders	
																		) {
																			public boolean isCellEditable(int row, int column) {
																				if(column == 0) return false;
																				else return true;
																			}
																		});
																	}	
																}
															}
															// Only once every page is refreshed does the trim
															// view appear and the step move to 1.
															switchPanels(screen2);
															currPanel++; 
														} else {
															// Reports both numbers, e.g. 4 mux bits with MSB 5
															// and LSB 0 show a range of length 6.
															JOptionPane.showMessageDialog(frame,("Selected Total Mux Bits: " + numMuxBits +"\n" + "The selected Mux LSB and Mux MSB range is of length: " + (Math.abs(muxMSB - muxLSB) + 1)), "Invalid Mux Bit Range", JOptionPane.ERROR_MESSAGE);
														}
													} else {
														JOptionPane.showMessageDialog(frame,"Cannot have 0 Mux Bits!", "No Mux Bits", JOptionPane.ERROR_MESSAGE);
													}
												} else {
													JOptionPane.showMessageDialog(frame,("Selected Total Latch Bits: " + numLatchBits +"\n" + "The selected Latch LSB and Latch MSB range is of length: " + (Math.abs(latchMSB - latchLSB) + 1)), "Invalid Latch Bit Range", JOptionPane.ERROR_MESSAGE);
												}
											} else {
												JOptionPane.showMessageDialog(frame,"Cannot have 0 Latch Bits!", "No Latch Bits", JOptionPane.ERROR_MESSAGE);
											}
										} else {
											JOptionPane.showMessageDialog(frame,"Cannot have 0 OTP Bits!", "No OTP Bits", JOptionPane.ERROR_MESSAGE);
										}
									} else {
										JOptionPane.showMessageDialog(frame,"Cannot have 0 Pins!", "No Pins", JOptionPane.ERROR_MESSAGE);
									}
								} else {
									JOptionPane.showMessageDialog(frame,"Illegal Characters!" + "\n" + "Allowed characters: letters, numbers, dashes, underscores", "Invalid Device ID", JOptionPane.ERROR_MESSAGE);
								} 
							} else {
								JOptionPane.showMessageDialog(frame,"Must provide a Device ID!", "Device ID Missing", JOptionPane.ERROR_MESSAGE);
							}
					break;
								
					// Leaving the trim view hides every trim component on screen2 and shows the
					// non-trim set in their place; the screen itself does not change.
					case 1: if(validateTrimInput(trimPages)) {
							trim1.setVisible(false);
							trim2.setVisible(false);
							trim3.setVisible(false);
							trim4.setVisible(false);
							trim5.setVisible(false);						
							tabbedPaneTrim.setVisible(false);
							scrollPaneTrim.setVisible(false);
							otpRWPin.setVisible(false);
							numTrimsSpin.setVisible(false);
							nonTrim1.setVisible(true);
							nonTrim2.setVisible(true);
							nonTrim3.setVisible(true);
							nonTrim4.setVisible(true);
							scrollPaneNonTrim.setVisible(true);
							tabbedPaneNonTrim.setVisible(true);
							numNonTrimsSpin.setVisible(true);
							currPanel++;
						}
					break;
						
					case 2: if(validateNonTrimInput(nonTrimPages)) {
								// No case handles step 3, so Next is disabled on the export
								// screen.
								nextBtn.setEnabled(false);
								switchPanels(screen3);
								currPanel++;
						}
					break;
						
				}
			}
		});
		// Hidden until the start screen is left by New Data Set or a successful import.
		nextBtn.setVisible(false);
		nextBtn.setBackground(SystemColor.menu);
		nextBtn.setBounds(909, 695, 89, 23);
		contentPane.add(nextBtn);
		
		JButton expButton = new JButton("Export");
		expButton.setFont(new Font("Tahoma", Font.PLAIN, 16));
		expButton.addActionListener(new ActionListener() {
			// Does nothing until a folder is chosen. serialize writes the importable data set
			// first, then FileIO export writes the document from the setup values as strings in
			// this order: device ID, pin count, OTP total, latch count, latch MSB, latch LSB, mux
			// count, mux MSB, mux LSB.
			public void actionPerformed(ActionEvent e) {
				if((folderPath != null) && !folderPath.getText().trim().equals("")) {
					try {
						serialize(folderPath);
						String[] initInfo = {
								devIDField.getText(), 
								"" + devPinSpin.getValue(), 
								"" + totalOtpBitSpin.getValue(), 
								"" + latchBitSpin.getValue(), 
								"" + msbLatchSpin.getValue(), 
								"" + lsbLatchSpin.getValue(), 
								"" + muxBitSpin.getValue(), 
								"" + msbMuxSpin.getValue(), 
								"" + lsbMuxSpin.getValue()
								};
						// pinList and the read/write pin come from the accepted setup; the
						// selected pin is cast to String. Both calls share one try, so a
						// FileNotFoundException from serialize skips export and is shown like any
						// other IOException.
						new FileIO(folderPath.getText().trim(), initInfo, pinList.toArray(new String[0]), (String) otpRWPin.getSelectedItem(), trimPages, nonTrimPages).export();
					} catch (IOException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(frame,"Could not export to " + folderPath.getText().trim() + "\n" + e1.getMessage(), "Export Failed", JOptionPane.ERROR_MESSAGE);
					}
				}
				
			}

		});
		expButton.setBounds(655, 86, 181, 32);
		panelExport.add(expButton);
		
		JLabel lblExportData = new JLabel("Export Data");
		lblExportData.setVerticalAlignment(SwingConstants.TOP);
		lblExportData.setForeground(textColor);
		lblExportData.setHorizontalAlignment(SwingConstants.CENTER);
		lblExportData.setFont(new Font("Arial Black", Font.BOLD, 24));
		lblExportData.setBounds(0, 0, 988, 60);
		panelExport.add(lblExportData);
		
		JLabel lblStep1 = new JLabel("1.");
		lblStep1.setForeground(textColor);
		lblStep1.setHorizontalAlignment(SwingConstants.CENTER);
		lblStep1.setFont(new Font("Bahnschrift", Font.BOLD, 24));
		lblStep1.setBounds(54, 85, 30, 32);
		panelExport.add(lblStep1);
		
		JEditorPane dtrpnBrowseHelp = new JEditorPane();
		dtrpnBrowseHelp.setBackground(bgColor);
		dtrpnBrowseHelp.setForeground(textColor);
		dtrpnBrowseHelp.setFont(new Font("Bahnschrift", Font.PLAIN, 16));
		// Help text for step 1, next to the Browse button.
		dtrpnBrowseHelp.setText("Press the browse button,\r\nthen choose a directory.");
		dtrpnBrowseHelp.setBounds(90, 84, 219, 84);
		panelExport.add(dtrpnBrowseHelp);
		
		JLabel lblStep2 = new JLabel("2.");
		lblStep2.setHorizontalAlignment(SwingConstants.CENTER);
		lblStep2.setForeground(textColor);
		lblStep2.setFont(new Font("Bahnschrift", Font.BOLD, 24));
		lblStep2.setBounds(615, 85, 30, 32);
		panelExport.add(lblStep2);
		
		
		
	}
	
	/**
	 * Shows a screen by making it the layered pane's only child, then repaints and revalidates so
	 * the swap appears at once. The other screens leave the pane, so the card names given at
	 * construction no longer apply and each switch must pass the screen to show.
	 */
	public void switchPanels(JPanel panel) {
		layeredPane.removeAll();
		layeredPane.add(panel);
		layeredPane.repaint();
		layeredPane.revalidate();
	}
	
	/**
	 * Checks every trim page in tab order and stops at the first problem with a dialog titled by
	 * page number, returning false. It returns true only when every page passes and no two pages
	 * share OTP bit locations. Per page, in order: trim name and spec name non-empty with allowed
	 * characters, trim target and bit weight numeric with at most three decimals, each mux cell 0
	 * or 1, each latch 0/1 cell 0 or 1. An empty list passes.
	 */
	public boolean validateTrimInput(ArrayList<TrimPanel> trimPages) {
		
		// Counts pages from 1 for dialog titles; the overlap messages use loop index plus 1
		// instead.
		int pageIndex = 1; //iterative index for trim pages
		
		for(TrimPanel trimPage : trimPages) {
			//testing trim name for blank
			if(trimPage.getTrimName().getText().equals("") || trimPage.getTrimName().getText().equals(null) || !validString(trimPage.getTrimName().getText())) {
				JOptionPane.showMessageDialog(frame,"Trim Name cannot be empty, and cannot contain illegal characters!" + "\n" + "Allowed characters: letters, numbers, dashes, underscores", "Trim " + pageIndex + ": " + "Invalid Trim Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			//testing spec name for blank
			else if(trimPage.getSpecName().getText().equals("") || trimPage.getSpecName().getText().equals(null) || !validString(trimPage.getSpecName().getText())) {
				JOptionPane.showMessageDialog(frame,"Spec Name cannot be empty, and cannot contain illegal characters!" +"\n" + "Allowed characters: letters, numbers, dashes, underscores", "Trim " + pageIndex + ": " + "Invalid Spec Name", JOptionPane.ERROR_MESSAGE);
				return false;
			} 
			//testing trim target for blank
			else if(trimPage.getTrimTarget().getText().equals("") || trimPage.getTrimTarget().getText().equals(null)) {
				JOptionPane.showMessageDialog(frame,"Trim Target cannot be empty!", "Trim " + pageIndex + ": " + "Invalid Trim Target", JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				try {
					// Precision is judged on the parsed value's text form: "1.25" leaves ".25",
					// four characters or fewer, and passes; "1.2345" leaves ".2345", five
					// characters, and fails. Text that is not a number fails through
					// NumberFormatException.
					Double testTarget = Double.parseDouble(trimPage.getTrimTarget().getText());
					String temp = String.valueOf(testTarget);
					if(temp.indexOf('.') > -1) {
						temp = temp.substring(temp.indexOf('.'));
						if(temp.length() > 4) {
							JOptionPane.showMessageDialog(frame,"Trim Target precision cannot excede thousandths place!", "Trim " + pageIndex + ": " + "Invalid Trim Target", JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
				} catch (NullPointerException e) {
					JOptionPane.showMessageDialog(frame,"Invalid Trim Target Input!", "Trim " + pageIndex + ": " + "Invalid Trim Target", JOptionPane.ERROR_MESSAGE);
					return false;
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame,"Invalid Trim Target Input!", "Trim " + pageIndex + ": " + "Invalid Trim Target", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			//testing bit weight for blank
			if(trimPage.getBitWeight().getText().equals("") || trimPage.getBitWeight().getText().equals(null)) {
				JOptionPane.showMessageDialog(frame,"Trim Bit Weight cannot be empty!", "Trim " + pageIndex + ": " + "Invalid Bit Weight", JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				try {
					Double testWeight = Double.parseDouble(trimPage.getBitWeight().getText());
					String temp = String.valueOf(testWeight);
					if(temp.indexOf('.') > -1) {
						temp = temp.substring(temp.indexOf('.'));
						if(temp.length() > 4) {
							JOptionPane.showMessageDialog(frame,"Trim Bit Weight precision cannot excede thousandths place!", "Trim " + pageIndex + ": " + "Invalid Bit Weight", JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
				} catch (NullPointerException e) {
					JOptionPane.showMessageDialog(frame,"Invalid Bit Weight Input!", "Trim " + pageIndex + ": " + "Invalid Bit Weight", JOptionPane.ERROR_MESSAGE);
					return false;
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame,"Invalid Bit Weight Input!", "Trim " + pageIndex + ": " + "Invalid Bit Weight", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			//testing Test Mux Bits table for valid values
			
			try {
				// Row 0 of the mux table holds one value per mux bit, each of which must parse to
				// 0 or 1. A null cell or non-string value throws and lands in the catch with the
				// same message.
				int temp = trimPage.getTestMuxBitsTable().getColumnCount();
				
				for(int index = 0; index < temp; index++) {
					int tempInt = Integer.parseInt((String)trimPage.getTestMuxBitsTable().getValueAt(0, index));
						if(tempInt == 0 || tempInt == 1) {
						//good no action required
					} else {
						JOptionPane.showMessageDialog(frame,("Acceptable Values: 0 / 1" + "\n" + "OR\nEnsure you have submitted all cells in the table"), "Trim " + pageIndex + ": " + "Invalid Test Mux Bits", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			} catch(Exception e) {
				JOptionPane.showMessageDialog(frame,("Acceptable Values: 0 / 1" + "\n" + "OR\nEnsure you have submitted all cells in the table"), "Trim " + pageIndex + ": " + "Invalid Test Mux Bits", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			//testing Bit Location table for valid values
			
			try {
				int temp = trimPage.getTable().getRowCount();
				
				for(int index = 0; index < temp; index++) {
					// Edited 0/1 cells hold Integers because the column is declared Integer; a
					// blank cell is null, and unboxing it throws, which reports an invalid latch
					// bit.
					int tempInt = (int) trimPage.getTable().getValueAt(index, 0);
					if(tempInt == 0 || tempInt == 1) {
						//good no action required
					} else {
						JOptionPane.showMessageDialog(frame,"Acceptable Values: 0 / 1\nOR\nEnsure you have submitted all cells in the table", "Trim " + pageIndex + ": " + "Invalid Test Latch Bits", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			} catch(Exception e) {
				JOptionPane.showMessageDialog(frame,"Acceptable Values: 0 / 1\nOR\nEnsure you have submitted all cells in the table", "Trim " + pageIndex + ": " + "Invalid Test Latch Bits", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			
			// Advanced only after the page passes every check.
			pageIndex++;
		}
		
		//testing for repeat bit locations
		for(int index = 0; index < trimPages.size(); index++) {
			for(int subIndex = 0; subIndex < trimPages.size(); subIndex++) {
				if(index != subIndex) {
					//OTP Bit Location MSB-LSB Rules
					
					if(availBits.indexOf(String.valueOf(trimPages.get(index).getLsbBitLocVal())) >= availBits.indexOf(String.valueOf(Integer.min(trimPages.get(subIndex).getLsbBitLocVal(), trimPages.get(subIndex).getMsbBitLocVal()))) && availBits.indexOf(String.valueOf(trimPages.get(index).getLsbBitLocVal())) <= availBits.indexOf(String.valueOf(Integer.max(trimPages.get(subIndex).getLsbBitLocVal(), trimPages.get(subIndex).getMsbBitLocVal())))) {
						JOptionPane.showMessageDialog(frame,"Test Mode Trim " + (index+1) + " and Test Mode Trim " + (subIndex+1) + " have overlapping OTP Bit Locations!" + "\n" + "Test Mode Trim " + (index+1) + " OTP Bit Locations: " + trimPages.get(index).getMsbBitLocVal() + " - " + trimPages.get(index).getLsbBitLocVal() + "\n" + "Test Mode Trim " + (subIndex+1) + " OTP Bit Locations: " + trimPages.get(subIndex).getMsbBitLocVal() + " - " + trimPages.get(subIndex).getLsbBitLocVal(), "Trim " + (index+1) + ": " + "Overlapping OTP Bit Location", JOptionPane.ERROR_MESSAGE);
						return false;
					} else if(availBits.indexOf(String.valueOf(trimPages.get(index).getMsbBitLocVal())) >= availBits.indexOf(String.valueOf(Integer.min(trimPages.get(subIndex).getLsbBitLocVal(), trimPages.get(subIndex).getMsbBitLocVal()))) && availBits.indexOf(String.valueOf(trimPages.get(index).getMsbBitLocVal())) <= availBits.indexOf(String.valueOf(Integer.max(trimPages.get(subIndex).getLsbBitLocVal(), trimPages.get(subIndex).getMsbBitLocVal())))) {
						JOptionPane.showMessageDialog(frame,"Test Mode Trim " + (index+1) + " and Test Mode Trim " + (subIndex+1) + " have overlapping OTP Bit Locations!" + "\n" + "Test Mode Trim " + (index+1) + " OTP Bit Locations: " + trimPages.get(index).getMsbBitLocVal() + " - " + trimPages.get(index).getLsbBitLocVal() + "\n" + "Test Mode Trim " + (subIndex+1) + " OTP Bit Locations: " + trimPages.get(subIndex).getMsbBitLocVal() + " - " + trimPages.get(subIndex).getLsbBitLocVal(), "Trim " + (index+1) + ": " + "Overlapping OTP Bit Location", JOptionPane.ERROR_MESSAGE);
						return false;
					} 
				}
			}
		}
		
		return true;
	}
	
	@SuppressWarnings("rawtypes")
	public boolean validateNonTrimInput(ArrayList<NonTrimPanel> nonTrimPages) {
		int pageIndex = 1; //iterative index for non-trim pages
		
		for(NonTrimPanel nonTrimPage : nonTrimPages) {
			//testing test mode name for blank
			if(nonTrimPage.getTestModeName().getText().equals("") || nonTrimPage.getTestModeName().getText().equals(null) || !validString(nonTrimPage.getTestModeName().getText())) {
				JOptionPane.showMessageDialog(frame,"Test Mode Name cannot be empty, and cannot contain illegal characters!" + "\n" + "Allowed characters: letters, numbers, dashes, underscores", "Test Mode " + pageIndex + ": " + "Invalid Test Mode Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			//testing spec name for blank
			else if(nonTrimPage.getSpecName().getText().equals("") || nonTrimPage.getSpecName().getText().equals(null) || !validString(nonTrimPage.getSpecName().getText())) {
				JOptionPane.showMessageDialog(frame,"Spec Name cannot be empty, and cannot contain illegal characters!" +"\n" + "Allowed characters: letters, numbers, dashes, underscores", "Test Mode " + pageIndex + ": " + "Invalid Spec Name", JOptionPane.ERROR_MESSAGE);
				return false;
			} 
			//testing expected val for blank
			else if(nonTrimPage.getExpectedVal().getText().equals("") || nonTrimPage.getExpectedVal().getText().equals(null)) {
				JOptionPane.showMessageDialog(frame,"Expected Val cannot be empty!", "Test Mode " + pageIndex + ": " + "Invalid Expected Val", JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				try {

					// Same three-decimal rule as trim targets: 0.125 passes, 0.1255 fails.
					Double testTarget = Double.parseDouble(nonTrimPage.getExpectedVal().getText());
					String temp = String.valueOf(testTarget);
					if(temp.indexOf('.') > -1) {
						temp = temp.substring(temp.indexOf('.'));
						if(temp.length() > 4) {
							JOptionPane.showMessageDialog(frame,"Expected Val precision cannot excede thousandths place!", "Test Mode " + pageIndex + ": " + "Invalid Expected Val", JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
				} catch (NullPointerException e) {
					JOptionPane.showMessageDialog(frame,"Invalid Expected Val Input!", "Test Mode " + pageIndex + ": " + "Invalid Expected Val", JOptionPane.ERROR_MESSAGE);
					return false;
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame,"Invalid Expected Val Input!", "Test Mode " + pageIndex + ": " + "Invalid Expected Val", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			//testing Test Mux Bits table for valid values
			
			try {
				int temp = nonTrimPage.getTestMuxBitsTable().getColumnCount();
				
				for(int index = 0; index < temp; index++) {
					int tempInt = Integer.parseInt((String)nonTrimPage.getTestMuxBitsTable().getValueAt(0, index));
						if(tempInt == 0 || tempInt == 1) {
						//good no action required
					} else {
						JOptionPane.showMessageDialog(frame,("Acceptable Values: 0 / 1" + "\n" + "OR\nEnsure you have submitted all cells in the table"), "Test Mode " + pageIndex + ": " + "Invalid Test Mux Bits", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			} catch(Exception e) {
				JOptionPane.showMessageDialog(frame,("Acceptable Values: 0 / 1" + "\n" + "OR\nEnsure you have submitted all cells in the table"), "Test Mode " + pageIndex + ": " + "Invalid Test Mux Bits", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			//testing Bit Location table for valid values
			
			try {
				int temp = nonTrimPage.getTable().getRowCount();
				
				for(int index = 0; index < temp; index++) {
					int tempInt = (int) nonTrimPage.getTable().getValueAt(index, 0);
					if(tempInt == 0 || tempInt == 1) {
						//good no action required
					} else {
						JOptionPane.showMessageDialog(frame,"Acceptable Values: 0 / 1\nOR\nEnsure you have submitted all cells in the table", "Test Mode " + pageIndex + ": " + "Invalid Test Latch Bits", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			} catch(Exception e) {
				JOptionPane.showMessageDialog(frame,"Acceptable Values: 0 / 1\nOR\nEnsure you have submitted all cells in the table", "Test Mode " + pageIndex + ": " + "Invalid Test Latch Bits", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			
			pageIndex++;
		}
		
		return true;
	}
	
	//returns true if the string only contains letters, numbers, dashes, underscores or spaces
	public boolean validString(String str) {
		// ASCII letters, digits, '-', '_' and space only; any other character, including accented
		// letters, returns false at once. An empty string returns true because the loop never
		// runs.
		for(char val: str.toCharArray()) {
			if(!(((val >= 'A') && (val <= 'Z')) || ((val >= 'a') &&(val <= 'z')) || ((val >= '0') && (val <= '9')) || val == '-' || val == '_' || val == ' ')) return false;
		}
		return true;
	}
	
	//collects the data from the frame and its trim / non-trim pages and serializes it into the chosen folder
	public void serialize(JTextArea folderPath) throws FileNotFoundException {
		// Copies the pin and latch name tables cell by cell as shown, label column included.
		Object[][] pinNameData = new Object[table.getRowCount()][table.getColumnCount()];
		for(int y = 0; y < table.getRowCount(); y++) {
			for(int x = 0; x < table.getColumnCount(); x++) {
				pinNameData[y][x] = table.getValueAt(y, x);
			}
		}
		Object[][] latchBitNameData = new Object[bitTable.getRowCount()][bitTable.getColumnCount()];
		for(int y = 0; y < bitTable.getRowCount(); y++){
			for(int x = 0; x < bitTable.getColumnCount(); x++) {
				latchBitNameData[y][x] = bitTable.getValueAt(y,x);
			}
		}
		// Headers follow the same MSB-to-LSB labelling as the page mux tables; reconstructFrame
		// gives imported mux tables the headers from ad.getMuxTableHeaders().
		String[] muxTableHeaders = new String[(int)muxBitSpin.getValue()];
		int temp = muxMSB;
		for(int index = 0; index < muxTableHeaders.length; index++) {
			if(index == 0) {
				muxTableHeaders[index] = "MSB (Bit" + temp + ")";
			} else if(index == muxTableHeaders.length-1) {
				muxTableHeaders[index] = "LSB (Bit" + temp + ")";
			} else {
				muxTableHeaders[index] = "Bit" + temp;
			}
			if(muxMSB < muxLSB) {
				temp++;
			} else {
				temp--;
			}
		}
		
		// Fifteen positional entries with no keys; spinner and combo entries are stored as models,
		// not values, and reconstructFrame sets models back onto the same widgets.
		Object[] tempData = {
				devIDField.getText(), 
				devPinSpin.getModel(), 
				totalOtpBitSpin.getModel(), 
				muxBitSpin.getModel(), 
				lsbMuxSpin.getModel(), 
				msbMuxSpin.getModel(), 
				lsbLatchSpin.getModel(), 
				msbLatchSpin.getModel(), 
				pinNameData, 
				latchBitNameData, 
				numTrimsSpin.getModel(), 
				numNonTrimsSpin.getModel(), 
				otpRWPin.getModel(), 
				latchBitSpin.getModel(), 
				muxTableHeaders
				};
		
		int index = 0;
		// Fifteen fields per trim page in the order of the array literal below; each table is
		// copied cell by cell so the saved data is independent of the live widgets.
		Object[][] trimTempData = new Object[trimPages.size()][15];
		for(TrimPanel pan : trimPages) {
			Object[][] muxBitTableData = new Object[pan.getTestMuxBitsTable().getRowCount()][pan.getTestMuxBitsTable().getColumnCount()];
			for(int y = 0; y < pan.getTestMuxBitsTable().getRowCount(); y++) {
				for(int x = 0; x < pan.getTestMuxBitsTable().getColumnCount(); x++) {
					muxBitTableData[y][x] = pan.getTestMuxBitsTable().getValueAt(y, x);
				}
			}
			Object[][] latchBitTableData = new Object[pan.getTable().getRowCount()][pan.getTable().getColumnCount()];
			for(int y = 0; y < pan.getTable().getRowCount(); y++) {
				for(int x = 0; x < pan.getTable().getColumnCount(); x++) {
					latchBitTableData[y][x] = pan.getTable().getValueAt(y, x);
				}
			}
			Object[][] pinConTableData = new Object[pan.getPinConTable().getRowCount()][pan.getPinConTable().getColumnCount()];
			for(int y = 0; y < pan.getPinConTable().getRowCount(); y++) {
				for(int x = 0; x < pan.getPinConTable().getColumnCount(); x++) {
					pinConTableData[y][x] = pan.getPinConTable().getValueAt(y, x);
				}
			}
			trimTempData[index] = new Object[] {
						pan.getTrimName().getText(),
						pan.getSpecName().getText(),
						pan.getTrimTarget().getText(),
						pan.getTrimTargetUnits().getModel(),
						pan.getBitWeight().getText(),
						pan.getBitWeightUnits().getModel(),
						pan.getBitDir().getModel(),
						pan.getOtpBitLocMSB().getModel(),
						pan.getOtpBitLocLSB().getModel(),
						pan.getDefTrimSpin().getModel(),
						muxBitTableData,
						latchBitTableData,
						pan.getNumStepsSpin().getModel(),
						pinConTableData,
						pan.getTextField().getText(),
			};
			index++;
		}
		// Reset so non-trim rows fill from 0.
		index = 0;
		// Nine fields per non-trim page, laid out like the trim fields minus target, weight,
		// direction and bit locations.
		Object[][] nonTrimTempData = new Object[nonTrimPages.size()][9];
		for(NonTrimPanel nonPan : nonTrimPages) {
			Object[][] muxBitTableData = new Object[nonPan.getTestMuxBitsTable().getRowCount()][nonPan.getTestMuxBitsTable().getColumnCount()];
			for(int y = 0; y < nonPan.getTestMuxBitsTable().getRowCount(); y++) {
				for(int x = 0; x < nonPan.getTestMuxBitsTable().getColumnCount(); x++) {
					muxBitTableData[y][x] = nonPan.getTestMuxBitsTable().getValueAt(y, x);
				}
			}
			Object[][] latchBitTableData = new Object[nonPan.getTable().getRowCount()][nonPan.getTable().getColumnCount()];
			for(int y = 0; y < nonPan.getTable().getRowCount(); y++) {
				for(int x = 0; x < nonPan.getTable().getColumnCount(); x++) {
					latchBitTableData[y][x] = nonPan.getTable().getValueAt(y, x);
				}
			}
			Object[][] pinConTableData = new Object[nonPan.getPinConTable().getRowCount()][nonPan.getPinConTable().getColumnCount()];
			for(int y = 0; y < nonPan.getPinConTable().getRowCount(); y++) {
				for(int x = 0; x < nonPan.getPinConTable().getColumnCount(); x++) {
					pinConTableData[y][x] = nonPan.getPinConTable().getValueAt(y, x);
				}
			}
			nonTrimTempData[index] = new Object[] {
						nonPan.getTestModeName().getText(),
						nonPan.getSpecName().getText(),
						nonPan.getExpectedVal().getText(),
						nonPan.getExpectedValUnits().getModel(),
						muxBitTableData,
						latchBitTableData,
						nonPan.getNumStepsSpin().getModel(),
						pinConTableData,
						nonPan.getTextField().getText()
			};
			index++;
			
		}

		// Writes into the same trimmed folder path that the export handler uses, passing the
		// device ID along with the data.
		new FileIO(folderPath.getText().trim(), devIDField.getText()).serializeAppData(tempData, trimTempData, nonTrimTempData);
	}
	
	//unpacks the imported AppData into the frame and rebuilds the trim / non-trim pages
	public void reconstructFrame() {
		//unpacks and sets data for frame 1
		devIDField.setText(ad.getDeviceID());
		// Needs ad to hold an imported data set and trimPages and nonTrimPages to be empty, since
		// each new page is read back by its loop index. Spinner and combo models are swapped in
		// whole, which fires none of the listeners.
		devPinSpin.setModel(ad.getNumDevicePins());
		totalOtpBitSpin.setModel(ad.getNumOTPBits());
		muxBitSpin.setModel(ad.getNumMuxBits());
		msbMuxSpin.setModel(ad.getMuxMSB());
		lsbMuxSpin.setModel(ad.getMuxLSB());
		latchBitSpin.setModel(ad.getNumLatchBits());
		msbLatchSpin.setModel(ad.getLatchMSB());
		lsbLatchSpin.setModel(ad.getLatchLSB());
		numTrimsSpin.setModel(ad.getNumTrims());
		numNonTrimsSpin.setModel(ad.getNumNonTrims());
		otpRWPin.setModel(ad.getRwPinModel());
		
		// Re-read here because setModel fired no change listener to update these fields.
		numLatchBits = (int)latchBitSpin.getValue();
		numMuxBits = (int)muxBitSpin.getValue();
		latchLSB = (int)lsbLatchSpin.getValue();
		latchMSB = (int)msbLatchSpin.getValue();
		muxLSB = (int)lsbMuxSpin.getValue();
		muxMSB = (int)msbMuxSpin.getValue();
		numOTPBits = (int)totalOtpBitSpin.getValue();
		
		// Pin and latch tables come straight from the saved cells, labels included, instead of
		// being rebuilt from the counts.
		table.setModel(new DefaultTableModel(
				ad.getPinNameTM(),
				new String[] {
					"Pin Number", "Pin Name"
				}
			) {
				boolean[] columnEditables = new boolean[] {
					false, true
				};
				public boolean isCellEditable(int row, int column) {
					return columnEditables[column];
				}
			});
		
		bitTable.setModel(new DefaultTableModel(
				ad.getLatchBitNameTM(),
				new String[] {
					"Bit Index", "Latch Name"
				}
			) {
				boolean[] columnEditables = new boolean[] {
					false, true
				};
				public boolean isCellEditable(int row, int column) {
					return columnEditables[column];
				}
			});
			
		// bitList, pinList and availBits are derived exactly as Next does on accepting setup, so
		// rebuilt pages see the values a fresh setup would give.
		bitList = new LinkedList<LatchBit>();
		int tempCount = 0;
		
		if(Integer.min(latchLSB, latchMSB) == latchMSB) {
			for(int index = latchMSB; index <= latchLSB; index++) {
				bitList.add(new LatchBit(index, (String) bitTable.getModel().getValueAt(tempCount, 1)));
				tempCount++;
			}
		} else {
			for(int index = latchMSB; index >= latchLSB; index--) {
				bitList.add(new LatchBit(index, (String) bitTable.getModel().getValueAt(tempCount, 1)));
				tempCount++;
			}
		}
		
		//pin naming convention information
		int numRows = table.getModel().getRowCount();
		pinList = new LinkedList<String>();
		for(int index = 0; index < numRows; index++) {
			pinList.add((String)table.getModel().getValueAt(index, 1));
		}
		
		//what bits / pins are available to trim
		availBits = new LinkedList<String>();
		for(int index = 0; index < numOTPBits; index++) {
			if((index < Integer.min(muxLSB, muxMSB)) || (index > Integer.max(muxLSB, muxMSB)) ) {
				if((index < Integer.min(latchLSB, latchMSB)) || (index > Integer.max(latchLSB, latchMSB))) availBits.add(String.valueOf(index));
			}
		}
		
		//utilize the data included in ad to create new panels and set the values.
		
		for(int count = 0; count < (int) numTrimsSpin.getValue(); count++) {
			// One page per saved trim count, built from the derived lists, then its fields and
			// models are overwritten with the saved ones.
			trimPages.add(new TrimPanel(numMuxBits, muxLSB, muxMSB, bitList, availBits, pinList));
			trimPages.get(count).getTrimName().setText(ad.getTrimPages()[count].getTrimName());
			trimPages.get(count).getSpecName().setText(ad.getTrimPages()[count].getSpecName());
			trimPages.get(count).getTrimTarget().setText(ad.getTrimPages()[count].getTrimTarget());
			trimPages.get(count).getTrimTargetUnits().setModel(ad.getTrimPages()[count].getTrimTargetUnits());
			trimPages.get(count).getBitWeight().setText(ad.getTrimPages()[count].getBitWeight());
			trimPages.get(count).getBitWeightUnits().setModel(ad.getTrimPages()[count].getBitWeightUnits());
			trimPages.get(count).getBitDir().setModel(ad.getTrimPages()[count].getBitDirection());
			trimPages.get(count).getOtpBitLocMSB().setModel(ad.getTrimPages()[count].getMsbBitLoc());
			trimPages.get(count).getOtpBitLocLSB().setModel(ad.getTrimPages()[count].getLsbBitLoc());
			trimPages.get(count).getDefTrimSpin().setModel(ad.getTrimPages()[count].getDefaultTrimCode());	
			trimPages.get(count).getTextField().setText(ad.getTrimPages()[count].getComments());
			trimPages.get(count).getNumSteps().setModel(ad.getTrimPages()[count].getNumSteps());
			
			// The page's cached bit locations are parsed from the selected items of the restored
			// combo models, so those items must be decimal strings; the default code comes from
			// the restored spinner.
			trimPages.get(count).setLsbBitLocVal(Integer.parseInt((String) trimPages.get(count).getOtpBitLocLSB().getSelectedItem()));
			trimPages.get(count).setMsbBitLocVal(Integer.parseInt((String) trimPages.get(count).getOtpBitLocMSB().getSelectedItem()));
			trimPages.get(count).setDefTrimCodeVal((int)trimPages.get(count).getDefTrimSpin().getValue());
			
			//unpacks the latch bit table data with its headers
			
			trimPages.get(count).getTable().setModel(new DefaultTableModel(
				ad.getTrimPages()[count].getLatchBitTable(),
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
			
			// Mux tables take the saved cells with the saved headers.
			trimPages.get(count).getTestMuxBitsTable().setModel(new DefaultTableModel(
				ad.getTrimPages()[count].getMuxBitTable(),
				ad.getMuxTableHeaders()
			));
			
			//unpacks the pin configuration table data, one column per step
			
			String[] pinConTableHeaders = new String[(int)trimPages.get(count).getNumSteps().getValue()+1];
			// Headers follow the restored step count, "Pin Name" then "Step 1".."Step n", and the
			// saved cells fill those columns.
			for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
				if(tCount == 0) {
					pinConTableHeaders[tCount] = "Pin Name";
				} else {
					pinConTableHeaders[tCount] = "Step " + tCount;
				}
			}
			
			trimPages.get(count).getPinConTable().setModel(new DefaultTableModel(
				ad.getTrimPages()[count].getPinConTable(),
				pinConTableHeaders
			) {
				public boolean isCellEditable(int row, int column) {
					if(column == 0) return false;
					else return true;
				}
			});
		}
		
		for(int count = 0; count < (int) numNonTrimsSpin.getValue(); count++) {
			// Non-trim pages are rebuilt the same way, without bit locations or a default trim
			// code.
			nonTrimPages.add(new NonTrimPanel(numMuxBits, muxLSB, muxMSB, bitList, pinList));
			nonTrimPages.get(count).getTestModeName().setText(ad.getNonTrimPages()[count].getTestModeName());
			nonTrimPages.get(count).getSpecName().setText(ad.getNonTrimPages()[count].getSpecName());
			nonTrimPages.get(count).getExpectedVal().setText(ad.getNonTrimPages()[count].getExpectedVal());
			nonTrimPages.get(count).getExpectedValUnits().setModel(ad.getNonTrimPages()[count].getExpectedValUnits());
			nonTrimPages.get(count).getNumSteps().setModel(ad.getNonTrimPages()[count].getNumSteps());	
			nonTrimPages.get(count).getTextField().setText(ad.getNonTrimPages()[count].getComments());
			
			//unpacks the latch bit table data with its headers
			
			nonTrimPages.get(count).getTable().setModel(new DefaultTableModel(
				ad.getNonTrimPages()[count].getLatchBitsTable(),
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
			
			nonTrimPages.get(count).getTestMuxBitsTable().setModel(new DefaultTableModel(
				ad.getNonTrimPages()[count].getMuxBitsTable(),
				ad.getMuxTableHeaders()
			));
			
			//unpacks the pin configuration table data, one column per step
			
			String[] pinConTableHeaders = new String[(int)nonTrimPages.get(count).getNumSteps().getValue()+1];
			for(int tCount = 0; tCount < pinConTableHeaders.length; tCount++) {
				if(tCount == 0) {
					pinConTableHeaders[tCount] = "Pin Name";
				} else {
					pinConTableHeaders[tCount] = "Step " + tCount;
				}
			}
			
			nonTrimPages.get(count).getPinConTable().setModel(new DefaultTableModel(
				ad.getNonTrimPages()[count].getPinConTable(),
				pinConTableHeaders
			) {
				public boolean isCellEditable(int row, int column) {
					if(column == 0) return false;
					else return true;
				}
			});
		}
		
		// Tabs are added here directly, since setting numTrimsSpin's model fired no listener;
		// titles count from 1, as in the spinner listeners.
		int titleCount = 1;
		for(TrimPanel tp : trimPages) {
			tabbedPaneTrim.add(Integer.toString(titleCount), tp);
			titleCount++;
		}
		
		titleCount = 1;
		for(NonTrimPanel ntp : nonTrimPages) {
			tabbedPaneNonTrim.add(Integer.toString(titleCount), ntp);
			titleCount++;
		}
	}
}
