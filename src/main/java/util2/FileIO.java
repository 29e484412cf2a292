/*
 * Writes the application's state out in two forms and reads one of them back. serializeAppData
 * packs positional arrays into AppData, TrimData and NonTrimData beans and writes them with
 * XMLEncoder to an .xml name that does not exist yet. deserializeFrame first runs checkDataSet
 * over the file with a SAX parser and only then decodes it with XMLDecoder. export walks the live
 * TrimPanel and NonTrimPanel pages and writes a folder of CSV files: initData.csv plus one file
 * per page under TrimTMs or TMs. Every method works from parentPath; export also needs the fields
 * that only the six-argument constructor fills.
 */
package util2;

import frames2.NonTrimPanel;
import frames2.TrimPanel;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FileIO {

	private String path;
	private String[] pinNames;
	/**
	 * Positional strings. Index 0 is the device ID, which also names the export folder, and export
	 * reads indexes 0 to 8.
	 */
	private String[] initInfo;
	/**
	 * Written as given into every trim page CSV.
	 */
	private String rwPin;
	private ArrayList<TrimPanel> trimPages;
	private ArrayList<NonTrimPanel> nonTrimPages;
	/**
	 * Its meaning depends on the caller. serializeAppData adds ".xml" to it, deserializeFrame
	 * opens it as is, and export treats it as a directory.
	 */
	private String parentPath;
	
	//what serializeAppData writes: an imported file may name only these elements, classes and the addElement method
	private static final List<String> DATA_SET_ELEMENTS = Arrays.asList("java", "object", "void", "array", "string", "char", "int", "null");
	/**
	 * "[Ljava.lang.Object;" is the name of the Object[] class, which the encoder writes as the
	 * class of the outer array of a two-level table.
	 */
	private static final List<String> DATA_SET_CLASSES = Arrays.asList("java.beans.XMLDecoder", "java.lang.Object", "[Ljava.lang.Object;", "java.lang.String",
			"javax.swing.SpinnerNumberModel", "javax.swing.DefaultComboBoxModel", "util2.AppData", "util2.TrimData", "util2.NonTrimData");
	
	public FileIO(String path, String[] initInfo, String[] pinNames, String rwPin, ArrayList<TrimPanel> trimPages,
			      ArrayList<NonTrimPanel> nonTrimPages)
	{
		//Init Data
		this.path = path;
		this.initInfo = initInfo;
		this.pinNames = pinNames;
		this.rwPin = rwPin;
		
		//Trims and nontrims
		this.trimPages = trimPages;
		this.nonTrimPages = nonTrimPages;
		
		// For example, a path of "out" and a device ID of "D1" give "out" + separator +
		// "ExportedData_D1". This path serves as both the export folder and the base name for the
		// .xml file.
		parentPath = path + File.separator + "ExportedData_" + initInfo[0];
	}
	
	public FileIO(String path, String fileName)
	{
		this.path = path;
		// parentPath is the directory joined with the file name, with no extension added here.
		parentPath = path + File.separator + fileName;
	}
	
	public FileIO(String parentPath)
	{
		// parentPath must be the full path of an existing file for deserializeFrame. Every other
		// field stays null, so export cannot run on an instance built this way.
		this.parentPath = parentPath;
	}
	
	//Data out in .xml format to selected directory
	public void serializeAppData(Object[] data, Object[][] trimData, Object[][] nonTrimData) throws FileNotFoundException
	{
		AppData comp = new AppData();
		
		// Each trimData row must hold 15 cells in the index order used below. A cell of the wrong
		// type throws ClassCastException, a null cell is stored as null, and an empty array gives
		// zero trim pages.
		TrimData[] td = new TrimData[trimData.length]; 
		for(int count = 0 ; count < td.length ; count ++)
		{
			td[count] = new TrimData();
			td[count].setTrimName((String) trimData[count][0]);
			td[count].setSpecName((String) trimData[count][1]);
			td[count].setTrimTarget((String) trimData[count][2]);
			td[count].setTrimTargetUnits((ComboBoxModel) trimData[count][3]);
			td[count].setBitWeight((String) trimData[count][4]);
			td[count].setBitWeightUnits((ComboBoxModel) trimData[count][5]);
			td[count].setBitDirection((ComboBoxModel) trimData[count][6]);
			td[count].setMsbBitLoc((ComboBoxModel) trimData[count][7]);
			td[count].setLsbBitLoc((ComboBoxModel) trimData[count][8]);
			td[count].setDefaultTrimCode((SpinnerModel)trimData[count][9]);
			td[count].setMuxBitTable((Object[][])trimData[count][10]);
			td[count].setLatchBitTable((Object[][])trimData[count][11]);
			td[count].setNumSteps((SpinnerModel) trimData[count][12]);
			td[count].setPinConTable((Object[][])trimData[count][13]);
			td[count].setComments((String) trimData[count][14]);
		}
		
		// Each nonTrimData row must hold 9 cells, indexes 0 to 8, in the order below.
		NonTrimData[] ntd = new NonTrimData[nonTrimData.length];
		for(int nCount = 0 ; nCount < ntd.length ; nCount ++ )
		{
			ntd[nCount] = new NonTrimData();
			ntd[nCount].setTestModeName((String) nonTrimData[nCount][0]);
			ntd[nCount].setSpecName((String) nonTrimData[nCount][1]);
			ntd[nCount].setExpectedVal((String) nonTrimData[nCount][2]);
			ntd[nCount].setExpectedValUnits((ComboBoxModel) nonTrimData[nCount][3]);
			ntd[nCount].setMuxBitsTable((Object[][] )nonTrimData[nCount][4]);
			ntd[nCount].setLatchBitsTable((Object[][]) nonTrimData[nCount][5]);
			ntd[nCount].setNumSteps((SpinnerModel) nonTrimData[nCount][6]);
			ntd[nCount].setPinConTable((Object[][]) nonTrimData[nCount][7]);
			ntd[nCount].setComments((String) nonTrimData[nCount][8]);
		}
		
		comp.setTrimPages(td);
		comp.setNonTrimPages(ntd);
		
		//Init Data
		comp.setDeviceID((String) data[0]);
		// data has 15 fixed positions. The order matters: 4 and 5 are mux LSB then MSB, 6 and 7
		// are latch LSB then MSB, 10 and 11 are the page counts, and 13 is the latch bit count,
		// which comes after them.
		comp.setNumDevicePins((SpinnerModel)data[1]);
		comp.setNumOTPBits((SpinnerModel)data[2]);
		comp.setNumMuxBits((SpinnerModel)data[3]);
		comp.setMuxLSB((SpinnerModel)data[4]);
		comp.setMuxMSB((SpinnerModel)data[5]);
		comp.setLatchLSB((SpinnerModel)data[6]);
		comp.setLatchMSB((SpinnerModel)data[7]);
		comp.setPinNameTM((Object[][])data[8]);
		comp.setLatchBitNameTM((Object[][])data[9]);
		comp.setNumTrims((SpinnerModel)data[10]);
		comp.setNumNonTrims((SpinnerModel)data[11]);
		comp.setRwPinModel((ComboBoxModel) data[12]);
		comp.setNumLatchBits((SpinnerModel)data[13]);
		comp.setMuxTableHeaders((String[])data[14]);
		
		
		// Counts up until it finds a free name. For example, if "X.xml" and "X(1).xml" both exist,
		// the loop checks "X(1)" and then "X(2)", and the file is written as "X(2).xml".
		int nameIncrement = 1;
		String tempPath = parentPath;
		File dupeFileCheck = new File(tempPath+".xml");
		while(dupeFileCheck.exists())
		{
			tempPath = parentPath+"("+nameIncrement+")";
			dupeFileCheck = new File(tempPath+".xml");
			nameIncrement++;
		}
		
		// parentPath keeps the chosen name, so a later call on this instance uses it as the base
		// for any suffix it adds.
		parentPath = tempPath;
		
		XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(parentPath+".xml")));
		// Registers the delegate so that any DefaultTableModel reachable from comp is written
		// through it rather than through the default bean handling.
		e.setPersistenceDelegate(DefaultTableModel.class, new DefaultTableModelPersistenceDelegate());
		e.writeObject(comp);
		// Closing ends the XML document and flushes the buffered stream. Without it the file can
		// be left incomplete.
		e.close();
		
		try {
			// Asks Windows Explorer to open with the new file selected. A launch failure is only
			// printed, because the file is already written by this point.
			Runtime.getRuntime().exec("explorer.exe /select," + parentPath + ".xml");
		} 
		catch (IOException io) 
		{
			io.printStackTrace();
		}
	}
	
	/**
	 * Runs the check before decoding. A file that fails the check surfaces as an IOException, and
	 * nothing in it is decoded.
	 */
	public AppData deserializeFrame() throws IOException
	{
		checkDataSet();
		XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(parentPath)));
		try {
			// The cast throws ClassCastException if the root object is not an AppData. The finally
			// block closes the decoder in that case as well.
			return (AppData)e.readObject();
		} finally {
			e.close();
		}
	}
	
	//refuses a file that holds more than a data set: XMLDecoder would build any class and call any method it names
	private void checkDataSet() throws IOException
	{
		try {
			// Collects the names of every property that has a setter on any of the five classes.
			// The set is a single union, so a name that is valid on one class is accepted on any
			// element.
			Set<String> properties = new HashSet<String>();
			for(Class<?> c : new Class<?>[] {AppData.class, TrimData.class, NonTrimData.class, SpinnerNumberModel.class, DefaultComboBoxModel.class})
			{
				for(PropertyDescriptor p : Introspector.getBeanInfo(c).getPropertyDescriptors())
				{
					if(p.getWriteMethod() != null) properties.add(p.getName());
				}
			}
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With doctype declarations disallowed, a DOCTYPE in the file makes the parse fail,
			// and the failure reaches the caller as an IOException.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(new File(parentPath), new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
				{
					// An element passes only if its name is listed and every one of its attributes
					// passes. For example, <void method="addElement"> passes, <void property="x">
					// passes only if x was collected above, and <object class="java.io.File">
					// fails.
					boolean known = DATA_SET_ELEMENTS.contains(qName);
					for(int i = 0; i < attributes.getLength(); i++)
					{
						String name = attributes.getQName(i);
						String value = attributes.getValue(i);
						if(name.equals("class")) known &= DATA_SET_CLASSES.contains(value);
						else if(name.equals("property")) known &= properties.contains(value);
						else if(name.equals("method")) known &= value.equals("addElement");
						else known &= Arrays.asList("version", "id", "idref", "index", "length", "code").contains(name);
					}
					if(!known) throw new SAXException("unexpected <" + qName + ">");
				}
			});
		} catch(IntrospectionException | ParserConfigurationException | SAXException ex) {
			// Introspection, parser setup and rejection errors all reach the caller as this single
			// exception type, with the cause attached.
			throw new IOException("Not an exported data set: " + ex.getMessage(), ex);
		}
	}
	
	public void export() throws IOException
	{
		FileWriter fw = null;
		BufferedWriter bw = null;
		
		try{
			//First page - Initialization info
			new File(parentPath).mkdirs();
			// mkdirs first creates parentPath and any missing parent directories, so the
			// FileWriter has a folder to write into.
			fw = new FileWriter(parentPath+File.separator+"initData.csv");
		    bw = new BufferedWriter(fw);
		    
		    // Writes one "label,value" row per item, using initInfo indexes 0 to 8 in this order:
		    // ID, pins, OTP bits, then the latch count, MSB and LSB, then the mux count, MSB and
		    // LSB.
		    bw.write("Device ID,"+initInfo[0]);bw.newLine();
		    bw.write("Total Device Pins,"+initInfo[1]);bw.newLine();
		    bw.write("Total OTP Bits,"+initInfo[2]);bw.newLine();
		    bw.write("Num Latch Bits,"+initInfo[3]);bw.newLine();
		    bw.write("Latch MSB Bit,"+initInfo[4]);bw.newLine();
		    bw.write("Latch LSB Bit,"+initInfo[5]);bw.newLine();
		    bw.write("Num Mux Bits,"+initInfo[6]);bw.newLine();
		    bw.write("Mux MSB Bit,"+initInfo[7]);bw.newLine();
		    bw.write("Mux LSB Bit,"+initInfo[8]);bw.newLine();
		    bw.write("Pins,");bw.newLine();
		    
		    // All pin names go on a single row after the "Pins," row, each followed by a comma. An
		    // empty pinNames array leaves that row empty.
		    String tempPins = "";
		    for(String pin: pinNames)
		    {
		    	tempPins += pin + ",";
		    }
		    
		    bw.write(tempPins);
		    // Closed here because bw is reassigned for every page file below.
		    bw.close();
		    
		    //Next create all TMs
		    //Trim Pages
		    if(!trimPages.isEmpty())
		    {
		    	(new File(parentPath+File.separator+"TrimTMs")).mkdirs();
			    for(TrimPanel tp: trimPages)
			    {
			    	// The file name is the trim name text as typed. Two pages with the same name
			    	// write to the same path, and FileWriter overwrites the earlier file.
			    	fw = new FileWriter(parentPath+File.separator+"TrimTMs"+File.separator+tp.getTrimName().getText()+".csv");
				    bw = new BufferedWriter(fw);
				    
				    bw.write("Test Mode Name,"+tp.getTrimName().getText());bw.newLine();
				    bw.write("Trim Target,"+tp.getTrimTarget().getText()+tp.getTrimTargetUnits().getSelectedItem());bw.newLine();
				    bw.write("Bit Weight,"+tp.getBitWeight().getText()+tp.getBitWeightUnits().getSelectedItem());bw.newLine();
				    bw.write("Trim Direction,"+tp.getBitDir().getSelectedItem());bw.newLine();
				    bw.write("DS/VVCM Spec Name,"+tp.getSpecName().getText());bw.newLine();
				    // Written as MSB then LSB joined by a hyphen, for example "OTP Bit
				    // Location,7-4".
				    bw.write("OTP Bit Location,"+tp.getMsbBitLocVal()+"-"+tp.getLsbBitLocVal());bw.newLine();
				    bw.write("Expected Default Code,"+tp.getDefTrimSpin().getValue());bw.newLine();
				    bw.write("Read/Write Pin,"+rwPin);bw.newLine();bw.newLine();
				    
				    //test mux
				    bw.write("Test Mux Bit Settings");bw.newLine();
				    String temp = "OTP Bit,";
				    // The mux table's column names form the header row, and only row 0 of that
				    // table supplies the values written below them.
				    for(int i = 0 ; i < tp.getTestMuxBitsTable().getColumnCount() ; i++)
				    {
				    	temp += tp.getTestMuxBitsTable().getColumnName(i)+",";
				    }
				    bw.write(temp);bw.newLine();
				    
				    temp = "Test Mode Write,";
				    for(int i = 0 ; i < tp.getTestMuxBitsTable().getColumnCount() ; i++)
				    {
				    	temp += tp.getTestMuxBitsTable().getValueAt(0,i)+",";
				    }
				    bw.write(temp);bw.newLine();bw.newLine();
				    
				    //Now on to the trim bits
				    bw.write("Test Latch Bit Settings");bw.newLine();
				    temp = "OTP Bit,";
				    // Reads column 1 of each latch table row and tags the first row "(MSB)" and
				    // the last row "(LSB)". With three rows a, b and c this gives "OTP
				    // Bit,a(MSB),b,c(LSB),". With a single row, only "(MSB)" is added, because the
				    // first branch wins.
				    for(int i = 0 ; i < tp.getTable().getRowCount() ; i++)
				    {
				    	if(i == 0)
				    	{
				    		temp += tp.getTable().getValueAt(i,1)+"(MSB),";
				    	}
				    	else if(i == tp.getTable().getRowCount()-1)
				    	{
				    		temp += tp.getTable().getValueAt(i,1)+"(LSB),";
				    	}
				    	else
				    	{
				    		temp += tp.getTable().getValueAt(i,1)+",";
				    	}
				    }
				    bw.write(temp);bw.newLine();
				    
				    // Starts with a lone comma so that the column 2 values line up under the OTP
				    // bit columns of the row above.
				    temp = ",";
				    for(int i = 0 ; i < tp.getTable().getRowCount() ; i++)
				    {
				    	temp += tp.getTable().getValueAt(i, 2)+",";
				    }
				    bw.write(temp);bw.newLine();
				    
				    temp = "Test Mode Write,";
				    // Column 0 of each row supplies the value written to the device.
				    for(int i = 0 ; i < tp.getTable().getRowCount() ; i++)
				    {
				    	temp += tp.getTable().getValueAt(i, 0)+",";
				    }
				    bw.write(temp);bw.newLine();bw.newLine();bw.newLine();
				    
				    bw.write("Comments:,"+tp.getTextField().getText());
				    bw.close();
			    }
		    }
		    
		    //Next the non trims
		    if(!nonTrimPages.isEmpty())
		    {
		    	(new File(parentPath+File.separator+"TMs")).mkdirs();
			    // Uses the same layout as the trim pages, but without the trim target, bit weight,
			    // direction, default code and read/write pin rows.
			    for(NonTrimPanel ntp: nonTrimPages)
			    {
			    	fw = new FileWriter(parentPath+File.separator+"TMs"+File.separator+ntp.getTestModeName().getText()+".csv");
				    bw = new BufferedWriter(fw);
				    
				    bw.write("Test Mode Name,"+ntp.getTestModeName().getText());bw.newLine();
				    bw.write("Exp. Meas. Value,"+ntp.getExpectedVal().getText()+ntp.getExpectedValUnits().getSelectedItem());bw.newLine();
				    bw.write("DS/VVCM Spec Name,"+ntp.getSpecName().getText());bw.newLine();
				    bw.write("OTP Bit Location,NA");bw.newLine();bw.newLine();
				    
				    //test mux
				    bw.write("Test Mux Bit Settings");bw.newLine();
				    String temp = "OTP Bit,";
				    for(int i = 0 ; i < ntp.getTestMuxBitsTable().getColumnCount() ; i++)
				    {
				    	temp += ntp.getTestMuxBitsTable().getColumnName(i)+",";
				    }
				    bw.write(temp);bw.newLine();
				    
				    temp = "Test Mode Write,";
				    for(int i = 0 ; i < ntp.getTestMuxBitsTable().getColumnCount() ; i++)
				    {
				    	temp += ntp.getTestMuxBitsTable().getValueAt(0,i)+",";
				    }
				    bw.write(temp);bw.newLine();bw.newLine();
				    
				    //Now on to the latch bits
				    bw.write("Test Latch Bit Settings");bw.newLine();
				    temp = "OTP Bit,";
				    for(int i = 0 ; i < ntp.getTable().getRowCount() ; i++)
				    {
				    	if(i == 0)
				    	{
				    		temp += ntp.getTable().getValueAt(i,1)+"(MSB),";
				    	}
				    	else if(i == ntp.getTable().getRowCount()-1)
				    	{
				    		temp += ntp.getTable().getValueAt(i,1)+"(LSB),";
				    	}
				    	else
				    	{
				    		temp += ntp.getTable().getValueAt(i,1)+",";
				    	}
				    }
				    bw.write(temp);bw.newLine();
				    
				    temp = ",";
				    for(int i = 0 ; i < ntp.getTable().getRowCount() ; i++)
				    {
				    	temp += ntp.getTable().getValueAt(i, 2)+",";
				    }
				    bw.write(temp);bw.newLine();
				    
				    temp = "Test Mode Write,";
				    for(int i = 0 ; i < ntp.getTable().getRowCount() ; i++)
				    {
				    	temp += ntp.getTable().getValueAt(i, 0)+",";
				    }
				    bw.write(temp);bw.newLine();bw.newLine();bw.newLine();
				    
				    bw.write("Comments:,"+ntp.getTextField().getText());
				    bw.close();
			    }
		    }
	    
	    } finally {
		    // Closes the last writer opened above, including one left open when an exception
		    // interrupts a page. A failure to close is only printed.
		    try{
			    if (bw!=null)
				    bw.close();
		    } catch(Exception ex){
			    System.out.println("Error in closing the BufferedWriter"+ex);
		    }
	    }
		try
		{
			// Opens Windows Explorer with the export folder selected. This is reached only when
			// every file was written without an exception.
			Runtime.getRuntime().exec("explorer.exe /select," + parentPath);
		}   catch (IOException e) {
			e.printStackTrace();
		}
	    
	}
	
}
