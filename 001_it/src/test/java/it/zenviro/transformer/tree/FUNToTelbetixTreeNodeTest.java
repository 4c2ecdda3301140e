/*
 * Loads tree replies from /replies/tree through FUNToTelbetixTreeNode. It checks node content, the
 * completion of a child from its own reply, masking, message levels, node text and leaf rules. It
 * also checks the readers that pull cache, setup, variables, actions, messages and popup out of
 * the event stream. One transformer field serves each test; load sets a fresh connection on it
 * before each transform, and complete is then called on the same transformer.
 */
package it.zenviro.transformer.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.loocup.connector.reader.ActionsEventReader;
import it.zenviro.loocup.connector.reader.CacheEventReader;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.setup.SetupKey;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.XMLEvent;

import org.junit.jupiter.api.Test;

class FUNToTelbetixTreeNodeTest {

  private final FUNToTelbetixTreeNode transformer = new FUNToTelbetixTreeNode();

  private Path replies() throws Exception {
    return Paths.get(getClass().getResource("/replies/tree").toURI());
  }

  private TelbetixTreeNode load(String function) throws Exception {
    transformer.setConnection(new Connection(replies()));
    // The third part of the function selects the reply: ROOT, MSG or DYN.
    return transformer.transform(new FUNParser().parse("F(TRE;SRV;" + function + ")"));
  }

  private static List<String> codes(TelbetixTreeNode node) {
    return node.getChildren().stream().map(TelbetixTreeNode::getCodice).collect(Collectors.toList());
  }

  @Test
  void transformsTwoLevelReplyAndCompletesAChildFromItsOwnReply() throws Exception {
    TelbetixTreeNode root = load("ROOT");
    assertEquals(Arrays.asList("A", "B"), codes(root));
    TelbetixTreeNode a = root.getChildren().get(0);
    // The child's object text is split into tipo CN and parametro COL, and its description Alpha
    // is read from the reply.
    assertEquals("CN", a.getContent().getTipo());
    assertEquals("COL", a.getContent().getParametro());
    assertEquals("Alpha", a.getTesto());
    assertEquals(Arrays.asList("A1"), codes(a));
    assertEquals("Yes", a.getChildren().get(0).getContent().getLeaf());
    TelbetixTreeNode b = root.getChildren().get(1);
    // B comes with no children but with an exec function, and complete uses it to fetch them.
    assertEquals("F(TRE;SRV;KIDS)", b.getContent().getExec());
    assertTrue(root.getDebugInfo().contains("<Oggetto Codice=\"B\""));

    // complete fetches B's children, B1 and B2, and marks B as retrieved.
    transformer.complete(b, true);
    assertEquals(Arrays.asList("B1", "B2"), codes(b));
    assertTrue(b.isChildrenRetrieved());
    // masked: only the objects of a class that MASK.CLASSES names
    assertEquals("*****", b.getChildren().get(0).getTesto());
    // Clearing the root's setup changes how B's children render their text, so a node's text
    // follows the setup held by the root. B1 then shows code, colon and its masked description.
    root.setSetup(null);
    assertEquals("B1: *****", b.getChildren().get(0).getText());
    assertEquals("Open", b.getChildren().get(1).getTesto());
  }

  @Test
  void readersCollectTheirElementsAndPassTheRest() throws Exception {
    TelbetixTreeNode root = load("ROOT");
    // The readers have taken state, message, setup, both kinds of variables, the action, the popup
    // with its tree and the cache flag out of the ROOT reply.
    assertEquals("OK", root.getStato());
    assertEquals("Done", root.getMessages().get(0).getMessage());
    assertEquals("Code", root.getSetup().getAttributes(SetupKey.TRE).get("NodeText"));
    assertEquals(Arrays.asList("A(1)"), root.getVariables().getSchExpressions());
    assertEquals(Arrays.asList("B(2)"), root.getVariables().getLooExpressions());
    assertEquals("Refresh", root.getActions().get(0).getAttributes().get("Cmd"));
    assertEquals("Ask", root.getUIPopup().getAttributes().get("Titolo"));
    assertEquals(Arrays.asList("*ENTER"), codes(root.getUIPopup().getTelbetixTreeNode()));
    assertTrue(root.isCacheEnabled());

    // the parser gets only the tree: no popup button leaks in
    XMLEventReader raw = new Connection(replies()).prepareStatement("F(TRE;SRV;ROOT)").executeQuery();
    // Each reader wraps the next, with the cache reader nearest the raw stream and the popup
    // reader outermost. What reaches the end is Risposta and three Oggetto elements, A, A1 and B,
    // with no popup node among them.
    XMLEventReader chain = new UIPopupEventReader(new MessageEventReader(new ActionsEventReader(
        new VariablesEventReader(new SetupEventReader(new CacheEventReader(raw))))));
    List<String> tags = new ArrayList<>();
    while (chain.hasNext()) {
      XMLEvent e = chain.nextEvent();
      if (e.isStartElement()) tags.add(e.asStartElement().getName().getLocalPart());
    }
    assertEquals(Arrays.asList("Risposta", "Oggetto", "Oggetto", "Oggetto"), tags);
  }

  @Test
  void messageLevelsAndAutoExecWithPopup() throws Exception {
    TelbetixTreeNode root = load("MSG");
    // MSG holds eight messages and no nodes.
    assertEquals(0, root.getChildCount());
    List<TelbeTixMessage> m = root.getMessages();
    assertEquals(8, m.size());
    // The levels map to info, warning, error and client error: index 2 is an error but not a
    // client error, index 3 is a client error, and index 4 is an error that is not info.
    assertTrue(m.get(0).isInfo() && !m.get(0).isWarn());
    assertTrue(m.get(1).isWarn());
    assertTrue(m.get(2).isError() && !m.get(2).isClientError());
    assertTrue(m.get(3).isClientError());
    assertTrue(m.get(4).isError() && !m.get(4).isInfo());
    // Of the messages checked, only index 5 can auto-execute; indexes 6, 7 and 0 cannot.
    assertTrue(m.get(5).canAutoExec());
    assertFalse(m.get(6).canAutoExec());
    assertFalse(m.get(7).canAutoExec());
    assertFalse(m.get(0).canAutoExec());
  }

  @Test
  void nodeTextFollowsSetup() throws Exception {
    TelbetixTreeNode root = load("ROOT");
    TelbetixTreeNode a = root.getChildren().get(0);
    // With the ROOT setup a node shows only its code, A. The DYN setup makes its first child show
    // Ex. With no setup the text becomes code, colon and description, so "A: Alpha".
    assertEquals("A", a.getText());
    assertEquals("Ex", load("DYN").getChildren().get(0).getText());
    root.setSetup(null);
    assertEquals("A: Alpha", a.getText());
  }

  @Test
  void leafRulesWithAndWithoutDynExpand() throws Exception {
    TelbetixTreeNode root = load("ROOT");
    TelbetixTreeNode a = root.getChildren().get(0);
    TelbetixTreeNode b = root.getChildren().get(1);
    // A has a child and is not a leaf, A1 is a leaf, and B counts as a leaf while it has no
    // children loaded.
    assertFalse(a.isLeaf());
    assertTrue(a.getChildren().get(0).isLeaf());
    assertTrue(b.isLeaf());
    transformer.complete(b);
    // After completion B1 is not a leaf while B2 is, so the rule applies anew to each fetched
    // child.
    assertFalse(b.getChildren().get(0).isLeaf());
    assertTrue(b.getChildren().get(1).isLeaf());

    List<TelbetixTreeNode> dyn = load("DYN").getChildren();
    // In the DYN reply the first and third nodes are not leaves, the second is, and the third is
    // also marked not selectable.
    assertFalse(dyn.get(0).isLeaf());
    assertTrue(dyn.get(1).isLeaf());
    assertFalse(dyn.get(2).isLeaf());
    assertTrue(dyn.get(2).isNoSelect());
  }
}
