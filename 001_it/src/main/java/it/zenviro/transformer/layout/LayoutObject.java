/*
 * Contract for layout items that report whether they are a progress bar.
 */
package it.zenviro.transformer.layout;

public interface LayoutObject {

	boolean isProgressBar();
}
