package smart.norbetia.modulos;

/**
 * Describes one language entry: a code, an ordering position and a default flag. No rule here
 * keeps the flag unique across entries.
 */
public class Language
{
    private String languageCode;
    private int languageOrder;
    private boolean isDefault;

    public Language(String languageCode,
                    int languageOrder,
                    boolean isDefault)
    {
        this.languageCode = languageCode;
        this.languageOrder = languageOrder;
        this.isDefault = isDefault;
    }

    /**
     * @return the languageCode
     */
    public String getLanguageCode()
    {
        return languageCode;
    }

    /**
     * @param languageCode the languageCode to set
     */
    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    /**
     * @return the languageOrder
     */
    public int getLanguageOrder()
    {
        return languageOrder;
    }

    /**
     * @param languageOrder the languageOrder to set
     */
    public void setLanguageOrder(int languageOrder)
    {
        this.languageOrder = languageOrder;
    }

    /**
     * @return the isDefault
     */
    public boolean isDefault()
    {
        return isDefault;
    }

    /**
     * @param isDefault the isDefault to set
     */
    public void setDefault(boolean isDefault)
    {
        this.isDefault = isDefault;
    }

}
