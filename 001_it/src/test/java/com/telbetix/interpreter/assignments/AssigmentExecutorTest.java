/*
 * Tests the static helpers of AssigmentExecutor: compiling assignment lists and executing them
 * into a RowVariableContext. It also covers editing the P and SS sections of a FUN text, turning
 * the *{* *}* *{{* *}}* escapes back into brackets, the *CLEAR forms, and the inputs compile
 * rejects with SyntaxException.
 */
package com.telbetix.interpreter.assignments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.interpreter.RowVariableContext;
import com.telbetix.interpreter.SyntaxException;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

import org.junit.jupiter.api.Test;

class AssigmentExecutorTest {

	@Test
	void compilesAndExecutesAssignmentLists() {
		AssignmentList l = AssigmentExecutor.compile("A(1)  B(x y)");
		// Runs of spaces between assignments collapse to one, while the space inside B's value is
		// kept.
		assertEquals("A(1) B(x y)", l.format());
		assertEquals("x y", l.getAssignment("B").getVariableValue().getValue());
		RowVariableContext ctx = new RowVariableContext();
		AssigmentExecutor.executeAssigment("A(1) B(2)", ctx);
		assertEquals("{A=1, B=2}", ctx.getVariables().toString());
	}

	@Test
	void readsAndWritesParametroAndSetupSetup() {
		String f = AssigmentExecutor.addToParametro("F(EXB;SRV;LIST) P(Cod(A1))", "Nam", "x");
		f = AssigmentExecutor.addToSetupSetup(f, "Opt", "1");
		f = AssigmentExecutor.addToParametro(f, "Cod", "B2");
		// A new name is appended inside P, an existing one (Cod) is replaced in place, and SS is
		// added as its own section after P.
		assertEquals("F(EXB;SRV;LIST) P(Cod(B2) Nam(x)) SS(Opt(1))", f);
		assertTrue(AssigmentExecutor.setupSetupContains(f, "Opt"));
		// The lookup reads the SS section only, so Cod, which sits in P, is not found.
		assertFalse(AssigmentExecutor.setupSetupContains(f, "Cod"));
		assertEquals("1", AssigmentExecutor.getSetupSetupVarValue(f, "Opt"));
		assertEquals("x", AssigmentExecutor.getParamValue(new FUNParser().parse(f), "Nam"));
		// values holding escapes are written back escaped
		FUN e = new FUNParser().parse(AssigmentExecutor.addToParametro("F(EXB;ORD;LIST) P(Txt(ok :*}*) Ref(*{{*CLI*}}*))", "Tip", "T2"));
		assertEquals("ok :)|[CLI]|T2", AssigmentExecutor.getParamValue(e, "Txt") + "|" + AssigmentExecutor.getParamValue(e, "Ref")
				+ "|" + AssigmentExecutor.getParamValue(e, "Tip"));
		assertEquals("[CLI]", AssigmentExecutor.getSetupSetupVarValue(
				AssigmentExecutor.addToSetupSetup("F(EXB;ORD;LIST) SS(Ref(*{{*CLI*}}*))", "Opt", "1"), "Ref"));
	}

	@Test
	void escapesClearAndDeferredReferences() {
		RowVariableContext ctx = new RowVariableContext();
		ctx.executeAssignments(ctx, "A(HELLO) K(1) V1(*{*a*}*) V2(*{{*A*}}*)");
		// *{*a*}* becomes (a), and *{{*A*}}* becomes the literal text [A], which is resolved only
		// when V2 is evaluated.
		assertEquals("(a)|[A]", ctx.getVariables().get("V1") + "|" + ctx.getVariables().get("V2"));
		assertEquals("HELLO", ctx.evaluateExpression("[V2]"));
		AssigmentExecutor.executeAssigment("K(*CLEAR)", ctx);
		assertFalse(ctx.containsKey("K"));
		AssigmentExecutor.executeAssigment("X(1) *Clear()", ctx);
		// *Clear() also empties X, set earlier in the same list.
		assertTrue(ctx.isEmpty());
	}

	@Test
	void valuesHoldingParentheses() {
		// Balanced parentheses stay inside the value.
		assertEquals("x(y)z", AssigmentExecutor.compileAsNameValueMap("A(x(y)z) B(1)").get("A"));
		// unbalanced: the normalised path
		assertEquals("{A=x:), B=y}", AssigmentExecutor.compileAsNameValueMap("A(x:)) B(y)").toString());
	}

	@Test
	void malformedListsThrowSyntaxException() {
		// The four cases are null input, a name with no value, a value with no name, and a close
		// before an open.
		assertThrows(SyntaxException.class, () -> AssigmentExecutor.compile(null));
		assertThrows(SyntaxException.class, () -> AssigmentExecutor.compile("A1"));
		assertThrows(SyntaxException.class, () -> AssigmentExecutor.compile("(x)"));
		assertThrows(SyntaxException.class, () -> AssigmentExecutor.compile(")A(1"));
	}
}
