/*
 * Checks the trim page after a valid project page. The tab count should follow the trim spinner,
 * and the default-code spinner's range should come from the chosen bit locations. Next should
 * reject a bad target, a mux value outside 0 and 1, and bit ranges that overlap. The test then
 * calls refreshData directly with new bit choices and a fourth pin.
 */
package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

public class TrimTest extends AppDriver {

	@Test
	public void bitLocationsSetTheCodeRangeAndNextChecksEveryPage() throws Exception {
		fillProject();
		assertNull(press("Next"));
		JTabbedPane tabs = get("tabbedPaneTrim");
		spin("numTrimsSpin", 3);
		assertEquals(3, tabs.getTabCount());
		spin("numTrimsSpin", 1);
		assertEquals(1, tabs.getTabCount());
		spin("numTrimsSpin", 2);
		TrimPanel vref = trimPage(0);
		TrimPanel ibias = trimPage(1);
		fillTrim(vref, "VREF", "3", "0");
		fillTrim(ibias, "IBIAS", "15", "10");
		// VREF spans bits 3..0, four bits, so codes are expected to run from 0 to 15, starting at
		// 0
		SpinnerNumberModel code = (SpinnerNumberModel) vref.getDefTrimSpin().getModel();
		assertEquals(0, code.getMinimum());
		assertEquals(15, code.getMaximum());
		assertEquals(0, vref.getDefTrimCodeVal());

		edt(() -> vref.getTrimTarget().setText("1.2x"));
		assertEquals("Trim 1: Invalid Trim Target", press("Next"));
		edt(() -> vref.getTrimTarget().setText("1.25"));

		// a 2 in IBIAS's mux table is not a bit value, so Next should name trim 2
		cell(ibias.getTestMuxBitsTable(), "2", 0, 1);
		assertEquals("Trim 2: Invalid Test Mux Bits", press("Next"));
		cell(ibias.getTestMuxBitsTable(), "0", 0, 1);

		// 10 down to 3 takes in VREF's bit 3 and the latch and mux bits 4..9
		edt(() -> {
			ibias.getOtpBitLocMSB().setSelectedItem("10");
			ibias.getOtpBitLocLSB().setSelectedItem("3");
		});
		assertTrue(press("Next").endsWith("Overlapping OTP Bit Location"));
		edt(() -> ibias.getOtpBitLocMSB().setSelectedItem("15"));
		edt(() -> ibias.getOtpBitLocLSB().setSelectedItem("10"));

		assertNull(press("Next"));
		assertTrue(fieldShowing("numNonTrimsSpin"));

		//refreshData takes new bit locations and pins
		LinkedList<String> pins = new LinkedList<String>(List.of("VDD", "GND", "OUT", "EN"));
		// the bit list and pin list are new; the mux range 9..8 over two bits stays as the project
		// set it
		edt(() -> vref.refreshData(new LinkedList<String>(List.of("0", "1", "2", "3")), vref.getBitList(), 9, 8, 2, pins));
		assertEquals(pins, vref.getPinNames());
		assertEquals(4, vref.getPinConTable().getRowCount());
	}
}
