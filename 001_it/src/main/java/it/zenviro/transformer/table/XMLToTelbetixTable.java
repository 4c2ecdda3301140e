/*
 * Reads all the remaining events into a new table: a Griglia start tag hands the reader to the
 * column extraction, and each Riga start tag becomes a row built against the columns known at that
 * moment.
 */
package it.zenviro.transformer.table;

import it.zenviro.transformer.Service;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * Reads a table reply: the columns (Colonna) inside Griglia, then one Riga per row.
 */
public class XMLToTelbetixTable {

	private static final String ROW_TAG_NAME = "Riga";

	public static TelbetixTable toTelbetixTable(XMLEventReader reader) throws XMLStreamException {
		TelbetixTableImpl table = new TelbetixTableImpl();
		Service service = new Service();
		table.setService(service);
		while (reader.hasNext()) {
			// Each turn peeks and then consumes exactly one event at the loop's end, so a Riga met
			// before any Griglia is built with no columns.
			XMLEvent e = reader.peek();
			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();
				if (TelbetixTableUtils.GRIGLIA_TAG_NAME.equals(name)) {
					table.getColumnsMap()
							.putAll(TelbetixTableUtils.extractColumns(reader, TelbetixTableUtils.GRIGLIA_TAG_NAME));
				} else if (ROW_TAG_NAME.equals(name)) {
					table.addRow(TelbetixTableUtils.toRow(service, table.getColumns(), e.asStartElement()));
				}
			}
			reader.nextEvent();
		}
		return table;
	}
}
