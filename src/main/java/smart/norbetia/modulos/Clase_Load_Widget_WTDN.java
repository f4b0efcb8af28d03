/*
 * Bundles the settings needed to load a widget into a LinearLayout: the container, a width and
 * height, a Context, two timing ints, two hour strings, a NetworkInterface and an item number. It
 * has no behavior; every value is stored by the constructor and exposed through matching getters
 * and setters.
 */
package smart.norbetia.modulos;

import android.content.Context;
import android.widget.LinearLayout;

import smart.norbetia.interfaces.NetworkInterface;

public class Clase_Load_Widget_WTDN
{
    /**
     * The fields are package-private, so classes in this package can read them directly without
     * the getters.
     */
    int ancho;
    int alto;
    Context context;
    /**
     * Both timing values are plain ints with no unit or range enforced here. Consumers must agree
     * on their meaning.
     */
    int time_espera;
    int time_animation;
    /**
     * Hour values are stored as given strings; nothing in this class parses or compares them.
     */
    String hora_actual;
    String hora_final;
    NetworkInterface net;
    LinearLayout Layout_Container;
    int number_item;

    /**
     * Layout_Container comes first and number_item last, after net. time_espera and time_animation
     * are adjacent ints, as are ancho and alto, so swapping either pair still compiles.
     */
    public Clase_Load_Widget_WTDN(LinearLayout Layout_Container, int ancho, int alto, Context context, int time_espera, int time_animation, String hora_actual, String hora_final, NetworkInterface net,int number_item)
    {
        this.Layout_Container = Layout_Container;
        this.ancho = ancho;
        this.alto = alto;
        this.context = context;
        this.time_espera = time_espera;
        this.time_animation = time_animation;
        this.hora_actual = hora_actual;
        this.hora_final = hora_final;
        // number_item is assigned before net, unlike the parameter order. Both are plain stores,
        // so the order has no effect.
        this.number_item = number_item;
        this.net = net;
    }

    public int getNumber_item() {
        return number_item;
    }

    public void setNumber_item(int number_item) {
        this.number_item = number_item;
    }

    public LinearLayout getLayout_Container() {
        return Layout_Container;
    }

    public void setLayout_Container(LinearLayout layout_Container) {
        Layout_Container = layout_Container;
    }

    public int getAncho() {
        return ancho;
    }

    public void setAncho(int ancho) {
        this.ancho = ancho;
    }

    public int getAlto() {
        return alto;
    }

    public void setAlto(int alto) {
        this.alto = alto;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getTime_espera() {
        return time_espera;
    }

    public void setTime_espera(int time_espera) {
        this.time_espera = time_espera;
    }

    public int getTime_animation() {
        return time_animation;
    }

    public void setTime_animation(int time_animation) {
        this.time_animation = time_animation;
    }

    public String getHora_actual() {
        return hora_actual;
    }

    public void setHora_actual(String hora_actual) {
        this.hora_actual = hora_actual;
    }

    public String getHora_final() {
        return hora_final;
    }

    public void setHora_final(String hora_final) {
        this.hora_final = hora_final;
    }

    public NetworkInterface getNet() {
        return net;
    }

    public void setNet(NetworkInterface net) {
        this.net = net;
    }
}
