/*
 * Defines a scope of string variables that is linked to a parent scope, so contexts nest (WUP,
 * SCH, SEC, ROW, LOO) and lookups can climb the chain. Implementers supply the map, type, parent
 * and ancestor list; the default methods provide map access, "name:start:length" substring reads,
 * bracket expression evaluation through ExpressionEvaluator, and brace-wrapped boolean checks.
 * Assignments are evaluated in a resolution context and then written into the context of the
 * matching type, found by walking the parent links, and applied by AssigmentExecutor.
 */
package com.telbetix.interpreter;

import com.telbetix.interpreter.assignments.AssigmentExecutor;
import com.telbetix.interpreter.expressions.DynamicVariable;
import com.telbetix.interpreter.expressions.ExpressionEvaluator;

import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlTransient
public interface VariableContext {

    static final Logger LOGGER = LoggerFactory.getLogger(VariableContext.class);

    enum ContextType {WUP, SCH, SEC, ROW, LOO}
    static final String EQ = "EQ";
    static final String NE = "NE";
    static final String GE = "GE";
    static final String AND = "AND";
    static final String OR = "OR";

//-----------------------------------------------------
	public ContextType getContextType();

	public Map<String, String> getVariables();

    public VariableContext getParentVariableContext();

    public List<? extends VariableContext> getVariableContextAnchestors();

//----------------------------------------------------	
	
    default public void put(String k, String value) {
        // The value "*CLEAR" deletes the key instead of being stored, so it can never be read back
        // as a value.
        if("*CLEAR".equals(value))
            getVariables().remove(k);
        else
            getVariables().put(k, value);
    }

    //------------------------------------------------

    /**
     * Cerca una variabile nel contesto. Se non la trova chiede alla find del parent
     * @param key Chiave della variabile
     * @return Ritorna il valore della variabile
     */
    default public String findValue(String key) {
        // Only this context's own map is read here; on a miss the search moves to the parent,
        // which repeats the same step, so the nearest defining context wins.
        String v = get(key);
        if (null != v) {
            LOGGER.trace("I found variable ''{}'' in {}", key, toString());
        } else {
            LOGGER.trace("Variable ''{}'' not found in {}. Tring parent", key, toString());
            if (null != this.getParentVariableContext())
                v = getParentVariableContext().findValue(key);
        }

        return v;
    }

    /**
     * Ricerca una variabile nel contesto corrente e ritorna il suo valore
     *
     * @param k Stringa contenente il nome della variabile.
     *          La stringa può anche essere del formato "nomevariabile:stringadiformattazione" ad esempio:
     *         	   nomevariabile3  restituisce il contenuto della variabile
     *         	   nomevariabile3:5 restituisce il contenuto della variabile dal carattere 5 fino alla fine
     *         	   nomevariabile3:5:2 restituisce il contenuto della variabile dal carattere 5 alla lunghezza indicata 2
     *         i caratteri 0  e superiori alla lunghezza vengono ignorati
     * @return Ritorna il valore della variabile
     */
    default public String get(String k) {

        // Without a colon this is a plain map read. With one, the first part names the variable
        // and the rest is handed to substringVariable; a missing variable gives null and an empty
        // one gives "".
        int i = k.indexOf(":");
        if (i != -1) {
            String[] splits = k.split(":");
            String varOrigin = getVariables().get(splits[0]);
            if (varOrigin != null && !varOrigin.isEmpty()) {
                varOrigin = substringVariable(splits, varOrigin);
            }
            return varOrigin;
        }
        return getVariables().get(k);
    }

    /**
     * Positions in chuncks are 1-based. With "ABCDEFG": "x:3:2" gives start 2, length 2, "CD";
     * "x:5" gives "EFG"; "x:5:10" clamps the length to 3, "EFG". A start of 0 or below, or fewer
     * than two parts, gives "". Non-numeric parts throw NumberFormatException from
     * Integer.parseInt.
     */
    static public String substringVariable(String[] chuncks, String varOrigin) {
        String v = "";
        if (null != chuncks && chuncks.length > 1 && null != varOrigin && !varOrigin.isEmpty()) {
            int start = Integer.parseInt(chuncks[1]);
            start--;
            if (start > -1) {
                int length = varOrigin.length() - start;
                if (chuncks.length == 3) {
                    length = Integer.parseInt(chuncks[2]);
                }

                // A start past the end makes this length negative, e.g. start 9 on 7 characters
                // gives -2, which the next check turns into an empty result.
                if (start + length > varOrigin.length())
                    length = varOrigin.length() - start;

                if (start <= start + length) {
                    v = varOrigin.substring(start, start + length);
                }
            }
        }
        return v;
    }

    //------------------------------------------------

    default public int size() {
        return getVariables().size();
    }

    default public boolean isEmpty() {
        return getVariables().isEmpty();
    }

    default public boolean containsKey(String k) {
        return getVariables().containsKey(k);
    }

    default public boolean containsValue(String k) {
        return getVariables().containsValue(k);
    }

    default public String remove(String k) {
        return getVariables().remove(k);
    }

    default public void putAll(Map<? extends String, ? extends String> m) {
        getVariables().putAll(m);
    }

    default public void putAllObjects(Map<? extends String, ? extends TelbetixObject> m) {
        if (null != getVariables()) {
            // Only the object's code is stored, not the object; entries with a null key or null
            // value are skipped.
            m.entrySet().stream().filter(e -> null != e.getValue() && null != e.getKey()).forEach(e -> getVariables().put(e.getKey(), e.getValue().getCodice()));
        }
    }

    default public void clearVariables(Map<? extends String, ? extends Object> m) {
        // Only the keys of m matter; its values are ignored.
        getVariables().keySet().removeAll(m.keySet());
    }

    default public void clear() {
        getVariables().clear();
    }

    default public Set<String> keySet() {
        return getVariables().keySet();
    }

    default public Collection<String> values() {
        return getVariables().values();
    }

    default public Set<Map.Entry<String, String>> entrySet() {
        return getVariables().entrySet();
    }

    default public String get(Object k) {
        // A non-String key throws ClassCastException.
        return this.get((String) k);
    }

    /**
     * Operators are tried in the order EQ, NE, GE, and one applies only when splitting on it gives
     * exactly two parts, so "A EQ A EQ A" is not treated as EQ. GE compares lexicographically: "B
     * GE A" is true, "10 GE 9" is false. Text with no operator counts as true.
     */
    default public boolean evaluateString(String text) {
        String[] split = text.split(" EQ ", -1);
        if (split.length == 2)
            return split[0].equals(split[1]);
        split = text.split(" NE ", -1);
        if (split.length == 2)
            return !split[0].equals(split[1]);
        split = text.split(" GE ", -1);
        if (split.length == 2)
            return split[0].compareTo(split[1]) >= 0;
        return true;
    }

    //------------------------------------------------------------------------------
    default public VariableContext findLastContainingType(ContextType contextType) {
        VariableContext vc = null;
        LOGGER.trace("Extracting first {} up to {}", contextType, toString());
        // The ancestor list runs from this context to the root; reversing it makes the loop return
        // the outermost matching context, unlike findFirstContainingType, which returns the
        // nearest.
        List<? extends VariableContext> ancestors = getVariableContextAnchestors();
        Collections.reverse(ancestors);
        for (VariableContext vctx : ancestors) {
            if (contextType.equals(vctx.getContextType())) {
                vc = vctx;
                break;
            }
        }
        if (null == vc) {
            if (contextType.equals(this.getContextType())) {
                vc = this;
            }
        }
        return vc;
    }

    //--------------------------------------------------------------------------
    default public String evaluateExpression(String k) {

        // Null or empty input yields "" without calling the evaluator.
        if (k != null && !"".equals(k)) {
            LOGGER.trace("Evaluating expression ''{}'' in context {}={}", k, this.getClass(), getVariables());

            ExpressionEvaluator expl = new ExpressionEvaluator();
            String evalExp = expl.evaluateExpression(k, this);

            LOGGER.debug("Evaluated Expression is ''{}''", evalExp);
            // A result that still contains "[" is evaluated again, so a variable whose value is
            // itself a bracket reference is resolved through as many rounds as needed.
            if(evalExp.contains("[")) {
                return evaluateExpression(evalExp);
            }
            return evalExp;

        }
        return "";
    }

    /**
     * Esegue assegnazioni sull'oggetto corrente
     *
     * @param var
     */
    default public void executeAssignments(TelbetixVariables var) {
        executeAssignments(this, var);
    }

    default public void executeAssignments(VariableContext resolutionContext, String k) {
        LOGGER.debug("Executing assignment ''{}'' in context {} ", k, toString());
        if (k != null) {
            LOGGER.trace("Context {} was {}", toString(), getVariables());
            // k is evaluated in the resolution context, but the resulting assignment is written
            // into this context.
            AssigmentExecutor.executeAssigment(resolutionContext.evaluateExpression(k), this);
            LOGGER.trace("Context {} is {}", toString(), getVariables());
        }
    }

    /**
     * Esegue assegnazioni sulla base dei tipi delle variabili
     *
     * @param resolutionContext
     * @param var
     */
    default public void executeAssignments(VariableContext resolutionContext, TelbetixVariables var) {

            //schassegnazioni
        if (var.getSchExpressions() != null && !var.getSchExpressions().isEmpty()) {
            // Groups run in the fixed order SCH, SEC, SSC, COM, LOO, so a later group can read
            // values written by an earlier one. Null or empty groups are skipped.
            var.getSchExpressions().stream().forEach(e -> executeSCHAssignments(resolutionContext, e));
        }
        //secassegnazioni
        if (var.getSecExpressions() != null && !var.getSecExpressions().isEmpty()) {
            var.getSecExpressions().stream().forEach(e -> executeSECAssignments(resolutionContext, e));
        }
        //sscassegnazioni
        if (var.getSscExpressions() != null && !var.getSscExpressions().isEmpty()) {
            var.getSscExpressions().stream().forEach(e -> executeSSCAssignments(resolutionContext, e));
        }
        //comassegnazioni
        if (var.getComExpressions() != null && !var.getComExpressions().isEmpty()) {
            var.getComExpressions().stream().forEach(e -> executeCOMAssignments(resolutionContext, e));
        }
        //looassegnazioni
        if (var.getLooExpressions() != null && !var.getLooExpressions().isEmpty()) {
            var.getLooExpressions().stream().forEach(e -> executeLOOAssignments(resolutionContext, e));
        }

    }

    default public void executeCOMAssignments(VariableContext resolutionContext, String k) {
        // The expression is evaluated here and, once the target is found, evaluated again by
        // executeAssignments before it is applied. Without a WUP context above, the assignment is
        // dropped.
        String com1 = resolutionContext.evaluateExpression(k);

        VariableContext context = findFirstContainingType(ContextType.WUP);
        if (null != context)
            context.executeAssignments(resolutionContext, com1);

    }

    default public void executeLOOAssignments(VariableContext resolutionContext, String k) {
        String loo = resolutionContext.evaluateExpression(k);

        // Goes to the nearest LOO context, this one included; if there is none, nothing is
        // written.
        VariableContext context = findFirstContainingType(ContextType.LOO);
        if (null != context)
            context.executeAssignments(resolutionContext, loo);
    }

    default public void executeSCHAssignments(VariableContext resolutionContext, String k) {
        String sch = resolutionContext.evaluateExpression(k);

        // Uses the outermost SCH in the chain, whereas SSC assignments go to the nearest SCH.
        VariableContext context = findLastContainingType(ContextType.SCH);
        if (null != context)
            context.executeAssignments(resolutionContext, sch);
    }

    default public void executeSECAssignments(VariableContext resolutionContext, String k) {
        String sec = resolutionContext.evaluateExpression(k);

        // When this context is itself a schema, section assignments land on it instead of looking
        // for a SEC context.
        if(getContextType() == ContextType.SCH)
            this.executeAssignments(resolutionContext, sec);
        else {
            VariableContext context = findFirstContainingType(ContextType.SEC);
            if (null != context)
                context.executeAssignments(resolutionContext, sec);
        }
    }

    default public void executeSSCAssignments(VariableContext resolutionContext, String k) {
        String ssc = resolutionContext.evaluateExpression(k);

        VariableContext context = findFirstContainingType(ContextType.SCH);
        if (null != context)
            context.executeAssignments(resolutionContext, ssc);
    }

//-----------------------------------------------------------------------------------------------
    default public VariableContext findFirstContainingType(ContextType contextType) {
        VariableContext vc = null;
        LOGGER.trace("Extracting first {} up to {}", contextType, toString());
        // Checks this context before the parents, so a context of the requested type returns
        // itself; null means no context in the chain has that type.
        if (contextType.equals(this.getContextType())) {
            LOGGER.trace("Context {} found", toString());
            vc = this;
        } else {
            VariableContext parentContext = this.getParentVariableContext();
            if (null != parentContext)
                vc = parentContext.findFirstContainingType(contextType);
        }
        return vc;
    }

	
	//associo all'elemento l'espressione da evalare ( controllo validità booleana)
	default public boolean validateExpression(String exp) {
		boolean ris = false;
		// Anything not wrapped in braces is false. Inside, extra spaces are collapsed and
		// everything is uppercased, so comparisons ignore case; "{}" reaches evaluateString with
		// "" and is true.
		if (exp != null && !exp.trim().isEmpty()) {
			if (exp.startsWith("{") && exp.endsWith("}")) {

				exp = exp.substring(1, exp.length() - 1).trim().replaceAll(" +" ," ").toUpperCase();


				List<String> split = new ArrayList<>();
				// Only text that starts with "(" and ends with ")" is split into groups; any other
				// text is compared as one condition.
				if (exp.startsWith("(") && exp.endsWith(")")) {
					int roundBrkCount = 0;
					String varString = "";
					// Tracks parenthesis depth: text inside a top-level group becomes one
					// condition, and text between groups is kept as an operator. "(A EQ A) AND (B
					// NE C)" yields ["A EQ A", " AND ", "B NE C"]; inner parentheses stay part of
					// their condition text.
					for (int i = 0; i < exp.length(); i++) {
						char c = exp.charAt(i);

						if (c == '(') {
							if (roundBrkCount != 0) {
								varString = varString + c;
							} else if (roundBrkCount == 0 && !varString.isEmpty()) {
								// outside of nesting: the collected text is an operator
								split.add(varString);
								varString = "";
							}
							roundBrkCount++;
						} else if (c == ')') {
							if (--roundBrkCount != 0) {
								varString = varString + c;
							} else {
								split.add(varString);
								varString = "";
							}
						} else {
							varString = varString + c;
						}
					}


					// Conditions are combined left to right with no precedence: "(X) OR (Y) AND
					// (Z)" is computed as (X OR Y) AND Z. The first condition sets the result, and
					// a missing operator between groups makes the next condition replace it.
					String lastOperator = null;
					for (String ss : split) {
						if (ss.trim().isEmpty())
							continue;
						if (ss.trim().equals(AND)) {
							lastOperator = AND;
							continue;
						}else if (ss.trim().equals(OR)) {
							lastOperator = OR;
							continue;
						}

						if (lastOperator == null)
							ris = this.evaluateString(ss);
						else if(lastOperator.equals(AND))
							ris = ris && this.evaluateString(ss);
						else
							ris = ris ||this.evaluateString(ss);
					}
				}else{
					ris = this.evaluateString(exp);
				}
			}
		}
		return ris;
	}

    //------------------------------------------------------------------------------------------------
    default boolean isDynamicVariable(String var) {

        // True when var equals a DynamicVariable key, or when var contains a colon and starts with
        // a key, so a suffixed form such as key:3 is also recognised.
        return Arrays.asList(DynamicVariable.values()).stream().filter(
                (v) -> (var.contains(":") && var.startsWith(v.getKey())) || v.getKey().equals(var)
        ).findFirst().isPresent();
    }
}
