/*
 * Turns a FUN into a tree of TelbetixTreeNode by running it on a Connection and parsing the XML
 * reply into the node's children and metadata. The connection must be set through setConnection
 * before complete or transform is called, since both start from getConnection(). transform builds
 * a fresh root for the FUN, while complete refills an existing node and can mask node texts
 * afterwards.
 */
package it.zenviro.transformer.tree;

import com.telbetix.masquerade.MasqueratorHelper;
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

import java.util.Enumeration;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToTelbetixTreeNode {

  private static final Logger LOGGER = LoggerFactory.getLogger(FUNToTelbetixTreeNode.class);
  private Connection connection;

  public FUNToTelbetixTreeNode() {
  }

  /**
   * Loads the node first, then walks it breadth-first with the root included. It replaces the text
   * of each node whose content class the helper says must be masked, and refreshes that node's
   * resolved text and code.
   */
  public void complete(TelbetixTreeNode treeNode, boolean mask) {
    complete(treeNode);
    if (mask) {
      final MasqueratorHelper helper = MasqueratorHelper.getInstance(getConnection());
      Enumeration<TelbetixTreeNode> ns = treeNode.breadthFirstEnumeration();
      while (ns.hasMoreElements()) {
        TelbetixTreeNode n = ns.nextElement();
        if (null != n.getContent() && helper.mustBeMasked(n.getContent().getTelbetixClass())) {
          n.getContent().setTesto(helper.maskedText(getConnection(), n.getContent()));
          n.prepareText(n.getContent().getTesto(), n.getContent().getCodice());
        }
      }
    }
  }

  public void complete(TelbetixTreeNode treeNode) {
    PreparedStatement preparedStatement = getConnection().prepareStatement(treeNode.getFun());
    // Existing children are dropped, so a repeated call replaces the subtree rather than appending
    // to it.
    treeNode.removeAllChildren();
    XMLEventReader xmlEventReader = null;
    UIPopupEventReader popupEventReader = null;
    try {
      xmlEventReader = preparedStatement.executeQuery();
      // Each reader wraps the previous one, giving a chain from cache through setup, variables,
      // actions and messages to popup. The tree is parsed from the outermost reader, and the
      // values each layer gathered are read back from it afterwards.
      CacheEventReader cacheEventReader = new CacheEventReader(xmlEventReader);
      SetupEventReader setupXMLEventReader = new SetupEventReader(cacheEventReader);
      VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
      ActionsEventReader actionsEventReader = new ActionsEventReader(varXMLEventReader);
      MessageEventReader messageEventReader = new MessageEventReader(actionsEventReader);
      popupEventReader = new UIPopupEventReader(messageEventReader);
      XMLToTelbetixTreeNode.complete(treeNode,popupEventReader);
      popupEventReader.flush();
      treeNode.setMessages(messageEventReader.getMessages());
      treeNode.setStato(messageEventReader.getStato());
      treeNode.setSetup(setupXMLEventReader.getSetup());
      treeNode.setDebugInfo(preparedStatement.getDebugInfo());
      treeNode.setActions(actionsEventReader.getActions());
      treeNode.setVariables(varXMLEventReader.getSetupVariables());
      treeNode.setUIPopup(popupEventReader.getUIPopup());
      // When the reply has no cache configuration, the node's cacheEnabled keeps its previous
      // value.
      if (cacheEventReader.getCacheConfig() != null) {
        treeNode.setCacheEnabled(cacheEventReader.getCacheConfig().getEnabled());
      }
    } catch (XMLStreamException ex) {
      // Stream failures and connector failures are both logged and rethrown as ConversionException
      // carrying only the message text.
      LOGGER.error(null, ex);
      throw new ConversionException(ex.getMessage());
    } catch (TelbeTixException ex) {
      LOGGER.error(null, ex);
      throw new ConversionException(ex.getMessage());
    } finally {
      // Only the outermost reader is closed here; a failure while closing is logged and does not
      // replace an exception already in flight.
      try {
        if (null !=  popupEventReader) popupEventReader.close();
      } catch (XMLStreamException exception) {
        LOGGER.error(exception.getMessage());
      }
    }
  }

  public Connection getConnection() {
    return connection;
  }

  public void setConnection(Connection connection) {
    this.connection = connection;
  }

  /**
   * Creates a new root holding the FUN and fills it. The root has no user object, so the masking
   * pass never alters the root's own content.
   */
  public TelbetixTreeNode transform(FUN fun, boolean mask) {
    TelbetixTreeNode rootNode = new TelbetixTreeNode();
    rootNode.setFun(fun);
    complete(rootNode,mask);
    return  rootNode;
  }

  public TelbetixTreeNode transform(FUN fun) {
    return  transform(fun, false);
  }
}
