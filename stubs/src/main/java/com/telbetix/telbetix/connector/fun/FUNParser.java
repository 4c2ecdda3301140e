// Stand-in for the backend connector, which can't be had here: it reads FUN text (see FUN) leniently.
package com.telbetix.telbetix.connector.fun;

public class FUNParser {

    public FUN parse(String text) {
        if (text == null) {
            return null;
        }
        FUN fun = new FUN();
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('(', i);
            if (open < 0) {
                break;
            }
            String key = text.substring(i, open).trim();
            int depth = 0;
            int close = open;
            for (; close < text.length(); close++) {
                char c = text.charAt(close);
                if (c == '(') {
                    depth++;
                } else if (c == ')' && --depth == 0) {
                    break;
                }
            }
            String content = text.substring(open + 1, Math.min(close, text.length()));
            if ("F".equals(key)) {
                String[] parts = content.split(";", -1);
                fun.setComponent(parts[0].trim());
                fun.setService(parts.length > 1 ? parts[1].trim() : "");
                fun.setFunction(parts.length > 2 ? parts[2].trim() : "");
            } else if ("P".equals(key)) {
                fun.setParametro(content);
            } else if ("SS".equals(key)) {
                fun.setSetupSetup(content);
            }
            i = close + 1;
        }
        return fun;
    }
}
