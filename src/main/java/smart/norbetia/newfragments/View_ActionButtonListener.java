/*
 * Callback receiving the string id of a pressed action-button view.
 */
package smart.norbetia.newfragments;

public interface View_ActionButtonListener {

    void onActionButtonPulse(String idActionButtonView);
}
