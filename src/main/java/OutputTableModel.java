/*
 * Serves a results array to a Swing table: it reports rowCount rows and one column per header
 * name, and each cell is read straight from rows[row][column].
 */
import javax.swing.table.AbstractTableModel;

/**
 * A read-only table of the first rowCount rows of the results.
 */
public class OutputTableModel extends AbstractTableModel{

	String[][] rows;

	int rowCount;

	String[] header;

////////////////////////////////////////////

	public OutputTableModel(String[][] rows, int rowCount, String[] header){
		this.rows = rows;
		this.rowCount = rowCount;
		this.header = header;
	}

////////////////////////////////////////////

	public int getRowCount(){
		// The array may be longer than this, in which case only its first rowCount rows are shown.
		return rowCount;
	}

	public int getColumnCount(){
		return header.length;
	}

	public String getColumnName(int column){
		return header[column];
	}

	public Object getValueAt(int row, int column){
		return rows[row][column];
	}
}
