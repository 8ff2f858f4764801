import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * The popup menu of a result table, that copies the selected rows to the clipboard.
 */
public class TablePopup extends MouseAdapter{

	JTable table;

	JPopupMenu menu = new JPopupMenu();

////////////////////////////////////////////

	public TablePopup(JTable table){
		this.table = table;
		JMenuItem copy = new JMenuItem(Resources.getString("Copy"));
		copy.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				copySelectedRows();
			}
		});
		menu.add(copy);
	}

////////////////////////////////////////////

	public void mousePressed(MouseEvent e){
		showMenu(e);
	}

	public void mouseReleased(MouseEvent e){
		showMenu(e);
	}

	/**
	 * Each platform has its own popup trigger: some give it on press, others on release.
	 */
	void showMenu(MouseEvent e){
		// The menu opens at the click point, in the table's coordinates.
		if(e.isPopupTrigger()) menu.show(table, e.getX(), e.getY());
	}

////////////////////////////////////////////

	/**
	 * Cells are separated by tabs, without the padding of the dictionary fields, and each row
	 * ends a line.
	 */
	void copySelectedRows(){
		StringBuffer text = new StringBuffer();
		int[] rows = table.getSelectedRows();
		// Rows are taken in the order getSelectedRows gives. For example, cells "1 " and " apple"
		// give "1\tapple\n".
		for(int r=0;r<rows.length;r++){
			for(int c=0;c<table.getColumnCount();c++){
				if(c>0) text.append('\t');
				// String.valueOf turns a null cell into "null" instead of failing.
				text.append(String.valueOf(table.getValueAt(rows[r], c)).trim());
			}
			text.append('\n');
		}
		StringSelection selection = new StringSelection(text.toString());
		// The selection is its own owner, so losing the clipboard to another program tells
		// nothing.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
}
