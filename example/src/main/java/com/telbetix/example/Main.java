/*
 * Sets the static connection from the first argument, then starts a Weld container. It opens a
 * session context backed by a plain map and asks the gateway for a TelbetixTable for the parsed
 * FUN.
 */
package com.telbetix.example;

import com.telbetix.service.BasicTelbetixServiceGateway;
import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.util.DataStructureJsonify;

import javax.enterprise.inject.Produces;

import org.jboss.weld.context.bound.BoundSessionContext;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

import java.util.HashMap;

/**
 * Calls the example's own service through the gateway for one FUN and prints the table as JSON.
 * Usage: Main REPLY_FOLDER [FUN]
 */
public class Main {

    /**
     * CDI producer field: beans that inject a Connection, such as ExampleService, get this value,
     * so it is assigned before Weld starts below.
     */
    @Produces
    static Connection connection;

    public static void main(String[] args) {
        connection = new Connection(args[0]);
        // Without a second argument the FUN names component EXB, service EXAMPLE and function
        // LIST.
        String fun = args.length > 1 ? args[1] : "F(EXB;EXAMPLE;LIST)";
        try (WeldContainer container = new Weld().initialize()) {
            BoundSessionContext session = container.select(BoundSessionContext.class).get();
            // Session-scoped beans are kept in this map, and activating the context lets such
            // beans be used during the call.
            session.associate(new HashMap<>());
            session.activate();
            BasicTelbetixServiceGateway gateway = container.select(BasicTelbetixServiceGateway.class).get();
            TelbetixTable table = gateway.get(TelbetixTable.class, new FUNParser().parse(fun));
            System.out.println(DataStructureJsonify.toJSONString(table));
            session.deactivate();
        }
    }
}
