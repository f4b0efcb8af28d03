/*
 * Holds everything for one entry: module and service numbers, booking settings and flags, name and
 * id_imagen strings, pax, date and hour strings, a float price with its symbol, and a set of int
 * ids and sizes plus two LinearLayout.LayoutParams. All 33 values arrive through the single
 * constructor, and each has its own getter and setter, so any part can be changed later without
 * touching the rest. No value is derived, parsed or validated here.
 */
package smart.norbetia.modulos;

import android.widget.LinearLayout;

public class Clase_WhatToDoNow {
    /**
     * Field initializers run before the constructor body, so Modulo briefly holds -1 until the
     * body assigns it from the modulo argument.
     */
    private int Modulo=-1;

    public int getId_container_book() {
        return id_container_book;
    }

    public void setId_container_book(int id_container_book) {
        this.id_container_book = id_container_book;
    }

    /**
     * Service works the same way as Modulo: it starts at -1 from its initializer and is then set
     * from the service argument.
     */
    private int Service=-1;
    private int bookingSystem;
    /**
     * BookingEnable is an int, unlike the boolean flags further down, so it can hold values other
     * than 0 and 1.
     */
    private int BookingEnable;
    private String Name_Mostrar;
    private String id_imagen;
    private int pax;
    /**
     * bookingDate, session_open, session_close, hora, hora_final and fecha are all raw Strings. No
     * format is enforced and none is compared with another, so a session_close earlier than
     * session_open is stored unchanged.
     */
    private String bookingDate;
    /**
     * tipo_categori_WTDN and category are two separate ints, and the class never relates one to
     * the other.
     */
    private int tipo_categori_WTDN;
    private String session_open;
    private String session_close;
    private String hora;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    private int category;
    private String hora_final;
    /**
     * Kept as a plain String, with no parsing or checking.
     */
    private String url_booking_settings;
    /**
     * These three booleans are independent of each other and of the bookingSystem and
     * BookingEnable ints. For example, calendarEnabled true together with BookingEnable 0 is
     * stored as given.
     */
    private boolean productsCatalogEnabled;
    private boolean letsplayEnabled;
    private boolean calendarEnabled;
    private String Modulo_Name;
    /**
     * status_draw is an int with no transition rules in this class, so setStatus_draw accepts any
     * value and replaces the old one without checks.
     */
    private int status_draw;
    /**
     * precio is a float and symbol is a separate String; nothing here formats or combines them.
     */
    private float precio;
    /**
     * These ids and sizes are plain ints, and this class enforces no link between them and any
     * view. ancho_contenedor and alto_contenedor are stored as given, including 0 or negative
     * values.
     */
    private int id_text_available;
    private int id_text_price;
    private int alto_contenedor;
    private int ancho_contenedor;
    private int id_container_principal;

    public int getId_container_text() {
        return id_container_text;
    }

    public void setId_container_text(int id_container_text) {
        this.id_container_text = id_container_text;
    }

    public int getId_container_type() {
        return id_container_type;
    }

    public void setId_container_type(int id_container_type) {
        this.id_container_type = id_container_type;
    }

    public LinearLayout.LayoutParams getLayout_param_type() {
        return layout_param_type;
    }

    public void setLayout_param_type(LinearLayout.LayoutParams layout_param_type) {
        this.layout_param_type = layout_param_type;
    }

    /**
     * Both LayoutParams are stored by reference, and their getters return the same instance.
     * LinearLayout.LayoutParams exposes public width, height and weight fields, so a change made
     * through one holder, or by a view using the same object, is seen by every other holder.
     */
    private LinearLayout.LayoutParams layout_param;
    private int id_container_type;
    private LinearLayout.LayoutParams layout_param_type;
    private int id_container_text;
    private String symbol;
    private String fecha;
    private int id_container_book;

    public String getHora_final() {
        return hora_final;
    }

    public void setHora_final(String hora_final) {
        this.hora_final = hora_final;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public LinearLayout.LayoutParams getLayout_param() {
        return layout_param;
    }

    public void setLayout_param(LinearLayout.LayoutParams layout_param) {
        this.layout_param = layout_param;
    }

    public int getAlto_contenedor() {
        return alto_contenedor;
    }

    public void setAlto_contenedor(int alto_contenedor) {
        this.alto_contenedor = alto_contenedor;
    }

    public int getAncho_contenedor() {
        return ancho_contenedor;
    }

    public void setAncho_contenedor(int ancho_contenedor) {
        this.ancho_contenedor = ancho_contenedor;
    }

    public int getId_container_principal() {
        return id_container_principal;
    }

    public void setId_container_principal(int id_container_principal) {
        this.id_container_principal = id_container_principal;
    }

    public int getId_text_available() {
        return id_text_available;
    }

    public void setId_text_available(int id_text_available) {
        this.id_text_available = id_text_available;
    }

    public int getId_text_price() {
        return id_text_price;
    }

    public void setId_text_price(int id_text_price) {
        this.id_text_price = id_text_price;
    }

    public float getPrecio() {
        return precio;
    }

    public void setPrecio(float precio) {
        this.precio = precio;
    }

    public int getStatus_draw() {
        return status_draw;
    }

    public void setStatus_draw(int status_draw) {
        this.status_draw = status_draw;
    }

    public String getModulo_Name() {
        return Modulo_Name;
    }

    public void setModulo_Name(String modulo_Name) {
        Modulo_Name = modulo_Name;
    }

    public boolean isCalendarEnabled() {
        return calendarEnabled;
    }

    public void setCalendarEnabled(boolean calendarEnabled) {
        this.calendarEnabled = calendarEnabled;
    }

    public boolean isLetsplayEnabled() {
        return letsplayEnabled;
    }

    public void setLetsplayEnabled(boolean letsplayEnabled) {
        this.letsplayEnabled = letsplayEnabled;
    }

    public int getModulo() {
        return Modulo;
    }

    public void setModulo(int modulo) {
        Modulo = modulo;
    }

    public int getService() {
        return Service;
    }

    public void setService(int service) {
        Service = service;
    }

    public int getBookingSystem() {
        return bookingSystem;
    }

    public void setBookingSystem(int bookingSystem) {
        this.bookingSystem = bookingSystem;
    }

    public int getBookingEnable() {
        return BookingEnable;
    }

    public void setBookingEnable(int bookingEnable) {
        BookingEnable = bookingEnable;
    }

    public String getName_Mostrar() {
        return Name_Mostrar;
    }

    public void setName_Mostrar(String name_Mostrar) {
        Name_Mostrar = name_Mostrar;
    }

    public String getId_imagen() {
        return id_imagen;
    }

    public void setId_imagen(String id_imagen) {
        this.id_imagen = id_imagen;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public int getTipo_categori_WTDN() {
        return tipo_categori_WTDN;
    }

    public void setTipo_categori_WTDN(int tipo_categori_WTDN) {
        this.tipo_categori_WTDN = tipo_categori_WTDN;
    }

    public String getSession_open() {
        return session_open;
    }

    public void setSession_open(String session_open) {
        this.session_open = session_open;
    }

    public String getSession_close() {
        return session_close;
    }

    public void setSession_close(String session_close) {
        this.session_close = session_close;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getUrl_booking_settings() {
        return url_booking_settings;
    }

    public void setUrl_booking_settings(String url_booking_settings) {
        this.url_booking_settings = url_booking_settings;
    }

    public boolean isProductsCatalogEnabled() {
        return productsCatalogEnabled;
    }

    public void setProductsCatalogEnabled(boolean productsCatalogEnabled) {
        this.productsCatalogEnabled = productsCatalogEnabled;
    }

    /**
     * The constructor takes thirty-three positional arguments with long runs of ints and Strings,
     * so swapped values compile silently. ancho_contenedor is the 23rd argument and
     * alto_contenedor the 24th; the body assigns alto first, which does not change the result
     * since each lands in its own field.
     */
    public Clase_WhatToDoNow(int modulo, int service, int bookingSystem, int bookingEnable, String name_Mostrar, String id_imagen, int pax, String bookingDate, int tipo_categori_WTDN, String session_open, String session_close, String hora, String hora_final, String url_booking_settings, boolean productsCatalogEnabled, boolean letsplayEnabled, boolean calendarEnabled, String modulo_Name, int status_draw, float precio, int id_text_available, int id_text_price, int ancho_contenedor, int alto_contenedor, int id_container_principal, LinearLayout.LayoutParams layout_param, int id_container_type, LinearLayout.LayoutParams layout_param_type, int id_container_text, String symbol, String fecha, int category, int id_container_book) {
        Modulo = modulo;
        Service = service;
        this.bookingSystem = bookingSystem;
        BookingEnable = bookingEnable;
        Name_Mostrar = name_Mostrar;
        this.id_imagen = id_imagen;
        this.pax = pax;
        this.bookingDate = bookingDate;
        this.tipo_categori_WTDN = tipo_categori_WTDN;
        this.session_open = session_open;
        this.session_close = session_close;
        this.hora = hora;
        this.hora_final = hora_final;
        this.url_booking_settings = url_booking_settings;
        this.productsCatalogEnabled = productsCatalogEnabled;
        this.letsplayEnabled = letsplayEnabled;
        this.calendarEnabled = calendarEnabled;
        Modulo_Name = modulo_Name;
        this.status_draw = status_draw;
        this.precio = precio;
        this.id_text_available = id_text_available;
        this.id_text_price = id_text_price;
        this.alto_contenedor = alto_contenedor;
        this.ancho_contenedor = ancho_contenedor;
        this.id_container_principal = id_container_principal;
        this.layout_param = layout_param;
        this.id_container_type = id_container_type;
        this.layout_param_type = layout_param_type;
        this.id_container_text = id_container_text;
        this.symbol = symbol;
        this.fecha = fecha;
        this.category = category;
        this.id_container_book = id_container_book;
    }
}
