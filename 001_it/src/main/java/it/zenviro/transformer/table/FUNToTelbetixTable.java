/*
 * Converts an XML event stream, or the result of running a FUN query, into a TelbetixTable. The
 * stream is wrapped in a chain of readers (cache, setup, variables, actions, message, popup), each
 * reading from the one inside it. The table is built from the outermost reader, and then the parts
 * each reader gathered are copied onto the table. The FUN path prepares a statement on the held
 * connection, runs it and feeds the resulting XML into the stream path. It then attaches the debug
 * info and the grid fragment cut from it, and can optionally pass the table through masking.
 */
package it.zenviro.transformer.table;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.ActionsEventReader;
import it.zenviro.loocup.connector.reader.CacheEventReader;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.UIPopupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToTelbetixTable {
	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToTelbetixTable.class);

	/**
	 * Used only by the FUN overloads and by masking, so it must be set before either runs; the
	 * stream overload never reads it.
	 */
	private Connection connection;

	public FUNToTelbetixTable() {
	}

	public FUNToTelbetixTable(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * XMLToTelbetixTable reads only from the outermost popup reader, so every event passes through
	 * all inner readers and each can gather its part along the way. The gathered parts are read
	 * only after the flush. Stream errors become a ConversionException carrying only the message,
	 * TelbeTixException is logged and rethrown, and closing the outer reader in finally only logs
	 * a failure.
	 */
	public TelbetixTable transform(XMLEventReader xer) {
		TelbetixTable telbetixTable = null;
		UIPopupEventReader popupEventReader = null;
		try {
			CacheEventReader cacheEventReader = new CacheEventReader(xer);
			SetupEventReader setupXMLEventReader = new SetupEventReader(cacheEventReader);
			VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
			ActionsEventReader actionsEventReader = new ActionsEventReader(varXMLEventReader);

			MessageEventReader messageEventReader = new MessageEventReader(actionsEventReader);
			popupEventReader = new UIPopupEventReader(messageEventReader);

			telbetixTable = XMLToTelbetixTable.toTelbetixTable(popupEventReader);
			popupEventReader.flush();

			telbetixTable.setMessages(messageEventReader.getMessages());
			telbetixTable.setSetup(setupXMLEventReader.getSetup());
			telbetixTable.setVariables(varXMLEventReader.getSetupVariables());
			telbetixTable.setUIPopup(popupEventReader.getUIPopup());
			telbetixTable.setActions(actionsEventReader.getActions());
			// Without a cache config the table's cache flag is left untouched.
			if (cacheEventReader.getCacheConfig() != null) {
				telbetixTable.setCacheEnabled(cacheEventReader.getCacheConfig().getEnabled());
			}
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		} catch (TelbeTixException ex) {
			LOGGER.error(null, ex);
			throw ex;
		} finally {
			try {
				if (null != popupEventReader)
					popupEventReader.close();
			} catch (XMLStreamException e) {
				LOGGER.error(e.getMessage());
			}
		}

		return telbetixTable;
	}

	public TelbetixTable transform(FUN fun) {
		TelbetixTable telbetixTable = null;
		LOGGER.trace("Transforming fun: {}", fun);
		// Throws NullPointerException when no connection was given through the constructor or
		// setConnection.
		PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
		try {
			telbetixTable = this.transform(preparedStatement.executeQuery());
			telbetixTable.setDebugInfo(preparedStatement.getDebugInfo());
			// The grid is cut out of the same debug info stored on the line above; when there is
			// no grid, an empty string is stored.
			telbetixTable.setGrid(this.extractGrid(preparedStatement.getDebugInfo()));
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		}
		return telbetixTable;
	}

	public TelbetixTable transform(FUN fun, boolean mask) {

		TelbetixTable telbetixTable = this.transform(fun);
		if (mask) {
			// The masked table replaces the one built from the FUN, and the masker uses the same
			// connection.
			telbetixTable = new TableMasquerator(getConnection()).apply(telbetixTable);
		}

		return telbetixTable;
	}

	/**
	 * Returns the span from the first opening tag through the end of the first closing tag, or ""
	 * when debugInfo is null, empty or lacks either tag. Example: "x<Griglia>a</Griglia>y" gives
	 * start 1 and end 11, then end 21, so substring(1, 21) is "<Griglia>a</Griglia>".
	 */
	private String extractGrid(String debugInfo) {
		String grid = "";
		if (null != debugInfo && !"".equals(debugInfo)) {
			int gridPosStart = debugInfo.indexOf("<Griglia>");
			int gridPosEnd = debugInfo.indexOf("</Griglia>");

			if (gridPosStart >= 0 && gridPosEnd > 0) {
				// include the closing tag
				gridPosEnd += 10;
				// The offset of 10 is the length of the closing tag, so the end index lands just
				// past it.
				grid = debugInfo.substring(gridPosStart, gridPosEnd);
			}
		}

		return grid;
	}

}
