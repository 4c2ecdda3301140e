/*
 * Runs a FUN given as text on the held connection and parses the returned XML events into an
 * EmulationRequest through a MessageEventReader. On success it attaches the first message gathered
 * and the statement's debug info. A null parse result is logged and returned as null without those
 * extras. The underlying XML reader is closed in every case.
 */
package it.zenviro.transformer.emulator;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.TelbeTixException;

import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.transformer.ConversionException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToEmulationRequest {

	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToEmulationRequest.class);

	private Connection connection;

	public FUNToEmulationRequest() {
		// DO NOTHING FOR THE MOMENT
	}

	public FUNToEmulationRequest(Connection connection) {
		super();
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public EmulationRequest transform(String funAsString) {

		EmulationRequest request = null;
		// Called outside the try, so any exception from preparing the statement reaches the caller
		// without being logged here. A connection must already be set.
		PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
		XMLEventReader xmlEventReader = null;
		try {
			xmlEventReader = preparedStatement.executeQuery();
			MessageEventReader messageEventReader = new MessageEventReader(xmlEventReader);
			request = XMLToEmulationRequest.toEmulationRequest(messageEventReader);
			// Callers must handle a null return, which is what happens when the response yields no
			// request.
			if (null == request) {
				LOGGER.error("toEmulationReques empty request");
			} else {
				messageEventReader.flush();
				// Only the first collected message is kept. With no messages, setMsg receives
				// null.
				request.setMsg(messageEventReader.getMessages().stream().findFirst().orElse(null));
				request.setDebugInfo(preparedStatement.getDebugInfo());
			}
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		} catch (TelbeTixException ex) {
			LOGGER.error(null, ex);
			throw ex;
		} finally {
			try {
				// Closes the raw reader rather than the message wrapper; close failures are only
				// logged.
				if (null != xmlEventReader) {
					xmlEventReader.close();
				}
			} catch (XMLStreamException oop) {
				LOGGER.error(oop.getMessage());
			}
		}


		return request;
	}

}
