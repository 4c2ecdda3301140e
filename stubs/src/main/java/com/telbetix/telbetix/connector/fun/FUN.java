// Stand-in for the backend connector, which can't be had here: a FUN, the text of one call to the backend.
// Text form: F(component;service;function) P(parametro) SS(setup-setup); sections that are empty are left out.
package com.telbetix.telbetix.connector.fun;

import java.io.Serializable;

public class FUN implements Serializable {

    private static final long serialVersionUID = 1L;

    private String component = "";
    private String service = "";
    private String function = "";
    private String parametro = "";
    private String setupSetup = "";

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getParametro() {
        return parametro;
    }

    public void setParametro(String parametro) {
        this.parametro = parametro;
    }

    public String getSetupSetup() {
        return setupSetup;
    }

    public void setSetupSetup(String setupSetup) {
        this.setupSetup = setupSetup;
    }

    public boolean isEmpty() {
        return toString().isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!(component + service + function).trim().isEmpty()) {
            sb.append("F(").append(component).append(';').append(service).append(';').append(function).append(')');
        }
        section(sb, "P", parametro);
        section(sb, "SS", setupSetup);
        return sb.toString();
    }

    private static void section(StringBuilder sb, String key, String content) {
        if (content != null && !content.trim().isEmpty()) {
            sb.append(sb.length() > 0 ? " " : "").append(key).append('(').append(content).append(')');
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FUN && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
