/*
 * Starts a Weld SE container once for the class, fetches BasicTelbetixServiceGateway from it, and
 * binds a fresh session context to a map before each test. The nested @Service classes are what
 * the gateway routes a FUN to, by service and function name, with unnamed ones as fallbacks. Each
 * table built by table names its only column after the function that answered, so code tells which
 * method ran. The tests cover caching, memoizing, routing, the GatewayFunRequest event, tree
 * completion, stream functions and discovery.
 */
package com.telbetix.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.service.cache.FunCache;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableImpl;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import javax.enterprise.event.Observes;

import org.jboss.weld.context.bound.BoundSessionContext;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GatewayTest {

	// the caller's services
	@Service("JA_00_01")
	public static class NamedService {
		/**
		 * The FUN text "get" also reaches this method, so function names match regardless of case.
		 */
		@Function("GET")
		@FunctionDescription("A cached table")
		public TelbetixTable get(FUN f) {
			TelbetixTable t = table("GET");
			t.setCacheEnabled(true);
			return t;
		}

		/**
		 * With no name, this answers any function of JA_00_01 that has no named match, such as
		 * NONE or OTHER.
		 */
		@Function
		public TelbetixTable any(FUN f) {
			return table("ANY");
		}

		/**
		 * A null result reaches the caller as null, with no error.
		 */
		@Function("NULL")
		public TelbetixTable none(FUN f) {
			return null;
		}

		/**
		 * complete copies these two children onto the node whose FUN names TREE.
		 */
		@Function("TREE")
		public TelbetixTreeNode tree(FUN f) {
			TelbetixTreeNode root = new TelbetixTreeNode(new TelbetixObject(";;R"));
			root.add(new TelbetixTreeNode(new TelbetixObject(";;A")));
			root.add(new TelbetixTreeNode(new TelbetixObject(";;B")));
			return root;
		}
	}

	/**
	 * JB_00_07 has no unnamed function, so an unknown function name throws instead of falling
	 * back.
	 */
	@Service("JB_00_07")
	public static class NeverCachedService {
		@Function("LIST")
		public TelbetixTable list(FUN f) {
			TelbetixTable t = table("LIST");
			t.setCacheEnabled(true);
			return t;
		}
	}

	@Service
	public static class DefaultService {
		@Function
		public TelbetixTable any(FUN f) {
			return table("DEFAULT");
		}

		/**
		 * Reached through gateway.sendStream; the result joins the path, the file name and the
		 * first line of the stream.
		 */
		@StreamFunction
		public String save(InputStream in, String parentPath, String fileName) {
			return parentPath + "/" + fileName + ":" + new Scanner(in).nextLine();
		}

		@StreamFunction
		public InputStream load(String fileName) {
			return new ByteArrayInputStream(("content of " + fileName).getBytes());
		}
	}

	/**
	 * Weld calls this observer for each GatewayFunRequest fired; the list is static and is cleared
	 * in openSession so each test sees only its own events.
	 */
	public static class Listener {
		static final List<GatewayFunRequest> EVENTS = new ArrayList<>();

		void on(@Observes GatewayFunRequest r) {
			EVENTS.add(r);
		}
	}

	static TelbetixTable table(String code) {
		TelbetixTable t = new TelbetixTableImpl();
		t.getColumnsMap().put(code, new Column(code));
		Map<String, TelbetixObject> row = new HashMap<>();
		row.put(code, new TelbetixObject(";;x"));
		t.addRow(row);
		return t;
	}

	private static WeldContainer weld;
	private static BasicTelbetixServiceGateway gateway;
	private BoundSessionContext session;
	/**
	 * An instance field, so each test instance binds the session to a new empty map and session
	 * state does not carry over.
	 */
	private final Map<String, Object> storage = new HashMap<>();

	@BeforeAll
	static void start() {
		weld = new Weld().initialize();
		gateway = weld.select(BasicTelbetixServiceGateway.class).get();
	}

	@AfterAll
	static void stop() {
		weld.shutdown();
	}

	@BeforeEach
	void openSession() {
		session = weld.select(BoundSessionContext.class).get();
		// The storage must be associated before activation; closeSession undoes both steps in
		// reverse order.
		session.associate(storage);
		session.activate();
		Listener.EVENTS.clear();
	}

	@AfterEach
	void closeSession() {
		session.deactivate();
		session.dissociate(storage);
	}

	private static FUN fun(String text) {
		return new FUNParser().parse(text);
	}

	private static String code(TelbetixTable t) {
		return t.getColumnNames().get(0);
	}

	@Test
	void getCachesAndSetsJsonDebugInfo() {
		FUN f = fun("F(EXB;JA_00_01;GET)");
		// First call: the cache records one miss and stores the table under the FUN's text.
		TelbetixTable t = gateway.get(TelbetixTable.class, f);
		assertEquals("GET", code(t));
		assertEquals(DebugInfoType.JSON, t.getDebugInfoType());
		assertTrue(t.getDebugInfo().contains("\"type\":\"TelbetixTable\""));
		// The same FUN text hits the cache even when asked for TelbetixTableImpl, so the same
		// instance returns and the hit count becomes 1.
		assertSame(t, gateway.get(TelbetixTableImpl.class, f));
		FunCache cache = gateway.getFunCache();
		assertEquals("[" + f + "]", cache.keySet().toString());
		assertEquals(1, cache.getMissCount());
		assertEquals(1, cache.get(f.toString(), false).getHitCount());

		// JB_00_07 is never cached, even when its result enables the cache; nor is a result that does not
		FUN jb = fun("F(EXB;JB_00_07;LIST)");
		assertNotSame(gateway.get(TelbetixTable.class, jb), gateway.get(TelbetixTable.class, jb));
		FUN other = fun("F(EXB;JA_00_01;OTHER)");
		assertNotSame(gateway.get(TelbetixTable.class, other), gateway.get(TelbetixTable.class, other));
		assertEquals(1, cache.keySet().size());
		// The two JB calls and the two OTHER calls each miss, taking the count from 1 to 5, while
		// the key set still holds only GET.
		assertEquals(5, cache.getMissCount());
	}

	@Test
	void getMemoized() {
		FUN f = fun("F(EXB;JA_00_01;OTHER)");
		TelbetixTable t = gateway.get(TelbetixTable.class, f, true);
		// With the flag set, the same object returns even though ANY's table does not enable the
		// cache; without it, a new table is built.
		assertSame(t, gateway.get(TelbetixTable.class, f, true));
		assertNotSame(t, gateway.get(TelbetixTable.class, f, false));
	}

	@Test
	void findsFunctionAndService() {
		assertEquals("GET", code(gateway.get(TelbetixTable.class, fun("F(;JA_00_01;get)"))));
		assertEquals("ANY", code(gateway.get(TelbetixTable.class, fun("F(;JA_00_01;NONE)"))));
		assertEquals("DEFAULT", code(gateway.get(TelbetixTable.class, fun("F(;XX_00_00;NONE)"))));
		assertNull(gateway.get(TelbetixTable.class, fun("F(;JA_00_01;NULL)")));
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> gateway.get(TelbetixTable.class, fun("F(;JB_00_07;NONE)")));
		assertEquals("Function not found for fun: F(;JB_00_07;NONE)", e.getMessage());
	}

	@Test
	void firesGatewayFunRequest() {
		TelbetixTable named = gateway.get(TelbetixTable.class, fun("F(EXB;JA_00_01;GET)"));
		TelbetixTable dflt = gateway.get(TelbetixTable.class, fun("F(EXB;XX_00_00;NONE)"));
		// One event for each call, in call order.
		assertEquals(2, Listener.EVENTS.size());
		GatewayFunRequest r = Listener.EVENTS.get(0);
		assertEquals("F(EXB;JA_00_01;GET)", r.getFun());
		assertSame(named, r.getData());
		assertFalse(r.isDefaultService());
		assertFalse(r.getEnd().isBefore(r.getStart()));
		assertSame(dflt, Listener.EVENTS.get(1).getData());
		// Only the call answered by the fallback service has isDefaultService set.
		assertTrue(Listener.EVENTS.get(1).isDefaultService());
	}

	@Test
	void completeExpandsNode() {
		TelbetixTreeNode node = new TelbetixTreeNode(new TelbetixObject(";;N"));
		node.setFun(fun("F(TRE;JA_00_01;TREE)"));
		gateway.complete(node);
		// The codes come from the object texts ";;A" and ";;B".
		assertEquals("[A, B]", node.getChildren().stream().map(TelbetixTreeNode::getCodice)
				.collect(Collectors.toList()).toString());
		assertTrue(node.getDebugInfo().contains("\"codice\":\"A\""));
	}

	@Test
	void streams() {
		assertEquals("dir/f.txt:hello", gateway.sendStream(new ByteArrayInputStream("hello".getBytes()), "dir", "f.txt"));
		assertEquals("content of f.txt", new Scanner(gateway.getStream("f.txt")).nextLine());
	}

	@Test
	void discovery() {
		// The service name is matched regardless of case, and discovery yields one row per
		// function.
		TelbetixTable t = TelbetixServiceDiscoveryUtils.discover("ja_00_01");
		assertEquals("[SERVICE_NAME, SERVICE_DESC, FUNCTION, FUNCTION_DESC, FUNCTION_RET]", t.getColumnNames().toString());
		List<String> rows = t.getRows().stream()
				.map(r -> r.get("SERVICE_NAME").getCodice() + "." + r.get("FUNCTION").getCodice() + "."
						+ (r.get("FUNCTION_DESC") == null ? "" : r.get("FUNCTION_DESC").getCodice()) + "."
						+ r.get("FUNCTION_RET").getCodice())
				.sorted().collect(Collectors.toList());
		// The unnamed function has an empty FUNCTION, and functions without @FunctionDescription
		// have no FUNCTION_DESC, shown here as empty.
		assertEquals("[JA_00_01...TelbetixTable, JA_00_01.GET.A cached table.TelbetixTable, JA_00_01.NULL..TelbetixTable, JA_00_01.TREE..TelbetixTreeNode]",
				rows.toString());
		// Discovery does not fall back to the default service for an unknown name.
		assertEquals(0, TelbetixServiceDiscoveryUtils.discover("XX_00_00").getRowCount());
		List<String> names = TelbetixServiceDiscoveryUtils.discoverTelbetixServices().stream()
				.map(TelbetixService::getServiceName).sorted().collect(Collectors.toList());
		assertEquals("[, JA_00_01, JB_00_07]", names.toString());
	}
}
