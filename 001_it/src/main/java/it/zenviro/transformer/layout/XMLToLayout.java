/*
 * Builds a NodeLayout tree from a StAX event stream. apply first runs createNodeLayout, which
 * copies the attributes of a leading Layout element into a fresh root node. It then hands the
 * reader, the anonymous NestedTagTransformer and the root to XMLToNestedNode.complete with the Sez
 * tag name. Each start element passed to transform becomes a new child of the given parent, with
 * its attributes mapped onto the child and, for position attributes, onto the parent's
 * orientation. The content transformer is stored inside the anonymous transformer, and this
 * class's getter and setter only forward to it.
 */
package it.zenviro.transformer.layout;

import it.zenviro.transformer.util.NestedTagTransformer;
import it.zenviro.transformer.util.XMLToNestedNode;

import java.io.Serializable;
import java.util.Iterator;
import java.util.function.Function;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XMLToLayout<T extends Serializable> implements Function<XMLEventReader, NodeLayout<T>> {

	private static final Logger LOGGER = LoggerFactory.getLogger(XMLToLayout.class);
	/**
	 * Tag name passed to XMLToNestedNode.complete, and the element at which createNodeLayout stops
	 * scanning.
	 */
	private static final String SEZ_TAG_NAME = "Sez";
	private static final String LAYOUT_TAG_NAME = "Layout";

	private final NestedTagTransformer<T, NodeLayout<T>> transformer = new NestedTagTransformer<T, NodeLayout<T>>() {
		private Function<XMLEventReader, T> contentTransformer;

		// Maps each attribute by local name. A position attribute (Top, Bottom, Left, Right) sets
		// the node's dim and matching flag, and makes the parent vertical for Top/Bottom or
		// horizontal for Left/Right. If several appear, the last one decides both the parent's
		// orientation and the dim. Unknown names are only logged at debug level.
		private void addParameters(NodeLayout<?> parent, NodeLayout<?> node, XMLEvent event) {
			Iterator<Attribute> iterator = ((StartElement) event).getAttributes();
			while (iterator.hasNext()) {
				Attribute attribute = iterator.next();
				String localPart = attribute.getName().getLocalPart();
				String value = attribute.getValue();

				switch (localPart) {
				case "Top":
					parent.setHorizontal(false);
					node.setDim(value);
					node.setTop(true);
					break;
				case "Bottom":
					parent.setHorizontal(false);
					node.setDim(value);
					node.setBottom(true);
					break;
				case "Left":
					parent.setHorizontal(true);
					node.setDim(value);
					node.setLeft(true);
					break;
				case "Right":
					parent.setHorizontal(true);
					node.setDim(value);
					node.setRight(true);
					break;
				// Either spelling sets the id and is stored under both keys, so Nam="A" gives id A
				// plus Name=A and Nam=A.
				case "Name":
				case "Nam":
					node.setId(value);
					node.getAttributes().put("Name", value);
					node.getAttributes().put("Nam", value);
					break;
				case "Tit":
					node.getAttributes().put("Tit", value);
					break;
				case "Sty":
					node.getAttributes().put("Sty", value);
					break;
				case "Style":
					node.getAttributes().put("Style", value);
					break;
				case "Type":
					node.getAttributes().put("Type", value);
					break;
				case "Val":
					node.getAttributes().put("Val", value);
					break;
				case "Txt":
					node.getAttributes().put("Txt", value);
					break;					
				case "Class":
					node.getAttributes().put("Class", value);
					break;
				// A value that is not an integer, such as "2x", prints the stack trace and leaves
				// columns unchanged.
				case "Columns":
					try {
						node.setColumns(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case "LabelPosition":
					node.getAttributes().put("LabelPosition", value);
					break;					
				case "Pad":
					node.getAttributes().put("Pad", value);
					break;
				case "Collapsible":
					node.getAttributes().put("Collapsible", value);
					break;
				case "BorderPosition":
					node.getAttributes().put("BorderPosition", value);
					break;					
				default:
					LOGGER.debug("Attribute {} not managed", localPart);
					break;
				}
			}
		}

		// Attributes are mapped before the node joins the parent's children, and mapping may
		// change the parent's orientation.
		private NodeLayout<T> createNode(NodeLayout<T> parent, StartElement startElement) {
			NodeLayout<T> node = new NodeLayout<T>();
			addParameters(parent, node, startElement);
			parent.getChildren().add(node);
			node.setParent(parent);
			return node;
		}

		@Override
		public Function<XMLEventReader, T> getContentTransformer() {
			return contentTransformer;
		}

		@Override
		public void setContentTransformer(Function<XMLEventReader, T> contentTransformer) {
			this.contentTransformer = contentTransformer;
		}

		/**
		 * base transformer from startelement and parent node
		 */
		@Override
		public NodeLayout<T> transform(StartElement startElement, NodeLayout<T> parent) {
			// parent can't be null
			return createNode(parent, startElement);
		}
	};

	/**
	 * Create and initialize the NodeLayout object
	 * 
	 * @param reader
	 * @return
	 * @throws XMLStreamException
	 */
	private static <T extends Serializable>NodeLayout<T> createNodeLayout(XMLEventReader reader) throws XMLStreamException {
		NodeLayout<T> layout = new NodeLayout<T>();
		while (reader.hasNext()) {
			XMLEvent event = reader.peek();
			if (event.isStartElement()) {
				StartElement startElement = event.asStartElement();
				String tagName = startElement.getName().getLocalPart();
				// Layout attributes are keyed by the QName's string form, so a namespaced
				// attribute becomes "{uri}local", unlike addParameters, which uses the local part.
				if (LAYOUT_TAG_NAME.equals(tagName)) {
					startElement.getAttributes()
							.forEachRemaining(v -> layout.getAttributes().put(((Attribute) v).getName().toString(), ((Attribute) v).getValue()));
					// Breaking before nextEvent leaves the Layout start element unread in the
					// reader.
					break;
				}
				// A Sez before any Layout returns a root with no attributes; the Sez event is only
				// peeked, so complete still sees it.
				if (SEZ_TAG_NAME.equals(tagName)) {
					// no more attributes apply
					return layout;
				}
			}
			// Only events before the stopping element are consumed; an empty stream yields an
			// empty root.
			reader.nextEvent();
		}
		return layout;
	}

	@Override
	public final NodeLayout<T> apply(XMLEventReader reader) {
		NodeLayout<T> layout = null;
		try {
			layout = createNodeLayout(reader);
			XMLToNestedNode.complete(reader, getTransformer(), layout, SEZ_TAG_NAME);
		} catch (XMLStreamException e) {
			// Stream failures surface unchecked so that apply fits the Function signature.
			throw new RuntimeException(e);
		}
		return layout;
	}

	public Function<XMLEventReader, T> getContentTransformer() {
		return transformer.getContentTransformer();
	}

	NestedTagTransformer<T, NodeLayout<T>> getTransformer() {
		return transformer;
	}

	public void setContentTransformer(Function<XMLEventReader, T> transformer) {
		this.transformer.setContentTransformer(transformer);
	}
}
