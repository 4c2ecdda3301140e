package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;

/**
 * The context handed to the fields of a form when it rebuilds them from a table.
 */
public interface InputDataContext extends Serializable {
}
