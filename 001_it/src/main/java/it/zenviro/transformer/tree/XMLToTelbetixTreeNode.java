/*
 * Builds a TelbetixTreeNode subtree from a StAX event stream of nested Oggetto elements. It keeps
 * a stack of open nodes, so each new Oggetto is added under the innermost one still open and its
 * end tag pops it. complete reads to the end of the stream and attaches a new Service; once a
 * Griglia element has given the root its columns, each later Oggetto also gets a row built from
 * its attributes. completeNoService reads a single top Oggetto with no columns or rows. Both build
 * nodes through toNode and mark the root's children as retrieved.
 */
package it.zenviro.transformer.tree;

import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.TelbetixTableUtils;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixTreeNode {

  /**
   * Matched by local name only, so a namespace prefix on the element does not stop it from
   * becoming a node.
   */
  private static final String OGGETTO_TAG_NAME = "Oggetto";

  private XMLToTelbetixTreeNode() {
  }

  /**
   * Reads a whole tree reply: nested Oggetto elements become the node's children, the Griglia columns go to the
   * node and each Oggetto's Fld/Style attributes give its row.
   */
  public static void complete(TelbetixTreeNode node, XMLEventReader reader) throws XMLStreamException {
    Service service = new Service();
    node.setService(service);
    Deque<TelbetixTreeNode> parents = new ArrayDeque<>();
    // The root sits at the bottom of the stack, so top-level Oggetto elements become its direct
    // children.
    parents.push(node);
    while (reader.hasNext()) {
      XMLEvent event = reader.peek();
      if (isStart(event, TelbetixTableUtils.GRIGLIA_TAG_NAME)) {
        node.getColumnsMap().putAll(TelbetixTableUtils.extractColumns(reader, TelbetixTableUtils.GRIGLIA_TAG_NAME));
      } else if (isStart(event, OGGETTO_TAG_NAME)) {
        StartElement start = reader.nextEvent().asStartElement();
        TelbetixTreeNode child = toNode(start);
        // Rows need columns, so an Oggetto read before any Griglia gets no row.
        if (!node.getColumnsMap().isEmpty()) {
          child.setRow(TelbetixTableUtils.toRow(service, node.getColumns(), start));
        }
        parents.peek().add(child);
        parents.push(child);
        // The start tag was already consumed above, so the nextEvent at the end of the loop must
        // be skipped.
        continue;
      } else if (event.isEndElement() && OGGETTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
        parents.pop();
      }
      reader.nextEvent();
    }
    node.setChildrenRetrieved(true);
  }

  /**
   * Adds the Oggetto element at the head (with the ones nested in it) as a child of the node, without columns or
   * rows; returns with its end tag unread.
   */
  public static void completeNoService(TelbetixTreeNode node, XMLEventReader reader) throws XMLStreamException {
    Deque<TelbetixTreeNode> parents = new ArrayDeque<>();
    parents.push(node);
    do {
      XMLEvent event = reader.peek();
      if (isStart(event, OGGETTO_TAG_NAME)) {
        TelbetixTreeNode child = toNode(reader.nextEvent().asStartElement());
        parents.peek().add(child);
        parents.push(child);
        continue;
      } else if (event.isEndElement() && OGGETTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
        // Size 2 means only the root and the first Oggetto are open, so this end tag closes the
        // element the call started on. For example, with <Oggetto A><Oggetto B/></Oggetto>, B's
        // end tag pops the stack from 3 to 2 and A's end tag breaks.
        if (parents.size() == 2) {
          break;
        }
        parents.pop();
      }
      reader.nextEvent();
    } while (reader.hasNext());
    node.setChildrenRetrieved(true);
  }

  private static boolean isStart(XMLEvent event, String tagName) {
    return event.isStartElement() && tagName.equals(event.asStartElement().getName().getLocalPart());
  }

  private static TelbetixTreeNode toNode(StartElement start) {
    TelbetixObject object = new TelbetixObject();
    if (null != attribute(start, "Tipo")) object.setTipo(attribute(start, "Tipo"));
    if (null != attribute(start, "Parametro")) object.setParametro(attribute(start, "Parametro"));
    if (null != attribute(start, "Codice")) object.setCodice(attribute(start, "Codice"));
    if (null != attribute(start, "Testo")) object.setTesto(attribute(start, "Testo"));
    if (null != attribute(start, "Exec")) object.setExec(attribute(start, "Exec"));
    if (null != attribute(start, "Leaf")) object.setLeaf(attribute(start, "Leaf"));
    TelbetixTreeNode node = new TelbetixTreeNode(object);
    // Text and code are read back from the object, so an absent attribute reaches prepareText as
    // whatever TelbetixObject holds without it.
    node.prepareText(object.getTesto(), object.getCodice());
    return node;
  }

  private static String attribute(StartElement start, String name) {
    // The QName has no namespace URI, so only attributes outside any namespace match, and the
    // result is null when the attribute is absent.
    Attribute attribute = start.getAttributeByName(new QName(name));
    return null == attribute ? null : attribute.getValue();
  }
}
