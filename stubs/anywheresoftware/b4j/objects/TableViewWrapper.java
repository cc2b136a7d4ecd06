// Stand-in for the B4J runtime's TableView view: rows are Object[] (String[] too), one value per column;
// Items is a B4X List over the table's own rows.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public class TableViewWrapper extends NodeWrapper<TableView<Object[]>> {
	/** One column per header text. */
	public void SetColumns(List headers) {
		getObject().getColumns().clear();
		for (int i = 0; i < headers.getSize(); i++) {
			final int c = i;
			TableColumn<Object[], Object> col = new TableColumn<Object[], Object>(BA.ObjectToString(headers.Get(i)));
			col.setCellValueFactory(f -> new ReadOnlyObjectWrapper<Object>(f.getValue() != null && c < f.getValue().length ? f.getValue()[c] : null));
			getObject().getColumns().add(col);
		}
	}

	private TableColumn<Object[], ?> col(int i) {
		return getObject().getColumns().get(i);
	}

	public String GetColumnHeader(int column) {
		return col(column).getText();
	}

	public double GetColumnWidth(int column) {
		return col(column).getWidth();
	}

	public void SetColumnWidth(int column, double width) {
		TableColumn<Object[], ?> c = col(column);
		c.setMinWidth(Math.min(c.getMinWidth(), width));
		c.setPrefWidth(width);
	}

	public void SetColumnSortable(int column, boolean sortable) {
		col(column).setSortable(sortable);
	}

	public List getItems() {
		List l = new List();
		l.setObject(castItems());
		return l;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private java.util.List<Object> castItems() {
		return (java.util.List) getObject().getItems();
	}

	/** Replaces the rows with those of the list. */
	public void setItems(List rows) {
		java.util.ArrayList<Object[]> a = new java.util.ArrayList<Object[]>();
		for (Object o : rows.getObject())
			a.add((Object[]) o);
		getObject().getItems().setAll(a);
	}

	public void setSelectedRow(int row) {
		if (row < 0)
			getObject().getSelectionModel().clearSelection();
		else
			getObject().getSelectionModel().select(row);
	}

	/** The selected row, or null. */
	public Object[] getSelectedRowValues() {
		return getObject().getSelectionModel().getSelectedItem();
	}

	public void setSingleCellSelection(boolean b) {
		getObject().getSelectionModel().setCellSelectionEnabled(b);
	}
}
