/*
 * Holds one content value of type T, set by XMLToNestedNode's content step.
 */
package it.zenviro.transformer.util;

public interface Node<T> {

	T getContent();

	void setContent(T content);
}
