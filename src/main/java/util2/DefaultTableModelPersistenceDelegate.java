/*
 * rebuilds the model on decoding by calling its constructor with the row data vector and a vector
 * of column names, read one by one from the model.
 */
package util2;

import java.beans.DefaultPersistenceDelegate;
import java.beans.Encoder;
import java.beans.Expression;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

//lets XMLEncoder write a DefaultTableModel as its rows and column names
public class DefaultTableModelPersistenceDelegate extends DefaultPersistenceDelegate {

	public DefaultTableModelPersistenceDelegate() {
		
	}
	
	@Override
	protected Expression instantiate(Object oldInstance, Encoder out) {
		DefaultTableModel model = (DefaultTableModel) oldInstance;
		// names go through getColumnName, so each is stored as a string.
		Vector<String> columnNames = new Vector<String>();
		for(int index = 0; index < model.getColumnCount(); index++) {
			columnNames.add(model.getColumnName(index));
		}
		// using the runtime class means a subclass is rebuilt as itself, so it needs a constructor
		// taking the data and names vectors.
		return new Expression(oldInstance, oldInstance.getClass(), "new", new Object[] {model.getDataVector(), columnNames});
	}
}
