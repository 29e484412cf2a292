/*
 * Drives the non-trim page after the project page and an empty trim page. It checks that the tab
 * count follows the spinner, and that Next rejects a blank name and a latch value outside 0 and 1
 * with numbered messages. It then calls refreshData directly with a new mux range and a fourth
 * pin.
 */
package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Test;

public class NonTrimTest extends AppDriver {

	@Test
	public void nextChecksEveryPageThenGoesToExport() throws Exception {
		fillProject();
		assertNull(press("Next"));
		// the trim page is passed with no trims filled in
		assertNull(press("Next"));
		JTabbedPane tabs = get("tabbedPaneNonTrim");
		spin("numNonTrimsSpin", 3);
		assertEquals(3, tabs.getTabCount());
		spin("numNonTrimsSpin", 1);
		assertEquals(1, tabs.getTabCount());
		NonTrimPanel iddq = nonTrimPage(0);
		fillNonTrim(iddq, "IDDQ");

		edt(() -> iddq.getTestModeName().setText(""));
		assertEquals("Test Mode 1: Invalid Test Mode Name", press("Next"));
		edt(() -> iddq.getTestModeName().setText("IDDQ"));

		// 2 in latch row 3 is neither 0 nor 1, so Next is expected to name test mode 1 and its
		// latch bits
		cell(iddq.getTable(), 2, 3, 0);
		assertEquals("Test Mode 1: Invalid Test Latch Bits", press("Next"));
		cell(iddq.getTable(), 1, 3, 0);

		assertNull(press("Next"));
		assertTrue(showing("Export"));

		//refreshData with a mux range that counts up from its MSB, and a fourth pin
		LinkedList<String> pins = new LinkedList<String>(List.of("VDD", "GND", "OUT", "EN"));
		// with 9 as MSB and 8 as LSB, the columns are expected as MSB (Bit8) and LSB (Bit9), and
		// getMuxLSB/getMuxMSB as 9 and 8
		edt(() -> iddq.refreshData(iddq.getBitList(), 9, 8, 2, pins));
		JTable mux = iddq.getTestMuxBitsTable();
		assertEquals(List.of("MSB (Bit8)", "LSB (Bit9)"), List.of(mux.getColumnName(0), mux.getColumnName(1)));
		assertEquals(List.of(9, 8), List.of(iddq.getMuxLSB(), iddq.getMuxMSB()));
		edt(() -> iddq.getNumStepsSpin().setValue(2));
		assertEquals(4, iddq.getPinConTable().getRowCount());
	}
}
