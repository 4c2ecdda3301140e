package com.telbetix.example;

import com.telbetix.service.Function;
import com.telbetix.service.Service;
import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.TelbetixTable;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

/** The example's own service: each of its functions turns the backend's reply into a table. */
@ApplicationScoped
@Service("EXAMPLE")
public class ExampleService {

    @Inject
    Connection connection;

    @Function
    public TelbetixTable table(FUN fun) {
        return new FUNToTelbetixTable(connection).transform(fun);
    }
}
