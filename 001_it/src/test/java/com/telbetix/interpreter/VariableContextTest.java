/*
 * Tests RowVariableContext: evaluating [name] references through parent contexts, with substrings,
 * nesting and date variables. It also runs assignment lists whose expressions land in the context
 * of matching type up the parent chain, and checks {…} conditions joined by AND and OR. Contexts
 * are built with row, and the scope test uses Ctx as a minimal context of a chosen type.
 */
package com.telbetix.interpreter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.setup.TelbetixVariables;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VariableContextTest {

	/** a context of any type, as the UI components that hold a RowVariableContext are */
	static class Ctx implements VariableContext {
		final ContextType type;
		final VariableContext parent;
		/**
		 * A plain HashMap, so its toString gives the {W=4} form the scope test compares.
		 */
		final Map<String, String> vars = new HashMap<>();

		Ctx(ContextType type, VariableContext parent) {
			this.type = type;
			this.parent = parent;
		}

		public ContextType getContextType() {
			return type;
		}

		public Map<String, String> getVariables() {
			return vars;
		}

		public VariableContext getParentVariableContext() {
			return parent;
		}

		/**
		 * Lists this context first, then each parent up to the root, following
		 * getParentVariableContext.
		 */
		public List<? extends VariableContext> getVariableContextAnchestors() {
			List<VariableContext> l = new LinkedList<>();
			for (VariableContext c = this; c != null; c = c.getParentVariableContext())
				l.add(c);
			return l;
		}
	}

	private static RowVariableContext row(VariableContext parent, String assignments) {
		RowVariableContext r = new RowVariableContext();
		r.setParentVariableContext(parent);
		// r is both caller and target, so the new variables land in r itself, while the parent is
		// only reached when a reference is evaluated.
		r.executeAssignments(r, assignments);
		return r;
	}

	@Test
	void evaluatesReferencesThroughParentsWithSubstringsAndDynamicVariables() {
		RowVariableContext r = row(row(null, "A(HELLO) C(XYZ12345)"), "B(A)");
		// C is XYZ12345: [C:3:2] takes 2 characters from the 3rd, giving Z1, and [C:3] takes the
		// rest from the 3rd, giving Z12345. A comes from the parent, and [B] yields its own value
		// A, not the value of A.
		assertEquals("Z1-Z12345-HELLO-A", r.evaluateExpression("[C:3:2]-[C:3]-[A]-[B]"));
		assertEquals(8, r.evaluateExpression("[*DATE]").length());
		assertEquals(LocalDate.now().getYear() + "/" + LocalDate.now().getMonthValue(), r.evaluateExpression("[*DATE:yyyy/M]"));
	}

	@Test
	void nestedUnknownAndUnmatchedReferences() {
		RowVariableContext r = row(row(null, "A(HELLO)"), "B(A)");
		// The inner [B] gives A, which the outer brackets then resolve to HELLO. Below, an unknown
		// name becomes empty and an unclosed bracket is dropped.
		assertEquals("HELLO", r.evaluateExpression("[[B]]"));
		assertEquals("x-y", r.evaluateExpression("x[NOPE]-y"));
		assertEquals("a b", r.evaluateExpression("a [b"));
	}

	@Test
	void executesAssignmentsByScopeAlongTheChain() {
		Ctx wup = new Ctx(VariableContext.ContextType.WUP, null);
		Ctx outerSch = new Ctx(VariableContext.ContextType.SCH, wup);
		Ctx sec = new Ctx(VariableContext.ContextType.SEC, outerSch);
		Ctx innerSch = new Ctx(VariableContext.ContextType.SCH, sec);
		Ctx loo = new Ctx(VariableContext.ContextType.LOO, innerSch);
		// From r upward the chain is LOO, the inner SCH, SEC, the outer SCH, then WUP.
		RowVariableContext r = row(loo, "X(1)");
		TelbetixVariables v = new TelbetixVariables();
		v.getSchExpressions().add("S([X])");
		v.getSecExpressions().add("E(2)");
		v.getSscExpressions().add("C(3)");
		v.getComExpressions().add("W(4)");
		v.getLooExpressions().add("L(5)");
		r.executeAssignments(v);
		// Each list lands in one context: SCH in the outer SCH, SSC in the inner SCH, SEC in SEC,
		// COM in WUP and LOO in LOO. The [X] in S([X]) is evaluated to r's 1 first.
		assertEquals("{W=4}|{S=1}|{E=2}|{C=3}|{L=5}|{X=1}",
				wup.vars + "|" + outerSch.vars + "|" + sec.vars + "|" + innerSch.vars + "|" + loo.vars + "|" + r.getVariables());
	}

	@Test
	void validatesConditionsWithAndOr() {
		RowVariableContext r = row(null, "A(HELLO)");
		// After evaluation the text is {HELLO EQ hello}, so EQ ignores letter case.
		assertTrue(r.validateExpression(r.evaluateExpression("{[A] EQ hello}")));
		assertFalse(r.validateExpression("{A EQ B}"));
		assertTrue(r.validateExpression("{(A EQ A) AND (A NE B)}"));
		assertFalse(r.validateExpression("{(A EQ A) AND (A GE B)}"));
		assertTrue(r.validateExpression("{(A EQ B) OR (B GE A)}"));
		// operands holding the operators' letters
		assertFalse(r.validateExpression("{SEQ NE SEQ}"));
		// an empty operand; operands holding an operator word: the operator that splits the text in two
		assertFalse(r.validateExpression("{(A EQ )}"));
		assertFalse(r.validateExpression("{X EQ Y NE X EQ Y}"));
	}
}
