/*
 * Shows a small fixed-size start window with a title and two buttons. The import button lets the
 * user pick an .xml file, reads it into an AppData object through FileIO.deserializeFrame, stores
 * the result in ad, and then creates an initFrame. getAd and setAd expose that stored data.
 * Closing the window exits the program.
 */
package frames2;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import util2.AppData;
import util2.FileIO;

public class startFrame extends JFrame {

	private JPanel contentPane;
	private final Color bgColor = new Color(40,40,40);
	private final Color textColor = new Color(240,240,240);
	private AppData ad;
	private initFrame inF;
	
	/**
	 * Create the frame.
	 */
	public startFrame() {
		
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 426, 240);
		contentPane = new JPanel();
		contentPane.setBackground(bgColor);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		JLabel lblTitle = new JLabel("SmartA Util");
		lblTitle.setBounds(10, 11, 390, 36);
		lblTitle.setForeground(textColor);
		lblTitle.setFont(new Font("Arial", Font.PLAIN, 30));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		// Null layout: the title and the buttons keep the bounds set on them.
		contentPane.setLayout(null);
		contentPane.add(lblTitle);
		
		JButton importButton = new JButton("Import Data Set");
		importButton.setFont(new Font("Tahoma", Font.ITALIC, 14));
		importButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				// Turning off the all-files filter leaves the XML filter as the only choice
				// offered, though it limits only what the dialog lists.
				chooser.setAcceptAllFileFilterUsed(false);
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Exported XML Data", "xml");
				chooser.addChoosableFileFilter(filter);
				// The return code is not checked; a null selected file is what marks a cancelled
				// or closed dialog.
				chooser.showOpenDialog(null);
				File f = chooser.getSelectedFile();
				
				//No file chosen, e.g. the dialog was cancelled
				if(f == null)
					return;
				
				String filename = f.getAbsolutePath();
				
				// If reading throws IOException, the stack trace is printed and ad keeps its
				// earlier value, which is null on first use.
				try {
					ad = new FileIO(filename).deserializeFrame();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
				// Stored in inF, replacing any frame made by an earlier import.
				inF = new initFrame();
				
			}
		});
		
		importButton.setBounds(123, 130, 155, 36);
		contentPane.add(importButton);
		
		JButton btnNewDataSet = new JButton("New Data Set");
		btnNewDataSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		
		btnNewDataSet.setFont(new Font("Tahoma", Font.PLAIN, 14));
		btnNewDataSet.setBounds(123, 66, 155, 36);
		contentPane.add(btnNewDataSet);
	}

	public AppData getAd() {
		return ad;
	}

	public void setAd(AppData ad) {
		this.ad = ad;
	}
}
