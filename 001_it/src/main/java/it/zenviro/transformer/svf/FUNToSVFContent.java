/*
 * Runs a FUN request on a connection and turns the XML it returns into a TelbetixSVF. The query's
 * event reader is wrapped in turn by setup, variables and message readers, and the SVF converter
 * reads through the outermost one. Afterwards the setup, variables and messages those readers
 * hold, together with the statement's debug info, are copied onto the result.
 */
package it.zenviro.transformer.svf;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToSVFContent {

	private Connection connection;
	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToSVFContent.class);

	public FUNToSVFContent() {
	}

	public FUNToSVFContent(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Needs a connection, given either to the constructor or through setConnection; the
	 * no-argument constructor leaves it null.
	 */
	public TelbetixSVF transform(FUN fun) {
		TelbetixSVF telbetixSVF = null;
		LOGGER.trace("Transforming fun: {}", fun);
		PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
		MessageEventReader messageEventReader = null;

		try {
			XMLEventReader xmlEventReader = preparedStatement.executeQuery();
			SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
			VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
			messageEventReader = new MessageEventReader(varXMLEventReader);
			telbetixSVF = XMLToTelbetixSVF.toTelbetixSVF(messageEventReader);
			messageEventReader.flush();
			telbetixSVF.setMessages(messageEventReader.getMessages());
			telbetixSVF.setSetup(setupXMLEventReader.getSetup());
			telbetixSVF.setVariables(varXMLEventReader.getSetupVariables());
			telbetixSVF.setDebugInfo(preparedStatement.getDebugInfo());		
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			// Stream errors surface as a ConversionException carrying only the message text, while
			// a TelbeTixException is logged and rethrown unchanged.
			throw new ConversionException(ex.getMessage());
		} catch(TelbeTixException ex) {
			LOGGER.error(null, ex);
			throw ex;
		} finally {
			// Closing goes through the outermost reader, which exists only if the query got that
			// far. An XMLStreamException on close is logged rather than thrown, so it does not
			// replace the result or an exception already in flight.
			try {
				if(null != messageEventReader) {
					messageEventReader.close();
				}
			} catch (XMLStreamException exception) {
				LOGGER.error(exception.getMessage());
			}
		}
		return telbetixSVF;
	}
}
