package smart.norbetia.elment_interface;

/**
 * Lets a fragment know when its enclosing menu fragment has finished showing it.
 */
public interface IShowedFragment {
    /**
     * Para saber cuando el fragmento de menu en el que esta este fragmento terminó de ser mostrado
     * y ahora este se encuentra visible
     */
    void onShowedFragment();
}
