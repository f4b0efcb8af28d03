/*
 * Declares an empty public class with no fields or methods.
 */
package smart.norbetia.communication;

public class ImageTemplateApp {

}
