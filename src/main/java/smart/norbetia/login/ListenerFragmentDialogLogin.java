/*
 * Callback that receives the six values a login dialog returns when editing finishes: five strings
 * and one boolean flag.
 */
package smart.norbetia.login;

public interface ListenerFragmentDialogLogin
{
    public void onFinishEditDialog(String usuario,
                                   String password,
                                   String complejo,
                                   String ip,
                                   boolean panAvanzado,
                                   String color);
}
