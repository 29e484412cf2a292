/*
 * Checks that the frame opens on the start screen and that New Data Set moves to the project page.
 */
package frames2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppDriver {

	@Test
	public void opensOnTheStartScreenAndNewDataSetShowsProjectInitialization() throws Exception {
		assertTrue(showing("Import Data Set"));
		assertFalse(showing("Next"));
		assertNull(press("New Data Set"));
		// the start screen's buttons are hidden once the project page shows, as search skips
		// hidden components
		assertFalse(showing("Import Data Set"));
		assertTrue(showing("Back"));
		assertTrue(showing("Next"));
		assertTrue(fieldShowing("devIDField"));
	}
}
