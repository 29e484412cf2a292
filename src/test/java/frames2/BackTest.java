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

		spin("muxBitSpin", 3);
		spin("msbMuxSpin", 10);
		assertNull(press("Next"));
		JTable mux = trimPage(0).getTestMuxBitsTable();
		assertEquals(3, mux.getColumnCount());
		assertEquals("MSB (Bit10)", mux.getColumnName(0));
		assertEquals("Bit9", mux.getColumnName(1));
		assertEquals("LSB (Bit8)", mux.getColumnName(2));
	}
}
