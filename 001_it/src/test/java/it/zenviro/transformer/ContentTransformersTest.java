/*
 * Runs each content transformer against canned replies and checks that content, messages, setup,
 * variables and debug text all come out of one reply. The replies are read through a Connection
 * over the /replies/content test folder. A parameterized test covers eight types through the
 * replies table. Separate tests cover feedback actions, the link and document cases of EXC, setup
 * and messages placed after the content, and the emulation request. The third part of the
 * function, such as EXC, LINK or AFTER, selects which reply is read, as the differing results for
 * LINK and EXC show.
 */
package it.zenviro.transformer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.setup.SetupKey;
import it.zenviro.transformer.edt.FUNToEDT;
import it.zenviro.transformer.edt.TelbetixEDT;
import it.zenviro.transformer.emulator.EmulationRequest;
import it.zenviro.transformer.emulator.FUNToEmulationRequest;
import it.zenviro.transformer.exc.FUNToEXCContent;
import it.zenviro.transformer.exc.TelbetixEXC;
import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.fbk.FUNToFBK;
import it.zenviro.transformer.g53.FUNToG53Content;
import it.zenviro.transformer.g53.TelbetixG53;
import it.zenviro.transformer.htm.FUNToHtmContent;
import it.zenviro.transformer.htm.TelbetixHtm;
import it.zenviro.transformer.imd.FUNToIMDContent;
import it.zenviro.transformer.imd.TelbetixIMD;
import it.zenviro.transformer.rep.FUNToREPContent;
import it.zenviro.transformer.rep.TelbetixREP;
import it.zenviro.transformer.smeupele.FUNToTelbetixElementDataContent;
import it.zenviro.transformer.smeupele.TelbetixElementData;
import it.zenviro.transformer.svf.FUNToSVFContent;
import it.zenviro.transformer.svf.TelbetixSVF;

import java.util.Arrays;
import java.util.function.Function;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class ContentTransformersTest {

	/**
	 * One connection is shared by every test and transformer. It reads its replies from the
	 * /replies/content test resource folder.
	 */
	private static final Connection CONNECTION = new Connection(ContentTransformersTest.class.getResource("/replies/content").getPath());

	/**
	 * Puts the given code in the third part of an F(X;C;...) function string, so in the
	 * parameterized test one code names both the reply and the SetupKey.
	 */
	private static FUN fun(String function) {
		return new FUNParser().parse("F(X;C;" + function + ")");
	}

	/**
	 * The type parameter ties each transformer to a content extractor for the same result type.
	 * Arguments.of drops that type, and the test method receives both as functions over
	 * TelbetixDataStructure.
	 */
	private static <T extends TelbetixDataStructure> Arguments row(String type, Function<FUN, T> transformer, Function<T, String> content, String expected) {
		return Arguments.of(type, transformer, content, expected);
	}

	/**
	 * Each row gives the type code, a transformer, a function that flattens the content to a
	 * string, and the expected string. EDT joins description, content and library with bars, so
	 * "Script|EDT|null" shows the library stays null. HTM adds the child count of its popup tree.
	 */
	static Stream<Arguments> replies() {
		return Stream.of(
				row("EXC", f -> new FUNToEXCContent(CONNECTION).transform(f), TelbetixEXC::getData, "EXC"),
				row("G53", f -> new FUNToG53Content(CONNECTION).transform(f), TelbetixG53::getData, "G53"),
				row("IMD", f -> new FUNToIMDContent(CONNECTION).transform(f), TelbetixIMD::getData, "IMD"),
				row("REP", f -> new FUNToREPContent(CONNECTION).transform(f), TelbetixREP::getData, "REP"),
				row("SVF", f -> new FUNToSVFContent(CONNECTION).transform(f), TelbetixSVF::getData, "SVF"),
				row("EDT", f -> new FUNToEDT(CONNECTION).transform(f), (TelbetixEDT e) -> e.getDescription() + "|" + e.getContent() + "|" + e.getLibrary(), "Script|EDT|null"),
				row("EXD", f -> new FUNToTelbetixElementDataContent(CONNECTION).transform(f), (TelbetixElementData e) -> e.getElement().getAttributes().toString(), "{Cod=E1}"),
				row("HTM", f -> new FUNToHtmContent(CONNECTION).transform(f), (TelbetixHtm h) -> h.getData() + "|" + h.getUIPopup().getTelbetixTreeNode().getChildCount(), "HTM|1"));
	}

	@ParameterizedTest
	@MethodSource("replies")
	void transformsContentWithMessagesSetupAndVariables(String type, Function<FUN, TelbetixDataStructure> transformer,
			Function<TelbetixDataStructure, String> content, String expected) {
		// The type code picks both the reply and the SetupKey constant looked up below, so every
		// type listed in replies must match a SetupKey constant name.
		TelbetixDataStructure result = transformer.apply(fun(type));
		assertEquals(expected, content.apply(result));
		assertEquals("ok", result.getMessages().get(0).getMessage());
		assertEquals("2", result.getSetup().getAttributes(SetupKey.valueOf(type)).get("Dim"));
		assertEquals(Arrays.asList("A(1)"), result.getVariables().getSchExpressions());
		// The debug info keeps the raw reply text, which starts with the Risposta element and a
		// Setup naming the type.
		assertTrue(result.getDebugInfo().startsWith("<Risposta><Setup _Type=\"" + type));
	}

	@Test
	void transformsFeedbackActions() {
		// A feedback reply gives one action along with the usual message, and its setup under the
		// FBK key holds Close=Yes.
		FBKData fbk = new FUNToFBK(CONNECTION).transform(fun("FBK"));
		assertEquals(1, fbk.getActions().size());
		assertEquals("ok", fbk.getMessages().get(0).getMessage());
		assertTrue(fbk.getDebugInfo().contains("<Actions>"));
		assertEquals("Yes", fbk.getSetup().getAttributes(SetupKey.FBK).get("Close"));
	}

	@Test
	void linkVersusDocument() {
		// A LINK reply gives an EXC marked as a link whose data is the target address. A plain EXC
		// reply is a document. In both cases exactly one of the two flags is true.
		TelbetixEXC link = new FUNToEXCContent(CONNECTION).transform(fun("LINK"));
		assertTrue(link.isLink());
		assertFalse(link.isDocument());
		assertEquals("http://x/doc.pdf", link.getData());
		TelbetixEXC document = new FUNToEXCContent(CONNECTION).transform(fun("EXC"));
		assertFalse(document.isLink());
		assertTrue(document.isDocument());
	}

	@Test
	void collectsSetupMessagesAndVariablesAfterTheContent() {
		// In the AFTER reply the setup, messages and variables come after the content and are
		// still collected. Their values, Dim 3 and B(2), differ from the common replies, so a
		// reader that stopped at the content would fail here.
		TelbetixG53 g53 = new FUNToG53Content(CONNECTION).transform(fun("AFTER"));
		assertEquals("dopo", g53.getData());
		assertEquals("3", g53.getSetup().getAttributes(SetupKey.G53).get("Dim"));
		assertEquals("dopo", g53.getMessages().get(0).getMessage());
		assertEquals(Arrays.asList("B(2)"), g53.getVariables().getSchExpressions());
	}

	@Test
	void transformsEmulationRequestOrNullWithoutOne() {
		// This transformer takes the function string directly rather than a parsed FUN. A reply
		// with no emulation request, as with LINK, gives null rather than an exception.
		EmulationRequest request = new FUNToEmulationRequest(CONNECTION).transform("F(EMU;C;EMU)");
		assertEquals("S1", request.getAttributes().get("Schermo"));
		assertEquals("F3", request.getAttributes().get("Tasto"));
		assertEquals("attendi", request.getMsg().getMessage());
		assertTrue(request.getDebugInfo().contains("<Richiesta"));
		assertNull(new FUNToEmulationRequest(CONNECTION).transform("F(EMU;C;LINK)"));
	}

}
