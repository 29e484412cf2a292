/*
 * Checks the project-initialization page: a missing or malformed device ID, mux and latch ranges
 * whose ends disagree with their counts, and a blank pin name. Each is expected to stop Next with
 * a titled dialog and keep the trim page hidden. Once the page passes, the pin names are expected
 * in the read/write pin combo, and the trim bit choices should leave out the latch and mux bits.
 */
package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class ProjectInitializationTest extends AppDriver {

	@Test
	public void nextNeedsADeviceIdThenGoesToTheTrimPageWithTheEnteredNames() throws Exception {
		assertNull(press("New Data Set"));
		assertEquals("Device ID Missing", press("Next"));
		assertFalse(fieldShowing("numTrimsSpin"));

		enterProject();
		assertNull(press("Next"));
		assertTrue(fieldShowing("numTrimsSpin"));
		JComboBox<?> rw = get("otpRWPin");
		assertEquals(List.of("VDD", "GND", "OUT"), List.of(rw.getItemAt(0), rw.getItemAt(1), rw.getItemAt(2)));
		assertEquals(3, rw.getItemCount());
		spin("numTrimsSpin", 1);
		JComboBox<String> msb = trimPage(0).getOtpBitLocMSB();
		String[] offered = new String[msb.getItemCount()];
		for(int i = 0; i < offered.length; i++) offered[i] = msb.getItemAt(i);
		// bits 4..7 are latch and 8..9 are mux, so of 0..15 only 0..3 and 10..15 are offered for a
		// trim's MSB
		assertEquals(List.of("0", "1", "2", "3", "10", "11", "12", "13", "14", "15"), List.of(offered));
	}

	@Test
	public void nextRefusesWhatThePageChecks() throws Exception {
		fillProject();
		JTextField id = get("devIDField");
		// the '#' is expected to make the ID invalid
		edt(() -> id.setText("DEV#1"));
		assertEquals("Invalid Device ID", press("Next"));
		edt(() -> id.setText("DEV1"));

		// 10 down to 8 is three bits but two mux bits are set
		spin("msbMuxSpin", 10);
		assertEquals("Invalid Mux Bit Range", press("Next"));
		spin("msbMuxSpin", 9);

		cell(get("table"), " ", 1, 1);
		assertEquals("Invalid Pin Name", press("Next"));
		cell(get("table"), "GND", 1, 1);

		// 7 down to 3 is five bits but four latch bits are set
		spin("lsbLatchSpin", 3);
		assertEquals("Invalid Latch Bit Range", press("Next"));
		assertFalse(fieldShowing("numTrimsSpin"));
	}

	@Test
	public void aNewOtpBitCountStartsTheRangesAgainAndLatchRowsRunFromTheMsb() throws Exception {
		fillProject();
		// after a new OTP total of 20, the mux range is expected to be cleared, so Next is
		// expected to report "No Mux Bits"
		spin("totalOtpBitSpin", 20);
		spin("msbLatchSpin", 3);
		spin("latchBitSpin", 4);
		JTable bits = get("bitTable");
		// latch rows are labelled from MSB 3 down to bit 0
		assertEquals(List.of("Latch - Bit3:", "Latch - Bit0:"), List.of(bits.getValueAt(0, 0), bits.getValueAt(3, 0)));
		assertEquals("No Mux Bits", press("Next"));
	}
}
