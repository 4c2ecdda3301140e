/*
 * Integration tests that run DBManager against a PostgreSQL server on the local host, in database
 * test as user postgres. Each test creates its own table with plain JDBC. It drives the manager
 * either through its listeners or through getResult, and drops the table in finally. The table
 * name is also put into the connection string as the application name, so the sessions the manager
 * leaves open can be counted on the server.
 */
package com.telbetix.iotspi.db;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

class DBManagerTest {

    private static final String URL = "jdbc:postgresql://127.0.0.1:5432/test";

    /**
     * Builds the settings map a DBManager reads. The ApplicationName in the connection string is
     * the table name, which is what openSessions later looks for in pg_stat_activity.
     */
    private static DBManager manager(String table, String orderby) {
        HashMap<String, String> m = new HashMap<>();
        m.put("connStr", URL + "?ApplicationName=" + table);
        m.put("user", "postgres");
        m.put("pwd", "");
        m.put("orderby", orderby);
        m.put("time", "1000");
        m.put("tabName", table);
        m.put("driver", "org.postgresql.Driver");
        return new DBManager(m);
    }

    /**
     * Runs the statements in turn on one fresh connection, which is closed afterwards; the first
     * failing statement throws and the rest are skipped.
     */
    private static void sql(String... statements) throws SQLException {
        try (Connection c = DriverManager.getConnection(URL, "postgres", ""); Statement s = c.createStatement()) {
            for (String q : statements) {
                s.execute(q);
            }
        }
    }

    // the server sessions still open for the connections that a DBManager opened on the table: the server ends a
    // closed connection's session shortly after, so this waits up to 5 s for them to end
    private static long openSessions(String table) throws Exception {
        // This checking connection's URL carries no ApplicationName, so its own session is not
        // among those counted.
        try (Connection c = DriverManager.getConnection(URL, "postgres", "");
                PreparedStatement s = c.prepareStatement("SELECT count(*) FROM pg_stat_activity WHERE application_name = ?")) {
            s.setString(1, table);
            long open = 0;
            for (int i = 0; i < 50; i++) {
                try (ResultSet r = s.executeQuery()) {
                    r.next();
                    open = r.getLong(1);
                }
                if (open == 0) {
                    break;
                }
                Thread.sleep(100);
            }
            // A nonzero result means sessions were still open when the 50 polls ran out.
            return open;
        }
    }

    @Test
    void rowsInsertedAfterTheStartArriveInOrderUntilStopThread() throws Exception {
        sql("DROP TABLE IF EXISTS e2_dbm_poll", "CREATE TABLE e2_dbm_poll (id integer)", "INSERT INTO e2_dbm_poll VALUES (1)");
        try {
            DBManager db = manager("e2_dbm_poll", "id");
            BlockingQueue<String> events = new LinkedBlockingQueue<>();
            CountDownLatch indexTaken = new CountDownLatch(1);
            // The listener is called on the polling thread, so events go into a thread-safe queue
            // that the test thread takes from with timeouts.
            db.addDBManagerListener(e -> events.add(e.getData()));
            db.addLogListener(t -> {
                if (t.startsWith(" COLUMNS")) {
                    indexTaken.countDown();
                }
            });
            assertTrue(db.startNewrecordsThread());
            // The test takes the log text starting with " COLUMNS" as the sign that the manager
            // has started watching, so the rows inserted below count as new.
            assertTrue(indexTaken.await(10, SECONDS));
            // Inserted as 3 then 2 to show that rows arrive by the order column, not by insert
            // order.
            sql("INSERT INTO e2_dbm_poll VALUES (3), (2)");
            // one column: no ';' after the value; ordered by the order column, the old row left out
            assertEquals("2", events.poll(15, SECONDS));
            // The shorter wait is enough because the second row comes from the same poll as the
            // first.
            assertEquals("3", events.poll(2, SECONDS));
            assertTrue(db.stopThread());
            // Nothing beyond the two new rows has arrived by the time stopThread returns.
            assertTrue(events.isEmpty());
        } finally {
            sql("DROP TABLE e2_dbm_poll");
        }
    }

    @Test
    void getResultJoinsRowsAndReportsErrors() throws Exception {
        sql("DROP TABLE IF EXISTS e2_dbm_rows", "CREATE TABLE e2_dbm_rows (k integer, v varchar(5))",
                "INSERT INTO e2_dbm_rows VALUES (1, 'a'), (2, 'b')");
        try {
            DBManager db = manager("e2_dbm_rows", "k");
            HashMap<String, String> r = db.getResult("SELECT k, v FROM e2_dbm_rows ORDER BY k");
            // Joined into one string: NRCOL 2 and NRROW 2, then DATA with a row's values joined by
            // ';' and rows joined by '=', giving 1;a=2;b, and ERROR is OK on success.
            assertEquals("2|2|1;a=2;b|OK", r.get("NRCOL") + "|" + r.get("NRROW") + "|" + r.get("DATA") + "|" + r.get("ERROR"));
            assertEquals("a=b", db.getResult("SELECT v FROM e2_dbm_rows ORDER BY k").get("DATA"));
            // A failing query does not throw: the ERROR entry holds the message, which names the
            // missing table.
            assertTrue(db.getResult("SELECT * FROM e2_dbm_missing").get("ERROR").contains("e2_dbm_missing"));
            // each call closes its connection
            assertEquals(0, openSessions("e2_dbm_rows"));
        } finally {
            sql("DROP TABLE e2_dbm_rows");
        }
    }
}
