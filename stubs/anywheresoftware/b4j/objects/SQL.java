// Stand-in for the B4J runtime's SQL (SQLite over org.xerial sqlite-jdbc; own code from the callers).
package anywheresoftware.b4j.objects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Wraps one JDBC connection to SQLite. Unlike B4J's SQL, it has no Initialize for other JDBC
 * drivers and no BeginTransaction, TransactionSuccessful or Rollback, so statements can be grouped
 * in one transaction only through ExecNonQueryBatch.
 */
public class SQL extends AbsObjectWrapper<Connection> {
	private final ArrayList<Object[]> batch = new ArrayList<Object[]>();

	/** Opens dir/file; without createIfNeeded the file must exist. Each statement commits on its own. */
	public void InitializeSQLite(String dir, String file, boolean createIfNeeded) throws Exception {
		java.io.File f = new java.io.File(dir, file);
		if (!createIfNeeded && !f.exists())
			throw new java.io.FileNotFoundException("Database not found: " + f);
		Class.forName("org.sqlite.JDBC");
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getAbsolutePath()));
	}

	/** Closes the connection; the SQL then reports not initialized (the callers open it again on that). */
	public void Close() throws SQLException {
		if (getObjectOrNull() != null)
			getObject().close();
		setObject(null);
	}

	private static PreparedStatement prepare(Connection c, String sql, Object args) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		bind(ps, args);
		return ps;
	}

	private static void bind(PreparedStatement ps, Object args) throws SQLException {
		java.util.List<?> l = args instanceof List ? ((List) args).getObjectOrNull() : (java.util.List<?>) args;
		if (l == null)
			return;
		for (int i = 0; i < l.size(); i++) {
			Object o = l.get(i);
			if (o instanceof ObjectWrapper)
				o = ((ObjectWrapper<?>) o).getObjectOrNull();
			ps.setObject(i + 1, o);
		}
	}

	public void ExecNonQuery(String sql) throws SQLException {
		try (Statement st = getObject().createStatement()) {
			st.execute(sql);
		}
	}

	public void ExecNonQuery2(String sql, List args) throws SQLException {
		try (PreparedStatement ps = prepare(getObject(), sql, args)) {
			ps.execute();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws SQLException {
		return ExecQuery2(sql, null);
	}

	public ResultSetWrapper ExecQuery2(String sql, List args) throws SQLException {
		PreparedStatement ps = prepare(getObject(), sql, args);
		ResultSetWrapper r = new ResultSetWrapper();
		r.setObject(ps.executeQuery());
		return r;
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String sql) throws SQLException {
		return ExecQuerySingleResult2(sql, null);
	}

	public String ExecQuerySingleResult2(String sql, List args) throws SQLException {
		try (PreparedStatement ps = prepare(getObject(), sql, args); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public void AddNonQueryToBatch(String sql, List args) {
		batch.add(new Object[] { sql, args == null ? null : new ArrayList<Object>(args.getObject()) });
	}

	/**
	 * Runs the collected statements on a background thread in one transaction, then raises
	 * eventName_NonQueryComplete(success) on the JavaFX thread with this SQL as sender. Returns the
	 * sender to filter a Wait For on.
	 */
	public Object ExecNonQueryBatch(final BA ba, final String eventName) {
		final ArrayList<Object[]> work = new ArrayList<Object[]>(batch);
		batch.clear();
		final Connection c = getObject();
		Thread t = new Thread(new Runnable() {
			public void run() {
				boolean ok = true;
				HashMap<String, PreparedStatement> cache = new HashMap<String, PreparedStatement>();
				synchronized (c) {
					try {
						c.setAutoCommit(false);
						for (Object[] w : work) {
							PreparedStatement ps = cache.get(w[0]);
							if (ps == null)
								cache.put((String) w[0], ps = c.prepareStatement((String) w[0]));
							bind(ps, w[1]);
							ps.execute();
						}
						c.commit();
					} catch (Exception e) {
						ok = false;
						ba.setLastException(e);
						System.err.println("ExecNonQueryBatch: " + e);
						try {
							c.rollback();
						} catch (SQLException e2) {
						}
					} finally {
						for (PreparedStatement ps : cache.values())
							try {
								ps.close();
							} catch (SQLException e) {
							}
						try {
							c.setAutoCommit(true);
						} catch (SQLException e) {
						}
					}
				}
				ba.raiseEventFromDifferentThread(SQL.this, eventName + "_nonquerycomplete", ok);
			}
		}, "SQL batch");
		t.setDaemon(true);
		t.start();
		return this;
	}

	/**
	 * B4J's ResultSet also has GetInt, GetLong and index-based getters such as GetDouble2; this
	 * stub offers only GetString, GetString2, GetDouble and GetBlob.
	 */
	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		private int index(String column) throws SQLException {
			ResultSetMetaData md = getObject().getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++)
				if (md.getColumnLabel(i).equalsIgnoreCase(column))
					return i;
			throw new SQLException("No such column: " + column);
		}

		public int getColumnCount() throws SQLException {
			return getObject().getMetaData().getColumnCount();
		}

		public String GetColumnName(int index) throws SQLException {
			return getObject().getMetaData().getColumnLabel(index + 1);
		}

		public String GetString(String column) throws SQLException {
			return getObject().getString(index(column));
		}

		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public double GetDouble(String column) throws SQLException {
			return getObject().getDouble(index(column));
		}

		public byte[] GetBlob(String column) throws SQLException {
			return getObject().getBytes(index(column));
		}

		public void Close() throws SQLException {
			ResultSet rs = getObjectOrNull();
			if (rs != null) {
				Statement st = rs.getStatement();
				rs.close();
				if (st != null)
					st.close();
			}
		}
	}
}
