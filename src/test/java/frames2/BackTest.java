/*
 * Walks back from the Export page through the non-trim, trim and project pages, checking which
 * page is shown at each step. It then widens the mux range and checks that the trim page's mux
 * columns are rebuilt from it. Last, it adds a pin on the project page and expects the trim page's
 * pin-condition table to list it once steps are set.
 */
package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.Test;

public class BackTest extends AppDriver {

	@Test
	public void backReturnsThroughEveryPageAndNextAppliesANewMuxRange() throws Exception {
		fillAll();
		assertNull(press("Back"));
		assertTrue(fieldShowing("numNonTrimsSpin"));
		assertNull(press("Back"));
		assertTrue(fieldShowing("numTrimsSpin"));
		assertNull(press("Back"));
		assertTrue(fieldShowing("devIDField"));

		// three mux bits from 10 down to 8, so the trim page's mux table should get three columns
		// named MSB (Bit10), Bit9 and LSB (Bit8)
		spin("muxBitSpin", 3);
		spin("msbMuxSpin", 10);
		assertNull(press("Next"));
		JTable mux = trimPage(0).getTestMuxBitsTable();
		assertEquals(3, mux.getColumnCount());
		assertEquals("MSB (Bit10)", mux.getColumnName(0));
		assertEquals("Bit9", mux.getColumnName(1));
		assertEquals("LSB (Bit8)", mux.getColumnName(2));

		//a pin added on the way back reaches the trim page's pin conditions, step by step
		assertNull(press("Back"));
		spin("devPinSpin", 4);
		String[] pinNames = {"VDD", "GND", "OUT", "EN"};
		for(int i = 0; i < pinNames.length; i++) cell(get("table"), pinNames[i], i, 1);
		assertNull(press("Next"));
		TrimPanel vref = trimPage(0);
		// the fourth pin, EN, is expected in row 3 of the pin-condition table once the step count
		// is 2
		edt(() -> vref.getNumStepsSpin().setValue(2));
		assertEquals("EN", vref.getPinConTable().getValueAt(3, 0));
		assertEquals(3, vref.getPinConTable().getColumnCount());
	}
}
