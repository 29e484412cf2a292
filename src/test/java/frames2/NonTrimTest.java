package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NonTrimTest extends AppDriver {

	@Test
	public void nextChecksEveryPageThenGoesToExport() throws Exception {
		fillProject();
		assertNull(press("Next"));
		assertNull(press("Next"));
		spin("numNonTrimsSpin", 1);
		NonTrimPanel iddq = nonTrimPage(0);
		fillNonTrim(iddq, "IDDQ");

		edt(() -> iddq.getTestModeName().setText(""));
		assertEquals("Test Mode 1: Invalid Test Mode Name", press("Next"));
		edt(() -> iddq.getTestModeName().setText("IDDQ"));

		cell(iddq.getTable(), 2, 3, 0);
		assertEquals("Test Mode 1: Invalid Test Latch Bits", press("Next"));
		cell(iddq.getTable(), 1, 3, 0);

		assertNull(press("Next"));
		assertTrue(showing("Export"));
	}
}
