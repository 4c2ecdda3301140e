/*
 * Builds an InputFieldGroup from an XML event stream. apply hands the reader to
 * XMLToList.extractList with the element name Fld and a per-element mapper, then adds the results
 * to a new untitled group. The mapper peeks at the current start element without consuming it and
 * copies its attributes into a new InputFieldPlaceHolder through the InputField setters. Absent
 * attributes leave the matching property unset, and stream errors are rethrown unchecked.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.util.XMLToList;

import java.util.Optional;
import java.util.function.Function;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class InputFieldGroupFormTransformer implements Function<XMLEventReader, InputFieldGroup> {

	private static InputField transform(XMLEventReader reader) {
		try {
			// peek does not consume the event, so advancing the reader stays with the caller.
			StartElement element = reader.peek().asStartElement();
			Optional<Attribute> name = Optional.ofNullable(element.getAttributeByName(new QName("Nam")));
			// An element without a Nam attribute yields null instead of a field; getVisibleFields
			// skips null entries if any reach the group.
			if (!name.isPresent()) {
				return null;
			}
			InputFieldPlaceHolder i = new InputFieldPlaceHolder();
			i.setName(name.map(att -> att.getValue()).orElse(null));
			Optional.ofNullable(element.getAttributeByName(new QName("IO"))).ifPresent(att -> i.setIO(att.getValue()));
			Optional.ofNullable(element.getAttributeByName(new QName("Txt")))
					.ifPresent(att -> i.setFieldText(att.getValue()));
			Optional.ofNullable(element.getAttributeByName(new QName("UseAs")))
					.ifPresent(att -> i.setUseAs(att.getValue()));
			Optional.ofNullable(element.getAttributeByName(new QName("Obb"))).ifPresent(att -> i.setObb(att.getValue()));
			Optional.ofNullable(element.getAttributeByName(new QName("Ctl"))).ifPresent(att -> i.setCtl(att.getValue()));
			Optional.ofNullable(element.getAttributeByName(new QName("AutoEnter")))
					.ifPresent(att -> i.setAutoEnter("1".equalsIgnoreCase(att.getValue())));
			Optional.ofNullable(element.getAttributeByName(new QName("Cmp")))
					.ifPresent(att -> i.setGraphComp(GraphComp.fromString(att.getValue())));

			Optional.ofNullable(element.getAttributeByName(new QName("Ext")))
					.ifPresent(att -> i.setExtension(att.getValue()));

			Optional.ofNullable(element.getAttributeByName(new QName("DynSea")))
					.ifPresent(att -> i.setDynamicSearch(att.getValue()));

			Optional.ofNullable(element.getAttributeByName(new QName("TfK"))).ifPresent(att -> i.setTfk(att.getValue()));

			Optional.ofNullable(element.getAttributeByName(new QName("PfK"))).ifPresent(att -> i.setPfk(att.getValue()));

			Optional.ofNullable(element.getAttributeByName(new QName("SfK"))).ifPresent(att -> i.setSfk(att.getValue()));

			Optional.ofNullable(element.getAttributeByName(new QName("nonEsi")))
					.ifPresent(att -> i.setNonEsi(att.getValue()));
			
			Optional.ofNullable(element.getAttributeByName(new QName("Ins")))
			.ifPresent(att -> i.setInsertEnabled("Yes".equalsIgnoreCase(att.getValue())));

			Optional.ofNullable(element.getAttributeByName(new QName("Pop")))
					.ifPresent(att -> i.setPopupEnabled("Yes".equalsIgnoreCase(att.getValue())));
			
			Optional.ofNullable(element.getAttributeByName(new QName("LabSty"))).ifPresent(att -> i.setLabelStyle( att.getValue()));

			Optional.ofNullable(element.getAttributeByName(new QName("FldSty"))).ifPresent(att -> i.setFieldStyle( att.getValue()));

			Optional.ofNullable(element.getAttributeByName(new QName("LabelIcon"))).ifPresent(att -> i.setLabelIcon( att.getValue()));

			return i;
		} catch (XMLStreamException e) {
			// Function.apply cannot declare checked exceptions, so XMLStreamException from peek is
			// wrapped.
			throw new RuntimeException(e);
		}
	}

	@Override
	public InputFieldGroup apply(XMLEventReader reader) {
		// Title, name, fieldsPerCol and position all stay null, so getColumns and reordering fall
		// back to one column holding all visible fields unless a caller sets them.
		InputFieldGroup fieldGroup = new InputFieldGroup(null);
		try {
			// getFields creates the group's list on first use, so addAll lands in it; the visible
			// cache is not built yet and forms on the first getVisibleFields call.
			fieldGroup.getFields().addAll(XMLToList.extractList(t -> InputFieldGroupFormTransformer.transform(t), "Fld", reader));
			return fieldGroup;
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
	}

}
