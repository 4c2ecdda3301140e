package it.zenviro.transformer.util;

import java.util.function.Function;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.StartElement;

public interface NestedTagTransformer<T, N extends Node<T>> {

	Function<XMLEventReader, T> getContentTransformer();

	void setContentTransformer(Function<XMLEventReader, T> contentTransformer);

	// Creates the node of the start tag and links it to its parent
	N transform(StartElement startElement, N parent);
}
