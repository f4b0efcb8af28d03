/*
 * Contract for handling the next and back tab button actions.
 */
package smart.norbetia.fragments;

public interface TabButtonControl {
    public void nextTabButtonAction();
    public void backTabButtonAction();
}
