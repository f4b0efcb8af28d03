/*
 * Defines an empty public class that holds no state and does nothing.
 */
package onboarding;

public class View_Onboarding {
}
