/*
 * Holds the variables of one row-level scope in a chain of nested variable contexts; its type is
 * fixed to ROW and its parent is set from outside through the setter. All lookup, assignment and
 * evaluation behaviour comes from the VariableContext default methods, which work on the map
 * returned here and on the parent link.
 */
package com.telbetix.interpreter;

import com.telbetix.util.TelbetixMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RowVariableContext implements VariableContext {

    private final ContextType contextType = ContextType.ROW;
	private final Map<String, String> variables = new TelbetixMap();
	private VariableContext parentVariableContext;

    @Override
    public ContextType getContextType() {
        return contextType;
    }

    @Override
    public Map<String, String> getVariables() {
        return variables;
    }

    @Override
    public VariableContext getParentVariableContext() {
        return parentVariableContext;
    }

    public void setParentVariableContext(VariableContext parentVariableContext) {
        this.parentVariableContext = parentVariableContext;
    }

    @Override
    public List<? extends VariableContext> getVariableContextAnchestors() {
        List<VariableContext> VariableContextAnchestors = new LinkedList();
        VariableContextAnchestors.add(this);
        VariableContext variableContext = this.getParentVariableContext();
        
        while (variableContext != null) {
            VariableContextAnchestors.add(variableContext);
            variableContext = variableContext.getParentVariableContext();
        }
        
        return VariableContextAnchestors;
    }

}
