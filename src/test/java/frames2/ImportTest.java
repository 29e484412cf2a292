/*
 * Checks that a data set exported by fillAll can be imported into a fresh frame. After import,
 * every page is expected to hold the same values again, and Next should walk through the pages to
 * Export. It also checks that an XML file decoding to some other object is refused with an "Import
 * Failed" dialog, leaving the start screen in place.
 */
package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class ImportTest extends AppDriver {

	@Test
	public void importRebuildsEveryPageAndWalksToExport() throws Exception {
		fillAll();
		TrimPanel first = trimPage(0);
		TrimPanel second = trimPage(1);
		// a default code of 5 and two steps differ from what fillAll leaves, so the import must
		// carry these values rather than fall back to defaults
		edt(() -> {
			first.getDefTrimSpin().setValue(5);
			second.getNumStepsSpin().setValue(2);
		});
		File out = tmp.newFolder("out");
		export(out);

		// start() runs main again and repoints frame at the new window, so every get below reads
		// the imported frame
		start();
		assertEquals("Open", press("Import Data Set", choose(new File(out, "DEV1.xml"))));
		assertEquals("DEV1", ((JTextField) get("devIDField")).getText());
		assertEquals(16, ((JSpinner) get("totalOtpBitSpin")).getValue());
		assertEquals(9, ((JSpinner) get("msbMuxSpin")).getValue());
		assertEquals(4, ((JSpinner) get("lsbLatchSpin")).getValue());
		assertEquals("OUT", ((JTable) get("table")).getValueAt(2, 1));
		assertEquals("L4", ((JTable) get("bitTable")).getValueAt(3, 1));
		assertEquals("VDD", ((JComboBox<?>) get("otpRWPin")).getSelectedItem());

		TrimPanel vref = trimPage(0);
		assertEquals("VREF", vref.getTrimName().getText());
		assertEquals("V", vref.getTrimTargetUnits().getSelectedItem());
		assertEquals("3", vref.getOtpBitLocMSB().getSelectedItem());
		assertEquals("0", vref.getOtpBitLocLSB().getSelectedItem());
		assertEquals(5, vref.getDefTrimSpin().getValue());
		assertEquals("1", vref.getTestMuxBitsTable().getValueAt(0, 0));
		// latch row 1 holds 1 from fillTrim's alternating 0,1,0,1
		assertEquals(1, vref.getTable().getValueAt(1, 0));
		assertEquals("VREF note", vref.getTextField().getText());
		assertEquals(2, trimPage(1).getNumStepsSpin().getValue());
		assertEquals(3, trimPage(1).getPinConTable().getColumnCount());
		NonTrimPanel iddq = nonTrimPage(0);
		assertEquals("IDDQ", iddq.getTestModeName().getText());
		assertEquals("uA", iddq.getExpectedValUnits().getSelectedItem());
		assertEquals("1", iddq.getTestMuxBitsTable().getValueAt(0, 1));

		// three Nexts, one each for the project, trim and non-trim pages, with no dialog on the
		// way
		assertNull(press("Next"));
		assertNull(press("Next"));
		assertNull(press("Next"));
		assertTrue(showing("Export"));
	}

	@Test
	public void importRefusesAFileThatHoldsOtherClasses() throws Exception {
		// a well-formed XMLDecoder file whose only object is an empty ArrayList, not a data set
		File other = tmp.newFile("list.xml");
		Files.writeString(other.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<java version=\"17\" class=\"java.beans.XMLDecoder\">\n <object class=\"java.util.ArrayList\"/>\n</java>\n");
		assertEquals("Import Failed", press("Import Data Set", choose(other)));
		assertTrue(showing("Import Data Set"));
	}
}
