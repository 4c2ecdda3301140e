package it.zenviro.transformer.smeupobj.input;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.XMLToTelbetixTable;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.io.StringReader;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns the reply to a FUN into an {@link InputPanelResponse}: its update part (Line), its setup part (EXU) and, when
 * the reply has a Griglia, its table.
 */
public class FUNToInputPanelUpdate {

	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToInputPanelUpdate.class);
	private static final String GRIGLIA_START = "<Griglia>";

	private final Connection connection;

	public FUNToInputPanelUpdate(Connection connection) {
		this.connection = connection;
	}

	public InputPanelResponse transform(FUN fun) {
		LOGGER.trace("Transforming fun: {}", fun);
		PreparedStatement preparedStatement = connection.prepareStatement(fun);
		try {
			InputPanelResponse response = XMLToInputPanelUpdate.toInputPanelResponse(preparedStatement.executeQuery());
			String xml = preparedStatement.getDebugInfo();
			response.setDebugInfo(xml);
			response.setSetupResponse(XMLToInputPanelSetup.getResponse(reader(xml)));
			if (xml.contains(GRIGLIA_START)) {
				TelbetixTable table = XMLToTelbetixTable.toTelbetixTable(reader(xml));
				table.setDebugInfo(xml);
				response.setTable(table);
			}
			return response;
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		}
	}

	private static XMLEventReader reader(String xml) throws XMLStreamException {
		return XMLInputFactory.newInstance().createXMLEventReader(new StringReader(xml));
	}

	// no rule is given: reload when the form has no fields or their names (any case) are not the table's column codes
	public static boolean checkIfIsToReloadLayout(TelbetixForm form, TelbetixTable table) {
		List<InputField> fields = form.getInputFieldList();
		if (fields == null || fields.isEmpty()) {
			return true;
		}
		Set<String> names = fields.stream().map(f -> f.getName().toUpperCase()).collect(Collectors.toSet());
		return !names.equals(table.getColumnNames().stream().map(String::toUpperCase).collect(Collectors.toSet()));
	}
}
