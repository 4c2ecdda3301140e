/*
 * Runs a FUN on the held connection and turns the XML event stream it returns into a TelbetixEDT. The
 * stream is wrapped in three readers, Setup inside Variables inside Message. XMLToTelbetixEDT parses
 * through the outermost one, and each inner reader collects its own part along the way. The
 * messages, setup, variables and debug info gathered are then copied onto the result. A connection
 * must be set before transform is called, because the no-argument constructor leaves it null.
 */
package it.zenviro.transformer.edt;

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

public class FUNToEDT {

	private Connection connection;

	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToEDT.class);

	public FUNToEDT() {
	}

	public FUNToEDT(Connection connection) {
		super();
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public TelbetixEDT transform(FUN fun) {
		TelbetixEDT telbetixXED =null;
		
		// fun must be non-null, since its toString runs before anything else.
		LOGGER.trace("Transforming fun: {}", fun.toString());
		
		PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
		MessageEventReader messageEventReader = null;
		try {
			XMLEventReader xmlEventReader = preparedStatement.executeQuery();

			
			SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
			VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
			messageEventReader = new MessageEventReader(varXMLEventReader);

	
			telbetixXED = XMLToTelbetixEDT.toTelbetixXED(messageEventReader);
			
			// Called after parsing and before the reader getters below read what was collected.
			messageEventReader.flush();
			
			telbetixXED.setMessages(messageEventReader.getMessages());
			telbetixXED.setSetup(setupXMLEventReader.getSetup());
			telbetixXED.setVariables(varXMLEventReader.getSetupVariables());
			telbetixXED.setDebugInfo(preparedStatement.getDebugInfo());

		} catch (XMLStreamException ex) {
			// Stream errors surface as a ConversionException that carries only the message text.
			// TelbeTixException is logged and rethrown unchanged.
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		}catch (TelbeTixException ex) {
			LOGGER.error(null, ex);
			throw ex;
		}finally {
			// Closing the outermost reader is the only cleanup done. A failure here is only
			// logged, so it neither replaces the result nor masks an exception already thrown.
			try {
				if (null != messageEventReader) {
					messageEventReader.close();
				}
			} catch (XMLStreamException oop) {
				LOGGER.error(oop.getMessage());
			}
		}
		
		return telbetixXED;
	}
}
