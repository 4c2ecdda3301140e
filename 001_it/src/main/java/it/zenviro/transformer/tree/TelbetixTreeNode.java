/*
 * A Swing tree node whose user object is a TelbetixObject, carrying what a FUN reply attaches to a
 * node: messages, setup, variables, actions, popup, row values and columns. Setup lookups climb to
 * the root, so every node sees the root's setup, which then drives the displayed text and leaf
 * detection. Row and column maps are created on first access, so their getters never return null.
 * equals and hashCode look only at the user object and the row values, and they treat a null row
 * like an empty one.
 */
package it.zenviro.transformer.tree;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.SetupKey;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.util.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.tree.DefaultMutableTreeNode;

public class TelbetixTreeNode extends DefaultMutableTreeNode implements TelbetixDataStructure, Node<TelbetixObject> {

  private static final long serialVersionUID = 1L;

  /**
   * Labels that toString uses to mark the user object, exec, text and row parts.
   */
  public static final String TPK = "TPK";
  public static final String EXEC = "EXEC";
  public static final String TESTO = "TESTO";
  public static final String ROW = "ROW";

  // The node should always be created with the cacheChildren flag set to true (default).
  private boolean cacheChildren=true;
  /**
   * Read by isLeaf: together with cacheChildren, it makes a node without children count as a leaf.
   */
  private boolean childrenRetrieved;
  private FUN fun;
  private String debugInfo;
  private DebugInfoType debugInfoType;
  private String resolvedText;
  private String resolvedCode;
  private List<TelbeTixMessage> messages;
  private Setup setup;
  private TelbetixVariables variables;
  private UIPopup uiPopup;
  private List<Action> actions;

  private Service service;

  private Map<String, TelbetixObject> row;
  private Map<String, Column> columnsMap;
  private List<Column> visibleColumns;
  private String stato;
  private Boolean cacheEnabled;

  /**
   * Two nodes are equal when their classes match, their user objects are equal or both null, and
   * their rows hold the same keys with equal values. Children, FUN and setup are ignored.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final TelbetixTreeNode other = (TelbetixTreeNode) obj;
    if (this.userObject == null) {
      if (other.getUserObject() != null) {
        return false;
      }
    } else if (!this.getUserObject().equals(other.getUserObject())) {
      return false;
    }
    if (this.row != null && !this.row.isEmpty()) {
      if (other.getRow() == null || other.getRow().size() != this.row.size()) {
        return false;
      }
      for (Map.Entry<String, TelbetixObject> entry : this.row.entrySet()) {
        String k = entry.getKey();
        TelbetixObject v = entry.getValue();
        if (!other.getRow().containsKey(k) || !Objects.equals(v, other.getRow().get(k))) {
          return false;
        }
      }
    } else if (other.getRow() != null && !other.getRow().isEmpty()) {
      return false;
    }
    return true;
  }

  /**
   * Copies the current children into a new list, so later changes to the list do not touch the
   * tree.
   */
  public List<TelbetixTreeNode> getChildren() {
    return Collections.list(children());
  }

  public Collection<Column> getColumns() {
    return Collections.unmodifiableCollection(getColumnsMap().values());
  }

  public Map<String, Column> getColumnsMap() {
    if (null == columnsMap) columnsMap = new LinkedHashMap<>();
    return columnsMap;
  }

  /**
   * Walks the columns in insertion order and returns the one just before columnName. It returns
   * null when columnName is first and the last column when the name is absent; for columns A, B,
   * C, getPrevColumn("C") gives B.
   */
  public Column getPrevColumn(String columnName) {
    Column prevColumn = null;
    Iterator<Column> iterator = getColumnsMap().values().iterator();
    while(iterator.hasNext()) {
      Column actualColumn = iterator.next();
      if (columnName.equals(actualColumn.getCode())) break;
      else prevColumn = actualColumn;
    }
    return prevColumn;
  }

  /**
   * Returns the last G column found before columnName, or the last G column overall when the name
   * is absent. For A, B (G), C, getPrevGColumn("C") gives B and getPrevGColumn("B") gives null.
   */
  public Column getPrevGColumn(String columnName) {
    Column lastGCol = null;
    Iterator<Column> iterator = getColumnsMap().values().iterator();
    while(iterator.hasNext()) {
      Column actualColumn = iterator.next();
      if (columnName.equals(actualColumn.getCode())) break;
      if (actualColumn.isGColumn()) lastGCol = actualColumn;
    }
    return lastGCol;
  }

  /**
   * Computed once and cached, so columns added or changed afterwards are not reflected.
   */
  public List<Column> getVisibleColumns() {
    if (this.visibleColumns == null) {
      this.visibleColumns = getColumnsMap().values().stream().filter(c -> !c.isHidden()).collect(Collectors.toList());
    }
    return this.visibleColumns;
  }

  @Override
  public TelbetixObject getContent() {
    return getUserObject();
  }

  @Override
  public String getDebugInfo() {
    return debugInfo;
  }

  /**
   * Parsed on first use from the user object's exec string. Without a user object or exec it
   * returns null and tries again on the next call.
   */
  @Override
  public FUN getFun() {
    if (null == fun) {
      fun = Optional.ofNullable(getUserObject())
          .map(TelbetixObject::getExec)
          .map((String exec) -> new FUNParser().parse(exec)).orElse(null);
    }
    return fun;
  }

  @Override
  public List<TelbeTixMessage> getMessages() {
    return messages;
  }

  @Override
  public TelbetixTreeNode getParent() {
    return (TelbetixTreeNode) super.getParent();
  }

  public Map<String, TelbetixObject> getRow() {
    if (null == row) {
      row = new LinkedHashMap<>();
    }
    return row;
  }

  public Service getService() {
    return service;
  }

  /**
   * Each node defers to its parent, so the effective setup is always the root's, and a setup
   * stored on a node with a parent is not used.
   */
  @Override
  public Setup getSetup() {
    return getParent() != null ? getParent().getSetup() : setup;
  }

  /**
   * Looks up NodeText in the TRE setup attributes, or in ACC when TRE has none, and trims it. A
   * missing or blank value falls back to the parent's lookup, and the result is empty when nothing
   * is found up to the root.
   */
  private Optional<String> getNodeText() {
    final String key = "NodeText";
    Optional<String> v = Optional.empty();
    Setup s = getSetup();
    TelbetixTreeNode p = getParent();
    if (null == s) {
      if (null != p) {
        v = p.getNodeText();
      }
    } else {
      Map<String, String> m = s.getAttributes(SetupKey.TRE).isEmpty()? s.getAttributes(SetupKey.ACC) : s.getAttributes(SetupKey.TRE);
      v = Optional.ofNullable(m.get(key)).map(t -> t.trim());
      if ((!v.isPresent() || v.get().isEmpty()) && null != p) {
        v = p.getNodeText();
      }

    }
    return v;
  }

  /**
   * Stores the text and code that getText shows; they stay as set even if the user object's values
   * later change.
   */
  public void prepareText(String testo, String codice) {
    resolvedText = testo;
    resolvedCode = codice;
  }

  public String getCodice() {
    return null != getUserObject()? getUserObject().getCodice() : "";
  }

  public String getTesto() {
    return null != getUserObject()? getUserObject().getTesto() : "";
  }

  /**
   * Picks the display form from NodeText: "Text" or "Code" show one value alone, and anything else
   * joins both, so code "A01" with text "Alpha" gives "A01: Alpha". Relies on prepareText having
   * been called first.
   */
  public String getText() {
    String v = "";

    String nodeText = getNodeText().orElse("");
    switch (nodeText) {
      case "Text": v = resolvedText; break;
      case "Code": v = resolvedCode; break;
      default: v = resolvedCode + ": " + resolvedText;
    }

    return v;
  }

  @Override
  public UIPopup getUIPopup() {
    return uiPopup;
  }

  @Override
  public TelbetixObject getUserObject() {
    return (TelbetixObject) super.getUserObject();
  }

  @Override
  public TelbetixVariables getVariables() {
    return variables;
  }

  /**
   * Expects a user object and is true when its exec is non-empty.
   */
  public boolean hasAction() {
    return getUserObject().getExec() != null && !getUserObject().getExec().isEmpty();
  }

  /**
   * Leaves out an empty row, matching equals, which treats empty and null rows alike. A user
   * object hashing to 10 with an empty row gives 749; with a row hashing to 5 the result is 739 *
   * 749 + 5 = 553516.
   */
  @Override
  public int hashCode() {
    int prime = 739;
    int result = 1;
    if (getUserObject() != null)
      result = prime + getUserObject().hashCode();
    if (getRow() != null && !getRow().isEmpty())
      result = prime * result + getRow().hashCode();

    return result;
  }

  public boolean isCacheChildren() {
    return cacheChildren;
  }

  public boolean isChildrenRetrieved() {
    return childrenRetrieved;
  }

  /**
   * A node with children is never a leaf. A childless node is a leaf once its children were
   * retrieved and cached, or when it has no user object. DynExpand in any of the TRE, ACC, MIN or
   * HTR setups then makes only leaf "Yes" count; without DynExpand, a non-empty FUN or leaf "Yes",
   * "" or "NoSelect" also make a leaf.
   */
  @Override
  public boolean isLeaf() {
    Setup s = getSetup();
    boolean dynExpand = s == null? false : s.existsAttribute(SetupKey.TRE, "DynExpand") || s.existsAttribute(SetupKey.ACC, "DynExpand") ||
        s.existsAttribute(SetupKey.MIN, "DynExpand") || s.existsAttribute(SetupKey.HTR, "DynExpand");
    if (0 == getChildCount()) {
      if (isChildrenRetrieved() && isCacheChildren()) {
        return true;
      } else {
        if (null != getFun() && !getFun().isEmpty() && !dynExpand) {
          return true;
        } else if (null == getUserObject()) {
          return true;
        } else if (dynExpand) {
          return "Yes".equals(getUserObject().getLeaf());
        } else {
          return "Yes".equals(getUserObject().getLeaf()) || "".equals(getUserObject().getLeaf()) || isNoSelect();
        }
      }
    } else {
      return false;
    }
  }

  public boolean isNoSelect() {
    return getUserObject() != null && "NoSelect".equals(getUserObject().getLeaf());
  }

  public void setCacheChildren(boolean cacheChildren) {
    this.cacheChildren = cacheChildren;
  }

  public void setChildrenRetrieved(boolean childrenRetrieved) {
    this.childrenRetrieved = childrenRetrieved;
  }

  @Override
  public void setContent(TelbetixObject content) {
    setUserObject(content);
  }

  @Override
  public void setDebugInfo(String debugInfo) {
    this.debugInfo = debugInfo;
  }

  @Override
  public void setFun(FUN fun) {
    this.fun = fun;
  }

  /**
   * Set the fun reading from parser string.
   *
   * @param funAsString string extracted from an {@link TelbetixObject}
   */
  public void setFunFromString(String funAsString) {
    // A null string clears the FUN, so getFun parses the user object's exec again on its next
    // call.
    if (funAsString != null) {
      setFun(new FUNParser().parse(funAsString));
    } else {
      setFun(null);
    }
  }

  public void setMessages(List<TelbeTixMessage> messages) {
    this.messages = messages;
  }

  public void setRow(Map<String, TelbetixObject> row) {
    this.row = row;
  }

  public void setService(Service service) {
    this.service = service;
  }

  @Override
  public void setSetup(Setup setup) {
    this.setup = setup;
  }

  /**
   * Does nothing without a user object; setTesto behaves the same way.
   */
  public void setCodice(String s) {
    if (null != getUserObject()) {
      getUserObject().setCodice(s);
    }
  }

  public void setTesto(String s) {
    if (null != getUserObject()) {
      getUserObject().setTesto(s);
    }
  }

  @Override
  public void setUIPopup(UIPopup p) {
    uiPopup = p;
  }

  @Override
  public void setVariables(TelbetixVariables s) {
    variables = s;
  }


  /**
   * Builds TPK plus the user object, then EXEC and TESTO parts when present. The ROW part is
   * always added because getRow never returns null, and only a setup stored on this node is shown,
   * not the root's.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (getUserObject() != null) {
      sb.append(TPK).append(getUserObject().toString());
      if (getUserObject().getExec() != null) {
        sb.append(" ").append(EXEC).append("(" + getUserObject().getExec() + ")");
      }
      if (getUserObject().getTesto() != null) {
        sb.append(" ").append(TESTO).append("(" + getUserObject().getTesto() + ")");
      }
    }
    if (getRow() != null) {
      sb.append(" ").append(ROW).append("(");
      getRow().forEach((k, v) -> {
        sb.append(" ").append(k).append(v);
      });
      sb.append(")");
    }
    if (setup != null) {
      sb.append(" Setup: " + setup);
    }
    return sb.toString().trim();
  }

  @Override
  public List<Action> getActions() {
    return actions;
  }

  @Override
  public void setActions(List<Action> actions) {
    this.actions = actions;
  }

  /**
   * Returns the path from the root down to this node inclusive, built by recursing up to the root
   * and appending each node on the way back.
   */
  public List<TelbetixTreeNode> getAncestors() {
    List<TelbetixTreeNode> ancestors = null;
    if (getParent() != null) {
      ancestors = getParent().getAncestors();
    } else {
      ancestors = new ArrayList<>();
    }
    ancestors.add(this);
    return ancestors;
  }

  public TelbetixTreeNode() {
  }

  public TelbetixTreeNode(TelbetixObject userObject) {
    super(userObject);
  }

  @Override
  public DebugInfoType getDebugInfoType() {
    return debugInfoType;
  }

  @Override
  public void setDebugInfoType(DebugInfoType debugInfoType) {
    this.debugInfoType = debugInfoType;
  }

  public String getStato() {
    return stato;
  }

  public void setStato(String stato) {
    this.stato = stato;
  }

  @Override
  public Boolean isCacheEnabled() {
    return cacheEnabled;
  }

  @Override
  public void setCacheEnabled(Boolean cacheEnabled) {
    this.cacheEnabled = cacheEnabled;
  }
}
