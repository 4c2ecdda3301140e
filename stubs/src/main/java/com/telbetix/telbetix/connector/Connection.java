// Stand-in for the backend connector, which can't be had here.
// It is opened on a folder of reply files: the reply to a FUN is the file "<service>.<function>.xml".
package com.telbetix.telbetix.connector;

import java.nio.file.Path;
import java.nio.file.Paths;

import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

public class Connection {

    private final Path folder;

    public Connection(Path folder) {
        this.folder = folder;
    }

    public Connection(String folder) {
        this(Paths.get(folder));
    }

    public PreparedStatement prepareStatement(FUN fun) {
        return new PreparedStatement(folder.resolve(fun.getService() + "." + fun.getFunction() + ".xml"));
    }

    public PreparedStatement prepareStatement(String funText) {
        return prepareStatement(new FUNParser().parse(funText));
    }
}
