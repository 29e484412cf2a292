/*
 * Exports the data set filled by fillAll into a temporary folder and reads back the written files.
 * One test checks that repeated exports never overwrite the XML file and add a counter to its name
 * instead. The other checks the CSV documents line by line, including that a default code is reset
 * when a trim's bit location changes.
 */
package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class ExportTest extends AppDriver {

	@Test
	public void exportWritesTheDataSetIntoTheChosenFolderUnderANewNameEachTime() throws Exception {
		fillAll();
		File out = tmp.newFolder("out");
		export(out);
		assertTrue(new File(out, "DEV1.xml").isFile());
		// the folder is already chosen, so these exports reuse it and are expected to write
		// DEV1(1).xml and then DEV1(2).xml
		press("Export");
		press("Export");
		assertTrue(new File(out, "DEV1(1).xml").isFile());
		assertTrue(new File(out, "DEV1(2).xml").isFile());
	}

	@Test
	public void exportWritesTheTestModeDocuments() throws Exception {
		fillAll();
		//a code set before the bit location changes goes back to 0 with the spinner
		TrimPanel ibias = trimPage(1);
		// IBIAS's default code is set to 3 before its LSB moves from 10 to 11; the narrower range
		// 15..11 is expected to reset the code to 0
		edt(() -> {
			ibias.getDefTrimSpin().setValue(3);
			ibias.getOtpBitLocLSB().setSelectedItem("11");
		});
		File out = tmp.newFolder("out");
		export(out);
		File docs = new File(out, "ExportedData_DEV1");

		List<String> init = Files.readAllLines(new File(docs, "initData.csv").toPath());
		assertEquals(List.of("Device ID,DEV1", "Total Device Pins,3", "Total OTP Bits,16", "Num Latch Bits,4", "Latch MSB Bit,7", "Latch LSB Bit,4",
				"Num Mux Bits,2", "Mux MSB Bit,9", "Mux LSB Bit,8", "Pins,", "VDD,GND,OUT,"), init);

		List<String> vref = Files.readAllLines(new File(docs, "TrimTMs/VREF.csv").toPath());
		assertEquals("Trim Target,1.25V", vref.get(1));
		assertEquals("Bit Weight,0.01mV", vref.get(2));
		assertEquals("OTP Bit Location,3-0", vref.get(5));
		assertEquals("Expected Default Code,0", vref.get(6));
		assertEquals("Read/Write Pin,VDD", vref.get(7));
		// mux header from the project's mux range 9..8, and below it the "1","0" that fillTrim put
		// in the mux table
		assertEquals("OTP Bit,MSB (Bit9),LSB (Bit8),", vref.get(10));
		assertEquals("Test Mode Write,1,0,", vref.get(11));
		assertEquals("OTP Bit,7(MSB),6,5,4(LSB),", vref.get(14));
		assertEquals(",L7,L6,L5,L4,", vref.get(15));
		// the alternating 0,1,0,1 fillTrim wrote down latch rows L7 to L4
		assertEquals("Test Mode Write,0,1,0,1,", vref.get(16));
		assertEquals("Comments:,VREF note", vref.get(19));

		List<String> ibiasDoc = Files.readAllLines(new File(docs, "TrimTMs/IBIAS.csv").toPath());
		assertEquals("OTP Bit Location,15-11", ibiasDoc.get(5));
		assertEquals("Expected Default Code,0", ibiasDoc.get(6));

		List<String> iddq = Files.readAllLines(new File(docs, "TMs/IDDQ.csv").toPath());
		assertEquals(List.of("Test Mode Name,IDDQ", "Exp. Meas. Value,5uA", "DS/VVCM Spec Name,IDDQ_SPEC", "OTP Bit Location,NA", "",
				"Test Mux Bit Settings", "OTP Bit,MSB (Bit9),LSB (Bit8),", "Test Mode Write,0,1,", "",
				"Test Latch Bit Settings", "OTP Bit,7(MSB),6,5,4(LSB),", ",L7,L6,L5,L4,", "Test Mode Write,1,1,1,1,", "", "",
				"Comments:,IDDQ note"), iddq);
	}
}
