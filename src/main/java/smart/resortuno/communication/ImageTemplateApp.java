package smart.resortuno.communication;

/**
 * Has no members.
 */
public class ImageTemplateApp {

}
