/*
 * Watches a database table over JDBC for rows whose ordering-column value is newer than the last
 * one seen, and passes each new row, joined with semicolons, to registered listeners; it can also
 * run a single query and return its result as a map. The constructor reads all settings from a
 * string map and never lets the poll interval fall below 5000 ms. startNewrecordsThread opens one
 * connection, picks the ordering column, reads the current highest value as a starting point, then
 * on each cycle selects only rows greater than that value and moves it forward. stopThread sets a
 * volatile flag that the loop checks between cycles and during its sleep. All messages go through
 * log, which sends them to log listeners or to standard output.
 */
package com.telbetix.iotspi.db;

import com.telbetix.iotspi.db.listener.DBManagerEvent;
import com.telbetix.iotspi.db.listener.DBManagerListener;
import com.telbetix.iotspi.db.listener.LogReceiverInterface;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DBManager {

    private final String ConnStr;
    private final String User;
    private final String Pwd;
    private final String Orderby;
    /**
     * Poll interval in milliseconds; the constructor keeps it at 5000 or more.
     */
    private final int    tempo;
    private final String NomeTab;
    private final String driver;
    private Thread       polling;
    /**
     * Written by the caller in stopThread and read by the polling thread; volatile makes the write
     * visible to the loop without locking.
     */
    private volatile boolean stopPolling;
      
    /**
     * Listeners are called on the polling thread, because forwardEvent is invoked from run.
     */
    private final ArrayList<DBManagerListener> iListenerList = new ArrayList<>();
    private final ArrayList<LogReceiverInterface> iLoggerList = new ArrayList<>(); 
    
    public DBManager(HashMap<String,String> mappa){
        int t;
        
        ConnStr = mappa.get("connStr");
        User    = mappa.get("user");
        Pwd     = mappa.get("pwd");
        Orderby = mappa.get("orderby");
        // Integer.parseInt throws NumberFormatException when "time" is missing or not numeric, so
        // that key is required; any other missing key just leaves its field null.
        t = Integer.parseInt(mappa.get("time"));
        NomeTab = mappa.get("tabName");
        driver  = mappa.get("driver");
        
        // Example: "2000" gives tempo 5000, while "10000" gives 10000.
        if (t < 5000){
            tempo = 5000;
        }else{
            tempo = t;
        }      
    }

    public ArrayList<DBManagerListener> getListenerList() {
        return iListenerList;
    }

    public void addDBManagerListener(DBManagerListener aListener){
        getListenerList().add(aListener);        
    }
    
    public ArrayList<LogReceiverInterface> getLogListenerList() {
        return iLoggerList;
    }

    public void addLogListener(LogReceiverInterface aListener){
        getLogListenerList().add(aListener);        
    }
    
    /**
     * Calls each listener in turn, in the order it was added, on the caller's thread; if one
     * listener throws, the listeners after it are not called for that event.
     */
    public void forwardEvent(DBManagerEvent aEvent) {
        ArrayList<DBManagerListener> vList = getListenerList();
        vList.stream().forEach((DBManagerListener vKepwareManagerListener) -> {
            vKepwareManagerListener.DataBasedEvent(aEvent);
        });
    } 

    public void log(String aText) {
        
        getLogListenerList().stream().forEach((LogReceiverInterface vLogger) -> {
            vLogger.logForward(aText);
        });

        // Standard output is used only when no log listener is registered, so messages are never
        // lost but also never printed twice.
        if(getLogListenerList().size() == 0){
            System.out.println( aText);   
        }
    }

    /**
     * Opens a new connection for each call and returns NRCOL, NRROW, DATA and ERROR. Columns are
     * joined with ";" and rows with "=": rows (1,a) and (2,b) give DATA "1;a=2;b" and NRROW "2".
     * An empty result gives DATA null and NRROW "0". A failure in getConnection is not caught here
     * and reaches the caller.
     */
    public HashMap<String,String> getResult(String vParam) throws Exception {
        HashMap<String,String> vReturn = new HashMap<>();
        
        try {
            Class.forName(driver); 
            Connection connection = DriverManager.getConnection(ConnStr,User, Pwd);
            Statement stmt = connection.createStatement();
            try {
                ResultSet rs = stmt.executeQuery(vParam);
                int columnsNumber;
                ResultSetMetaData rsmd = rs.getMetaData();
                columnsNumber = rsmd.getColumnCount();
                vReturn.put("NRCOL", Integer.toString(columnsNumber));

                String strTmp = null;
                String lastRow = "0";

                while (rs.next()){
                    // getRow is the number of the current row, so once the loop ends this holds
                    // the number of the last row read.
                    lastRow = Integer.toString(rs.getRow());
                    for (int i = 1; i <= columnsNumber; i++) {
                        if (strTmp != null){
                            if (i == columnsNumber){
                              strTmp = strTmp + rs.getString(i) + '=';
                            }else{
                              strTmp = strTmp + rs.getString(i) + ";";
                            }
                        }else{
                           // The first value gets no prefix; its separator depends on whether it
                           // is also the last column.
                           strTmp = rs.getString(i) + (i == columnsNumber ? "=" : ";"); 
                        }
                    }
                }

                // Drops the "=" after the final row, so "=" appears only between rows.
                if ((strTmp != null) && (strTmp.length() >= 1) && (strTmp.endsWith("="))){
                    strTmp = strTmp.substring(0, strTmp.length() - 1);
                }
                
                vReturn.put("NRROW", lastRow);
                vReturn.put("DATA", strTmp);
                vReturn.put("ERROR", "OK");
                log("DBManager - getResult: " + strTmp);
            }catch(Exception e){
                // On a query failure ERROR holds the message, and NRCOL may already be set.
                vReturn.put("ERROR", e.getMessage());
                log(e.getMessage());
            }
            
            // Reached both after success and after a handled query failure, so the statement and
            // connection are closed in both cases.
            try {
              stmt.close();
              connection.close();
              } catch (Exception e) {
                log(e.getMessage());        
              } 
            
        } catch (ClassNotFoundException e) {
            vReturn.put("ERROR", e.getMessage());
            log(e.getMessage());
        }
        
        return vReturn;
    }

    /**
     * A configured orderby always wins. Otherwise a probe query reads the table's metadata and
     * uses the name of its first column; the row-limit syntax (FIRST 1 or TOP 1) depends on the
     * driver class. Returns null when the driver is null or the probe fails, and run then stops.
     */
    private String calculateOrderColumn(Connection connection) throws SQLException {
        String OrderCol = null;
        if (null != Orderby && !Orderby.isEmpty()){
            OrderCol = Orderby;
        }else{        
          try {
            Statement stmt = connection.createStatement();
            ResultSet rst = null;
            if (null == driver) {
                System.out.println("Error driver");
            }else{
                switch (driver) {        
                    case "org.firebirdsql.jdbc.FBDriver":
                        rst = stmt.executeQuery("SELECT FIRST 1 * FROM " + NomeTab);
                        break;
                    case "net.ucanaccess.jdbc.UcanaccessDriver":
                        rst = stmt.executeQuery("SELECT TOP 1 * FROM " + NomeTab);
                        break;
                    case "com.microsoft.sqlserver.jdbc.SQLServerDriver":
                        rst = stmt.executeQuery("SELECT TOP 1 * FROM " + NomeTab);
                        break;
                    default:
                        rst = stmt.executeQuery("SELECT * FROM " + NomeTab);
                        break;
                }       
            }
            // Only the metadata is read; column 1 becomes the ordering column.
            if (null != rst){         
              ResultSetMetaData rsmd = rst.getMetaData();
              OrderCol = rsmd.getColumnName(1);
              
              stmt.close();
            }
            else{
              stmt.close();
            }
          } catch (Exception e) {
              log("calculateOrderColumn: " + e.getMessage());        
          }       
        }
        return OrderCol;
    }
    
    /**
     * For the three named drivers this fetches only the row with the highest ordering value, using
     * a descending sort. The default query fetches every row in ascending order. Either way, the
     * caller's rsc.last() lands on the highest value. Returns null on failure.
     */
    private ResultSet getIndexResultSet(Statement stmt, String OrderCol){
        ResultSet rst;
        try {
            rst = null;
            switch (driver) {
                case "org.firebirdsql.jdbc.FBDriver":
                    rst = stmt.executeQuery("SELECT FIRST 1 * FROM " + NomeTab + " ORDER BY " + OrderCol + " DESC");
                    break;
                case "net.ucanaccess.jdbc.UcanaccessDriver":
                    rst = stmt.executeQuery("SELECT TOP 1 * FROM " + NomeTab + " ORDER BY " + OrderCol + " DESC");
                    break;
                case "com.microsoft.sqlserver.jdbc.SQLServerDriver":
                    rst = stmt.executeQuery("SELECT TOP 1 * FROM " + NomeTab + " ORDER BY " + OrderCol + " DESC");
                    break;
                default:
                    rst = stmt.executeQuery("SELECT * FROM " + NomeTab + " ORDER BY " + OrderCol);
                    break;
            }        
            return rst;
        } 
        catch (Exception e) {
            log("getIndex: " + e.getMessage());  
        }
        return null;
    }

    /**
     * Turns the ordering value of the current row into the text used in the next WHERE clause.
     * INTEGER values become decimal text, TIMESTAMP values are formatted as shown below, and other
     * types use getString. Returns null if reading fails.
     */
    private String getIndex(ResultSet rsc, Integer ctype, String orderCol) {
        String index;
        try{
            switch (ctype) 
            {
                case java.sql.Types.INTEGER:
                    index = String.valueOf(rsc.getInt(orderCol));
                    break;
                case java.sql.Types.TIMESTAMP:
                    if (driver.equals("org.firebirdsql.jdbc.FBDriver") || driver.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")){
                        // Keeps milliseconds; this pattern matches style 21 of the SQL Server
                        // CONVERT used in run's timestamp query.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        index = dateFormat.format(rsc.getTimestamp(orderCol));
                    }else{
                        // Seconds only; run wraps this text in # delimiters for the default
                        // driver.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        index = dateFormat.format(rsc.getTimestamp(orderCol));
                    }
                    break;
                default:
                    index = rsc.getString(orderCol);
                    break;
            }
        } catch (Exception e) {
            log("getIndex: " + e.getMessage());  
            index = null;
        }
        return index;
    }
    
    /**
     * Returns true as soon as the thread has started. Connecting and every later failure happen
     * inside the thread and are only logged. stopPolling is reset first so that a restart after
     * stopThread loops again.
     */
    public boolean startNewrecordsThread(){   
        log("Driver:  " + driver);
        log("ConnStr: " + ConnStr);
        log("NomeTab: " + NomeTab);
        stopPolling = false;
        DBManager m = this;
        this.polling = new Thread() {
            public         DBManager manager = m;
            @Override
            public void run(){
                int columnsNumber;
                // A null index means no starting point yet; each cycle retries the newest-row
                // lookup until the table has a row.
                String index = null;
                Integer ctype = null;
                boolean err = false;
                String query = "";
                Connection connection = null;
                try {
                    try {
                        Class.forName(driver); 
                    } catch (Exception ed) {
                        log("[" + driver + "] " + ed.getMessage());   
                        err = true;
                    }
                    
                    // If the driver class cannot be loaded, the thread ends without opening a
                    // connection.
                    if (err){
                        return;
                    }
                    
                    connection = DriverManager.getConnection(ConnStr,User, Pwd);
                    String orderCol = calculateOrderColumn(connection);
                    
                    if (null != orderCol){
                      while( ! m.stopPolling ){
                          // A scroll-insensitive result set is needed because getIndexResultSet's
                          // result is moved with last().
                          Statement stmt = connection.createStatement(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY); 
                          PreparedStatement pstmt = null;
                          try {
                              if (null == index){
                                  ResultSet rsc = getIndexResultSet(stmt,orderCol);
                                  // last() is false on an empty table, so index stays null and the
                                  // lookup is retried. Rows that already exist at start are never
                                  // forwarded; they only set the baseline.
                                  if ((null != rsc) && (rsc.last())){
                                      log(" COLUMNS (Name - Type): ");
                                      ResultSetMetaData rsmd = rsc.getMetaData(); 
                                      int iCol = rsmd.getColumnCount(); 
                                        for(int i = 1; i <= iCol; i++){
                                        log("   " + rsmd.getColumnName(i) + " - " + rsmd.getColumnType(i));
                                      }  
                                      // The SQL type of the ordering column decides which query
                                      // form the later cycles build.
                                      ctype = rsmd.getColumnType(rsc.findColumn(orderCol));
                                      index = getIndex(rsc,ctype,orderCol);                                  
                                  }
                              }else{
                                  // Integer values are inlined unquoted: index "41" gives "...
                                  // WHERE col > 41 ORDER BY col".
                                  if (java.sql.Types.INTEGER == ctype){
                                    query = "select * from " + NomeTab + " WHERE " + orderCol + " > " + index + " ORDER BY " + orderCol;
                                  }else if (java.sql.Types.TIMESTAMP == ctype){
                                      // Timestamp literal syntax depends on the driver: a quoted
                                      // string, CONVERT with style 21, or # delimiters.
                                      switch (driver) {
                                          case "org.firebirdsql.jdbc.FBDriver":
                                              query = "select * from " + NomeTab + " WHERE " + orderCol + " > '" + index + "' ORDER BY " + orderCol;
                                              break;
                                          case "com.microsoft.sqlserver.jdbc.SQLServerDriver":
                                              query = "select * from " + NomeTab + " WHERE " + orderCol + " > CONVERT(datetime, '" + index + "', 21) ORDER BY " + orderCol;
                                              break;
                                          default:
                                              query = "select * from " + NomeTab + " WHERE " + orderCol + " > #"+ index + "# ORDER BY " + orderCol;
                                              break;
                                      }
                                  }else{
                                      // Every other type is bound as a string parameter, so pstmt
                                      // is set only on this branch.
                                      query = "select * from " + NomeTab + " WHERE " + orderCol + " > ? ORDER BY " + orderCol;
                                      pstmt = connection.prepareStatement(query);
                                      pstmt.setString(1, index);
                                  }
                                    
                                    
                                  ResultSet rs = (null != pstmt) ? pstmt.executeQuery() : stmt.executeQuery(query);
                                  ResultSetMetaData rsmd = rs.getMetaData();
                                  columnsNumber = rsmd.getColumnCount(); 
                                  String strTmp = null;

                                  while (rs.next()){
                                      // Rows arrive in ascending order, so after the loop index
                                      // holds the largest value read. Because the comparison is
                                      // strict, a later row whose value equals index is not
                                      // selected.
                                      index = getIndex(rs,ctype,orderCol);
                                      for (int i = 1; i <= columnsNumber; i++) {
                                          if (strTmp != null){
                                              if (i == columnsNumber){
                                                  strTmp = strTmp + rs.getString(i);
                                              }else{
                                                  strTmp = strTmp + rs.getString(i) + ";";
                                              }
                                          }else{
                                              // Unlike getResult, no row separator is added. SQL
                                              // NULL becomes the text "null": the row (7, "x",
                                              // NULL) gives "7;x;null".
                                              strTmp = rs.getString(i) + (i == columnsNumber ? "" : ";"); 
                                          }
                                      }
                                      log("event: " + strTmp);
                                      forwardEvent(new DBManagerEvent(strTmp)); 
                                      // Reset for each row, so every event carries exactly one
                                      // row.
                                      strTmp = null;
                                  }                    
                              }
                          } finally {
                            // Statements are closed after every cycle, even when the cycle throws;
                            // the exception still propagates afterwards.
                            if (null != pstmt){
                              pstmt.close();
                            }
                            stmt.close();        
                          }   
                          // sleep in 1s steps so that a stop request is noticed quickly
                          int t = 0;
                          // The wait is split into one-second sleeps: with tempo 5000 there are
                          // five sleeps, so a stop request is noticed within about one second.
                          try {   
                              while (! m.stopPolling && t < tempo)
                              {
                                  t = t + 1000;
                                  Thread.sleep(1000);  
                              }
                          } catch (InterruptedException e) {
                            // An interrupt is only logged; polling goes on unless stopPolling is
                            // also set.
                            log ("InterruptedException: " + Arrays.toString(e.getStackTrace())); 
                          }
                      }
                    
                      if (null != connection){ 
                        connection.close();
                      }
                    }else{
                        log("OrderCol not found --> exit");
                    }
                }catch (SQLException ex) {
                    // Any SQLException in the loop ends the thread; the message includes the last
                    // query built.
                    log("SQLException: " + ex.getMessage() + " " + query);       
                } finally {
                    // Runs on every exit path, so the connection is closed even after an error.
                    try {
                        if (null != connection){
                            connection.close();
                        }
                    } catch (SQLException ex) {
                        log("SQLException: " + ex.getMessage());
                    }
                }
            }
         };
        
        boolean vReturn;
        try {
            log("Start thread");
            this.polling.start();
            log("Thread started");
            vReturn = true;
        }catch(Exception ex){
            log ("Thread exception: " + Arrays.toString(ex.getStackTrace()));
            vReturn = false;
        }    
        return vReturn;
    }

    /**
     * Sets the stop flag, then checks once a second, up to 30 times, whether the thread has ended.
     * Returns false if it is still alive or the wait is interrupted, and true if no thread was
     * ever started.
     */
    public boolean stopThread(){
        log("DBManager: stopThread - " + (null != polling));
        int i;
        boolean ret = true;
        this.stopPolling = true;
        if (null != polling){
            i = 0;
            try {
                // The flag is only seen between queries and sleeps, so a slow query can use up
                // part of this wait.
                while((polling.isAlive()) && i < 30)
                {
                    i++;
                    Thread.sleep(1000);
                }   
                if (polling.isAlive()){
                    log("DBManager: stopThread - Thread non chiuso correttamente");
                    ret = false;
                }
            }catch (Exception e) {
                log("DBManager: stopThread - " + e.getMessage());
                System.err.println(e);
                ret = false;
            }
            log("DBManager: stopThread - result: " + ret);
        }
       return ret; 
    }
    
    /**
     * Builds default settings, starts polling, then runs one query on the main thread while the
     * polling thread is running.
     */
    public static void main(String[] args) throws SQLException, Exception {
        HashMap<String,String>  mappa = new  HashMap <>();
        mappa.put("connStr", "jdbc:sqlserver://10.110.0.106:1433;databaseName=REG_LAVORAZIONE;");
        mappa.put("user"   , "sa");
        mappa.put("pwd"    , "<password>");
        mappa.put("orderby", "DATA_ORA");
        mappa.put("time"   , "10000");
        mappa.put("tabName" , "REG_LAVORAZIONE");
        mappa.put("driver"  , "com.microsoft.sqlserver.jdbc.SQLServerDriver");
        // A JVM system property with the same key replaces each default: -Dtime=20000 gives tempo
        // 20000.
        mappa.replaceAll((k, v) -> System.getProperty(k, v));
        
        DBManager vDBManager = new  DBManager(mappa);
        if (vDBManager.startNewrecordsThread()){
          vDBManager.log("Thread avviato correttamente.");
        }  
        vDBManager.getResult("SELECT * FROM REG_LAVORAZIONE");
    }    
}
