/*
 * Runs each test against a freshly started initFrame. Before each test it resets the frame's
 * static page counter and frame reference by reflection, calls main, and polls until the new frame
 * is showing. After each test it disposes every window. The helpers read and write Swing state on
 * the event thread through invokeAndWait. press clicks a button on the event thread while the test
 * thread watches for the modal dialogs that click opens. The fill helpers enter one fixed data
 * set, which the subclasses later read back from the pages, the exported files and an import.
 */
package frames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

//drives initFrame as main starts it: its own buttons, its fields, and the modal dialogs it opens
public abstract class AppDriver {

	/**
	 * the frame main opened for the current test, read from initFrame's static frame field once it
	 * is showing
	 */
	protected initFrame frame;

	/**
	 * gives each test its own folder for exported and hand-written files, deleted after the test
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void start() throws Exception {
		//the page counter is static: a frame started after another in this JVM begins on page 0 as main's would
		Field page = initFrame.class.getDeclaredField("currPanel");
		page.setAccessible(true);
		page.setInt(null, 0);
		// the static frame reference is cleared before main runs, so the wait below cannot pick up
		// the previous test's frame
		Field main = initFrame.class.getDeclaredField("frame");
		main.setAccessible(true);
		main.set(null, null);
		initFrame.main(new String[0]);
		// polls every 50 ms for up to 20 seconds, failing the test if the frame never appears;
		// isShowing is read on the event thread
		long end = System.currentTimeMillis() + 20000;
		while((frame = (initFrame) main.get(null)) == null || !onEdt(() -> frame.isShowing())) {
			if(System.currentTimeMillis() > end) fail("initFrame did not open");
			Thread.sleep(50);
		}
	}

	@After
	public void close() throws Exception {
		// disposes every window, including dialogs a failed test left open, so the next test
		// starts with none
		edt(() -> {
			for(Window w : Window.getWindows()) w.dispose();
		});
	}

	/**
	 * runs call on the event thread and waits for it; the one-slot arrays carry the result and any
	 * checked exception out of the lambda, which cannot assign locals
	 */
	protected static <T> T onEdt(Callable<T> call) throws Exception {
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch(Exception e) {
				error[0] = e;
			}
		});
		// the exception is rethrown on the test thread, so a failure inside call fails the test
		// rather than being lost on the event thread
		if(error[0] != null) throw error[0];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	protected static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * looks only at fields declared on owner's own runtime class, not inherited ones, and reads
	 * them off the event thread; a wrong name throws NoSuchFieldException
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	protected <T> T get(String name) throws Exception {
		return get(frame, name);
	}

	//the showing component of that type, and with that text if given
	protected static <T extends Component> T find(Container c, Class<T> type, String text) throws Exception {
		T found = onEdt(() -> search(c, type, text));
		if(found == null) fail("no showing " + type.getSimpleName() + " " + text);
		return found;
	}

	/**
	 * depth-first search of showing components only; hidden pages and everything under them are
	 * skipped, so a button on another page is not found
	 */
	private static <T extends Component> T search(Container c, Class<T> type, String text) {
		for(Component child : c.getComponents()) {
			if(!child.isShowing()) continue;
			// text is matched only against an AbstractButton's label, so any other component with
			// a text given never matches
			if(type.isInstance(child) && (text == null || (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())))) return type.cast(child);
			if(child instanceof Container) {
				T found = search((Container) child, type, text);
				if(found != null) return found;
			}
		}
		return null;
	}

	//whether that component field of the frame is on the page shown
	protected boolean fieldShowing(String field) throws Exception {
		Component c = get(field);
		return onEdt(() -> c.isShowing());
	}

	protected boolean showing(String button) throws Exception {
		return onEdt(() -> search(frame, AbstractButton.class, button) != null);
	}

	//presses a button of the frame; gives the title of the last dialog it opened, each closed by answer, or null
	protected String press(String button, Consumer<JDialog> answer) throws Exception {
		AbstractButton b = find(frame, AbstractButton.class, button);
		CountDownLatch done = new CountDownLatch(1);
		// the click is queued with invokeLater, not invokeAndWait, because a modal dialog blocks
		// doClick until it is closed, and the test thread must stay free to answer it
		SwingUtilities.invokeLater(() -> {
			b.doClick();
			done.countDown();
		});
		String title = null;
		long end = System.currentTimeMillis() + 20000;
		// while the click has not returned, each 50 ms pass closes the first showing dialog
		// through answer; the title kept is that of the last one answered, and a click that opens
		// no dialog gives null
		while(!done.await(50, TimeUnit.MILLISECONDS)) {
			if(System.currentTimeMillis() > end) fail(button + " did not return");
			JDialog d = onEdt(() -> {
				for(Window w : Window.getWindows()) {
					if(w instanceof JDialog && w.isShowing()) return (JDialog) w;
				}
				return null;
			});
			if(d != null) {
				title = d.getTitle();
				edt(() -> answer.accept(d));
			}
		}
		return title;
	}

	protected String press(String button) throws Exception {
		return press(button, JDialog::dispose);
	}

	//answers a file chooser with that file, and closes a dialog that follows it
	protected static Consumer<JDialog> choose(File f) {
		return d -> {
			// a file chooser dialog is answered by selecting f and approving it; any other dialog,
			// such as a message after the chooser, is just disposed
			JFileChooser chooser = search(d, JFileChooser.class, null);
			if(chooser == null) {
				d.dispose();
				return;
			}
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		};
	}

	protected void spin(String spinner, int value) throws Exception {
		JSpinner s = get(spinner);
		// the value is autoboxed to Integer, matching a SpinnerNumberModel holding Integers
		edt(() -> s.setValue(value));
	}

	protected static void cell(JTable table, Object value, int row, int column) throws Exception {
		// writes straight into the table model, skipping cell editors, so no editing session is
		// left open
		edt(() -> table.getModel().setValueAt(value, row, column));
	}

	//Project Initialization: DEV1, pins VDD GND OUT, 16 OTP bits, latch bits 7..4, mux bits 9..8
	protected void fillProject() throws Exception {
		assertNull(press("New Data Set"));
		enterProject();
	}

	protected void enterProject() throws Exception {
		// three pins, 16 OTP bits, 4 latch bits at 7..4 and 2 mux bits at 9..8; each range's count
		// and ends agree, so Next accepts the page
		spin("devPinSpin", 3);
		spin("totalOtpBitSpin", 16);
		spin("latchBitSpin", 4);
		spin("msbLatchSpin", 7);
		spin("lsbLatchSpin", 4);
		spin("muxBitSpin", 2);
		spin("msbMuxSpin", 9);
		spin("lsbMuxSpin", 8);
		JTextField id = get("devIDField");
		edt(() -> id.setText("DEV1"));
		String[] pinNames = {"VDD", "GND", "OUT"};
		// pin names go in column 1 of rows 0 to 2
		for(int i = 0; i < pinNames.length; i++) cell(get("table"), pinNames[i], i, 1);
		// latch rows run from the MSB down, so rows 0 to 3 get L7, L6, L5, L4
		for(int i = 0; i < 4; i++) cell(get("bitTable"), "L" + (7 - i), i, 1);
	}

	protected TrimPanel trimPage(int index) throws Exception {
		List<TrimPanel> pages = get("trimPages");
		return pages.get(index);
	}

	protected NonTrimPanel nonTrimPage(int index) throws Exception {
		List<NonTrimPanel> pages = get("nonTrimPages");
		return pages.get(index);
	}

	protected static void fillTrim(TrimPanel p, String name, String msb, String lsb) throws Exception {
		edt(() -> {
			p.getTrimName().setText(name);
			p.getSpecName().setText(name + "_SPEC");
			p.getTrimTarget().setText("1.25");
			p.getTrimTargetUnits().setSelectedItem("V");
			p.getBitWeight().setText("0.01");
			p.getBitWeightUnits().setSelectedItem("mV");
			p.getOtpBitLocMSB().setSelectedItem(msb);
			p.getOtpBitLocLSB().setSelectedItem(lsb);
			p.getTextField().setText(name + " note");
		});
		cell(p.getTestMuxBitsTable(), "1", 0, 0);
		cell(p.getTestMuxBitsTable(), "0", 0, 1);
		// latch values alternate 0,1,0,1 down rows 0 to 3, which the export shows as the Test Mode
		// Write row
		for(int i = 0; i < 4; i++) cell(p.getTable(), i % 2, i, 0);
	}

	protected static void fillNonTrim(NonTrimPanel p, String name) throws Exception {
		edt(() -> {
			p.getTestModeName().setText(name);
			p.getSpecName().setText(name + "_SPEC");
			p.getExpectedVal().setText("5");
			p.getExpectedValUnits().setSelectedItem("uA");
			p.getTextField().setText(name + " note");
		});
		cell(p.getTestMuxBitsTable(), "0", 0, 0);
		cell(p.getTestMuxBitsTable(), "1", 0, 1);
		for(int i = 0; i < 4; i++) cell(p.getTable(), 1, i, 0);
	}

	//every page filled as a user would (trims VREF 3-0 and IBIAS 15-10, non-trim IDDQ), up to Export Data
	protected void fillAll() throws Exception {
		fillProject();
		assertNull(press("Next"));
		// the trim count is stepped to 1 and then 2, so trimPage(0) and trimPage(1) both exist
		// before they are filled
		spin("numTrimsSpin", 1);
		spin("numTrimsSpin", 2);
		fillTrim(trimPage(0), "VREF", "3", "0");
		fillTrim(trimPage(1), "IBIAS", "15", "10");
		assertNull(press("Next"));
		spin("numNonTrimsSpin", 1);
		fillNonTrim(nonTrimPage(0), "IDDQ");
		assertNull(press("Next"));
	}

	//Browse to the folder, then Export
	protected void export(File folder) throws Exception {
		// Browse opens a chooser titled Open, answered with the folder; Export must then finish
		// without any dialog
		assertEquals("Open", press("Browse", choose(folder)));
		assertNull(press("Export"));
	}
}
