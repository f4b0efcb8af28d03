/*
 * Groups vouchers under one resort-credit type. It holds an int type code, a name string and the
 * list of Voucher objects, all set by the constructor and replaceable through setters.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

import smart.norbetia.moduloUserSync.Voucher;

public class ModuloResortCreditAdapter
{
    /**
     * The two codes are 0 and 1, meant for Tipo_ResortCredit, though the constructor accepts any
     * int. They are not final, so reassigning one changes the value every later reader sees.
     */
    public static int TIPO_TIME_RESORTCREDIT_ACTIVE = 0;
    public static int TIPO_TIME_RESORTCREDIT_REDEEMED = 1;

    private int Tipo_ResortCredit;
    private String Name_Tipo_ResortCredit;
    /**
     * The list is stored and returned by reference, so changes to it through getItem or by the
     * caller show up here.
     */
    private ArrayList<Voucher> Item;

    public ModuloResortCreditAdapter(int tipo_ResortCredit, String name_Tipo_ResortCredit, ArrayList<Voucher> item)
    {
        Tipo_ResortCredit = tipo_ResortCredit;
        Name_Tipo_ResortCredit = name_Tipo_ResortCredit;
        Item = item;
    }

    public int getTipo_ResortCredit()
    {
        return Tipo_ResortCredit;
    }

    public void setTipo_ResortCredit(int tipo_ResortCredit)
    {
        Tipo_ResortCredit = tipo_ResortCredit;
    }

    public String getName_Tipo_ResortCredit()
    {
        return Name_Tipo_ResortCredit;
    }

    public void setName_Tipo_ResortCredit(String name_Tipo_ResortCredit)
    {
        Name_Tipo_ResortCredit = name_Tipo_ResortCredit;
    }

    public ArrayList<Voucher> getItem()
    {
        return Item;
    }

    public void setItem(ArrayList<Voucher> item)
    {
        Item = item;
    }




}
